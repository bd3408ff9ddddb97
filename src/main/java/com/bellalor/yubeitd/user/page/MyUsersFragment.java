/*
 * Hosts the "my users" area as a nested FragmentTabHost whose tabs come from parallel arrays: two
 * tabs normally, or three, adding the visitor list, when ChatDataManagement reports role "3".
 * onCreate publishes the fragment in the static instance that child pages hide when they push over
 * it. onCreateView hides the activity's main tab bar and registers for events; onDestroyView
 * clears instance, shows the bar again and unregisters. Building the view posts a first-page
 * client-list request so the child lists can match chat partners to clients. When the chat system
 * reports it is logged out, the screen stack returns to main.
 */
package com.bellalor.yubeitd.user.page;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.crm.bean.event.CrmListClientEvent;
import com.bellalor.yubeitd.crm.chat.data.ChatDataManagement;
import com.bellalor.yubeitd.crm.chat.event.ChatSystemLoginEvent;
import com.bellalor.yubeitd.crm.chat.page.MyUsersVisitorChatRoomListFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.util.ScreenManager;
import com.bellalor.yubeitd.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的用户tab
 * <ul>
 * <li>聊天
 * <li>游客（仅客服角色）
 * <li>通讯录
 * </ul>
 *
 *
 */
public class MyUsersFragment extends BaseFragment implements View.OnTouchListener {
	/**
	 * Set in onCreate and cleared in onDestroyView; child pages hide it when pushing a page over
	 * it.
	 */
	public static MyUsersFragment instance;
	public static boolean DEBUG = false;
	private static FragmentTabHost mTabHost;
	private boolean isDefaultCustomerService = false;

	/**
	 * These arrays are read in parallel by tab index: tab i uses the fragment, icon and label at
	 * i, so each set must keep the same length and order.
	 */
	public Class fragmentArray[] = { MyUsersChatRoomListFragment.class, MyUsersListFragment.class };
	public Class mDefaultCustomerServiceFragmentArray[] = { MyUsersChatRoomListFragment.class, MyUsersVisitorChatRoomListFragment.class, MyUsersListFragment.class };
	private int mImageViewArray[] = { R.drawable.nav_my_users_chat_day, R.drawable.nav_my_users_tongxunlu_day, };
	private int mDefaultCustomerServiceImageViewArray[] = { R.drawable.nav_my_users_chat_day,
			R.drawable.nav_my_users_visitors_day, R.drawable.nav_my_users_tongxunlu_day, };
	private String mTextViewArray[] = { "聊天", "通讯录" };
	private String mDefaultCustomerServiceTextViewArray[] = { "聊天", "游客", "通讯录" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		instance = this;
		// role "3" is the customer service role
		if ("3".equals(ChatDataManagement.get().getRole()))
			isDefaultCustomerService = true;
		else
			isDefaultCustomerService = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Hides the main tab bar while this area is shown; onDestroyView and onHiddenChanged keep
		// it in step.
		mOwnActivity.setTabHostVisible(false);
		EventBus.getDefault().register(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		view.setOnTouchListener(this);
		mTabHost = (FragmentTabHost) view.findViewById(android.R.id.tabhost);
		// Tab pages live under the child fragment manager in my_users_realtabcontent, separate
		// from the activity's realtabcontent used for pushed pages.
		mTabHost.setup(mOwnActivity, getChildFragmentManager(),R.id.my_users_realtabcontent);
		int count = isDefaultCustomerService ? mDefaultCustomerServiceFragmentArray.length : fragmentArray.length;
		for (int i = 0; i < count; i++) {
			// Each tab's tag is its label text.
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(isDefaultCustomerService ? mDefaultCustomerServiceTextViewArray[i] : mTextViewArray[i]).setIndicator(getTabItemView(i));
			mTabHost.addTab(tabSpec, isDefaultCustomerService ? mDefaultCustomerServiceFragmentArray[i] : fragmentArray[i], null);
		}
		// Posts the first-page client-list request as soon as the tabs exist.
		updateClients();
	}

	private View getTabItemView(int index) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_view, null);
		// Tabs share the screen width equally, e.g. 1080 px across three tabs gives 360 px each,
		// at a fixed 50dp height.
		view.setLayoutParams(new RelativeLayout.LayoutParams(JiaoYiJieApplication.screenWidth / (isDefaultCustomerService ? mDefaultCustomerServiceTextViewArray.length : mTextViewArray.length),
				Utils.dip2px(getActivity(), 50)));
		RelativeLayout img = (RelativeLayout) view.findViewById(R.id.rl_tab_item_img);
		ImageView imageView = (ImageView) img.findViewById(R.id.iv_item);
		imageView.setImageResource(isDefaultCustomerService ? mDefaultCustomerServiceImageViewArray[index] : mImageViewArray[index]);
		TextView textView = (TextView) view.findViewById(R.id.tv_item);
		textView.setText(isDefaultCustomerService ? mDefaultCustomerServiceTextViewArray[index] : mTextViewArray[index]);
		return view;
	}

	private void updateClients() {
		CrmListClientEvent.RequestEvent event = new CrmListClientEvent.RequestEvent();
		event.isLoadMore = false;
		event.setUserId(GlobalData.get().mUserInfoBean.getId());
		event.setToken(GlobalData.get().mUserInfoBean.getAccess_token());
		event.setPageNumber(0);
		EventBus.getDefault().post(event);
	}

	@Override
	protected void initFragArgs() {
		super.initFragArgs();
	}

	@Override
	protected int getViewId() {
		return R.layout.my_users;
	}

	@Override
	public String getFragmentName() {
		return null;
	}

	@Override
	public void onDestroyView() {
		// Cleared so no later push hides a fragment whose view is gone.
		instance = null;
		mOwnActivity.setTabHostVisible(true);
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes every touch that reaches the root, so touches on empty areas do not fall
		// through to views underneath.
		return true;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Shown again after a pushed page is popped, so the main tab bar is hidden again.
		if (!hidden) {
			((MainActivity) getActivity()).setTabHostVisible(false);
		}
	}

	/**
	 * @param event {@link ChatSystemLoginEvent}
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleChatSystemLoginEvent(ChatSystemLoginEvent event) {
		// Only a logout is handled; a login event changes nothing here.
		if (!event.isLogin()) {
			ScreenManager.get().backToMain();
		}
	}

}
