/*
 * Pins DataUtil's formats for quote data. Prices arrive as fixed-point longs, and times as
 * yyyyMMddHHmmss longs. Trading windows are looked up by product name and projected onto the
 * current market date.
 */
package com.bellalor.yubeitd.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bellalor.yubeitd.bean.TimeLineViewCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {

	@Test
	public void fixedPointPricesAndPercentages() {
		// the quote feed's longs divided by the contract's mul, shown with its decimals
		assertEquals("382.00", DataUtil.formatLong(38200, "0.00", 100));
		assertEquals("5.9", DataUtil.formatLong(590, "0.0", 100));
		// 123456 / 10000 gives 12.3456. formatPrice, with no divisor given, shows 123450 as
		// 12.345, which is the same scale of 10000.
		assertEquals("12.3456", DataUtil.formatLong(123456, 10000));
		assertEquals("12.345", DataUtil.formatPrice(123450));
		assertEquals("0.00%", DataUtil.getPercentData("0", "0"));
		// 1 / 3 becomes 33.33% here, and 33% with getPercentData1. A zero over zero gives 0.00%
		// rather than failing.
		assertEquals("33.33%", DataUtil.getPercentData("1", "3"));
		assertEquals("33%", DataUtil.getPercentData1("1", "3"));
		assertEquals("1,234.50", DataUtil.getNumberWithComma(1234.5));
		assertEquals("0", DataUtil.getNumberWithComma(0));
	}

	@Test
	public void amountsBelowOneKeepTheirLeadingZero() {
		assertEquals("0.50", DataUtil.getNumberWithComma(0.5));
		assertEquals("-0.35", DataUtil.getNumberWithComma(-0.35));
	}

	@Test
	public void quoteTimesAreYyyyMMddHHmmssLongs() {
		assertEquals("09:31:40", DataUtil.getTimeOfDate(20240507093140L));
		assertEquals("2024/05/07 09:31:40", DataUtil.getDate(20240507093140L));
		// The date-only form zeroes the last six digits, here 093140.
		assertEquals(20240507000000L, DataUtil.getDateForLong(20240507093140L));
		// The previous day crosses a month end: 2013 is not a leap year, so the day before 1 March
		// is 28 February.
		assertEquals("2013/02/28", DataUtil.formatLongGetPreDate(20130301000000L));
		assertEquals("", DataUtil.formatLongDate(1000)); // the placeholder of a fresh favourite row
		assertTrue(DataUtil.subDate("2024/05/07 09:00:00", "2024/05/07 09:00:00"));
		assertFalse(DataUtil.subDate("2024/05/07 09:00:01", "2024/05/07 09:00:00"));
	}

	@Test
	public void tradingHoursRunOverNightAndWeekendsFallBackToFriday() {
		assertArrayEquals(new String[] { "21:00", "15:00" }, DataUtil.getStartCloseTimes("T+D黄金"));
		assertArrayEquals(new String[] { "", "" }, DataUtil.getStartCloseTimes("99金"));
		// Only exact product names match: one known name gives a window, one gives two empty
		// strings, and an unknown name gives null.
		assertNull(DataUtil.getStartCloseTimes("黄金T+D"));
		int[] td = { 21, 0, 15, 0 };
		Calendar sunday = Calendar.getInstance();
		sunday.set(2024, Calendar.MAY, 5, 10, 0, 0); // a Sunday
		TimeLineViewCalculator.mInternetDate = sunday.getTime();
		// Worked example: the market date is Sunday 10:00, so the open falls back to Friday 21:00.
		// The close is the next day, Saturday 15:00, which is 18 hours or 1080 minutes later.
		Date open = DataUtil.getStartDate(td), close = DataUtil.getNextDate(td);
		Calendar c = Calendar.getInstance();
		c.setTime(open);
		assertEquals(Calendar.FRIDAY, c.get(Calendar.DAY_OF_WEEK));
		assertEquals(21, c.get(Calendar.HOUR_OF_DAY));
		c.setTime(close);
		assertEquals(Calendar.SATURDAY, c.get(Calendar.DAY_OF_WEEK));
		assertEquals(15, c.get(Calendar.HOUR_OF_DAY));
		assertEquals(18 * 60, (close.getTime() - open.getTime()) / 60000);
	}
}
