package com.bellalor.yubeitd.news.bean;

/**
 * Reply of NewsCollection/app_flash; retcode 1 is success, retmsg tells why not.
 */
public class ExpressResponse {
	private int retcode;
	private String retmsg;
	private ExpressData data;

	public int getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public ExpressData getData() {
		return data;
	}
}
