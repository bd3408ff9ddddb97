/*
 * Describes the client app and device for a statistics report. StatisticsRequestDataBody carries
 * one as its app field, so every page and event body inherits it.
 */
package com.bellalor.yubeitd.statistics.bean;

public class StatisticsAppInfo {
    private String positionCode;//每个页面唯一标识
    private String appKey;//客户端key
    private String showVersion;//	应用商店上展示的版本标识。
    /**
     * Unlike the string version above, this is a primitive long, so a value that was never set
     * reads as 0 rather than null.
     */
    private long buildVersion;//应用的打包版本号
    private String deviceId;//	设备访问ID
    /**
     * Platform is free text here; nothing in the class limits it to the two values named in the
     * comment.
     */
    private String platform;//		ANDROID，IOS

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getShowVersion() {
        return showVersion;
    }

    public void setShowVersion(String showVersion) {
        this.showVersion = showVersion;
    }

    public long getBuildVersion() {
        return buildVersion;
    }

    public void setBuildVersion(long buildVersion) {
        this.buildVersion = buildVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
