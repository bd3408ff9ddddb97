/*
 * Replaces the process-wide default uncaught-exception handler once init is called on the instance
 * from getInstance, and remembers the handler it displaced. On each crash it builds a text report,
 * logs it when isDebug is set and saves it to a file named with the time to the second. It then
 * passes the throwable on, so whatever the earlier handler does still happens.
 */
package com.example.exceptiondemo;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bellalor.yubeitd.common.constant.Constants;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Catches uncaught exceptions: writes each crash (time, app and device info, stack trace) to a file
 * under yubeigold/crash, then hands it on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";

	/** 崩溃日志目录 */
	private static final String CRASH_PATH = Constants.ROOT_PAHT + "/crash";

	private static CrashHandler instance;

	private final Context mContext;

	private Thread.UncaughtExceptionHandler mDefaultHandler;

	/** Also print each crash to the log */
	private boolean isDebug;

	private CrashHandler(Context context) {
		// Keeps the application context, so the process-wide singleton does not hold on to
		// whichever Activity first asked for it.
		mContext = context.getApplicationContext();
	}

	public static synchronized CrashHandler getInstance(Context context) {
		if (instance == null) {
			instance = new CrashHandler(context);
		}
		return instance;
	}

	/** Installs this handler once; later calls only change isDebug. */
	public void init(boolean isDebug) {
		this.isDebug = isDebug;
		// Without this check a second init would store this handler as mDefaultHandler, and each
		// crash would then call itself without end.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		String report = buildReport(thread, ex);
		if (isDebug) {
			Log.e(TAG, report);
		}
		// The file is written before delegating, because the earlier handler may end the process.
		saveReport(report);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	private String buildReport(Thread thread, Throwable ex) {
		StringWriter stack = new StringWriter();
		ex.printStackTrace(new PrintWriter(stack));
		// Stays empty when the package lookup throws, so a report is still produced.
		String version = "";
		try {
			version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// no version to report
		}
		return "time=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\n"
				+ "versionName=" + version + "\n"
				+ "model=" + Build.MODEL + "\n"
				+ "sdk=" + Build.VERSION.SDK_INT + " (" + Build.VERSION.RELEASE + ")\n"
				+ "thread=" + thread.getName() + "\n\n"
				+ stack;
	}

	private void saveReport(String report) {
		try {
			File dir = new File(CRASH_PATH);
			dir.mkdirs();
			File file = new File(dir, "crash-" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".log");
			FileWriter writer = new FileWriter(file);
			writer.write(report);
			writer.close();
		} catch (Exception e) {
			Log.e(TAG, "crash log not written", e);
		}
	}
}
