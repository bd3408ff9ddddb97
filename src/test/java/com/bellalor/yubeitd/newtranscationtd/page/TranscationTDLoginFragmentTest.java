/*
 * Walks from the EA tab, through an EAFrag shown on top of it, to the TD login page. It then
 * checks that logging in there leaves the session of the stored TD account in
 * TranscationAccountManeger. The same trade-fund link is fired twice. The first call only has to
 * complete the user query. The second, made once the query answer is held, must show
 * TranscationTDLoginFragment.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.TD_ACCOUNT;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.TD_PASSWORD;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.find;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.main;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.record;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.tap;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.ea.page.EAFrag;
import com.bellalor.yubeitd.ea.page.EaFragment;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.util.ScreenManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The TD login page, which the older EA page's trading-fund link opens once the user query has answered. */
@RunWith(RobolectricTestRunner.class)
public class TranscationTDLoginFragmentTest {

	/**
	 * The test calls TradeStand.seed() itself, so only the shutdown is shared.
	 */
	@After
	public void tearDown() {
		TradeStand.stop();
	}

	@Test
	public void theOlderEaPagesTradingFundLinkLogsInOnTheTdLoginPage() throws Exception {
		TradeStand.seed();
		TradeStand.tradeTab(TradeStand.start());
		// Tab index 2 is where the test expects EaFragment to appear.
		main().switchToTab(2);
		assertTrue(waitFor(() -> find(main(), EaFragment.class) != null && find(main(), EaFragment.class).getView() != null, 5000));
		// nothing in the app opens EAFrag (the EA tab is EaFragment): it is shown over the EA tab as a page would be
		EAFrag h5 = new EAFrag();
		ScreenManager.get().toTargetPage(main(), R.id.realtabcontent, find(main(), EaFragment.class), h5);
		assertTrue(waitFor(() -> h5.getView() != null, 5000));
		WebView web = h5.getView().findViewById(R.id.ea_webView);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// The link is handed straight to the WebView's client, as a navigation from the loaded
		// page would be, without any page being fetched.
		client.shouldOverrideUrlLoading(web, "jyjapp://goJYJTradingFund");
		assertTrue(waitFor(() -> TranscationAccountManeger.getInstance().getmUserQueryBody() != null, 8000));
		TradeStand.idle(500);
		// Leaves whatever the first link opened, going back to the EAFrag before the link is fired
		// again.
		main().goBack();
		TradeStand.idle(500);

		client.shouldOverrideUrlLoading(web, "jyjapp://goJYJTradingFund");
		assertTrue(waitFor(() -> find(main(), TranscationTDLoginFragment.class) != null
				&& find(main(), TranscationTDLoginFragment.class).isVisible(), 5000));
		TranscationTDLoginFragment login = find(main(), TranscationTDLoginFragment.class);
		// The login page fills the account field with the stored TD account by itself; only the
		// password has to be typed.
		assertEquals(TD_ACCOUNT, ((EditText) login.getView().findViewById(R.id.et_transaction_code)).getText().toString());
		((EditText) login.getView().findViewById(R.id.et_transaction_password)).setText(TD_PASSWORD);
		tap(login.getView().findViewById(R.id.rl_transaction_login_bg));
		// The login page dropping out of view marks the end of the login; the session comparison
		// below then confirms it succeeded.
		assertTrue(waitFor(() -> !login.isVisible(), 8000));
		assertEquals(record("tdaccount", "account", TD_ACCOUNT).get("sessionId").getAsString(),
				TranscationAccountManeger.getInstance().getmLoginBody().getSessionId());
	}
}
