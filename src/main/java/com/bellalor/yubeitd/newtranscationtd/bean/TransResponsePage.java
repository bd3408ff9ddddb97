/*
 * Read-only response paging; both ints read 0 when never filled.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Paging of a TD response.
 */
public class TransResponsePage {
	private int pageNumber;
	private int totalPage;

	public int getPageNumber() {
		return pageNumber;
	}

	public int getTotalPage() {
		return totalPage;
	}
}
