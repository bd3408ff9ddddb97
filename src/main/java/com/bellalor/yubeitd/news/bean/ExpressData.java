package com.bellalor.yubeitd.news.bean;

import java.util.List;

/**
 * Data of a flash news reply: the page of items, the echoed direction ("latest" or "history"),
 * the newest id and, for a poll, how many items are newer than the given id.
 */
public class ExpressData {
	private int different_count;
	private String direction;
	private int latest_news_id;
	private List<ExpressItem> result_list;

	public int getDifferent_count() {
		return different_count;
	}

	public String getDirection() {
		return direction;
	}

	public int getLatest_news_id() {
		return latest_news_id;
	}

	public List<ExpressItem> getResult_list() {
		return result_list;
	}
}
