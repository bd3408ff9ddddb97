/*
 * Builds and runs the app's home screen. It is one scrolling page with a banner, a rolling notice
 * bar, shortcut entries, the latest news, important forecasts with countdowns, a live-room card,
 * video and profit-ranking blocks, and a paged list of team viewpoints at the bottom. initView
 * wires every section, loads cached banner and notice data, and then getApiData sends the network
 * requests. HTTP results come back through onUpdateUI, keyed by task id, while news, login,
 * trade-account and simulated-ranking results arrive as EventBus events on the main thread. When
 * the scroll view reaches the viewpoint list, it is held there, a floating header appears, the
 * list takes over scrolling, and page statistics switch from the home view to the viewpoint view.
 */
package com.bellalor.yubeitd.activity.fragment;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.asd.gb.a.IMcNativeSuccessBack;
import com.asd.gb.a.McInit;
import com.asd.gb.a.McSDKInfo;
import com.asd.gb.a.McType;
import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.AdvertiseBean;
import com.bellalor.yubeitd.bean.GoldSilverFiveMinutesResponse;
import com.bellalor.yubeitd.bean.GoldSilverFiveMinutesResponseData;
import com.bellalor.yubeitd.bean.ImportantForeBean;
import com.bellalor.yubeitd.bean.ImportantForeModel;
import com.bellalor.yubeitd.bean.ImportantStrategyBean;
import com.bellalor.yubeitd.bean.ImportantStrategyModel;
import com.bellalor.yubeitd.bean.LiveInfoBean;
import com.bellalor.yubeitd.bean.NoticeDataBean;
import com.bellalor.yubeitd.bean.TeamViewpointBean;
import com.bellalor.yubeitd.bean.TeamViewpointModel;
import com.bellalor.yubeitd.bean.VideoListItem;
import com.bellalor.yubeitd.bean.VideoListResponse;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.listview.DropRefreshListViewInScrollView;
import com.bellalor.yubeitd.common.parse.AdvertiseParse;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.GoldSilverFiveMinutesParser;
import com.bellalor.yubeitd.common.parse.ImportantForeParse;
import com.bellalor.yubeitd.common.parse.ImportantStrategyParse;
import com.bellalor.yubeitd.common.parse.LiveInfoParse;
import com.bellalor.yubeitd.common.parse.NoticeDataParse;
import com.bellalor.yubeitd.common.parse.TeamViewpointParse;
import com.bellalor.yubeitd.common.parse.VideoListParser;
import com.bellalor.yubeitd.common.view.AlwaysMarqueeTextView;
import com.bellalor.yubeitd.common.view.CircleImageView;
import com.bellalor.yubeitd.common.view.DropRefreshListView;
import com.bellalor.yubeitd.common.view.HeaderView;
import com.bellalor.yubeitd.common.view.MyScrollView;
import com.bellalor.yubeitd.common.view.NoScrollListView;
import com.bellalor.yubeitd.common.view.ScrollViewListener;
import com.bellalor.yubeitd.ea.bean.ProfitChartsResponse;
import com.bellalor.yubeitd.ea.bean.parse.ProfitChartsParser;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.news.bean.NewsResponseInformationItem;
import com.bellalor.yubeitd.news.bean.event.NewsInformationEvent;
import com.bellalor.yubeitd.news.constant.NewsAppConstant;
import com.bellalor.yubeitd.news.data.NewsData;
import com.bellalor.yubeitd.news.page.FinancialChannelFrag;
import com.bellalor.yubeitd.live.page.NewLiveFragment;
import com.bellalor.yubeitd.news.page.FinancialVideoDetailFrag;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseUserTradeAccountItem;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedHomeProfitRankListEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransUserTradeAccountEvent;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.page.TradeProfitRankListFragment;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;
import com.bellalor.yubeitd.service.SystemService;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.user.events.LoginEvent;
import com.bellalor.yubeitd.util.DataUtil;
import com.bellalor.yubeitd.util.DateUtils;
import com.bellalor.yubeitd.util.ScreenManager;
import com.bellalor.yubeitd.util.Utils;
import com.bellalor.yubeitd.util.sync.AsynImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onClick, overridden below, receives clicks from every view registered with
 * setOnClickListener(this). onScrollChanged receives MyScrollView offsets, and onLoadMore receives
 * page requests from the viewpoint list.
 */
public class HomePageFragment extends BaseFragment implements ScrollViewListener, DropRefreshListView.RefrshListViewListener {
	private LinearLayout ll_head;
	private LinearLayout ll_notice;
	/**
	 * Rolls through the notice contents. Its static currentTextPosition marks the item on screen,
	 * and the notice click handler reads that index.
	 */
	private AlwaysMarqueeTextView amTextView;
	
	/**
	 * Holds the top-three profit block filled by the PROFIT_CHARTS_TASK result. The block is shown
	 * only when that response is enabled.
	 */
	private LinearLayout mProfitChartsLayout;
	private TextView mProfitChartsUsernameOne;
	private TextView mProfitChartsValueOne;
	private TextView mProfitChartsUsernameTwo;
	private TextView mProfitChartsValueTwo;
	private TextView mProfitChartsUsernameThree;
	private TextView mProfitChartsValueThree;
	private ImageView mProfitChartsHeadOne;
	private ImageView mProfitChartsHeadTwo;
	private ImageView mProfitChartsHeadThree;
	private TextView mProfitChartsTitle;
	
	/**模拟交易盈利榜单*/
	private View mSimulatedProfitChartsView;
	private TextView mSimulatedProfitChartsUsernameOne;
	private TextView mSimulatedProfitChartsValueOne;
	private TextView mSimulatedProfitChartsUsernameTwo;
	private TextView mSimulatedProfitChartsValueTwo;
	private TextView mSimulatedProfitChartsUsernameThree;
	private TextView mSimulatedProfitChartsValueThree;
	private ImageView mSimulatedProfitChartsHeadOne;
	private ImageView mSimulatedProfitChartsHeadTwo;
	private ImageView mSimulatedProfitChartsHeadThree;
	
	/**
	 * Header bar whose left entry (inherited field left) is shown or hidden by
	 * showSpdbOpenEntrance and whose right entry opens customer service.
	 */
	private View top;
	private ImageView mRightImg;

	private HeaderView headView;
	
	private View financialChannel;
	private View financialCalendar;
	private View liveSpecialEntrance;
	private View inverstmentInstitute;
	
	/**
	 * Notice data now on screen, read from the file cache first and then replaced by any changed
	 * server response. isNoticeChanged compares the two.
	 */
	private NoticeDataBean locationNotice;
	/**
	 * Banner data now on screen, from the file cache or the latest changed 1201 response. The
	 * message handler also uses it to rebuild the banner.
	 */
	private AdvertiseBean locationAd;
	private MyScrollView mScrollView;
	private View divider_notice;
	/**
	 * Filled with one content string per notice, only when a changed notice list arrives.
	 */
	private String[] noticeArr;
	private NoScrollListView homeNewsListView;
	private HomeNewsAdapter mHomeNewsAdapter;

	private View goldSilverFiveMinutesLayout;
	private TextView goldSilverFiveMinutesTitle;
	/**
	 * Stays null until a VIDEO_LIST_TASK response arrives, so the first tap on the fastest-video
	 * entry sends a request instead of navigating.
	 */
	private VideoListItem mFinancialFastestVideoData;
	/**
	 * Created on the first successful five-minute-video response and then updated in place. The
	 * click handler opens its source value as the detail URL.
	 */
	private GoldSilverFiveMinutesResponseData goldSilverFiveMinutesData;
	
	private View homeNews;
	private TextView homeNewsMore;
	
	private View mTeamPointTop;
	private DropRefreshListViewInScrollView importantStrategyListView;
	private ImportantStrategyAdapter mImportantStrategyAdapter;
	/**
	 * Last parsed viewpoint page. onLoadMore reads its page_info to get the next page index.
	 */
	private ImportantStrategyBean mImportantStrategyBean;

	private NoScrollListView importantForeListView;
	private ImportantForeAdapter mImportantForeAdapter;
	/**
	 * Keeps the full forecast list as parsed, so HomeCountTimer can filter expired items out of it
	 * again each minute.
	 */
	private ImportantForeBean mImportantForeBean;
	private RelativeLayout rlVideoBroadcast;
	private ImageView ivVideoBroadcast;
	private ImageView ivLiveVideoPlay;
	private TextView tvUnscrambleFirmOnlineCount;
	/**
	 * Minute timer that refreshes the forecast countdowns. It is started by the first 1211
	 * response and cancelled in onDestroyView.
	 */
	private HomeCountTimer mCountDowner;
	
	private TextView tvLiveStatus;
	private GifView gifView;
	
	/**
	 * False until the first onCreateView. After that, each recreated view reloads all home data.
	 */
	private boolean refreshData = false; // 是否刷新数据
	/**
	 * Set once the banner or notice bar has been made visible, so a later response does not repeat
	 * the visibility change.
	 */
	private boolean adversLoad = false, noticeLoad = false;

	/**
	 * Set after the team list (task 1215) loads. Later refreshes then go straight to viewpoint
	 * page 0 and skip the team request.
	 */
	private boolean isTeamListGeted = false; // 是否已获取团队列表
	/**
	 * 观点列表悬浮头部是否显示
	 */
	public boolean isFloatCheckGroupVisible = false;
	/**
	 * Set while a next-page request is in flight. It is passed to GlobalData.saveViewpoint and
	 * cleared when the response or a failure arrives.
	 */
	private boolean isLoadMore = false; // 策略观点列表是否加载更多
	/**
	 * False once a page returns fewer than 20 items. onLoadMore then stops requesting and only
	 * resets the list footer.
	 */
	private boolean isLoadMoreClickable = true; // 策略观点列表是否可点击加载更多
	
	/**
	 * These two flags skip the statistics switch on the first entry into and the first exit from
	 * the viewpoint area.
	 */
	boolean isFirstOpenViewPoint = true; //是否首次进入观点区域
	boolean isFirstCloseViewPoint = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化行情代码列表
		if(MarketDataManager.get().getmAllCodeListModel().isEmpty()){
			MarketDataManager.get().getCodeList();
		}

		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * 监听导航栏隐藏状态的变化
	 */
    private ContentObserver mNavigationStatusObserver = new ContentObserver(new Handler()) {
        // Any change to the navigation bar setting recomputes the viewpoint list height, because
        // that height depends on the display height.
        @Override
        public void onChange(boolean selfChange) {
            if(Settings.System.getInt(getActivity().getContentResolver(),
                    "navigationbar_is_min", 0) == 1) {//hide
            	setTeamPointViewHeight();
            	
            } else {//show
            	setTeamPointViewHeight();
            }
        }
    };

	/**
	 * Message code used to rebuild the banner after enough McInit native ads have been collected.
	 */
	private final int LUOMIMSG = 1001;

	/**
	 * 骆米广告加载完成后刷新广告图
	 */
	private Handler mHandle = new Handler() {
		// Runs on the looper of the thread that created the fragment, so the SDK callback posts a
		// message here instead of touching views itself.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LUOMIMSG:
				// Drops the old HeaderView before adding a new one, so only one banner view is
				// ever inside ll_head.
				if (headView != null) {
					ll_head.removeAllViews();
					headView = null;
				}
				headView = new HeaderView(mOwnActivity, locationAd, HomePageFragment.this);
				headView.loadHotImage();
				ll_head.addView(headView);
				break;
			default:
				break;
			}
		}
	};
    
	/**
	 * Cancels the forecast timer so its onFinish cannot restart against destroyed views. It then
	 * closes the page statistics opened in onCreateView, unless the not-logged-in trade flag says
	 * to skip them.
	 */
	@Override
	public void onDestroyView() {

		super.onDestroyView();
		if (mCountDowner != null) {
			mCountDowner.cancel();
			mCountDowner = null;
		}

		if (!AppConstant.clickTradeButNotLogin) {
			StatisticsService.get().onPageEnd("page_home");

			if (isFloatCheckGroupVisible) {
				StatisticsService.get().onPageEnd("page_home_viewpoint");
			} else {
				StatisticsService.get().onPageEnd("page_home_home");
			}

		}
	}

	/**
	 * Stores this fragment as mRootFrag. Navigation calls use it as the page to hide when a new
	 * page is shown.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootFrag = this;

		// 未登录进入交易页面登录页，退出到首页，则不进行统计
		if (!AppConstant.clickTradeButNotLogin) {

			// Opens the home statistics page plus a sub-page that matches whether the viewpoint
			// header is visible, for example page_home_viewpoint if the user left while scrolled
			// into the list.
			StatisticsService.get().onPageStart("page_home");

			if (isFloatCheckGroupVisible) {
				StatisticsService.get().onPageStart("page_home_viewpoint");
			} else {
				StatisticsService.get().onPageStart("page_home_home");
			}
		} else {
			// The flag skips one round of statistics, then is cleared here, so the next return to
			// the page counts normally.
			AppConstant.clickTradeButNotLogin = false;
		}

		// The first call only sets the flag, because initView already loads the data. Later calls
		// refresh all sections and the account-opening entry.
		if (refreshData) {
			getApiData();
			showSpdbOpenEntrance();
		} else {
			refreshData = true;
		}

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * The scroll view must be set up first, because initImportantStrategyView calls
	 * setTeamPointViewHeight, which posts work to mScrollView.
	 */
	@Override
	protected void initView(int id, View view) {
		// 初始化ScrollView
		initScrollView(view);
		
		// 初始化头部
		initTop(view);

		// 加入广告图
		initBanner(view);

		// 滚动消息
		initNotice(view);

		// 专属金融特区
		initSpecialEntance(view);

		//最新资讯
		initHomeNews(view);

		// 重要预告
		initImportantForeView(view);

		// 直播
		initVideoBroadcast(view);

		//金银5分钟
		initGoldSilverFiveMinutes(view);
		
		//盈利榜
		initProfitChartsView(view);
		
		//模拟交易盈利榜
		initSimulatedProfitChartsView(view);

		// 团队策略
		initImportantStrategyView(view);

		// Shows or hides the header's account-opening entry, based on the login state and the
		// cached trade accounts.
		controlTopShow();

		loadBanner();

		loadNotice();

		loadVideoBroadcast();

		loadHomeNews();

		// The cached banner and notice are shown first, and this network refresh replaces them
		// only if the content differs.
		getApiData();
	}
	
	private void initTop(View view) {
		
		top = view.findViewById(R.id.home_top);
		
		left = top.findViewById(R.id.home_top_left_layout);
		
		right = top.findViewById(R.id.home_top_right_layout);
		
		mRightImg = (ImageView) top.findViewById(R.id.img_home_top_right);
		
		// Returning true consumes every touch on the header bar, so those touches never reach the
		// scroll view beneath it. The child entries still get their clicks.
		top.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return true;
			}
		});

		left.setOnClickListener(this);
		right.setOnClickListener(this);
	}
	
	/**
	 * 初始化广告图
	 * 
	 * @param view
	 */
	private void initBanner(View view) {
		// Kept hidden until loadBanner or the 1201 response has banner data to show.
		ll_head = (LinearLayout) view.findViewById(R.id.ll_home_adver);
		ll_head.setVisibility(View.GONE);
	}

	/**
	 * 初始化滚动消息
	 * 
	 * @param view
	 */
	private void initNotice(View view) {
		// The notice bar and its divider start hidden and are shown together only when a non-empty
		// notice list exists.
		ll_notice = (LinearLayout) view.findViewById(R.id.ll_home_notice);
		ll_notice.setVisibility(View.GONE);
		amTextView = (AlwaysMarqueeTextView) view
				.findViewById(R.id.tv_home_notice);
		divider_notice = view.findViewById(R.id.divider_under_notice);
		divider_notice.setVisibility(View.GONE);
		ll_notice.setOnClickListener(this);
	}
	
	/**
	 * 初始化专属金融特区入口
	 * */
	private void initSpecialEntance(View view){
		financialChannel = view.findViewById(R.id.home_financial_channel);
		financialCalendar = view.findViewById(R.id.home_financial_calendar);
		liveSpecialEntrance = view.findViewById(R.id.home_live);
		inverstmentInstitute = view.findViewById(R.id.home_investment_institute);
		financialChannel.setOnClickListener(this);
		financialCalendar.setOnClickListener(this);
		liveSpecialEntrance.setOnClickListener(this);
		inverstmentInstitute.setOnClickListener(this);
		view.findViewById(R.id.home_financial_fastest_video).setOnClickListener(this);
		view.findViewById(R.id.home_gold_comment).setOnClickListener(this);
		view.findViewById(R.id.home_team_strategy).setOnClickListener(this);
		view.findViewById(R.id.home_gold_store).setOnClickListener(this);
	}
	
	/**
	 * 初始化最新资讯
	 * */
	private void initHomeNews(View view){
		homeNews = view.findViewById(R.id.ll_home_news);
		homeNewsMore = (TextView) view.findViewById(R.id.tv_home_news_more);
		homeNewsListView = (NoScrollListView) view.findViewById(R.id.lv_home_news);
		homeNewsMore.setOnClickListener(this);
		
		mHomeNewsAdapter = new HomeNewsAdapter();
		homeNewsListView.setAdapter(mHomeNewsAdapter);
		// The section is hidden when the shared important-news list is empty.
		// handleNewsInformationEvent shows it once news arrives.
		if(NewsData.get().getmImportantNewsList().isEmpty()){
			homeNews.setVisibility(View.GONE);
		}else{
			homeNews.setVisibility(View.VISIBLE);
		}
		// The clicked position indexes the shared important-news list directly. This works because
		// the adapter shows the first three entries of that same list in order.
		homeNewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 统计点击事件
				StatisticsService.get().onEvent(
						"click_home_latestConsultation");

				InfoDetailFragmentUpper infoDetailFragment = new InfoDetailFragmentUpper();
				Bundle bundle = new Bundle();
				// These arguments use the same empty category and channel 3 as the loadHomeNews
				// request.
				bundle.putString("category_id", "");
				bundle.putString("channel_id", "3");
				bundle.putString("article_id", NewsData.get().getmImportantNewsList().get(position).getArticle_id());
				bundle.putString("url", NewsData.get().getmImportantNewsList().get(position).getLink());
				bundle.putString("share_url", NewsData.get().getmImportantNewsList().get(position).getShare_link());
				infoDetailFragment.setArguments(bundle);

				FragmentTransaction fTransaction = getActivity()
						.getSupportFragmentManager().beginTransaction();
				fTransaction.add(R.id.realtabcontent, infoDetailFragment);
				fTransaction.show(infoDetailFragment);
				fTransaction.hide(mRootFrag);
		
				fTransaction.addToBackStack(null);
				// Adds the detail page over this fragment, hides this fragment, and puts the
				// change on the back stack. commitAllowingStateLoss lets the commit go through
				// even after the activity state has been saved.
				fTransaction.commitAllowingStateLoss();
			}
			
		});
	}
	
	/**
	 * 初始化金银5分钟
	 * */
	private void initGoldSilverFiveMinutes(View view){
		goldSilverFiveMinutesLayout = view.findViewById(R.id.home_gold_silver_five_minutes);
		goldSilverFiveMinutesTitle = (TextView) view.findViewById(R.id.home_gold_silver_five_minutes_title);
		goldSilverFiveMinutesLayout.setOnClickListener(this);
		// Hidden until the five-minute-video response reports enable "1".
		goldSilverFiveMinutesLayout.setVisibility(View.GONE);
	}

	/**
	 * 初始化盈利榜单
	 * */
	private void initProfitChartsView(View view){
		// Each rank has a head image, a name and a profit view. They are filled in the
		// PROFIT_CHARTS_TASK branch of onUpdateUI.
		mProfitChartsLayout = (LinearLayout) view.findViewById(R.id.home_profit_charts);
		mProfitChartsTitle = (TextView) view.findViewById(R.id.home_profit_charts_title);
		
		mProfitChartsUsernameOne = (TextView) view.findViewById(R.id.home_profit_charts_username_one);
		mProfitChartsValueOne = (TextView) view.findViewById(R.id.home_profit_charts_value_one);
		mProfitChartsUsernameTwo = (TextView) view.findViewById(R.id.home_profit_charts_username_two);
		mProfitChartsValueTwo = (TextView) view.findViewById(R.id.home_profit_charts_value_two);
		mProfitChartsUsernameThree = (TextView) view.findViewById(R.id.home_profit_charts_username_three);
		mProfitChartsValueThree = (TextView) view.findViewById(R.id.home_profit_charts_value_three);
		
		mProfitChartsHeadOne = (ImageView) view.findViewById(R.id.home_profit_charts_head_one);
		mProfitChartsHeadTwo = (ImageView) view.findViewById(R.id.home_profit_charts_head_two);
		mProfitChartsHeadThree = (ImageView) view.findViewById(R.id.home_profit_charts_head_three);
	}
	
	private void initSimulatedProfitChartsView(View view){
		// The rankings entrance is looked up inside the block's own view, while the name, value
		// and head views are looked up from the page root.
		mSimulatedProfitChartsView = view.findViewById(R.id.home_simulated_profit_charts);
		mSimulatedProfitChartsView.findViewById(R.id.home_simulated_profit_charts_rankings_entrance).setOnClickListener(this);
		mSimulatedProfitChartsUsernameOne = (TextView) view.findViewById(R.id.home_simulated_profit_charts_username_one);
		mSimulatedProfitChartsValueOne = (TextView) view.findViewById(R.id.home_simulated_profit_charts_value_one);
		mSimulatedProfitChartsUsernameTwo = (TextView) view.findViewById(R.id.home_simulated_profit_charts_username_two);
		mSimulatedProfitChartsValueTwo = (TextView) view.findViewById(R.id.home_simulated_profit_charts_value_two);
		mSimulatedProfitChartsUsernameThree = (TextView) view.findViewById(R.id.home_simulated_profit_charts_username_three);
		mSimulatedProfitChartsValueThree = (TextView) view.findViewById(R.id.home_simulated_profit_charts_value_three);
		
		mSimulatedProfitChartsHeadOne = (ImageView) view.findViewById(R.id.home_simulated_profit_charts_head_one);
		mSimulatedProfitChartsHeadTwo = (ImageView) view.findViewById(R.id.home_simulated_profit_charts_head_two);
		mSimulatedProfitChartsHeadThree = (ImageView) view.findViewById(R.id.home_simulated_profit_charts_head_three);
	}
	
	/**
	 * 初始化团队策略
	 * 
	 * @param view
	 */
	private void initImportantStrategyView(View view) {
		mTeamPointTop = view.findViewById(R.id.home_team_point_top);
		// The floating header hides its left button and shows the viewpoint title. It becomes
		// visible only once the page has scrolled to the list.
		mTeamPointTop.findViewById(R.id.layout_left).setVisibility(View.GONE);
		((TextView) mTeamPointTop.findViewById(R.id.text_center)).setText(getResources().getString(R.string.viewpoint_strategy));
		importantStrategyListView = (DropRefreshListViewInScrollView) view
				.findViewById(R.id.lv_home_strategy);
		// Must run after importantStrategyListView is assigned, because it resizes that list.
		setTeamPointViewHeight();
		importantStrategyListView.setCallback(new DropRefreshListViewInScrollView.Callback() {
			
			@Override
			public void onTop() {
			}
		});
		// Only pull-up loading is enabled. onLoadMore below handles it, and onRefresh is empty.
		importantStrategyListView.setPullRefreshEnable(false); //下拉刷新
		importantStrategyListView.setPullLoadEnable(true); //上拉加载更多
		importantStrategyListView.setRefreshListViewListener(this);
		mImportantStrategyAdapter = new ImportantStrategyAdapter(
				JiaoYiJieApplication.mImgAsyn, getActivity());
		importantStrategyListView.setAdapter(mImportantStrategyAdapter);
		importantStrategyListView.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * 按屏幕高度设置观点列表高度，并将ScrollView滚动到顶部
	 */
	private void setTeamPointViewHeight() {
		// Sets the list height to the display height minus 90dp. For example, a 1920px display at
		// a 3x density gives 1920 - 270 = 1650px, so the list fills the screen under the floating
		// header.
		ViewGroup.LayoutParams layoutParams = importantStrategyListView.getLayoutParams();
		layoutParams.height = ((WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight()
				- Utils.dip2px(getActivity(), 90);
		importantStrategyListView.setLayoutParams(layoutParams);
		// The scroll reset is delayed 80ms so it runs after the new height has been laid out.
		// Without it, resizing could leave the page partly scrolled.
		mScrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				//设置ScrollView滚动到顶部
				mScrollView.scrollTo(0, 0);
			}
		}, 80);
	}

	/**
	 * 初始化视频直播专区
	 * 
	 * @param view
	 */
	private void initVideoBroadcast(View view) {
		rlVideoBroadcast = (RelativeLayout) view.findViewById(R.id.rl_video_broadcast);
		// Keeps the card at a 540:187 ratio of the screen width, using integer math. For example,
		// a width of 1080 gives a height of 1080*187/540 = 374.
		rlVideoBroadcast.setLayoutParams(new LinearLayout.LayoutParams(JiaoYiJieApplication.screenWidth, JiaoYiJieApplication.screenWidth*187/540));
		ivVideoBroadcast = (ImageView) view.findViewById(R.id.iv_video_broadcast);
		ivLiveVideoPlay = (ImageView) view.findViewById(R.id.iv_live_video_play);
		// Starts with the status-off icon until live info tells the card whether the room is live.
		ivLiveVideoPlay.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.home_live_status_off));
		tvUnscrambleFirmOnlineCount = (TextView) view.findViewById(R.id.home_unscramble_firm_online_count);
		tvLiveStatus = (TextView) view.findViewById(R.id.tv_live_video_play);
		gifView = (GifView) view.findViewById(R.id.gif_home_video);
		// Shows the animated image for the live state. loadVideoBroadcast and the 1207 handler
		// switch between it and the static play icon.
		gifView.setGifImage(R.drawable.home_video_anim);
		gifView.setGifImageType(GifView.GifImageType.COVER);
		rlVideoBroadcast.setOnClickListener(this);
	}

	/**
	 * 初始化重要预告
	 * @param view
	 */
	private void initImportantForeView(View view) {
		importantForeListView = (NoScrollListView) view
				.findViewById(R.id.lv_home_important_fore);
		// Starts with a null list, so getCount is 0 until the first replaceAll creates the
		// adapter's own list.
		mImportantForeAdapter = new ImportantForeAdapter(null, JiaoYiJieApplication.mImgAsyn, getActivity());
		importantForeListView.setAdapter(mImportantForeAdapter);
	}
	
	/**
	 * 初始化ScrollView
	 * */
	private void initScrollView(View view){
		mScrollView = (MyScrollView) view.findViewById(R.id.scroll_home);
		mScrollView.setScrollViewListener(this);
		// Returning false leaves every touch to the scroll view's normal handling.
		mScrollView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
	}

	private void controlTopShow() {
		showSpdbOpenEntrance();
	}
	
	/**
	 * 未开通浦发账户的用户显示去开户入口
	 * */
	private void showSpdbOpenEntrance(){
		// Looks for an account item whose exchange code equals the literal below and whose temp
		// status is not "0". If one is found, the account-opening entry is hidden.
		boolean isSpdbOpened = false;

		// A logged-out user always sees the entry. A logged-in user sees it unless a matching
		// account exists.
		if (GlobalData.get().mUserInfoBean != null) {

			if (TranscationAccountManeger.getInstance()
					.getUserTradeAccountBody() != null) {
				if (TranscationAccountManeger.getInstance()
						.getUserTradeAccountBody().getList() != null
						&& !TranscationAccountManeger.getInstance()
								.getUserTradeAccountBody().getList().isEmpty()) {
					// Stops at the first match. An empty or null account list leaves isSpdbOpened
					// false, so the entry is shown.
					for (int i = 0; i < TranscationAccountManeger
							.getInstance().getUserTradeAccountBody().getList()
							.size(); i++) {
						TransResponseUserTradeAccountItem responseUserTradeAccountItem = TranscationAccountManeger
								.getInstance().getUserTradeAccountBody()
								.getList().get(i);
						// 存在浦发数据
						if ("spdb".equals(responseUserTradeAccountItem
								.getExchangeCode())
								&& !"0".equals(responseUserTradeAccountItem
										.getTempStatusCode())) {
							isSpdbOpened = true;
							break;
						}
					}
				}

				if (isSpdbOpened) {
					left.setVisibility(View.GONE);
				} else {
					left.setVisibility(View.VISIBLE);
				}
			} else {
				// If account data has not loaded yet, it is requested. handleUserTradeAccountEvent
				// calls this method again once the request succeeds.
				requestUserTradeAccount();
			}

		} else {
			left.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 加载广告图
	 */
	private void loadBanner() {
		// Reads the banner object serialized under the cache path's "adver" file. The 1201 handler
		// writes this same file, so the banner appears before the network replies.
		if (SystemService.isExistsFile(Constants.PAGE_CACHE_PATH + "/" + "adver")) {
			locationAd = (AdvertiseBean) SystemService.readObject(
					Constants.PAGE_CACHE_PATH + "/" + "adver");
			if (locationAd != null) {
				adversLoad = true;
				headView = new HeaderView(mOwnActivity, locationAd, this);
				headView.loadHotImage();
				ll_head.addView(headView);
				ll_head.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 加载骆米广告
	 */
	private void loadLuoMiImage() {
		// Fetches one native ad, adds it to the global list and reports its display. It calls
		// itself again until the list holds four ads, then posts LUOMIMSG so the banner is
		// rebuilt. A failed fetch stops the chain quietly.
		McInit.getInstance().getOpenNativeAd(getContext(), McType.MESSAGE_BIG_IMG, new IMcNativeSuccessBack() {
			@Override
			public void onSuccess(McSDKInfo mcSDKInfo) {
				GlobalData.get().getMcAdList().add(mcSDKInfo);

				McInit.getInstance().uploadShow(getContext(), mcSDKInfo);

				// The count includes ads added by earlier calls, since the list lives in
				// GlobalData. If it already holds 3 ads before this one, the fourth triggers the
				// rebuild.
				if (4 > GlobalData.get().getMcAdList().size()) {
					loadLuoMiImage();
				} else {
					mHandle.sendEmptyMessage(LUOMIMSG);
				}
			}

			@Override
			public void onFailed(String s) {

			}
		});
	}

	/**
	 * 加载上方滚动消息
	 */
	private void loadNotice() {

		// Restores the notice list cached under "notice" by the 1202 handler. An empty cached list
		// leaves the bar hidden.
		if (SystemService.isExistsFile(Constants.PAGE_CACHE_PATH + "/" + "notice")) {
			locationNotice = (NoticeDataBean) SystemService.readObject(
					Constants.PAGE_CACHE_PATH + "/" + "notice");
			if (locationNotice != null && locationNotice.getResult_list() != null && !locationNotice.getResult_list().isEmpty()) {
				noticeLoad = true;
	        	ll_notice.setVisibility(View.VISIBLE);
				divider_notice.setVisibility(View.VISIBLE);
				// Resets the shared index so it points into this list and not into a previous one.
				AlwaysMarqueeTextView.currentTextPosition = 0;
				amTextView.setNoticeDataBean(locationNotice);
				amTextView.init(mOwnActivity.getWindowManager());
				amTextView.startScroll();
				amTextView.setEnabled(false);
			}	
		}	
	}

	/**
	 * 加载最新资讯
	 */
	private void loadHomeNews(){
		// Asks for page 1 of channel 3 with ten items. The reply comes back as a
		// NewsInformationEvent.ResponseEvent with this task id, and the adapter shows at most
		// three of the items.
		NewsInformationEvent.RequestEvent event = new NewsInformationEvent.RequestEvent();
		event.setProcessTaskId(NewsAppConstant.INFO_IMPORTANT_NEWS_TASK);
		event.setLoadMore(false);
		event.setCategory_id("");
		event.setChannel_id("3");
		event.setPage_index("1");
		event.setPage_size("10");
		EventBus.getDefault().post(event);
	}

	/**
	 * 填充直播间数据
	 */
	private void loadVideoBroadcast() {
		// Runs only when live info has been cached locally. The displayed values are then read
		// through getLiveInfo.
		if (GlobalData.get().getLiveInfoFromLocal() != null) {
			tvUnscrambleFirmOnlineCount.setText(String.format("%s观看", getUnscrambleFirmOnlineCount()));
			if (Utils.notEmpty(GlobalData.get().getLiveInfo().getbackgroundUrl())) {
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, ivVideoBroadcast,
						GlobalData.get().getLiveInfo().getbackgroundUrl(),
						R.drawable.default_icon_home_live_entrance, JiaoYiJieApplication.getInstance(), JiaoYiJieApplication.screenWidth,JiaoYiJieApplication.screenWidth*187/540);
			} else {
				ivVideoBroadcast.setImageResource(R.drawable.default_icon_home_live_entrance);
			}

			// Status "2" shows the resting text with the static icon, and "1" shows the live text
			// with the animation. Any other value leaves both views as they were.
			if ("2".equals(GlobalData.get().getLiveInfo().getLiveStatus())) {
				tvLiveStatus.setText("休息中");
				gifView.setVisibility(View.GONE);
				ivLiveVideoPlay.setVisibility(View.VISIBLE);
			} else if ("1".equals(GlobalData.get().getLiveInfo().getLiveStatus())) {
				tvLiveStatus.setText("解盘中");
				gifView.setVisibility(View.VISIBLE);
				ivLiveVideoPlay.setVisibility(View.GONE);
			}
		}
	}

	/** 获取观看人数 */
	private int getUnscrambleFirmOnlineCount() {
		// Builds a viewer count from an hour-based base plus a random offset. nextInt(RMAX) gives
		// 0..RMAX-1, the modulo by RMAX-RMIN+1 never changes it, and adding RMIN gives RMIN..-1.
		// So the result is always between BASE+RMIN and BASE-1.
		int BASE=0, RMAX=0, RMIN=0;
		// Takes the first two characters of the formatted "HH:mm:ss" time as the hour, for example
		// 14 for 14:05:30.
		int HOUR = Integer.valueOf(Utils.formatTimestamp(System.currentTimeMillis(), "HH:mm:ss").substring(0, 2));
		// Hours 9 to 21 use a base of 5000 and an offset of up to ±1000. At 14:00 with nextInt
		// returning 250, the offset is 250 - 1000 = -750 and the count is 4250.
		if(9<=HOUR && 22>HOUR) {
			// 工作时间 基础人数5000
			BASE = 5000;
			RMAX = 1000;
			RMIN = -1000;
		} else if(22>HOUR && 3<=HOUR) {
			if(3<=HOUR && 9>HOUR) {
				// 凌晨时间 基础人数 300
				BASE = 300;
				RMAX = 200;
				RMIN = -200;
			}
		} else {
			// 深夜时间 基础人数8000
			BASE = 8000;
			RMAX = 1000;
			RMIN = -1000;
		}

		// 获取随机数
		Random random = new Random();
		// Both RMAX values set above are positive, so nextInt gets a valid bound for every hour
		// from 0 to 23.
		int RADOM = random.nextInt(RMAX)%(RMAX-RMIN+1)+RMIN;

		return BASE+RADOM;
	}

	/**
	 * 初次请求网络填充数据
	 */
	private void getApiData() {
		
		//获取团队队伍成员  1215
		if(isTeamListGeted){
			//已获取团队，直接获取团队观点  1212
			requestImportantStrategy(0);
		}else{
			// The viewpoint list is requested only after the team list succeeds, because the 1215
			// handler saves the teams and then asks for page 0.
			requestTeamList(); 
		}
		
		//广告  1201
		requestHomePageData("https://api.tradeapp.example/app_api_v20/NewsCollection/index_adapp", 1201);
		
		//公告  1202
		requestHomePageData("https://api.tradeapp.example/app_api_v20/NewsCollection/index_gonggao", 1202);
		
		//金银五分钟
		requestGoldSilverFiveMinutes();

		//重要预告
		requestHomePageData("https://api.tradeapp.example/app_api_v20/NewsCollection/index_app_quotation", 1211);

		//直播间
		requestVideoBroadcast();
		
		//模拟交易首页盈利排行榜
		requestSimulatedHomeProfitRankList();
	}
	
	/**
	 * Starts a global trade-account request. The result returns through
	 * handleUserTradeAccountEvent.
	 */
	private void requestUserTradeAccount() {
		GlobalService.get().requestUserTradeAccount();
	}
	
	/**
	 * The ranking request goes out as an event. Its result returns through
	 * handleSimulatedHomeProfitRankListEvent, which reads the rows from TranscationDataManeger.
	 */
	private void requestSimulatedHomeProfitRankList(){
		SimulatedHomeProfitRankListEvent.RequestEvent event = new SimulatedHomeProfitRankListEvent.RequestEvent();
		EventBus.getDefault().post(event);
	}

	/**
	 * 请求直播间信息
	 */
	private void requestVideoBroadcast() {
		// Logged-out requests send user id "0" and an empty token. Every request builder below
		// follows the same rule.
		RequestParams rp = DateUtils.getCommonParams();
		if (GlobalData.get().mUserInfoBean != null) {
			rp.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
			rp.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
		} else {
			rp.add("userid", "0");
			rp.add("access_token", "");
		}
		// The reply is handled as task 1207, which updates the live card and the viewer count.
		httpRequest("https://api.tradeapp.example/chat/liveUrl", 1207, rp);
	}

	/** 金银五分钟 */
	private void requestGoldSilverFiveMinutes(){
		RequestParams rp = DateUtils.getCommonParams();
		if (GlobalData.get().mUserInfoBean != null) {
			rp.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
			rp.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
		} else {
			rp.add("userid", "0");
			rp.add("access_token", "");
		}
		httpPostRequest("https://api.tradeapp.example/video/getIndexVideo", Constants.GOLD_SILVER_FIVE_MINUTES_TASK, rp);
	}
	
	/**
	 * Asks for one item of channel 14. The VIDEO_LIST_TASK handler takes the first item and opens
	 * it at once.
	 */
	private void requestVideoList(){
		RequestParams rp = DateUtils.getCommonParams();
		if (GlobalData.get().mUserInfoBean != null) {
			rp.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
			rp.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
		} else {
			rp.add("userid", "0");
			rp.add("access_token", "");
		}
		rp.add("channel_id", "14");
		rp.add("page", "1");
		rp.add("page_size", "1");
		httpRequest("https://api.tradeapp.example/api/v1/video/list", Constants.VIDEO_LIST_TASK, rp);
	}
	
	/**
	 * 请求首页广告、重要预告、公告信息
	 */
	private void requestHomePageData(String url, int taskID) {
		RequestParams rp = getCommonParams();
		if (GlobalData.get().mUserInfoBean != null) {
			rp.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
			rp.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
		} else {
			rp.add("userid", "0");
			rp.add("access_token", "");
		}
		// Only the banner request (1201) adds ad position "0". The notice and forecast requests
		// share every other parameter.
		if(taskID==1201){
			rp.add("ad_position", "0");
		}
		httpRequest(url, taskID, rp);
	}
	
	/**
	 * 请求重要策略
	 */
	private void requestImportantStrategy(int page_index) {
		RequestParams rp = getCommonParams();
		if (GlobalData.get().mUserInfoBean != null) {
			rp.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
			rp.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
		} else {
			rp.add("userid", "0");
			rp.add("access_token", "");
		}

		// Index 0 is the first page. onLoadMore passes the last page_index + 1, and 20 matches the
		// size the 1212 handler uses to decide whether more pages exist.
		rp.add("page_index", page_index + "");
		rp.add("page_size", "20");

		httpRequest("https://api.tradeapp.example/NewsCollection/index_app_opinion",
				1212, rp);
	}

	/**
	 * 获取团队队伍成员信息
	 */
	private void requestTeamList() {
		// The reply is task 1215. A retcode of "1" stores the team list and starts the viewpoint
		// paging.
		RequestParams rp = getCommonParams();
		if (GlobalData.get().mUserInfoBean != null) {
			rp.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
			rp.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
		} else {
			rp.add("userid", "0");
			rp.add("access_token", "");
		}

		httpRequest("https://api.tradeapp.example/api/v1/team/team_return?client_info_args",
				1215, rp);
	}

	/**
	 * Results come back as raw strings. Each branch parses with its own parser and checks retcode:
	 * banner, notice and profit charts compare the integer 1, the others compare the string "1". A
	 * null result means the request failed, and only 1212 reacts to that.
	 */
	@Override
	public void onUpdateUI(int taskId, Object result) {
		// The progress dialog is hidden for the video-list task before the result is checked, so
		// it also closes when the request fails.
		if (taskId == Constants.VIDEO_LIST_TASK) {
			((BaseActivity) getActivity()).hideProgressDialog();
		}
		if (result != null) {

			if (taskId == 1201) {
				BaseJsonParser jsonParser = new AdvertiseParse();
				AdvertiseBean adBean = (AdvertiseBean) jsonParser.parseJson((String)result);
				if(adBean!=null){
					if(adBean.getRetcode()==1){
						if(adBean.getResult_list()!=null){
			        			// Shows the banner area on the first good response even when the
			        			// content matches the cache.
			        			if (!adversLoad) {
									adversLoad = true;
									ll_head.setVisibility(View.VISIBLE);
								}
								// Rebuilds the banner and rewrites the cache only when nothing is
								// cached or isAdverChanged finds a difference. An identical
								// response leaves the current HeaderView in place.
								if (locationAd == null || isAdverChanged(locationAd, adBean)){
									if (headView != null) {
										ll_head.removeAllViews();
										headView = null;
									}
									headView = new HeaderView(mOwnActivity,
											adBean, this);
									headView.loadHotImage();
									ll_head.addView(headView);
									// Saves the new banner so loadBanner can show it at once next
									// time.
									SystemService.writeObject(adBean,
											Constants.PAGE_CACHE_PATH, "adver");
									locationAd = adBean;
								}
			        	}
					}
				}
			 }else if (taskId == 1202) {
					BaseJsonParser jsonParser = new NoticeDataParse();
					String	 tempData = (String) result;
					NoticeDataBean ndBean = (NoticeDataBean) jsonParser.parseJson(tempData);
					if (ndBean != null) {
						if (ndBean.getRetcode() == 1) {
							// A non-empty list is shown, and an empty list hides the bar and its
							// divider. A null parse result also hides them.
							if(ndBean.getResult_list() != null && ndBean.getResult_list().size() > 0){
								if (!noticeLoad) {
									noticeLoad = true;
									ll_notice.setVisibility(View.VISIBLE);
									divider_notice.setVisibility(View.VISIBLE);
								}
									// The marquee restarts only when the notice content changed,
									// so an identical response does not reset its position.
									if (locationNotice == null || isNoticeChanged(locationNotice, ndBean)) {
										noticeArr = new String[ndBean
												.getResult_list().size()];
									
										for (int i = 0; i < noticeArr.length; i++) {
											noticeArr[i] = ndBean
													.getResult_list().get(i)
													.getContent();
										}
										if(ll_notice.getVisibility() == View.GONE){
											ll_notice.setVisibility(View.VISIBLE);
											divider_notice.setVisibility(View.VISIBLE);
										}
										// The index goes back to 0 before the new bean is set, so
										// the click handler never reads an index from a longer
										// previous list.
										AlwaysMarqueeTextView.currentTextPosition = 0;
										amTextView.setNoticeDataBean(ndBean);
										amTextView.init(mOwnActivity.getWindowManager());
										amTextView.startScroll();
										amTextView.setEnabled(false);
										locationNotice = ndBean;
									}
							}else{
								noticeLoad = false;
								ll_notice.setVisibility(View.GONE);
								divider_notice.setVisibility(View.GONE);
							}

							// The notice cache is written after every retcode-1 response,
							// including an empty one. An empty cache keeps the bar hidden on the
							// next start.
							SystemService.writeObject(ndBean,
									Constants.PAGE_CACHE_PATH, "notice");
						}
					} else {
						noticeLoad = false;
						ll_notice.setVisibility(View.GONE);
						divider_notice.setVisibility(View.GONE);
					}
			} else if (taskId == 1207) {
				BaseJsonParser jsonParser = new LiveInfoParse();
				String	 tempData = (String) result;
				LiveInfoBean liveInfoBean = (LiveInfoBean) jsonParser.parseJson(tempData);
				if (liveInfoBean != null) {
					// 本地没有或者此次请求到的数据有更新，则进行本地存储和显示直播间信息
					if (GlobalData.get().getLiveInfo() == null || isLiveInfoChanged(liveInfoBean)) {
						// New or changed live info is stored in memory and in the local cache, and
						// only then are the background image and status views refreshed.
						GlobalData.get().setLiveInfo(liveInfoBean);
						GlobalData.get().cacheLiveInfoToLocal(liveInfoBean);
						String bgUrl = liveInfoBean.getbackgroundUrl();
						String liveStatus = liveInfoBean.getLiveStatus();

						if (Utils.notEmpty(bgUrl)) {
							Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, ivVideoBroadcast,
									GlobalData.get().getLiveInfo().getbackgroundUrl(),
									R.drawable.default_icon_home_live_entrance, JiaoYiJieApplication.getInstance(),JiaoYiJieApplication.screenWidth,JiaoYiJieApplication.screenWidth*187/540);
						} else {
							ivVideoBroadcast.setImageResource(R.drawable.default_icon_home_live_entrance);
						}

						if ("2".equals(liveStatus)) {
							tvLiveStatus.setText("休息中");
							gifView.setVisibility(View.GONE);
							ivLiveVideoPlay.setVisibility(View.VISIBLE);
						} else if ("1".equals(liveStatus)) {
							tvLiveStatus.setText("解盘中");
							gifView.setVisibility(View.VISIBLE);
							ivLiveVideoPlay.setVisibility(View.GONE);
						}
					}
				}

				// The viewer count is regenerated on every 1207 response, even when the live info
				// itself did not change.
				tvUnscrambleFirmOnlineCount.setText(String.format("%s观看", getUnscrambleFirmOnlineCount()));
			} else if (taskId == 1211) {
				BaseJsonParser jsonParser = new ImportantForeParse();
				String	 tempData = (String) result;
				mImportantForeBean = (ImportantForeBean) jsonParser.parseJson(tempData);
				if (mImportantForeBean != null) {
					// A retcode other than "1", or an empty list, clears the adapter. In both
					// cases the adapter ends with an empty list, not a null one.
					if ("1".equals(mImportantForeBean.getRetcode())) {
						if (mImportantForeBean.getResult_list() != null && mImportantForeBean.getResult_list().size() > 0) {
							mImportantForeAdapter.replaceAll(mImportantForeBean.getResult_list());
							mImportantForeAdapter.notifyDataSetChanged();
						} else {
							mImportantForeAdapter.replaceAll(null);
							mImportantForeAdapter.notifyDataSetChanged();
						}
					} else {
						mImportantForeAdapter.replaceAll(null);
						mImportantForeAdapter.notifyDataSetChanged();
					}
				}

				// The timer starts once, on the first forecast response. Later responses reuse it,
				// since HomeCountTimer restarts itself.
				if (mCountDowner == null) {
					mCountDowner = new HomeCountTimer(60000, 1000);
					mCountDowner.start();
				}
			} else if (taskId == 1212) {
				BaseJsonParser jsonParser = new ImportantStrategyParse();
				String	 tempData = (String) result;
				mImportantStrategyBean = (ImportantStrategyBean) jsonParser.parseJson(tempData);
				if (mImportantStrategyBean != null) {
					if ("1".equals(mImportantStrategyBean
							.getRetcode())) {
						if (mImportantStrategyBean
								.getResult_list() != null
								&& mImportantStrategyBean
										.getResult_list().size() > 0) {
							// Stores the page in GlobalData, where the adapter reads its items,
							// and passes along whether this was a load-more page.
							GlobalData.get().saveViewpoint(mImportantStrategyBean
									.getResult_list(),isLoadMore);
							if(isLoadMore){
								isLoadMore = false;
							}
							mImportantStrategyAdapter.notifyDataSetChanged();
							
							//判断是否需要加载更多
							if(mImportantStrategyBean.getResult_list().size()<20){
								// Fewer than 20 items means the last page. For example, 12 items
								// disable further loads and call onLoad(3), while a full 20 keep
								// loading enabled and call onLoad(0).
								isLoadMoreClickable = false;
								importantStrategyListView.onLoad(3);
							}else{
								isLoadMoreClickable = true;
								importantStrategyListView.onLoad(0);
							}
							
						} else {
							isLoadMoreClickable = false;
							importantStrategyListView.onLoad(3);
						}
					} else {
						// A failed retcode shows the server's message as a tip, if it sent one,
						// and leaves the list as it was.
						if (Utils
								.notEmpty(mImportantStrategyBean
										.getRetmsg())) {
							tips(mImportantStrategyBean
									.getRetmsg());
						}
					}
				}
			} else if (taskId == 1215) {
				BaseJsonParser jsonParser = new TeamViewpointParse();
				String	 tempData = (String) result;
				TeamViewpointBean mTeamViewpointBean = (TeamViewpointBean) jsonParser.parseJson(tempData);
				if (mTeamViewpointBean != null && "1".equals(mTeamViewpointBean.getRetcode())) {
					List<TeamViewpointModel> list = mTeamViewpointBean.getResult_list();
					GlobalData.get().saveTeam(list);
					
					// The flag is set only on success, so a failed team request is repeated on the
					// next refresh.
					isTeamListGeted = true;
					//获取队伍成功后，调取观点数据第一页
					requestImportantStrategy(0);
				}
			} else if (taskId == Constants.PROFIT_CHARTS_TASK) {
				String dataString = (String) result;
				ProfitChartsParser parser = new ProfitChartsParser(dataString);
				ProfitChartsResponse response = parser.parse();
				if (response != null && 1 == response.getRetcode()) {
					if(response.getData() != null){
						// Enable "1" fills the three head images (58dp square), names and
						// ¥-prefixed profits, then shows the block. Any other enable value hides
						// it.
						if("1".equals(response.getData().getEnable())){
							Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, mProfitChartsHeadOne, 
									response.getData().getUserPhoto1(), R.drawable.person_head, getActivity(), Utils.dip2px(getActivity(), 58), Utils.dip2px(getActivity(), 58));
							Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, mProfitChartsHeadTwo, 
									response.getData().getUserPhoto2(), R.drawable.person_head, getActivity(), Utils.dip2px(getActivity(), 58), Utils.dip2px(getActivity(), 58));
							Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, mProfitChartsHeadThree, 
									response.getData().getUserPhoto3(), R.drawable.person_head, getActivity(), Utils.dip2px(getActivity(), 58), Utils.dip2px(getActivity(), 58));
							
							mProfitChartsUsernameOne.setText(response.getData().getUserName1());
							mProfitChartsUsernameTwo.setText(response.getData().getUserName2());
							mProfitChartsUsernameThree.setText(response.getData().getUserName3());
							
							mProfitChartsValueOne.setText(String.format("¥%s", response.getData().getUserProfit1()));
							mProfitChartsValueTwo.setText(String.format("¥%s", response.getData().getUserProfit2()));
							mProfitChartsValueThree.setText(String.format("¥%s", response.getData().getUserProfit3()));
							if(mProfitChartsLayout.getVisibility() != View.VISIBLE){
								mProfitChartsLayout.setVisibility(View.VISIBLE);
							}
						}else{
							if(View.GONE != mProfitChartsLayout.getVisibility()){
								mProfitChartsLayout.setVisibility(View.GONE);
							}
						}
					}
				}
			} else if (taskId == Constants.GOLD_SILVER_FIVE_MINUTES_TASK) {
				String dataString = (String) result;
				GoldSilverFiveMinutesParser parser = new GoldSilverFiveMinutesParser(dataString);
				GoldSilverFiveMinutesResponse response = parser.parse();
				if(response!=null&&"1".equals(response.getRetcode())){
					// The layout's visibility follows the enable flag, and the title and clickable
					// data are copied whenever data is present.
					if("1".equals(response.getEnable())){
						goldSilverFiveMinutesLayout.setVisibility(View.VISIBLE);
					}else{
						goldSilverFiveMinutesLayout.setVisibility(View.GONE);
					}
					if(response.getData()!=null){
						goldSilverFiveMinutesTitle.setText(response.getData().getSummary());
						// One object is reused and updated in place, so the click handler always
						// opens the latest source.
						if(goldSilverFiveMinutesData == null){
							goldSilverFiveMinutesData = new GoldSilverFiveMinutesResponseData();
						}
						goldSilverFiveMinutesData.setImage(response.getData().getImage());
						goldSilverFiveMinutesData.setSource(response.getData().getSource());
						goldSilverFiveMinutesData.setSummary(response.getData().getSummary());
						goldSilverFiveMinutesData.setTitle(response.getData().getTitle());
					}
					
				}
			} else if (taskId == Constants.VIDEO_LIST_TASK) {
				String dataString = (String) result;
				VideoListParser parser = new VideoListParser(dataString);
				VideoListResponse response = parser.parse();
				if(response != null && "1".equals(response.getRetcode())) {
					// The object is created on any retcode-1 response, so later taps go straight
					// to navigation, even if the URL is still null because the list was empty.
					if(mFinancialFastestVideoData == null){
						mFinancialFastestVideoData = new VideoListItem();
					}
					if(response.getData() != null && !response.getData().isEmpty()){
						mFinancialFastestVideoData.setCreatedTime(response.getData().get(0).getCreatedTime());
						mFinancialFastestVideoData.setHitCount(response.getData().get(0).getHitCount());
						mFinancialFastestVideoData.setId(response.getData().get(0).getId());
						mFinancialFastestVideoData.setUrl(response.getData().get(0).getUrl());
						mFinancialFastestVideoData.setVideoImageUrl(response.getData().get(0).getVideoImageUrl());
						mFinancialFastestVideoData.setVideoTitle(response.getData().get(0).getVideoTitle());
						
						Bundle bundle = new Bundle();
						bundle.putString("url", mFinancialFastestVideoData.getUrl());
						FinancialVideoDetailFrag financialVideoDetailFrag = new FinancialVideoDetailFrag();
						financialVideoDetailFrag.setArguments(bundle);
						// Opens the video as soon as it loads, so the tap that started the request
						// still leads to the detail page.
						ScreenManager.get().toTargetPage(getActivity(), R.id.realtabcontent, mRootFrag, financialVideoDetailFrag);
					}
				}
			}
		} else {
			// A failed viewpoint request clears the load-more state and turns loading back on, so
			// the user can try again.
			if (taskId == 1212) {
				if(isLoadMore){
					isLoadMore = false;
				}
				isLoadMoreClickable = true;
				importantStrategyListView.onLoad(0);
			}
		}
		
	}

	@Override
	protected int getViewId() {
		return R.layout.home_page;
	}
	
	@Override
	public String getFragmentName() {
		return "";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_gold_store:{
			clickAdverToPage(mRootFrag, "http://m.goldapp.example/yx/pointsmall/SignIn.html");
		}
			break;
		case R.id.home_top_left_layout:
			StatisticsService.get().onEvent("click_home_openAccount");
			// Logged-out users get the login prompt. Otherwise the account-opening page from the
			// account manager opens, or a fixed fallback page if that value is empty.
			if(GlobalData.get().mUserInfoBean == null){
				tipsLogin(mRootFrag);
			} else {
				clickAdverToPage(mRootFrag, TextUtils.isEmpty(TranscationAccountManeger.getInstance().getSpdbOpenAccountUrl()) ?
						"http://trade.goldapp.example/static/common/gold/weixin/html/pfopenaccount/open.html?agent=DEMO" : TranscationAccountManeger.getInstance().getSpdbOpenAccountUrl());
			}
			break;
		case R.id.home_top_right_layout:
			clickAdverToPage(mRootFrag, "jyjapp://gomycustomerservice");
			
			break;
		case R.id.home_gold_comment:{
			FinancialChannelFrag frag = new FinancialChannelFrag();
			ScreenManager.get().toTargetPage(getActivity(), R.id.realtabcontent, mRootFrag, frag);
		
			// Sets the news page position to 1 after navigating to the channel page.
			NewsData.InfoPagePosition = 1;
		}
			break;
		case R.id.home_financial_channel:
			StatisticsService.get().onEvent("click_home_financeVideoAndNews");
			FinancialChannelFrag frag = new FinancialChannelFrag();
			ScreenManager.get().toTargetPage(getActivity(), R.id.realtabcontent, mRootFrag, frag);
			break;
		case R.id.home_financial_calendar:
			StatisticsService.get().onEvent("click_home_economicCalendar");
			clickAdverToPage(mRootFrag, "http://web.goldapp.example/app/EconomicCalendar/1");
			break;
		case R.id.home_investment_institute:
			StatisticsService.get().onEvent("click_home_InvestmentCollege");
			clickAdverToPage(mRootFrag, "http://m.goldapp.example/yx/public_m/collegeZS.html");
			break;
		case R.id.home_live:
			StatisticsService.get().onEvent("click_home_firmOfferLive");
			ScreenManager.get().toTargetPage(getActivity(), R.id.realtabcontent, mRootFrag, new LiveFragment());
			break;
		case R.id.home_team_strategy:
			// Scrolls to the same offset onScrollChanged uses as its threshold, so the floating
			// header appears and the list takes over scrolling.
			mScrollView.scrollTo(0, importantStrategyListView.getTop()-Utils.dip2px(getActivity(), 40));
			break;
		case R.id.ll_home_notice: 
	        // Uses the marquee's current index to find which notice was tapped. A notice without a
	        // link does nothing.
	        if (Utils.notEmpty(amTextView.getNoticeDataBean().getResult_list().get(AlwaysMarqueeTextView.currentTextPosition).getLink())) {
	            clickAdverToPage(HomePageFragment.this, amTextView.getNoticeDataBean().getResult_list().get(AlwaysMarqueeTextView.currentTextPosition).getLink());
            }
			break;
		case R.id.tv_home_news_more:
			ScreenManager.get().toTargetPage(getActivity(), R.id.realtabcontent, mRootFrag, new FinancialChannelFrag());
			break;
		case R.id.home_financial_fastest_video:
			// With no cached video the entry sends requestVideoList, and the VIDEO_LIST_TASK
			// handler navigates when the reply arrives.
			if(mFinancialFastestVideoData == null){
				requestVideoList();
			}else{
				Bundle bundle = new Bundle();
				bundle.putString("url", mFinancialFastestVideoData.getUrl());
				FinancialVideoDetailFrag financialVideoDetailFrag = new FinancialVideoDetailFrag();
				financialVideoDetailFrag.setArguments(bundle);
				ScreenManager.get().toTargetPage(getActivity(), R.id.realtabcontent, mRootFrag, financialVideoDetailFrag);
			}
			break;
		case R.id.home_gold_silver_five_minutes:
			// Nothing happens until a five-minute-video response has filled the data.
			if(goldSilverFiveMinutesData != null){
				Bundle bundle = new Bundle();
				bundle.putString("url", goldSilverFiveMinutesData.getSource());
				FinancialVideoDetailFrag financialVideoDetailFrag = new FinancialVideoDetailFrag();
				financialVideoDetailFrag.setArguments(bundle);
				ScreenManager.get().toTargetPage(getActivity(), R.id.realtabcontent, mRootFrag, financialVideoDetailFrag);
			}
			break;
		
		case R.id.home_simulated_profit_charts_rankings_entrance:
			// The ranking page needs a logged-in user. Otherwise the login prompt is shown.
			if(GlobalData.get().mUserInfoBean == null){
				tipsLogin(mRootFrag);
			}else{
				ScreenManager.get().toTargetPage(getActivity(), R.id.realtabcontent, mRootFrag, new TradeProfitRankListFragment());
			}
			break;
		
		case R.id.rl_video_broadcast:
			ScreenManager.get().toTargetPage(getActivity(), R.id.realtabcontent, mRootFrag, new NewLiveFragment());
			break;
		default:
			break;
		}
	}
	
	/**
	 * Mirrors onCreateView and onDestroyView for show and hide within the same fragment manager.
	 * It closes or opens page_home plus the sub-page chosen by isFloatCheckGroupVisible.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		
		if (hidden) {
			StatisticsService.get().onPageEnd("page_home");

			if (isFloatCheckGroupVisible) {
				StatisticsService.get().onPageEnd("page_home_viewpoint");
			} else {
				StatisticsService.get().onPageEnd("page_home_home");
			}

		} else {
			StatisticsService.get().onPageStart("page_home");

			if (isFloatCheckGroupVisible) {
				StatisticsService.get().onPageStart("page_home_viewpoint");
			} else {
				StatisticsService.get().onPageStart("page_home_home");
			}

		}
		
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A pending launcher-ad jump with no ad data returns early. The flag stays set, and the
		// push handling below is skipped until a later resume.
		if(isNeedTranslateLauncherAD){
            if (launcherAdver == null) {
                return;
            }
			isNeedTranslateLauncherAD = false;
			clickAdverToPage(mRootFrag, launcherAdver.getArticle_url());
		}

		// The push flag is cleared first and the stored push fields are reset afterwards, so each
		// notification opens its target only once.
		if (isNotificaTionClick) {
			isNotificaTionClick = false;
			// News pushes open the article detail from the stored ids and links. Any other push
			// type opens pushNotificationLink as a link page.
			if ("news".equals(mOwnActivity.pushFeed_type)) {
				mOwnActivity.clickToInfoDetail(mOwnActivity.pushNewsArticle_id, mOwnActivity.pushNewsCategory_id, mOwnActivity.pushNewsChannel_id,
						mOwnActivity.pushNewsDetailLink, mOwnActivity.pushNewsShare_link);

				mOwnActivity.pushFeed_type = "";
				mOwnActivity.pushNewsArticle_id = "";
				mOwnActivity.pushNewsCategory_id = "";
				mOwnActivity.pushNewsChannel_id = "";
				mOwnActivity.pushNewsDetailLink = "";
				mOwnActivity.pushNewsShare_link = "";
			} else {
				clickAdverToPage(mRootFrag, pushNotificationLink);

				mOwnActivity.pushFeed_type = "";
				mOwnActivity.pushLink = "";
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();


	}

	/**
	 * Returns true when the cached list is null, the item counts differ, or any item at the same
	 * index differs in article URL, headline image URL or share status. Order matters: two lists
	 * with the same items in a different order count as changed.
	 */
	private boolean isAdverChanged(AdvertiseBean locationAd, AdvertiseBean newAd) {
		if(locationAd.getResult_list() != null ){
			if(newAd.getResult_list().size() == locationAd.getResult_list().size()){
				for(int i=0;i<locationAd.getResult_list().size();i++){
					if(!newAd.getResult_list().get(i).getArticle_url().equals(locationAd.getResult_list().get(i).getArticle_url())
							|| !newAd.getResult_list().get(i).getHeadline_image_url().equals(locationAd.getResult_list().get(i).getHeadline_image_url())
							|| newAd.getResult_list().get(i).getShareStatus() != locationAd.getResult_list().get(i).getShareStatus()){
						return true;
					}
				}
				return false;
			}else{
				return true;
			}
		}
		return true;
	}
	/**
	 * Same comparison as isAdverChanged, using content, link and importance for each item in index
	 * order.
	 */
	private boolean isNoticeChanged(NoticeDataBean locationNotice, NoticeDataBean newNotice) {
		if(locationNotice.getResult_list() != null ){
			if(newNotice.getResult_list().size() == locationNotice.getResult_list().size()){
				for(int i=0;i<locationNotice.getResult_list().size();i++){
					if(!newNotice.getResult_list().get(i).getContent().equals(locationNotice.getResult_list().get(i).getContent())
							|| !newNotice.getResult_list().get(i).getLink().equals(locationNotice.getResult_list().get(i).getLink())
							|| newNotice.getResult_list().get(i).getImportance() != locationNotice.getResult_list().get(i).getImportance()){
						return true;
					}
				}
				return false;
			}else{
				return true;
			}
		}
		return true;
	}

	/**
	 * 直播间信息是否有所改变
	 * @param liveInfoBean 新的直播间信息
	 * @return 直播间信息是否有所改变
	 */
	private boolean isLiveInfoChanged(LiveInfoBean liveInfoBean) {
		// Called only when GlobalData already holds live info. Any difference in background URL,
		// live status, mobile URL or URL counts as a change.
		return !liveInfoBean.getbackgroundUrl().equals(GlobalData.get().getLiveInfo().getbackgroundUrl())
				|| !liveInfoBean.getLiveStatus().equals(GlobalData.get().getLiveInfo().getLiveStatus())
				|| !liveInfoBean.getMobileUrl().equals(GlobalData.get().getLiveInfo().getMobileUrl())
				|| !liveInfoBean.getUrl().equals(GlobalData.get().getLiveInfo().getUrl());
	}

	@Override
	public void onRefresh() {
	}

	/**
	 * The first page is 0, and each later page is page_info.page_index + 1. Without a previous
	 * page, page 0 is requested again and isLoadMore stays false.
	 */
	@Override
	public void onLoadMore() {

		if (isLoadMoreClickable) {
			if (mImportantStrategyBean != null && mImportantStrategyBean.getPage_info() != null) {
				isLoadMore = true;
				requestImportantStrategy(mImportantStrategyBean.getPage_info().getPage_index() + 1);
			} else {
				requestImportantStrategy(0);
			}
			
		} else {
			// Once the last page is reached, only the footer is reset and no request goes out.
			importantStrategyListView.onLoad(3);
		}

	}

	/**
	 * h is the scroll offset at which the viewpoint list's top sits just under the 40dp floating
	 * header. For example, a list top of 1500px with 40dp = 120px gives h = 1380.
	 */
	@Override
	public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx,
			int oldy) {


		//设置观点列表头部显示逻辑
		int checkGroupTop = importantStrategyListView.getTop(); //观点区域顶部距离
		int tabHeight = Utils.dip2px(getActivity(), 40); //tab高度
		int h = checkGroupTop-tabHeight;
		// Crossing h shows the floating header and lets the list take touch events, so scrolling
		// continues inside the list instead of the page.
		if(y>=h){//滚动到观点区域
			if(!isFloatCheckGroupVisible){
				importantStrategyListView.setInterceptTouchEvent(true);
				isFloatCheckGroupVisible = true;
				mTeamPointTop.setVisibility(View.VISIBLE);
				
				// The first entry into the area does not switch statistics. Later entries close
				// page_home_home and open page_home_viewpoint.
				if(!isFirstOpenViewPoint){
					StatisticsService.get().onPageEnd("page_home_home");
					StatisticsService.get().onPageStart("page_home_viewpoint");
				}else{
					isFirstOpenViewPoint = false;
				}
			}
			// Any overshoot is pulled back to exactly h. With h = 1380, a fling to 1450 snaps to
			// 1380, so the page never scrolls past the list's top.
			if(y > h){
				mScrollView.scrollTo(0, h);
			}
		} else {//未到观点区域
			if(isFloatCheckGroupVisible){
				importantStrategyListView.setInterceptTouchEvent(false);
				isFloatCheckGroupVisible = false;
				mTeamPointTop.setVisibility(View.GONE);
				
				if(!isFirstCloseViewPoint){
					StatisticsService.get().onPageEnd("page_home_viewpoint");
					StatisticsService.get().onPageStart("page_home_home");
				}else{
					isFirstCloseViewPoint = false;
				}
			}
		}

		
	}
	
	/**
	 * eventType 0 requests the trade accounts, which leads back to showSpdbOpenEntrance. Any other
	 * type shows the account-opening entry again.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleLoginEvent(LoginEvent event){
		if (event.eventType == 0) {

			requestUserTradeAccount();
		} else {
			left.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Only the first page of this fragment's news task updates the view. Load-more pages and
	 * failures are ignored here, and the adapter reads the shared list directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleNewsInformationEvent(NewsInformationEvent.ResponseEvent event){
		if(NewsAppConstant.INFO_IMPORTANT_NEWS_TASK == event.getProcessTaskId()){
			if(event.isSuccess()){
				if(!event.isLoadMore()){
					if(homeNews.getVisibility() != View.VISIBLE){
						homeNews.setVisibility(View.VISIBLE);
					}
					mHomeNewsAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	/**
	 * A successful account load lets showSpdbOpenEntrance decide about the header entry with real
	 * data.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleUserTradeAccountEvent(TransUserTradeAccountEvent.ResponseEvent event) {

		if (event.isSuccess()) {

			showSpdbOpenEntrance();
		}
	}
	
	/**
	 * 模拟交易盈利榜
	 * */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleSimulatedHomeProfitRankListEvent(SimulatedHomeProfitRankListEvent.ResponseEvent event){
		
		if (event.isSuccess()) {
			
			// The block needs at least three ranked rows. With fewer, it is hidden rather than
			// partly filled.
			if(TranscationDataManeger.getInstance().getmSimulatedResponseHomeProfitRankListBody().size() < 3){
				mSimulatedProfitChartsView.setVisibility(View.GONE);
			}else{
				mSimulatedProfitChartsView.setVisibility(View.VISIBLE);
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, mSimulatedProfitChartsHeadOne, 
						TranscationDataManeger.getInstance().getmSimulatedResponseHomeProfitRankListBody().get(0).getHeadImageUrl(), R.drawable.person_head, getActivity(), Utils.dip2px(getActivity(), 58), Utils.dip2px(getActivity(), 58));
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, mSimulatedProfitChartsHeadTwo, 
						TranscationDataManeger.getInstance().getmSimulatedResponseHomeProfitRankListBody().get(1).getHeadImageUrl(), R.drawable.person_head, getActivity(), Utils.dip2px(getActivity(), 58), Utils.dip2px(getActivity(), 58));
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, mSimulatedProfitChartsHeadThree, 
						TranscationDataManeger.getInstance().getmSimulatedResponseHomeProfitRankListBody().get(2).getHeadImageUrl(), R.drawable.person_head, getActivity(), Utils.dip2px(getActivity(), 58), Utils.dip2px(getActivity(), 58));
				
				// An empty nickname is replaced by a fixed placeholder text.
				mSimulatedProfitChartsUsernameOne.setText(TextUtils.isEmpty(TranscationDataManeger.getInstance().getmSimulatedResponseHomeProfitRankListBody().get(0).getNickName())
						?"该用户不愿透露姓名":TranscationDataManeger.getInstance().getmSimulatedResponseHomeProfitRankListBody().get(0).getNickName());
				mSimulatedProfitChartsUsernameTwo.setText(TextUtils.isEmpty(TranscationDataManeger.getInstance().getmSimulatedResponseHomeProfitRankListBody().get(1).getNickName())
						?"该用户不愿透露姓名":TranscationDataManeger.getInstance().getmSimulatedResponseHomeProfitRankListBody().get(1).getNickName());
				mSimulatedProfitChartsUsernameThree.setText(TextUtils.isEmpty(TranscationDataManeger.getInstance().getmSimulatedResponseHomeProfitRankListBody().get(2).getNickName())
						?"该用户不愿透露姓名":TranscationDataManeger.getInstance().getmSimulatedResponseHomeProfitRankListBody().get(2).getNickName());
				
				// An empty profit becomes "0" before Double parsing. The value is then formatted
				// by DataUtil.getNumberWithComma and prefixed with ¥.
				mSimulatedProfitChartsValueOne.setText(String
						.format("¥%s",
								DataUtil.getNumberWithComma(Double
										.valueOf(TextUtils.isEmpty(TranscationDataManeger.getInstance().getmSimulatedResponseHomeProfitRankListBody().get(0).getProfit())?
												"0":TranscationDataManeger.getInstance().getmSimulatedResponseHomeProfitRankListBody().get(0).getProfit()))));
				mSimulatedProfitChartsValueTwo.setText(String
						.format("¥%s",
								DataUtil.getNumberWithComma(Double
										.valueOf(TextUtils.isEmpty(TranscationDataManeger.getInstance().getmSimulatedResponseHomeProfitRankListBody().get(1).getProfit())?
												"0":TranscationDataManeger.getInstance().getmSimulatedResponseHomeProfitRankListBody().get(1).getProfit()))));
				mSimulatedProfitChartsValueThree.setText(String
						.format("¥%s",
								DataUtil.getNumberWithComma(Double
										.valueOf(TextUtils.isEmpty(TranscationDataManeger.getInstance().getmSimulatedResponseHomeProfitRankListBody().get(2).getProfit())?
												"0":TranscationDataManeger.getInstance().getmSimulatedResponseHomeProfitRankListBody().get(2).getProfit()))));
			}
		}
	}

	/**
	 * Shows the first items of the shared important-news list. Row 0 uses a larger layout with an
	 * optional image, and the other rows use a plain title-and-time layout.
	 */
	class HomeNewsAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		public HomeNewsAdapter() {
			inflater = LayoutInflater.from(getContext());
		}

		@Override
		public int getCount() {
			// Caps the count at three. For example, a list of ten shows three rows and a list of
			// two shows two.
			return 3 >= NewsData.get().getmImportantNewsList().size() ? NewsData.get().getmImportantNewsList().size() : 3;
		}

		@Override
		public NewsResponseInformationItem getItem(int position) {
			return NewsData.get().getmImportantNewsList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {


			HomeNewsViewHolder holder = null;

			// Recycled rows keep their holder in the view tag, so the lookups run only when a row
			// is first inflated.
			if (convertView == null) {
				holder = new HomeNewsViewHolder();
				convertView = inflater.inflate(R.layout.home_new_item, null);
				holder.first = convertView.findViewById(R.id.home_news_item_first);
				holder.common = convertView.findViewById(R.id.home_news_item_common);
				holder.mFirstImage = (ImageView) convertView.findViewById(R.id.home_news_item_first_image);
				holder.mFirstTitle = (TextView) convertView.findViewById(R.id.home_news_item_first_title);
				holder.mFirstTime = (TextView) convertView.findViewById(R.id.home_news_item_first_time);
				holder.mCommonTitle = (TextView) convertView.findViewById(R.id.home_news_item_common_title);
				holder.mCommonTime = (TextView) convertView.findViewById(R.id.home_news_item_common_time);

				convertView.setTag(holder);
			} else {
				holder = (HomeNewsViewHolder) convertView.getTag();
			}

			fillHomeNewsData(position, holder);
			return convertView;
		}
		private void fillHomeNewsData(int postion, HomeNewsViewHolder holder){
			NewsResponseInformationItem item = getItem(postion);
			// Both layouts are in each row, and visibility picks one, since a recycled row can
			// move between position 0 and the others.
			if(postion==0){
				RelativeLayout.LayoutParams paramsTitle = (RelativeLayout.LayoutParams) holder.mFirstTitle.getLayoutParams();
				RelativeLayout.LayoutParams paramsTime = (RelativeLayout.LayoutParams) holder.mFirstTime.getLayoutParams();
				holder.first.setVisibility(View.VISIBLE);
				holder.common.setVisibility(View.GONE);
				// Without an image the title and time lose their 15dp start margin, so the text
				// lines up with the row edge.
				if(TextUtils.isEmpty(item.getImage_url())){
					holder.mFirstImage.setVisibility(View.GONE);
					paramsTitle.setMarginStart(0);
					paramsTime.setMarginStart(0);
				}else{
					holder.mFirstImage.setVisibility(View.VISIBLE);
					Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.mFirstImage, item.getImage_url(), R.drawable.default_icon_4_3, getContext(), Utils.dip2px(getContext(), 109), Utils.dip2px(getContext(), 65));
					paramsTitle.setMarginStart(Utils.dip2px(getContext(), 15));
					paramsTime.setMarginStart(Utils.dip2px(getContext(), 15));
				}
				holder.mFirstTitle.setLayoutParams(paramsTitle);
				holder.mFirstTime.setLayoutParams(paramsTime);
				
				holder.mFirstTitle.setText(item.getTitle());
				holder.mFirstTime.setText(getHomeNewsTime(item.getTime()));
			}else{
				holder.common.setVisibility(View.VISIBLE);
				holder.first.setVisibility(View.GONE);
				holder.mCommonTitle.setText(item.getTitle());
				holder.mCommonTime.setText(getHomeNewsTime(item.getTime()));
			}
			
		}
		/**
		 * Turns a "yyyy-MM-dd HH:mm:ss" time into a relative label. Under a minute gives the "now"
		 * text (a future time also falls here), under an hour gives minutes, and under a day gives
		 * hours. Anything older, or a string that cannot be parsed, shows the first ten characters
		 * (the yyyy-MM-dd part).
		 */
		private String getHomeNewsTime(String time){
			try {
				SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date start = sfd.parse(time);

				Calendar calendar = Calendar.getInstance();
				calendar.setTime(start);

				long between = System.currentTimeMillis()
						- calendar.getTimeInMillis();

				if (between < 1000 * 60) {
					return "现在";
				} else if (1000 * 60 * 1 <= between && between < 1000 * 60 * 60) {

					// Whole minutes are truncated. For example, 150000 ms ago gives 150000 / 60000
					// = 2, shown as "2分钟前".
					int minuteLong = (int) (between / (60 * 1000));

					return String.format("%s分钟前", minuteLong);

				} else if (1000 * 60 * 60 <= between
						&& between < 1000 * 60 * 60 * 24) {

					int hoursLong = (int) (between / (60 * 60 * 1000));

					return String.format("%s小时前", hoursLong);

				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			return time.substring(0, 10);
		}

		/**
		 * Holds the views of both row layouts, since fillHomeNewsData switches between them for
		 * each position.
		 */
		class HomeNewsViewHolder {
			private View first;
			private View common;
			private ImageView mFirstImage;
			private TextView mFirstTitle;
			private TextView mFirstTime;
			private TextView mCommonTitle;
			private TextView mCommonTime;
		}
		
	}
	
	/**
	 * 重要战略数据适配器
	 * */
	class ImportantStrategyAdapter extends BaseAdapter {
		private AsynImageLoader mLoder;
		private Context mContext;
		private LayoutInflater mInflater;
		/**
		 * Rows come straight from GlobalData's viewpoint list, which the 1212 handler fills. A
		 * null list gives a count of 0.
		 */
		public ImportantStrategyAdapter(AsynImageLoader imageLoder,
				Context context) {
			mLoder = imageLoder;
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return (GlobalData.get().getmViewpointList()==null || GlobalData.get().getmViewpointList().size()<=0) ? 0
					: GlobalData.get().getmViewpointList().size();
		}

		@Override
		public Object getItem(int position) {
			return (GlobalData.get().getmViewpointList() == null || GlobalData.get()
					.getmViewpointList().get(position) == null) ? null
					: GlobalData.get().getmViewpointList().get(position);

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ImportantStrategyViewHolder holder = null;

			if (convertView == null) {
				holder = new ImportantStrategyViewHolder();
				convertView = mInflater.inflate(
						R.layout.important_strategy_item, null);
				holder.rlImportantStrategyTop = (RelativeLayout) convertView.findViewById(R.id.rl_important_strategy_top);
				holder.ivTeamHead = (CircleImageView) convertView.findViewById(R.id.iv_team_head);
				holder.tvImportantStrategyTime = (TextView) convertView
						.findViewById(R.id.tv_important_strategy_time);
				holder.tvImportantStrategyRightSummary = (TextView) convertView
						.findViewById(R.id.tv_important_strategy_right_summary);
				holder.tvImportantStrategyRightTitle = (TextView) convertView
						.findViewById(R.id.tv_important_strategy_right_title);

				convertView.setTag(holder);
			} else {
				holder = (ImportantStrategyViewHolder) convertView.getTag();
			}
			// getItem returns null for a null entry, and fillImportantStrategyData then reads that
			// model directly.
			ImportantStrategyModel model = (ImportantStrategyModel) getItem(position);
			fillImportantStrategyData(model, holder);

			return convertView;
		}

		private void fillImportantStrategyData(final ImportantStrategyModel model, final ImportantStrategyViewHolder holder) {
			
			if(Utils.notEmpty(model.getPhoto())) {
				Utils.downLoadImg(mLoder, holder.ivTeamHead, model.getPhoto(), R.drawable.person_head, mContext, Utils.dip2px(mContext, 35), Utils.dip2px(mContext, 35));
			} else {
				holder.ivTeamHead.setImageResource(R.drawable.person_head);
			}

			holder.tvImportantStrategyTime.setText(getTime(model
					.getTime()));
			
			holder.tvImportantStrategyRightTitle.setText(model
					.getName());

			// Removes HTML-like tags from the summary with a regex. For example, "<p>Gold
			// <b>up</b></p>" becomes "Gold up".
			holder.tvImportantStrategyRightSummary.setText(model
					.getSummary().replaceAll("</?[^>]+>", ""));
			
			// The header opens the history link and the summary opens the detail link. Both record
			// the same statistics event and need a logged-in user, otherwise the login prompt is
			// shown.
			holder.rlImportantStrategyTop.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 统计点击事件
					StatisticsService.get().onEvent("click_home_analysisTeamViewpoint");

					if (GlobalData.get().mUserInfoBean != null) {
						clickAdverToPage(mRootFrag, model.getHistory_link());
					} else {
						tipsLogin(mRootFrag);
					}

				}
			});
			holder.tvImportantStrategyRightSummary.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 统计点击事件
					StatisticsService.get().onEvent("click_home_analysisTeamViewpoint");

					if (GlobalData.get().mUserInfoBean != null) {
						clickAdverToPage(mRootFrag, model.getDetail_link());
						
					} else {
						tipsLogin(mRootFrag);
						
					}

				}
			});

		}

		/**
		 * Today and yesterday show "今天"/"昨天" plus characters 11 to 15 of the time, the HH:mm part.
		 * For example, "… 09:30:00" gives "09:30". Older times are reformatted to month, day and
		 * time.
		 */
		private String getTime(String time) {
			if(Utils.isToday(time, "yyyy-MM-dd HH:mm:ss")){
				return String.format("今天 %s", time.substring(11,16));
			} else if(Utils.isYesterday(time, "yyyy-MM-dd HH:mm:ss")){
				return String.format("昨天 %s", time.substring(11,16));
			} else {
				return Utils.formatTimeByString(time, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm");
			}
		}

	}

	/**
	 * Holds one row's header, team image, time, title and summary views for recycling.
	 */
	class ImportantStrategyViewHolder {
		private RelativeLayout rlImportantStrategyTop;
		private CircleImageView ivTeamHead;
		private TextView tvImportantStrategyTime, tvImportantStrategyRightSummary, tvImportantStrategyRightTitle;
	}

	/**
	 * 重要预告适配器
	 * */
	class ImportantForeAdapter extends BaseAdapter {
		/**
		 * The adapter's own list, separate from the parsed bean's list. That way the expiry filter
		 * never removes items from the bean, which HomeCountTimer refilters each minute.
		 */
		private List<ImportantForeModel> mList;
		private AsynImageLoader mImageLoader;
		private Context mContext;
		private LayoutInflater mInflater;
		public ImportantForeAdapter(List<ImportantForeModel> list,
				AsynImageLoader imageLoder,Context context) {
			mList = list;
			mImageLoader = imageLoder;
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return (mList==null || mList.size()<=0) ? 0
					: mList.size();
		}

		@Override
		public Object getItem(int position) {
			return (mList == null || mList
					.get(position) == null) ? null
					: mList.get(position);

		}

		@Override
		public long getItemId(int position) {
			return position;
		}


		/**
		 * Copies the given list into the adapter's list, creating it on the first call, then
		 * removes each item whose end time is already reached. A null argument leaves an empty
		 * list.
		 */
		public void replaceAll(List<ImportantForeModel> list) {
			if (mList != null) {
				mList.clear();
				if (list != null) {
					mList.addAll(list);
				}
			} else {
				mList = new ArrayList<>();
				if (list != null) {
					mList.addAll(list);
				}
			}

			/*移除已过截止时间的重要预告*/
			if (mList != null && mList.size() > 0){
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// Items without an end time are kept, and an end time that cannot be parsed is
				// logged and kept.
				for (int i = 0; i < mList.size(); i++) {
					try {
						if (Utils.notEmpty(mList.get(i).getEnd_time())) {
                            int allSeconds = Utils.getSeconds(new Date(), sdf.parse(mList.get(i).getEnd_time()));

							if (allSeconds <= 0) {
								// Stepping i back after a removal keeps the loop on the element
								// that moved into index i. Without it, the item after each removed
								// one would be skipped.
								mList.remove(i);
								i--;
							}
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ImportantForeViewHolder holder = null;
			if (convertView == null) {
				holder = new ImportantForeViewHolder();
				convertView = mInflater.inflate(
						R.layout.important_fore_item, null);
				holder.rlCountdown = (RelativeLayout) convertView.findViewById(R.id.rl_important_fore_count_down);
				holder.img_important_fore = (ImageView) convertView.findViewById(R.id.img_important_fore);
				holder.tv_important_fore = (TextView) convertView.findViewById(R.id.tv_important_fore);
				holder.view_bg = convertView.findViewById(R.id.view_bg);
				holder.tv_important_fore_count_down_day = (TextView) convertView.findViewById(R.id.tv_important_fore_count_down_day);
				holder.tv_important_fore_count_down_hour = (TextView) convertView
						.findViewById(R.id.tv_important_fore_count_down_hour);
				holder.tv_important_fore_count_down_minute = (TextView) convertView
						.findViewById(R.id.tv_important_fore_count_down_minute);
				holder.tv_important_fore_summary = (TextView) convertView
						.findViewById(R.id.tv_important_fore_summary);
				holder.divider = convertView.findViewById(R.id.divider_important_fore);

				convertView.setTag(holder);
			} else {
				holder = (ImportantForeViewHolder) convertView.getTag();
			}

			// The section label shows only on the first row, and the background and divider only
			// on the last row.
			if (position == 0) {
				holder.tv_important_fore.setVisibility(View.VISIBLE);
			} else {
				holder.tv_important_fore.setVisibility(View.GONE);
			}

			if (position == mList.size() - 1) {
				holder.view_bg.setVisibility(View.VISIBLE);
				holder.divider.setVisibility(View.VISIBLE);
			} else {
				holder.view_bg.setVisibility(View.GONE);
				holder.divider.setVisibility(View.GONE);
			}

			fillImportantForeData((ImportantForeModel) getItem(position), holder);
			setOnClickListener((ImportantForeModel) getItem(position), convertView);

			return convertView;
		}

		private void fillImportantForeData(ImportantForeModel model, ImportantForeViewHolder holder) {
			if(Utils.notEmpty(model.getImage_url())) {
				Utils.downLoadImg(mImageLoader, holder.img_important_fore, model.getImage_url(), R.drawable.img_default_day, mContext, Utils.dip2px(mContext, 80), Utils.dip2px(mContext, 60));
			} else {
				holder.img_important_fore.setImageResource(R.drawable.img_default_day);
			}

			// Splits the remaining seconds into days, hours and minutes. For example, 90061 s
			// gives 1 day, 3661 / 3600 = 1 hour and 61 / 60 = 1 minute. Without an end time the
			// countdown is hidden.
			if (Utils.notEmpty(model.getEnd_time())) {
				try {
					SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date endDate = sd.parse(model.getEnd_time());

					// 根据截止时间计算剩余时间
					final int allSeconds = Utils.getSeconds(new Date(),endDate);
					int day = allSeconds / (60 * 60 *24);
					int hour = (allSeconds % (60 * 60 *24)) / (60 * 60);
					int minute = (allSeconds % (60 * 60)) / 60;

					holder.tv_important_fore_count_down_day.setText(day + "");
					holder.tv_important_fore_count_down_hour.setText(hour + "");
					holder.tv_important_fore_count_down_minute.setText(minute + "");
					holder.rlCountdown.setVisibility(View.VISIBLE);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				holder.rlCountdown.setVisibility(View.GONE);
			}

			holder.tv_important_fore_summary.setText(model.getTitle());

		}

		/**
		 * Rows with an empty link do nothing when clicked.
		 */
		private void setOnClickListener(final ImportantForeModel model, View convertView) {
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if (Utils.notEmpty(model.getLink())) {
						clickAdverToPage(mRootFrag, model.getLink());
					}
				}
			});
		}


		class ImportantForeViewHolder {
			private RelativeLayout rlCountdown;
			private ImageView img_important_fore;
			private TextView tv_important_fore, tv_important_fore_count_down_day, tv_important_fore_count_down_hour,
					tv_important_fore_count_down_minute, tv_important_fore_summary;
			private View view_bg, divider;
		}
	}

	/**
	 * 重要预告定时
	 * */
	class HomeCountTimer extends CountDownTimer {
		/**
		 * Created with 60000 ms and a 1000 ms interval. onTick does nothing, so work happens only
		 * once per minute, in onFinish.
		 */
		public HomeCountTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}

		/**
		 * Each minute it refilters expired forecasts, redraws the countdowns and restarts itself.
		 * With no forecast data it clears mCountDowner, so the next 1211 response starts a new
		 * timer.
		 */
		@Override
		public void onFinish() {
			if (mImportantForeBean != null && mImportantForeBean.getResult_list() != null) {
				mImportantForeAdapter.replaceAll(mImportantForeBean.getResult_list());
				mImportantForeAdapter.notifyDataSetChanged();
				mCountDowner.start();
			} else {
				mCountDowner = null;
			}
		}
	}
	
}
