/*
 * Pins down the trade screens' arithmetic and formatting helpers. Profit, deposit, fee and
 * one-hand cost must come out as exact decimals instead of binary floating-point results.
 * Percentages and numbers must round half up to two places with a sign. Time strings and month
 * lengths must follow the calendar.
 */
package com.bellalor.yubeitd.newtranscationtd.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Money and date computations of the trade screens (exact decimals, not binary floating point). */
public class TradeDataUtilsTest {

	@Test
	public void profitsDepositAndOneHandCostAreExactDecimals() {
		// 4241.3 - 4239.5 is 1.8000000000002 in doubles
		assertEquals(3600.0, TradeDataUtils.getBuyProfit(4239.5, 4241.3, 1000, 2), 0);
		// Sell profit is buy profit negated: (4239.5 - 4241.3) * 1000 * 2 = -3600.
		assertEquals(-3600.0, TradeDataUtils.getSellProfit(4239.5, 4241.3, 1000, 2), 0);
		// The difference is taken as second minus first, 0.3 - 0.1 = 0.2 exactly, where plain
		// double subtraction gives 0.19999999999999998.
		assertEquals(0.2, TradeDataUtils.getOffSetOfTwoData(0.1, 0.3), 0);
		// price * lots * unit * rate
		assertEquals(1272030.0, TradeDataUtils.getDeposit(4240.1, 3, 0.1, 1000), 0);
		// 3050 * 1 * 0.01 * 1 = 30.5.
		assertEquals(30.5, TradeDataUtils.getFate(3050, 1, 0.01, 1), 0);
		// price * unit * (deposit + fee rate); the simulated one has no fee
		assertEquals(427392.0, TradeDataUtils.getOneHandCost(4240, 1000, 0.1, 0.0008), 0);
		// Without the fee term: 4240 * 1000 * 0.1 = 424000.
		assertEquals(424000.0, TradeDataUtils.getSimulatedOneHandCost(4240, 1000, 0.1), 0);
	}

	@Test
	public void percentAndNumbersRoundHalfUpWithSign() {
		assertEquals("+5.00%", TradeDataUtils.getPercent(5, 100));
		assertEquals("-33.33%", TradeDataUtils.getPercent(-1, 3));
		assertEquals("+66.67%", TradeDataUtils.getPercent(2, 3));
		// A zero denominator gives +0.00% and not an exception or infinity.
		assertEquals("+0.00%", TradeDataUtils.getPercent(7, 0));
		assertEquals("4239.70", TradeDataUtils.formatNumber(4239.7));
		assertEquals("1.01", TradeDataUtils.formatNumber(1.005)); // 1.005 as a double is 1.00499...
		// Half-up rounding works on the magnitude, so -0.005 goes away from zero to -0.01.
		assertEquals("-0.01", TradeDataUtils.formatNumber(-0.005));
		// Zero is formatted without a sign, unlike getPercent, which writes +0.00%.
		assertEquals("0.00", TradeDataUtils.formatNumber(0));
	}

	@Test
	public void datesAreReformattedAndMonthsFollowLeapYears() {
		assertEquals("2017-03-05 09:30:00", TradeDataUtils.formatTimeByString("2017030509:30:00", "yyyyMMddHH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
		// Text that does not parse with the input pattern is returned unchanged.
		assertEquals("09:30:00", TradeDataUtils.formatTimeByString("09:30:00", "yyyyMMddHH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
		assertEquals(29, TradeDataUtils.getDaysByYearMonth(2016, 2));
		assertEquals(28, TradeDataUtils.getDaysByYearMonth(2017, 2));
		// 1900 is divisible by 4 but is a century not divisible by 400, so February has 28 days.
		assertEquals(28, TradeDataUtils.getDaysByYearMonth(1900, 2));
		assertEquals(30, TradeDataUtils.getDaysByYearMonth(2017, 4));
		assertEquals(31, TradeDataUtils.getDaysByYearMonth(2017, 12));
	}
}
