package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Auth parameter of the trade requests: password = md5(salt + data json).
 */
public class AuthBean {
	private String password;

	public void setPassword(String password) {
		this.password = password;
	}
}
