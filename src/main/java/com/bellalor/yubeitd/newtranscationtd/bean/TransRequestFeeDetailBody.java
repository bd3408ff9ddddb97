/*
 * Fee-detail query for one account and fee code between a start date and an end date, with a
 * TransPage for paging. Every field is write-only here.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of pageHistoryQuery/feeDetail.
 */
public class TransRequestFeeDetailBody {
	private String account;
	private String feeCode;
	private String startDate;
	private String endDate;
	private TransPage page;

	public void setAccount(String account) {
		this.account = account;
	}

	public void setFeeCode(String feeCode) {
		this.feeCode = feeCode;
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
