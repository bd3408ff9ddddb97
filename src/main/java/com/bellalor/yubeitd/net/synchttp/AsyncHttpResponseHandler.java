package com.bellalor.yubeitd.net.synchttp;

import java.nio.charset.Charset;

/**
 * Callbacks of one request. AsyncHttpClient calls every method here on the main thread.
 */
public class AsyncHttpResponseHandler {

	/**
	 * A 2xx answer: its status code and its body as text.
	 */
	public void onSuccess(int statusCode, String content) {
	}

	/**
	 * The request failed; content is the failure message or the body of an error answer.
	 */
	public void onFailure(Throwable error, String content) {
	}

	/**
	 * Failure before any answer came (host not found, timeout, broken connection).
	 */
	protected void sendFailureMessage(Throwable e, String responseBody) {
		onFailure(e, responseBody);
	}

	/**
	 * The server answered with a status of 300 or more; responseBody is its raw body, or null.
	 */
	protected void sendFailureMessage(Throwable e, byte[] responseBody) {
		onFailure(e, responseBody == null ? null : new String(responseBody, Charset.forName("UTF-8")));
	}
}
