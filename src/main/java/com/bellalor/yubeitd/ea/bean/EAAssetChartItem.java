/*
 * Describes one row of the asset chart, as collected in EAAssetChartData's result_list. Fields are
 * plain values with getters and setters and no validation, so a value that was never set reads as
 * 0 for the numeric fields and null for the strings.
 */
package com.bellalor.yubeitd.ea.bean;

public class EAAssetChartItem {
	/**
	 * asset and profit are doubles, while lastStatus, the point, lots and count fields and subTime
	 * are ints, so those cannot carry fractional values.
	 */
	private double asset;
	/**
	 * Dates and times are kept as Strings with no format checked here, so any ordering or
	 * arithmetic on them needs parsing by the caller.
	 */
	private String createDate;
	private String createTime;
	private String id;
	private int lastStatus;
	private int lostPoint;
	private int lostlots;
	private int orderCount;
	private double profit;
	private int subTime;
	private String updateTime;
	private int winPoint;
	private int winlots;

	public double getAsset() {
		return asset;
	}

	public void setAsset(double asset) {
		this.asset = asset;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getLastStatus() {
		return lastStatus;
	}

	public void setLastStatus(int lastStatus) {
		this.lastStatus = lastStatus;
	}

	public int getLostPoint() {
		return lostPoint;
	}

	public void setLostPoint(int lostPoint) {
		this.lostPoint = lostPoint;
	}

	public int getLostlots() {
		return lostlots;
	}

	public void setLostlots(int lostlots) {
		this.lostlots = lostlots;
	}

	public int getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	public double getProfit() {
		return profit;
	}

	public void setProfit(double profit) {
		this.profit = profit;
	}

	public int getSubTime() {
		return subTime;
	}

	public void setSubTime(int subTime) {
		this.subTime = subTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public int getWinPoint() {
		return winPoint;
	}

	public void setWinPoint(int winPoint) {
		this.winPoint = winPoint;
	}

	public int getWinlots() {
		return winlots;
	}

	public void setWinlots(int winlots) {
		this.winlots = winlots;
	}

}
