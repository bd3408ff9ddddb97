/*
 * Checks PreferencesUtil by putting one value of each of six types into the file "t" and reading
 * each back. It then puts two keys into yubeipref, removes one with cleanDataByKey and checks that
 * only that key is gone.
 */
package com.bellalor.yubeitd.util.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Values come back with the type they were stored with; cleanDataByKey works on yubeipref. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesUtilTest {

	@Test
	public void valuesKeepTheirTypeAndKeysAreRemoved() {
		// Robolectric's application context backs the preferences here.
		Context c = RuntimeEnvironment.getApplication();
		PreferencesUtil p = PreferencesUtil.get();
		p.putSharedPreferencesValue("t", "b", true, c);
		p.putSharedPreferencesValue("t", "i", 3, c);
		p.putSharedPreferencesValue("t", "l", 1500000000000L, c);
		p.putSharedPreferencesValue("t", "f", 1.5f, c);
		p.putSharedPreferencesValue("t", "s", "金", c);
		p.putSharedPreferencesValue("t", "d", 2.5d, c);
		assertEquals(Boolean.TRUE, p.getSharedPreferencesValue("t", "b", c));
		assertEquals(Integer.valueOf(3), p.getSharedPreferencesValue("t", "i", c));
		assertEquals(Long.valueOf(1500000000000L), p.getSharedPreferencesValue("t", "l", c));
		assertEquals(Float.valueOf(1.5f), p.getSharedPreferencesValue("t", "f", c));
		assertEquals("金", p.getSharedPreferencesValue("t", "s", c));
		// A double is the one type that does not come back as it was put: 2.5d reads back as the
		// String "2.5".
		assertEquals("2.5", p.getSharedPreferencesValue("t", "d", c));
		// A key that was never put reads back as null.
		assertNull(p.getSharedPreferencesValue("t", "none", c));

		// Keys and values are paired by index: "a" gets "1" and "b" gets "2".
		p.putSharedPreferencesValues("yubeipref", new String[] { "a", "b" }, new String[] { "1", "2" }, c);
		// cleanDataByKey takes no file name; the checks below show that it removes "a" from
		// yubeipref and leaves "b".
		p.cleanDataByKey("a", c);
		assertNull(p.getSharedPreferencesValue("yubeipref", "a", c));
		assertEquals("2", p.getSharedPreferencesValue("yubeipref", "b", c));
	}
}
