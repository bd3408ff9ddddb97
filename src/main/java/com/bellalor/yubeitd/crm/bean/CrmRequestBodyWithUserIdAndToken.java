/*
 * Write-only request body: the two setters fill fields that no getter here reads back.
 */
package com.bellalor.yubeitd.crm.bean;

/**
 * 请求主体：用户编号和令牌
 */
public class CrmRequestBodyWithUserIdAndToken {
	private String userId;
	private String token;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
