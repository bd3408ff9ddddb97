/*
 * A serializable row that pairs an int bigdata_id and a date string with two int values, buy and
 * sell. It is set by field or through the four-argument constructor.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

public class HistoryData implements Serializable {

	private static final long serialVersionUID = 1535500115351791095L;
	private int bigdata_id;
	/**
	 * The date is plain text; nothing here parses it or checks its format.
	 */
	private String date;
	private int buy;
	private int sell;
	public int getBigdata_id() {
		return bigdata_id;
	}
	public void setBigdata_id(int bigdata_id) {
		this.bigdata_id = bigdata_id;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public int getBuy() {
		return buy;
	}
	public void setBuy(int buy) {
		this.buy = buy;
	}
	public int getSell() {
		return sell;
	}
	public void setSell(int sell) {
		this.sell = sell;
	}
	/**
	 * Arguments follow field order. buy and sell are both int, so swapping them compiles and
	 * exchanges the two values.
	 */
	public HistoryData(int bigdata_id, String date, int buy, int sell) {
		super();
		this.bigdata_id = bigdata_id;
		this.date = date;
		this.buy = buy;
		this.sell = sell;
	}
	public HistoryData() {
		super();
	}
	@Override
	public String toString() {
		return "HistoryData [bigdata_id=" + bigdata_id + ", date=" + date
				+ ", buy=" + buy + ", sell=" + sell + "]";
	}

	
}
