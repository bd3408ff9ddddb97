/*
 * Event carrying a Bundle that non-instant screens receive when a push message arrives, exposed as
 * a public field.
 */
package com.bellalor.yubeitd.events;

import android.os.Bundle;

/**
 * 除了即时,其他界面收到Push推送消息的事件
 * 
 */
public class OtherActivityGetPushMessageEvent {

	public Bundle bundle;

	/**
	 * 通知用户有消息需要看，输入Bundle数据
	 * 
	 * @param bundle
	 *            即时界面对应跳转的Bundle数据，其中 BundleData = Constants.BUNDLE_DATA
	 */
	public OtherActivityGetPushMessageEvent(Bundle bundle) {
		this.bundle = bundle;
	}
}
