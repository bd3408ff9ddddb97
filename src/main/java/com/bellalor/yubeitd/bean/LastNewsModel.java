/*
 * Single-number holder for the unread notice count; a primitive int, so a reply lacking it reads
 * as zero.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** data of uc/notice/count: number of unread notices. */
public class LastNewsModel implements Serializable {
	private static final long serialVersionUID = 2257754166850683280L;
	private int total_count;

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}
}
