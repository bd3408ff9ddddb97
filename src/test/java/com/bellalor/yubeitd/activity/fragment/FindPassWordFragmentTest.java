/*
 * Exercises the password-reset form reached from the login page and the change-password form
 * reached from the profile. It checks both the toast each rule produces and what the user record
 * in the store ends up holding. setUp prepares the store through AccountStand.store before every
 * test, and tearDown calls finish after it. The static AccountStand helpers drive the UI and read
 * records back. openFind and fill wrap the navigation and the four-field submit that the tests
 * repeat.
 */
package com.bellalor.yubeitd.activity.fragment;

import static com.bellalor.yubeitd.user.page.AccountStand.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.user.page.LoginFragment;
import com.bellalor.yubeitd.user.page.PersonalInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Find password (from the login page) and change password (from the profile), with their form rules. */
@RunWith(RobolectricTestRunner.class)
public class FindPassWordFragmentTest {

	@Before
	public void setUp() {
		store();
	}

	@After
	public void tearDown() {
		finish();
	}

	/** 我的 → 登录/注册 → 忘记密码, its picture code loaded. */
	private static FindPassWordFragment openFind(MainActivity main) {
		// Opens the login page from the mine tab's username row, then its find-password link. The
		// wait ends only once a captcha record exists and the picture-code spinner is gone, so
		// captcha() has a code to type.
		mineTab(main).headView.findViewById(R.id.rl_person_username).performClick();
		assertTrue(until(() -> shown(main, LoginFragment.class) != null));
		click(shown(main, LoginFragment.class), R.id.tv_find_pwd);
		assertTrue(until(() -> shown(main, FindPassWordFragment.class) != null && !store.list("captcha").isEmpty()
				&& shown(main, FindPassWordFragment.class).getView().findViewById(R.id.progress_find_pwd_graphic_verification)
						.getVisibility() == View.GONE));
		return shown(main, FindPassWordFragment.class);
	}

	private static void fill(FindPassWordFragment find, String code, String pwd, String again) {
		// Fills only the SMS code and the two password fields before submitting; the phone and
		// picture-code fields keep whatever the test typed earlier.
		type(find, R.id.et_find_pwd_verification, code);
		type(find, R.id.et_find_pwd_pwd, pwd);
		type(find, R.id.et_find_pwd_reinput_pwd, again);
		click(find, R.id.btn_find_pwd_commit);
	}

	@Test
	public void aNewPasswordIsSetWithTheSmsCode() {
		user(MOBILE, PASSWORD, "老王");
		MainActivity main = start();
		FindPassWordFragment find = openFind(main);
		type(find, R.id.et_find_pwd_phone, MOBILE);
		type(find, R.id.et_find_pwd_graphic_verification, captcha());
		click(find, R.id.btn_find_pwd_verification_get);
		// A registered mobile with the right picture code is expected to produce an sms record for
		// that mobile.
		assertTrue(until(() -> sms(MOBILE) != null));
		// The request must carry verify_type "3", as read back from the stored sms record.
		assertEquals("3", record("sms", "mobile", MOBILE).get("verify_type").getAsString());
		fill(find, sms(MOBILE), "brandnew1", "brandnew1");
		// A successful reset toasts 修改成功 and returns to the login page, after which the stored
		// password equals the new one.
		assertTrue(until(() -> "修改成功".equals(toast()) && shown(main, LoginFragment.class) != null));
		assertEquals("brandnew1", record("user", "mobile", MOBILE).get("password").getAsString());
	}

	@Test
	public void theFormAndTheUserCentreRefuseBadInput() {
		user(MOBILE, PASSWORD, "老王");
		MainActivity main = start();
		FindPassWordFragment find = openFind(main);
		type(find, R.id.et_find_pwd_phone, "15899990000");
		type(find, R.id.et_find_pwd_graphic_verification, captcha());
		click(find, R.id.btn_find_pwd_verification_get);
		// An unregistered number gets 该手机号未注册, and no sms record is created for it.
		assertTrue(until(() -> "该手机号未注册".equals(toast())));
		assertNull(sms("15899990000"));

		type(find, R.id.et_find_pwd_phone, MOBILE);
		// Each fill fixes the previous fault and breaks the next rule: an empty code, a non-digit
		// code, an empty password, a password of 5 characters ("short") against the minimum of 6,
		// and repeats that differ. The toasts are read right after the click, with no wait, so
		// these checks happen in the form itself.
		fill(find, "", "brandnew1", "brandnew1");
		assertEquals("请输入手机验证码", toast());
		fill(find, "12a4", "brandnew1", "brandnew1");
		assertEquals("请输入正确格式的手机验证码", toast());
		fill(find, "1234", "", "");
		assertEquals("请输入密码", toast());
		fill(find, "1234", "short", "short");
		assertEquals("密码长度必须大于等于6", toast());
		fill(find, "1234", "brandnew1", "brandnew2");
		assertEquals("两次输入密码不一致，请重新输入", toast());
		fill(find, "1234", "brandnew1", "brandnew1");
		// A well-formed but wrong code reaches the server, which answers 短信验证码错误, and the stored
		// password is left as it was.
		assertTrue(until(() -> "短信验证码错误".equals(toast())));
		assertEquals(PASSWORD, record("user", "mobile", MOBILE).get("password").getAsString());
	}

	@Test
	public void theLoginPasswordIsChangedFromTheProfile() {
		// signedIn prepares a signed-in account so that the profile can be opened; the
		// change-password entry sits in profile row 7.
		signedIn();
		MainActivity main = start();
		PersonalInfoFragment info = profile(main);
		profileRow(info, 7).findViewById(R.id.rl_person_item2).performClick();
		assertTrue(until(() -> shown(main, JYJModifyPwd.class) != null));
		JYJModifyPwd modify = shown(main, JYJModifyPwd.class);
		type(modify, R.id.jyj_edt_old_pwd, PASSWORD);
		type(modify, R.id.jyj_edt_new_pwd, "12345");
		type(modify, R.id.jyj_edt_confirm_new_pwd, "12345");
		click(modify, R.id.jyj_btn_confirm_modify_pwd);
		// The 5-character new password 12345 is refused as 新密码不合法 at once, with no toast about the
		// old password.
		assertEquals("新密码不合法", toast());
		type(modify, R.id.jyj_edt_new_pwd, "changed99");
		type(modify, R.id.jyj_edt_confirm_new_pwd, "changed98");
		click(modify, R.id.jyj_btn_confirm_modify_pwd);
		assertEquals("两次输入的密码不相等，请重新输入", toast());

		// With the confirmation now matching but the old password wrong, the local checks pass and
		// the server answers 原密码错误.
		type(modify, R.id.jyj_edt_old_pwd, "not-mine");
		type(modify, R.id.jyj_edt_confirm_new_pwd, "changed99");
		click(modify, R.id.jyj_btn_confirm_modify_pwd);
		assertTrue(until(() -> "原密码错误".equals(toast())));
		type(modify, R.id.jyj_edt_old_pwd, PASSWORD);
		click(modify, R.id.jyj_btn_confirm_modify_pwd);
		// On success the new password is written both to the user record and to the login_admin
		// preferences, whose admin entry keeps the mobile.
		assertTrue(until(() -> "修改密码成功!".equals(toast()) && shown(main, PersonalInfoFragment.class) != null));
		assertEquals("changed99", record("user", "mobile", MOBILE).get("password").getAsString());
		assertEquals("changed99", main.getSharedPreferences("login_admin", 0).getString("pwd", null));
		assertEquals(MOBILE, main.getSharedPreferences("login_admin", 0).getString("admin", null));
	}
}
