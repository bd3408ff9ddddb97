/*
 * Paging request with page number and size as ints; both are 0 until set, and neither can be read
 * back here.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Paging of a request.
 */
public class TransPage {
	private int pageNumber;
	private int pageSize;

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
