package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Paging of a Spdb response.
 */
public class SpdbResponsePage {
	private int pageNumber;
	private int totalPage;

	public int getPageNumber() {
		return pageNumber;
	}

	public int getTotalPage() {
		return totalPage;
	}
}
