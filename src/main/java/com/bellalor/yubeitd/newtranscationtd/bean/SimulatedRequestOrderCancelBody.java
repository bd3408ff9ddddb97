package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of entrust/cancel.
 */
public class SimulatedRequestOrderCancelBody {
	private String orderNo;

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
