/*
 * A serializable response that carries a retcode and retmsg as text, a list of
 * ImportantStrategyModel and one PageInfoBean. It is filled through setters or the four-argument
 * constructor, and toString prints all four fields.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

public class ImportantStrategyBean implements Serializable{

	private static final long serialVersionUID = 7704009334611025562L;
	/**
	 * The code is text, so compare it with equals rather than ==. It stays null when built with
	 * the no-argument constructor.
	 */
	private String retcode;
	private String retmsg;
	private List<ImportantStrategyModel> result_list;
	/**
	 * Declared after result_list, and the constructor takes it last. This order differs from
	 * FreeBean, where page info comes first.
	 */
	private PageInfoBean page_info;
	public String getRetcode() {
		return retcode;
	}
	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}
	public String getRetmsg() {
		return retmsg;
	}
	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}
	public List<ImportantStrategyModel> getResult_list() {
		return result_list;
	}
	public void setResult_list(List<ImportantStrategyModel> result_list) {
		this.result_list = result_list;
	}
	public PageInfoBean getPage_info() {
		return page_info;
	}
	public void setPage_info(PageInfoBean page_info) {
		this.page_info = page_info;
	}
	/**
	 * The list and page_info are stored by reference, not copied.
	 */
	public ImportantStrategyBean(String retcode, String retmsg,
			List<ImportantStrategyModel> result_list, PageInfoBean page_info) {
		super();
		this.retcode = retcode;
		this.retmsg = retmsg;
		this.result_list = result_list;
		this.page_info = page_info;
	}
	public ImportantStrategyBean() {
		super();
	}
	@Override
	public String toString() {
		return "ImportantStrategyBean [retcode=" + retcode + ", retmsg="
				+ retmsg + ", result_list=" + result_list + ", page_info="
				+ page_info + "]";
	}
	
	
}
