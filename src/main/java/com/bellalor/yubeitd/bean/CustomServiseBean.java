/*
 * Pairs a PageInfoBean paging block with a list of CustomServiseModel entries; both are stored by
 * reference as passed, without checks or copies.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

public class CustomServiseBean implements Serializable {

	private static final long serialVersionUID = 2469527255191666176L;
	/**
	 * 分页信息
	 */
	private PageInfoBean page_info;

	public PageInfoBean getPage_info() {
		return page_info;
	}

	public void setPage_info(PageInfoBean page_info) {
		this.page_info = page_info;
	}

	/**
	 * 客服列表信息
	 */
	private List<CustomServiseModel> result_list;

	public List<CustomServiseModel> getResult_list() {
		return result_list;
	}

	public void setResult_list(List<CustomServiseModel> result_list) {
		this.result_list = result_list;
	}

	/**
	 * Keeps the given list itself, so changes the caller makes to it afterwards appear here too.
	 */
	public CustomServiseBean(PageInfoBean page_info,
			List<CustomServiseModel> result_list) {
		super();
		this.page_info = page_info;
		this.result_list = result_list;
		
	}

	public CustomServiseBean() {
		super();
	}

	@Override
	public String toString() {
		// The paging block and the entries print through their own toString.
		return "CustomServiseBean [page_info=" + page_info + ", result_list="
				+ result_list + "]";
	}
}
