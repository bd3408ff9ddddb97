/*
 * Feeds raw reply strings to TransLoginParser and checks the TransLoginResponse it returns. On
 * success the info flags and body fields are bound; on failure the error and warning lists keep
 * their code and text, and the body is null. HTML, truncated JSON, an empty string and null input
 * each make parse return null without throwing.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bellalor.yubeitd.newtranscationtd.bean.TransLoginResponse;

import org.junit.Test;

/** The trade reply parsers: success with body, failure with its codes, and null for what does not parse. */
public class TransResponseParserTest {

	@Test
	public void successBindsInfoAndBody() {
		// lastTradeDate is kept as the string it was sent as, not turned into a date.
		TransLoginResponse r = new TransLoginParser("{\"info\":{\"success\":true,\"errors\":[],\"warnings\":[]},"
				+ "\"body\":{\"account\":\"8800123\",\"sessionId\":\"S1\",\"sessionKey\":\"K1\",\"lastTradeDate\":\"20170305\"}}").parse();
		assertTrue(r.getInfo().isSuccess());
		assertEquals("8800123", r.getBody().getAccount());
		assertEquals("S1", r.getBody().getSessionId());
		assertEquals("K1", r.getBody().getSessionKey());
		assertEquals("20170305", r.getBody().getLastTradeDate());
	}

	@Test
	public void failureCarriesItsErrorAndWarningCodes() {
		// This reply has no body key, which is why getBody is null below.
		TransLoginResponse r = new TransLoginParser("{\"info\":{\"success\":false,\"errors\":[{\"code\":\"E1001\",\"text\":\"会话失效\"}],"
				+ "\"warnings\":[{\"code\":\"W2\",\"text\":\"密码错误\"}]}}").parse();
		assertFalse(r.getInfo().isSuccess());
		assertEquals("E1001", r.getInfo().getErrors().get(0).getCode());
		assertEquals("会话失效", r.getInfo().getErrors().get(0).getText());
		assertEquals("W2", r.getInfo().getWarnings().get(0).getCode());
		assertEquals("密码错误", r.getInfo().getWarnings().get(0).getText());
		assertNull(r.getBody());
	}

	@Test
	public void malformedEmptyOrMissingInputGivesNull() {
		// Each input gets its own parser, since the text is fixed at construction; even a null
		// text can be constructed and parsed.
		assertNull(new TransLoginParser("<html>502 Bad Gateway</html>").parse());
		assertNull(new TransLoginParser("{\"info\":{\"success\":").parse());
		assertNull(new TransLoginParser("").parse());
		assertNull(new TransLoginParser(null).parse());
	}
}
