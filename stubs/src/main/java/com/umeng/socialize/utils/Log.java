// Stand-in for the Umeng share SDK (com.umeng.socialize): its logger, passed on to android.util.Log when LOG is on.
package com.umeng.socialize.utils;

public class Log {

	public static boolean LOG;

	public static void e(String tag, String msg) {
		if (LOG) {
			android.util.Log.e(tag, msg);
		}
	}
}
