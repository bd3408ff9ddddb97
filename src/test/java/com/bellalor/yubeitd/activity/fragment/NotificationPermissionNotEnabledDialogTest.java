/*
 * Under Robolectric, checks the prompt MainActivity shows on start when notifications are off.
 * setUp calls store() and makes the shadowed NotificationManager report notifications disabled
 * before any activity starts. tearDown calls finish(). Each test finds the dialog by its fragment
 * tag and clicks one of its two buttons. It then idles the looper and checks the
 * "notificationPermissionShowTime" value in the "yubeipref" preferences. The close test relies on
 * that value to keep the prompt from showing on a second start.
 */
package com.bellalor.yubeitd.activity.fragment;

import static com.bellalor.yubeitd.user.page.AccountStand.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.mainui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The prompt to enable notifications at the start, and the time it records. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionNotEnabledDialogTest {

	/**
	 * Must match the tag the dialog is added under; prompt() returns null when no fragment carries
	 * it, and the tests read that as not shown.
	 */
	private static final String TAG = "NotificationPermissionNotEnabledDialog";

	@Before
	public void setUp() {
		store();
		// Done in setUp, before start(), so the activity already sees notifications as disabled
		// when it is created.
		shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
				.setNotificationsEnabled(false);
	}

	@After
	public void tearDown() {
		finish();
	}

	private static NotificationPermissionNotEnabledDialog prompt(MainActivity main) {
		return (NotificationPermissionNotEnabledDialog) main.getSupportFragmentManager().findFragmentByTag(TAG);
	}

	@Test
	public void closingThePromptRecordsTheTimeSoTheNextStartSkipsIt() {
		MainActivity main = start();
		NotificationPermissionNotEnabledDialog dialog = prompt(main);
		assertNotNull("prompt shown", dialog);
		// Taken before the click, so the recorded time must be at or after it; the default 0 for a
		// missing key would fail the check.
		long before = System.currentTimeMillis();
		dialog.getView().findViewById(R.id.notification_permission_not_enabled_dialog_close).performClick();
		idle(200);
		// Mode 0 is MODE_PRIVATE; the default 0 stands for no time stored.
		long shown = main.getSharedPreferences("yubeipref", 0).getLong("notificationPermissionShowTime", 0);
		assertTrue(shown >= before);
		assertNull(prompt(main));
		// Finished here so the next start() builds a fresh activity that reads the stored time.
		finish();

		MainActivity again = start();
		assertNull("not again within a minute", prompt(again));
	}

	@Test
	public void openingThePromptGoesToTheNotificationSettings() {
		MainActivity main = start();
		prompt(main).getView().findViewById(R.id.notification_permission_not_enabled_dialog_open).performClick();
		idle(200);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Other activities may be started first, so started intents are drained until one with the
		// app-notification-settings action turns up or none remain.
		while (next != null && !Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(next.getAction()))
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(main.getPackageName(), next.getStringExtra(Settings.EXTRA_APP_PACKAGE));
		// Opening also records the show time; > 0 only proves that some time was stored.
		assertTrue(main.getSharedPreferences("yubeipref", 0).getLong("notificationPermissionShowTime", 0) > 0);
	}
}
