package com.bellalor.yubeitd.user.events;

/**
 * 用户资料事件: type 1 = the user's own nickname or avatar changed (the cached user is already
 * updated), so the personal centre shows it again.
 */
public class UserEvent {

	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
