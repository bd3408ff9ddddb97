/*
 * Collects a street-comment list reply through setters only: a code, message, category and channel
 * ids, and the list of articles.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

/** Street-comment article list. */
public class StreetsCommentBean implements Serializable {
	private static final long serialVersionUID = 3923064342871523898L;
	private int retcode;
	private String retmsg;
	private int category_id;
	private int channel_id;
	/**
	 * Stored by reference, not copied; a null passed to the setter leaves the list null.
	 */
	private List<StreetsCommentModel> result_list;

	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	public void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}

	public void setResult_list(List<StreetsCommentModel> result_list) {
		this.result_list = result_list;
	}
}
