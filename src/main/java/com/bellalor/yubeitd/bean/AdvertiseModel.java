/*
 * Holds one advertisement's fields with plain getters and setters and no logic of its own; its
 * only behaviour is Java serialization.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** One advertisement of index_adapp result_list (article_url is the item's "link"); shareStatus 0 means not shareable. */
public class AdvertiseModel implements Serializable {
	/**
	 * A fixed serialVersionUID keeps earlier serialized copies readable while the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = 983185480414504407L;
	private int article_id;
	/**
	 * The address the advertisement opens, filled from the item's link.
	 */
	private String article_url;
	private String created_time;
	private String headline_image_url;
	private String title;
	private String shareUrl;
	private String shareLogo;
	private String shareContent;
	/**
	 * Defaults to 0 when the field is absent, so such an advertisement counts as not shareable.
	 */
	private int shareStatus;

	public int getArticle_id() {
		return article_id;
	}

	public String getArticle_url() {
		return article_url;
	}

	public String getCreated_time() {
		return created_time;
	}

	public String getHeadline_image_url() {
		return headline_image_url;
	}

	public String getTitle() {
		return title;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getShareLogo() {
		return shareLogo;
	}

	public String getShareContent() {
		return shareContent;
	}

	public int getShareStatus() {
		return shareStatus;
	}

	public void setArticle_id(int article_id) {
		this.article_id = article_id;
	}

	public void setArticle_url(String article_url) {
		this.article_url = article_url;
	}

	public void setCreated_time(String created_time) {
		this.created_time = created_time;
	}

	public void setHeadline_image_url(String headline_image_url) {
		this.headline_image_url = headline_image_url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setShareLogo(String shareLogo) {
		this.shareLogo = shareLogo;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareStatus(int shareStatus) {
		this.shareStatus = shareStatus;
	}
}
