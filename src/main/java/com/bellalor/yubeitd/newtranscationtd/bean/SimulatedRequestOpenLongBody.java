/*
 * Holds an open-long order as four text fields: product code, price, lots and order type. They are
 * filled through setters only, and the open-short and delay bodies extend this class unchanged.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of entrust/open/long.
 */
public class SimulatedRequestOpenLongBody {
	private String productCode;
	private String price;
	private String lots;
	private String orderType;

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setLots(String lots) {
		this.lots = lots;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
}
