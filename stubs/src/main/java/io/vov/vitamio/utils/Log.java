// Stand-in for the Vitamio video SDK (io.vov.vitamio): its logger, passed on to android.util.Log.
package io.vov.vitamio.utils;

public class Log {

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}
}
