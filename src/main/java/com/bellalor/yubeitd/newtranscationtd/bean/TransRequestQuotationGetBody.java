/*
 * Carries a key and a product code for a single-quotation request; both are null until set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransRequestQuotationGetBody {
	
	private String key;
	private String productCode;
	
	
	public String getKey() {
		return key;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	
	

}
