/*
 * A serializable page of GongGaoModel results together with one PageInfoBean, shaped like FreeBean
 * but with a different element type.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

public class GongGaoBean implements Serializable {

	private static final long serialVersionUID = 4827803176432425404L;
	private PageInfoBean page_info;
	/**
	 * Both the list and page_info are kept by reference; nothing is copied on set or get.
	 */
	private List<GongGaoModel> result_list;

	public GongGaoBean() {
		super();
	}

	public GongGaoBean(PageInfoBean page_info, List<GongGaoModel> result_list) {
		super();
		this.page_info = page_info;
		this.result_list = result_list;
	}

	public PageInfoBean getPage_info() {
		return page_info;
	}

	public void setPage_info(PageInfoBean page_info) {
		this.page_info = page_info;
	}

	public List<GongGaoModel> getResult_list() {
		return result_list;
	}

	public void setResult_list(List<GongGaoModel> result_list) {
		this.result_list = result_list;
	}

	@Override
	public String toString() {
		// The nested page_info and list elements print through their own toString methods.
		return "GongGaoBean [page_info=" + page_info + ", result_list="
				+ result_list + "]";
	}

}
