package com.bellalor.yubeitd.mainui;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalAddress;
import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.HomePageFragment;
import com.bellalor.yubeitd.activity.fragment.InfoDetailFragmentUpper;
import com.bellalor.yubeitd.activity.fragment.NotificationPermissionNotEnabledDialog;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.AdvertiseBean;
import com.bellalor.yubeitd.bean.ChannelItem;
import com.bellalor.yubeitd.bean.ChannelManage;
import com.bellalor.yubeitd.bean.FloatingAdvertiseModel;
import com.bellalor.yubeitd.bean.ForeExchgeModel;
import com.bellalor.yubeitd.bean.ForeSqlModel;
import com.bellalor.yubeitd.bean.LastNewsBean;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.parse.AdvertiseParse;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.LastNewsBeanParse;
import com.bellalor.yubeitd.common.parse.VersonParser;
import com.bellalor.yubeitd.common.view.CustomerDialog;
import com.bellalor.yubeitd.common.view.RoundImageView;
import com.bellalor.yubeitd.common.view.SimpleDilaogView;
import com.bellalor.yubeitd.crm.bean.event.CrmGetFollowupCRMUserEvent;
import com.bellalor.yubeitd.crm.bean.event.CrmGetInviteCodeEvent;
import com.bellalor.yubeitd.crm.bean.event.CrmListClientEvent;
import com.bellalor.yubeitd.crm.bean.event.CrmUserLogoutEvent;
import com.bellalor.yubeitd.crm.chat.event.ChatSystemLoginEvent;
import com.bellalor.yubeitd.crm.chat.service.ChatService;
import com.bellalor.yubeitd.crm.chat.util.ChatUtil;
import com.bellalor.yubeitd.crm.data.CrmDataManagement;
import com.bellalor.yubeitd.crm.service.CrmService;
import com.bellalor.yubeitd.db.SQLHelper;
import com.bellalor.yubeitd.ea.page.EaFragment;
import com.bellalor.yubeitd.ea.service.EaService;
import com.bellalor.yubeitd.evaluatemarket.AppEvaluation;
import com.bellalor.yubeitd.events.HandlePushMessageNoDialogEvent;
import com.bellalor.yubeitd.events.HandlePushMessageWithDialogEvent;
import com.bellalor.yubeitd.events.RedTipsEvent;
import com.bellalor.yubeitd.events.SoftKeyBoardEvent;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.market.page.MarketFrag;
import com.bellalor.yubeitd.net.http.NetUtil;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.news.service.NewsService;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TradeIntegralAddEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransLogoutEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransUserQueryEvent;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.page.PreOpenFragment;
import com.bellalor.yubeitd.newtranscationtd.page.RealAndSimulatedTradeFragment;
import com.bellalor.yubeitd.newtranscationtd.page.TransactionNewLoginFragment;
import com.bellalor.yubeitd.newtranscationtd.service.MarketService;
import com.bellalor.yubeitd.newtranscationtd.service.TranscationService;
import com.bellalor.yubeitd.newtranscationtd.view.IntegralAddTipsDialog;
import com.bellalor.yubeitd.push.service.PushService;
import com.bellalor.yubeitd.service.SystemService;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.user.events.LoginEvent;
import com.bellalor.yubeitd.user.page.LoginFragment;
import com.bellalor.yubeitd.user.page.MineFragment;
import com.bellalor.yubeitd.util.AppUtils;
import com.bellalor.yubeitd.util.DataUtil;
import com.bellalor.yubeitd.util.DateUtils;
import com.bellalor.yubeitd.util.ScreenManager;
import com.bellalor.yubeitd.util.UpdateUtil;
import com.bellalor.yubeitd.util.Utils;
import com.bellalor.yubeitd.util.data.PreferencesUtil;
import com.bellalor.yubeitd.util.sync.FileUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.Log;
import com.umeng.update.UmengUpdateAgent;

import io.vov.vitamio.Vitamio;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements
		View.OnLayoutChangeListener
{
	protected static final String TAG = "MainActivity";
	public static boolean loginStateChanged = false;// 判断登陆状态改变
	public static boolean floatingShowed = false;// 判断是否已经展示
	static boolean isFromBroadCast = false;
	protected String url;

	private static FragmentTabHost mTabHost;
	private static int singleAlone = 0;

	private long firstTime = 0;

	private CustomerDialog netTipsDialog;
	private CustomerDialog blurDlg;

	private FloatingAdvertiseModel locationAdver;// 本地存储悬浮广告

	private LayoutInflater layoutInflater;
	// advertisement
	private RelativeLayout rl_floating;
	private ImageView iv_floating_close;
	private RoundImageView riv_floating;

	/**
	 * fragmentArray, mImageViewArray_day and mTextViewArray are parallel: index i describes the
	 * same tab in all three. Code elsewhere relies on this order: 2 has the icon-only layout, 3 is
	 * trade and 4 carries the message red tip.
	 */
	public Class[] fragmentArray =
	{ HomePageFragment.class, MarketFrag.class, EaFragment.class, RealAndSimulatedTradeFragment.class,
			MineFragment.class };

	private int[] mImageViewArray;

	private int[] mImageViewArray_day =
	{ R.drawable.nav_bottom_home_day, R.drawable.nav_bottom_hangqing_day, R.drawable.nav_bottom_ea_day,
			R.drawable.nav_bottom_transaction_day, R.drawable.nav_bottom_wode_day };
	private String[] mTextViewArray =
	{ "首页", "行情", "智投", "交易", "我的" };

	private boolean isNetTipDialogShowed = false;
	private int previousTabSelected = 0;
	private View divider;
	private MainAutoTimer timer;

	private View parentView;

	public String pushFeed_type = "";
	public String pushLink = "";
	public String pushNewsArticle_id = "";
	public String pushNewsChannel_id = "";
	public String pushNewsCategory_id = "";
	public String pushNewsDetailLink = "";
	public String pushNewsShare_link = "";

	private RedTipsEvent mRedTipsEvent;

	private List<View> mTipViews = new ArrayList<View>();
	private boolean isRedTipShowed = false;
	private boolean isNeedRequestLastNews = true;
	private boolean isAutoTabChange = false;

	/**
	 * Switches tab from code. The flag is set at once, but the switch runs 300 ms later. Any tab
	 * change that happens in between consumes the flag instead.
	 */
	public void setTabHostIndex(final int index)
	{
		isAutoTabChange = true;
		mTabHost.postDelayed(new Runnable() {
			public void run()
			{
				mTabHost.setCurrentTab(index);
			}
		}, 300);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Push and statistics start only once even if the activity is created again.
		if (!PushService.get().isInitFinished())
			PushService.get().initService(this);
		if (!StatisticsService.get().isLaunched())
		{
			// A new process started by a push notification has not been through the launcher's initService.
			StatisticsService.get().initService(this, "yubeigold", GlobalData.get().getChannelMap().get(JiaoYiJieApplication.mAppChannel).getPosition(), "0", "", "yubeigold");
			StatisticsService.get().onLaunch("0");
		}
		Log.LOG = true;
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);

		if (GlobalData.get().mUserInfoBean != null)
		{
			requestLastNews();
		}

		Vitamio.isInitialized(getApplicationContext());
		mImageViewArray = mImageViewArray_day;

		// Must come before initView, which looks up views in this layout.
		setContentView(R.layout.main_tab_layout);

		// Each service started here is stopped in onDestroy.
		TranscationService.getInstance().onCreate();
		MarketService.get().onCreate();
		CrmService.get().onCreate(this);
		ChatService.get().onCreate(this, JiaoYiJieApplication.APP_VERSION);
		NewsService.get().onCreate();
		EaService.get().onCreate();

		createNetTipDialog();
		initView();
		registerMyReceiver();
		downloadVersonFile();
		// The cached ad is shown on its first launch. After that it is shown at most once per day,
		// by comparing its stored date string with Utils.getNowDate(). Each branch that shows it
		// writes the cache back, so later launches see the updated flag or date.
		if (SystemService.isExistsFile(Constants.PAGE_CACHE_PATH + "/floatingadver"))
		{
			locationAdver = (FloatingAdvertiseModel) SystemService.readObject(Constants.PAGE_CACHE_PATH + "/floatingadver");
			if (locationAdver != null)
			{
				if (locationAdver.isFirstShow())
				{
					loadFloating();
					locationAdver.setFirstShow(false);
					SystemService.writeObject(locationAdver, Constants.PAGE_CACHE_PATH, "floatingadver");
				} else
				{
					if (locationAdver.getLimitTime().equals(Utils.getNowDate()))
					{
					} else
					{
						loadFloating();
						locationAdver.setLimitTime(Utils.getNowDate());
						SystemService.writeObject(locationAdver, Constants.PAGE_CACHE_PATH, "floatingadver");
					}
				}
			}
		}

		// The response (task 1205) only updates the cache and downloads the image; it never
		// displays the ad. A changed ad therefore appears on a later launch, through the check
		// above.
		requestFloatingAdver();
		new UpdateUtil(this).checkUpdate();
		// A logged-out user registers the push token with an empty user id.
		PushService.get().addTokenClien(GlobalData.get().mUserInfoBean != null ? GlobalData.get().mUserInfoBean.getUserid() + "" : "");
		boolean isLogin = false;
		if (GlobalData.get().mUserInfoBean != null)
		{
			isLogin = true;
			PushService.get().addUserClientId(
					GlobalData.get().mUserInfoBean.getUserid() + "",
					GlobalData.get().mUserInfoBean.getAccess_token(), false);
			requestCrmInviteCode();
		}
		doChat(isLogin);
		AppEvaluation.get().onCreate(this);
		checkNotificationPermission();
	}

	private void checkNotificationPermission()
	{
		Object tempObject = PreferencesUtil.get().getSharedPreferencesValue("yubeipref", "notificationPermissionShowTime", this);
		// A missing preference reads as 0, which always shows the dialog.
		long lastTime = tempObject == null ? 0 : (long) tempObject;
		long nowTime = System.currentTimeMillis();
		boolean show = false;
		if (0 == lastTime)
		{
			show = true;
		} else
		{
			// 60 * 1000 = 60000 ms: the check repeats at most once a minute after the recorded
			// time. This method itself does not write that time.
			if ((nowTime - lastTime) > 60 * 1000)
			{
				show = true;
			}
		}
		if (show)
		{
			if (!AppUtils.get().isNotificationEnabled(this))
			{
				NotificationPermissionNotEnabledDialog.newInstance().show(getSupportFragmentManager(), "NotificationPermissionNotEnabledDialog");
			}
		}
	}

	private void createNetTipDialog()
	{
		netTipsDialog = CustomerDialog.newInstance(this, R.style.blurdialog);
		SimpleDilaogView simpleDilaogView = new SimpleDilaogView(this);
		simpleDilaogView.setTitle("温馨提示：");
		simpleDilaogView.setMsg("您的网络不给力，请检查网络设置。");
		simpleDilaogView.setNegativeButton("忽略", new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				netTipsDialog.dismiss();
				// "忽略" leaves the flag set, so the dialog stays hidden until a check sees the
				// network back.
				isNetTipDialogShowed = true;
			}
		});
		simpleDilaogView.setPositiveButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				netTipsDialog.dismiss();
				isNetTipDialogShowed = false;
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_SETTINGS);
				startActivity(intent);
			}
		});
		netTipsDialog.setContentView(simpleDilaogView.getmView());
	}

	/**
	 * 
	 * @Title: loadFloating
	 * @Description: 加载悬浮
	 */
	public void loadFloating()
	{
		if (locationAdver != null)
		{
			Bitmap bitmap = Utils.getBitmapByUri(locationAdver.getHeadline_image_url());
			// If no bitmap comes back for the image address, nothing is shown and floatingShowed
			// stays unchanged.
			if (bitmap != null)
			{

				// Ad size is the screen width minus 10dp on each side, with height = width * 45 /
				// 34. For example, 1080 - 2 * 30 = 1020 px wide gives 1020 * 45 / 34 = 1350 px
				// high.
				Bitmap tBitmap = Utils.zoomImageByOptions(FileUtil.getCacheFile(
						locationAdver.getHeadline_image_url()).getAbsolutePath(), JiaoYiJieApplication.screenWidth
						- Utils.dip2px(this, 10) * 2, (JiaoYiJieApplication.screenWidth - Utils.dip2px(this, 10) * 2) * 45 / 34);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(JiaoYiJieApplication.screenWidth
						- Utils.dip2px(this, 10) * 2, (JiaoYiJieApplication.screenWidth - Utils.dip2px(this, 10) * 2) * 45 / 34);
				setFloatingVisible(true);
				riv_floating.setLayoutParams(params);
				riv_floating.setImageBitmap(tBitmap);
				floatingShowed = true;
			}
		}

	}

	public void setFloatingVisible(boolean visible)
	{
		if (visible)
		{
			rl_floating.setVisibility(View.VISIBLE);
		} else
		{
			rl_floating.setVisibility(View.GONE);

		}
	}

	@Override
	public void onUpdateUI(int taskId, Object data)
	{
		// Task ids: 1101 version file, 1102 code list, 1205 floating ad, 1018 message count. A
		// null response is ignored for all of them.
		if (data != null)
		{
			if (taskId == 1101)
			{
				BaseJsonParser jsonParser = new VersonParser();
				// The code list is fetched again only when there is no version directory yet or
				// the downloaded version differs from the stored one. The new version is written
				// first.
				if (new File(Constants.CODE_VERSON_PATH).exists())
				{
					String downloadVersonCode = (String) jsonParser.parseJson((String) data);
					String versondata = (String) SystemService.readObject(Constants.CODE_VERSON_PATH + "/"
							+ Constants.msCodeListVersionName);
					String locationVersonCode = "";
					if (versondata != null)
					{
						locationVersonCode = (String) jsonParser.parseJson(versondata);
					}
					if (!downloadVersonCode.equals(locationVersonCode))
					{
						SystemService.writeObject(data, Constants.CODE_VERSON_PATH, Constants.msCodeListVersionName);
						downloadCodeListFile();
					}
				} else
				{
					SystemService.writeObject(data, Constants.CODE_VERSON_PATH, Constants.msCodeListVersionName);
					downloadCodeListFile();
				}

			} else if (taskId == 1102)
			{
				// The in-memory code list is cleared so it is rebuilt from the file written next.
				if (!MarketDataManager.get().getmAllCodeListModel().isEmpty())
				{
					MarketDataManager.get().getmAllCodeListModel().clear();
				}
				SystemService.writeObject(data, Constants.CODE_VERSON_PATH, Constants.msForeExchgeCodeFileName);
				MarketDataManager.get().getCodeList();

				SQLHelper helper = new SQLHelper(MainActivity.this, "forePage");
				List<ChannelItem> allChannelSql = ChannelManage.getManage(helper).getAllChannelFromSql();
				List<ChannelItem> userchannels = new ArrayList<ChannelItem>();
				List<ChannelItem> otherchannels = new ArrayList<ChannelItem>();
				// Merges the stored channel table with the default channel list. A default found
				// in the table keeps its old selection (1 selected, 0 not). A default missing from
				// the table is added unselected. Rows whose type is not a default are dropped by
				// the rewrite below. The merge runs only when the table already has rows.
				if (allChannelSql.size() > 0)
				{
					for (int i = 0; i < ChannelManage.defaultUserForeChannels.size(); i++)
					{
						ChannelItem item = ChannelManage.defaultUserForeChannels.get(i);
						boolean isNewsChannel = true;
						for (int j = 0; j < allChannelSql.size(); j++)
						{
							ChannelItem item1 = allChannelSql.get(j);
							// If a type appears twice in the table, the default item is added once
							// per matching row.
							if (item.getType().equals(item1.getType()))
							{
								isNewsChannel = false;
								// db = 1 原来是默认选中的
								if (item1.getSelected() == 1)
								{
									userchannels.add(item);
								} else
								{
									// db = 0 原来是默认不选中的
									item.setSelected(0);
									otherchannels.add(item);
								}
							}
						}
						if (isNewsChannel)
						{
							item.setSelected(0);
							otherchannels.add(item);
						}
					}
					// The table is emptied before saving, so the result follows the order of the
					// default list.
					ChannelManage.getManage(helper).deleteAllChannel();
					ChannelManage.getManage(helper).saveUserChannel(userchannels);
					ChannelManage.getManage(helper).saveOtherChannel(otherchannels);
				}

				// The default free codes are applied only while the user has not edited them,
				// which is recorded as "yes".
				if (GlobalData.get().getUserHasFreeEdit() == null
						|| !GlobalData.get().getUserHasFreeEdit().equals("yes"))
				{
					if (JiaoYiJieApplication.DefaultFreeLoadedFromLaunch)
					{
						// Old free codes are removed first, so only the current defaults stay
						// marked free.
						List<ForeSqlModel> oldFreeCodes = JiaoYiJieApplication.fSqlHelper.selectFreeCode();
						if (oldFreeCodes != null && !oldFreeCodes.isEmpty())
						{

							for (int i = 0; i < oldFreeCodes.size(); i++)
							{
								JiaoYiJieApplication.fSqlHelper.deleteData("stackCode=?", new String[]
								{ oldFreeCodes.get(i).getStackCode() });
							}
						}
					}
					List<ForeExchgeModel> freeOrders = MarketDataManager.get().getDefaultFreeorderCodes();
					if (freeOrders != null && freeOrders.size() > 0)
					{
						for (ForeExchgeModel foreExchgeModel : freeOrders)
						{
							ForeSqlModel fSqlModel = new ForeSqlModel();
							fSqlModel.setStackCode(foreExchgeModel.getCode());
							fSqlModel.setChsName(foreExchgeModel.getChtName());
							fSqlModel.setIsFree("YES");
							fSqlModel.setInsertTime(DataUtil.getSystemTime());// 获取插入的数据库时间
							// New rows get the fixed value "1000" for every price and time field
							// until real quotes replace them.
							fSqlModel.setOpenPrice("1000");
							fSqlModel.setOpenTime("1000");
							fSqlModel.setLastPrice("1000");
							fSqlModel.setLastTime("1000");
							fSqlModel.setHighestPrice("1000");
							fSqlModel.setHighestTime("1000");
							fSqlModel.setLowestPrice("1000");
							fSqlModel.setLowestTime("1000");
							fSqlModel.setPclosePrice("1000");
							fSqlModel.setPcloseTime("1000");
							// An existing row keeps its quote fields and only has isFree set to
							// "YES".
							if (JiaoYiJieApplication.fSqlHelper.selectOneData(fSqlModel.getStackCode()) != null)
							{
								ContentValues values = new ContentValues();
								values.put("isFree", "YES");
								JiaoYiJieApplication.fSqlHelper.updateCache(values, "stackCode=?",
										new String[]
										{ fSqlModel.getStackCode() });
							} else
							{
								JiaoYiJieApplication.fSqlHelper.insertData(fSqlModel);
							}
						}
					}
				}
				tips("币种已更新");
			} else if (taskId == 1205)
			{
				BaseJsonParser jsonParser = new AdvertiseParse();
				AdvertiseBean advertiseBean = (AdvertiseBean) jsonParser.parseJson((String) data);
				if (advertiseBean != null)
				{
					// An empty ad result drops both the in-memory ad and its cache file, so
					// nothing shows on the next launch.
					if (advertiseBean.getResult_list() == null)
					{// 空广告
						if (loginStateChanged)
						{
							loginStateChanged = false;
						}
						locationAdver = null;
						SystemService.deleteObject(Constants.PAGE_CACHE_PATH, "floatingadver");
					} else
					{
						if (locationAdver != null)
						{
							// A new ad is cached only when its id, link or image differs from the
							// cached one. It gets firstShow true and today's date, so the next
							// launch shows it.
							if (locationAdver.getArticle_id() != advertiseBean.getResult_list().get(0).getArticle_id()
									|| !locationAdver.getArticle_url().equals(
											advertiseBean.getResult_list().get(0).getArticle_url())
									|| !locationAdver
											.getHeadline_image_url()
											.equals(advertiseBean.getResult_list().get(0).getHeadline_image_url()))
							{
								FloatingAdvertiseModel currentAdver = new FloatingAdvertiseModel();
								currentAdver.setArticle_id(advertiseBean.getResult_list().get(0).getArticle_id());
								currentAdver.setArticle_url(advertiseBean.getResult_list().get(0).getArticle_url());
								currentAdver.setCreated_time(advertiseBean.getResult_list().get(0).getCreated_time());
								currentAdver.setFirstShow(true);
								currentAdver.setHeadline_image_url(advertiseBean.getResult_list().get(0)
										.getHeadline_image_url());
								currentAdver.setLimitTime(Utils.getNowDate());
								currentAdver.setTitle(advertiseBean.getResult_list().get(0).getTitle());

								locationAdver = currentAdver;
								floatingShowed = false;
								if (loginStateChanged)
								{
									loginStateChanged = false;
								}
								SystemService.writeObject(currentAdver, Constants.PAGE_CACHE_PATH, "floatingadver");
								// The image is fetched now so that loadFloating can find it on a
								// later launch.
								Utils.downLoadImg(currentAdver.getHeadline_image_url());
								// 当地址不同时
							}
							// loginStateChanged is cleared for every non-null response, whether or
							// not the ad changed.
							if (loginStateChanged)
							{
								loginStateChanged = false;
							}
						} else
						{
							FloatingAdvertiseModel currentAdver = new FloatingAdvertiseModel();
							currentAdver.setArticle_id(advertiseBean.getResult_list().get(0).getArticle_id());
							currentAdver.setArticle_url(advertiseBean.getResult_list().get(0).getArticle_url());
							currentAdver.setCreated_time(advertiseBean.getResult_list().get(0).getCreated_time());
							currentAdver.setFirstShow(true);
							currentAdver.setHeadline_image_url(advertiseBean.getResult_list().get(0)
									.getHeadline_image_url());
							currentAdver.setLimitTime(Utils.getNowDate());
							currentAdver.setTitle(advertiseBean.getResult_list().get(0).getTitle());

							locationAdver = currentAdver;
							floatingShowed = false;
							if (loginStateChanged)
							{
								loginStateChanged = false;
							}
							SystemService.writeObject(currentAdver, Constants.PAGE_CACHE_PATH, "floatingadver");
							Utils.downLoadImg(currentAdver.getHeadline_image_url());
						}
					}
				}
			} else if (taskId == Constants.USER_UNREAD_TASK)
			{
				BaseJsonParser jsonParser = new LastNewsBeanParse();
				LastNewsBean lastNewsBean = (LastNewsBean) jsonParser.parseJson((String) data);
				if (lastNewsBean != null)
				{
					if (lastNewsBean.getData() != null)
					{
						if (GlobalData.get().getmLastNewsBean() == null)
						{
							GlobalData.get().setmLastNewsBean(lastNewsBean);
						} else
						{
							// An unchanged total count returns early, leaving the red tip and
							// RedTipsEvent untouched.
							if (lastNewsBean.getData().getTotal_count() == GlobalData.get().getmLastNewsBean().getData()
									.getTotal_count())
							{
								return;
							} else
							{
								GlobalData.get().setmLastNewsBean(lastNewsBean);
							}
						}

						// The red tip on the "我的" tab is shown only when retcode is 1 and the
						// count is above 0.
						if (1 == GlobalData.get().getmLastNewsBean().getRetcode()
								&& GlobalData.get().getmLastNewsBean().getData().getTotal_count() > 0)
						{
							if (!isRedTipShowed())
							{
								setRedTipShowed(true);
								setMTipViewsShow(new boolean[]
								{ false, false, false, false, true });
							}
						} else
						{
							if (isRedTipShowed())
							{
								setRedTipShowed(false);
								setMTipViewsShow(new boolean[]
								{ false, false, false, false, false });
							}
						}

						if (mRedTipsEvent == null)
						{
							mRedTipsEvent = new RedTipsEvent();
						}
						EventBus.getDefault().post(mRedTipsEvent);
					}
				} else
				{
					// A response that fails to parse clears the stored count and hides the tip.
					if (GlobalData.get().getmLastNewsBean() != null)
					{
						GlobalData.get().setmLastNewsBean(null);
						if (mRedTipsEvent == null)
						{
							mRedTipsEvent = new RedTipsEvent();
						}
						if (isRedTipShowed())
						{
							setRedTipShowed(false);
							setMTipViewsShow(new boolean[]
							{ false, false, false, false, false });
						}
						EventBus.getDefault().post(mRedTipsEvent);
					}
				}
			}
		}

	}

	protected void initView()
	{
		Intent intent = this.getIntent();
		// Extras come from a notification tap. BaseFragment's static flags carry them to whichever
		// fragment handles them.
		pushFeed_type = intent.getStringExtra("feed_type");
		if (Utils.notEmpty(pushFeed_type))
		{
			if ("news".equals(pushFeed_type))
			{
				pushNewsArticle_id = intent.getStringExtra("article_id");
				pushNewsChannel_id = intent.getStringExtra("channel_id");
				pushNewsCategory_id = intent.getStringExtra("category_id");
				pushNewsDetailLink = intent.getStringExtra("detailLink");
				pushNewsShare_link = intent.getStringExtra("share_link");
				BaseFragment.isNotificaTionClick = true;
			} else
			{
				pushLink = intent.getStringExtra("link");
				if (Utils.notEmpty(pushLink))
				{
					BaseFragment.isNotificaTionClick = true;
					BaseFragment.pushNotificationLink = pushLink;
				}
				String type = intent.getStringExtra("type");
				String id = intent.getStringExtra("id");
				if ("1".equals(type))
				{
					StatisticsService.get().onPushClick(id);
				}
			}
			// The cached user is restored only on a notification launch and only if no user is in
			// memory.
			if (GlobalData.get().mUserInfoBean == null && GlobalData.get().getUserInfoFromCache() != null)
			{
				GlobalData.get().mUserInfoBean = GlobalData.get().getUserInfoFromCache();
			}
		}

		blurDlg = CustomerDialog.newInstance(this, R.style.blurdialog); // 虚化对话框
		rl_floating = (RelativeLayout) findViewById(R.id.main_floating);
		iv_floating_close = (ImageView) findViewById(R.id.main_floating_close);
		iv_floating_close.setOnClickListener(this);
		riv_floating = (RoundImageView) findViewById(R.id.main_floating_advertise);
		riv_floating.setOnClickListener(this);

		layoutInflater = getLayoutInflater();
		divider = findViewById(R.id.divider);
		listenLayoutHeight();

		parentView = findViewById(R.id.main_root_view);

		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		for (int i = 0; i < fragmentArray.length; i++)
		{
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextViewArray[i]).setIndicator(getTabItemView(i));
			mTabHost.addTab(tabSpec, fragmentArray[i], null);
		}
		mTabHost.getTabWidget().setDividerDrawable(null);
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId)
			{
				// Tabs are matched by tag, and the tag is the label in mTextViewArray, so the
				// labels must stay unique. The trade tab needs a logged-in user. Otherwise the
				// login prompt opens and the host jumps back to previousTabSelected. That value is
				// never set to 3, so the jump always lands on the last non-trade tab.
				if (tabId.equals(mTextViewArray[3]))
				{
					if (isAutoTabChange)
						isAutoTabChange = false;
					else
						StatisticsService.get().onEvent("click_trade");

					if (GlobalData.get().mUserInfoBean == null)
					{

						AppConstant.clickTradeButNotLogin = true;
						// Set before the jump back so that the forced change is not logged as a
						// user click. The flag is consumed and cleared by the next tab change
						// handled below.
						isAutoTabChange = true;
						tipsLogin1();
						mTabHost.setCurrentTabByTag(mTextViewArray[previousTabSelected]);
					}
				} else if (tabId.equals(mTextViewArray[0]))
				{
					previousTabSelected = 0;
					if (isAutoTabChange)
						isAutoTabChange = false;
					else
					{
						AppEvaluation.get().needShowDialog();
						StatisticsService.get().onEvent("click_home");
					}
				} else if (tabId.equals(mTextViewArray[1]))
				{
					previousTabSelected = 1;
					if (isAutoTabChange)
						isAutoTabChange = false;
					else
						StatisticsService.get().onEvent("click_market");
				} else if (tabId.equals(mTextViewArray[2]))
				{
					previousTabSelected = 2;
					if (isAutoTabChange)
						isAutoTabChange = false;
					else
						StatisticsService.get().onEvent("click_EA");
				} else if (tabId.equals(mTextViewArray[4]))
				{
					previousTabSelected = 4;
					if (isAutoTabChange)
						isAutoTabChange = false;
					else
						StatisticsService.get().onEvent("click_mine");
				}
			}
		});

	}

	private void requestUserQuery()
	{
		TransUserQueryEvent.UserQueryRequestEvent event = new TransUserQueryEvent.UserQueryRequestEvent();
		EventBus.getDefault().post(event);
	}

	private void requestCrmInviteCode()
	{
		CrmGetInviteCodeEvent.RequestEvent requestEvent = new CrmGetInviteCodeEvent.RequestEvent();
		// Requires a logged-in user; mUserInfoBean is dereferenced.
		requestEvent.setUserId(GlobalData.get().mUserInfoBean.getId());
		EventBus.getDefault().post(requestEvent);
	}

	public void requestCrmFollowupCrmUser()
	{
		CrmGetFollowupCRMUserEvent.RequestEvent event = new CrmGetFollowupCRMUserEvent.RequestEvent();
		event.setToken(GlobalData.get().mUserInfoBean.getAccess_token());
		event.setUserId(GlobalData.get().mUserInfoBean.getId());
		EventBus.getDefault().post(event);
	}

	public void requestClients()
	{
		CrmListClientEvent.RequestEvent event = new CrmListClientEvent.RequestEvent();
		event.setUserId(GlobalData.get().mUserInfoBean.getId());
		event.setToken(GlobalData.get().mUserInfoBean.getAccess_token());
		event.setPageNumber(0);
		EventBus.getDefault().post(event);
	}

	public void tipsLogin1()
	{
		SimpleDilaogView simpleDilaogView = new SimpleDilaogView(this);
		simpleDilaogView.setTitle("温馨提示:");
		simpleDilaogView.setMsg("您还没有登录，请先登录。");
		simpleDilaogView.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				blurDlg.dismiss();
			}
		});
		simpleDilaogView.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				LoginFragment frag = new LoginFragment();
				transaction.add(R.id.realtabcontent, frag);
				transaction.show(frag);
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();
				blurDlg.dismiss();
			}
		});
		blurDlg.setContentView(simpleDilaogView.getmView());
		blurDlg.show();
	}

	public Fragment getCurentFragment()
	{
		Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
		return fragment;
	}

	/**
	 * Must be called once per tab, in tab order, because each call appends that tab's red-tip view
	 * to mTipViews. Each item is screenWidth / 5 wide and 50dp high, e.g. 1080 / 5 = 216 px.
	 */
	private View getTabItemView(int index)
	{
		View view = layoutInflater.inflate(R.layout.tab_item_view, null);
		view.setLayoutParams(new RelativeLayout.LayoutParams(JiaoYiJieApplication.screenWidth
				/ (mTextViewArray.length), Utils.dip2px(this, 50)));
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_tab_item_img);
		ImageView imageView = (ImageView) layout.findViewById(R.id.iv_item);
		imageView.setImageResource(mImageViewArray[index]);
		TextView textView = (TextView) view.findViewById(R.id.tv_item);
		textView.setText(mTextViewArray[index]);
		// The middle tab shows only its icon. The icon fills the item and sits at the bottom with
		// a 3dp margin, and the parent's bottom margin is cleared.
		if (2 == index)
		{
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
			params.bottomMargin = Utils.dip2px(this, 3);
			params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			layout.setLayoutParams(params);
			layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			view.findViewById(R.id.rl_tab_item_text).setVisibility(View.GONE);

			RelativeLayout parent = (RelativeLayout) layout.getParent();
			RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
			parentParams.bottomMargin = 0;
			parent.setLayoutParams(parentParams);
		}

		mTipViews.add(view.findViewById(R.id.iv_red_tip));
		return view;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The screen the ScreenManager reports as current gets the key first. Only when it returns
		// false does the default handling below run.
		if (ScreenManager.get().getCurrentFragment() != null
				&& ScreenManager.get().getCurrentFragment() instanceof BaseFragment)
		{
			boolean result = ((BaseFragment) ScreenManager.get().getCurrentFragment()).onKeyDown(keyCode, event);
			if (result)
			{
				return result;
			}
		}

		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
		{
			// The floating ad closes, or the exit logic runs, only when goBack() reports true.
			if (goBack())
			{
				if (rl_floating.getVisibility() == View.VISIBLE)
				{
					setFloatingVisible(false);
				} else
				{
					long secondTime = System.currentTimeMillis();
					// Two presses less than 800 ms apart exit. For example, a second press 500 ms
					// after the first exits, while one 900 ms after shows the hint again and
					// restarts the window.
					if (secondTime - firstTime > 800)
					{
						tips("再按一次退出");
						firstTime = secondTime;
						return true;
					} else
					{
						exitSystem();
					}
				}

			}
			// Back with repeat count 0 is always consumed here and never reaches the default
			// Activity handling.
			return true;
		}
		return false;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}

	private boolean isAppInForeground(Context context, String packageName)
	{
		boolean running = false;
		ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(
				ACTIVITY_SERVICE);
		// Finds the app in the foreground only if a process named exactly packageName has
		// foreground importance. A null process list counts as not in the foreground.
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null)
		{
			return running;
		}
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
		{
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
			{
				running = true;
				break;
			}
		}
		return running;
	}

	public boolean goBack()
	{
		return ScreenManager.get().backFragment();
	}

	public void setTabHostVisible(boolean isVisible)
	{
		if (isVisible)
		{
			mTabHost.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);

		} else
		{
			mTabHost.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
	}

	public boolean tabHostIsVisible()
	{
		return mTabHost.getVisibility() == View.VISIBLE;
	}

	private void registerMyReceiver()
	{
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mBroadcastReceiver, mFilter);
	}

	BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION))
			{
				handleNetConnectStatus(context, intent);
			}
		}
	};

	private void handleNetConnectStatus(Context context, Intent intent)
	{
		NetUtil.isNetConnected(this);
	}

	private void requestFloatingAdver()
	{
		RequestParams params = DateUtils.getCommonParams();
		if (GlobalData.get().mUserInfoBean != null)
		{
			params.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
			params.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
		} else
		{
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("ad_position", "1");
		httpClientRequest("https://api.appserver.example/api_v20/NewsCollection/index_adapp", MainActivity.this,
				1205, params);
	}

	private void downloadVersonFile()
	{
		httpClientRequest(GlobalAddress.VERSON_URL, this,
				1101, null);
	}

	private void downloadCodeListFile()
	{
		httpClientRequest(GlobalAddress.CODE_LIST_URL, this,
				1102, null);
	}

	public void clickToInfoDetail(String article_id, String category_id, String channel_id, String url, String share_url)
	{
		// Opens the article over the root fragment and adds it to the back stack so Back returns
		// to the root.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		InfoDetailFragmentUpper frag = new InfoDetailFragmentUpper();
		Bundle bundle = new Bundle();
		bundle.putString("category_id", category_id);
		bundle.putString("channel_id", channel_id);
		bundle.putString("article_id", article_id);
		bundle.putString("url", url);
		bundle.putString("share_url", share_url);
		frag.setArguments(bundle);
		transaction.add(R.id.realtabcontent, frag);
		transaction.hide(BaseFragment.mRootFrag);
		transaction.show(frag);
		transaction.addToBackStack(null);
		// commitAllowingStateLoss does not throw if the activity state was already saved, but then
		// this transaction can be lost on restore.
		transaction.commitAllowingStateLoss();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Pairs with registerMyReceiver in onCreate.
		unregisterReceiver(mBroadcastReceiver);
		TranscationService.getInstance().onDestroy();
		MarketService.get().onDestroy();
		CrmService.get().onDestroy();
		ChatService.get().onDestroy();
		NewsService.get().onDestroy();
		EaService.get().onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to UMShareAPI so its share and login callbacks fire.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	public void tipsDialog(String message)
	{
		final CustomerDialog tipsDialog = CustomerDialog.newInstance(this, R.style.blurdialog);
		SimpleDilaogView content = new SimpleDilaogView(this);
		content.setTitle("温馨提示：");
		content.setMsg(message);
		content.setSingleButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				tipsDialog.dismiss();
			}
		});
		tipsDialog.setContentView(content.getmView());
		tipsDialog.show();
	}

	public void switchToTab(int index)
	{
		mTabHost.setCurrentTab(index);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.main_floating_advertise:
				setFloatingVisible(false);
				// Reads locationAdver, which an empty ad response may have cleared while the ad was shown.
				if (locationAdver != null)
				{
					BaseFragment.clickAdverToPage(BaseFragment.mRootFrag, locationAdver.getArticle_url());
				}
				break;
			case R.id.main_floating_close:
				setFloatingVisible(false);
				break;
			default:
				break;
		}
	}

	// 键盘状态的监听
	private int keyHeight;
	private View rootView;

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
			int oldBottom)
	{
		// Treats a jump in the content bottom of more than keyHeight as the soft keyboard opening
		// (bottom moved up) or closing (bottom moved down). A zero bottom on either side is
		// ignored.
		if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight))
		{
			SoftKeyBoardEvent event = new SoftKeyBoardEvent();
			event.onOpen();
			EventBus.getDefault().post(event);

		} else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight))
		{
			SoftKeyBoardEvent event = new SoftKeyBoardEvent();
			event.onClose();
			EventBus.getDefault().post(event);
		}
	}

	private void listenLayoutHeight()
	{
		rootView = findViewById(R.id.realtabcontent);
		// Threshold is a third of the screen height, e.g. 1920 / 3 = 640 px. Smaller layout
		// changes do not fire keyboard events.
		keyHeight = JiaoYiJieApplication.screenHeight / 3;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		boolean result;
		// A press outside the focused EditText hides the soft keyboard before the touch is
		// delivered normally.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			View view = getCurrentFocus();
			if (isShouldHideInput(view, ev))
			{
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null)
				{
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
			result = super.dispatchTouchEvent(ev);
		} else
		{
			// Other actions skip super and go straight to the window, then to onTouchEvent.
			// Activity's own dispatch does the same for them, since it calls onUserInteraction
			// only on ACTION_DOWN.
			result = getWindow().superDispatchTouchEvent(ev) ? true : onTouchEvent(ev);
		}
		return result;
	}

	public boolean isShouldHideInput(View v, MotionEvent event)
	{
		// Only an EditText with focus can cause hiding; null or any other view returns false.
		if ((v != null) && (v instanceof EditText))
		{
			int[] l =
			{ 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
			// The comparisons are strict, so a touch exactly on the field's edge counts as outside
			// and hides the keyboard.
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)
			{
				return false;
			} else
			{
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (NetUtil.isNetConnected(this))
		{
		} else
		{
			// isNetTipDialogShowed keeps the dialog from showing again while it is set. Only a
			// later check that finds the network connected clears it, or "确定".
			if (!isNetTipDialogShowed)
			{
				netTipsDialog.show();
				isNetTipDialogShowed = true;
			}
		}
		if (timer == null)
		{
			// Created again on each resume after onPause cancels it, so repeated resumes do not start more timers.
			timer = new MainAutoTimer(10 * 1000, 1 * 1000);
			timer.start();
		}
		rootView.addOnLayoutChangeListener(this);
	}

	class MainAutoTimer extends CountDownTimer
	{
		public MainAutoTimer(final long millisInFuture, final long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(final long l)
		{

		}

		@Override
		public void onFinish()
		{
			if (!NetUtil.isNetConnected(MainActivity.this))
			{
				if (!isNetTipDialogShowed)
				{
					netTipsDialog.show();
					isNetTipDialogShowed = true;
				}
			} else
			{
				if (isNetTipDialogShowed)
				{
					netTipsDialog.dismiss();
					isNetTipDialogShowed = false;
				}

				// After logout this flag is false, so polling stops and any stored count is
				// cleared instead.
				if (isNeedRequestLastNews)
				{
					if (GlobalData.get().mUserInfoBean != null)
					{
						requestLastNews();
					}
				} else
				{
					if (GlobalData.get().getmLastNewsBean() != null)
					{
						GlobalData.get().setmLastNewsBean(null);
					}
				}
			}
			// Restarting in onFinish turns the 10 s countdown into a repeating check every 10 s.
			// onTick does nothing.
			timer.start();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handlePushIsRunningEvent(HandlePushMessageWithDialogEvent event)
	{
		final Bundle bundle = event.bundle;
		final String feed_type = bundle.getString("feed_type");
		String alert = bundle.getString("alert");

		final CustomerDialog pushDialog = CustomerDialog.newInstance(this, R.style.blurdialog);
		SimpleDilaogView pushContentView = new SimpleDilaogView(this);

		if ("news".equals(feed_type))
		{
			pushContentView.setTitle("资讯");
			pushContentView.setMsg(alert);
		} else
		{
			String content = bundle.getString("content");
			if (Utils.notEmpty(alert))
			{
				pushContentView.setTitle(alert);
			} else
			{
				pushContentView.setTitle("行情助手");
			}
			pushContentView.setMsg(content);
		}

		// A non-news push with no link gets a single "确定" button and no way to open anything.
		if (!"news".equals(feed_type))
		{
			String link = bundle.getString("link");
			if (!Utils.notEmpty(link))
			{
				pushContentView.setSingleButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v)
					{
						pushDialog.dismiss();
					}
				});
				pushDialog.setContentView(pushContentView.getmView());
				pushDialog.show();
				return;
			}
		}

		pushContentView.setNegativeButton("忽略", new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				pushDialog.dismiss();
			}
		});
		pushContentView.setPositiveButton("查看", new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if ("news".equals(feed_type))
				{
					String article_id = bundle.getString("article_id");
					String channel_id = bundle.getString("channel_id");
					String category_id = bundle.getString("category_id");
					String detailLink = bundle.getString("detailLink");
					String share_link = bundle.getString("share_link");
					clickToInfoDetail(article_id, category_id, channel_id, detailLink, share_link);
				} else
				{
					String link = bundle.getString("link");
					String type = bundle.getString("type");
					String id = bundle.getString("id");
					// A push of type "1" also reports its id as a push click.
					if ("1".equals(type))
					{
						StatisticsService.get().onPushClick(id);
					}
					// The link opens on top of the screen the ScreenManager currently tracks, or
					// on the root fragment when none is tracked.
					BaseFragment.clickAdverToPage((
							ScreenManager.get().peekScreenStack() != null ? ScreenManager
									.get().peekScreenStack() : BaseFragment.mRootFrag), link);
				}
				pushDialog.dismiss();
			}
		});
		pushDialog.setContentView(pushContentView.getmView());
		pushDialog.show();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleNotificationClickEvent(HandlePushMessageNoDialogEvent event)
	{
		final Bundle bundle = event.bundle;
		final String feed_type = bundle.getString("feed_type");
		if ("news".equals(feed_type))
		{
			String article_id = bundle.getString("article_id");
			String channel_id = bundle.getString("channel_id");
			String category_id = bundle.getString("category_id");
			String detailLink = bundle.getString("detailLink");
			String share_link = bundle.getString("share_link");
			clickToInfoDetail(article_id, category_id, channel_id, detailLink, share_link);
		} else
		{
			String link = bundle.getString("link");
			String type = bundle.getString("type");
			String id = bundle.getString("id");
			if ("1".equals(type))
			{
				StatisticsService.get().onPushClick(id);
			}
			BaseFragment.clickAdverToPage((
					ScreenManager.get().peekScreenStack() != null ? ScreenManager
							.get().peekScreenStack() : BaseFragment.mRootFrag), link);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
		{

		}

		return super.dispatchKeyEvent(event);
	}

	public boolean isRedTipShowed()
	{
		return isRedTipShowed;
	}

	public void setRedTipShowed(boolean isRedTipShowed)
	{
		this.isRedTipShowed = isRedTipShowed;
	}

	public boolean isNeedRequestLastNews()
	{
		return isNeedRequestLastNews;
	}

	public void setNeedRequestLastNews(boolean isNeedRequestLastNews)
	{
		this.isNeedRequestLastNews = isNeedRequestLastNews;
	}

	/**
	 * isTipShows is indexed like the tabs. It needs at least mTipViews.size() entries (five once
	 * the tabs are built), or the loop throws ArrayIndexOutOfBoundsException.
	 */
	public void setMTipViewsShow(boolean[] isTipShows)
	{
		for (int i = 0; i < mTipViews.size(); i++)
		{
			if (isTipShows[i])
			{
				mTipViews.get(i).setVisibility(View.VISIBLE);
			} else
			{
				mTipViews.get(i).setVisibility(View.GONE);
			}
		}
	}

	public void requestLastNews()
	{
		RequestParams params = DateUtils.getCommonParams();
		if (GlobalData.get().mUserInfoBean != null)
		{
			params.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
			params.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
		} else
		{
			params.add("userid", "0");
			params.add("access_token", "");
		}

		httpClientRequest("https://api.appserver.example/api/v1/uc/notice/count", this, Constants.USER_UNREAD_TASK, params);
	}

	public void toTranscation()
	{
		// Returns to the main screen first, then switches to the trade tab 50 ms later.
		// isAutoTabChange is not set, so the listener logs this switch as "click_trade".
		if (ScreenManager.get().peekScreenStack() != null)
		{
			ScreenManager.get().backToMain();
		}
		AppConstant.isToRealTrade = true;
		mTabHost.postDelayed(new Runnable() {
			public void run()
			{
				mTabHost.setCurrentTabByTag(mTextViewArray[3]);
			}
		}, 50);
	}

	public void setFitSystemWindow(boolean fitSystemWindow)
	{
		parentView.setFitsSystemWindows(fitSystemWindow);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleLoginEvent(LoginEvent event)
	{
		// eventType 0 means login; any other value means logout.
		if (event.eventType == 0)
		{
			// Login reads mUserInfoBean, which must already be set.
			doChat(true);
			loginStateChanged = true;
			requestFloatingAdver();
		} else
		{
			EventBus.getDefault().post(new CrmUserLogoutEvent());
			doChat(false);
			// Cleared before requestFloatingAdver so the ad request goes out as userid "0".
			GlobalData.get().mUserInfoBean = null;
			loginStateChanged = true;
			requestFloatingAdver();
			if (isRedTipShowed())
			{
				setRedTipShowed(false);
				setMTipViewsShow(new boolean[]
				{ false, false, false, false, false });
			}
			// Stops the timer from polling the message count.
			setNeedRequestLastNews(false);
			// A logged-out user cannot stay on the trade tab, so the app goes back to the main
			// screen and the previous tab.
			if (mTabHost.getCurrentTab() == 3)
			{
				if (ScreenManager.get().peekScreenStack() != null)
				{
					ScreenManager.get().backToMain();
				}
				mTabHost.setCurrentTabByTag(mTextViewArray[previousTabSelected]);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleTransLogoutEvent(TransLogoutEvent.ResponseEvent event)
	{
		// Responses for a trade-only logout are left to other subscribers.
		if (AppConstant.ONLY_LOGOUT_TRADE != event.processTaskId)
		{
			if (event.isSuccess())
			{
				TranscationAccountManeger.getInstance().clearAllData();
				TranscationDataManeger.getInstance().clear();
				if (TranscationAccountManeger.getInstance().getCurrentTradeAccount() != 0)
				{
					TranscationAccountManeger.getInstance().setCurrentTradeAccount(0);
				}
			} else
			{
				tips(event.message);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleCrmGetInviteCodeEvent(CrmGetInviteCodeEvent.ResponseEvent event)
	{
		if (event.isSuccess())
		{
			if (CrmDataManagement.get().getInviteCodeBody() != null)
			{
				// With an empty position the follow-up CRM user is requested; otherwise the first
				// page (0) of clients.
				if (TextUtils.isEmpty(CrmDataManagement.get().getInviteCodeBody().getPosition()))
				{
					requestCrmFollowupCrmUser();
				} else
				{
					requestClients();
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleIntegralAddEvent(TradeIntegralAddEvent.ResponseEvent event)
	{
		if ("integeral_picture".equals(event.getBusinessCode()))
		{
			if (event.isSuccess() && "1".equals(event.getRetCode()))
			{
				showIntegralAddTipsDialog("头像上传成功", 10);
			}
		} else if ("integeral_share".equals(event.getBusinessCode()))
		{
			if (event.isSuccess() && "1".equals(event.getRetCode()))
			{
				showIntegralAddTipsDialog("分享成功", 10);
			}
		}
	}

	private void showIntegralAddTipsDialog(final String msg, final int value)
	{
		final CustomerDialog dialog = CustomerDialog.newInstance(this, R.style.tipsdialog);
		dialog.getWindow().setWindowAnimations(R.style.tipsdialog_anim_style);
		IntegralAddTipsDialog content = new IntegralAddTipsDialog(this);
		content.setMessage(msg);
		content.setValue(value);
		dialog.setContentView(content.getmView());
		dialog.show();

		// The points dialog dismisses itself after 1.5 s.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run()
			{
				dialog.dismiss();
			}
		}, 1500);
	}

	private ChatSystemLoginEvent event;

	private void doChat(boolean isLogin)
	{
		// One event instance is reused for every login and logout post.
		if (event == null)
			event = new ChatSystemLoginEvent();
		if (isLogin)
		{
			event.login(GlobalData.get().mUserInfoBean.getId(), GlobalData.get().mUserInfoBean.getAvatar_url(), GlobalData
					.get().mUserInfoBean.getNick_name(), GlobalData.get().mUserInfoBean.getUsername(), GlobalData.get().mUserInfoBean
					.getRole() + "");
		} else
		{
			event.logout(ChatUtil.get().getDeviceId(this));
		}
		EventBus.getDefault().post(event);
	}

	@Override
	public void toTradePreOpen()
	{
		PreOpenFragment fragment = new PreOpenFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.realtabcontent, fragment);
		transaction.show(fragment);
		// Hides whatever the ScreenManager tracks on top, or the root fragment when nothing is
		// tracked.
		transaction.hide(ScreenManager.get().peekScreenStack() != null ? ScreenManager
				.get().peekScreenStack() : BaseFragment.mRootFrag);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void toTradeLogin()
	{
		Bundle bundle = new Bundle();
		// Requires a logged-in user; mUserInfoBean is dereferenced.
		bundle.putString("mobile", GlobalData.get().mUserInfoBean.getMobile());
		TransactionNewLoginFragment tdLoginFragment = new TransactionNewLoginFragment();
		tdLoginFragment.setArguments(bundle);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.realtabcontent, tdLoginFragment);
		transaction.show(tdLoginFragment);
		transaction.hide(BaseFragment.mRootFrag);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

	public View getParentView()
	{
		return parentView;
	}
}
