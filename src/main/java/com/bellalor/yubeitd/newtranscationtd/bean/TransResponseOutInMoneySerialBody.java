/*
 * Holds the in and out money serial items along with their page object; setList and setPage store
 * the references they are given without validating or copying them.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class TransResponseOutInMoneySerialBody{

	private List<OutInMoneySerialItem> list;
	private TransResponsePage page;

	public List<OutInMoneySerialItem> getList() {
		return list;
	}

	public void setList(List<OutInMoneySerialItem> list) {
		this.list = list;
	}

	public TransResponsePage getPage() {
		return page;
	}

	public void setPage(TransResponsePage page) {
		this.page = page;
	}

}
