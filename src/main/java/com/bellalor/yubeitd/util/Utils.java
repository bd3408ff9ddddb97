package com.bellalor.yubeitd.util;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.util.sync.AsynImageLoader;
import com.bellalor.yubeitd.util.sync.FileUtil;
import com.bellalor.yubeitd.util.sync.PicUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Common helpers: text, dates, sizes, pictures, app info.
 */
public class Utils {

	/** Asked for the current time by getInternetDate */
	private static final String TIME_SERVER_URL = "http://api.tradeapp.example/";

	// ---------------- text ----------------

	/** Not null and not blank */
	public static boolean notEmpty(String s) {
		return s != null && s.trim().length() > 0;
	}

	/** An 11-digit mainland mobile number starting with 1[3-9] */
	public static boolean isMobile(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	/** One or more digits only */
	public static boolean isNumeric(String s) {
		return s != null && s.matches("\\d+");
	}

	/** 13812345678 -> 138****5678; other text unchanged */
	public static String showPhoneNumber(String mobile) {
		if (mobile == null || mobile.length() != 11) {
			return mobile;
		}
		return mobile.substring(0, 3) + "****" + mobile.substring(7);
	}

	/** Codes joined by ',' (the favourites' property_value) */
	public static String codeArrayToString(String[] codes) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < codes.length; i++) {
			if (i > 0) {
				result.append(',');
			}
			result.append(codes[i]);
		}
		return result.toString();
	}

	/**
	 * The query parameters of a link (the part after '?', URL-decoded), e.g.
	 * jyjapp://shareContent/?title=..&shareUrl=..; empty when there is none.
	 */
	public static Map<String, String> getUrlParams(String url) {
		Map<String, String> params = new HashMap<String, String>();
		int start = url == null ? -1 : url.indexOf('?');
		if (start < 0) {
			return params;
		}
		for (String pair : url.substring(start + 1).split("&")) {
			int eq = pair.indexOf('=');
			if (eq <= 0) {
				continue;
			}
			try {
				// '+' stays itself: the links carry codes such as Au(T+D) unencoded
				params.put(URLDecoder.decode(pair.substring(0, eq).replace("+", "%2B"), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		return params;
	}

	// ---------------- dates ----------------

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String formatTimestamp(long timestamp, String pattern) {
		return format(new Date(timestamp), pattern);
	}

	/** time re-written from one pattern to another; time itself when it does not parse */
	public static String formatTimeByString(String time, String fromPattern, String toPattern) {
		try {
			return format(new SimpleDateFormat(fromPattern).parse(time), toPattern);
		} catch (ParseException e) {
			return time;
		}
	}

	/** Today as yyyy-MM-dd */
	public static String getNowDate() {
		return format(new Date(), "yyyy-MM-dd");
	}

	/** Whole seconds from start to end (negative when end is earlier) */
	public static int getSeconds(Date start, Date end) {
		return (int) ((end.getTime() - start.getTime()) / 1000);
	}

	/** Seconds from time2 to time1, both yyyy/MM/dd HH:mm:ss; 0 when either does not parse */
	public static long calcuSeconds1(String time1, String time2) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		try {
			return (sdf.parse(time1).getTime() - sdf.parse(time2).getTime()) / 1000;
		} catch (ParseException e) {
			return 0;
		}
	}

	public static boolean isToday(String time, String pattern) {
		return isDaysAgo(time, pattern, 0);
	}

	public static boolean isYesterday(String time, String pattern) {
		return isDaysAgo(time, pattern, 1);
	}

	private static boolean isDaysAgo(String time, String pattern, int days) {
		try {
			Calendar day = Calendar.getInstance();
			day.setTime(new SimpleDateFormat(pattern).parse(time));
			Calendar target = Calendar.getInstance();
			target.add(Calendar.DAY_OF_YEAR, -days);
			return day.get(Calendar.YEAR) == target.get(Calendar.YEAR)
					&& day.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR);
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * The time of the server (the Date header of its answer); the device time when it cannot be
	 * reached. Blocks; call off the main thread.
	 */
	public static Date getInternetDate() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(TIME_SERVER_URL).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			conn.connect();
			long date = conn.getDate();
			return date > 0 ? new Date(date) : new Date();
		} catch (Exception e) {
			return new Date();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	// ---------------- sizes ----------------

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Height of the status bar in pixels */
	public static int getStatusHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	// ---------------- pictures ----------------

	/** Fetches the picture at url into the disk cache in the background (e.g. an ad for later) */
	public static void downLoadImg(final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				PicUtil.downloadBitmap(url);
			}
		}).start();
	}

	/** Shows defaultResId, then the picture at url once it is loaded */
	public static void downLoadImg(AsynImageLoader loader, ImageView imageView, String url, int defaultResId) {
		downLoadImg(loader, imageView, url, defaultResId, imageView.getContext(), 0, 0);
	}

	/**
	 * Shows defaultResId, then the picture at url scaled to width x height (as loaded when either
	 * is 0). A view reused for another url meanwhile is left alone.
	 */
	public static void downLoadImg(AsynImageLoader loader, final ImageView imageView, String url,
			int defaultResId, Context context, final int width, final int height) {
		imageView.setImageResource(defaultResId);
		imageView.setTag(url);
		if (!notEmpty(url)) {
			return;
		}
		loader.showPngAsync(url, new AsynImageLoader.ImageCallback() {
			@Override
			public void loadImage(String imageUrl, Bitmap bitmap) {
				if (bitmap != null && imageUrl.equals(imageView.getTag())) {
					imageView.setImageBitmap(width > 0 && height > 0 ? zoomImage(bitmap, width, height) : bitmap);
				}
			}
		});
	}

	/** The cached copy of the picture at url (see downLoadImg(String)); null when not cached */
	public static Bitmap getBitmapByUri(String url) {
		File file = FileUtil.getCacheFile(url);
		return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
	}

	public static Bitmap decodeFile(File file) {
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	/** The bitmap scaled to exactly newWidth x newHeight */
	public static Bitmap zoomImage(Bitmap bitmap, int newWidth, int newHeight) {
		Matrix matrix = new Matrix();
		matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * The picture file decoded with the largest power-of-two sampling that keeps it at least
	 * width x height, then scaled to exactly that; null when it cannot be decoded.
	 */
	public static Bitmap zoomImageByOptions(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		return bitmap == null ? null : zoomImage(bitmap, width, height);
	}

	/** A guide page picture, decoded in RGB_565 to save memory */
	public static void setGuidImageDrawable(ImageView imageView, int resId, Context context) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream in = context.getResources().openRawResource(resId);
		try {
			imageView.setImageBitmap(BitmapFactory.decodeStream(in, null, options));
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// ---------------- app and web ----------------

	public static String getVersionName(Context context) throws NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}

	public static int getVersionCode(Context context) throws NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	}

	/** {"appVersion": ...}, the answer to a web page's jyjapp://appVersion */
	public static String getAppVersionJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("appVersion", JiaoYiJieApplication.APP_VERSION);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/** The WebView's user agent with the app and its version added */
	public static String getUserAgentString(Context context) {
		return WebSettings.getDefaultUserAgent(context) + " JiaoYiJie/" + JiaoYiJieApplication.APP_VERSION;
	}

	/** Signs the web pages out: drops every WebView cookie */
	public static void removeAllCookie(Context context) {
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookies(null);
		cookieManager.flush();
	}
}
