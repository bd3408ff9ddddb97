/*
 * Paging state of a list reply with getters and setters for index, size and total.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** Paging info (page_info) of the list APIs. */
public class PageInfoBean implements Serializable {
	private static final long serialVersionUID = 1139311216596847353L;
	private int page_index;
	private int page_size;
	/**
	 * No relation between fields is enforced: page_index 5 with page_total 3 is stored as is, so
	 * callers must bound their next-page requests themselves.
	 */
	private int page_total;

	public int getPage_index() {
		return page_index;
	}

	public int getPage_size() {
		return page_size;
	}

	public int getPage_total() {
		return page_total;
	}

	public void setPage_index(int page_index) {
		this.page_index = page_index;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	public void setPage_total(int page_total) {
		this.page_total = page_total;
	}
}
