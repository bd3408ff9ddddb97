/*
 * Adds a launch id, a start timestamp and a push token to the fields inherited from
 * StatisticsRequestDeviceDataBody.
 */
package com.bellalor.yubeitd.statistics.bean;

public class StatisticsRequestDeviceStartDataBody extends StatisticsRequestDeviceDataBody{
    private String launchId;
    /**
     * Primitive long, so a start time that was never set reads as 0.
     */
    private long startTimestamp;
    //推送消息标识
    private String pushToken;

    public String getLaunchId() {
        return launchId;
    }

    public void setLaunchId(String launchId) {
        this.launchId = launchId;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
