/*
 * Pumps the Robolectric main looper in short steps until LauncherActivity records a started
 * intent, then builds MainActivity from that intent. Each step is followed by a real sleep, so
 * background threads can answer. After a fixed settling period it prints the visible view tree
 * with resource names and texts. Nothing is asserted; the printed output is the result.
 */
package com.bellalor.yubeitd;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellalor.yubeitd.mainui.LauncherActivity;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

/**
 * The start command (see README): brings up the server stand-ins, runs LauncherActivity, lets it hand over to
 * MainActivity and prints what is on screen as a view tree.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Storage is reported mounted and both permissions are granted before the launcher is
		// built, so they hold from its first lifecycle call.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		Intent next = null;
		// At most 100 rounds of 100 ms looper time plus 20 ms real time, about 10 s simulated; if
		// no intent appears, next stays null and MainActivity is built with it.
		for (int i = 0; i < 100 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
			next = shadowOf(launcher).getNextStartedActivity();
		}
		System.out.println("== LauncherActivity started: " + next);
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// A fixed 30 rounds, 3 s of looper time, for MainActivity to settle before printing.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		System.out.println("== On screen: " + main.getClass().getSimpleName());
		print(main.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		String id = view.getId() > 0 ? safeName(view) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}

	private static String safeName(View view) {
		try {
			// Ids that are not resources, such as generated ones, make this throw
			// Resources.NotFoundException, and the view is then printed without a name.
			return " #" + view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			return "";
		}
	}
}
