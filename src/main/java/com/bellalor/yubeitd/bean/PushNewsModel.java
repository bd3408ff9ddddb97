/*
 * Holds a pushed article's title, content, ids, detail link and share link, all as strings with
 * getters and setters.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** news part of a push payload. */
public class PushNewsModel implements Serializable {
	private static final long serialVersionUID = 704731546603639805L;
	private String title;
	private String content;
	/**
	 * The three ids are strings, so callers must parse them before numeric use.
	 */
	private String article_id;
	private String channel_id;
	private String category_id;
	/**
	 * Unlike share_link below, this key is camel case; any parser that matches keys to field names
	 * needs the payload to spell it exactly detailLink.
	 */
	private String detailLink;
	private String share_link;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getArticle_id() {
		return article_id;
	}

	public String getChannel_id() {
		return channel_id;
	}

	public String getCategory_id() {
		return category_id;
	}

	public String getDetailLink() {
		return detailLink;
	}

	public String getShare_link() {
		return share_link;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setDetailLink(String detailLink) {
		this.detailLink = detailLink;
	}

	public void setShare_link(String share_link) {
		this.share_link = share_link;
	}
}
