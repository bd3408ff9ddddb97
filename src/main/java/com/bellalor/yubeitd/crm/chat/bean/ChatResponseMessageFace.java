/*
 * Emoticon list response, combining the inherited success and error info with its own response
 * body node.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 表情集合
 */
public class ChatResponseMessageFace extends ChatResponseBaseWithInfo {
    /**
     * 响应主体
     */
    private ChatResponseMessageFaceBody body;

    public ChatResponseMessageFaceBody getBody() {
        return body;
    }

    public void setBody(ChatResponseMessageFaceBody body) {
        this.body = body;
    }
}
