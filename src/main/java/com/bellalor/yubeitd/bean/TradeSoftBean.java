/*
 * Holds one page of a trading-software listing: the paging information as a PageInfoBean and the
 * SoftModel entries on that page.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

/** 
 *
 * 类描述：交易软件列表
 */ 
public class TradeSoftBean implements Serializable{

	private static final long serialVersionUID = 269394644501143187L;

	// 交易列表分页信息
	private PageInfoBean page_info;
	/**
	 * Holds the entries of the page described by page_info. Both fields stay null until the
	 * setters or the two-argument constructor set them.
	 */
	private List<SoftModel> result_list;
	
	public PageInfoBean getPage_info() {
		return page_info;
	}
	public void setPage_info(PageInfoBean page_info) {
		this.page_info = page_info;
	}
	public List<SoftModel> getResult_list() {
		return result_list;
	}
	public void setResult_list(List<SoftModel> result_list) {
		this.result_list = result_list;
	}
	public TradeSoftBean(PageInfoBean page_info, List<SoftModel> result_list) {
		super();
		this.page_info = page_info;
		this.result_list = result_list;
	}
	public TradeSoftBean() {
		super();
	}
	@Override
	public String toString() {
		return "TradeSoftBean [page_info=" + page_info + ", result_list="
				+ result_list + "]";
	}
	
}
