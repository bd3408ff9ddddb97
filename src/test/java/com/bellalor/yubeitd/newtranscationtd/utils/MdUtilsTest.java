/*
 * Checks that MdUtils.md5Encrypt gives lowercase hexadecimal MD5 digests, and that a TD request's
 * auth JSON holds the MD5 of a salt placed before the exact data JSON the request sends. The
 * second test depends on the account manager singleton's session state, so it builds that state
 * before it creates the request.
 */
package com.bellalor.yubeitd.newtranscationtd.utils;

import static org.junit.Assert.assertEquals;

import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseLoginBody;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentMoneyEvent;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.google.gson.Gson;

import org.junit.Test;

/** MD5 of the trade passwords and the auth signature of a TD request. */
public class MdUtilsTest {

	@Test
	public void md5IsLowerCaseHexOfUtf8() throws Exception {
		// An empty input still gives a full 32-character digest, so md5Encrypt needs no special
		// case for the empty string.
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", MdUtils.md5Encrypt(""));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MdUtils.md5Encrypt("abc"));
		// Non-ASCII text is hashed from its UTF-8 bytes, so another charset would give a different
		// digest.
		assertEquals("703e40a60bae1712ebb5352a41709313", MdUtils.md5Encrypt("金手指"));
	}

	@Test
	public void requestIsSignedWithMd5OfSaltAndTheDataItSends() throws Exception {
		TranscationAccountManeger acct = TranscationAccountManeger.getInstance();
		// isLogin is called only for its side effect of creating the global that saveUserLoginBody
		// fills and getDataJson writes out.
		acct.isLogin(); // creates the session global
		acct.saveUserLoginBody(new Gson().fromJson("{\"account\":\"8800123\",\"sessionId\":\"S1\",\"sessionKey\":\"K1\"}",
				TransResponseLoginBody.class));
		TransCurrentMoneyEvent.RequestEvent request = new TransCurrentMoneyEvent.RequestEvent();
		String data = request.getDataJson();
		// The login body's account appears twice: as body.account and again as global.userId.
		assertEquals("{\"body\":{\"account\":\"8800123\"},\"global\":{\"sessionId\":\"S1\",\"sessionKey\":\"K1\",\"userId\":\"8800123\"}}", data);
		// The digest covers the exact string getDataJson returned, so any change to field order or
		// spacing in the data JSON changes the password.
		assertEquals("{\"password\":\"" + MdUtils.md5Encrypt("SIGNING_SALT_PLACEHOLDER" + data) + "\"}", request.getAuthJson());
	}
}
