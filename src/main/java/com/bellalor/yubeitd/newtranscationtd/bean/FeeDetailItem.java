package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * One row of pageHistoryQuery/feeDetail.
 */
public class FeeDetailItem {
	private String feeValue;

	public String getFeeValue() {
		return feeValue;
	}
}
