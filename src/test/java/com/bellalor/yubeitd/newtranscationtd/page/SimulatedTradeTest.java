/*
 * Robolectric tests that drive the simulated trade page of MainActivity against SimulatedApi and
 * StubServer. Most tests seed an account, with positions, waiting orders or both, through
 * SimulatedApi.exchange(), then start the app for that user id and reach SimulatedTradeFragment
 * through a home-page ad link. They then click views and dialogs, and poll with waitFor until page
 * text or StubServer records match. Records are looked up in the named collections simaccount,
 * simfill, simorder, simposition and simstop. Quotes for GOLD and SILVER come from SimTestSupport,
 * and tick pushes a new price that the page should show.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import static com.bellalor.yubeitd.newtranscationtd.page.SimTestSupport.GOLD;
import static com.bellalor.yubeitd.newtranscationtd.page.SimTestSupport.SILVER;
import static com.bellalor.yubeitd.newtranscationtd.page.SimTestSupport.find;
import static com.bellalor.yubeitd.newtranscationtd.page.SimTestSupport.idle;
import static com.bellalor.yubeitd.newtranscationtd.page.SimTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.HomePageFragment;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.view.TransactionValueModifierView;
import com.bellalor.yubeitd.stubserver.SimulatedApi;
import com.bellalor.yubeitd.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** Simulated trade from the trade tab's simulated page, against the simulated exchange and quote stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SimulatedTradeTest {

	/**
	 * Activity started by each test through SimTestSupport.start; toSimulatedPage and
	 * waitForFragment search its fragments, so start must run before either is called.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		// Runs before every test, so each test's SimulatedApi.exchange() seeds are made after it.
		SimTestSupport.exchange();
	}

	@After
	public void tearDown() {
		SimTestSupport.stop();
	}

	@Test
	public void opensAccountAndPicksMarket() {
		// No account is seeded for 9101, so the MK1 record awaited below can only come from the
		// page opening one on its own.
		main = SimTestSupport.start("9101");
		SimulatedTradeFragment page = toSimulatedPage();
		assertTrue("account opened", waitFor(() -> account("9101", "MK1") != null, 8000));
		assertTrue(waitFor(() -> "1000000.00".equals(text(page.getView(), R.id.simulated_trade_net_worth)), 5000));
		assertEquals("黄金模拟赛", text(page.getView(), R.id.simulated_trade_top_name));

		page.getView().findViewById(R.id.simulated_trade_top).performClick();
		// The click on the top bar opens the market selector; Robolectric's application shadow
		// returns it as the latest popup window.
		PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView markets = popup.getContentView().findViewById(R.id.simulated_selector_list);
		// Position 1 picks the second entry, whose account must then appear under MK2 with its own
		// name and net worth.
		markets.performItemClick(markets.getAdapter().getView(1, null, markets), 1, 1);
		assertTrue("second market's account", waitFor(() -> account("9101", "MK2") != null, 8000));
		assertEquals("白银模拟赛", text(page.getView(), R.id.simulated_trade_top_name));
		assertTrue(waitFor(() -> "500000.00".equals(text(page.getView(), R.id.simulated_trade_net_worth)), 5000));
	}

	@Test
	public void showsPositionsWithLiveQuotes() {
		// Long gold, 2 lots at 378.00, and short silver, 3 lots at 5300; both rows and the float
		// total below are derived from these.
		SimulatedApi.exchange().account("S9102", "9102", "MK1", 1000000, 1000000, 1, null, "模拟用户")
				.position("S9102", GOLD, "long", 2, 378.00, now()).position("S9102", SILVER, "short", 3, 5300, now());
		main = SimTestSupport.start("9102");
		SimulatedTradeFragment page = toSimulatedPage();
		// long gold: (381.5 - 378) * 1000 g * 2 lots; short silver: (5300 - 5210) * 1 kg * 3 lots
		assertTrue(waitFor(() -> rows(page) == 2 && "381.50".equals(rowText(page, 0, R.id.simulated_position_item_current_price_value)), 10000));
		// The percentage is profit over entry value: 7000 / (378 × 1000 × 2 = 756000) ≈ 0.926%,
		// shown as +0.93%.
		assertEquals("+7000.00(+0.93%)", rowText(page, 0, R.id.simulated_position_item_profit_value));
		assertEquals("2手", rowText(page, 0, R.id.simulated_position_item_count_value));
		// Silver works the same way: 270 / (5300 × 3 = 15900) ≈ 1.698%, shown as +1.70%.
		assertEquals("+270.00(+1.70%)", rowText(page, 1, R.id.simulated_position_item_profit_value));
		// The total is 7000 + 270; the plus sign is stripped, so the check holds whether or not
		// the page prefixes one.
		assertEquals("7270.00", text(page.getView(), R.id.simulated_trade_float_profit_loss).replace("+", ""));

		// After the gold tick to 376.00: (376 − 378) × 1000 × 2 = −4000, and −4000 / 756000 ≈
		// −0.53%.
		SimTestSupport.tick(GOLD, 376.00, 0);
		assertTrue("pushed quote", waitFor(() -> "376.00".equals(rowText(page, 0, R.id.simulated_position_item_current_price_value)), 8000));
		assertEquals("-4000.00(-0.53%)", rowText(page, 0, R.id.simulated_position_item_profit_value));
	}

	/** The page's buy/sell entrance: the order form in simulated mode opens a long at the quote. */
	@Test
	public void opensLongFromOrderForm() {
		SimulatedApi.exchange().account("S9110", "9110", "MK1", 1000000, 1000000, 1, null, "模拟用户");
		main = SimTestSupport.start("9110");
		SimulatedTradeFragment page = toSimulatedPage();
		// The buy/sell entrance is clicked only once the simulated product list has loaded.
		assertTrue(waitFor(() -> !TranscationDataManeger.getInstance().getSimulatedProductList().isEmpty(), 8000));
		page.getView().findViewById(R.id.simulated_trade_buy_and_sell_entrance_button).performClick();
		TransactionFragment form = waitForFragment(TransactionFragment.class);
		assertTrue(waitFor(() -> "381.50".equals(text(form.getView(), R.id.tv_market_price)), 8000));
		((TransactionValueModifierView) form.getView().findViewById(R.id.number)).setValue("3");
		form.getView().findViewById(R.id.btn_buy).performClick();
		// Gives the dialog's fragment transaction time to run, so the tag lookup below can find
		// it.
		idle(300);
		DialogFragment dialog = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("OpenPositionDialog");
		assertNotNull(dialog);
		dialog.getView().findViewById(R.id.tv_ensure).performClick();
		// The fill is detected by the first simposition record for S9110; it must hold the 3 lots
		// entered and the 381.50 quote as its average price.
		assertTrue("filled", waitFor(() -> StubServer.start().content().first("simposition", r -> "S9110".equals(r.get("account").getAsString())) != null, 8000));
		JsonObject position = StubServer.start().content().first("simposition", r -> "S9110".equals(r.get("account").getAsString()));
		assertEquals(3, position.get("lots").getAsInt());
		assertEquals(381.50, position.get("avgPrice").getAsDouble(), 0.001);
	}

	@Test
	public void closesLongAndShort() {
		SimulatedApi.exchange().account("S9103", "9103", "MK1", 1000000, 1000000, 1, null, "模拟用户")
				.position("S9103", GOLD, "long", 2, 378.00, now()).position("S9103", SILVER, "short", 3, 5300, now());
		main = SimTestSupport.start("9103");
		SimulatedTradeFragment page = toSimulatedPage();
		assertTrue(waitFor(() -> rows(page) == 2 && "381.50".equals(rowText(page, 0, R.id.simulated_position_item_current_price_value)), 10000));

		// Row 0 is the gold long at first, and its close fill is the one with businessWay "0"
		// (profit 7000).
		quickClose(page, 0);
		assertTrue(waitFor(() -> rows(page) == 1, 8000));
		assertEquals("平多仓委托成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
		JsonObject fill = fill("S9103", "0");
		assertEquals("381.50", fill.get("price").getAsString());
		assertEquals(7000, fill.get("profit").getAsDouble(), 0.001);

		// With the gold row gone, the silver short has moved to index 0; its fill carries
		// businessWay "1".
		quickClose(page, 0);
		assertTrue(waitFor(() -> rows(page) == 0, 8000));
		assertEquals("平空仓委托成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
		assertEquals(270, fill("S9103", "1").get("profit").getAsDouble(), 0.001);
		// fees 0.05%: 381.5 * 1000 * 2 and 5210 * 3
		assertEquals(1000000 + 7000 + 270 - 381.5 - 7.815, account("9103", "MK1").get("netMoney").getAsDouble(), 0.001);
	}

	/** The limit close of an open row with its lot count cleared: the range message, not a crash. */
	@Test
	public void limitCloseWithClearedCountShowsRangeMessage() {
		SimulatedApi.exchange().account("S9111", "9111", "MK1", 1000000, 1000000, 1, null, "模拟用户")
				.position("S9111", GOLD, "long", 2, 378.00, now());
		main = SimTestSupport.start("9111");
		SimulatedTradeFragment page = toSimulatedPage();
		assertTrue(waitFor(() -> rows(page) == 1 && "381.50".equals(rowText(page, 0, R.id.simulated_position_item_current_price_value)), 10000));
		// Row views are built afresh on each row() call, so the row is fetched again after the
		// arrow click to get a view that reflects the click.
		row(page, 0).findViewById(R.id.simulated_position_item_close_arrow).performClick();
		View row = row(page, 0);
		((TransactionValueModifierView) row.findViewById(R.id.simulated_position_item_close_limit_count_edit)).clearValue();
		row.findViewById(R.id.simulated_position_item_close).performClick();
		assertEquals("平仓手数不在范围内", String.valueOf(ShadowToast.getTextOfLatestToast()));
	}

	/** A waiting order on the position: the exchange refuses a stop (-715) and the page says why. */
	@Test
	public void stopRefusedWhileOrderWaits() {
		// The seeded order on the same gold position is what makes the stop request fail.
		SimulatedApi.exchange().account("S9109", "9109", "MK1", 1000000, 1000000, 1, null, "模拟用户")
				.position("S9109", GOLD, "long", 2, 378.00, now()).order("S9109", GOLD, 1, 0, 390.00, 1);
		main = SimTestSupport.start("9109");
		SimulatedTradeFragment page = toSimulatedPage();
		assertTrue(waitFor(() -> rows(page) == 1 && "381.50".equals(rowText(page, 0, R.id.simulated_position_item_current_price_value)), 10000));
		row(page, 0).findViewById(R.id.simulated_position_item_stop_profit_loss).performClick();
		assertTrue(waitFor(() -> "已有委托单，不能设置止盈止损！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 8000));
		// The refusal leaves no stop dialog behind.
		assertEquals(null, page.getChildFragmentManager().findFragmentByTag("StopProfitAndLossSetDialog"));
	}

	/** A simulated account with one waiting gold order, its revoke list open and showing that order. */
	private SimulatedRevokeFragment revokeListWithOneWaitingOrder(String userId) {
		// The account id is "S" plus the user id, the same pattern the other tests use.
		SimulatedApi.exchange().account("S" + userId, userId, "MK1", 1000000, 1000000, 1, null, "模拟用户")
				.order("S" + userId, GOLD, 0, 0, 370.00, 1);
		main = SimTestSupport.start(userId);
		SimulatedTradeFragment page = toSimulatedPage();
		assertTrue(waitFor(() -> !TranscationDataManeger.getInstance().getSimulatedProductList().isEmpty(), 8000));
		page.getView().findViewById(R.id.simulated_trade_commission_order_cancel_entrance_button).performClick();
		SimulatedRevokeFragment revoke = waitForFragment(SimulatedRevokeFragment.class);
		RecyclerView list = revoke.getView().findViewById(R.id.simulated_revoke_recycler);
		// Both the adapter count and the laid-out child count are awaited, so getChildAt(0)
		// returns a real row.
		assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1, 8000));
		return revoke;
	}

	@Test
	public void cancelsWaitingOrder() {
		SimulatedRevokeFragment revoke = revokeListWithOneWaitingOrder("9105");
		RecyclerView list = revoke.getView().findViewById(R.id.simulated_revoke_recycler);
		View row = list.getChildAt(0);
		assertEquals("未成交", text(row, R.id.trade_commission_item_status));
		// A touch tap is used here, not performClick, because the cancel button is handled by the
		// row's item-child listener.
		tap(list, row.findViewById(R.id.trade_commission_item_cancel));
		DialogFragment dialog = (DialogFragment) revoke.getChildFragmentManager().findFragmentByTag("CancelOrderDialog");
		assertNotNull(dialog);
		dialog.getView().findViewById(R.id.tv_ensure).performClick();
		// The order's status field turns to "3" once the cancel reaches StubServer, and the row
		// then reads 用户撤单.
		assertTrue(waitFor(() -> "3".equals(order("S9105").get("status").getAsString()), 8000));
		assertTrue(waitFor(() -> "用户撤单".equals(text(list.getChildAt(0), R.id.trade_commission_item_status)), 8000));
	}

	/** A refresh while the cancel dialog is open puts a newer order first: confirming cancels the order the dialog shows. */
	@Test
	public void cancelAfterRefreshCancelsTheShownOrder() {
		SimulatedRevokeFragment revoke = revokeListWithOneWaitingOrder("9112");
		RecyclerView list = revoke.getView().findViewById(R.id.simulated_revoke_recycler);
		tap(list, list.getChildAt(0).findViewById(R.id.trade_commission_item_cancel));
		DialogFragment dialog = (DialogFragment) revoke.getChildFragmentManager().findFragmentByTag("CancelOrderDialog");
		assertNotNull(dialog);

		// A second waiting order at 365.00 is added while the dialog for the 370.00 order is still
		// open.
		SimulatedApi.exchange().order("S9112", GOLD, 0, 0, 365.00, 1);
		revoke.onRefresh();
		// The refresh is finished once the manager's current order list holds both orders.
		assertTrue(waitFor(() -> TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().size() == 2, 8000));
		dialog.getView().findViewById(R.id.tv_ensure).performClick();
		// The dialog was opened on the 370.00 order, so only that one may be cancelled; the newer
		// 365.00 order keeps status "1".
		assertTrue(waitFor(() -> "3".equals(order("S9112", "370.00").get("status").getAsString()), 8000));
		assertEquals("1", order("S9112", "365.00").get("status").getAsString());
	}

	@Test
	public void showsOrderAndFillDetails() {
		SimulatedApi.exchange().account("S9106", "9106", "MK1", 1000000, 1000000, 1, null, "模拟用户")
				.order("S9106", GOLD, 0, 0, 382.00, 1).order("S9106", GOLD, 0, 1, 390.00, 2);
		main = SimTestSupport.start("9106");
		SimulatedTradeFragment page = toSimulatedPage();
		assertTrue(waitFor(() -> !TranscationDataManeger.getInstance().getSimulatedProductList().isEmpty(), 8000));
		page.getView().findViewById(R.id.simulated_trade_detail_entrance_button).performClick();
		SimulatedTradeDetailFragment detail = waitForFragment(SimulatedTradeDetailFragment.class);
		ViewPager pager = detail.getView().findViewById(R.id.simulated_trade_detail_viewpager);
		// today's fills: the buy at 382 filled at the quote, 381.50
		TurnoverFragment fills = waitForFragment(TurnoverFragment.class);
		RecyclerView fillList = fills.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
		// Only one fill is expected for today, the buy at 382 described above.
		assertTrue(waitFor(() -> fillList.getAdapter().getItemCount() == 1 && fillList.getChildCount() == 1, 8000));
		assertEquals("开多仓", text(fillList.getChildAt(0), R.id.tv_finish_order_item_type));
		// Page 1 of the pager holds the current orders; its fragment may not have a view yet,
		// hence the null check inside the poll.
		pager.setCurrentItem(1);
		EntrustFragment orders = waitForFragment(EntrustFragment.class);
		assertTrue(waitFor(() -> orders.getView() != null && ((RecyclerView) orders.getView().findViewById(R.id.id_stickynavlayout_innerscrollview)).getAdapter().getItemCount() == 2, 8000));
		// Page 3 shows the history, checked through the manager's history list reaching 2 entries.
		pager.setCurrentItem(3);
		EntrustHistoryFragment history = waitForFragment(EntrustHistoryFragment.class);
		assertTrue(waitFor(() -> TranscationDataManeger.getInstance()
				.getmSimulatedHistoryCommissionOrderSerialList().size() == 2, 8000));
		assertNotNull(history.getView());
	}

	// ---- helpers

	private SimulatedTradeFragment toSimulatedPage() {
		HomePageFragment home = find(main, HomePageFragment.class);
		// The home page's ad link handler is what opens the simulated trade tab here.
		BaseFragment.clickAdverToPage(home, "jyjapp://goJYJSimulateTrading");
		SimulatedTradeFragment page = waitForFragment(SimulatedTradeFragment.class);
		// The page counts as reached only when its view exists and it reports itself visible to
		// the user.
		assertTrue(waitFor(() -> page.getView() != null && page.getUserVisibleHint(), 5000));
		return page;
	}

	private <T extends Fragment> T waitForFragment(Class<T> type) {
		// Polls until the fragment exists and has a view, then returns it; a timeout fails the
		// test with the type's name.
		assertTrue(type.getSimpleName() + " shown", waitFor(() -> find(main, type) != null && find(main, type).getView() != null, 8000));
		return find(main, type);
	}

	private static SimulatedPositionAdapter adapter(SimulatedTradeFragment page) {
		ListView list = page.getView().findViewById(R.id.simulated_trade_position_list);
		// The list carries header rows, so the wrapped adapter is used; its count and indices
		// cover position rows only.
		return (SimulatedPositionAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static int rows(SimulatedTradeFragment page) {
		return adapter(page).getCount();
	}

	private static View row(SimulatedTradeFragment page, int i) {
		// A null convertView makes the adapter inflate a new, detached row each time it is called.
		return adapter(page).getView(i, null, page.getView().findViewById(R.id.simulated_trade_position_list));
	}

	/** A row's text once the positions and the products they name have both arrived (the adapter reads both). */
	private static String rowText(SimulatedTradeFragment page, int i, int id) {
		// Returns null until both lists are present, so the equals checks in waitFor stay false
		// instead of failing on a half-built row.
		return rows(page) > i && !TranscationDataManeger.getInstance().getSimulatedProductMap().isEmpty()
				? text(row(page, i), id) : null;
	}

	/** Taps the row's quick close and confirms the close dialog. */
	private void quickClose(SimulatedTradeFragment page, int i) {
		row(page, i).findViewById(R.id.simulated_position_item_fast_close).performClick();
		// Lets the close dialog's fragment commit before its tag lookup.
		idle(300);
		DialogFragment dialog = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("ClosePositionDialog");
		assertNotNull(dialog);
		dialog.getView().findViewById(R.id.tv_ensure).performClick();
		// Gives the confirmed close time to reach StubServer before the caller starts polling.
		idle(300);
	}

	/** A finger tap on a child of a row of the list (what the row's item-child listener reads). */
	static void tap(RecyclerView list, View child) {
		// Computes the child's centre in the list's own coordinates from the two window positions;
		// for example, a list at (0, 100) and an 80 × 40 child at (200, 160) give x = 240, y = 80.
		int[] l = new int[2], c = new int[2];
		list.getLocationInWindow(l);
		child.getLocationInWindow(c);
		float x = c[0] - l[0] + child.getWidth() / 2f, y = c[1] - l[1] + child.getHeight() / 2f;
		long t = android.os.SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, are dispatched to the list so that its
		// touch handling sees a single tap.
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
		list.dispatchTouchEvent(down);
		list.dispatchTouchEvent(up);
		idle(300);
	}

	static String text(View root, int id) {
		// A null root or a missing view yields null, so polls can begin before the page has a
		// view.
		TextView v = root == null ? null : root.findViewById(id);
		return v == null ? null : v.getText().toString();
	}

	static JsonObject account(String user, String market) {
		List<JsonObject> l = StubServer.start().content().find("simaccount",
				r -> r.has("userId") && user.equals(r.get("userId").getAsString()) && r.has("marketCode") && market.equals(r.get("marketCode").getAsString()));
		// When several records match, the last one in StubServer's list is returned.
		return l.isEmpty() ? null : l.get(l.size() - 1);
	}

	private static JsonObject fill(String account, String side) {
		// offsetFlag "1" keeps only closing fills, and businessWay picks the side; exactly one
		// must match.
		List<JsonObject> l = StubServer.start().content().find("simfill", r -> account.equals(r.get("account").getAsString())
				&& "1".equals(r.get("offsetFlag").getAsString()) && side.equals(r.get("businessWay").getAsString()));
		assertEquals(1, l.size());
		return l.get(0);
	}

	private static JsonObject order(String account) {
		return StubServer.start().content().first("simorder", r -> account.equals(r.get("account").getAsString()));
	}

	private static JsonObject order(String account, String price) {
		// The price is matched as a string, so it must be written exactly as the record holds it,
		// e.g. "370.00".
		return StubServer.start().content().first("simorder", r -> account.equals(r.get("account").getAsString()) && price.equals(r.get("price").getAsString()));
	}

	static String now() {
		// Timestamp for seeded positions in yyyy-MM-dd HH:mm:ss form.
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	@Test
	public void setsStopProfitAndLossThatFires() {
		SimulatedApi.exchange().account("S9104", "9104", "MK1", 1000000, 1000000, 1, null, "模拟用户")
				.position("S9104", GOLD, "long", 2, 378.00, now());
		main = SimTestSupport.start("9104");
		SimulatedTradeFragment page = toSimulatedPage();
		assertTrue(waitFor(() -> rows(page) == 1 && "381.50".equals(rowText(page, 0, R.id.simulated_position_item_current_price_value)), 10000));

		// no stop yet (-719): the dialog offers the defaults; switch the profit side on and confirm
		DialogFragment dialog = openStopDialog(page);
		// Only the profit side is switched on, so the stored stop has profitStatus 1 and
		// lossStatus −1.
		dialog.getView().findViewById(R.id.stop_profit_stop_loss_dialog_profit_price_open_icon).performClick();
		dialog.getView().findViewById(R.id.tv_ensure).performClick();
		assertTrue(waitFor(() -> stop("S9104") != null, 8000));
		assertEquals(1, stop("S9104").get("profitStatus").getAsInt());
		assertEquals(-1, stop("S9104").get("lossStatus").getAsInt());
		// The trigger price is read back from the record and then expected verbatim on the row.
		String trigger = stop("S9104").get("profitTrigger").getAsString();
		assertTrue(waitFor(() -> trigger.equals(rowText(page, 0, R.id.simulated_position_item_stop_profit_price)), 8000));

		// the detail of the stop set: switch the loss side on as well (an update of the same stop)
		dialog = openStopDialog(page);
		dialog.getView().findViewById(R.id.stop_profit_stop_loss_dialog_loss_price_open_icon).performClick();
		dialog.getView().findViewById(R.id.tv_ensure).performClick();
		assertTrue(waitFor(() -> stop("S9104").get("lossStatus").getAsInt() == 1, 8000));
		// Turning on the loss side still leaves a single simstop record for the account, so the
		// second confirm updated the first stop.
		assertEquals(1, StubServer.start().content().find("simstop", r -> "S9104".equals(r.get("account").getAsString())).size());

		// the price reaches the profit trigger: the stop closes the position at its entrust price
		SimTestSupport.tick(GOLD, Double.parseDouble(trigger) + 1, 0);
		assertTrue("position closed by the stop", waitFor(() -> rows(page) == 0, 15000));
		assertEquals(Double.parseDouble(trigger) + 1, fill("S9104", "0").get("price").getAsDouble(), 0.001);
	}

	private DialogFragment openStopDialog(SimulatedTradeFragment page) {
		row(page, 0).findViewById(R.id.simulated_position_item_stop_profit_loss).performClick();
		// Waits for both the dialog fragment and its view, since the caller clicks inside the view
		// straight away.
		assertTrue(waitFor(() -> page.getChildFragmentManager().findFragmentByTag("StopProfitAndLossSetDialog") != null
				&& ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("StopProfitAndLossSetDialog")).getView() != null, 8000));
		return (DialogFragment) page.getChildFragmentManager().findFragmentByTag("StopProfitAndLossSetDialog");
	}

	private static JsonObject stop(String account) {
		return StubServer.start().content().first("simstop", r -> account.equals(r.get("account").getAsString()));
	}
}
