// Stand-in for an ad SDK (com.asd.gb.a): has no ads, so every request answers onFailed.
package com.asd.gb.a;

import android.content.Context;

public class McInit {

	private static final McInit INSTANCE = new McInit();

	public static McInit getInstance() {
		return INSTANCE;
	}

	public void getOpenNativeAd(Context context, McType type, IMcNativeSuccessBack back) {
		back.onFailed("no ad");
	}

	public void uploadShow(Context context, McSDKInfo info) {
	}
}
