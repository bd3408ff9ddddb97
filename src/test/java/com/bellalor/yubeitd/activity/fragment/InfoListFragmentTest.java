/*
 * Robolectric tests for the info tab of the financial channel, run against articles seeded in the
 * stub server's store through NewsTests. Every test reaches the page through openInfoChannel.
 * headList and firstList then find the "head" InfoListFragment among InfoFragment's children, and
 * that fragment's ListView. The tests cover the tabs read from the channel_info table and hidden
 * in the column editor, a first page of 10 rows followed by the remaining 2, the toast at the end
 * of the list, the banner opening its web page, and the cached page shown when the article list
 * request fails.
 */
package com.bellalor.yubeitd.activity.fragment;

import static com.bellalor.yubeitd.activity.fragment.NewsTests.click;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.find;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.idle;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.rec;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.rows;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.expect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.db.SQLHelper;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.stubserver.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 财经频道 → 资讯: the channel tabs (database.db channel_info), their paged article lists with the page cache, the detail. */
@RunWith(RobolectricTestRunner.class)
public class InfoListFragmentTest {

	@After
	public void tearDown() {
		// Removes the activity's window, clears the BaseFragment statics and the screen stack,
		// unregisters the services from EventBus and deletes the app's SD card directory, so no
		// state reaches the next test.
		NewsTests.finish();
	}

	/** 12 headline-channel articles (channel 1, category 1), newest = id 12. */
	private static Store headArticles() {
		// Empties only the news and headline kinds on the server, but always wipes the page cache
		// and the NewsData lists, so the first page must come from the server.
		Store store = NewsTests.store("news", "headline");
		// Minutes rise with i, so the record with title 12 is the latest and should head the list.
		// With 10 rows per page, the first page holds 12 down to 3 and one load-more adds 2 and 1.
		for (int i = 1; i <= 12; i++)
			store.add("news", rec("channel_id", "1", "category_id", "1", "title", "头条" + i, "time", "2024-05-06 09:" + (10 + i) + ":00",
					"link", "http://m.goldapp.example/news/" + i, "share_link", "http://m.goldapp.example/share/" + i));
		// The record belongs to another channel and category, so the counts of 10 and 12 asserted
		// below hold only if the head list leaves it out.
		store.add("news", rec("channel_id", "10", "category_id", "23", "title", "金评一", "time", "2024-05-06 10:00:00", "link", "x"));
		return store;
	}

	private static MainActivity openInfoChannel() {
		MainActivity main = NewsTests.start();
		// The click helper idles 300 ms after the click.
		click(main, R.id.home_financial_channel);
		((RadioGroup) main.findViewById(R.id.financial_channel_tab_group)).check(R.id.financial_channel_tab_info);
		// Gives the tab switch time to build InfoFragment and its child lists before callers
		// search for them.
		idle(300);
		return main;
	}

	private static ListView headList(MainActivity main) {
		InfoListFragment head = firstList(main);
		return (ListView) head.getView().findViewById(R.id.lv_info_list);
	}

	private static InfoListFragment firstList(MainActivity main) {
		// find returns the last added InfoFragment; get() throws NoSuchElementException when no
		// child has the info class "head", so the channel must be open first.
		InfoFragment info = find(main, InfoFragment.class);
		return (InfoListFragment) info.getChildFragmentManager().getFragments().stream()
				.filter(f -> f instanceof InfoListFragment && "head".equals(((InfoListFragment) f).getInfoClass())).findFirst().get();
	}

	@Test
	public void channelTabsComeFromTheDatabaseAndTheEditorHidesOne() {
		// No kinds are cleared on the server: the tabs depend only on the local channel_info
		// table, and store() still resets the cache and in-memory state.
		NewsTests.store();
		MainActivity main = openInfoChannel();
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.info_tab_group);
		// Eight channels are selected on first launch; child 1 is the second tab.
		assertEquals(8, tabs.getChildCount());
		assertEquals("贵金属", ((TextView) tabs.getChildAt(1)).getText().toString());

		find(main, InfoFragment.class).getView().findViewById(R.id.rl_edit).performClick();
		idle(300);
		ColumnEditFragment edit = find(main, ColumnEditFragment.class);
		GridView shown = (GridView) edit.getView().findViewById(R.id.freedGridView);
		// Clicks grid position 1 (the second shown channel) to move it out of the shown set; the
		// back button at layout_left then closes the editor.
		shown.performItemClick(null, 1, 1);
		edit.getView().findViewById(R.id.layout_left).performClick();
		idle(500);

		tabs = (RadioGroup) main.findViewById(R.id.info_tab_group);
		// One tab fewer, and the channel that followed the hidden one moves up into slot 1.
		assertEquals(7, tabs.getChildCount());
		assertEquals("石油", ((TextView) tabs.getChildAt(1)).getText().toString());
		// Opens the same "infoPage" database to check that the hidden state was stored (selected =
		// 0), not only drawn.
		SQLiteDatabase db = new SQLHelper(main, "infoPage").getReadableDatabase();
		try (Cursor c = db.rawQuery("select selected from channel_info where name = ?", new String[] { "贵金属" })) {
			assertTrue(c.moveToFirst());
			assertEquals(0, c.getInt(0));
		}
	}

	@Test
	public void articleListPagesThroughTheChannelAndOpensTheDetail() {
		headArticles();
		MainActivity main = openInfoChannel();
		// expect polls for up to 30 s of real time and fails with the texts on screen.
		expect(main, () -> rows(headList(main)).size() == 10);
		// rows joins each row's visible texts with "|", so the row text starts with the title.
		assertTrue(rows(headList(main)).get(0).startsWith("头条12"));

		// Calls onLoadMore directly instead of scrolling to the footer.
		firstList(main).onLoadMore();
		expect(main, () -> rows(headList(main)).size() == 12);
		// The trailing "|" keeps the titles numbered 10, 11 and 12 from matching; the last row
		// must be the oldest article.
		assertTrue(rows(headList(main)).get(11).startsWith("头条1|"));

		ListView list = headList(main);
		// Position getHeaderViewsCount is the first article row after the banner header; getView
		// builds a new row with its click listener attached.
		android.view.View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		row.findViewById(R.id.rl_info_item).performClick();
		idle(500);
		InfoDetailFragmentUpper detail = find(main, InfoDetailFragmentUpper.class);
		assertNotNull(detail);
		WebView web = (WebView) detail.getView().findViewById(R.id.advert_web);
		// The detail loads the link of record 12, the row clicked, and shows a share button on the
		// right.
		assertEquals("http://m.goldapp.example/news/12", NewsTests.lastUrl(web));
		assertEquals("分享", ((TextView) detail.getView().findViewById(R.id.text_right)).getText().toString());
	}

	@Test
	public void headlineBannerOpensItsWebPage() {
		Store store = headArticles();
		// A headline record in the same channel and category feeds the banner above the list.
		store.add("headline", rec("channel_id", "1", "category_id", "1", "article_id", 900, "article_type", "1", "title", "专题",
				"article_url", "http://m.goldapp.example/topic/900", "headline_image_url", "http://static.example/img/h900.png?w=72&h=30"));
		MainActivity main = openInfoChannel();
		expect(main, () -> rows(headList(main)).size() == 10);
		// The banner can arrive after the rows, so it is awaited separately.
		expect(main, () -> bannerImage(headList(main)) != null);
		bannerImage(headList(main)).performClick();
		idle(500);
		WebView web = (WebView) find(main, AdvertisementFrag.class).getView().findViewById(R.id.advert_web);
		assertEquals("http://m.goldapp.example/topic/900", NewsTests.lastUrl(web));
	}

	/** The clickable picture of the headline banner above the list. */
	private static android.view.View bannerImage(ListView list) {
		// Header views are taken from the adapter positions before the first row, because ListView
		// wraps the adapter when headers are present.
		for (int i = 0; i < list.getHeaderViewsCount(); i++) {
			android.view.View header = list.getAdapter().getView(i, null, list);
			if (header instanceof com.bellalor.yubeitd.common.view.CommendNewsView)
				return clickableImage(header);
		}
		return null;
	}

	/**
	 * Depth-first search for the first ImageView that has a click listener; returns null when
	 * there is none.
	 */
	private static android.view.View clickableImage(android.view.View v) {
		if (v instanceof android.widget.ImageView && v.hasOnClickListeners())
			return v;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				android.view.View found = clickableImage(((android.view.ViewGroup) v).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void lastPageStopsLoadingMore() {
		headArticles();
		MainActivity main = openInfoChannel();
		expect(main, () -> rows(headList(main)).size() == 10);
		firstList(main).onLoadMore();
		expect(main, () -> rows(headList(main)).size() == 12);
		// A second load-more after the last page must only show the toast and add no rows.
		firstList(main).onLoadMore();
		idle(300);
		assertEquals("已全部加载完毕", ShadowToast.getTextOfLatestToast());
		assertEquals(12, rows(headList(main)).size());
	}

	@Test
	public void cachedPageShowsWhenTheServerCannotBeReached() {
		Store store = headArticles();
		MainActivity main = openInfoChannel();
		expect(main, () -> rows(headList(main)).size() == 10);

		// The outage record names the article list request path; the test expects that request to
		// fail while the record is in the store.
		store.add("outage", rec("path", "NewsCollection/article_list"));
		try {
			// Starts a new MainActivity without calling store() again, so the page cache written
			// by the first run remains.
			MainActivity again = openInfoChannel();
			// Uses a fixed wait, not expect, because the rows should come from the cache with no
			// server answer.
			idle(1500);
			List<String> shown = rows(headList(again));
			assertEquals(10, shown.size());
			assertTrue(shown.get(0).startsWith("头条12"));
			// The reload view stays hidden, because the cached page replaces the error state.
			assertFalse(firstList(again).getView().findViewById(R.id.rl_info_reLoad).isShown());
		} finally {
			// Runs in finally so the outage record cannot outlive a failed assertion and break
			// later requests.
			store.clear("outage");
		}
	}
}
