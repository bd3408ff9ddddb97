/*
 * Checks AlarmHelper's day and night switch on the moreset preferences. Hours from 7 up to, but
 * not including, 19 count as day, written to setmode as "1"; other hours count as night, written
 * as "2". changeFlagValue only writes setmode when autoMode is "1". changeThemeImmediately
 * broadcasts the action for the hour's mode only when setmode disagrees with that mode.
 */
package com.bellalor.yubeitd.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The day/night rules of AlarmHelper (7:00-19:00 day, else night; "moreset" autoMode / setmode). */
@RunWith(RobolectricTestRunner.class)
public class AlarmHelperTest {

	@Test
	public void theModeFollowsTheHourOnlyWhenAutomaticAndAManualChangeBroadcastsTheOtherMode() {
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferences sp = app.getSharedPreferences("moreset", Context.MODE_PRIVATE);
		boolean day = isDay();
		AlarmHelper helper = new AlarmHelper(app);

		helper.changeFlagValue();
		// With autoMode unset, setmode stays empty.
		assertEquals("", sp.getString("setmode", ""));
		sp.edit().putString("autoMode", "1").commit();
		helper.changeFlagValue();
		assertEquals(day ? "1" : "2", sp.getString("setmode", ""));

		// the mode set is the one the hour asks for: no broadcast; the other one: the broadcast of the hour's mode
		helper.changeThemeImmediately();
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
		// Forcing the opposite mode is what should trigger exactly one broadcast, for the mode the
		// hour asks for.
		sp.edit().putString("setmode", day ? "2" : "1").commit();
		helper.changeThemeImmediately();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(1, sent.size());
		assertEquals(day ? "com.alarm.day.action" : "com.alarm.night.action", sent.get(0).getAction());
	}

	private static boolean isDay() {
		// Worked example: at 19:00 the hour is 19, which fails hour < 19, so the expected mode is
		// night.
		int hour = Calendar.getInstance(Locale.CHINA).get(Calendar.HOUR_OF_DAY);
		return hour >= 7 && hour < 19;
	}
}
