/*
 * Wrapper that gives a device end report its outer body property, holding a
 * StatisticsRequestDeviceEndDataBody instance.
 */
package com.bellalor.yubeitd.statistics.bean;

/**
 * Description 设备数据上报请求结束数据
 */
public class StatisticsRequestDeviceEndData {
    private StatisticsRequestDeviceEndDataBody body;

    public StatisticsRequestDeviceEndDataBody getBody() {
        return body;
    }

    public void setBody(StatisticsRequestDeviceEndDataBody body) {
        this.body = body;
    }
}
