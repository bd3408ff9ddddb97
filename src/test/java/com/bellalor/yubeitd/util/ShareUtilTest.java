/*
 * Checks the points a share earns. The share helper opens an article through
 * MainActivity.clickToInfoDetail, taps its share button and picks the first platform on the board,
 * asserted to be WEIXIN. The tests read the "integral" records that the stub store keeps, and the
 * latest dialog. A signed-in user's first share gives one record and the 分享成功 dialog. A second
 * share, or a share while signed out, adds no record.
 */
package com.bellalor.yubeitd.util;

import static com.bellalor.yubeitd.mainui.AppTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ListView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.InfoDetailFragmentUpper;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.stubserver.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sharing an article through the share board (ShareUtil), and the points a share earns a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {

	/**
	 * Also called directly mid-test at 142, so the second test can start a signed-out app.
	 */
	@After
	public void tearDown() {
		finish();
	}

	@Test
	public void sharingAnArticleToWeChatEarnsTheDailySharePoints() {
		Store store = store("integral");
		// Signs in user 12, so the integral record must carry userId "12".
		signIn(store, 12, "tok12");
		MainActivity main = start();
		share(main);
		// Waits through until rather than reading once, and requires exactly one record.
		assertTrue(until(() -> store.list("integral").size() == 1));
		assertEquals("integeral_share", store.list("integral").get(0).get("businessCode").getAsString());
		assertEquals("12", store.list("integral").get(0).get("userId").getAsString());
		assertTrue(until(() -> ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("分享成功")));
	}

	@Test
	public void aSecondShareTheSameDayOrOneSignedOutEarnsNothing() {
		Store store = store("integral");
		signIn(store, 13, "tok13");
		MainActivity main = start();
		share(main);
		assertTrue(until(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("分享成功")));
		// The success dialog is dismissed so that a dialog still showing at the check below could
		// only come from the second share.
		ShadowDialog.getLatestDialog().dismiss();
		share(main);
		// A fixed wait is used, since nothing is expected to arrive and there is no condition to
		// poll for.
		idle(2000);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, store.list("integral").size());

		finish();
		// A fresh "integral" store with no signIn, so the share below runs signed out.
		store("integral");
		main = start();
		share(main);
		idle(2000);
		assertTrue(store.list("integral").isEmpty());
	}

	/** Opens an article as the app does (news lists, pushes), taps its share button and picks WeChat on the board. */
	private static void share(MainActivity main) {
		// The arguments are the article id 5001, an empty field, "3" and two addresses, the second
		// one with share=1.
		main.clickToInfoDetail("5001", "", "3", "http://m.goldapp.example/news/5001", "http://m.goldapp.example/news/5001?share=1");
		idle(500);
		InfoDetailFragmentUpper detail = find(main, InfoDetailFragmentUpper.class);
		// layout_right is the button in the detail page's view that opens the share board.
		detail.getView().findViewById(R.id.layout_right).performClick();
		idle(200);
		Dialog board = ShadowDialog.getLatestDialog();
		ListView platforms = ((AlertDialog) board).getListView();
		// This asserts that position 0 is WEIXIN before clicking it, so the click below is known
		// to choose WeChat.
		assertEquals("WEIXIN", platforms.getAdapter().getItem(0));
		platforms.performItemClick(platforms.getAdapter().getView(0, null, platforms), 0, 0);
		idle(300);
	}
}
