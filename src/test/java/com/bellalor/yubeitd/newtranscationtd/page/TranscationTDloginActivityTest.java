/*
 * Exercises the trade links that the trade-plan WebView of LiveFragment can pass to the app, and
 * follows each one to the screen it opens. link() reaches the live page from home at most once and
 * hands a URL to the WebView's client. nextActivity() polls Robolectric for a started activity.
 * Robolectric only records such starts, so the tests build the activity by hand from the recorded
 * Intent. Every test runs between TradeStand.seed() and TradeStand.stop(), and the no-account case
 * clears tdaccount first.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.TD_ACCOUNT;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.TD_PASSWORD;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.find;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.main;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.record;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.tap;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.waitFor;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.webUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.HomePageFragment;
import com.bellalor.yubeitd.activity.fragment.LiveFragment;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The trade links of the live page's trade plan (home -> 实盘直播): the user query leads to the trade login
 * (MainActivity.toTradeLogin, then TranscationTDloginActivity) or, without a TD account, to the pre-open page and the
 * open-account web page; the open-account link opens TranscationTDActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class TranscationTDloginActivityTest {

	@Before
	public void setUp() {
		TradeStand.seed();
	}

	@After
	public void tearDown() {
		TradeStand.stop();
	}

	/**
	 * Home -> live page; the trade plan page asks the app for a link, as its script does, through the client LiveFragment
	 * set on its WebView (which fetches nothing here).
	 */
	private static void link(String url) throws Exception {
		// The live page is opened only when it is not already present, so link can be called twice
		// in one test.
		if (find(main(), LiveFragment.class) == null) {
			HomePageFragment home = find(main(), HomePageFragment.class);
			tap(home.getView().findViewById(R.id.home_live));
			assertTrue(waitFor(() -> find(main(), LiveFragment.class) != null && find(main(), LiveFragment.class).getView() != null, 5000));
		}
		LiveFragment live = find(main(), LiveFragment.class);
		WebView plan = live.getView().findViewById(R.id.tradeplan_web);
		// The URL goes straight to the client's shouldOverrideUrlLoading, as a navigation
		// triggered by the plan page's script would.
		shadowOf(plan).getWebViewClient().shouldOverrideUrlLoading(plan, url);
		// A short idle lets the work started by the link run before the caller checks the outcome.
		TradeStand.idle(300);
	}

	private static Intent nextActivity() {
		Intent next = null;
		// Up to 50 rounds of 100 ms idling, about 5 s, stopping at the first started activity;
		// null comes back if none was started.
		for (int i = 0; i < 50 && next == null; i++) {
			TradeStand.idle(100);
			next = shadowOf(main()).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void tradingFundLinkQueriesTheUserThenLogsInOnTheTdLoginScreen() throws Exception {
		// the trade tab was seen once (it loads the exchange list the trade login shows), then back home
		TradeStand.tradeTab(TradeStand.start());
		((android.widget.TabHost) main().findViewById(android.R.id.tabhost)).setCurrentTab(0);
		TradeStand.idle(500);
		link("jyjapp://getTradingFund/");
		// first the user query: the account exists, so MainActivity.toTradeLogin shows the trade login
		assertTrue(waitFor(() -> find(main(), TransactionNewLoginFragment.class) != null
				&& find(main(), TransactionNewLoginFragment.class).isVisible(), 8000));
		// The user query has answered and its body is held by the manager before the link is fired
		// a second time.
		assertNotNull(TranscationAccountManeger.getInstance().getmUserQueryBody());
		// Backs out of the trade login so the second link starts again from the live page.
		main().goBack();
		TradeStand.idle(500);

		link("jyjapp://getTradingFund/");
		// With the query answer already held, the same link now starts TranscationTDloginActivity
		// instead of showing the tab's login.
		Intent next = nextActivity();
		assertEquals(TranscationTDloginActivity.class.getName(), next.getComponent().getClassName());
		// Built from the recorded Intent, so the activity receives the extras the app put there,
		// such as whatever fills the account field checked next.
		Activity login = Robolectric.buildActivity(TranscationTDloginActivity.class, next).setup().get();
		assertEquals(TD_ACCOUNT, ((EditText) login.findViewById(R.id.et_transaction_code)).getText().toString());
		((EditText) login.findViewById(R.id.et_transaction_password)).setText(TD_PASSWORD);
		tap(login.findViewById(R.id.rl_transaction_login_bg));
		// The login activity finishing marks a completed login; the session comparison then
		// confirms it.
		assertTrue(waitFor(login::isFinishing, 8000));
		assertEquals(record("tdaccount", "account", TD_ACCOUNT).get("sessionId").getAsString(),
				TranscationAccountManeger.getInstance().getmLoginBody().getSessionId());
	}

	@Test
	public void withoutATdAccountTheLinkLeadsToPreOpenAndTheOpenAccountPageWhichOffersRetryOnlyAfterAnError() throws Exception {
		// Removing the tdaccount records leaves the user without a TD account, which is what sends
		// the link to the pre-open page.
		TradeStand.store.clear("tdaccount");
		TradeStand.start();
		link("jyjapp://getTradingFund/");
		assertTrue(waitFor(() -> find(main(), PreOpenFragment.class) != null && find(main(), PreOpenFragment.class).isVisible(), 8000));
		tap(find(main(), PreOpenFragment.class).getView().findViewById(R.id.btn_trade_preopen));
		assertTrue(waitFor(() -> find(main(), TranscationWebFragment.class) != null && find(main(), TranscationWebFragment.class).isVisible(), 5000));
		// The pre-open page must give way to the web page rather than stay visible under it.
		assertFalse(find(main(), PreOpenFragment.class).isVisible());
		// The open-account URL ends with the channel read at run time from
		// JiaoYiJieApplication.mAppChannel, so the expectation is built the same way.
		assertEquals("http://m.tradesite.example/yx/verification/mobile/pcverification_mobile.html?agentCode=DEMO&advertCode=KH&channelCode="
				+ JiaoYiJieApplication.mAppChannel, webUrl(find(main(), TranscationWebFragment.class)));
		// the retry text shows only once a load has failed
		android.view.View page = find(main(), TranscationWebFragment.class).getView();
		android.view.View retry = page.findViewById(R.id.td_webview_reLoad_layout);
		assertFalse(retry.isShown());
		WebView web = page.findViewById(R.id.td_webview);
		// -2 is WebViewClient.ERROR_HOST_LOOKUP, and the failing URL passed in is the one the
		// WebView last loaded, as a real failed load would report.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", shadowOf(web).getLastLoadedUrl());
		assertTrue(retry.isShown());
	}

	@Test
	public void openAccountLinkOpensTheTradeWebActivity() throws Exception {
		TradeStand.start();
		link("jyjapp://goJYJOpenAccount");
		Intent next = nextActivity();
		assertEquals(TranscationTDActivity.class.getName(), next.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so the load it issues while
		// starting up is already recorded on the WebView.
		Activity web = Robolectric.buildActivity(TranscationTDActivity.class, next).setup().get();
		assertEquals("http://m.brokerage.example/yx/verification/mobile/pcverification_mobile.html?agentCode=YBHJ&advertCode=KH&channelCode="
				+ JiaoYiJieApplication.mAppChannel, shadowOf((WebView) web.findViewById(R.id.td_webview)).getLastLoadedUrl());
	}
}
