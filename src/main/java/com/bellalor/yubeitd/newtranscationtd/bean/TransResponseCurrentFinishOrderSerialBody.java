/*
 * Holds current finished order serial items together with a TransResponsePage object. It uses the
 * same FinishOrderSerialItem type as the history finish body, so one handler for that item fits
 * both.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class TransResponseCurrentFinishOrderSerialBody{

	private List<FinishOrderSerialItem> list;
	private TransResponsePage page;

	public List<FinishOrderSerialItem> getList() {
		return list;
	}

	public void setList(List<FinishOrderSerialItem> list) {
		this.list = list;
	}

	public TransResponsePage getPage() {
		return page;
	}

	public void setPage(TransResponsePage page) {
		this.page = page;
	}

}
