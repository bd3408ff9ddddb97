package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 群聊历史记录 页码信息
 */
public class ChatResponsePage {
}
