/*
 * Request body with only a setter; nothing here reads its field back.
 */
package com.bellalor.yubeitd.crm.bean;

/**
 * 请求主体：用户编号
 */
public class CrmRequestBodyWithUserId {
	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
