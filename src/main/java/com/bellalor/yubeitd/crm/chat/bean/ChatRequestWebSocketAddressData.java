/*
 * Outer request for a WebSocket address; a full request is built by setting user data on a body,
 * then the body here.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 获取webSocket 地址
 */
public class ChatRequestWebSocketAddressData {
    /**
     * 请求主体
     */
    private ChatRequestWebSocketAddressDataBody body;

    public ChatRequestWebSocketAddressDataBody getBody() {
        return body;
    }

    public void setBody(ChatRequestWebSocketAddressDataBody body) {
        this.body = body;
    }
}
