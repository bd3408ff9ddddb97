/*
 * Response body listing the users in one chat room, pairing the room identifier with the list of
 * user items.
 */
package com.bellalor.yubeitd.crm.chat.bean;

import java.util.List;

/**
 * 聊天室人员
 */
public class ChatResponseRoomUserListBody {
    /**
     * 房间号
     */
    private String roomId;
    /**
     * 人员列表
     */
    private List<ChatResponseRoomUserListItem> userDataList;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public List<ChatResponseRoomUserListItem> getUserDataList() {
        return userDataList;
    }

    /**
     * Stores the list reference as given; it stays null, not empty, until this setter runs.
     */
    public void setUserDataList(List<ChatResponseRoomUserListItem> userDataList) {
        this.userDataList = userDataList;
    }

}
