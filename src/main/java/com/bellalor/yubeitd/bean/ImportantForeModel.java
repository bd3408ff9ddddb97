/*
 * One forecast item: the id and summary can be set but not read back here, while end time, image,
 * link and title have both getter and setter.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** One important forecast of index_app_quotation. */
public class ImportantForeModel implements Serializable {
	private static final long serialVersionUID = -1571325788844392665L;
	private String id;
	/**
	 * Kept as the received text; no parsing, range check or time-zone handling happens in this
	 * class.
	 */
	private String end_time;
	private String link;
	private String image_url;
	private String summary;
	private String title;

	public String getEnd_time() {
		return end_time;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getLink() {
		return link;
	}

	public String getTitle() {
		return title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
