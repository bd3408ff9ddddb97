/*
 * Turns HTTP responses into bitmaps. The private download reads a whole 200 response into a byte
 * array, or gives null, and both public fetchers decode those bytes with BitmapFactory.
 * downloadBitmap puts a disk cache in front of the network, keyed by FileUtil.getCacheFile, while
 * getBitmap always goes to the network. The other helpers only convert between resources, bitmaps
 * and drawables, or rescale.
 */
package com.bellalor.yubeitd.util.sync;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bellalor.yubeitd.JiaoYiJieApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Picture download and conversions.
 */
public class PicUtil {

	/**
	 * Used for both the connect timeout and the read timeout, so each may wait up to 15 seconds.
	 */
	private static final int TIME_OUT = 15 * 1000;

	/**
	 * The picture at url through the disk cache: read from FileUtil.getCacheFile(url), else
	 * downloaded and written there. Null when it cannot be had. Blocks; call off the main thread.
	 */
	public static Bitmap downloadBitmap(String url) {
		File cacheFile = FileUtil.getCacheFile(url);
		// A cache file that exists but does not decode falls through to a fresh download, whose
		// bytes then overwrite it.
		if (cacheFile.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
			if (bitmap != null) {
				return bitmap;
			}
		}
		byte[] data = download(url);
		if (data == null) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		// Bytes are written to disk only after they decode, so data that is not a picture is not
		// cached here.
		if (bitmap != null) {
			FileOutputStream out = null;
			try {
				cacheFile.getParentFile().mkdirs();
				out = new FileOutputStream(cacheFile);
				out.write(data);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				// When write throws, the close inside the try is skipped, so the stream is closed
				// here before the partial file is deleted; the decoded bitmap is still returned.
				if (out != null) {
					try {
						out.close();
					} catch (IOException ignored) {
					}
				}
				cacheFile.delete();
			}
		}
		return bitmap;
	}

	/** The picture at url fetched afresh, never cached (e.g. a picture captcha); null on failure */
	public static Bitmap getBitmap(String url) {
		byte[] data = download(url);
		return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	public static Bitmap drawable2Bitmap(int resId, Context context) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	public static Drawable bitmap2Drawable(Bitmap bitmap) {
		return new BitmapDrawable(JiaoYiJieApplication.getContext().getResources(), bitmap);
	}

	/** The bitmap scaled to the screen width, keeping its aspect ratio */
	public static Bitmap zoomBitmapByScreenWidth(Bitmap bitmap, Context context) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		// The product is taken in long so a tall picture cannot overflow int: a 1000×3000 bitmap
		// on a 1080-pixel screen gives 3000*1080/1000 = 3240.
		int height = (int) ((long) bitmap.getHeight() * width / bitmap.getWidth());
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	private static byte[] download(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIME_OUT);
			conn.setReadTimeout(TIME_OUT);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
