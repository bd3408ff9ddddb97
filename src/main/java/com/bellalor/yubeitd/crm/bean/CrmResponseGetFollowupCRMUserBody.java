/*
 * Holds one user ID with a getter only; it is null until filled.
 */
package com.bellalor.yubeitd.crm.bean;

/**
 * 跟单用户（当前登录用户的客服经理）
 */
public class CrmResponseGetFollowupCRMUserBody {
	private String userId;

	public String getUserId() {
		return userId;
	}
}
