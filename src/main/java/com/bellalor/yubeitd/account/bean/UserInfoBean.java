/*
 * Serializable holder for one user's account fields, filled either through the no-argument
 * constructor plus setters or through the twelve-argument constructor. Field names contain
 * underscores, and the getters and setters repeat them. Nothing here validates or links the
 * values, so userid (an int) and id (a String) are stored independently.
 */
package com.bellalor.yubeitd.account.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable{

	/**
	 * Fixed value, so objects serialized earlier still deserialize after compatible edits;
	 * changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 4041945424989269396L;
	
	private String access_token;
	private int userid;
	private String id;
	private String username;
	private String nick_name;
	private String avatar_url;
	private int user_type;
	private int rank;
	private int role;
	private String invited_user_type;
	private String self_invited_code;
	private String mobile;
	public String getAvatar_url() {
		return avatar_url;
	}

	public String getSelf_invited_code() {
		return self_invited_code;
	}
	public void setSelf_invited_code(String self_invited_code) {
		this.self_invited_code = self_invited_code;
	}
	public void setAvatar_url(String avatar_url) {
		this.avatar_url = avatar_url;
	}

	public String getAccess_token() {
		return access_token;
	}
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
	public int getUserid() {
		return userid;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
	public int getUser_type() {
		return user_type;
	}
	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public int getRole() {
		return role;
	}
	public void setRole(int role) {
		this.role = role;
	}
	public String getInvited_user_type() {
		return invited_user_type;
	}
	public void setInvited_user_type(String invited_user_type) {
		this.invited_user_type = invited_user_type;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * Parameters follow field declaration order; several String parameters sit next to each other,
	 * so swapping two of them still compiles and silently stores values in the wrong fields.
	 */
	public UserInfoBean(String access_token, int userid, String id,
			String username, String nick_name, String avatar_url,
			int user_type, int rank, int role, String invited_user_type,String self_invited_code,String mobile) {
		super();
		this.access_token = access_token;
		this.userid = userid;
		this.id = id;
		this.username = username;
		this.nick_name = nick_name;
		this.avatar_url = avatar_url;
		this.user_type = user_type;
		this.rank = rank;
		this.role = role;
		this.invited_user_type = invited_user_type;
		this.self_invited_code = self_invited_code;
		this.mobile=mobile;
	}
	/**
	 * Leaves every String field null and every int field 0 until setters run.
	 */
	public UserInfoBean() {
	}
	@Override
	public String toString() {
		// Prints all twelve fields verbatim, access_token and mobile included, so any log of this
		// string carries those values.
		return "UserInfoBean [access_token=" + access_token + ", userid="
				+ userid + ", id=" + id + ", username=" + username
				+ ", nick_name=" + nick_name + ", avatar_url=" + avatar_url
				+ ", user_type=" + user_type + ", rank=" + rank + ", role="
				+ role + ", invited_user_type=" + invited_user_type + ", self_invited_code="+self_invited_code+", mobile="+mobile+"]";
	}
	

}
