/*
 * Holds finished order serial items and their page object, using the same item type as
 * TransResponseCurrentFinishOrderSerialBody.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class TransResponseHistoryFinishBody{

	private TransResponsePage page;
	private List<FinishOrderSerialItem> list;

	public TransResponsePage getPage() {
		return page;
	}

	public List<FinishOrderSerialItem> getList() {
		return list;
	}

	public void setPage(TransResponsePage page) {
		this.page = page;
	}

	public void setList(List<FinishOrderSerialItem> list) {
		this.list = list;
	}

}
