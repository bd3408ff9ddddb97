package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 群聊历史记录分页
 */
public class ChatRequestPage {
}
