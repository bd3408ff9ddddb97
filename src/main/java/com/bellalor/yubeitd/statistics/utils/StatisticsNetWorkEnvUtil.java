/*
 * Reads the active connection from ConnectivityManager to tell whether the device is connected and
 * whether that connection is Wi-Fi, mobile or something else. Both public queries go through
 * getActiveNetworkInfo. The instance is created lazily by get and holds no state of its own.
 */
package com.bellalor.yubeitd.statistics.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state for the device start log. */
public class StatisticsNetWorkEnvUtil {
	public static final int NETWORK_WIFI = 0;
	public static final int NETWORK_MOBILE = 1;
	public static final int NETWORK_OTHER = 2;

	private static StatisticsNetWorkEnvUtil instance;

	private StatisticsNetWorkEnvUtil() {
	}

	public static StatisticsNetWorkEnvUtil get() {
		if (instance == null) {
			synchronized (StatisticsNetWorkEnvUtil.class) {
				if (instance == null) {
					instance = new StatisticsNetWorkEnvUtil();
				}
			}
		}
		return instance;
	}

	public boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// No active network gives null, which counts as unavailable.
		return info != null && info.isConnected();
	}

	/** NETWORK_WIFI, NETWORK_MOBILE or NETWORK_OTHER for the active connection. */
	public int getNetWorkStatus(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		if (info != null) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return NETWORK_WIFI;
			} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				return NETWORK_MOBILE;
			}
		}
		// Reached with no active network as well as with types other than Wi-Fi and mobile, so
		// NETWORK_OTHER also covers being offline.
		return NETWORK_OTHER;
	}

	private NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is treated the same as having no network.
		return manager == null ? null : manager.getActiveNetworkInfo();
	}
}
