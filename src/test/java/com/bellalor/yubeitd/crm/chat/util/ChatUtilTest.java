/*
 * Checks two helpers on the shared ChatUtil instance. formatTimestamp renders epoch milliseconds
 * with a given pattern in the JVM default time zone. showPhoneNumber stars four digits in the
 * middle of a number string.
 */
package com.bellalor.yubeitd.crm.chat.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.TimeZone;

/** Chat time stamps and the masked phone numbers of the chat lists. */
public class ChatUtilTest {

	@Test
	public void formatsMillisInTheLocalZone() {
		TimeZone saved = TimeZone.getDefault();
		try {
			// Pinning the default zone makes the result predictable. 1500000000000 ms is 02:40
			// UTC, which reads as 10:40 at UTC+8. The finally block puts the old zone back for
			// later tests.
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
			assertEquals("2017-07-14 10:40:00", ChatUtil.get().formatTimestamp(1500000000000L, "yyyy-MM-dd HH:mm:ss"));
			assertEquals("10:40", ChatUtil.get().formatTimestamp(1500000000000L, "HH:mm"));
		} finally {
			TimeZone.setDefault(saved);
		}
	}

	@Test
	public void masksTheMiddleFourDigits() {
		assertEquals("138****5678", ChatUtil.get().showPhoneNumber("13812345678"));
		// Indexes 3 to 6 are starred, so an eight-digit string keeps only its last digit. Seven
		// digits come back unchanged, and null stays null.
		assertEquals("123****8", ChatUtil.get().showPhoneNumber("12345678"));
		assertEquals("1234567", ChatUtil.get().showPhoneNumber("1234567"));
		assertNull(ChatUtil.get().showPhoneNumber(null));
	}
}
