/*
 * Adds a typed body to the fields inherited from TransResponseBean; the body stays null until it
 * is set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class IntegralAddResponse extends TransResponseBean {
	private IntegralAddResponseBody body;

	public IntegralAddResponseBody getBody() {
		return body;
	}

	public void setBody(IntegralAddResponseBody body) {
		this.body = body;
	}


	
	
}
