/*
 * Response body telling whether a room is banned from speaking; the flag reads false until setBan
 * is called.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 房间是否被禁言
 */
public class ChatResponseQueryRoomIsBannedBody {
    /**
     * 房间是否被禁言
     */
    private boolean isBan;

    public boolean isBan() {
        return isBan;
    }

    public void setBan(boolean ban) {
        isBan = ban;
    }
}
