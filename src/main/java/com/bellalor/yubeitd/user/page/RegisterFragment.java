/*
 * Drives a phone-number registration screen. It fetches a graphic captcha, requests an SMS code,
 * submits the registration and then logs in automatically with the same phone and password. Each
 * request method is paired with one branch of onUpdateUI by task id: 1010 for the SMS code, 1011
 * for registration and Constants.USER_LOGIN_TASK for the login. The captcha image is downloaded on
 * a background thread that loops while graphicThreadStarted is set and sleeps on the runnable's
 * monitor until graphicReloadPending is raised. Clicks and the captcha-metadata callback raise
 * that flag, bitmaps return to the UI through mHandle, and onDestroyView ends the loop.
 */
package com.bellalor.yubeitd.user.page;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.account.bean.UserInfoResponse;
import com.bellalor.yubeitd.account.bean.parser.UserInfoParser;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ReturnValueBean;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.ReturnValueParse;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.user.bean.GraphicVerificationResponse;
import com.bellalor.yubeitd.user.bean.parse.GraphicVerificationParser;
import com.bellalor.yubeitd.user.events.LoginEvent;
import com.bellalor.yubeitd.util.NetWorkEnvUtil;
import com.bellalor.yubeitd.util.ScreenManager;
import com.bellalor.yubeitd.util.Utils;
import com.bellalor.yubeitd.util.data.PreferencesUtil;
import com.bellalor.yubeitd.util.sync.PicUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class RegisterFragment extends BaseFragment implements View.OnTouchListener {

	private EditText et_phone, et_pwd, et_pwd_resure, et_verification, et_invide_code, et_graphic_verification;
	private ImageView img_graphic_verification;
	private Button btn_verification, btn_register;
	private TextView tv_already_account;
	private View progress;
	private FragmentTransaction transaction;
	/**
	 * Countdown that keeps the SMS button disabled for 60 seconds after a successful send;
	 * cancelled in onDestroyView so it cannot touch views after they are destroyed.
	 */
	private MyCount mCountDowner;
	/**
	 * Set by requestRegister and cleared only when the register reply fails or the network call
	 * fails; while set, both buttons show a wait tip. After a successful registration it stays set
	 * during the automatic login.
	 */
	private boolean isRequesting = false;

	private ProgressBar graphicVerificationProgress;
	/**
	 * Image URL with a timestamp appended. When it is empty, a click on the image fetches new
	 * captcha metadata instead of reloading this URL.
	 */
	private String graphicVerificationUrl = "";
	/**
	 * Captcha key returned with the URL and sent with the SMS request; while it is empty,
	 * checkGraphicVerification rejects input.
	 */
	private String graphicVerificationKey = "";
	/**
	 * Loop condition of the loader thread; set once just before the thread starts and cleared in
	 * onDestroyView.
	 */
	private boolean graphicThreadStarted = false;
	/**
	 * Reload request; written and consumed only while holding the runnable's monitor, so a notify
	 * cannot be lost between the check and the wait.
	 */
	private boolean graphicReloadPending = false;
	/**
	 * Each pass downloads the image at the current URL, posts the bitmap (possibly null) to
	 * mHandle, then blocks until a reload is requested.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// The URL is re-read on every pass, so a new URL stored before notify is the one
			// downloaded next.
			while (RegisterFragment.this.graphicThreadStarted) {
				Bitmap bitmap = PicUtil.getBitmap(graphicVerificationUrl);
				Message message = mHandle.obtainMessage();
				message.what = LOADGRAPHICVERIFICATIONIMAGE;
				message.obj = bitmap;
				mHandle.sendMessage(message);
				// wait until a reload of the image is requested
				synchronized (this) {
					try {

						// Looping on the condition means a spurious wake-up does not trigger a
						// download, and the started check lets the notify from onDestroyView end
						// the thread.
						while (!graphicReloadPending && RegisterFragment.this.graphicThreadStarted) {
							this.wait();
						}
						// Consuming the flag makes one request produce exactly one download.
						graphicReloadPending = false;

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};

	private final int LOADGRAPHICVERIFICATIONIMAGE = 1;
	/**
	 * Created with the default constructor, so messages run on the looper of the thread that built
	 * the fragment, where views may be touched.
	 */
	private Handler mHandle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOADGRAPHICVERIFICATIONIMAGE: {
				// The image stays unclickable from the click or fetch until this point, which
				// stops requests from piling up.
				img_graphic_verification.setClickable(true);
				graphicVerificationProgress.setVisibility(View.GONE);
				Bitmap b = (Bitmap) msg.obj;
				if (b != null) {
					// Scales the downloaded bitmap to 100 x 35 dp before showing it.
					img_graphic_verification.setImageBitmap(Utils.zoomImage(b, Utils.dip2px(getContext(), 100), Utils.dip2px(getContext(), 35)));
				} else {
					img_graphic_verification.setImageResource(R.drawable.default_graphic_verification);
					// Clears the URL only when the network is up: then the failure points at the
					// URL itself, and the next click fetches new metadata. Offline, the URL is
					// kept so the next click just retries the download.
					if (NetWorkEnvUtil.get().isNetworkAvailable(getContext())) {
						graphicVerificationUrl = "";
					}
				}
				break;
			}
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		mOwnActivity.setTabHostVisible(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * A null obj means the request itself failed, so the else branch only shows network tips and
	 * resets state.
	 */
	@Override
	public void onUpdateUI(int taskId, Object obj) {
		super.onUpdateUI(taskId, obj);
		if (obj != null) {
			if (1010 == taskId) {// 获取手机验证码
				BaseJsonParser parser = new ReturnValueParse();
				ReturnValueBean value = (ReturnValueBean) parser.parseJson((String) obj);
				// A retcode of 1 means success; any other value shows the server's message.
				if (value.getRetcode() != 1) {
					tips(value.getRetmsg());
				} else {
					btn_verification.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.backround_child));
					btn_verification.setClickable(false);
					// 60000 ms with 1000 ms ticks; onTick writes the remaining whole seconds on
					// the button.
					mCountDowner = new MyCount(60000, 1000);
					mCountDowner.start();
					tips("验证短信已成功发送至您的手机，请注意查收。");
				}

			} else if (1011 == taskId) {// 注册

				setProgressShow(progress, false);
				BaseJsonParser parser = new ReturnValueParse();
				ReturnValueBean value = (ReturnValueBean) parser.parseJson((String) obj);
				if (value.getRetcode() != 1) {
					tips(value.getRetmsg());
					isRequesting = false;
				} else {
					tips("注册成功,正在自动登录");
					MobclickAgent.onEvent(mOwnActivity, "registerSuccess");
					// Login reads the password from et_pwd inside requestLogin, so both fields
					// must still hold the values just registered.
					requestLogin(et_phone.getText().toString().trim());
				}
			} else if (Constants.USER_LOGIN_TASK == taskId) {// 登陆
				// A null parse result records the event and returns without a tip.
				UserInfoResponse response = new UserInfoParser((String) obj).parse();
				if (response == null) {
					StatisticsService.get().onEvent("status_register_success");
					return;
				}
				if (response.getRetcode() != 1) {
					StatisticsService.get().onEvent("status_register_success");
					tips(response.getRetmsg().toString());
				} else {
					// On success the user data is stored globally, the phone and password are
					// saved to preferences, a LoginEvent is posted and the app returns to the main
					// screen.
					GlobalData.get().mUserInfoBean = response.getData();
					StatisticsService.get().onUserInfoChanged(GlobalData.get().mUserInfoBean.getId(), GlobalData.get().mUserInfoBean.getMobile());
					StatisticsService.get().onEvent("status_register_success");
					StatisticsService.get().onEvent("status_login_success");
					GlobalData.get().cacheUserInfoToLocal(GlobalData.get().userInfo);
					PreferencesUtil
							.get()
							.putSharedPreferencesValues("yubeipref", new String[] { "yubei_login_mobile", "yubei_login_password" },
									new String[] { et_phone.getText().toString().trim(), et_pwd.getText().toString().trim() }, JiaoYiJieApplication.getInstance());
					StatisticsService.get().requestRegisteredLog(String.valueOf(GlobalData.get().mUserInfoBean.getUserid()), GlobalData.get().mUserInfoBean.getMobile());
					EventBus.getDefault().post(new LoginEvent(0));
					ScreenManager.get().backToMain();
				}
			}
		} else {
			if (taskId == 1011) {
				setProgressShow(progress, false);
				isRequesting = false;
				tips("网络问题，注册失败");
			} else if (taskId == Constants.USER_LOGIN_TASK) {
				StatisticsService.get().onEvent("status_register_success");
				tips("网络异常，自动登录失败");
				// The account already exists at this point, so the screen is left even though
				// login failed.
				mOwnActivity.goBack();
			} else {
				tips("网络异常，请求失败");
			}
		}
	}

	private String invite_code;
	private LinearLayout ll_invite_code;

	@Override
	protected void initView(int layoutId, View view) {
		super.initView(layoutId, view);
		progress = view.findViewById(R.id.progress_register);
		view.setOnTouchListener(this);
		View top = view.findViewById(R.id.register_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		et_phone = (EditText) view.findViewById(R.id.et_register_phone);
		et_graphic_verification = (EditText) view.findViewById(R.id.et_register_graphic_verification);
		et_verification = (EditText) view.findViewById(R.id.et_register_verification);
		et_pwd = (EditText) view.findViewById(R.id.et_register_pwd);
		et_pwd_resure = (EditText) view.findViewById(R.id.et_register_reinput_pwd);
		et_invide_code = (EditText) view.findViewById(R.id.et_register_invite_code);
		img_graphic_verification = (ImageView) view.findViewById(R.id.img_register_graphic_verification);
		btn_verification = (Button) view.findViewById(R.id.btn_register_verification_get);
		btn_register = (Button) view.findViewById(R.id.btn_register_commit);
		graphicVerificationProgress = (ProgressBar) view.findViewById(R.id.progress_register_graphic_verification);
		ll_invite_code = (LinearLayout) view.findViewById(R.id.ll_register_input_invite_code);
		btn_verification.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		tv_already_account = (TextView) view.findViewById(R.id.tv_already_account);
		tv_already_account.setOnClickListener(this);
		img_graphic_verification.setOnClickListener(this);

		// When the channel equals "168", the invite code is fixed to that value and its input row
		// hidden; requestRegister tests the same condition to choose which code to send.
		if (Utils.notEmpty(JiaoYiJieApplication.mAppChannel)) {
			if (JiaoYiJieApplication.mAppChannel.equals("168")) {
				invite_code = "168";
				ll_invite_code.setVisibility(View.GONE);
			} else {
				ll_invite_code.setVisibility(View.VISIBLE);
			}
		} else {
			ll_invite_code.setVisibility(View.VISIBLE);
		}

		// The captcha is fetched as soon as the views exist, so the image and key are ready before
		// the SMS button is used.
		requestGraphicVerification();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A transaction is begun on every click, but only the tv_already_account branch adds to it
		// and commits it.
		transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
		switch (v.getId()) {

		case R.id.img_register_graphic_verification:
			// An empty URL means the first fetch failed or a load failed while online, so new
			// metadata is requested; otherwise the loader thread is woken to download the same URL
			// again.
			if (TextUtils.isEmpty(graphicVerificationUrl)) {
				requestGraphicVerification();
			} else {
				img_graphic_verification.setClickable(false);
				synchronized (runnable) {
					graphicReloadPending = true;
					runnable.notify();
				}
			}
			graphicVerificationProgress.setVisibility(View.VISIBLE);

			break;

		case R.id.btn_register_commit:
			if (isRequesting) {
				tips("后台处理中，请耐心等待，，，");
			} else {
				// The && short-circuits, so only the first failing check shows its tip.
				if (checkPhone() && check()) {
					hideInputMethod();
					requestRegister();

				}
			}
			break;
		case R.id.btn_register_verification_get:
			if (isRequesting) {
				tips("后台处理中，请耐心等待，，，");
			} else {
				String phone = et_phone.getText().toString().trim();
				// Sending the SMS code needs a valid phone plus a non-empty captcha entry and key.
				if (checkPhone() && checkGraphicVerification()) {
					hideInputMethod();
					requestVerification(phone);
				}
			}
			break;
		case R.id.tv_already_account:
			// If a LoginFragment is already on the stack, removing this fragment returns to it
			// instead of stacking a second one.
			if (ScreenManager.get().getFragmentFromStack(LoginFragment.class) != null) {
				ScreenManager.get().removeFragment();
			} else {

				LoginFragment loginFragment = new LoginFragment();
				transaction.add(R.id.realtabcontent, loginFragment);
				transaction.hide(this);
				transaction.show(loginFragment);
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();
			}
			break;
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		}
	}

	/**
	 * Valid only when the text is non-empty and Utils.isMobile accepts the trimmed value; each
	 * failure shows its own tip.
	 */
	private boolean checkPhone() {
		if (et_phone != null && !TextUtils.isEmpty(et_phone.getText().toString())) {
			if (Utils.isMobile(et_phone.getText().toString().trim()))
				return true;
			tips("请输入合法的手机号码");
			return false;
		}
		tips("手机号码不能为空");
		return false;
	}

	private boolean checkGraphicVerification() {
		// Only emptiness is checked here; the server judges whether the captcha matches.
		if (TextUtils.isEmpty(graphicVerificationKey) || TextUtils.isEmpty(et_graphic_verification.getText().toString().trim())) {
			tips("请输入正确的图形验证码");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Checks in order: code present, exactly 4 digits, password present, confirmation present,
	 * trimmed password of at least 6 characters, both passwords equal. For example, "12a4" fails
	 * the format step and "12345" fails the length step. If et_verification or et_pwd is null, it
	 * returns false without a tip.
	 */
	private boolean check() {
		if (et_verification != null && et_pwd != null) {
			if (Utils.notEmpty(et_verification.getText().toString())) {
				if (et_verification.getText().toString().trim().length() == 4 && Utils.isNumeric(et_verification.getText().toString().trim())) {
					if (Utils.notEmpty(et_pwd.getText().toString())) {
						if (Utils.notEmpty(et_pwd_resure.getText().toString())) {
							if (et_pwd.getText().toString().trim().length() >= 6) {
								if (et_pwd.getText().toString().trim().equals(et_pwd_resure.getText().toString().trim())) {
									return true;
								} else {
									tips("两次输入密码不一致，请重新输入");
								}
							} else {
								tips("密码长度必须大于等于6");
							}
						} else {
							tips("请输入确认密码");
						}
					} else {
						tips("请输入密码");
					}
				} else {
					tips("请输入正确格式的手机验证码");
				}
			} else {
				tips("请输入手机验证码");
			}
		}
		return false;
	}

	/**
	 * 验证码获取
	 */
	private void requestVerification(String phone) {
		// The user is not logged in yet, so userid is "0" and the token empty; captcha text and
		// key let the server check the image before sending the SMS.
		RequestParams params = getCommonParams();
		params.add("verify_type", "0");
		params.add("userid", "0");
		params.add("access_token", "");
		params.add("mobile", phone);
		params.add("captcha", et_graphic_verification.getText().toString().trim());
		params.add("key", graphicVerificationKey);
		httpRequest("http://api.service.example/api/v1/uc/getRegSMSVcode", 1010, params);
	}

	/**
	 * 注册
	 */
	private void requestRegister() {
		// The spinner and flag are set before sending; onUpdateUI resets both when registration
		// fails.
		setProgressShow(progress, true);
		isRequesting = true;
		RequestParams params = getCommonParams();
		params.add("mobile", et_phone.getText().toString().trim());
		params.add("channelCode", JiaoYiJieApplication.mAppChannel);
		params.add("password", et_pwd.getText().toString().trim());
		params.add("verify_code", et_verification.getText().toString().trim());
		// 渠道包判断
		if (Utils.notEmpty(JiaoYiJieApplication.mAppChannel) && JiaoYiJieApplication.mAppChannel.equals("168")) {
			params.add("invite_code", invite_code);
		} else {
			if (Utils.notEmpty(et_invide_code.getText().toString().trim())) {
				params.add("invite_code", et_invide_code.getText().toString().trim());
			}
		}
		params.add("userid", "0");
		params.add("access_token", "");
		params.add("channel", "tdgold");
		httpPostRequest("https://api.service.example/api/v1/uc/register", 1011, params);
	}

	/**
	 * 登陆
	 */
	private void requestLogin(String phone) {
		RequestParams params = getCommonParams();
		params.add("username", phone);
		params.add("password", et_pwd.getText().toString().trim());
		params.add("channel", "tdgold");
		httpPostRequest("https://api.service.example/api/v1/uc/login", Constants.USER_LOGIN_TASK, params);
	}

	/**
	 * Requests captcha metadata. On success it stores a URL stamped with the current millis, so
	 * each fetch gives a distinct URL, and the key, then starts the loader thread the first time
	 * or wakes it on later fetches.
	 */
	private void requestGraphicVerification() {
		graphicVerificationProgress.setVisibility(View.VISIBLE);
		img_graphic_verification.setClickable(false);
		OkHttpUtils.get().tag(this).url("http://www.service.example/getCodeUrl").addParams("platform_id", "sample_platform").addParams("client_type", "app")
				.addParams("app_type", "android").addParams("os_version", Constants.CLIENT_INFO_ARGS).addParams("os_language", "chs")
				.addParams("app_id", "YOUR_APP_ID").addParams("app_version", JiaoYiJieApplication.APP_VERSION).addParams("app_language", "chs")
				.addParams("channel", "tdgold").build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int i) {
						graphicVerificationProgress.setVisibility(View.GONE);
						img_graphic_verification.setClickable(true);
					}

					@Override
					public void onResponse(String s, int i) {
						try {
							GraphicVerificationResponse response = new GraphicVerificationParser(s).parse();
							if (response != null && 1 == response.getRetcode()) {
								graphicVerificationUrl = response.getData().getUrl() + "?timestamp=" + System.currentTimeMillis();
								graphicVerificationKey = response.getData().getKey();
								// The thread is started at most once per view; later fetches reuse
								// it through the pending flag.
								if (graphicThreadStarted) {
									synchronized (runnable) {
										graphicReloadPending = true;
										runnable.notify();
									}
								} else {
									graphicThreadStarted = true;
									new Thread(runnable).start();
								}
							} else {
								graphicVerificationProgress.setVisibility(View.GONE);
								img_graphic_verification.setClickable(true);
							}
						} catch (Exception e) {
							e.printStackTrace();
							graphicVerificationProgress.setVisibility(View.GONE);
							img_graphic_verification.setClickable(true);
						}
					}
				});
	}

	@Override
	protected int getViewId() {
		return R.layout.register;
	}

	@Override
	public String getFragmentName() {
		return "注册";
	}

	@Override
	public void onDestroyView() {
		// Cancels the countdown, then clears the loop flag before notifying so the woken thread
		// sees it and exits instead of downloading again.
		super.onDestroyView();
		if (mCountDowner != null) {
			mCountDowner.cancel();
		}
		graphicThreadStarted = false;
		if (runnable != null) {
			synchronized (runnable) {
				runnable.notify();
			}
		}
		runnable = null;
		// Shows the tab host again, undoing what onCreate hid.
		mOwnActivity.setTabHostVisible(true);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes touches that reach the root view so they do not fall through to what lies
		// beneath this fragment.
		return true;
	}

	/*
	 * 定义一个倒计时的内部类
	 */
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores colour, clickability and label so a new code can be requested.
			btn_verification.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.button_color));
			btn_verification.setClickable(true);
			btn_verification.setText("获取验证码");
			mCountDowner.cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// For example, 42000 ms remaining shows "42秒".
			btn_verification.setText((millisUntilFinished / 1000) + "秒");
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hides the tab host again when this fragment becomes visible, such as after the login
		// fragment it opened is removed.
		if (!hidden) {
			if (mOwnActivity != null) {
				mOwnActivity.setTabHostVisible(false);
			}
		}
	}
}
