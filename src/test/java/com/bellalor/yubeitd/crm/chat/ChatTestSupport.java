package com.bellalor.yubeitd.crm.chat;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.crm.chat.data.ChatDataManagement;
import com.bellalor.yubeitd.crm.chat.data.GroupChatDataManagement;
import com.bellalor.yubeitd.crm.chat.service.ChatService;
import com.bellalor.yubeitd.crm.data.CrmDataManagement;
import com.bellalor.yubeitd.crm.service.CrmService;
import com.bellalor.yubeitd.mainui.LauncherActivity;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.stubserver.Store;
import com.bellalor.yubeitd.stubserver.StubServer;
import com.bellalor.yubeitd.util.ScreenManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Shared by the CRM / chat tests: the users of the stand-in (a CRM staff member who is also customer service, two of
 * her clients, a user of another staff member), signing in and starting MainActivity, and a second chat user
 * (a plain Java-WebSocket client) that talks to the app through the IM stand-in.
 */
public final class ChatTestSupport {

	public static final String STAFF = "901", CLIENT = "902", CLIENT2 = "903", OTHER = "904", OTHER_STAFF = "905";
	public static final String PRIVATE = "customerService_YuBeiTD", VISITOR = "guestCustomerService_YuBeiTD", GROUP = "default";

	private ChatTestSupport() {
	}

	/** The stand-in with the users in place and no chat records; the app's chat/CRM singletons start empty. */
	public static Store reset() {
		Store store = StubServer.start().content();
		for (String kind : new String[] { "chat", "chatdelete", "groupchat", "roomban", "face" })
			store.clear(kind);
		user(store, STAFF, "王经理", null, null, "客户经理", 3);
		user(store, CLIENT, "小李", "李先生", STAFF, null, 0);
		user(store, CLIENT2, "zhangsan", "", STAFF, null, 0);
		user(store, OTHER, "老赵", "赵总", OTHER_STAFF, null, 0);
		user(store, OTHER_STAFF, "孙经理", null, null, "客户经理", 0);
		for (Class<?> c : new Class<?>[] { ChatService.class, CrmService.class })
			ReflectionHelpers.setStaticField(c, "instance", null);
		ReflectionHelpers.setStaticField(ChatDataManagement.class, "management", null);
		ReflectionHelpers.setStaticField(GroupChatDataManagement.class, "management", null);
		ReflectionHelpers.setStaticField(CrmDataManagement.class, "instance", null);
		ReflectionHelpers.setStaticField(ScreenManager.class, "mInstance", null);
		ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
		for (String field : new String[] { "mOwnActivity", "mRootFrag", "fragmentManager", "mPreFragment", "blurDlg", "simpleDilaogView" })
			ReflectionHelpers.setStaticField(BaseFragment.class, field, null);
		GlobalData.get().mUserInfoBean = null;
		return store;
	}

	private static void user(Store store, String id, String nick, String crmName, String followup, String position, int role) {
		if (store.first("user", r -> id.equals(r.get("id").getAsString())) != null)
			return;
		JsonObject u = new JsonObject();
		u.addProperty("id", id);
		u.addProperty("userid", Integer.parseInt(id));
		u.addProperty("username", "13900000" + id);
		u.addProperty("mobile", "13900000" + id);
		u.addProperty("password", "123456");
		u.addProperty("nick_name", nick);
		u.addProperty("avatar_url", "");
		u.addProperty("role", role);
		u.addProperty("self_invited_code", "YB" + id);
		u.addProperty("crm_name", crmName);
		u.addProperty("followup", followup);
		u.addProperty("position", position);
		store.add("user", u);
	}

	/**
	 * Signs the user in at the stand-in (uc/login) and keeps the answer as the app's cached user (as LoginFragment
	 * does), then starts the program: LauncherActivity hands over to MainActivity; returns once the chat user is checked.
	 */
	public static ActivityController<MainActivity> start(String userId) throws Exception {
		if (userId != null) {
			JsonObject login = post("http://api.tradeservice.example/api/v1/uc/login", "username=13900000" + userId + "&password=123456");
			GlobalData.get().cacheUserInfoToLocal(login.getAsJsonObject("data").toString());
			GlobalData.get().getUserInfoFromCache();
		}
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
		Intent next = null;
		for (int i = 0; i < 200 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			next = shadowOf(launcher.get()).getNextStartedActivity();
		}
		launcher.destroy();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
		waitFor(() -> Boolean.TRUE.equals(ReflectionHelpers.getField(ChatService.get(), "isUserChecked")), "chat user checked");
		return main;
	}

	public static void stop(ActivityController<MainActivity> main) {
		if (main != null)
			main.destroy();
	}

	/** Runs the main looper (and the clock) until the condition holds; fails after 10 s. */
	public static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean())
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/** Lets whatever is in flight arrive. */
	public static void settle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
	}

	/** The first visible view under root that shows this text (a TextView or a Button). */
	public static View withText(View root, String text) {
		if (root.getVisibility() != View.VISIBLE)
			return null;
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = withText(((ViewGroup) root).getChildAt(i), text);
				if (v != null)
					return v;
			}
		return null;
	}

	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (type.isInstance(f) && !f.isHidden())
				return (T) f;
		return null;
	}

	/** A text message content as the app sends it: one section of one text item. */
	public static JsonObject text(String value, long timestamp) {
		return JsonParser.parseString("{\"sections\":[{\"items\":[{\"type\":\"text\",\"value\":" + JsonParser.parseString("\"" + value + "\"")
				+ "}]}],\"timestamp\":" + timestamp + "}").getAsJsonObject();
	}

	/** A message kept in the IM stand-in's history. */
	public static JsonObject message(Store store, String roomId, String from, String to, String value, long timestamp, boolean read) {
		JsonObject m = new JsonObject();
		m.addProperty("roomId", roomId);
		m.addProperty("sendUserId", from);
		m.addProperty("receiveUserId", to);
		m.add("content", value.startsWith("{") ? JsonParser.parseString(value).getAsJsonObject() : text(value, timestamp));
		m.addProperty("read", read);
		return store.add("chat", m);
	}

	public static JsonObject post(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream os = c.getOutputStream()) {
			os.write(form.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream is = c.getInputStream()) {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			is.transferTo(bo);
			return JsonParser.parseString(bo.toString(StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/** The other side of a conversation: a user signed in at the IM stand-in over its own WebSocket. */
	public static class Peer extends WebSocketClient {
		public final String userId;
		private final String token;
		private final LinkedBlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();

		private Peer(URI uri, String userId, String token) {
			super(uri, new Draft_17());
			this.userId = userId;
			this.token = token;
		}

		public static Peer connect(String userId, String role) throws Exception {
			String data = "{\"body\":{\"userData\":{\"id\":\"" + userId + "\",\"nickname\":\"u" + userId + "\",\"name\":\"u" + userId
					+ "\",\"head\":\"\",\"role\":\"" + role + "\"}}}";
			JsonObject auth = post("http://imapi.example/api/v1/im/service/auth", "data=" + URLEncoder.encode(data, "UTF-8"));
			JsonObject body = auth.getAsJsonObject("body");
			Peer peer = new Peer(new URI(body.get("websocket").getAsString()), userId, body.get("token").getAsString());
			if (!peer.connectBlocking())
				throw new AssertionError("peer did not connect");
			peer.request("1-100", "1-10001", null);
			peer.await("1-10001");
			return peer;
		}

		public void request(String action, String method, JsonObject body) {
			JsonObject head = new JsonObject();
			head.addProperty("action", action);
			head.addProperty("method", method);
			head.addProperty("token", token);
			JsonObject o = new JsonObject();
			o.add("head", head);
			if (body != null)
				o.add("body", body);
			send(o.toString());
		}

		/** 1-to-1 message (1-500 / 1-14001). */
		public void say(String roomId, String to, String value) {
			JsonObject body = new JsonObject();
			body.addProperty("roomId", roomId);
			body.addProperty("sendUserId", userId);
			body.addProperty("receiveUserId", to);
			body.add("content", text(value, 0));
			request("1-500", "1-14001", body);
		}

		/** The next frame with this method code (earlier frames of other codes are dropped); fails after 5 s. */
		public JsonObject await(String method) throws InterruptedException {
			long end = System.currentTimeMillis() + 5000;
			for (JsonObject f; System.currentTimeMillis() < end;) {
				f = frames.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
				if (f != null && method.equals(f.getAsJsonObject("head").get("method").getAsString()))
					return f;
			}
			throw new AssertionError("peer " + userId + " got no " + method);
		}

		/** The body of the next message pushed (1-24001) that this user did not send himself. */
		public JsonObject awaitMessage() throws InterruptedException {
			for (;;) {
				JsonObject body = await("1-24001").getAsJsonObject("body");
				if (!userId.equals(body.get("sendUserId").getAsString()))
					return body;
			}
		}

		@Override
		public void onOpen(ServerHandshake handshake) {
		}

		@Override
		public void onMessage(String message) {
			frames.add(JsonParser.parseString(message).getAsJsonObject());
		}

		@Override
		public void onClose(int code, String reason, boolean remote) {
		}

		@Override
		public void onError(Exception ex) {
		}
	}
}
