/*
 * Pins the exact query string of common parameters, including the order of its fields.
 */
package com.bellalor.yubeitd.util;

import static org.junit.Assert.assertEquals;

import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.common.constant.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

/** The client description every legacy API request starts with. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

	@Test
	public void commonParamsDescribeTheClientInOrder() throws Exception {
		// The version is checked on its own first, since it is also built into the string below.
		assertEquals("1.0", JiaoYiJieApplication.APP_VERSION);
		assertEquals("platform_id=tradeapp&client_type=app&app_type=android&os_version="
				+ URLEncoder.encode(Constants.CLIENT_INFO_ARGS, "UTF-8")
				+ "&os_language=chs&app_id=tradeapp_app&app_version=1.0&app_language=chs&channel=tdgold",
				DateUtils.getCommonParams().toString());
	}
}
