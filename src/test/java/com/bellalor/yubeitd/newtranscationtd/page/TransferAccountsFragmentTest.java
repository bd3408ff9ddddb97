/*
 * Checks the money pages of the TD trading home against TradeStand's stored records. These are the
 * asset detail reached from the position list, the asset detail activity, transfers in and out,
 * and the transfer record list. setUp adds one long position of 2 lots with a 54000 deposit on top
 * of TradeStand.seed(); the tests read it back as 46000 of usable money out of 100000 cash. page()
 * logs in and moves the home ViewPager to the wanted page. Transfers are judged by reading the
 * stored account record, and fees and serials are added with today's date so the pages count them.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.AU;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.FUND_PASSWORD;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.TD_ACCOUNT;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.find;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.main;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.record;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.tap;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.text;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentMoneyEvent;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Money of the TD account: assets and fees, transfers in and out between the bank and the account, the records. */
@RunWith(RobolectricTestRunner.class)
public class TransferAccountsFragmentTest {

	@Before
	public void setUp() {
		TradeStand.seed();
		// The 54000 longDeposit is what the later checks subtract from the 100000 cash: 100000 -
		// 54000 = 46000 usable or withdrawable.
		TradeStand.store.add("tdposition", Map.of("account", TD_ACCOUNT, "productCode", AU, "currentLongCount", 2, "currentShortCount", 0,
				"longPositionAvgPrice", 270, "longDeposit", 54000));
	}

	@After
	public void tearDown() {
		TradeStand.stop();
	}

	/**
	 * businessPage indexes the home ViewPager; the tests use 1 for positions and 2 for transfers.
	 */
	private static View page(int businessPage) throws Exception {
		BusinessFragment home = TradeStand.loginTd();
		((ViewPager) home.getView().findViewById(R.id.view_pager)).setCurrentItem(businessPage);
		// Gives the newly selected page time to load its data before the caller reads its views.
		TradeStand.idle(800);
		return home.getView();
	}

	@Test
	public void assetDetailsShowTheExchangesMoneyAndTheFees() throws Exception {
		// BASIC_ISO_DATE gives the yyyyMMdd form used for the fee records' tradeDate; dating them
		// today is what makes the detail page add them up.
		String today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
		TradeStand.store.add("tdfee", Map.of("account", TD_ACCOUNT, "feeCode", "03", "feeValue", "12.50", "tradeDate", today));
		// Two fees of the same code for today: 12.50 + 7.50 = 20.00 is what
		// property_detail_delay_value must show.
		TradeStand.store.add("tdfee", Map.of("account", TD_ACCOUNT, "feeCode", "03", "feeValue", "7.50", "tradeDate", today));
		page(1);
		ListView positions = find(main(), PositionFragment.class).getView().findViewById(R.id.position_listview);
		// The first row's view is built through the adapter, where the asset entrance sits;
		// tapping it opens TransPropertyDatailFragment.
		tap(positions.getAdapter().getView(0, null, positions).findViewById(R.id.real_trade_position_asset_entrance));
		assertTrue(waitFor(() -> find(main(), TransPropertyDatailFragment.class) != null && find(main(), TransPropertyDatailFragment.class).isVisible(), 5000));
		View detail = find(main(), TransPropertyDatailFragment.class).getView();
		// The outcome of this wait is not checked; the assertion below reports the expected and
		// actual text if the sum never arrived.
		waitFor(() -> "20.00".equals(text(detail, R.id.property_detail_delay_value)), 5000);
		assertEquals("20.00", text(detail, R.id.property_detail_delay_value));
		assertEquals("100000.00元", text(detail, R.id.property_detail_current_money_value));
		// 46000 = 100000 cash less the 54000 deposit of the position added in setUp.
		assertEquals("46000.00", text(detail, R.id.property_detail_current_userable_money_value));
		assertEquals("54000.00", text(detail, R.id.property_detail_position_deposit_value));
		assertEquals("+20000.00", text(detail, R.id.property_detail_float_profit_value));

		// The right-hand header control opens the fee explanation in TranscationWebFragment.
		tap(detail.findViewById(R.id.layout_right));
		assertTrue(waitFor(() -> find(main(), TranscationWebFragment.class) != null && find(main(), TranscationWebFragment.class).isVisible(), 5000));
		WebView web = find(main(), TranscationWebFragment.class).getView().findViewById(R.id.td_webview);
		assertEquals("http://www.tradesite.example/yx/tradeStatic/explanation_FirmPlate.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void theAssetDetailScreenShowsTheSameAndItsButtonGoesToTheTransfers() throws Exception {
		String today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
		// A single 12.50 fee this time, so the activity must show 12.50 rather than the 20.00 of
		// the fragment case.
		TradeStand.store.add("tdfee", Map.of("account", TD_ACCOUNT, "feeCode", "03", "feeValue", "12.50", "tradeDate", today));
		// The pager is captured now so the end of the test can see which page the detail button
		// selects.
		ViewPager pages = page(1).findViewById(R.id.view_pager);
		// nothing in the app starts TransPropertyDetailActivity (the position tab opens TransPropertyDatailFragment)
		TransPropertyDetailActivity detail = Robolectric.buildActivity(TransPropertyDetailActivity.class).setup().get();
		assertTrue(waitFor(() -> "12.50".equals(((android.widget.TextView) detail.findViewById(R.id.property_detail_delay_value)).getText().toString()), 5000));
		assertEquals("100000.00元", ((android.widget.TextView) detail.findViewById(R.id.property_detail_current_money_value)).getText().toString());
		assertEquals("+20000.00", ((android.widget.TextView) detail.findViewById(R.id.property_detail_float_profit_value)).getText().toString());
		// a pull whose money answer failed still ends the refresh
		SwipeRefreshLayout swipe = detail.findViewById(R.id.swipe_property_detail);
		swipe.setRefreshing(true);
		// The refreshing state is asserted right after post with no idling, so the activity must
		// handle this event during the post itself.
		EventBus.getDefault().post(new TransCurrentMoneyEvent.ResponseEvent());
		assertFalse(swipe.isRefreshing());
		tap(detail.findViewById(R.id.property_detail_btn));
		// The detail button closes the activity and sends the home pager to page 2, the transfers.
		assertTrue(detail.isFinishing());
		assertTrue(waitFor(() -> pages.getCurrentItem() == 2, 5000));
	}

	@Test
	public void transferInChecksTheFundPasswordMovesBankMoneyAndShowsTheSuccessScreen() throws Exception {
		page(2);
		ChangeOverToFragment in = find(main(), ChangeOverToFragment.class);
		// The bound bank card number arrives asynchronously; once it shows, the transfer-in page
		// has loaded.
		assertTrue(waitFor(() -> text(in.getView(), R.id.tv_bank_number).contains("1234"), 5000));
		((EditText) in.getView().findViewById(R.id.et_amount_count)).setText("5000");
		((EditText) in.getView().findViewById(R.id.et_transaction_password)).setText("111111");
		tap(in.getView().findViewById(R.id.tv_ensure_roll_out));
		// 111111 is not FUND_PASSWORD, so the transfer is refused with the fund-password toast.
		assertTrue(waitFor(() -> "资金密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
		// The refused attempt must leave the stored cash at 100000.
		assertEquals(100000.0, record("tdaccount", "account", TD_ACCOUNT).get("currentMoney").getAsDouble(), 0.001);

		((EditText) in.getView().findViewById(R.id.et_transaction_password)).setText(FUND_PASSWORD);
		tap(in.getView().findViewById(R.id.tv_ensure_roll_out));
		// 5000 moves in: 100000 + 5000 = 105000 cash, while the bank balance falls by the same
		// 5000 to 45000.
		assertTrue(waitFor(() -> record("tdaccount", "account", TD_ACCOUNT).get("currentMoney").getAsDouble() == 105000, 5000));
		assertEquals(45000.0, record("tdaccount", "account", TD_ACCOUNT).get("bankBalance").getAsDouble(), 0.001);
		Intent next = null;
		// Up to 30 rounds of 100 ms idling while waiting for the success screen to be started.
		for (int i = 0; i < 30 && next == null; i++) {
			TradeStand.idle(100);
			next = shadowOf(main()).getNextStartedActivity();
		}
		assertEquals(TransMoneyOutInSuccessActivity.class.getName(), next.getComponent().getClassName());
		org.robolectric.android.controller.ActivityController<TransMoneyOutInSuccessActivity> success = Robolectric.buildActivity(
				TransMoneyOutInSuccessActivity.class, next).setup();
		TransMoneyOutInSuccessActivity done = success.get();
		assertEquals("转账已受理", text(done.getWindow().getDecorView(), R.id.money_out_in_success_text1));
		// Closing the success screen must also clear the amount field on the transfer-in page.
		tap(done.findViewById(R.id.money_out_in_success_btn));
		assertTrue(waitFor(done::isFinishing, 5000));
		assertTrue(waitFor(() -> text(in.getView(), R.id.et_amount_count).isEmpty(), 3000));
		success.pause().stop().destroy(); // else it stays subscribed and answers the next test's money refreshes
	}

	@Test
	public void transferOutIsLimitedToTheWithdrawableMoneyAndListedInTheRecords() throws Exception {
		page(2);
		TransferAccountsFragment transfers = find(main(), TransferAccountsFragment.class);
		// tab_center switches the transfer page to transfer-out.
		tap(transfers.getView().findViewById(R.id.tab_center));
		RollOutFragment out = find(main(), RollOutFragment.class);
		// 100000 cash less 54000 deposit: 46000 can go out
		assertTrue(waitFor(() -> ((EditText) out.getView().findViewById(R.id.et_amount_count)).getHint().toString().contains("46000"), 5000));
		((EditText) out.getView().findViewById(R.id.et_amount_count)).setText("50000");
		((EditText) out.getView().findViewById(R.id.et_transaction_password)).setText(FUND_PASSWORD);
		// 50000 exceeds the 46000 limit; the toast is asserted without waiting, so the check
		// happens on the tap itself, before any request goes out.
		tap(out.getView().findViewById(R.id.tv_ensure_roll_out));
		assertEquals("超出可提金额", ShadowToast.getTextOfLatestToast());
		((EditText) out.getView().findViewById(R.id.et_amount_count)).setText("3000");
		// 3000 is within the limit and goes with the same password: 100000 - 3000 = 97000.
		tap(out.getView().findViewById(R.id.tv_ensure_roll_out));
		assertTrue(waitFor(() -> record("tdaccount", "account", TD_ACCOUNT).get("currentMoney").getAsDouble() == 97000, 5000));

		// tab_right opens the records list, which must then hold the single transfer out.
		tap(transfers.getView().findViewById(R.id.tab_right));
		TransferAccountsQueryFragment records = find(main(), TransferAccountsQueryFragment.class);
		assertTrue(waitFor(() -> TranscationDataManeger.getInstance().getOutInMoneySerialList().size() == 1, 8000));
		ListView list = records.getView().findViewById(R.id.listview);
		// Position getHeaderViewsCount() is the first data row of the list's adapter, past any
		// header views.
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("转出", text(row, R.id.transfer_account_query_item_type));
		assertEquals("成功", text(row, R.id.transfer_account_query_item_status));
	}

	@Test
	public void theRecordsSayThereAreNoneTodayOrListEachTransferWithoutThatLine() throws Exception {
		page(2);
		TransferAccountsFragment transfers = find(main(), TransferAccountsFragment.class);
		tap(transfers.getView().findViewById(R.id.tab_right));
		View records = find(main(), TransferAccountsQueryFragment.class).getView();
		// With no serial records stored for today, the list shows its no-records line.
		assertTrue(waitFor(() -> "您当日没有转账记录".equals(text(records, R.id.tv_trade_nodata)), 5000));
		assertTrue(records.findViewById(R.id.tv_trade_nodata).isShown());

		// Two serials for today, accessWay 1 and 2, whose creation times 10:01:00 and 10:02:00 are
		// built from the same loop value.
		String day = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
		for (String way : new String[] { "1", "2" })
			TradeStand.store.add("tdserial", Map.of("account", TD_ACCOUNT, "tradeDate", day, "accessWay", way, "tradeMoney", 1000,
					"inAccountFlag", "1", "createDateTime", java.time.LocalDate.now() + " 10:0" + way + ":00"));
		// Leaving and reentering the records tab makes it query again and pick up the new serials.
		tap(transfers.getView().findViewById(R.id.tab_center));
		tap(transfers.getView().findViewById(R.id.tab_right));
		assertTrue(waitFor(() -> TranscationDataManeger.getInstance().getOutInMoneySerialList().size() == 2, 8000));
		// Idles again so the list has bound its rows before they are counted.
		TradeStand.idle(500);
		// reachableRows counts the list rows that carry a date view; both transfers must appear,
		// and the no-records line must be hidden.
		assertEquals(2, TradeStand.reachableRows(records.findViewById(R.id.listview), R.id.transfer_account_query_item_date));
		assertFalse(records.findViewById(R.id.tv_trade_nodata).isShown());
	}
}
