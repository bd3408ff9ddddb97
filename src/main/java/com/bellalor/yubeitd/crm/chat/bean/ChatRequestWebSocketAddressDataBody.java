/*
 * Middle layer of the WebSocket address request, sitting between the outer wrapper and the user
 * data node, which stays null until set.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 获取webSocket 地址主体
 */
public class ChatRequestWebSocketAddressDataBody {
    /**
     * 用户数据
     */
    private ChatRequestWebSocketAddressUserData userData;

    public ChatRequestWebSocketAddressUserData getUserData() {
        return userData;
    }

    public void setUserData(ChatRequestWebSocketAddressUserData userData) {
        this.userData = userData;
    }
}
