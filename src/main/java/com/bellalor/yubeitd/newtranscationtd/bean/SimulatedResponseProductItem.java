/*
 * Read-mostly description of one simulated product: trading unit, price unit, long and short
 * deposits, and open and close brokerage, all kept as text.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * One simulated product of baseData/productCode.
 */
public class SimulatedResponseProductItem {
	private String code;
	private String name;
	private String tradeUnit;
	private String priceUnit;
	private String depositLong;
	private String depositShort;
	private String brokerageOpen;
	private String brokerageClose;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	/**
	 * The only setter, so the display name is the one field that can be replaced after the object
	 * is filled.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getTradeUnit() {
		return tradeUnit;
	}

	public String getPriceUnit() {
		return priceUnit;
	}

	public String getDepositLong() {
		return depositLong;
	}

	public String getDepositShort() {
		return depositShort;
	}

	public String getBrokerageOpen() {
		return brokerageOpen;
	}

	public String getBrokerageClose() {
		return brokerageClose;
	}
}
