package com.bellalor.yubeitd.crm.chat.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bellalor.yubeitd.crm.bean.event.CrmGetCustomerServiceEvent;
import com.bellalor.yubeitd.crm.chat.bean.ChatExceptionItem;
import com.bellalor.yubeitd.crm.chat.bean.ChatMessageContent;
import com.bellalor.yubeitd.crm.chat.bean.ChatMessageItem;
import com.bellalor.yubeitd.crm.chat.bean.ChatMessageSection;
import com.bellalor.yubeitd.crm.chat.bean.ChatPushGroupReceiveMessageBody;
import com.bellalor.yubeitd.crm.chat.bean.ChatReceiveBody;
import com.bellalor.yubeitd.crm.chat.bean.ChatReceiveData;
import com.bellalor.yubeitd.crm.chat.bean.ChatRequestBase;
import com.bellalor.yubeitd.crm.chat.bean.ChatRequestGroupChatHistoryBody;
import com.bellalor.yubeitd.crm.chat.bean.ChatRequestHead;
import com.bellalor.yubeitd.crm.chat.bean.ChatRequestWebSocketAddressData;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseData;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseGetWebSocketAddressData;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseGroupHistoryBody;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseHistoryContent;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseInfo;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseLastBody;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseOffLineCountItem;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseQueryRoomIsBannedBody;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseRoomUserListBody;
import com.bellalor.yubeitd.crm.chat.bean.parse.ChatGetWebSocketAddressParser;
import com.bellalor.yubeitd.crm.chat.bean.parse.ChatMessageParser;
import com.bellalor.yubeitd.crm.chat.bean.parse.ChatReceiveParser;
import com.bellalor.yubeitd.crm.chat.constant.ChatApiConstant;
import com.bellalor.yubeitd.crm.chat.constant.ChatConstant;
import com.bellalor.yubeitd.crm.chat.data.ChatDataManagement;
import com.bellalor.yubeitd.crm.chat.data.GroupChatDataManagement;
import com.bellalor.yubeitd.crm.chat.event.ChatDeleteLastItemEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatDeleteVisitorLastItemEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatGroupHistoryEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatHistoryEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatMarkMessageReadedEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatMarkVisitorMessageReadedEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatRequestOffLineCountSuccessEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatRoomEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatRoomUserListEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatSendMessageResponseEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatSystemLoginEvent;
import com.bellalor.yubeitd.crm.chat.websocket.OnWebSocketListener;
import com.bellalor.yubeitd.crm.chat.websocket.WebClient;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.client.WebSocketClient;

import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 聊天服务（IM 客户端）
 * <p>
 * 用户身份（ChatSystemLoginEvent）→ service/auth 取得 token 和 webSocket 地址 → 连接 webSocket →
 * 检测用户（1-100/1-10001，带 token）成功后拉取会话列表和未读条数，在群聊房间内时重新加入。
 * 每条 webSocket 消息为 {head:{action,method[,token]}, info:{success,errors}, body}，按 head 分发。
 * 收发都在主线程处理，列表数据与界面一致。
 */
public class ChatService {
	private static final String TAG = "ChatService";

	private static ChatService instance;

	private Gson mGson = new Gson();

	private Handler mHandler;

	private String mAppVersion;

	private WebClient mWebClient;

	/**
	 * service/auth 返回的令牌，放在每个请求头里
	 */
	private String mToken;

	/**
	 * 当前连接已通过用户检测
	 */
	private boolean isUserChecked;

	private ChatService() {
	}

	public static ChatService get() {
		if (instance == null) {
			synchronized (ChatService.class) {
				if (instance == null) {
					instance = new ChatService();
				}
			}
		}
		return instance;
	}

	/**
	 * 开启ChatService服务
	 */
	public void onCreate(Context context, String appVersion) {
		mAppVersion = appVersion;
		mHandler = new Handler(Looper.getMainLooper());
		EventBus.getDefault().register(this);
	}

	/**
	 * 关闭ChatService服务
	 */
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		OkHttpUtils.getInstance().cancelTag(this);
		closeWebClient();
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * 登录/退出（游客）：换用户，重新认证并连接
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleChatSystemLoginEvent(ChatSystemLoginEvent event) {
		closeWebClient();
		final String userId = event.getId();
		String data = event.getData();
		ChatRequestWebSocketAddressData addressData = mGson.fromJson(data, ChatRequestWebSocketAddressData.class);
		ChatDataManagement.get().clear();
		ChatDataManagement.get().setUserId(userId);
		ChatDataManagement.get().setRole(addressData.getBody().getUserData().getRole());
		if (!event.isLogin()) {
			// 游客：取默认客服（“我的客服”在访客房间与之聊天）
			CrmGetCustomerServiceEvent.RequestEvent customerServiceEvent = new CrmGetCustomerServiceEvent.RequestEvent();
			customerServiceEvent.setUserId(userId);
			EventBus.getDefault().post(customerServiceEvent);
		}

		OkHttpUtils.post().tag(this)// http请求
				.url(ChatApiConstant.GETWEBSOCKETADDRESS)
				.addParams("data", data)
				.addParams("app_version", mAppVersion)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						Log.e(TAG, "auth: " + e);
					}

					@Override
					public void onResponse(String response, int id) {
						// 认证期间又换了用户
						if (!userId.equals(ChatDataManagement.get().getUserId())) {
							return;
						}
						ChatResponseGetWebSocketAddressData address = new ChatGetWebSocketAddressParser(response).parse();
						if (address != null && address.getInfo() != null && address.getInfo().isSuccess()) {
							connect(address.getBody().getWebsocket(), address.getBody().getToken());
						} else {
							Log.e(TAG, "auth failed: " + response);
						}
					}
				});
	}

	private void connect(String websocket, String token) {
		closeWebClient();
		mToken = token;
		final WebClient client;
		try {
			client = new WebClient(new URI(websocket));
		} catch (URISyntaxException e) {
			Log.e(TAG, "websocket: " + e);
			return;
		}
		client.setChatId(ChatDataManagement.get().getUserId());
		// callbacks come on the socket's thread; everything is handled on the main thread
		client.setmOnWebSocketListener(new OnWebSocketListener() {
			@Override
			public void onOpen(URI url) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (client == mWebClient) {
							send(ChatConstant.ACTIONPERSONAL, ChatConstant.METHODCHECKUSER, null);
						}
					}
				});
			}

			@Override
			public void onMessage(URI url, final String msg) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (client == mWebClient) {
							dispatch(msg);
						}
					}
				});
			}

			@Override
			public void onClose(URI url) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						onWebClientClose(client);
					}
				});
			}

			@Override
			public void onError(URI url, Exception e) {
				Log.e(TAG, url + ": " + e);
			}
		});
		mWebClient = client;
	}

	/**
	 * 连接断开：未要求关闭时，延迟后重连
	 */
	private void onWebClientClose(final WebClient client) {
		if (client != mWebClient) {
			return;
		}
		isUserChecked = false;
		if (!client.isCloseFlag()) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (client == mWebClient && !client.isCloseFlag()) {
						client.tryNewConnectTask();
					}
				}
			}, client.CLOSE_CONNECT_DELAY_TIME);
		}
	}

	private void closeWebClient() {
		if (mWebClient != null) {
			mWebClient.setCloseFlag(true);
			mWebClient.close();
			mWebClient = null;
		}
		isUserChecked = false;
	}

	/**
	 * 发送 {head, body}；未连接时返回 false
	 */
	private boolean send(String action, String method, Object body) {
		if (mWebClient == null) {
			return false;
		}
		WebSocketClient socket = mWebClient.getmWebSocketClient();
		if (socket == null || !socket.isOpen()) {
			return false;
		}
		ChatRequestHead head = new ChatRequestHead();
		head.setAction(action);
		head.setMethod(method);
		head.setToken(mToken);
		ChatRequestBase request = new ChatRequestBase();
		request.setHead(head);
		JsonObject json = mGson.toJsonTree(request).getAsJsonObject();
		if (body != null) {
			json.add("body", mGson.toJsonTree(body));
		}
		socket.send(json.toString());
		return true;
	}

	/**
	 * 通过用户检测后才发送的请求
	 */
	private boolean sendRequest(String action, String method, Object body) {
		return isUserChecked && send(action, method, body);
	}

	/**
	 * 按 head 的动作和方法分发服务器消息。心跳、检测用户、加入聊天室的方法编码相同，用动作区分。
	 */
	void dispatch(String msg) {
		ChatResponseData data = new ChatMessageParser(msg).parse();
		if (data == null || data.getHead() == null) {
			return;
		}
		String action = data.getHead().getAction();
		String method = data.getHead().getMethod();
		boolean success = data.getInfo() != null && data.getInfo().isSuccess();
		try {
			if (ChatConstant.ACTIONSYSTEM.equals(action) && ChatConstant.METHODHEART.equals(method)) {
				// 心跳应答
				send(ChatConstant.ACTIONSYSTEM, ChatConstant.METHODHEART, null);
			} else if (ChatConstant.ACTIONPERSONAL.equals(action) && ChatConstant.METHODCHECKUSER.equals(method)) {
				onCheckUser(success);
			} else if (ChatConstant.ACTIONROOM.equals(action) && ChatConstant.METHODJOINROOM.equals(method)) {
				onJoinRoom(success);
			} else if (ChatConstant.METHODRECEIVECHATMESSAGE.equals(method)) {
				ChatReceiveData receiveData = new ChatReceiveParser(msg).parse();
				if (receiveData != null && receiveData.getBody() != null) {
					onReceiveMessage(receiveData.getBody());
				}
			} else if (ChatConstant.METHODSENDMESSAGE.equals(method) || ChatConstant.METHODGROUPSENDMESSAGE.equals(method)) {
				postSendMessageResponse(success, getErrCode(data.getInfo()));
			} else if (ChatConstant.METHODCHATHISTORY.equals(method)) {
				ChatHistoryEvent.ResponseEvent responseEvent = new ChatHistoryEvent.ResponseEvent();
				responseEvent.setSuccess(success);
				responseEvent.setList(getBodyList(data, "contents",
						new TypeToken<List<ChatResponseHistoryContent>>() {
						}.getType()));
				EventBus.getDefault().post(responseEvent);
			} else if (ChatConstant.METHODOFFLINEMESSAGECOUNT.equals(method)) {
				if (success) {
					ChatDataManagement.get().setOffLineCount(getBodyList(data, "list",
							new TypeToken<List<ChatResponseOffLineCountItem>>() {
							}.getType()));
					EventBus.getDefault().post(new ChatRequestOffLineCountSuccessEvent());
				}
			} else if (ChatConstant.METHODCHATLIST.equals(method)) {
				ChatResponseLastBody body = getBody(data, ChatResponseLastBody.class);
				if (success && body != null) {
					ChatDataManagement.get().setLastList(body.getUserLastList());
				}
			} else if (ChatConstant.METHODGROUPCHATHISTORY.equals(method)) {
				ChatResponseGroupHistoryBody body = getBody(data, ChatResponseGroupHistoryBody.class);
				if (success && body != null && GroupChatDataManagement.get().isInGroupRoom()) {
					GroupChatDataManagement.get().saveChatMessageList(body.getContents());
					EventBus.getDefault().post(new ChatGroupHistoryEvent());
				}
			} else if (ChatConstant.METHODGROUPGETROOMISBAN.equals(method)) {
				// 查询的结果，或禁言变化时服务器的推送
				ChatResponseQueryRoomIsBannedBody body = getBody(data, ChatResponseQueryRoomIsBannedBody.class);
				if (success && body != null) {
					GroupChatDataManagement.get().setBanned(body.isBan());
				}
			} else if (ChatConstant.METHODROOMUSERLIST.equals(method)) {
				ChatResponseRoomUserListBody body = getBody(data, ChatResponseRoomUserListBody.class);
				if (success && body != null) {
					GroupChatDataManagement.get().savemQuestionManager(body.getUserDataList());
					GroupChatDataManagement.get().setUserListRequested(true);
				}
				ChatRoomUserListEvent.ResponseEvent responseEvent = new ChatRoomUserListEvent.ResponseEvent();
				responseEvent.setSuccess(success);
				EventBus.getDefault().post(responseEvent);
			} else if (ChatConstant.METHODGROUPRECEIVECHATMESSAGE.equals(method)) {
				ChatPushGroupReceiveMessageBody body = getBody(data, ChatPushGroupReceiveMessageBody.class);
				if (body != null && ChatConstant.GROUPCHATROOMID.equals(body.getRoomId()) && GroupChatDataManagement.get().isInGroupRoom()) {
					GroupChatDataManagement.get().addChatMessage(body);
					ChatRoomEvent roomEvent = new ChatRoomEvent();
					roomEvent.setType(3);
					roomEvent.setRoomId(body.getRoomId());
					EventBus.getDefault().post(roomEvent);
				}
			}
		} catch (JsonSyntaxException e) {
			Log.e(TAG, method + ": " + e);
		}
	}

	private <T> T getBody(ChatResponseData data, Class<T> cls) {
		return data.getBody() == null ? null : mGson.fromJson(data.getBody(), cls);
	}

	/**
	 * The list under body[key], or null when there is none.
	 */
	private <T> List<T> getBodyList(ChatResponseData data, String key, Type type) {
		if (data.getBody() == null || !data.getBody().isJsonObject()) {
			return null;
		}
		JsonElement list = data.getBody().getAsJsonObject().get(key);
		return list == null ? null : (List<T>) mGson.fromJson(list, type);
	}

	private String getErrCode(ChatResponseInfo info) {
		if (info == null || info.getErrors() == null || info.getErrors().isEmpty()) {
			return null;
		}
		ChatExceptionItem item = info.getErrors().get(0);
		Log.e(TAG, "send: " + item.getCode() + " " + item.getText());
		return item.getCode();
	}

	/**
	 * 检测用户成功：拉取会话列表和未读条数，在群聊房间内时重新加入
	 */
	private void onCheckUser(boolean success) {
		isUserChecked = success;
		if (!success) {
			return;
		}
		String userId = ChatDataManagement.get().getUserId();
		JsonObject listBody = new JsonObject();
		listBody.addProperty("userId", userId);
		sendRequest(ChatConstant.ACTIONCHAT, ChatConstant.METHODCHATLIST, listBody);
		JsonObject countBody = new JsonObject();
		countBody.addProperty("receiveUserId", userId);
		sendRequest(ChatConstant.ACTIONCHAT, ChatConstant.METHODOFFLINEMESSAGECOUNT, countBody);
		if (GroupChatDataManagement.get().isInGroupRoom()) {
			sendRequest(ChatConstant.ACTIONROOM, ChatConstant.METHODJOINROOM, roomBody(ChatConstant.GROUPCHATROOMID));
		}
	}

	/**
	 * 加入群聊成功：拉取历史记录和禁言状态
	 */
	private void onJoinRoom(boolean success) {
		if (!success || !GroupChatDataManagement.get().isInGroupRoom()) {
			return;
		}
		ChatRequestGroupChatHistoryBody historyBody = new ChatRequestGroupChatHistoryBody();
		historyBody.setRoomId(ChatConstant.GROUPCHATROOMID);
		sendRequest(ChatConstant.ACTIONROOM, ChatConstant.METHODGROUPCHATHISTORY, historyBody);
		sendRequest(ChatConstant.ACTIONROOM, ChatConstant.METHODGROUPGETROOMISBAN, roomBody(ChatConstant.GROUPCHATROOMID));
	}

	/**
	 * 收到私聊/访客/问答消息：更新会话列表和未读条数，再通知界面
	 */
	private void onReceiveMessage(ChatReceiveBody body) {
		ChatDataManagement data = ChatDataManagement.get();
		if (!ChatConstant.GROUPCHATROOMID.equals(body.getRoomId())) {
			String otherId = data.getOtherIdOf(body);
			if (ChatConstant.PRIVATECHATROOMID.equals(body.getRoomId())) {
				data.addLastItem(body);
			}
			if (!data.getUserId().equals(body.getSendUserId())) {
				if (otherId.equals(data.getOtherId())) {
					// 正在和对方聊天
					markReaded(otherId, body.getRoomId());
				} else {
					data.addOffLineCount(otherId);
				}
			}
		}
		ChatEvent chatEvent = new ChatEvent();
		chatEvent.receiveEvent(body);
		EventBus.getDefault().post(chatEvent);
	}

	private void postSendMessageResponse(boolean success, String errCode) {
		ChatSendMessageResponseEvent responseEvent = new ChatSendMessageResponseEvent();
		responseEvent.setSuccess(success);
		responseEvent.setErrCode(errCode);
		EventBus.getDefault().post(responseEvent);
	}

	private JsonObject roomBody(String roomId) {
		JsonObject body = new JsonObject();
		body.addProperty("roomId", roomId);
		return body;
	}

	/**
	 * 文字消息内容：一段一项，类型 text
	 */
	private ChatMessageContent buildTextContent(String message) {
		ChatMessageItem item = new ChatMessageItem();
		item.setType("text");
		item.setValue(message);
		List<ChatMessageItem> items = new ArrayList<>();
		items.add(item);
		ChatMessageSection section = new ChatMessageSection();
		section.setItems(items);
		List<ChatMessageSection> sections = new ArrayList<>();
		sections.add(section);
		ChatMessageContent content = new ChatMessageContent();
		content.setSections(sections);
		return content;
	}

	private void postServiceUnconnect() {
		ChatEvent chatEvent = new ChatEvent();
		chatEvent.onServiceUnconnect();
		EventBus.getDefault().post(chatEvent);
	}

	/**
	 * 发送私聊消息（type 1）；群聊房间里的是发给问答管理员的提问
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleChatEvent(ChatEvent event) {
		if (1 != event.getType()) {
			return;
		}
		String roomId = event.getRoomId() == null ? ChatConstant.PRIVATECHATROOMID : event.getRoomId();
		String receiveUserId = ChatConstant.GROUPCHATROOMID.equals(roomId)
				? GroupChatDataManagement.get().getmQuestionManager().getId()
				: ChatDataManagement.get().getOtherId();
		JsonObject body = roomBody(roomId);
		body.addProperty("sendUserId", ChatDataManagement.get().getUserId());
		body.addProperty("receiveUserId", receiveUserId);
		body.add("content", mGson.toJsonTree(buildTextContent(event.getMessage())));
		if (!sendRequest(ChatConstant.ACTIONCHAT, ChatConstant.METHODSENDMESSAGE, body)) {
			postServiceUnconnect();
		}
	}

	/**
	 * 群聊：1 加入，2 退出，4 发送消息（3 是本服务发出的新消息通知）
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleChatRoomEvent(ChatRoomEvent event) {
		if (1 == event.getType()) {
			// 未连接时，检测用户成功后按 isInGroupRoom 加入
			sendRequest(ChatConstant.ACTIONROOM, ChatConstant.METHODJOINROOM, roomBody(event.getRoomId()));
		} else if (2 == event.getType()) {
			sendRequest(ChatConstant.ACTIONROOM, ChatConstant.METHODGROUPEXITROOM, roomBody(event.getRoomId()));
		} else if (4 == event.getType()) {
			if (GroupChatDataManagement.get().isBanned()) {
				postSendMessageResponse(false, ChatSendMessageResponseEvent.ALLISBANNED);
				return;
			}
			JsonObject body = roomBody(event.getRoomId());
			body.add("content", mGson.toJsonTree(buildTextContent(event.getMessage())));
			if (!sendRequest(ChatConstant.ACTIONROOM, ChatConstant.METHODGROUPSENDMESSAGE, body)) {
				postServiceUnconnect();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleChatHistoryRequestEvent(ChatHistoryEvent.RequestEvent event) {
		if (!sendRequest(ChatConstant.ACTIONCHAT, ChatConstant.METHODCHATHISTORY, event.getBody())) {
			EventBus.getDefault().post(new ChatHistoryEvent.ResponseEvent());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleChatRoomUserListRequestEvent(ChatRoomUserListEvent.RequestEvent event) {
		if (!sendRequest(ChatConstant.ACTIONROOM, ChatConstant.METHODROOMUSERLIST, roomBody(event.getRoomId()))) {
			EventBus.getDefault().post(new ChatRoomUserListEvent.ResponseEvent());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleChatMarkMessageReadedEvent(ChatMarkMessageReadedEvent event) {
		markReaded(ChatDataManagement.get().getOtherId(), ChatConstant.PRIVATECHATROOMID);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleChatMarkVisitorMessageReadedEvent(ChatMarkVisitorMessageReadedEvent event) {
		markReaded(ChatDataManagement.get().getOtherId(), ChatConstant.VISITORCHATROOMID);
	}

	/**
	 * 对方发给我的消息标记为已读
	 */
	private void markReaded(String otherId, String roomId) {
		JsonObject body = roomBody(roomId);
		body.addProperty("sendUserId", otherId);
		body.addProperty("receiveUserId", ChatDataManagement.get().getUserId());
		sendRequest(ChatConstant.ACTIONCHAT, ChatConstant.METHODMARKREADED, body);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleChatDeleteLastItemEvent(ChatDeleteLastItemEvent event) {
		deleteChat(event.getOtherId(), ChatConstant.PRIVATECHATROOMID);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleChatDeleteVisitorLastItemEvent(ChatDeleteVisitorLastItemEvent event) {
		deleteChat(event.getOtherId(), ChatConstant.VISITORCHATROOMID);
	}

	/**
	 * 删除会话
	 */
	private void deleteChat(String otherId, String roomId) {
		JsonObject body = roomBody(roomId);
		body.addProperty("sendUserId", ChatDataManagement.get().getUserId());
		body.addProperty("receiveUserId", otherId);
		sendRequest(ChatConstant.ACTIONCHAT, ChatConstant.METHODDELETEONECHAT, body);
	}
}
