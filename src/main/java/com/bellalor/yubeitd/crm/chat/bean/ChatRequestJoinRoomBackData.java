/*
 * Wrapper for a room-exit request whose only content is the body node, null until setBody is
 * called.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 房间内用户退出
 */
public class ChatRequestJoinRoomBackData {
    /**
     * 参数节点
     */
    private ChatRequestJoinRoomBackBody body;

    public ChatRequestJoinRoomBackBody getBody() {
        return body;
    }

    public void setBody(ChatRequestJoinRoomBackBody body) {
        this.body = body;
    }
}
