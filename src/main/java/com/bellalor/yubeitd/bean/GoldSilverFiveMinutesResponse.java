/*
 * Read-only reply wrapper: a text return code, the text enable flag, and the video details in
 * data, which stays null unless deserialization sets it.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** Reply of video/getIndexVideo ("金银五分钟"): enable "1" shows the block. */
public class GoldSilverFiveMinutesResponse implements Serializable {
	private static final long serialVersionUID = -4138717442644964599L;
	private String retcode;
	private String enable;
	private GoldSilverFiveMinutesResponseData data;

	public String getRetcode() {
		return retcode;
	}

	public String getEnable() {
		return enable;
	}

	public GoldSilverFiveMinutesResponseData getData() {
		return data;
	}
}
