/*
 * Splash screen. Once storage permission is granted, it sets up crash handling, settings,
 * statistics and push tags, and on first use it adds default free-order rows. It then shows either
 * a cached launch advertisement or a bundled background, both scaled by LauncherImageUtil. A
 * countdown timer started from loadData opens MainActivity when it ends, and tapping the skip
 * label or the advert opens it early after cancelling the timer. Network responses come in through
 * onUpdateUI and are re-posted to mHandler, whose task 1206 branch refreshes the advert cache file
 * that the next launch reads. The static BaseFragment.launcherAdver is the state shared between
 * the cache read, the click handler and that refresh comparison.
 */
package com.bellalor.yubeitd.mainui;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.asd.gb.a.IMcNativeSuccessBack;
import com.asd.gb.a.McInit;
import com.asd.gb.a.McSDKInfo;
import com.asd.gb.a.McType;
import com.example.exceptiondemo.CrashHandler;
import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.Setting;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.AdvertiseBean;
import com.bellalor.yubeitd.bean.ForeExchgeModel;
import com.bellalor.yubeitd.bean.ForeSqlModel;
import com.bellalor.yubeitd.bean.LauncherAdvertiseModel;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.parse.AdvertiseParse;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.net.http.NetUtil;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.push.data.PushDataManagement;
import com.bellalor.yubeitd.push.service.PushService;
import com.bellalor.yubeitd.push.utils.PushPreferencesUtil;
import com.bellalor.yubeitd.service.SystemService;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.util.CountTimerDown;
import com.bellalor.yubeitd.util.DataUtil;
import com.bellalor.yubeitd.util.DateUtils;
import com.bellalor.yubeitd.util.Installtion;
import com.bellalor.yubeitd.util.PermissionUtils;
import com.bellalor.yubeitd.util.Utils;
import com.bellalor.yubeitd.util.sync.PicUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LauncherActivity extends BaseActivity implements View.OnTouchListener{
	/**
	 * Holds the inflated guide pages; GuidePageAdapter and GuidePageChangeListener both read its
	 * size and entries, and initViewPager adds one page per entry of drawables, in that order.
	 */
	private List<View> mPageViews 				= new ArrayList<View>();
	
	private ViewPager mViewPager;
	private CountTimerDown ct;
	private TextView tv_launcher_time;
	private View clickView;
	private RelativeLayout mLauncherTimeLayout;
	/**
	 * Set on the first scroll callback seen on the last guide page and used up on the next one
	 * there, so leaving the guide takes two such callbacks in a row; any callback on another page
	 * clears it.
	 */
	private boolean mbGoToFlag					= false;
	private int[] drawables						= { R.drawable.pic_guide_one,
			R.drawable.pic_guide_two, R.drawable.pic_guide_three};
	private FrameLayout fl_launcher;
	/**
	 * Holds "0" or "1": onCreate resets it to "0", loadData switches it to "1" on first use, and
	 * initTimer passes it to StatisticsService.onLaunch.
	 */
	private String isFirstStartup;
	private final int MSG_SHOW_LUOMI =1;
	/**
	 * Created as an activity field, so it handles messages on the thread that builds the activity;
	 * onUpdateUI and the full-screen ad download thread post here so that view changes happen on
	 * that thread.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case MSG_SHOW_LUOMI:
				Bitmap bt = (Bitmap) msg.obj;
				// A null bitmap means the download gave nothing back, so the bundled background is
				// shown instead of an empty frame.
				if (bt != null) {
					clickView.setOnClickListener(LauncherActivity.this);
					LauncherImageUtil.get().scaleImage(LauncherActivity.this, fl_launcher, bt);
					tv_launcher_time.setVisibility(View.VISIBLE);
				}else {
					loadResouseBackground();
				}
				break;
			// Response to requestLauncherAdver, which uses task id 1206; other task ids reaching
			// this switch, such as 1209 from requestUserActive, match no case and are ignored.
			case 1206:
				AdvertiseBean advertiseBean = (AdvertiseBean) new AdvertiseParse().parseJson((String) msg.obj);
				if (advertiseBean!=null) {
					if (advertiseBean.getResult_list()!=null&&!advertiseBean.getResult_list().isEmpty()) {
						// Only the first result is compared. The cache is rewritten only when
						// there is no cached advert or when its article id, article URL or
						// headline image URL differs, so an unchanged advert keeps its cached
						// firstShow value.
						if(!(BaseFragment.launcherAdver!=null&&
								(BaseFragment.launcherAdver.getArticle_id()==advertiseBean.getResult_list().get(0).getArticle_id()
								&&BaseFragment.launcherAdver.getArticle_url().equals(advertiseBean.getResult_list().get(0).getArticle_url())
								&&BaseFragment.launcherAdver.getHeadline_image_url().equals(advertiseBean.getResult_list().get(0).getHeadline_image_url())))){
						 LauncherAdvertiseModel currentAdver=new LauncherAdvertiseModel();
						 currentAdver.setArticle_id(advertiseBean.getResult_list().get(0).getArticle_id());
						 currentAdver.setArticle_url(advertiseBean.getResult_list().get(0).getArticle_url());
						 currentAdver.setCreated_time(advertiseBean.getResult_list().get(0).getCreated_time());
						 // Marks the new advert as not yet shown; loadData clears this flag after
						 // displaying it on a later launch.
						 currentAdver.setFirstShow(true);
						 currentAdver.setHeadline_image_url(advertiseBean.getResult_list().get(0).getHeadline_image_url());
						 currentAdver.setTitle(advertiseBean.getResult_list().get(0).getTitle());
						 SystemService.writeObject(currentAdver, Constants.PAGE_CACHE_PATH, "launcheradver");
							// Downloads the headline image now so that loadFloating can look it up
							// on the next launch.
							Utils.downLoadImg(currentAdver.getHeadline_image_url());
						}
					}else {
						// An empty result list removes the cached advert, as does an unparsable
						// response below, so the next launch falls back to the bundled background.
						SystemService.deleteObject(Constants.PAGE_CACHE_PATH, "launcheradver");
					}
				}else {
					SystemService.deleteObject(Constants.PAGE_CACHE_PATH, "launcheradver");
				}
				
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLayout = R.layout.jyj_launcher;
		setContentView(mLayout);
		// This listener returns true, so touches handed to the decor view are consumed there.
		getWindow().getDecorView().setOnTouchListener(this);
		fl_launcher = (FrameLayout) findViewById(R.id.fl_launcher);
		// Reset before the permission check, so a launch counts as first use only if loadData
		// later finds the first-use flag set.
		isFirstStartup="0";
		// When the permissions are already held, loadData runs at once; otherwise it waits for
		// onRequestPermissionsResult.
		if(PermissionUtils.get().checkAndApplyfPermissionActivity(this, new String[]{
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
				}, 
				PermissionUtils.REQUESTSTORAGEPERMISSIONCODE)){
			loadData();
		}
	}
	
	/**
	 * Runs only once storage permission is held, reached either straight from onCreate or from the
	 * permission result.
	 */
	private void loadData(){
		CrashHandler.getInstance(getApplicationContext()).init(false);
		Setting.init(getApplicationContext());
		// Runs before the statistics setup, which reads mUserInfoBean and passes "0" as id and ""
		// as mobile when it is null.
		GlobalData.get().getUserInfoFromCache();
		//初始化统计服务
		StatisticsService.get().initService(this, "yubeigold", 
				GlobalData.get().getChannelMap().get(JiaoYiJieApplication.mAppChannel).getPosition(), 
				GlobalData.get().mUserInfoBean==null?"0":GlobalData.get().mUserInfoBean.getId(), 
						GlobalData.get().mUserInfoBean==null?"":GlobalData.get().mUserInfoBean.getMobile(),
								"yubeigold");
		PushPreferencesUtil.get().init(this);
		//第一次启动的时候，初始化保存各个推送标签
		if(Setting.isMbFirstUse()){
			// First use only. The flag is cleared at once so later launches skip this block, then
			// three push tags are saved, the root data directory is deleted and the default
			// free-order rows are added.
			isFirstStartup="1";
			Setting.setMbFirstUse(false);
			PushDataManagement.get().saveTags("GeTuiTagSystemMessageRemind","GeTuiTagTeamViewpointRemind","GetuiTagOthers");
			SystemService.deleteFile(Constants.ROOT_PAHT);
			initForeSqlModelsData();
		}
		//每次启动都从本地更新一次tag值
		PushDataManagement.get().getTagsFromLocal();
		clickView = findViewById(R.id.launcher_click_layout);
		mLauncherTimeLayout = (RelativeLayout) findViewById(R.id.launcher_time_layout);
		// Consumes every touch that reaches the countdown area itself, so it goes no further; the
		// skip label inside keeps its own click listener.
		mLauncherTimeLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		tv_launcher_time = (TextView) findViewById(R.id.tv_launcher_time);
		tv_launcher_time.setOnClickListener(this);
		// A readable cached advert is shown and then written back with firstShow false. A missing
		// file or a null read hides the skip label and shows the bundled background.
		if(SystemService.isExistsFile(Constants.PAGE_CACHE_PATH+"/launcheradver")){
			BaseFragment.launcherAdver= (LauncherAdvertiseModel) SystemService.readObject(Constants.PAGE_CACHE_PATH+"/launcheradver");
			if (BaseFragment.launcherAdver!=null) {
				loadFloating();
				BaseFragment.launcherAdver.setFirstShow(false);
				SystemService.writeObject(BaseFragment.launcherAdver, Constants.PAGE_CACHE_PATH, "launcheradver");
			}else {
				tv_launcher_time.setVisibility(View.GONE);
				loadResouseBackground();
			}
		}else {
			tv_launcher_time.setVisibility(View.GONE);
			loadResouseBackground();
		}
		PushService.get().initService(this);
		
		// Starts the 4,500 ms countdown with 1,000 ms ticks; when it ends, MainActivity opens
		// unless a click already opened it.
		autoLogin();
		// The advert fetched here is only written to the cache for the next launch; this launch
		// has already chosen what to show above.
		requestLauncherAdver();
		//统计活跃用户数
		requestUserActive();
		if(GlobalData.get().mUserInfoBean!=null){
			//统计登录记录
			requestIntegralAdd(GlobalData.get().mUserInfoBean.getId(),"integeral_login");
		}
	}
	private void loadLuomiFullScreen(){
		// Asks for a full-screen native ad. On success, the info is stored in GlobalData and the
		// show is reported, then the image is downloaded off the UI thread and posted back as
		// MSG_SHOW_LUOMI; the bitmap in that message may be null. On failure, the bundled
		// background is shown.
		McInit.getInstance().getOpenNativeAd(this, McType.FULL_SCREEN, new IMcNativeSuccessBack() {
			@Override
			public void onSuccess(McSDKInfo mcSDKInfo) {
				GlobalData.get().setmLaunchMcAd(mcSDKInfo);
				McInit.getInstance().uploadShow(LauncherActivity.this, mcSDKInfo);
				new Thread(new Runnable() {
					@Override
					public void run() {
						Bitmap bitmap = PicUtil.downloadBitmap(GlobalData.get().getmLaunchMcAd().getImgurl());
						Message m = mHandler.obtainMessage(MSG_SHOW_LUOMI);
						m.obj = bitmap;
						mHandler.sendMessage(m);
					}
				}).start();
			}

			@Override
			public void onFailed(String message) {
				loadResouseBackground();
			}
		});
	}

	public void loadFloating(){
		if (BaseFragment.launcherAdver!=null) {
			// The image is looked up from the headline URL that the 1206 branch downloaded on an
			// earlier launch. If no bitmap comes back, the bundled background is used and
			// clickView gets no listener, so the advert area stays inert.
			Bitmap bitmap = Utils.getBitmapByUri(BaseFragment.launcherAdver.getHeadline_image_url());
			if (bitmap!=null) {
				clickView.setOnClickListener(this);
				LauncherImageUtil.get().scaleImage(this, fl_launcher, bitmap);
				tv_launcher_time.setVisibility(View.VISIBLE);
			}else {
				loadResouseBackground();
			}
		}
	}

	private void loadResouseBackground(){
		// Every fallback path ends here, giving the same bundled image scaled and cropped like an
		// advert.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.loading_bg);
		LauncherImageUtil.get().scaleImage(LauncherActivity.this, fl_launcher, bitmap);
	}
	private void requestLauncherAdver(){
		// With no connection no request is sent, and the existing advert cache stays as it is.
		if(NetUtil.isNetConnected(this)){
			RequestParams params = DateUtils.getCommonParams();
			if (GlobalData.get().mUserInfoBean != null) {
				params.add("userid",String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
				params.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
			}else {
				params.add("userid","0");
				params.add("access_token","");
			}
			params.add("ad_position", "3");
			// Task id 1206 routes the response, through onUpdateUI, to the matching case in
			// mHandler.
			super.httpClientRequest("https://api.tradehub.example/trade_api_v20/NewsCollection/index_adapp", this, 1206, params);
		}
	}
	
	private void initForeSqlModelsData(){
		MarketDataManager.get().getCodeList();
		List<ForeExchgeModel> freeOrders = MarketDataManager.get().getDefaultFreeorderCodes();
		// A null or empty default list leaves the table untouched and DefaultFreeLoadedFromLaunch
		// unchanged.
		if(freeOrders!=null&&freeOrders.size()>0){
			for(ForeExchgeModel foreExchgeModel : freeOrders){
				ForeSqlModel fSqlModel = new ForeSqlModel();
				fSqlModel.setStackCode(foreExchgeModel.getCode());
				fSqlModel.setChsName(foreExchgeModel.getChtName());
				fSqlModel.setIsFree("YES");
				fSqlModel.setInsertTime(DataUtil.getSystemTime());
				fSqlModel.setOpenPrice("1000");fSqlModel.setOpenTime("1000");
				fSqlModel.setLastPrice("1000");fSqlModel.setLastTime("1000");
				fSqlModel.setHighestPrice("1000");fSqlModel.setHighestTime("1000");
				fSqlModel.setLowestPrice("1000");fSqlModel.setLowestTime("1000");
				fSqlModel.setPclosePrice("1000");fSqlModel.setPcloseTime("1000");
				// An existing row keeps its stored prices and only gets isFree set to YES; a new
				// code is inserted as a full row with every price and time field set to 1000.
				if(JiaoYiJieApplication.fSqlHelper.selectOneData(fSqlModel.getStackCode())!=null){
					ContentValues values = new ContentValues();
					values.put("isFree", "YES");
					JiaoYiJieApplication.fSqlHelper.updateCache(values, "stackCode=?", new String[]{fSqlModel.getStackCode()});
				}else{
					JiaoYiJieApplication.fSqlHelper.insertData(fSqlModel);				
				}
			}
			// Reached only after at least one default code has been written.
			if(!JiaoYiJieApplication.DefaultFreeLoadedFromLaunch){
				JiaoYiJieApplication.DefaultFreeLoadedFromLaunch = true;
			}
		}
	}
	
	/**
	 * Each call appends one inflated page per drawable to mPageViews, with the image set through
	 * Utils.setGuidImageDrawable.
	 */
	private void initViewPager() {
		LayoutInflater inflater = getLayoutInflater();
		for (int drawable : drawables) {
			View view = inflater.inflate(R.layout.jyj_guide_item, null);
			ImageView img_guide = (ImageView) view.findViewById(R.id.img_guide);
			Utils.setGuidImageDrawable(img_guide, drawable, JiaoYiJieApplication.getContext());
			mPageViews.add(view);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause are paired, so the analytics page time covers
		// only the period the screen is in front.
		MobclickAgent.onPageStart("LauncherActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LauncherActivity");
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops timeFinish from starting MainActivity after this activity is gone.
		if (ct != null) {
			ct.cancel();
		}
		super.onDestroy();
	}

	private void autoLogin() {
		if (GlobalData.get().getUserInfoFromCache() != null) {
			initTimer(4500,1000);
		} else {
			initTimer(4500,1000);
		}
	}

	/* 网络请求到的UI变化处理回调 */
	@Override
	public void onUpdateUI(int taskId, Object data) {
		// Null results are dropped; the rest go to mHandler with the task id as the message type,
		// so the handler's switch decides what each response does.
		if (data != null) {
			Message msg = Message.obtain();
			msg.what = taskId;
			msg.obj = data;
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.launcher_click_layout:
			// The advert area acts only while a cached advert is loaded. The timer is cancelled
			// first so its finish callback cannot open MainActivity a second time, then the static
			// isNeedTranslateLauncherAD flag is raised and a click event is counted.
			if (BaseFragment.launcherAdver!=null) {
				if (ct!=null) {
					ct.cancel();
				}
				startActivity(new Intent(this, MainActivity.class));
				finishScreen();
				BaseFragment.isNeedTranslateLauncherAD=true;
				StatisticsService.get().onEvent("click_launch_Ad");//点击启动页广告次数统计
			}
			break;
		case R.id.tv_launcher_time:
			// The skip label always cancels the countdown and opens MainActivity at once, with no
			// advert check.
			if (ct!=null) {
				ct.cancel();
			}
			startActivity(new Intent(this, MainActivity.class));
			finishScreen();
			break;
		}
	}

	/**
	 * Serves the views in mPageViews to a ViewPager, adding the page at a position on instantiate
	 * and removing that same view on destroy; each view is its own key, checked by identity in
	 * isViewFromObject.
	 */
	class GuidePageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mPageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			int position = super.getItemPosition(object);
			return position;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mPageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mPageViews.get(position));
			return mPageViews.get(position);
		}

	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// Example with three guide pages: the first callback at position 2 sets mbGoToFlag and
			// returns. The next one at position 2 finds it set, clears it, marks first use done,
			// swaps in the launcher layout and starts a 1 s timer. When mbFunctionHelp is set, the
			// screen just closes instead.
			if (arg0 == (mPageViews.size() - 1)) {
				if (mbFunctionHelp) {// 从帮助跳的
					mbFunctionHelp = false;
					finishScreen();
					return;
				} else {
					if (!mbGoToFlag) {
						mbGoToFlag = true;
						return;
					}
				}
			} else {
				mbGoToFlag = false;
			}
			if (mbGoToFlag) {
				mbGoToFlag = false;
				Setting.setMbFirstUse(false);
				View view = LayoutInflater.from(LauncherActivity.this).inflate(R.layout.jyj_launcher, null);
				setContentView(view);
				initTimer(1000,1000);
			}
		}

		@Override
		public void onPageSelected(int arg0) {

		}

	}
	
	/*
	 * 启动界面倒计时
	 */
	private void initTimer(long millisInFuture,long countDownInterval){
		// Reports the launch each time a timer is created, using the current isFirstStartup value.
		StatisticsService.get().onLaunch(isFirstStartup);
		// Replaces ct, so onDestroy and the click handlers cancel the most recently started timer.
		ct = new CountTimerDown(millisInFuture,countDownInterval); 
		ct.setCallback(new CountTimerDown.TimeCallBack() {
			
			@Override
			public void timeTick(long millisUntilFinished) {
				if (tv_launcher_time!=null) {
					// Shows whole seconds, truncated: a tick with 3,800 ms left shows 3 followed
					// by the skip text.
					tv_launcher_time.setText(millisUntilFinished/1000+"秒跳过");
				}
				
			}
			
			@Override
			public void timeFinish() {
				// Opens the main screen when the countdown runs out, unless ct was cancelled
				// first.
				startActivity(new Intent(LauncherActivity.this, MainActivity.class));
				finishScreen();
			}
		}); 
		ct.start();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	
	/**
	 * Posts an install count keyed by the Installtion id, the app channel and deviceType 4 under
	 * task id 1208; its response would reach mHandler, which has no case for it.
	 */
	private final int REQUEST_APPILCATION_COUNT_INSTALL=1208;
	private void requestCountDownloads(){
		RequestParams params = DateUtils.getCommonParams();
		params.add("onlyKey", Installtion.id());
		params.add("channelCode", JiaoYiJieApplication.mAppChannel);
		params.add("deviceType", "4");
		super.httpClientPostRequest("http://api.tradehub.example/trade_api_v20/statistics/user/installed", this, REQUEST_APPILCATION_COUNT_INSTALL, params);
	}
	
	private final int REQUEST_APPILCATION_COUNT_ACTIVE=1209;
	/**
	 * Active-user report sent on each loadData run. The user id is added only when a cached user
	 * exists, and the response reaches the handler as task 1209, which matches no case.
	 */
	private void requestUserActive(){
		RequestParams params = DateUtils.getCommonParams();
		params.add("onlyKey", Installtion.id());
		params.add("channelCode", JiaoYiJieApplication.mAppChannel);
		params.add("deviceType", "4");
		if(GlobalData.get().mUserInfoBean!=null){
			params.add("userid",String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
		}
		super.httpClientPostRequest("http://api.tradehub.example/trade_api_v20/statistics/user/active", this, REQUEST_APPILCATION_COUNT_ACTIVE, params);
	}


	/**
	 * 读写权限申请结果：同意则加载数据，拒绝则提示并关闭页面
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// If checkPermission accepts the results and the request code is 1, loadData runs; a
		// refusal shows the permission toast and closes the screen.
		if(PermissionUtils.get().checkPermission(grantResults)){
			switch (requestCode) {
				case 1:
					loadData();
					break;
			}
		}else{
			PermissionUtils.get().showPermissionsToast(this, permissions);
			finishScreen();
		}
		
	}
}
