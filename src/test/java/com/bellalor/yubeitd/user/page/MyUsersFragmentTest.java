package com.bellalor.yubeitd.user.page;

import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.CLIENT;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.CLIENT2;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.OTHER;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.PRIVATE;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.STAFF;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.message;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.shown;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.waitFor;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.crm.chat.ChatTestSupport;
import com.bellalor.yubeitd.crm.chat.ChatTestSupport.Peer;
import com.bellalor.yubeitd.crm.chat.data.ChatDataManagement;
import com.bellalor.yubeitd.crm.chat.page.ChatRoomFragment;
import com.bellalor.yubeitd.crm.chat.page.MyUsersVisitorChatRoomListFragment;
import com.bellalor.yubeitd.crm.data.CrmDataManagement;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.stubserver.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * "我的客户" of a CRM staff member (who is also customer service), reached from the Mine tab: the tabs, the
 * conversation list with unread counts and delete, the contacts (CRM clients) and the search; her clients and a
 * client of another staff member talk to her as second WebSocket users of the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyUsersFragmentTest {

	/**
	 * Returned by ChatTestSupport.reset; tests seed it and read back what the app sent.
	 */
	private Store store;
	private ActivityController<MainActivity> main;
	/**
	 * Null unless a test connects a second user.
	 */
	private Peer peer;

	@Before
	public void setUp() {
		store = ChatTestSupport.reset();
	}

	@After
	public void tearDown() {
		if (peer != null)
			peer.close();
		ChatTestSupport.stop(main);
	}

	/** Signs the staff member in, opens the Mine tab and its row 4 ("我的客户"). */
	private MyUsersFragment openMyUsers() throws Exception {
		main = ChatTestSupport.start(STAFF);
		// The menu and the contacts depend on the invite code and the client list loaded after
		// sign-in, so both must be present first.
		waitFor(() -> CrmDataManagement.get().getInviteCodeBody() != null && CrmDataManagement.get().getClients() != null, "invite code and clients");
		main.get().setTabHostIndex(4);
		// mRootFrag is static; the menu is read only once it is a PersonalFragment with a view.
		waitFor(() -> BaseFragment.mRootFrag instanceof PersonalFragment && BaseFragment.mRootFrag.getView() != null, "Mine tab");
		ListView menu = BaseFragment.mRootFrag.getView().findViewById(R.id.lv_personal);
		// The menu wraps its adapter for the head view, so position 4 is taken from the wrapped
		// adapter, where it does not count the header.
		View row = ((HeaderViewListAdapter) menu.getAdapter()).getWrappedAdapter().getView(4, null, menu);
		assertEquals("我的客户", ((TextView) row.findViewById(R.id.tv_personal_item)).getText().toString());
		row.performClick();
		// Also waits for the chat tab's list, because chatList stays null until that child
		// fragment has a view.
		waitFor(() -> shown(main.get(), MyUsersFragment.class) != null && chatList() != null, "my users");
		return shown(main.get(), MyUsersFragment.class);
	}

	/**
	 * Child tabs are found by tag on MyUsersFragment's child fragment manager; the result is null
	 * while the page is not shown.
	 */
	private Fragment tab(String tag) {
		MyUsersFragment myUsers = shown(main.get(), MyUsersFragment.class);
		return myUsers == null ? null : myUsers.getChildFragmentManager().findFragmentByTag(tag);
	}

	private SwipeMenuListView chatList() {
		Fragment chats = tab("聊天");
		return chats == null || chats.getView() == null ? null : chats.getView().findViewById(R.id.lv_chat_room_list);
	}

	/**
	 * Builds the row from the unwrapped adapter so positions skip headers. A view that is not
	 * VISIBLE yields null, which is how a hidden unread badge reads.
	 */
	private static String text(ListView list, int position, int id) {
		Adapter adapter = list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
		TextView view = adapter.getView(position, null, list).findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	/**
	 * Counts the chat records addressed to the user that are still unread in the store, that is,
	 * at the server.
	 */
	private long unreadFor(String userId) {
		return store.find("chat", r -> userId.equals(r.get("receiveUserId").getAsString()) && !r.get("read").getAsBoolean()).size();
	}

	@Test
	public void myUsersHasChatVisitorAndContactTabsForCustomerService() throws Exception {
		MyUsersFragment myUsers = openMyUsers();
		// While this page shows, the activity's bottom tab host is hidden; the field is read by
		// reflection.
		assertEquals(View.GONE, ((View) ReflectionHelpers.getField(main.get(), "mTabHost")).getVisibility());
		assertTrue(tab("聊天").isVisible());
		FragmentTabHost tabs = myUsers.getView().findViewById(android.R.id.tabhost);
		tabs.setCurrentTab(1);
		waitFor(() -> tab("游客") instanceof MyUsersVisitorChatRoomListFragment && tab("游客").isVisible(), "visitors tab");
		tabs.setCurrentTab(2);
		waitFor(() -> tab("通讯录") instanceof MyUsersListFragment && tab("通讯录").isVisible(), "contacts tab");
	}

	@Test
	public void conversationsShowLastMessageAndUnreadCountsLive() throws Exception {
		// Timestamps ten minutes back and one second apart fix the order: STAFF's message to
		// CLIENT2 first, already read, then two unread from CLIENT.
		long t = System.currentTimeMillis() - 600000;
		message(store, PRIVATE, STAFF, CLIENT2, "您好", t, true);
		message(store, PRIVATE, CLIENT, STAFF, "在吗", t + 1000, false);
		message(store, PRIVATE, CLIENT, STAFF, "想咨询白银", t + 2000, false);
		openMyUsers();
		SwipeMenuListView list = chatList();
		// CLIENT's conversation is on top with its latest text and badge 2 for its two unread
		// messages. CLIENT2's conversation has no badge, since its only message came from STAFF
		// and is marked read.
		waitFor(() -> list.getAdapter().getCount() == 2, "two conversations");
		assertEquals("李先生", text(list, 0, R.id.tv_chat_room_list_item_nickname));
		assertEquals("想咨询白银", text(list, 0, R.id.tv_chat_room_list_item_lastmsg));
		assertEquals("2", text(list, 0, R.id.tv_chat_room_list_item_red_tip));
		assertEquals("zhangsan", text(list, 1, R.id.tv_chat_room_list_item_nickname));
		assertEquals(null, text(list, 1, R.id.tv_chat_room_list_item_red_tip));

		// CLIENT2 connects as a second WebSocket user; its live message moves that conversation to
		// the top with badge 1.
		peer = Peer.connect(CLIENT2, "0");
		peer.say(PRIVATE, STAFF, "收到，谢谢");
		waitFor(() -> "zhangsan".equals(text(list, 0, R.id.tv_chat_room_list_item_nickname)), "new message on top");
		assertEquals("收到，谢谢", text(list, 0, R.id.tv_chat_room_list_item_lastmsg));
		assertEquals("1", text(list, 0, R.id.tv_chat_room_list_item_red_tip));

		// After the reorder, position 1 is CLIENT's conversation. Opening it marks CLIENT's two
		// messages read, so only CLIENT2's one stays unread at the server, and CLIENT leaves the
		// offline count map.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		waitFor(() -> shown(main.get(), ChatRoomFragment.class) != null, "chat room");
		ChatRoomFragment room = shown(main.get(), ChatRoomFragment.class);
		assertEquals("李先生", ((TextView) room.getView().findViewById(R.id.text_center)).getText().toString());
		assertEquals(CLIENT, ChatDataManagement.get().getOtherId());
		waitFor(() -> unreadFor(STAFF) == 1, "李先生's messages read, zhangsan's still unread");
		assertEquals(null, ChatDataManagement.get().getOffLineCountMap().get(CLIENT));
	}

	@Test
	public void swipeDeleteRemovesTheConversation() throws Exception {
		message(store, PRIVATE, CLIENT, STAFF, "在吗", System.currentTimeMillis(), false);
		openMyUsers();
		SwipeMenuListView list = chatList();
		waitFor(() -> list.getAdapter().getCount() == 1, "one conversation");
		// The swipe menu's listener is fetched by reflection and called for position 0, as a tap
		// on its delete item would be. The row disappears at once, before the server has the
		// delete.
		SwipeMenuListView.OnMenuItemClickListener delete = ReflectionHelpers.getField(list, "onMenuItemClickListener");
		delete.onMenuItemClick(0, null, 0);
		assertEquals(0, list.getAdapter().getCount());
		waitFor(() -> store.first("chatdelete", r -> STAFF.equals(r.get("userId").getAsString()) && CLIENT.equals(r.get("otherId").getAsString())) != null,
				"delete at the server");
		// Deleting also clears unread state: STAFF has no unread records left and the offline
		// count map is empty.
		assertEquals(0, unreadFor(STAFF));
		assertTrue(ChatDataManagement.get().getOffLineCountMap().isEmpty());
	}

	@Test
	public void aConversationWithSomeoneNotAClientIsDroppedAfterReloadingTheClients() throws Exception {
		// OTHER is not one of STAFF's clients, so the row shows the unnamed label. Tapping it
		// opens a dialog instead of the chat room.
		message(store, PRIVATE, OTHER, STAFF, "你好", System.currentTimeMillis(), false);
		openMyUsers();
		SwipeMenuListView list = chatList();
		waitFor(() -> list.getAdapter().getCount() == 1, "one conversation");
		assertEquals("未命名", text(list, 0, R.id.tv_chat_room_list_item_nickname));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertTrue(shown(main.get(), ChatRoomFragment.class) == null);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertTrue(withText(dialog, "客户信息已更新，请更新本地通讯录") != null);
		// Confirming drops the conversation from the list and records its delete at the server.
		withText(dialog, "确定").performClick();
		waitFor(() -> list.getAdapter().getCount() == 0, "conversation dropped");
		waitFor(() -> store.first("chatdelete", r -> OTHER.equals(r.get("otherId").getAsString())) != null, "delete at the server");
	}

	@Test
	public void contactsListTheStaffsClientsAndOpenAChat() throws Exception {
		MyUsersFragment myUsers = openMyUsers();
		((FragmentTabHost) myUsers.getView().findViewById(android.R.id.tabhost)).setCurrentTab(2);
		waitFor(() -> tab("通讯录") != null && tab("通讯录").getView() != null, "contacts");
		ListView contacts = tab("通讯录").getView().findViewById(R.id.lv_users_list);
		// Only data rows count: header and footer views are subtracted from the adapter's count.
		waitFor(() -> contacts.getAdapter().getCount() - contacts.getHeaderViewsCount() - contacts.getFooterViewsCount() == 2, "two clients");
		assertEquals("李先生", text(contacts, 0, R.id.tv_users_list_item_nickname));
		assertEquals("zhangsan", text(contacts, 1, R.id.tv_users_list_item_nickname));
		JsonObject newClient = new JsonObject();
		newClient.addProperty("id", "906");
		newClient.addProperty("nick_name", "新客户");
		newClient.addProperty("mobile", "13900000906");
		newClient.addProperty("followup", STAFF);
		// A new user whose followup is STAFF becomes one of her clients. onRefresh is called as a
		// pull-to-refresh would, and the list is fetched again with three rows.
		store.add("user", newClient);
		((MyUsersListFragment) tab("通讯录")).onRefresh();
		waitFor(() -> contacts.getAdapter().getCount() - contacts.getHeaderViewsCount() - contacts.getFooterViewsCount() == 3, "pulled again");
		assertEquals("新客户", text(contacts, 2, R.id.tv_users_list_item_nickname));
		Adapter adapter = ((HeaderViewListAdapter) contacts.getAdapter()).getWrappedAdapter();
		// The click listener sits on the row's inner layout, so that view is tapped, after
		// checking that it carries the expected name.
		View tapped = adapter.getView(1, null, contacts).findViewById(R.id.rl_users_list_item);
		assertEquals("the row tapped holds the name", "zhangsan", String.valueOf(((TextView) tapped.findViewById(R.id.tv_users_list_item_nickname)).getText()));
		tapped.performClick();
		waitFor(() -> shown(main.get(), ChatRoomFragment.class) != null, "chat room");
		assertEquals(CLIENT2, ChatDataManagement.get().getOtherId());
		assertEquals("zhangsan", ((TextView) shown(main.get(), ChatRoomFragment.class).getView().findViewById(R.id.text_center)).getText().toString());
	}

	@Test
	public void searchFindsClientsByNamePinyinOrNickname() throws Exception {
		openMyUsers();
		tab("聊天").getView().findViewById(R.id.ll_room_list_search).performClick();
		waitFor(() -> shown(main.get(), MyUsersSearchFragment.class) != null, "search");
		MyUsersSearchFragment search = shown(main.get(), MyUsersSearchFragment.class);
		EditText box = search.getView().findViewById(R.id.et_my_users_search);
		ListView results = search.getView().findViewById(R.id.lv_my_users_search);
		// Each setText filters at once, so counts are read without waiting. Matching covers pinyin
		// prefixes as well as nicknames, and a character no client has gives no rows.
		box.setText("lixian");
		assertEquals(1, results.getAdapter().getCount());
		assertEquals("李先生", text(results, 0, R.id.tv_users_list_item_nickname));
		box.setText("zhang");
		assertEquals("zhangsan", text(results, 0, R.id.tv_users_list_item_nickname));
		box.setText("赵");
		assertEquals(0, results.getAdapter().getCount());
		box.setText("李");
		// Tapping a result opens the chat with that client and hides the search page.
		results.getAdapter().getView(0, null, results).findViewById(R.id.rl_users_list_item).performClick();
		waitFor(() -> shown(main.get(), ChatRoomFragment.class) != null, "chat room");
		assertEquals(CLIENT, ChatDataManagement.get().getOtherId());
		assertFalse(search.isVisible());
	}
}
