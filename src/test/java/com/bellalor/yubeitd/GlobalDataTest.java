/*
 * Robolectric tests of the GlobalData singleton over real SharedPreferences. The static instance
 * is cleared before each test and again midway through it. The second half of each test therefore
 * sees only what the first half wrote to storage, not what it left in fields.
 */
package com.bellalor.yubeitd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellalor.yubeitd.account.bean.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The signed-in user cached in yubeipref, and the settings store whose values GlobalData mirrors in fields. */
@RunWith(RobolectricTestRunner.class)
public class GlobalDataTest {

	@Before
	public void freshInstance() {
		ReflectionHelpers.setStaticField(GlobalData.class, "instance", null);
	}

	private static SharedPreferences prefs(String name) {
		return JiaoYiJieApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void userInfoIsCachedReadBackAndCleaned() {
		GlobalData data = GlobalData.get();
		assertNull(data.getUserInfoFromCache());

		String json = "{\"userid\":7,\"id\":\"7\",\"username\":\"13800000007\",\"nick_name\":\"金手指\",\"access_token\":\"tok\"}";
		data.cacheUserInfoToLocal(json);
		// The JSON is stored verbatim, not rebuilt from the parsed bean.
		assertEquals(json, prefs("yubeipref").getString("userinfojson", null));

		ReflectionHelpers.setStaticField(GlobalData.class, "instance", null);
		UserInfoBean user = GlobalData.get().getUserInfoFromCache();
		assertEquals(7, user.getUserid());
		assertEquals("金手指", user.getNick_name());
		assertEquals("tok", user.getAccess_token());
		// Reading the cache also fills mUserInfoBean and userInfo, and later calls return that
		// same object.
		assertSame(user, GlobalData.get().mUserInfoBean);
		assertEquals(json, GlobalData.get().userInfo);

		GlobalData.get().cleanUserInfoCache();
		assertNull(prefs("yubeipref").getString("userinfojson", null));
		assertNull(GlobalData.get().getUserInfoFromCache());
	}

	@Test
	public void settingsAreStoredPerGroupAndFontSizeAndStyleFollow() {
		GlobalData data = GlobalData.get();
		assertNull(data.getSetMoreData("1", "setfontsize"));
		// With no font size saved the page zoom is 100; saving size "1" below drops it to 50.
		assertEquals(100, data.mWebTextZoom);

		data.saveMoreData("1", "setfontsize", "1");
		assertEquals("1", data.setFontSize);
		assertEquals(50, data.mWebTextZoom);
		data.saveMoreData("1", "setmodestyle", "2");
		assertEquals("2", data.setModeStyle);
		// another group keeps its own value and leaves the fields alone
		data.saveMoreData("2", "setfontsize", "3");
		// Only group "1" drives the fields: group "2" keeps its value in storage while setFontSize
		// stays "1".
		assertEquals("1", data.setFontSize);
		assertEquals("3", data.getSetMoreData("2", "setfontsize"));
		assertEquals("1", data.getSetMoreData("1", "setfontsize"));

		// a new process reads the saved settings back into the fields
		ReflectionHelpers.setStaticField(GlobalData.class, "instance", null);
		// The fresh instance restores setFontSize, its zoom and setModeStyle from group "1" when
		// it is created.
		GlobalData again = GlobalData.get();
		assertEquals("1", again.setFontSize);
		assertEquals(50, again.mWebTextZoom);
		assertEquals("2", again.setModeStyle);
	}
}
