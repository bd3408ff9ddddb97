/*
 * Read-only client record: five String fields with getters only, so nothing here sets them and
 * each stays null until filled from outside.
 */
package com.bellalor.yubeitd.crm.bean;

/**
 * 客户信息（listClient 列表项）
 */
public class CrmClientInfo {
	private String userId;
	private String nickname;
	private String crmName;
	private String mobile;
	private String avatar;

	public String getUserId() {
		return userId;
	}

	public String getNickname() {
		return nickname;
	}

	public String getCrmName() {
		return crmName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getAvatar() {
		return avatar;
	}
}
