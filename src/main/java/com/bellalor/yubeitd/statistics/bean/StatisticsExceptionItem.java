package com.bellalor.yubeitd.statistics.bean;

/** One error or warning of the collector reply info. */
public class StatisticsExceptionItem {
	private String text;

	public String getText() {
		return text;
	}
}
