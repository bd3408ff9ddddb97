/*
 * Wraps an EAListPostData payload on top of the fields inherited from EABaseResponse.
 */
package com.bellalor.yubeitd.ea.bean;

public class EAListPostResponse extends EABaseResponse {
	private EAListPostData data;

	public EAListPostData getData() {
		return data;
	}

	public void setData(EAListPostData data) {
		this.data = data;
	}

}
