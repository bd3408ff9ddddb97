/*
 * Holds the points balance as text, read through its getter only.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Info of integral/info/get.
 */
public class TradeResponseIntegralInfo {
	private String integral;

	public String getIntegral() {
		return integral;
	}
}
