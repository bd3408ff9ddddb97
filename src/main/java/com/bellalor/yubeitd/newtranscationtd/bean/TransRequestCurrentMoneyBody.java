/*
 * Carries only the account; TransRequestUserRateBody reuses it unchanged for its rate query.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of generalQuery/currentMoney.
 */
public class TransRequestCurrentMoneyBody {
	private String account;

	public void setAccount(String account) {
		this.account = account;
	}
}
