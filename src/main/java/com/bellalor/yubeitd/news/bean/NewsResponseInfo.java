package com.bellalor.yubeitd.news.bean;

import java.util.List;

/**
 * Outcome of a news API call. warnings is null when the key is absent.
 */
public class NewsResponseInfo {
	private boolean success;
	private List<NewsResponseInfoExceptionItem> warnings;

	public boolean isSuccess() {
		return success;
	}

	public List<NewsResponseInfoExceptionItem> getWarnings() {
		return warnings;
	}
}
