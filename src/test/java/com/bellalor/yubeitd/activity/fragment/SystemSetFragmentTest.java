/*
 * Exercises SystemSetFragment, reached from the personal-centre tab, with the shared stub store.
 * settings() opens it by clicking row 8 of the mine tab and waits for it to be shown. The tests
 * then check three kinds of result. The first is the records the stub server gets in its
 * "pushswitch" list. The second is the values in the "systemSetData" and "moreset" preferences and
 * GlobalData's web text zoom. The third is the toast or dialog from the version row, which depends
 * on whether the store holds a "version" record. setUp calls store() before each test and tearDown
 * calls finish().
 */
package com.bellalor.yubeitd.activity.fragment;

import static com.bellalor.yubeitd.user.page.AccountStand.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.widget.RadioButton;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.push.data.PushDataManagement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Settings from the personal centre: push switches, font size and quote layout kept, version check. */
@RunWith(RobolectricTestRunner.class)
public class SystemSetFragmentTest {

	@Before
	public void setUp() {
		store();
	}

	@After
	public void tearDown() {
		finish();
	}

	/**
	 * Row index 8 is the settings entry of the mine tab's list; until must report true or the test
	 * fails before shown() is read.
	 */
	static SystemSetFragment settings(MainActivity main) {
		row(mineTab(main), 8).performClick();
		assertTrue(until(() -> shown(main, SystemSetFragment.class) != null));
		return shown(main, SystemSetFragment.class);
	}

	private static void tap(SystemSetFragment set, int id) {
		// These switch views are toggled through onTouchEvent with a lone ACTION_UP at (0,0), not
		// through performClick.
		set.getView().findViewById(id).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	private static JsonObject pushSwitch(String type) {
		// Returns the first "pushswitch" record in the stub store whose push_type matches, or null
		// until the fragment's request has reached the store.
		for (JsonObject r : store.list("pushswitch"))
			if (type.equals(r.get("push_type").getAsString()))
				return r;
		return null;
	}

	@Test
	public void pushSwitchesGoToTheServerAndAreKept() {
		MainActivity main = start();
		SystemSetFragment set = settings(main);
		SharedPreferences tags = main.getSharedPreferences("systemSetData", 0);
		String messages = tags.getString("GeTuiTagSystemMessageRemind", "");
		tap(set, R.id.v_message_tip);
		assertTrue(until(() -> pushSwitch("1") != null));
		// Gives the work that follows the record's first appearance time to finish before its
		// fields are read.
		idle(300);
		// The status is the string "true" exactly when the tag was empty before the tap; for
		// example, an empty tag gives status "true" and the tag is stored non-empty afterwards.
		assertEquals(String.valueOf(messages.isEmpty()), pushSwitch("1").get("status").getAsString());
		assertEquals(PushDataManagement.get().getClientId(), pushSwitch("1").get("client_id").getAsString());
		assertEquals(messages.isEmpty(), !tags.getString("GeTuiTagSystemMessageRemind", "").isEmpty());

		String viewpoints = tags.getString("GeTuiTagTeamViewpointRemind", "");
		tap(set, R.id.v_team_strategy);
		assertTrue(until(() -> pushSwitch("2") != null));
		idle(300);
		assertEquals(String.valueOf(viewpoints.isEmpty()), pushSwitch("2").get("status").getAsString());
		assertEquals(viewpoints.isEmpty(), !tags.getString("GeTuiTagTeamViewpointRemind", "").isEmpty());
		// Toggling the two reminders leaves the catch-all tag stored under its own key name.
		assertEquals("GetuiTagOthers", tags.getString("GetuiTagOthers", ""));
	}

	@Test
	public void fontSizeAndQuoteLayoutAreKept() {
		MainActivity main = start();
		SystemSetFragment set = settings(main);
		SharedPreferences more = main.getSharedPreferences("moreset", 0);
		// On first open the stored font size is "2", and rb_concision and rb_hit are checked.
		assertEquals("2", more.getString("1_setfontsize", null));
		assertTrue(((RadioButton) set.getView().findViewById(R.id.rb_concision)).isChecked());
		assertTrue(((RadioButton) set.getView().findViewById(R.id.rb_hit)).isChecked());

		((RadioButton) set.getView().findViewById(R.id.rb_big)).setChecked(true);
		((RadioButton) set.getView().findViewById(R.id.rb_grid)).setChecked(true);
		// Checking a radio button writes at once, with no save step: the big font stores "3" and
		// sets a web text zoom of 150, and the grid layout stores "2".
		assertEquals("3", more.getString("1_setfontsize", null));
		assertEquals(150, GlobalData.get().mWebTextZoom);
		assertEquals("2", more.getString("1_setmodestyle", null));

		// layout_left closes the page, and reopening builds a new fragment, so the checked buttons
		// must come from the stored values.
		set.getView().findViewById(R.id.layout_left).performClick();
		assertTrue(until(() -> shown(main, SystemSetFragment.class) == null));
		SystemSetFragment again = settings(main);
		assertTrue(((RadioButton) again.getView().findViewById(R.id.rb_big)).isChecked());
		assertTrue(((RadioButton) again.getView().findViewById(R.id.rb_grid)).isChecked());
	}

	@Test
	public void theVersionRowChecksForANewerVersion() {
		MainActivity main = start();
		SystemSetFragment set = settings(main);
		set.getView().findViewById(R.id.rl_version_set).performClick();
		// With no "version" record in the store, the check ends in the up-to-date toast.
		assertTrue(until(() -> "当前已是最新版本".equals(toast())));

		// A record numbered 9999 makes the next check show the update dialog, found by its
		// description text.
		store.add("version", Map.of("number", 9999, "app_type", "android", "download_url", "http://static.example/app.apk",
				"description", "修复若干问题", "app_platform", "android", "created_time", "2026-12-01 10:00:00"));
		set.getView().findViewById(R.id.rl_version_set).performClick();
		assertTrue(until(() -> ShadowDialog.getLatestDialog() != null
				&& withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修复若干问题") != null));
	}
}
