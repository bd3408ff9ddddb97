/*
 * Read-only holder of one page's paging info and its article list; it has getters only, so nothing
 * here sets them.
 */
package com.bellalor.yubeitd.news.bean;

import java.util.List;

/**
 * One page of articles with its paging.
 */
public class NewsResponseInformationBody {
	private NewsResponsePageInfo page_info;
	private List<NewsResponseInformationItem> list;

	public NewsResponsePageInfo getPage_info() {
		return page_info;
	}

	public List<NewsResponseInformationItem> getList() {
		return list;
	}
}
