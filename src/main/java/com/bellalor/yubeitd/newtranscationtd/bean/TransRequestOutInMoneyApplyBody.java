/*
 * Money transfer request: the account, the amount as text, the fund and bank passwords and a
 * remark. Every field is write-only here, so none of the passwords can be read back through this
 * class.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of money/outInMoneyApply (accessWay 1 = in, 2 = out).
 */
public class TransRequestOutInMoneyApplyBody {
	private String account;
	/**
	 * Text, not a number, so the values 1 and 2 from the class comment are passed as the strings
	 * "1" and "2".
	 */
	private String accessWay;
	private String tradeMoney;
	private String fundPassword;
	private String bankPassword;
	private String remark;

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAccessWay(String accessWay) {
		this.accessWay = accessWay;
	}

	public void setTradeMoney(String tradeMoney) {
		this.tradeMoney = tradeMoney;
	}

	public void setFundPassword(String fundPassword) {
		this.fundPassword = fundPassword;
	}

	public void setBankPassword(String bankPassword) {
		this.bankPassword = bankPassword;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
