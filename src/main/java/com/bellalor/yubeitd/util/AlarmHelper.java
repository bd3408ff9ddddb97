/*
 * Picks day or night mode from the current hour and keeps it in the "setmode" entry of the
 * "moreset" preferences, with "1" for day and "2" for night. It also sends the day or night action
 * broadcast for receivers to act on. The two automatic methods write only when "autoMode" holds
 * "1"; day covers hours 7 through 18 and night covers 19 through 6.
 */
package com.bellalor.yubeitd.util;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Locale;

/** 
 * @desc 根据时间切换白天/夜间模式,并发送对应广播
 */ 
public class AlarmHelper {

	protected final static String TAG = "AlarmHelper";
	protected final static boolean Debug = true;
	private AlarmManager mAlarmManager;
	private Context context;
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	private Calendar calendar;

	public AlarmHelper(Context context) {
		this.context = context;
		mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Calendar.getInstance(Locale) uses the default time zone, so every hour read below is the
		// device's local hour.
		calendar = Calendar.getInstance(Locale.CHINA);
		sp = context.getSharedPreferences("moreset", Context.MODE_PRIVATE);
	}
	
	/**
	 * 根据时间,在app进入后台后,检查更改模式
	 */
	public void changeFlagValue(){
		
		calendar.setTimeInMillis(System.currentTimeMillis());
		int currentTime = calendar.get(Calendar.HOUR_OF_DAY);
		
		String autoFlag = sp.getString("autoMode", "");
		
		//如果自动切换开启
		if("1".equals(autoFlag)){
			
			edit = sp.edit();
			//白天模式
			if(currentTime < 19 && currentTime >= 7){
				edit.putString("setmode", "1");
			}
			//晚上模式
			else{
				edit.putString("setmode", "2");
			}
			edit.commit();
		} 
	}
	
	
	/**
	 * 根据时间,自动切换模式
	 */
	public void changeFlagValueOnTime(){
		
		calendar.setTimeInMillis(System.currentTimeMillis());
		int currentTime = calendar.get(Calendar.HOUR_OF_DAY);
		
		String autoFlag = sp.getString("autoMode", "");
		
		if("1".equals(autoFlag)){
			
			edit = sp.edit();
			//晚上模式
			if(currentTime == 19){
				edit.putString("setmode", "2");
				Intent mIntemt = new Intent("com.alarm.night.action");
				context.sendBroadcast(mIntemt);
			}
			//白天模式
			else if(currentTime == 7){
				edit.putString("setmode", "1");
				Intent mIntemt = new Intent("com.alarm.day.action");
				context.sendBroadcast(mIntemt);
			}
			edit.commit();
		} 
		
	}

	
	
	/**
	 * 手动修改主题,立即切换
	 */
	public void changeThemeImmediately(){
		
		calendar.setTimeInMillis(System.currentTimeMillis());
		int currentTime = calendar.get(Calendar.HOUR_OF_DAY);
		String flag = sp.getString("setmode", "");
		
		//当前模式为晚上, 处于白天时间则发送白天广播
		if("2".equals(flag)){
			// If night is stored and it is still night, nothing happens; the day broadcast goes
			// out only between hours 7 and 18. This method never writes "setmode".
			if(currentTime>=19 || currentTime<7){
				return;
			}
			Intent mIntemt = new Intent("com.alarm.day.action");
			context.sendBroadcast(mIntemt);
		}
		
		//当前模式为白天, 处于晚上时间则发送晚上广播
		if("".equals(flag) || "1".equals(flag)){
			if(currentTime>=19 || currentTime<7){
				Intent mIntemt = new Intent("com.alarm.night.action");
				context.sendBroadcast(mIntemt);
			}
		}
	}


	
}
