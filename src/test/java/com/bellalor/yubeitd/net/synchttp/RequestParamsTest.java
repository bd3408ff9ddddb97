/*
 * Checks how RequestParams builds its query string: empty output, UTF-8 percent-encoding, kept
 * insertion order, replaced repeated keys and skipped null keys or values.
 */
package com.bellalor.yubeitd.net.synchttp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Form/query encoding of the legacy API parameters. */
public class RequestParamsTest {

	@Test
	public void encodesUtf8KeepsOrderReplacesRepeatsAndSkipsNulls() {
		RequestParams params = new RequestParams();
		assertEquals("", params.toString());
		params.add("userid", "0");
		params.add("content", "金价 & 1+1=2");
		params.add(null, "x");
		params.add("access_token", null);
		params.add("userid", "7");
		// The second userid replaces 0 with 7 but keeps the first slot; spaces become + while &, +
		// and = become escapes.
		assertEquals("userid=7&content=%E9%87%91%E4%BB%B7+%26+1%2B1%3D2", params.toString());
	}
}
