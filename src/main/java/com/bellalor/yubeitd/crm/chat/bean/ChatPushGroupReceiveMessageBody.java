/*
 * Read-only group push holding a room, the sender's data and timestamped content. The sender is a
 * ChatPushGroupReceiveMessageUserData, not a plain ID, and every field stays null until filled.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 群聊 消息推送主体
 */
public class ChatPushGroupReceiveMessageBody {
	/**
	 * 房间号
	 */
	private String roomId;
	/**
	 * 发送人数据
	 */
	private ChatPushGroupReceiveMessageUserData userData;
	/**
	 * 消息内容
	 */
	private ChatMessageResponseContent content;

	public String getRoomId() {
		return roomId;
	}

	public ChatPushGroupReceiveMessageUserData getUserData() {
		return userData;
	}

	public ChatMessageResponseContent getContent() {
		return content;
	}
}
