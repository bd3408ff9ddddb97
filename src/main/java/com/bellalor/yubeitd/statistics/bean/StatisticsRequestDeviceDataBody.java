/*
 * Request body of the device data report, grouping app info, user info, the network type and the
 * first-launch flag. Network type and flag are kept as strings set by the caller.
 */
package com.bellalor.yubeitd.statistics.bean;

/** Description 设备数据上报请求数据体: networkType 0 none, 1 wifi, 2 mobile, 3 other; isFirstStartup "1" on the first launch. */
public class StatisticsRequestDeviceDataBody {
	private StatisticsAppInfo app;
	private StatisticsUserInfo user;
	private String networkType;
	private String isFirstStartup;

	public void setApp(StatisticsAppInfo app) {
		this.app = app;
	}

	public void setUser(StatisticsUserInfo user) {
		this.user = user;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public void setIsFirstStartup(String isFirstStartup) {
		this.isFirstStartup = isFirstStartup;
	}
}
