package com.bellalor.yubeitd.crm.chat.page;

import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.STAFF;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.VISITOR;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.message;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.shown;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.crm.chat.ChatTestSupport;
import com.bellalor.yubeitd.crm.chat.ChatTestSupport.Peer;
import com.bellalor.yubeitd.crm.data.CrmDataManagement;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.stubserver.Store;
import com.bellalor.yubeitd.user.page.MyUsersFragment;
import com.bellalor.yubeitd.user.page.PersonalFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The visitors tab of "我的客户" (customer service only): the visitors' conversations from the IM stand-in's
 * list, live updates, the visitor chat room and delete; the visitor is a second WebSocket user.
 */
@RunWith(RobolectricTestRunner.class)
public class MyUsersVisitorChatRoomListFragmentTest {

	private static final String GUEST = "a1b2c3d4e5f6";

	private Store store;
	private ActivityController<MainActivity> main;
	private Peer guest;

	@Before
	public void setUp() {
		store = ChatTestSupport.reset();
	}

	@After
	public void tearDown() {
		if (guest != null)
			guest.close();
		ChatTestSupport.stop(main);
	}

	private SwipeMenuListView openVisitors() throws Exception {
		main = ChatTestSupport.start(STAFF);
		waitFor(() -> CrmDataManagement.get().getInviteCodeBody() != null, "invite code");
		main.get().setTabHostIndex(4);
		waitFor(() -> BaseFragment.mRootFrag instanceof PersonalFragment && BaseFragment.mRootFrag.getView() != null, "Mine tab");
		ListView menu = BaseFragment.mRootFrag.getView().findViewById(R.id.lv_personal);
		((android.widget.HeaderViewListAdapter) menu.getAdapter()).getWrappedAdapter().getView(4, null, menu).performClick();
		waitFor(() -> shown(main.get(), MyUsersFragment.class) != null && shown(main.get(), MyUsersFragment.class).getView() != null, "my users");
		MyUsersFragment myUsers = shown(main.get(), MyUsersFragment.class);
		((FragmentTabHost) myUsers.getView().findViewById(android.R.id.tabhost)).setCurrentTab(1);
		waitFor(() -> myUsers.getChildFragmentManager().findFragmentByTag("游客") != null
				&& myUsers.getChildFragmentManager().findFragmentByTag("游客").getView() != null, "visitors tab");
		return myUsers.getChildFragmentManager().findFragmentByTag("游客").getView().findViewById(R.id.lv_visitor_room_list);
	}

	private static String text(ListView list, int position, int id) {
		TextView view = list.getAdapter().getView(position, null, list).findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	@Test
	public void visitorsConversationsUpdateLiveAndOpenTheVisitorRoom() throws Exception {
		message(store, VISITOR, GUEST, STAFF, "请问开户要多久", System.currentTimeMillis() - 60000, false);
		SwipeMenuListView list = openVisitors();
		waitFor(() -> list.getAdapter().getCount() == 1, "one visitor");
		assertEquals("游客a1b2c", text(list, 0, R.id.tv_chat_room_list_item_nickname));
		assertEquals("请问开户要多久", text(list, 0, R.id.tv_chat_room_list_item_lastmsg));
		assertEquals("1", text(list, 0, R.id.tv_chat_room_list_item_red_tip));

		guest = Peer.connect(GUEST, "3");
		guest.say(VISITOR, STAFF, "在线等");
		waitFor(() -> "在线等".equals(text(list, 0, R.id.tv_chat_room_list_item_lastmsg)), "live message");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("2", text(list, 0, R.id.tv_chat_room_list_item_red_tip));

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		waitFor(() -> shown(main.get(), ChatRoomFragment.class) != null, "visitor chat room");
		ChatRoomFragment room = shown(main.get(), ChatRoomFragment.class);
		assertEquals("游客a1b2c", ((TextView) room.getView().findViewById(R.id.text_center)).getText().toString());
		((EditText) room.getView().findViewById(R.id.et_chat_body)).setText("一个工作日");
		room.getView().findViewById(R.id.btn_chat_send).performClick();
		JsonObject got = guest.awaitMessage();
		assertEquals(VISITOR, got.get("roomId").getAsString());
		assertEquals(STAFF, got.get("sendUserId").getAsString());
		waitFor(() -> store.find("chat", r -> STAFF.equals(r.get("receiveUserId").getAsString()) && !r.get("read").getAsBoolean()).isEmpty(),
				"visitor's messages read");
	}

	@Test
	public void swipeDeleteRemovesTheVisitorConversation() throws Exception {
		message(store, VISITOR, GUEST, STAFF, "你好", System.currentTimeMillis(), false);
		SwipeMenuListView list = openVisitors();
		waitFor(() -> list.getAdapter().getCount() == 1, "one visitor");
		SwipeMenuListView.OnMenuItemClickListener delete = ReflectionHelpers.getField(list, "onMenuItemClickListener");
		delete.onMenuItemClick(0, null, 0);
		assertEquals(0, list.getAdapter().getCount());
		waitFor(() -> store.first("chatdelete", r -> VISITOR.equals(r.get("roomId").getAsString()) && GUEST.equals(r.get("otherId").getAsString())) != null,
				"delete at the server");
		JsonObject visitors = ChatTestSupport.post("http://imapi.example/api/v1/im/insider/roomUserChat/getCountCustomerServiceLastList",
				"data=" + java.net.URLEncoder.encode("{\"body\":{\"userId\":\"" + STAFF + "\"}}", "UTF-8"));
		assertEquals(0, visitors.getAsJsonObject("body").getAsJsonArray("userLastList").size());
	}
}
