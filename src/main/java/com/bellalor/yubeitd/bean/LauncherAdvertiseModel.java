/*
 * Carries one launch-screen advertisement: whether it is shown for the first time, the image URL,
 * the linked article's id and URL, a title and a creation time. Values arrive through the
 * six-argument constructor or the setters and leave through the getters. The class keeps no rules
 * between its fields. Because it is Serializable, a whole entry can be stored or passed as one
 * object.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/**
 * 封仅头条资讯广告的Person
 *
 */
public class LauncherAdvertiseModel implements Serializable {
	
	private static final long serialVersionUID = -1584238800804840722L;
	
	/**
	 * Defaults to false under the no-argument constructor. The accessor pair is
	 * isFirstShow/setFirstShow, so JavaBean introspection sees the property as firstShow.
	 */
	private boolean isFirstShow;   //是否第一次计入wbj
	
	private String headline_image_url;   //广告图片url
	
	private int article_id;  //广告文章id
	
	private String article_url;  //广告文章url
	
	private String title;  //文章标题
	
	/**
	 * Kept as text and never parsed, so its format is whatever the source supplies.
	 */
	private String created_time;   //文章创建时间
	
	

	public boolean isFirstShow() {
		return isFirstShow;
	}



	public void setFirstShow(boolean isFirstShow) {
		this.isFirstShow = isFirstShow;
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



	public LauncherAdvertiseModel(boolean isFirstShow,
			String headline_image_url, int article_id, String article_url,
			String title, String created_time) {
		this.isFirstShow = isFirstShow;
		this.headline_image_url = headline_image_url;
		this.article_id = article_id;
		this.article_url = article_url;
		this.title = title;
		this.created_time = created_time;
	}



	public LauncherAdvertiseModel(){}



	@Override
	public String toString() {
		return "LauncherAdvertiseModel [isFirstShow=" + isFirstShow
				+ ", headline_image_url=" + headline_image_url + ", article_id="
				+ article_id + ", article_url=" + article_url + ", title="
				+ title + ", created_time=" + created_time + "]";
	}

	
	
	
}
