package com.bellalor.yubeitd.net.http;

/**
 * Thrown by HttpUtils when the server answers with a status other than 200 or 404.
 */
public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	public HttpException() {
	}

}
