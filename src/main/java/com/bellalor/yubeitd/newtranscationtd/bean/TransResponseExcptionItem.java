package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * One error or warning of a response info.
 */
public class TransResponseExcptionItem {
	private String code;
	private String text;

	public String getCode() {
		return code;
	}

	public String getText() {
		return text;
	}
}
