/*
 * Shows a paged, pull-to-refresh list of news articles for one channel chosen by infoClass, with
 * an optional headline header above it and a separate row layout for the "gonggao" channel.
 * initView maps infoClass to category and channel ids, shows any cached page from disk at once,
 * then requests page 0; onUpdateUI parses each reply, swaps the header view and passes the model
 * to loadList, which either builds an adapter or replaces or appends its rows. Pull-down calls
 * onRefresh and pull-up calls onLoadMore with the next page index; both set the isRefreshing and
 * isDownRefresh flags that tell onUpdateUI how to treat the reply. When a "from" value is set in
 * global data, the list opens as a standalone page with a back bar, and the tab host stays hidden
 * until the view is destroyed.
 */
package com.bellalor.yubeitd.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.HeadLineBeam;
import com.bellalor.yubeitd.bean.InfoModel;
import com.bellalor.yubeitd.bean.NewsModel;
import com.bellalor.yubeitd.bean.PageInfoBean;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.InfoModelParser;
import com.bellalor.yubeitd.common.view.CommendNewsView;
import com.bellalor.yubeitd.common.view.DropRefreshListView;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.service.SystemService;
import com.bellalor.yubeitd.util.ScreenManager;
import com.bellalor.yubeitd.util.Utils;

import java.util.List;

public class InfoListFragment extends BaseFragment
		implements
			DropRefreshListView.RefrshListViewListener, OnTouchListener {
	/**
	 * Static, so it is shared by every instance. It stays 0 until the first time onHiddenChanged
	 * shows a collect screen, which only bumps it to 1. Each later reveal re-requests the list.
	 * onDestroyView resets it to 0.
	 */
	static int infoAlone = 0;
	// 界面控件
	private DropRefreshListView listViewInfo;
	private RelativeLayout rl_list, rl_reLoad;
	private TextView tv_reLoad;
	private CommendNewsView headview;
	/**
	 * Last model handed to loadList on a first load or a load-more. While it is null, no list has
	 * been shown yet, and onUpdateUI then swaps the list for the reload panel on failure.
	 */
	private InfoModel model;
	// Adapter
	private InfoAdapter adapter;
	private InfoAdapterNotice adapterNotice;
	// 数据
	private PageInfoBean pageInfoBean;
	/**
	 * Headlines from the latest cached or network model. A non-empty list is turned into the
	 * headview header.
	 */
	private List<HeadLineBeam> listHeadLineBeams;
	// 参数
	private boolean isDownRefresh = false;
	/**
	 * Set to false when the server returned no data, so tapping the reload panel then does
	 * nothing; set to true again after a network failure.
	 */
	private boolean isClickable = true;
	/**
	 * True while a pull-down refresh is pending, or after a cached header was added. The next
	 * successful reply then removes the old header before adding a fresh one.
	 */
	private boolean isRefreshing = false;
	/**
	 * True once a cached page was shown, which suppresses the network-failure tip.
	 */
	private boolean isCacheLoad = false;
	/**
	 * Selects the ids in initAttrs, the cache file name, the row layout and whether a header is
	 * shown. It must be set before initView runs, because both the ids and the cache path are read
	 * there.
	 */
	private String infoClass = "head";
	private String category_id;
	private String channel_id;
	/**
	 * Non-empty when this screen was opened as a standalone page from elsewhere, read from the
	 * global "from" entry.
	 */
	private String tagFrom;
	private View progress;
	private View top;

	public void setInfoClass(String infoClass) {
		this.infoClass = infoClass;
	}

	public String getInfoClass() {
		return infoClass;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.d(infoClass + getClass().getSimpleName(), "onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tagFrom = (String) GlobalData.get().get("from");
		if (Utils.notEmpty(tagFrom)) {
			addScreen();
			mOwnActivity.setTabHostVisible(false);
		}
		
		Log.d(infoClass + getClass().getSimpleName(), "onCreate");
	}

	private void initAttrs() {
		// A null or empty class falls back to "important", which sends an empty category id. A
		// value not matched below leaves both ids null.
		if (!Utils.notEmpty(infoClass)) {
			infoClass = "important";
		}
		if (infoClass.equals("head")) {
			category_id = "1";
			channel_id = "1";
		} else if (infoClass.equals("oil")) {
			category_id = "1";
			channel_id = "3";
		} else if (infoClass.equals("bank")) {
			category_id = "1";
			channel_id = "5";
		} else if (infoClass.equals("foreign")) {
			category_id = "1";
			channel_id = "6";
		} else if (infoClass.equals("gold")) {
			category_id = "23";
			channel_id = "10";
		} else if (infoClass.equals("report")) {
			category_id = "24";
			channel_id = "10";
		} else if (infoClass.equals("collect")) {
			category_id = "7";
			channel_id = "21";
		} else if (infoClass.equals("graphic")) {
			category_id = "9";
			channel_id = "24";
		} else if (infoClass.equals("place")) {
			category_id = "1";
			channel_id = "25";
		} else if (infoClass.equals("gonggao")) {
			category_id = "8";
			channel_id = "22";
		} else if (infoClass.equals("jieping")) {
			category_id = "10";
			channel_id = "31";
		} else if (infoClass.equals("special")) {
			category_id = "10";
			channel_id = "29";
		} else if ("important".equals(infoClass)) {
			category_id = "";
			channel_id = "3";
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(infoClass + getClass().getSimpleName(), "onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(infoClass + getClass().getSimpleName(), "onActivityCreated");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.d(infoClass + getClass().getSimpleName(), "onStart");
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		// The spinner is shown only when no cache exists and is hidden on the first onUpdateUI
		// call.
		progress = view.findViewById(R.id.progress_info);
		initAttrs();
		top = view.findViewById(R.id.info_list_top);
		if (Utils.notEmpty(tagFrom)) {
			// Consumes touches on the root of a standalone page (see onTouch) and shows the top
			// bar with its back button.
			view.setOnTouchListener(this);
			top.setVisibility(View.VISIBLE);
			left = top.findViewById(R.id.layout_left);
			left.setVisibility(View.VISIBLE);
		} else {
			top.setVisibility(View.GONE);
		}
		rl_list = (RelativeLayout) view.findViewById(R.id.rl_info_list_listview);
		rl_list.setVisibility(View.VISIBLE);

		rl_reLoad = (RelativeLayout) view.findViewById(R.id.rl_info_reLoad);
		rl_reLoad.setVisibility(View.GONE);

		listViewInfo = (DropRefreshListView) view
				.findViewById(R.id.lv_info_list);
		listViewInfo.setPullLoadEnable(true);
		listViewInfo.setRefreshListViewListener(this);

		tv_reLoad = (TextView) view.findViewById(R.id.tv_info_reLoad);
		rl_reLoad.setOnClickListener(this);

		// Cache hit: rows from the last saved first page appear at once while the network request
		// below refreshes them.
		if (SystemService.isExistsFile(Constants.PAGE_CACHE_PATH + "/"
				+ infoClass)) {
			isCacheLoad = true;
			InfoModel infoModel = (InfoModel) SystemService
					.readObject(Constants.PAGE_CACHE_PATH + "/"
							+ infoClass);
			pageInfoBean = infoModel.getPage_info();
			listHeadLineBeams = infoModel.getHeadline_list();
			if (listHeadLineBeams != null && !listHeadLineBeams.isEmpty()) {
				headview = new CommendNewsView(mOwnActivity, listHeadLineBeams,
						this);
				headview.loadHotImage();
				// Marks the cached header for removal, so the network reply does not end up with
				// two headline headers.
				isRefreshing = true;
			}
			loadList(infoModel);
		} else {
			setProgressShow(progress, true);
		}
		// Runs whether or not a cache was found, so the list is always refreshed from the server.
		requestInfoList();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(infoClass + getClass().getSimpleName(), "onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d(infoClass + getClass().getSimpleName(), "onPause");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d(infoClass + getClass().getSimpleName(), "onStop");
	}

	private void requestInfoList() {
		// Always fetches page 0 with 10 rows, so a reply to this request replaces the list rather
		// than appending to it.
		isDownRefresh = false;
		RequestParams params = getCommonParams();
		params.add("page_index", "0");
		params.add("page_size", "10");
		// Logged-in users send their id and token; guests send user id "0" and an empty token.
		if (GlobalData.get().mUserInfoBean != null) {
			params.add("userid", String
					.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
			params.add("access_token",
					GlobalData.get().mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("category_id", category_id);
		params.add("channel_id", channel_id);
		// The "gonggao" channel is requested without the phone's client id.
		if (!infoClass.equals("gonggao")) {
			params.add("client_id",
					JiaoYiJieApplication.PHONE_UNIQUE_MARK);
		}
		httpRequest("http://api.tradenews.example/news_api_v20/NewsCollection/article_list", Constants.INFO_TASK, params);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.layout_left :
				mOwnActivity.goBack();
				break;
			case R.id.rl_info_reLoad :
				// After an empty reply isClickable is false, so the reload panel ignores taps
				// until a network failure makes it clickable again.
				if (isClickable) {
					requestInfoList();
				}
				break;
		}
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		// Any reply, including a failed one with null data, hides the first-load spinner.
		setProgressShow(progress, false);
		if (data != null) {
			switch (taskId) {
				case Constants.INFO_TASK :
					BaseJsonParser jsonParser = new InfoModelParser();
					InfoModel infoModel = (InfoModel) jsonParser
							.parseJson((String) data);
					if (infoModel != null) {
						// Drops the previous header before a possibly new one is built, so the
						// list never holds two headline headers.
						if (isRefreshing) {
							if (headview != null) {
								listViewInfo.removeHeaderView(headview);
							}
							isRefreshing = false;
						}
						pageInfoBean = infoModel.getPage_info();
						// The "gonggao" list never gets a headline header. A reply with no
						// headlines leaves headview as it was, and loadList re-adds it.
						if (!"gonggao".equals(infoClass)) {
							listHeadLineBeams = infoModel.getHeadline_list();
							if (listHeadLineBeams != null
									&& !listHeadLineBeams.isEmpty()) {
								headview = new CommendNewsView(mOwnActivity,
										listHeadLineBeams, this);
								headview.loadHotImage();
							}
						}
						loadList(infoModel);
						// Status 0 ends the pull animation. loadList may already have set status 3
						// when the page was short.
						listViewInfo.onLoad(0);
						// Only first pages of non-collect lists are cached. Appended pages and the
						// user's favourites are never written to disk.
						if (!isDownRefresh && !infoClass.equals("collect")) {
							SystemService.writeObject(infoModel,
									Constants.PAGE_CACHE_PATH,
									infoClass);
						}

					} else {
						// An unparseable or empty reply to a load-more shows a tip and sets the
						// footer to status 3, the same status used when no pages remain.
						if (isDownRefresh) {
							tips("无更多数据");
							listViewInfo.onLoad(3);
						} else {
							// Empty first page with nothing shown yet: replace the list with a
							// non-clickable message.
							if (model == null) {
								rl_list.setVisibility(View.GONE);
								rl_reLoad.setVisibility(View.VISIBLE);
								tv_reLoad.setText("暂无数据");
								isClickable = false;
							}
						}
					}
					break;

			}
		} else {
			// Null data is a failed request. A load-more failure only resets the footer and keeps
			// the rows.
			if (isDownRefresh) {
				listViewInfo.onLoad(0);
			} else {
				// The tip appears only on a plain first load with no cache; after a refresh or a
				// cached page, the visible rows stay and no tip is shown.
				if (!isCacheLoad && !isDownRefresh && !isRefreshing) {
					tips("网络问题，请求数据失败");
				}
				// 显示刷新
				if (isRefreshing) {
					isRefreshing = false;
					listViewInfo.onLoad(0);
				} else {
					// Nothing ever shown: offer the tappable reload panel.
					if (model == null) {
						rl_list.setVisibility(View.GONE);
						rl_reLoad.setVisibility(View.VISIBLE);
						tv_reLoad.setText("点击重新加载");
						isClickable = true;
					}
				}
			}
		}
	}

	private void loadList(InfoModel infoModel) {
		rl_list.setVisibility(View.VISIBLE);
		rl_reLoad.setVisibility(View.GONE);
		// Adds the header only when the list holds exactly one header view, so after
		// removeHeaderView the new headview is added once and never twice.
		if (!"gonggao".equals(infoClass) && listViewInfo.getHeaderViewsCount() == 1
				&& headview != null) {
			listViewInfo.addHeaderView(headview);
		}

		if (infoClass.equals("gonggao")) {
			// The adapter and model already exist: a first page replaces the rows in the adapter's
			// own list object, and a load-more stores the model and appends.
			if (model != null && adapterNotice != null) {
				if (!isDownRefresh) {
					adapterNotice.replaceAll(infoModel.getResult_list());
				} else {
					model = infoModel;
					adapterNotice.addList(infoModel.getResult_list());
				}
				adapterNotice.notifyDataSetChanged();
			} else {
				// First load: the adapter wraps the model's result list directly, so later
				// replaceAll and addList calls change that same list.
				model = infoModel;
				adapterNotice = new InfoAdapterNotice(model.getResult_list(),
						mOwnActivity);
				listViewInfo.setAdapter(adapterNotice);
			}
		} else {
			if (model != null && adapter != null) {
				if (!isDownRefresh) {
					adapter.replaceAll(infoModel.getResult_list());
				} else {
					model = infoModel;
					adapter.addList(infoModel.getResult_list());
				}
				adapter.notifyDataSetChanged();
			} else {
				model = infoModel;
				adapter = new InfoAdapter(model.getResult_list(), mOwnActivity);
				listViewInfo.setAdapter(adapter);
			}
		}

		// Page size is 10, so a shorter page means no more rows. For example, 7 results gives 7 <
		// 10 and sets the footer to status 3 at once.
		if (infoModel.getResult_list().size() < 10) {
			listViewInfo.onLoad(3);
		}
	}

	/**
	 * Called with a tapped headline. Type "0" opens the article detail with this list's ids, and
	 * type "1" with a non-empty URL opens that URL in AdvertisementFrag. Any other type begins a
	 * transaction but commits nothing. The new fragment is added over the top screen from
	 * ScreenManager, or over the root fragment when that stack is empty. It goes on the back
	 * stack, and commitAllowingStateLoss lets the commit happen even after state has been saved.
	 */
	public void clickHeadToInfoDetail(HeadLineBeam beam) {
		FragmentManager fm = mOwnActivity.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		if (beam.getArticle_type().equals("0")) {
			InfoDetailFragmentUpper frag = new InfoDetailFragmentUpper();
			Bundle bundle = new Bundle();
			bundle.putString("category_id", category_id);
			bundle.putString("channel_id", channel_id);
			bundle.putString("article_id", String.valueOf(beam.getArticle_id()));
			bundle.putString("url", beam.getLink());
			bundle.putString("share_url", beam.getShare_link());
			frag.setArguments(bundle);
			transaction.add(R.id.realtabcontent, frag);
			transaction.hide(
					ScreenManager.get().peekScreenStack()==null ? mRootFrag : ScreenManager
							.get().peekScreenStack());
			transaction.show(frag);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();

		} else if (beam.getArticle_type().equals("1")
				&& Utils.notEmpty(beam.getArticle_url())) {
			AdvertisementFrag frag = new AdvertisementFrag();
			Bundle bundle = new Bundle();
			bundle.putString("article_url", beam.getArticle_url());
			frag.setArguments(bundle);
			transaction.add(R.id.realtabcontent, frag);
			transaction.hide(
					ScreenManager.get().peekScreenStack()==null ? mRootFrag : ScreenManager
							.get().peekScreenStack());
			transaction.show(frag);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.info_list;
	}

	@Override
	public String getFragmentName() {
		// A title is returned only for a standalone page of the bank, report, collect or graphic
		// class; every other case returns null.
		String title = null;
		if (Utils.notEmpty(tagFrom)) {
			if (infoClass.equals("bank")) {
				title = "央行";
			} else if (infoClass.equals("report")) {
				title = "研究报告";
			} else if (infoClass.equals("collect")) {
				title = "我的收藏";
			} else if (infoClass.equals("graphic")) {
				title = "图解财经";
			}
		}
		return title;
	}

	/**
	 * Row adapter for every class except "gonggao". Each row shows an optional image, a title and
	 * a shortened time, and opens the article detail when tapped.
	 */
	class InfoAdapter extends BaseAdapter {

		private List<NewsModel> list;
		private Context context;
		private LayoutInflater inflate;

		public InfoAdapter(List<NewsModel> list, Context context) {
			this.list = list;
			this.context = context;
			inflate = LayoutInflater.from(context);
		}

		public List<NewsModel> getList() {
			return list;
		}

		/**
		 * Appends only when the current list is non-null and non-empty; otherwise the new rows are
		 * not added.
		 */
		public void addList(List<NewsModel> news) {
			if (list != null && !list.isEmpty()) {
				list.addAll(news);
			}
		}

		/**
		 * Clears and refills the list object the adapter already holds, rather than swapping in
		 * the new list.
		 */
		public void replaceAll(List<NewsModel> news) {
			if (list != null) {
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled through the ViewHolder kept in the view's tag, so findViewById
			// runs only when a row is first inflated.
			final NewsModel model = list.get(position);
			ViewHolder holder;
			if (convertView == null) {

				holder = new ViewHolder();
				convertView = inflate.inflate(R.layout.info_item, null);
				holder.divider_top = convertView
						.findViewById(R.id.divider_top_info);
				holder.rl_info_item = (RelativeLayout) convertView
						.findViewById(R.id.rl_info_item);
				holder.iv_head = (ImageView) convertView
						.findViewById(R.id.img_info_head);
				holder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_info_title);
				holder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_info_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Only the first row shows the top divider; the else branch clears it on recycled
			// rows.
			if (position == 0) {
				holder.divider_top.setVisibility(View.VISIBLE);
			} else {
				holder.divider_top.setVisibility(View.GONE);
			}
			if (getItem(position) != null) {
				fillData(holder, model);
			}
			return convertView;
		}

		public void fillData(ViewHolder holder, final NewsModel model) {

			// An image URL is loaded at 120×90 dp with a default placeholder; with no URL the
			// image view is hidden so the title takes its space.
			if (Utils.notEmpty(model.getImage_url())) {
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.iv_head,
						model.getImage_url(),R.drawable.default_icon_4_3, context,
						Utils.dip2px(mOwnActivity, 120),
						Utils.dip2px(mOwnActivity, 90));
				holder.iv_head.setVisibility(View.VISIBLE);
			} else {
				holder.iv_head.setVisibility(View.GONE);
			}
			holder.tv_title.setText(model.getTitle());
			// Shows the time string without its first five characters.
			holder.tv_time.setText(model.getTime().substring(5));
			holder.rl_info_item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentManager fm = mOwnActivity
							.getSupportFragmentManager();
					FragmentTransaction transaction = fm.beginTransaction();
					InfoDetailFragmentUpper frag = new InfoDetailFragmentUpper();
					Bundle bundle = new Bundle();
					// Favourites mix channels, so each collected item opens with its own ids;
					// other lists pass this fragment's ids.
					if (infoClass.equals("collect")) {
						bundle.putString("category_id",
								String.valueOf(model.getCategory_id()));
						bundle.putString("channel_id",
								String.valueOf(model.getChannel_id()));
					} else {
						bundle.putString("category_id", category_id);
						bundle.putString("channel_id", channel_id);
					}

					bundle.putString("url", model.getLink());
					bundle.putString("share_url", model.getShare_link());
					bundle.putString("article_id",
							String.valueOf(model.getArticle_id()));
					frag.setArguments(bundle);
					transaction.add(R.id.realtabcontent, frag);
					transaction.hide(ScreenManager.get().peekScreenStack()==null ? mRootFrag : ScreenManager
							.get().peekScreenStack());
					transaction.show(frag);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
				}
			});
		}

		class ViewHolder {

			private View divider_top;
			private ImageView iv_head;
			private TextView tv_title, tv_time;
			private RelativeLayout rl_info_item;

		}
	}

	/**
	 * Row adapter for the "gonggao" class. Each row shows source, title, summary and full time,
	 * and opens the detail with fixed category 8 and channel 22, the same ids initAttrs gives this
	 * class.
	 */
	class InfoAdapterNotice extends BaseAdapter {

		private List<NewsModel> list;
		private Context context;
		private LayoutInflater inflate;

		public InfoAdapterNotice(List<NewsModel> list, Context context) {
			this.list = list;
			this.context = context;
			inflate = LayoutInflater.from(context);
		}

		public List<NewsModel> getList() {
			return list;
		}

		/**
		 * Same append rule as InfoAdapter: nothing is added to a null or empty list.
		 */
		public void addList(List<NewsModel> news) {
			if (list != null && !list.isEmpty()) {
				list.addAll(news);
			}
		}

		public void replaceAll(List<NewsModel> news) {
			if (list != null) {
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final NewsModel model = list.get(position);
			ViewHolder holder;
			if (convertView == null) {

				holder = new ViewHolder();
				convertView = inflate.inflate(R.layout.info_gonggao_item, null);
				holder.rl_info_gonggao_item = (RelativeLayout) convertView
						.findViewById(R.id.rl_info_gonggao_item);
				holder.tv_info_gonggao_item_celue = (TextView) convertView
						.findViewById(R.id.tv_info_gonggao_item_celue);
				holder.tv_info_gonggao_item_title = (TextView) convertView
						.findViewById(R.id.tv_info_gonggao_item_title);
				holder.tv_info_gonggao_item_time = (TextView) convertView
						.findViewById(R.id.tv_info_gonggao_item_time);
				holder.tv_info_gonggao_item_content = (TextView) convertView
						.findViewById(R.id.tv_info_gonggao_item_content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (getItem(position) != null) {
				fillData(holder, model);
			}
			return convertView;
		}

		public void fillData(ViewHolder holder, final NewsModel model) {
			holder.tv_info_gonggao_item_celue.setText(model.getSource());
			holder.tv_info_gonggao_item_title.setText(model.getTitle());
			holder.tv_info_gonggao_item_content.setText(model.getSummary());
			holder.tv_info_gonggao_item_time.setText(model.getTime());
			holder.rl_info_gonggao_item.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							FragmentManager fm = mOwnActivity
									.getSupportFragmentManager();
							FragmentTransaction transaction = fm
									.beginTransaction();
							InfoDetailFragmentUpper frag = new InfoDetailFragmentUpper();
							Bundle bundle = new Bundle();
							bundle.putString("category_id", "8");
							bundle.putString("channel_id", "22");
							bundle.putString("url", model.getLink());
							bundle.putString("share_url", model.getShare_link());
							bundle.putString("article_id",
									String.valueOf(model.getArticle_id()));
							frag.setArguments(bundle);
							transaction.add(R.id.realtabcontent, frag);
							// Unlike the other open paths, this one always hides the root fragment
							// rather than the top of the ScreenManager stack.
							transaction.hide(mRootFrag);
							transaction.show(frag);
							transaction.addToBackStack(null);
							transaction.commitAllowingStateLoss();
						}
					});
		}

		class ViewHolder {
			private RelativeLayout rl_info_gonggao_item;
			private TextView tv_info_gonggao_item_celue,
					tv_info_gonggao_item_title, tv_info_gonggao_item_content,
					tv_info_gonggao_item_time;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Re-reads "from" on each visibility change, since another screen may have set it
		// meanwhile.
		tagFrom = (String) GlobalData.get().get("from");
		if (!hidden && tagFrom!=null) {
			if (tagFrom.equals("isCollect")) {
				// The first reveal of a collect page only counts. Each later reveal reloads the
				// favourites, for example after the user has unsaved an article in a detail page.
				if (infoAlone!=0) {
					tagFrom = (String) GlobalData.get()
							.get("from");
					category_id = "7";
					channel_id = "21";
					requestInfoList();
				}else {
					infoAlone++;
				}
				
			}
			// Any reveal while "from" is set hides the tab host again.
			mOwnActivity.setTabHostVisible(false);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the global "from" entry and the static counter here resets state for the next
		// standalone page, and the tab host is restored.
		infoAlone = 0;
		if (tagFrom != null) {
			GlobalData.get().remove("from");
			mOwnActivity.setTabHostVisible(true);
		}
		Log.d(infoClass + getClass().getSimpleName(), "onDestroyView");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(infoClass + getClass().getSimpleName(), "onDestroy");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.d(infoClass + getClass().getSimpleName(), "onDetach");
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes every touch on the root of a standalone page (registered only in that case), so
		// touches do not pass through to views underneath.
		return true;
	}

	@Override
	public void onRefresh() {
		// The reply will replace page 0 and remove the current header first.
		isRefreshing = true;
		isDownRefresh = false;
		requestInfoList();
	}

	@Override
	public void onLoadMore() {
		// Stops when the current page is the last: with page_index 2 and page_total 3, 3 <= 3
		// means all pages are loaded. With no page info yet, page 0 is requested.
		if (pageInfoBean != null
				&& pageInfoBean.getPage_total() <= pageInfoBean.getPage_index()
						+ 1) {
			tips("已全部加载完毕");
			listViewInfo.onLoad(3);
		} else {
			isDownRefresh = true;
			int pageindex = 0;
			if (pageInfoBean != null) {
				pageindex = pageInfoBean.getPage_index() + 1;
			}
			RequestParams params = getCommonParams();
			params.add("page_index", String.valueOf(pageindex));
			params.add("page_size", "10");
			if (GlobalData.get().mUserInfoBean != null) {
				params.add("userid", String
						.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
				params.add("access_token",
						GlobalData.get().mUserInfoBean.getAccess_token());
			} else {
				params.add("userid", "0");
				params.add("access_token", "");
			}
			if (!infoClass.equals("gonggao")) {
				params.add("client_id",
						JiaoYiJieApplication.PHONE_UNIQUE_MARK);
			}
			params.add("category_id", category_id);
			params.add("channel_id", channel_id);
			httpRequest("http://api.tradenews.example/news_api_v20/NewsCollection/article_list",
					Constants.INFO_TASK, params);
		}
	}
}
