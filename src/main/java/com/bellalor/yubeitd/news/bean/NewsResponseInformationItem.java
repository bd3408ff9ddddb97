/*
 * Mutable article record. Every field except author has both a getter and a setter; author can be
 * set but not read back through this class. time and article_id are kept as plain strings, and
 * nothing here parses or checks them.
 */
package com.bellalor.yubeitd.news.bean;

/**
 * One article of a news list.
 */
public class NewsResponseInformationItem {
	private String article_id;
	private String author;
	private String title;
	private String image_url;
	private String link;
	private String share_link;
	private String time;

	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getShare_link() {
		return share_link;
	}

	public void setShare_link(String share_link) {
		this.share_link = share_link;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
