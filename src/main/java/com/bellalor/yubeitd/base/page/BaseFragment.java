/*
 * Base for the app's pages: it caches each fragment's inflated layout, wires the shared title bar,
 * wraps toasts and the soft keyboard, routes HTTP calls through the host activity, reads and
 * writes objects in background threads, and turns ad and notice links into page changes. Most
 * shared state is static, so every subclass sees the same host MainActivity, FragmentManager,
 * pending transaction, login dialog and root page. initFragArgs, run from onCreate, must have set
 * mOwnActivity before static helpers such as tipsLogin or clickAdverToPage run. Opening a page
 * adds a new fragment to the realtabcontent container, hides the previous page and pushes the
 * change onto the back stack.
 */
package com.bellalor.yubeitd.base.page;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.account.page.RegisterFirstStepFrag;
import com.bellalor.yubeitd.activity.fragment.AdvertisementFrag;
import com.bellalor.yubeitd.activity.fragment.ForeExchgeDetailFragment;
import com.bellalor.yubeitd.activity.fragment.ShowWebImageFragment;
import com.bellalor.yubeitd.activity.refresh.iRefresher;
import com.bellalor.yubeitd.base.callback.ActivityCallback;
import com.bellalor.yubeitd.bean.ForeExchgeModel;
import com.bellalor.yubeitd.bean.ForeSqlModel;
import com.bellalor.yubeitd.bean.LauncherAdvertiseModel;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.view.CustomerDialog;
import com.bellalor.yubeitd.common.view.SimpleDilaogView;
import com.bellalor.yubeitd.crm.chat.constant.ChatConstant;
import com.bellalor.yubeitd.crm.chat.data.ChatDataManagement;
import com.bellalor.yubeitd.crm.chat.page.ChatRoomFragment;
import com.bellalor.yubeitd.crm.data.CrmDataManagement;
import com.bellalor.yubeitd.ea.event.EAPushTakePositionEvent;
import com.bellalor.yubeitd.ea.page.EaFragment;
import com.bellalor.yubeitd.events.ForeExchgeService;
import com.bellalor.yubeitd.events.ObserbleListLayout;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;
import com.bellalor.yubeitd.service.SystemService;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.user.page.LoginFragment;
import com.bellalor.yubeitd.user.page.PersonalInfoFragment;
import com.bellalor.yubeitd.util.AppUtils;
import com.bellalor.yubeitd.util.DateUtils;
import com.bellalor.yubeitd.util.PermissionUtils;
import com.bellalor.yubeitd.util.ScreenManager;
import com.bellalor.yubeitd.util.Utils;
import com.bellalor.yubeitd.util.foreexchge.ForeExchgeListFilter;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements OnClickListener,
        ActivityCallback {

	/**
	 * Shared by all instances; initFragArgs clears it and fetches it again from the new host when
	 * the host activity changes.
	 */
	public static FragmentManager fragmentManager;

	/**
	 * Begun lazily in initFragArgs and shared by all instances; hideFragment queues hide
	 * operations on it, which take effect only once it is committed.
	 */
	public static FragmentTransaction fragTransc;

	public static boolean isNeedTranslateLauncherAD = false;

	public static boolean isNotificaTionClick = false;// 推送消息点击

	public static String pushNotificationLink = "";// 推送消息url

	public static int mContain;

	/**
	 * Host activity for every page; stays null until the first fragment runs onCreate.
	 */
	public static MainActivity mOwnActivity = null;

	/**
	 * Static, so setPreFragment on any instance overwrites the value that getNextFragment returns
	 * on every instance.
	 */
	public static Fragment mPreFragment = null;

	/**
	 * 當前根頁面的fragment，初始為空
	 */
	public static Fragment mRootFrag = null;

	public static LauncherAdvertiseModel launcherAdver = null; // 啟動廣告

	/**
	 * Login prompt built on the first tipsLogin call; initFragArgs sets it back to null when the
	 * host changes, so it is rebuilt against the new activity.
	 */
	static CustomerDialog blurDlg;

	static SimpleDilaogView simpleDilaogView;

	public static ObserbleListLayout mObserbleListLayouts = new ObserbleListLayout();

	public static Handler mInfoUpdateTitles = null; // 公告交易提醒

	public static Handler mForeUpdateTitles = null;

	private static BaseFragment mCurFragment = null;

	private iRefresher mRefresher;

	private boolean bThrow = true;

	/**
	 * Precondition: mOwnActivity is already set, since the dialog and the transaction are both
	 * built from it.
	 */
	public static void tipsLogin(Fragment mpreFrag) {

		if (blurDlg == null) {
			blurDlg = CustomerDialog.newInstance(mOwnActivity,
					R.style.blurdialog);
			simpleDilaogView = new SimpleDilaogView(mOwnActivity);
			simpleDilaogView.setTitle("温馨提示：");
			simpleDilaogView.setMsg("您还没有登录，请先登录!");
			blurDlg.setContentView(simpleDilaogView.getmView());
		}
		// Both buttons are bound again on each call because the confirm action must hide the page
		// passed in this time, not the page from the first call.
		simpleDilaogView.setNegativeButton("取消", new OnClickListener() {

			@Override
			public void onClick(View v) {
				blurDlg.dismiss();
			}
		});
		simpleDilaogView.setPositiveButton("确定", new OnClickListener() {

			@Override
			public void onClick(View v) {

				FragmentTransaction transaction = mOwnActivity
						.getSupportFragmentManager().beginTransaction();
				LoginFragment frag = new LoginFragment();
				transaction.add(R.id.realtabcontent, frag);
				transaction.hide(mpreFrag);
				transaction.show(frag);
				// Back then removes the login page and shows mpreFrag again.
				transaction.addToBackStack(null);
				// Allowing state loss avoids an IllegalStateException when the activity has
				// already saved its state; if that happens, the change is not restored later.
				transaction.commitAllowingStateLoss();

				blurDlg.dismiss();
			}
		});
		blurDlg.show();
	}

	/**
	 * Writes the static field through this, so the value is shared by all pages.
	 */
	protected void setPreFragment(Fragment ui) {
		this.mPreFragment = ui;
	}

	protected Fragment getNextFragment() {
		return this.mPreFragment;
	}

	/**
	 * Rebinds when there is no host yet or the fragment sits in a different MainActivity instance.
	 * The manager, transaction and dialog are then cleared because they belong to the old
	 * activity. Precondition: the first page to get here must be hosted by a MainActivity, or the
	 * cast throws.
	 */
	protected void initFragArgs() {
		if (mOwnActivity == null || (getActivity() instanceof MainActivity
				&& mOwnActivity != getActivity())) {
			mOwnActivity = (MainActivity) getActivity();
			fragmentManager = null;
			fragTransc = null;
			blurDlg = null;
		}
		if (fragmentManager == null) {
			fragmentManager = mOwnActivity.getSupportFragmentManager();
		}

		if (fragTransc == null) {
			fragTransc = fragmentManager.beginTransaction();
		}
	}

	/**
	 * Works on whichever view holds focus in the activity and does nothing when no view has focus;
	 * HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
	 */
	public void hideInputMethod() {
		View viewFocus = mOwnActivity.getCurrentFocus();// 根据焦点要隐藏输入法
		if (viewFocus != null) {
			((InputMethodManager) mOwnActivity
					.getSystemService(mOwnActivity.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(viewFocus.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}

	/**
	 * SHOW_IMPLICIT marks the request as not directly made by the user.
	 */
	public void showInputMethod(View tagetView) {

		InputMethodManager imm = (InputMethodManager) mOwnActivity
				.getSystemService(mOwnActivity.INPUT_METHOD_SERVICE);
		imm.showSoftInput(tagetView, InputMethodManager.SHOW_IMPLICIT);

	}

	/**
	 * Same as hideInputMethod, except that an EditText also loses focus, so its cursor goes away;
	 * focus stays on any other kind of view.
	 */
	public void hideInputMethodClearFocus() {
		View viewFocus = mOwnActivity.getCurrentFocus();// 根据焦点要隐藏输入法
		if (viewFocus != null) {
			((InputMethodManager) mOwnActivity
					.getSystemService(mOwnActivity.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(viewFocus.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
			if (viewFocus instanceof EditText) {
				viewFocus.clearFocus();
			}
		}
	}

	/**
	 * Queues the hide on the shared fragTransc; nothing changes on screen until that transaction
	 * is committed.
	 */
	protected void hideFragment(Fragment fragment) {
		this.fragTransc.hide(fragment);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public static BaseFragment getCurentFragment() {
		return mCurFragment;
	}

	/**
	 * The ScreenManager stack that finishScreen, getScreen and backUI work on.
	 */
	protected void addScreen() {
		ScreenManager.get().pushScreenStack(this);
	}

	public void finishScreen() {
		ScreenManager.get().removeFragment();
	}

	protected Fragment getScreen(String key) {
		return ScreenManager.get().getFragmentFromMap(key);
	}

	protected void backUI() {
		ScreenManager.get().backFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the static host references before the page builds views or sends requests.
		initFragArgs();

	}

	/**
	 * Its text is placed in the title bar's center view by initView.
	 */
	public abstract String getFragmentName();

	/**
	 * Layout resource for the page; a value of zero or less means loadViews inflates nothing.
	 */
	protected abstract int getViewId();

	/**
	 * Kept across onCreateView calls so the page's view and state survive being hidden and shown
	 * again.
	 */
	protected View rootView = null; // 缓存Fragment view

	public View getRootView() {
		return this.rootView;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onUpdateUI(int taskId, Object data) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 解决切换回来fragment重复加载的问题
		if (rootView == null) {
			// Precondition: getViewId is positive, otherwise rootView stays null and the getParent
			// call below throws.
			rootView = loadViews(getViewId(), inflater);
		}
		// A cached view may still be attached to the container it had last time, and Android
		// refuses to add a view that already has a parent, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	private View loadViews(final int viewId, final LayoutInflater inflater) {
		View view = null;
		if (viewId > 0) {
			// Inflated with a null root, so the layout params on the layout's root element are
			// ignored.
			view = inflater.inflate(viewId, null);
			initView(viewId, view);
		}
		return view;
	}

	protected View right = null;

	protected View left = null;

	protected TextView tv_TitleName;

	protected TextView mRightText = null;

	protected TextView mLeftText = null;

	/**
	 * The title bar is optional: any id missing from the layout just leaves its field null. Only
	 * the left area gets this page as its click listener, so subclasses handle it in onClick; the
	 * right area is looked up but not wired here.
	 */
	protected void initView(final int id, final View view) {
		left = view.findViewById(R.id.layout_left);
		mLeftText = (TextView) view.findViewById(R.id.text_left);
		if (left != null) {
			left.setOnClickListener(this);
		}
		right = view.findViewById(R.id.layout_right);
		mRightText = (TextView) view.findViewById(R.id.text_right);


		tv_TitleName = (TextView) view.findViewById(R.id.text_center);

		if (tv_TitleName != null) {
			tv_TitleName.setText(getFragmentName());
		}
	}

	protected ForeExchgeService mForeExchgeService = new ForeExchgeService();

	protected JiaoYiJieApplication getJiaoYiJieApplication() {
		return JiaoYiJieApplication.getInstance();
	}

	/**
	 * The host activity sends the request, with this page as the callback and reqNo identifying
	 * the request; with no host, a toast is shown instead.
	 */
	protected void httpRequest(String ipAddress, int reqNo, RequestParams params) {
		if (mOwnActivity != null) {
			mOwnActivity.httpClientRequest(ipAddress, this, reqNo, params);

		} else {
			tips("Activity实例获取失败!");
		}
	}

	protected void httpPostRequest(String ipAddress, int reqNo,
			RequestParams params) {
		if (mOwnActivity != null) {
			mOwnActivity.httpClientPostRequest(ipAddress, this, reqNo, params);

		} else {
			tips("Activity实例获取失败!");
		}
	}

	/**
	 * One toast per page is reused, so quick calls replace the visible text instead of queueing
	 * several toasts.
	 */
	private Toast mToast = null;

	public void tips(final CharSequence tipsMsg) {
		if (mToast == null) {
			mToast = Toast.makeText(getActivity(), tipsMsg, Toast.LENGTH_LONG);
		} else {
			mToast.setText(tipsMsg);
			mToast.setDuration(Toast.LENGTH_LONG);
		}

		mToast.show();
	}

	private Toast positionToast = null;

	/**
	 * type is passed as the toast gravity with zero offsets; this toast is separate from mToast,
	 * so both can be on screen at once.
	 */
	public void tips(final CharSequence tipsMsg, int type) {
		if (positionToast == null) {
			positionToast = Toast
					.makeText(getActivity(), tipsMsg, Toast.LENGTH_SHORT);
			positionToast.setGravity(type, 0, 0);
		} else {
			positionToast.setText(tipsMsg);
			positionToast.setDuration(Toast.LENGTH_SHORT);
			positionToast.setGravity(type, 0, 0);
		}

		positionToast.show();
	}

	/**
	 * Takes a string resource id and makes a new toast on each call.
	 */
	public void tips(final int tipsMsg) {
		Toast.makeText(getActivity(), tipsMsg, Toast.LENGTH_LONG).show();
	}

	public void gotoFragment(Fragment to) {
		this.mOwnActivity.gotoFragment(to);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts the analytics page timer under the simple class name; onPause ends it, so the two
		// calls stay paired.
		MobclickAgent.onPageStart(mPackegeName);

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onPause() {

		super.onPause();
		MobclickAgent.onPageEnd(mPackegeName);

	}

	@Override
	public void onStart() {

		super.onStart();
	}

	@Override
	public void onStop() {

		super.onStop();
	}

	/**
	 * Fire-and-forget: the write runs on a new thread into Constants.FORE_DETAIL_PAHT with ".bak"
	 * appended, so "gold" is stored as gold.bak, and no result reaches the caller.
	 */
	public void saveObject(final Object o, final String filename) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				SystemService.writeObject(o, Constants.FORE_DETAIL_PAHT,
						filename + ".bak");
			}
		}).start();

	}

	public void saveObject(final Object o, final String path,
			final String filename) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				SystemService.writeObject(o, path, filename + ".bak");
			}
		}).start();

	}

	/**
	 * Reads path/fileName.bak on a new thread and posts the object to handler with what set to
	 * taskid. A null result or one equal to "" sends no message at all, so the handler must not
	 * wait for a reply.
	 */
	public void readObject(final String path, final String fileName,
			final Handler handler, final int taskid) {
		new Thread(new Runnable() {

			@Override
			public void run() {

				Object object = SystemService.readObject(path + File.separator
						+ fileName + ".bak");

				if (object != null && !object.equals("")) {
					Message msg = Message.obtain();
					msg.what = taskid;
					msg.obj = object;
					handler.sendMessage(msg);

				}

			}
		}).start();
	}

	/**
	 * Always sends a message with what 0, even when the read returns null. The path is joined to
	 * FORE_DETAIL_PAHT with no separator added.
	 */
	public void readObject(final String path, final Handler handler) {
		new Thread(new Runnable() {

			@Override
			public void run() {

				Message msg = Message.obtain();
				msg.what = 0;
				msg.obj = SystemService.readObject(Constants.FORE_DETAIL_PAHT
						+ path + ".bak");
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * Synchronous, so it blocks the calling thread for the file read.
	 */
	public Object readObject(final String path, final String fileName) {
		return SystemService.readObject(path + File.separator + fileName
				+ ".bak");
	}

	/**
	 * The call is placed only when the permission check passes. Otherwise
	 * onRequestPermissionsResult only shows a toast, so the user must start the call again.
	 */
	public void callSomeOne(String tel) {

		if (PermissionUtils.get().checkAndApplyfPermissionFragment(
				BaseFragment.this,
				new String[] { Manifest.permission.CALL_PHONE },
				PermissionUtils.REQUESTCALLPHONEPERMISSIONCODE)) {

			// ACTION_CALL dials the number at once instead of opening the dialer.
			Intent intent = new Intent("android.intent.action.CALL",
					Uri.parse("tel:" + tel));
			startActivity(intent);

		}

	}

	public RequestParams getCommonParams() {

		return DateUtils.getCommonParams();

	}

	public void tipsDialog(String message) {
		mOwnActivity.tipsDialog(message);
	}

	public String mPackegeName = getClass().getSimpleName().toString();

	private List<Map<String, Object>> logDetailList = new ArrayList<Map<String, Object>>();

	/**
	 * Hiding uses GONE, so the view also gives up its layout space. The checks skip calls that
	 * would change nothing; a view that is INVISIBLE stays INVISIBLE when show is false.
	 */
	public void setProgressShow(View progress, boolean show) {

		if (show) {
			if (progress.getVisibility() != View.VISIBLE) {
				progress.setVisibility(View.VISIBLE);
			}
		} else {
			if (progress.getVisibility() == View.VISIBLE) {
				progress.setVisibility(View.GONE);

			}
		}

	}

	private static final int MINA_NET_EXCEPTONE = 0;

	private static final int RECONNECT = 2;

	/**
	 * 广告以及公告跳转
	 */
	public static void clickAdverToPage(Fragment prePage, final String link) {
		boolean needCommit = true;
		if (Utils.notEmpty(link)) {
			FragmentTransaction transaction = mOwnActivity
					.getSupportFragmentManager().beginTransaction();
			if (link.startsWith("jyjapp://")) {
				// Login and register pages refuse to open while a user is logged in.
				if (link.startsWith("jyjapp://gojyjlogin")) {
					if (GlobalData.get().mUserInfoBean != null) {
						Toast.makeText(mOwnActivity, "您已登录，请先退出当前账号",
								Toast.LENGTH_LONG).show();
						return;
					}
					LoginFragment login = new LoginFragment();
					transaction.add(R.id.realtabcontent, login);
					transaction.show(login);
				} else if (link.startsWith("jyjapp://gojyjregister")) {
					if (GlobalData.get().mUserInfoBean != null) {
						Toast.makeText(mOwnActivity, "您已登录，请先退出当前账号",
								Toast.LENGTH_LONG).show();
						return;
					}
					RegisterFirstStepFrag register = new RegisterFirstStepFrag();
					transaction.add(R.id.realtabcontent, register);
					transaction.show(register);
                } else if (link.startsWith("jyjapp://gojyjlivevideo")) {
                    if (GlobalData.get().getLiveInfo() == null || TextUtils.isEmpty((GlobalData.get().getLiveInfo().getMobileUrl()))) {
                        Toast.makeText(mOwnActivity, "后台数据获取中，请稍等片刻~", Toast.LENGTH_SHORT).show();
                    } else {
                        // Query values are appended to the live-stream URL, and the recursive call
                        // routes the result by its own prefix. The return then drops this call's
                        // transaction without committing it.
                        String url = GlobalData.get().getLiveInfo().getMobileUrl() + "?agentCode=YBHJ&advertCode=YDZBS&channelCode=" + JiaoYiJieApplication.mAppChannel;

                        clickAdverToPage(prePage, url);
                    }
                    return;
                } else if (link.startsWith("jyjapp://gojyjmarket?code=")) {

					String code = link
							.substring(link.lastIndexOf("=") + 1);

					if (code.contains("Au(T+D)") || code.contains("Ag(T+D)")
							|| code.contains("mAu(T+D)")) {
						code = "SGE@" + (code.contains("@")? code.substring(code.indexOf("@") + 1):code) ;
					}
					// A row from the local table fills the quote builder with its stored values
					// parsed as longs, so the detail page opens with prices. Otherwise the code
					// list is fetched if it is empty, and the list entry supplies only the code
					// and the name.
					ForeSqlModel model = JiaoYiJieApplication.fSqlHelper
							.selectOneData(code);
					RealTimeQuoteData.RealTimeQuoteDataResponse.RealData.Builder builder = RealTimeQuoteData.RealTimeQuoteDataResponse.RealData
							.newBuilder();
					if (model != null) {

						builder.setChsName(model.getChsName());
						builder.setContractCode(model.getStackCode());
						builder.setHighestTime(Long.valueOf(model.getHighestTime()));
						builder.setHighestPrice(Long.valueOf(model.getHighestPrice()));
						builder.setLatestPrice(Long.valueOf(model.getLastPrice()));
						builder.setLatestTime(Long.valueOf(model.getLastTime()));
						builder.setLowestPrice(Long.valueOf(model.getLowestPrice()));
						builder.setLowestTime(Long.valueOf(model.getLowestTime()));
						builder.setOpeningPrice(Long.valueOf(model.getOpenPrice()));
						builder.setOpeningTime(Long.valueOf(model.getOpenTime()));
						builder.setPclosingPrice(Long.valueOf(model.getPclosePrice()));
						builder.setPclosingTime(Long.valueOf(model.getPcloseTime()));
					} else {

						if (MarketDataManager.get().getmAllCodeListModel()
								.isEmpty()) {
							MarketDataManager.get().getCodeList();
						}

						ForeExchgeModel foreModel = ForeExchgeListFilter
								.getForeExchgeModelByCode(
										code,
										MarketDataManager.get()
												.getmAllCodeListModel());
						builder.setContractCode(foreModel
								.getCode());
						builder.setChsName(foreModel.getChtName());
					}
					ForeExchgeDetailFragment detail = new ForeExchgeDetailFragment();
					if (builder.build() != null) {
						detail.setModel(builder.build());
					}
					Bundle bundle = new Bundle();
					// The detail page also receives the resolved code as its "foreEx" argument.
					bundle.putString("foreEx", code);
					detail.setArguments(bundle);
					transaction.add(R.id.realtabcontent, detail);
					transaction.show(detail);
				} else if (link.startsWith("jyjapp://close")) {
					// Goes back only when the ScreenManager stack holds a page, so a root tab
					// stays in place.
					if (ScreenManager.get().peekScreenStack() != null) {
						mOwnActivity.goBack();
					}
					return;
				} else if (link.startsWith("jyjapp://gomycustomerservice")) {
					// Logged-in users chat with their assigned CRM contact (role 0, private room).
					// Guests chat with the default service account (role 2, visitor room). With no
					// contact known, an external messaging app is opened by its package name, or a
					// toast asks for it to be installed. needCommit is false there because nothing
					// was added to the transaction.
					if (GlobalData.get().mUserInfoBean != null) {
						if (CrmDataManagement.get().getFollowupCRMUserBody() != null && !TextUtils.isEmpty(CrmDataManagement.get().getFollowupCRMUserBody().getUserId())) {
							String otherId = CrmDataManagement.get()
									.getFollowupCRMUserBody().getUserId();
							ChatDataManagement.get().openChatRoom(otherId);
							ChatRoomFragment chatFrag = new ChatRoomFragment();
							Bundle bundle = new Bundle();
							bundle.putInt("role", 0);
							bundle.putString("roomId",
									ChatConstant.PRIVATECHATROOMID);
							chatFrag.setArguments(bundle);
							transaction.add(R.id.realtabcontent, chatFrag);
							transaction.show(chatFrag);
						} else {

							needCommit = false;
							if (AppUtils.get().isAvilible(mOwnActivity,
									"com.tencent.mobileqq")) {
								String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1&src_type=web&web_src=oicqzone.com";

								AppUtils.get().openOtherAppPage(mOwnActivity, url);
							} else {
								Toast.makeText(mOwnActivity, "请先安装QQ!", Toast.LENGTH_SHORT).show();
							}
						}
					} else {
						// This analytics event is recorded only for guests.
						StatisticsService.get().onEvent("click_me_myCustomerService ");
						if (CrmDataManagement.get()
								.getDefaultCustomerServiceUserData() != null) {
							String otherId = CrmDataManagement.get()
									.getDefaultCustomerServiceUserData().getId();

							ChatDataManagement.get().openVisitorChatRoom(
									otherId);

							ChatRoomFragment chatFrag = new ChatRoomFragment();
							Bundle bundle = new Bundle();
							bundle.putInt("role", 2);
							bundle.putString("roomId",
									ChatConstant.VISITORCHATROOMID);
							chatFrag.setArguments(bundle);
							transaction.add(R.id.realtabcontent, chatFrag);
							transaction.show(chatFrag);
						} else {
							needCommit = false;
							if (AppUtils.get().isAvilible(mOwnActivity,
									"com.tencent.mobileqq")) {
								String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1&src_type=web&web_src=oicqzone.com";

								AppUtils.get().openOtherAppPage(mOwnActivity, url);
							} else {
								Toast.makeText(mOwnActivity, "请先安装QQ!", Toast.LENGTH_SHORT).show();
							}
						}

					}
				} else if (link.startsWith("jyjapp://goEATakePosition")) {
					// Returns to the main screen first. If the current root page is not the EA
					// page, a flag is set and tab 2 is selected so that page can act on the flag;
					// otherwise the open EA page is told through an EventBus event.
					if (ScreenManager.get().peekScreenStack() != null) {
						ScreenManager.get().backToMain();
					}
					if (!(mRootFrag instanceof EaFragment)) {
						GlobalData.get().isPushOpenEAPosition = true;
						mOwnActivity.setTabHostIndex(2);
					} else {
						EventBus.getDefault().post(new EAPushTakePositionEvent());
					}
					return;
				} else if (link.startsWith("jyjapp://goEAClosePosition")) {
					AdvertisementFrag closeposition = new AdvertisementFrag();
					Bundle bundle = new Bundle();
					bundle.putString(
							"article_url",
							"http://www.trade-site.example/yx/EA/historical_order.html?eaType=");
					closeposition.setArguments(bundle);
					transaction.add(R.id.realtabcontent, closeposition);
					transaction.show(closeposition);
				} else if (link.startsWith("jyjapp://openNewWebView")) {
					// Unwraps the "url" query parameter and routes it through this method again.
					Map<String, String> linkMap = Utils.getUrlParams(link);

					String url = linkMap.get("url");

					clickAdverToPage(prePage, url);

					return;

				} else if (link.startsWith("jyjapp://followTradingOrder")) {

					// Both parameters must be present: a null code or price throws here, and a
					// price that is not a number throws NumberFormatException. Any exchange prefix
					// is removed, so "SGE@Au(T+D)" is stored as "Au(T+D)".
					Map<String, String> urlParams = Utils.getUrlParams(link);
					String code = urlParams.get("code");
					String price = urlParams.get("tradingPrice");

					GlobalService.get().setFollowOrderCode(code.contains("@")? code.substring(code.indexOf("@") + 1):code);
					GlobalService.get().setFollowOrderPrice(Double.valueOf(price));
					AppConstant.isFollowOrder = true;
					mOwnActivity.toTranscation();
					return;

				} else if (link.contains("gojyjopenaccount")) {
					mOwnActivity.toTranscation();
					return;

				} else if (link.contains("goJYJRealTrading")) {
					mOwnActivity.toTranscation();
					return;

				} else if (link
						.contains("goJYJSimulateTrading")) {
					AppConstant.isToSimulatedTrade = true;
					mOwnActivity.toTranscation();
					return;

				} else if (link.contains("gojyjusercenter")) {
					// The user center needs a login; without one, the login prompt opens over
					// prePage. "rootpage" marks that it was opened while the ScreenManager stack
					// was empty.
					if (GlobalData.get().mUserInfoBean == null) {
						tipsLogin(prePage);
						return;
					}
					PersonalInfoFragment userCenter = new PersonalInfoFragment();

					userCenter.setIsMe("yes");
					if (ScreenManager.get().peekScreenStack() == null) {
						userCenter.setLastPage("rootpage");
					}
					userCenter.setUser_id(String.valueOf(GlobalData.get().mUserInfoBean
							.getId()));
					transaction.add(R.id.realtabcontent, userCenter);
					transaction.show(userCenter);
				}else {
					return;
				}

			}else if (link.contains("sj.qq.com/myapp/detail.htm")){
				// 跳转下载市场
				Uri uri = Uri.parse(link);
				// App-market detail links open in an outside app through ACTION_VIEW, so nothing
				// is committed.
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				mOwnActivity.startActivity(intent);
				needCommit = false;
			}

			else {
				// Any other link opens in the in-app web page fragment.
				AdvertisementFrag advertise = new AdvertisementFrag();

				Bundle bundle = new Bundle();
				bundle.putString("article_url", link);
				advertise.setArguments(bundle);
				transaction.add(R.id.realtabcontent, advertise);
				transaction.show(advertise);

			}
			if (needCommit) {
				// prePage is hidden rather than removed, and the back stack entry shows it again
				// when the user presses Back.
				transaction.hide(prePage);
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();
			}
		}

	}

	/**
	 * Returning false reports the key as not handled; subclasses override this to consume keys.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public void showWebViewImage(String imgUrl) {

		// Shows the image full size in place of this page; Back returns to this page through the
		// back stack.
		FragmentTransaction transaction = mOwnActivity
				.getSupportFragmentManager().beginTransaction();
		ShowWebImageFragment frag = new ShowWebImageFragment();
		Bundle bundle = new Bundle();
		bundle.putString("imgUrl", imgUrl);
		frag.setArguments(bundle);
		transaction.add(R.id.realtabcontent, frag);
		transaction.hide(this);
		transaction.show(frag);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on resultCode, not requestCode: 1214 opens the login prompt over this page,
		// and every other result goes to the default handling.
		switch (resultCode) {
			case 1214:
				tipsLogin(BaseFragment.this);
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// When checkPermission on the grant results returns false, a toast built from the
		// requested permissions is shown; nothing here retries the action that asked for them.
		boolean b = PermissionUtils.get().checkPermission(grantResults);
		if (!b) PermissionUtils.get().showPermissionsToast(getActivity(), permissions);
	}
}
