package com.bellalor.yubeitd.util.sync;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads pictures off the main thread: memory cache, then the disk cache, then the network.
 */
public class AsynImageLoader {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "AsynImageLoader");
			thread.setDaemon(true);
			return thread;
		}
	});

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/** Pictures of this loader in memory, at most 1/8 of the heap */
	private final LruCache<String, Bitmap> mMemoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getByteCount() / 1024;
		}
	};

	public interface ImageCallback {
		void loadImage(String imageUrl, Bitmap bitmap);
	}

	/**
	 * Hands the picture at imageUrl to callback on the main thread (at once when it is in memory);
	 * the bitmap is null when the picture cannot be had.
	 */
	public void showPngAsync(final String imageUrl, final ImageCallback callback) {
		Bitmap cached = mMemoryCache.get(imageUrl);
		if (cached != null) {
			callback.loadImage(imageUrl, cached);
			return;
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = PicUtil.downloadBitmap(imageUrl);
				if (bitmap != null) {
					mMemoryCache.put(imageUrl, bitmap);
				}
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.loadImage(imageUrl, bitmap);
					}
				});
			}
		});
	}
}
