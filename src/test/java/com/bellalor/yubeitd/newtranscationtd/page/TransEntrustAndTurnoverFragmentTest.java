/*
 * Tests the order and fill history screen reached from the position tab's footer rows. setUp()
 * seeds the exchange and adds one closed gold buy order for each day from 1 to 12 March 2024,
 * priced at 270 plus the day, with fills only for days 1 to 3. This makes the order history span
 * two pages of 10 while the fill history holds three records. openHistory() logs in when needed,
 * switches the trading home to the position tab, taps a footer row and waits for the history
 * fragment. The tests read their results from TranscationDataManeger and from bound rows.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.AU;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.TD_ACCOUNT;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.dialog;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.find;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.main;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.tap;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.text;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.page.dialog.OpenPositionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** History of orders and fills, opened from the position tab's footer, one page of 10 at a time. */
@RunWith(RobolectricTestRunner.class)
public class TransEntrustAndTurnoverFragmentTest {

	@Before
	public void setUp() {
		TradeStand.seed();
		// Day 5 gives the date 20240305 and order H5 at price 275. Each fill reuses its order's
		// number, takes finishNo FH plus the day, and writes the time with colons.
		for (int day = 1; day <= 12; day++) {
			String date = String.format("202403%02d", day);
			TradeStand.store.add("tdorder", Map.ofEntries(Map.entry("account", TD_ACCOUNT), Map.entry("orderNo", "H" + day),
					Map.entry("productCode", AU), Map.entry("price", 270 + day), Map.entry("count", 1), Map.entry("remainCount", 0),
					Map.entry("direction", "b"), Map.entry("offsetFlag", "0"), Map.entry("tradeType", "4041"), Map.entry("status", "c"),
					Map.entry("tradeDate", date), Map.entry("tradeTime", "101500")));
			if (day <= 3)
				TradeStand.store.add("tdfill", Map.ofEntries(Map.entry("account", TD_ACCOUNT), Map.entry("orderNo", "H" + day),
						Map.entry("finishNo", "FH" + day), Map.entry("productCode", AU), Map.entry("price", 270 + day), Map.entry("count", 1),
						Map.entry("direction", "b"), Map.entry("offsetFlag", "0"), Map.entry("tradeType", "4041"), Map.entry("tradeDate", date),
						Map.entry("tradeTime", "10:15:00")));
		}
	}

	@After
	public void tearDown() {
		TradeStand.stop();
	}

	/**
	 * Starts from scratch through loginTd() and then opens the history.
	 */
	private static void openHistory(int footerRow) throws Exception {
		openHistory(TradeStand.loginTd(), footerRow);
	}

	private static void openHistory(BusinessFragment home, int footerRow) {
		((ViewPager) home.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
		TradeStand.idle(500);
		ListView positions = find(main(), PositionFragment.class).getView().findViewById(R.id.position_listview);
		// Binds a fresh view for the adapter's last item, which holds the footer rows, and taps
		// the requested row in it; this view is never attached to the list.
		tap(positions.getAdapter().getView(positions.getAdapter().getCount() - 1, null, positions).findViewById(footerRow));
		assertTrue(waitFor(() -> find(main(), TransEntrustAndTurnoverFragment.class) != null
				&& find(main(), TransEntrustAndTurnoverFragment.class).isVisible(), 5000));
	}

	@Test
	public void orderHistoryLoadsTenAndThenTheNextPage() throws Exception {
		openHistory(R.id.rl_trust_history);
		EntrustHistoryFragment history = find(main(), EntrustHistoryFragment.class);
		// Twelve seeded orders at 10 a page: the first load holds 10 and reports 2 pages.
		assertTrue(waitFor(() -> TranscationDataManeger.getInstance().getHistoryCommissionList().size() == 10, 8000));
		assertEquals(2, TranscationDataManeger.getInstance().getHistoryCommissionPage().getTotalPage());
		ListView list = history.getView().findViewById(R.id.entrust_history_droprefreshListView);
		assertTrue(list.getAdapter().getCount() >= 10);

		// Calls the load-more hook directly instead of scrolling.
		history.onLoadMore();
		// The second page appends the remaining 2 orders, 12 in all, and the page number becomes
		// 2.
		assertTrue(waitFor(() -> TranscationDataManeger.getInstance().getHistoryCommissionList().size() == 12, 8000));
		assertEquals(2, TranscationDataManeger.getInstance().getHistoryCommissionPage().getPageNumber());
		// newest first: the 12th of March leads
		assertEquals("H12", TranscationDataManeger.getInstance().getHistoryCommissionList().get(0).getOrderNo());
	}

	@Test
	public void fillHistoryListsTheFills() throws Exception {
		openHistory(R.id.rl_turnover_history);
		assertTrue(waitFor(() -> find(main(), TurnoverHistoryFragment.class) != null
				&& TranscationDataManeger.getInstance().getHistoryFinishList().size() == 3, 8000));
		// Fills are listed newest first, so H3 from 3 March leads the three.
		assertEquals("H3", TranscationDataManeger.getInstance().getHistoryFinishList().get(0).getOrderNo());
	}

	/** A row of the list as its adapter binds it (the list lays out only the rows its height shows). */
	@SuppressWarnings("unchecked")
	private static View row(RecyclerView list, int position) {
		// The returned view belongs to a new holder and is not attached to the list.
		RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
		RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
		adapter.bindViewHolder(holder, position);
		return holder.itemView;
	}

	@Test
	public void fillsTheExchangeMakesShowTheirFeeTodayAndInTheHistory() throws Exception {
		BusinessFragment home = TradeStand.loginTd();
		View header = find(main(), TransactionFragment.class).getView().findViewById(R.id.header_layout);
		for (int lots = 1; lots <= 2; lots++) { // 280.00 x 1000 g x lots, 0.04 % open fee
			// The second pass taps the lots stepper's fifth child, which raises the lots from 1 to
			// 2.
			if (lots == 2)
				tap(((ViewGroup) ((ViewGroup) header.findViewById(R.id.number)).getChildAt(0)).getChildAt(4));
			tap(header.findViewById(R.id.btn_buy));
			tap(dialog(main(), OpenPositionDialog.class).getView().findViewById(R.id.tv_ensure));
			// Three seeded fills plus one fill per confirmed order.
			int fills = 3 + lots;
			assertTrue(waitFor(() -> TradeStand.records("tdfill").size() == fills, 5000));
		}
		ViewPager tabs = find(main(), TransactionFragment.class).getView().findViewById(R.id.id_stickynavlayout_viewpager);
		tabs.setCurrentItem(1);
		RecyclerView today = find(main(), TurnoverFragment.class).getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
		// Only the two new fills show in today's list; the March fills are absent.
		assertTrue(waitFor(() -> today.getAdapter() != null && today.getAdapter().getItemCount() == 2, 8000));
		// Newest first: 2 lots give 280 x 1000 x 2 x 0.0004 = 224.00, and the single lot gives
		// 112.00.
		assertEquals("224.00", text(row(today, 0), R.id.tv_finish_order_item_fare_value));
		assertEquals("112.00", text(row(today, 1), R.id.tv_finish_order_item_fare_value));

		// Opens the fill history from the same home without logging in again.
		openHistory(home, R.id.rl_turnover_history);
		ListView history = find(main(), TurnoverHistoryFragment.class).getView().findViewById(R.id.turnover_history_dlv);
		// Expects at least the 3 seeded fills plus the 2 new ones, with the new ones first after
		// the headers.
		assertTrue(waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() >= 5, 8000));
		int first = history.getHeaderViewsCount();
		assertEquals("224.00", text(history.getAdapter().getView(first, null, history), R.id.tv_finish_order_item_fare_value));
		assertEquals("112.00", text(history.getAdapter().getView(first + 1, null, history), R.id.tv_finish_order_item_fare_value));
	}

	@Test
	public void theHistoryScreenOpensOnTheTabItIsGiven() throws Exception {
		TradeStand.loginTd();
		// nothing in the app starts TransEntrustAndTurnoverActivity (the position tab opens the fragment)
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransEntrustAndTurnoverActivity.class).putExtra("position", 1);
		// The extra position 1 selects the fill tab, and its load brings in the 3 seeded fills.
		TransEntrustAndTurnoverActivity history = Robolectric.buildActivity(TransEntrustAndTurnoverActivity.class, intent).setup().get();
		assertEquals(1, ((ViewPager) history.findViewById(R.id.entrust_and_turnover_viewpager)).getCurrentItem());
		assertTrue(waitFor(() -> TranscationDataManeger.getInstance().getHistoryFinishList().size() == 3, 8000));
	}
}
