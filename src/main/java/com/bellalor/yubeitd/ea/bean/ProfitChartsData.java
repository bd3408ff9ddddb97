/*
 * Holds three numbered user entries, each a name, photo and profit triple, plus enable, rankType
 * and a year, month and week. Every field is a String with a plain getter and setter, so nothing
 * is parsed or checked here and unset fields read as null.
 */
package com.bellalor.yubeitd.ea.bean;

public class ProfitChartsData {
	/**
	 * Slots 1 to 3 are separate fields rather than a list, so supporting more entries means adding
	 * fields and accessors; the digit suffix is what ties each name to its photo and profit.
	 */
	private String userName1;
	private String userPhoto1;
	private String userProfit1;

	private String userName2;
	private String userPhoto2;
	private String userProfit2;

	private String userName3;
	private String userPhoto3;
	private String userProfit3;
	/**
	 * enable and rankType are Strings, so callers compare text rather than a boolean or enum
	 * value.
	 */
	private String enable;
	private String rankType;
	/**
	 * year, month and week are independent Strings; nothing here keeps them consistent with each
	 * other.
	 */
	private String year;// 年
	private String month;// 月
	private String week;// 周

	public String getUserName1() {
		return userName1;
	}

	public void setUserName1(String userName1) {
		this.userName1 = userName1;
	}

	public String getUserPhoto1() {
		return userPhoto1;
	}

	public void setUserPhoto1(String userPhoto1) {
		this.userPhoto1 = userPhoto1;
	}

	public String getUserProfit1() {
		return userProfit1;
	}

	public void setUserProfit1(String userProfit1) {
		this.userProfit1 = userProfit1;
	}

	public String getUserName2() {
		return userName2;
	}

	public void setUserName2(String userName2) {
		this.userName2 = userName2;
	}

	public String getUserPhoto2() {
		return userPhoto2;
	}

	public void setUserPhoto2(String userPhoto2) {
		this.userPhoto2 = userPhoto2;
	}

	public String getUserProfit2() {
		return userProfit2;
	}

	public void setUserProfit2(String userProfit2) {
		this.userProfit2 = userProfit2;
	}

	public String getUserName3() {
		return userName3;
	}

	public void setUserName3(String userName3) {
		this.userName3 = userName3;
	}

	public String getUserPhoto3() {
		return userPhoto3;
	}

	public void setUserPhoto3(String userPhoto3) {
		this.userPhoto3 = userPhoto3;
	}

	public String getUserProfit3() {
		return userProfit3;
	}

	public void setUserProfit3(String userProfit3) {
		this.userProfit3 = userProfit3;
	}

	public String getEnable() {
		return enable;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public String getRankType() {
		return rankType;
	}

	public void setRankType(String rankType) {
		this.rankType = rankType;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

}
