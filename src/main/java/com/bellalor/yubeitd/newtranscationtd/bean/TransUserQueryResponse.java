/*
 * Adds a user query body to TransResponseBean; check body for null before calling getUsers on it.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransUserQueryResponse extends TransResponseBean{

	private TransResponseUserQueryBody body;

	public TransResponseUserQueryBody getBody() {
		return body;
	}

	public void setBody(TransResponseUserQueryBody body) {
		this.body = body;
	}

}
