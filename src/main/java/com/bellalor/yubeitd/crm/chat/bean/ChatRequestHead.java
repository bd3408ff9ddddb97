package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 请求头：动作和方法编码（ChatConstant），令牌
 */
public class ChatRequestHead {
	private String action;
	private String method;
	/**
	 * service/auth 返回的令牌
	 */
	private String token;

	public void setAction(String action) {
		this.action = action;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
