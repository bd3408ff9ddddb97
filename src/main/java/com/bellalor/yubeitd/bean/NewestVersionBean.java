/*
 * Wraps the reply of the newest-version interface: a return code and message plus a
 * NewestVersionModel with the version details. It is built either empty and then filled by
 * setters, or in one step by the three-argument constructor.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/**
 * 封装最新版本接口的数据
 *
 */
public class NewestVersionBean implements Serializable {

	private static final long serialVersionUID = -105452600043757669L;
	
	private int retcode;
	private String retmsg;
	/**
	 * Null under the no-argument constructor until setData is called.
	 */
	private NewestVersionModel data;
	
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
	public NewestVersionModel getData() {
		return data;
	}
	public void setData(NewestVersionModel data) {
		this.data = data;
	}
	
	public NewestVersionBean() {}
	public NewestVersionBean(int retcode, String retmsg, NewestVersionModel data) {
		this.retcode = retcode;
		this.retmsg = retmsg;
		this.data = data;
	}
	@Override
	public String toString() {
		return "NewestVersionBean [retcode=" + retcode + ", retmsg=" + retmsg + ", data=" + data + "]";
	}
}
