/*
 * Read-only money-movement row: the type, the date and the time as separate texts, and the amount
 * as text, all reached through getters only.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * One row of pageHistoryQuery/outInMoneySerial.
 */
public class SpdbResponseOutInMoneySerialItem {
	private String moneyType;
	private String tradeDate;
	private String tradeTime;
	private String tradeMoney;

	public String getMoneyType() {
		return moneyType;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public String getTradeMoney() {
		return tradeMoney;
	}
}
