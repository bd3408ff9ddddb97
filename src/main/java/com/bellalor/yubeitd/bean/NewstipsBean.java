/*
 * Holds one page of the headline sidebar list: the NewstipsModel items, a return code and message,
 * and a NewstipsPageInfoModel for the page. It is filled by the four-argument constructor or field
 * by field with setters. toString prints all four parts, the list showing each item's own
 * toString.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 头条左侧字段
 *
 */
public class NewstipsBean implements Serializable {
	
	private static final long serialVersionUID = 269643606682721583L;
	/**
	 * Null, not an empty list, when the no-argument constructor is used and nothing sets it.
	 */
	private List<NewstipsModel> result_list;
	private int retcode;
	private String retmsg;
	private NewstipsPageInfoModel page_info;
	public List<NewstipsModel> getResult_list() {
		return result_list;
	}
	public void setResult_list(List<NewstipsModel> result_list) {
		this.result_list = result_list;
	}
	public int getRetcode() {
		return retcode;
	}
	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}
	public String getRetmsg() {
		return retmsg;
	}
	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}
	public NewstipsPageInfoModel getPage_info() {
		return page_info;
	}
	public void setPage_info(NewstipsPageInfoModel page_info) {
		this.page_info = page_info;
	}
	public NewstipsBean() {}
	public NewstipsBean(List<NewstipsModel> result_list, int retcode,
			String retmsg, NewstipsPageInfoModel page_info) {
		this.result_list = result_list;
		this.retcode = retcode;
		this.retmsg = retmsg;
		this.page_info = page_info;
	}
	@Override
	public String toString() {
		return "NewstipsBean [result_list=" + result_list + ", retcode="
				+ retcode + ", retmsg=" + retmsg + ", page_info=" + page_info
				+ "]";
	}
	
	
}
