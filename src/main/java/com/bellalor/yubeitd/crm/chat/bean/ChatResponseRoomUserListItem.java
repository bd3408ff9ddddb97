package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 聊天室人员
 */
public class ChatResponseRoomUserListItem {
	private String id;
	private String head;
	private String name;
	private String nickname;
	/**
	 * 角色："1" 为问答管理员
	 */
	private String role;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickname() {
		return nickname;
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
}
