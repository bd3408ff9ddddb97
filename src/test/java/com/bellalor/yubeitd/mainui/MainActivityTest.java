/*
 * Starts MainActivity through the launcher with AppTests and checks its start-up work against
 * records in the Store. It covers the contract code list download tied to its version, the
 * floating ad's caching, once-a-day showing and link, the unread-notice red dot, exit on a double
 * back press and the trade tab's sign-in prompt. main(null) acts as a later process start: it
 * destroys the earlier activities and resets the screen statics but keeps files and records, which
 * the version and ad tests depend on.
 */
package com.bellalor.yubeitd.mainui;

import static com.bellalor.yubeitd.mainui.AppTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Process;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.AdvertisementFrag;
import com.bellalor.yubeitd.bean.FloatingAdvertiseModel;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.service.SystemService;
import com.bellalor.yubeitd.stubserver.Store;
import com.bellalor.yubeitd.user.page.LoginFragment;
import com.bellalor.yubeitd.util.sync.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Path of the saved code list; whether this file exists tells whether the list was fetched.
	 */
	private static final String CODE_LIST = Constants.CODE_VERSON_PATH + "/" + Constants.msForeExchgeCodeFileName;

	@After
	public void tearDown() {
		finish();
	}

	@Test
	public void codeListIsDownloadedAtStartAndAgainOnlyWhenItsVersionChanges() {
		Store store = store("contract");
		store.add("contract", rec("plate", "SGE", "chs", "黄金T+D", "en", "SGE@Au(T+D)", "mul", "100", "dec", "2", "freeorder", "1"));
		start();
		assertTrue(until(() -> new File(CODE_LIST).exists()));
		assertTrue(((String) SystemService.readObject(CODE_LIST)).contains("SGE@Au(T+D)"));
		// The toast and the version file written beside the list both mark a completed refresh.
		assertEquals("币种已更新", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(Constants.CODE_VERSON_PATH + "/" + Constants.msCodeListVersionName).exists());

		// same version: the list is not fetched again
		new File(CODE_LIST).delete();
		main(null);
		// 2 s of idling is the window in which a fetch would have written the file again.
		idle(2000);
		assertFalse(new File(CODE_LIST).exists());

		// a contract more on the server changes the version: fetched again
		store.add("contract", rec("plate", "SGE", "chs", "白银T+D", "en", "SGE@Ag(T+D)", "mul", "100", "dec", "2", "freeorder", "2"));
		main(null);
		assertTrue(until(() -> new File(CODE_LIST).exists()));
		assertTrue(((String) SystemService.readObject(CODE_LIST)).contains("SGE@Ag(T+D)"));
	}

	@Test
	public void floatingAdIsCachedShownOnTheNextStartOncePerDayAndOpensItsLink() {
		Store store = store("adver");
		store.add("adver", rec("ad_position", 1, "article_id", 201, "title", "签到领积分", "link", "http://m.goldapp.example/pointsmall/SignIn.html",
				"headline_image_url", "http://static.example/img/float.png?w=20&h=20"));
		MainActivity first = start();
		// On the first start the ad is only being fetched and cached, so the floating view stays
		// hidden.
		assertEquals(View.GONE, first.findViewById(R.id.main_floating).getVisibility());
		String cache = Constants.PAGE_CACHE_PATH + "/floatingadver";
		// until() catches the exception from reading a cache that is not yet written and keeps
		// polling.
		assertTrue(until(() -> ((FloatingAdvertiseModel) SystemService.readObject(cache)).isFirstShow()));
		// The picture must also be cached before the next start can show the ad.
		assertTrue(until(() -> FileUtil.getCacheFile("http://static.example/img/float.png?w=20&h=20").exists()));

		MainActivity second = main(null);
		assertEquals(View.VISIBLE, second.findViewById(R.id.main_floating).getVisibility());
		// Tapping the ad hides the float and opens its link in an AdvertisementFrag.
		second.findViewById(R.id.main_floating_advertise).performClick();
		idle(300);
		assertEquals(View.GONE, second.findViewById(R.id.main_floating).getVisibility());
		AdvertisementFrag opened = find(second, AdvertisementFrag.class);
		assertEquals("http://m.goldapp.example/pointsmall/SignIn.html", opened.getArguments().getString("article_url"));

		// shown today already: not again
		MainActivity third = main(null);
		// A third start on the same day does not show the ad again.
		assertEquals(View.GONE, third.findViewById(R.id.main_floating).getVisibility());
	}

	@Test
	public void aShownFloatingAdThatTheServerWithdrewClosesOnATap() {
		Store store = store("adver");
		store.add("adver", rec("ad_position", 1, "article_id", 203, "link", "http://m.goldapp.example/c.html", "headline_image_url",
				"http://static.example/img/fc.png?w=20&h=20"));
		String cache = Constants.PAGE_CACHE_PATH + "/floatingadver";
		start();
		assertTrue(until(() -> FileUtil.getCacheFile("http://static.example/img/fc.png?w=20&h=20").exists()));
		// The server withdraws the ad after the picture is cached.
		store.clear("adver");
		MainActivity second = main(null);
		// The next start deletes the cache file, yet the float from the cache it read is still
		// shown until tapped.
		assertTrue(until(() -> !new File(cache).exists()));
		assertEquals(View.VISIBLE, second.findViewById(R.id.main_floating).getVisibility());
		second.findViewById(R.id.main_floating_advertise).performClick();
		idle(300);
		assertEquals(View.GONE, second.findViewById(R.id.main_floating).getVisibility());
	}

	/** Rules of the cached floating ad (answer to index_adapp ad_position=1): another ad replaces it, none deletes it. */
	@Test
	public void floatingAdCacheFollowsTheServersAnswer() {
		Store store = store("adver");
		String cache = Constants.PAGE_CACHE_PATH + "/floatingadver";
		store.add("adver", rec("ad_position", 1, "article_id", 201, "link", "http://m.goldapp.example/a.html", "headline_image_url",
				"http://static.example/img/fa.png?w=20&h=20"));
		start();
		assertTrue(until(() -> ((FloatingAdvertiseModel) SystemService.readObject(cache)).getArticle_id() == 201));
		store.clear("adver");
		store.add("adver", rec("ad_position", 1, "article_id", 202, "link", "http://m.goldapp.example/b.html", "headline_image_url",
				"http://static.example/img/fb.png?w=20&h=20"));
		main(null);
		// A different article id replaces the cache and sets the first-show flag again.
		assertTrue(until(() -> ((FloatingAdvertiseModel) SystemService.readObject(cache)).getArticle_id() == 202));
		assertTrue(((FloatingAdvertiseModel) SystemService.readObject(cache)).isFirstShow());
		store.clear("adver");
		main(null);
		// An answer without a floating ad deletes the cache file.
		assertTrue(until(() -> !new File(cache).exists()));
	}

	@Test
	public void unreadNoticesPutTheRedDotOnTheMineTab() {
		Store store = store("message");
		// Signs in user 5, so the notice stored for userid "5" belongs to the current user.
		signIn(store, 5, "tok5");
		store.add("message", rec("userid", "5", "title", "您的开户申请已受理", "time", "2024-05-06 10:00:00", "type", "1"));
		MainActivity main = start();
		List<View> dots = tipViews(main);
		// There are five tab dots. Only index 4, the last tab's, is expected to turn visible for
		// the notice, while the first tab's stays gone.
		assertEquals(5, dots.size());
		assertTrue(until(() -> dots.get(4).getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, dots.get(0).getVisibility());
	}

	@Test
	public void backTwiceWithin800MillisecondsExits() throws InterruptedException {
		store();
		MainActivity main = start();
		// Clears kill records from earlier tests so that wasKilled reflects only this test.
		ShadowProcess.clearKilledProcesses();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		Thread.sleep(900); // the app reads the wall clock
		ShadowToast.reset();
		// This press comes 900 ms after the first, outside the 800 ms window. It counts as a new
		// first press, shows the hint again and does not kill the process.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		Thread.sleep(300);
		// This press comes 300 ms after the last one, inside the window, so the process is killed
		// and the activity finishes.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(main.isFinishing());
	}

	@Test
	public void tradeTabWithoutSignInAsksToSignInAndGoesBack() {
		store();
		MainActivity main = start();
		FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
		// Index 3 is the trade tab. With no signed-in user the host stays on tab 0 and a dialog
		// asks the user to sign in.
		main.switchToTab(3);
		idle(300);
		assertEquals(0, tabs.getCurrentTab());
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertTrue(texts(prompt.getWindow().getDecorView()).contains("您还没有登录，请先登录。"));
		// Confirming opens LoginFragment and dismisses the prompt.
		clickText(prompt.getWindow().getDecorView(), "确定");
		idle(300);
		assertNotNull(find(main, LoginFragment.class));
		assertFalse(prompt.isShowing());
	}

	/** The red dots of the five tabs (the indicators Robolectric's TabHost keeps out of the view tree). */
	@SuppressWarnings("unchecked")
	private static List<View> tipViews(MainActivity main) {
		// mTipViews is private, so it is read by reflection. A missing field fails the test with
		// an IllegalStateException.
		try {
			java.lang.reflect.Field f = MainActivity.class.getDeclaredField("mTipViews");
			f.setAccessible(true);
			return (List<View>) f.get(main);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
