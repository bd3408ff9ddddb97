/*
 * Shows the current user's collected items as a pull-to-refresh list, fetched in pages of ten. The
 * first load, refresh, load-more and the reload panel all go through requestClanViewInfoList,
 * which sends task 1031. onUpdateUI receives the reply, parses it, and either passes the items to
 * loadClanViewList or replaces the list with a reload panel. isDownRefresh and isRefreshing record
 * which kind of request is pending, so the reply closes the right footer or header. isClickable
 * decides whether tapping the reload panel sends a new request. While shown, the fragment hides
 * the activity's tab host and reports page start and end to StatisticsService.
 */
package com.bellalor.yubeitd.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ClanViewRequestInfo;
import com.bellalor.yubeitd.bean.ClanViewRequestInfoData;
import com.bellalor.yubeitd.bean.ClanViewRequestInfoDataModel;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.ClanViewRequestInfoParser;
import com.bellalor.yubeitd.common.view.DropRefreshListView;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.util.Utils;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class InfoListCollectFragment extends BaseFragment implements DropRefreshListView.RefrshListViewListener,
View.OnTouchListener {

	private View top;
	private RelativeLayout rl_list;
	private RelativeLayout rl_reLoad;
	private DropRefreshListView listView;
	private TextView tv_reLoad;
	private View progress;

	private CollectAdapter clanViewAdapter;
	/**
	 * True from a load-more until the next pull refresh; onUpdateUI uses it to tell a load-more
	 * reply apart from a first load or a refresh.
	 */
	private boolean isDownRefresh = false;	// 判断是否是上拉加载更多
	/**
	 * Set false once the server answers a first load or refresh with no items, so the empty panel
	 * ignores taps; set true again only when a request fails with nothing shown.
	 */
	private boolean isClickable = true;
	private List<ClanViewRequestInfoDataModel> clanViewmodel;	//listData
	private boolean isRefreshing = false;	//手动刷新操作

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		clanViewmodel = new ArrayList<ClanViewRequestInfoDataModel>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Hides the activity's tab host while this screen is up; onDestroyView shows it again.
		StatisticsService.get().onPageStart("page_myCollection");
		((MainActivity)getActivity()).setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}


	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		progress = view.findViewById(R.id.progress_info_collect);
		// Cleared so that the reply for this view takes the adapter-creation branch of
		// loadClanViewList.
		clanViewmodel = null;
		top = view.findViewById(R.id.info_list_collect_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		rl_list = (RelativeLayout) view.findViewById(R.id.rl_info_list_listview_collect);
		rl_list.setVisibility(View.VISIBLE);
		rl_reLoad = (RelativeLayout) view.findViewById(R.id.rl_info_reLoad_collect);
		rl_reLoad.setVisibility(View.GONE);
		rl_reLoad.setOnClickListener(this);
		listView = (DropRefreshListView) view.findViewById(R.id.collect_list);
		listView.setPullLoadEnable(true);
		listView.setRefreshListViewListener(this);
		tv_reLoad = (TextView) view.findViewById(R.id.tv_info_reLoad_collect);
		// Requests the first page with start id 0.
		requestClanViewInfoList(0);
	}
	
	private void requestClanViewInfoList(int startId){
		
		RequestParams params = getCommonParams();
		// Sends the logged-in user's id, or "0" when no user info is held.
		if(GlobalData.get().mUserInfoBean != null){
			params.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
		}else{
			params.add("userid", "0");
		}
		
		
		String page_size = "10";		//每次数据量
		
		// startId is 0 for the newest page, or on load-more the viewpoint id of the last item of
		// the previous page; page_size 10 sets the page length that loadClanViewList and
		// onLoadMore assume.
		params.add("startId", startId + "");
		params.add("page_size", page_size);
		params.add("direction", "latest");
		
		Log.e("请求我的战队的字段", params.toString());
		setProgressShow(progress, true);
		// The reply arrives in onUpdateUI with task id 1031, which also hides the progress view
		// shown above.
		httpRequest("http://api.newsapp.example/api_v20/NewsCollection/opinion_list?", 1031, params);

	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.rl_info_reLoad_collect:
			// Ignored while the panel shows the empty-result message.
			if(isClickable){
				requestClanViewInfoList(0);
			}
			break;
		}
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {

		// A null data is handled as a failed request; otherwise data is parsed as a JSON string.
		setProgressShow(progress, false);
		
		if (data != null) {
			if (taskId == 1031) {
							
				BaseJsonParser jsonParser = new ClanViewRequestInfoParser();
				ClanViewRequestInfo clanViewRequestInfo = (ClanViewRequestInfo) jsonParser.parseJson((String)data);
				if (clanViewRequestInfo != null) {
					// A reply with at least one item is shown: a refresh or first load replaces
					// the list, and a load-more appends to it.
					if (clanViewRequestInfo.getData().getResult_list().size() > 0) {
						loadClanViewList(clanViewRequestInfo.getData());
						onLoadClanView();				//加载更多时onLoad关闭footview，手动触发刷新时onLoad关闭刷新
						isRefreshing = false;
					}else{
						if(isDownRefresh){				//上拉加载时没有返回数据
							tips("无更多数据");
							onLoadClanView();			//加载更多时onLoad关闭footview，手动触发刷新时onLoad关闭刷新
						}else{
							if(isRefreshing){
								onLoadClanView();		//加载更多时onLoad关闭footview，手动触发刷新时onLoad关闭刷新
							}
							rl_list.setVisibility(View.GONE);
							rl_reLoad.setVisibility(View.VISIBLE);
							tv_reLoad.setText("暂无数据");
							// An empty first load or refresh leaves the panel showing "暂无数据", and
							// tapping it sends no new request.
							isClickable = false;
						}
					}
				}else{
					if(isDownRefresh){					//上拉加载时解析失败
						tips("无更多数据");
						onLoadClanView();				//加载更多时onLoad关闭footview，手动触发刷新时onLoad关闭刷新
					}else{
						if(isRefreshing){
							isRefreshing = false;
							onLoadClanView();
						}
						rl_list.setVisibility(View.GONE);
						rl_reLoad.setVisibility(View.VISIBLE);
						tv_reLoad.setText("暂无数据");
						
						isClickable = false;
					}
				}
			}
		} else {
			// On failure, a load-more only closes the footer and keeps the list; a refresh closes
			// the header; a first load with nothing shown puts up a tappable reload panel.
			if(isDownRefresh){					//上拉加载时网络请求失败
				onLoadClanView();				//加载更多时onLoad关闭footview
			}else{
				if(!isDownRefresh && !isRefreshing){		//非刷新、非加载更多的请求失败
					tips("网络问题，请求数据失败");
				}
				if(isRefreshing){
					isRefreshing = false;
					onLoadClanView();				//加载更多时onLoad关闭footview，手动触发刷新时onLoad关闭刷新
				}else if(clanViewmodel == null || clanViewmodel.size() == 0){
					rl_list.setVisibility(View.GONE);
					rl_reLoad.setVisibility(View.VISIBLE);
					tv_reLoad.setText("点击重新加载");
					
					isClickable = true;
				}
			}
		}
	}
	
	private void onLoadClanView(){
		listView.onLoad(0);						//0是为了调用public void onLoad(int load_status)方法，刷新和加载更多时保证listview的footView不显示
	}

	private void loadClanViewList(ClanViewRequestInfoData clanViewInfodata){
		
		rl_list.setVisibility(View.VISIBLE);
		rl_reLoad.setVisibility(View.GONE);
	
		// replaceAll and addList do nothing when the adapter's list is empty. On load-more,
		// clanViewmodel is left holding only the newest page, also after a refresh, which onLoadMore
		// relies on.
		if (clanViewmodel != null && clanViewAdapter != null) {
			if (!isDownRefresh) {				//只有手动点击刷新才进行修改
				clanViewAdapter.replaceAll(clanViewInfodata.getResult_list());
				clanViewmodel = clanViewInfodata.getResult_list();
			} else {
				clanViewmodel = clanViewInfodata.getResult_list();
				clanViewAdapter.addList(clanViewmodel);
			}
			clanViewAdapter.notifyDataSetChanged();
		} else {
			clanViewmodel = clanViewInfodata.getResult_list();
			clanViewAdapter = new CollectAdapter(clanViewmodel, mOwnActivity);
			listView.setAdapter(clanViewAdapter);
		}
		
		// A short page marks the end: 7 items hide the footer, while exactly 10 keep it so that
		// onLoadMore may ask again.
		if (clanViewInfodata.getResult_list().size() < 10) {					//返回不足10条时隐藏footView
			listView.setFooterViewVisibale(View.GONE);
		}
	}
	
	/**
	 * Keeps the list it is given by reference, so the first page's list becomes the backing list
	 * and later pages are added to it.
	 */
	class CollectAdapter extends BaseAdapter{
		
		private LayoutInflater inflate;
		private Context context;
		private List<ClanViewRequestInfoDataModel> list;
		
		public CollectAdapter(List<ClanViewRequestInfoDataModel> list, Context context) {
			this.list = list;
			this.context = context;
			inflate = LayoutInflater.from(context);
		}
		
		public List<ClanViewRequestInfoDataModel> getList() {
			return list;
		}
		
		public void addList(List<ClanViewRequestInfoDataModel> news) {
			if (list != null && !list.isEmpty()) {
				list.addAll(news);
			}
		}

		public void replaceAll(List<ClanViewRequestInfoDataModel> news){
			if (list != null && !list.isEmpty()) {
				list.clear();
				list.addAll(news);
			}
		}

		@Override
		public int getCount() {
			return list == null? 0:list.size();
		}

		@Override
		public Object getItem(int position) {
			return list == null? null : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			final ClanViewRequestInfoDataModel model = list.get(position);
			
			ViewHolder holder = null;
			// Inflates the row and looks up its child views only for a new row; recycled rows
			// reuse the holder stored in their tag.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = inflate.inflate(R.layout.info_item_clan_view, null);
				holder.divider_top = convertView.findViewById(R.id.divider_top_collect);
				holder.rl_info_item_clan_view = (RelativeLayout) convertView.findViewById(R.id.rl_info_item_clan_view);
				holder.img_info_head_clan_view = (ImageView) convertView.findViewById(R.id.img_info_head_clan_view);
				holder.tv_info_content_clan_view = (TextView) convertView.findViewById(R.id.tv_info_content_clan_view);
				holder.tv_info_time_clan_view = (TextView) convertView.findViewById(R.id.tv_info_time_clan_view);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// Only the first row shows the top divider; visibility is set in both cases because
			// rows are recycled.
			if (position == 0) {
				holder.divider_top.setVisibility(View.VISIBLE);
			}else {
				holder.divider_top.setVisibility(View.GONE);
			}
			if (getItem(position) != null) {
				
				
				fillData(holder, model);
			}
			
			return convertView;
		}
		
		public void fillData(ViewHolder holder, final ClanViewRequestInfoDataModel model){
			
			// Loads the image at 71 dp square with a placeholder; when there is no URL, the image
			// view is hidden instead.
			if (Utils.notEmpty(model.getImage_url())) {
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.img_info_head_clan_view,
						model.getImage_url(), R.drawable.default_icon_1_1, context,
						Utils.dip2px(mOwnActivity, 71), Utils.dip2px(mOwnActivity, 71));
				holder.img_info_head_clan_view.setVisibility(View.VISIBLE);
			}else {
				holder.img_info_head_clan_view.setVisibility(View.GONE);
			}
			
			// Drops the first five characters of the time string; a time shorter than five
			// characters makes substring throw.
			holder.tv_info_time_clan_view.setText(model.getTime().substring(5));
			// Strips anything shaped like a markup tag, so "<b>Gold</b> up" becomes "Gold up".
			holder.tv_info_content_clan_view.setText(model.getSummary().replaceAll("</?[^>]+>", ""));
			
			holder.rl_info_item_clan_view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickAdverToPage(InfoListCollectFragment.this, model.getDetail_link());
				}
			});
		}
		
		class ViewHolder {
			private View divider_top;
			private RelativeLayout rl_info_item_clan_view;
			private ImageView img_info_head_clan_view;
			private TextView tv_info_content_clan_view;
			private TextView tv_info_time_clan_view;
		}
	}


	@Override
	public String getFragmentName() {
		return "我的收藏";
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			mOwnActivity.setTabHostVisible(false);
			StatisticsService.get().onPageStart("page_myCollection");
		}else {
			StatisticsService.get().onPageEnd("page_myCollection");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mOwnActivity.setTabHostVisible(true);
		StatisticsService.get().onPageEnd("page_myCollection");
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes every touch event it receives, so the event goes no further.
		return true;
	}

	@Override
	public void onRefresh() {
		// Resets isDownRefresh so that the reply replaces the list instead of appending to it.
		isRefreshing = true;		//手动触发刷新操作
		isDownRefresh = false;
		requestClanViewInfoList(0);
	}


	@Override
	public void onLoadMore() {
		// Pages come in tens, so a count not divisible by ten means the last page was short: 7
		// items stop here with a tip, and 10 items ask for the next page, starting after index 9,
		// the last item of the newest page.
		if(clanViewmodel.size() % 10 != 0){						//加载更多按10递增，不是10不进行网络请求
			tips("已全部加载完毕");
			onLoadClanView();
		}else{
			isDownRefresh = true;
			requestClanViewInfoList(clanViewmodel.get(9).getViewpoint_id());
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.info_list_collect;
	}

}
