/*
 * Adds an EAProfitChartData payload to the fields inherited from EABaseResponse; getData returns
 * null until set.
 */
package com.bellalor.yubeitd.ea.bean;

public class EAProfitChartResponse extends EABaseResponse {
	private EAProfitChartData data;

	public EAProfitChartData getData() {
		return data;
	}

	public void setData(EAProfitChartData data) {
		this.data = data;
	}
}
