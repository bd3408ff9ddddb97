/*
 * Checks each block of the home page against records put in a Store before start(). The blocks are
 * the banner ads, the notice marquee, important forecasts, team viewpoints with paging, the
 * videos, the live room, the simulated-profit top three and the shortcut buttons. The main field
 * holds the activity each test starts and is what home, view and click read, so a test must assign
 * it first; tearDown calls finish after every test. click and url tell which page a tap opened and
 * the address it was given, while rows flattens list rows to text for contains checks.
 */
package com.bellalor.yubeitd.activity.fragment;

import static com.bellalor.yubeitd.mainui.AppTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.bean.AdvertiseBean;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.service.SystemService;
import com.bellalor.yubeitd.common.view.AlwaysMarqueeTextView;
import com.bellalor.yubeitd.common.view.HeaderView;
import com.bellalor.yubeitd.live.page.NewLiveFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.news.data.NewsData;
import com.bellalor.yubeitd.news.page.FinancialChannelFrag;
import com.bellalor.yubeitd.news.page.FinancialVideoDetailFrag;
import com.bellalor.yubeitd.newtranscationtd.page.TradeProfitRankListFragment;
import com.bellalor.yubeitd.stubserver.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Every block of the home page (tab 0), filled from the stand-in's records as the program reaches it. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

	private MainActivity main;

	@After
	public void tearDown() {
		finish();
	}

	private HomePageFragment home() {
		// Looks the home fragment up again on each call, so it reflects the current activity
		// state.
		return find(main, HomePageFragment.class);
	}

	private <T extends View> T view(int id) {
		// The generic return lets callers assign the result to any View subtype without a cast; a
		// wrong id or type shows up as a ClassCastException at that assignment.
		return home().getView().findViewById(id);
	}

	/** Clicks a view of the home page and returns the page it opened over it (null when none). */
	private Fragment click(int id) {
		// Compares the fragment count before the tap and after 400 ms of idling. When nothing was
		// added the result is null, which the sign-in checks use to tell that no page opened.
		int before = main.getSupportFragmentManager().getFragments().size();
		view(id).performClick();
		idle(400);
		return main.getSupportFragmentManager().getFragments().size() > before ? top(main) : null;
	}

	private static String url(Fragment f) {
		// AdvertisementFrag keeps its address under article_url and every other page under url; a
		// fragment with no arguments would throw here.
		return f.getArguments().getString(f instanceof AdvertisementFrag ? "article_url" : "url");
	}

	/** A time this far from now, as the forecasts give their end (yyyy-MM-dd HH:mm:ss). */
	private static String time(long fromNow) {
		// Formats in the default time zone, so an offset of two days gives an end time still ahead
		// and a negative offset gives one already past.
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + fromNow));
	}

	private static List<String> rows(ListView list) {
		List<String> out = new ArrayList<>();
		ListAdapter a = list.getAdapter();
		// Skips header and footer views and joins each row's texts with |, so every row is one
		// string and a contains match stays within a row.
		for (int i = list.getHeaderViewsCount(); i < a.getCount() - list.getFooterViewsCount(); i++)
			out.add(String.join("|", texts(a.getView(i, null, list))));
		return out;
	}

	@Test
	public void bannerShowsTheHomeAdsInOrderAndATapOpensItsLink() {
		Store store = store("adver");
		// Two ads at position 0 are added out of order (order_by 2 first), plus one at position 1;
		// the pager is expected to hold only the two position-0 ads.
		store.add("adver", rec("ad_position", 0, "article_id", 2, "order_by", 2, "title", "二", "link", "http://m.goldapp.example/b.html",
				"headline_image_url", "http://static.example/img/b.png?w=20&h=8"));
		store.add("adver", rec("ad_position", 0, "article_id", 1, "order_by", 1, "title", "一", "link", "http://m.goldapp.example/a.html",
				"headline_image_url", "http://static.example/img/a.png?w=20&h=8"));
		store.add("adver", rec("ad_position", 1, "article_id", 3, "title", "悬浮", "link", "http://m.goldapp.example/c.html"));
		main = start();
		View banner = view(R.id.ll_home_adver);
		assertTrue(until(() -> banner.getVisibility() == View.VISIBLE && ((android.view.ViewGroup) banner).getChildAt(0) instanceof HeaderView));
		android.support.v4.view.ViewPager pager = banner.findViewById(R.id.viewflipper);
		assertEquals(2, pager.getAdapter().getCount());
		// in the server's order, and cached for the next start
		AdvertiseBean cached = (AdvertiseBean) SystemService.readObject(Constants.PAGE_CACHE_PATH + "/adver");
		assertEquals("http://m.goldapp.example/a.html", cached.getResult_list().get(0).getArticle_url());
		assertEquals("http://m.goldapp.example/b.html", cached.getResult_list().get(1).getArticle_url());
		idle(300);
		List<String> opened = new ArrayList<>();
		// Each pager child is clicked in turn. The opened addresses are checked as a set because
		// the pager's children need not follow the data order.
		for (int i = 0; i < pager.getChildCount(); i++) {
			int before = main.getSupportFragmentManager().getFragments().size();
			pager.getChildAt(i).performClick();
			idle(400);
			assertTrue(main.getSupportFragmentManager().getFragments().size() > before);
			opened.add(url(top(main)));
		}
		assertTrue(opened.toString(), opened.contains("http://m.goldapp.example/a.html") && opened.contains("http://m.goldapp.example/b.html"));
	}

	@Test
	public void noticeMarqueeRunsTheNoticesAndATapOpensTheOneShown() {
		Store store = store("notice");
		// Both notices are kept in order_by order, including the one with an empty link.
		store.add("notice", rec("order_by", 1, "content", "休市安排", "link", "http://m.goldapp.example/notice/1.html", "importance", 1));
		store.add("notice", rec("order_by", 2, "content", "系统升级", "link", "", "importance", 0));
		main = start();
		AlwaysMarqueeTextView marquee = view(R.id.tv_home_notice);
		assertTrue(until(() -> view(R.id.ll_home_notice).getVisibility() == View.VISIBLE && marquee.getNoticeDataBean() != null));
		assertEquals(2, marquee.getNoticeDataBean().getResult_list().size());
		assertEquals("休市安排", marquee.getNoticeDataBean().getResult_list().get(0).getContent());
		// currentTextPosition is static and chooses which notice a tap opens, so it is set to 0
		// for the first notice's link.
		AlwaysMarqueeTextView.currentTextPosition = 0;
		assertEquals("http://m.goldapp.example/notice/1.html", url(click(R.id.ll_home_notice)));
	}

	@Test
	public void importantForecastsListTheComingOnesWithTheirCountdown() {
		Store store = store("quotation");
		// One forecast ends two days ahead and one ended an hour ago; only the coming one is
		// listed.
		store.add("quotation", rec("title", "非农就业报告", "image_url", "", "link", "http://web.tradeapp.example/app/EconomicCalendar/1",
				"end_time", time(2 * 86400000L)));
		store.add("quotation", rec("title", "已过期的预告", "image_url", "", "link", "", "end_time", time(-3600000L)));
		main = start();
		ListView list = view(R.id.lv_home_important_fore);
		assertTrue(until(() -> list.getAdapter().getCount() == 1));
		assertTrue(rows(list).get(0), rows(list).get(0).contains("非农就业报告"));
		// getView builds a fresh row outside the list, and clicking it still opens the forecast's
		// link.
		list.getAdapter().getView(0, null, list).performClick();
		idle(400);
		assertEquals("http://web.tradeapp.example/app/EconomicCalendar/1", url(top(main)));
	}

	@Test
	public void teamViewpointsComeWithTheirTeamInPagesOfTwenty() {
		Store store = store("team", "opinion");
		store.add("team", rec("id", "1", "name", "金牛战队", "photo", ""));
		// There are 25 viewpoints from one team. The first page holds 20, newest first, so row 0
		// carries 摘要25 together with the team name from the team table.
		for (int i = 1; i <= 25; i++)
			store.add("opinion", rec("team_id", "1", "title", "观点" + i, "summary", "<p>摘要" + i + "</p>", "time", "2024-05-06 09:30:00",
					"detail_link", "http://m.goldapp.example/viewpoint/" + i, "history_link", "http://m.goldapp.example/team/1"));
		main = start();
		ListView list = view(R.id.lv_home_strategy);
		assertTrue(until(() -> GlobalData.get().getmViewpointList().size() == 20));
		String newest = rows(list).get(0);
		assertTrue(newest, newest.contains("金牛战队") && newest.contains("摘要25"));
		// onLoadMore fetches the remaining 5. The second call finds nothing older, and the list is
		// still at 25 after a second of idling.
		home().onLoadMore();
		assertTrue(until(() -> GlobalData.get().getmViewpointList().size() == 25));
		assertTrue(rows(list).get(24).contains("摘要1"));
		home().onLoadMore();
		idle(1000);
		assertEquals(25, GlobalData.get().getmViewpointList().size());
	}

	@Test
	public void fiveMinutesVideoAndTheFastestVideoOpenTheirVideos() {
		Store store = store("indexvideo", "video");
		// The indexvideo record fills the five-minutes block, and the video with channel_id 14
		// backs the fastest-video shortcut.
		store.add("indexvideo", rec("title", "金银五分钟", "summary", "避险需求回落", "image", "", "source", "http://web.videofeed.example/v/5min"));
		store.add("video", rec("channel_id", "14", "url", "http://web.videofeed.example/v/fast", "videoTitle", "财经最快报"));
		main = start();
		assertTrue(until(() -> view(R.id.home_gold_silver_five_minutes).getVisibility() == View.VISIBLE));
		assertEquals("避险需求回落", ((TextView) view(R.id.home_gold_silver_five_minutes_title)).getText().toString());
		Fragment five = click(R.id.home_gold_silver_five_minutes);
		assertTrue(five instanceof FinancialVideoDetailFrag);
		assertEquals("http://web.videofeed.example/v/5min", url(five));

		int before = main.getSupportFragmentManager().getFragments().size();
		// This shortcut opens its page only after a later step, so the fragment count is polled
		// rather than read after a fixed idle.
		view(R.id.home_financial_fastest_video).performClick();
		assertTrue(until(() -> main.getSupportFragmentManager().getFragments().size() > before));
		assertEquals("http://web.videofeed.example/v/fast", url(top(main)));
	}

	@Test
	public void liveRoomShowsItsStatusAndOpensTheLiveRoom() {
		Store store = store("live");
		store.add("live", rec("url", "http://web.videofeed.example/live/room1", "mobileUrl", "http://m.goldapp.example/live/room1",
				"background_url", "", "live_status", "2"));
		main = start();
		assertTrue(until(() -> GlobalData.get().getLiveInfo() != null));
		assertEquals("http://m.goldapp.example/live/room1", GlobalData.get().getLiveInfo().getMobileUrl());
		assertEquals("休息中", ((TextView) view(R.id.tv_live_video_play)).getText().toString());
		assertEquals(View.VISIBLE, view(R.id.iv_live_video_play).getVisibility());
		assertTrue(((TextView) view(R.id.home_unscramble_firm_online_count)).getText().toString().endsWith("观看"));
		assertTrue(click(R.id.rl_video_broadcast) instanceof NewLiveFragment);
	}

	@Test
	public void simulatedProfitTopThreeAndItsRankingNeedSignIn() {
		Store store = store("simaccount");
		// Profit is netMoney − initMoney: 1125600 − 1000000 = 125600, shown as ¥125,600.00. The
		// three rank by profit (125600, 86300, 48000), and the blank nickName shows as 该用户不愿透露姓名.
		store.add("simaccount", rec("account", "M1", "userId", "1", "nickName", "金手指", "initMoney", 1000000, "netMoney", 1125600, "role", 1));
		store.add("simaccount", rec("account", "M2", "userId", "2", "nickName", "", "initMoney", 1000000, "netMoney", 1048000, "role", 1));
		store.add("simaccount", rec("account", "M3", "userId", "3", "nickName", "稳健派", "initMoney", 1000000, "netMoney", 1086300, "role", 2));
		main = start();
		assertTrue(until(() -> view(R.id.home_simulated_profit_charts).getVisibility() == View.VISIBLE));
		assertEquals("金手指", ((TextView) view(R.id.home_simulated_profit_charts_username_one)).getText().toString());
		assertEquals("¥125,600.00", ((TextView) view(R.id.home_simulated_profit_charts_value_one)).getText().toString());
		assertEquals("稳健派", ((TextView) view(R.id.home_simulated_profit_charts_username_two)).getText().toString());
		assertEquals("该用户不愿透露姓名", ((TextView) view(R.id.home_simulated_profit_charts_username_three)).getText().toString());
		// Signed out, the ranking entrance opens no page but a sign-in prompt. After signIn with
		// user 3's token it opens the ranking list.
		assertEquals(null, click(R.id.home_simulated_profit_charts_rankings_entrance));
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		prompt.dismiss();
		signIn(store, 3, "tok3");
		assertTrue(click(R.id.home_simulated_profit_charts_rankings_entrance) instanceof TradeProfitRankListFragment);
	}

	@Test
	public void simulatedProfitChartsStayHiddenWithFewerThanThree() {
		Store store = store("simaccount");
		store.add("simaccount", rec("account", "M1", "userId", "1", "nickName", "金手指", "initMoney", 1000000, "netMoney", 1125600, "role", 1));
		store.add("simaccount", rec("account", "M2", "userId", "2", "nickName", "稳健派", "initMoney", 1000000, "netMoney", 1086300, "role", 1));
		main = start();
		// Waits until both records reach the data manager, so the hidden block reflects fewer than
		// three entries rather than a page that has not loaded yet.
		assertTrue(until(() -> com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger.getInstance()
				.getmSimulatedResponseHomeProfitRankListBody().size() == 2));
		idle(300);
		assertEquals(View.GONE, view(R.id.home_simulated_profit_charts).getVisibility());
	}

	@Test
	public void shortcutsOpenTheirPages() {
		store();
		main = start();
		// The shortcuts open pages with fixed addresses or the financial channel. InfoPagePosition
		// is reset to 0 first so that home_gold_comment's change to 1 can be seen.
		assertEquals("http://m.goldapp.example/yx/pointsmall/SignIn.html", url(click(R.id.home_gold_store)));
		assertEquals("http://web.goldapp.example/app/EconomicCalendar/1", url(click(R.id.home_financial_calendar)));
		assertEquals("http://m.goldapp.example/yx/public_m/collegeZS.html", url(click(R.id.home_investment_institute)));
		assertTrue(click(R.id.home_financial_channel) instanceof FinancialChannelFrag);
		assertTrue(click(R.id.tv_home_news_more) instanceof FinancialChannelFrag);
		NewsData.InfoPagePosition = 0;
		assertTrue(click(R.id.home_gold_comment) instanceof FinancialChannelFrag);
		assertEquals(1, NewsData.InfoPagePosition);
		assertTrue(click(R.id.home_live) instanceof LiveFragment);
		// team strategy: scrolls the page to the viewpoints, whose header then stays on top
		view(R.id.home_team_strategy).performClick();
		idle(300);
		assertTrue(view(R.id.scroll_home).getScrollY() > 0);
		assertEquals(View.VISIBLE, view(R.id.home_team_point_top).getVisibility());
		// open account: signed out -> the sign-in prompt; signed in -> the Spdb opening page
		assertEquals(null, click(R.id.home_top_left_layout));
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		prompt.dismiss();
		// The Store for signIn comes from StubServer.start().content(), since this test keeps no
		// Store of its own.
		signIn(com.bellalor.yubeitd.stubserver.StubServer.start().content(), 4, "tok4");
		assertEquals("http://trade.goldapp.example/static/common/gold/weixin/html/pfopenaccount/open.html?agent=DEMO",
				url(click(R.id.home_top_left_layout)));
		// The prompt dismissed before signing in stays hidden once the opening page is reached.
		assertFalse(prompt.isShowing());
	}

}
