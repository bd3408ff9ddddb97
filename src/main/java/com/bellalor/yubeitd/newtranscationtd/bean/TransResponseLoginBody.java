/*
 * Read-only login result: the account, a session id and key, and the last trade date, all text
 * with getters only.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Body of security/login.
 */
public class TransResponseLoginBody {
	private String account;
	private String sessionId;
	private String sessionKey;
	private String lastTradeDate;

	public String getAccount() {
		return account;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public String getLastTradeDate() {
		return lastTradeDate;
	}
}
