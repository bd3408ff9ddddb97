/*
 * Bundles one page of document entries: a PageInfoBean for paging, a category id and title, and a
 * list of DetailDocumentModel items. Fields are stored as passed and returned as stored; the class
 * does not check that the entries belong to the given category.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

public class DetailDocumentBean implements Serializable {

	/**
	 * Changing this value stops instances serialized earlier from deserializing.
	 */
	private static final long serialVersionUID = -8566227347626478018L;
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
	 * 文档分类标号
	 */
	private int category_id;

	public int getCategory_id() {
		return category_id;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	/**
	 * 文档分类名称
	 */
	private String category_title;

	public String getCategory_title() {
		return category_title;
	}

	public void setCategory_title(String category_title) {
		this.category_title = category_title;
	}

	/**
	 * 文档信息列表
	 */
	private List<DetailDocumentModel> result_list;

	public List<DetailDocumentModel> getResult_list() {
		return result_list;
	}

	/**
	 * Stores the caller's list reference rather than a copy.
	 */
	public void setResult_list(List<DetailDocumentModel> result_list) {
		this.result_list = result_list;
	}

	public DetailDocumentBean(PageInfoBean page_info, int category_id,
			String category_title, List<DetailDocumentModel> result_list) {
		super();
		this.page_info = page_info;
		this.category_id = category_id;
		this.category_title = category_title;
		this.result_list = result_list;
	}

	/**
	 * With this constructor category_id starts at 0 and the other fields are null.
	 */
	public DetailDocumentBean() {
		super();
	}

	@Override
	public String toString() {
		return "DetailDocumentBean [page_info=" + page_info
				+ ", category_id=" + category_id + ", category_title="
				+ category_title + ", result_list=" + result_list + "]";
	}

}
