/*
 * Shows an Android chat screen between the current user and one other party, and talks to the chat
 * layer only through EventBus events, never by direct calls. onCreate reads the role and room id
 * from the arguments and the two user ids from ChatDataManagement, then picks the title name and
 * avatars for that role. initView builds the message list and input, posts a history request and
 * posts a ChatEvent saying the page is open. Replies come back on the main thread in the
 * @Subscribe methods: history fills the adapter, incoming messages that involve the other user are
 * appended, and a logout can close the page. Events are handled only between the register in
 * onCreateView and the unregister in onDestroyView.
 */
package com.bellalor.yubeitd.crm.chat.page;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.view.CustomerDialog;
import com.bellalor.yubeitd.common.view.DropRefreshListView;
import com.bellalor.yubeitd.common.view.SimpleDilaogView;
import com.bellalor.yubeitd.crm.bean.CrmClientInfo;
import com.bellalor.yubeitd.crm.chat.bean.ChatMessageUserData;
import com.bellalor.yubeitd.crm.chat.bean.ChatReceiveBody;
import com.bellalor.yubeitd.crm.chat.bean.ChatResponseHistoryContent;
import com.bellalor.yubeitd.crm.chat.constant.ChatConstant;
import com.bellalor.yubeitd.crm.chat.data.ChatDataManagement;
import com.bellalor.yubeitd.crm.chat.event.ChatEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatHistoryEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatSystemLoginEvent;
import com.bellalor.yubeitd.crm.chat.page.adapter.ChatAdaper;
import com.bellalor.yubeitd.crm.chat.util.ChatUtil;
import com.bellalor.yubeitd.crm.data.CrmDataManagement;
import com.bellalor.yubeitd.events.SoftKeyBoardEvent;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.statistics.service.StatisticsService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天房间
 *
 */
public class ChatRoomFragment extends BaseFragment implements DropRefreshListView.RefrshListViewListener, View.OnTouchListener {

    /**
     * Only pull-down refresh is enabled, in initWidget, and it is used to load older history;
     * pull-up loading is switched off, so onLoadMore does nothing.
     */
    private DropRefreshListView mListView;
    /**
     * onRefresh takes item 0's content id as the point to load older messages from, and new
     * messages are scrolled to at the last position.
     */
    private ChatAdaper mAdapter;
    private EditText mEdit;
    private Button mButton;
    //对方头像
    private String oAvater;
    //自己头像
    private String mAvater;
    //对方的用户原始id
    private String oUserId;
    //自己的用户原始id
    private String mUserid;
    //房间id
    private String mRoomId;
    //对方的昵称
    private String oNickName;
    //跳转的角色
    private int mRole;

    /**
     * Null on the first history request and set only by onRefresh; handleChatHistoryResponseEvent
     * reads it to decide whether to scroll to the bottom, so once set, later responses never
     * auto-scroll.
     */
    private String startId;

    /**
     * Built on the first tap of the right title button and reused on each later tap.
     */
    private CustomerDialog callDialog;

    @Override
    protected int getViewId() {
        return R.layout.chat_room;
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addScreen();
        // Must run before initView, because initWidget hands the ids and avatars read here to the
        // adapter.
        getParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((MainActivity) getActivity()).setTabHostVisible(false);
        // Pairs with the unregister in onDestroyView; a second register without that unregister
        // would make EventBus throw.
        EventBus.getDefault().register(this);
        // Only roles 0 and 2 report page statistics; the same check in onHiddenChanged and
        // onDestroyView makes each onPageStart meet an onPageEnd.
        if (mRole == 0 || 2 == mRole) {
            StatisticsService.get().onPageStart("page_myCustomerService");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(int pageId, View contentView) {
        super.initView(pageId, contentView);
        // onTouch always returns true, so touches on empty parts of this page are consumed here
        // and not passed to views behind it.
        contentView.setOnTouchListener(this);
        initWidget(contentView);
        setTitleName();
        //初始读取最新的消息记录
        requestHistory();
        //发送事件告知已进入聊天页面
        ChatEvent chatEvent = new ChatEvent();
        chatEvent.openChatPage();
        EventBus.getDefault().post(chatEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding ends the statistics page; showing again hides the tab bar and restarts it, as
        // onCreateView does.
        if (hidden) {
            if (mRole == 0 || 2 == mRole) {
                StatisticsService.get().onPageEnd("page_myCustomerService");
            }
        } else {
            ((MainActivity) getActivity()).setTabHostVisible(false);
            if (mRole == 0 || 2 == mRole) {
                StatisticsService.get().onPageStart("page_myCustomerService");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Clears the other-party id that getParams read, so whoever opens the next chat room must
        // set it again first.
        ChatDataManagement.get().setOtherId("");
        ((MainActivity) getActivity()).setTabHostVisible(true);
        if (mRole == 0 || 2 == mRole) {
            StatisticsService.get().onPageEnd("page_myCustomerService");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }


    @Override
    public void onRefresh() {
        // With an empty list, startId is left unchanged and the same history request is sent
        // again. A first item with no content id gives no point to page back from, so only the
        // refresh spinner is stopped. Example: if item 0 has content id "a1", startId becomes "a1"
        // and older messages before it are asked for.
        if (mAdapter.getCount() > 0) {
            if (TextUtils.isEmpty(mAdapter.getItem(0).getContentId())) {
                mListView.onLoad();
                return;
            } else {
                startId = mAdapter.getItem(0).getContentId();

            }
        }
        requestHistory();

    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_chat_send:
                // Whitespace-only input counts as empty and shows a tip instead of sending.
                if (!TextUtils.isEmpty(mEdit.getText().toString().trim())) {
                    // The input is not cleared here; handleChatReceiveEvent clears it when the
                    // sent message comes back with this user as sender.
                    sendMessage(mEdit.getText().toString().trim());
                } else {
                    tips("请输入聊天信息");
                }
                break;
            case R.id.layout_left:
                ((MainActivity) getActivity()).goBack();
                break;
            case R.id.layout_right:
                showCallDialog();
                break;
        }

    }

    private void getParams() {
        Bundle bundle = getArguments();
        // getInt returns 0 when "role" is absent, so a missing role acts as role 0; a null
        // arguments Bundle throws here.
        mRole = bundle.getInt("role");
        mRoomId = bundle.getString("roomId");
        // The other party's id comes from shared state, not from the arguments, so it must be set
        // before this fragment is created.
        oUserId = ChatDataManagement.get().getOtherId();
        mUserid = ChatDataManagement.get().getUserId();
        // Roles 0 and 2 talk to customer service under a fixed name; only role 0 shows the user's
        // own avatar.
        if (mRole == 0) {
            mAvater = GlobalData.get().mUserInfoBean.getAvatar_url();
            oNickName = "星河客服";
            oAvater = "";
        } else if (1 == mRole) {
            mAvater = GlobalData.get().mUserInfoBean.getAvatar_url();
            // The name falls back from the CRM name to the nickname to the formatted mobile; if
            // the client is not in the map, oNickName stays null and the title shows the unnamed
            // string.
            if (CrmDataManagement.get().getClientMap().get(oUserId) != null) {
                CrmClientInfo crmClientInfo = CrmDataManagement.get().getClientMap().get(oUserId);
                if (!TextUtils.isEmpty(crmClientInfo.getCrmName())) {
                    oNickName = crmClientInfo.getCrmName();
                } else if (!TextUtils.isEmpty(crmClientInfo.getNickname())) {
                    oNickName = crmClientInfo.getNickname();
                } else if (!TextUtils.isEmpty(crmClientInfo.getMobile())) {
                    oNickName = ChatUtil.get().showPhoneNumber(crmClientInfo.getMobile());
                }
                oAvater = crmClientInfo.getAvatar();
            }
        } else if (2 == mRole) {
            mAvater = "";
            oNickName = "星河客服";
            oAvater = "";
        } else if (3 == mRole) {
            mAvater = "";
            // Role 3 chooses the other party's details by room id; any other room id leaves the
            // name and other avatar null.
            if (ChatConstant.PRIVATECHATROOMID.equals(mRoomId)) {
                if (CrmDataManagement.get().getClientMap().get(oUserId) != null) {
                    CrmClientInfo crmClientInfo = CrmDataManagement.get().getClientMap().get(oUserId);
                    if (!TextUtils.isEmpty(crmClientInfo.getCrmName())) {
                        oNickName = crmClientInfo.getCrmName();
                    } else if (!TextUtils.isEmpty(crmClientInfo.getNickname())) {
                        oNickName = crmClientInfo.getNickname();
                    } else if (!TextUtils.isEmpty(crmClientInfo.getMobile())) {
                        oNickName = ChatUtil.get().showPhoneNumber(crmClientInfo.getMobile());
                    }
                    oAvater = crmClientInfo.getAvatar();
                }
            } else if (ChatConstant.VISITORCHATROOMID.equals(mRoomId)) {
                mAvater = "";
                oAvater = "";
                // Visitors are named from the first five characters of their id; an id shorter
                // than five characters makes substring throw.
                oNickName = "游客" + oUserId.substring(0, 5);
            }
        }
    }


    private void initWidget(View contentView) {
        // Only role 0 gets the right-hand title button, which opens the call dialog through
        // onClick.
        if (mRole == 0) {
            right.setVisibility(View.VISIBLE);
            mRightText.setVisibility(View.GONE);
            ImageView mRightImage = (ImageView) right.findViewById(R.id.image_right);
            mRightImage.setVisibility(View.VISIBLE);
            mRightImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
            right.setOnClickListener(this);
        }
        mEdit = (EditText) contentView.findViewById(R.id.et_chat_body);
        mButton = (Button) contentView.findViewById(R.id.btn_chat_send);
        mListView = (DropRefreshListView) contentView.findViewById(R.id.dlv_chat);
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setFooterViewVisibale(View.GONE);
        mListView.setRefreshListViewListener(this);

        // The adapter gets the ids and avatars as they are now; reassigning these fields later
        // would not reach it.
        mAdapter = new ChatAdaper(this, oUserId, mUserid, oAvater, mAvater, mRole);
        mListView.setAdapter(mAdapter);
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the text color changes; the button stays clickable, and onClick does the
                // empty check.
                if (TextUtils.isEmpty(s)) {
                    mButton.setTextColor(ContextCompat.getColor(getContext(), R.color.word_color_four));
                } else {
                    mButton.setTextColor(ContextCompat.getColor(getContext(), R.color.word_clickable));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mButton.setOnClickListener(this);
    }


    private void setTitleName() {
        if (TextUtils.isEmpty(oNickName)) {
            tv_TitleName.setText(this.getResources().getString(R.string.unnamed));
        } else {
            tv_TitleName.setText(oNickName);
        }
    }

    /**
     * 拨打电话确认框
     */
    private void showCallDialog() {
        // Double-checked on CustomerDialog.class, so the dialog and its two buttons are built
        // once.
        if (callDialog == null) {
            synchronized (CustomerDialog.class) {
                if (callDialog == null) {
                    callDialog = CustomerDialog.newInstance(getContext(), R.style.blurdialog);
                    SimpleDilaogView simpleDilaogView = new SimpleDilaogView(getContext());
                    simpleDilaogView.setTitle(this.getResources().getString(R.string.call_customer_service));
                    simpleDilaogView.setMsg(this.getResources().getString(R.string.hotline_number_show));
                    callDialog.setContentView(simpleDilaogView.getmView());
                    simpleDilaogView.setNegativeButton(this.getResources().getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callDialog.dismiss();
                        }
                    });
                    simpleDilaogView.setPositiveButton(this.getResources().getString(R.string.call), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callSomeOne(ChatRoomFragment.this.getResources().getString(R.string.hotline_number_value));
                            callDialog.dismiss();
                        }
                    });
                }
            }
        }
        callDialog.show();
    }

    private void sendMessage(String content) {

        ChatEvent chatEvent = new ChatEvent();
        // Only posts the request; the message reaches the list when the chat layer posts it back
        // as a type-2 ChatEvent.
        chatEvent.sendMessageEvent(content, mRoomId);
        EventBus.getDefault().post(chatEvent);
    }

    private void requestHistory() {
        ChatHistoryEvent.RequestEvent requestEvent = new ChatHistoryEvent.RequestEvent();
        // A null startId asks for the latest messages; after a pull-down it is the first loaded
        // item's content id.
        requestEvent.setStartId(startId);
        requestEvent.setSendUserId(mUserid);
        requestEvent.setReceiveUserId(oUserId);
        requestEvent.setRoomId(mRoomId);
        EventBus.getDefault().post(requestEvent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChatHistoryResponseEvent(ChatHistoryEvent.ResponseEvent responseEvent) {

        // Stops the refresh spinner whether the request succeeded or not.
        mListView.onLoad();
        if (responseEvent.isSuccess()) {
            // A non-empty startId means this response answers a pull-down for older messages, so
            // the list is not scrolled. Otherwise it is the first load, and the list is
            // scrolled to the bottom.
            if (TextUtils.isEmpty(startId)) {
                // Delayed 500 ms so the scroll to the last item happens after the posted adapter
                // update below has run.
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.setSelection(mAdapter.getCount() - 1);
                    }
                }, 500);
            }
        }
        // An empty or missing page adds nothing, but a scroll scheduled above still runs.
        if (responseEvent.getList() == null || responseEvent.getList().isEmpty()) {
            return;
        }
        List<ChatResponseHistoryContent> contents = responseEvent.getList();
        mAdapter.addList(contents);
        mAdapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChatReceiveEvent(ChatEvent chatEvent) {
        // 2: 收到消息
        if (2 != chatEvent.getType()) {
            return;
        }
        // Keeps messages the other party sent or received; the room id is not checked, so any
        // message involving that user is shown.
        if (!(oUserId.equals(chatEvent.getBody().getReceiveUserId()) || oUserId.equals(chatEvent.getBody().getSendUserId()))) {
            return;
        }
        ChatReceiveBody body = chatEvent.getBody();
        // The item carries only the text and the two user ids; no content id is set here, and
        // onRefresh stops paging when such an item is first in the list.
        ChatResponseHistoryContent content = new ChatResponseHistoryContent();
        ChatMessageUserData receiveUserData = new ChatMessageUserData();
        receiveUserData.setId(body.getReceiveUserId());
        ChatMessageUserData sendUserData = new ChatMessageUserData();
        sendUserData.setId(body.getSendUserId());
        content.setContent(body.getContent());
        content.setReceiveUserData(receiveUserData);
        content.setSendUserData(sendUserData);
        mAdapter.addOne(content);
        mAdapter.notifyDataSetChanged();
        // Clears the input only for this user's own message coming back.
        if (mUserid.equals(chatEvent.getBody().getSendUserId())) {
            mEdit.setText("");
        }
        // Delayed 100 ms so the list has laid out the new item before it is selected.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListView.setSelection(mAdapter.getCount() - 1);
            }
        }, 100);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChatSystemLoginEvent(ChatSystemLoginEvent chatSystemLoginEvent) {
        // A logout closes the page only for role 0; other roles stay on it.
        if (!chatSystemLoginEvent.isLogin()) {
            if (mRole == 0) {
                ((MainActivity) getActivity()).goBack();
            }
        }
    }

    /**
     * 键盘展开
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSoftKeyBoardEvent(SoftKeyBoardEvent softKeyBoardEvent) {
        // State 1 means the keyboard opened; jumping to the last message keeps it in view above
        // the keyboard.
        if (1 == softKeyBoardEvent.getState()) {
            if (mAdapter.getCount() > 0) {
                mListView.setSelection(mAdapter.getCount() - 1);
            }
        }
    }


}
