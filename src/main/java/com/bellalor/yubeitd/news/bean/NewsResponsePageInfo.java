package com.bellalor.yubeitd.news.bean;

/**
 * Paging of a news list: the current page, its size and the number of pages.
 */
public class NewsResponsePageInfo {
	private int page;
	private int page_size;
	private int page_total;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	public int getPage_total() {
		return page_total;
	}

	public void setPage_total(int page_total) {
		this.page_total = page_total;
	}
}
