/*
 * Tests of the Spdb bank channel behind the gold account: transfers() logs in, opens pager page 2
 * and waits for the e-account balance to show 8000.00. Each test then moves money by tapping the
 * money-in, money-out, recharge or withdraw controls, or opens the records tab. Outcomes are
 * checked in the spdbaccount record (currentMoney, accountBalance, cardBalance), in the manager's
 * serial list, and in the URL of the AdvertisementFrag web page that some operations open. The
 * numbers fit a seed of 20000 in the gold account, 8000 in the e-account and 30000 on the card.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.OPEN_ID;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.find;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.main;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.record;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.tap;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.text;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.waitFor;
import static com.bellalor.yubeitd.newtranscationtd.page.TradeStand.webUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.AdvertisementFrag;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The Spdb bank channel: its login, the e-account balance, money in / out of the gold account, records, recharge and withdraw. */
@RunWith(RobolectricTestRunner.class)
public class SpdbTransferAccountsFragmentTest {

	@Before
	public void setUp() {
		TradeStand.seed();
		TradeStand.seedSpdb();
	}

	@After
	public void tearDown() {
		TradeStand.stop();
	}

	/**
	 * Every test starts here, so each one begins with the 8000.00 e-account balance confirmed on
	 * screen.
	 */
	private static SpdbTransferAccountsFragment transfers() throws Exception {
		BusinessFragment home = TradeStand.loginSpdb();
		((ViewPager) home.getView().findViewById(R.id.view_pager)).setCurrentItem(2);
		TradeStand.idle(800);
		SpdbTransferAccountsFragment f = find(main(), SpdbTransferAccountsFragment.class);
		assertTrue(waitFor(() -> "8000.00".equals(text(f.getView(), R.id.spdb_transfer_account_bank_money_value)), 5000));
		return f;
	}

	/**
	 * Reads a money field straight from the spdbaccount record for OPEN_ID.
	 */
	private static double money(String field) {
		return record("spdbaccount", "openId", OPEN_ID).get(field).getAsDouble();
	}

	private static AdvertisementFrag webPage() {
		// Waits until the web page fragment exists and is visible, then returns it.
		assertTrue(waitFor(() -> find(main(), AdvertisementFrag.class) != null && find(main(), AdvertisementFrag.class).isVisible(), 5000));
		return find(main(), AdvertisementFrag.class);
	}

	@Test
	public void moneyInMovesTheEAccountBalanceIntoTheGoldAccountAndOpensTheBankPage() throws Exception {
		transfers();
		SpdbTransferAccountMoneyInFragment in = find(main(), SpdbTransferAccountMoneyInFragment.class);
		((TextView) in.getView().findViewById(R.id.spdb_transfer_account_money_in_out_value_edit)).setText("9000");
		tap(in.getView().findViewById(R.id.spdb_transfer_account_money_in_out_btn));
		assertTrue(waitFor(() -> "电子账户余额不足".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));

		((TextView) in.getView().findViewById(R.id.spdb_transfer_account_money_in_out_value_edit)).setText("3000");
		tap(in.getView().findViewById(R.id.spdb_transfer_account_money_in_out_btn));
		// 3000 moves out of the e-account (8000 → 5000) into the gold account (20000 → 23000).
		assertTrue(waitFor(() -> money("currentMoney") == 23000, 5000));
		assertEquals(5000.0, money("accountBalance"), 0.001);
		assertTrue(webUrl(webPage()).contains("server/0002/bank/result?type=moneyInFinish"));
	}

	@Test
	public void moneyOutAndTheRecordsOfTheGoldAccount() throws Exception {
		SpdbTransferAccountsFragment f = transfers();
		// The centre tab is money out: 2000 leaves the gold account (20000 → 18000) and lands in
		// the e-account (8000 → 10000).
		tap(f.getView().findViewById(R.id.spdb_transfer_account_tab_center));
		SpdbTransferAccountMoneyOutFragment out = find(main(), SpdbTransferAccountMoneyOutFragment.class);
		((TextView) out.getView().findViewById(R.id.spdb_transfer_account_money_in_out_value_edit)).setText("2000");
		tap(out.getView().findViewById(R.id.spdb_transfer_account_money_in_out_btn));
		assertTrue(waitFor(() -> money("currentMoney") == 18000, 5000));
		assertEquals(10000.0, money("accountBalance"), 0.001);
		assertTrue(webUrl(webPage()).contains("type=moneyOutFinish"));

		// Going back from the web page comes before tapping the records tab.
		main().goBack();
		TradeStand.idle(500);
		tap(f.getView().findViewById(R.id.spdb_transfer_account_tab_right));
		SpdbTransferAccountMoneySerialFragment records = find(main(), SpdbTransferAccountMoneySerialFragment.class);
		assertTrue(waitFor(() -> TranscationDataManeger.getInstance().getmSpdbOutInMoneySerialList().size() == 1, 8000));
		// The single record left by the money out has moneyType "0" and the amount 2000.00.
		assertEquals("0", TranscationDataManeger.getInstance().getmSpdbOutInMoneySerialList().get(0).getMoneyType());
		assertEquals("2000.00", TranscationDataManeger.getInstance().getmSpdbOutInMoneySerialList().get(0).getTradeMoney());
	}

	@Test
	public void rechargeFromTheBoundCardIncludingOneStillBeingProcessed() throws Exception {
		SpdbTransferAccountsFragment f = transfers();
		tap(f.getView().findViewById(R.id.spdb_transfer_account_recharge));
		assertTrue(waitFor(() -> find(main(), SpdbRechargeFragment.class) != null && find(main(), SpdbRechargeFragment.class).isVisible(), 5000));
		View page = find(main(), SpdbRechargeFragment.class).getView();
		assertTrue(waitFor(() -> text(page, R.id.spdb_recharge_tips).contains("6789"), 5000));
		((EditText) page.findViewById(R.id.spdb_recharge_money_value)).setText("12000");
		tap(page.findViewById(R.id.spdb_recharge_btn));
		// above the instant limit the bank answers STP1800 (being processed): the app counts it as done
		assertTrue(waitFor(() -> money("accountBalance") == 20000, 5000));
		// The card drops by the same 12000 (30000 → 18000), and a dialog is then shown.
		assertEquals(18000.0, money("cardBalance"), 0.001);
		assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
				&& org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 5000));
	}

	@Test
	public void withdrawToTheBoundCardOpensTheBankPage() throws Exception {
		SpdbTransferAccountsFragment f = transfers();
		tap(f.getView().findViewById(R.id.spdb_transfer_account_withdraw));
		assertTrue(waitFor(() -> find(main(), SpdbWithdrawFragment.class) != null && find(main(), SpdbWithdrawFragment.class).isVisible(), 5000));
		View page = find(main(), SpdbWithdrawFragment.class).getView();
		((EditText) page.findViewById(R.id.spdb_withdraw_edit)).setText("1500");
		tap(page.findViewById(R.id.spdb_withdraw_btn));
		// 1500 leaves the e-account (8000 → 6500) and reaches the card (30000 → 31500).
		assertTrue(waitFor(() -> money("cardBalance") == 31500, 5000));
		assertEquals(6500.0, money("accountBalance"), 0.001);
		assertTrue(webUrl(webPage()).contains("type=withdraw"));
	}

	@Test
	public void theBanksRecordsSayThereAreNoneOrListEachRecordWithoutThatLine() throws Exception {
		SpdbTransferAccountsFragment f = transfers();
		tap(f.getView().findViewById(R.id.spdb_transfer_account_tab_right));
		View records = find(main(), SpdbTransferAccountMoneySerialFragment.class).getView();
		// With no records stored, the tab shows the no-data line.
		assertTrue(waitFor(() -> "您当日没有转账记录".equals(text(records, R.id.tv_trade_nodata)), 5000));
		assertTrue(records.findViewById(R.id.tv_trade_nodata).isShown());

		// Today's date in yyyyMMdd form, so the records added below count as today's.
		String day = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
		// One record of each moneyType, with times 10:00:01 and 10:00:00 taken from the type.
		for (String type : new String[] { "1", "0" })
			TradeStand.store.add("spdbserial", Map.of("openId", OPEN_ID, "moneyType", type, "tradeDate", day, "tradeTime", "10:00:0" + type,
					"tradeMoney", "1000.00"));
		// Leaving for the centre tab and coming back to the records tab reloads the list.
		tap(f.getView().findViewById(R.id.spdb_transfer_account_tab_center));
		tap(f.getView().findViewById(R.id.spdb_transfer_account_tab_right));
		assertTrue(waitFor(() -> TranscationDataManeger.getInstance().getmSpdbOutInMoneySerialList().size() == 2, 8000));
		TradeStand.idle(500);
		// Both records must be reachable as rows that carry a date view, and the no-data line must
		// then be hidden.
		assertEquals(2, TradeStand.reachableRows(records.findViewById(R.id.spdb_transfer_account_money_serial_listView),
				R.id.spdb_out_in_money_serial_item_date));
		assertFalse(records.findViewById(R.id.tv_trade_nodata).isShown());
	}
}
