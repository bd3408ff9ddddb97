/*
 * Single-call contract that Requester implements and RequesterProxy wraps in a dynamic proxy.
 */
package com.bellalor.yubeitd.net.http;

import java.io.IOException;

import org.apache.http.ParseException;

public interface RequesterExecutor {

	public Object request() throws ParseException, IOException, UrlNotFoundException, HttpException;
}
