/*
 * Every field is a String set through a setter, so the eaType codes 0 and 1 are stored as text.
 * Nothing here checks the format of the dates.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of simulation/assetChart (eaType 0 = common, 1 = supremacy).
 */
public class SimulatedRequestEaAssetChartBody {
	private String eaType;
	private String startDate;
	private String endDate;

	public void setEaType(String eaType) {
		this.eaType = eaType;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
