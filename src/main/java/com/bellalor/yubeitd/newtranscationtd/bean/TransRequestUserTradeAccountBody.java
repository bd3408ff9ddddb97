/*
 * Carries only a mobile number; TransRequestUserAppAuthorityBody reuses it unchanged.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of gold/user/userTradeAccount.
 */
public class TransRequestUserTradeAccountBody {
	private String mobile;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
