/*
 * Mutable holder of one user ID, with a plain getter and setter and no checks.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 消息的发送人/接收人
 */
public class ChatMessageUserData {
	/**
	 * 用户编号
	 */
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
