/*
 * Pairs the account with a product code to choose which delay positions are queried; both values
 * are only set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of generalQuery/currentDelayPosition.
 */
public class TransRequestCurrentDelayPositionBody {
	private String account;
	private String productCode;

	public void setAccount(String account) {
		this.account = account;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
}
