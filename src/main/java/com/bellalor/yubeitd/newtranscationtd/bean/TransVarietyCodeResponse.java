/*
 * Adds a variety code body to TransResponseBean; its list holds TransResponseVarietyCodeBodyItem
 * entries.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransVarietyCodeResponse extends TransResponseBean{

	private TransResponseVarietyCodeBody body;

	public TransResponseVarietyCodeBody getBody() {
		return body;
	}

	public void setBody(TransResponseVarietyCodeBody body) {
		this.body = body;
	}

}
