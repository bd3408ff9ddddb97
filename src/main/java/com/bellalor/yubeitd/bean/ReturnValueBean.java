package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** Common envelope of the app API: retcode 1 = OK, retmsg the message. */
public class ReturnValueBean implements Serializable {
	private static final long serialVersionUID = 3714665101028545994L;
	private int retcode;
	private String retmsg;

	public int getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}
}
