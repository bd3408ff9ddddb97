package com.bellalor.yubeitd.ea.bean;

/**
 * Status shared by the EA responses; callers treat retcode "1" as success.
 */
public class EABaseResponse {
	private String retcode;

	public String getRetcode() {
		return retcode;
	}
}
