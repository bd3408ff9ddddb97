/*
 * Inflates the launcher layout and the main tab layout with the app's theme. It checks that each
 * view id their activities look up is present, naming any missing id by its resource entry name in
 * the failure message.
 */
package com.bellalor.yubeitd.mainui;

import static org.junit.Assert.assertNotNull;

import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.bellalor.yubeitd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher and main layouts inflate through the app's R, with the views their activities look up. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	@Test
	public void launcherAndMainLayoutsInflate() {
		// The themed context lets AppTheme attributes in the layouts resolve during inflation
		// outside an activity.
		LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
		View launcher = inflater.inflate(R.layout.jyj_launcher, null);
		for (int id : new int[] { R.id.fl_launcher, R.id.launcher_click_layout, R.id.launcher_time_layout, R.id.tv_launcher_time })
			assertNotNull(launcher.getResources().getResourceEntryName(id), launcher.findViewById(id));
		View main = inflater.inflate(R.layout.main_tab_layout, null);
		for (int id : new int[] { android.R.id.tabhost, android.R.id.tabcontent, R.id.realtabcontent,
				R.id.main_floating, R.id.main_floating_close, R.id.main_floating_advertise, R.id.divider, R.id.main_root_view })
			assertNotNull(main.getResources().getResourceEntryName(id), main.findViewById(id));
	}
}
