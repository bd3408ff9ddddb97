/*
 * One test of the Spdb gold account: it logs in through TradeStand, buys one lot from the order
 * form header at the 280.00 sell-1 price, switches the view pager to the positions page, and
 * quick-closes the row. setUp replaces the seeded spdbaccount record with a copy holding
 * currentMoney 100000, so the fee check starts from a known balance. Results are read from the
 * spdborder, spdbposition and spdbaccount records that TradeStand keeps.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.AU;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.OPEN_ID;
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
import com.bellalor.yubeitd.newtranscationtd.page.dialog.OpenPositionDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Trading on the Spdb gold account (account 1): open long from the order entry, the Spdb position list, close. */
@RunWith(RobolectricTestRunner.class)
public class SpdbPostionListAdapterTest {

	@Before
	public void setUp() {
		TradeStand.seed();
		TradeStand.seedSpdb();
		// The record is cleared and added back after the change, so spdbaccount holds exactly this
		// one account.
		JsonObject account = record("spdbaccount", "openId", OPEN_ID);
		account.addProperty("currentMoney", 100000);
		TradeStand.store.clear("spdbaccount");
		TradeStand.store.add("spdbaccount", account);
	}

	@After
	public void tearDown() {
		TradeStand.stop();
	}

	@Test
	public void opensLongOnTheSpdbAccountAndClosesItFromThePositions() throws Exception {
		BusinessFragment home = TradeStand.loginSpdb();
		View header = find(main(), TransactionFragment.class).getView().findViewById(R.id.header_layout);
		// Buying waits until the header's first sell level shows 280.00.
		assertTrue(waitFor(() -> "280.00".equals(text(header.findViewById(R.id.transcation_five_level_sell_1), R.id.tv_center)), 5000));
		tap(header.findViewById(R.id.btn_buy));
		tap(dialog(main(), OpenPositionDialog.class).getView().findViewById(R.id.tv_ensure));
		assertTrue(waitFor(() -> record("spdborder", "openId", OPEN_ID) != null, 5000));
		// The order record must reach status "5" after the open is confirmed.
		assertEquals("5", record("spdborder", "openId", OPEN_ID).get("status").getAsString());

		((ViewPager) home.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
		TradeStand.idle(500);
		ListView list = find(main(), PositionFragment.class).getView().findViewById(R.id.position_listview);
		// The adapter must hold more than two rows before row 1 is built and read.
		assertTrue(waitFor(() -> list.getAdapter().getCount() > 2, 8000));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("1手", text(row, R.id.tv_position_item_count_value));

		// The quote is set back to 280 before the close, so the round trip has no price profit and
		// only fees change the balance.
		TradeStand.requote(AU, 280, 280, 280.01);
		tap(row.findViewById(R.id.layout_position_item_fast_close));
		tap(dialog(main(), ClosePositionDialog.class).getView().findViewById(R.id.tv_ensure));
		assertTrue(waitFor(() -> "0".equals(record("spdbposition", "openId", OPEN_ID).get("currentLongCount").getAsString()), 5000));
		// fees 280 x 1000 x 0.0005 on the way in and out
		assertEquals(99720.0, record("spdbaccount", "openId", OPEN_ID).get("currentMoney").getAsDouble(), 0.001);
	}
}
