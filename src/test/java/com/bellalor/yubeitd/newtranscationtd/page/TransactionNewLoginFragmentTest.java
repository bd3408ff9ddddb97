/*
 * Drives the trade tab of the Robolectric-run app against TradeStand's stored records, and checks
 * what a TD login or a failed one does to the stored account and to TranscationAccountManeger.
 * Each test starts from TradeStand.seed() and ends with TradeStand.stop(). Tests that need other
 * data clear or refill store kinds before TradeStand.start() brings the app up. The opening-hours
 * test moves the JVM default time zone through localHour, so the zone saved at construction is put
 * back after every test.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.find;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.main;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.record;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.tap;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.text;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.AdvertisementFrag;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

/** Trade tab after sign-in: choose the channel and log in to the TD account; without any account, the Spdb opening. */
@RunWith(RobolectricTestRunner.class)
public class TransactionNewLoginFragmentTest {

	/**
	 * Captured when JUnit creates the test instance, before any test body runs, so tearDown can
	 * undo localHour's change to the process-wide default zone.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void setUp() {
		TradeStand.seed();
	}

	@After
	public void tearDown() {
		TradeStand.stop();
		// TimeZone.setDefault affects the whole JVM, so without this a shifted zone would stay in
		// force for later tests run in the same process.
		TimeZone.setDefault(zone);
	}

	@Test
	public void tdAccountLogsInFromTheTradeTabAndOpensTheTradingHome() throws Exception {
		// loginTd returns the business page reached after the login; a non-null page is the first
		// sign the login went through.
		BusinessFragment home = TradeStand.loginTd();
		assertNotNull(home);
		JsonObject account = record("tdaccount", "account", TradeStand.TD_ACCOUNT);
		// The session id written to the stored account record must be the one the manager kept
		// from the login answer.
		assertEquals(account.get("sessionId").getAsString(), TranscationAccountManeger.getInstance().getmLoginBody().getSessionId());
		// After a successful TD login the manager reports trade account 2, while the
		// wrong-password case below expects 0.
		assertEquals(2, TranscationAccountManeger.getInstance().getCurrentTradeAccount());
	}

	@Test
	public void wrongPasswordShowsTheExchangesAnswerAndStaysOnTheLogin() throws Exception {
		TradeStand.tradeTab(TradeStand.start());
		TransactionNewLoginFragment login = find(main(), TransactionNewLoginFragment.class);
		// The account field is filled asynchronously, so the test waits for TD_ACCOUNT to appear
		// before typing the password.
		assertTrue(waitFor(() -> TradeStand.TD_ACCOUNT.equals(text(login.getView(), R.id.transaction_new_login_trade_code_value)), 5000));
		TradeStand.idle(1000);
		((EditText) login.getView().findViewById(R.id.transaction_new_login_trade_password_value)).setText("999999");
		tap(login.getView().findViewById(R.id.transaction_new_login_button));
		// A wrong password must bring the exchange's error text up as a toast; up to 8 s are
		// allowed for the round trip.
		assertTrue(waitFor(() -> "交易账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 8000));
		assertEquals(0, TranscationAccountManeger.getInstance().getCurrentTradeAccount());
		// No sessionId was written to the stored account record, so the failed attempt left no
		// session behind.
		assertFalse(record("tdaccount", "account", TradeStand.TD_ACCOUNT).has("sessionId"));
	}

	/** The Spdb opening is offered except from 16:00 to 20:00 (the device's local time). */
	@Test
	public void withoutAnAccountTheSpdbOpeningPageOpensOutsideTheBanksClosedHours() throws Exception {
		// With the tdtradeaccount records removed there is no account to log into, so the button
		// turns into the open-account one and the password row is hidden.
		TradeStand.store.clear("tdtradeaccount");
		TradeStand.tradeTab(TradeStand.start());
		TransactionNewLoginFragment login = find(main(), TransactionNewLoginFragment.class);
		assertTrue(waitFor(() -> "立即开户".equals(text(login.getView(), R.id.transaction_new_login_button)), 5000));
		assertEquals(View.GONE, login.getView().findViewById(R.id.transaction_new_login_trade_password_layout).getVisibility());

		// Hour 17 lies inside the closed window, so the tap only raises a dialog and the
		// open-account page must not become visible.
		localHour(17);
		tap(login.getView().findViewById(R.id.transaction_new_login_button));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(find(main(), AdvertisementFrag.class) == null || !find(main(), AdvertisementFrag.class).isVisible());
		// Dismissed so that the next tap is not judged against the same dialog.
		ShadowDialog.getLatestDialog().dismiss();

		// Hour 10 is outside the window, so the same tap now opens the open-account web page.
		localHour(10);
		tap(login.getView().findViewById(R.id.transaction_new_login_button));
		assertTrue(waitFor(() -> find(main(), AdvertisementFrag.class) != null && find(main(), AdvertisementFrag.class).isVisible(), 5000));
		assertEquals("http://trade.tdapp.example/pf/open.html", TradeStand.webUrl(find(main(), AdvertisementFrag.class)));
	}

	/** The trade records of the start command's seed alone (stubs/server/seed.json): no trade account for the user. */
	@Test
	public void onTheStartSeedTheTradeTabOffersTheSpdbOpening() throws Exception {
		// The seed file path comes from the stub.seed system property, which the build has to set
		// for this test to run.
		JsonObject seed = JsonParser.parseString(Files.readString(Path.of(System.getProperty("stub.seed")))).getAsJsonObject();
		// Every kind in KINDS is emptied first, so a kind the seed file lacks stays empty rather
		// than keeping the records TradeStand.seed() put there.
		for (String kind : TradeStand.KINDS) {
			TradeStand.store.clear(kind);
			if (seed.has(kind))
				for (JsonElement r : seed.getAsJsonArray(kind))
					TradeStand.store.add(kind, r.getAsJsonObject());
		}
		TradeStand.tradeTab(TradeStand.start());
		TransactionNewLoginFragment login = find(main(), TransactionNewLoginFragment.class);
		assertTrue(waitFor(() -> "立即开户".equals(text(login.getView(), R.id.transaction_new_login_button)), 5000));
		// The channel row must name the bank whose opening the button leads to.
		assertEquals("浦发银行", text(login.getView(), R.id.transaction_new_login_open_channel_value));
	}

	/** A default time zone in which it is now the given hour. */
	private static void localHour(int hour) {
		// Offset that turns the current UTC hour into the wanted one, e.g. wanting 10 while it is
		// 23 UTC gives -13.
		int offset = hour - ZonedDateTime.now(ZoneOffset.UTC).getHour();
		// Folds the offset into GMT-12..GMT+14: -13 becomes +11 (23 + 11 = 34, hour 10 of the next
		// day), and wanting 17 at 1 UTC turns 16 into -8 (hour 17 of the day before).
		offset = offset < -12 ? offset + 24 : offset > 14 ? offset - 24 : offset;
		// %+d always prints the sign, giving ids such as GMT+11, GMT-8 or GMT+0 that
		// TimeZone.getTimeZone reads as fixed offsets.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
	}
}
