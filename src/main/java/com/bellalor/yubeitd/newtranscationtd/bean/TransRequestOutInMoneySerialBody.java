/*
 * Transfer-history query made of an account, an accessWay filter, a start and end date, and a
 * TransPage. Everything except the page is text, and every field is write-only.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of pageHistoryQuery/outInMoneySerial.
 */
public class TransRequestOutInMoneySerialBody {
	private String account;
	private String accessWay;
	private String startDate;
	private String endDate;
	private TransPage page;

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAccessWay(String accessWay) {
		this.accessWay = accessWay;
	}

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
