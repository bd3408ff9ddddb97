/*
 * Wraps a single user trade account request body, which stays null until setBody runs.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransRequestUserTradeAccountData {

	private TransRequestUserTradeAccountBody body;

	public TransRequestUserTradeAccountBody getBody() {
		return body;
	}

	public void setBody(TransRequestUserTradeAccountBody body) {
		this.body = body;
	}
	
}
