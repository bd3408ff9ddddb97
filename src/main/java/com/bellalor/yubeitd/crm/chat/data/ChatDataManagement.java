package com.bellalor.yubeitd.crm.chat.data;

import com.bellalor.yubeitd.crm.chat.bean.ChatReceiveBody;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseLastItem;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseLastUserData;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseOffLineCountItem;
import com.bellalor.yubeitd.crm.chat.event.ChatMarkMessageReadedEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatMarkVisitorMessageReadedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 私聊数据：当前聊天用户、打开的聊天对象、会话列表（每个对象的最后一条消息）和未读条数
 */
public class ChatDataManagement {
	private static ChatDataManagement management;

	/**
	 * 当前聊天用户编号（登录用户编号，或游客的设备编号）
	 */
	private String userId;

	/**
	 * 当前聊天用户角色，"3" 为客服
	 */
	private String role;

	/**
	 * 打开的聊天室的对方编号，没有打开时为 ""
	 */
	private String otherId = "";

	/**
	 * 会话列表，最新的在前
	 */
	private List<ChatResponseLastItem> lastList = new ArrayList<>();

	/**
	 * 未读条数：发送人编号 → 条数
	 */
	private Map<String, Integer> offLineCountMap = new HashMap<>();

	private ChatDataManagement() {
	}

	public static ChatDataManagement get() {
		if (management == null) {
			synchronized (ChatDataManagement.class) {
				if (management == null) {
					management = new ChatDataManagement();
				}
			}
		}
		return management;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getOtherId() {
		return otherId;
	}

	public void setOtherId(String otherId) {
		this.otherId = otherId;
	}

	public List<ChatResponseLastItem> getLastList() {
		return lastList;
	}

	/**
	 * Replaces the contents but keeps the same list object, which the list screens read directly.
	 */
	public void setLastList(List<ChatResponseLastItem> list) {
		lastList.clear();
		if (list != null) {
			lastList.addAll(list);
		}
	}

	/**
	 * A received private message becomes the conversation's last item and moves it to the top.
	 */
	public void addLastItem(ChatReceiveBody body) {
		String other = getOtherIdOf(body);
		for (int i = 0; i < lastList.size(); i++) {
			ChatResponseLastItem item = lastList.get(i);
			String itemOther = userId.equals(item.getSendUserData().getId()) ? item.getReceiveUserData().getId() : item.getSendUserData().getId();
			if (other.equals(itemOther)) {
				lastList.remove(i);
				break;
			}
		}
		ChatResponseLastItem item = new ChatResponseLastItem();
		item.setContent(body.getContent());
		ChatResponseLastUserData sendUserData = new ChatResponseLastUserData();
		sendUserData.setId(body.getSendUserId());
		ChatResponseLastUserData receiveUserData = new ChatResponseLastUserData();
		receiveUserData.setId(body.getReceiveUserId());
		item.setSendUserData(sendUserData);
		item.setReceiveUserData(receiveUserData);
		lastList.add(0, item);
	}

	/**
	 * The party of the message that is not the current user.
	 */
	public String getOtherIdOf(ChatReceiveBody body) {
		return userId.equals(body.getSendUserId()) ? body.getReceiveUserId() : body.getSendUserId();
	}

	public Map<String, Integer> getOffLineCountMap() {
		return offLineCountMap;
	}

	/**
	 * Replaces all counts with the server's.
	 */
	public void setOffLineCount(List<ChatResponseOffLineCountItem> list) {
		offLineCountMap.clear();
		if (list != null) {
			for (ChatResponseOffLineCountItem item : list) {
				offLineCountMap.put(item.getSendUserId(), item.getCount());
			}
		}
	}

	/**
	 * One more unread message from this sender.
	 */
	public void addOffLineCount(String sendUserId) {
		Integer count = offLineCountMap.get(sendUserId);
		offLineCountMap.put(sendUserId, count == null ? 1 : count + 1);
	}

	/**
	 * 所有未读条数
	 */
	public int getAllOffLineCount() {
		int all = 0;
		for (Integer count : offLineCountMap.values()) {
			all += count;
		}
		return all;
	}

	/**
	 * 打开私聊聊天室：记下对方，清除其未读条数，请求服务器标记已读
	 */
	public void openChatRoom(String otherId) {
		this.otherId = otherId;
		offLineCountMap.remove(otherId);
		EventBus.getDefault().post(new ChatMarkMessageReadedEvent());
	}

	/**
	 * 打开访客聊天室：同 openChatRoom，标记的是访客房间
	 */
	public void openVisitorChatRoom(String otherId) {
		this.otherId = otherId;
		offLineCountMap.remove(otherId);
		EventBus.getDefault().post(new ChatMarkVisitorMessageReadedEvent());
	}

	/**
	 * 删除会话的未读条数；列表项由调用方删除，服务器由 ChatService 收到删除事件后通知
	 */
	public void deleteChatRoom(String otherId) {
		offLineCountMap.remove(otherId);
	}

	/**
	 * 切换用户时清除
	 */
	public void clear() {
		otherId = "";
		lastList.clear();
		offLineCountMap.clear();
	}
}
