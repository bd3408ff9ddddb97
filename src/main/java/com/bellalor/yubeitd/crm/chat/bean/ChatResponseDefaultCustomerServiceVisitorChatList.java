/*
 * Response for the default service visitor chat list, pairing the inherited info node with its own
 * typed head and body nodes.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 分配并初始化默认客服
 */
public class ChatResponseDefaultCustomerServiceVisitorChatList extends ChatResponseBaseWithInfo {
    /**
     * 响应head
     */
    private ChatResponseDefaultCustomerServiceVisitorChatListHead head;
    /**
     * 响应body
     */
    private ChatResponseDefaultCustomerServiceVisitorChatListBody body;

    /**
     * Uses a head type specific to this list instead of extending ChatResponseBaseWithHead, so it
     * does not share that class's head type.
     */
    public ChatResponseDefaultCustomerServiceVisitorChatListHead getHead() {
        return head;
    }

    public void setHead(ChatResponseDefaultCustomerServiceVisitorChatListHead head) {
        this.head = head;
    }

    public ChatResponseDefaultCustomerServiceVisitorChatListBody getBody() {
        return body;
    }

    public void setBody(ChatResponseDefaultCustomerServiceVisitorChatListBody body) {
        this.body = body;
    }
}
