package com.bellalor.yubeitd.newtranscationtd.page;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.ea.data.EaDataManagement;
import com.bellalor.yubeitd.ea.service.EaService;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.stubserver.QuoteServer;
import com.bellalor.yubeitd.stubserver.SimulatedApi;
import com.bellalor.yubeitd.stubserver.StubServer;
import com.bellalor.yubeitd.util.ScreenManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

/**
 * Shared by the simulated-trade and EA tests: a signed-in user, a simulated exchange with two markets and gold/silver
 * products, quotes for them in the quote stand-in, and MainActivity started as the launcher hands over to it.
 */
public class SimTestSupport {

	public static final String USER = "9101";
	public static final String GOLD = "Au(T+D)", SILVER = "Ag(T+D)";

	private static ActivityController<MainActivity> controller;

	/** Markets MK1 (with stops) and MK2, gold 1000 g/lot and silver 1 kg/lot, gold at 380 yesterday and 381.5 now. */
	public static void exchange() {
		StubServer.start();
		SimulatedApi.exchange().clear().market("MK1", "黄金模拟赛", 1000000, 1).market("MK2", "白银模拟赛", 500000, 0)
				.product(GOLD, "黄金延期", 1000, 0.01, 0.1, 0.0005).product(SILVER, "白银延期", 1, 1, 0.1, 0.0005);
		QuoteServer.quotes().clear().addContract("SGE", "SGE@" + GOLD, "黄金T+D", 100, 2).addContract("SGE", "SGE@" + SILVER, "白银T+D", 100, 0);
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
	public static MainActivity start() {
		resetApp();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		String user = "{\"id\":\"" + USER + "\",\"userid\":" + USER + ",\"username\":\"13900009101\",\"mobile\":\"13900009101\","
				+ "\"nick_name\":\"模拟用户\",\"access_token\":\"tok9101\",\"avatar_url\":\"\"}";
		GlobalData.get().cacheUserInfoToLocal(user);
		GlobalData.get().getUserInfoFromCache();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle(1500);
		return controller.get();
	}

	public static void stop() {
		if (controller != null) {
			controller.pause().stop().destroy();
			controller = null;
		}
		idle(200);
	}

	/** The app singletons that outlive an activity within one test class. */
	private static void resetApp() {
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

	/** Idles the main looper until the condition holds (HTTP answers arrive on other threads); false after timeout. */
	public static boolean waitFor(BooleanSupplier condition, long millis) {
		for (long t = 0; t < millis; t += 120) {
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
