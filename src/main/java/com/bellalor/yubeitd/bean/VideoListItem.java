/*
 * One video entry with id, address, cover image, title, creation time and hit count, all strings
 * with getters and setters.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** One video of api/v1/video/list data. */
public class VideoListItem implements Serializable {
	private static final long serialVersionUID = -1222951838534604312L;
	private String id;
	private String url;
	private String videoImageUrl;
	private String videoTitle;
	/**
	 * Text as received; no date parsing or formatting happens here.
	 */
	private String createdTime;
	/**
	 * A string, unlike the int counts of the article entries, so sorting or summing needs parsing
	 * and a non-numeric value fails at that point.
	 */
	private String hitCount;

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	public String getVideoImageUrl() {
		return videoImageUrl;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public String getHitCount() {
		return hitCount;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVideoImageUrl(String videoImageUrl) {
		this.videoImageUrl = videoImageUrl;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public void setHitCount(String hitCount) {
		this.hitCount = hitCount;
	}
}
