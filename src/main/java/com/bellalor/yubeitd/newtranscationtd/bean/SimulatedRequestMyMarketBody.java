package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of baseData/myMarket.
 */
public class SimulatedRequestMyMarketBody {
	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
