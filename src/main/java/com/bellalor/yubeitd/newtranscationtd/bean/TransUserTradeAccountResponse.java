/*
 * Adds a trade account body to TransResponseBean; both the body and its list can be null, so check
 * each level.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransUserTradeAccountResponse extends TransResponseBean{

	private TransResponseUserTradeAccountBody body;

	public TransResponseUserTradeAccountBody getBody() {
		return body;
	}

	public void setBody(TransResponseUserTradeAccountBody body) {
		this.body = body;
	}

}
