/*
 * Holds the paging values used by ChatHisBean, a start id and a page size, both kept as Strings.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

public class ChatPageInfoBean implements Serializable{
	private static final long serialVersionUID = 1064607979169773915L;
	private String startid;
	/**
	 * Stored as a String rather than an int, so callers must parse it themselves and handle values
	 * that are not numeric.
	 */
	private String page_size;
	@Override
	public String toString() {
		return "ChatPageInfoBean [startid=" + startid + ", page_size="
				+ page_size + "]";
	}
	public ChatPageInfoBean() {
		super();
	}
	public ChatPageInfoBean(String startid, String page_size) {
		super();
		this.startid = startid;
		this.page_size = page_size;
	}
	public String getStartid() {
		return startid;
	}
	public void setStartid(String startid) {
		this.startid = startid;
	}
	public String getPage_size() {
		return page_size;
	}
	public void setPage_size(String page_size) {
		this.page_size = page_size;
	}
	
}
