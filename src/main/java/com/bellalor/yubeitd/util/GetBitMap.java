/*
 * Downloads banner pictures one at a time on a single daemon thread. After each download it posts
 * a BitMapMsg, carrying the ImageView and the url, to the caller's Handler under the given what,
 * so the handler's thread shows the cached picture.
 */
package com.bellalor.yubeitd.util;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.bellalor.yubeitd.util.sync.PicUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Queue of banner pictures: each is fetched into the disk cache in turn, then the caller's handler
 * gets a message (what, BitMapMsg) to show it.
 */
public class GetBitMap {

	private static GetBitMap instance;

	private final ExecutorService queue = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "GetBitMap");
			// As a daemon, this worker never keeps the JVM from exiting.
			thread.setDaemon(true);
			return thread;
		}
	});

	public static class BitMapMsg {
		public ImageView mImgView;
		public String path;
	}

	private GetBitMap() {
	}

	public static synchronized GetBitMap instance() {
		if (instance == null) {
			instance = new GetBitMap();
		}
		return instance;
	}

	public void add(Context context, final Handler handler, final String url, final int what,
			final ImageView imageView) {
		queue.execute(new Runnable() {
			@Override
			public void run() {
				PicUtil.downloadBitmap(url);
				BitMapMsg msg = new BitMapMsg();
				msg.mImgView = imageView;
				msg.path = url;
				// The message is sent whether or not downloadBitmap succeeded, because its result
				// is not checked.
				handler.obtainMessage(what, msg).sendToTarget();
			}
		});
	}
}
