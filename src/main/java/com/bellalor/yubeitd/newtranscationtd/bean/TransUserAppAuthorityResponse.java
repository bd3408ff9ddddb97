/*
 * Extends TransResponseBean with a body holding the user app authority list; getBody returns null
 * until the body is set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransUserAppAuthorityResponse extends TransResponseBean{

	private TransResponseUserAppAuthorityBody body;

	public TransResponseUserAppAuthorityBody getBody() {
		return body;
	}

	public void setBody(TransResponseUserAppAuthorityBody body) {
		this.body = body;
	}

}
