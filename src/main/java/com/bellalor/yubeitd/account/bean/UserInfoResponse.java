/*
 * Adds a UserInfoBean payload to what ReturnValueBean already holds; data stays null until setData
 * is called.
 */
package com.bellalor.yubeitd.account.bean;

import com.bellalor.yubeitd.bean.ReturnValueBean;

/**
 * 获取用户信息
 *
 */
public class UserInfoResponse extends ReturnValueBean {

	private static final long serialVersionUID = -3900865841859271943L;

	private UserInfoBean data;

	public UserInfoBean getData() {
		return data;
	}

	public void setData(UserInfoBean data) {
		this.data = data;
	}

	
}
