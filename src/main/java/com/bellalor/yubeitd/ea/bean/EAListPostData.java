/*
 * Holds one page of list results: page_info with the paging details and result_list with the
 * EAListPostItem rows; both stay null until their setters run.
 */
package com.bellalor.yubeitd.ea.bean;

import java.util.List;

public class EAListPostData {
	private EAListPostPageInfo page_info;
	private List<EAListPostItem> result_list;

	public EAListPostPageInfo getPage_info() {
		return page_info;
	}

	public void setPage_info(EAListPostPageInfo page_info) {
		this.page_info = page_info;
	}

	public List<EAListPostItem> getResult_list() {
		return result_list;
	}

	public void setResult_list(List<EAListPostItem> result_list) {
		this.result_list = result_list;
	}

}
