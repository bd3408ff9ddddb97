/*
 * Pairs a PageInfoBean describing one page with the AnalistModel entries on that page; both
 * references are null after the no-argument constructor.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

public class AnalistBean implements Serializable{
	/**
	 * Fixed so that saved instances stay readable while the fields keep their types; Java
	 * serialization fails with InvalidClassException on a mismatch.
	 */
	private static final long serialVersionUID = -5013541638650591947L;
	
	private PageInfoBean page_info;
	private List<AnalistModel> result_list;
	
	public PageInfoBean getPage_info() {
		return page_info;
	}
	public void setPage_info(PageInfoBean page_info) {
		this.page_info = page_info;
	}
	public List<AnalistModel> getResult_list() {
		return result_list;
	}
	public void setResult_list(List<AnalistModel> result_list) {
		this.result_list = result_list;
	}
	public AnalistBean(PageInfoBean page_info, List<AnalistModel> result_list) {
		super();
		this.page_info = page_info;
		this.result_list = result_list;
	}
	public AnalistBean() {
		super();
	}
	@Override
	public String toString() {
		return "AnalistBean [page_info=" + page_info + ", result_list="
				+ result_list + "]";
	}
	
}
