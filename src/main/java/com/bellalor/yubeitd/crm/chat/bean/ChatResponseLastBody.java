/*
 * Last-message summary for one user, split into three lists for one-to-one users, group chats and
 * rooms, all using the same item type.
 */
package com.bellalor.yubeitd.crm.chat.bean;

import java.util.List;

/**
 * 最后聊天记录
 */
public class ChatResponseLastBody {
    /**
     * 用户编号
     */
    private String userId;
    /**
     * 最后聊天记录用户
     */
    private List<ChatResponseLastItem> userLastList;
    /**
     * 最后聊天记录群聊
     */
    private List<ChatResponseLastItem> groupLastList;
    /**
     * 最后聊天记录房间
     */
    private List<ChatResponseLastItem> roomLastList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Each list is held by reference and set on its own; a null list and an empty one stay
     * distinct, so readers of any of the three must handle null.
     */
    public List<ChatResponseLastItem> getUserLastList() {
        return userLastList;
    }

    public void setUserLastList(List<ChatResponseLastItem> userLastList) {
        this.userLastList = userLastList;
    }

    public List<ChatResponseLastItem> getGroupLastList() {
        return groupLastList;
    }

    public void setGroupLastList(List<ChatResponseLastItem> groupLastList) {
        this.groupLastList = groupLastList;
    }

    public List<ChatResponseLastItem> getRoomLastList() {
        return roomLastList;
    }

    public void setRoomLastList(List<ChatResponseLastItem> roomLastList) {
        this.roomLastList = roomLastList;
    }
}
