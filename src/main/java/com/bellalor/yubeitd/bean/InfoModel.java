/*
 * A serializable group of listed items. It holds category and channel ids and names, a list of
 * HeadLineBeam entries, one PageInfoBean and a list of NewsModel results. Values are set by field
 * or by the seven-argument constructor, and toString prints all of them, including each nested
 * element.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;
import java.util.List;

public class InfoModel implements Serializable{
	private static final long serialVersionUID = 2154252195072687866L;
	/**
	 * Here the category and channel ids are Strings, whereas FreeModel stores them as int. Moving
	 * a value between the two classes needs an explicit conversion, and Integer.parseInt throws
	 * NumberFormatException on text such as an empty string.
	 */
	private String category_id;
	private String category_name;
	private String channel_id;
	private String channel_name;
	/**
	 * The headline list and result_list are separate lists with separate element types. Filling
	 * one never fills the other.
	 */
	private List<HeadLineBeam> headline_list;
	/**
	 * The page info lives beside the two lists, not inside either one.
	 */
	private PageInfoBean page_info;
	private List<NewsModel> result_list;
	public String getCategory_id() {
		return category_id;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	public String getCategory_name() {
		return category_name;
	}
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	public String getChannel_id() {
		return channel_id;
	}
	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}
	public String getChannel_name() {
		return channel_name;
	}
	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}
	public List<HeadLineBeam> getHeadline_list() {
		return headline_list;
	}
	public void setHeadline_list(List<HeadLineBeam> headline_list) {
		this.headline_list = headline_list;
	}
	public PageInfoBean getPage_info() {
		return page_info;
	}
	public void setPage_info(PageInfoBean page_info) {
		this.page_info = page_info;
	}
	public List<NewsModel> getResult_list() {
		return result_list;
	}
	public void setResult_list(List<NewsModel> result_list) {
		this.result_list = result_list;
	}
	/**
	 * Both lists and page_info are stored by reference, not copied. The four leading String
	 * parameters follow field order, so swapping two of them still compiles.
	 */
	public InfoModel(String category_id, String category_name,
			String channel_id, String channel_name,
			List<HeadLineBeam> headline_list, PageInfoBean page_info,
			List<NewsModel> result_list) {
		super();
		this.category_id = category_id;
		this.category_name = category_name;
		this.channel_id = channel_id;
		this.channel_name = channel_name;
		this.headline_list = headline_list;
		this.page_info = page_info;
		this.result_list = result_list;
	}
	/**
	 * Every field, including both lists, stays null until set, so callers must check for null
	 * before iterating.
	 */
	public InfoModel() {
		super();
	}
	@Override
	public String toString() {
		// Each list element prints through its own toString, so large lists produce long output.
		return "InfoModel [category_id=" + category_id + ", category_name="
				+ category_name + ", channel_id=" + channel_id
				+ ", channel_name=" + channel_name + ", headline_list="
				+ headline_list + ", page_info=" + page_info
				+ ", result_list=" + result_list + "]";
	}
	
	
}
