// Stand-in for the Umeng share SDK (com.umeng.socialize): open() shows a plain share board (the platforms' names) that
// reports the one picked; share() goes to no platform and reports the share as done (onResult) on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

	private final Activity activity;
	private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
	private ShareBoardlistener boardListener;
	private SHARE_MEDIA platform;
	private UMShareListener[] listeners = new UMShareListener[0];

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... list) {
		displayList = list;
		return this;
	}

	public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
		boardListener = listener;
		return this;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		listeners = new UMShareListener[] { listener };
		return this;
	}

	public ShareAction setListenerList(UMShareListener... listeners) {
		this.listeners = listeners;
		return this;
	}

	/**
	 * Ignored, as are the url and media below; the library sends them with the share.
	 */
	public ShareAction withTitle(String title) {
		return this;
	}

	public ShareAction withText(String text) {
		return this;
	}

	public ShareAction withTargetUrl(String url) {
		return this;
	}

	public ShareAction withMedia(UMImage image) {
		return this;
	}

	public void open() {
		final SHARE_MEDIA[] list = displayList;
		String[] names = new String[list.length];
		for (int i = 0; i < list.length; i++)
			names[i] = list[i].name();
		new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (boardListener != null)
					boardListener.onclick(new SnsPlatform(), list[which]);
			}
		}).show();
	}

	/**
	 * Never calls onError or onCancel, unlike the library when a share fails or is dismissed.
	 */
	public void share() {
		final SHARE_MEDIA target = platform;
		final UMShareListener[] targets = listeners;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (UMShareListener l : targets)
					if (l != null)
						l.onResult(target);
			}
		});
	}
}
