/*
 * Drives the financial channel's 快讯 tab against "flash" records in a Store, with no server of its
 * own. flashes and addFlash seed numbered records, openExpress opens the tab, and list reads its
 * ListView. Each test seeds the store before opening the page. It then adds records or calls the
 * fragment's onLoadMore or onRefresh, and waits with expect until the list or banner shows the
 * result. tearDown hands cleanup to NewsTests.finish after every test.
 */
package com.bellalor.yubeitd.activity.fragment;

import static com.bellalor.yubeitd.activity.fragment.NewsTests.click;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.find;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.idle;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.rec;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.rows;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.expect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.stubserver.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 财经频道 → 快讯: flash news, newest first, polled every 5 s; older pages by id (startId / direction). */
@RunWith(RobolectricTestRunner.class)
public class ExpressFragmentTest {

	@After
	public void tearDown() {
		NewsTests.finish();
	}

	/**
	 * Gets a store from NewsTests.store naming the flash table and adds records 1 through count;
	 * for count 3 the ids are 1, 2, 3, and the highest id is the one expected on top.
	 */
	private static Store flashes(int count) {
		Store store = NewsTests.store("flash");
		for (int i = 1; i <= count; i++)
			addFlash(store, i);
		return store;
	}

	private static void addFlash(Store store, int i) {
		// Record i gets content 快讯i and a createdTime whose minute is 10 + i, so a higher id is
		// also a later time; for i = 5 the time is 10:15:00. isRed is 1 for odd ids and 0 for even
		// ones, and the minute stays below 60 only while i is below 50.
		store.add("flash", rec("id", i, "content", "快讯" + i, "createdTime", "2024-05-06 10:" + (10 + i) + ":00", "type", 1,
				"isRed", i % 2, "importance", 1));
	}

	private static MainActivity openExpress() {
		// Opens the home page, taps its financial channel shortcut, checks the express tab in the
		// channel's radio group, then idles 300 ms so the first page can load before callers read
		// the list.
		MainActivity main = NewsTests.start();
		click(main, R.id.home_financial_channel);
		((RadioGroup) main.findViewById(R.id.financial_channel_tab_group)).check(R.id.financial_channel_tab_express);
		idle(300);
		return main;
	}

	private static ListView list(MainActivity main) {
		// Looks the fragment up again on each call, so the lambdas passed to expect read the
		// current list rather than one captured before the page was ready.
		return (ListView) find(main, ExpressFragment.class).getView().findViewById(R.id.lv_express);
	}

	@Test
	public void flashNewsShowsAndTheTimerAnnouncesNewOnes() {
		Store store = flashes(3);
		MainActivity main = openExpress();
		expect(main, () -> rows(list(main)).size() == 3);
		// Rows are newest first, so with ids 1 to 3 the first row holds 快讯3.
		assertTrue(rows(list(main)).get(0).contains("快讯3"));

		// Records added after the page is open do not enter the list; the periodic poll only
		// counts them and is expected to show the banner with 2.
		addFlash(store, 4);
		addFlash(store, 5);
		View page = find(main, ExpressFragment.class).getView();
		View banner = page.findViewById(R.id.rl_express_title_ll);
		expect(main, () -> banner.getVisibility() == View.VISIBLE);
		assertEquals("2", ((TextView) page.findViewById(R.id.rl_express_title)).getText().toString());

		// Tapping the banner puts the two new flashes on top (5 rows, 快讯5 first) and hides the
		// banner again.
		banner.performClick();
		expect(main, () -> rows(list(main)).size() == 5);
		assertTrue(rows(list(main)).get(0).contains("快讯5"));
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void olderPagesFollowTheOldestIdUntilTheFirst() {
		// With 25 records and a first page of 20, the page holds ids 25 down to 6, so row 19 is
		// 快讯6.
		flashes(25);
		MainActivity main = openExpress();
		expect(main, () -> rows(list(main)).size() == 20);
		assertTrue(rows(list(main)).get(19).contains("快讯6"));

		ExpressFragment express = find(main, ExpressFragment.class);
		// The next page is asked for below the oldest shown id, 6, and brings the remaining 5,
		// ending at 快讯1.
		express.onLoadMore();
		expect(main, () -> rows(list(main)).size() == 25);
		assertTrue(rows(list(main)).get(24).contains("快讯1"));

		express.onLoadMore(); // the oldest shown id is 1: nothing older is asked for
		// A full second of idling gives any request time to land before the count is checked.
		idle(1000);
		assertEquals(25, rows(list(main)).size());
	}

	@Test
	public void refreshWithNothingNewKeepsTheListAndSaysSo() {
		flashes(3);
		MainActivity main = openExpress();
		expect(main, () -> rows(list(main)).size() == 3);
		// A refresh that finds no newer id is expected to show the no-data notice while the three
		// rows stay.
		find(main, ExpressFragment.class).onRefresh();
		View noData = find(main, ExpressFragment.class).getView().findViewById(R.id.rl_express_title_no_data);
		expect(main, () -> noData.getVisibility() == View.VISIBLE);
		assertEquals(3, rows(list(main)).size());
	}
}
