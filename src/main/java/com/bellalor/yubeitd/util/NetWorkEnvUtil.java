/*
 * Reports, through one shared instance, whether the active network is connected or connecting.
 * When no network is active, ConnectivityManager gives null and the answer is false.
 */
package com.bellalor.yubeitd.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络环境
 */
public class NetWorkEnvUtil {

	private static NetWorkEnvUtil instance;

	private NetWorkEnvUtil() {
	}

	public static synchronized NetWorkEnvUtil get() {
		if (instance == null) {
			instance = new NetWorkEnvUtil();
		}
		return instance;
	}

	/** Whether a network is available, i.e. connected or about to connect */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnectedOrConnecting();
	}
}
