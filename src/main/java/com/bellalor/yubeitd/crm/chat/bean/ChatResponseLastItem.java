/*
 * One last-message record: a unique message key, a content number, the message content, and
 * receiver and sender data of the last-message user type.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 最后聊天记录
 */
public class ChatResponseLastItem {

    /**
     * 唯一标识
     */
    private String messageKey;
    /**
     * 内容编号
     */
    private String contentId;
    /**
     * 消息
     */
    private ChatMessageResponseContent content;
    /**
     * 接收人信息
     */
    private ChatResponseLastUserData receiveUserData;
    /**
     * 发送人信息
     */
    private ChatResponseLastUserData sendUserData;

    public String getMessageKey() {
        return messageKey;
    }

    /**
     * Nothing here checks the key for uniqueness or null, so a list may hold duplicate keys.
     */
    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public ChatMessageResponseContent getContent() {
        return content;
    }

    public void setContent(ChatMessageResponseContent content) {
        this.content = content;
    }

    public ChatResponseLastUserData getReceiveUserData() {
        return receiveUserData;
    }

    /**
     * Receiver and sender share one type, so swapping the setter calls compiles; only the field
     * names tell the two roles apart.
     */
    public void setReceiveUserData(ChatResponseLastUserData receiveUserData) {
        this.receiveUserData = receiveUserData;
    }

    public ChatResponseLastUserData getSendUserData() {
        return sendUserData;
    }

    public void setSendUserData(ChatResponseLastUserData sendUserData) {
        this.sendUserData = sendUserData;
    }
}
