/*
 * Covers the contract detail page for gold and silver T+D, with prices fed through a QuoteServer
 * by the MarketTests helpers. goldAndSilverTicks seeds the ticks, startMarket or start opens the
 * app, and openGold taps the first favourites cell. The tests read the header text views and use
 * reflection for the page's private klineView, timeLineView and view2 fields and the chart's
 * mMainIndex and mSubIndex. With these they check cycle switching, indicator choice, the landscape
 * header, order events, favourite toggling and banner links. The class runs under the TALL
 * qualifiers from MarketTests.
 */
package com.bellalor.yubeitd.activity.fragment;

import static com.bellalor.yubeitd.market.page.MarketTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.view.KLineView;
import com.bellalor.yubeitd.common.view.TimeLineView;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.market.page.MarketFreeFrag;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbDelayOpenLongEvent;
import com.bellalor.yubeitd.stubserver.QuoteServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TALL)
public class ForeExchgeDetailFragmentTest {

	/** The favourites page's gold cell opens the detail of 黄金T+D. */
	private static ForeExchgeDetailFragment openGold(MainActivity main) {
		// Waits until the favourites grid shows gold's 382.00 so that cell 0 is filled before its
		// item layout is clicked, then idles 500 ms for the detail page to open.
		GridView free = find(main, MarketFreeFrag.class).getView().findViewById(R.id.market_free_grid);
		assertTrue(until(() -> texts(free).contains("382.00")));
		free.getChildAt(0).findViewById(R.id.rl_home_fore_grid_item).performClick();
		idle(500);
		return find(main, ForeExchgeDetailFragment.class);
	}

	@Test
	public void headerTimeLineAndCyclesComeFromTheTicks() {
		QuoteServer.Quotes q = quotes();
		goldAndSilverTicks(q);
		MainActivity main = startMarket();
		ForeExchgeDetailFragment detail = openGold(main);
		View v = detail.getView();
		// klineView is private, so ReflectionHelpers reads it once; the lambdas below then poll
		// the same chart object as its data list is replaced.
		KLineView kline = ReflectionHelpers.getField(detail, "klineView");
		// the day bars first: yesterday and today
		assertTrue(until(() -> kline.getDataList() != null && kline.getDataList().size() == 2));
		// Header prices are shown with two decimals: close 382.00, open 381.50, previous close
		// 380.00.
		assertEquals("382.00", ((TextView) v.findViewById(R.id.tv_close)).getText().toString());
		assertEquals("381.50", ((TextView) v.findViewById(R.id.tv_open)).getText().toString());
		assertEquals("380.00", ((TextView) v.findViewById(R.id.tv_pclose)).getText().toString());
		// a new trade is pushed to the header
		q.tick("SGE@Au(T+D)", 383.20, 2, T2 + 10);
		assertTrue(until(() -> "383.20".equals(((TextView) v.findViewById(R.id.tv_close)).getText().toString())));
		// The change is measured against the previous close: 383.20 − 380.00 = +3.20.
		assertEquals("+3.20", ((TextView) v.findViewById(R.id.tv_rise_fall)).getText().toString());

		RadioGroup cycles = v.findViewById(R.id.rg_market_cycle);
		cycles.check(R.id.rb_one_minute);
		// On the one-minute cycle the pushed tick makes a third bar; bar prices are integers in
		// hundredths, so 383.20 appears as 38320. The message argument prints the data list if the
		// wait fails.
		assertTrue(String.valueOf(kline.getDataList()), until(() -> kline.getDataList().size() == 3 && kline.getDataList().get(2).getLatestPrice() == 38320));
		cycles.check(R.id.rb_one_hour);
		// Hourly bars: two, the second carrying its cycle start as a yyyyMMddHHmmss long.
		assertTrue(until(() -> kline.getDataList().size() == 2 && kline.getDataList().get(1).getCycleTime() == 20240507090000L));
		cycles.check(R.id.rb_week);
		// Week and month each fold every tick into one bar; the week bar's high is the pushed
		// 383.20 (38320), and the month bar starts on the first of the month.
		assertTrue(until(() -> kline.getDataList().size() == 1 && kline.getDataList().get(0).getHighestPrice() == 38320));
		cycles.check(R.id.rb_month);
		assertTrue(until(() -> kline.getDataList().size() == 1 && kline.getDataList().get(0).getCycleTime() == 20240501000000L));

		cycles.check(R.id.rb_timeline);
		TimeLineView timeLine = ReflectionHelpers.getField(detail, "timeLineView");
		// Back on the time line, two points are built from the ticks, the first at 381.50 (38150).
		assertTrue(until(() -> timeLine.getDataList() != null && timeLine.getDataList().size() == 2));
		assertEquals(38150, timeLine.getDataList().get(0).getLatestPrice());

	}

	@Test
	public void indicatorPickerAndLandscape() {
		goldAndSilverTicks(quotes());
		MainActivity main = startMarket();
		ForeExchgeDetailFragment detail = openGold(main);
		KLineView kline = ReflectionHelpers.getField(detail, "klineView");
		// Waits for the day bars before using the indicator picker, so the chart has data when an
		// index changes.
		assertTrue(until(() -> kline.getDataList() != null && kline.getDataList().size() == 2));
		View kPage = ReflectionHelpers.getField(detail, "view2");
		// Choosing BOLL sets main index 2.
		kPage.findViewById(R.id.rb_index_boll).performClick();
		assertEquals(2, (int) ReflectionHelpers.getField(kline, "mMainIndex"));
		kPage.findViewById(R.id.rb_index_zhuge).performClick(); // 诸葛神线 needs a signed-in user: BOLL stays
		assertEquals(2, (int) ReflectionHelpers.getField(kline, "mMainIndex"));
		assertTrue(((RadioButton) kPage.findViewById(R.id.rb_index_boll)).isChecked());
		kline.draw(new Canvas(Bitmap.createBitmap(kline.getWidth(), kline.getHeight(), Bitmap.Config.ARGB_8888))); // the sub-chart picker comes with the first drawing
		// The sub-chart buttons are found through the chart view itself; KDJ sets sub index 3 and
		// RSI sets 2.
		kline.findViewById(R.id.rb_index_kdj).performClick();
		assertEquals(3, (int) ReflectionHelpers.getField(kline, "mSubIndex"));
		kline.findViewById(R.id.rb_index_rsi).performClick();
		assertEquals(2, (int) ReflectionHelpers.getField(kline, "mSubIndex"));

		// turned sideways (the activity keeps running; the fragment swaps to its landscape header)
		Configuration land = new Configuration(main.getResources().getConfiguration());
		// The copy keeps every other setting of the current configuration and changes only the
		// orientation before it is handed straight to onConfigurationChanged.
		land.orientation = Configuration.ORIENTATION_LANDSCAPE;
		main.onConfigurationChanged(land);
		idle(300);
		View v = detail.getView();
		// In landscape the info1 header, with its own close and previous-close views, replaces the
		// portrait header.
		assertEquals(View.VISIBLE, v.findViewById(R.id.foreexchge_detail_info1).getVisibility());
		assertEquals(View.GONE, v.findViewById(R.id.foreexchge_detail_info).getVisibility());
		assertEquals("382.00", ((TextView) v.findViewById(R.id.tv_close1)).getText().toString());
		assertEquals("380.00", ((TextView) v.findViewById(R.id.tv_pclose1)).getText().toString());
	}

	@Test
	public void anOrderAnswerTakesTheProgressDialogAway() {
		goldAndSilverTicks(quotes());
		MainActivity main = startMarket();
		openGold(main);
		// Shows the activity's loading dialog and then posts a successful open-long response on
		// the default EventBus. After 300 ms of idling, the dialog read from the private
		// loadingDialog field must be hidden.
		main.showProgressDialog();
		SpdbDelayOpenLongEvent.ResponseEvent answer = new SpdbDelayOpenLongEvent.ResponseEvent();
		answer.setSuccess(true);
		EventBus.getDefault().post(answer);
		idle(300);
		assertFalse(((Dialog) ReflectionHelpers.getField(main, "loadingDialog")).isShowing());
	}

	@Test
	public void signedInUserTogglesTheFavouriteAndGetsTheZhugeLines() {
		goldAndSilverTicks(quotes());
		// signIn registers a user holding three favourites; the detail page's right image toggles
		// gold among them.
		signIn("SGE@Au(T+D),SGE@Ag(T+D),SGE@mAu(T+D)");
		MainActivity main = startMarket();
		ForeExchgeDetailFragment detail = openGold(main);
		View right = detail.getView().findViewById(R.id.image_right);
		// The first tap marks gold NO in the local favourites table at once and uploads the other
		// two codes; the second tap brings back YES.
		right.performClick();
		assertEquals("NO", JiaoYiJieApplication.fSqlHelper.selectOneData("SGE@Au(T+D)").getIsFree());
		assertTrue(until(() -> "SGE@Ag(T+D),SGE@mAu(T+D)".equals(serverFavourites())));
		right.performClick();
		assertTrue(until(() -> "YES".equals(JiaoYiJieApplication.fSqlHelper.selectOneData("SGE@Au(T+D)").getIsFree())));

		// signed in, 诸葛神线 is drawn on 15-minute bars
		KLineView kline = ReflectionHelpers.getField(detail, "klineView");
		assertTrue(until(() -> kline.getDataList() != null && kline.getDataList().size() == 2));
		View kPage = ReflectionHelpers.getField(detail, "view2");
		kPage.findViewById(R.id.rb_index_zhuge).performClick();
		// For a signed-in user, 诸葛神线 is accepted as main index 4, and the chart reloads on the
		// Min15 cycle.
		assertEquals(4, (int) ReflectionHelpers.getField(kline, "mMainIndex"));
		assertTrue(until(() -> "Min15".equals(kline.getCycle()) && kline.getDataList().size() == 2));
	}

	@Test
	public void theHomeBannersMarketLinkOpensTheContract() {
		goldAndSilverTicks(quotes());
		// Starts on the home page rather than the market, so the link alone must lead to the
		// contract.
		MainActivity main = start();
		HomePageFragment home = find(main, HomePageFragment.class);
		// the seed's third banner links to jyjapp://gojyjmarket?code=SGE@Ag(T+D)
		BaseFragment.clickAdverToPage(home, "jyjapp://gojyjmarket?code=SGE@Ag(T+D)");
		idle(300);
		ForeExchgeDetailFragment detail = find(main, ForeExchgeDetailFragment.class);
		View v = detail.getView();
		assertTrue(until(() -> "5.90".equals(((TextView) v.findViewById(R.id.tv_close)).getText().toString())));
		assertEquals("白银T+D", ((TextView) v.findViewById(R.id.tv_last_priceName)).getText().toString());
	}
}
