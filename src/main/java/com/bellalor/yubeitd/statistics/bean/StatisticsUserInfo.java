package com.bellalor.yubeitd.statistics.bean;

/** Description 统计用户信息 (userId "0" when logged out). */
public class StatisticsUserInfo {
	private String userId;
	private String mobile;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
