/*
 * Wraps ProfitChartsData, but extends ReturnValueBean rather than EABaseResponse like the other
 * responses here.
 */
package com.bellalor.yubeitd.ea.bean;

import com.bellalor.yubeitd.bean.ReturnValueBean;

public class ProfitChartsResponse extends ReturnValueBean {
	private ProfitChartsData data;

	public ProfitChartsData getData() {
		return data;
	}

	public void setData(ProfitChartsData data) {
		this.data = data;
	}
}
