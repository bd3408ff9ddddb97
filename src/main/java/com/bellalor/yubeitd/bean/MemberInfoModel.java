/*
 * Carries one member's profile: id, login name, nickname, a mark string, avatar URL, time added
 * and phone number. Every field is a String, filled by the seven-argument constructor or the
 * setters and read by the getters. No checks or conversions happen between fields, and toString
 * prints all seven, the phone number included.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/**
 * 封装成员信息的Model
 *
 */
public class MemberInfoModel implements Serializable {
	
	private static final long serialVersionUID = 6206805810087601747L;
	
	private String user_id;     //用户id
	
	private String username;   //用户名
	
	private String nick_name;    //该用户的昵称
	
	/**
	 * Kept as a string, so callers compare against "0" or "1" as text. Any other value is stored
	 * without complaint.
	 */
	private String mark;   //站长标记(0是普通用户，1是站长)
	
	private String avatar_url;   //头像地址
	
	private String addtime;     //添加时间
	
	private String moblie;      //手机号码
	

	

	public String getUser_id() {
		return user_id;
	}




	public void setUser_id(String user_id) {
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




	public String getAddtime() {
		return addtime;
	}




	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}




	public String getMoblie() {
		return moblie;
	}




	public void setMoblie(String moblie) {
		this.moblie = moblie;
	}




	/**
	 * Arguments follow the field order. Since all seven share the String type, swapping two of
	 * them still compiles.
	 */
	public MemberInfoModel(String user_id, String username, String nick_name,
			String mark, String avatar_url, String addtime, String moblie) {
		this.user_id = user_id;
		this.username = username;
		this.nick_name = nick_name;
		this.mark = mark;
		this.avatar_url = avatar_url;
		this.addtime = addtime;
		this.moblie = moblie;
	}




	public MemberInfoModel(){}




	@Override
	public String toString() {
		return "MemberInfoModel [user_id=" + user_id + ", username=" + username
				+ ", nick_name=" + nick_name + ", mark=" + mark
				+ ", avatar_url=" + avatar_url + ", addtime=" + addtime
				+ ", moblie=" + moblie + "]";
	}
	
	
	
	
}
