/*
 * Checked exception that HttpUtils throws when a server answers 404, so callers can tell a missing
 * URL from other non-200 statuses, which raise HttpException.
 */
package com.bellalor.yubeitd.net.http;

public class UrlNotFoundException extends Exception {

	private static final long serialVersionUID = 1869923332423256442L;

	public UrlNotFoundException() {
	}

	public UrlNotFoundException(String detailMessage) {
		super(detailMessage);
	}

	public UrlNotFoundException(Throwable throwable) {
		super(throwable);
	}

	public UrlNotFoundException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

}
