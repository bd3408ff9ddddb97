package com.bellalor.yubeitd.news.bean;

/**
 * Reply of the news article API: the outcome in info, the page of articles in body.
 */
public class NewsInformationResponse {
	private NewsResponseInfo info;
	private NewsResponseInformationBody body;

	public NewsResponseInfo getInfo() {
		return info;
	}

	public NewsResponseInformationBody getBody() {
		return body;
	}
}
