/*
 * Asks the system ConnectivityManager. The result is true only when an active network exists and
 * reports itself connected; no active network gives false.
 */
package com.bellalor.yubeitd.net.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

	/** Whether the device has a connected network */
	public static boolean isNetConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
