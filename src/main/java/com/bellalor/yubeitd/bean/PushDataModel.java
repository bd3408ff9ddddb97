/*
 * Holds the title, content, link, id and type of a push message's data part, all as strings with
 * getters and setters.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** data part of a push payload. */
public class PushDataModel implements Serializable {
	private static final long serialVersionUID = 3204772785506770481L;
	private String title;
	private String content;
	private String link;
	private String id;
	/**
	 * Unchecked text; callers dispatching on it must handle unknown or null values.
	 */
	private String type;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getLink() {
		return link;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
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

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}
}
