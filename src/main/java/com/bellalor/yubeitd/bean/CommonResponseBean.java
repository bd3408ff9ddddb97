package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** Common envelope of the newer app API; retcode is text ("1" = OK). */
public class CommonResponseBean implements Serializable {
	private static final long serialVersionUID = -4246123609069247951L;
	private String retcode;

	public String getRetcode() {
		return retcode;
	}
}
