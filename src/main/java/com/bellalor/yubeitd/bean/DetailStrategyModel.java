/*
 * Describes one strategy entry: an id, a type badge and a tag badge, each with text plus
 * background and font color strings, and then title, content and time. It follows
 * DetailDocumentModel's layout without the status badge and the action list; every field has a
 * plain getter and setter and is stored unchanged.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

public class DetailStrategyModel implements Serializable {

	/**
	 * Changing this value stops instances serialized earlier from deserializing.
	 */
	private static final long serialVersionUID = 689635683024485695L;

	/**
	 * 技巧详情标号
	 */
	private int strategy_id;

	public int getStrategy_id() {
		return strategy_id;
	}

	public void setStrategy_id(int strategy_id) {
		this.strategy_id = strategy_id;
	}

	/**
	 * 分类名称
	 */
	private String strategy_type;

	public String getStrategy_type() {
		return strategy_type;
	}

	public void setStrategy_type(String strategy_type) {
		this.strategy_type = strategy_type;
	}

	/**
	 * 分类名称背景颜色
	 */
	private String strategy_type_bgcolor;

	/**
	 * Colors are free-form strings with no format check.
	 */
	public String getStrategy_type_bgcolor() {
		return strategy_type_bgcolor;
	}

	public void setStrategy_type_bgcolor(String strategy_type_bgcolor) {
		this.strategy_type_bgcolor = strategy_type_bgcolor;
	}

	/**
	 * 分类名称文字颜色
	 */
	private String strategy_type_fontcolor;

	public String getStrategy_type_fontcolor() {
		return strategy_type_fontcolor;
	}

	public void setStrategy_type_fontcolor(String strategy_type_fontcolor) {
		this.strategy_type_fontcolor = strategy_type_fontcolor;
	}

	/**
	 * 标签名称
	 */
	private String strategy_tag;

	/**
	 * The tag's text and its two colors are separate fields; updating one leaves the other two
	 * unchanged.
	 */
	public String getStrategy_tag() {
		return strategy_tag;
	}

	public void setStrategy_tag(String strategy_tag) {
		this.strategy_tag = strategy_tag;
	}

	/**
	 * 标签背景颜色
	 */
	private String strategy_tag_bgcolor;

	public String getStrategy_tag_bgcolor() {
		return strategy_tag_bgcolor;
	}

	public void setStrategy_tag_bgcolor(String strategy_tag_bgcolor) {
		this.strategy_tag_bgcolor = strategy_tag_bgcolor;
	}

	/**
	 * 标签文字颜色
	 */
	private String strategy_tag_fontcolor;

	public String getStrategy_tag_fontcolor() {
		return strategy_tag_fontcolor;
	}

	public void setStrategy_tag_fontcolor(String strategy_tag_fontcolor) {
		this.strategy_tag_fontcolor = strategy_tag_fontcolor;
	}

	/**
	 * 技巧标题
	 */
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 技巧文字内容
	 */
	private String content;

	/**
	 * Content is plain text stored as given; nothing trims it or limits its length.
	 */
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
	 * The time is kept as text; no date format is parsed or enforced.
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Ten values are assigned in order; nine of them are Strings, so swapped arguments compile
	 * without error.
	 */
	public DetailStrategyModel(int strategy_id, String strategy_type,
			String strategy_type_bgcolor, String strategy_type_fontcolor,
			String strategy_tag, String strategy_tag_bgcolor,
			String strategy_tag_fontcolor, String title, String content,
			String time) {
		super();
		this.strategy_id = strategy_id;
		this.strategy_type = strategy_type;
		this.strategy_type_bgcolor = strategy_type_bgcolor;
		this.strategy_type_fontcolor = strategy_type_fontcolor;
		this.strategy_tag = strategy_tag;
		this.strategy_tag_bgcolor = strategy_tag_bgcolor;
		this.strategy_tag_fontcolor = strategy_tag_fontcolor;
		this.title = title;
		this.content = content;
		this.time = time;
	}

	/**
	 * Leaves strategy_id at 0 and every string field null.
	 */
	public DetailStrategyModel() {
		super();
	}

	@Override
	public String toString() {
		// Null fields print as "null", and content is printed in full.
		return "DetailStrategyModel [strategy_id=" + strategy_id
				+ ", strategy_type=" + strategy_type
				+ ", strategy_type_bgcolor=" + strategy_type_bgcolor
				+ ", strategy_type_fontcolor=" + strategy_type_fontcolor
				+ ", strategy_tag=" + strategy_tag + ", strategy_tag_bgcolor="
				+ strategy_tag_bgcolor + ", strategy_tag_fontcolor="
				+ strategy_tag_fontcolor + ", title=" + title + ", content="
				+ content + ", time=" + time + "]";
	}

}
