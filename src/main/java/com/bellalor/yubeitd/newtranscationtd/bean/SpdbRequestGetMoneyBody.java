/*
 * Carries one amount, kept as text rather than as a number.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of user/getMoney.
 */
public class SpdbRequestGetMoneyBody {
	private String money;

	public void setMoney(String money) {
		this.money = money;
	}
}
