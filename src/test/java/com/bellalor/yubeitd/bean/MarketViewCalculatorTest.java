/*
 * Checks MarketViewCalculator's helpers on small hand-made series. These cover averages and
 * extremes read through a getter named by string, sorting in place, the change series of a flat
 * market, the mapping from price to pixel, and the rise and fall colours. points() builds Min1Data
 * with the given prices and times 100 apart, and each test reads results straight from the
 * calculator.
 */
package com.bellalor.yubeitd.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.bellalor.yubeitd.finance.quotation.protobuf.bean.CycleQuoteData.CycleQuoteDataResponse.CycleData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Min1QuoteData.Min1QuoteDataResponse.Min1Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarketViewCalculatorTest {

	private final MarketViewCalculator<Min1Data> calc = new MarketViewCalculator<>();

	private static List<Min1Data> points(long... prices) {
		List<Min1Data> list = new ArrayList<>();
		for (int i = 0; i < prices.length; i++)
			list.add(Min1Data.newBuilder().setLatestPrice(prices[i]).setLatestTime(20240507093000L + 100 * i).build());
		return list;
	}

	@Test
	public void averagesExtremesAndSorting() {
		List<Min1Data> p = points(30, 10, 20, 50, 40);
		// A window of 3 leaves the first two entries at 0; for example, index 3 is (10+20+50)/3 =
		// 80/3.
		assertArrayEquals(new Float[] { 0f, 0f, 20f, 80f / 3, 110f / 3 }, calc.buildAverage(3, p, "getLatestPrice"));
		// MA over a Float array works the same way: index 2 is (1+2+3)/3 = 2.
		assertArrayEquals(new Float[] { 0f, 0f, 2f, 3f }, calc.MA(3, new Float[] { 1f, 2f, 3f, 4f }));
		// The extremes come back as {max, min}.
		assertArrayEquals(new long[] { 50, 10 }, calc.findMostValues1(p, "getLatestPrice"));
		// Sorts p in place, ascending by the named getter.
		calc.Sort(p, "getLatestPrice", null);
		assertEquals(10, p.get(0).getLatestPrice());
		assertEquals(50, p.get(4).getLatestPrice());
	}

	@Test
	public void aFlatMarketShowsNoTrend() {
		// bars all at 100: the triple-smoothed price stays 100, so its change is 0 on every bar
		List<CycleData> bars = new ArrayList<>();
		for (int i = 0; i < 5; i++)
			bars.add(CycleData.newBuilder().setLatestPrice(100).setHighestPrice(100).setLowestPrice(100).build());
		// Index 1 of the returned list holds the per-bar change.
		assertArrayEquals(new Float[] { 0f, 0f, 0f, 0f, 0f }, new MarketViewCalculator<CycleData>().buildEMA(4, bars).get(1));
	}

	@Test
	public void priceToYAndUpDownColours() {
		// a 100 px box from y 20: the high at the top, the low at the bottom, a flat range one above the box
		assertEquals(20, calc.proportionShaftY(200, 200, 100, 20, 100));
		// The mapping is y = top + (max - price) / (max - min) * height; for example, 150 in
		// 100..200 gives 20 + 50 = 70, and equal max and min give top - 1.
		assertEquals(120, calc.proportionShaftY(100, 200, 100, 20, 100));
		assertEquals(70, calc.proportionShaftY(150, 200, 100, 20, 100));
		assertEquals(19, calc.proportionShaftY(150, 150, 150, 20, 100));
		// The colour is red when the first value is above the second and green when they are
		// equal.
		assertEquals(Color.rgb(237, 82, 83), calc.getUpsDownsColor(2f, 1f));
		assertEquals(Color.rgb(93, 207, 93), calc.getUpsDownsColor(1f, 1f));
	}
}
