/*
 * Carries an amount and a flag, both text, written through setters and never read here.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of user/generalChargeMoney.
 */
public class SpdbRequestInterBankChargeMoneyBody {
	private String money;
	private String flag;

	public void setMoney(String money) {
		this.money = money;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
