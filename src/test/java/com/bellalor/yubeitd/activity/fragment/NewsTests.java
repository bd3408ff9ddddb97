package com.bellalor.yubeitd.activity.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.account.bean.UserInfoBean;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.crm.chat.service.ChatService;
import com.bellalor.yubeitd.crm.service.CrmService;
import com.bellalor.yubeitd.ea.service.EaService;
import com.bellalor.yubeitd.mainui.AppTests;
import com.bellalor.yubeitd.mainui.LauncherActivity;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.news.data.NewsData;
import com.bellalor.yubeitd.news.service.NewsService;
import com.bellalor.yubeitd.newtranscationtd.service.MarketService;
import com.bellalor.yubeitd.newtranscationtd.service.TranscationService;
import com.bellalor.yubeitd.stubserver.Store;
import com.bellalor.yubeitd.stubserver.StubServer;
import com.bellalor.yubeitd.util.ScreenManager;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared steps of the news / live tests: the stand-in's records, the program's start, waiting, finding views. */
public class NewsTests {

	private static ActivityController<MainActivity> main;

	/** The stand-in with the given kinds emptied; clears the page cache and the in-memory state the screens keep. */
	public static Store store(String... kinds) {
		Store store = StubServer.start().content();
		for (String k : kinds)
			store.clear(k);
		delete(new File(Constants.ROOT_PAHT));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the page cache lives on the SD card
		NewsData.get().getmImportantNewsList().clear();
		NewsData.get().getmGoldCommentList().clear();
		NewsData.get().getmResearchReportList().clear();
		NewsData.get().getmSpecialSubjectList().clear();
		NewsData.InfoPagePosition = 0;
		GlobalData.get().mUserInfoBean = null;
		GlobalData.get().userInfo = "";
		GlobalData.get().setLiveInfo(null);
		return store;
	}

	public static Map<String, Object> rec(Object... kv) {
		Map<String, Object> m = new java.util.LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	/** A signed-in user (no user record on the stand-in, so its token is not checked). */
	public static UserInfoBean signIn() {
		UserInfoBean user = new UserInfoBean();
		user.setUserid(77);
		user.setId("77");
		user.setAccess_token("token77");
		user.setUsername("13900000077");
		GlobalData.get().mUserInfoBean = user;
		GlobalData.get().userInfo = "{\"userid\":77,\"access_token\":\"token77\"}";
		return user;
	}

	/** LauncherActivity handing over to MainActivity, with the stand-in up; the home page on screen. */
	public static MainActivity start() {
		ScreenManager.get().clearStack();
		leaveEventBus();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			idle(100);
			next = shadowOf(launcher).getNextStartedActivity();
		}
		main = Robolectric.buildActivity(MainActivity.class, next);
		// set once by the first screen of a JVM (a test's old activity keeps drawing with it): point them at this one
		BaseFragment.mOwnActivity = main.get();
		BaseFragment.fragmentManager = null;
		BaseFragment.fragTransc = null;
		BaseFragment.mRootFrag = null;
		main.setup();
		idle(1000);
		return main.get();
	}

	/**
	 * Leaves no trace for the next test (of any class): the activity's window is taken down (its onStop trips over
	 * app code under Robolectric), the app's once-set statics are cleared and its services leave the event bus.
	 */
	public static void finish() {
		if (main != null) {
			MainActivity old = main.get();
			try {
				old.getWindowManager().removeViewImmediate(old.getWindow().getDecorView());
			} catch (RuntimeException e) {
				// not attached
			}
			main = null;
		}
		BaseFragment.mOwnActivity = null;
		BaseFragment.fragmentManager = null;
		BaseFragment.fragTransc = null;
		BaseFragment.mRootFrag = null;
		ScreenManager.get().clearStack();
		leaveEventBus();
		// the app's files on the SD card (page cache, code list) outlive the test, while the card itself does not
		delete(new File(Constants.ROOT_PAHT));
	}

	private static void leaveEventBus() {
		for (Object service : new Object[] { TranscationService.getInstance(), MarketService.get(), CrmService.get(),
				ChatService.get(), NewsService.get(), EaService.get() })
			if (EventBus.getDefault().isRegistered(service))
				EventBus.getDefault().unregister(service);
	}

	public static void idle(long millis) {
		AppTests.idle(millis);
	}

	/** Idles the main looper until the condition holds (at most 30 s of real time); returns whether it did. */
	public static boolean until(BooleanSupplier condition) {
		return AppTests.until(condition, 30000);
	}

	/** Waits for the condition; fails with what is on screen when it does not come. */
	public static void expect(MainActivity main, BooleanSupplier condition) {
		if (!until(condition))
			throw new AssertionError("not reached; on screen: " + texts(main.getWindow().getDecorView()));
	}

	public static void click(MainActivity main, int id) {
		main.findViewById(id).performClick();
		idle(300);
	}

	/** The last added fragment of a class among the activity's fragments and their children. */
	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T find(MainActivity main, Class<T> type) {
		List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
		T found = null;
		for (int i = 0; i < all.size(); i++) {
			Fragment f = all.get(i);
			if (type.isInstance(f))
				found = (T) f;
			if (f != null && f.isAdded())
				all.addAll(f.getChildFragmentManager().getFragments());
		}
		return found;
	}

	public static String lastUrl(WebView web) {
		return shadowOf(web).getLastLoadedUrl();
	}

	/** Texts of the rows a list's adapter makes (headers and footers left out). */
	public static List<String> rows(ListView list) {
		List<String> out = new ArrayList<>();
		android.widget.ListAdapter a = list.getAdapter();
		int headers = list.getHeaderViewsCount(), footers = list.getFooterViewsCount();
		for (int i = headers; a != null && i < a.getCount() - footers; i++)
			out.add(String.join("|", texts(a.getView(i, null, list))));
		return out;
	}

	/** Whether a row (texts joined by |) holds exactly this text. */
	public static boolean has(String row, String text) {
		return java.util.Arrays.asList(row.split("\\|")).contains(text);
	}

	/** Texts of the visible TextViews under a view, in tree order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		collect(view, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(String.valueOf(((TextView) v).getText()));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				delete(c);
		f.delete();
	}
}
