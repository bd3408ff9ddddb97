/*
 * Joins a host and a path with one slash between them and can add a UTF-8 URL-encoded query
 * string. The query starts with '&' instead of '?' when the joined url already has a '?'.
 */
package com.bellalor.yubeitd.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds request URLs for HttpUtils.
 */
public class URLUtil {

	/** host and path joined by exactly one '/' */
	public static String getUrlString(String host, String path) {
		if (path == null || path.length() == 0) {
			return host;
		}
		// For example, "a/" and "/b" give "a/b", and "a" and "b" give "a/b" through the next
		// branch.
		if (host.endsWith("/") && path.startsWith("/")) {
			return host + path.substring(1);
		}
		if (!host.endsWith("/") && !path.startsWith("/")) {
			return host + "/" + path;
		}
		return host + path;
	}

	/** host + path with the params as a UTF-8 URL-encoded query string */
	public static String getUrlString(String host, String path, Map<String, String> params) {
		StringBuilder url = new StringBuilder(getUrlString(host, path));
		if (params != null && !params.isEmpty()) {
			char separator = url.indexOf("?") < 0 ? '?' : '&';
			try {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					url.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
					// Every pair after the first is joined with '&'. A null value is sent empty,
					// as in "k=".
					separator = '&';
				}
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		return url.toString();
	}
}
