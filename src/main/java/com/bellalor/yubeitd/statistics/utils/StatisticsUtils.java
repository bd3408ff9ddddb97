/*
 * Gives the statistics service formatted timestamps, random UUIDs, the device's ANDROID_ID and the
 * app's version name and code, all through one lazily built shared instance. Both version getters
 * go through one PackageManager lookup and fall back to "" or 0 when it fails.
 */
package com.bellalor.yubeitd.statistics.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/** App, device and time helpers of the statistics service. */
public class StatisticsUtils {
	private static StatisticsUtils instance;

	private StatisticsUtils() {
	}

	public static StatisticsUtils get() {
		// The first check runs outside the lock, so later calls skip synchronizing; the second
		// check inside the lock makes two threads racing here build only one instance.
		if (instance == null) {
			synchronized (StatisticsUtils.class) {
				if (instance == null) {
					instance = new StatisticsUtils();
				}
			}
		}
		return instance;
	}

	/** e.g. formatTimestamp(t, "MMddHHmmss") gives "0314093005" for 14 March 09:30:05. */
	public String formatTimestamp(long timestamp, String pattern) {
		// A new SimpleDateFormat is made on each call, so no formatter is shared between threads.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
	}

	public String getUUID() {
		return UUID.randomUUID().toString();
	}

	public String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** versionName of the app, "" when unknown. */
	public String getVersion(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	/** versionCode of the app, 0 when unknown. */
	public long getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	private PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
