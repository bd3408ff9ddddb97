/*
 * Result code and message of a password change, with getters, setters and a readable text form.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** Reply of uc/change_login_pwd. */
public class ModifyJYJPwdReturnValueBean implements Serializable {
	private static final long serialVersionUID = 2544393531602280572L;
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

	@Override
	public String toString() {
		// String concatenation prints a null retmsg as the word null, so the output is safe to log
		// even for an empty reply.
		return "ModifyJYJPwdReturnValueBean [retcode=" + retcode + ", retmsg=" + retmsg + "]";
	}
}
