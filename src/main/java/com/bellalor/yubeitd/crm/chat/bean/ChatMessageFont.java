package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 消息内容字体设置
 */
public class ChatMessageFont {
}
