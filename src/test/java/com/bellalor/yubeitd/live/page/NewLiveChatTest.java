/*
 * Drives the live room's group chat and questions under Robolectric. Each test opens MainActivity
 * as CLIENT, taps the home page's live banner and waits until NewLiveFragment is shown and
 * GroupChatDataManagement reports the group room joined. A second Peer WebSocket connection plays
 * the other side: it sends requests and awaits what the app sends. The Store records what reached
 * the server side. tearDown closes that peer, when one was connected, and then stops the activity.
 */
package com.bellalor.yubeitd.live.page;

import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.CLIENT;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.GROUP;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.STAFF;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.shown;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.text;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.crm.chat.ChatTestSupport;
import com.bellalor.yubeitd.crm.chat.ChatTestSupport.Peer;
import com.bellalor.yubeitd.crm.chat.data.GroupChatDataManagement;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.stubserver.Store;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The live room's group chat and questions (NewLiveFragment from the home page's live banner) over the IM
 * stand-in; another room member and the room's assistant are second WebSocket users.
 */
@RunWith(RobolectricTestRunner.class)
public class NewLiveChatTest {

	/**
	 * Server-side records by kind, such as "groupchat" and "roomban". Each test gets a fresh Store
	 * from ChatTestSupport.reset() and fills it itself.
	 */
	private Store store;
	private ActivityController<MainActivity> main;
	/**
	 * The second connected user. It is set only by the tests that connect one, so tearDown checks
	 * it for null before closing it.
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

	/**
	 * Starts the app as CLIENT and opens the room from the home banner. It blocks until the
	 * fragment is shown and the room is joined, so callers can send straight away.
	 */
	private NewLiveFragment openLiveRoom() throws Exception {
		main = ChatTestSupport.start(CLIENT);
		main.get().findViewById(R.id.rl_video_broadcast).performClick();
		waitFor(() -> shown(main.get(), NewLiveFragment.class) != null && GroupChatDataManagement.get().isInGroupRoom(), "live room");
		return shown(main.get(), NewLiveFragment.class);
	}

	/**
	 * A request body for room GROUP with a text content and no userData. The peer uses it to post
	 * into the room.
	 */
	private static JsonObject groupMessage(String value) {
		JsonObject body = new JsonObject();
		body.addProperty("roomId", GROUP);
		body.add("content", text(value, 0));
		return body;
	}

	/**
	 * Opens the floating input, types the value and taps send. Nothing is awaited here, so each
	 * caller waits for the effect it expects.
	 */
	private void sendInRoom(NewLiveFragment live, String value) {
		live.getView().findViewById(R.id.new_live_chat_float_input_open).performClick();
		((EditText) live.getView().findViewById(R.id.new_live_chat_input_edit)).setText(value);
		live.getView().findViewById(R.id.new_live_chat_input_send).performClick();
	}

	/**
	 * Binds the adapter's row at the given position to a new view (convertView is null) and reads
	 * one TextView from it. The check therefore does not depend on which rows the ListView has
	 * laid out.
	 */
	private static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void groupChatShowsHistorySendsAndReceives() throws Exception {
		// Seeds one history record from user 905, dated a minute ago, before the room opens. The
		// room's history then holds exactly one row, shown in the layout for others' messages.
		JsonObject old = new JsonObject();
		old.addProperty("roomId", GROUP);
		old.add("userData", com.google.gson.JsonParser.parseString("{\"id\":\"905\",\"nickname\":\"孙经理\",\"role\":\"0\"}"));
		old.add("content", text("早盘看多", System.currentTimeMillis() - 60000));
		store.add("groupchat", old);
		// The peer joins the room and waits for the answer to its join, so it is already a member
		// when the client sends.
		peer = Peer.connect(STAFF, "3");
		JsonObject join = new JsonObject();
		join.addProperty("roomId", GROUP);
		peer.request("1-300", "1-10001", join);
		peer.await("1-10001");

		NewLiveFragment live = openLiveRoom();
		ListView list = live.getView().findViewById(R.id.new_live_chat_list);
		waitFor(() -> list.getAdapter().getCount() == 1, "room history");
		assertEquals("孙经理", row(list, 0, R.id.new_live_chat_message_item_other_nickname));

		sendInRoom(live, "跟了一手");
		// The peer receives the client's message with the client's id in userData, so the message
		// went through the server to another member.
		JsonObject got = peer.await("1-23001").getAsJsonObject("body");
		assertEquals(CLIENT, got.getAsJsonObject("userData").get("id").getAsString());
		// The own message becomes row 1, after the history row, and uses the self layout.
		waitFor(() -> list.getAdapter().getCount() == 2, "own message");
		assertEquals("跟了一手", row(list, 1, R.id.new_live_chat_message_item_self_content_text));
		waitFor(() -> ((EditText) live.getView().findViewById(R.id.new_live_chat_input_edit)).length() == 0, "input cleared");

		// The peer's room message reaches the client as row 2. The Store then holds 3 groupchat
		// records: the seeded one, the client's and the peer's.
		peer.request("1-300", "1-13001", groupMessage("注意止损"));
		waitFor(() -> list.getAdapter().getCount() == 3, "member's message");
		assertEquals("注意止损", row(list, 2, R.id.new_live_chat_message_item_other_content_text));
		assertEquals(3, store.list("groupchat").size());
	}

	@Test
	public void aRoomUnderBanRefusesMessagesAndABannedUserIsToldSo() throws Exception {
		JsonObject ban = new JsonObject();
		ban.addProperty("roomId", GROUP);
		store.add("roomban", ban);
		NewLiveFragment live = openLiveRoom();
		// Sending only after isBanned turns true makes the toast depend on the loaded ban rather
		// than on timing.
		waitFor(GroupChatDataManagement.get()::isBanned, "ban status");
		sendInRoom(live, "有人吗");
		waitFor(() -> "全体禁言中".equals(ShadowToast.getTextOfLatestToast()), "whole room banned");

		// The same JsonObject is cleared from the Store, given userId CLIENT and added again, so
		// the ban now names the client instead of the whole room.
		store.clear("roomban");
		ban.addProperty("userId", CLIENT);
		store.add("roomban", ban);
		// Resetting the cached flag makes the next send depend on the user-level record now in the
		// Store.
		GroupChatDataManagement.get().setBanned(false);
		sendInRoom(live, "有人吗");
		waitFor(() -> "你已被禁言".equals(ShadowToast.getTextOfLatestToast()), "user banned");
		// Neither refused send left a groupchat record.
		assertTrue(store.list("groupchat").isEmpty());
	}

	@Test
	public void questionsGoToTheRoomsAssistantAndTheAnswerComesBack() throws Exception {
		// User 207 acts as the room's assistant. It receives questions through awaitMessage and
		// answers through say.
		peer = Peer.connect("207", "1");
		NewLiveFragment live = openLiveRoom();
		live.getView().findViewById(R.id.new_live_question_entrance).performClick();
		// The question window's views are read from private fields, and they are null until the
		// window exists, so the test waits for the list first.
		waitFor(() -> ReflectionHelpers.getField(live, "mQuestionMessageListView") != null, "question window");
		ListView questions = ReflectionHelpers.getField(live, "mQuestionMessageListView");
		View empty = ReflectionHelpers.getField(live, "mQuestionEmptyView");
		waitFor(() -> empty.getVisibility() == View.VISIBLE, "no questions yet");

		EditText edit = ReflectionHelpers.getField(live, "mQuestionEditText");
		edit.setText("白银还能追吗？");
		((View) ReflectionHelpers.getField(live, "mQuestionSendButton")).performClick();
		JsonObject got = peer.awaitMessage();
		assertEquals(GROUP, got.get("roomId").getAsString());
		assertEquals(CLIENT, got.get("sendUserId").getAsString());
		peer.say(GROUP, CLIENT, "建议等回调");
		waitFor(() -> GroupChatDataManagement.get().getmQuestionMessageList().size() == 2, "question and answer");
		assertEquals(View.GONE, empty.getVisibility());
		// Header and footer views are subtracted so that only the two message rows are counted.
		assertEquals(2, questions.getAdapter().getCount() - questions.getHeaderViewsCount() - questions.getFooterViewsCount());
	}
}
