/*
 * Read-mostly product record shaped like SimulatedResponseProductItem, except that its trading
 * unit is named unit; deposits and brokerage stay text.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * One Spdb product of product/listProduct.
 */
public class SpdbResponseProductListDataItem {
	private String code;
	private String name;
	private String unit;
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
	 * The only setter, so the name is the one field that callers can replace.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getUnit() {
		return unit;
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
