package com.bellalor.yubeitd.net.synchttp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters, sent as the query string of a GET or the form body of a POST.
 */
public class RequestParams {

	private static final String ENCODING = "UTF-8";

	private final Map<String, String> urlParams = new LinkedHashMap<String, String>();

	/**
	 * A key added again replaces its value; a null key or value adds nothing.
	 */
	public void add(String key, String value) {
		if (key != null && value != null) {
			urlParams.put(key, value);
		}
	}

	/**
	 * key=value pairs in insertion order, joined by '&', each part URL-encoded as UTF-8.
	 */
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		for (Map.Entry<String, String> entry : urlParams.entrySet()) {
			if (result.length() > 0) {
				result.append('&');
			}
			result.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
		}
		return result.toString();
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, ENCODING);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
