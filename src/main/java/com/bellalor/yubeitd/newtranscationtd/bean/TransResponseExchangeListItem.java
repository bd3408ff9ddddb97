/*
 * Read-only exchange entry: a code, a display name and an account-opening link, all text and
 * reached through getters only.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * One exchange (channel) of exchange/list.
 */
public class TransResponseExchangeListItem {
	private String code;
	private String name;
	private String openAccountUrl;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getOpenAccountUrl() {
		return openAccountUrl;
	}
}
