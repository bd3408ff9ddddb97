/*
 * Wraps a single user app authority request body, which stays null until setBody runs.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransRequestUserAppAuthorityData {

	private TransRequestUserAppAuthorityBody body;

	public TransRequestUserAppAuthorityBody getBody() {
		return body;
	}

	public void setBody(TransRequestUserAppAuthorityBody body) {
		this.body = body;
	}
}
