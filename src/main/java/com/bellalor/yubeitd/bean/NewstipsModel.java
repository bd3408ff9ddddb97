/*
 * One notice entry set field by field: type decides which data matters, detail_link and source_id
 * point elsewhere, and news carries a nested item. Every field but status has a getter; status can
 * be set yet not read back through this class.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** One notice of uc/notice/list; type news | web | jyjapp, news set only for type "news". */
public class NewstipsModel implements Serializable {
	private static final long serialVersionUID = -49396345093248989L;
	private String id;
	private String type;
	/**
	 * Plain text id of the item the notice refers to; no type is attached, so its meaning depends
	 * on type.
	 */
	private String source_id;
	private String detail_link;
	private String title;
	private String summary;
	private int status;
	private String time;
	/**
	 * Null for every other type, so callers must check getNews before using it.
	 */
	private NewstipsChildModel news;

	public String getDetail_link() {
		return detail_link;
	}

	public String getId() {
		return id;
	}

	public NewstipsChildModel getNews() {
		return news;
	}

	public String getSource_id() {
		return source_id;
	}

	public String getSummary() {
		return summary;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setSource_id(String source_id) {
		this.source_id = source_id;
	}

	public void setDetail_link(String detail_link) {
		this.detail_link = detail_link;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setNews(NewstipsChildModel news) {
		this.news = news;
	}
}
