/*
 * Read-only row for one EA order. Each field has only a getter, so nothing in this class can
 * change a value after the object is filled.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * One EA order of simulation/order_list (direction 0 = buy).
 */
public class SimulatedResponseEaOrderListItem {
	private String varietyName;
	private String varietyCode;
	private String direction;
	private String lots;
	private String price;
	/**
	 * The only numeric field; it reads 0.0 when never filled, while price and lots stay text.
	 */
	private double profitLoss;
	private String operateTime;

	public String getVarietyName() {
		return varietyName;
	}

	public String getVarietyCode() {
		return varietyCode;
	}

	public String getDirection() {
		return direction;
	}

	public String getLots() {
		return lots;
	}

	public String getPrice() {
		return price;
	}

	public double getProfitLoss() {
		return profitLoss;
	}

	public String getOperateTime() {
		return operateTime;
	}
}
