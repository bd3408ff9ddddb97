/*
 * Mutable type/value pair. value is a plain String whose format depends on type, and nothing here
 * checks that the two match.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 子消息
 */
public class ChatMessageItem {
	/**
	 * 类型：text, image, face
	 */
	private String type;
	/**
	 * 值：文字；图片json；表情 "分类ID,表情key"
	 */
	private String value;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
