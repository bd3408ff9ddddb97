// Stand-in for the Vitamio video SDK (io.vov.vitamio): nothing to unpack, always ready.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

	public static boolean isInitialized(Context context) {
		return true;
	}
}
