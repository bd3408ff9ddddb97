/*
 * Holds one notice: its id, an ordering number, creation time, text, a link and an importance
 * number. Values come from the six-argument constructor or the setters. Nothing here sorts by
 * order_by or filters by importance; the numbers are only carried.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/**
 * 封装公告的字段
 *
 */
public class NoticeDataModel implements Serializable {
	
	private static final long serialVersionUID = 516695529334805370L;
	
	private String id;
	/**
	 * Like importance, defaults to 0 under the no-argument constructor and takes any int
	 * unchecked.
	 */
	private int order_by;
	private String created_time;
	private String content;
	private String link;
	private int importance;
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public int getImportance() {
		return importance;
	}
	public void setImportance(int importance) {
		this.importance = importance;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getOrder_by() {
		return order_by;
	}
	public void setOrder_by(int order_by) {
		this.order_by = order_by;
	}
	public String getCreated_time() {
		return created_time;
	}
	public void setCreated_time(String created_time) {
		this.created_time = created_time;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	public NoticeDataModel() {}
	/**
	 * Arguments follow the field declaration order: id, order_by, created_time, content, link,
	 * importance. Swapping two strings or the two ints compiles without error.
	 */
	public NoticeDataModel(String id, int order_by, String created_time,
			String content, String link, int importance) {
		this.id = id;
		this.order_by = order_by;
		this.created_time = created_time;
		this.content = content;
		this.link = link;
		this.importance = importance;
	}
	@Override
	public String toString() {
		return "NoticeDataModel [id=" + id + ", order_by=" + order_by
				+ ", created_time=" + created_time + ", content=" + content
				+ ", link=" + link + ", importance=" + importance + "]";
	}
	
	
}
