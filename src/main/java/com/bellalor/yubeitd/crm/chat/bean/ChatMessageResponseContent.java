/*
 * Adds a millisecond timestamp to the inherited content fields; it stays 0 until filled.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 服务器返回的消息内容：发送的内容加上服务器记录的时间
 */
public class ChatMessageResponseContent extends ChatMessageContent {
	/**
	 * 时间戳（毫秒）
	 */
	private long timestamp;

	public long getTimestamp() {
		return timestamp;
	}
}
