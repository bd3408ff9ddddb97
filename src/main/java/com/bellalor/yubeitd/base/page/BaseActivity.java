/*
 * Base screen for the app's activities. On create it pushes itself onto ActivityManager's screen
 * stack and registers with the EventBus; on destroy it drops its loading dialog and unregisters.
 * Two request helpers send GET or POST through the application's shared client with a 25-second
 * timeout. They turn non-JSON replies into null, treat a return code in (-300, -200] as a forced
 * logout that clears global user state, and otherwise pass the raw text to the given
 * ActivityCallback by request number. Lifecycle hooks drive statistics, analytics, background
 * detection and system-bar tinting, and EventBus subscribers handle push, chat and trade-account
 * events.
 */
package com.bellalor.yubeitd.base.page;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.LiveDialogActivity;
import com.bellalor.yubeitd.base.callback.ActivityCallback;
import com.bellalor.yubeitd.bean.ReturnValueBean;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.ReturnValueParse;
import com.bellalor.yubeitd.common.view.CustomerDialog;
import com.bellalor.yubeitd.common.view.NetProgressBar;
import com.bellalor.yubeitd.common.view.SimpleDilaogView;
import com.bellalor.yubeitd.crm.chat.constant.ChatConstant;
import com.bellalor.yubeitd.crm.chat.data.ChatDataManagement;
import com.bellalor.yubeitd.crm.chat.event.ChatEvent;
import com.bellalor.yubeitd.crm.chat.util.ChatUtil;
import com.bellalor.yubeitd.evaluatemarket.AppEvaluation;
import com.bellalor.yubeitd.events.HandlePushMessageNoDialogEvent;
import com.bellalor.yubeitd.events.OtherActivityGetPushMessageEvent;
import com.bellalor.yubeitd.mainui.LauncherActivity;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.net.synchttp.AsyncHttpResponseHandler;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TradeIntegralAddEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransUserQueryEvent;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.page.TranscationTDActivity;
import com.bellalor.yubeitd.push.service.PushService;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.user.events.LoginEvent;
import com.bellalor.yubeitd.util.ActivityManager;
import com.bellalor.yubeitd.util.AlarmHelper;
import com.bellalor.yubeitd.util.ScreenManager;
import com.bellalor.yubeitd.util.Utils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends FragmentActivity implements
		ActivityCallback, View.OnClickListener {

	private SystemBarTintManager tintManager;
	private Dialog loadingDialog;

	/**
	 * Static, so it is shared by every activity: once setGuide() sets it, each activity created
	 * afterwards takes the guide layout in onCreate, and nothing in this class resets it.
	 */
	protected static boolean mbFunctionHelp = false;  // 用户引导页

	public void setGuide(){  // 用户引导页
		mbFunctionHelp = true;
	}

	/**
	 * Set here only in guide mode; otherwise it keeps whatever a subclass assigns, and 0 by
	 * default.
	 */
	protected int mLayout;

	/**
	 * Static, so one queue is shared by every activity instance.
	 */
	protected static Queue<NetProgressBar> dialogs = new LinkedList<NetProgressBar>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before any content is set, so subclasses have to call
		// super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 添加到管理处。
		addActivity(this);

		// A subclass that assigns mLayout after calling super.onCreate will overwrite the guide
		// layout chosen here.
		if(mbFunctionHelp){  // 用户引导页
			mLayout = R.layout.jyj_guide;
		}

		/**
		 * 注册定义事件
		 */
		EventBus.getDefault().register(this);

		// Turns off Umeng's automatic activity duration tracking; onResume and onPause report to
		// MobclickAgent directly instead.
		MobclickAgent.openActivityDurationTrack(false);
	}

	/**
	 * 
	 * 方法的用途：自动加载当前Activity ,可以覆盖掉自动加载方法
	 */
	protected void addActivity(Activity activity) {
		// Pushes this instance rather than the argument; a subclass can override this to keep
		// itself off the screen stack.
		ActivityManager.get().pushScreenStack(this);
	}

	/**
	 * 
	 * 方法的用途：关闭当前Activity（销毁当前Activity）
	 */
	public void finishScreen() {
		// The back key also lands here, so closing always goes through ActivityManager's stack.
		ActivityManager.get().finish();
	}

	/**
	 * 
	 * 方法的用途：网络请求结果回调
	 */
	@Override
	public void onUpdateUI(int taskId, Object object) {

	}

	// 网络post请求25秒超时
	protected void httpClientPostRequest(final String ipAddress,
			final ActivityCallback call, final int reqNo,
			final RequestParams params) {

		// The timeout is set on the shared application client, so it applies to every request that
		// uses that client afterwards, not only this one.
		JiaoYiJieApplication.getInstance().getClient().setTimeout(25000);
		JiaoYiJieApplication.getInstance().getClient()
				.post(ipAddress, params, new AsyncHttpResponseHandler() {

					// Both failure overloads show a timeout toast, then let the base handler go on
					// to call onFailure.
					protected void sendFailureMessage(Throwable e,
							byte[] responseBody) {
						super.sendFailureMessage(e, responseBody);
						tips("请求超时");
					}

					protected void sendFailureMessage(Throwable e,
							String responseBody) {
						super.sendFailureMessage(e, responseBody);
						tips("请求超时");
					};

					@Override
					public void onFailure(Throwable error, String content) {
						// Every failure on POST reaches the caller as a null object, so callers
						// must treat null as "no usable result".
						call.onUpdateUI(reqNo, null);
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						if (statusCode == 200) {
							if (!Utils.notEmpty(content)) {
								call.onUpdateUI(reqNo, null);
								return;
							}
							// A cheap shape check: the text must start and end with matching
							// braces or brackets. For example, "{...}" passes, while " {...}" with
							// a leading space fails and yields null.
							if (!(content.startsWith("{") && content
									.endsWith("}"))
									&& !(content.startsWith("[") && content
											.endsWith("]"))) {
								call.onUpdateUI(reqNo, null);
								return;
							}
							// The parse is used only to read the return code; on success the
							// callback still receives the original string, not the bean.
							BaseJsonParser jsonParser = new ReturnValueParse();
							ReturnValueBean reBean = (ReturnValueBean) jsonParser
									.parseJson(content);

							// Example: a return code of -200 or -250 triggers the logout branch;
							// -300 and -199 do not. It also fires only while a user is logged in.
							if (reBean != null
									&& reBean.getRetcode() <= -200
									&& -300 < reBean.getRetcode()
									&& GlobalData.get().mUserInfoBean != null) {
								// 账号被挤下线
								PushService.get().addUserClientId(
										String.valueOf(GlobalData.get()
												.mUserInfoBean.getUserid()),
										"", true);
								// The user id must be read before mUserInfoBean is nulled here, or
								// the call above would hit a null bean.
								GlobalData.get().mUserInfoBean = null;
								GlobalData.get().userInfo = "";
								GlobalData.get().cleanUserInfoCache();
								EventBus.getDefault().post(
										new LoginEvent(2));
								tips("您的账号被挤下线");
								StatisticsService.get().onUserInfoChanged("0",
										"");

								// The caller gets null even though the reply was valid JSON, so
								// screens take a forced logout as a failed request.
								call.onUpdateUI(reqNo, null);
							} else {
								call.onUpdateUI(reqNo, content);
							}
						} else {
							call.onUpdateUI(reqNo, null);
						}
					}
				});
	}

	// 网络请求25秒超时
	protected void httpClientRequest(final String ipAddress,
			final ActivityCallback call, final int reqNo,
			final RequestParams params) {

		JiaoYiJieApplication.getInstance().getClient().setTimeout(25000);
		JiaoYiJieApplication.getInstance().getClient()
				.get(ipAddress, params, new AsyncHttpResponseHandler() {
					protected void sendFailureMessage(Throwable e,
							String responseBody) {
						super.sendFailureMessage(e, responseBody);
						tips("请求超时");
					}

					// Unlike the POST helper, this overload shows no toast.
					protected void sendFailureMessage(Throwable e,
							byte[] responseBody) {
						super.sendFailureMessage(e, responseBody);
					};

					@Override
					public void onFailure(Throwable error, String content) {

						// Request numbers 9000 to 9999 get a numeric error code as a string
						// instead of null. The code is chosen by exact match on the failure text:
						// "can't resolve host" gives "-1009", "socket time out" gives "-1001", and
						// anything else gives "-1100".
						if (reqNo >= 9000 && reqNo <= 9999) {
							String errorString = "";
							if ("can't resolve host".equals(content)) {
								errorString = String.valueOf(-1009);
							} else if ("socket time out".equals(content)) {
								errorString = String.valueOf(-1001);
							} else {
								// 其他错误统一归为默认错误
								errorString = String.valueOf(-1100);
							}
							call.onUpdateUI(reqNo, errorString);

						} else {
							call.onUpdateUI(reqNo, null);
						}
					}

					@Override
					public void onSuccess(int statusCode, String content) {
						if (statusCode == 200) {
							// Requests 1101 and 1102 skip the empty, shape and logout checks, so
							// their callers can receive empty or non-JSON text.
							if (reqNo == 1101 || reqNo == 1102) {
								call.onUpdateUI(reqNo, content);
								return;
							}
							if (!Utils.notEmpty(content)) {
								call.onUpdateUI(reqNo, null);
								return;
							}
							if (!(content.startsWith("{") && content
									.endsWith("}"))
									&& !(content.startsWith("[") && content
											.endsWith("]"))) {
								call.onUpdateUI(reqNo, null);
								return;
							}
							BaseJsonParser jsonParser = new ReturnValueParse();
							ReturnValueBean reBean = (ReturnValueBean) jsonParser
									.parseJson(content);

							if (reBean != null
									&& reBean.getRetcode() <= -200
									&& -300 < reBean.getRetcode()
									&& GlobalData.get().mUserInfoBean != null) {
								// 账号被挤下线
								PushService.get().addUserClientId(
										String.valueOf(GlobalData.get()
												.mUserInfoBean.getUserid()),
										"", true);
								GlobalData.get().mUserInfoBean = null;
								GlobalData.get().userInfo = "";
								GlobalData.get().cleanUserInfoCache();
								EventBus.getDefault().post(
										new LoginEvent(2));
								tips("您的账号被挤下线");
								StatisticsService.get().onUserInfoChanged("0",
										"");
								call.onUpdateUI(reqNo, null);
							} else {
								call.onUpdateUI(reqNo, content);
							}

						} else {
							call.onUpdateUI(reqNo, null);
						}
					}
				});
	}

	protected JiaoYiJieApplication getJiaoYiJieApplication() {
		// The cast requires the manifest's application class to be JiaoYiJieApplication.
		return (JiaoYiJieApplication) this.getApplication();
	}

	public void gotoFragment(final Fragment to) {
		ScreenManager.get().switchFragment(to);
	}

	public void tips(CharSequence tipsMsg) {
		Toast.makeText(this, tipsMsg, Toast.LENGTH_SHORT).show();
	}

	public BaseFragment getCurFragment() {
		// Throws ClassCastException if the current fragment is not a BaseFragment.
		return (BaseFragment) ScreenManager.get().getCurrentFragment();
	}

	/**
	 * This overload takes a string resource id rather than text.
	 */
	public void tips(int tipsMsg) {
		Toast.makeText(this, tipsMsg, Toast.LENGTH_SHORT).show();
	}

	public void exitSystem() {
		// 程序退出前保存
		AppEvaluation.get().save();

		// Saving and statistics come before the activities close, because killProcess ends the
		// process and nothing runs after it.
		StatisticsService.get().onProgramFinish();
		ActivityManager.get().finishAll();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Kept per instance: set in onStop when the app has left the foreground, and cleared in the
	 * next onStart of the same activity.
	 */
	private boolean inBackground;

	@Override
	protected void onStop() {
		super.onStop();
		// Every stopping activity runs this check, but LauncherActivity is excluded, so leaving
		// from the launcher records no save or finish.
		if (!isAppInForeground()) {
			if (!(this instanceof LauncherActivity)) {
				// 程序进入后台前保存
				AppEvaluation.get().save();
				new AlarmHelper(this).changeFlagValue();

				StatisticsService.get().onProgramFinish();
				inBackground = true;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Releases the dialog so it does not outlive the destroyed window.
		dismissProgressDialog();
		/**
		 * unregister EventBus
		 */

		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Only the instance that recorded the background transition reports the restart, so it is
		// counted once.
		if (inBackground) {
			inBackground = false;
			StatisticsService.get().onRestart();
		}

		// LiveDialogActivity keeps its own window look; every other activity gets translucent,
		// tinted bars on each start.
		if (!(this instanceof LiveDialogActivity)) {
			setSystemBarState();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View arg0) {

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleOtherActivityGetPushMessageEvent(
			OtherActivityGetPushMessageEvent event) {
		// MainActivity handles pushes itself. Elsewhere only the screen on top takes the push: a
		// tapped notification jumps straight back to MainActivity; otherwise a dialog asks first.
		if (!(this instanceof MainActivity) && ActivityManager.get().getCurrentScreen() == this) {
			Bundle bundle = event.bundle;
			// getBoolean returns false when the key is absent, so such a push takes the dialog
			// path.
			Boolean isClickNotification = bundle
					.getBoolean("isClickNotification");
			if (isClickNotification) {
				EventBus.getDefault()
						.post(new HandlePushMessageNoDialogEvent(bundle));
				ActivityManager.get().backToScreen(MainActivity.class);
			} else {

				final String feed_type = bundle.getString("feed_type");
				String alert = bundle.getString("alert");
				final CustomerDialog dialog = CustomerDialog.newInstance(
						BaseActivity.this, R.style.blurdialog);
				SimpleDilaogView simpleDilaogView = new SimpleDilaogView(this);

				// A "news" push uses a fixed title with alert as the message. Any other type uses
				// alert as the title, or the default app title when alert is empty, with content
				// as the message.
				if ("news".equals(feed_type)) {
					simpleDilaogView.setTitle("资讯");
					simpleDilaogView.setMsg(alert);
				} else {
					String content = bundle.getString("content");
					if (Utils.notEmpty(alert)) {
						simpleDilaogView.setTitle(alert);
					} else {
						simpleDilaogView.setTitle("星河贵金属");
					}
					simpleDilaogView.setMsg(content);
				}
				simpleDilaogView.setNegativeButton("忽略",
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});

				simpleDilaogView.setPositiveButton("查看",
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The dialog is dismissed before navigating so it is not left on
								// the screen being left.
								dialog.dismiss();
								EventBus.getDefault().post(
										new HandlePushMessageNoDialogEvent(
												bundle));
								ActivityManager.get().backToScreen(
										MainActivity.class);
							}
						});
				dialog.setContentView(simpleDilaogView.getmView());
				dialog.show();
			}
		}
	}

	public void setSystemBarState() {
		// The translucent status flag exists only from KitKat on. A new tint manager is built on
		// each call and replaces the previous one.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}

		tintManager = new SystemBarTintManager(this);

		tintManager.setStatusBarTintEnabled(true);
		tintManager.setNavigationBarTintEnabled(true);
		tintManager.setTintColor(ContextCompat.getColor(this,
				R.color.background_top));

		// LauncherActivity overrides the default color set just above with a transparent tint.
		if (this instanceof LauncherActivity) {
			tintManager.setTintColor(ContextCompat.getColor(this,
					R.color.transparent));
		}
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// Sets or clears only the translucent-status bit and leaves the other window flags as
			// they are.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}

		win.setAttributes(winParams);
	}

	public SystemBarTintManager getTintManager() {
		return tintManager;
	}

	public void showProgressDialog() {
		showProgressDialog("加载中...");
	}

	public void showProgressDialog(String msg) {
		// The dialog is built once per activity and reused; only its text changes between calls.
		if (loadingDialog == null) {
			loadingDialog = new Dialog(this, R.style.progress_dialog);
			loadingDialog.setContentView(R.layout.loading_process_dialog_anim);
			loadingDialog.setCanceledOnTouchOutside(false);
		}

		// Requires the dialog layout to contain a TextView with id text_hold.
		TextView tv = (TextView) loadingDialog.getWindow().findViewById(
				R.id.text_hold);
		tv.setText(msg);
		loadingDialog.show();
	}

	public void hideProgressDialog() {
		// Hiding keeps the dialog for reuse, while dismissProgressDialog also drops the reference.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	private void dismissProgressDialog() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadingDialog = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is always consumed here, so the default finish never runs and
		// ActivityManager decides what closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 捕捉返回键
			finishScreen();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 跳转交易页面
	 * @param type
	 */
	public void toTradeWebPage(String type){
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		// The caller's type travels to TranscationTDActivity as the "type" extra.
		ActivityManager.get().forwardScreenWithBundle(this,
				TranscationTDActivity.class, bundle);
	}
	/**
	 * 跳转预开户页面
	 */
	public void toTradePreOpen(){
		
	}
	/**
	 * 跳转签约页面
	 */
	public void toTradeLogin(){
		
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleTransUserQueryResponse(
			TransUserQueryEvent.UserQueryResponseEvent event) {
		// Replies for HOME_OPEN_ACCOUNT are ignored here. Otherwise, a successful query with a
		// stored user body leads to toTradeLogin, and anything else leads to toTradePreOpen. Both
		// methods are empty in this class, so only subclasses that override them act.
		if (AppConstant.HOME_OPEN_ACCOUNT != event.processTaskId) {
			if (event.success) {
				if (TranscationAccountManeger.getInstance().getmUserQueryBody() != null) {
					if (AppConstant.USER_QUERY_NOT_TO_TRADE_TASK == event.processTaskId) {
						// 进行交易
						toTradeLogin();
					} else {
						// 进入交易画面
						toTradeLogin();
					}
				} else {
					toTradePreOpen();
				}
			} else {
				toTradePreOpen();
			}
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleChatEvent(ChatEvent event){
		// Type 0 shows a connecting toast. Type 2 starts the chat alarm only for rooms other than
		// the group room, and only while no other id is set in ChatDataManagement.
		if(event.getType()==0){
			tips("聊天服务正在连接中...");
		}else if(2==event.getType()){
			if(!event.getBody().getRoomId().equals(ChatConstant.GROUPCHATROOMID)){
				if(TextUtils.isEmpty(ChatDataManagement.get().getOtherId())){
					ChatUtil.get().startAlarm(this);
				}
			}
		}
	}
	
	private boolean isAppInForeground(){
		android.app.ActivityManager am = (android.app.ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
		// From Lollipop on, the process importance is checked first: any entry for this pid that
		// is not foreground returns false at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			List<android.app.ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
			if (processes != null) {
				for (android.app.ActivityManager.RunningAppProcessInfo info : processes) {
					if (info.pid == android.os.Process.myPid()
							&& info.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						return false;
					}
				}
			}
		}
		// Looks at the top activity of the most recent task and compares its package with this
		// app's package. From Lollipop on only this app's own tasks are listed, so the process
		// importance above tells the background first.
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		String currentPackageName = cn.getPackageName();
		// True only when the top activity's package equals this app's package name exactly.
		if(!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals("com.bellalor.yubeitd")){
			return true;
		}else{
			return false;
		}
	}
	
	private LinearLayout mAnimationParentView;
	
	public ViewGroup getmAnimationParentView() {
		// Built once, as a full-size LinearLayout added on top of the window's decor view, and
		// then reused for every animation.
		if(mAnimationParentView==null){
			ViewGroup mViewGroup = (ViewGroup) getWindow().getDecorView();
			mAnimationParentView=new LinearLayout(this);
			mAnimationParentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
			mViewGroup.addView(mAnimationParentView);
		}
		return mAnimationParentView;
	}
	
	public View getAnimationView(ViewGroup viewGroup,View view,int[] initLocation){
		// initLocation must hold at least x and y. For example, {120, 300} becomes a left margin
		// of 120 px and a top margin of 300 px. The LinearLayout params suit a LinearLayout
		// container such as the one from getmAnimationParentView.
		int x = initLocation[0];
        int y = initLocation[1];
        viewGroup.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
	}
	
	/**
	 * 交易积分相关接口
	 * @param userId
	 * @param businessCode
	 */
	public void requestIntegralAdd(String userId, String businessCode ){
		TradeIntegralAddEvent.RequestEvent	requestEvent = new TradeIntegralAddEvent.RequestEvent();
		requestEvent.setUserId(userId);
		requestEvent.setBusinessCode(businessCode);
		// Only posts the request; whichever subscriber handles TradeIntegralAddEvent.RequestEvent
		// does the actual work.
		EventBus.getDefault().post(requestEvent);
	}
	
}
