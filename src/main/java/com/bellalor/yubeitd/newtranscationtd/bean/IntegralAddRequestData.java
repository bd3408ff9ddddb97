/*
 * Wraps a single request body object, which stays null until setBody is called.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class IntegralAddRequestData {
	private IntegralAddRequestBody body;

	public IntegralAddRequestBody getBody() {
		return body;
	}

	public void setBody(IntegralAddRequestBody body) {
		this.body = body;
	}
	
	
}
