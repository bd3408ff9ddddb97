/*
 * Holds one Line drawing object together with two long values, lastTime and lastPrice, each read
 * and written through its own getter and setter.
 */
package com.bellalor.yubeitd.bean;

import com.bellalor.yubeitd.common.view.graphics.Line;

import java.io.Serializable;

/**
 * @Description:均线数据bean
 */
public class AvgBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private long lastTime;
	private long lastPrice;
	private Line line;

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public Line getLine() {
		return line;
	}

	public void setLine(Line line) {
		this.line = line;
	}

	/**
	 * Sets only lastTime and line; lastPrice stays 0 until setLastPrice is called, and toString
	 * never prints it.
	 */
	public AvgBean(long lastTime, Line line) {
		super();
		this.lastTime = lastTime;
		this.line = line;
	}

	public AvgBean() {
		super();
	}

	@Override
	public String toString() {
		return "AvgBean [lastTime=" + lastTime + ", line=" + line + "]";
	}

	public long getLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(long lastPrice) {
		this.lastPrice = lastPrice;
	}

}
