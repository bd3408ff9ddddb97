/*
 * Shows the signed-in user's clients in a pull-to-refresh list that loads one page at a time. Each
 * request goes out over EventBus as a CrmListClientEvent.RequestEvent, and the matching
 * ResponseEvent only updates the footer state and redraws the list. The adapter keeps no list of
 * its own; every row is read from CrmDataManagement's shared client list. Tapping a row opens a
 * chat room, tapping the avatar opens a profile, and the search bar opens MyUsersSearchFragment,
 * each added over the container while MyUsersFragment.instance is hidden.
 */
package com.bellalor.yubeitd.user.page;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.view.DropRefreshListView;
import com.bellalor.yubeitd.crm.bean.CrmClientInfo;
import com.bellalor.yubeitd.crm.bean.event.CrmListClientEvent;
import com.bellalor.yubeitd.crm.chat.data.ChatDataManagement;
import com.bellalor.yubeitd.crm.chat.page.ChatRoomFragment;
import com.bellalor.yubeitd.crm.data.CrmDataManagement;
import com.bellalor.yubeitd.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyUsersListFragment extends BaseFragment implements DropRefreshListView.RefrshListViewListener{
	
	private View top;
	private LinearLayout mSearchLayout;
	private DropRefreshListView lv_users_list;
	private MyUsersListAdapter mAdapter;
	
	/**
	 * Starts at -1 because requestUsers increments it before sending, so the first request asks
	 * for page 0.
	 */
	private int pageNumber = -1;
	/**
	 * Decides whether the response handler hides the progress dialog that initView shows; any pull
	 * gesture clears it.
	 */
	private boolean isFirst = false;
	/**
	 * Copied onto the outgoing request, then cleared by the next response of any kind.
	 */
	private boolean isLoadMore = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lasts from onCreate until the matching unregister in onDestroy.
		EventBus.getDefault().register(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		top = view.findViewById(R.id.my_users_list_top);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		
		mSearchLayout = (LinearLayout)view.findViewById(R.id.ll_users_list_search);
		mSearchLayout.setOnClickListener(this);
		lv_users_list = (DropRefreshListView)view.findViewById(R.id.lv_users_list);
		lv_users_list.setPullLoadEnable(true);
		lv_users_list.setPullRefreshEnable(true);
		lv_users_list.setRefreshListViewListener(this);
		mAdapter = new MyUsersListAdapter(getActivity());
		lv_users_list.setAdapter(mAdapter);
		((BaseActivity) getActivity()).showProgressDialog();
		isFirst = true;
		requestUsers();
	}
	
	private void requestUsers(){
		// Incrementing before the event is built gives the page numbers, for example -1 becomes 0
		// after a refresh, and a load-more after page 0 sends 1.
		pageNumber++;
		CrmListClientEvent.RequestEvent event = new CrmListClientEvent.RequestEvent();
		event.isLoadMore = isLoadMore;
		event.setUserId(GlobalData.get().mUserInfoBean.getId());
		event.setToken(GlobalData.get().mUserInfoBean.getAccess_token());
		event.setPageNumber(pageNumber);
		EventBus.getDefault().post(event);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.ll_users_list_search:
			MyUsersSearchFragment search = new MyUsersSearchFragment();
			FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager()
					.beginTransaction();
			transaction.add(R.id.realtabcontent, search);
			// The parent MyUsersFragment.instance is hidden rather than this fragment, and the
			// back stack entry brings it back on back.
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
		return R.layout.my_users_list;
	}

	@Override
	public String getFragmentName() {
		return "通讯录";
	}

	@Override
	public void onRefresh() {
		// A pull that starts before the first response clears the flag, so that response will no
		// longer hide the dialog.
		if(isFirst){
			isFirst = false;
		}
		// Going back to -1 means the request below sends page 0, which restarts paging from the
		// top.
		pageNumber = -1;
		requestUsers();
	}

	@Override
	public void onLoadMore() {
		if(isFirst){
			isFirst = false;
		}
		// The data manager decides whether another page exists; if not, no request is sent and the
		// footer gets the same onLoad(3) the handler uses for the last page.
		if(CrmDataManagement.get().isHasMoreClients()){
			isLoadMore = true;
			requestUsers();
		}else{
			lv_users_list.onLoad(3);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handResponseCrmListClientEvent(CrmListClientEvent.ResponseEvent event){
		if(isFirst){
			((BaseActivity) getActivity()).hideProgressDialog();
		}
		if(isLoadMore){
			isLoadMore = false;
		}
		if(event.isSuccess()){
			if(CrmDataManagement.get().isHasMoreClients()){
				lv_users_list.onLoad(0);
			}else{
				lv_users_list.onLoad(3);
			}
			mAdapter.notifyDataSetChanged();
		}else{
			// A failed response resets the footer as if more pages remain, and steps the page
			// counter back so the same page is requested again.
			pageNumber--;
			lv_users_list.onLoad(0);
		}
	}
	
	
	/**
	 * getCount and getItem read CrmDataManagement.get().getClients() on each call, so the rows
	 * show whatever list the data manager holds at that moment.
	 */
	class MyUsersListAdapter extends BaseAdapter{
		private Context mContext;
		private LayoutInflater inflater;

		public MyUsersListAdapter(Context mContext) {
			super();
			this.mContext = mContext;
			inflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			// A null list, meaning nothing has loaded yet, gives zero rows.
			return CrmDataManagement.get().getClients() == null ? 0 :
				CrmDataManagement.get().getClients().size();
		}

		@Override
		public CrmClientInfo getItem(int position) {
			return CrmDataManagement.get().getClients() == null ? null : 
				CrmDataManagement.get().getClients().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycled rows keep their ViewHolder in the view tag, so findViewById runs only when
			// a row is first inflated.
			ViewHolder holder = null;
			if(convertView == null){
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.my_users_list_item, null);
				holder.rl_item = (LinearLayout)convertView.findViewById(R.id.rl_users_list_item);
				holder.iv_headicon = (ImageView)convertView.findViewById(R.id.iv_users_list_item_headicon);
				holder.iv_divider = convertView.findViewById(R.id.iv_users_list_item_divider);
				holder.tv_nickname = (TextView)convertView.findViewById(R.id.tv_users_list_item_nickname);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			
			// The name falls back from the CRM name (skipped when empty or the literal text
			// "null") to the nickname, then to the formatted mobile number. For example, crmName
			// "null" with nickname "Li" shows "Li".
			if(Utils.notEmpty(getItem(position).getCrmName()) && 
					!getItem(position).getCrmName().equals("null")){
				holder.tv_nickname.setText(getItem(position).getCrmName());
			}else if (Utils.notEmpty(getItem(position).getNickname())) {
				holder.tv_nickname.setText(getItem(position).getNickname());
			}else{
				holder.tv_nickname.setText(Utils.showPhoneNumber(getItem(position).getMobile()));
			}
			if(Utils.notEmpty(getItem(position).getAvatar())){
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.iv_headicon,
						getItem(position).getAvatar(), R.drawable.person_head);
			}else{
				holder.iv_headicon.setImageResource(R.drawable.person_head);
			}
			// Listeners are set again on every bind so that each one captures the position the
			// recycled row now shows.
			holder.rl_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ChatRoomFragment chatRoom = new ChatRoomFragment();
					// The client is read from the shared list at click time, not when the row was
					// bound.
					String otherId = CrmDataManagement.get().getClients().get(position).getUserId();
					ChatDataManagement.get().openChatRoom(otherId);
					Bundle bundle = new Bundle();
					bundle.putInt("role", 1);
					chatRoom.setArguments(bundle);
					FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager()
							.beginTransaction();
					transaction.add(R.id.realtabcontent, chatRoom);
					transaction.hide(MyUsersFragment.instance);
					transaction.show(chatRoom);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
				}
			});
			holder.iv_headicon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager()
							.beginTransaction();
					PersonalInfoFragment userInfo = new PersonalInfoFragment();
					userInfo.setIsMe("no");
					userInfo.setUser_id(getItem(position).getUserId());
					transaction.add(R.id.realtabcontent, userInfo);
					transaction.hide(MyUsersFragment.instance);
					transaction.show(userInfo);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
				}
			});
			// Visibility is set in both branches because a recycled row keeps the visibility it
			// had before. Only the last row hides its divider.
			if(position == getCount() - 1){
				holder.iv_divider.setVisibility(View.GONE);
			}else{
				holder.iv_divider.setVisibility(View.VISIBLE);
			}
			
			return convertView;
		}
		
		class ViewHolder{
			private LinearLayout rl_item;
			private ImageView iv_headicon;
			private TextView tv_nickname;
			private View iv_divider;
		}
		
	}


}
