/*
 * Robolectric tests of the finance channel, driven from MainActivity through the NewsTests
 * helpers. Each test fills the stub server's Store, starts the app, and taps a home shortcut or
 * tab. It then waits with expect until the list rows or WebView URLs it checks have arrived. The
 * list helper finds a page of FianancialNewsFrag by the type argument of its child fragment, so
 * each assertion reads that page's own ListView.
 */
package com.bellalor.yubeitd.news.page;

import static com.bellalor.yubeitd.activity.fragment.NewsTests.click;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.expect;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.find;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.idle;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.lastUrl;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.rec;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.CalendaWebFrag;
import com.bellalor.yubeitd.activity.fragment.InfoDetailFragmentUpper;
import com.bellalor.yubeitd.activity.fragment.NewsTests;
import com.bellalor.yubeitd.common.view.DropRefreshListView;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.stubserver.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 财经频道 → 独家 (important news, gold comment, reports, subjects), 日历, and the finance videos. */
@RunWith(RobolectricTestRunner.class)
public class FinancialNewsTest {

	/**
	 * JUnit runs this after every test, whether it passed or failed, so NewsTests.finish always
	 * gets its turn.
	 */
	@After
	public void tearDown() {
		NewsTests.finish();
	}

	/**
	 * Adds three channel-3 articles stamped 08:31 to 08:33, one channel-10 comment and one
	 * channel-29 subject, and returns the Store so callers can add more.
	 */
	private static Store news() {
		Store store = NewsTests.store("news", "headline", "video");
		for (int i = 1; i <= 3; i++)
			store.add("news", rec("channel_id", "3", "category_id", "", "article_id", "50" + i, "title", "要闻" + i,
					"time", "2024-05-06 08:3" + i + ":00", "link", "http://m.goldapp.example/news/50" + i, "share_link", "http://m.goldapp.example/s/50" + i));
		store.add("news", rec("channel_id", "10", "category_id", "23", "article_id", "601", "title", "金评：金价震荡",
				"time", "2024-05-06 09:00:00", "link", "http://m.goldapp.example/news/601"));
		store.add("news", rec("channel_id", "29", "category_id", "10", "article_id", "701", "title", "专题：非农前瞻",
				"time", "2024-05-06 09:30:00", "link", "http://m.goldapp.example/news/701"));
		return store;
	}

	/**
	 * Scans the child fragments for the one whose "type" argument matches and returns its
	 * lv_info_list; if no page matches it throws instead of returning null.
	 */
	private static ListView list(MainActivity main, String type) {
		for (Fragment f : find(main, FianancialNewsFrag.class).getChildFragmentManager().getFragments())
			if (type.equals(f.getArguments().getString("type")))
				return (ListView) f.getView().findViewById(R.id.lv_info_list);
		throw new IllegalStateException("no page " + type);
	}

	@Test
	public void importantNewsIsTheFirstPageAndOpensTheArticle() {
		news();
		MainActivity main = NewsTests.start();
		click(main, R.id.home_financial_channel);
		expect(main, () -> rows(list(main, "important")).size() == 3);
		// Rows come newest first, so 要闻3 (08:33) heads the list.
		assertTrue(rows(list(main, "important")).get(0).contains("要闻3"));

		ListView important = list(main, "important");
		// The header count plus 1 selects the second data row, 要闻2, so the detail WebView must
		// load the link ending in 502.
		important.performItemClick(null, important.getHeaderViewsCount() + 1, 1);
		idle(500);
		WebView web = (WebView) find(main, InfoDetailFragmentUpper.class).getView().findViewById(R.id.advert_web);
		assertEquals("http://m.goldapp.example/news/502", lastUrl(web));
	}

	@Test
	public void importantNewsLoadsItsSecondPageFromTheFooter() {
		Store store = NewsTests.store("news", "headline", "video");
		// Twelve articles stamped 09:11 to 09:22, two more than the ten the first page shows.
		for (int i = 1; i <= 12; i++)
			store.add("news", rec("channel_id", "3", "category_id", "", "article_id", "80" + i, "title", "要闻" + i,
					"time", "2024-05-06 09:" + (10 + i) + ":00"));
		MainActivity main = NewsTests.start();
		click(main, R.id.home_financial_channel);
		expect(main, () -> rows(list(main, "important")).size() == 10);
		DropRefreshListView important = (DropRefreshListView) list(main, "important");
		assertEquals("上拉加载更多", important.mFooterView.mHintView.getText().toString());

		// The tap goes to the footer's first child.
		important.mFooterView.getChildAt(0).performClick(); // the footer's 上拉加载更多
		expect(main, () -> rows(list(main, "important")).size() == 12);
		// The remaining two rows are appended at the end, so index 11 holds the oldest article,
		// 要闻1.
		assertTrue(rows(important).get(11).contains("要闻1"));
		assertEquals("已加载全部", important.mFooterView.mHintView.getText().toString());
	}

	@Test
	public void goldCommentShortcutOpensItsTabAndTheSubjectsTabLoadsToo() {
		news();
		MainActivity main = NewsTests.start();
		click(main, R.id.home_gold_comment);
		ViewPager pager = (ViewPager) find(main, FianancialNewsFrag.class).getView().findViewById(R.id.financial_news_viewPager);
		// The gold-comment shortcut opens the pager at index 1, the comment page, instead of the
		// first page.
		assertEquals(1, pager.getCurrentItem());
		expect(main, () -> rows(list(main, "comment")).size() == 1);
		assertTrue(rows(list(main, "comment")).get(0).contains("金评：金价震荡"));

		// Index 3 is the subjects page, and expect waits there for its one record.
		pager.setCurrentItem(3);
		expect(main, () -> rows(list(main, "subject")).size() == 1);
		assertTrue(rows(list(main, "subject")).get(0).contains("专题：非农前瞻"));
	}

	@Test
	public void calendarTabAndCalendarScreenLoadTheCalendarPage() {
		// The calendar is a web page, so this test needs no records.
		NewsTests.store();
		MainActivity main = NewsTests.start();
		click(main, R.id.home_financial_channel);
		((RadioGroup) main.findViewById(R.id.financial_channel_tab_group)).check(R.id.financial_channel_tab_calendar);
		idle(300);
		WebView calendar = (WebView) find(main, CalendaWebFrag.class).getView().findViewById(R.id.web_calenda);
		// The calendar tab and the standalone calendar screen load from different hosts, and the
		// test pins each one.
		assertEquals("http://web.tradeapp.example/app/EconomicCalendar/1", lastUrl(calendar));

		FinancialCalendarActivity screen = Robolectric.buildActivity(FinancialCalendarActivity.class).setup().get();
		assertEquals("http://web.newsapp.example/JiaoYiJie/EconomicCalendar/1",
				lastUrl((WebView) screen.findViewById(R.id.financial_calendar_webView)));
	}

	@Test
	public void videosOpenFromTheChannelAndTheNewestVideoFromHome() {
		Store store = news();
		// Two videos; the home shortcut must open id=2, the one added last.
		store.add("video", rec("id", 1, "channel_id", "14", "url", "http://web.videofeed.example/App/APPShiPin_infos?id=1", "videoTitle", "旧"));
		store.add("video", rec("id", 2, "channel_id", "14", "url", "http://web.videofeed.example/App/APPShiPin_infos?id=2", "videoTitle", "新"));
		MainActivity main = NewsTests.start();
		click(main, R.id.home_financial_fastest_video);
		expect(main, () -> find(main, FinancialVideoDetailFrag.class) != null);
		WebView detail = (WebView) find(main, FinancialVideoDetailFrag.class).getView().findViewById(R.id.financial_video_detail_webview);
		assertEquals("http://web.videofeed.example/App/APPShiPin_infos?id=2", lastUrl(detail));

		click(main, R.id.home_financial_channel);
		find(main, FinancialChannelFrag.class).getView().findViewById(R.id.layout_right).performClick();
		// Robolectric records the intent that the layout_right tap started without running it, so
		// the test builds FinancialVideoActivity from that intent itself.
		Intent videos = shadowOf(main).getNextStartedActivity();
		assertEquals(FinancialVideoActivity.class.getName(), videos.getComponent().getClassName());
		FinancialVideoActivity screen = Robolectric.buildActivity(FinancialVideoActivity.class, videos).setup().get();
		// The video screen loads the list address without an id query.
		assertEquals("http://web.videofeed.example/App/APPShiPin_infos", lastUrl((WebView) screen.findViewById(R.id.video_webview)));
	}
}
