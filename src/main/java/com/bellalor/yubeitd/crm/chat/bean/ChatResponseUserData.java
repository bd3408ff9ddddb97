package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 群聊消息的发送人
 */
public class ChatResponseUserData {
	private String id;
	private String head;
	private String name;
	private String nickname;
	/**
	 * 角色："2" 为老师助理
	 */
	private String role;

	public String getId() {
		return id;
	}

	public String getHead() {
		return head;
	}

	public String getName() {
		return name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getRole() {
		return role;
	}
}
