/*
 * Holds one userId; SimulatedRequestMyMarketBody extends it and adds nothing.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of account/infoUserId.
 */
public class SimulatedRequestInfoUserIdBody {
	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
