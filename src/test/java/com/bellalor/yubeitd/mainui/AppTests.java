package com.bellalor.yubeitd.mainui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.crm.chat.service.ChatService;
import com.bellalor.yubeitd.crm.service.CrmService;
import com.bellalor.yubeitd.ea.service.EaService;
import com.bellalor.yubeitd.market.data.MarketDataManager;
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

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared steps of the launcher / main / home tests: the stand-in, the program's start, waiting, finding. */
public class AppTests {

	private static final List<ActivityController<?>> started = new ArrayList<>();
	/** The records of the kinds a test emptied, put back by finish() (the stand-in serves every test class of the run). */
	private static final Map<String, List<com.google.gson.JsonObject>> saved = new LinkedHashMap<>();

	/** The stand-in with the given kinds emptied, and the app's statics back to a fresh process. */
	public static Store store(String... kinds) {
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		Store store = StubServer.start().content();
		for (String k : kinds) {
			saved.putIfAbsent(k, store.list(k));
			store.clear(k);
		}
		reset();
		delete(new File(Constants.ROOT_PAHT));
		return store;
	}

	/** The app's statics as a fresh process has them (Robolectric keeps them between tests of a run). */
	private static void reset() {
		GlobalData g = GlobalData.get();
		g.mUserInfoBean = null;
		g.userInfo = "";
		g.setLiveInfo(null);
		g.setmLastNewsBean(null);
		g.getmViewpointList().clear();
		g.getmTeamMap().clear();
		BaseFragment.mOwnActivity = null;
		BaseFragment.fragmentManager = null;
		BaseFragment.fragTransc = null;
		BaseFragment.mRootFrag = null;
		BaseFragment.launcherAdver = null;
		BaseFragment.isNeedTranslateLauncherAD = false;
		BaseFragment.isNotificaTionClick = false;
		try {
			java.lang.reflect.Field f = BaseFragment.class.getDeclaredField("blurDlg");
			f.setAccessible(true);
			f.set(null, null);
			f = com.bellalor.yubeitd.Setting.class.getDeclaredField("prefs"); // read once per process
			f.setAccessible(true);
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		MainActivity.floatingShowed = false;
		MainActivity.loginStateChanged = false;
		ScreenManager.get().clearStack();
		MarketDataManager.get().getmAllCodeListModel().clear();
		MarketDataManager.get().getFormatMap().clear();
		MarketDataManager.get().setmTypes(null);
		MarketDataManager.get().setmMarkets(null);
		GlobalData.get().cleanUserInfoCache();
		for (Object service : new Object[] { TranscationService.getInstance(), MarketService.get(), CrmService.get(),
				ChatService.get(), NewsService.get(), EaService.get() })
			if (EventBus.getDefault().isRegistered(service))
				EventBus.getDefault().unregister(service);
	}

	public static Map<String, Object> rec(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	/** The cached sign-in of a user record put into the stand-in (token as a login there handed out). */
	public static void signIn(Store store, long id, String token) {
		saved.putIfAbsent("user", store.list("user"));
		store.clear("user");
		store.add("user", rec("id", id, "userid", id, "username", "1380000000" + id, "mobile", "1380000000" + id,
				"password", "123456", "nick_name", "用户" + id, "access_token", token));
		GlobalData.get().cacheUserInfoToLocal("{\"id\":\"" + id + "\",\"userid\":" + id + ",\"username\":\"1380000000" + id
				+ "\",\"mobile\":\"1380000000" + id + "\",\"nick_name\":\"用户" + id + "\",\"access_token\":\"" + token + "\"}");
		GlobalData.get().getUserInfoFromCache();
	}

	/** A LauncherActivity created as the system starts it (ended by finish()). */
	public static LauncherActivity launcher() {
		ActivityController<LauncherActivity> c = Robolectric.buildActivity(LauncherActivity.class).setup();
		started.add(c);
		return c.get();
	}

	/** Runs LauncherActivity (storage permission granted) and returns it once it has started MainActivity. */
	public static LauncherActivity launch() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
			; // intents an earlier screen started
		LauncherActivity launcher = launcher();
		for (int i = 0; i < 100 && shadowOf(launcher).peekNextStartedActivity() == null; i++)
			idle(100);
		return launcher;
	}

	/** LauncherActivity handing over to MainActivity, with the stand-in up; the home page on screen. */
	public static MainActivity start() {
		return main(shadowOf(launch()).getNextStartedActivity());
	}

	/** Another MainActivity (as after a restart of the process: the screens' statics reset, files and records kept). */
	public static MainActivity main(Intent intent) {
		destroy();
		for (Object service : new Object[] { TranscationService.getInstance(), MarketService.get(), CrmService.get(),
				ChatService.get(), NewsService.get(), EaService.get() })
			if (EventBus.getDefault().isRegistered(service))
				EventBus.getDefault().unregister(service);
		BaseFragment.mOwnActivity = null;
		BaseFragment.fragmentManager = null;
		BaseFragment.fragTransc = null;
		BaseFragment.mRootFrag = null;
		ScreenManager.get().clearStack();
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
		started.add(c);
		idle(1000);
		return c.get();
	}

	/** Performs a click on the first visible view under root whose text is text (a dialog's button). */
	public static void clickText(View root, String text) {
		if (root.getVisibility() != View.VISIBLE)
			return;
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			root.performClick();
			return;
		}
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				clickText(((ViewGroup) root).getChildAt(i), text);
	}

	/** Ends the activities started, so their services leave the event bus before the next test. */
	public static void finish() {
		destroy();
		Store store = StubServer.start().content();
		for (Map.Entry<String, List<com.google.gson.JsonObject>> e : saved.entrySet()) {
			store.clear(e.getKey());
			for (com.google.gson.JsonObject r : e.getValue())
				store.add(e.getKey(), r);
		}
		saved.clear();
		reset();
		delete(new File(Constants.ROOT_PAHT)); // the path is fixed at the first test of the run; later tests find it again
	}

	/** Destroys the activities started so far (one process has one MainActivity: its screens share app statics). */
	private static void destroy() {
		for (ActivityController<?> c : started) {
			for (Runnable step : new Runnable[] { c::pause, c::stop, c::destroy })
				try {
					step.run();
				} catch (RuntimeException e) {
					// already past that state
				}
		}
		started.clear();
	}

	public static void idle(long millis) {
		for (long t = 0; t < millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Idles the main looper until the condition holds (at most 15 s of real time); returns whether it did. */
	public static boolean until(BooleanSupplier condition) {
		return until(condition, 15000);
	}

	/** Idles the main looper until the condition holds (at most the given real time); returns whether it did. */
	public static boolean until(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			try {
				if (condition.getAsBoolean())
					return true;
			} catch (RuntimeException e) {
				// not there yet
			}
			idle(100);
		}
		return condition.getAsBoolean();
	}

	/** The last added fragment of a class among the activity's fragments. */
	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T find(MainActivity main, Class<T> type) {
		T found = null;
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				found = (T) f;
		return found;
	}

	/** The fragment last added over the tab content (the page a link opened). */
	public static Fragment top(MainActivity main) {
		List<Fragment> all = main.getSupportFragmentManager().getFragments();
		return all.isEmpty() ? null : all.get(all.size() - 1);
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

	static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				delete(c);
		f.delete();
	}
}
