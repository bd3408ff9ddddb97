package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 默认客服访客聊天列表（请求）主体
 */
public class ChatRequestDefaultCustomerServiceVisitorChatListBody {
	/**
	 * 客服用户编号
	 */
	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
