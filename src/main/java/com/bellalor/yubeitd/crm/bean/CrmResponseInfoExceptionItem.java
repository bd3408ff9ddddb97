/*
 * Holds a single text field with a getter only; it is null until filled.
 */
package com.bellalor.yubeitd.crm.bean;

/**
 * 错误/警告信息项
 */
public class CrmResponseInfoExceptionItem {
	private String text;

	public String getText() {
		return text;
	}
}
