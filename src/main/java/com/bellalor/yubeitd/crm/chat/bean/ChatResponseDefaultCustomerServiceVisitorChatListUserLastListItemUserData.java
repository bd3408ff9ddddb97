package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 访客最后聊天记录 发送人/接收人
 * Its fields are those of ChatMessageUserData.
 */
public class ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItemUserData extends ChatMessageUserData {
}
