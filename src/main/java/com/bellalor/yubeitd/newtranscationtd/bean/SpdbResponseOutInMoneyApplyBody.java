package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Body of money/outInMoneyApply: the page to open.
 */
public class SpdbResponseOutInMoneyApplyBody {
	private String url;

	public String getUrl() {
		return url;
	}
}
