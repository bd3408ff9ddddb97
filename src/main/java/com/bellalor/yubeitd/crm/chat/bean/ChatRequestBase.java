/*
 * Shared request wrapper holding only a head node, which stays null until setHead is called.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 公用客户端请求数据结构
 */
public class ChatRequestBase {
    /**
     * 请求节点
     */
    private ChatRequestHead head;

    public ChatRequestHead getHead() {
        return head;
    }

    public void setHead(ChatRequestHead head) {
        this.head = head;
    }
}
