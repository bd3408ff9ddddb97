package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 获取webSocket 地址 用户数据
 */
public class ChatRequestWebSocketAddressUserData {
	private String id;
	private String head;
	private String name;
	private String nickname;
	/**
	 * 角色
	 */
	private String role;
	/**
	 * 在线时间时间戳
	 */
	private long onlineTimestamp;
	/**
	 * 在线时间
	 */
	private String onlineDateTime;

	public void setId(String id) {
		this.id = id;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setOnlineTimestamp(long onlineTimestamp) {
		this.onlineTimestamp = onlineTimestamp;
	}

	public void setOnlineDateTime(String onlineDateTime) {
		this.onlineDateTime = onlineDateTime;
	}
}
