package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 表情 响应主体
 */
public class ChatResponseMessageFaceBody {
	/**
	 * 表情图片地址（.gif 为动图）
	 */
	private String url;

	public String getUrl() {
		return url;
	}
}
