/*
 * Carries a time type and a product code for a quotation-history request; both start as null.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransRequestQuotationHistoryBody {
	private String timeType;
	private String productCode;



	public String getTimeType() {
		return timeType;
	}
	public String getProductCode() {
		return productCode;
	}
	/**
	 * The parameter is named key but is stored into timeType, which is the value getTimeType
	 * returns.
	 */
	public void setTimeType(String key) {
		this.timeType = key;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}


}
