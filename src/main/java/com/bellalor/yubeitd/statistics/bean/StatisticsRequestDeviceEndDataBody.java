/*
 * Request body that closes a launch: the launch id and its end timestamp.
 */
package com.bellalor.yubeitd.statistics.bean;

/** Description 设备数据上报请求结束数据体 */
public class StatisticsRequestDeviceEndDataBody {
	private String launchId;
	private long endTimestamp;

	public void setLaunchId(String launchId) {
		this.launchId = launchId;
	}

	public void setEndTimestamp(long endTimestamp) {
		this.endTimestamp = endTimestamp;
	}
}
