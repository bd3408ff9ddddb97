package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Paging of a simulated-exchange response.
 */
public class SimulatedResponsePage {
	private int pageNumber;
	private int totalPage;

	public int getPageNumber() {
		return pageNumber;
	}

	public int getTotalPage() {
		return totalPage;
	}
}
