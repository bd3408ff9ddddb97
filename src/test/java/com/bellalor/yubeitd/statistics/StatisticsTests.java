package com.bellalor.yubeitd.statistics;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.bellalor.yubeitd.mainui.AppTests;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.push.data.PushDataManagement;
import com.bellalor.yubeitd.push.service.PushService;
import com.bellalor.yubeitd.push.utils.PushPreferencesUtil;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.stubserver.Store;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the statistics tests: a new process, the program's start kept as a controller, what the collector got. */
class StatisticsTests {

	static final String APP = "com.bellalor.yubeitd", OTHER = "com.android.launcher";
	static ActivityController<MainActivity> controller;

	/** The app's statistics and push singletons as in a new process. */
	static void newProcess() {
		for (Class<?> c : new Class<?>[] { StatisticsService.class, PushService.class, PushDataManagement.class, PushPreferencesUtil.class })
			try {
				java.lang.reflect.Field f = c.getDeclaredField("instance");
				f.setAccessible(true);
				f.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
	}

	/** LauncherActivity handing over to MainActivity, the app's task on top; the controller is kept for stop/start. */
	static MainActivity begin() {
		newProcess();
		tasks("com.bellalor.yubeitd");
		controller = Robolectric.buildActivity(MainActivity.class, shadowOf(AppTests.launch()).getNextStartedActivity()).setup();
		AppTests.idle(1000);
		return controller.get();
	}

	static void end() {
		if (controller != null)
			try {
				controller.pause().stop().destroy();
			} catch (RuntimeException e) {
				// already gone
			}
		controller = null;
		AppTests.finish();
	}

	static void tasks(String... packages) {
		List<ActivityManager.RunningTaskInfo> list = new ArrayList<>();
		for (String p : packages) {
			ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
			t.topActivity = new ComponentName(p, p + ".Top");
			t.baseActivity = t.topActivity;
			list.add(t);
		}
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(list);
	}

	/** Moves the main looper's clock (the statistics timers) on by the given time at once. */
	static void later(Duration d) {
		shadowOf(Looper.getMainLooper()).idleFor(d);
	}

	/** Moves a wall-clock time stamp the app keeps (a long field) back, as if that much time had passed since. */
	static void rewind(Object o, String field, Duration d) {
		try {
			java.lang.reflect.Field f = o.getClass().getDeclaredField(field);
			f.setAccessible(true);
			f.setLong(o, f.getLong(o) - d.toMillis());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The data.body of what the collector got on a path (event/upload, data/deviceLogStart ...), oldest first. */
	static List<JsonObject> collected(Store store, String path) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject r : store.list("collected"))
			if (path.equals(r.get("path").getAsString()))
				out.add(r.getAsJsonObject("data").getAsJsonObject("body"));
		return out;
	}

	/** The pending upload files of a kind (event, page, deviceStart, deviceEnd). */
	static File[] pending(String kind) {
		File[] files = new File(Environment.getExternalStorageDirectory(), "yubeigold/statistics/" + kind).listFiles();
		return files == null ? new File[0] : files;
	}
}
