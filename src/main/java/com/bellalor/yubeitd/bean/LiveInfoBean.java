/*
 * Mutable holder of a live room's stream address, background image, status and mobile address,
 * each a plain string with a getter and setter.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** Live-room info of chat/liveUrl. */
public class LiveInfoBean implements Serializable {
	private static final long serialVersionUID = 1612291022842829812L;
	private String url;
	private String backgroundUrl;
	/**
	 * Text, with no fixed set of values checked here; callers compare it as a string, and null
	 * when unset.
	 */
	private String liveStatus;
	private String mobileUrl;

	public String getUrl() {
		return url;
	}

	public String getbackgroundUrl() {
		return backgroundUrl;
	}

	public String getLiveStatus() {
		return liveStatus;
	}

	public String getMobileUrl() {
		return mobileUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setbackgroundUrl(String backgroundUrl) {
		this.backgroundUrl = backgroundUrl;
	}

	public void setLiveStatus(String liveStatus) {
		this.liveStatus = liveStatus;
	}

	public void setMobileUrl(String mobileUrl) {
		this.mobileUrl = mobileUrl;
	}
}
