/*
 * Read-only trade-account entry that links an account to its exchange by code and by id. It also
 * holds an open id, organisation and node codes, a temporary status code and a bank logo, all as
 * text with getters only.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * One trade account of gold/user/userTradeAccount.
 */
public class TransResponseUserTradeAccountItem {
	private String account;
	private String exchangeCode;
	private String exchangeId;
	private String openId;
	private String orgCode;
	private String orgNodeCode;
	private String tempStatusCode;
	private String bankLogo;

	public String getAccount() {
		return account;
	}

	public String getExchangeCode() {
		return exchangeCode;
	}

	public String getExchangeId() {
		return exchangeId;
	}

	public String getOpenId() {
		return openId;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public String getOrgNodeCode() {
		return orgNodeCode;
	}

	public String getTempStatusCode() {
		return tempStatusCode;
	}

	public String getBankLogo() {
		return bankLogo;
	}
}
