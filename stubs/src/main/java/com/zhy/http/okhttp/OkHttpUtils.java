// Stand-in for the okhttputils SDK (com.zhy.http.okhttp): entry point; requests really go out through okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

	private static OkHttpClient client;
	private static Handler delivery;

	public static GetBuilder get() {
		return new GetBuilder();
	}

	public static PostFormBuilder post() {
		return new PostFormBuilder();
	}

	/** The one client every request goes through. */
	public static synchronized OkHttpClient getOkHttpClient() {
		if (client == null) {
			client = new OkHttpClient();
		}
		return client;
	}

	/** Callbacks are delivered on the main looper, as the app's UI code expects. */
	public static synchronized Handler getDelivery() {
		if (delivery == null) {
			delivery = new Handler(Looper.getMainLooper());
		}
		return delivery;
	}
}
