package com.bellalor.yubeitd.push;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.bellalor.yubeitd.mainui.AppTests;
import com.bellalor.yubeitd.push.broadcast.PushDemoReceiver;
import com.bellalor.yubeitd.push.data.PushDataManagement;
import com.bellalor.yubeitd.push.service.PushService;
import com.bellalor.yubeitd.push.utils.PushPreferencesUtil;
import com.bellalor.yubeitd.statistics.service.StatisticsService;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the push tests: the app's state as the task list shows it, a payload as the Getui SDK delivers it. */
class PushTests {

	static final String APP = "com.bellalor.yubeitd", OTHER = "com.android.launcher";

	/** The running tasks, the first one on top: each given package is a task with that package at top and base. */
	static void tasks(String... packages) {
		List<ActivityManager.RunningTaskInfo> list = new ArrayList<>();
		for (int i = 0; i < packages.length; i++) {
			ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
			t.id = i + 1;
			t.topActivity = new ComponentName(packages[i], packages[i] + ".Top");
			t.baseActivity = new ComponentName(packages[i], packages[i] + ".Base");
			list.add(t);
		}
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(list);
	}

	/** The SDK's broadcast to the app's receiver: action 10001 with the pass-through payload bytes. */
	static void deliver(String payload) {
		Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), PushDemoReceiver.class));
		intent.putExtra("action", 10001);
		intent.putExtra("payload", payload.getBytes());
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		AppTests.idle(300);
	}

	static String news(String alert, String articleId, String detailLink) {
		return "{\"push_content\":{\"aps\":{\"title\":\"\",\"alert\":\"" + alert + "\",\"sound\":\"default\"},"
				+ "\"meta\":{\"feed_type\":\"news\",\"importance\":\"1\"},\"data\":{\"title\":\"金价\",\"content\":\"<p>正文</p>\","
				+ "\"article_id\":\"" + articleId + "\",\"channel_id\":\"3\",\"category_id\":\"7\",\"detailLink\":\"" + detailLink
				+ "\",\"share_link\":\"" + detailLink + "?share=1\"}}}";
	}

	static String data(String alert, String content, String link, String type, String id) {
		return "{\"push_content\":{\"aps\":{\"alert\":\"" + alert + "\"},\"meta\":{\"feed_type\":\"h5\",\"importance\":\"0\"},"
				+ "\"data\":{\"title\":\"提醒\",\"content\":\"" + content + "\",\"link\":\"" + link + "\",\"type\":\"" + type
				+ "\",\"id\":\"" + id + "\"}}}";
	}

	/** The app's singletons as a new process has them (the SDK starts the app's process for a push when it is not running). */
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

	static List<Notification> notifications() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getAllNotifications();
	}
}
