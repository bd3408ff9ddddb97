/*
 * Wraps the reply of the notice interface: a return code, a return message and the list of
 * NoticeDataModel notices. The list is kept by reference as given, and toString prints the code,
 * the message and every notice.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 公告
 *
 */
public class NoticeDataBean implements Serializable {
	private static final long serialVersionUID = -5196273021078380212L;
	private int retcode;
	private String retmsg;
	/**
	 * Null when the no-argument constructor is used and nothing sets it.
	 */
	private List<NoticeDataModel> result_list;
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
	public List<NoticeDataModel> getResult_list() {
		return result_list;
	}
	public void setResult_list(List<NoticeDataModel> result_list) {
		this.result_list = result_list;
	}
	
	public NoticeDataBean() {}
	public NoticeDataBean(int retcode, String retmsg,
			List<NoticeDataModel> result_list) {
		this.retcode = retcode;
		this.retmsg = retmsg;
		this.result_list = result_list;
	}
	@Override
	public String toString() {
		return "NoticeDataBean [retcode=" + retcode + ", retmsg=" + retmsg
				+ ", result_list=" + result_list + "]";
	}
	
	
}
