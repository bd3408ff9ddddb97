package com.bellalor.yubeitd.crm.chat.bean;

/**
 * 请求聊天历史记录主体
 */
public class ChatRequestChatHistoryBody {
	/**
	 * 发送人编号
	 */
	private String sendUserId;
	/**
	 * 接收人编号
	 */
	private String receiveUserId;
	/**
	 * 房间号
	 */
	private String roomId;
	/**
	 * 起始内容编号（为空时取最新）
	 */
	private String startId;
	/**
	 * 条数
	 */
	private int count;
	/**
	 * 方向
	 */
	private String direction;

	public void setSendUserId(String sendUserId) {
		this.sendUserId = sendUserId;
	}

	public void setReceiveUserId(String receiveUserId) {
		this.receiveUserId = receiveUserId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public void setStartId(String startId) {
		this.startId = startId;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}
}
