/*
 * Registers a new number on the one-page form. The test waits for the image captcha to load,
 * requests an SMS code with that captcha, and types the code back. It then enters the password
 * twice; a mismatch is refused, and a matching pair signs the new user in.
 */
package com.bellalor.yubeitd.user.page;

import static com.bellalor.yubeitd.user.page.AccountStand.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.mainui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older one-page register (PersonalFragment.toRegisterFragment): codes, password twice, then signed in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

	@Before
	public void setUp() {
		store();
	}

	@After
	public void tearDown() {
		finish();
	}

	@Test
	public void registerOnOnePageSignsTheNewUserIn() {
		MainActivity main = start();
		mineTab(main).toRegisterFragment();
		// The captcha is ready once the store holds a captcha record and the loading spinner is
		// gone, so the typed captcha matches what was issued.
		assertTrue(until(() -> shown(main, RegisterFragment.class) != null && !store.list("captcha").isEmpty()
				&& shown(main, RegisterFragment.class).getView().findViewById(R.id.progress_register_graphic_verification)
						.getVisibility() == View.GONE));
		RegisterFragment reg = shown(main, RegisterFragment.class);
		type(reg, R.id.et_register_phone, "18600007777");
		type(reg, R.id.et_register_graphic_verification, captcha());
		click(reg, R.id.btn_register_verification_get);
		assertTrue(until(() -> sms("18600007777") != null && "验证短信已成功发送至您的手机，请注意查收。".equals(toast())));
		type(reg, R.id.et_register_verification, sms("18600007777"));
		type(reg, R.id.et_register_pwd, "onepage1");
		type(reg, R.id.et_register_reinput_pwd, "onepage2");
		click(reg, R.id.btn_register_commit);
		// A mismatched second password is refused with this toast, and the form stays in place for
		// the retry.
		assertEquals("两次输入密码不一致，请重新输入", toast());
		type(reg, R.id.et_register_reinput_pwd, "onepage1");
		click(reg, R.id.btn_register_commit);

		assertTrue("signed in", until(() -> GlobalData.get().mUserInfoBean != null && shown(main, MineFragment.class) != null));
		assertEquals("18600007777", GlobalData.get().mUserInfoBean.getMobile());
		assertEquals("onepage1", record("user", "mobile", "18600007777").get("password").getAsString());
		// After signing in, the password must be the same in three places: the stored record, the
		// user held in GlobalData, and the yubeipref preferences.
		assertEquals("onepage1", main.getSharedPreferences("yubeipref", 0).getString("yubei_login_password", null));
	}
}
