/*
 * Read-only code and message of a flash-news reply; both stay null when absent, and retcode is
 * compared as text.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** Envelope of NewsCollection/app_flash; retcode is text. */
public class ExpressNewReturnValueBean implements Serializable {
	private static final long serialVersionUID = 216188038293672974L;
	private String retcode;
	private String retmsg;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}
}
