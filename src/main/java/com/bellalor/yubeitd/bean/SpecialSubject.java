/*
 * Collects a special-subject list reply through setters only: a code, message, channel and
 * category ids, and the list of articles.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

/** Special-subject article list. */
public class SpecialSubject implements Serializable {
	private static final long serialVersionUID = 178105908459195192L;
	private int retcode;
	private String retmsg;
	private int channel_id;
	private int category_id;
	/**
	 * The setter stores the list reference passed in, so later changes the caller makes to that
	 * list show through here.
	 */
	private List<SubjectModel> result_list;

	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	public void setResult_list(List<SubjectModel> result_list) {
		this.result_list = result_list;
	}
}
