/*
 * Delivers payloads to PushDemoReceiver as the push SDK broadcasts them and checks what the app
 * shows in each state, which the tests set by faking the running-task list with tasks(). When the
 * app's task is on top, a dialog appears on the topmost screen and its 查看 button opens the article
 * in MainActivity; otherwise a notification is posted. While the process is alive that
 * notification's tap broadcasts to NotificationClickReceiver, and after finish() it starts
 * MainActivity directly. Each test begins with store() and start(), and tearDown calls finish()
 * after every test.
 */
package com.bellalor.yubeitd.push;

import static com.bellalor.yubeitd.mainui.AppTests.*;
import static com.bellalor.yubeitd.push.PushTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;

import com.bellalor.yubeitd.activity.fragment.AdvertisementFrag;
import com.bellalor.yubeitd.activity.fragment.InfoDetailFragmentUpper;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.newtranscationtd.page.PreOpenActivity;
import com.bellalor.yubeitd.push.broadcast.NotificationClickReceiver;
import com.bellalor.yubeitd.push.broadcast.PushDemoReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.List;

/** A push as the SDK delivers it, for each state of the app: in front (main screen or another), in the background, not running. */
@RunWith(RobolectricTestRunner.class)
public class PushDemoReceiverTest {

	/**
	 * The link carried by the h5 payloads; tests compare it with the article_url argument of the
	 * AdvertisementFrag that opens.
	 */
	private static final String LINK = "http://m.goldapp.example/activity/nfp.html";

	@After
	public void tearDown() {
		finish();
	}

	@Test
	public void inFrontOfTheMainScreenAPushAsksAndViewOpensItsLink() {
		store();
		MainActivity main = start();
		// With the app's package as the only task, the receiver treats the app as in front: it
		// posts no notification and shows a dialog instead.
		tasks(APP);
		deliver(data("非农数据公布", "金价大涨20美元", LINK, "2", "88"));
		assertTrue(notifications().isEmpty());
		Dialog dialog = ShadowDialog.getLatestDialog();
		List<String> texts = texts(dialog.getWindow().getDecorView());
		assertTrue(texts.contains("非农数据公布"));
		assertTrue(texts.contains("金价大涨20美元"));
		clickText(dialog.getWindow().getDecorView(), "查看");
		// The wait lets the click's fragment transaction run before the fragment is looked up.
		idle(300);
		assertEquals(LINK, find(main, AdvertisementFrag.class).getArguments().getString("article_url"));
	}

	@Test
	public void inFrontOfAnotherScreenAPushAsksThereAndViewGoesBackToTheMainScreenWithTheArticle() {
		store();
		MainActivity main = start();
		// Two PreOpenActivity screens are stacked and only the second is kept; counting dialogs
		// before delivery lets the next assertion require exactly one new dialog, from the top
		// screen only.
		Robolectric.buildActivity(PreOpenActivity.class).setup();
		PreOpenActivity other = Robolectric.buildActivity(PreOpenActivity.class).setup().get();
		tasks(APP);
		int shown = ShadowDialog.getShownDialogs().size();
		deliver(news("央行增持黄金", "5009", "http://m.goldapp.example/news/5009"));
		assertEquals("only the screen on top asks", shown + 1, ShadowDialog.getShownDialogs().size());
		Dialog dialog = ShadowDialog.getLatestDialog();
		List<String> texts = texts(dialog.getWindow().getDecorView());
		assertTrue(texts.contains("资讯"));
		assertTrue(texts.contains("央行增持黄金"));
		clickText(dialog.getWindow().getDecorView(), "查看");
		idle(300);
		// Choosing 查看 on a screen other than the main one finishes that screen, and MainActivity
		// shows the news detail with article_id and detailLink as url.
		assertTrue(other.isFinishing());
		InfoDetailFragmentUpper detail = find(main, InfoDetailFragmentUpper.class);
		assertEquals("5009", detail.getArguments().getString("article_id"));
		assertEquals("http://m.goldapp.example/news/5009", detail.getArguments().getString("url"));
	}

	@Test
	public void inTheBackgroundAPushIsANotificationWhoseTapBringsTheAppBackAndOpensTheLink() throws Exception {
		store();
		MainActivity main = start();
		// Another package on top with the app's task behind it stands for the app in the
		// background, so a notification is posted and no dialog appears.
		tasks(OTHER, APP);
		deliver(data("行情提醒", "白银突破27.5", LINK, "2", "89"));
		assertNull(ShadowDialog.getLatestDialog());
		Notification n = notifications().get(0);
		assertEquals("行情提醒", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("白银突破27.5", n.extras.getString(Notification.EXTRA_TEXT));
		ShadowPendingIntent tap = shadowOf(n.contentIntent);
		// While the app is running, the tap is a broadcast to NotificationClickReceiver and not an
		// activity start.
		assertTrue(tap.isBroadcast());
		assertEquals(NotificationClickReceiver.class.getName(), tap.getSavedIntent().getComponent().getClassName());
		// The task list is switched to put the app on top before the tap's broadcast is handled.
		tasks(APP, OTHER);
		n.contentIntent.send();
		idle(300);
		assertEquals(LINK, find(main, AdvertisementFrag.class).getArguments().getString("article_url"));
	}

	@Test
	public void aNotificationTapWithNoTaskOfTheAppListedStillOpensTheLink() throws Exception {
		store();
		MainActivity main = start();
		tasks(OTHER, APP);
		deliver(data("行情提醒", "黄金突破2400", LINK, "2", "92"));
		Notification n = notifications().get(0);
		// With an empty task list, the click receiver still opens the link in the MainActivity
		// that is running.
		tasks();
		n.contentIntent.send();
		idle(300);
		assertEquals(LINK, find(main, AdvertisementFrag.class).getArguments().getString("article_url"));
	}

	@Test
	public void whenTheAppIsNotRunningTheNotificationStartsTheMainScreenWhichOpensTheArticle() {
		store();
		start();
		// After finish() no activity is left, and tasks(OTHER) lists no app task, so the
		// notification's content intent is an activity intent for MainActivity.
		finish();
		tasks(OTHER);
		deliver(news("美联储维持利率不变", "5010", "http://m.goldapp.example/news/5010"));
		Notification n = notifications().get(0);
		assertEquals("美联储维持利率不变", n.extras.getString(Notification.EXTRA_TITLE));
		ShadowPendingIntent tap = shadowOf(n.contentIntent);
		assertTrue(tap.isActivityIntent());
		Intent intent = tap.getSavedIntent();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// store() and newProcess() clear the data and null the app's singletons, as a process
		// started fresh for the push would have them, before MainActivity is built from the saved
		// intent.
		store();
		newProcess();
		MainActivity main = main(intent);
		idle(500);
		InfoDetailFragmentUpper detail = find(main, InfoDetailFragmentUpper.class);
		assertNotNull(detail);
		assertEquals("5010", detail.getArguments().getString("article_id"));
		// share_url is the payload's share_link, which news() builds as detailLink plus ?share=1.
		assertEquals("http://m.goldapp.example/news/5010?share=1", detail.getArguments().getString("share_url"));
	}

	@Test
	public void aPushWithoutAlertOrLinkIsTitledWithTheAppAndOnlyAcknowledged() throws Exception {
		store();
		MainActivity main = start();
		tasks(OTHER, APP);
		// Action 10002 delivers the SDK's client id; the test checks only that it posts no
		// notification.
		Intent clientId = new Intent().setComponent(new ComponentName(main, PushDemoReceiver.class));
		clientId.putExtra("action", 10002);
		clientId.putExtra("clientid", "cid-1");
		main.sendBroadcast(clientId);
		idle(300);
		assertTrue(notifications().isEmpty());

		// no alert: the notification has the fixed title; no link and type 1: the tap only reports the click
		deliver(data("", "账户已升级", "", "1", "90"));
		// An empty alert gives the notification the app's fixed title in place of the alert text.
		Notification n = notifications().get(0);
		assertEquals("示例应用", n.extras.getString(Notification.EXTRA_TITLE));
		tasks(APP, OTHER);
		n.contentIntent.send();
		idle(300);
		// With no link and type "1", the tap opens neither fragment.
		assertNull(find(main, AdvertisementFrag.class));
		assertNull(find(main, InfoDetailFragmentUpper.class));

		// in front, a push without link has only 确定
		deliver(data("系统通知", "周六凌晨维护", "", "2", "91"));
		// The app is on top again after the earlier tasks(APP, OTHER), so this push shows a
		// dialog, and with an empty link it offers only 确定.
		List<String> texts = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(texts.contains("确定"));
		assertFalse(texts.contains("查看"));
	}
}
