/*
 * Exercises the rate-the-app prompt through MainActivity. begin nulls the AppEvaluation and
 * EvaluateMarketPreferences singletons by reflection and seeds the "condition" JSON in the
 * "evaluate" preferences, so each start acts as a new process. home leaves and returns to tab 0,
 * and rateDialog finds the prompt by its list view. choose taps a row: 0 rates now, 1 is later and
 * 2 is never. condition reads back mOnlineTime, mLastEvaluateTime, mLastShowTime and mShowCount to
 * check what each choice stored.
 */
package com.bellalor.yubeitd.evaluatemarket;

import static com.bellalor.yubeitd.mainui.AppTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The rate-the-app prompt: asked on the home tab after 30 minutes online, then by its conditions kept in "evaluate". */
@RunWith(RobolectricTestRunner.class)
public class AppEvaluationTest {

	/**
	 * These are milliseconds, the units of the stored times.
	 */
	private static final long MINUTE = 60 * 1000, DAY = 24 * 60 * MINUTE;

	@After
	public void tearDown() {
		finish();
	}

	@Test
	public void afterHalfAnHourOnlineTheHomeTabAsksAndRateNowOpensAnInstalledStore() throws Exception {
		MainActivity main = begin(null);
		home(main);
		assertNull(rateDialog());
		// half an hour online (the prompt reads the wall clock), then the next 5 s tick records it
		java.lang.reflect.Field f = AppEvaluation.class.getDeclaredField("startTime");
		f.setAccessible(true);
		f.setLong(AppEvaluation.get(), f.getLong(AppEvaluation.get()) - 31 * MINUTE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertTrue(condition().get("mOnlineTime").getAsLong() >= 30 * MINUTE);

		// Two store packages answer the market intent. The intent must target exactly one of them
		// and link to the app's own package.
		installStores("com.huawei.appmarket", "com.xiaomi.market");
		home(main);
		choose(rateDialog(), 0);
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.bellalor.yubeitd", market.getDataString());
		assertEquals("com.xiaomi.market", market.getPackage());
		// Rating now stamps mLastEvaluateTime and zeroes mOnlineTime.
		assertTrue(condition().get("mLastEvaluateTime").getAsLong() > 0);
		assertEquals(0, condition().get("mOnlineTime").getAsLong());
	}

	@Test
	public void laterWaitsADayAndLaterTwiceStopsAskingUntilTheNextRound() {
		long now = System.currentTimeMillis();
		// This state is 31 minutes online, never evaluated and never shown, so the first home
		// visit asks.
		MainActivity main = begin(cond(31 * MINUTE, 0, 0, 0));
		home(main);
		// The first "later" raises mShowCount to 1. The prompt then stays away on the next visit.
		choose(rateDialog(), 1);
		assertEquals(1, condition().get("mShowCount").getAsInt());
		home(main);
		assertNull(rateDialog());

		finish();
		// The prompt was last shown 25 hours ago with one "later" already, so it asks again. A
		// second "later" zeroes the count and online time and stamps mLastEvaluateTime at or after
		// now.
		main = begin(cond(31 * MINUTE, 0, now - 25 * 60 * MINUTE, 1));
		home(main);
		choose(rateDialog(), 1);
		JsonObject c = condition();
		assertEquals(0, c.get("mShowCount").getAsInt());
		assertEquals(0, c.get("mOnlineTime").getAsLong());
		assertTrue(c.get("mLastEvaluateTime").getAsLong() >= now);

		// evaluated (or declined) less than 120 days ago: the online time is not counted again
		finish();
		main = begin(c.toString());
		// After a restart, idling past the tick must leave mOnlineTime at 0 while the last
		// evaluation is recent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(0, condition().get("mOnlineTime").getAsLong());
		home(main);
		assertNull(rateDialog());
	}

	@Test
	public void rateNowWithoutAnyStoreSaysNoneWasFoundAndNeverAgainResetsTheRound() {
		MainActivity main = begin(cond(31 * MINUTE, 0, 0, 0));
		home(main);
		choose(rateDialog(), 0);
		// With no store installed, no activity starts. A second dialog with an ensure button takes
		// its place, and tapping that button closes it.
		assertNull(shadowOf(main).getNextStartedActivity());
		Dialog none = ShadowDialog.getLatestDialog();
		assertNotNull(none.findViewById(R.id.evaluate_market_unfind_dialog_ensure));
		none.findViewById(R.id.evaluate_market_unfind_dialog_ensure).performClick();
		assertFalse(none.isShowing());

		finish();
		main = begin(cond(31 * MINUTE, 0, 0, 0));
		home(main);
		// "Never" (row 2) zeroes mShowCount and stamps mLastEvaluateTime, so the next home visit
		// stays quiet.
		choose(rateDialog(), 2);
		assertEquals(0, condition().get("mShowCount").getAsInt());
		assertTrue(condition().get("mLastEvaluateTime").getAsLong() > 0);
		home(main);
		assertNull(rateDialog());
	}

	/** A new process: the prompt's singletons reset, the kept condition (JSON, or none) in the "evaluate" preferences. */
	private static MainActivity begin(String condition) {
		store();
		for (Class<?> c : new Class<?>[] { AppEvaluation.class, EvaluateMarketPreferences.class })
			try {
				// Each class keeps its singleton in a static field named instance. Setting it to
				// null makes the next access build a new object.
				java.lang.reflect.Field f = c.getDeclaredField("instance");
				f.setAccessible(true);
				f.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		if (condition != null)
			prefs().edit().putString("condition", condition).commit();
		return start();
	}

	private static String cond(long online, long lastEvaluate, long lastShow, int showCount) {
		return "{\"mOnlineTime\":" + online + ",\"mLastEvaluateTime\":" + lastEvaluate + ",\"mLastShowTime\":" + lastShow
				+ ",\"mShowCount\":" + showCount + "}";
	}

	private static android.content.SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("evaluate", Context.MODE_PRIVATE);
	}

	private static JsonObject condition() {
		// A missing condition reads as an empty object, so get on any field returns null.
		return JsonParser.parseString(prefs().getString("condition", "{}")).getAsJsonObject();
	}

	/** Away from the home tab and back, as a user taps it. */
	private static void home(MainActivity main) {
		// Leaving to tab 4 and coming back to tab 0 is what makes the home tab run its check.
		main.switchToTab(4);
		idle(300);
		main.switchToTab(0);
		idle(300);
	}

	/** The rate prompt when it is on screen. */
	private static Dialog rateDialog() {
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && d.findViewById(R.id.evaluate_market_dialog_listview) != null)
				return d;
		return null;
	}

	private static void choose(Dialog dialog, int position) {
		ListView list = dialog.findViewById(R.id.evaluate_market_dialog_listview);
		// The adapter's row view is passed as the clicked view, and the position doubles as the
		// id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle(200);
	}

	/** Installed app stores that answer the app-market intent. */
	private static void installStores(String... packages) {
		org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// Stores are found through ACTION_MAIN with CATEGORY_APP_MARKET. Each package gets an
		// installed PackageInfo and a ResolveInfo registered for that intent.
		Intent market = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MARKET);
		for (String p : packages) {
			PackageInfo info = new PackageInfo();
			info.packageName = p;
			pm.installPackage(info);
			ResolveInfo r = new ResolveInfo();
			r.activityInfo = new ActivityInfo();
			r.activityInfo.packageName = p;
			r.activityInfo.name = p + ".Main";
			pm.addResolveInfoForIntent(market, r);
		}
	}
}
