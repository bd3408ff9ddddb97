/*
 * One last-message entry of a visitor chat list: a message key, receiver and sender user data, and
 * the message content. Each field is set independently and stays null until set.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 最后聊天记录
 */
public class ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItem {
    /**
     * 唯一编码
     */
    private String messageKey;
    /**
     * 接收人数据
     */
    private ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItemUserData receiveUserData;
    /**
     * 发送人数据
     */
    private ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItemUserData sendUserData;
    /**
     * 聊天内容
     */
    private ChatMessageResponseContent content;

    public String getMessageKey() {
        return messageKey;
    }

    /**
     * Meant as a unique code, but nothing here checks uniqueness, so duplicate keys within a list
     * are not rejected by this class.
     */
    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItemUserData getReceiveUserData() {
        return receiveUserData;
    }

    /**
     * Receiver and sender share one type, so passing them to the wrong setter still compiles; keep
     * each matched to its field name.
     */
    public void setReceiveUserData(ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItemUserData receiveUserData) {
        this.receiveUserData = receiveUserData;
    }

    public ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItemUserData getSendUserData() {
        return sendUserData;
    }

    public void setSendUserData(ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItemUserData sendUserData) {
        this.sendUserData = sendUserData;
    }

    public ChatMessageResponseContent getContent() {
        return content;
    }

    public void setContent(ChatMessageResponseContent content) {
        this.content = content;
    }
}
