package com.bellalor.yubeitd.user.page;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.crm.chat.service.ChatService;
import com.bellalor.yubeitd.crm.service.CrmService;
import com.bellalor.yubeitd.ea.service.EaService;
import com.bellalor.yubeitd.mainui.AppTests;
import com.bellalor.yubeitd.mainui.LauncherActivity;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.news.service.NewsService;
import com.bellalor.yubeitd.newtranscationtd.service.MarketService;
import com.bellalor.yubeitd.newtranscationtd.service.TranscationService;
import com.bellalor.yubeitd.stubserver.Store;
import com.bellalor.yubeitd.stubserver.StubServer;
import com.bellalor.yubeitd.util.ScreenManager;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Shared steps of the account, personal centre and settings tests: the sign-in stand-in, the program's start, the views. */
public class AccountStand {

	public static final String MOBILE = "13912345678", PASSWORD = "secret123";
	static final String[] KINDS = { "user", "captcha", "sms", "oauth", "message", "collect", "pushswitch", "version", "upload" };

	public static Store store;
	private static ActivityController<MainActivity> main;

	/** The stand-in with this area's kinds emptied, and the app's process-wide state as a fresh start has it. */
	public static Store store() {
		store = StubServer.start().content();
		for (String k : KINDS)
			store.clear(k);
		GlobalData.get().mUserInfoBean = null;
		GlobalData.get().userInfo = "";
		GlobalData.get().setFontSize = "";
		GlobalData.get().setModeStyle = "3";
		GlobalData.get().mWebTextZoom = GlobalData.get().mWebTextZoomMid;
		BaseFragment.mOwnActivity = null;
		BaseFragment.mRootFrag = null;
		BaseFragment.fragmentManager = null;
		BaseFragment.fragTransc = null;
		for (String f : new String[] { "blurDlg", "simpleDilaogView" })
			try {
				java.lang.reflect.Field field = BaseFragment.class.getDeclaredField(f);
				field.setAccessible(true);
				field.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		ScreenManager.get().clearStack();
		// what an earlier test's MainActivity left: its services on the event bus, its code list on the shared SD-card path
		for (Object service : new Object[] { TranscationService.getInstance(), MarketService.get(), CrmService.get(), ChatService.get(),
				NewsService.get(), EaService.get() })
			if (EventBus.getDefault().isRegistered(service))
				EventBus.getDefault().unregister(service);
		new File(Constants.CODE_VERSON_PATH + "/" + Constants.msForeExchgeCodeFileName).delete();
		return store;
	}

	/** A registered user (the stand-in's record). */
	public static JsonObject user(String mobile, String password, String nick) {
		return store.add("user", build(mobile, password, nick));
	}

	private static JsonObject build(String mobile, String password, String nick) {
		JsonObject u = new JsonObject();
		u.addProperty("username", mobile);
		u.addProperty("mobile", mobile);
		u.addProperty("password", password);
		u.addProperty("nick_name", nick);
		u.addProperty("userid", store.list("user").size() + 21);
		u.addProperty("avatar_url", "");
		u.addProperty("user_type", 0);
		u.addProperty("rank", 0);
		u.addProperty("role", 0);
		u.addProperty("invited_user_type", "0");
		u.addProperty("self_invited_code", "654321");
		return u;
	}

	/** The user signed in on an earlier run: the token the stand-in handed out and the user JSON the app cached then. */
	public static JsonObject signedIn() {
		JsonObject u = build(MOBILE, PASSWORD, "老王");
		u.addProperty("access_token", "tok" + u.get("userid").getAsString());
		u = store.add("user", u);
		JsonObject cached = u.deepCopy();
		cached.remove("password");
		cached.addProperty("id", u.get("id").getAsString());
		GlobalData.get().cacheUserInfoToLocal(cached.toString());
		return u;
	}

	/** The program's start: LauncherActivity handing over to MainActivity (a cached user is read on the way). */
	public static MainActivity start() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			idle(100);
			next = shadowOf(launcher).getNextStartedActivity();
		}
		main = Robolectric.buildActivity(MainActivity.class, next).setup();
		idle(1000);
		return main.get();
	}

	/** Ends the started MainActivity, so its services and screens leave the event bus before the next test. */
	public static void finish() {
		if (main != null) {
			// onStop is left out: BaseActivity.isAppInForeground reads a running task, which Robolectric has none of
			try {
				main.pause();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			try {
				main.destroy();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			main = null;
		}
	}

	/** Tab 4 (我的), as a tap on it. */
	public static MineFragment mineTab(MainActivity activity) {
		((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(4);
		assertTrue("mine tab", until(() -> shown(activity, MineFragment.class) != null));
		return shown(activity, MineFragment.class);
	}

	/** The menu row of the personal centre at adapter position (the head view is the list's header). */
	public static View row(PersonalFragment mine, int position) {
		ListView list = (ListView) mine.getView().findViewById(R.id.lv_personal);
		return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
	}

	/** From the personal centre through the head view to the profile (signed in). */
	public static PersonalInfoFragment profile(MainActivity activity) {
		MineFragment mine = mineTab(activity);
		mine.headView.findViewById(R.id.rl_person_username).performClick();
		assertTrue("profile", until(() -> shown(activity, PersonalInfoFragment.class) != null
				&& ((ListView) shown(activity, PersonalInfoFragment.class).getView().findViewById(R.id.person_lv)).getAdapter() != null
				&& ((ListView) shown(activity, PersonalInfoFragment.class).getView().findViewById(R.id.person_lv)).getAdapter().getCount() > 1));
		return shown(activity, PersonalInfoFragment.class);
	}

	/** The profile row at position, as its adapter makes it (the footer holds the logout button). */
	public static View profileRow(PersonalInfoFragment info, int position) {
		ListView list = (ListView) info.getView().findViewById(R.id.person_lv);
		return list.getAdapter().getView(position, null, list);
	}

	public static void type(Fragment f, int id, String text) {
		((EditText) f.getView().findViewById(id)).setText(text);
	}

	public static void click(Fragment f, int id) {
		f.getView().findViewById(id).performClick();
		idle(200);
	}

	/** Taps the view showing exactly this text in the latest dialog. */
	public static void clickInDialog(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull("a dialog", d);
		View v = withText(d.getWindow().getDecorView(), text);
		assertNotNull("'" + text + "' in the dialog", v);
		v.performClick();
		idle(200);
	}

	public static View withText(View root, String text) {
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText()))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = withText(((ViewGroup) root).getChildAt(i), text);
				if (v != null)
					return v;
			}
		return null;
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Replaces the record of the kind that has the same id (the others stay, in their order). */
	public static void put(String kind, JsonObject record) {
		List<JsonObject> all = store.list(kind);
		store.clear(kind);
		for (JsonObject r : all)
			store.add(kind, r.get("id").equals(record.get("id")) ? record : r);
	}

	/** A small real JPEG picture (as a camera or the gallery has it). */
	public static File jpeg(File file) throws IOException {
		file.getParentFile().mkdirs();
		BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 48; y++)
			for (int x = 0; x < 64; x++)
				img.setRGB(x, y, x < 32 ? 0xC08040 : 0x4080C0);
		ImageIO.write(img, "jpg", file);
		return file;
	}

	/** The latest record of a kind whose field has the value (null if none). */
	public static JsonObject record(String kind, String field, String value) {
		JsonObject found = null;
		for (JsonObject r : store.list(kind))
			if (r.has(field) && value.equals(r.get(field).getAsString()))
				found = r;
		return found;
	}

	/** The code of the last SMS the stand-in sent to the mobile. */
	public static String sms(String mobile) {
		JsonObject s = record("sms", "mobile", mobile);
		return s == null ? null : s.get("code").getAsString();
	}

	/** The code the last graphic captcha shows. */
	public static String captcha() {
		List<JsonObject> all = store.list("captcha");
		return all.get(all.size() - 1).get("code").getAsString();
	}

	public static void idle(long millis) {
		AppTests.idle(millis);
	}

	/** Idles the main looper until the condition holds (at most 15 s of real time); returns whether it did. */
	public static boolean until(BooleanSupplier condition) {
		return AppTests.until(condition);
	}

	/** The last added fragment of the class that is on screen (added, with a view, not hidden). */
	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
		List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
		T found = null;
		for (Fragment f : all)
			if (type.isInstance(f) && f.isAdded() && !f.isHidden() && f.getView() != null)
				found = (T) f;
		return found;
	}
}
