package com.bellalor.yubeitd.news.bean;

/**
 * One flash news item of NewsCollection/app_flash. Type 2 is an economic figure with previous,
 * predicted and published values and an importance of 0 to 3 stars; other types are plain text,
 * shown in red when isRed is not 0. createdTime reads "yyyy-MM-dd HH:mm:ss".
 */
public class ExpressItem {
	private int id;
	private String content;
	private String createdTime;
	private int type;
	private int isRed;
	private int importance;
	private String previousValue;
	private String predictedValue;
	private String publishedValue;

	public int getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public int getType() {
		return type;
	}

	public int getIsRed() {
		return isRed;
	}

	public int getImportance() {
		return importance;
	}

	public String getPreviousValue() {
		return previousValue;
	}

	public String getPredictedValue() {
		return predictedValue;
	}

	public String getPublishedValue() {
		return publishedValue;
	}
}
