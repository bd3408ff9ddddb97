/*
 * Each get or post is queued on a four-thread pool. The worker opens an HttpURLConnection, writes
 * the form body if there is one, reads the whole reply and posts its callback to the main looper.
 * A status under 300 goes to onSuccess with the body as UTF-8 text. Any other status goes to
 * sendFailureMessage with an IOException and the raw bytes, and network errors go there with a
 * short message. The timeout is read when a request is queued.
 */
package com.bellalor.yubeitd.net.synchttp;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The app's HTTP client: GET with a query string and POST of a URL-encoded form, each run on a
 * small thread pool, with the handler's callbacks delivered on the main thread.
 */
public class AsyncHttpClient {

	private static final int DEFAULT_TIMEOUT = 10 * 1000;

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * Daemon threads do not hold the JVM open. A fifth concurrent request waits in the queue until
	 * a worker is free.
	 */
	private final ExecutorService threadPool = Executors.newFixedThreadPool(4, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "AsyncHttpClient");
			thread.setDaemon(true);
			return thread;
		}
	});

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private int timeout = DEFAULT_TIMEOUT;

	/**
	 * Connect and read timeout in milliseconds, for requests started afterwards.
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		String query = params == null ? "" : params.toString();
		if (query.length() > 0) {
			// Appends with "&" when the URL already has a query: "list?a=1" plus "b=2" becomes
			// "list?a=1&b=2".
			url += (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		sendRequest("GET", url, null, responseHandler);
	}

	public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		// Null params still send a POST, with an empty body of length 0.
		sendRequest("POST", url, params == null ? "" : params.toString(), responseHandler);
	}

	private void sendRequest(final String method, final String url, final String body,
			final AsyncHttpResponseHandler responseHandler) {
		// Captured now, so a later setTimeout does not change a request that is already queued.
		final int requestTimeout = timeout;
		threadPool.execute(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(requestTimeout);
					conn.setReadTimeout(requestTimeout);
					conn.setRequestMethod(method);
					if (body != null) {
						byte[] form = body.getBytes(UTF8);
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						// The length is in UTF-8 bytes, not characters; a Chinese character counts
						// as three.
						conn.setFixedLengthStreamingMode(form.length);
						OutputStream out = conn.getOutputStream();
						out.write(form);
						out.close();
					}
					final int statusCode = conn.getResponseCode();
					// Error statuses read the error stream, which can be null and then leaves the
					// body null. 3xx statuses read the normal stream and still take the failure
					// path below.
					InputStream in = statusCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
					final byte[] responseBody = in == null ? null : readAll(in);
					if (statusCode < 300) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								responseHandler.onSuccess(statusCode,
										responseBody == null ? null : new String(responseBody, UTF8));
							}
						});
					} else {
						// Built here on the worker, because the finally block disconnects before
						// the main-thread callback runs.
						final IOException error = new IOException("HTTP " + statusCode + " " + conn.getResponseMessage());
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								responseHandler.sendFailureMessage(error, responseBody);
							}
						});
					}
				} catch (UnknownHostException e) {
					postFailure(responseHandler, e, "can't resolve host");
				} catch (SocketTimeoutException e) {
					postFailure(responseHandler, e, "socket time out");
				} catch (IOException e) {
					postFailure(responseHandler, e, e.toString());
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}

	private void postFailure(final AsyncHttpResponseHandler responseHandler, final Throwable error,
			final String message) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				responseHandler.sendFailureMessage(error, message);
			}
		});
	}

	private static byte[] readAll(InputStream in) throws IOException {
		// Closes the stream even when a read fails; the exception still reaches sendRequest's
		// catch.
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
