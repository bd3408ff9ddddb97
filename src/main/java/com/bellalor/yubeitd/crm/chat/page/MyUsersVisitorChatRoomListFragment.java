package com.bellalor.yubeitd.crm.chat.page;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.crm.chat.bean.ChatReceiveBody;
import com.bellalor.yubeitd.crm.chat.bean.ChatRequestDefaultCustomerServiceVisitorChatListBody;
import com.bellalor.yubeitd.crm.chat.bean.ChatRequestDefaultCustomerServiceVisitorChatListData;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseDefaultCustomerServiceVisitorChatList;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItem;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItemUserData;
import com.bellalor.yubeitd.crm.chat.bean.parse.ChatDefaultCustomerServiceVisitorChatListParser;
import com.bellalor.yubeitd.crm.chat.constant.ChatApiConstant;
import com.bellalor.yubeitd.crm.chat.constant.ChatConstant;
import com.bellalor.yubeitd.crm.chat.data.ChatDataManagement;
import com.bellalor.yubeitd.crm.chat.event.ChatDeleteVisitorLastItemEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatEvent;
import com.bellalor.yubeitd.crm.chat.util.ChatUtil;
import com.bellalor.yubeitd.user.page.MyUsersFragment;
import com.bellalor.yubeitd.util.Utils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Description: 游客聊天室列表（仅客服角色）。列表取自 getCountCustomerServiceLastList，收到访客消息时更新；
 * 未读条数与“聊天”页共用 ChatDataManagement。
 */
public class MyUsersVisitorChatRoomListFragment extends BaseFragment {

	private SwipeMenuListView lv_room_list;
	private VisitorChatRoomListAdapter mAdapter;
	private View top;

	/**
	 * 每个访客的最后一条消息，最新的在前
	 */
	private List<ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItem> mList = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		top = view.findViewById(R.id.visitor_room_list_top);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);

		lv_room_list = (SwipeMenuListView) view.findViewById(R.id.lv_visitor_room_list);
		mAdapter = new VisitorChatRoomListAdapter(mOwnActivity);
		lv_room_list.setAdapter(mAdapter);
		lv_room_list.setMenuCreator(new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(mOwnActivity);
				deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
				deleteItem.setWidth(Utils.dip2px(mOwnActivity, 90));
				deleteItem.setTitle("删除");
				deleteItem.setTitleSize(18);
				deleteItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(deleteItem);
			}
		});
		lv_room_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				if (index == 0) {
					String otherId = getOtherId(mList.get(position));
					ChatDataManagement.get().deleteChatRoom(otherId);
					ChatDeleteVisitorLastItemEvent event = new ChatDeleteVisitorLastItemEvent();
					event.delete(otherId);
					EventBus.getDefault().post(event);
					mList.remove(position);
					mAdapter.notifyDataSetChanged();
				}
			}
		});
		lv_room_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String otherId = getOtherId(mAdapter.getItem(position));
				ChatDataManagement.get().openVisitorChatRoom(otherId);
				ChatRoomFragment chatFrag = new ChatRoomFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("role", 3);
				bundle.putString("roomId", ChatConstant.VISITORCHATROOMID);
				chatFrag.setArguments(bundle);
				FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.realtabcontent, chatFrag);
				transaction.hide(MyUsersFragment.instance);
				transaction.show(chatFrag);
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();
			}
		});
		requestVisitors();
	}

	/**
	 * 请求访客会话列表
	 */
	private void requestVisitors() {
		ChatRequestDefaultCustomerServiceVisitorChatListBody body = new ChatRequestDefaultCustomerServiceVisitorChatListBody();
		body.setUserId(ChatDataManagement.get().getUserId());
		ChatRequestDefaultCustomerServiceVisitorChatListData data = new ChatRequestDefaultCustomerServiceVisitorChatListData();
		data.setBody(body);
		OkHttpUtils.post().tag(this).url(ChatApiConstant.GETVISITORSURL)
				.addParams("data", new Gson().toJson(data)).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
			}

			@Override
			public void onResponse(String response, int id) {
				ChatResponseDefaultCustomerServiceVisitorChatList visitorChatList = new ChatDefaultCustomerServiceVisitorChatListParser(response).parse();
				if (visitorChatList != null && visitorChatList.getInfo() != null && visitorChatList.getInfo().isSuccess()) {
					mList.clear();
					if (visitorChatList.getBody().getUserLastList() != null) {
						mList.addAll(visitorChatList.getBody().getUserLastList());
					}
					mAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * 会话中不是当前用户（客服）的一方
	 */
	private String getOtherId(ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItem item) {
		if (ChatDataManagement.get().getUserId().equals(item.getSendUserData().getId())) {
			return item.getReceiveUserData().getId();
		}
		return item.getSendUserData().getId();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.layout_left) {
			mOwnActivity.goBack();
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.my_users_visitor_room_list;
	}

	@Override
	public String getFragmentName() {
		return "游客";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 2: a visitor-room message becomes that visitor's last item, moved to the top; 3: a chat page
	 * was opened, so unread counts may have changed.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleChatEvent(ChatEvent event) {
		if (2 == event.getType() && ChatConstant.VISITORCHATROOMID.equals(event.getBody().getRoomId())) {
			ChatReceiveBody body = event.getBody();
			String otherId = ChatDataManagement.get().getOtherIdOf(body);
			for (int i = 0; i < mList.size(); i++) {
				if (otherId.equals(getOtherId(mList.get(i)))) {
					mList.remove(i);
					break;
				}
			}
			ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItem item = new ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItem();
			item.setContent(body.getContent());
			ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItemUserData sendUserData = new ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItemUserData();
			sendUserData.setId(body.getSendUserId());
			ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItemUserData receiveUserData = new ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItemUserData();
			receiveUserData.setId(body.getReceiveUserId());
			item.setSendUserData(sendUserData);
			item.setReceiveUserData(receiveUserData);
			mList.add(0, item);
			mAdapter.notifyDataSetChanged();
		} else if (3 == event.getType()) {
			mAdapter.notifyDataSetChanged();
		}
	}

	class VisitorChatRoomListAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public VisitorChatRoomListAdapter(Context mContext) {
			inflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItem getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.chat_room_list_item, null);
				holder.iv_headicon = (ImageView) convertView.findViewById(R.id.iv_chat_room_list_item_headicon);
				holder.iv_divider = convertView.findViewById(R.id.iv_chat_room_list_item_divider);
				holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_chat_room_list_item_nickname);
				holder.tv_lastmsg = (TextView) convertView.findViewById(R.id.tv_chat_room_list_item_lastmsg);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_chat_room_list_item_time);
				holder.tv_unread = (TextView) convertView.findViewById(R.id.tv_chat_room_list_item_red_tip);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ChatResponseDefaultCustomerServiceVisitorChatListUserLastListItem item = getItem(position);
			String otherId = getOtherId(item);
			Integer unread = ChatDataManagement.get().getOffLineCountMap().get(otherId);
			if (unread == null || unread < 1) {
				holder.tv_unread.setVisibility(View.GONE);
			} else {
				holder.tv_unread.setVisibility(View.VISIBLE);
				holder.tv_unread.setText(String.valueOf(unread));
			}
			holder.iv_headicon.setImageResource(R.drawable.person_head);
			// 访客以编号前5位命名，同 ChatRoomFragment
			holder.tv_nickname.setText("游客" + otherId.substring(0, 5));
			if ("text".equals(item.getContent().getSections().get(0).getItems().get(0).getType())) {
				holder.tv_lastmsg.setText(item.getContent().getSections().get(0).getItems().get(0).getValue());
			} else {
				holder.tv_lastmsg.setText(getResources().getString(R.string.picture_in_bracket));
			}
			if (ChatUtil.get().formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd")
					.equals(ChatUtil.get().formatTimestamp(item.getContent().getTimestamp(), "yyyy-MM-dd"))) {
				holder.tv_time.setText(ChatUtil.get().formatTimestamp(item.getContent().getTimestamp(), "HH:mm"));
			} else {
				holder.tv_time.setText(ChatUtil.get().formatTimestamp(item.getContent().getTimestamp(), "MM-dd HH:mm"));
			}
			if (position == getCount() - 1) {
				holder.iv_divider.setVisibility(View.GONE);
			} else {
				holder.iv_divider.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		class ViewHolder {
			private ImageView iv_headicon;
			private TextView tv_nickname;
			private TextView tv_lastmsg;
			private TextView tv_time;
			private TextView tv_unread;
			private View iv_divider;
		}
	}
}
