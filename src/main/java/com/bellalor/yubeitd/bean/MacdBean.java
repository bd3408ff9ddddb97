/*
 * Holds one point of MACD chart data: the three Line objects drawn for it, the values diff, deal
 * and macd, and a colour int. The middle line and the maximum and minimum MACD values are static.
 * They are therefore shared by every instance, and the last write applies to all points at once.
 */
package com.bellalor.yubeitd.bean;

import com.bellalor.yubeitd.common.view.graphics.Line;

public class MacdBean {

	/** 正负线 */
	private Line diffsLine;

	/** 平滑线线 */
	private Line dealsLine;

	/** 动量线 */
	private Line macdsLine;

	/** 动量 */
	private float diff;

	/** 平滑 */
	private float deal;

	/** 正负 */
	private float macd;

	/** 中间线 */
	public static Line middleLine;

	/** 最大值 */
	public static float maxMACD;

	/** 最小值 */
	public static float minMACD;

	/** 涨跌色 */
	private int color;

	/**
	 * Leaves every instance field at its default: null lines, 0 values and colour 0.
	 */
	public MacdBean() {
		super();
	}

	public Line getDiffsLine() {
		return diffsLine;
	}

	public void setDiffsLine(Line diffsLine) {
		this.diffsLine = diffsLine;
	}

	public Line getDealsLine() {
		return dealsLine;
	}

	public void setDealsLine(Line dealsLine) {
		this.dealsLine = dealsLine;
	}

	public Line getMacdsLine() {
		return macdsLine;
	}

	public void setMacdsLine(Line macdsLine) {
		this.macdsLine = macdsLine;
	}

	public float getDiff() {
		return diff;
	}

	public void setDiff(float diff) {
		this.diff = diff;
	}

	public float getDeal() {
		return deal;
	}

	public void setDeal(float deal) {
		this.deal = deal;
	}

	public float getMacd() {
		return macd;
	}

	public void setMacd(float macd) {
		this.macd = macd;
	}

	public Line getMiddleLine() {
		return middleLine;
	}

	/**
	 * Although it is called on an instance, this writes the static field. Every MacdBean,
	 * including ones already built, sees the new middle line, and getMiddleLine returns the same
	 * shared value.
	 */
	public void setMiddleLine(Line middleLine) {
		MacdBean.middleLine = middleLine;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	@Override
	public String toString() {
		return "MACDModel [diffsLine=" + diffsLine + ", dealsLine="
				+ dealsLine + ", macdsLine=" + macdsLine + ", diff=" + diff
				+ ", deal=" + deal + ", macd=" + macd + ", middleLine="
				+ middleLine + ", color=" + color + "]";
	}

}
