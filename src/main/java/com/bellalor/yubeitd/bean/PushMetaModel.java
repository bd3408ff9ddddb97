/*
 * Holds the metadata of a push message: importance level, message type, push time and expiry, all
 * kept as Strings. It is filled either by the four-argument constructor or by the setters after
 * the no-argument constructor.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

public class PushMetaModel implements Serializable {
    private static final long serialVersionUID = -25000532384517167L;

    private String importance; //重要等级
    private String feed_type;  //消息类型
    /**
     * Stored as text exactly as received; no date parsing or format check is done here.
     */
    private String date_time; //推送时间
    /**
     * Also a String; nothing in this class compares it with the current time.
     */
    private String expire;

    public void setImportance(String importance) {
        this.importance = importance;
    }

    public String getImportance() {
        return importance;
    }

    public void setFeed_type(String feed_type) {
        this.feed_type = feed_type;
    }

    public String getFeed_type() {
        return feed_type;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getExpire() {
        return expire;
    }

    public PushMetaModel() {
        super();
    }

    /**
     * Arguments map by position to importance, feed_type, date_time and expire. All are Strings,
     * so swapping two still compiles.
     */
    public PushMetaModel(String importance, String feed_type, String date_time,
                         String expire) {
        this.importance = importance;
        this.feed_type = feed_type;
        this.date_time = date_time;
        this.expire = expire;
    }

    /**
     * Null fields print as null, e.g. PushMetaModel [importance=null, feed_type=1, date_time=null,
     * expire=null].
     */
    @Override
    public String toString() {
        return "PushMetaModel [importance=" + importance + ", feed_type="
                + feed_type + ", date_time=" + date_time + ", expire=" + expire
                + "]";
    }


}
