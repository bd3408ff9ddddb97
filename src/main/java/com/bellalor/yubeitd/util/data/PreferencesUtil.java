package com.bellalor.yubeitd.util.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellalor.yubeitd.common.constant.Constants;

/**
 * SharedPreferences helper; values are stored with the type they are given.
 */
public class PreferencesUtil {

	private static PreferencesUtil instance;

	private PreferencesUtil() {
	}

	public static PreferencesUtil get() {
		if (instance == null) {
			synchronized (PreferencesUtil.class) {
				if (instance == null) {
					instance = new PreferencesUtil();
				}
			}
		}
		return instance;
	}

	public SharedPreferences getSharedPreferences(String name, Context context) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** The stored value (String, Boolean, Long ...), or null when the key is absent */
	public Object getSharedPreferencesValue(String name, String key, Context context) {
		return getSharedPreferences(name, context).getAll().get(key);
	}

	/**
	 * Stores a String, Boolean, Integer, Long or Float under its own type; other values as text.
	 */
	public void putSharedPreferencesValue(String name, String key, Object value, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(name, context).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			editor.putString(key, value == null ? null : value.toString());
		}
		editor.commit();
	}

	/** Stores keys[i] = values[i] in one commit */
	public void putSharedPreferencesValues(String name, String[] keys, String[] values, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(name, context).edit();
		for (int i = 0; i < keys.length; i++) {
			editor.putString(keys[i], values[i]);
		}
		editor.commit();
	}

	/** Removes a key from the app's preferences (yubeipref) */
	public void cleanDataByKey(String key, Context context) {
		getSharedPreferences(Constants.PREFS_NAME, context).edit().remove(key).commit();
	}
}
