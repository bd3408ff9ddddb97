/*
 * A serializable response holding a retcode and retmsg as text, plus a list of ImportantForeModel.
 * Unlike ImportantStrategyBean, it has no page information.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

public class ImportantForeBean implements Serializable{
	private static final long serialVersionUID = 1138837737825701929L;
	/**
	 * The code is a String, so testing it needs equals; == compares references and can be false
	 * even for equal text.
	 */
	private String retcode;
	private String retmsg;
	private List<ImportantForeModel> result_list;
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
	public List<ImportantForeModel> getResult_list() {
		return result_list;
	}
	public void setResult_list(List<ImportantForeModel> result_list) {
		this.result_list = result_list;
	}
	/**
	 * The list is kept by reference, so later changes to the caller's list show up here.
	 */
	public ImportantForeBean(String retcode, String retmsg,
			List<ImportantForeModel> result_list) {
		super();
		this.retcode = retcode;
		this.retmsg = retmsg;
		this.result_list = result_list;
	}
	public ImportantForeBean() {
		super();
	}
	@Override
	public String toString() {
		return "ImportantForeBean [retcode=" + retcode + ", retmsg=" + retmsg
				+ ", result_list=" + result_list + "]";
	}
	
	
	
}
