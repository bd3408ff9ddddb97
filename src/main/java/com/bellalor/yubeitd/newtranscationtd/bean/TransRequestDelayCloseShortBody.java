package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of trade/delayCloseShort.
 */
public class TransRequestDelayCloseShortBody {
	private String account;
	private String clientSerialNo;
	private String productCode;
	private String price;
	private String lots;
	private String orderType;
	private String closeType;
	private String positionCode;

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

	public void setCloseType(String closeType) {
		this.closeType = closeType;
	}

	public void setPositionCode(String positionCode) {
		this.positionCode = positionCode;
	}
}
