/*
 * Offline unread count for one sender, pairing a plain int count with the sending user's
 * identifier.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 离线未读条数
 */
public class ChatResponseOffLineCountItem {
    /**
     * 未读条数
     */
    private int count;
    /**
     * 发送用户编号
     */
    private String sendUserId;

    public int getCount() {
        return count;
    }

    /**
     * Reads 0 when never set, and accepts any int, including negatives.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }
}
