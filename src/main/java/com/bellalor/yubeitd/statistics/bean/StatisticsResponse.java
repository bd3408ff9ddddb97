/*
 * Outer response shape; info stays null when the parsed JSON has no info key.
 */
package com.bellalor.yubeitd.statistics.bean;

public class StatisticsResponse {

    private StatisticsResponseInfo info;

    public StatisticsResponseInfo getInfo() {
        return info;
    }

    public void setInfo(StatisticsResponseInfo info) {
        this.info = info;
    }
}
