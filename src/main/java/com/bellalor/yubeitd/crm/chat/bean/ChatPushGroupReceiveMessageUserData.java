/*
 * Adds an online time to the shared response user data, kept both as a numeric timestamp and as a
 * text date-time.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 群聊 消息推送
 */
public class ChatPushGroupReceiveMessageUserData extends ChatResponseUserData {
    /**
     * 在线时间时间戳
     */
    private long onlineTimestamp;
    /**
     * 在线时间
     */
    private String onlineDateTime;

    public long getOnlineTimestamp() {
        return onlineTimestamp;
    }

    /**
     * Set separately from setOnlineDateTime, so nothing here keeps the two forms in step; the
     * timestamp reads 0 if never set.
     */
    public void setOnlineTimestamp(long onlineTimestamp) {
        this.onlineTimestamp = onlineTimestamp;
    }

    public String getOnlineDateTime() {
        return onlineDateTime;
    }

    public void setOnlineDateTime(String onlineDateTime) {
        this.onlineDateTime = onlineDateTime;
    }
}
