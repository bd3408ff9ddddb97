/*
 * Searches the clients already held by CrmDataManagement, filtering them locally on every text
 * change into the adapter's own list. Each client is matched on one field, chosen the same way the
 * row picks its display name. A network request is sent only when no client list exists yet, and
 * its response is used only to hide the progress dialog, since the data reaches the shared list
 * through the data manager. The root view consumes all touches, and tapping a row opens a chat
 * room or profile while this fragment is hidden.
 */
package com.bellalor.yubeitd.user.page;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.crm.bean.CrmClientInfo;
import com.bellalor.yubeitd.crm.bean.event.CrmListClientEvent;
import com.bellalor.yubeitd.crm.chat.data.ChatDataManagement;
import com.bellalor.yubeitd.crm.chat.page.ChatRoomFragment;
import com.bellalor.yubeitd.crm.data.CrmDataManagement;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.util.HanziTOPinyin;
import com.bellalor.yubeitd.util.Utils;
import com.bellalor.yubeitd.util.sync.AsynImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyUsersSearchFragment extends BaseFragment implements View.OnTouchListener{
	
	private View top;
	private EditText et_search;
	private ListView lv_search_show;
	private MyUsersSearchAdapter mAdapter;
	
	/**
	 * Set only when this fragment sent the request, so responses to requests from other screens do
	 * not close the dialog.
	 */
	private boolean isLoadData = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Registration is tied to the view: registered here and unregistered in onDestroyView.
		EventBus.getDefault().register(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		// Runs whenever a chat or profile screen added on top is popped and this fragment is shown
		// again; the tab host is hidden again then.
		if (hidden == false) {
			((MainActivity) getActivity()).setTabHostVisible(false);
		}
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		// Combined with onTouch returning true, touches stop at this screen instead of reaching
		// the list underneath.
		view.setOnTouchListener(this);
		top = view.findViewById(R.id.my_users_search_top);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		
		et_search = (EditText)view.findViewById(R.id.et_my_users_search);
		lv_search_show = (ListView)view.findViewById(R.id.lv_my_users_search);
		
		// The adapter keeps this same list instance; the text watcher clears and refills it in
		// place through getmList.
		List<CrmClientInfo> mList = new ArrayList<CrmClientInfo>();
		mAdapter = new MyUsersSearchAdapter(mOwnActivity, new AsynImageLoader(), mList);
		lv_search_show.setAdapter(mAdapter);
		
		et_search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String str = s.toString();
				List<CrmClientInfo> temps = null;
				// If the text is empty or no clients have loaded yet, the results are cleared
				// instead of filtered.
				if (!TextUtils.isEmpty(s) && CrmDataManagement.get().getClients()!= null) {
					temps = new ArrayList<CrmClientInfo>();
					for(int i = 0; i < CrmDataManagement.get().getClients().size(); i++){
						// The CRM name is used when it is present and not "null"; otherwise the
						// nickname, and otherwise the mobile number. A client with crmName "Zhang"
						// is therefore never matched by its nickname. Matching uses case-sensitive
						// String.contains on both the raw text and its pinyin.
						if(Utils.notEmpty(CrmDataManagement.get().getClients().get(i).getCrmName())
								&& !CrmDataManagement.get().getClients().get(i).getCrmName().equals("null")){
							if (HanziTOPinyin.toPinYin(CrmDataManagement.get().getClients().get(i).getCrmName()).contains(str)
									||CrmDataManagement.get().getClients().get(i).getCrmName().contains(str)) {
								temps.add(CrmDataManagement.get().getClients().get(i));
							}
						}else if (Utils.notEmpty(CrmDataManagement.get().getClients().get(i).getNickname())){
							if (HanziTOPinyin.toPinYin(CrmDataManagement.get().getClients().get(i).getNickname()).contains(str)
									||CrmDataManagement.get().getClients().get(i).getNickname().contains(str)) {
								temps.add(CrmDataManagement.get().getClients().get(i));
							}
						}else{
							// The raw mobile string is matched, not the formatted one shown in the
							// row.
							if(CrmDataManagement.get().getClients().get(i).getMobile().contains(str)){
								temps.add(CrmDataManagement.get().getClients().get(i));
							}
						}
					}
					// Results are only recalculated when the text changes, so clients that arrive
					// later appear on the next edit.
					mAdapter.getmList().clear();
					mAdapter.getmList().addAll(temps);
					mAdapter.notifyDataSetChanged();
				}else{
					mAdapter.getmList().clear();
					mAdapter.notifyDataSetChanged();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		// Clients that are already loaded are reused; only a missing list triggers a fetch.
		if(CrmDataManagement.get().getClients() == null){
			requestUsers();
		}
		
	}
	
	private void requestUsers(){
		isLoadData = true;
		((BaseActivity) getActivity()).showProgressDialog();
		CrmListClientEvent.RequestEvent event = new CrmListClientEvent.RequestEvent();
		event.setUserId(GlobalData.get().mUserInfoBean.getId());
		event.setToken(GlobalData.get().mUserInfoBean.getAccess_token());
		// Always asks for the first page, and isLoadMore is not set.
		event.setPageNumber(0);
		EventBus.getDefault().post(event);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;

		default:
			break;
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.my_users_search;
	}

	@Override
	public String getFragmentName() {
		return "搜索用户";
	}
	
	
	// Consume all touches so they don't fall through to the views underneath
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleResponseCrmListClientEvent(CrmListClientEvent.ResponseEvent event){
		if(isLoadData){
			isLoadData = false;
			((BaseActivity) getActivity()).hideProgressDialog();
		}
	}
	
	/**
	 * Unlike the list screen's adapter, this one reads from its own list, which the text watcher
	 * fills.
	 */
	class MyUsersSearchAdapter extends BaseAdapter{
		private Context mContext;
		private AsynImageLoader mLoader;
		private LayoutInflater inflater;
		private List<CrmClientInfo> mList;
		public MyUsersSearchAdapter(Context mContext, AsynImageLoader mLoader,
				List<CrmClientInfo> mList) {
			super();
			this.mContext = mContext;
			this.mLoader = mLoader;
			inflater = LayoutInflater.from(mContext);
			this.mList = mList;
		}
		public List<CrmClientInfo> getmList() {
			return mList;
		}

		@Override
		public int getCount() {
			return mList == null ? 0 : mList.size();
		}

		@Override
		public CrmClientInfo getItem(int position) {
			return mList == null ? null : mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Ignores convertView and inflates a new row on every call, so there is no ViewHolder.
			View view = inflater.inflate(R.layout.my_users_list_item, null);
			LinearLayout rl_item = (LinearLayout)view.findViewById(R.id.rl_users_list_item);
			ImageView iv_head = (ImageView)view.findViewById(R.id.iv_users_list_item_headicon);
			TextView tv_nick  = (TextView)view.findViewById(R.id.tv_users_list_item_nickname);
			
			if(Utils.notEmpty(mList.get(position).getCrmName()) && 
					!mList.get(position).getCrmName().equals("null")){
				tv_nick.setText(mList.get(position).getCrmName());
			}else if (Utils.notEmpty(mList.get(position).getNickname())) {
				tv_nick.setText(mList.get(position).getNickname());
			}else{
				tv_nick.setText(Utils.showPhoneNumber(mList.get(position).getMobile()));
			}
			
			rl_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ChatRoomFragment chatRoom = new ChatRoomFragment();
					// The item is read from mList at click time, so a search that ran after
					// binding changes which client this position refers to.
					String otherId = getItem(position).getUserId();
					ChatDataManagement.get().openChatRoom(otherId);
					Bundle bundle = new Bundle();
					bundle.putInt("role", 1);
					chatRoom.setArguments(bundle);
					FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager()
							.beginTransaction();
					transaction.add(R.id.realtabcontent, chatRoom);
					// Hides this fragment itself, so popping the chat room returns to the search
					// screen.
					transaction.hide(MyUsersSearchFragment.this);
					transaction.show(chatRoom);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
				}
			});
			iv_head.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager()
							.beginTransaction();
					PersonalInfoFragment userInfo = new PersonalInfoFragment();
					userInfo.setIsMe("no");
					userInfo.setUser_id(getItem(position).getUserId());
					transaction.add(R.id.realtabcontent, userInfo);
					transaction.hide(MyUsersSearchFragment.this);
					transaction.show(userInfo);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
				}
			});
			
			return view;
		}
		
	}
	
}
