/*
 * Holds only the paging direction of a notice list, as text.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** page_info of uc/notice/list. */
public class NewstipsPageInfoModel implements Serializable {
	private static final long serialVersionUID = 553357979223395909L;
	private String direction;

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}
}
