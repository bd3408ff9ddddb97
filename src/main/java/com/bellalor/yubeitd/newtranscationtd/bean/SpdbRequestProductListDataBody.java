/*
 * Selects the exchange whose products are listed, once by id and once by code; both values are
 * text and are only set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of product/listProduct.
 */
public class SpdbRequestProductListDataBody {
	private String exchangeId;
	private String exchangeCode;

	public void setExchangeId(String exchangeId) {
		this.exchangeId = exchangeId;
	}

	public void setExchangeCode(String exchangeCode) {
		this.exchangeCode = exchangeCode;
	}
}
