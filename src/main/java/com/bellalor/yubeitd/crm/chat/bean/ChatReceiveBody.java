/*
 * Read-only one-to-one message with room, sender and receiver IDs as plain Strings. Its content
 * carries the server timestamp through ChatMessageResponseContent, and all fields stay null until
 * filled.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 接收聊天消息主体（推送的消息没有 messageKey 和 contentId）
 */
public class ChatReceiveBody {
	/**
	 * 房间号
	 */
	private String roomId;
	/**
	 * 发送人编号
	 */
	private String sendUserId;
	/**
	 * 接收人编号
	 */
	private String receiveUserId;
	/**
	 * 消息内容
	 */
	private ChatMessageResponseContent content;

	public String getRoomId() {
		return roomId;
	}

	public String getSendUserId() {
		return sendUserId;
	}

	public String getReceiveUserId() {
		return receiveUserId;
	}

	public ChatMessageResponseContent getContent() {
		return content;
	}
}
