/*
 * Drives the app under Robolectric for the trade tests and keeps the shared exchange records they
 * check. seed() must run first, because it starts the stub server and fills the static store that
 * every record helper reads and writes; seedSpdb(), requote() and tradeState() then edit those
 * records. start() resets singletons and statics, launches LauncherActivity and builds
 * MainActivity from the intent the launcher starts. loginTd() and loginSpdb() build on start() and
 * tradeTab() to reach a BusinessFragment, and stop() tears down both activities. idle() and
 * waitFor() advance the main looper in 100 ms steps, which find(), dialog() and tap() rely on.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.support.v4.app.DialogFragment;
import android.widget.TabHost;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.mainui.LauncherActivity;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.stubserver.Store;
import com.bellalor.yubeitd.stubserver.StubServer;
import com.bellalor.yubeitd.util.ScreenManager;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared steps of the trade tests: the trade stand-in's records, the app started with a signed-in user, the trade tab. */
class TradeStand {

	/**
	 * Account credentials and phone number shared by the seeded records, the cached user in
	 * start() and the password typed in loginTd().
	 */
	static final String MOBILE = "13800000000", TD_ACCOUNT = "880001", TD_PASSWORD = "123456", FUND_PASSWORD = "654321";
	static final String AG = "Ag(T+D)", AU = "Au(T+D)", OPEN_ID = "pf-openid-1";
	/**
	 * Every kind seed() empties before adding its own records, so these kinds hold only what
	 * seed() then adds; kinds not listed here are left as they are.
	 */
	static final String[] KINDS = { "tdexchange", "tdtradeaccount", "tdauthority", "tdaccount", "tdproduct", "tdquote", "tdrate", "tdbank",
			"tdorder", "tdfill", "tdposition", "tdserial", "tdfee", "spdbaccount", "spdbproduct", "spdborder", "spdbfill", "spdbposition",
			"spdbserial" };

	/**
	 * Set by seed() and read by every record helper, so those helpers throw a NullPointerException
	 * if seed() has not run.
	 */
	static Store store;
	/**
	 * Set by start() and cleared by stop(); main() returns its activity.
	 */
	static ActivityController<MainActivity> controller;
	static ActivityController<LauncherActivity> launcher;

	/** The exchange: TD and Spdb channels, one TD account with 100000 cash, gold (the app lists it first) and silver with quotes and rates. */
	static Store seed() {
		store = StubServer.start().content();
		for (String k : KINDS)
			store.clear(k);
		store.add("tdexchange", Map.of("code", "spdb", "name", "浦发银行", "openAccountUrl", "http://trade.tdapp.example/pf/open.html"));
		store.add("tdexchange", Map.of("code", "sge", "name", "上海黄金交易所", "openAccountUrl", ""));
		// exchangeId 2 is the value loginTd() waits for getCurrentTradeAccount() to report; this
		// stays the user's only trade account until seedSpdb() clears the kind and adds its own.
		store.add("tdtradeaccount", Map.of("mobile", MOBILE, "account", TD_ACCOUNT, "exchangeCode", "sge", "exchangeId", "2", "tempStatusCode", "3"));
		// currentMoney 100000 is the cash that bounds the maximum lots the order tests expect.
		store.add("tdaccount", Map.of("account", TD_ACCOUNT, "password", TD_PASSWORD, "fundPassword", FUND_PASSWORD, "mobile", MOBILE,
				"bankAccount", "6222020000001234", "currentMoney", 100000, "bankBalance", 50000, "lastTradeDate", "20200101"));
		store.add("tdproduct", Map.of("code", AG, "name", "白银T+D", "minHand", 1, "maxHand", 100, "tick", 1, "measureUnit", 1,
				"varietyType", "1", "marketId", "01", "varietyId", "Ag"));
		// Gold trades in lots of 1000 units with a 0.01 tick; the fee checks in the tests multiply
		// its 280 price by this 1000.
		store.add("tdproduct", Map.of("code", AU, "name", "黄金T+D", "minHand", 1, "maxHand", 50, "tick", 0.01, "measureUnit", 1000,
				"varietyType", "1", "marketId", "01", "varietyId", "Au"));
		// Silver: last 4000, bid 3999, ask 4001, limits 4300 and 3700.
		quote(AG, 4000, 3999, 4001, 4300, 3700);
		quote(AU, 280, 279.99, 280, 300, 260);
		// Each product gets four rate types, and rate() stores each one as two halves, for example
		// 0.0004 as two records of 0.0002.
		for (String code : new String[] { AG, AU }) {
			rate(code, "103", 0.0004);
			rate(code, "104", 0.0004);
			rate(code, "105", 0.1);
			rate(code, "125", 0.1);
		}
		store.add("tdbank", Map.of("bankCode", "0102", "bankName", "中国工商银行", "bankAbbreviation", "ICBC"));
		return store;
	}

	/**
	 * Builds one quote record in which the last price also serves as close, settle and open. The
	 * second level sits one unit outside the first, so gold's 279.99/280 becomes 278.99/281, and
	 * tradeState starts at 5.
	 */
	static void quote(String code, double last, double bid, double ask, double high, double low) {
		store.add("tdquote", Map.ofEntries(Map.entry("productCode", code), Map.entry("name", AG.equals(code) ? "白银T+D" : "黄金T+D"),
				Map.entry("lastPrice", last), Map.entry("lastClose", last), Map.entry("lastSettle", last), Map.entry("openPrice", last),
				Map.entry("highLimit", high), Map.entry("lowLimit", low), Map.entry("buyPrice1", bid), Map.entry("buyLot1", 10),
				Map.entry("sellPrice1", ask), Map.entry("sellLot1", 12), Map.entry("buyPrice2", bid - 1), Map.entry("buyLot2", 20),
				Map.entry("sellPrice2", ask + 1), Map.entry("sellLot2", 22), Map.entry("tradeState", "5")));
	}

	/**
	 * Splits the value evenly over a plain record and a record flagged vip, each holding value /
	 * 2.
	 */
	static void rate(String code, String type, double value) {
		store.add("tdrate", Map.of("productCode", code, "rateTypeId", type, "rateValue", value / 2, "rateTypeName", type));
		store.add("tdrate", Map.of("productCode", code, "rateTypeId", type, "rateValue", value / 2, "rateTypeName", type, "vip", true));
	}

	/** Resets what survives between tests of one class, caches the signed-in user and starts MainActivity as the launcher does. */
	static MainActivity start() throws Exception {
		// The singletons keep their objects for the whole sandbox, so their instance fields are
		// overwritten with a fresh instance's defaults; the static fields below are set by hand.
		reset(TranscationAccountManeger.getInstance());
		reset(TranscationDataManeger.getInstance());
		reset(ScreenManager.get());
		GlobalData.get().mUserInfoBean = null;
		BaseFragment.mOwnActivity = null;
		BaseFragment.mRootFrag = null;
		BaseFragment.mPreFragment = null;
		AppConstant.CURRENT_PRODUCTCODE = AppConstant.SPDB_CURRENT_PRODUCTCODE = "";
		AppConstant.CURRENT_PRODUCT_POSITION = AppConstant.SPDB_CURRENT_PRODUCT_POSITION = 0;
		AppConstant.TRANSCTION_CURRENT_PAGE = AppConstant.TRANSFERACCOUNT_PAGE_POSITION = AppConstant.SPDB_TRANSFERACCOUNT_PAGE_POSITION = 0;
		AppConstant.isTradable = true;
		AppConstant.isFollowOrder = AppConstant.inSimulated = AppConstant.isToSimulatedTrade = AppConstant.isToRealTrade = false;
		com.bellalor.yubeitd.newtranscationtd.bean.event.TransferAccountSuccessEvent.ISTRANSFERHAPPENED = false;
		// Stores a signed-in user whose mobile matches the seeded trade account's mobile.
		GlobalData.get().cacheUserInfoToLocal("{\"userid\":7,\"id\":\"7\",\"username\":\"" + MOBILE + "\",\"mobile\":\"" + MOBILE
				+ "\",\"nick_name\":\"交易员\",\"access_token\":\"t\"}");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Makes the activity manager report a single running task whose top activity is
		// MainActivity.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
		// setup() takes the launcher through create, start and resume; the launcher hands over by
		// starting the next activity, which the loop below polls for.
		launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
		Intent next = null;
		// Polls at most 100 times, each after idle(100), which allows up to 10 seconds of looper
		// time, and stops at the first started intent.
		for (int i = 0; i < 100 && next == null; i++) {
			idle(100);
			next = shadowOf(launcher.get()).getNextStartedActivity();
		}
		assertTrue("launcher hands over", next != null);
		// MainActivity is built from the launcher's own intent, so it receives whatever extras the
		// launcher put on it.
		controller = Robolectric.buildActivity(MainActivity.class, next).setup();
		idle(1000);
		return controller.get();
	}

	static void stop() {
		// Destroys MainActivity only if start() got that far.
		if (controller != null)
			controller.pause().stop().destroy();
		// The launcher is skipped when it has already destroyed itself. Both fields are then
		// cleared, so a later stop() does nothing.
		if (launcher != null && !launcher.get().isDestroyed())
			launcher.pause().stop().destroy();
		controller = null;
		launcher = null;
	}

	/** Copies a freshly made instance's fields into the singleton (its statics live as long as the sandbox). */
	static void reset(Object singleton) throws Exception {
		// Needs a no-argument constructor; setAccessible lets that constructor be private.
		Constructor<?> c = singleton.getClass().getDeclaredConstructor();
		c.setAccessible(true);
		Object fresh = c.newInstance();
		// Covers only the fields declared on the singleton's own class; inherited fields and
		// static fields keep their values.
		for (Field f : singleton.getClass().getDeclaredFields())
			if (!Modifier.isStatic(f.getModifiers())) {
				f.setAccessible(true);
				// The singleton takes the fresh instance's field values by reference, so any
				// objects the constructor made are shared with the discarded instance.
				f.set(singleton, f.get(fresh));
			}
	}

	/** Trade tab (index 3), as a tap on it. */
	static RealTradeFragment tradeTab(MainActivity main) {
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
		// Waits until the login fragment exists and has a view; waitFor triples the 10000 ms
		// timeout.
		assertTrue("trade page", waitFor(() -> find(main, TransactionNewLoginFragment.class) != null
				&& find(main, TransactionNewLoginFragment.class).getView() != null, 10000));
		idle(500);
		return find(main, RealTradeFragment.class);
	}

	/** From the start to the TD trading home: trade tab, TD channel, password, 登录. */
	static BusinessFragment loginTd() throws Exception {
		MainActivity main = start();
		tradeTab(main);
		TransactionNewLoginFragment login = find(main, TransactionNewLoginFragment.class);
		// Waits until the account manager holds the user's trade account before typing the
		// password.
		assertTrue(waitFor(() -> TranscationAccountManeger.getInstance().getUserTradeAccountBody() != null, 5000));
		idle(1500);
		((android.widget.EditText) login.getView().findViewById(R.id.transaction_new_login_trade_password_value)).setText(TD_PASSWORD);
		login.getView().findViewById(R.id.transaction_new_login_button).performClick();
		// Success means the business page has a view and the current trade account is 2, the
		// exchangeId seeded for the sge account.
		assertTrue("business page", waitFor(() -> find(main, BusinessFragment.class) != null && find(main, BusinessFragment.class).getView() != null
				&& TranscationAccountManeger.getInstance().getCurrentTradeAccount() == 2, 10000));
		idle(1500);
		return find(main, BusinessFragment.class);
	}

	/** The user's only channel is a signed Spdb account: its e-account holds 8000, the card 30000, the gold account 20000. */
	static void seedSpdb() {
		store.clear("tdtradeaccount");
		// exchangeId 1 is what loginSpdb() waits for as the current trade account; the openId
		// links this account to the spdbaccount record below.
		store.add("tdtradeaccount", Map.of("mobile", MOBILE, "account", "PF0001", "exchangeCode", "spdb", "exchangeId", "1", "openId", OPEN_ID,
				"orgCode", "ORG1", "orgNodeCode", "NODE1", "tempStatusCode", "3"));
		store.add("spdbaccount", Map.ofEntries(Map.entry("openId", OPEN_ID), Map.entry("orgCode", "ORG1"), Map.entry("orgNodeCode", "NODE1"),
				Map.entry("account", "PF0001"), Map.entry("name", "交易员"), Map.entry("currentMoney", 20000), Map.entry("accountBalance", 8000),
				Map.entry("cardBalance", 30000), Map.entry("bindAccountNo", "6789"), Map.entry("accountOpenBankCode", "浦发银行"),
				Map.entry("webAccount", "E0001"), Map.entry("accountStatus", "0"), Map.entry("instantLimit", 10000)));
		store.add("spdbproduct", Map.of("exchangeCode", "spdb", "code", AU, "name", "黄金T+D", "unit", "1000", "priceUnit", "0.01",
				"depositLong", "0.1", "depositShort", "0.1", "brokerageOpen", "0.0005", "brokerageClose", "0.0005"));
	}

	/** From the start to the Spdb trading home: trade tab, the Spdb channel's 前往交易. */
	static BusinessFragment loginSpdb() throws Exception {
		MainActivity main = start();
		tradeTab(main);
		TransactionNewLoginFragment login = find(main, TransactionNewLoginFragment.class);
		// Waits for the login button's label to become 前往交易; no password is typed on this path.
		assertTrue(waitFor(() -> "前往交易".equals(text(login.getView(), R.id.transaction_new_login_button)), 5000));
		idle(1000);
		login.getView().findViewById(R.id.transaction_new_login_button).performClick();
		assertTrue("business page", waitFor(() -> find(main, BusinessFragment.class) != null && find(main, BusinessFragment.class).getView() != null
				&& TranscationAccountManeger.getInstance().getCurrentTradeAccount() == 1, 10000));
		idle(1500);
		return find(main, BusinessFragment.class);
	}

	/** The URL the first WebView under the fragment was asked to load. */
	static String webUrl(Fragment f) {
		// Breadth-first over the view tree: the queue starts at the fragment's root, and each
		// ViewGroup appends its children.
		List<View> todo = new ArrayList<>();
		todo.add(f.getView());
		while (!todo.isEmpty()) {
			View v = todo.remove(0);
			if (v instanceof android.webkit.WebView)
				return shadowOf((android.webkit.WebView) v).getLastLoadedUrl();
			if (v instanceof android.view.ViewGroup)
				for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
					todo.add(((android.view.ViewGroup) v).getChildAt(i));
		}
		// No WebView anywhere under the view.
		return null;
	}

	static void idle(long ms) {
		// Advances the looper in steps of 100 ms, rounded up: idle(250) runs three steps, 300 ms,
		// and idle(0) runs none. Each step also sleeps 20 ms of real time so work on other threads
		// can move on.
		for (long t = 0; t < ms; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			sleep(20);
		}
	}

	/**
	 * Checks before each step, so a condition that is already true returns at once. waitFor(c,
	 * 5000) takes up to 150 steps, which is 15 s of looper time and about 4.5 s of sleep. The
	 * final check after the loop decides the result.
	 */
	static boolean waitFor(BooleanSupplier cond, long ms) {
		for (long t = 0; t < ms * 3; t += 100) { // three times the given time, for a loaded machine
			if (cond.getAsBoolean())
				return true;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			sleep(30);
		}
		return cond.getAsBoolean();
	}

	/**
	 * Restores the interrupt flag instead of throwing, so an interrupted wait simply ends early.
	 */
	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The first added fragment of the type anywhere in the activity (child fragments included). */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T find(MainActivity main, Class<T> type) {
		// Gathers every fragment depth-first, each parent before its children.
		List<Fragment> all = new ArrayList<>();
		collect(main.getSupportFragmentManager(), all);
		T any = null;
		for (Fragment f : all)
			if (type.isInstance(f)) {
				// A visible match wins at once; otherwise the first match in gathering order is
				// returned, or null if there is none.
				if (f.isVisible())
					return (T) f;
				any = any == null ? (T) f : any;
			}
		return any;
	}

	private static void collect(FragmentManager fm, List<Fragment> out) {
		for (Fragment f : fm.getFragments())
			if (f != null) {
				out.add(f);
				// Only added fragments are searched for children.
				if (f.isAdded())
					collect(f.getChildFragmentManager(), out);
			}
	}

	static List<JsonObject> records(String kind) {
		return store.list(kind);
	}

	static JsonObject record(String kind, String field, String value) {
		// The first record of the kind that has the field with this string value, or null.
		return store.first(kind, r -> r.has(field) && value.equals(r.get(field).getAsString()));
	}

	static boolean has(String kind, String field, String value) {
		return record(kind, field, value) != null;
	}

	/** The shown dialog fragment of the type (searched in every fragment manager). */
	static <T extends DialogFragment> T dialog(MainActivity main, Class<T> type) {
		// Waits for the fragment and its Dialog; a failure names the dialog class.
		assertTrue(type.getSimpleName(), waitFor(() -> find(main, type) != null && find(main, type).getDialog() != null, 5000));
		return find(main, type);
	}

	static void tap(View v) {
		// performClick returns false when no click listener ran, which fails the test; the 300 ms
		// of idling then lets the click's effects run.
		assertTrue("tap " + v, v.performClick());
		idle(300);
	}

	/** Replaces a product's quote (what the exchange quotes from now on). */
	static void requote(String code, double last, double bid, double ask) {
		// Keeps the other products' quotes, rebuilds the kind without this product and appends the
		// new quote last, so the order of quotes changes.
		List<JsonObject> keep = new ArrayList<>();
		for (JsonObject q : store.list("tdquote"))
			if (!code.equals(q.get("productCode").getAsString()))
				keep.add(q);
		store.clear("tdquote");
		for (JsonObject q : keep)
			store.add("tdquote", q);
		// High and low limits go back to the seeded values: 4300/3700 for silver, 300/260
		// otherwise.
		quote(code, last, bid, ask, AG.equals(code) ? 4300 : 300, AG.equals(code) ? 3700 : 260);
	}

	/** A tap on a row's child as a finger would make it (the list's child-click listener reads touches). */
	static void tapInList(android.support.v7.widget.RecyclerView list, View child) {
		int[] l = new int[2], c = new int[2];
		list.getLocationInWindow(l);
		child.getLocationInWindow(c);
		// The centre of the child in the list's coordinates. With the list at window (0, 200) and
		// an 80 x 40 child at (300, 260), the touch lands at (340, 80).
		float x = c[0] - l[0] + child.getWidth() / 2f, y = c[1] - l[1] + child.getHeight() / 2f;
		long t = android.os.SystemClock.uptimeMillis();
		// A down and an up at the same spot 50 ms apart, sent through the list rather than the
		// child.
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
		idle(300);
	}

	/** Sets the exchange's trading state of a product (5 / 7 trading, anything else closed). */
	static void tradeState(String code, String state) {
		// Rebuilds the quotes in their existing order and changes tradeState only on the matching
		// product's records.
		List<JsonObject> all = store.list("tdquote");
		store.clear("tdquote");
		for (JsonObject q : all) {
			if (code.equals(q.get("productCode").getAsString()))
				q.addProperty("tradeState", state);
			store.add("tdquote", q);
		}
	}

	/** How many of the list's rows come fully into the list's bounds with their child of the given id shown, as the list is scrolled to each in turn. */
	static int reachableRows(android.widget.ListView list, int childId) {
		int n = 0;
		// Walks data rows only, skipping header and footer positions.
		for (int p = list.getHeaderViewsCount(); p < list.getCount() - list.getFooterViewsCount(); p++) {
			list.setSelection(p);
			idle(200);
			// The row's child index is its position minus the first visible position; a row that
			// is not laid out gives null and is not counted.
			View row = list.getChildAt(p - list.getFirstVisiblePosition());
			View c = row == null ? null : row.findViewById(childId);
			int top = 0;
			// Adds up each ancestor's top as far as the list, which gives the child's top relative
			// to the list.
			for (View v = c; v != null && v != list; v = (View) v.getParent())
				top += v.getTop();
			// Counts the row only when the child is shown, has a height and lies between the
			// list's top and bottom edges.
			n += c != null && c.isShown() && c.getHeight() > 0 && top >= 0 && top + c.getHeight() <= list.getHeight() ? 1 : 0;
		}
		return n;
	}

	/**
	 * Valid only between start() and stop().
	 */
	static MainActivity main() {
		return controller.get();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
	static View view(Fragment f, int id) {
		return f.getView().findViewById(id);
	}
}
