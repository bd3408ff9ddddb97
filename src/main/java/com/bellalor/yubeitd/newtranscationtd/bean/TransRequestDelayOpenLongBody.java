/*
 * Open order for a long delay position: account, client serial number, product, price, lots and
 * order type. All of them are text and write-only here, and the short variant extends this class
 * unchanged.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of trade/delayOpenLong.
 */
public class TransRequestDelayOpenLongBody {
	private String account;
	private String clientSerialNo;
	private String productCode;
	private String price;
	private String lots;
	private String orderType;

	public void setAccount(String account) {
		this.account = account;
	}

	public void setClientSerialNo(String clientSerialNo) {
		this.clientSerialNo = clientSerialNo;
	}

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
