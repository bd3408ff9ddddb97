package com.bellalor.yubeitd.util;

import android.content.Context;

/**
 * Small settings cache (e.g. the indicator parameters MA_PARAMETER, BOLL_PARAMETER).
 */
public class CacheUtils {

	private static final String CACHE_PREFS = "config";

	public static String getString(Context context, String key, String defValue) {
		return context.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE).getString(key, defValue);
	}
}
