/*
 * Response body for a WebSocket address request, holding a token and the WebSocket address as two
 * plain strings, each null until set.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 获取webSocket 地址主体
 */
public class ChatResponseGetWebSocketAddressBody {
    /**
     * 令牌
     */
    private String token;
    /**
     * webSocket地址
     */
    private String websocket;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getWebsocket() {
        return websocket;
    }

    public void setWebsocket(String websocket) {
        this.websocket = websocket;
    }
}
