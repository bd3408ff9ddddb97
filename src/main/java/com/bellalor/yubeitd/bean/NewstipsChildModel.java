/*
 * Holds the inner link of one sidebar entry: a link string and the channel and category ids it
 * points at. Values are set by the three-argument constructor or the setters and read by the
 * getters.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/**
 * 封装头条左侧列表的内部链接字段
 *
 */
public class NewstipsChildModel implements Serializable {
	private static final long serialVersionUID = -7052140591839098312L;
	
	private String link;
	/**
	 * Both ids default to 0 under the no-argument constructor, so a 0 cannot be told apart from an
	 * id that was never set.
	 */
	private int channel_id;
	private int category_id;
	
	
	
	public String getLink() {
		return link;
	}



	public void setLink(String link) {
		this.link = link;
	}



	public int getChannel_id() {
		return channel_id;
	}



	public void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}



	public int getCategory_id() {
		return category_id;
	}



	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}



	public NewstipsChildModel() {}



	public NewstipsChildModel(String link, int channel_id, int category_id) {

		this.link = link;
		this.channel_id = channel_id;
		this.category_id = category_id;
	}



	@Override
	public String toString() {
		return "NewstipsChildModel [link=" + link + ", channel_id="
				+ channel_id + ", category_id=" + category_id + "]";
	}
	
	
	
	

}
