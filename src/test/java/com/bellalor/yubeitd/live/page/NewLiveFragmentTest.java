/*
 * Checks the live room reached from the home page's video banner: the first market's name, picking
 * another market in the selection dialog, the team viewpoint list and the course page's URL. Team
 * and opinion records are emptied and reseeded in the Store. LiveDataManager's markets and
 * LiveConstant.CURRENT_MARKET_POSITION are reset before the test and again in tearDown, so the
 * market index starts at 0.
 */
package com.bellalor.yubeitd.live.page;

import static com.bellalor.yubeitd.activity.fragment.NewsTests.click;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.expect;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.find;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.idle;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.lastUrl;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.rec;
import static com.bellalor.yubeitd.activity.fragment.NewsTests.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.NewsTests;
import com.bellalor.yubeitd.live.constant.LiveConstant;
import com.bellalor.yubeitd.live.data.LiveDataManager;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.stubserver.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Home → the video live area: the live room with its market quote, market choice, team viewpoints and course page. */
@RunWith(RobolectricTestRunner.class)
public class NewLiveFragmentTest {

	@After
	public void tearDown() {
		// The market list and the static position outlive a test within a run, so they are cleared
		// here as well as before the test.
		LiveDataManager.get().clearMarketData();
		LiveConstant.CURRENT_MARKET_POSITION = 0;
		NewsTests.finish();
	}

	@Test
	public void liveRoomShowsAMarketLetsOnePickAnotherAndListsTheViewpoints() {
		// Emptying both kinds lets the viewpoint list be expected to hold exactly the one opinion
		// added below.
		Store store = NewsTests.store("team", "opinion");
		store.add("team", rec("id", "1", "order_by", 1, "name", "金牛战队", "photo", ""));
		// The opinion's team_id 1 matches the team record. Its row must show both the summary and
		// the team name.
		store.add("opinion", rec("team_id", "1", "name", "金牛战队", "title", "观点", "summary", "逢低轻仓做多", "time", "2024-05-06 09:30:00",
				"detail_link", "http://m.goldapp.example/viewpoint/9"));
		LiveDataManager.get().clearMarketData();
		LiveConstant.CURRENT_MARKET_POSITION = 0;
		MainActivity main = NewsTests.start();
		// Waits for the live info loaded at start before tapping the banner.
		expect(main, () -> GlobalData.get().getLiveInfo() != null);
		click(main, R.id.rl_video_broadcast);
		NewLiveFragment live = find(main, NewLiveFragment.class);
		assertNotNull(live);

		TextView market = (TextView) live.getView().findViewById(R.id.new_live_market_name);
		// At least two markets are needed for the pick of position 1 below.
		assertTrue(LiveDataManager.get().getMarketData().size() > 1);
		assertEquals(LiveDataManager.get().getMarketData().get(0).getChtName(), market.getText().toString());
		market.performClick();
		idle(300);
		// The picker is a child dialog of the live fragment, looked up by its tag after the click
		// and 300 ms of idling.
		NewLiveMarketSelectDialogFragment picker = (NewLiveMarketSelectDialogFragment) live.getChildFragmentManager()
				.findFragmentByTag("NewLiveMarketSelectDialog");
		ListView choices = (ListView) picker.getView().findViewById(R.id.new_live_market_select_list);
		assertEquals(LiveDataManager.get().getMarketData().size(), rows(choices).size());
		// Position 1 with id 1 picks the second market, and the label must then show that market's
		// name.
		choices.performItemClick(null, 1, 1);
		idle(300);
		assertEquals(LiveDataManager.get().getMarketData().get(1).getChtName(), market.getText().toString());

		live.getView().findViewById(R.id.new_live_viewpoint_entrance).performClick();
		// The viewpoint list is a private field filled after the tap, so the test polls its row
		// count.
		expect(main, () -> rows((ListView) ReflectionHelpers.getField(live, "mViewpointListView")).size() == 1);
		String row = rows((ListView) ReflectionHelpers.getField(live, "mViewpointListView")).get(0);
		assertTrue(row, NewsTests.has(row, "逢低轻仓做多") && NewsTests.has(row, "金牛战队"));

		live.getView().findViewById(R.id.new_live_course_entrance).performClick();
		// lastUrl reads what the private course WebView last loaded; the course tab loads this
		// fixed address.
		assertEquals("http://m.course.example/yx/classTab/classTab.html", lastUrl((WebView) ReflectionHelpers.getField(live, "mCourseWebView")));
	}
}
