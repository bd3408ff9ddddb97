/*
 * Write-only request body for user, token and paging. pageNumber and pageSize are ints that stay 0
 * until set, and no range is checked.
 */
package com.bellalor.yubeitd.crm.bean;

/**
 * 请求主体：用户编号、令牌和分页
 */
public class CrmRequestBodyWithUserInfoAndPageInfo {
	private String userId;
	private String token;
	private int pageNumber;
	private int pageSize;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
