/*
 * Request wrapper for the default service visitor chat list holding only a body node; it does not
 * extend ChatRequestBase, so it carries no head.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 默认客服访客聊天列表（请求）
 */
public class ChatRequestDefaultCustomerServiceVisitorChatListData {
    /**
     * 聊天体（请求）参数节点
     */
    private ChatRequestDefaultCustomerServiceVisitorChatListBody body;

    public ChatRequestDefaultCustomerServiceVisitorChatListBody getBody() {
        return body;
    }

    public void setBody(ChatRequestDefaultCustomerServiceVisitorChatListBody body) {
        this.body = body;
    }
}
