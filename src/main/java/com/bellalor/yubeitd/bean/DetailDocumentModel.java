/*
 * Describes one document entry: an id, three labelled badges (type, tag, status), each with a text
 * and two color strings, plus title, content, time and a list of DocumentActionModel records.
 * Every field has a plain getter and setter and is stored without checks, so colors, times and
 * content are whatever the caller supplies. Default serialization writes the action list along
 * with the entry.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

public class DetailDocumentModel implements Serializable {

	/**
	 * Changing this value stops instances serialized earlier from deserializing.
	 */
	private static final long serialVersionUID = -3148608578690119260L;
	/**
	 * 详情信息标号
	 */
	private int follow_id;

	public int getFollow_id() {
		return follow_id;
	}

	public void setFollow_id(int follow_id) {
		this.follow_id = follow_id;
	}

	/**
	 * 分类名称
	 */
	private String follow_type;

	public String getFollow_type() {
		return follow_type;
	}

	public void setFollow_type(String follow_type) {
		this.follow_type = follow_type;
	}

	/**
	 * 分类名称背景颜色
	 */
	private String follow_type_bgcolor;

	/**
	 * Color fields are free-form strings; the class does not validate their format.
	 */
	public String getFollow_type_bgcolor() {
		return follow_type_bgcolor;
	}

	public void setFollow_type_bgcolor(String follow_type_bgcolor) {
		this.follow_type_bgcolor = follow_type_bgcolor;
	}

	/**
	 * 分类名称文字颜色
	 */
	private String follow_type_fontcolor;

	public String getFollow_type_fontcolor() {
		return follow_type_fontcolor;
	}

	public void setFollow_type_fontcolor(String follow_type_fontcolor) {
		this.follow_type_fontcolor = follow_type_fontcolor;
	}

	/**
	 * 标签名称
	 */
	private String follow_tag;

	/**
	 * Each badge keeps its text and its two colors in separate fields, so changing one leaves the
	 * others as they were.
	 */
	public String getFollow_tag() {
		return follow_tag;
	}

	public void setFollow_tag(String follow_tag) {
		this.follow_tag = follow_tag;
	}

	/**
	 * 标签背景颜色
	 */
	private String follow_tag_bgcolor;

	public String getFollow_tag_bgcolor() {
		return follow_tag_bgcolor;
	}

	public void setFollow_tag_bgcolor(String follow_tag_bgcolor) {
		this.follow_tag_bgcolor = follow_tag_bgcolor;
	}

	/**
	 * 标签文字颜色
	 */
	private String follow_tag_fontcolor;

	public String getFollow_tag_fontcolor() {
		return follow_tag_fontcolor;
	}

	public void setFollow_tag_fontcolor(String follow_tag_fontcolor) {
		this.follow_tag_fontcolor = follow_tag_fontcolor;
	}

	/**
	 * 状态名
	 */
	private String follow_status;

	/**
	 * The status is held as display text rather than a numeric code, unlike the int status in
	 * CustomServiseModel.
	 */
	public String getFollow_status() {
		return follow_status;
	}

	public void setFollow_status(String follow_status) {
		this.follow_status = follow_status;
	}

	/**
	 * 状态按钮背景颜色
	 */
	private String follow_status_bgcolor;

	public String getFollow_status_bgcolor() {
		return follow_status_bgcolor;
	}

	public void setFollow_status_bgcolor(String follow_status_bgcolor) {
		this.follow_status_bgcolor = follow_status_bgcolor;
	}

	/**
	 * 状态名文字颜色
	 */
	private String follow_status_fontcolor;

	public String getFollow_status_fontcolor() {
		return follow_status_fontcolor;
	}

	public void setFollow_status_fontcolor(String follow_status_fontcolor) {
		this.follow_status_fontcolor = follow_status_fontcolor;
	}

	/**
	 * 文档标题
	 */
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 文档文字内容
	 */
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * 操作时间
	 */
	private String time;

	/**
	 * The time is stored as text; no date format is applied or checked.
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * 跟踪状态列表信息
	 */
	private List<DocumentActionModel> action_list;

	/**
	 * Returns the stored list itself, so edits made through it change this entry.
	 */
	public List<DocumentActionModel> getAction_list() {
		return action_list;
	}

	/**
	 * Stores the caller's list reference; null is accepted and kept as is.
	 */
	public void setAction_list(List<DocumentActionModel> action_list) {
		this.action_list = action_list;
	}

	/**
	 * All fourteen values are assigned in order; most parameters are Strings in a long run, so two
	 * swapped color or text arguments still compile.
	 */
	public DetailDocumentModel(int follow_id, String follow_type,
			String follow_type_bgcolor, String follow_type_fontcolor,
			String follow_tag, String follow_tag_bgcolor,
			String follow_tag_fontcolor, String follow_status,
			String follow_status_bgcolor, String follow_status_fontcolor,
			String title, String content, String time,
			List<DocumentActionModel> action_list) {
		super();
		this.follow_id = follow_id;
		this.follow_type = follow_type;
		this.follow_type_bgcolor = follow_type_bgcolor;
		this.follow_type_fontcolor = follow_type_fontcolor;
		this.follow_tag = follow_tag;
		this.follow_tag_bgcolor = follow_tag_bgcolor;
		this.follow_tag_fontcolor = follow_tag_fontcolor;
		this.follow_status = follow_status;
		this.follow_status_bgcolor = follow_status_bgcolor;
		this.follow_status_fontcolor = follow_status_fontcolor;
		this.title = title;
		this.content = content;
		this.time = time;
		this.action_list = action_list;
	}

	/**
	 * Leaves follow_id at 0 and every other field null, including action_list.
	 */
	public DetailDocumentModel() {
		super();
	}

	@Override
	public String toString() {
		// The action list prints through List.toString, which calls each action's toString; long
		// content is printed in full.
		return "DetailDocumentModel [follow_id=" + follow_id
				+ ", follow_type=" + follow_type + ", follow_type_bgcolor="
				+ follow_type_bgcolor + ", follow_type_fontcolor="
				+ follow_type_fontcolor + ", follow_tag=" + follow_tag
				+ ", follow_tag_bgcolor=" + follow_tag_bgcolor
				+ ", follow_tag_fontcolor=" + follow_tag_fontcolor
				+ ", follow_status=" + follow_status
				+ ", follow_status_bgcolor=" + follow_status_bgcolor
				+ ", follow_status_fontcolor=" + follow_status_fontcolor
				+ ", title=" + title + ", content=" + content + ", time="
				+ time + ", action_list=" + action_list + "]";
	}

}
