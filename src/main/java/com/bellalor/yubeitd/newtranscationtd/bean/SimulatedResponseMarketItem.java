/*
 * Mutable record of one simulated market, with a getter and setter for every field. Callers can
 * read it from a reply, or build and alter it, as when it is wrapped in SimulatedSelectorItem.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * One simulated market of baseData/myMarket (tradeType 1 and stopSwitch 1 switch features on).
 */
public class SimulatedResponseMarketItem {
	private String code;
	private String name;
	private String type;
	/**
	 * An int, so a missing value reads as 0; only 1 switches the trade-type feature on, so a
	 * missing value leaves it off.
	 */
	private int tradeType;
	/**
	 * Text rather than a number, so any arithmetic on the starting money needs parsing first.
	 */
	private String initMoney;
	private String startDate;
	private String endDate;
	private String remark;
	/**
	 * Same rule as tradeType: only 1 switches on, so the int default of 0 keeps it off.
	 */
	private int stopSwitch;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getTradeType() {
		return tradeType;
	}

	public void setTradeType(int tradeType) {
		this.tradeType = tradeType;
	}

	public String getInitMoney() {
		return initMoney;
	}

	public void setInitMoney(String initMoney) {
		this.initMoney = initMoney;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getStopSwitch() {
		return stopSwitch;
	}

	public void setStopSwitch(int stopSwitch) {
		this.stopSwitch = stopSwitch;
	}
}
