// Stand-in for the okhttputils SDK (com.zhy.http.okhttp): sends one built request asynchronously.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

	private final Request request;
	/** Why the request could not be built (e.g. an empty url); execute reports it to onError. */
	private final RuntimeException failure;

	public RequestCall(Request request) {
		this.request = request;
		this.failure = null;
	}

	public RequestCall(RuntimeException failure) {
		this.request = null;
		this.failure = failure;
	}

	/**
	 * Enqueues the request; the callback runs on the main looper: onResponse with the parsed body
	 * for a 2xx answer, onError for a failure, a non-2xx answer or a body that does not parse.
	 */
	public <T> void execute(final Callback<T> callback) {
		final int id = 0;
		if (failure != null) {
			sendError(callback, null, failure, id);
			return;
		}
		OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				sendError(callback, call, e, id);
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					if (!response.isSuccessful()) {
						sendError(callback, call, new IOException("request failed, response's code is: " + response.code()), id);
						return;
					}
					final T result = callback.parseNetworkResponse(response, id);
					OkHttpUtils.getDelivery().post(new Runnable() {
						@Override
						public void run() {
							callback.onResponse(result, id);
						}
					});
				} catch (Exception e) {
					sendError(callback, call, e, id);
				} finally {
					response.close();
				}
			}
		});
	}

	private static void sendError(final Callback<?> callback, final Call call, final Exception e, final int id) {
		OkHttpUtils.getDelivery().post(new Runnable() {
			@Override
			public void run() {
				callback.onError(call, e, id);
			}
		});
	}
}
