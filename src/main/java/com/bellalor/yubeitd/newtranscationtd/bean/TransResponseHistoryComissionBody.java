/*
 * Holds a list of commission order serial items and the page object for it. Each accessor reads or
 * writes exactly one field, with no copying or checks.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class TransResponseHistoryComissionBody{

	private TransResponsePage page;
	private List<TransCommissionOrderSerialItem> list;

	public TransResponsePage getPage() {
		return page;
	}

	public List<TransCommissionOrderSerialItem> getList() {
		return list;
	}

	public void setPage(TransResponsePage page) {
		this.page = page;
	}

	public void setList(List<TransCommissionOrderSerialItem> list) {
		this.list = list;
	}

}
