/*
 * Request wrapper for viewing the emoticon list, holding only a body node that stays null until
 * set.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 查看表情列表
 */
public class ChatRequestMessageFaceData {
    /**
     * 请求参数节点
     */
    private ChatRequestMessageFaceBody body;

    public ChatRequestMessageFaceBody getBody() {
        return body;
    }

    public void setBody(ChatRequestMessageFaceBody body) {
        this.body = body;
    }
}
