/*
 * Carries one big-data voting record for a date: the buy and sell vote counts as ints, and the
 * vote type and the date as strings.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** 
 *
 * 类描述：投资大数据 投票数据封装内容
 */ 
public class VoteData implements Serializable{

	/**
	 * Kept fixed so that serialized instances remain readable after compatible edits.
	 */
	private static final long serialVersionUID = 7092708833954311212L;
	
	// 大数据id
	private int bigdata_id; 
	// 日期时间
	private String date;
	// 投票买入
	private int vote_buy;
	// 投票卖出
	private int vote_sell;
	// 投票类型
	private String vote_type;
	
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
	public int getVote_buy() {
		return vote_buy;
	}
	public void setVote_buy(int vote_buy) {
		this.vote_buy = vote_buy;
	}
	public int getVote_sell() {
		return vote_sell;
	}
	public void setVote_sell(int vote_sell) {
		this.vote_sell = vote_sell;
	}
	public String getVote_type() {
		return vote_type;
	}
	public void setVote_type(String vote_type) {
		this.vote_type = vote_type;
	}
	/**
	 * Arguments follow the field order. The two int counts sit side by side, so swapping vote_buy
	 * and vote_sell compiles without error.
	 */
	public VoteData(int bigdata_id, String date, int vote_buy, int vote_sell,
			String vote_type) {
		super();
		this.bigdata_id = bigdata_id;
		this.date = date;
		this.vote_buy = vote_buy;
		this.vote_sell = vote_sell;
		this.vote_type = vote_type;
	}
	public VoteData() {
		super();
	}
	/**
	 * Lists all five fields, so the text grows whenever a field is added.
	 */
	@Override
	public String toString() {
		return "VoteData [bigdata_id=" + bigdata_id + ", date=" + date
				+ ", vote_buy=" + vote_buy + ", vote_sell=" + vote_sell
				+ ", vote_type=" + vote_type + "]";
	}
	
	
	
}
