package com.bellalor.yubeitd;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.bellalor.yubeitd.db.ForeSQLHelper;
import com.bellalor.yubeitd.net.synchttp.AsyncHttpClient;
import com.bellalor.yubeitd.util.Installtion;
import com.bellalor.yubeitd.util.Utils;
import com.bellalor.yubeitd.util.sync.AsynImageLoader;

/**
 * The application: builds at process start what its static fields hand out to every screen.
 */
public class JiaoYiJieApplication extends Application {

	/** 行情缓存与自选数据库 */
	public static ForeSQLHelper fSqlHelper;

	/** 全局图片异步加载 */
	public static AsynImageLoader mImgAsyn;

	public static int screenWidth;

	public static int screenHeight;

	/** 渠道号, the manifest meta-data UMENG_CHANNEL */
	public static String mAppChannel;

	public static String APP_VERSION;

	/** 设备唯一标识 */
	public static String PHONE_UNIQUE_MARK;

	/** Set once the launcher has seeded the default favourites in this process. */
	public static boolean DefaultFreeLoadedFromLaunch = false;

	private static JiaoYiJieApplication instance;

	private AsyncHttpClient mClient;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		try {
			APP_VERSION = Utils.getVersionName(this);
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			// A numeric meta-data value comes back as an Integer; no meta-data leaves the channel null.
			Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
			mAppChannel = channel == null ? null : channel.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		PHONE_UNIQUE_MARK = Installtion.id();

		fSqlHelper = new ForeSQLHelper(this);
		mImgAsyn = new AsynImageLoader();
		mClient = new AsyncHttpClient();
	}

	public static JiaoYiJieApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	public AsyncHttpClient getClient() {
		return mClient;
	}
}
