package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of integral/info/get.
 */
public class TradeRequestIntegralBody {
	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
