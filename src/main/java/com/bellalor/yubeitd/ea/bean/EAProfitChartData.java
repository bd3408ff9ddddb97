/*
 * Carries only result_list of EAProfitChartItem rows, returned as the same list reference that was
 * set.
 */
package com.bellalor.yubeitd.ea.bean;

import java.util.List;

public class EAProfitChartData {
	private List<EAProfitChartItem> result_list;

	public List<EAProfitChartItem> getResult_list() {
		return result_list;
	}

	public void setResult_list(List<EAProfitChartItem> result_list) {
		this.result_list = result_list;
	}

}
