/*
 * Handles the broadcast sent when a notification built by payloadDialog1 is tapped. It brings the
 * app's task forward if the app is not in the foreground, then either only records a click
 * statistic or hands the notification extras to the UI through EventBus, choosing the event by
 * what peekScreenStack() returns.
 */
package com.bellalor.yubeitd.push.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bellalor.yubeitd.events.HandlePushMessageNoDialogEvent;
import com.bellalor.yubeitd.events.OtherActivityGetPushMessageEvent;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.util.ActivityManager;
import com.bellalor.yubeitd.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类介绍：处理通知栏点击事件
 */
public class NotificationClickReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// The task is brought forward before any extras are inspected, so even a click-only
		// notification reopens the app.
		if(!PushDemoReceiver.isAppInForeground(context, "com.bellalor.yubeitd"))
		{
			bring2Front(context);
		}
		
		// 从通知里传过来的
		String feed_type  = bundle.getString("feed_type");
		// Non-news payloads without a link are click-only: a statistic is recorded when type is
		// "1", and no event is posted.
		if (!"news".equals(feed_type)) {	//H5
			String link  = bundle.getString("link");
			if (!Utils.notEmpty(link)) { //链接为空时只统计点击
				String type  = bundle.getString("type");
				String id  = bundle.getString("id");
				if ("1".equals(type)) {
					StatisticsService.get().onPushClick(id);
				}
				return;
			}
		}
		
		if (ActivityManager.get().peekScreenStack() instanceof MainActivity) {
			EventBus.getDefault().post(new HandlePushMessageNoDialogEvent(bundle));//处理推送，不需要弹出
		} else {
			// The true flag lets the receiving screen tell a tapped notification from a live
			// foreground push, which PushDemoReceiver posts with false.
			bundle.putBoolean("isClickNotification", true);
			EventBus.getDefault().post(new OtherActivityGetPushMessageEvent(bundle));//当前的Activity 不是MainActivity
		}
		
		
		
	}
	
	 private void bring2Front(Context context)
	 {
		  final android.app.ActivityManager activtyManager = (android.app.ActivityManager)  context.getSystemService(Context.ACTIVITY_SERVICE);  
		    final List<android.app.ActivityManager.RunningTaskInfo> runningTaskInfos =       
		    activtyManager.getRunningTasks(3);  
		    // Only the three most recent tasks are checked; the first whose top activity is in the
		    // package is moved to front together with home.
		    for (android.app.ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) { 
		            if(("com.bellalor.yubeitd").equals(runningTaskInfo.topActivity.getPackageName())) {  
		                    activtyManager.moveTaskToFront(runningTaskInfo.id, android.app.ActivityManager.MOVE_TASK_WITH_HOME);  
		       break; 
		   }  
		     } 
	 }

}
