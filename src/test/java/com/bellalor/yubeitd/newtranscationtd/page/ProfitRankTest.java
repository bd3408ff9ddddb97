/*
 * Tests the simulated profit ranking against accounts seeded on market MK1 of the simulated
 * exchange. Each test seeds its accounts, starts the app as one of those users, and opens the full
 * ranking from the home page's ranking card. The first test also checks the home's top three and
 * the EA float icon with its dialog, which leads to the intro page. The second checks a losing
 * user. openRank and the lookups use the main field that each test sets when it starts the app.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import static com.bellalor.yubeitd.newtranscationtd.page.SimTestSupport.find;
import static com.bellalor.yubeitd.newtranscationtd.page.SimTestSupport.idle;
import static com.bellalor.yubeitd.newtranscationtd.page.SimTestSupport.waitFor;
import static com.bellalor.yubeitd.newtranscationtd.page.SimulatedTradeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.AdvertisementFrag;
import com.bellalor.yubeitd.activity.fragment.HomePageFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.stubserver.SimulatedApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The simulated profit ranking: the home's top three and the full list with the EA dialog. */
@RunWith(RobolectricTestRunner.class)
public class ProfitRankTest {

	/**
	 * Set by each test when it starts the app; openRank reads it, so it must be set first.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		// Builds the exchange and its markets before each test adds its own accounts.
		SimTestSupport.exchange();
	}

	@After
	public void tearDown() {
		SimTestSupport.stop();
	}

	@Test
	public void ranksByProfitWithEaDialog() {
		// Profit is the second amount less the first: 900000, 800000 and 700000, ranking the three
		// users 1, 2 and 3.
		SimulatedApi.exchange().account("R8001", "8001", "MK1", 1000000, 1900000, 1, null, "金牛")
				.account("R8002", "ea-8002", "MK1", 1000000, 1800000, 2, "0", "智投EA")
				.account("R9107", "9107", "MK1", 1000000, 1700000, 1, null, "模拟用户");
		main = SimTestSupport.start("9107");
		HomePageFragment home = find(main, HomePageFragment.class);
		assertTrue(waitFor(() -> "金牛".equals(text(home.getView(), R.id.home_simulated_profit_charts_username_one)), 8000));
		// The profit shows with the yen sign, thousands separators and two decimals.
		assertEquals("¥900,000.00", text(home.getView(), R.id.home_simulated_profit_charts_value_one));
		assertEquals("模拟用户", text(home.getView(), R.id.home_simulated_profit_charts_username_three));

		TradeProfitRankListFragment rank = openRank(home);
		// The signed-in user 9107 has the third profit, so the personal rank reads 3.
		assertTrue(waitFor(() -> "本次排名NO.3".equals(text(rank.getView(), R.id.trade_profit_rank_list_personal_rank)), 8000));
		assertEquals("¥700,000.00", text(rank.getView(), R.id.trade_profit_rank_list_personal_profit));
		ListView list = rank.getView().findViewById(R.id.trade_profit_rank_list_view);
		assertEquals("金牛", rowText(list, 0, R.id.trade_profit_rank_list_item_username_text));
		// The second row's name differs from the one seeded for that account, while its profit is
		// the seeded 800000.
		assertEquals("智投小贝", rowText(list, 1, R.id.trade_profit_rank_list_item_username_text));
		assertEquals("¥800,000.00", rowText(list, 1, R.id.trade_profit_rank_list_item_profit_value));

		View icon = rank.getView().findViewById(R.id.trade_profit_rank_list_ea_float_icon);
		assertEquals(View.VISIBLE, icon.getVisibility());
		// Tapped with touch events rather than performClick.
		tap(icon);
		// The EA dialog is a child fragment of the ranking, found by its tag.
		DialogFragment dialog = (DialogFragment) rank.getChildFragmentManager().findFragmentByTag("TradeProfitRankListShowEADialog");
		assertNotNull(dialog);
		// The dialog shows the EA account's rank 2 and profit 800000.
		assertEquals("本次排名NO.2", text(dialog.getView(), R.id.trade_profit_rank_list_show_ea_dialog_rank));
		assertEquals("¥800,000.00", text(dialog.getView(), R.id.trade_profit_rank_list_show_ea_dialog_profit_value));
		dialog.getView().findViewById(R.id.trade_profit_rank_list_show_ea_dialog_introduce_entrance).performClick();
		assertTrue("EA intro page", waitFor(() -> find(main, AdvertisementFrag.class) != null, 5000));
	}

	/** A loss (or a rank past 20) is not on the list, and without a profit the EA icon stays hidden. */
	@Test
	public void lossIsNotRanked() {
		// 990000 - 1000000 = -10000, shown as ¥-10,000.00 with the minus after the sign.
		SimulatedApi.exchange().account("R9108", "9108", "MK1", 1000000, 990000, 1, null, "模拟用户");
		main = SimTestSupport.start("9108");
		TradeProfitRankListFragment rank = openRank(find(main, HomePageFragment.class));
		assertTrue(waitFor(() -> "¥-10,000.00".equals(text(rank.getView(), R.id.trade_profit_rank_list_personal_profit)), 8000));
		assertEquals("本次未上榜", text(rank.getView(), R.id.trade_profit_rank_list_personal_rank));
		assertEquals(View.GONE, rank.getView().findViewById(R.id.trade_profit_rank_list_ea_float_icon).getVisibility());
	}

	/**
	 * Clicks the home card's entrance and waits until the ranking fragment is added and its view
	 * exists, since the view is read right after.
	 */
	private TradeProfitRankListFragment openRank(HomePageFragment home) {
		home.getView().findViewById(R.id.home_simulated_profit_charts_rankings_entrance).performClick();
		assertTrue(waitFor(() -> find(main, TradeProfitRankListFragment.class) != null
				&& find(main, TradeProfitRankListFragment.class).getView() != null, 5000));
		return find(main, TradeProfitRankListFragment.class);
	}

	/** The row as the list draws it (the pull-to-refresh list puts a header before the rows). */
	private static String rowText(ListView list, int i, int id) {
		ListAdapter adapter = list.getAdapter();
		// Row i of the data sits after the header views, so the index is offset by their count.
		int first = list.getHeaderViewsCount();
		return text(adapter.getView(first + i, null, list), id);
	}

	/**
	 * Sends a down and an up at point (1,1), 50 ms apart, then idles 300 ms so the main looper
	 * runs what the touch posted.
	 */
	private static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		idle(300);
	}
}
