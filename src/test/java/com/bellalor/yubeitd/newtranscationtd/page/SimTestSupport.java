package com.bellalor.yubeitd.newtranscationtd.page;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.ea.data.EaDataManagement;
import com.bellalor.yubeitd.ea.service.EaService;
import com.bellalor.yubeitd.mainui.LauncherActivity;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.stubserver.QuoteServer;
import com.bellalor.yubeitd.stubserver.SimulatedApi;
import com.bellalor.yubeitd.stubserver.StubServer;
import com.bellalor.yubeitd.util.ScreenManager;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

/**
 * Shared by the simulated-trade and EA tests: a signed-in user, a simulated exchange with two markets and gold/silver
 * products, quotes for them in the quote stand-in, and MainActivity started as the launcher hands over to it.
 */
public class SimTestSupport {

	public static final String GOLD = "Au(T+D)", SILVER = "Ag(T+D)";

	private static MainActivity main;

	/** Markets MK1 (with stops) and MK2, gold 1000 g/lot and silver 1 kg/lot, gold at 380 yesterday and 381.5 now. */
	public static void exchange() {
		StubServer.start();
		SimulatedApi.exchange().clear().market("MK1", "黄金模拟赛", 1000000, 1).market("MK2", "白银模拟赛", 500000, 0)
				.product(GOLD, "黄金延期", 1000, 0.01, 0.1, 0.0005).product(SILVER, "白银延期", 1, 1, 0.1, 0.0005);
		QuoteServer.quotes().clear().addContract("SGE", "SGE@" + GOLD, "黄金T+D", 100, 2).addContract("SGE", "SGE@" + SILVER, "白银T+D", 100, 0);
		// the real-trade page beside the simulated one needs an exchange list with the bank in it
		if (StubServer.start().content().first("tdexchange", r -> r.has("code") && "spdb".equals(r.get("code").getAsString())) == null) {
			JsonObject bank = new JsonObject();
			bank.addProperty("code", "spdb");
			bank.addProperty("name", "浦发银行");
			bank.addProperty("openAccountUrl", "");
			StubServer.start().content().add("tdexchange", bank);
		}
		tick(GOLD, 380.00, 1);
		tick(SILVER, 5200, 1);
		tick(GOLD, 381.50, 0);
		tick(SILVER, 5210, 0);
	}

	/** A trade of the contract now (daysAgo 0) or daysAgo days before. */
	public static void tick(String product, double price, int daysAgo) {
		LocalDateTime t = LocalDateTime.now().minusDays(daysAgo);
		QuoteServer.quotes().tick("SGE@" + product, price, 10, Long.parseLong(t.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))));
	}

	/** Signs the user in (the cached user the launcher reads) and starts the main screen. */
	public static MainActivity start(String userId) {
		resetApp();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		String user = "{\"id\":\"" + userId + "\",\"userid\":" + userId + ",\"username\":\"1390000" + userId + "\",\"mobile\":\"1390000" + userId + "\","
				+ "\"nick_name\":\"模拟用户\",\"access_token\":\"tok" + userId + "\",\"avatar_url\":\"\"}";
		GlobalData.get().cacheUserInfoToLocal(user);
		// the program's start: the launcher reads the cached user and hands over to the main screen
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			idle(100);
			next = shadowOf(launcher).getNextStartedActivity();
		}
		main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		idle(1500);
		return main;
	}

	/**
	 * Leaves the app to the next test, in this class or another of the same sandbox: a fresh event bus (this test's
	 * services and screens stay subscribed to the old one) and no screen of this test's activity kept.
	 */
	public static void stop() {
		main = null;
		resetApp();
	}

	private static void freshBus() {
		try {
			java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
			bus.setAccessible(true);
			bus.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The app singletons that outlive an activity within one test class. */
	private static void resetApp() {
		// a fresh default bus: the one of an earlier test still holds that test's subscribers
		freshBus();
		BaseFragment.mOwnActivity = null;
		TranscationDataManeger.getInstance().clearSimulatedData();
		TranscationAccountManeger.getInstance().clearSimulatedAccountData();
		EaDataManagement.get().saveMEaOrderList(null);
		EaDataManagement.get().setmEaAssetChartData(null);
		EaService.get().setShowEaType(1);
		ScreenManager.get().clearStack();
		AppConstant.isToSimulatedTrade = false;
		AppConstant.isToRealTrade = false;
		AppConstant.inSimulated = false;
	}

	public static void idle(long millis) {
		for (long t = 0; t < millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Idles the main looper until the condition holds (HTTP answers arrive on other threads); false after timeout
	 * (three times the given one, so a loaded machine does not fail a test that only waits longer). */
	public static boolean waitFor(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis * 3;
		while (System.currentTimeMillis() < end) {
			if (condition.getAsBoolean())
				return true;
			idle(100);
		}
		return condition.getAsBoolean();
	}

	/** The first added fragment of the class, searched through the activity's fragments and their children. */
	public static <T extends Fragment> T find(MainActivity activity, Class<T> type) {
		return find(activity.getSupportFragmentManager(), type);
	}

	private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
		for (Fragment f : fm.getFragments()) {
			if (f == null)
				continue;
			if (type.isInstance(f) && f.isAdded())
				return type.cast(f);
			if (f.isAdded()) {
				T inner = find(f.getChildFragmentManager(), type);
				if (inner != null)
					return inner;
			}
		}
		return null;
	}
}
