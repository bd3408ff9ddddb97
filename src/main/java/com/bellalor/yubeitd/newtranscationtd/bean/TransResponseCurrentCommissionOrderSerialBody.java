/*
 * Holds one page of commission-order serial items together with TransResponsePage paging data.
 * getList returns the stored list itself, which is null until setList runs.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class TransResponseCurrentCommissionOrderSerialBody {

	private TransResponsePage page;
	private List<TransCommissionOrderSerialItem> list;

	public TransResponsePage getPage() {
		return page;
	}
	public void setPage(TransResponsePage page) {
		this.page = page;
	}
	public List<TransCommissionOrderSerialItem> getList() {
		return list;
	}
	public void setList(List<TransCommissionOrderSerialItem> list) {
		this.list = list;
	}
	
}
