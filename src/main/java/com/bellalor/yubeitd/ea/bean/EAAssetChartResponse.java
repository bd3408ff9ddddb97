/*
 * Pairs the fields inherited from EABaseResponse with an EAAssetChartData payload, which is null
 * until setData is called.
 */
package com.bellalor.yubeitd.ea.bean;

public class EAAssetChartResponse extends EABaseResponse {
	private EAAssetChartData data;

	public EAAssetChartData getData() {
		return data;
	}

	public void setData(EAAssetChartData data) {
		this.data = data;
	}

}
