package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 查看表情 请求主体
 */
public class ChatRequestMessageFaceBody {
	/**
	 * 表情分类编号
	 */
	private String categoryId;
	/**
	 * 表情key
	 */
	private String key;

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
