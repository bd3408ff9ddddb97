/*
 * Describes one viewpoint entry: a numeric id plus title, preview image address, summary, detail
 * address and publish time, all kept as strings except the id. Each field is read and written by
 * its own accessor, and the values are stored as given, with no parsing or checks.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

public class ClanViewRequestInfoDataModel implements Serializable {
	private static final long serialVersionUID = 4404816951312677561L;

	/**
	 * 观点标号
	 */
	private int viewpoint_id;

	public int getViewpoint_id() {
		return viewpoint_id;
	}

	public void setViewpoint_id(int viewpoint_id) {
		this.viewpoint_id = viewpoint_id;
	}

	/**
	 * 观点标题
	 */
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 观点预览图URL地址
	 */
	private String image_url;

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	/**
	 * 观点摘要
	 */
	private String summary;

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * 观点详情URL
	 */
	private String detail_link;

	public String getDetail_link() {
		return detail_link;
	}

	public void setDetail_link(String detail_link) {
		this.detail_link = detail_link;
	}

	/**
	 * 发布时间
	 */
	private String time;

	/**
	 * The time is kept as an unparsed string, so any date format or ordering is up to the caller.
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Leaves viewpoint_id at 0 and every string field null until the setters run.
	 */
	public ClanViewRequestInfoDataModel() {
		super();
	}

	public ClanViewRequestInfoDataModel(int viewpoint_id, String title,
			String image_url, String summary, String detail_link, String time) {
		super();
		this.viewpoint_id = viewpoint_id;
		this.title = title;
		this.image_url = image_url;
		this.summary = summary;
		this.detail_link = detail_link;
		this.time = time;
	}

	@Override
	public String toString() {
		// Null fields print as "null".
		return "ClanViewRequestInfoDataModel [viewpoint_id=" + viewpoint_id
				+ ", title=" + title + ", image_url=" + image_url + ", summary="
				+ summary + ", detail_link=" + detail_link + ", time=" + time
				+ "]";
	}
}
