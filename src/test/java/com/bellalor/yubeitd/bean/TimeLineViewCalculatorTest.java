/*
 * Checks TimeLineViewCalculator's price bounds after setData and its offset in seconds between two
 * yyyyMMddHHmmss times.
 */
package com.bellalor.yubeitd.bean;

import static org.junit.Assert.assertEquals;

import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Min1QuoteData.Min1QuoteDataResponse.Min1Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimeLineViewCalculatorTest {

	@Test
	public void priceScaleIsWidenedByAFifthOfTheDaysRangeAndOffsetsAreSeconds() {
		TimeLineViewCalculator calc = new TimeLineViewCalculator();
		List<Min1Data> day = new ArrayList<>();
		for (long p : new long[] { 1100, 1200, 1000, 1150 })
			day.add(Min1Data.newBuilder().setLatestPrice(p).build());
		calc.setData(day);
		// The range is 1200 - 1000 = 200; a fifth of it, 40, widens both ends to 1240 and 960.
		assertEquals(1240, calc.getMaxValue());
		assertEquals(960, calc.getMinValue());
		List<Min1Data> flat = new ArrayList<>();
		flat.add(Min1Data.newBuilder().setLatestPrice(1000).build());
		flat.add(Min1Data.newBuilder().setLatestPrice(1004).build());
		calc.setData(flat); // a spread under 5 gets no padding
		assertEquals(1004, calc.getMaxValue());
		assertEquals(1000, calc.getMinValue());
		// From 09:30:00 to 09:32:30 is 150 seconds.
		assertEquals(150, calc.getStartOffset(20240507093000L, 20240507093230L));
	}
}
