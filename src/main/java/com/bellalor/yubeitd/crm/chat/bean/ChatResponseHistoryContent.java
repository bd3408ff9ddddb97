/*
 * One chat history record: a unique message key, a content number, sender and receiver data, and
 * the message content. Unlike the last-message items, it uses ChatMessageUserData for both
 * parties.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 聊天历史内容
 */
public class ChatResponseHistoryContent {

    /**
     * 唯一标识
     */
    private String messageKey;
    /**
     * 内容编号
     */
    private String contentId;
    /**
     * 发送人信息
     */
    private ChatMessageUserData sendUserData;
    /**
     * 接收人信息
     */
    private ChatMessageUserData receiveUserData;
    /**
     * 消息
     */
    private ChatMessageResponseContent content;

    public String getMessageKey() {
        return messageKey;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    /**
     * The content number is kept separately from the message key; nothing here ties one to the
     * other.
     */
    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public ChatMessageUserData getSendUserData() {
        return sendUserData;
    }

    /**
     * Sender and receiver share one type, so the two setters can be swapped without a compile
     * error.
     */
    public void setSendUserData(ChatMessageUserData sendUserData) {
        this.sendUserData = sendUserData;
    }

    public ChatMessageUserData getReceiveUserData() {
        return receiveUserData;
    }

    public void setReceiveUserData(ChatMessageUserData receiveUserData) {
        this.receiveUserData = receiveUserData;
    }

    public ChatMessageResponseContent getContent() {
        return content;
    }

    public void setContent(ChatMessageResponseContent content) {
        this.content = content;
    }
}
