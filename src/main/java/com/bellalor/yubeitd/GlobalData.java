package com.bellalor.yubeitd;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.asd.gb.a.McSDKInfo;
import com.bellalor.yubeitd.account.bean.UserInfoBean;
import com.bellalor.yubeitd.bean.ImportantStrategyModel;
import com.bellalor.yubeitd.bean.LastNewsBean;
import com.bellalor.yubeitd.bean.LiveInfoBean;
import com.bellalor.yubeitd.bean.TeamViewpointModel;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.statistics.bean.ChannelDataBean;
import com.bellalor.yubeitd.util.DataUtil;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide data: the signed-in user (cached in yubeipref), live-room info, display settings,
 * the channel table and a small key/value store the screens hand things over with.
 */
public class GlobalData {

	/** 渠道配置表 (assets), read by DataUtil.parseStatisticsXml */
	private static final String CHANNEL_FILE = "channel.xml";

	/** 更多设置 store of saveMoreData / getSetMoreData */
	private static final String MORE_SET_PREFS = "moreset";

	private static GlobalData instance;

	/** 当前登录用户, null when logged out */
	public UserInfoBean mUserInfoBean;

	/** The user JSON ("data" of the login answer), handed to web pages; "" when logged out. */
	public String userInfo = "";

	/** 自选数量 (at most 30) */
	public int freeCodeCount;

	/** The EA page was opened from a push and should show the positions. */
	public boolean isPushOpenEAPosition;

	/** 字体大小: "1" small, "2" mid, "3" big */
	public String setFontSize;

	/** 行情样式: "1" ordinary, "2" grid, "3" concise (the default when none is saved) */
	public String setModeStyle;

	public int mWebTextZoomSmall = 50;
	public int mWebTextZoomMid = 100;
	public int mWebTextZoomBig = 150;
	/** WebView text zoom that follows the font size */
	public int mWebTextZoom;

	private LiveInfoBean liveInfo;
	private LastNewsBean mLastNewsBean;
	private McSDKInfo mLaunchMcAd;
	private List<McSDKInfo> mcAdList = new ArrayList<McSDKInfo>();
	private Map<String, ChannelDataBean> channelMap;
	private Map<String, TeamViewpointModel> mTeamMap = new HashMap<String, TeamViewpointModel>();
	private List<ImportantStrategyModel> mViewpointList = new ArrayList<ImportantStrategyModel>();
	private Map<String, Object> store = new HashMap<String, Object>();

	private GlobalData() {
		setFontSize = savedSetting("setfontsize", "");
		setModeStyle = savedSetting("setmodestyle", "3");
		mWebTextZoom = zoomOf(setFontSize);
	}

	public static synchronized GlobalData get() {
		if (instance == null) {
			instance = new GlobalData();
		}
		return instance;
	}

	private static SharedPreferences prefs(String name) {
		return JiaoYiJieApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private String savedSetting(String key, String unset) {
		Object value = getSetMoreData("1", key);
		return value == null ? unset : (String) value;
	}

	private int zoomOf(String fontSize) {
		if ("1".equals(fontSize)) {
			return mWebTextZoomSmall;
		} else if ("3".equals(fontSize)) {
			return mWebTextZoomBig;
		}
		return mWebTextZoomMid;
	}

	// ---------------- user ----------------

	public void cacheUserInfoToLocal(String userJson) {
		prefs(Constants.PREFS_NAME).edit().putString(Constants.PREFS_USERINFOJSON, userJson).commit();
	}

	/**
	 * Reads the cached user; when there is one it also becomes mUserInfoBean and userInfo.
	 */
	public UserInfoBean getUserInfoFromCache() {
		String json = prefs(Constants.PREFS_NAME).getString(Constants.PREFS_USERINFOJSON, "");
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		UserInfoBean bean = new Gson().fromJson(json, UserInfoBean.class);
		if (bean != null) {
			mUserInfoBean = bean;
			userInfo = json;
		}
		return bean;
	}

	public void cleanUserInfoCache() {
		prefs(Constants.PREFS_NAME).edit().remove(Constants.PREFS_USERINFOJSON).commit();
	}

	/** "yes" once the user has edited the favourites on this device */
	public void cacheUserHasEditFree(String hasEdit) {
		prefs(Constants.PREFS_NAME).edit().putString(Constants.PREFS_HASFREEEDIT, hasEdit).commit();
	}

	public String getUserHasFreeEdit() {
		return prefs(Constants.PREFS_NAME).getString(Constants.PREFS_HASFREEEDIT, null);
	}

	// ---------------- live room ----------------

	public LiveInfoBean getLiveInfo() {
		return liveInfo;
	}

	public void setLiveInfo(LiveInfoBean liveInfo) {
		this.liveInfo = liveInfo;
	}

	public void cacheLiveInfoToLocal(LiveInfoBean liveInfo) {
		prefs(Constants.PREFS_NAME).edit()
				.putString(Constants.PREFS_LIVEINFOJSON, new Gson().toJson(liveInfo)).commit();
	}

	/**
	 * Reads the cached live-room info into getLiveInfo(); null when none was cached.
	 */
	public LiveInfoBean getLiveInfoFromLocal() {
		String json = prefs(Constants.PREFS_NAME).getString(Constants.PREFS_LIVEINFOJSON, "");
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		liveInfo = new Gson().fromJson(json, LiveInfoBean.class);
		return liveInfo;
	}

	// ---------------- settings ----------------

	/**
	 * Saves a setting of group type; the font size and quote style of group "1" also update
	 * setFontSize / mWebTextZoom and setModeStyle.
	 */
	public void saveMoreData(String type, String key, String value) {
		prefs(MORE_SET_PREFS).edit().putString(type + "_" + key, value).commit();
		if ("1".equals(type) && "setfontsize".equals(key)) {
			setFontSize = value;
			mWebTextZoom = zoomOf(value);
		} else if ("1".equals(type) && "setmodestyle".equals(key)) {
			setModeStyle = value;
		}
	}

	/** The saved value, or null when none was saved */
	public Object getSetMoreData(String type, String key) {
		return prefs(MORE_SET_PREFS).getString(type + "_" + key, null);
	}

	// ---------------- channel ----------------

	/**
	 * Channel code -> channel entry of the channel table in assets.
	 */
	public synchronized Map<String, ChannelDataBean> getChannelMap() {
		if (channelMap == null) {
			channelMap = new HashMap<String, ChannelDataBean>();
			try {
				InputStream in = JiaoYiJieApplication.getContext().getAssets().open(CHANNEL_FILE);
				try {
					for (ChannelDataBean bean : DataUtil.parseStatisticsXml(in)) {
						channelMap.put(bean.getCode(), bean);
					}
				} finally {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return channelMap;
	}

	// ---------------- key/value store ----------------

	public void put(String key, Object value) {
		store.put(key, value);
	}

	public Object get(String key) {
		return store.get(key);
	}

	public void remove(String key) {
		store.remove(key);
	}

	// ---------------- teams and viewpoints ----------------

	/** Replaces the team table (team id -> team). */
	public void saveTeam(List<TeamViewpointModel> list) {
		mTeamMap.clear();
		if (list != null) {
			for (TeamViewpointModel team : list) {
				mTeamMap.put(team.getId(), team);
			}
		}
	}

	public Map<String, TeamViewpointModel> getmTeamMap() {
		return mTeamMap;
	}

	/**
	 * Stores a page of team viewpoints (appended when isLoadMore, else replacing the list); each
	 * takes the name and photo of its team.
	 */
	public void saveViewpoint(List<ImportantStrategyModel> list, boolean isLoadMore) {
		if (!isLoadMore) {
			mViewpointList.clear();
		}
		for (ImportantStrategyModel model : list) {
			TeamViewpointModel team = mTeamMap.get(model.getTeam_id());
			if (team != null) {
				model.setName(team.getName());
				model.setPhoto(team.getPhoto());
			}
			mViewpointList.add(model);
		}
	}

	public List<ImportantStrategyModel> getmViewpointList() {
		return mViewpointList;
	}

	// ---------------- news and ads ----------------

	public LastNewsBean getmLastNewsBean() {
		return mLastNewsBean;
	}

	public void setmLastNewsBean(LastNewsBean lastNewsBean) {
		this.mLastNewsBean = lastNewsBean;
	}

	public McSDKInfo getmLaunchMcAd() {
		return mLaunchMcAd;
	}

	public void setmLaunchMcAd(McSDKInfo launchMcAd) {
		this.mLaunchMcAd = launchMcAd;
	}

	public List<McSDKInfo> getMcAdList() {
		return mcAdList;
	}
}
