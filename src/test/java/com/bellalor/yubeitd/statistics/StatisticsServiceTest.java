/*
 * Runs StatisticsService from the program's start through begin(). A stub collector records every
 * upload under "collected" and refuses uploads while "collectordown" holds a record. Device logs,
 * events and page visits are first written as files under the statistics directory, seen through
 * pending(), and are uploaded when the service's timers fire; later() moves those timers on
 * through the main looper. A file stays until its upload succeeds. Background and return are
 * simulated by changing the task list and stepping the kept ActivityController, while rewind moves
 * the service's wall-clock end time back so its session logic sees time passing.
 */
package com.bellalor.yubeitd.statistics;

import static com.bellalor.yubeitd.mainui.AppTests.*;
import static com.bellalor.yubeitd.statistics.StatisticsTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.account.page.RegisterSecondStepFrag;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.statistics.bean.StatisticsPageModel;
import com.bellalor.yubeitd.user.page.LoginFragment;
import com.bellalor.yubeitd.push.data.PushDataManagement;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.stubserver.Store;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** StatisticsService from the program's start: device logs, events and pages buffered to files and uploaded on its timers. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsServiceTest {

	/**
	 * end() pauses, stops and destroys the kept controller, ignoring one already destroyed, so the
	 * next test's begin() starts clean.
	 */
	@After
	public void tearDown() {
		end();
	}

	@Test
	public void theStartLogIsUploadedAtOnceAndTheEndLogOnTheMinuteTimer() {
		Store store = store("collected", "collectordown");
		begin();
		// The start log goes out right after start, without waiting for a timer tick.
		assertTrue(until(() -> !collected(store, "data/deviceLogStart").isEmpty()));
		JsonObject log = collected(store, "data/deviceLogStart").get(0);
		// isFirstStartup is "1" on the first start; a later session sends "0". userId "0" means no
		// user is signed in.
		assertEquals("1", log.get("isFirstStartup").getAsString());
		assertEquals("yubeigold", log.getAsJsonObject("app").get("appKey").getAsString());
		assertEquals(PushDataManagement.get().getClientId(), log.get("pushToken").getAsString());
		assertEquals("0", log.getAsJsonObject("user").get("userId").getAsString());
		// After a successful upload the deviceStart file is deleted.
		assertTrue(until(() -> pending("deviceStart").length == 0));
		// The end log is not sent at start; only the minute timer sends it.
		assertTrue(collected(store, "data/deviceLogEnd").isEmpty());

		// 61 seconds moves the looper past one tick of the minute timer.
		later(Duration.ofSeconds(61));
		assertTrue(until(() -> !collected(store, "data/deviceLogEnd").isEmpty()));
		// Start and end logs of one session share a launchId.
		assertEquals(log.get("launchId").getAsString(), collected(store, "data/deviceLogEnd").get(0).get("launchId").getAsString());
		assertTrue(until(() -> pending("deviceEnd").length == 0));
	}

	@Test
	public void tenEventsAreWrittenAtTheEleventhAndUploadedLinkedToTheirNeighbours() {
		Store store = store("collected", "collectordown");
		MainActivity main = begin();
		// Clearing the models and the last event drops what begin() recorded, so only the eleven
		// tab switches below count.
		StatisticsService.get().getEventModels().clear();
		StatisticsService.get().setLastEvent(null);
		// Each tab picks its code by index: tab 1 is click_market, tab 2 click_EA and tab 4
		// click_mine; slots 0 and 3 are unused.
		int[] tabs = { 1, 2, 4, 1, 2, 4, 1, 2, 4, 1, 2 };
		String[] codes = { "", "click_market", "click_EA", "", "click_mine" };
		for (int t : tabs) {
			main.switchToTab(t);
			idle(100);
		}
		// The eleventh event triggers writing the first ten as one file, and only the eleventh
		// stays in memory so it can still be linked to the next one.
		assertEquals(1, StatisticsService.get().getEventModels().size());
		assertTrue(until(() -> pending("event").length == 1));
		assertTrue(until(() -> !collected(store, "data/deviceLogStart").isEmpty()));

		later(Duration.ofSeconds(61));
		assertTrue(until(() -> !collected(store, "event/upload").isEmpty()));
		JsonArray list = collected(store, "event/upload").get(0).getAsJsonArray("list");
		assertEquals(10, list.size());
		for (int i = 0; i < 10; i++) {
			JsonObject e = list.get(i).getAsJsonObject();
			// Each written event names its neighbours: at i = 0 (tab 1) the event is click_market
			// with next click_EA, and at i = 9 (tab 1) the next code comes from the eleventh
			// event, which is still in memory.
			assertEquals(codes[tabs[i]], e.get("eventCode").getAsString());
			assertEquals(codes[tabs[i + 1]], e.get("nextEventCode").getAsString());
			// The first written event is skipped because the cleared last event leaves it without
			// a predecessor.
			if (i > 0)
				assertEquals(codes[tabs[i - 1]], e.get("lastEventCode").getAsString());
		}
		// The kept eleventh event (tab 2) names the tenth (tab 1, click_market) as its last event.
		assertEquals("click_market", StatisticsService.get().getEventModels().get(0).getLastEventCode());
		assertTrue(until(() -> pending("event").length == 0));
	}

	@Test
	public void whileTheCollectorIsDownTheFilesStayAndGoOutOnTheNextTimerTick() {
		Store store = store("collected", "collectordown");
		// While this record exists the collector fails every upload.
		store.add("collectordown", rec("since", "now"));
		begin();
		assertTrue(until(() -> pending("deviceStart").length == 1));
		// Two seconds with the collector down leave the file in place and nothing collected.
		idle(2000);
		assertEquals(1, pending("deviceStart").length);
		assertTrue(collected(store, "data/deviceLogStart").isEmpty());

		store.clear("collectordown");
		later(Duration.ofSeconds(61));
		// Once the collector is back, the next tick sends both the start log and the end log.
		assertTrue(until(() -> !collected(store, "data/deviceLogStart").isEmpty() && !collected(store, "data/deviceLogEnd").isEmpty()));
		assertTrue(until(() -> pending("deviceStart").length == 0 && pending("deviceEnd").length == 0));
	}

	@Test
	public void inTheBackgroundPagesAndEventsAreWrittenAndAReturnAfterFiveMinutesStartsANewSession() {
		Store store = store("collected", "collectordown");
		MainActivity main = begin();
		assertTrue(until(() -> !collected(store, "data/deviceLogStart").isEmpty()));
		main.switchToTab(1);
		idle(300);
		main.switchToTab(2);
		idle(300);
		tasks(OTHER, APP);
		// Pausing and stopping with another package on top counts as going to the background,
		// which writes the pages and events held in memory to one file each.
		controller.pause().stop();
		assertTrue(until(() -> pending("page").length == 1 && pending("event").length == 1));
		// six minutes away (the service reads the wall clock)
		rewind(StatisticsService.get(), "endDeviceTimestamp", Duration.ofMinutes(6));
		// Rewinding alone does not run the timers, so the looper is also moved on; the page file
		// still must not be uploaded while the app is away.
		later(Duration.ofMinutes(6));
		assertTrue(collected(store, "page/upload").isEmpty());

		tasks(APP);
		controller.restart().start().resume();
		// A return after more than five minutes starts a new session and writes a new deviceStart
		// file.
		assertTrue(until(() -> pending("deviceStart").length == 1));
		later(Duration.ofSeconds(61));
		assertTrue(until(() -> collected(store, "data/deviceLogStart").size() >= 2));
		List<JsonObject> starts = collected(store, "data/deviceLogStart");
		JsonObject first = starts.get(0), second = starts.get(starts.size() - 1);
		// The new session is not a first startup and has its own launchId.
		assertEquals("0", second.get("isFirstStartup").getAsString());
		assertNotEquals(first.get("launchId").getAsString(), second.get("launchId").getAsString());
		assertTrue(until(() -> !collected(store, "page/upload").isEmpty() && !collected(store, "event/upload").isEmpty()));
		JsonArray pages = collected(store, "page/upload").get(0).getAsJsonArray("list");
		// The home page comes first, and every uploaded page has been closed, with outTimestamp
		// set.
		assertEquals("page_home", pages.get(0).getAsJsonObject().get("pageCode").getAsString());
		for (int i = 0; i < pages.size(); i++)
			assertTrue(pages.get(i).getAsJsonObject().get("outTimestamp").getAsLong() > 0);
		JsonArray events = collected(store, "event/upload").get(0).getAsJsonArray("list");
		assertEquals("click_market", events.get(0).getAsJsonObject().get("eventCode").getAsString());
		// The two switches before going to the background, tabs 1 and 2, appear in order.
		assertEquals("click_EA", events.get(1).getAsJsonObject().get("eventCode").getAsString());
	}

	@Test
	public void aQuickReturnResumesTheSessionWithItsOpenPages() {
		Store store = store("collected", "collectordown");
		MainActivity main = begin();
		assertTrue(until(() -> !collected(store, "data/deviceLogStart").isEmpty()));
		int open = openPages();
		assertTrue(open > 0);
		// with automatic day/night mode on, going to the background sets the mode of the hour
		SharedPreferences moreset = main.getSharedPreferences("moreset", Context.MODE_PRIVATE);
		// With autoMode "1", leaving the app writes setmode "1" for hours 7 through 18 and "2"
		// otherwise; for example, at hour 19 the expected mode is "2".
		moreset.edit().putString("autoMode", "1").commit();
		// The locale argument only chooses the calendar; the hour comes from the default time
		// zone.
		int hour = Calendar.getInstance(Locale.CHINA).get(Calendar.HOUR_OF_DAY);
		tasks(OTHER, APP);
		controller.pause().stop();
		assertEquals(hour >= 7 && hour < 19 ? "1" : "2", moreset.getString("setmode", ""));
		assertTrue(until(() -> pending("page").length == 1));
		// Going to the background closes every open page in memory, as well as writing the page
		// file.
		assertEquals(0, openPages());
		// One minute away is less than the five minutes that would start a new session.
		rewind(StatisticsService.get(), "endDeviceTimestamp", Duration.ofMinutes(1));
		later(Duration.ofMinutes(1));

		tasks(APP);
		controller.restart().start().resume();
		// A quick return reads the page file back and reopens the pages that were open, so the
		// open count matches the count from before.
		assertTrue(until(() -> pending("page").length == 0));
		assertEquals(open, openPages());
		idle(1000);
		// Only the first session's start log exists, so the quick return started no new session.
		assertEquals(1, collected(store, "data/deviceLogStart").size());
	}

	@Test
	public void aLoginIsReportedWithTheUser() {
		Store store = store("collected", "collectordown", "user");
		store.add("user", rec("id", 9, "userid", 9, "username", "13800000009", "mobile", "13800000009", "password", "123456", "nick_name", "小九"));
		MainActivity main = begin();
		// Switching to tab 3 while signed out shows a dialog whose 确定 leads to LoginFragment.
		main.switchToTab(3);
		idle(300);
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		idle(300);
		View login = find(main, LoginFragment.class).getView();
		((EditText) login.findViewById(R.id.et_login_mobile)).setText("13800000009");
		((EditText) login.findViewById(R.id.et_login_pwd)).setText("123456");
		login.findViewById(R.id.btn_login_commit).performClick();
		assertTrue(until(() -> !collected(store, "data/loginLog").isEmpty()));
		JsonObject user = collected(store, "data/loginLog").get(0).getAsJsonObject("user");
		// The login log's user is the stored record that matches the mobile and password typed in.
		assertEquals("9", user.get("userId").getAsString());
		assertEquals("13800000009", user.get("mobile").getAsString());
	}

	@Test
	public void aRegistrationIsReportedWithTheNewUser() {
		Store store = store("collected", "collectordown", "user", "sms");
		// This SMS record holds the mobile and code that RegisterSecondStepFrag receives as
		// arguments.
		store.add("sms", rec("mobile", "13800000010", "code", "2468", "verify_type", "0"));
		MainActivity main = begin();
		// the first step (mobile and SMS code checked) hands over to the second as RegisterFirstStepFrag does
		RegisterSecondStepFrag second = new RegisterSecondStepFrag();
		Bundle args = new Bundle();
		args.putString("mobile", "13800000010");
		args.putString("verify_code", "2468");
		second.setArguments(args);
		main.getSupportFragmentManager().beginTransaction().add(R.id.realtabcontent, second).commitAllowingStateLoss();
		idle(300);
		((EditText) second.getView().findViewById(R.id.register_editText_login_password)).setText("pass1234");
		second.getView().findViewById(R.id.register_finish).performClick();
		assertTrue(until(() -> !collected(store, "data/registeredLog").isEmpty()));
		JsonObject user = collected(store, "data/registeredLog").get(0).getAsJsonObject("user");
		assertEquals("13800000010", user.get("mobile").getAsString());
		// userId is the id that the stored user record with the new mobile holds.
		assertEquals(store.first("user", r -> "13800000010".equals(r.get("mobile").getAsString())).get("id").getAsString(),
				user.get("userId").getAsString());
	}

	@Test
	public void closedPagesAreWrittenOnceMoreThanTenComeBeforeTheFirstOpenOne() throws Exception {
		store("collected", "collectordown");
		MainActivity main = begin();
		// Alternating tabs 4 and 2 closes one page and opens another at each switch; the loop
		// stops when a page file appears, or after 30 switches.
		for (int i = 0; pending("page").length == 0 && i < 30; i++) {
			main.switchToTab(i % 2 == 0 ? 4 : 2);
			idle(200);
		}
		assertTrue(until(() -> pending("page").length == 1));
		JsonArray written = JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(pending("page")[0].toPath()),
				java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("body").getAsJsonArray("list");
		// The file's body.list holds at least ten closed pages, starting with the home page.
		assertTrue(written.size() >= 10);
		for (int i = 0; i < written.size(); i++)
			assertTrue(written.get(i).getAsJsonObject().get("outTimestamp").getAsLong() > 0);
		assertEquals("page_home", written.get(0).getAsJsonObject().get("pageCode").getAsString());
		// kept: the newest closed page (its next page is linked later) and the open ones
		List<StatisticsPageModel> kept = StatisticsService.get().getPageModels();
		// After the write, the newest closed page is kept first in memory and the last kept page
		// is still open.
		assertTrue(kept.get(0).getOutTimestamp() > 0);
		assertEquals(0, kept.get(kept.size() - 1).getOutTimestamp());
	}

	/**
	 * A page counts as open while its outTimestamp is 0.
	 */
	private static int openPages() {
		int n = 0;
		for (StatisticsPageModel p : StatisticsService.get().getPageModels())
			if (p.getOutTimestamp() == 0)
				n++;
		return n;
	}
}
