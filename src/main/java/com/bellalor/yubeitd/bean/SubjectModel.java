/*
 * One special-subject article filled only through setters: id, title, content, two links, an image
 * address, creation time and hit count.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** One special-subject article. */
public class SubjectModel implements Serializable {
	private static final long serialVersionUID = -3386112504058799423L;
	private String id;
	private String title;
	private String content;
	private String link;
	private String share_link;
	/**
	 * Plain string; it is not checked to be a valid address.
	 */
	private String image_url;
	private String created_time;
	/**
	 * A primitive int, so an unset count reads as 0, while every other field stays null until set.
	 */
	private int hit_count;

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setShare_link(String share_link) {
		this.share_link = share_link;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public void setCreated_time(String created_time) {
		this.created_time = created_time;
	}

	public void setHit_count(int hit_count) {
		this.hit_count = hit_count;
	}
}
