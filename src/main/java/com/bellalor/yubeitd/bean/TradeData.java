/*
 * Carries one big-data record of large buy and sell orders for a date, with the counts as ints and
 * the date as an unparsed string.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** 
 *
 * 类描述：投资大数据 看多看空数据封装内容
 */ 
public class TradeData implements Serializable{

	/**
	 * Kept fixed so that serialized instances stay readable after compatible edits; change it only
	 * when the serialized form must break.
	 */
	private static final long serialVersionUID = -1194772593169293014L;
	
	// 大数据id
	private int bigdata_id; 
	// 日期时间
	private String date;
	// 大单买入
	private int buy;
	// 大单卖出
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
	 * Arguments follow the field order: id, date, buy, sell.
	 */
	public TradeData(int bigdata_id, String date, int buy, int sell) {
		super();
		this.bigdata_id = bigdata_id;
		this.date = date;
		this.buy = buy;
		this.sell = sell;
	}
	
	public TradeData() {
		super();
	}

	@Override
	public String toString() {
		return "TradeData [bigdata_id=" + bigdata_id + ", date=" + date
				+ ", buy=" + buy + ", sell=" + sell + "]";
	}
	
}
