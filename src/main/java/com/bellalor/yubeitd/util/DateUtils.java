package com.bellalor.yubeitd.util;

import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.net.synchttp.RequestParams;

public class DateUtils {

	/**
	 * The client description every request of the app API starts with; callers add userid,
	 * access_token and their own parameters.
	 */
	public static RequestParams getCommonParams() {
		RequestParams params = new RequestParams();
		params.add("platform_id", "tradeapp");
		params.add("client_type", "app");
		params.add("app_type", "android");
		params.add("os_version", Constants.CLIENT_INFO_ARGS);
		params.add("os_language", "chs");
		params.add("app_id", "tradeapp_app");
		params.add("app_version", JiaoYiJieApplication.APP_VERSION);
		params.add("app_language", "chs");
		params.add("channel", "tdgold");
		return params;
	}
}
