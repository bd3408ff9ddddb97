package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of account/open.
 */
public class SimulatedRequestOpenBody {
	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
