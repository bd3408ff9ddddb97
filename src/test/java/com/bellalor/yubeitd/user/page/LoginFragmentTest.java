package com.bellalor.yubeitd.user.page;

import static com.bellalor.yubeitd.user.page.AccountStand.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login from the personal centre and from the trade tab; what login stores, logout and sign-out elsewhere clear. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

	@Before
	public void setUp() {
		// Must run before start: it empties the user, sms and other kinds and clears the
		// GlobalData and BaseFragment statics a previous test left.
		store();
	}

	@After
	public void tearDown() {
		// Without this, the activity's services would stay registered on the event bus into the
		// next test.
		finish();
	}

	private static SharedPreferences prefs(MainActivity main) {
		return main.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static String headName(MineFragment mine) {
		return ((TextView) mine.headView.findViewById(R.id.tv_person_username)).getText().toString();
	}

	/**
	 * Only works when nobody is signed in: the head row shows the sign-in label, and tapping it
	 * opens LoginFragment instead of the profile.
	 */
	private static LoginFragment openLogin(MainActivity main) {
		MineFragment mine = mineTab(main);
		assertEquals("登录/注册", headName(mine));
		mine.headView.findViewById(R.id.rl_person_username).performClick();
		assertTrue("login page", until(() -> shown(main, LoginFragment.class) != null));
		return shown(main, LoginFragment.class);
	}

	@Test
	public void loginFromThePersonalCentreSignsInAndStoresTheUser() {
		user(MOBILE, PASSWORD, "老王");
		MainActivity main = start();
		LoginFragment login = openLogin(main);
		type(login, R.id.et_login_mobile, MOBILE);
		type(login, R.id.et_login_pwd, PASSWORD);
		click(login, R.id.btn_login_commit);

		// Login completes asynchronously, so this waits for three things: the user bean set, the
		// login page gone and the personal centre shown again.
		assertTrue("back on the personal centre", until(() -> GlobalData.get().mUserInfoBean != null
				&& shown(main, LoginFragment.class) == null && shown(main, MineFragment.class) != null));
		assertEquals("老王", headName(shown(main, MineFragment.class)));
		JsonObject u = record("user", "mobile", MOBILE);
		assertEquals(u.get("access_token").getAsString(), GlobalData.get().mUserInfoBean.getAccess_token());
		assertTrue(prefs(main).getString(Constants.PREFS_USERINFOJSON, "").contains(u.get("access_token").getAsString()));
		// Login keeps the typed mobile and password in preferences under these keys, apart from
		// the cached user JSON.
		assertEquals(MOBILE, prefs(main).getString("yubei_login_mobile", null));
		assertEquals(PASSWORD, prefs(main).getString("yubei_login_password", null));
	}

	@Test
	public void theTradeTabAsksToSignInFirst() {
		MainActivity main = start();
		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		// While signed out, selecting tab 3 is refused: the host stays on tab 0 and a confirmation
		// dialog leads to login.
		tabs.setCurrentTab(3);
		idle(300);
		assertEquals(0, tabs.getCurrentTab());
		clickInDialog("确定");
		assertTrue("login page", until(() -> shown(main, LoginFragment.class) != null));
	}

	@Test
	public void theLoginLinkOpensTheLoginPage() {
		MainActivity main = start();
		// The app's own link scheme goes through clickAdverToPage, as an advert tap would, and
		// ends on the login page.
		BaseFragment.clickAdverToPage(mineTab(main), "jyjapp://gojyjlogin");
		assertTrue(until(() -> shown(main, LoginFragment.class) != null));
	}

	@Test
	public void loginChecksTheFormAndShowsARefusal() {
		user(MOBILE, PASSWORD, "老王");
		MainActivity main = start();
		LoginFragment login = openLogin(main);
		click(login, R.id.btn_login_commit);
		assertEquals("手机号码不能为空", toast());
		type(login, R.id.et_login_mobile, MOBILE);
		click(login, R.id.btn_login_commit);
		assertEquals("密码不能为空", toast());
		// Local checks run in order: empty mobile, then empty password, then the number's format,
		// which this ten-digit number fails.
		type(login, R.id.et_login_mobile, "2391234567");
		type(login, R.id.et_login_pwd, PASSWORD);
		click(login, R.id.btn_login_commit);
		assertEquals("请输入正确的手机号码！", toast());

		type(login, R.id.et_login_mobile, MOBILE);
		type(login, R.id.et_login_pwd, "wrong-one");
		// A wrong password passes the local checks and is refused by the stub server: no user is
		// stored and the page stays open.
		click(login, R.id.btn_login_commit);
		assertTrue(until(() -> "用户名或密码错误".equals(toast())));
		assertNull(GlobalData.get().mUserInfoBean);
		assertEquals("", prefs(main).getString(Constants.PREFS_USERINFOJSON, ""));
		assertNotNull(shown(main, LoginFragment.class));
	}

	@Test
	public void logoutFromTheProfileClearsTheUserButKeepsTheMobileForTheNextLogin() {
		JsonObject u = signedIn();
		MainActivity main = start();
		// signedIn caches only the user JSON, so the remembered mobile is written here; the test
		// then checks that logout keeps it.
		prefs(main).edit().putString("yubei_login_mobile", MOBILE).commit();
		PersonalInfoFragment info = profile(main);
		ListView list = (ListView) info.getView().findViewById(R.id.person_lv);
		// The logout button sits in the footer, which is the last adapter position.
		profileRow(info, list.getAdapter().getCount() - 1).findViewById(R.id.btn_exit_login).performClick();
		idle(200);
		clickInDialog("确定");

		assertTrue("signed out", until(() -> GlobalData.get().mUserInfoBean == null && shown(main, MineFragment.class) != null));
		assertEquals("退出登录成功", toast());
		assertEquals("登录/注册", headName(shown(main, MineFragment.class)));
		assertEquals("", prefs(main).getString(Constants.PREFS_USERINFOJSON, ""));
		assertEquals("", GlobalData.get().userInfo);
		assertEquals(MOBILE, prefs(main).getString("yubei_login_mobile", null));
		// Logout also ends the token at the stub server: the record keeps its id but loses
		// access_token.
		assertFalse("token ended on the user centre", record("user", "mobile", MOBILE).has("access_token"));
		assertEquals(u.get("id"), record("user", "mobile", MOBILE).get("id"));
	}

	@Test
	public void aSignInElsewhereSignsThisDeviceOut() {
		JsonObject u = signedIn();
		MainActivity main = start();
		assertEquals("老王", headName(mineTab(main)));
		// Putting back the user with a different token leaves the app's cached token stale. The
		// next request made with it, here requestLastNews, must end in sign-out with the
		// kicked-off toast.
		u.addProperty("access_token", "a-newer-token");
		store.clear("user");
		store.add("user", u);
		main.requestLastNews();

		assertTrue("signed out", until(() -> GlobalData.get().mUserInfoBean == null));
		idle(300);
		assertEquals("您的账号被挤下线", toast());
		assertEquals("登录/注册", headName(shown(main, MineFragment.class)));
		assertEquals("", prefs(main).getString(Constants.PREFS_USERINFOJSON, ""));
	}
}
