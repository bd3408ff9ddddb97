/*
 * Event carrying the push payload Bundle delivered when a notification is tapped while running.
 */
package com.bellalor.yubeitd.events;

import android.os.Bundle;

/**
 * 除了即时,其他界面收到Push推送消息的事件
 * 
 */
public class PushAppIsRunningEvent {

	public Bundle bundle;

	/**
	 * APP运行时点击了Push通知透传，即时服务传送即时服务界面需要用的内容
	 * @param bundle
	 */
	public PushAppIsRunningEvent(Bundle bundle) {
		this.bundle = bundle;
	}
}
