package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 最后聊天记录 发送人/接收人
 */
public class ChatResponseLastUserData {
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
