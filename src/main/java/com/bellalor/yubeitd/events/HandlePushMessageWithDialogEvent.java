/*
 * Event object whose public bundle carries the navigation data for a push-message click that shows
 * a dialog.
 */
package com.bellalor.yubeitd.events;

import android.os.Bundle;

/**
 * 即时服务主界面和详情界面对应的消息弹对话框的点击事件
 * 
 */
public class HandlePushMessageWithDialogEvent {
	
	public Bundle bundle;
	
	/**
	 * 输入要跳转的信息，其中 BundleData = Constants.BUNDLE_DATA
	 * 
	 * @param bundle
	 */
	public HandlePushMessageWithDialogEvent(Bundle bundle) {
		this.bundle = bundle;
	}

}
