// Stand-in for the Getui push SDK (com.igexin.sdk): registers nothing; the client id is a stable per-install value.
package com.igexin.sdk;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class PushManager {

	private static final PushManager INSTANCE = new PushManager();

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
	}

	public String getClientid(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString().replace("-", "");
	}

	public int setTag(Context context, Tag[] tags) {
		return 0;
	}
}
