/*
 * Wrapper that gives a device report its outer body property, holding a
 * StatisticsRequestDeviceDataBody.
 */
package com.bellalor.yubeitd.statistics.bean;

public class StatisticsRequestDeviceData {

    private StatisticsRequestDeviceDataBody body;

    public StatisticsRequestDeviceDataBody getBody() {
        return body;
    }

    public void setBody(StatisticsRequestDeviceDataBody body) {
        this.body = body;
    }

}
