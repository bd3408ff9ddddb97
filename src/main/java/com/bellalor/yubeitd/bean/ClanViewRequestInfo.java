/*
 * Carries one response: a numeric return code, a message and a ClanViewRequestInfoData payload,
 * each set and read through plain accessors with no checks between them.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

public class ClanViewRequestInfo implements Serializable {
	/**
	 * Changing this value stops instances serialized earlier from deserializing.
	 */
	private static final long serialVersionUID = -4929137830872329374L;

	/**
	 * 服务器返回码
	 */
	private int retcode;

	public int getRetcode() {
		return retcode;
	}

	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	/**
	 * 附加信息
	 */
	private String retmsg;

	public String getRetmsg() {
		return retmsg;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	/**
	 * 请求结果
	 */
	private ClanViewRequestInfoData data;

	public ClanViewRequestInfoData getData() {
		return data;
	}

	public void setData(ClanViewRequestInfoData data) {
		this.data = data;
	}

	public ClanViewRequestInfo() {
		super();
	}

	public ClanViewRequestInfo(int retcode, String retmsg,
			ClanViewRequestInfoData data) {
		super();
		this.retcode = retcode;
		this.retmsg = retmsg;
		this.data = data;
	}

	@Override
	public String toString() {
		// The payload prints through its own toString, and null fields print as "null".
		return "ClanViewRequestInfo [retcode=" + retcode + ", retmsg="
				+ retmsg + ", data=" + data + "]";
	}
	
}
