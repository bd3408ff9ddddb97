/*
 * Request body of a marketing message click report, carrying only the message id.
 */
package com.bellalor.yubeitd.statistics.bean;

/** Description 营销消息点击上报请求数据体 */
public class MarketingPushMessageClickRequestBody {
	private String messageId;

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
}
