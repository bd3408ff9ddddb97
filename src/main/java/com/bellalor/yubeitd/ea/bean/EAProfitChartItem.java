package com.bellalor.yubeitd.ea.bean;

/**
 * One month of the EA profit chart: the asset change and its rate, both as text.
 */
public class EAProfitChartItem {
	private String assetChange;
	private String ratePer;

	public String getAssetChange() {
		return assetChange;
	}

	public String getRatePer() {
		return ratePer;
	}
}
