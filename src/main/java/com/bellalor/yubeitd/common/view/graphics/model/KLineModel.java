/*
 * Holds the geometry and drawing attributes of one candlestick: a body rectangle, two shadow
 * lines, an up flag, a color and paint style, several points and four more flags. Private members
 * are read and written through plain getters and setters with no checks, so object references stay
 * null until set. The three-argument constructor fills only the rectangle and the two lines. Two
 * static floats are shared by every instance, while the per-instance max/min fields start at -1.
 */
package com.bellalor.yubeitd.common.view.graphics.model;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.bellalor.yubeitd.common.view.graphics.Line;

public class KLineModel {

	/**
	 * Body rectangle of the candle; null after the no-argument constructor until setkRect is
	 * called.
	 */
	private Rect kRect;
	
	private Line shadowLine;
	
	private Line underShadowLine;
	
	private boolean bIsUp;
	
	private boolean zGIsUp4;
	private boolean zGIsUp3;
	private boolean zGIsUp2;
	private boolean zGIsUp1;
	
	private int color;

	private Paint.Style style;
	
	private Point dkxPoint;
	private Point zgsxPoint1;
	private Point zgsxPoint2;
	private Point zgsxPoint3;
	/**
	 * Static, so one pair of values serves all instances: writing it through any model changes it
	 * for every other one.
	 */
	public static float maxValue;
	public static float minValue;
	/**
	 * -1 is the starting value of the high/low value and its position fields, so a caller can tell
	 * that nothing has been recorded yet.
	 */
	public float maxHigh = -1;
	public int maxHigh_position = -1;
	public int maxHigh_positionX = -1;
	public int maxHigh_positionY = -1;
	public float minLow = -1;
	public int minLow_position = -1;
	public int minLow_positionX = -1;
	public int minLow_positionY = -1;

	private Point zgsxPoint4;

	/**
	 * Leaves every reference null, both booleans false and color 0; callers fill it through the
	 * setters.
	 */
	public KLineModel() {
		
	}
	
	
	
	public KLineModel(Rect kRect, Line shadowLine,
	   Line underShadowLine) {
		super();
		this.kRect = kRect;
		this.shadowLine = shadowLine;
		this.underShadowLine = underShadowLine;
	}

	
	
	public Point getDkxPoint() {
		return dkxPoint;
	}



	public void setDkxPoint(Point dkxPoint) {
		this.dkxPoint = dkxPoint;
	}



	public Point getZgsxPoint1() {
		return zgsxPoint1;
	}



	public void setZgsxPoint1(Point zgsxPoint1) {
		this.zgsxPoint1 = zgsxPoint1;
	}



	public Point getZgsxPoint2() {
		return zgsxPoint2;
	}



	public void setZgsxPoint2(Point zgsxPoint2) {
		this.zgsxPoint2 = zgsxPoint2;
	}



	public Point getZgsxPoint3() {
		return zgsxPoint3;
	}



	public void setZgsxPoint3(Point zgsxPoint3) {
		this.zgsxPoint3 = zgsxPoint3;
	}



	public Point getZgsxPoint4() {
		return zgsxPoint4;
	}



	public void setZgsxPoint4(Point zgsxPoint4) {
		this.zgsxPoint4 = zgsxPoint4;
	}



	public boolean isbIsUp() {
		return bIsUp;
	}



	public void setbIsUp(boolean bIsUp) {
		this.bIsUp = bIsUp;
	}



	public boolean iszGIsUp4() {
		return zGIsUp4;
	}



	public void setzGIsUp4(boolean zGIsUp4) {
		this.zGIsUp4 = zGIsUp4;
	}



	public boolean iszGIsUp3() {
		return zGIsUp3;
	}



	public void setzGIsUp3(boolean zGIsUp2) {
		this.zGIsUp3 = zGIsUp2;
	}



	public boolean iszGIsUp2() {
		return zGIsUp2;
	}



	public void setzGIsUp2(boolean zGIsUp2) {
		this.zGIsUp2 = zGIsUp2;
	}



	public boolean iszGIsUp1() {
		return zGIsUp1;
	}



	public void setzGIsUp1(boolean zGIsUp1) {
		this.zGIsUp1 = zGIsUp1;
	}



	public Rect getkRect() {
		return kRect;
	}



	public void setkRect(Rect kRect) {
		this.kRect = kRect;
	}



	public Line getShadowLine() {
		return shadowLine;
	}



	public void setShadowLine(Line shadowLine) {
		this.shadowLine = shadowLine;
	}



	public Line getUnderShadowLine() {
		return underShadowLine;
	}



	public void setUnderShadowLine(Line underShadowLine) {
		this.underShadowLine = underShadowLine;
	}



	public int getColor() {
		return color;
	}



	public void setColor(int color) {
		this.color = color;
	}



	public Paint.Style getStyle() {
		return style;
	}



	public void setStyle(Paint.Style style) {
		this.style = style;
	}



	@Override
	public String toString() {
		// Prints only the rectangle and the two shadow lines, under the label "KLineRect".
		return "KLineRect [kRect=" + kRect + ", shadowLine=" + shadowLine
				+ ", underShadowLine=" + underShadowLine + "]";
	}

}
