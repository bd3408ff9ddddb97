/*
 * The callback through which request results reach the caller, keyed by task id.
 */
package com.bellalor.yubeitd.base.callback;

public interface ActivityCallback {
	void onUpdateUI(int taskId, Object object);
}
