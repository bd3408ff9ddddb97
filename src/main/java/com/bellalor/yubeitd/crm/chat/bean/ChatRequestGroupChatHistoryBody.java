/*
 * Body of a group chat history request, bundling a room identifier, a query-condition object and a
 * paging object.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 请求聊天历史记录节点主体
 */
public class ChatRequestGroupChatHistoryBody {
    /**
     * 房间号
     */
    private String roomId;
    /**
     * 查询条件
     */
    private ChatRequestChatQuery chatQuery;
    /**
     * 分页相关
     */
    private ChatRequestPage page;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public ChatRequestChatQuery getChatQuery() {
        return chatQuery;
    }

    public void setChatQuery(ChatRequestChatQuery chatQuery) {
        this.chatQuery = chatQuery;
    }

    /**
     * Paging is a separate object from the query; nothing here requires any of the three fields,
     * and each stays null until set.
     */
    public ChatRequestPage getPage() {
        return page;
    }

    public void setPage(ChatRequestPage page) {
        this.page = page;
    }
}
