/*
 * Adds one ChatReceiveBody to what ChatResponseBaseWithHead holds; the body is null until filled.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 接收聊天消息
 */
public class ChatReceiveData extends ChatResponseBaseWithHead {
	/**
	 * 消息主体
	 */
	private ChatReceiveBody body;

	public ChatReceiveBody getBody() {
		return body;
	}
}
