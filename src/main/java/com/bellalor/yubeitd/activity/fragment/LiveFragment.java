package com.bellalor.yubeitd.activity.fragment;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.LiveDialogActivity;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.AnalystTeacherBean;
import com.bellalor.yubeitd.bean.LiveInfoBean;
import com.bellalor.yubeitd.bean.ReturnValueBean;
import com.bellalor.yubeitd.bean.WordLiveContentBean;
import com.bellalor.yubeitd.bean.WordLiveContentModel;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.parse.AnalistTeacherParser;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.LiveInfoParse;
import com.bellalor.yubeitd.common.parse.ReturnValueParse;
import com.bellalor.yubeitd.common.parse.WordContentParser;
import com.bellalor.yubeitd.common.view.DropRefreshListView;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.net.http.NetUtil;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentMoneyEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransUserQueryEvent;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.page.TranscationTDloginActivity;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;
import com.bellalor.yubeitd.service.SystemService;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.user.events.LoginEvent;
import com.bellalor.yubeitd.util.ActivityManager;
import com.bellalor.yubeitd.util.DateUtils;
import com.bellalor.yubeitd.util.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the list's refresh listener, so a pull-down gesture runs onRefresh and a
 * pull-up runs onLoadMore.
 */
public class LiveFragment extends BaseFragment implements DropRefreshListView.RefrshListViewListener {

	private RadioGroup radioGroup_live;
	private DropRefreshListView dlv_express;//快讯
	private RelativeLayout rl_express;
	private RelativeLayout rl_live_tradeplan;//交易计划
	private RelativeLayout rl_word_list_reLoad;
	private RelativeLayout rl_word_head;
	private TextView tv_word_list_reLoad;
	private WebView wv_tradeplan;
	/**
	 * Static, so it is shared by every instance; LiveAutoCount.onTick refreshes only while it is
	 * true.
	 */
	public static boolean isNeedAutoRefresh = true;
	/**
	 * Loaded into the WebView, and also used as the prefix that isTradePlanPage and
	 * shouldOverrideUrlLoading compare page URLs against.
	 */
	private String trade_plan_url = "http://203.0.113.5:8010/app-mobile/trade/plan/index";
	/**
	 * Assigned only when loadList builds the adapter; onRefresh, onLoadMore and the timer read the
	 * first and last live ids of its result list as paging cursors.
	 */
	private WordLiveContentBean wordLiveContentBean;
	/**
	 * True for "latest" requests (requestQueryWordLiveList sets it) and false for "history"
	 * requests (onLoadMore sets it); both share request id 1042, so this flag tells onUpdateUI and
	 * loadList whether to prepend or append.
	 */
	private boolean isDownRefresh = false;
	/**
	 * Set when a latest page leaves a gap above the current top item; loadList then replaces the
	 * list instead of prepending, and clears the flag.
	 */
	private boolean isZeroRequest = false;
	private WordLiveAdapter mAdapter;
	private LiveAutoCount mCountDowner;
	private View headerView;
	private LinearLayout header_ll;
	/**
	 * True only while the reload panel is shown after a failed first load; gates the panel's click
	 * and decides what the express tab shows.
	 */
	private boolean isClickable = false;
	/**
	 * True when a cached feed was shown at startup; it keeps a failed or empty response from
	 * hiding that cached list.
	 */
	private boolean isCacheLoad = false;
	/**
	 * These four lists are filled together from one analyst list, so index i in each one describes
	 * the same analyst in header slot i.
	 */
	private List<String> analyst_url;
	private ArrayList<Integer> analyst_id;
	private ArrayList<String> analyst_introduce;
	private ArrayList<String> analyst_name;
	private boolean tradPlanPageErr = false;
	/**
	 * The tab the radio group returns to; only the express tab sets it, so choosing the room tab
	 * opens a page and then snaps back here.
	 */
	private int preChecked_id = R.id.radio_exoress;
	public static boolean TipsLogin = false;
	/**
	 * Starts at 2, one for the analyst request and one for the feed request. Each onUpdateUI call
	 * made while it is positive takes one off, whatever the request id. Example: 2 becomes 1 after
	 * the first response and 0 after the second; firstLoadWordLive then hides the dialog and
	 * starts the timer.
	 */
	private int taskCount = 2;//直播网络请求次数
	/**
	 * True from onLoadMore until the next 1042 response. While it is set the timer stays idle,
	 * because a timer request would set isDownRefresh to true and the history page would then be
	 * merged as if it were newer items.
	 */
	private boolean isLoadingMore = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		addScreen();
		// Registered here and unregistered in onDestroyView, so each created view holds exactly
		// one subscription for the login and funds handlers.
		EventBus.getDefault().register(this);
		View view = super.onCreateView(inflater,container,savedInstanceState);
		return view;
	}

	@SuppressLint("NewApi")
	@Override
	protected void initView(int id, View root) {
		super.initView(id, root);
		// Dropping the old bean makes the next loadList call build a new adapter for this new list
		// view, instead of merging into the old adapter.
		if(wordLiveContentBean != null){
			wordLiveContentBean = null;
		}
		radioGroup_live = (RadioGroup) root.findViewById(R.id.radioGroup_live);
		rl_word_head = (RelativeLayout) root.findViewById(R.id.rl_word_head);
		rl_word_head.setVisibility(View.VISIBLE);
		rl_express = (RelativeLayout) root.findViewById(R.id.rl_live_express);
		rl_express.setVisibility(View.VISIBLE);
		rl_live_tradeplan = (RelativeLayout) root.findViewById(R.id.rl_live_tradeplan);
		rl_live_tradeplan.setVisibility(View.GONE);
		rl_word_list_reLoad = (RelativeLayout) root.findViewById(R.id.rl_word_live_reLoad);
		tv_word_list_reLoad = (TextView) root.findViewById(R.id.tv_word_live_reLoad);
		rl_word_list_reLoad.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reloads both lists only while the failure panel is active.
				if(isClickable){//标记是否可点击
					requestQueryAnalystTeacherList();
					requestQueryWordLiveList(0);
				}
			}
		});
		//快讯
		dlv_express = (DropRefreshListView) root.findViewById(R.id.lv_live_express);
		// Turns on pull-up loading so onLoadMore is reached at the bottom of the list.
		dlv_express.setPullLoadEnable(true);
		dlv_express.setRefreshListViewListener(this);
		dlv_express.setFooterViewVisibale(View.VISIBLE);
		headerView = root.findViewById(R.id.hs_live_head);
		//查询本地是否有缓存
		if(SystemService.isExistsFile(Constants.PAGE_CACHE_PATH + "/analyst")){
			List<AnalystTeacherBean> AnalystTeacherList = (List<AnalystTeacherBean>) SystemService.readObject(Constants.PAGE_CACHE_PATH + "/analyst");			
			analyst_url = new ArrayList<String>();
			analyst_id = new ArrayList<Integer>();
			analyst_introduce = new ArrayList<String>();
			analyst_name = new ArrayList<String>();
			for (AnalystTeacherBean analystTeacherBean : AnalystTeacherList) {
				analyst_url.add(analystTeacherBean.getImage_url());
				analyst_id.add(analystTeacherBean.getTeacher_id());
				analyst_name.add(analystTeacherBean.getTeacher_name());
				analyst_introduce.add(analystTeacherBean.getTeacher_introduce());
			}
			addHead(analyst_url.size());
		}

		// Shows the cached feed at once; loadList creates the adapter from it because
		// wordLiveContentBean is still null.
		if(SystemService.isExistsFile(Constants.PAGE_CACHE_PATH+"/wordLive")){
			isCacheLoad = true;
			WordLiveContentBean wordLiveContent = (WordLiveContentBean) SystemService.readObject(Constants.PAGE_CACHE_PATH+"/wordLive");
			loadList(wordLiveContent);
		}
		Button mailBox = (Button) root.findViewById(R.id.bt_message_mail);
		mailBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The mailbox is added over the tab container and placed on the back stack, so
				// Back returns here; a user who is not logged in gets a login prompt instead.
				if(GlobalData.get().mUserInfoBean != null){
					MailBoxFragment mailBox = new MailBoxFragment();
					FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
					transaction.add(R.id.realtabcontent, mailBox);
					transaction.hide(mRootFrag);
					transaction.show(mailBox);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
				}else{
					tipsLogin(LiveFragment.this);
				}
			}
		});
		// Only while the first responses are still pending, so the progress dialog and the
		// requests are not repeated after the first load has finished.
		if(taskCount > 0) {
			((BaseActivity) getActivity()).showProgressDialog();
			requestQueryAnalystTeacherList();
			requestQueryWordLiveList(0);
		}
		initToolbar();
		initWebView(root);
	}

	/**
	 * 初始化交易计划WebView
	 */
	private void initWebView(View view) {
		wv_tradeplan = (WebView)view.findViewById(R.id.tradeplan_web);
		wv_tradeplan.getSettings().setJavaScriptEnabled(true);// 设置支持Javascript
		wv_tradeplan.getSettings().setDomStorageEnabled(true);
		wv_tradeplan.getSettings().setDefaultTextEncodingName("utf-8");
		wv_tradeplan.getSettings().setBuiltInZoomControls(false);// 设置不支持手势缩放
		wv_tradeplan.getSettings().setPluginState(WebSettings.PluginState.ON);
		wv_tradeplan.getSettings().setUserAgentString(Utils.getUserAgentString(mOwnActivity));// 设置UA
		wv_tradeplan.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 允许javascript调用window.open方法
		wv_tradeplan.getSettings().setLoadWithOverviewMode(true);
		wv_tradeplan.getSettings().setUseWideViewPort(true);
		// setMixedContentMode exists only from API 21, so older devices skip this call.
		if (Build.VERSION.SDK_INT >= 21) {
			wv_tradeplan.getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		wv_tradeplan.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);// 设置滚动条，一定要设置哦，这样就不会占用屏幕宽度
		wv_tradeplan.setWebChromeClient(new webChromeClient());// 处理HTML等的解析的
		wv_tradeplan.setWebViewClient(new webViewClient());
		// Which links may navigate inside this view is decided by
		// webViewClient.shouldOverrideUrlLoading.
		wv_tradeplan.loadUrl(trade_plan_url);
	}

	/*
	 * 动态添加HeadView
	 */
	public void addHead(int size) {
		if (header_ll == null)
			header_ll = (LinearLayout) headerView
					.findViewById(R.id.live_header_ll);
		else 
			header_ll.removeAllViews();				
		for (int i = 0; i < size; i++) {
			final int j = i;
			View view = LayoutInflater.from(mOwnActivity).inflate(
					R.layout.live_head_item, null);
			ImageView icon = (ImageView) view.findViewById(R.id.live_head_item_iv);
			// An analyst with an empty image URL still gets a slot, but it has no picture and no
			// click handler.
			if(analyst_url != null && !TextUtils.isEmpty(analyst_url.get(i))){//图片urls			
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, icon, analyst_url.get(i), R.drawable.person_head);
				view.setOnClickListener(new ToLiveActivityListener(analyst_name.get(j),analyst_introduce.get(j),analyst_url.get(j),analyst_id.get(j)));				
			}
			header_ll.addView(view);
		}
	}


	private void initToolbar() {

		// The express tab shows either the reload panel or the list, depending on isClickable. The
		// room tab opens the live-room page, or first asks for room info (1207) when none is
		// cached.
		radioGroup_live
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group,
												 int checkedId) {
						switch (checkedId) {
							case R.id.radio_exoress:// 快讯
								preChecked_id = R.id.radio_exoress;
								if (isClickable) {
									rl_word_list_reLoad
											.setVisibility(View.VISIBLE);
									rl_word_head.setVisibility(View.GONE);
									rl_express.setVisibility(View.GONE);
								} else {
									rl_word_head.setVisibility(View.VISIBLE);
									rl_express.setVisibility(View.VISIBLE);
								}
								rl_live_tradeplan.setVisibility(View.GONE);
								if (taskCount > 0) {
									((BaseActivity) getActivity())
											.showProgressDialog();
									requestQueryAnalystTeacherList();
									requestQueryWordLiveList(0);
								}
								// Cancel followed by start restarts the 60-second window from its
								// beginning.
								if (mCountDowner != null) {
									mCountDowner.cancel();
									mCountDowner.start();
								}
								break;
							case R.id.radio_room:    //直播间
								if(GlobalData.get().getLiveInfo() != null) {
									FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
									AdvertisementFrag advertise = new AdvertisementFrag();
									Bundle bundle = new Bundle();
									// The page URL is the room's mobile URL with fixed query
									// parameters and the app channel added.
									bundle.putString("article_url", GlobalData.get().getLiveInfo().getMobileUrl() + "?agentCode=YBHJ&advertCode=YDZBS&channelCode="
											+ JiaoYiJieApplication.mAppChannel);
									bundle.putBoolean("imageClickable", false);
									advertise.setArguments(bundle);
									transaction.add(R.id.realtabcontent, advertise);
									transaction.show(advertise);
									transaction.hide(mRootFrag);
									transaction.addToBackStack(null);
									transaction.commitAllowingStateLoss();
								}else{
									requestVideoBroadcast();
								}
								// check() fires this listener again with the express id when the
								// selection changes, so the express branch runs again and restarts
								// the timer.
								radioGroup_live.check(preChecked_id);
								break;
						}
					}
				});
	}

	@Override
	public int getViewId() {
		return R.layout.jyj_live;
	}

	@Override
	public String getFragmentName() {
		return mOwnActivity.getResources().getString(R.string.frag_live);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onUpdateUI(int requestId, Object result) {
		// Every response counts toward taskCount while it is positive, even a failed one with a
		// null result, so the dialog is always hidden after two responses.
		if(taskCount > 0) {
			firstLoadWordLive();
		}
		if(requestId == 1041){//获取分析师信息成功
			if(result != null) {
				BaseJsonParser jsonParser = new ReturnValueParse();
				ReturnValueBean valueBean = (ReturnValueBean) jsonParser.parseJson((String) result);
				// A retcode other than 1 is treated as an error, and the server's retmsg is shown.
				if (valueBean.getRetcode() != 1) {
					tips(valueBean.getRetmsg().toString());
				} else {
					BaseJsonParser jsonParser1 = new AnalistTeacherParser();
					// Cleared before parsing so that, if parsing gives null, the header is left as
					// it was and the lists stay null.
					analyst_url 		= null;
					analyst_id 			= null;
					analyst_introduce 	= null;
					analyst_name 		= null;
					List<AnalystTeacherBean> AnalystTeacherList = (List<AnalystTeacherBean>) jsonParser1.parseJson((String) result);
					if (AnalystTeacherList != null) {
						analyst_url = new ArrayList<String>();
						analyst_id = new ArrayList<Integer>();
						analyst_name = new ArrayList<String>();
						analyst_introduce = new ArrayList<String>();
						for (AnalystTeacherBean analystTeacherBean : AnalystTeacherList) {
							analyst_url.add(analystTeacherBean.getImage_url());
							analyst_id.add(analystTeacherBean.getTeacher_id());
							analyst_name.add(analystTeacherBean.getTeacher_name());
							analyst_introduce.add(analystTeacherBean.getTeacher_introduce());

						}
						// Saves the list to the file that initView reads at the next start.
						SystemService.writeObject(AnalystTeacherList, Constants.PAGE_CACHE_PATH, "analyst");
						addHead(analyst_url.size());
					}
				}
			}
		}else if(requestId == 1042){//直播间获取分析师问答资料成功
			// Cleared on every 1042 response, success or failure, so the timer can run again.
			isLoadingMore = false;
			if(result != null){
				BaseJsonParser jsonParser = new ReturnValueParse();
				ReturnValueBean valueBean = (ReturnValueBean) jsonParser.parseJson((String) result);
				if(valueBean.getRetcode() != 1) {
					tips(valueBean.getRetmsg().toString());
				} else {
					BaseJsonParser jsonParser1 = new WordContentParser();
					WordLiveContentBean wordLiveContent = (WordLiveContentBean) jsonParser1
							.parseJson((String) result);
					if(wordLiveContent != null){
						// The list is ordered newest first: onRefresh sends item 0 as its latest
						// cursor and onLoadMore sends the last item as its history cursor.
						if (!wordLiveContent.getResult_list().isEmpty()) {
							if (isDownRefresh) {
								// Finds a gap. Example: top item 100, server returns 110 down to
								// 101 with latest_live_id 120; because 120 > 110, items 111 to 120
								// are missing, so the newest page is fetched from 0 and replaces
								// the list.
								if (wordLiveContent.getLatest_live_id() > wordLiveContent
										.getResult_list().get(0).getLive_id()) {
									isZeroRequest = true;
									requestQueryWordLiveList(0);
								} else {
									loadList(wordLiveContent);
									dlv_express.onLoad(0);
									// Only a merged latest page is written to the cache; history
									// pages are not.
									SystemService.writeObject(wordLiveContent, Constants.PAGE_CACHE_PATH, "wordLive");
								}
							} else {
								// A history page is appended below the current items.
								loadList(wordLiveContent);
								dlv_express.onLoad(0);
							}
						} else if (wordLiveContentBean != null) {
							if (!isDownRefresh) {
								tips("没有更多数据了");
								dlv_express.onLoad(3);
							}
						} else {
							tips("暂无数据");
						}
					}else{
						// Parsing failed. The "no data" text is shown only if nothing, cached or
						// loaded, is on screen; the panel stays unclickable.
						if(!isCacheLoad && wordLiveContentBean == null) {
							dlv_express.setVisibility(View.GONE);
							tv_word_list_reLoad.setVisibility(View.VISIBLE);
							tv_word_list_reLoad.setText("暂无数据");
							isClickable = false;
						}
					}
				}
			}else{
				// A null result means the request failed; the spinner stops, and when nothing is
				// on screen a clickable reload panel replaces the list.
				dlv_express.onLoad(0);
				if(!isCacheLoad && wordLiveContentBean == null){
					dlv_express.setVisibility(View.GONE);
					rl_word_list_reLoad.setVisibility(View.VISIBLE);
					tv_word_list_reLoad.setVisibility(View.VISIBLE);
					tv_word_list_reLoad.setText("点击重新加载");
					isClickable = true;
				}
			}
		}else if(requestId == 1207){//直播间信息
			// Stores the room info globally and on disk, so the room tab can open the page
			// directly next time, then opens it the same way the tab does.
			if(result != null){
				BaseJsonParser jsonParser = new LiveInfoParse();
				LiveInfoBean liveInfo = (LiveInfoBean) jsonParser.parseJson((String)result);
				if(liveInfo != null){
					GlobalData.get().setLiveInfo(liveInfo);
					GlobalData.get().cacheLiveInfoToLocal(liveInfo);
					FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
					AdvertisementFrag advertise = new AdvertisementFrag();
					Bundle bundle = new Bundle();
					bundle.putString("article_url", GlobalData.get().getLiveInfo().getMobileUrl() + "?agentCode=YBHJ&advertCode=YDZBS&channelCode="
							+ JiaoYiJieApplication.mAppChannel);
					bundle.putBoolean("imageClickable", false);
					advertise.setArguments(bundle);
					transaction.add(R.id.realtabcontent, advertise);
					transaction.show(advertise);
					transaction.hide(mRootFrag);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
				}
			}
		}
	}

	private
	void firstLoadWordLive(){
		// Each call takes one off the pending count; at zero the timer is created with a 60-second
		// window and a 5-second tick.
		taskCount = taskCount - 1;
		if(taskCount==0){
			((BaseActivity) getActivity()).hideProgressDialog();
			mCountDowner = new LiveAutoCount(60*1000,5*1000);
			mCountDowner.start();
		}
	}

	/**
	 * Merges a parsed page into the adapter's list in place. The first call, with no bean or no
	 * adapter, keeps the page as the bean and builds the adapter. Later calls replace, prepend or
	 * append, depending on the flags. Example of prepending: list [100, 99] plus new page [102,
	 * 101] gives [102, 101, 100, 99].
	 */
	private void loadList(WordLiveContentBean wordLiveContent) {		
		dlv_express.setVisibility(View.VISIBLE);
		// Showing data always hides the reload panel.
		rl_word_list_reLoad.setVisibility(View.GONE);
		if (wordLiveContentBean != null && mAdapter != null) {
			if (isDownRefresh) {
				if (isZeroRequest) {
					List<WordLiveContentModel> models = wordLiveContent
							.getResult_list();
					// replaceAll acts only when the current list is not empty; an empty list is
					// left as it is.
					mAdapter.replaceAll(models);
					isZeroRequest = false;
				} else {
					List<WordLiveContentModel> models = wordLiveContent
							.getResult_list();
					// The old items are copied aside, then put back behind the new ones, so the
					// newer items end up on top.
					List<WordLiveContentModel> temps = new ArrayList<WordLiveContentModel>();
					temps.addAll(mAdapter.getList());
					mAdapter.getList().clear();
					mAdapter.getList().addAll(models);
					mAdapter.getList().addAll(temps);
				}
			} else {
				List<WordLiveContentModel> models = wordLiveContent
						.getResult_list();
				mAdapter.addList(models);
			}
			mAdapter.notifyDataSetChanged();
		} else {
			wordLiveContentBean = wordLiveContent;
			mAdapter = new WordLiveAdapter(mOwnActivity, wordLiveContentBean.getResult_list());
			dlv_express.setAdapter(mAdapter);
		}
	}

	@Override
	public void onRefresh() {
		isDownRefresh = true;
		if (wordLiveContentBean == null || wordLiveContentBean.getResult_list().isEmpty()) {
			requestQueryWordLiveList(0);
			return;
		}
		requestQueryWordLiveList(wordLiveContentBean.getResult_list().get(0).getLive_id());
	}

	@Override
	public void onLoadMore() {
		// Set directly rather than through requestQueryWordLiveList, which would set it to true;
		// onUpdateUI then appends the page.
		isDownRefresh = false;
		if (wordLiveContentBean == null || wordLiveContentBean.getResult_list().isEmpty()) {
			// Nothing to page from, so the footer spinner is just stopped.
			dlv_express.onLoad(0);
			return;
		}
		isLoadingMore = true;
		RequestParams params = getCommonParams();
		// A user who is not logged in is sent as userid 0 with an empty token; the other request
		// methods follow the same rule.
		if(GlobalData.get().mUserInfoBean != null){
			params.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
			params.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
		}else{
			params.add("userid", "0");
			params.add("access_token", "");
		}	
		// Example: if the last item has live id 91, the request asks for 10 items older than 91.
		params.add("startId",""+ wordLiveContentBean.getResult_list().get(wordLiveContentBean.getResult_list().size()-1).getLive_id());
		params.add("direction","history");
		params.add("pagesize", "10");
		httpRequest("http://api.liveapp.example/app_api_v20/characterLive/live_question",
				1042, params);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsService.get().onPageStart(getClass().getSimpleName());
		// The timer runs only on the express tab, and only after the first load has created it;
		// onPause cancels it on the same condition.
		if(preChecked_id == R.id.radio_exoress && mCountDowner != null){
			mCountDowner.start();
		}
	}

	@Override
	public void onDestroy() {		
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onPause() {
		super.onPause();		
		StatisticsService.get().onPageEnd(getClass().getSimpleName());
		if(preChecked_id == R.id.radio_exoress && mCountDowner != null){
			mCountDowner.cancel();		
		}
	}

	/**
	 * Holds one analyst's name, introduction, image URL and id, taken when the listener is made. A
	 * click opens LiveDialogActivity with these values as extras for a logged-in user, and prompts
	 * for login otherwise.
	 */
	class ToLiveActivityListener implements View.OnClickListener{
		private String teachName;
		private String teachIntroduce;
		private String teachUrl;
		private int teachId;


		public ToLiveActivityListener(String teachName,String teachIntroduce,String teachUrl,int teachId){
			this.teachName = teachName;
			this.teachIntroduce = teachIntroduce;
			this.teachUrl = teachUrl;
			this.teachId = teachId;
		}

		@Override
		public void onClick(View v) {
			if(GlobalData.get().mUserInfoBean != null){
				Intent intent = new Intent(mOwnActivity,LiveDialogActivity.class);
				intent.putExtra("teachName",teachName);
				intent.putExtra("teachIntroduce",teachIntroduce);
				intent.putExtra("teachUrl",teachUrl);
				intent.putExtra("teachId",teachId);
				startActivity(intent);
			}else{
				tipsLogin(LiveFragment.this);
			}
		}
	}

	/**
	 * Starts the same screen with the same extra keys as ToLiveActivityListener, without the login
	 * check.
	 */
	public void toLiveDialogActivity(String teachName,String teachIntroduce,String teachUrl,int teachId){
		Intent intent = new Intent(mOwnActivity,LiveDialogActivity.class);
		intent.putExtra("teachName",teachName);
		intent.putExtra("teachIntroduce",teachIntroduce);
		intent.putExtra("teachUrl",teachUrl);
		intent.putExtra("teachId",teachId);
		startActivity(intent);
	}

	/**
	 * Repeats without end: onFinish restarts mCountDowner, which is this timer, so ticks keep
	 * coming about every 5 seconds until cancel is called.
	 */
	class LiveAutoCount extends CountDownTimer {

		public LiveAutoCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			mCountDowner.start();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Polls only when auto refresh is on, no history load is in flight, there is a top
			// item to use as the cursor, and the network is up.
			if (isNeedAutoRefresh
					&& !isLoadingMore
					&& wordLiveContentBean != null
					&& !wordLiveContentBean.getResult_list().isEmpty()
					&& NetUtil.isNetConnected(mOwnActivity)) {
				// 加载快讯
				requestQueryWordLiveList(wordLiveContentBean.getResult_list()
						.get(0).getLive_id());
			}
		}

	}

	/**
	 * The answer arrives in onUpdateUI as request id 1041.
	 */
	public void requestQueryAnalystTeacherList(){
		RequestParams params = getCommonParams();
		if(GlobalData.get().mUserInfoBean != null){
			params.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
			params.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
		}else{
			params.add("userid", "0");
			params.add("access_token", "");
		}
		httpRequest("http://api.liveapp.example/app_api_v20/characterLive/analystTeacherList",
				1041, params);
	}

	/**
	 * Always marks the request as a latest load, so the reload panel, the tab and the timer all
	 * merge their results by prepending. An id of 0 is what the code sends when it wants the
	 * newest page.
	 */
	public void requestQueryWordLiveList(int id){
		isDownRefresh = true;
		RequestParams params = getCommonParams();
		if(GlobalData.get().mUserInfoBean != null){
			params.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
			params.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
		}else{
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("startId", ""+id);
		params.add("direction", "latest");
		params.add("pagesize", "10");
		httpRequest("http://api.liveapp.example/app_api_v20/characterLive/live_question",
				1042, params);
	}
	
	/**
	 * Builds its parameters with DateUtils.getCommonParams; the answer arrives as request id 1207.
	 */
	private void requestVideoBroadcast(){
		RequestParams params = DateUtils.getCommonParams();
		if(GlobalData.get().mUserInfoBean != null){
			params.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
			params.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
		}else{
			params.add("userid", "0");
			params.add("access_token", "");
		}
		httpRequest("http://api.liveapp.example/chat/liveUrl",
				1207, params);
	}

	/**
	 * Keeps the list it is given as a reference; getList returns that same list, so loadList edits
	 * it directly and then calls notifyDataSetChanged.
	 */
	class WordLiveAdapter extends BaseAdapter {

		private Context context;
		private List<WordLiveContentModel> list;
		private LayoutInflater inflater;

		public WordLiveAdapter(Context context, List<WordLiveContentModel> list) {
			this.context = context;
			this.list = list;
			this.inflater = LayoutInflater.from(context);
		}

		public void setNewsModelList(List<WordLiveContentModel> list) {
			this.list = list;
		}

		public List<WordLiveContentModel> getList() {
			return list;
		}

		/**
		 * A null or empty page is ignored.
		 */
		public void addList(List<WordLiveContentModel> news) {
			if (news != null && !news.isEmpty())
				list.addAll(news);
		}

		public void replaceAll(List<WordLiveContentModel> news) {
			if (list != null && !list.isEmpty()) {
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
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.word_live_express, null);
				holder.tv_summary = (TextView) convertView
						.findViewById(R.id.tv_word_content);
				holder.tv_analyst_answer_time = (TextView) convertView
						.findViewById(R.id.tv_analyst_answer_time);
				holder.tv_analyst_Name = (TextView) convertView
						.findViewById(R.id.tv_analyst_Name);
				holder.iv_analyst_head = (ImageView) convertView
						.findViewById(R.id.iv_word_analyst_head);
				holder.rl_custome_question_list = (RelativeLayout) convertView
						.findViewById(R.id.rl_custome_question_list);
				holder.rl_custome_question_list.setVisibility(View.VISIBLE);
				holder.tv_word_guest_name = (TextView) convertView
						.findViewById(R.id.tv_word_guest_name);
				holder.tv_word_time = (TextView) convertView
						.findViewById(R.id.tv_word_time);
				holder.tv_word_question = (TextView) convertView
						.findViewById(R.id.tv_word_question);
				holder.bt_express_item_question = (RelativeLayout) convertView
						.findViewById(R.id.bt_express_item_question);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_analyst_Name.setText(list.get(position).getTeacher_name());
			holder.tv_summary.setText(list.get(position).getLive_content());
			// substring(5, 16) keeps characters 5 to 15; for a time in the pattern yyyy-MM-dd
			// HH:mm:ss that gives MM-dd HH:mm. A string shorter than 16 characters throws.
			holder.tv_analyst_answer_time.setText(list.get(position).getShow_time().substring(5, 16));
			if (TextUtils.isEmpty(list.get(position).getImage_url())) {
				holder.iv_analyst_head.setImageResource(R.drawable.person_head);
			} else {
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.iv_analyst_head, list.get(position).getImage_url(), R.drawable.person_head);
			}
			// Listeners are set on every bind, because a recycled row would otherwise keep the
			// previous analyst's data.
			holder.bt_express_item_question.setOnClickListener(new ToLiveActivityListener(list.get(position).getTeacher_name(),list.get(position).getTeacher_introduce(),list.get(position).getImage_url(),list.get(position).getTeacher_id()));
			holder.iv_analyst_head.setOnClickListener(new ToLiveActivityListener(list.get(position).getTeacher_name(),list.get(position).getTeacher_introduce(),list.get(position).getImage_url(),list.get(position).getTeacher_id()));
			// Visibility is set in both branches, because a reused row may have had the other
			// state.
			if (TextUtils.isEmpty(list.get(position).getRelated_question()
					.getQuestion_content())) {
				holder.rl_custome_question_list.setVisibility(View.GONE);
			} else {
				holder.rl_custome_question_list.setVisibility(View.VISIBLE);
				holder.tv_word_guest_name.setText(list.get(position)
						.getRelated_question().getUser_name());
				holder.tv_word_time.setText(list.get(position)
						.getRelated_question().getTime().substring(5, 16));
				holder.tv_word_question.setText(list.get(position)
						.getRelated_question().getQuestion_content());
			}

			return convertView;
		}

		/**
		 * Caches a row's child views so getView does not look them up again.
		 */
		class ViewHolder {
			/**
			 * 问答直播
			 */
			private TextView tv_analyst_answer_time, tv_analyst_Name;
			private TextView tv_summary, tv_word_question, tv_word_guest_name,
					tv_word_time;
			private RelativeLayout rl_custome_question_list;
			public RelativeLayout bt_express_item_question;
			private ImageView iv_analyst_head;

		}
	}

	/**
	 * 处理WebView的帮助类
	 */
	@SuppressLint("NewApi")
	public class webViewClient extends WebViewClient {

		@SuppressLint("DefaultLocale")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Links inside the trade-plan URL load in place; any other web link is handed to
			// clickAdverToPage and kept out of this view.
			if (url.startsWith("http://") || url.startsWith("https://")) {
				if(url.contains(trade_plan_url)){
					return false;
				}else{
					clickAdverToPage(mRootFrag, url);
					return true;
				}
			}else if(url.startsWith("jyjapp://")){	
				if(url.startsWith("jyjapp://copyText/")){
					String contentStr = url.substring("jyjapp://copyText/".length());
					ClipboardManager cmb = (ClipboardManager) mOwnActivity.getSystemService(mOwnActivity.CLIPBOARD_SERVICE);  
				    cmb.setText(contentStr.trim()); 
				    view.loadUrl("javascript:jyjapp.callbackMethod('copyText', {statusCode:1})");
				}else if(url.startsWith("jyjapp://shareContent/")){
					// Query parameters fill the four share fields that shareBoardlistener reads
					// later. The image falls back to the launcher icon when the URL is empty or
					// the literal "null".
					Map<String,String> shareMap = Utils.getUrlParams(url);
					if(shareMap.size()>0){
						shareTitle = shareMap.get("title");
						shareContent = shareMap.get("content");
						shareShareUrl = shareMap.get("shareUrl");
						shareImageUrl = shareMap.get("imageUrl");										
						UMImage image;
						if(Utils.notEmpty(shareImageUrl) && !"null".equals(shareImageUrl)){
							image = new UMImage(mOwnActivity, shareImageUrl);
						}else{
							image = new UMImage(mOwnActivity, R.drawable.ic_launcher);//资源文件
						}
						SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.SINA,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE};
						new ShareAction(mOwnActivity)
								.setDisplayList(displaylist)
								.withText(shareContent)
								.withTitle(shareTitle)
								.withTargetUrl(shareShareUrl)
								.withMedia(image)
								.setListenerList(umShareListener,umShareListener)
								.setShareboardclickCallback(shareBoardlistener)
								.open();
					}
				}else if(url.startsWith("jyjapp://requestLoginInfo")){
					// Login info is sent only while the view is on the trade-plan page.
					if(isTradePlanPage(view)){
						view.loadUrl("javascript:jyjapp.setJYJLoginInfo("+ GlobalData.get().userInfo + ")");
					}
				}else if(url.startsWith("jyjapp://needToLogin")){
					// Sends login info when the app has user info; otherwise prompts for login and
					// sends nothing back.
					if(Utils.notEmpty(GlobalData.get().userInfo)){
						if(isTradePlanPage(view)){
							view.loadUrl("javascript:jyjapp.setJYJLoginInfo("+ GlobalData.get().userInfo + ")");
						}
					}else{
						tipsLogin(LiveFragment.this);
					}
				}else if(url.startsWith("jyjapp://appVersion")){
					view.loadUrl("javascript:jyjapp.callbackFunction('appVersion',{statusCode:1,responseInfo:"+Utils.getAppVersionJson()+"})");
				}else if(url.startsWith("jyjapp://getTradingFund/")){							
					// Logged in with funds cached: answers at once. Logged in without funds: posts
					// a request, and handleCurrentMoneyResponseEvent answers later. Not logged in:
					// opens the trading login with isNeedToTrade false, or posts a user query
					// tagged not-to-trade if no query result exists yet.
					if (TranscationAccountManeger.getInstance().isLogin()) {
						if(TranscationDataManeger.getInstance().getmCurrentMoneyInfo() != null){
							if(isTradePlanPage(view)){
								view.loadUrl("javascript:jyjapp.callbackFunction('getTradingFund',{statusCode:1,responseInfo:"+TradeDataUtils.getCapitalInfoJson(TranscationDataManeger.getInstance().getmCurrentMoneyInfo())+"})");
							}
						}else{
							TransCurrentMoneyEvent.RequestEvent requestEvent = new TransCurrentMoneyEvent.RequestEvent();
							EventBus.getDefault().post(requestEvent);
						}
					} else {
						if(TranscationAccountManeger.getInstance().getmUserQueryBody() != null){
							Bundle bundle = new Bundle();
							bundle.putBoolean("isNeedToTrade", false);
							ActivityManager.get().forwardScreenWithBundle(getActivity(),
									TranscationTDloginActivity.class, bundle);
						}else{
							TransUserQueryEvent.UserQueryRequestEvent requestEvent = new TransUserQueryEvent.UserQueryRequestEvent();
							requestEvent.processTaskId = AppConstant.USER_QUERY_NOT_TO_TRADE_TASK;
							EventBus.getDefault().post(requestEvent);
						}
					}
				}else if(url.startsWith("jyjapp://goJYJOpenAccount")){
					((BaseActivity)getActivity()).toTradeWebPage("open");
				}else if(url.startsWith("jyjapp://goJYJTradingFund")){
					// Sets the trading page index to 2 in both branches, then goes to the trading
					// tab if logged in; otherwise opens the login with isNeedToTrade true, or
					// posts an untagged user query.
					if(TranscationAccountManeger.getInstance().isLogin()){
						AppConstant.TRANSCTION_CURRENT_PAGE = 2;
						((MainActivity)getActivity()).toTranscation();
					}else{
						AppConstant.TRANSCTION_CURRENT_PAGE = 2;
						if(TranscationAccountManeger.getInstance().getmUserQueryBody() != null){
							Bundle bundle = new Bundle();
							bundle.putBoolean("isNeedToTrade", true);
							ActivityManager.get().forwardScreenWithBundle(getActivity(),
									TranscationTDloginActivity.class, bundle);
						}else{
							TransUserQueryEvent.UserQueryRequestEvent requestEvent = new TransUserQueryEvent.UserQueryRequestEvent();
							EventBus.getDefault().post(requestEvent);
						}
					}
				}else {
					clickAdverToPage(LiveFragment.this,url);
				}
				return true;
			}

			// Other schemes are left to the WebView's default handling.
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			((BaseActivity)getActivity()).showProgressDialog();
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			((BaseActivity)getActivity()).hideProgressDialog();
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			((BaseActivity)getActivity()).hideProgressDialog();
			// Records that loading the trade-plan page failed.
			if(!tradPlanPageErr){
				tradPlanPageErr = true;
			}
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	/**
	 * 处理WebView的帮助类
	 */
	public class webChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

	}

	/**
	 * A null view or null URL counts as not the trade-plan page; a prefix match lets URLs with
	 * added paths or queries still count.
	 */
	private boolean isTradePlanPage(WebView view) {
		String current = view == null ? null : view.getUrl();
		return current != null && current.startsWith(trade_plan_url);
	}

	/**
	 * Written by the shareContent command and read when a platform is picked; a later share
	 * command overwrites them.
	 */
	private String shareTitle;
	private String shareImageUrl;
	private String shareShareUrl;
	private String shareContent;
	
	/**
	 * Share results go back to the trade-plan WebView: statusCode 1 for success, -1 for an error
	 * or a cancel.
	 */
	public UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			wv_tradeplan.loadUrl("javascript:jyjapp.callbackMethod('shareContent', {statusCode:1})");
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			wv_tradeplan.loadUrl("javascript:jyjapp.callbackMethod('shareContent', {statusCode:-1})");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			wv_tradeplan.loadUrl("javascript:jyjapp.callbackMethod('shareContent', {statusCode:-1})");
		}
	};
	
	/**
	 * Runs when the user picks a platform on the share board, and shares to that one platform with
	 * a fixed prefix added to the title and the text.
	 */
	private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
		@Override
		public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
			UMImage image;
			if(Utils.notEmpty(shareImageUrl) && !"null".equals(shareImageUrl)){
				image = new UMImage(mOwnActivity, shareImageUrl);
			}else{
				image = new UMImage(mOwnActivity, R.drawable.ic_launcher);//资源文件
			}
			new ShareAction(mOwnActivity).setPlatform(share_media)//传入平台
					.setCallback(umShareListener)//回调监听器
					.withText("【示例应用】"+shareContent)
					.withMedia(image)
					.withTitle("【示例应用】"+shareTitle)
					.withTargetUrl(shareShareUrl)
					.share();
		}
	};

	/**
	 * Runs on the main thread, as WebView calls require; event type 0 makes it push the new login
	 * info to the page, if that page is loaded.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleLoginEvent(LoginEvent event) {
		// 交易计划页面可能未加载
		if(event.eventType == 0 && wv_tradeplan != null && isTradePlanPage(wv_tradeplan)){
			wv_tradeplan.loadUrl("javascript:jyjapp.setJYJLoginInfo("+ GlobalData.get().userInfo +")");
		}
	}

	/**
	 * Answers a getTradingFund command that was waiting for the funds request, if that request
	 * succeeded and the view is still on the trade-plan page.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleCurrentMoneyResponseEvent(TransCurrentMoneyEvent.ResponseEvent event){
		if(event.isSuccess() && wv_tradeplan != null && isTradePlanPage(wv_tradeplan)){
			wv_tradeplan.loadUrl("javascript:jyjapp.callbackFunction('getTradingFund',{statusCode:1,responseInfo:"+TradeDataUtils.getCapitalInfoJson(TranscationDataManeger.getInstance().getmCurrentMoneyInfo())+"})");
		}
	}
}
