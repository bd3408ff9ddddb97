package com.bellalor.yubeitd.newtranscationtd.utils;

import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseFundRepertoryBodyUserInfo;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseCurrentMoneyBody;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Number, date and money computations of the trade screens. Money goes through BigDecimal with
 * defalutMathContext so that, for example, 0.1 + 0.2 gives 0.3.
 */
public class TradeDataUtils {

	public static final MathContext defalutMathContext = new MathContext(16, RoundingMode.HALF_UP);

	private static final Pattern NUMBER = Pattern.compile("[-+]?\\d+(\\.\\d*)?");

	/**
	 * Two decimals, rounded half up: 4239.7 gives "4239.70", -0.005 gives "-0.01".
	 */
	public static String formatNumber(double value) {
		DecimalFormat format = new DecimalFormat("0.00");
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(BigDecimal.valueOf(value));
	}

	/**
	 * A signed decimal such as "12", "-2.5" or "3." (what Double.valueOf reads from the input boxes).
	 */
	public static boolean isNumber(String text) {
		return text != null && NUMBER.matcher(text).matches();
	}

	public static String formatTimestamp(long timestamp, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(timestamp));
	}

	/**
	 * Re-formats a date string, e.g. ("20170305", "yyyyMMdd", "yyyy/MM/dd") gives "2017/03/05". A
	 * string that does not match fromPattern comes back unchanged.
	 */
	public static String formatTimeByString(String time, String fromPattern, String toPattern) {
		try {
			return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(time));
		} catch (ParseException e) {
			return time;
		}
	}

	public static int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * 1 = January ... 12 = December.
	 */
	public static int getCurrentMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/**
	 * Number of days of the month (1..12) of the year, e.g. (2016, 2) gives 29.
	 */
	public static int getDaysByYearMonth(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Change from the reference price to the latest one: latest - reference.
	 */
	public static double getOffSetOfTwoData(double reference, double latest) {
		return BigDecimal.valueOf(latest).subtract(BigDecimal.valueOf(reference), defalutMathContext).doubleValue();
	}

	/**
	 * off / base as a signed percent with two decimals: (5, 100) gives "+5.00%", (-5, 100) gives
	 * "-5.00%"; a zero base gives "+0.00%".
	 */
	public static String getPercent(double off, double base) {
		double percent = 0 == base ? 0 : BigDecimal.valueOf(off).divide(BigDecimal.valueOf(base), defalutMathContext)
				.multiply(BigDecimal.valueOf(100), defalutMathContext).doubleValue();
		String text = formatNumber(percent);
		return (text.startsWith("-") ? text : "+" + text) + "%";
	}

	/**
	 * Floating profit of a long position: (current - average) * unit * lots.
	 */
	public static double getBuyProfit(double averagePrice, double currentPrice, double unit, int count) {
		return BigDecimal.valueOf(currentPrice).subtract(BigDecimal.valueOf(averagePrice), defalutMathContext)
				.multiply(BigDecimal.valueOf(unit), defalutMathContext)
				.multiply(BigDecimal.valueOf(count), defalutMathContext).doubleValue();
	}

	/**
	 * Floating profit of a short position: (average - current) * unit * lots.
	 */
	public static double getSellProfit(double averagePrice, double currentPrice, double unit, int count) {
		return BigDecimal.valueOf(averagePrice).subtract(BigDecimal.valueOf(currentPrice), defalutMathContext)
				.multiply(BigDecimal.valueOf(unit), defalutMathContext)
				.multiply(BigDecimal.valueOf(count), defalutMathContext).doubleValue();
	}

	/**
	 * Deposit (margin) of an order: price * lots * unit * deposit rate.
	 */
	public static double getDeposit(double price, int count, double rate, double unit) {
		return getTurnover(price, count, unit).multiply(BigDecimal.valueOf(rate), defalutMathContext).doubleValue();
	}

	/**
	 * Fee of an order: price * lots * unit * fee rate.
	 */
	public static double getFate(double price, int count, double rate, double unit) {
		return getTurnover(price, count, unit).multiply(BigDecimal.valueOf(rate), defalutMathContext).doubleValue();
	}

	/**
	 * Money one lot takes to open: price * unit * (deposit rate + fee rate).
	 */
	public static double getOneHandCost(double price, double unit, double deposit, double rate) {
		return getTurnover(price, 1, unit)
				.multiply(BigDecimal.valueOf(deposit).add(BigDecimal.valueOf(rate), defalutMathContext), defalutMathContext)
				.doubleValue();
	}

	/**
	 * Money one simulated lot takes to open (no fee): price * unit * deposit rate.
	 */
	public static double getSimulatedOneHandCost(double price, double unit, double deposit) {
		return getTurnover(price, 1, unit).multiply(BigDecimal.valueOf(deposit), defalutMathContext).doubleValue();
	}

	private static BigDecimal getTurnover(double price, int count, double unit) {
		return BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(count), defalutMathContext)
				.multiply(BigDecimal.valueOf(unit), defalutMathContext);
	}

	/**
	 * The TD money info as the JSON object handed to the web pages (getTradingFund).
	 */
	public static String getCapitalInfoJson(TransResponseCurrentMoneyBody body) {
		return new Gson().toJson(body);
	}

	/**
	 * The Spdb fund info as the JSON object handed to the web pages (getTradingFund).
	 */
	public static String getSpdbCapitalInfoJson(SpdbResponseFundRepertoryBodyUserInfo userInfo) {
		return new Gson().toJson(userInfo);
	}
}
