package com.bellalor.yubeitd.crm.chat.bean;

import com.google.gson.JsonElement;

/**
 * webSocket 收到的消息：头、信息和按方法编码不同的主体
 */
public class ChatResponseData extends ChatResponseBaseWithHead {
	/**
	 * 主体（按 head.method 再解析）
	 */
	private JsonElement body;

	public JsonElement getBody() {
		return body;
	}
}
