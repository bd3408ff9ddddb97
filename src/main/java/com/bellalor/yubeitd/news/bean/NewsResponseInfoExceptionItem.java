package com.bellalor.yubeitd.news.bean;

/**
 * One warning of a news API call.
 */
public class NewsResponseInfoExceptionItem {
	private String text;

	public String getText() {
		return text;
	}
}
