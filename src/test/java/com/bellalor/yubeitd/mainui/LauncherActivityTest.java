/*
 * Runs LauncherActivity through AppTests. It covers the storage permission answer, first-run
 * seeding of default favourites and the device count, and the launch ad's caching, countdown and
 * tap. It also covers the skip button and how the cached ad follows the server's answers. Each
 * test empties the Store kinds it relies on with store(...). tearDown's finish() destroys the
 * started activities, puts those records back and deletes the app's root folder, so tests do not
 * see each other's files.
 */
package com.bellalor.yubeitd.mainui;

import static com.bellalor.yubeitd.mainui.AppTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.AdvertisementFrag;
import com.bellalor.yubeitd.Setting;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ForeExchgeModel;
import com.bellalor.yubeitd.bean.ForeSqlModel;
import com.bellalor.yubeitd.bean.LauncherAdvertiseModel;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.service.SystemService;
import com.bellalor.yubeitd.stubserver.Store;
import com.bellalor.yubeitd.util.sync.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	/**
	 * Both storage permissions, listed in the same order as the grant results passed with them.
	 */
	private static final String[] STORAGE = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };

	@After
	public void tearDown() {
		finish();
	}

	@Test
	public void storagePermissionGrantedStartsTheCountdownRefusedClosesTheLauncher() {
		store("adver");
		// The permissions are not granted beforehand, so the launcher asks for them with request
		// code 1 and the test answers by hand.
		LauncherActivity granted = launcher();
		ShadowActivity.PermissionsRequest asked = shadowOf(granted).getLastRequestedPermission();
		assertEquals(1, asked.requestCode);
		granted.onRequestPermissionsResult(1, STORAGE, new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });
		// After about 1.1 s of looper time the countdown reads 3. Another 3.5 s lets it run out
		// and start MainActivity.
		idle(1100);
		assertEquals("3秒跳过", ((TextView) granted.findViewById(R.id.tv_launcher_time)).getText().toString());
		idle(3500);
		assertEquals(MainActivity.class.getName(), shadowOf(granted).getNextStartedActivity().getComponent().getClassName());

		LauncherActivity refused = launcher();
		// A refusal must finish the launcher with a toast. The 5 s of idling is longer than the
		// whole countdown, so a late start of MainActivity would show up below.
		refused.onRequestPermissionsResult(1, STORAGE, new int[] { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED });
		idle(5000);
		assertTrue(refused.isFinishing());
		assertNotNull(ShadowToast.getTextOfLatestToast());
		// Drains every intent the refused launcher started, failing on any that targets
		// MainActivity.
		for (android.content.Intent i = shadowOf(refused).getNextStartedActivity(); i != null; i = shadowOf(refused).getNextStartedActivity())
			assertTrue(i.toString(), i.getComponent() == null || !MainActivity.class.getName().equals(i.getComponent().getClassName()));
	}

	@Test
	public void firstRunSeedsTheDefaultFavouritesAndCountsTheActiveDevice() {
		// Emptying "active" lets the test expect exactly one record after a single launch.
		Store store = store("active");
		launch();
		assertFalse(Setting.isMbFirstUse());
		List<String> defaults = new ArrayList<>();
		// Every code in the market manager's default favourites must appear in the free-code table
		// after the first run.
		for (ForeExchgeModel m : MarketDataManager.get().getDefaultFreeorderCodes())
			defaults.add(m.getCode());
		List<String> seeded = new ArrayList<>();
		for (ForeSqlModel m : JiaoYiJieApplication.fSqlHelper.selectFreeCode())
			seeded.add(m.getStackCode());
		assertFalse(defaults.isEmpty());
		assertTrue(seeded.toString(), seeded.containsAll(defaults));
		assertTrue(until(() -> store.list("active").size() == 1));
		assertEquals("4", store.list("active").get(0).get("deviceType").getAsString());
	}

	@Test
	public void launchAdIsCachedShownWithItsCountdownAndItsTapOpensItsPage() {
		Store store = store("adver");
		// ad_position 3 is the launch ad's slot, as the cache test below states.
		store.add("adver", rec("ad_position", 3, "article_id", 301, "title", "启动广告", "link", "http://m.goldapp.example/activity/launch.html",
				"headline_image_url", "http://static.example/img/launch.png?w=72&h=128"));
		// first start: nothing cached, the plain background, no countdown shown; the answer is cached with its picture
		LauncherActivity first = launch();
		// On the first start nothing is cached yet, so the countdown view stays hidden.
		assertEquals(View.GONE, first.findViewById(R.id.tv_launcher_time).getVisibility());
		assertTrue(until(() -> SystemService.readObject(Constants.PAGE_CACHE_PATH + "/launcheradver") != null));
		LauncherAdvertiseModel cached = (LauncherAdvertiseModel) SystemService.readObject(Constants.PAGE_CACHE_PATH + "/launcheradver");
		assertEquals("http://m.goldapp.example/activity/launch.html", cached.getArticle_url());
		// The picture is cached in a file keyed by its URL; a non-empty file means the download
		// finished.
		assertTrue(until(() -> FileUtil.getCacheFile(cached.getHeadline_image_url()).length() > 0));

		// next start: the cached ad shows with "N秒跳过"; a tap on it goes on to MainActivity and marks the ad to open there
		BaseFragment.launcherAdver = null;
		// The second start reads the cached ad and shows the countdown view at once.
		LauncherActivity second = launcher();
		TextView time = second.findViewById(R.id.tv_launcher_time);
		assertEquals(View.VISIBLE, time.getVisibility());
		idle(1100);
		assertEquals("3秒跳过", time.getText().toString());
		// A tap on the ad area starts MainActivity and finishes the launcher.
		second.findViewById(R.id.launcher_click_layout).performClick();
		android.content.Intent next = shadowOf(second).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(second.isFinishing());
		// the main screen opens the ad's page over the home page
		MainActivity main = main(next);
		AdvertisementFrag page = find(main, AdvertisementFrag.class);
		assertEquals("http://m.goldapp.example/activity/launch.html", page.getArguments().getString("article_url"));
		// The flag is cleared once the ad's page is open.
		assertFalse(BaseFragment.isNeedTranslateLauncherAD);
	}

	@Test
	public void skipGoesStraightToTheMainScreen() {
		// With no kinds, store() empties nothing but still resets the app's statics and files.
		store();
		// With permissions granted up front, the launcher needs no permission answer before its
		// countdown starts.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		LauncherActivity launcher = launcher();
		idle(200);
		launcher.findViewById(R.id.tv_launcher_time).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		assertTrue(launcher.isFinishing());
		idle(5000);
		// No second start after 5 s shows that the skip also cancelled the countdown.
		assertNull("the countdown was cancelled", shadowOf(launcher).getNextStartedActivity());
	}

	/** Rules of the cached launch ad (answer to index_adapp ad_position=3): same ad kept, new ad replaces it, none deletes it. */
	@Test
	public void launchAdCacheFollowsTheServersAnswer() {
		Store store = store("adver");
		String cache = Constants.PAGE_CACHE_PATH + "/launcheradver";
		store.add("adver", rec("ad_position", 3, "article_id", 301, "link", "http://m.goldapp.example/a.html", "headline_image_url",
				"http://static.example/img/a.png"));
		launch();
		// A freshly cached ad carries the first-show flag. until() polls, and it treats the
		// exception from a not-yet-written cache as not yet.
		assertTrue(until(() -> ((LauncherAdvertiseModel) SystemService.readObject(cache)).isFirstShow()));
		// shown once: the flag is cleared, and the same answer leaves the cache as it is
		BaseFragment.launcherAdver = null;
		// launch() first drains the intents of earlier launchers, so it waits only for this one's
		// start.
		launch();
		idle(1000);
		// After being shown the flag is off, and the same answer does not write it back on.
		assertFalse(((LauncherAdvertiseModel) SystemService.readObject(cache)).isFirstShow());
		// another ad: cached anew, to be shown first next time
		store.clear("adver");
		store.add("adver", rec("ad_position", 3, "article_id", 302, "link", "http://m.goldapp.example/b.html", "headline_image_url",
				"http://static.example/img/b.png"));
		launch();
		// Article id 302 differs from 301, so the cache is replaced and the flag is set again.
		assertTrue(until(() -> ((LauncherAdvertiseModel) SystemService.readObject(cache)).getArticle_id() == 302));
		assertTrue(((LauncherAdvertiseModel) SystemService.readObject(cache)).isFirstShow());
		// no ad any more: the cache goes
		store.clear("adver");
		launch();
		// An answer without a launch ad deletes the cache file.
		assertTrue(until(() -> !new File(cache).exists()));
	}
}
