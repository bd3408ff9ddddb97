package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 群聊历史记录查询条件
 */
public class ChatRequestChatQuery {
}
