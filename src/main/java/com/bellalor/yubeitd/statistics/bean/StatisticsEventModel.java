/*
 * One entry in an event trail: an event code, when it happened, and the codes of the events before
 * and after it, so consecutive entries can be chained into a sequence.
 */
package com.bellalor.yubeitd.statistics.bean;

/**
 * Description 事件轨迹统计
 */
public class StatisticsEventModel {
    private String eventCode;
    /**
     * Primitive long, so an entry that was never given a time carries 0.
     */
    private long timestamp;
    private String lastEventCode;
    private String nextEventCode;

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getLastEventCode() {
        return lastEventCode;
    }

    public void setLastEventCode(String lastEventCode) {
        this.lastEventCode = lastEventCode;
    }

    public String getNextEventCode() {
        return nextEventCode;
    }

    public void setNextEventCode(String nextEventCode) {
        this.nextEventCode = nextEventCode;
    }
}
