/*
 * Body of a group chat history response: the group's room identifier, the list of history items
 * and the page information.
 */
package com.bellalor.yubeitd.crm.chat.bean;

import java.util.List;

/**
 * 聊天历史记录节点主体
 */
public class ChatResponseGroupHistoryBody {
    /**
     * 群聊编号
     */
    private String roomId;
    /**
     * 历史记录列表
     */
    private List<ChatResponseGroupHistoryContentItem> contents;
    /**
     * 页码信息
     */
    private ChatResponsePage page;

    public List<ChatResponseGroupHistoryContentItem> getContents() {
        return contents;
    }

    /**
     * Stores the list reference as given, so an empty list and a null list remain distinct to
     * callers of getContents.
     */
    public void setContents(List<ChatResponseGroupHistoryContentItem> contents) {
        this.contents = contents;
    }

    public ChatResponsePage getPage() {
        return page;
    }

    public void setPage(ChatResponsePage page) {
        this.page = page;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
