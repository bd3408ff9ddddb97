/*
 * Holds a list of history quotation data in its data field; it is null until setData is called.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class TransResponseQuotationHistoryBody{

	private List<TransQuotationHistoryData> data;

	public List<TransQuotationHistoryData> getData() {
		return data;
	}

	public void setData(List<TransQuotationHistoryData> data) {
		this.data = data;
	}

}
