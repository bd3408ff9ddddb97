/*
 * Unlike the chart responses, data here is directly a list of EAPositionItem, with no wrapping
 * data object.
 */
package com.bellalor.yubeitd.ea.bean;

import java.util.List;

public class EAPositionResponse extends EABaseResponse {
	private List<EAPositionItem> data;

	public List<EAPositionItem> getData() {
		return data;
	}

	public void setData(List<EAPositionItem> data) {
		this.data = data;
	}

}
