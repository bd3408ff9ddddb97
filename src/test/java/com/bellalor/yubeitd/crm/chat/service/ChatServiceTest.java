package com.bellalor.yubeitd.crm.chat.service;

import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.CLIENT;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.CLIENT2;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.GROUP;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.PRIVATE;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.STAFF;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.message;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.crm.chat.ChatTestSupport;
import com.bellalor.yubeitd.crm.chat.ChatTestSupport.Peer;
import com.bellalor.yubeitd.crm.chat.data.ChatDataManagement;
import com.bellalor.yubeitd.crm.chat.data.GroupChatDataManagement;
import com.bellalor.yubeitd.crm.chat.event.ChatRoomUserListEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatEvent;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.stubserver.Store;
import com.bellalor.yubeitd.user.page.PersonalFragment;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** The rules the chat jobs rest on: frames told apart by action and method, and the unread counts. */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {

	private Store store;
	private ActivityController<MainActivity> main;
	private Peer peer, peer2;

	@Before
	public void setUp() {
		store = ChatTestSupport.reset();
	}

	@After
	public void tearDown() {
		for (Peer p : new Peer[] { peer, peer2 })
			if (p != null)
				p.close();
		ChatTestSupport.stop(main);
	}

	private static String frame(String action, String method, boolean success) {
		return "{\"head\":{\"action\":\"" + action + "\",\"method\":\"" + method + "\"},\"info\":{\"success\":" + success + ",\"errors\":[]}}";
	}

	@Test
	public void oneMethodCodeMeansHeartbeatUserCheckOrJoinByItsAction() throws Exception {
		main = ChatTestSupport.start(STAFF);
		// 1-000: the heartbeat is answered
		ChatService.get().dispatch(frame("1-000", "1-10001", true));
		waitFor(() -> store.first("imsession", r -> STAFF.equals(r.get("userId").getAsString()) && r.has("heartbeat")) != null, "heartbeat answered");
		// 1-300 outside the live room: no room history is asked for, the user stays checked
		ChatService.get().dispatch(frame("1-300", "1-10001", true));
		assertTrue((Boolean) ReflectionHelpers.getField(ChatService.get(), "isUserChecked"));
		// 1-100 failed: the user is no longer checked, so a message is not sent but reported unconnected
		ChatService.get().dispatch(frame("1-100", "1-10001", false));
		assertFalse((Boolean) ReflectionHelpers.getField(ChatService.get(), "isUserChecked"));
		ChatDataManagement.get().openChatRoom(CLIENT);
		ChatEvent send = new ChatEvent();
		send.sendMessageEvent("在吗", PRIVATE);
		EventBus.getDefault().post(send);
		ChatTestSupport.settle();
		assertEquals("聊天服务正在连接中...", ShadowToast.getTextOfLatestToast());
		assertTrue(store.list("chat").isEmpty());
	}

	@Test
	public void unreadCountsSkipTheOpenConversationOwnMessagesAndLiveRoomQuestions() throws Exception {
		message(store, PRIVATE, CLIENT2, STAFF, "早", System.currentTimeMillis() - 60000, false);
		main = ChatTestSupport.start(STAFF);
		waitFor(() -> Integer.valueOf(1).equals(ChatDataManagement.get().getOffLineCountMap().get(CLIENT2)), "offline count at sign-in");
		ChatDataManagement.get().openChatRoom(CLIENT);
		peer = Peer.connect(CLIENT, "0");
		peer2 = Peer.connect(CLIENT2, "0");
		peer.say(PRIVATE, STAFF, "我在看盘");
		peer2.say(PRIVATE, STAFF, "在吗");
		peer2.say(GROUP, STAFF, "直播间提问");
		waitFor(() -> store.list("chat").size() == 4 && Integer.valueOf(2).equals(ChatDataManagement.get().getOffLineCountMap().get(CLIENT2)),
				"peers' messages through");
		ChatEvent own = new ChatEvent();
		own.sendMessageEvent("好的", PRIVATE);
		EventBus.getDefault().post(own);
		waitFor(() -> !ChatDataManagement.get().getLastList().isEmpty() && "好的".equals(ChatDataManagement.get().getLastList().get(0).getContent()
				.getSections().get(0).getItems().get(0).getValue()), "own message through");
		ChatTestSupport.settle();
		Map<String, Integer> counts = ChatDataManagement.get().getOffLineCountMap();
		assertEquals(Integer.valueOf(2), counts.get(CLIENT2));
		assertNull(counts.get(CLIENT));
		assertEquals(2, ChatDataManagement.get().getAllOffLineCount());
		waitFor(() -> store.find("chat", r -> CLIENT.equals(r.get("sendUserId").getAsString()) && !r.get("read").getAsBoolean()).isEmpty(),
				"open conversation read at the server");
	}

	@Test
	public void theRoomUserListNamesTheAssistantAsQuestionManager() throws Exception {
		peer = Peer.connect("207", "1");
		JsonObject room = new JsonObject();
		room.addProperty("roomId", GROUP);
		peer.request("1-300", "1-10001", room);
		peer.await("1-10001");
		main = ChatTestSupport.start(CLIENT);
		ChatRoomUserListEvent.RequestEvent request = new ChatRoomUserListEvent.RequestEvent();
		request.setRoomId(GROUP);
		EventBus.getDefault().post(request);
		waitFor(GroupChatDataManagement.get()::isUserListRequested, "room user list");
		assertEquals("207", GroupChatDataManagement.get().getmQuestionManager().getId());
	}

	@Test
	public void theMineMenuShowsTheUnreadTotalOfTheStaff() throws Exception {
		for (int i = 0; i < 3; i++)
			message(store, PRIVATE, CLIENT, STAFF, "第" + i + "条", System.currentTimeMillis(), false);
		message(store, PRIVATE, CLIENT2, STAFF, "在吗", System.currentTimeMillis(), false);
		main = ChatTestSupport.start(STAFF);
		waitFor(() -> ChatDataManagement.get().getAllOffLineCount() == 4, "offline counts");
		main.get().setTabHostIndex(4);
		waitFor(() -> BaseFragment.mRootFrag instanceof PersonalFragment && BaseFragment.mRootFrag.getView() != null, "Mine tab");
		ListView menu = BaseFragment.mRootFrag.getView().findViewById(R.id.lv_personal);
		waitFor(() -> {
			TextView tip = ((HeaderViewListAdapter) menu.getAdapter()).getWrappedAdapter().getView(4, null, menu).findViewById(R.id.btn_personal_red_tip);
			return tip.getVisibility() == View.VISIBLE && "4".equals(tip.getText().toString());
		}, "red tip 4");
	}
}
