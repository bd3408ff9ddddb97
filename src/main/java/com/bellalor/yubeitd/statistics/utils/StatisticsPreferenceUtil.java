/*
 * Holds the "statistics" SharedPreferences file behind a lazily created singleton. init has to run
 * with a Context first, since the preferences field stays null until then.
 */
package com.bellalor.yubeitd.statistics.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** SharedPreferences of the statistics service, opened by init. */
public class StatisticsPreferenceUtil {
	private static final String NAME = "statistics";
	private static StatisticsPreferenceUtil instance;
	private SharedPreferences preferences;

	private StatisticsPreferenceUtil() {
	}

	public static StatisticsPreferenceUtil get() {
		if (instance == null) {
			synchronized (StatisticsPreferenceUtil.class) {
				if (instance == null) {
					instance = new StatisticsPreferenceUtil();
				}
			}
		}
		return instance;
	}

	public void init(Context context) {
		// MODE_PRIVATE keeps the file to this app; calling init again opens the same file by name.
		preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}
}
