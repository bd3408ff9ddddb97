/*
 * Robolectric tests for the notices and collections pages of the personal centre, using the store
 * and helpers imported from AccountStand. setUp resets through store() and tearDown calls
 * finish(). The notice test seeds twelve messages for the signed-in user and one for another user.
 * It expects 10 rows, newest first, the last id saved in preferences, 12 rows after one load-more,
 * and a row click that opens AdvertisementFrag. The collections test checks the empty state, then
 * two of the user's items against one from another user. A signed-out user is sent through a
 * dialog to LoginFragment.
 */
package com.bellalor.yubeitd.activity.fragment;

import static com.bellalor.yubeitd.user.page.AccountStand.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.user.page.LoginFragment;
import com.bellalor.yubeitd.user.page.MineFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The notices (消息) and collections (我的收藏) of the personal centre, answered from the user's records. */
@RunWith(RobolectricTestRunner.class)
public class NewsTipsFragmentTest {

	@Before
	public void setUp() {
		store();
	}

	@After
	public void tearDown() {
		finish();
	}

	/**
	 * Reads only the given title TextView of each adapter row and skips headers and footers;
	 * unlike NewsTests.rows it ignores visibility.
	 */
	private static List<String> titles(ListView list, int titleId) {
		List<String> out = new ArrayList<>();
		ListAdapter a = list.getAdapter();
		for (int i = list.getHeaderViewsCount(); a != null && i < a.getCount() - list.getFooterViewsCount(); i++)
			out.add(((TextView) a.getView(i, null, list).findViewById(titleId)).getText().toString());
		return out;
	}

	private static View menuBlock(MineFragment mine, int id) {
		// The menu entries are found inside row 0 of the mine tab.
		return row(mine, 0).findViewById(id);
	}

	@Test
	public void noticesListTheUsersMessagesNewestFirstAndPageBack() {
		JsonObject me = signedIn();
		// The day digit is i % 9 + 1: i=8 gives 9, i=9 gives 1 and i=12 gives 4. So time does not
		// follow the order of adding, yet the list must still start with notice 12, the last one
		// added.
		for (int i = 1; i <= 12; i++)
			store.add("message", Map.of("userid", me.get("userid").getAsString(), "title", "通知" + i, "summary", "内容" + i, "type", "web",
					"detail_link", "http://web.goldapp.example/notice/" + i + ".html", "time", "2026-12-0" + (i % 9 + 1) + " 09:30:00"));
		// Belongs to user 999, so it must be left out, or the counts of 10 and 12 break.
		store.add("message", Map.of("userid", "999", "title", "别人的通知", "type", "web", "detail_link", "", "time", "2026-12-01 09:00:00"));
		MainActivity main = start();
		menuBlock(mineTab(main), R.id.personal_item_message).performClick();
		assertTrue(until(() -> shown(main, NewsTipsFragment.class) != null));
		NewsTipsFragment tips = shown(main, NewsTipsFragment.class);
		ListView list = (ListView) tips.getView().findViewById(R.id.lv_news_tips_list);
		assertTrue(until(() -> titles(list, R.id.tv_news_tips_item_title).size() == 10));
		assertEquals("通知12", titles(list, R.id.tv_news_tips_item_title).get(0));
		// After the first page, the id of stored message 11 (the last one added) is saved as
		// NewsTipsLastId in the NewsTipsId preferences.
		assertEquals(store.list("message").get(11).get("id").getAsString(),
				main.getSharedPreferences("NewsTipsId", 0).getString("NewsTipsLastId", null));

		tips.onLoadMore();
		assertTrue(until(() -> titles(list, R.id.tv_news_tips_item_title).size() == 12));
		// After load-more, the oldest notice comes last.
		assertEquals("通知1", titles(list, R.id.tv_news_tips_item_title).get(11));

		// The first notice is of type web; clicking its row opens the page in AdvertisementFrag.
		list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.rl_news_tips_item).performClick();
		assertTrue(until(() -> shown(main, AdvertisementFrag.class) != null));
	}

	@Test
	public void collectionsListTheUsersCollectedViewpoints() {
		JsonObject me = signedIn();
		MainActivity main = start();
		// none collected yet: "暂无数据" in place of the list; the page's entry on 我的 shows its name
		View entry = menuBlock(mineTab(main), R.id.personal_item_collect);
		assertNotNull(withText(entry, "我的收藏"));
		entry.performClick();
		assertTrue(until(() -> shown(main, InfoListCollectFragment.class) != null));
		View none = shown(main, InfoListCollectFragment.class).getView();
		TextView reload = (TextView) none.findViewById(R.id.tv_info_reLoad_collect);
		// The empty text appears only after the request answers, so the test waits for it.
		assertTrue(until(() -> "暂无数据".contentEquals(reload.getText())));
		assertTrue(reload.isShown());
		assertFalse(none.findViewById(R.id.collect_list).isShown());
		none.findViewById(R.id.layout_left).performClick();
		assertTrue(until(() -> shown(main, InfoListCollectFragment.class) == null));

		// Two collections for this user and one for user 999; only the first two must be listed.
		store.add("collect", Map.of("userid", me.get("userid").getAsString(), "viewpoint_id", 5, "title", "白银观点", "image_url", "",
				"summary", "<p>逢低做多</p>", "detail_link", "http://web.goldapp.example/vp/5", "createdTime", "2026-12-16 10:00"));
		store.add("collect", Map.of("userid", me.get("userid").getAsString(), "viewpoint_id", 9, "title", "黄金观点", "image_url", "",
				"summary", "<p>观望</p>", "detail_link", "http://web.goldapp.example/vp/9", "createdTime", "2026-12-17 10:00"));
		store.add("collect", Map.of("userid", "999", "viewpoint_id", 7, "title", "别人的收藏", "image_url", "", "summary", "",
				"detail_link", "", "createdTime", "2026-12-17 11:00"));
		menuBlock(mineTab(main), R.id.personal_item_collect).performClick();
		assertTrue(until(() -> shown(main, InfoListCollectFragment.class) != null));
		View page = shown(main, InfoListCollectFragment.class).getView();
		ListView list = (ListView) page.findViewById(R.id.collect_list);
		// The row count leaves out headers and footers.
		assertTrue(until(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount()
				- list.getFooterViewsCount() == 2));
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		assertTrue(list.isShown());
		assertFalse(page.findViewById(R.id.tv_info_reLoad_collect).isShown());
		// the row the adapter makes clickable holds the viewpoint's texts
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.rl_info_item_clan_view);
		// The first row is the later collection (viewpoint 9). It shows createdTime without the
		// year, and its summary with the p tags removed.
		assertNotNull(withText(row, "12-17 10:00"));
		assertNotNull(withText(row, "观望"));
	}

	@Test
	public void messagesAndCollectionsNeedASignedInUser() {
		MainActivity main = start();
		MineFragment mine = mineTab(main);
		// No signedIn call is made, so the entry must not open the collections page.
		menuBlock(mine, R.id.personal_item_collect).performClick();
		idle(200);
		assertNull(shown(main, InfoListCollectFragment.class));
		// Confirming the prompt leads to the login page.
		clickInDialog("确定");
		assertTrue(until(() -> shown(main, LoginFragment.class) != null));
	}
}
