package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of pageCurrentQuery/currentFinishOrderSerial.
 */
public class SimulatedRequestCurrentFinishOrderSerialBody {
	private String productCode;
	private String direction;
	private String offsetFlag;
	private String orderNo;
	private TransPage page;

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public void setOffsetFlag(String offsetFlag) {
		this.offsetFlag = offsetFlag;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPage(TransPage page) {
		this.page = page;
	}
}
