/*
 * Body of a request for users leaving a room, carrying the user data, the room identifier and the
 * count of people the action covers.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 房间内用户退出主体
 */
public class ChatRequestJoinRoomBackBody {
    /**
     * 参数数据
     */
    private ChatRequestJoinRoomBackUserData userData;
    /**
     * 房间号
     */
    private String roomId;
    /**
     * 操作人数
     */
    private int joinCount;

    public ChatRequestJoinRoomBackUserData getUserData() {
        return userData;
    }

    public void setUserData(ChatRequestJoinRoomBackUserData userData) {
        this.userData = userData;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Plain int, so it reads 0 when never set; nothing here checks it against the user data or
     * rejects negative values.
     */
    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }
}
