package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Body of user/getMoney.
 */
public class SpdbResponseGetMoneyBody {
	private String url;

	public String getUrl() {
		return url;
	}
}
