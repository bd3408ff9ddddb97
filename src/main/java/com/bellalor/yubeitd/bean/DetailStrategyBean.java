/*
 * Bundles one page of strategy entries: a PageInfoBean for paging, a category id and title, and a
 * list of DetailStrategyModel items. Values are stored as passed, and the class does not check
 * that the entries match the category.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

public class DetailStrategyBean implements Serializable {

	/**
	 * Changing this value stops instances serialized earlier from deserializing.
	 */
	private static final long serialVersionUID = -456798775347824231L;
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
	 * 技巧分类标号
	 */
	private int category_id;

	public int getCategory_id() {
		return category_id;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	/**
	 * 分类名称
	 */
	private String category_title;

	public String getCategory_title() {
		return category_title;
	}

	public void setCategory_title(String category_title) {
		this.category_title = category_title;
	}

	/**
	 * 技巧信息列表
	 */
	private List<DetailStrategyModel> result_list;

	public List<DetailStrategyModel> getResult_list() {
		return result_list;
	}

	/**
	 * Keeps the caller's list reference, so later edits to that list show here.
	 */
	public void setResult_list(List<DetailStrategyModel> result_list) {
		this.result_list = result_list;
	}

	public DetailStrategyBean(PageInfoBean page_info, int category_id,
			String category_title, List<DetailStrategyModel> result_list) {
		super();
		this.page_info = page_info;
		this.category_id = category_id;
		this.category_title = category_title;
		this.result_list = result_list;
	}

	/**
	 * With this constructor category_id starts at 0 and the other fields are null.
	 */
	public DetailStrategyBean() {
		super();
	}

	@Override
	public String toString() {
		return "DetailStrategyBean [page_info=" + page_info + ", category_id="
				+ category_id + ", category_title=" + category_title
				+ ", result_list=" + result_list + "]";
	}
}
