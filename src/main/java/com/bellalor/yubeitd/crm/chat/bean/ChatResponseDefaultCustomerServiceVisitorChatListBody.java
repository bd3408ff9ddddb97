package com.bellalor.yubeitd.crm.chat.bean;

import java.util.List;

/**
 * 默认客服访客聊天列表 响应主体
 */
public class ChatResponseDefaultCustomerServiceVisitorChatListBody {
	/**
	 * 每个访客的最后聊天记录
	 */
	private List<ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItem> userLastList;

	public List<ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItem> getUserLastList() {
		return userLastList;
	}
}
