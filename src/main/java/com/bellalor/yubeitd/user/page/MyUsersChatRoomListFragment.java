/*
 * Shows the current user's private chat rooms as a swipeable list that reads ChatDataManagement's
 * shared last-message list directly, so any change to that list appears after
 * notifyDataSetChanged. Swiping a row deletes its room, posts a ChatDeleteLastItemEvent and
 * removes the row. Tapping a row opens a ChatRoomFragment only when the other party is in
 * CrmDataManagement's client map; otherwise a dialog offers to reload clients. That reload posts a
 * client-list request, and the response handler then drops every room whose partner is still not a
 * known client. Pages opened from here are added to realtabcontent and hide
 * MyUsersFragment.instance, with a back-stack entry.
 */
package com.bellalor.yubeitd.user.page;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.view.CustomerDialog;
import com.bellalor.yubeitd.common.view.SimpleDilaogView;
import com.bellalor.yubeitd.crm.bean.CrmClientInfo;
import com.bellalor.yubeitd.crm.bean.event.CrmListClientEvent;
import com.bellalor.yubeitd.crm.chat.bean.ChatMessageItem;
import com.bellalor.yubeitd.crm.chat.bean.ChatMessageSection;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseLastItem;
import com.bellalor.yubeitd.crm.chat.constant.ChatConstant;
import com.bellalor.yubeitd.crm.chat.data.ChatDataManagement;
import com.bellalor.yubeitd.crm.chat.event.ChatDeleteLastItemEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatEvent;
import com.bellalor.yubeitd.crm.chat.page.ChatRoomFragment;
import com.bellalor.yubeitd.crm.chat.util.ChatUtil;
import com.bellalor.yubeitd.crm.data.CrmDataManagement;
import com.bellalor.yubeitd.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 聊天室列表
 *
 */
public class MyUsersChatRoomListFragment extends BaseFragment {

  private SwipeMenuListView         lv_room_list;
  private LinearLayout              mSearchLayout;
  private MyUsersChatRoomListAdapter mAdapter;
  /**
   * Built on the first unknown-client tap and reused on later taps.
   */
  private CustomerDialog            dialog;
  private View                      top;
  /**
   * Set only by updateClients, so the response handler prunes rooms only after a reload asked for
   * from this list, not after other client-list responses such as the one MyUsersFragment requests
   * on startup.
   */
  private boolean                   isUpdateClients = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Unregistered in onDestroy rather than onDestroyView, so the subscribers stay active while
    // the view is torn down and rebuilt.
    EventBus.getDefault().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  protected void initView(int id, View view) {
    super.initView(id, view);
    top = view.findViewById(R.id.chat_room_list_top);
    // `left` comes from BaseFragment; the layout_left case in onClick handles it by going back.
    left = top.findViewById(R.id.layout_left);
    left.setVisibility(View.VISIBLE);

    mSearchLayout = (LinearLayout) view.findViewById(R.id.ll_room_list_search);
    mSearchLayout.setOnClickListener(this);
    lv_room_list = (SwipeMenuListView) view.findViewById(R.id.lv_chat_room_list);
    // The adapter keeps no data of its own; it reads ChatDataManagement's lists on each call.
    mAdapter = new MyUsersChatRoomListAdapter(mOwnActivity);
    lv_room_list.setAdapter(mAdapter);
    SwipeMenuCreator creator = new SwipeMenuCreator() {

      @Override
      public void create(SwipeMenu menu) {
        // create "delete" item
        SwipeMenuItem openItem = new SwipeMenuItem(mOwnActivity);
        // A red delete button 90dp wide, converted to pixels for the current screen density.
        openItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
        // set item width
        openItem.setWidth(Utils.dip2px(mOwnActivity, 90));
        // set item title
        openItem.setTitle("删除");
        // set item title fontsize
        openItem.setTitleSize(18);
        openItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(openItem);
      }
    };
    lv_room_list.setMenuCreator(creator);
    // listen for menu item clicks
    lv_room_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
      @Override
      public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
        // Index 0 is the delete item, the only item the creator adds.
        switch (index) {
          case 0:
            // Row position indexes the shared list directly, because the adapter shows that same
            // list in the same order.
            ChatResponseLastItem item = ChatDataManagement.get().getLastList().get(position);
            String otherid;
            // The partner is whichever side is not the current user: if user "A" sent the last
            // message to "B", otherid is "B"; if "B" sent it to "A", otherid is still "B".
            if (ChatDataManagement.get().getUserId().equals(item.getSendUserData().getId())) {
              otherid = item.getReceiveUserData().getId();
            } else {
              otherid = item.getSendUserData().getId();
            }
            // Room data is deleted and the deletion broadcast before the entry leaves the shared
            // list, since the item was already read above.
            ChatDataManagement.get().deleteChatRoom(otherid);
            ChatDeleteLastItemEvent event = new ChatDeleteLastItemEvent();
            event.delete(otherid);
            EventBus.getDefault().post(event);
            ChatDataManagement.get().getLastList().remove(position);
            // Needed because getCount reads the shared list, which has just shrunk by one.
            mAdapter.notifyDataSetChanged();
            break;

          default:
            break;
        }
      }
    });

    // set SwipeListener
    lv_room_list.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

      @Override
      public void onSwipeStart(int position) {
        // swipe start
      }

      @Override
      public void onSwipeEnd(int position) {
        // swipe end
      }
    });
    lv_room_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatResponseLastItem item = mAdapter.getItem(position);
        String otherId = "";
        if (ChatDataManagement.get().getUserId().equals(item.getSendUserData().getId())) {
          otherId = item.getReceiveUserData().getId();
        } else {
          otherId = item.getSendUserData().getId();
        }
        // A partner missing from the client map cannot be opened; the user is offered a client
        // reload instead.
        CrmClientInfo clientInfo = CrmDataManagement.get().getClientMap().get(otherId);
        if (clientInfo == null) {
          showUnKnownClientTipDialog();
        } else {
          // Selects the partner's room in ChatDataManagement before the page is built; the page
          // itself only gets role 1 and the private room constant as arguments.
          ChatDataManagement.get().openChatRoom(otherId);
          ChatRoomFragment chatFrag = new ChatRoomFragment();
          Bundle bundle = new Bundle();
          bundle.putInt("role", 1);
          bundle.putString("roomId", ChatConstant.PRIVATECHATROOMID);
          chatFrag.setArguments(bundle);
          FragmentTransaction transaction =
              getActivity().getSupportFragmentManager().beginTransaction();
          // Added over the host rather than replacing it, with a back-stack entry, so Back removes
          // the chat page and shows MyUsersFragment again; commitAllowingStateLoss lets this
          // commit even after the activity state is saved.
          transaction.add(R.id.realtabcontent, chatFrag);
          transaction.hide(MyUsersFragment.instance);
          transaction.show(chatFrag);
          transaction.addToBackStack(null);
          transaction.commitAllowingStateLoss();
        }
      }
    });
  }

  private void showUnKnownClientTipDialog() {
    if (dialog == null) {
      dialog = CustomerDialog.newInstance(getActivity(), R.style.blurdialog);
      SimpleDilaogView contentView = new SimpleDilaogView(getActivity());
      contentView.setTitle("提示:");
      contentView.setMsg("客户信息已更新，请更新本地通讯录");
      contentView.setNegativeButton(getResources().getString(R.string.cancel),
          new View.OnClickListener() {

            @Override
            public void onClick(View v) {
              dialog.dismiss();
            }
          });
      contentView.setPositiveButton(getResources().getString(R.string.ensure),
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The reload's result is handled later in handleUpdateClientInfosEvent, which also
              // prunes rooms.
              updateClients();
              dialog.dismiss();
            }
          });
      dialog.setContentView(contentView.getmView());
    }
    dialog.show();
  }

  private void updateClients() {
    // Set before posting so the matching response knows to prune.
    isUpdateClients = true;
    CrmListClientEvent.RequestEvent event = new CrmListClientEvent.RequestEvent();
    event.isLoadMore = false;
    event.setUserId(GlobalData.get().mUserInfoBean.getId());
    event.setToken(GlobalData.get().mUserInfoBean.getAccess_token());
    // Page 0 without load-more asks for the first page of clients.
    event.setPageNumber(0);
    EventBus.getDefault().post(event);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      // Back arrow in the top bar.
      case R.id.layout_left:
        mOwnActivity.goBack();
        break;
      case R.id.ll_room_list_search:
        // The search page is pushed the same way as the chat page: added over MyUsersFragment,
        // which is hidden, with a back-stack entry.
        MyUsersSearchFragment search = new MyUsersSearchFragment();
        FragmentTransaction transaction =
            mOwnActivity.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.realtabcontent, search);
        transaction.hide(MyUsersFragment.instance);
        transaction.show(search);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        break;
      default:
        break;
    }
  }

  @Override
  protected int getViewId() {
    return R.layout.my_users_room_list;
  }

  @Override
  public String getFragmentName() {
    return "我的客户";
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Refreshes the list for chat event types 2 and 3.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleChatEvent(ChatEvent event) {
    // Both types only redraw from the shared lists; every other event type is ignored.
    if (2 == event.getType()) {
      mAdapter.notifyDataSetChanged();
    } else if (3 == event.getType()) {
      mAdapter.notifyDataSetChanged();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleUpdateClientInfosEvent(CrmListClientEvent.ResponseEvent event) {
    if (event.isSuccess()) {
      // Cleared first, so a later response does not prune again unless another reload is asked
      // for.
      if (isUpdateClients) {
        isUpdateClients = false;
        // 清除无关聊天室
        for (int i = 0; i < ChatDataManagement.get().getLastList().size(); i++) {
          ChatResponseLastItem item = ChatDataManagement.get().getLastList().get(i);
          String otherid;
          if (ChatDataManagement.get().getUserId().equals(item.getSendUserData().getId())) {
            otherid = item.getReceiveUserData().getId();
          } else {
            otherid = item.getSendUserData().getId();
          }
          if (CrmDataManagement.get().getClientMap().get(otherid) == null) {
            ChatDataManagement.get().deleteChatRoom(otherid);
            ChatDeleteLastItemEvent deldtEvent = new ChatDeleteLastItemEvent();
            deldtEvent.delete(otherid);
            EventBus.getDefault().post(deldtEvent);
            ChatDataManagement.get().getLastList().remove(i);
            // Steps back so the entry shifted into index i is checked: with [X, Y, Z] and X
            // unknown, X is removed at i = 0, i becomes -1, and the increment returns to 0 to
            // check Y.
            i--;
          }
        }
      }
      // Checked because a response can arrive before initView has created the adapter; the list is
      // redrawn after every successful response, whether anything was pruned or not.
      if (mAdapter != null) {
        mAdapter.notifyDataSetChanged();
      }
    }

  }

  /**
   * Count and items come straight from ChatDataManagement's last-message list on each call, so
   * list edits elsewhere show after notifyDataSetChanged.
   */
  class MyUsersChatRoomListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;

    public MyUsersChatRoomListAdapter(Context mContext) {
      super();
      this.mContext = mContext;
      inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
      return ChatDataManagement.get().getLastList().size();
    }

    @Override
    public ChatResponseLastItem getItem(int position) {
      return ChatDataManagement.get().getLastList().get(position);
    }

    @Override
    public long getItemId(int position) {
      // Position doubles as the id because rows have no stable key.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // Views are looked up once per inflated row and cached in the tag for recycled rows.
      if (convertView == null) {
        holder = new ViewHolder();
        convertView = inflater.inflate(R.layout.chat_room_list_item, null);
        holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_chat_room_list_item);
        holder.iv_headicon =
            (ImageView) convertView.findViewById(R.id.iv_chat_room_list_item_headicon);
        holder.iv_divider = convertView.findViewById(R.id.iv_chat_room_list_item_divider);
        holder.tv_nickname =
            (TextView) convertView.findViewById(R.id.tv_chat_room_list_item_nickname);
        holder.tv_lastmsg = (TextView) convertView.findViewById(R.id.tv_chat_room_list_item_lastmsg);
        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_chat_room_list_item_time);
        holder.tv_unread =
            (TextView) convertView.findViewById(R.id.tv_chat_room_list_item_red_tip);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      String otherId = "";
      // Same partner rule as in the click handlers: the side of the last message that is not the
      // current user.
      if (ChatDataManagement.get().getUserId().equals(getItem(position).getSendUserData().getId())) {
        otherId = getItem(position).getReceiveUserData().getId();
      } else {
        otherId = getItem(position).getSendUserData().getId();
      }
      // A missing or zero offline count hides the badge; a count of 5 shows "5".
      if (ChatDataManagement.get().getOffLineCountMap().get(otherId) == null
          || ChatDataManagement.get().getOffLineCountMap().get(otherId) < 1) {
        holder.tv_unread.setVisibility(View.GONE);
      } else {
        holder.tv_unread.setVisibility(View.VISIBLE);
        holder.tv_unread
            .setText(String.valueOf(ChatDataManagement.get().getOffLineCountMap().get(otherId)));
      }

      // Name fallback order: CRM name, then nickname, then the formatted mobile number; a partner
      // missing from the client map gets the default avatar and the unnamed label.
      CrmClientInfo client = CrmDataManagement.get().getClientMap().get(otherId);
      if (client == null) {
        holder.iv_headicon.setImageResource(R.drawable.person_head);
        holder.tv_nickname.setText(getResources().getString(R.string.unnamed));
      } else {
        // An empty avatar URL uses the default head image instead of a download.
        if (!TextUtils.isEmpty(client.getAvatar())) {
          Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.iv_headicon, client.getAvatar(),
              R.drawable.person_head);
        } else {
          holder.iv_headicon.setImageResource(R.drawable.person_head);
        }
        if (!TextUtils.isEmpty(client.getCrmName()))
          holder.tv_nickname.setText(client.getCrmName());
        else if (!TextUtils.isEmpty(client.getNickname()))
          holder.tv_nickname.setText(client.getNickname());
        else
          holder.tv_nickname.setText(Utils.showPhoneNumber(client.getMobile()));
      }
      // Only the first item of the first section is previewed, so the content needs at least one
      // section holding one item; a "text" item shows its value and any other type shows the
      // picture label.
      if ("text".equals(getItem(position).getContent().getSections().get(0).getItems().get(0)
          .getType())) {
        holder.tv_lastmsg.setText(getItem(position).getContent().getSections().get(0).getItems()
            .get(0).getValue());
      } else {
        holder.tv_lastmsg.setText(getResources().getString(R.string.picture_in_bracket));
      }
      // Compares calendar-day strings: a message from today shows "HH:mm" such as "09:15", an
      // older one "MM-dd HH:mm" such as "03-02 09:15".
      if (ChatUtil.get().formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd")
          .equals(ChatUtil.get().formatTimestamp(getItem(position).getContent().getTimestamp(),
              "yyyy-MM-dd"))) {
        holder.tv_time.setText(ChatUtil.get()
            .formatTimestamp(getItem(position).getContent().getTimestamp(), "HH:mm"));
      } else {
        holder.tv_time.setText(ChatUtil.get()
            .formatTimestamp(getItem(position).getContent().getTimestamp(), "MM-dd HH:mm"));
      }
      // Final copy for the listener below; the listener is re-set on every bind so a recycled row
      // opens its current partner.
      final String finalOtherId = otherId;
      holder.iv_headicon.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          FragmentTransaction transaction =
              mOwnActivity.getSupportFragmentManager().beginTransaction();
          // Opens the partner's profile ("no" marks it as not the current user's), pushed over
          // MyUsersFragment like the other pages.
          PersonalInfoFragment userInfo = new PersonalInfoFragment();
          userInfo.setIsMe("no");
          userInfo.setUser_id(finalOtherId);
          transaction.add(R.id.realtabcontent, userInfo);
          transaction.hide(MyUsersFragment.instance);
          transaction.show(userInfo);
          transaction.addToBackStack(null);
          transaction.commitAllowingStateLoss();
        }
      });
      // The last row hides its divider; every other row shows one.
      if (position == getCount() - 1)
        holder.iv_divider.setVisibility(View.GONE);
      else
        holder.iv_divider.setVisibility(View.VISIBLE);
      return convertView;
    }

    class ViewHolder {
      private RelativeLayout rl_item;
      private ImageView      iv_headicon;
      private TextView       tv_nickname;
      private TextView       tv_lastmsg;
      private TextView       tv_time;
      private TextView       tv_unread;
      private View           iv_divider;
    }
  }
}
