/*
 * Holds one row of a chat list: a user id, username, nick name, mark, avatar URL, a time String,
 * the last chat content and two int fields, isdeleted and unsend_count. Values come in through the
 * nine-argument constructor or the setters and leave through the getters and toString.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

public class ChatListItemModel implements Serializable{
	
	
	

	private static final long serialVersionUID = -4902755005424234300L;
	
	
	public int getUser_id() {
		return user_id;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getNick_name() {
		return nick_name;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	
	public String getMark() {
		return mark;
	}
	public void setMark(String mark) {
		this.mark = mark;
	}
	public String getAvatar_url() {
		return avatar_url;
	}
	public void setAvatar_url(String avatar_url) {
		this.avatar_url = avatar_url;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getLastchatcontent() {
		return lastchatcontent;
	}
	public void setLastchatcontent(String lastchatcontent) {
		this.lastchatcontent = lastchatcontent;
	}
	public int getIsdeleted() {
		return isdeleted;
	}
	public void setIsdeleted(int isdeleted) {
		this.isdeleted = isdeleted;
	}
	public int getUnsend_count() {
		return unsend_count;
	}
	public void setUnsend_count(int unsend_count) {
		this.unsend_count = unsend_count;
	}
	/**
	 * The nine arguments are positional and six consecutive ones are Strings, so a swapped pair
	 * compiles without warning; their order follows the field declarations at the end of the
	 * class.
	 */
	public ChatListItemModel(int user_id, String username, String nick_name,
			String mark, String avatar_url, String time,
			String lastchatcontent, int isdeleted, int unsend_count) {
		super();
		this.user_id = user_id;
		this.username = username;
		this.nick_name = nick_name;
		this.mark = mark;
		this.avatar_url = avatar_url;
		this.time = time;
		this.lastchatcontent = lastchatcontent;
		this.isdeleted = isdeleted;
		this.unsend_count = unsend_count;
	}
	public ChatListItemModel() {
		super();
	}
	@Override
	public String toString() {
		// The output is labelled ChatListItemBean rather than with the class name, which matters
		// when searching logs.
		return "ChatListItemBean [user_id=" + user_id + ", username="
				+ username + ", nick_name=" + nick_name + ", mark=" + mark
				+ ", avatar_url=" + avatar_url + ", time=" + time
				+ ", lastchatcontent=" + lastchatcontent + ", isdeleted="
				+ isdeleted + ", unsend_count=" + unsend_count + "]";
	}
	/**
	 * Fields are declared after the methods, which Java allows; the no-argument constructor leaves
	 * the ints at 0 and the Strings null.
	 */
	private int user_id;
	private String username;
	private String nick_name;
	private String mark;
	private String avatar_url;
	private String time;
	private String lastchatcontent;
	private int isdeleted;
	private int unsend_count;
	
}
