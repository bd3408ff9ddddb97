/*
 * Wraps a single exchange-list request body, which stays null until setBody runs.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransRequestExchangeListData {

	private TransRequestExchangeListBody body;

	public TransRequestExchangeListBody getBody() {
		return body;
	}

	public void setBody(TransRequestExchangeListBody body) {
		this.body = body;
	}
	
}
