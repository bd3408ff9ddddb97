package com.bellalor.yubeitd.account.bean;

import com.bellalor.yubeitd.bean.ReturnValueBean;

/**
 * 注册<BR>
 * Reply of uc/register: the new user in data.
 */
public class RegisterResponse extends ReturnValueBean {

	private static final long serialVersionUID = 5125372816419310547L;

	private UserInfoBean data;

	public UserInfoBean getData() {
		return data;
	}
}
