package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 表情 响应主体
 * Its fields are those of ChatMessageImageValue.
 */
public class ChatResponseMessageFaceBody extends ChatMessageImageValue {
}
