/*
 * One entry in a group history list, pairing a shared response user data object with the message
 * content, both null until set.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 聊天历史记录项
 */
public class ChatResponseGroupHistoryContentItem {
    /**
     * 用户数据
     */
    private ChatResponseUserData userData;
    /**
     * 聊天内容
     */
    private ChatMessageResponseContent content;

    public ChatResponseUserData getUserData() {
        return userData;
    }

    public void setUserData(ChatResponseUserData userData) {
        this.userData = userData;
    }

    /**
     * Content uses the same response content type as the history and last-message items in this
     * package.
     */
    public ChatMessageResponseContent getContent() {
        return content;
    }

    public void setContent(ChatMessageResponseContent content) {
        this.content = content;
    }
}
