/*
 * Login credentials (account and password) plus local and remote IP as text. Every field is
 * write-only, so the password cannot be read back through this class.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of security/login.
 */
public class TransRequestLoginBody {
	private String account;
	private String password;
	private String localIP;
	private String remoteIP;

	public void setAccount(String account) {
		this.account = account;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setLocalIP(String localIP) {
		this.localIP = localIP;
	}

	public void setRemoteIP(String remoteIP) {
		this.remoteIP = remoteIP;
	}
}
