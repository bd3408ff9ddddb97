/*
 * Server response shape that adds a response head node on top of the info node inherited from
 * ChatResponseBaseWithInfo.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 服务器响应数据结构
 */
public class ChatResponseBaseWithHead extends ChatResponseBaseWithInfo {
    /**
     * 响应头节点
     */
    private ChatResponseHead head;

    public ChatResponseHead getHead() {
        return head;
    }

    public void setHead(ChatResponseHead head) {
        this.head = head;
    }
}
