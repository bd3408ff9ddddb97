/*
 * Runs registration end to end through MainActivity with the helpers from AccountStand. Each test
 * starts from store() and ends with finish(). captcha() and sms() give the codes the test has to
 * type, so the form is filled without reading the picture. Covers the full sign-up, the register
 * link, the first step's checks in the order the form applies them, and the second step's password
 * rules and code refusal.
 */
package com.bellalor.yubeitd.account.page;

import static com.bellalor.yubeitd.user.page.AccountStand.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.user.page.LoginFragment;
import com.bellalor.yubeitd.user.page.MineFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two-step register (picture code, SMS code, password) and its form rules. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFirstStepFragTest {

	/**
	 * Eleven digits and never registered by these tests; the checks test drops its last digit to
	 * reach the format toast.
	 */
	static final String NEW_MOBILE = "15011112222";

	@Before
	public void setUp() {
		store();
	}

	@After
	public void tearDown() {
		finish();
	}

	/** The personal centre's login page → 注册 (the first step, its picture code loaded). */
	private static RegisterFirstStepFrag openRegister(MainActivity main) {
		mineTab(main).headView.findViewById(R.id.rl_person_username).performClick();
		assertTrue(until(() -> shown(main, LoginFragment.class) != null));
		click(shown(main, LoginFragment.class), R.id.tv_login_register);
		// Waits for a captcha request to be on record and the picture's progress view to be gone,
		// so captcha() has a value when the test types it.
		assertTrue("register page with its picture code", until(() -> shown(main, RegisterFirstStepFrag.class) != null
				&& !store.list("captcha").isEmpty() && shown(main, RegisterFirstStepFrag.class).getView()
						.findViewById(R.id.register_graphic_verification_progress).getVisibility() == View.GONE));
		return shown(main, RegisterFirstStepFrag.class);
	}

	@Test
	public void registerInTwoStepsSignsTheNewUserIn() {
		MainActivity main = start();
		RegisterFirstStepFrag first = openRegister(main);
		type(first, R.id.register_editText_phone, NEW_MOBILE);
		type(first, R.id.register_editText_graphic_verification, captcha());
		click(first, R.id.register_sms_verification);
		assertTrue("SMS sent", until(() -> sms(NEW_MOBILE) != null));
		idle(300);
		assertEquals("验证短信已成功发送至您的手机，请注意查收。", toast());
		type(first, R.id.register_editText_sms_verification, sms(NEW_MOBILE));
		click(first, R.id.register_next_step);

		assertTrue(until(() -> shown(main, RegisterSecondStepFrag.class) != null));
		RegisterSecondStepFrag second = shown(main, RegisterSecondStepFrag.class);
		type(second, R.id.register_editText_login_password, "newpass1");
		type(second, R.id.register_editText_invite_code, "888888");
		click(second, R.id.register_finish);

		assertTrue("signed in, back on the personal centre", until(() -> GlobalData.get().mUserInfoBean != null
				&& shown(main, RegisterSecondStepFrag.class) == null && shown(main, MineFragment.class) != null));
		// The stored user carries the password and invite code exactly as typed, and its access
		// token is the one GlobalData now holds.
		JsonObject u = record("user", "mobile", NEW_MOBILE);
		assertEquals("newpass1", u.get("password").getAsString());
		assertEquals("888888", u.get("invite_code").getAsString());
		assertEquals(NEW_MOBILE, GlobalData.get().mUserInfoBean.getMobile());
		assertEquals(u.get("access_token").getAsString(), GlobalData.get().mUserInfoBean.getAccess_token());
	}

	@Test
	public void theRegisterLinkOpensTheFirstStep() {
		MainActivity main = start();
		// The register link, given to clickAdverToPage from the mine tab, reaches the same first
		// step without passing the login page.
		BaseFragment.clickAdverToPage(mineTab(main), "jyjapp://gojyjregister");
		assertTrue(until(() -> shown(main, RegisterFirstStepFrag.class) != null && shown(main, RegisterFirstStepFrag.class).getView()
				.findViewById(R.id.register_graphic_verification_progress).getVisibility() == View.GONE));
	}

	@Test
	public void theFirstStepChecksMobileAndCodes() {
		// MOBILE is registered beforehand so the duplicate-number check can answer.
		user(MOBILE, PASSWORD, "老王");
		MainActivity main = start();
		RegisterFirstStepFrag first = openRegister(main);
		// The first three refusals are asserted at once, without until, because the form raises
		// them without waiting on a request; the picture-code and duplicate checks below come back
		// later and are polled.
		click(first, R.id.register_sms_verification);
		assertEquals("手机号码不能为空", toast());
		// Ten digits, one short of NEW_MOBILE, to reach the format check rather than the empty
		// one.
		type(first, R.id.register_editText_phone, "1501111222");
		click(first, R.id.register_sms_verification);
		assertEquals("请输入合法的手机号码", toast());
		type(first, R.id.register_editText_phone, NEW_MOBILE);
		click(first, R.id.register_sms_verification);
		assertEquals("请输入正确的图形验证码", toast());

		// The leading x makes the code wrong whatever captcha() returns.
		type(first, R.id.register_editText_graphic_verification, "x" + captcha());
		click(first, R.id.register_sms_verification);
		assertTrue(until(() -> "图形验证码错误".equals(toast())));
		type(first, R.id.register_editText_phone, MOBILE);
		type(first, R.id.register_editText_graphic_verification, captcha());
		click(first, R.id.register_sms_verification);
		assertTrue(until(() -> "该手机号已注册".equals(toast())));
		assertNull(sms(MOBILE));

		type(first, R.id.register_editText_phone, NEW_MOBILE);
		click(first, R.id.register_next_step);
		// Next step with the SMS field empty is refused on the spot, and the second step never
		// opens.
		assertEquals("请输入短信验证码", toast());
		assertNull(shown(main, RegisterSecondStepFrag.class));
	}

	@Test
	public void theSecondStepNeedsSixCharactersAndTheSentCode() {
		MainActivity main = start();
		RegisterFirstStepFrag first = openRegister(main);
		type(first, R.id.register_editText_phone, NEW_MOBILE);
		type(first, R.id.register_editText_graphic_verification, captcha());
		click(first, R.id.register_sms_verification);
		assertTrue(until(() -> sms(NEW_MOBILE) != null));
		// Picks a code that cannot equal the one sent.
		String wrong = sms(NEW_MOBILE).equals("0000") ? "1111" : "0000";
		type(first, R.id.register_editText_sms_verification, wrong);
		click(first, R.id.register_next_step);
		// A wrong SMS code still reaches the second step; it is judged only when finish is
		// pressed.
		assertTrue(until(() -> shown(main, RegisterSecondStepFrag.class) != null));
		RegisterSecondStepFrag second = shown(main, RegisterSecondStepFrag.class);

		click(second, R.id.register_finish);
		assertEquals("密码不能为空", toast());
		type(second, R.id.register_editText_login_password, "abc12");
		click(second, R.id.register_finish);
		// Five characters are refused as too short; six pass the form and go on to the server.
		assertEquals("密码位数太短了", toast());
		type(second, R.id.register_editText_login_password, "abc123");
		click(second, R.id.register_finish);
		assertTrue("refused and back to the first step", until(() -> "短信验证码错误".equals(toast())
				&& shown(main, RegisterFirstStepFrag.class) != null));
		// The refusal leaves no user record, nobody signed in and the first step's view still in
		// place.
		assertNull(record("user", "mobile", NEW_MOBILE));
		assertNull(GlobalData.get().mUserInfoBean);
		assertNotNull(first.getView());
	}
}
