package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of trade/requestOrderCancel.
 */
public class SpdbRequestOrderCancelBody {
	private String orderNo;

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
