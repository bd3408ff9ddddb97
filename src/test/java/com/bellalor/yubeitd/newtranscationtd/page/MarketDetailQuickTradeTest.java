/*
 * Drives the app from the market tab's favourite grid into the gold contract detail, then places a
 * quick market buy and a quick market sell on the bank account held in the TradeStand store. Setup
 * must come before start: seed the accounts, set the money, then quote and favourite gold. Each
 * step is checked in the store's order records or in the latest dialog. The money helper rewrites
 * the account record between orders, so the same screen meets first an affordable order and then a
 * refused one.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.OPEN_ID;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.dialog;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.find;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.record;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.tap;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.ForeExchgeDetailFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.market.page.MarketFreeFrag;
import com.bellalor.yubeitd.market.page.MarketTests;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.page.dialog.OpenPositionDialog;
import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The contract detail's quick trade on the Spdb account: market buy and sell, the success and failure dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = MarketTests.TALL)
public class MarketDetailQuickTradeTest {

	/**
	 * Stops the stand after every test so the next one starts from a fresh app.
	 */
	@After
	public void tearDown() {
		TradeStand.stop();
	}

	@Test
	public void marketOrdersFromTheContractDetailReachTheSpdbAccount() throws Exception {
		MarketTests.goldAndSilverTicks(MarketTests.quotes());
		TradeStand.seed();
		TradeStand.seedSpdb();
		money(100000); // a lot costs 382.00 x 1000 x (0.1 + 0.0005): at most 2 lots
		TradeStand.store.clear("tdquote"); // the exchange quotes gold as the quote socket does
		TradeStand.quote(TradeStand.AU, 382, 381.99, 382, 420, 340);
		TradeStand.store.clear("property");
		// With the favourite table cleared, this one row makes gold the only favourite, so it is
		// the grid's first cell that gets clicked.
		TradeStand.store.add("property", Map.of("userid", "7", "property_name", "FavoriteCode_TD", "property_value", "SGE@Au(T+D)"));
		MainActivity main = TradeStand.start();
		main.switchToTab(1);
		TradeStand.idle(500);
		GridView free = find(main, MarketFreeFrag.class).getView().findViewById(R.id.market_free_grid);
		// The failure message lists the grid's texts, so a missing price shows what the grid held
		// instead.
		assertTrue(String.valueOf(MarketTests.texts(free)), waitFor(() -> MarketTests.texts(free).contains("382.00"), 5000));
		free.getChildAt(0).findViewById(R.id.rl_home_fore_grid_item).performClick();
		TradeStand.idle(500);
		ForeExchgeDetailFragment detail = find(main, ForeExchgeDetailFragment.class);
		View buy = detail.getView().findViewById(R.id.market_detail_quick_trade_buy);
		assertTrue(waitFor(() -> buy.isShown(), 5000));

		tap(buy); // the first tap fetches the user's trade accounts
		// The second tap only opens the quick trade window once this account body has arrived.
		assertTrue(waitFor(() -> TranscationAccountManeger.getInstance().getUserTradeAccountBody() != null, 5000));
		tap(buy);
		// The quick trade window's views are private fields of the detail fragment; the ensure
		// field turning non-null means the window was built.
		assertTrue(waitFor(() -> ReflectionHelpers.getField(detail, "mQuickTradeWindowEnsure") != null, 5000));
		TextView ensure = ReflectionHelpers.getField(detail, "mQuickTradeWindowEnsure");
		assertEquals("买入", ensure.getText().toString());
		// One lot costs 382 x 1000 x 0.1005 = 38391, and 100000 / 38391 = 2.6, so the label offers
		// 2 lots.
		assertEquals("最大可买2手", ((TextView) ReflectionHelpers.getField(detail, "mQuickTradeWindowMaxCount")).getText().toString());
		tap(ensure);
		// The window's button only opens the confirm dialog; the order is sent from that dialog's
		// ensure button.
		tap(dialog(main, OpenPositionDialog.class).getView().findViewById(R.id.tv_ensure));
		// An order record under the bank's open id shows the request reached the bank side of the
		// store.
		assertTrue(waitFor(() -> record("spdborder", "openId", OPEN_ID) != null, 5000));
		JsonObject order = record("spdborder", "openId", OPEN_ID);
		assertEquals("Au(T+D)", order.get("productCode").getAsString());
		assertTrue(waitFor(() -> shown("委托成功，是否前往委托记录"), 5000));
		// Dismisses the success dialog so the next check does not find it as the latest dialog.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));

		// the exchange refuses a sell the app still thinks affordable: the failure dialog
		money(0);
		tap(detail.getView().findViewById(R.id.market_detail_quick_trade_sell));
		assertTrue(waitFor(() -> ReflectionHelpers.getField(detail, "mQuickTradeWindowEnsure") != null, 5000));
		tap(ReflectionHelpers.getField(detail, "mQuickTradeWindowEnsure"));
		tap(dialog(main, OpenPositionDialog.class).getView().findViewById(R.id.tv_ensure));
		assertTrue(waitFor(() -> shown("委托超时，请检查网络环境"), 5000));
	}

	/**
	 * Reads the bank account record, sets its currentMoney, then empties the table and adds the
	 * record back, so the table ends up holding this one record.
	 */
	private static void money(double amount) {
		JsonObject account = record("spdbaccount", "openId", OPEN_ID);
		account.addProperty("currentMoney", amount);
		TradeStand.store.clear("spdbaccount");
		TradeStand.store.add("spdbaccount", account);
	}

	/**
	 * Only the most recent dialog is checked; it must be showing, and the message is searched
	 * among all texts of its window.
	 */
	private static boolean shown(String message) {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() && MarketTests.texts(d.getWindow().getDecorView()).contains(message);
	}
}
