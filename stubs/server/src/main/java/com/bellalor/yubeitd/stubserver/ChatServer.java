// Part of the server stand-in: the CRM API (api.crm-service), the IM HTTP API (imapi) and the chat WebSocket that service/auth hands out.
package com.bellalor.yubeitd.stubserver;

import static com.bellalor.yubeitd.stubserver.Store.num;
import static com.bellalor.yubeitd.stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * CRM, over kind user (UserApi) with: position (non-empty: CRM staff, who has clients), followup (id of the staff
 * user who follows this client), crm_name; role 3 = customer service (the first one is the default customer service).
 * IM kinds: imsession {token, userId, userData, heartbeat} (kept, one per service/auth), chat {roomId, sendUserId,
 * receiveUserId, content{sections, timestamp}, read} (1-to-1, visitor and question messages), chatdelete {userId,
 * otherId, roomId, upToId} (kept: a deleted conversation), groupchat {roomId, userData, content}, roomban {roomId[,
 * userId]} (without userId the whole room), face {categoryId, key, url}.
 * WebSocket frames: client {head:{action, method, token}, body}, server {head:{action, method}, info:{success,
 * errors:[{code, text}]}, body}; the codes are those of the app's ChatConstant.
 */
class ChatServer extends WebSocketServer {

	/** The WebSocket address service/auth hands out (its host is in stubs/hosts). */
	static final String WS_HOST = "im.imapi.example";
	static final int WS_PORT = 38810;
	static final long HEARTBEAT_SECONDS = 30;
	static final int GROUP_HISTORY_SIZE = 20;

	static final String SYSTEM = "1-000", PERSONAL = "1-100", ROOM = "1-300", CHAT = "1-500";
	/** heartbeat, check user and join room share one method code, told apart by the action */
	static final String HEART = "1-10001", CHECK_USER = "1-10001", JOIN = "1-10001", EXIT = "1-10002", BAN = "1-10003",
			USER_LIST = "1-10004", GROUP_SEND = "1-13001", GROUP_HISTORY = "1-13004", GROUP_PUSH = "1-23001",
			SEND = "1-14001", HISTORY = "1-14005", READ = "1-14009", OFFLINE_COUNT = "1-14010", CHAT_LIST = "1-14011",
			DELETE = "1-14013", PUSH = "1-24001";
	static final String GROUP_ROOM = "default", PRIVATE_ROOM = "customerService_YuBeiTD",
			VISITOR_ROOM = "guestCustomerService_YuBeiTD";

	/** the one WebSocket server of this JVM; a stand-in started again after a stop() hands it its new store */
	private static ChatServer running;

	private volatile Store store;
	/** connection -> its session (imsession record), once the user check passed */
	private final Map<WebSocket, JsonObject> sessions = new HashMap<>();
	/** room -> connections in it */
	private final Map<String, Set<WebSocket>> rooms = new HashMap<>();
	private final CountDownLatch started = new CountDownLatch(1);
	private volatile Exception startError;

	private ChatServer(Store store, InetSocketAddress address) {
		super(address, Collections.<Draft>singletonList(new Draft_17()));
		this.store = store;
	}

	static void register(Routes routes, Store store) {
		crm(routes, store);
		im(routes, store);
		if (running != null) {
			running.store = store;
			return;
		}
		try {
			ChatServer ws = new ChatServer(store, new InetSocketAddress(InetAddress.getByAddress(new byte[] { 127, 0, 0, 1 }), WS_PORT));
			ws.start();
			if (!ws.started.await(10, TimeUnit.SECONDS) || ws.startError != null)
				throw new IllegalStateException("chat WebSocket :" + WS_PORT + " did not start: " + ws.startError);
			ScheduledExecutorService beat = Executors.newSingleThreadScheduledExecutor(r -> {
				Thread t = new Thread(r, "stub-chat-heartbeat");
				t.setDaemon(true);
				return t;
			});
			beat.scheduleAtFixedRate(ws::heartbeat, HEARTBEAT_SECONDS, HEARTBEAT_SECONDS, TimeUnit.SECONDS);
			running = ws;
		} catch (Exception e) {
			throw new IllegalStateException(e.toString(), e);
		}
	}

	// ---- CRM (CrmService: data={body:{...}})

	private static void crm(Routes routes, Store store) {
		routes.add("crm/getInviteCode", req -> {
			JsonObject user = user(store, str(req.dataBody(), "userId"));
			if (user == null)
				return Routes.fail("E0001", "用户不存在");
			JsonObject body = new JsonObject();
			body.addProperty("inviteCode", str(user, "self_invited_code"));
			body.addProperty("position", str(user, "position"));
			return Routes.info(body);
		});
		routes.add("crm/getFollowupCRMUser", req -> {
			JsonObject user = signedIn(store, req.dataBody());
			if (user == null)
				return Routes.fail("E0002", "登录已失效，请重新登录");
			JsonObject body = new JsonObject();
			body.addProperty("userId", str(user, "followup"));
			return Routes.info(body);
		});
		routes.add("crm/listClient", req -> {
			JsonObject data = req.dataBody(), staff = signedIn(store, data);
			if (staff == null)
				return Routes.fail("E0002", "登录已失效，请重新登录");
			String staffId = str(staff, "id");
			List<JsonObject> clients = store.find("user", r -> staffId.equals(str(r, "followup")));
			clients.sort(Store.byNum("id"));
			JsonArray list = new JsonArray();
			for (JsonObject c : Store.page(clients, num(data, "pageNumber", 0).intValue(), num(data, "pageSize", 20).intValue())) {
				JsonObject info = new JsonObject();
				info.addProperty("userId", str(c, "id"));
				info.addProperty("nickname", str(c, "nick_name"));
				info.addProperty("crmName", str(c, "crm_name"));
				info.addProperty("mobile", str(c, "mobile"));
				info.addProperty("avatar", str(c, "avatar_url"));
				list.add(info);
			}
			JsonObject body = new JsonObject();
			body.add("list", list);
			return Routes.info(body);
		});
		routes.add("crm/customerService/get", req -> {
			JsonObject service = store.first("user", r -> num(r, "role", 0).intValue() == 3);
			if (service == null)
				return Routes.fail("E0003", "暂无客服");
			JsonObject body = new JsonObject();
			body.add("userData", userData(service));
			return Routes.info(body);
		});
	}

	static JsonObject user(Store store, String id) {
		return id == null ? null : store.first("user", r -> id.equals(str(r, "id")));
	}

	/** The user of body.userId when body.token is that user's current access token (or the user has none yet). */
	private static JsonObject signedIn(Store store, JsonObject body) {
		JsonObject user = user(store, str(body, "userId"));
		String current = str(user, "access_token");
		return user == null || current != null && !current.equals(str(body, "token")) ? null : user;
	}

	private static JsonObject userData(JsonObject user) {
		JsonObject u = new JsonObject();
		u.addProperty("id", str(user, "id"));
		u.addProperty("head", str(user, "avatar_url"));
		u.addProperty("name", str(user, "username"));
		u.addProperty("nickname", str(user, "nick_name"));
		u.addProperty("role", str(user, "role"));
		return u;
	}

	// ---- IM HTTP (data={body:{...}})

	private static void im(Routes routes, Store store) {
		// ChatService: a user (or a visitor) gets a token and the WebSocket address
		routes.add("im/service/auth", req -> {
			JsonElement u = req.dataBody().get("userData");
			String id = u != null && u.isJsonObject() ? str(u.getAsJsonObject(), "id") : null;
			if (id == null || id.isEmpty())
				return Routes.fail("E1001", "用户信息不完整");
			JsonObject session = new JsonObject();
			session.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
			session.addProperty("userId", id);
			session.add("userData", u);
			store.add("imsession", session);
			JsonObject body = new JsonObject();
			body.addProperty("token", str(session, "token"));
			body.addProperty("websocket", "ws://" + WS_HOST + ":" + WS_PORT + "/");
			return Routes.info(body);
		});
		// MyUsersVisitorChatRoomListFragment: the customer service's visitor conversations
		routes.add("im/insider/roomUserChat/getCountCustomerServiceLastList", req -> {
			JsonObject body = new JsonObject();
			body.add("userLastList", lastList(store, str(req.dataBody(), "userId"), VISITOR_ROOM));
			return Routes.info(body);
		});
		// ChatAdaper / live adapters: a face of a category by key -> its picture URL
		routes.add("im/chat/face", req -> {
			JsonObject b = req.dataBody();
			JsonObject face = store.first("face", r -> String.valueOf(str(b, "categoryId")).equals(str(r, "categoryId"))
					&& String.valueOf(str(b, "key")).equals(str(r, "key")));
			if (face == null)
				return Routes.fail("E1002", "表情不存在");
			JsonObject body = new JsonObject();
			body.addProperty("url", str(face, "url"));
			return Routes.info(body);
		});
	}

	// ---- the rules the WebSocket answers from

	/** The messages of one room between two users, oldest first. */
	static List<JsonObject> conversation(Store store, String roomId, String a, String b) {
		List<JsonObject> all = store.find("chat", r -> roomId.equals(str(r, "roomId"))
				&& (a.equals(str(r, "sendUserId")) && b.equals(str(r, "receiveUserId"))
						|| b.equals(str(r, "sendUserId")) && a.equals(str(r, "receiveUserId"))));
		all.sort(Store.byNum("id"));
		return all;
	}

	/**
	 * A page of a conversation, oldest first: direction "history" = the count newest messages older than startId
	 * (no startId: the newest count); any other direction = the count oldest messages newer than startId.
	 */
	static List<JsonObject> page(List<JsonObject> oldestFirst, String startId, String direction, int count) {
		long start = startId == null || startId.isEmpty() ? -1 : Long.parseLong(startId);
		List<JsonObject> in = new ArrayList<>();
		boolean history = direction == null || "history".equals(direction);
		for (JsonObject r : oldestFirst) {
			long id = num(r, "id", 0).longValue();
			if (start < 0 || (history ? id < start : id > start))
				in.add(r);
		}
		return history ? in.subList(Math.max(0, in.size() - count), in.size()) : in.subList(0, Math.min(count, in.size()));
	}

	/** The last message of each of the user's conversations in a room, newest first, less the ones the user deleted. */
	static JsonArray lastList(Store store, String userId, String roomId) {
		Map<String, JsonObject> last = new LinkedHashMap<>();
		if (userId != null) {
			List<JsonObject> all = store.find("chat", r -> roomId.equals(str(r, "roomId"))
					&& (userId.equals(str(r, "sendUserId")) || userId.equals(str(r, "receiveUserId"))));
			all.sort(Store.byNum("id").reversed());
			for (JsonObject r : all) {
				String other = userId.equals(str(r, "sendUserId")) ? str(r, "receiveUserId") : str(r, "sendUserId");
				long id = num(r, "id", 0).longValue();
				boolean deleted = store.first("chatdelete", d -> userId.equals(str(d, "userId")) && other.equals(str(d, "otherId"))
						&& roomId.equals(str(d, "roomId")) && num(d, "upToId", 0).longValue() >= id) != null;
				if (!deleted && !last.containsKey(other))
					last.put(other, r);
			}
		}
		JsonArray out = new JsonArray();
		for (JsonObject r : last.values())
			out.add(historyItem(r));
		return out;
	}

	/** Unread messages to the user outside the group room, per sender. */
	static JsonArray offlineCounts(Store store, String userId) {
		Map<String, Integer> counts = new LinkedHashMap<>();
		for (JsonObject r : store.find("chat", r -> userId != null && userId.equals(str(r, "receiveUserId"))
				&& !GROUP_ROOM.equals(str(r, "roomId")) && !"true".equals(str(r, "read"))))
			counts.merge(str(r, "sendUserId"), 1, Integer::sum);
		JsonArray out = new JsonArray();
		for (Map.Entry<String, Integer> e : counts.entrySet()) {
			JsonObject c = new JsonObject();
			c.addProperty("sendUserId", e.getKey());
			c.addProperty("count", e.getValue());
			out.add(c);
		}
		return out;
	}

	private static JsonObject historyItem(JsonObject r) {
		JsonObject item = new JsonObject();
		item.addProperty("messageKey", "m" + str(r, "id"));
		item.addProperty("contentId", str(r, "id"));
		item.add("sendUserData", idOnly(str(r, "sendUserId")));
		item.add("receiveUserData", idOnly(str(r, "receiveUserId")));
		item.add("content", r.get("content"));
		return item;
	}

	private static JsonObject idOnly(String id) {
		JsonObject o = new JsonObject();
		o.addProperty("id", id);
		return o;
	}

	// ---- WebSocket

	@Override
	public void onStart() {
		started.countDown();
	}

	@Override
	public void onOpen(WebSocket conn, ClientHandshake handshake) {
	}

	@Override
	public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
		sessions.remove(conn);
		for (Set<WebSocket> members : rooms.values())
			members.remove(conn);
	}

	@Override
	public void onError(WebSocket conn, Exception ex) {
		if (conn == null) {
			startError = ex;
			started.countDown();
		}
	}

	@Override
	public synchronized void onMessage(WebSocket conn, String message) {
		JsonObject msg = JsonParser.parseString(message).getAsJsonObject();
		JsonObject head = msg.getAsJsonObject("head");
		JsonObject body = msg.get("body") != null && msg.get("body").isJsonObject() ? msg.getAsJsonObject("body") : new JsonObject();
		String action = str(head, "action"), method = str(head, "method");
		if (SYSTEM.equals(action) && HEART.equals(method)) {
			// the client's answer to a heartbeat: noted, not answered
			JsonObject session = sessions.get(conn);
			if (session != null)
				synchronized (store) {
					session.addProperty("heartbeat", System.currentTimeMillis());
				}
			return;
		}
		if (PERSONAL.equals(action) && CHECK_USER.equals(method)) {
			String token = str(head, "token");
			JsonObject session = token == null ? null : store.first("imsession", r -> token.equals(str(r, "token")));
			if (session != null)
				sessions.put(conn, session);
			conn.send(reply(action, method, session == null ? "tokenInvalid" : null, null).toString());
			return;
		}
		JsonObject session = sessions.get(conn);
		if (session == null) {
			conn.send(reply(action, method, "userNotChecked", null).toString());
			return;
		}
		String me = str(session, "userId");
		String roomId = str(body, "roomId") == null ? PRIVATE_ROOM : str(body, "roomId");
		JsonObject out = new JsonObject();
		String error = null;
		if (CHAT.equals(action) && SEND.equals(method)) {
			error = send(me, roomId, body, out);
		} else if (CHAT.equals(action) && HISTORY.equals(method)) {
			List<JsonObject> all = conversation(store, roomId, String.valueOf(str(body, "sendUserId")), String.valueOf(str(body, "receiveUserId")));
			JsonArray contents = new JsonArray();
			for (JsonObject r : page(all, str(body, "startId"), str(body, "direction"), num(body, "count", 10).intValue()))
				contents.add(historyItem(r));
			out.add("contents", contents);
		} else if (CHAT.equals(action) && READ.equals(method)) {
			markRead(roomId, str(body, "sendUserId"), me);
		} else if (CHAT.equals(action) && OFFLINE_COUNT.equals(method)) {
			out.add("list", offlineCounts(store, me));
		} else if (CHAT.equals(action) && CHAT_LIST.equals(method)) {
			out.addProperty("userId", me);
			out.add("userLastList", lastList(store, me, PRIVATE_ROOM));
			out.add("groupLastList", new JsonArray());
			out.add("roomLastList", new JsonArray());
		} else if (CHAT.equals(action) && DELETE.equals(method)) {
			String other = String.valueOf(str(body, "receiveUserId"));
			List<JsonObject> all = conversation(store, roomId, me, other);
			JsonObject d = new JsonObject();
			d.addProperty("userId", me);
			d.addProperty("otherId", other);
			d.addProperty("roomId", roomId);
			d.addProperty("upToId", all.isEmpty() ? 0 : num(all.get(all.size() - 1), "id", 0).longValue());
			store.add("chatdelete", d);
			markRead(roomId, other, me);
		} else if (ROOM.equals(action) && JOIN.equals(method)) {
			rooms.computeIfAbsent(roomId, k -> new LinkedHashSet<>()).add(conn);
		} else if (ROOM.equals(action) && EXIT.equals(method)) {
			rooms.getOrDefault(roomId, new LinkedHashSet<>()).remove(conn);
		} else if (ROOM.equals(action) && BAN.equals(method)) {
			out.addProperty("roomId", roomId);
			out.addProperty("isBan", banned(roomId, null));
		} else if (ROOM.equals(action) && USER_LIST.equals(method)) {
			Map<String, JsonElement> users = new LinkedHashMap<>();
			for (WebSocket c : rooms.getOrDefault(roomId, new LinkedHashSet<>()))
				users.putIfAbsent(str(sessions.get(c), "userId"), sessions.get(c).get("userData"));
			JsonArray list = new JsonArray();
			users.values().forEach(list::add);
			out.addProperty("roomId", roomId);
			out.add("userDataList", list);
		} else if (ROOM.equals(action) && GROUP_HISTORY.equals(method)) {
			List<JsonObject> all = store.find("groupchat", r -> roomId.equals(str(r, "roomId")));
			all.sort(Store.byNum("id"));
			JsonArray contents = new JsonArray();
			for (JsonObject r : all.subList(Math.max(0, all.size() - GROUP_HISTORY_SIZE), all.size())) {
				JsonObject item = new JsonObject();
				item.add("userData", r.get("userData"));
				item.add("content", r.get("content"));
				contents.add(item);
			}
			out.addProperty("roomId", roomId);
			out.add("contents", contents);
			out.add("page", new JsonObject());
		} else if (ROOM.equals(action) && GROUP_SEND.equals(method)) {
			error = groupSend(conn, session, roomId, body);
		} else {
			error = "unknownMethod";
		}
		conn.send(reply(action, method, error, error == null ? out : null).toString());
	}

	/** 1-14001: kept as history (unread) and pushed (1-24001) to every connection of both users. */
	private String send(String me, String roomId, JsonObject body, JsonObject out) {
		String to = str(body, "receiveUserId");
		if (!me.equals(str(body, "sendUserId")))
			return "wrongSender";
		if (to == null || to.isEmpty())
			return "noReceiver";
		JsonObject content = body.get("content") != null && body.get("content").isJsonObject()
				? body.getAsJsonObject("content").deepCopy() : new JsonObject();
		content.addProperty("timestamp", System.currentTimeMillis());
		JsonObject r = new JsonObject();
		r.addProperty("roomId", roomId);
		r.addProperty("sendUserId", me);
		r.addProperty("receiveUserId", to);
		r.add("content", content);
		r.addProperty("read", false);
		r = store.add("chat", r);
		out.addProperty("contentId", str(r, "id"));
		JsonObject push = historyItem(r);
		push.addProperty("roomId", roomId);
		push.addProperty("sendUserId", me);
		push.addProperty("receiveUserId", to);
		String frame = reply(CHAT, PUSH, null, push).toString();
		for (Map.Entry<WebSocket, JsonObject> e : sessions.entrySet()) {
			String uid = str(e.getValue(), "userId");
			if ((me.equals(uid) || to.equals(uid)) && e.getKey().isOpen())
				e.getKey().send(frame);
		}
		return null;
	}

	/** 1-13001: members of the room only, no bans; kept and pushed (1-23001) to every member. */
	private String groupSend(WebSocket conn, JsonObject session, String roomId, JsonObject body) {
		if (!rooms.getOrDefault(roomId, new LinkedHashSet<>()).contains(conn))
			return "notInRoom";
		if (banned(roomId, null))
			return "allIsBanned";
		if (banned(roomId, str(session, "userId")))
			return "userIsBanned";
		JsonObject content = body.get("content") != null && body.get("content").isJsonObject()
				? body.getAsJsonObject("content").deepCopy() : new JsonObject();
		content.addProperty("timestamp", System.currentTimeMillis());
		JsonObject r = new JsonObject();
		r.addProperty("roomId", roomId);
		r.add("userData", session.get("userData"));
		r.add("content", content);
		store.add("groupchat", r);
		JsonObject push = new JsonObject();
		push.addProperty("roomId", roomId);
		push.add("userData", session.get("userData"));
		push.add("content", content);
		String frame = reply(ROOM, GROUP_PUSH, null, push).toString();
		for (WebSocket c : rooms.get(roomId))
			if (c.isOpen())
				c.send(frame);
		return null;
	}

	private boolean banned(String roomId, String userId) {
		return store.first("roomban", r -> roomId.equals(str(r, "roomId"))
				&& (userId == null ? str(r, "userId") == null : userId.equals(str(r, "userId")))) != null;
	}

	private void markRead(String roomId, String from, String to) {
		for (JsonObject r : store.find("chat", r -> roomId.equals(str(r, "roomId")) && String.valueOf(from).equals(str(r, "sendUserId"))
				&& to.equals(str(r, "receiveUserId"))))
			synchronized (store) {
				r.addProperty("read", true);
			}
	}

	private synchronized void heartbeat() {
		String frame = reply(SYSTEM, HEART, null, null).toString();
		for (WebSocket c : sessions.keySet())
			if (c.isOpen())
				c.send(frame);
	}

	static JsonObject reply(String action, String method, String error, JsonElement body) {
		JsonObject head = new JsonObject();
		head.addProperty("action", action);
		head.addProperty("method", method);
		JsonObject info = new JsonObject();
		info.addProperty("success", error == null);
		JsonArray errors = new JsonArray();
		if (error != null) {
			JsonObject e = new JsonObject();
			e.addProperty("code", error);
			e.addProperty("text", error);
			errors.add(e);
		}
		info.add("errors", errors);
		JsonObject o = new JsonObject();
		o.add("head", head);
		o.add("info", info);
		if (body != null)
			o.add("body", body);
		return o;
	}
}
