/*
 * Covers the real-trade position tab: floating profit per row and in the header, full and partial
 * closes, and the check on lots an order already froze. Every test seeds the stand's store with a
 * position, logs in, and moves the pager to the position page. Closes are placed through the row
 * and the confirm dialog. Results are read both from the store's position, account and order
 * records and from rows rebuilt from the list adapter.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.AG;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.AU;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.TD_ACCOUNT;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.dialog;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.find;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.main;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.record;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.tap;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.text;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.newtranscationtd.page.dialog.ClosePositionDialog;
import com.bellalor.yubeitd.newtranscationtd.page.dialog.ClosePosititonUserableInsufficientDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The position tab: floating P/L of each position and of the account, close with confirm, the usable-lots check. */
@RunWith(RobolectricTestRunner.class)
public class PositionFragmentTest {

	/**
	 * 2 lots at 270 with 1000 g a lot and a 10 % deposit give 270 x 1000 x 2 x 0.1 = 54000, the
	 * longDeposit seeded.
	 */
	@Before
	public void setUp() {
		TradeStand.seed();
		// 2 lots of gold bought at 270 (deposit 10 %): at 280 each lot is 10 yuan/g x 1000 g up
		TradeStand.store.add("tdposition", Map.of("account", TD_ACCOUNT, "productCode", AU, "currentLongCount", 2,
				"currentShortCount", 0, "longPositionAvgPrice", 270, "longDeposit", 54000));
	}

	@After
	public void tearDown() {
		TradeStand.stop();
	}

	/**
	 * Logs in to the trade account and opens the position page. It waits until the first row shows
	 * a price starting with 2, which means the gold quote has reached the list.
	 */
	private static ListView positions() throws Exception {
		BusinessFragment home = TradeStand.loginTd();
		((ViewPager) home.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
		TradeStand.idle(500);
		ListView list = find(main(), PositionFragment.class).getView().findViewById(R.id.position_listview);
		assertTrue("position row", waitFor(() -> list.getAdapter().getCount() > 2 && text(row(list), R.id.tv_position_item_current_price_value).startsWith("2"), 10000));
		return list;
	}

	/** The first position row as the list builds it (header at 0). */
	private static View row(ListView list) {
		// With no view to reuse, the adapter builds the row from its current data, so the tests
		// call this again after each change instead of keeping an old row.
		return list.getAdapter().getView(1, null, list);
	}

	private static View header(ListView list) {
		return list.getAdapter().getView(0, null, list);
	}

	@Test
	public void showsFloatingProfitAndClosesTheLongAtTheBid() throws Exception {
		ListView list = positions();
		View row = row(list);
		assertEquals("2手", text(row, R.id.tv_position_item_count_value));
		// (280 - 270) x 1000 g x 2 lots = 20000, and 20000 / (270 x 1000 x 2 = 540000) = 3.70 %.
		assertEquals("+20000.00(+3.70%)", text(row, R.id.tv_position_item_profit_value));
		// With a single position, the header's account floating profit equals that row's.
		assertTrue(waitFor(() -> "+20000.00".equals(text(header(list), R.id.tv_number2)), 5000));
		// the exchange's money: 100000 cash less 54000 deposit is usable
		assertEquals("46000.00", text(header(list), R.id.tv_number3));

		// The bid is raised to the last price 280, so the quick close, a sell at the last price,
		// fills at once.
		TradeStand.requote(AU, 280, 280, 280.01);
		tap(row.findViewById(R.id.layout_position_item_fast_close));
		tap(dialog(main(), ClosePositionDialog.class).getView().findViewById(R.id.tv_ensure));
		assertTrue(waitFor(() -> record("tdposition", "productCode", AU).get("currentLongCount").getAsInt() == 0, 5000));
		// 20000 profit less the close fee 280 x 2 x 1000 x 0.0004 = 224
		assertEquals(119776.0, record("tdaccount", "account", TD_ACCOUNT).get("currentMoney").getAsDouble(), 0.001);
		// With no position left, the list gives way to its empty view.
		assertTrue(waitFor(() -> find(main(), PositionFragment.class).getView().findViewById(R.id.position_empty_view).getVisibility() == View.VISIBLE, 5000));
	}

	@Test
	public void closingPartOfAShortRefreshesTheRowTheHeaderAndTheAssetPage() throws Exception {
		// 6 lots of silver sold at 4100 (1 kg a lot, deposit 10 %); the ask is at the last price, so a close fills
		TradeStand.store.clear("tdposition");
		TradeStand.store.add("tdposition", Map.of("account", TD_ACCOUNT, "productCode", AG, "currentLongCount", 0,
				"currentShortCount", 6, "shortPositionAvgPrice", 4100, "shortDeposit", 2460));
		TradeStand.requote(AG, 4000, 3999, 4000);
		BusinessFragment home = TradeStand.loginTd();
		((ViewPager) home.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
		ListView list = find(main(), PositionFragment.class).getView().findViewById(R.id.position_listview);
		assertTrue(waitFor(() -> list.getAdapter().getCount() > 2 && "6手".equals(text(row(list), R.id.tv_position_item_count_value)), 10000));
		// Usable money is 100000 - 2460 = 97540.
		assertEquals("97540.00", text(header(list), R.id.tv_number3));

		// The arrow opens the row's close panel, so the row is rebuilt before its buttons are
		// tapped.
		tap(row(list).findViewById(R.id.layout_position_item_close_arrow));
		View row = row(list);
		// One third of 6 lots closes 2.
		tap(row.findViewById(R.id.tv_position_item_close_limit_one_third));
		tap(row.findViewById(R.id.tv_position_item_close));
		tap(dialog(main(), ClosePositionDialog.class).getView().findViewById(R.id.tv_ensure));
		assertTrue(waitFor(() -> record("tdposition", "productCode", AG).get("currentShortCount").getAsInt() == 4, 5000));
		// 100 yuan a kg on 2 kg less the close fee 4000 x 2 x 0.0004 = 3.20; 4 lots keep 1640 deposit
		assertTrue(waitFor(() -> "4手".equals(text(row(list), R.id.tv_position_item_count_value)), 5000));
		// 100000 + (4100 - 4000) x 2 - 3.20 = 100196.80 in total money.
		assertTrue(waitFor(() -> "100196.80".equals(text(header(list), R.id.tv_number1)), 5000));
		// 100196.80 less the 1640 deposit of the 4 remaining lots is 98556.80.
		assertEquals("98556.80", text(header(list), R.id.tv_number3));
		tap(header(list).findViewById(R.id.real_trade_position_asset_entrance));
		assertTrue(waitFor(() -> find(main(), TransPropertyDatailFragment.class) != null && find(main(), TransPropertyDatailFragment.class).isVisible(), 5000));
		// The asset page shows the same total as the header's first number.
		assertEquals("100196.80元", text(find(main(), TransPropertyDatailFragment.class).getView(), R.id.property_detail_current_money_value));
	}

	@Test
	public void closingLotsAlreadyFrozenByAnOpenCloseOrderShowsTheInsufficientDialog() throws Exception {
		ListView list = positions();
		View row = row(list);
		// the bid is below the last price: the quick close (a sell at the last price) rests and freezes both lots
		tap(row.findViewById(R.id.layout_position_item_fast_close));
		tap(dialog(main(), ClosePositionDialog.class).getView().findViewById(R.id.tv_ensure));
		// The first close order stays in the store unfilled, so its 2 lots count as frozen.
		assertTrue(waitFor(() -> record("tdorder", "tradeType", "4043") != null, 5000));
		assertEquals("o", record("tdorder", "tradeType", "4043").get("status").getAsString());

		tap(row(list).findViewById(R.id.layout_position_item_fast_close));
		tap(dialog(main(), ClosePositionDialog.class).getView().findViewById(R.id.tv_ensure));
		// The second close asks for the same lots, so the app shows the insufficient dialog
		// instead of sending an order.
		assertTrue(dialog(main(), ClosePosititonUserableInsufficientDialog.class).getDialog().isShowing());
		// The store still holds one order of this kind, so nothing was sent for the second close.
		assertEquals(1, TradeStand.store.find("tdorder", r -> "4043".equals(r.get("tradeType").getAsString())).size());
	}
}
