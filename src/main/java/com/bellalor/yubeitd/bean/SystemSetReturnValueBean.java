/*
 * Read-only numeric code and message of a push-setting update.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** Reply of JyjAdminUser/update_push_type. */
public class SystemSetReturnValueBean implements Serializable {
	private static final long serialVersionUID = 3526131254669235463L;
	private int retcode;
	private String retmsg;

	public int getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}
}
