/*
 * Checks request signing: each request's auth JSON carries a password that is the MD5 of its
 * endpoint's salt followed by its data JSON. The test fills the account singleton with a login
 * body and the bank's global fields, then builds a trade open-long, an order cancel and a bank
 * open-long request. It checks each signature, and checks that the session values reach the data.
 */
package com.bellalor.yubeitd.newtranscationtd.bean.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseLoginBody;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Trade requests send auth={password: md5(salt + data)}, with the salt of their endpoint and the session in data.global. */
@RunWith(RobolectricTestRunner.class)
public class RequestSigningTest {

	/**
	 * Recomputes the expected digest from the salt and the data, then compares it with the
	 * password field of the auth JSON.
	 */
	private static void assertSigned(String salt, TransBaseEvent event) throws Exception {
		String data = event.getDataJson();
		// BigInteger with signum 1 reads the digest as positive, and %032x adds back any leading
		// zeros it drops. The result is always 32 lowercase hex digits, as the password string
		// must be for equals to hold.
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest((salt + data).getBytes(StandardCharsets.UTF_8))));
		assertEquals(md5, JsonParser.parseString(event.getAuthJson()).getAsJsonObject().get("password").getAsString());
	}

	@Test
	public void tdAndSpdbRequestsSignTheirDataWithTheirEndpointsSalt() throws Exception {
		TranscationAccountManeger account = TranscationAccountManeger.getInstance();
		account.isLogin();
		// These account and sessionId values are the ones the open request's data must contain
		// further down.
		account.saveUserLoginBody(new Gson().fromJson("{\"account\":\"880001\",\"sessionId\":\"S1\",\"sessionKey\":\"K1\"}", TransResponseLoginBody.class));
		// The first argument is the value the bank request must carry as userId.
		account.setmSpdbGlobal("open-1", "ORG1", "NODE1");

		TransDelayOpenLongEvent.RequestEvent open = new TransDelayOpenLongEvent.RequestEvent();
		open.setProductCode("Au(T+D)");
		open.setPrice("280.00");
		open.setLots("2");
		assertSigned("SIGNING_SALT_PLACEHOLDER", open);
		assertTrue(open.getDataJson().contains("\"sessionId\":\"S1\""));
		assertTrue(open.getDataJson().contains("\"account\":\"880001\""));

		TransOrderCancelEvent.RequestEvent cancel = new TransOrderCancelEvent.RequestEvent();
		cancel.setOrderNo("42");
		// The cancel goes to another endpoint under the same login but is checked against a
		// different salt, so the salt follows the endpoint and not the account.
		assertSigned("YOUR_SIGN_KEY", cancel);

		SpdbDelayOpenLongEvent.RequestEvent spdb = new SpdbDelayOpenLongEvent.RequestEvent();
		spdb.setProductCode("Au(T+D)");
		spdb.setPrice("280.0");
		spdb.setLots("1");
		assertSigned("SPDB_SIGN_KEY_PLACEHOLDER", spdb);
		assertTrue(spdb.getDataJson().contains("\"userId\":\"open-1\""));
	}
}
