// Stand-in for the okhttputils SDK (com.zhy.http.okhttp): entry point; requests really go out through okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

	private static OkHttpClient client;
	private static Handler delivery;
	private static final OkHttpUtils instance = new OkHttpUtils();

	public static OkHttpUtils getInstance() {
		return instance;
	}

	/** Cancels every queued or running request that was built with this tag. */
	public void cancelTag(Object tag) {
		Dispatcher dispatcher = getOkHttpClient().dispatcher();
		for (Call call : dispatcher.queuedCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
		for (Call call : dispatcher.runningCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
	}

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
