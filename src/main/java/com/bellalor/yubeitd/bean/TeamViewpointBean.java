/*
 * Holds one response for a list of teams: a return code, a return message and the
 * TeamViewpointModel entries, filled by the setters or the three-argument constructor.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

/** 
 *
 * 类描述：主页-选项卡(一)-图片-文字内容的集合
 */ 
@SuppressWarnings("serial")
public class TeamViewpointBean implements Serializable {

	/**
	 * retcode and retmsg are plain strings, and nothing here interprets them, so deciding whether
	 * the call succeeded is left to the caller.
	 */
	private  String retcode;
	private  String retmsg;
	private  List<TeamViewpointModel> result_list;
	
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
	public List<TeamViewpointModel> getResult_list() {
		return result_list;
	}
	public void setResult_list(List<TeamViewpointModel> result_list) {
		this.result_list = result_list;
	}
	public TeamViewpointBean(String retcode, String retmsg,
			List<TeamViewpointModel> result_list) {
		super();
		this.retcode = retcode;
		this.retmsg = retmsg;
		this.result_list = result_list;
	}
	public TeamViewpointBean() {
		super();
	}
	@Override
	public String toString() {
		return "TeamViewpointBean [retcode=" + retcode + ", retmsg=" + retmsg
				+ ", result_list=" + result_list + "]";
	}
	
}
