package com.bellalor.yubeitd.market.bean;

/**
 * How to show a contract's prices: the Chinese name, the divisor that turns the raw integer price
 * into the real price, and the DecimalFormat pattern for the result (e.g. "0.00").
 */
public class MarketDataFormatModel {
	private String chs;
	private int devideNumber;
	private String format;

	public String getChs() {
		return chs;
	}

	public void setChs(String chs) {
		this.chs = chs;
	}

	public int getDevideNumber() {
		return devideNumber;
	}

	public void setDevideNumber(int devideNumber) {
		this.devideNumber = devideNumber;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}
}
