/*
 * Keeps a process-wide first-use flag backed by a private preferences file. init must run before
 * setMbFirstUse, which dereferences prefs; until init runs, isMbFirstUse returns the default true.
 */
package com.bellalor.yubeitd;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用程序设置存储类
 */
public class Setting {
	public static final String PREFS_FILENAME = "JiaoYiJie";

    private static final String PREFS_FIRST_USE = "first_use";
    
    private static SharedPreferences prefs;

    private static boolean mbFirstUse = true;
    
    public static void init(Context context) {
    	// Later init calls do nothing, so the flag is read from storage only once.
    	if (prefs == null) {
        	prefs = context.getSharedPreferences(PREFS_FILENAME,
	                Context.MODE_PRIVATE);
	    	mbFirstUse = prefs.getBoolean(PREFS_FIRST_USE, true);
        }
    }

	/**
	 * @return the mbFirstUse
	 */
	public static boolean isMbFirstUse() {
		return mbFirstUse;
	}

	/**
	 * @param mbFirstUse
	 *            the mbFirstUse to set
	 */
	public static void setMbFirstUse(boolean mbFirstUse) {
		SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PREFS_FIRST_USE, mbFirstUse);
        editor.commit();
		Setting.mbFirstUse = mbFirstUse;
	}
}
