package com.bellalor.yubeitd.market.page;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.Setting;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.mainui.AppTests;
import com.bellalor.yubeitd.mainui.LauncherActivity;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.stubserver.QuoteServer;
import com.bellalor.yubeitd.stubserver.StubServer;
import com.bellalor.yubeitd.util.ScreenManager;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps of the market tests: the program's start with the stand-in up, and waiting for answers. */
public class MarketTests {

	/** A screen tall enough for every grid cell to be laid out. */
	public static final String TALL = "w360dp-h1400dp";

	/** Yesterday's close 380.00, today 381.50 then 382.00 (gold); silver 5.80 -> 5.90. */
	public static final long DAY0 = 20240506150000L, T1 = 20240507093010L, T2 = 20240507093140L;

	public static QuoteServer.Quotes quotes() {
		ReflectionHelpers.setStaticField(GlobalData.class, "instance", null);
		StubServer.start().content().clear("tick");
		return QuoteServer.quotes();
	}

	public static void goldAndSilverTicks(QuoteServer.Quotes q) {
		q.tick("SGE@Au(T+D)", 380.00, 10, DAY0).tick("SGE@Au(T+D)", 381.50, 5, T1).tick("SGE@Au(T+D)", 382.00, 7, T2);
		q.tick("SGE@Ag(T+D)", 5.80, 100, DAY0).tick("SGE@Ag(T+D)", 5.90, 50, T1);
	}

	/** The seed's user 1 signed in (its cached user, as a login leaves it), with these favourites on the server. */
	public static void signIn(String favourites) {
		ReflectionHelpers.setStaticField(GlobalData.class, "instance", null);
		StubServer.start().content().clear("property");
		JsonObject p = new JsonObject();
		p.addProperty("userid", "1");
		p.addProperty("property_name", "FavoriteCode_TD");
		p.addProperty("property_value", favourites);
		StubServer.start().content().add("property", p);
		GlobalData.get().cacheUserInfoToLocal("{\"id\":\"1\",\"userid\":1,\"username\":\"13800000001\",\"nick_name\":\"金手指\",\"access_token\":\"\"}");
	}

	/** The favourites user 1 has on the server now. */
	public static String serverFavourites() {
		JsonObject p = StubServer.start().content().first("property", r -> "1".equals(r.get("userid").getAsString())
				&& "FavoriteCode_TD".equals(r.get("property_name").getAsString()));
		return p == null ? null : p.get("property_value").getAsString();
	}

	/** LauncherActivity (first run: default favourites go into foreexchge.db) handing over to MainActivity. */
	public static MainActivity start() {
		long started = System.currentTimeMillis() / 1000 * 1000;
		// app singletons that outlive an activity within one test class
		ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
		ScreenManager.get().clearStack();
		BaseFragment.mOwnActivity = null;
		BaseFragment.fragmentManager = null;
		BaseFragment.mRootFrag = null;
		ReflectionHelpers.setStaticField(Setting.class, "prefs", null); // a first run again: default favourites
		MarketDataManager.get().getmAllCodeListModel().clear();
		MarketDataManager.get().getFormatMap().clear();
		MarketDataManager.get().setmTypes(null);
		MarketDataManager.get().setmMarkets(null);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			idle(100);
			next = shadowOf(launcher).getNextStartedActivity();
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// on a first run MainActivity fetches the code list, reloads the table and puts the default
		// favourites back; the market pages are opened after that, as a user would
		File codes = new File(Constants.CODE_VERSON_PATH, Constants.msForeExchgeCodeFileName);
		until(() -> codes.lastModified() >= started);
		idle(500);
		return main;
	}

	/** Start, then the 行情 tab. */
	public static MainActivity startMarket() {
		MainActivity main = start();
		main.switchToTab(1);
		idle(500);
		return main;
	}

	public static void idle(long millis) {
		AppTests.idle(millis);
	}

	/** Idles the main looper until the condition holds (at most 15 s of real time); returns whether it did. */
	public static boolean until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			if (condition.getAsBoolean())
				return true;
			idle(100);
		}
		return condition.getAsBoolean();
	}

	/** The first fragment of a class among the activity's fragments and their children. */
	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T find(MainActivity main, Class<T> type) {
		List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
		for (int i = 0; i < all.size(); i++) {
			Fragment f = all.get(i);
			if (type.isInstance(f))
				return (T) f;
			if (f != null && f.isAdded())
				all.addAll(f.getChildFragmentManager().getFragments());
		}
		return null;
	}

	/** Texts of the visible TextViews under a view, in tree order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		collect(view, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView)
			out.add(String.valueOf(((TextView) v).getText()));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}
}
