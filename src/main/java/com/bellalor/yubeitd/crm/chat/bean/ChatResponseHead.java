package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 响应头：动作和方法编码（ChatConstant）
 */
public class ChatResponseHead {
	private String action;
	private String method;

	public String getAction() {
		return action;
	}

	public String getMethod() {
		return method;
	}
}
