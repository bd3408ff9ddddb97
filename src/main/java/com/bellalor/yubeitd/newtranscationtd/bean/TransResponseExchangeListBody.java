/*
 * Wraps the exchange list in its data field; the setter keeps the given list reference and does
 * not copy it.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class TransResponseExchangeListBody{

	private List<TransResponseExchangeListItem> data;

	public List<TransResponseExchangeListItem> getData() {
		return data;
	}

	public void setData(List<TransResponseExchangeListItem> data) {
		this.data = data;
	}
}
