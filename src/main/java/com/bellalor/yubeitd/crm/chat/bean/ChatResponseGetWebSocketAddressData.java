/*
 * Response for a WebSocket address request, combining the inherited success and error info with
 * the body that holds the token and address.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 获取webSocket 地址
 */
public class ChatResponseGetWebSocketAddressData extends ChatResponseBaseWithInfo {

    /**
     * 主体
     */
    private ChatResponseGetWebSocketAddressBody body;

    public ChatResponseGetWebSocketAddressBody getBody() {
        return body;
    }

    public void setBody(ChatResponseGetWebSocketAddressBody body) {
        this.body = body;
    }
}
