/*
 * Shows a scrolling list of short news items fetched over HTTP, with pull-to-refresh for the
 * newest page, load-more for older pages and a five-second timer that polls for items newer than
 * the top row. initView first paints any page cached on disk and then requests the latest page.
 * Every response comes back through onUpdateUI, which routes task EXPRESS_TASK to parseDate and
 * task 3001 to parseAutoDate. loadList feeds pages into the inner adapter and records the ids of
 * the first and last rows in mUpId and mDownId, which the polling and paging requests then use as
 * start ids. The adapter's getView and loadList share the date-group fields mListPosition,
 * mListName, mPositionTemp and mListTitle, and loadList resets them on a full replace.
 */
package com.bellalor.yubeitd.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ExpressNewBean;
import com.bellalor.yubeitd.bean.ExpressNewModel;
import com.bellalor.yubeitd.bean.ExpressNewReturnValueBean;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.ExpressNewParse;
import com.bellalor.yubeitd.common.parse.ExpressNewReturnValueParse;
import com.bellalor.yubeitd.common.view.DropRefreshListView;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.service.SystemService;
import com.bellalor.yubeitd.util.NetWorkEnvUtil;
import com.bellalor.yubeitd.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快讯
 */
public class ExpressFragment extends BaseFragment implements DropRefreshListView.RefrshListViewListener{

	private ExpressAdapter mAdapter;
	private DropRefreshListView dlv_express;
	private RelativeLayout rl_list, rl_reLoad;
	private TextView tv_reLoad,tv_title_date;
	/**
	 * express holds the page parsed most recently; mExpressNewBean holds the first page loaded,
	 * and while it is non-null loadList treats the adapter as already built.
	 */
	private ExpressNewBean express;
	private ExpressNewBean mExpressNewBean;

	/**
	 * mDownId and mUpId are the ids of the last and first rows shown, updated after each loadList;
	 * mPositionTemp is the highest adapter position that has started a date group, with -1 meaning
	 * none yet.
	 */
	private int mDownId = 0, mStartId = 0, mPositionTemp = -1,mTempSize = -1;
	/**
	 * isDownRefresh is true while a history page is being fetched, which makes loadList append
	 * instead of replace and keeps that page out of the disk cache; isClickable lets the reload
	 * panel retry after a network failure but not after an empty result.
	 */
	private boolean isDownRefresh = false, isClickable = false;
	private TextView mNoData;
	private LiveAutoCount mLiveAutoCount;
	/**
	 * Delay thread that hides the no-data notice about one second after a latest page brings
	 * nothing newer.
	 */
	private Thread thread;
	/**
	 * Parallel lists: mListPosition.get(i) is an adapter position that starts a date group and
	 * mListName.get(i) is its MM-dd label.
	 */
	private List<Integer> mListPosition;
	private List<String> mListName;
	private View progress;
	/**
	 * mListTitle is the last group label getView recorded; tempTitle is the text now in the
	 * floating date header.
	 */
	private String mListTitle = "", tempTitle = "";
	/**
	 * mHaveNumMSG is the page size for latest requests and for polling.
	 */
	private int mUpId = 0,mHaveNumMSG = 20;
	/**
	 * mTitle shows how many newer items the last poll found; its container mTitle_ll works as a
	 * tappable banner.
	 */
	private TextView mTitle;
	private LinearLayout mTitle_ll;

	/*
	 * 得到Activity对象回调
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.d(getClass().getSimpleName(), "onAttach");
	}

	/*
	 * 创建该Fragment回调
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(getClass().getSimpleName(), "onCreate");
	}

	/*
	 * 创建Fragment的View回调
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(getClass().getSimpleName(), "onCreateView");
		return super.onCreateView(inflater,container, savedInstanceState);
	}

	/*
	 * 创建Activity的时候被回调
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(getClass().getSimpleName(), "onActivityCreated");
	}

	/*
	 * 在Activity回调onStart时再次回调
	 */
	@Override
	public void onStart() {
		super.onStart();
		Log.d(getClass().getSimpleName(), "onStart");
	}

	/*
	 * 初始化界面方法
	 */
	@Override
	protected void initView(int layoutId, View view) {
		// Clearing the bean makes the next loadList treat its page as the first and build a new
		// adapter.
		if(mExpressNewBean!=null){
			mExpressNewBean = null;
		}

		progress = view
				.findViewById(R.id.progress_express);
		mNoData = (TextView) view
				.findViewById(R.id.rl_express_title_no_data);
		mTitle_ll = (LinearLayout) view
				.findViewById(R.id.rl_express_title_ll);
		mTitle = (TextView) view
				.findViewById(R.id.rl_express_title);
		rl_list = (RelativeLayout) view
				.findViewById(R.id.rl_express);
		rl_reLoad = (RelativeLayout) view
				.findViewById(R.id.rl_express_reLoad);
		tv_reLoad = (TextView) view
				.findViewById(R.id.tv_express_reLoad);
		rl_list.setVisibility(View.VISIBLE);
		rl_reLoad.setVisibility(View.GONE);
		rl_reLoad.setOnClickListener(this);
		dlv_express = (DropRefreshListView) view.findViewById(R.id.lv_express);
		dlv_express.setPullLoadEnable(true);
		dlv_express.setRefreshListViewListener(this);

		tv_title_date = (TextView) view.findViewById(R.id.rl_live_express_title_date);

		// Tapping the banner reloads the latest page as a full replace, hides the banner and jumps
		// to the top row.
		mTitle_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isDownRefresh = false;
				requestExpressList();
				mTitle_ll.setVisibility(View.GONE);
				dlv_express.setSelection(0);
			}
		});


		// The cached page is painted first so rows show before the network answers; the spinner is
		// shown only when there is no cache, and the request goes out in both cases.
		if (SystemService.isExistsFile(Constants.PAGE_CACHE_PATH + "/express")) {
			ExpressNewBean expressNewBean = (ExpressNewBean) SystemService.readObject(Constants.PAGE_CACHE_PATH + "/express");
			loadList(expressNewBean);
		} else {
			setProgressShow(progress, true);
		}
		requestExpressList();
	}

	/**
	 * 获取数据后更新UI方法
	 */
	@Override
	public void onUpdateUI(int taskCode, Object result) {
		setProgressShow(progress, false);
		// A null result counts as a failed request: a failed history page only shows a tip and
		// closes the footer, a failed latest page swaps in the reload panel only when no rows are
		// shown, and a failed poll (task 3001) changes nothing.
		if (result != null) {
			if (taskCode == Constants.EXPRESS_TASK) {
				parseDate((String) result);
			}else if(taskCode == 3001){
				parseAutoDate((String) result);
			}
		}else{
			if (isDownRefresh && taskCode == Constants.EXPRESS_TASK) {
				tips("网络问题，请求数据失败");
				dlv_express.onLoad(0);
			}else{
				if (taskCode == Constants.EXPRESS_TASK&&( mAdapter == null || mAdapter.getCount() == 0)) {
					rl_list.setVisibility(View.GONE);
					rl_reLoad.setVisibility(View.VISIBLE);
					tv_reLoad.setText("点击重新加载");
					isClickable = true;
				}
			}
		}
	}

	private void parseAutoDate(String result) {
		// With retcode 1 the banner shows the size of data.result_list, e.g. 3 new items gives
		// "3", and is hidden for 0; any other retcode shows retmsg as a tip. A missing data object
		// throws JSONException, which is only printed, leaving the banner as it was.
		if (result == null || result.equals("") || result.equals("{}")) {
			return;
		}
		JSONObject jb;
		try {
			jb = new JSONObject(result);
			String mRetcode = jb.optString("retcode");
			JSONObject mData = jb.getJSONObject("data");
			if (mRetcode.equals("1")&&mData!=null && !mData.equals("") && !mData.equals("{}") ) {
				if(mData.getJSONArray("result_list").length()>0){
					mTitle.setText(String.valueOf(mData.getJSONArray("result_list").length()));
					mTitle_ll.setVisibility(View.VISIBLE);
				}else{
					mTitle_ll.setVisibility(View.GONE);
				}
			}else if(!mRetcode.equals("1")){
				tips(jb.optString("retmsg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param result 解析json
	 */
	private void parseDate(String result) {
		// The same JSON is parsed twice: first for retcode and retmsg, then, only on retcode 1,
		// into the page bean.
		BaseJsonParser jsonParser = new ExpressNewReturnValueParse();
		ExpressNewReturnValueBean valueBean = (ExpressNewReturnValueBean) jsonParser.parseJson(result);
		if (!valueBean.getRetcode().equals("1")) {
			tips(valueBean.getRetmsg().toString());
		} else {
			BaseJsonParser jsonParser1 = new ExpressNewParse();
			express = (ExpressNewBean) jsonParser1.parseJson(result);
			if (express != null ) {
				String direction = express.getDirection();
				// size is the index of the last row, e.g. a page of 20 rows gives 19.
				int size = express.getResult_list().size() - 1;
				// The footer is only closed with state 3 when a history page ends on the same id as
				// the current oldest row, since that page adds no older items. Every latest page and
				// every history page with a new tail goes on.
				if (express.getResult_list().get(size).getId() != mDownId
						|| !direction.equals("history")) {
					dlv_express.setPullLoadEnable(true);

					// For a latest page, a first id no greater than mUpId means nothing newer than
					// the current top arrived, e.g. top id 500 and a response starting at 500; the
					// rows are left alone and the no-data notice is shown briefly.
					int id = express.getResult_list().get(0).getId();
					if (id<=mUpId&&direction.equals("latest")) {
						mNoData.setVisibility(View.VISIBLE);
						// The wait runs off the UI thread and posts message 0 to mHandler, so the
						// notice is hidden on the handler's thread.
						thread = new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									throw new RuntimeException(e);
								}
								mHandler.sendEmptyMessage(0);
							}
						});
						thread.start();
						dlv_express.onLoad(0);
					} else {
						// Only latest pages overwrite the cache, so the cache never holds rows
						// appended by paging.
						if (!isDownRefresh) {
							SystemService.writeObject(express, Constants.PAGE_CACHE_PATH, "express");
						}
						loadList(express);
						dlv_express.onLoad(0);
					}
				} else {
					dlv_express.onLoad(3);
				}
			}else{
				// Retcode 1 but no page: when no rows are shown the reload panel shows a no-data
				// text, and isClickable is cleared so tapping it does not retry.
				if( mAdapter == null || mAdapter.getCount() == 0){
					rl_list.setVisibility(View.GONE);
					rl_reLoad.setVisibility(View.VISIBLE);
					tv_reLoad.setText("暂无数据");
					isClickable = false;
				}
			}
		}
	}

	/**
	 * Receives the delay thread's message, hides the no-data notice and drops the thread
	 * reference.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mNoData.setVisibility(View.GONE);
			thread = null;
		}
	};

	/**
	 * The first call builds the adapter on this page's list and creates the date-group lists;
	 * later calls append for a history page or, for a latest page, clear the date-group state and
	 * replace every row so getView rebuilds the groups from position 0.
	 */
	private void loadList(ExpressNewBean express) {
		rl_list.setVisibility(View.VISIBLE);
		rl_reLoad.setVisibility(View.GONE);
		if(mExpressNewBean!=null&&mAdapter!=null){
			if (isDownRefresh) {
				List<ExpressNewModel> models;
				models = express.getResult_list();
				mAdapter.addList(models);
			} else {
				mListPosition.clear();
				mListName.clear();
				mPositionTemp = -1;
				tempTitle = "";
				mListTitle = "";
				List<ExpressNewModel> models;
				models = express.getResult_list();
				mAdapter.replaceAll(models);
			}
		}else{
			mExpressNewBean = express;
			mListPosition = new ArrayList<Integer>();
			mListName = new ArrayList<String>();
			mAdapter = new ExpressAdapter(mOwnActivity, mExpressNewBean.getResult_list());
			dlv_express.setAdapter(mAdapter);
		}
		// Reads the first and last ids after the change, e.g. rows with ids 520 down to 501 give
		// mUpId 520 and mDownId 501; this expects at least one row.
		mDownId = mAdapter.getList().get(mAdapter.getList().size()-1).getId();
		mUpId = mAdapter.getList().get(0).getId();
		mAdapter.notifyDataSetChanged();

		//滚动时更新顶部的日期标签
		dlv_express.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
								 int totalItemCount) {
				String substring;
				// The header takes the row just above the first visible one, or row 0 at the very
				// top, and shows characters 5 to 10 of its createdTime, which for a yyyy-MM-dd
				// HH:mm:ss string is MM-dd with the following space; the text is set only when it
				// changes.
				if (firstVisibleItem == 0) {
					substring = mAdapter.getList().get(firstVisibleItem).getCreatedTime().substring(5,11);
				} else {
					substring = mAdapter.getList().get(firstVisibleItem - 1).getCreatedTime().substring(5,11);
				}
				if (!substring.equals(tempTitle)) {
					tempTitle = substring;
					tv_title_date.setText(tempTitle);
				}
				// The header is visible only once the list has scrolled away from its top.
				if(getScrollY() > 0){
					tv_title_date.setVisibility(View.VISIBLE);
				}else{
					tv_title_date.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	/**
	 * Estimates the scroll offset as the positions above the first visible child times that
	 * child's height, plus how far the child is pushed above the top, e.g. position 3, height 100
	 * and top -40 give 340; it returns 0 before any child is laid out and takes the first child's
	 * height for every row above it.
	 */
	public int getScrollY() {
		int scollY = 0;
		View c = dlv_express.getChildAt(0);

		if (c != null) {
			int firstVisiblePosition = dlv_express.getFirstVisiblePosition();
			int top = c.getTop();
			scollY = -top + firstVisiblePosition * c.getHeight();
		}
		return scollY;
	}

	/** 获取最新快讯列表 */
	private void requestExpressList() {
		RequestParams params = getCommonParams();
		// Signed-out users are sent userid 0 and an empty access token; the same rule is repeated
		// in onLoadMore and the poll timer.
		if(GlobalData.get().mUserInfoBean!=null){
			params.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
			params.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
		}else{
			params.add("userid","0");
			params.add("access_token", "");
		}

		// startId 0 with direction latest asks for the newest page whatever is loaded; whether it
		// replaces or appends depends on isDownRefresh as the caller left it.
		params.add("startId", "0");
		params.add("direction", "latest");
		params.add("pagesize", String.valueOf(mHaveNumMSG));

		httpRequest("https://api.newsfeed.example/api_v20/NewsCollection/app_flash",Constants.EXPRESS_TASK, params);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_express_reLoad:
			// Retrying is allowed only after a network failure set isClickable, not after an empty
			// result.
			if (isClickable) {
				setProgressShow(progress, true);
				requestExpressList();
			}
			break;
		}
	}

	/*
	 * 定义当前Fragment展示的布局
	 */
	@Override
	protected int getViewId() {
		return R.layout.express;
	}

	@Override
	public String getFragmentName() {
		return null;
	}

	@Override
	public void onRefresh() {
		// Pull-down hides the banner and clears isDownRefresh so the new page replaces all rows.
		mTitle_ll.setVisibility(View.GONE);
		isDownRefresh = false;
		requestExpressList();
	}

	@Override
	public void onLoadMore() {
		// Pages older rows from mDownId with direction history; an mDownId of 1 or less, including
		// the initial 0, closes the footer with state 3 without a request.
		if (mDownId > 1) {
			isDownRefresh = true;
			RequestParams params = getCommonParams();
			if(GlobalData.get().mUserInfoBean!=null){
				params.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
				params.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
			}else{
				params.add("userid","0");
				params.add("access_token", "");
			}
			params.add("startId", String.valueOf(mDownId));
			params.add("pagesize", "20");
			params.add("direction", "history");
			httpRequest("https://api.newsfeed.example/api_v20/NewsCollection/app_flash",Constants.EXPRESS_TASK, params);
		} else {
			dlv_express.onLoad(3);
		}
	}

	/*
	 * onResume
	 */
	@Override
	public void onResume() {
		Log.d(getClass().getSimpleName(), "onResume");
		// The timer is built once with a 5000 ms span and 1000 ms ticks and started on each
		// resume; since onFinish restarts it, it keeps polling about every five seconds until
		// cancelled.
		if (mLiveAutoCount == null) {
			mLiveAutoCount = new LiveAutoCount(5000, 1000);
		}
		mLiveAutoCount.start();
		super.onResume();
	}

	/*
	 * 暂停
	 */
	@Override
	public void onPause() {
		super.onPause();
		Log.d(getClass().getSimpleName(), "onPause");
	}

	/*
	 * Fragment停止方法
	 */
	@Override
	public void onStop() {
		super.onStop();
		Log.d(getClass().getSimpleName(), "onStop");
	}

	/*
	 * Fragment销毁
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(getClass().getSimpleName(), "onDestroy");
	}

	/*
	 * Fragment销毁View
	 */
	@Override
	public void onDestroyView() {
		// Stopping the timer here keeps polls from firing after the list views are gone.
		mLiveAutoCount.cancel();
		super.onDestroyView();
		Log.d(getClass().getSimpleName(), "onDestroyView");
	}

	/*
	 * Fragment与Activity解除关联
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		Log.d(getClass().getSimpleName(), "onDetach");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Hiding the fragment stops polling; showing it again restarts the full five-second span.
		if (hidden) {
			mLiveAutoCount.cancel();
		} else if (mLiveAutoCount != null) {
			mLiveAutoCount.cancel();
			mLiveAutoCount.start();
		}
		super.onHiddenChanged(hidden);
	}

	/**
	 * Counts down once, does nothing per tick, and on finishing sends one poll and starts itself
	 * again.
	 */
	class LiveAutoCount extends CountDownTimer {
		public LiveAutoCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// When the network is up it asks for the latest page from mUpId under task 3001, which
			// parseAutoDate only counts for the banner and never adds as rows; the timer restarts
			// whether or not a request was sent.
			if (NetWorkEnvUtil.get().isNetworkAvailable(getActivity())) {
				RequestParams params = getCommonParams();
				if(GlobalData.get().mUserInfoBean!=null){
					params.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
					params.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
				}else{
					params.add("userid","0");
					params.add("access_token", "");
				}
				params.add("startId", String.valueOf(mUpId));
				params.add("direction", "latest");
				params.add("pagesize", String.valueOf(mHaveNumMSG));

				httpRequest("https://api.newsfeed.example/api_v20/NewsCollection/app_flash",3001, params);
			}
			mLiveAutoCount.start();
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}

	/**
	 * 快讯Adapter
	 */
	class ExpressAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<ExpressNewModel> list;
		private Context context;

		/**
		 * The adapter keeps the given list by reference, so addList and replaceAll change that
		 * same list, the one held by mExpressNewBean.
		 */
		public ExpressAdapter(Context context, List<ExpressNewModel> list) {

			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
		}

		public void setNewsModelList(List<ExpressNewModel> list) {
			this.list = list;
		}

		public List<ExpressNewModel> getList() {
			return list;
		}

		public void addList(List<ExpressNewModel> news) {
			// A null or empty page is ignored, so the row count never drops on append.
			if (news == null || news.isEmpty()) {
				return;
			} else {
				list.addAll(news);
			}
		}
		public void replaceAll(List<ExpressNewModel> news) {
			// Replacement happens only when the current list has rows: it clears that list and
			// adds the new page.
			if (list == null || list.isEmpty()) {
				return;
			} else {
				list.clear();
				list.addAll(news);
			}
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list == null ? null : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Item ids are just positions, so they shift when rows are replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// The row layout is inflated only for a new view; recycled views reuse the lookups
			// cached in the ViewHolder tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.live_express_item, null);
				holder.ll_two = (LinearLayout) convertView
						.findViewById(R.id.ll_express_two_content);
				holder.ll_title = (TextView) convertView
						.findViewById(R.id.ll_express_two_content_title );
				holder.ll_qianzhi = (TextView) convertView
						.findViewById(R.id.ll_express_two_content_qianzhi );
				holder.ll_yuqi = (TextView) convertView
						.findViewById(R.id.ll_express_two_content_yuqi );
				holder.ll_gongbu = (TextView) convertView
						.findViewById(R.id.ll_express_two_content_gongbu );
				holder.ll_ivone = (ImageView) convertView
						.findViewById(R.id.ll_express_two_content_ivone);
				holder.ll_ivtwo = (ImageView) convertView
						.findViewById(R.id.ll_express_two_content_ivtwo);
				holder.ll_ivthree = (ImageView) convertView
						.findViewById(R.id.ll_express_two_content_ivthree);
				holder.ll_iv = (ImageView) convertView
						.findViewById(R.id.ll_express_two_content_iv);
				holder.tv_summary = (TextView) convertView
						.findViewById(R.id.tv_express_content);
				holder.tv_time = (TextView)  convertView
						.findViewById(R.id.tv_express_time);
				holder.tv_date = (TextView)  convertView
						.findViewById(R.id.tv_express_date);
				holder.ll_line = (TextView) convertView.findViewById(R.id.rl_live_express_item_line);
				holder.ll_null = (TextView) convertView.findViewById(R.id.rl_live_express_item_null);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Type 2 rows show a title, previous, expected and published values, an optional 60 dp
			// country icon and three importance stars; other types show the content alone, in red
			// when isRed is non-zero. An importance outside 0 to 3 leaves the stars as the
			// recycled view last had them.
			if (list.get(position).getType() == 2) {
				holder.ll_two.setVisibility(View.VISIBLE);
				holder.tv_summary.setVisibility(View.GONE);
				holder.ll_title.setText(list.get(position).getContent());
				holder.ll_qianzhi.setText("前值:"+list.get(position).getPreviousValue());
				holder.ll_yuqi.setText("预期:"+list.get(position).getPredictedValue());
				holder.ll_gongbu.setText("公布:"+list.get(position).getPublishedValue());

				if (Utils.notEmpty(list.get(position).getCountry_image_url())) {
					Utils.downLoadImg(
							JiaoYiJieApplication.mImgAsyn,
							holder.ll_iv,
							list.get(position).getCountry_image_url(),
							R.drawable.default_icon_1_1, context,
							Utils.dip2px(mOwnActivity, 60),
							Utils.dip2px(mOwnActivity, 60));
					holder.ll_iv.setVisibility(View.VISIBLE);
				}else{
					holder.ll_iv.setVisibility(View.GONE);
				}
				//0 黄灰1 一颗黄2 两颗黄3 三颗黄
				int importance = list.get(position).getImportance();
				switch (importance) {
					case 0:
						holder.ll_ivone.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_normal));
						holder.ll_ivtwo.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_normal));
						holder.ll_ivthree.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_normal));
						break;
					case 1:
						holder.ll_ivone.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_selected));
						holder.ll_ivtwo.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_normal));
						holder.ll_ivthree.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_normal));
						break;
					case 2:
						holder.ll_ivone.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_selected));
						holder.ll_ivtwo.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_selected));
						holder.ll_ivthree.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_normal));
						break;
					case 3:
						holder.ll_ivone.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_selected));
						holder.ll_ivtwo.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_selected));
						holder.ll_ivthree.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_selected));
						break;
				}

				holder.ll_title.setTextColor(mOwnActivity.getResources()
						.getColor(R.color.express_black));
				holder.tv_time.setTextColor(mOwnActivity.getResources()
						.getColor(R.color.express_black));
			} else {
				holder.ll_two.setVisibility(View.GONE);
				holder.tv_summary.setVisibility(View.VISIBLE);
				holder.tv_summary.setText(list.get(position).getContent());
				if (list.get(position).getIsRed() == 0) {
					holder.tv_summary.setTextColor(mOwnActivity
							.getResources()
							.getColor(R.color.express_black));
					holder.tv_time.setTextColor(mOwnActivity
							.getResources()
							.getColor(R.color.express_black));
				} else {
					holder.tv_summary.setTextColor(mOwnActivity
							.getResources()
							.getColor(R.color.express_red));
					holder.tv_time.setTextColor(mOwnActivity
							.getResources()
							.getColor(R.color.express_red));
				}
			}
			// Time is characters 11 to 16 of createdTime (HH:mm), and the group key is characters
			// 5 to 10 (MM-dd).
			holder.tv_time.setText(list.get(position).getCreatedTime().substring(11,16));
			String mDate = list.get(position).getCreatedTime().substring(5,10);
			// A row starts a date group when its MM-dd differs from the last label and it is not
			// above the last group start, so scrolling back up adds no groups; e.g. rows 0 to 4
			// from one day and row 5 from the next record positions 0 and 5, each only once.
			if (!mDate.equals(mListTitle)&&mPositionTemp<=position) {
				mListTitle = mDate;
				mPositionTemp = position;
				if(!mListPosition.contains(position)){
					mListPosition.add(position);
					mListName.add(mDate);
				}
			}

			// Rows whose position is in mListPosition show their date label and hide the separator
			// line, and all other rows show the line; the loop stops at a match, so only whether a
			// match exists decides the look.
			for (int i = 0; i < mListPosition.size(); i++) {
				if(mListPosition.get(i)!=position){
					holder.ll_line.setVisibility(View.VISIBLE);
					holder.tv_date.setVisibility(View.GONE);
					holder.ll_null.setVisibility(View.GONE);
				}else{
					holder.tv_date.setText(mListName.get(i));
					holder.tv_date.setVisibility(View.VISIBLE);
					holder.ll_null.setVisibility(View.INVISIBLE);
					holder.ll_line.setVisibility(View.INVISIBLE);
					break;
				}
			}
			return convertView;
		}
		class ViewHolder {
			private TextView tv_summary, tv_date, tv_time, ll_line, ll_null;
			private TextView ll_title, ll_qianzhi, ll_yuqi, ll_gongbu;
			private LinearLayout ll_two;
			private ImageView  ll_ivone, ll_ivtwo, ll_ivthree, ll_iv;
		}

	}

}
