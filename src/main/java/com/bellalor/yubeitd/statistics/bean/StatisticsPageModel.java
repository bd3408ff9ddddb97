/*
 * One page visit in a page trail: the page code, entry and exit times, and the codes of the pages
 * before and after it, linking visits into a sequence.
 */
package com.bellalor.yubeitd.statistics.bean;

/**
 * Description 页面轨迹（目前用于页面浏览）
 */
public class StatisticsPageModel {
    private String pageCode;
    private long inTimestamp;
    /**
     * Both times are primitive longs that default to 0, so a visit whose exit was never set shows
     * an exit time of 0, not a missing value.
     */
    private long outTimestamp;
    private String lastPageCode;
    private String nextPageCode;

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public long getInTimestamp() {
        return inTimestamp;
    }

    public void setInTimestamp(long inTimestamp) {
        this.inTimestamp = inTimestamp;
    }

    public long getOutTimestamp() {
        return outTimestamp;
    }

    public void setOutTimestamp(long outTimestamp) {
        this.outTimestamp = outTimestamp;
    }

    public String getLastPageCode() {
        return lastPageCode;
    }

    public void setLastPageCode(String lastPageCode) {
        this.lastPageCode = lastPageCode;
    }

    public String getNextPageCode() {
        return nextPageCode;
    }

    public void setNextPageCode(String nextPageCode) {
        this.nextPageCode = nextPageCode;
    }
}
