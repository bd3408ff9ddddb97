/*
 * Holds one reply of the headline-news interface: a numeric return code, a return message and a
 * LastNewsModel payload. The parts are set through the constructors or setters and read back by
 * getters, and toString prints all three.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/**
 * 封装整体头条新闻接口
 *
 */
public class LastNewsBean implements Serializable{
	
	private static final long serialVersionUID = 399901151868037290L;
	
	private int retcode;
	private String retmsg;
	private LastNewsModel data;
	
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
	public LastNewsModel getData() {
		return data;
	}
	public void setData(LastNewsModel data) {
		this.data = data;
	}
	public LastNewsBean() {}
	/**
	 * Stores the three parts as given, with no checks, so data may be null.
	 */
	public LastNewsBean(int retcode, String retmsg, LastNewsModel data) {
		this.retcode = retcode;
		this.retmsg = retmsg;
		this.data = data;
	}
	@Override
	public String toString() {
		return "LastNewsBean [retcode=" + retcode + ", retmsg=" + retmsg + ", data=" + data + "]";
	}
}
