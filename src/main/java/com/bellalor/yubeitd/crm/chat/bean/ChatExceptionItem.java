/*
 * Read-only pair of code and text, both plain Strings that stay null until filled.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 错误/警告信息项
 */
public class ChatExceptionItem {
	/**
	 * 错误编码
	 */
	private String code;
	/**
	 * 错误描述
	 */
	private String text;

	public String getCode() {
		return code;
	}

	public String getText() {
		return text;
	}
}
