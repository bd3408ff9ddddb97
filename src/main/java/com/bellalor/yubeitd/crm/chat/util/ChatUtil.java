/*
 * Process-wide chat helpers reached through the lazily built singleton from get(): date
 * formatting, a device id cached after its first lookup, phone masking and the notification sound.
 */
package com.bellalor.yubeitd.crm.chat.util;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 聊天工具类
 */
public class ChatUtil {
	private static ChatUtil instance;

	/**
	 * 没有 ANDROID_ID 时本进程使用的设备编号
	 */
	private String mDeviceId;

	private ChatUtil() {
	}

	/**
	 * The outer test skips the lock once the instance exists; the inner one stops two threads that
	 * both saw null from each building one.
	 */
	public static ChatUtil get() {
		if (instance == null) {
			synchronized (ChatUtil.class) {
				if (instance == null) {
					instance = new ChatUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * 按格式输出当前时间
	 */
	public String formatNowDate(String pattern) {
		return formatTimestamp(System.currentTimeMillis(), pattern);
	}

	/**
	 * 按格式输出时间戳（毫秒）
	 */
	public String formatTimestamp(long timestamp, String pattern) {
		// A new formatter on each call, so threads calling at once share no SimpleDateFormat
		// state.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
	}

	/**
	 * 设备编号（未登录时作为游客编号，取前5位作昵称）
	 */
	public String getDeviceId(Context context) {
		if (TextUtils.isEmpty(mDeviceId)) {
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			// Without an ANDROID_ID, a random UUID with its dashes removed (32 hex characters) is
			// used instead.
			mDeviceId = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString().replace("-", "") : androidId;
		}
		return mDeviceId;
	}

	/**
	 * 手机号中间四位显示为 *，如 13812345678 → 138****5678
	 */
	public String showPhoneNumber(String mobile) {
		// Eight characters is the shortest input that gets masked: "12345678" becomes "123****8".
		// Null or shorter input comes back unchanged.
		if (mobile == null || mobile.length() < 8) {
			return mobile;
		}
		return mobile.substring(0, 3) + "****" + mobile.substring(7);
	}

	/**
	 * 新消息提示音
	 */
	public void startAlarm(Context context) {
		Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		if (ringtone != null) {
			ringtone.play();
		}
	}
}
