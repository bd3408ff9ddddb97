// Stand-in for the Umeng share SDK (com.umeng.socialize): no share board and no platform; open() and share() do nothing.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

	public ShareAction(Activity activity) {
	}

	public ShareAction setDisplayList(SHARE_MEDIA... list) {
		return this;
	}

	public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
		return this;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		return this;
	}

	public ShareAction setListenerList(UMShareListener... listeners) {
		return this;
	}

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
	}

	public void share() {
	}
}
