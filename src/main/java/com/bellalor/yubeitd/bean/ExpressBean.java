/*
 * Bundles one page of news results: a PageInfoBean and a list of ExpressModel items, both held as
 * the references passed in and exposed through plain accessors.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻实体类
 * 
 */
public class ExpressBean implements Serializable {
	private static final long serialVersionUID = -3621527977489658989L;
	private PageInfoBean page_info;
	private List<ExpressModel> result_list;

	public PageInfoBean getPage_info() {
		return page_info;
	}

	public void setPage_info(PageInfoBean page_info) {
		this.page_info = page_info;
	}

	public List<ExpressModel> getResult_list() {
		return result_list;
	}

	public void setResult_list(List<ExpressModel> result_list) {
		this.result_list = result_list;
	}

	public ExpressBean(PageInfoBean page_info, List<ExpressModel> result_list) {
		this.page_info = page_info;
		this.result_list = result_list;
	}

	/**
	 * Leaves both fields null until the setters run, so the getters may return null.
	 */
	public ExpressBean() {
	}

	@Override
	public String toString() {
		return "ExpressBean [page_info=" + page_info + ", result_list="
				+ result_list + "]";
	}

}
