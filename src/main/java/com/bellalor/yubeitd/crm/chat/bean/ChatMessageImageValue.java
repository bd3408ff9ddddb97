/*
 * Read-only holder of one image URL; it is null until filled.
 */
package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 图片消息的值（json）
 */
public class ChatMessageImageValue {
	/**
	 * 图片地址
	 */
	private String url;

	public String getUrl() {
		return url;
	}
}
