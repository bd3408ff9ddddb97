package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 默认客服访客聊天列表 响应头
 */
public class ChatResponseDefaultCustomerServiceVisitorChatListHead {
}
