package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of generalQuery/userRate.
 */
public class TransRequestUserRateBody {
	private String account;

	public void setAccount(String account) {
		this.account = account;
	}
}
