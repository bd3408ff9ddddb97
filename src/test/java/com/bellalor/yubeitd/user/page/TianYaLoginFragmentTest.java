/*
 * Covers third-party login through Tianya's OAuth page. A test seeds an oauth record that maps a
 * code to a third-party id, then runs the login page and loads the web view. It fakes the
 * provider's redirect carrying that code. A user record already holding the third-party id signs
 * in directly. Otherwise the relevance page offers two paths: register a new number, or sign in to
 * an existing account. Either path ends with the third-party id written onto the user record.
 */
package com.bellalor.yubeitd.user.page;

import static com.bellalor.yubeitd.user.page.AccountStand.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.mainui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Third-party (Tianya) login: a bound account signs in; an unbound one binds a new or an existing account. */
@RunWith(RobolectricTestRunner.class)
public class TianYaLoginFragmentTest {

	@Before
	public void setUp() {
		store();
	}

	@After
	public void tearDown() {
		finish();
	}

	/** Login page → the Tianya button → the provider answers the callback with this code. */
	private static void authorize(MainActivity main, String code) {
		// Clicking the username on the head view opens the login page, because no one is signed in
		// yet.
		mineTab(main).headView.findViewById(R.id.rl_person_username).performClick();
		assertTrue(until(() -> shown(main, LoginFragment.class) != null));
		click(shown(main, LoginFragment.class), R.id.login_tianya);
		assertTrue(until(() -> shown(main, TianYaLoginFragment.class) != null));
		WebView web = (WebView) shown(main, TianYaLoginFragment.class).getView().findViewById(R.id.wv_tianya);
		// The web view must first load the provider's authorize page; only then is the callback
		// driven.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://open.tianya.cn/v2/oauth2/authorize.do"));
		// Calling the WebViewClient with the callback URL plays the provider's redirect, and the
		// app takes the code from its query.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://web.example/3rdPartyOauth/tycallback?code=" + code);
	}

	private static void provider(String code, String thirdId) {
		// The thirdId here decides the outcome: a user record holding the same thirdId signs in,
		// and none leads to the binding choice.
		store.add("oauth", Map.of("code", code, "thirdId", thirdId, "thirdType", "1", "userName", "天涯客",
				"headimg", "http://static.example/img/ty.png"));
	}

	@Test
	public void aBoundAccountSignsInDirectly() {
		// This user already carries thirdId ty-1, matching the provider record seeded for code c1.
		store.add("user", Map.of("username", MOBILE, "mobile", MOBILE, "password", PASSWORD, "nick_name", "老王", "userid", 21,
				"thirdId", "ty-1", "user_type", 0, "rank", 0, "role", 0));
		provider("c1", "ty-1");
		MainActivity main = start();
		authorize(main, "c1");
		assertTrue("signed in", until(() -> GlobalData.get().mUserInfoBean != null && shown(main, MineFragment.class) != null));
		assertEquals(MOBILE, GlobalData.get().mUserInfoBean.getUsername());
		assertEquals("老王", ((TextView) shown(main, MineFragment.class).headView.findViewById(R.id.tv_person_username)).getText().toString());
	}

	@Test
	public void anUnboundAccountBindsANewNumber() {
		provider("c2", "ty-2");
		MainActivity main = start();
		authorize(main, "c2");
		assertTrue(until(() -> shown(main, RelevanceShowFragment.class) != null));
		RelevanceShowFragment choose = shown(main, RelevanceShowFragment.class);
		assertEquals("天涯客", ((TextView) choose.getView().findViewById(R.id.tianya_username)).getText().toString());
		click(choose, R.id.btn_newnumber_commit);
		assertTrue(until(() -> shown(main, RelevanceNewNumberFragment.class) != null));
		RelevanceNewNumberFragment bind = shown(main, RelevanceNewNumberFragment.class);
		type(bind, R.id.et_register_phone, "15033334444");
		click(bind, R.id.btn_register_verification_get);
		assertTrue(until(() -> sms("15033334444") != null && "验证短信已成功发送至您的手机，请注意查收。".equals(toast())));
		// Appending a digit makes the SMS code wrong, so the form must reject it with the format
		// toast before the password is checked.
		type(bind, R.id.et_register_verification, sms("15033334444") + "1");
		type(bind, R.id.et_register_pwd, "tianya1");
		type(bind, R.id.et_register_reinput_pwd, "tianya1");
		click(bind, R.id.btn_register_commit);
		assertEquals("请输入正确格式的手机验证码", toast());
		type(bind, R.id.et_register_verification, sms("15033334444"));
		type(bind, R.id.et_register_reinput_pwd, "tianya2");
		click(bind, R.id.btn_register_commit);
		assertEquals("两次输入密码不一致，请重新输入", toast());
		type(bind, R.id.et_register_reinput_pwd, "tianya1");
		click(bind, R.id.btn_register_commit);

		assertTrue("signed in", until(() -> GlobalData.get().mUserInfoBean != null));
		// The new number's record now carries the provider's thirdId, so a later Tianya login
		// would sign in directly.
		assertEquals("ty-2", record("user", "mobile", "15033334444").get("thirdId").getAsString());
		assertEquals("15033334444", GlobalData.get().mUserInfoBean.getMobile());
		assertEquals("15033334444", main.getSharedPreferences("yubeipref", 0).getString("yubei_login_mobile", null));
	}

	@Test
	public void anUnboundAccountBindsAnExistingOne() {
		user(MOBILE, PASSWORD, "老王");
		provider("c3", "ty-3");
		MainActivity main = start();
		authorize(main, "c3");
		assertTrue(until(() -> shown(main, RelevanceShowFragment.class) != null));
		click(shown(main, RelevanceShowFragment.class), R.id.btn_oldnumber_commit);
		assertTrue(until(() -> shown(main, RelevanceOldNumberFragment.class) != null));
		RelevanceOldNumberFragment old = shown(main, RelevanceOldNumberFragment.class);
		type(old, R.id.et_login_mobile, MOBILE);
		type(old, R.id.et_login_pwd, "not-it");
		click(old, R.id.btn_login_commit);
		assertTrue(until(() -> "用户名或密码错误".equals(toast())));
		// A wrong password must leave the user signed out.
		assertNull(GlobalData.get().mUserInfoBean);
		type(old, R.id.et_login_pwd, PASSWORD);
		click(old, R.id.btn_login_commit);

		assertTrue("signed in", until(() -> GlobalData.get().mUserInfoBean != null && shown(main, MineFragment.class) != null));
		// Binding attaches the thirdId to the existing record, and that record's nickname is kept.
		assertEquals("ty-3", record("user", "mobile", MOBILE).get("thirdId").getAsString());
		assertEquals("老王", GlobalData.get().mUserInfoBean.getNick_name());
	}
}
