package com.bellalor.yubeitd.crm.chat.websocket;

import java.net.URI;

/**
 * 聊天webscoket监听
 *
 */
public interface OnWebSocketListener {
    /**
     * 开启链接
     * @param url
     */
    void onOpen(URI url);

    /**
     * 收到消息
     * @param url
     * @param msg
     */
    void onMessage(URI url, String msg);


    /**
     * 关闭websocket链接
     * @param url
     */
    void onClose(URI url);

    /**
     * WebSocket操作发生错误
     * @param url
     * @param e
     */
    void onError(URI url, Exception e);
}
