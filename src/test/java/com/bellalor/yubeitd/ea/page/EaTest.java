/*
 * Drives the EA tab under Robolectric from the app's start. Each test seeds the simulated exchange
 * or stub server, then starts MainActivity as a numbered user through SimTestSupport. It switches
 * to tab 2 and polls with waitFor until asynchronous loads fill the views. setUp registers asset
 * snapshots for editions "1" and "0", which the dashboard turns into a profit and percentage, and
 * tearDown stops the harness. The helpers read view and list-row texts, collect the article_url of
 * every open AdvertisementFrag, and queue authority records that the trade API returns.
 */
package com.bellalor.yubeitd.ea.page;

import static com.bellalor.yubeitd.newtranscationtd.page.SimTestSupport.GOLD;
import static com.bellalor.yubeitd.newtranscationtd.page.SimTestSupport.find;
import static com.bellalor.yubeitd.newtranscationtd.page.SimTestSupport.idle;
import static com.bellalor.yubeitd.newtranscationtd.page.SimTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.AdvertisementFrag;
import com.bellalor.yubeitd.activity.fragment.HomePageFragment;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.ea.service.EaService;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;
import com.bellalor.yubeitd.newtranscationtd.page.SimTestSupport;
import com.bellalor.yubeitd.stubserver.SimulatedApi;
import com.bellalor.yubeitd.stubserver.StubServer;
import com.bellalor.yubeitd.util.ScreenManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** The EA tab from the program's start, against the simulated exchange's EA endpoints and the EA posts. */
@RunWith(RobolectricTestRunner.class)
public class EaTest {

	private MainActivity main;

	@Before
	public void setUp() {
		// The exchange is set up before eaAsset entries are added. Snapshot dates are counted back
		// from today, so their spacing holds on whatever day the tests run.
		SimTestSupport.exchange();
		// supremacy (shown first) grew 1,000,000 -> 1,050,000; common fell 1,000,000 -> 990,000
		SimulatedApi.exchange().eaAsset("1", 1000000, day(100)).eaAsset("1", 1100000, day(50)).eaAsset("1", 1050000, day(1))
				.eaAsset("0", 1000000, day(100)).eaAsset("0", 990000, day(1)).eaAsset("0", 1200000, day(400));
	}

	@After
	public void tearDown() {
		SimTestSupport.stop();
	}

	@Test
	public void dashboardShowsAssetChartAndSwitchesEdition() {
		main = SimTestSupport.start("9201");
		EaFragment ea = toEaTab();
		// The expected values come from 1,050,000 minus the 1,000,000 base, giving +50000.00, and
		// that difference over the base, giving 5.00%. The 1,100,000 snapshot in between does not
		// enter the figure.
		assertTrue(waitFor(() -> "+50000.00".equals(text(ea.getView(), R.id.ea_profit_of_current_year_value)), 8000));
		assertEquals("5.00%", text(ea.getView(), R.id.ea_profit_of_current_year_percent));
		assertEquals(View.VISIBLE, ea.getView().findViewById(R.id.ea_profit_chart_view).getVisibility());
		assertEquals(View.GONE, ea.getView().findViewById(R.id.ea_profit_chart_loading_text).getVisibility());
		assertEquals(main.getString(R.string.supremacy_edition), text(ea.getView(), R.id.ea_top_edition_text));

		// Tapping the edition layout switches the label to common and reloads the profit. That
		// gives 990,000 - 1,000,000 = -10000.00, or -1.00% of the base. The day-400 snapshot is
		// left out.
		ea.getView().findViewById(R.id.ea_top_edition_layout).performClick();
		assertEquals(main.getString(R.string.common_edition), text(ea.getView(), R.id.ea_top_edition_text));
		assertTrue(waitFor(() -> "-10000.00".equals(text(ea.getView(), R.id.ea_profit_of_current_year_value)), 8000));
		assertEquals("-1.00%", text(ea.getView(), R.id.ea_profit_of_current_year_percent));

		ea.getView().findViewById(R.id.ea_top_right_action_layout).performClick();
		// The top-right action opens the introduction page as an in-app web page, which pages()
		// finds by its address.
		assertTrue("EA intro page", waitFor(() -> pages().contains("http://www.company.example/yx/EA/introduction.html"), 5000));
	}

	/** The guide shows on the first visit only (isFirstShowEa) and a tap closes it. */
	@Test
	public void guideShowsOnFirstVisitOnly() {
		main = SimTestSupport.start("9202");
		EaFragment ea = toEaTab();
		View guide = ea.getView().findViewById(R.id.ea_fresh_guidance_layout);
		assertEquals(View.VISIBLE, guide.getVisibility());
		// While the guide covers the tab, the bottom tab host is hidden. Tapping the guide hides
		// it and brings the tab host back.
		assertFalse(main.tabHostIsVisible());
		guide.performClick();
		assertEquals(View.GONE, guide.getVisibility());
		assertTrue(main.tabHostIsVisible());

		// Starting again as the same user 9202 must not show the guide. The first-visit flag is
		// therefore kept across starts.
		main = SimTestSupport.start("9202");
		EaFragment again = toEaTab();
		assertEquals(View.GONE, again.getView().findViewById(R.id.ea_fresh_guidance_layout).getVisibility());
	}

	@Test
	public void listsStrategyPosts() {
		// Twelve posts are added. The list is expected to put the last one added first and to fill
		// a first page of ten rows.
		for (int i = 1; i <= 12; i++)
			SimulatedApi.exchange().eaPost("策略" + i, "摘要" + i, now(), "http://www.company.example/yx/EA/post" + i + ".html");
		main = SimTestSupport.start("9203");
		EaFragment ea = toEaTab();
		EATradeStrategyFragment posts = find(main, EATradeStrategyFragment.class);
		ListView list = posts.getView().findViewById(R.id.ea_trade_strategy_list);
		// Header and footer views are subtracted so that only post rows are counted. onLoadMore
		// then brings the remaining two, ending with 策略1.
		assertTrue(waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 10, 8000));
		assertEquals("策略12", rowText(list, 0, R.id.ea_trade_strategy_item_title));
		posts.onLoadMore();
		assertTrue(waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 12, 8000));
		assertEquals("策略1", rowText(list, 11, R.id.ea_trade_strategy_item_title));

		// Position getHeaderViewsCount() is the first post row, 策略12. Clicking it opens an
		// AdvertisementFrag carrying that post's address.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		assertTrue(waitFor(() -> find(main, AdvertisementFrag.class) != null, 5000));
		assertEquals("http://www.company.example/yx/EA/post12.html", find(main, AdvertisementFrag.class).getArguments().getString("article_url"));
	}

	@Test
	public void showsEaPositionsLockedStateAndHistory() {
		// Two authority records are queued. Type 1 (common) is shown with no text. Type 2
		// (supremacy) carries the locked text and an account-opening button labelled 去开户.
		authority("1", "1", "", "", "");
		authority("2", "0", "开通至尊版后可跟随小贝持仓", "1", "去开户");
		// The EA account holds one gold long of 2 lots at 378.00, opened at 2026-12-01 10:30:00.
		// Its row is expected to show the date without the year.
		SimulatedApi.exchange().account("EA9204", "ea-9204", "MK1", 1000000, 1000000, 2, "1", "智投EA")
				.position("EA9204", GOLD, "long", 2, 378.00, "2026-12-01 10:30:00");
		main = SimTestSupport.start("9204");
		EaFragment ea = toEaTab();
		ViewPager pager = ea.getView().findViewById(R.id.ea_viewpager);
		// Pager item 1 hosts EAPositionFragment and its position list.
		pager.setCurrentItem(1);
		EAPositionFragment positions = find(main, EAPositionFragment.class);
		ListView list = positions.getView().findViewById(R.id.ea_position_list);
		assertTrue(waitFor(() -> list.getAdapter().getCount() == 1, 8000));
		// The row is built straight from the adapter, outside the ListView. Its follow button is
		// clicked on this same view later in the test.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("黄金延期", text(row, R.id.ea_position_item_contract_name));
		assertEquals("12-01 10:30:00", text(row, R.id.ea_position_item_createtime));
		assertEquals("+7000.0", text(row, R.id.ea_position_item_current_profit));
		// the supremacy edition is not open for this user: the locked view offers the bank's account opening
		assertTrue(waitFor(() -> positions.getView().findViewById(R.id.ea_position_locked_view).getVisibility() == View.VISIBLE, 5000));
		assertEquals("开通至尊版后可跟随小贝持仓", text(positions.getView(), R.id.ea_position_locked_text));

		// The locked button leads to the account-opening address. The history link then opens the
		// historical orders with eaType=1.
		positions.getView().findViewById(R.id.ea_position_locked_btn).performClick();
		assertTrue("bank account opening (the spdb address of the seed's exchange list)",
				waitFor(() -> pages().contains("http://trade.tdapp.example/pf/open.html"), 5000));
		positions.getView().findViewById(R.id.ea_position_to_history_text).performClick();
		assertTrue("history orders", waitFor(() -> pages().contains("http://www.broker.example/yx/EA/historical_order.html?eaType=1"), 5000));

		// following the EA's order opens the trade tab with the contract and price to fill in
		row.findViewById(R.id.ea_position_item_button).performClick();
		// Following the order brings up the trade fragment tagged 交易. The contract code and price
		// are left in GlobalService for that tab to fill in.
		assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("交易") != null
				&& main.getSupportFragmentManager().findFragmentByTag("交易").isVisible(), 5000));
		assertEquals(GOLD, GlobalService.get().getFollowOrderCode());
		assertEquals(378.00, GlobalService.get().getFollowOrderPrice(), 0.001);
	}

	/** The common edition is open: no locked view, and the opening toast once per user. */
	@Test
	public void commonEditionToastOncePerUser() {
		authority("1", "1", "", "", "");
		main = SimTestSupport.start("9205");
		// setShowEaType(0) selects the common edition before the tab is opened. The position page
		// therefore uses the open type 1 record.
		EaService.get().setShowEaType(0);
		EaFragment ea = toEaTab();
		// On a first visit the guide covers the tab, so it is closed before the pager is moved.
		ea.getView().findViewById(R.id.ea_fresh_guidance_layout).performClick();
		((ViewPager) ea.getView().findViewById(R.id.ea_viewpager)).setCurrentItem(1);
		assertTrue(waitFor(() -> "已为您开通智投普通版服务".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
		EAPositionFragment positions = find(main, EAPositionFragment.class);
		assertEquals(View.GONE, positions.getView().findViewById(R.id.ea_position_locked_view).getVisibility());
		// The toast shadow is cleared, then the page is hidden and shown again. No new toast may
		// appear, since the opening message is shown once per user.
		ShadowToast.reset();
		positions.setUserVisibleHint(false);
		positions.setUserVisibleHint(true);
		idle(300);
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void routerOpensEaPositionsAndClosedOrders() {
		main = SimTestSupport.start("9206");
		HomePageFragment home = find(main, HomePageFragment.class);
		BaseFragment.clickAdverToPage(home, "jyjapp://goEATakePosition");
		assertTrue(waitFor(() -> find(main, EaFragment.class) != null && find(main, EaFragment.class).isVisible(), 5000));
		ViewPager pager = find(main, EaFragment.class).getView().findViewById(R.id.ea_viewpager);
		assertTrue(waitFor(() -> pager.getCurrentItem() == 1, 5000));

		// goEAClosePosition opens the historical orders page in an AdvertisementFrag, checked by
		// part of its address.
		BaseFragment.clickAdverToPage(find(main, EaFragment.class), "jyjapp://goEAClosePosition");
		assertTrue(waitFor(() -> find(main, AdvertisementFrag.class) != null, 5000));
		assertTrue(find(main, AdvertisementFrag.class).getArguments().getString("article_url").contains("yx/EA/historical_order.html"));
	}

	/** The older H5 EA page: EA_index.html and the jyjapp:// calls its page makes. */
	@Test
	public void h5PageAnswersItsBridgeCalls() {
		main = SimTestSupport.start("9207");
		EaFragment ea = toEaTab();
		EAFrag h5 = new EAFrag();
		// The H5 fragment is pushed into the tab content area on top of the EA fragment. Its
		// WebView exists only once the fragment's view is created.
		ScreenManager.get().toTargetPage(main, R.id.realtabcontent, ea, h5);
		assertTrue(waitFor(() -> h5.getView() != null, 5000));
		WebView web = h5.getView().findViewById(R.id.ea_webView);
		assertEquals("http://www.trade-host.example/yx/EA/EA_index.html", shadowOf(web).getLastLoadedUrl());
		// The client is taken from the shadow and called directly, as the page would call it by
		// navigating.
		WebViewClient client = shadowOf(web).getWebViewClient();

		assertTrue(client.shouldOverrideUrlLoading(web, "jyjapp://copyText/YB20261217"));
		ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("YB20261217", clip.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("javascript:jyjapp.callbackMethod('copyText', {statusCode:1})", shadowOf(web).getLastLoadedUrl());

		assertTrue(client.shouldOverrideUrlLoading(web, "jyjapp://requestLoginInfo"));
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:jyjapp.setJYJLoginInfo({"));
		// The login info sent to the page must carry the signed-in user's id, 9207.
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"id\":\"9207\""));

		assertTrue(client.shouldOverrideUrlLoading(web, "jyjapp://appVersion"));
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:jyjapp.callbackFunction('appVersion',{statusCode:1,responseInfo:{"));

		assertTrue(client.shouldOverrideUrlLoading(web, "jyjapp://goJYJSimulateTrading"));
		assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("交易") != null
				&& main.getSupportFragmentManager().findFragmentByTag("交易").isVisible(), 5000));
		// An ordinary http address returns false, so the WebView loads it itself.
		assertFalse(client.shouldOverrideUrlLoading(web, "http://www.trade-host.example/yx/EA/introduction.html"));
	}

	// ---- helpers

	private EaFragment toEaTab() {
		// Tab 2 is the EA tab. The half-second idle lets its pager children attach and start
		// loading before callers look them up.
		main.switchToTab(2);
		assertTrue(waitFor(() -> find(main, EaFragment.class) != null && find(main, EaFragment.class).getView() != null, 5000));
		idle(500);
		return find(main, EaFragment.class);
	}

	/** The addresses of the in-app web pages open now. */
	private java.util.List<String> pages() {
		// Only fragments still added are counted, so pages that were removed drop out of the list.
		java.util.List<String> urls = new java.util.ArrayList<>();
		for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof AdvertisementFrag && f.isAdded())
				urls.add(f.getArguments().getString("article_url"));
		return urls;
	}

	/** An EA authority of the signed-in user (type 1 common, 2 supremacy), as the trade API answers them. */
	private static void authority(String type, String show, String text, String button, String buttonText) {
		JsonObject a = new JsonObject();
		a.addProperty("type", type);
		a.addProperty("show", show);
		a.addProperty("text", text);
		a.addProperty("button", button);
		a.addProperty("buttonText", buttonText);
		a.addProperty("suggest", "");
		a.addProperty("mobile", "13900009204");
		// The same record is queued twice, once for mobile 13900009204 and once for 13900009205.
		// deepCopy keeps the first entry's mobile intact when the copy's mobile is overwritten.
		StubServer.start().content().add("tdauthority", a);
		JsonObject b = a.deepCopy();
		b.addProperty("mobile", "13900009205");
		StubServer.start().content().add("tdauthority", b);
	}

	private static String rowText(ListView list, int i, int id) {
		// Index i counts post rows only, so the header count is added to reach the adapter
		// position.
		return text(list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list), id);
	}

	private static String text(View root, int id) {
		// A null root or a missing view gives null instead of throwing. This lets waitFor
		// conditions poll before the views exist.
		TextView v = root == null ? null : root.findViewById(id);
		return v == null ? null : v.getText().toString();
	}

	private static String day(int daysAgo) {
		// LocalDate.toString gives the yyyy-MM-dd form.
		return LocalDate.now().minusDays(daysAgo).toString();
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}
}
