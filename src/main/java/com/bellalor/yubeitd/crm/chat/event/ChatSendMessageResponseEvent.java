package com.bellalor.yubeitd.crm.chat.event;

/**
 * 发送消息（私聊、问答、群聊）的结果
 */
public class ChatSendMessageResponseEvent {
	/** 全体禁言 */
	public static final String ALLISBANNED = "allIsBanned";
	/** 用户被禁言 */
	public static final String USERISBANNED = "userIsBanned";

	private boolean success;
	/**
	 * 失败时服务器返回的第一个错误编码
	 */
	private String errCode;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}
}
