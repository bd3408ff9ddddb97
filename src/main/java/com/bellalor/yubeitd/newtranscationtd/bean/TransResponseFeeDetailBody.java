/*
 * Holds one page of fee detail items plus its page object. Both fields stay null until their
 * setters run, so callers should check them before use.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class TransResponseFeeDetailBody{

	private TransResponsePage page;
	private List<FeeDetailItem> list;

	public TransResponsePage getPage() {
		return page;
	}

	public void setPage(TransResponsePage page) {
		this.page = page;
	}

	public List<FeeDetailItem> getList() {
		return list;
	}

	public void setList(List<FeeDetailItem> list) {
		this.list = list;
	}

}
