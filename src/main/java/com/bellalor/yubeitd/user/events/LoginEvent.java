package com.bellalor.yubeitd.user.events;

/**
 * 用户登录状态事件: eventType 0 = logged in, 1 = logged out by the user, 2 = signed out because the
 * account was signed in elsewhere.
 */
public class LoginEvent {

	public int eventType;

	public LoginEvent(int eventType) {
		this.eventType = eventType;
	}
}
