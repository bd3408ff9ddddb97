/*
 * Video card contents (cover image, page address, summary and title) as plain strings with getters
 * and setters.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** data of video/getIndexVideo; source is the video page URL. */
public class GoldSilverFiveMinutesResponseData implements Serializable {
	private static final long serialVersionUID = 189155598745519280L;
	private String image;
	/**
	 * Stored exactly as given; no check is made that it is a well-formed address, so an empty or
	 * malformed value reaches whatever opens the page.
	 */
	private String source;
	private String summary;
	private String title;

	public String getImage() {
		return image;
	}

	public String getSource() {
		return source;
	}

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
