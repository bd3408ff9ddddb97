/*
 * Drives the app under Robolectric to check two navigation stacks. The first test uses
 * BaseFragment.clickAdverToPage to push pages over the root fragment, and then checks
 * ScreenManager's count and current page and which page is hidden. It then checks that the back
 * key removes one page, while backToMain removes them all. The second test builds a second
 * activity over MainActivity and checks that ActivityManager's stack puts it on top. It also
 * checks the intent its button starts and that backToScreen returns to MainActivity.
 */
package com.bellalor.yubeitd.util;

import static com.bellalor.yubeitd.mainui.AppTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.AdvertisementFrag;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.newtranscationtd.page.PreOpenActivity;
import com.bellalor.yubeitd.newtranscationtd.page.TranscationTDActivity;
import com.bellalor.yubeitd.user.page.LoginFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ScreenManager (pages over the tabs) and ActivityManager (the activity stack) as the app navigates. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/**
	 * JUnit runs this after every test, even one whose assertion failed, so AppTests.finish always
	 * follows a test.
	 */
	@After
	public void tearDown() {
		finish();
	}

	@Test
	public void pagesStackOverTheTabsAndBackLeavesThemOneAtATimeOrAllAtOnce() {
		store();
		MainActivity main = start();
		// A web address opens an AdvertisementFrag over the root fragment, and it becomes
		// ScreenManager's current page.
		BaseFragment.clickAdverToPage(BaseFragment.mRootFrag, "http://m.goldapp.example/activity/open.html");
		idle(300);
		AdvertisementFrag page = find(main, AdvertisementFrag.class);
		assertSame(page, ScreenManager.get().getCurrentFragment());
		BaseFragment.clickAdverToPage(page, "jyjapp://gojyjlogin");
		idle(300);
		LoginFragment login = find(main, LoginFragment.class);
		assertEquals(2, ScreenManager.get().getCount());
		assertTrue(page.isHidden());

		// The back key goes through the activity, and only the top page is taken off: login is
		// removed and the page beneath is shown and current again.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(300);
		assertFalse(login.isAdded());
		assertFalse(page.isHidden());
		assertSame(page, ScreenManager.get().getCurrentFragment());

		// Login is pushed again so that backToMain has two pages to clear; afterwards the count is
		// 0, the page is gone and the root fragment is visible.
		BaseFragment.clickAdverToPage(page, "jyjapp://gojyjlogin");
		idle(300);
		ScreenManager.get().backToMain();
		idle(300);
		assertEquals(0, ScreenManager.get().getCount());
		assertNull(find(main, AdvertisementFrag.class));
		assertFalse(BaseFragment.mRootFrag.isHidden());
	}

	@Test
	public void activitiesStackOverTheMainScreenAndGoBackToIt() {
		store();
		MainActivity main = start();
		// setup() takes the activity through creation to resumed, and right after that
		// peekScreenStack already returns it.
		PreOpenActivity other = Robolectric.buildActivity(PreOpenActivity.class).setup().get();
		assertSame(other, ActivityManager.get().peekScreenStack());
		// the pre-open screen's 立即开户 forwards to the open-account web screen
		other.findViewById(R.id.btn_trade_preopen).performClick();
		// Robolectric records the started intent instead of launching it, so the test can read its
		// target, its "type" extra and its flags.
		Intent next = shadowOf(other).getNextStartedActivity();
		assertEquals(TranscationTDActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("open", next.getStringExtra("type"));
		// The flag is tested as a bit, so other flags set on the intent don't affect the check.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);

		// Backing to MainActivity finishes the activity above it and leaves main on top of the
		// stack.
		ActivityManager.get().backToScreen(MainActivity.class);
		assertTrue(other.isFinishing());
		assertSame(main, ActivityManager.get().peekScreenStack());
	}
}
