/*
 * Tests order entry on the TD trading home against the stub exchange. Each test seeds the exchange
 * in setUp(), may adjust records before or after loginTd(), and then drives the
 * TransactionFragment header: quote levels, the product picker, the lots and price steppers, the
 * buy and sell buttons and the OpenPositionDialog confirm. Results are checked in the exchange's
 * order, fill and position records, in toasts, and in the today's orders and fills lists under the
 * home's sticky pager. header() and level() look the views up again on each call, so they follow
 * the current fragment instance.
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

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.page.dialog.CancelOrderDialog;
import com.bellalor.yubeitd.newtranscationtd.page.dialog.OpenPositionDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Order entry on the TD trading home: quote, product picker, steppers, open with confirm, today's orders, cancel, fills. */
@RunWith(RobolectricTestRunner.class)
public class TransactionFragmentTest {

	@Before
	public void setUp() {
		TradeStand.seed();
	}

	@After
	public void tearDown() {
		TradeStand.stop();
	}

	private static View header() {
		TransactionFragment t = find(main(), TransactionFragment.class);
		return t.getView().findViewById(R.id.header_layout);
	}

	/**
	 * Each quote level row shows its price in the child tv_center.
	 */
	private static String level(int id) {
		return text(header().findViewById(id), R.id.tv_center);
	}

	@Test
	public void opensLongFromTheFiveLevelQuoteWithTheLotsStepperAndConfirm() throws Exception {
		TradeStand.loginTd();
		// This wait's result is not asserted; the assertion below gives the failure message.
		waitFor(() -> "280.00".equals(level(R.id.transcation_five_level_sell_1)), 5000);
		assertEquals("280.00", level(R.id.transcation_five_level_sell_1));
		// The seeded gold quote: ask 280, bid 279.99.
		assertEquals("279.99", level(R.id.transcation_five_level_buy_1));
		// usable 100000 / (280 x 1000 g x (10 % deposit + 0.04 % fee) = 28112 a lot) = 3 lots
		assertTrue(waitFor(() -> "最大可交易量是: 3 手".equals(text(header(), R.id.tv_tradable_maxvalue)), 5000));
		ViewGroup lots = (ViewGroup) ((ViewGroup) header().findViewById(R.id.number)).getChildAt(0);
		// The stepper's fifth child raises the lots from 1 to 2; its third child is the lots
		// field.
		tap(lots.getChildAt(4));
		assertEquals("2", ((android.widget.EditText) lots.getChildAt(2)).getText().toString());

		tap(header().findViewById(R.id.btn_buy));
		OpenPositionDialog confirm = dialog(main(), OpenPositionDialog.class);
		tap(confirm.getView().findViewById(R.id.tv_ensure));

		// Finds the order by its trade type; its status, its lot count and the gold position's
		// long count must all match the 2 lots.
		assertTrue(waitFor(() -> record("tdorder", "tradeType", "4041") != null, 5000));
		JsonObject order = record("tdorder", "tradeType", "4041");
		assertEquals("c", order.get("status").getAsString());
		assertEquals(2, order.get("count").getAsInt());
		assertEquals(2, record("tdposition", "productCode", AU).get("currentLongCount").getAsInt());
	}

	@Test
	public void productPickerSwitchesTheQuotedProduct() throws Exception {
		TradeStand.loginTd();
		tap(header().findViewById(R.id.tv_gotd));
		GotdDialogFragment picker = dialog(main(), GotdDialogFragment.class);
		ListView list = picker.getView().findViewById(R.id.lv_product_select);
		// Finds silver's row in whichever of the first two rows it sits, so the picker's order
		// does not matter.
		int ag = "白银T+D".equals(list.getAdapter().getItem(0)) ? 0 : 1;
		list.performItemClick(list.getAdapter().getView(ag, null, list), ag, ag);
		// Silver's seeded ask, 4001, must appear as the first sell level.
		waitFor(() -> AG.equals(AppConstant.CURRENT_PRODUCTCODE) && "4001.00".equals(level(R.id.transcation_five_level_sell_1)), 8000);
		assertEquals(AG, AppConstant.CURRENT_PRODUCTCODE);
		assertEquals("4001.00", level(R.id.transcation_five_level_sell_1));
	}

	@Test
	public void shortOrderBelowTheBidRestsInTodaysOrdersAndIsCancelled() throws Exception {
		TradeStand.loginTd();
		// Widens gold's quote to bid 279.9 and ask 280.01, then idles before selling so the home
		// has time to show the new quote.
		TradeStand.requote(AU, 280, 279.9, 280.01);
		TradeStand.idle(1500);
		tap(header().findViewById(R.id.btn_sell));
		tap(dialog(main(), OpenPositionDialog.class).getView().findViewById(R.id.tv_ensure));
		assertTrue(waitFor(() -> record("tdorder", "tradeType", "4042") != null, 5000));
		// The sell order is stored with status o, which the row shows as 已报入.
		assertEquals("o", record("tdorder", "tradeType", "4042").get("status").getAsString());

		EntrustFragment entrust = find(main(), EntrustFragment.class);
		RecyclerView rows = entrust.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
		assertTrue(waitFor(() -> rows.getChildCount() > 0 && "已报入".equals(text(rows.getChildAt(0), R.id.trade_commission_item_status)), 8000));
		// The cancel button sits inside a list row, so it receives a real touch instead of
		// performClick.
		TradeStand.tapInList(rows, rows.getChildAt(0).findViewById(R.id.trade_commission_item_cancel));
		tap(dialog(main(), CancelOrderDialog.class).getView().findViewById(R.id.tv_ensure));
		// The exchange record turns to status d, and the row's status text follows.
		assertTrue(waitFor(() -> "d".equals(record("tdorder", "tradeType", "4042").get("status").getAsString()), 5000));
		assertTrue(waitFor(() -> "已撤销".equals(text(rows.getChildAt(0), R.id.trade_commission_item_status)), 8000));
	}

	@Test
	public void fillsTabListsTheDaysTrade() throws Exception {
		TradeStand.loginTd();
		tap(header().findViewById(R.id.btn_buy));
		tap(dialog(main(), OpenPositionDialog.class).getView().findViewById(R.id.tv_ensure));
		assertTrue(waitFor(() -> record("tdfill", "tradeType", "4041") != null, 5000));
		TransactionFragment t = find(main(), TransactionFragment.class);
		((android.support.v4.view.ViewPager) t.getView().findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(1);
		TradeStand.idle(500);
		TurnoverFragment fills = find(main(), TurnoverFragment.class);
		RecyclerView rows = fills.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
		assertTrue(waitFor(() -> rows.getChildCount() > 0, 8000));
		// One lot bought at gold's 280 ask shows that price in the first fill row.
		assertEquals("280.00", text(rows.getChildAt(0), R.id.tv_finish_order_item_price_value));
		assertEquals("开多仓", text(rows.getChildAt(0), R.id.tv_finish_order_item_type));
	}

	@Test
	public void tradingStateBannerFollowsTheExchange() throws Exception {
		// State 0 is set before login, so the home starts with gold closed.
		TradeStand.tradeState(AU, "0");
		TradeStand.loginTd();
		assertTrue(waitFor(() -> header().findViewById(R.id.rl_noTrade).getVisibility() == View.VISIBLE, 5000));
		assertEquals(View.GONE, header().findViewById(R.id.rl_buy_sell).getVisibility());
		TradeStand.tradeState(AU, "5");
		// Advances the main looper by 61 seconds so that timed work posted for up to that long
		// runs.
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
		assertTrue(waitFor(() -> header().findViewById(R.id.rl_buy_sell).getVisibility() == View.VISIBLE, 5000));
		assertEquals(View.GONE, header().findViewById(R.id.rl_noTrade).getVisibility());
	}

	@Test
	public void limitPriceOffTheExchangeTickIsRefusedAndLotsAboveTheMaximumAreStopped() throws Exception {
		// the exchange quotes gold in steps of 0.05 while the app's price stepper moves 0.01
		java.util.List<JsonObject> products = TradeStand.records("tdproduct");
		// Rebuilds the products with gold's tick changed to 0.05 before login.
		TradeStand.store.clear("tdproduct");
		for (JsonObject p : products) {
			if (AU.equals(p.get("code").getAsString()))
				p.addProperty("tick", 0.05);
			TradeStand.store.add("tdproduct", p);
		}
		TradeStand.loginTd();
		tap(header().findViewById(R.id.tv_limit_price_tab));
		ViewGroup price = (ViewGroup) ((ViewGroup) header().findViewById(R.id.limit_price)).getChildAt(0);
		TradeStand.idle(1500);
		((android.widget.EditText) price.getChildAt(2)).setText("280.00");
		tap(price.getChildAt(4));
		assertEquals("280.01", ((android.widget.EditText) price.getChildAt(2)).getText().toString());
		tap(header().findViewById(R.id.btn_buy));
		tap(dialog(main(), OpenPositionDialog.class).getView().findViewById(R.id.tv_ensure));
		// The exchange's refusal arrives as a toast, and no order is stored.
		assertTrue(waitFor(() -> "委托价格超出涨跌停范围或不是最小变动价位的整数倍".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
		assertEquals(0, TradeStand.records("tdorder").size());

		ViewGroup lots = (ViewGroup) ((ViewGroup) header().findViewById(R.id.number)).getChildAt(0);
		((android.widget.EditText) lots.getChildAt(2)).setText("4");
		tap(header().findViewById(R.id.btn_buy));
		assertEquals("交易数量不能超过最大可交易量", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void todaysOrdersLoadTheNextPageAfterTheTradeHomeRefreshedThem() throws Exception {
		// Twelve open orders dated today in yyyyMMdd form, each with 1 lot remaining.
		String day = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
		for (int i = 1; i <= 12; i++)
			TradeStand.store.add("tdorder", Map.ofEntries(Map.entry("account", TD_ACCOUNT), Map.entry("orderNo", "T" + i),
					Map.entry("productCode", AU), Map.entry("price", 270), Map.entry("count", 1), Map.entry("remainCount", 1),
					Map.entry("direction", "b"), Map.entry("offsetFlag", "0"), Map.entry("tradeType", "4041"), Map.entry("status", "o"),
					Map.entry("tradeDate", day), Map.entry("tradeTime", "101500")));
		TradeStand.loginTd();
		// The home's first load holds 10 of the 12.
		assertTrue(waitFor(() -> TranscationDataManeger.getInstance().getCurrentCommissionOrderList().size() == 10, 8000));
		TradeStand.idle(1500);
		// the list's scroll to its end asks for more
		find(main(), EntrustFragment.class).onLoadMoreRequested();
		// The next page adds the last 2.
		assertTrue(waitFor(() -> TranscationDataManeger.getInstance().getCurrentCommissionOrderList().size() == 12, 8000));
		TradeStand.idle(1000);
		// Checked again after more idling, so a refresh in that second that reset the list would
		// fail the test.
		assertEquals(12, TranscationDataManeger.getInstance().getCurrentCommissionOrderList().size());
	}
}
