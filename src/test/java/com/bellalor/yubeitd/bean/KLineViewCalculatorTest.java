package com.bellalor.yubeitd.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bellalor.yubeitd.common.view.KLineView;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.CycleQuoteData.CycleQuoteDataResponse.CycleData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import com.bellalor.yubeitd.mainui.MainActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The K-line indicators on 40 daily bars closing 1000, 1010, ... 1390 (open 5 below, low 10 below, high = close). */
@RunWith(RobolectricTestRunner.class)
public class KLineViewCalculatorTest {

	private KLineViewCalculator calc;

	@Before
	public void chart() {
		List<CycleData> bars = new ArrayList<>();
		for (int i = 39; i >= 0; i--) // newest first, as the server sends them; the view sorts by cycle time
			bars.add(CycleData.newBuilder().setCycleTime(20240101000000L + i * 1000000L).setLatestPrice(1000 + 10 * i)
					.setOpeningPrice(995 + 10 * i).setHighestPrice(1000 + 10 * i).setLowestPrice(990 + 10 * i).build());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
		KLineView view = new KLineView(activity);
		ReflectionHelpers.setField(view, "view", new View(activity)); // the page it sits on (the detail fragment's root)
		view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 720, 900);
		view.fillData(bars, 200);
		calc = ReflectionHelpers.getField(view, "calc");
	}

	@Test
	public void movingAveragesAndBollingerBands() {
		// MA5/10/20 of the last bar: the mean of its last 5/10/20 closes; nothing before the window is full
		assertEquals(1370f, calc.getAvg5()[39], 0.01f);
		assertEquals(1345f, calc.getAvg10()[39], 0.01f);
		assertEquals(0f, calc.getAvg5()[3], 0f);
		// BOLL(26, 2): the 26-bar mean 1265 with two deviations of the evenly spaced closes (75) around it
		assertEquals(1265f, calc.getAvgBoll()[39], 0.01f);
		assertEquals(1265f + 150f, calc.getUpBoll20()[39], 0.5f);
		assertEquals(1265f - 150f, calc.getDownBoll20()[39], 0.5f);
	}

	@Test
	public void zhugeBandsLieAroundTheirAverage() {
		int last = 39;
		assertTrue(calc.getUpZhuGe2()[last] > calc.getUpZhuGe1()[last]);
		assertTrue(calc.getUpZhuGe1()[last] > calc.getAvgZhuGeMA()[last]);
		assertTrue(calc.getAvgZhuGeMA()[last] > calc.getDownZhuGe1()[last]);
		assertTrue(calc.getDownZhuGe1()[last] > calc.getDownZhuGe2()[last]);
		assertEquals(calc.getAvgZhuGeMA()[last] / 10000, calc.getAvgZhuGeMA21()[last], 0.0001f);
	}

	@Test
	public void macdKdjAndRsiSubCharts() {
		List<MacdBean> macd = calc.calcMACD();
		assertEquals(0f, macd.get(0).getDiff(), 0f);
		// bar 1: EMA12 = (11*995 + 2*1010)/13, EMA26 = (25*995 + 2*1010)/27, DEA = 2*DIFF/10, MACD = 2*(DIFF-DEA)
		float diff = (11 * 995f + 2 * 1010f) / 13 - (25 * 995f + 2 * 1010f) / 27;
		assertEquals(diff, macd.get(1).getDiff(), 0.001f);
		assertEquals(2 * (diff - diff / 5), macd.get(1).getMacd(), 0.001f);

		List<KdjBean> kdj = calc.calcKDJ();
		// bar 0 closes at its high: RSV 100, K = (100 + 2*50)/3, D 50, J 50
		assertEquals(200f / 3, kdj.get(0).getKs(), 0.01f);
		assertEquals(50f, kdj.get(0).getDs(), 0.01f);
		assertTrue(kdj.get(39).getKs() > 99f);

		List<RsiBean> rsi = calc.calcRSI();
		assertEquals(-1f, rsi.get(0).getRsiOne(), 0f);
		// only rises: RSI6/12/24 all 100
		assertEquals(100f, rsi.get(39).getRsiOne(), 0.01f);
		assertEquals(100f, rsi.get(39).getRsiThree(), 0.01f);
	}
}
