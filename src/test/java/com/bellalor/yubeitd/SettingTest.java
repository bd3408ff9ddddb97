/*
 * Checks that after Setting.init a fresh store reports first use, and that setMbFirstUse(false)
 * changes both the value read back and the first_use boolean in the PREFS_FILENAME preferences.
 */
package com.bellalor.yubeitd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	@Test
	public void firstUseFlagIsReadFromAndWrittenToPreferences() {
		Context context = RuntimeEnvironment.getApplication();
		Setting.init(context);
		assertTrue(Setting.isMbFirstUse());

		Setting.setMbFirstUse(false);
		assertFalse(Setting.isMbFirstUse());
		assertFalse(context.getSharedPreferences(Setting.PREFS_FILENAME, Context.MODE_PRIVATE)
				.getBoolean("first_use", true));
	}
}
