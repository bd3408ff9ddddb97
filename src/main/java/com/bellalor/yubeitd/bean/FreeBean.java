/*
 * A serializable page of results that pairs one PageInfoBean with a list of FreeModel items. It is
 * filled through the setters or the two-argument constructor.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

public class FreeBean implements Serializable{
	private static final long serialVersionUID = -2407219129245453370L;
	private PageInfoBean page_info;
	/**
	 * The list reference is stored and returned as given, without copying. A change made through
	 * the caller's reference also shows up here.
	 */
	private List<FreeModel> result_list;
	public PageInfoBean getPage_info() {
		return page_info;
	}
	public void setPage_info(PageInfoBean page_info) {
		this.page_info = page_info;
	}
	public List<FreeModel> getResult_list() {
		return result_list;
	}
	public void setResult_list(List<FreeModel> result_list) {
		this.result_list = result_list;
	}
	public FreeBean(PageInfoBean page_info, List<FreeModel> result_list) {
		super();
		this.page_info = page_info;
		this.result_list = result_list;
	}
	public FreeBean() {
		super();
	}
	@Override
	public String toString() {
		// The output includes page_info's toString and each FreeModel's toString, through the
		// list's own toString.
		return "FreeBean [page_info=" + page_info + ", result_list="
				+ result_list + "]";
	}
	
	

	
	
}
