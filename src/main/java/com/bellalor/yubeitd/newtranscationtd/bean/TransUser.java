package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * One user of security/userQuery.
 */
public class TransUser {
	private String account;

	public String getAccount() {
		return account;
	}
}
