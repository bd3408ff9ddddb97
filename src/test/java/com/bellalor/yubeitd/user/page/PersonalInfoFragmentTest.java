/*
 * Checks each profile row by editing it, saving it, and reading the result back from both the
 * stored user record and the row's text. Rows are addressed by position: 2 nickname, 3 gender, 4
 * city, 5 phone, 6 email, 8 remark (on another user's profile), 9 investing years and 10 investing
 * fields. The assertions on row labels guard the indexes that could move. Each editor saves
 * through the title bar's right button. Afterwards the tests wait until the profile is showing
 * again before reading it.
 */
package com.bellalor.yubeitd.user.page;

import static com.bellalor.yubeitd.user.page.AccountStand.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.ChangeUserMarkFragment;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile (from the personal centre's head view): view, and each field edited and read back from the user centre. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoFragmentTest {

	@Before
	public void setUp() {
		store();
	}

	@After
	public void tearDown() {
		finish();
	}

	/**
	 * Reads the right-hand value text of a profile row, which is where saved fields are displayed.
	 */
	private static String value(PersonalInfoFragment info, int row) {
		return ((TextView) profileRow(info, row).findViewById(R.id.tv_person_item2)).getText().toString();
	}

	private static void open(PersonalInfoFragment info, int row) {
		// The 300 ms idle gives the editor page or choice dialog time to appear before shown() or
		// clickInDialog looks for it.
		profileRow(info, row).findViewById(R.id.rl_person_item2).performClick();
		idle(300);
	}

	private static void save(BaseFragment f) {
		// layout_right is the title bar's save button, shared by every editor page used here.
		f.getView().findViewById(R.id.layout_right).performClick();
		idle(200);
	}

	private static JsonObject me() {
		// The user is looked up by mobile, which the phone test changes; that test therefore reads
		// its record by username instead.
		return record("user", "mobile", MOBILE);
	}

	@Test
	public void theNewNicknameReadsBackOnTheProfileAndTheHead() {
		signedIn();
		MainActivity main = start();
		PersonalInfoFragment info = profile(main);
		assertEquals("老王", value(info, 2));
		// The bound number appears masked, keeping the first three and last four digits.
		assertEquals("139****5678", value(info, 5));
		// Email starts unset, so its row shows the placeholder text.
		assertEquals("未设置", value(info, 6));
		open(info, 2);
		PersonNameFragment name = shown(main, PersonNameFragment.class);
		type(name, R.id.et_person_name, "小王");
		save(name);

		// A save counts as done only when both the stored nick_name has changed and the profile is
		// back.
		assertTrue(until(() -> "小王".equals(me().get("nick_name").getAsString()) && shown(main, PersonalInfoFragment.class) != null));
		assertEquals("小王", value(info, 2));
		info.getView().findViewById(R.id.layout_left).performClick();
		assertTrue(until(() -> shown(main, MineFragment.class) != null));
		assertEquals("小王", ((TextView) shown(main, MineFragment.class).headView.findViewById(R.id.tv_person_username)).getText().toString());
		// The new name must also reach the user info JSON kept in SharedPreferences, not only the
		// stored record and the screen.
		assertTrue(main.getSharedPreferences(Constants.PREFS_NAME, 0).getString(Constants.PREFS_USERINFOJSON, "").contains("小王"));
	}

	@Test
	public void theEmailIsCheckedAndSaved() {
		signedIn();
		MainActivity main = start();
		PersonalInfoFragment info = profile(main);
		open(info, 6);
		PersonEmailFragment email = shown(main, PersonEmailFragment.class);
		type(email, R.id.et_person_email, "wang-at-example");
		save(email);
		// A malformed address is turned down with this toast.
		assertEquals("邮箱格式不正确", toast());
		assertTrue(until(() -> shown(main, PersonalInfoFragment.class) != null));
		open(info, 6);
		PersonEmailFragment again = shown(main, PersonEmailFragment.class);
		type(again, R.id.et_person_email, "wang@example.cn");
		save(again);
		assertTrue(until(() -> me().has("email") && shown(main, PersonalInfoFragment.class) != null));
		assertEquals("wang@example.cn", me().get("email").getAsString());
		assertEquals("wang@example.cn", value(info, 6));
	}

	@Test
	public void genderAndCityAreChosenAndSaved() {
		signedIn();
		MainActivity main = start();
		PersonalInfoFragment info = profile(main);
		open(info, 3);
		clickInDialog("女");
		assertTrue(until(() -> me().has("gender")));
		// Picking the second choice, 女, is stored as gender "2".
		assertEquals("2", me().get("gender").getAsString());
		open(info, 4);
		// The city dialog is confirmed on its default choice, so the test compares the row with
		// whatever city was saved rather than with a fixed value.
		clickInDialog("确定");
		assertTrue(until(() -> me().has("city")));
		assertEquals(me().get("city").getAsString(), value(info, 4));
	}

	@Test
	public void theBoundPhoneChangesWithTheCodeSentToIt() {
		signedIn();
		MainActivity main = start();
		PersonalInfoFragment info = profile(main);
		open(info, 5);
		PersonTelephoneFragment phone = shown(main, PersonTelephoneFragment.class);
		assertEquals("139****5678", ((TextView) phone.getView().findViewById(R.id.telephone_encryption)).getText().toString());
		type(phone, R.id.telephoneNumber, MOBILE);
		click(phone, R.id.btn_verification);
		// The code is sent to the currently bound number, and the test types back what the store
		// recorded for it.
		assertTrue(until(() -> sms(MOBILE) != null));
		type(phone, R.id.et_verification, sms(MOBILE));
		type(phone, R.id.et_new_phone, "13700001111");
		type(phone, R.id.et_comfirm_new, "13700001111");
		click(phone, R.id.btn_telephone_save);
		assertTrue(until(() -> "修改成功".equals(toast())));
		// The record is found by username because its mobile field has just changed.
		assertEquals("13700001111", record("user", "username", MOBILE).get("mobile").getAsString());
	}

	@Test
	public void investingYearsArePickedAndSaved() {
		signedIn();
		MainActivity main = start();
		PersonalInfoFragment info = profile(main);
		// The label check pins row 9 as investing years before the test relies on that index.
		assertEquals("投资年限", ((TextView) profileRow(info, 9).findViewById(R.id.tv_person_item1)).getText().toString());
		open(info, 9);
		PersonInvestAgeFragment age = shown(main, PersonInvestAgeFragment.class);
		save(age);
		// Saving before any choice is refused with this toast.
		assertEquals("您还没有选择投资年限呢？", toast());
		ListView list = (ListView) age.getView().findViewById(R.id.lv_invest_base);
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		save(age);
		assertTrue(until(() -> me().has("time_horizon") && shown(main, PersonalInfoFragment.class) != null));
		// Worked example: the item at position 1 is stored as "2" and displayed as 1-3年, so
		// positions are saved one-based.
		assertEquals("2", me().get("time_horizon").getAsString());
		assertEquals("1-3年", value(info, 9));
	}

	@Test
	public void investingFieldsArePickedAndSaved() {
		signedIn();
		MainActivity main = start();
		PersonalInfoFragment info = profile(main);
		open(info, 10);
		PersonInvestZoneFragment zone = shown(main, PersonInvestZoneFragment.class);
		ListView list = (ListView) zone.getView().findViewById(R.id.lv_invest_base);
		for (int i : new int[] { 0, 2 })
			list.getAdapter().getView(i, null, list).findViewById(R.id.cb_category_item).performClick();
		save(zone);
		assertTrue(until(() -> me().has("interested_in") && shown(main, PersonalInfoFragment.class) != null));
		assertEquals("股票,基金", me().get("interested_in").getAsString());
		assertEquals("股票,基金", value(info, 10));
	}

	@Test
	public void aRemarkIsSetOnAClientsProfile() {
		signedIn();
		JsonObject client = user("13655556666", "pw123456", "客户甲");
		MainActivity main = start();
		mineTab(main);
		// the CRM client list opens a client's profile so (MyUsersListFragment)
		PersonalInfoFragment other = new PersonalInfoFragment();
		other.setIsMe("no");
		other.setUser_id(client.get("id").getAsString());
		main.getSupportFragmentManager().beginTransaction().add(R.id.realtabcontent, other).commitAllowingStateLoss();
		// A count above 8 means row 8, the remark row, exists before it is read.
		assertTrue(until(() -> ((ListView) other.getView().findViewById(R.id.person_lv)).getAdapter().getCount() > 8));
		assertEquals("客户甲", value(other, 2));
		assertEquals("备注", ((TextView) profileRow(other, 8).findViewById(R.id.tv_person_item1)).getText().toString());
		open(other, 8);
		ChangeUserMarkFragment mark = shown(main, ChangeUserMarkFragment.class);
		type(mark, R.id.et_change_mark, "大客户");
		save(mark);
		// The remark is stored on the client's record, not on the signed-in user's.
		assertTrue(until(() -> record("user", "mobile", "13655556666").has("mark")));
		assertEquals("大客户", record("user", "mobile", "13655556666").get("mark").getAsString());
		assertTrue(until(() -> "大客户".equals(value(other, 8))));
	}

	@Test
	public void theUserCentreLinkOpensTheProfile() {
		signedIn();
		MainActivity main = start();
		// The app's own user-centre link, handed to clickAdverToPage, must open the signed-in
		// user's profile.
		BaseFragment.clickAdverToPage(mineTab(main), "jyjapp://gojyjusercenter");
		assertTrue(until(() -> shown(main, PersonalInfoFragment.class) != null));
		assertEquals(GlobalData.get().mUserInfoBean.getId(), record("user", "mobile", MOBILE).get("id").getAsString());
		assertTrue(until(() -> "老王".equals(value(shown(main, PersonalInfoFragment.class), 2))));
	}
}
