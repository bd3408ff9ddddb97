/*
 * Describes one floating advertisement that links to an article. It holds a first-show flag, a
 * limit time, a headline image address, the article id and address, a title and a creation time.
 * All values are stored as given, with no checks and no derived values.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

public class FloatingAdvertiseModel implements Serializable{
	private static final long serialVersionUID = -1584238800804840722L;
	/**
	 * Because the boolean field is named isFirstShow, its bean accessors are isFirstShow() and
	 * setFirstShow(). A mapper that works from accessor names therefore sees the property as
	 * firstShow.
	 */
	private boolean isFirstShow;
	/**
	 * Kept as plain text; nothing in this class parses or compares it.
	 */
	private String limitTime;
	private String headline_image_url;
	private int article_id;
	private String article_url;
	private String title;
	private String created_time;
	
	public boolean isFirstShow() {
		return isFirstShow;
	}
	public void setFirstShow(boolean isFirstShow) {
		this.isFirstShow = isFirstShow;
	}
	public String getLimitTime() {
		return limitTime;
	}
	public void setLimitTime(String limitTime) {
		this.limitTime = limitTime;
	}
	public String getHeadline_image_url() {
		return headline_image_url;
	}
	public void setHeadline_image_url(String headline_image_url) {
		this.headline_image_url = headline_image_url;
	}
	public int getArticle_id() {
		return article_id;
	}
	public void setArticle_id(int article_id) {
		this.article_id = article_id;
	}
	public String getArticle_url() {
		return article_url;
	}
	public void setArticle_url(String article_url) {
		this.article_url = article_url;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCreated_time() {
		return created_time;
	}
	public void setCreated_time(String created_time) {
		this.created_time = created_time;
	}
	/**
	 * Takes the seven values in field declaration order.
	 */
	public FloatingAdvertiseModel(boolean isFirstShow, String limitTime,
			String headline_image_url, int article_id, String article_url,
			String title, String created_time) {
		super();
		this.isFirstShow = isFirstShow;
		this.limitTime = limitTime;
		this.headline_image_url = headline_image_url;
		this.article_id = article_id;
		this.article_url = article_url;
		this.title = title;
		this.created_time = created_time;
	}
	/**
	 * Leaves isFirstShow false, article_id 0 and every String null until the setters run.
	 */
	public FloatingAdvertiseModel() {
		super();
	}
	@Override
	public String toString() {
		return "FloatingAdvertiseModel [isFirstShow=" + isFirstShow
				+ ", limitTime=" + limitTime + ", headline_image_url="
				+ headline_image_url + ", article_id=" + article_id
				+ ", article_url=" + article_url + ", title=" + title
				+ ", created_time=" + created_time + "]";
	}
}
