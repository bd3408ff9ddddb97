package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of pageHistoryQuery/outInMoneySerial.
 */
public class SpdbRequestOutInMoneySerialBody {
	private String startDate;
	private String endDate;
	private TransPage page;

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setPage(TransPage page) {
		this.page = page;
	}
}
