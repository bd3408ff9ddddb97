/*
 * Carries three independent strings: textId, textValue and account. Each is stored exactly as
 * given and stays null until its setter is called.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransResponseGetTextVerifyBody{

	private String textId;
	private String textValue;
	private String account;

	public String getTextId() {
		return textId;
	}

	public void setTextId(String textId) {
		this.textId = textId;
	}

	public String getTextValue() {
		return textValue;
	}

	public void setTextValue(String textValue) {
		this.textValue = textValue;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

}
