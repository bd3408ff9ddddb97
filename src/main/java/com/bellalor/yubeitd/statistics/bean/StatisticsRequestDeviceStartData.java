/*
 * Wrapper that gives a device start report its outer body property, holding a
 * StatisticsRequestDeviceStartDataBody.
 */
package com.bellalor.yubeitd.statistics.bean;

public class StatisticsRequestDeviceStartData {
    private StatisticsRequestDeviceStartDataBody body;

    public StatisticsRequestDeviceStartDataBody getBody() {
        return body;
    }

    public void setBody(StatisticsRequestDeviceStartDataBody body) {
        this.body = body;
    }
}
