package com.bellalor.yubeitd.crm.chat.event;

/**
 * 获取房间用户列表（问答管理员从中选出）
 */
public class ChatRoomUserListEvent {

	public static class RequestEvent {
		private String roomId;

		public String getRoomId() {
			return roomId;
		}

		public void setRoomId(String roomId) {
			this.roomId = roomId;
		}
	}

	public static class ResponseEvent {
		private boolean success;

		public boolean isSuccess() {
			return success;
		}

		public void setSuccess(boolean success) {
			this.success = success;
		}
	}
}
