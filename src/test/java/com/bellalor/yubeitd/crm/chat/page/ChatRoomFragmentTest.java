package com.bellalor.yubeitd.crm.chat.page;

import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.CLIENT;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.PRIVATE;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.STAFF;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.VISITOR;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.message;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.shown;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.waitFor;
import static com.bellalor.yubeitd.crm.chat.ChatTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.AdvertisementFrag;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.crm.chat.ChatTestSupport;
import com.bellalor.yubeitd.crm.chat.ChatTestSupport.Peer;
import com.bellalor.yubeitd.crm.chat.data.ChatDataManagement;
import com.bellalor.yubeitd.crm.chat.widget.CopyTipDialog;
import com.bellalor.yubeitd.crm.data.CrmDataManagement;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.stubserver.Store;
import com.bellalor.yubeitd.user.page.PersonalFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The 1-to-1 chat room as a client reaches it from the home page's "客服" (jyjapp://gomycustomerservice): the
 * follow-up CRM staff member is the other side, a second WebSocket user of the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomFragmentTest {

	private Store store;
	private ActivityController<MainActivity> main;
	private Peer staff;

	@Before
	public void setUp() {
		store = ChatTestSupport.reset();
	}

	@After
	public void tearDown() {
		if (staff != null)
			staff.close();
		ChatTestSupport.stop(main);
	}

	/** Signs the client in, opens the home page's customer service and waits for the history. */
	private ChatRoomFragment open(int historyRows) throws Exception {
		main = ChatTestSupport.start(CLIENT);
		waitFor(() -> CrmDataManagement.get().getFollowupCRMUserBody() != null, "follow-up CRM user");
		main.get().findViewById(R.id.home_top_right_layout).performClick();
		waitFor(() -> shown(main.get(), ChatRoomFragment.class) != null && rows() == historyRows, historyRows + " history rows");
		return shown(main.get(), ChatRoomFragment.class);
	}

	private ListView list() {
		return shown(main.get(), ChatRoomFragment.class).getView().findViewById(R.id.dlv_chat);
	}

	private BaseAdapter adapter() {
		return (BaseAdapter) ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter();
	}

	private int rows() {
		return adapter().getCount();
	}

	/** The row of a position as the list would show it. */
	private View row(int position) {
		return adapter().getView(position, null, list());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void historySendAndReceiveWithTheFollowupStaff() throws Exception {
		message(store, PRIVATE, STAFF, CLIENT, "您好，我是您的客户经理", System.currentTimeMillis() - 120000, false);
		staff = Peer.connect(STAFF, "3");
		ChatRoomFragment room = open(1);
		assertEquals("星河客服", ((TextView) room.getView().findViewById(R.id.text_center)).getText().toString());
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.chat_message_item_left_layout).getVisibility());
		assertEquals("您好，我是您的客户经理", text(row(0), R.id.chat_message_item_left_content_text));
		// the staff's message is drawn on the left only: the right side's views go with their hidden holder
		assertFalse(list().getChildAt(list().getHeaderViewsCount()).findViewById(R.id.chat_message_item_right_content_text).isShown());

		EditText edit = room.getView().findViewById(R.id.et_chat_body);
		edit.setText("请问怎么开户？");
		room.getView().findViewById(R.id.btn_chat_send).performClick();
		JsonObject got = staff.awaitMessage();
		assertEquals(CLIENT, got.get("sendUserId").getAsString());
		assertEquals("请问怎么开户？", got.getAsJsonObject("content").getAsJsonArray("sections").get(0).getAsJsonObject()
				.getAsJsonArray("items").get(0).getAsJsonObject().get("value").getAsString());
		waitFor(() -> rows() == 2 && edit.getText().length() == 0, "own message shown, input cleared");
		assertEquals("请问怎么开户？", text(row(1), R.id.chat_message_item_right_content_text));

		staff.say(PRIVATE, CLIENT, "点首页的开户即可");
		waitFor(() -> rows() == 3, "staff reply shown");
		assertEquals("点首页的开户即可", text(row(2), R.id.chat_message_item_left_content_text));
		// read while the room is open: nothing stays unread on the server
		waitFor(() -> store.find("chat", r -> CLIENT.equals(r.get("receiveUserId").getAsString()) && !r.get("read").getAsBoolean()).isEmpty(),
				"messages marked read");
	}

	@Test
	public void theMineMenusCustomerServiceOpensTheSameConversation() throws Exception {
		message(store, PRIVATE, STAFF, CLIENT, "有问题随时找我", System.currentTimeMillis(), true);
		staff = Peer.connect(STAFF, "3");
		main = ChatTestSupport.start(CLIENT);
		waitFor(() -> CrmDataManagement.get().getFollowupCRMUserBody() != null, "follow-up CRM user");
		main.get().setTabHostIndex(4);
		waitFor(() -> BaseFragment.mRootFrag instanceof PersonalFragment && BaseFragment.mRootFrag.getView() != null, "Mine tab");
		ListView menu = BaseFragment.mRootFrag.getView().findViewById(R.id.lv_personal);
		View item = ((HeaderViewListAdapter) menu.getAdapter()).getWrappedAdapter().getView(4, null, menu);
		assertEquals("我的客服", ((TextView) item.findViewById(R.id.tv_personal_item)).getText().toString());
		item.performClick();
		// this opener gives no room id: the conversation is the private customer service room all the same
		waitFor(() -> shown(main.get(), ChatRoomFragment.class) != null && rows() == 1, "history");
		ChatRoomFragment room = shown(main.get(), ChatRoomFragment.class);
		((EditText) room.getView().findViewById(R.id.et_chat_body)).setText("好的");
		room.getView().findViewById(R.id.btn_chat_send).performClick();
		assertEquals(PRIVATE, staff.awaitMessage().get("roomId").getAsString());
	}

	@Test
	public void aVisitorTalksWithTheDefaultCustomerService() throws Exception {
		main = ChatTestSupport.start(null);
		waitFor(() -> CrmDataManagement.get().getDefaultCustomerServiceUserData() != null, "default customer service");
		String service = CrmDataManagement.get().getDefaultCustomerServiceUserData().getId(), visitor = ChatDataManagement.get().getUserId();
		staff = Peer.connect(service, "3");
		main.get().findViewById(R.id.home_top_right_layout).performClick();
		waitFor(() -> shown(main.get(), ChatRoomFragment.class) != null, "chat room");
		ChatRoomFragment room = shown(main.get(), ChatRoomFragment.class);
		assertEquals(service, ChatDataManagement.get().getOtherId());
		((EditText) room.getView().findViewById(R.id.et_chat_body)).setText("游客咨询");
		room.getView().findViewById(R.id.btn_chat_send).performClick();
		JsonObject got = staff.awaitMessage();
		assertEquals(VISITOR, got.get("roomId").getAsString());
		assertEquals(visitor, got.get("sendUserId").getAsString());
		staff.say(VISITOR, visitor, "您好，请讲");
		waitFor(() -> rows() == 2, "both messages shown");
		assertEquals("您好，请讲", text(row(1), R.id.chat_message_item_left_content_text));
	}

	@Test
	public void pullingDownLoadsTheOlderMessages() throws Exception {
		long t = System.currentTimeMillis() - 3600000;
		for (int i = 1; i <= 13; i++)
			message(store, PRIVATE, STAFF, CLIENT, "第" + i + "条", t + i * 1000, true);
		ChatRoomFragment room = open(10);
		assertEquals("第4条", text(row(0), R.id.chat_message_item_left_content_text));
		assertEquals("第13条", text(row(9), R.id.chat_message_item_left_content_text));
		room.onRefresh();
		waitFor(() -> rows() == 13, "older messages");
		assertEquals("第1条", text(row(0), R.id.chat_message_item_left_content_text));
		assertEquals("第4条", text(row(3), R.id.chat_message_item_left_content_text));
		room.onRefresh();
		ChatTestSupport.settle();
		assertEquals(13, rows());
	}

	@Test
	public void pullingDownAnEmptyConversationEndsTheRefresh() throws Exception {
		open(0);
		ChatTestSupport.settle();
		ListView list = list();
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
		ViewGroup header = (ViewGroup) list.getAdapter().getView(0, null, list);
		ProgressBar spinner = (ProgressBar) ((ViewGroup) ((ViewGroup) header.getChildAt(0)).getChildAt(0)).getChildAt(0);
		assertEquals(View.VISIBLE, spinner.getVisibility());
		waitFor(() -> spinner.getVisibility() == View.GONE, "refresh header closed");
	}

	@Test
	public void aFaceMessageShowsItsPicture() throws Exception {
		JsonObject face = new JsonObject();
		face.addProperty("categoryId", "1");
		face.addProperty("key", "smile");
		face.addProperty("url", "http://static.example/face/smile.gif");
		store.add("face", face);
		message(store, PRIVATE, STAFF, CLIENT, "{\"sections\":[{\"items\":[{\"type\":\"face\",\"value\":\"1,smile\"}]}],\"timestamp\":"
				+ System.currentTimeMillis() + "}", 0, true);
		open(1);
		View row = row(0);
		assertEquals(View.GONE, row.findViewById(R.id.chat_message_item_left_face).getVisibility());
		waitFor(() -> row.findViewById(R.id.chat_message_item_left_face).getVisibility() == View.VISIBLE, "face picture");
		assertEquals(View.GONE, row.findViewById(R.id.chat_message_item_left_content_text).getVisibility());
	}

	@Test
	public void longPressCopiesTheMessage() throws Exception {
		message(store, PRIVATE, STAFF, CLIENT, "开户热线 4000000000", System.currentTimeMillis(), true);
		open(1);
		row(0).findViewById(R.id.chat_message_item_left_content_text).performLongClick();
		waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("CopyTipDialog") != null, "copy tip");
		CopyTipDialog tip = (CopyTipDialog) main.get().getSupportFragmentManager().findFragmentByTag("CopyTipDialog");
		tip.getView().findViewById(R.id.chat_copy_tip_text).performClick();
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("开户热线 4000000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void linksInAMessageOpenTheWebPageOrTheDialer() throws Exception {
		message(store, PRIVATE, STAFF, CLIENT, "开户见 www.goldapp.example/open 或致电 4000000000", System.currentTimeMillis(), true);
		open(1);
		TextView text = row(0).findViewById(R.id.chat_message_item_left_content_text);
		ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
		assertEquals(2, links.length);
		links[1].onClick(text);
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
		links[0].onClick(text);
		waitFor(() -> shown(main.get(), AdvertisementFrag.class) != null, "web page");
		assertEquals("http://www.goldapp.example/open", shown(main.get(), AdvertisementFrag.class).getArguments().getString("article_url"));
	}

	@Test
	public void theCallButtonAsksThenDialsTheHotline() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		ChatRoomFragment room = open(0);
		room.getView().findViewById(R.id.layout_right).performClick();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertNotNull(withText(dialog, "400-000-0000"));
		withText(dialog, "拨打").performClick();
		Intent call = shadowOf(main.get()).getNextStartedActivity();
		assertEquals("android.intent.action.CALL", call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
	}
}
