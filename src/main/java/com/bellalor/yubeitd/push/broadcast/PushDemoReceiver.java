/*
 * Receives push broadcasts, decodes the JSON payload into PushBean and routes it by the app's
 * state. Parsed values are copied into instance fields that payloadDialog and payloadDialog1 read
 * later, so those methods rely on onReceive having filled the fields first. When the app is not
 * running, a notification opens MainActivity directly; when it runs in the background, a tap on
 * the notification goes to NotificationClickReceiver; when it is in the foreground, a Bundle is
 * posted on EventBus and no notification is shown.
 */
package com.bellalor.yubeitd.push.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.bean.PushApsModel;
import com.bellalor.yubeitd.bean.PushBean;
import com.bellalor.yubeitd.bean.PushDataModel;
import com.bellalor.yubeitd.bean.PushMetaModel;
import com.bellalor.yubeitd.bean.PushNewsModel;
import com.bellalor.yubeitd.common.parse.PushMessageParser;
import com.bellalor.yubeitd.events.HandlePushMessageWithDialogEvent;
import com.bellalor.yubeitd.events.OtherActivityGetPushMessageEvent;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.util.ActivityManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushDemoReceiver extends BroadcastReceiver {
	/**
	 * These fields carry one message from onReceive to the notification builders; news fields are
	 * assigned only in the news branch and data fields only in the other, so fields of the unused
	 * branch keep their earlier values.
	 */
	private String alert;
	private String title;
	private String content;
	private String feed_type;
	private String channel_id;
	private String category_id;
	private String article_id;
	private String detailLink;
	private String share_link;
	// 通知数据
	private String sound;
	private String importance;
	private String dataTitle;
	private String link;
	private String type;
	private String id;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

		// The int extra "action" picks the branch: 10001 carries a "payload" byte array, 10002 a
		// "clientid" string, and any other value is ignored.
		switch (bundle.getInt("action")) {
		// 获取透传数据
		case 10001:

			byte[] payload = bundle.getByteArray("payload");
			// A missing payload skips everything, notification included; the bytes are decoded
			// with the platform default charset because no charset is passed.
			if (payload != null) {
				// 要将收到字节数据转换成字符串，然后再解析
				String data = new String(payload);

				PushMessageParser messageParser = new PushMessageParser();

				// 解析返回的自定义数据，解析后放到PushBean对象中
				PushBean pushBean = (PushBean) messageParser.parseJson(data);

				// A null parse result drops the message silently; aps supplies alert, title and
				// sound, meta supplies importance and feed_type, which decides whether the news or
				// data section is read.
				if (pushBean != null) {
					// 获取其中的aps部分
					PushApsModel apsModel = pushBean.getAps();
					PushMetaModel metaModel = pushBean.getMeta();
					alert = apsModel.getAlert();
					title = apsModel.getTitle();
					sound = apsModel.getSound();
					importance = metaModel.getImportance();

					feed_type = metaModel.getFeed_type(); // 这次推送的数据类型

					// Only the exact string "news" selects the news section; any other value, null
					// included, reads the data section.
					if ("news".equals(feed_type)) {
						// feed_type为news类型的数据，数据放在news中
						PushNewsModel newsModel = pushBean.getNews();
						dataTitle = newsModel.getTitle();
						content = newsModel.getContent();
						article_id = newsModel.getArticle_id(); // 文章ID
						channel_id = newsModel.getChannel_id(); // 频道ID
						category_id = newsModel.getCategory_id();
						detailLink = newsModel.getDetailLink(); // 详情
						share_link = newsModel.getShare_link(); // 分享
					} else {

						// feed_type不为news类型的数据，数据放在data中

						PushDataModel dataModel = pushBean.getData();

						dataTitle = dataModel.getTitle();

						content = dataModel.getContent();

						link = dataModel.getLink(); // 这次推送要跳转的链接

						id = dataModel.getId(); // 这次推送的ID

						type = dataModel.getType();

					}

					// 判断app是否正在运行
					Boolean isRunning = isRunningApp(context, "com.bellalor.yubeitd");

					// Running means some task among the first 100 has both its top and base
					// activity in this package, as checked by isRunningApp.
					if (isRunning) // app正在运行
					{
						Boolean isOnForeGround = isAppInForeground(context,"com.bellalor.yubeitd");
						if (!isOnForeGround) {
							
							// A null or empty alert falls back to a fixed title, so the
							// notification title is never empty.
							if (!TextUtils.isEmpty(alert)) {
								payloadDialog1(alert, context);
							} else {
								payloadDialog1("示例应用", context);
							}
						

						} else {

							// The foreground path builds a fresh Bundle carrying alert, feed_type
							// and only the keys of the section feed_type selected.
							Bundle simpleBundle = new Bundle();

							simpleBundle.putString("alert", alert);
							simpleBundle.putString("feed_type", feed_type);
							if ("news".equals(feed_type)) {

								simpleBundle.putString("article_id", article_id);

								simpleBundle.putString("channel_id", channel_id);

								simpleBundle.putString("category_id", category_id);

								simpleBundle.putString("detailLink", detailLink);

								simpleBundle.putString("share_link", share_link);

							} else {

								simpleBundle.putString("content", content);

								simpleBundle.putString("link", link);

								simpleBundle.putString("type", type);

								simpleBundle.putString("id", id);

							}

							// When peekScreenStack() returns a MainActivity the bundle goes out as
							// a with-dialog event; otherwise it is tagged
							// isClickNotification=false so the receiving screen knows no tap
							// happened.
							if (ActivityManager.get().peekScreenStack() instanceof MainActivity) {

								EventBus.getDefault().post(new HandlePushMessageWithDialogEvent(simpleBundle));// 当前Activity是MainActivity

							} else {

								simpleBundle.putBoolean("isClickNotification", false);

								EventBus.getDefault().post(new OtherActivityGetPushMessageEvent(simpleBundle));// 当前的Activity 不是MainActivity

							}

						}

					} else // app的状态为退出
					{
						// 手机状态栏提示推送
						if (!TextUtils.isEmpty(alert)) {
							payloadDialog(alert, context);
						} else {
							payloadDialog("示例应用", context);
						}

					}
				}
			}
			break;
		// The client id is only logged here.
		case 10002:
			// 获取ClientID
			String cid = bundle.getString("clientid");
			Log.i("GetuiSdkDemo", cid);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a notification whose tap launches MainActivity with the message extras; onReceive
	 * uses it when the app is not running.
	 */
	public void payloadDialog(String data, Context context) {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(ns);

		Notification.Builder builder = new Notification.Builder(context)
				.setTicker("示例应用").setSmallIcon(R.drawable.ic_launcher);

		// 指定动作，并携带数据
		Intent notificationIntent = new Intent(context, MainActivity.class);

		// Only the section chosen by feed_type is copied, under the same key names that
		// NotificationClickReceiver and the foreground Bundle use.
		if ("news".equals(feed_type)) // 数据为news数据
		{
			notificationIntent.putExtra("feed_type", feed_type);
			notificationIntent.putExtra("channel_id", channel_id);
			notificationIntent.putExtra("article_id", article_id);
			notificationIntent.putExtra("category_id", category_id);
			notificationIntent.putExtra("detailLink", detailLink);
			notificationIntent.putExtra("share_link", share_link);

		} else { // H5数据

			notificationIntent.putExtra("feed_type", feed_type);
			notificationIntent.putExtra("link", link);
			notificationIntent.putExtra("type", type);
			notificationIntent.putExtra("id", id);

		}

		// 点击通知之后激活
		PendingIntent contentItent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Request code 0 with FLAG_UPDATE_CURRENT makes each new notification reuse the same
		// PendingIntent and overwrite its extras with the latest message.
		Notification n = builder.setContentIntent(contentItent)
				.setContentTitle(data).setContentText(content).build();

		// 点击后自动清除
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		// 默认提示音
		n.defaults = Notification.DEFAULT_SOUND;

		// Id 0 is shared by both builders, so a new push replaces the shown notification instead
		// of stacking; assigning defaults rather than or-ing means only the default sound is
		// enabled.
		mNotificationManager.notify(0, n);

	}

	/**
	 * 发出通知，点击后交给NotificationClickReceiver处理
	 * 
	 * @param data
	 * @param context
	 */
	public void payloadDialog1(String data, Context context) {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(ns);

		Notification.Builder builder = new Notification.Builder(context)
				.setTicker("示例应用").setSmallIcon(R.drawable.ic_launcher);

		// 指定动作，并携带数据
		Intent notificationIntent = new Intent(context,
				NotificationClickReceiver.class);

		if ("news".equals(feed_type)) // 数据为news数据
		{
			notificationIntent.putExtra("feed_type", feed_type);
			notificationIntent.putExtra("channel_id", channel_id);
			notificationIntent.putExtra("article_id", article_id);
			notificationIntent.putExtra("category_id", category_id);
			notificationIntent.putExtra("detailLink", detailLink);
			notificationIntent.putExtra("share_link", share_link);

		} else { // H5数据

			notificationIntent.putExtra("feed_type", feed_type);
			notificationIntent.putExtra("link", link);
			notificationIntent.putExtra("type", type);
			notificationIntent.putExtra("id", id);

		}

		// 点击通知之后发送广播
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Same extras as payloadDialog, but the PendingIntent is a broadcast, so the tap reaches
		// NotificationClickReceiver instead of starting an activity.
		Notification n = builder.setContentIntent(contentIntent)
				.setContentTitle(data).setContentText(content).build();

		// 点击后自动清除
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		// 默认提示音
		n.defaults = Notification.DEFAULT_SOUND;

		mNotificationManager.notify(0, n);

	}
	
	
	 /**
	  * Scans up to 100 running tasks and returns true at the first whose top and base activities
	  * both belong to packageName; a task with only one of them matching does not count.
	  */
	 public static boolean isRunningApp(Context context,String packageName) {  

         boolean isAppRunning = false;  

         android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  

         List<android.app.ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);  

         for (android.app.ActivityManager.RunningTaskInfo info : list) {  

             if (info.topActivity.getPackageName().equals(packageName) && info.baseActivity.getPackageName().equals(packageName)) {  

                 isAppRunning = true;  

                 break;

             }  

         }  

          return isAppRunning;  

     } 
	 
	 /**
	  * False when this process is not in the foreground (from Lollipop on, only this app's own
	  * tasks are listed). Otherwise only the single topmost task is inspected, so any other app on
	  * top makes this false.
	  */
	 public static boolean isAppInForeground(Context context, String packageName) {  
	        android.app.ActivityManager am = (android.app.ActivityManager)     
	       context.getSystemService(Context.ACTIVITY_SERVICE);  
	        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && am.getRunningAppProcesses() != null) {
	              for (android.app.ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
	                    if (info.pid == android.os.Process.myPid()
	                              && info.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
	                          return false;
	                    }
	              }
	        }
	        // Reached below Lollipop, or when the process check found this process in the
	        // foreground or not listed.
	        List<android.app.ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
	        if (tasks == null || tasks.isEmpty()) {
	              return false;
	        }
	        ComponentName cn = tasks.get(0).topActivity;   
	        String currentPackageName = cn.getPackageName();  
	        if(!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(packageName)) {
	              return true;
	        }

	          return false;
	    }

}
