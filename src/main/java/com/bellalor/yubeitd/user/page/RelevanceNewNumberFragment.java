/*
 * Lets a user who signed in with a third-party account register a new phone-number account and
 * bind the two. initView reads thirdId and thirdType from the fragment arguments and wires the
 * buttons to onClick. The code button checks the phone and sends request 1010; the commit button
 * checks every field and posts request 3001 with the third-party identifiers. Both replies arrive
 * in onUpdateUI, keyed by those task ids. A sent code starts the MyCount timer that locks the code
 * button, and a successful bind stores the user, posts a LoginEvent and leaves this screen.
 */
package com.bellalor.yubeitd.user.page;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.account.bean.UserInfoBean;
import com.bellalor.yubeitd.account.bean.UserInfoResponse;
import com.bellalor.yubeitd.account.bean.parser.UserInfoParser;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ReturnValueBean;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.ReturnRelevanceValueParse;
import com.bellalor.yubeitd.common.parse.ReturnValueParse;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.user.events.LoginEvent;
import com.bellalor.yubeitd.util.ScreenManager;
import com.bellalor.yubeitd.util.Utils;
import com.bellalor.yubeitd.util.data.PreferencesUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: RelevanceNewNumberFragment 关联新账号的界面
 */
public class RelevanceNewNumberFragment extends BaseFragment implements View.OnTouchListener {
	private View progress;
	private Button btn_verification;
	private EditText et_verification;
	private EditText et_phone;
	private EditText et_pwd;
	private EditText et_pwd_resure;
	private Button btn_register_commit;
	private TextView relevance_oldnum_btn;
	/**
	 * Created anew on each successful code request and kept so onDestroyView can cancel a
	 * countdown that is still running.
	 */
	private MyCount mCountDowner;
	private String thirdId;
	private String thirdType;
	/**
	 * Begun fresh on every click; only the switch to the existing-account screen adds to it and
	 * commits it.
	 */
	private FragmentTransaction transaction;// fragment事务管理器

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		// Hides the tab host while this screen is up; onHiddenChanged repeats this when the screen
		// is shown again, and onDestroyView reverses it.
		mOwnActivity.setTabHostVisible(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mOwnActivity.setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	protected int getViewId() {
		return R.layout.relevance_newnumber;
	}

	@Override
	public String getFragmentName() {
		return "关联新账号";
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);

		// The root view gets this fragment as its touch listener, but onTouch returns false, so no
		// touch is consumed here.
		view.setOnTouchListener(this);
		View top = view.findViewById(R.id.register_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		right = top.findViewById(R.id.layout_right);
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(this);

		progress = view.findViewById(R.id.progress_relevance_newnumber);

		et_phone = (EditText) view.findViewById(R.id.et_register_phone);

		et_verification = (EditText) view.findViewById(R.id.et_register_verification);
		btn_verification = (Button) view.findViewById(R.id.btn_register_verification_get);
		btn_verification.setOnClickListener(this);

		et_pwd = (EditText) view.findViewById(R.id.et_register_pwd);
		et_pwd_resure = (EditText) view.findViewById(R.id.et_register_reinput_pwd);

		relevance_oldnum_btn = (TextView) view.findViewById(R.id.relevance_oldnum_btn);
		relevance_oldnum_btn.setOnClickListener(this);

		btn_register_commit = (Button) view.findViewById(R.id.btn_register_commit);
		btn_register_commit.setOnClickListener(this);

		// getArguments() must be non-null and hold these keys; both fragments in this file put
		// them in when they open each other.
		thirdId = (String) getArguments().get("thirdId");
		thirdType = (String) getArguments().get("thirdType");
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		super.onUpdateUI(taskId, data);
		// A null result counts as a failed request, and only the bind request reports it to the
		// user.
		if (data != null) {
			BaseJsonParser jsonParser = new ReturnRelevanceValueParse();

			// Task 1010 is the verification-code reply from requestVerification; a retcode of 1
			// means the code was sent.
			if (1010 == taskId) {// 验证码获取网络请求
				jsonParser = new ReturnValueParse();
				ReturnValueBean valueBean = (ReturnValueBean) jsonParser.parseJson((String) data);
				if (valueBean.getRetcode() != 1) {
					tips(valueBean.getRetmsg());
				} else {
					btn_verification.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.backround_child));
					btn_verification.setClickable(false);// 不可点击
					// Counts 60000 ms down in 1000 ms steps: onTick shows the whole seconds left,
					// so 45300 ms shows "45秒", and onFinish unlocks the button.
					mCountDowner = new MyCount(60000, 1000);// 60秒 倒计时
					mCountDowner.start();// 开始计时
					tips("验证短信已成功发送至您的手机，请注意查收。");
				}
			} else if (3001 == taskId) {
				setProgressShow(progress, false);
				UserInfoParser userInfoParser = new UserInfoParser((String) data);
				UserInfoResponse userInfoResponse = userInfoParser.parse();
				if (userInfoResponse != null) {
					if (userInfoResponse.getRetcode() == 1) {

						MobclickAgent.onEvent(mOwnActivity, "loginSuccess");
						UserInfoBean mUserInfoBean = userInfoResponse.getData();
						GlobalData.get().mUserInfoBean = mUserInfoBean;
						GlobalData.get().cacheUserInfoToLocal(GlobalData.get().userInfo);
						// Written under the same preferences key that the existing-account screen
						// reads to prefill its phone field.
						PreferencesUtil.get().putSharedPreferencesValue("yubeipref",
								"yubei_login_mobile", et_phone.getText().toString().trim(),
								JiaoYiJieApplication.getInstance());// 缓存手机号，下次登录时显示
						EventBus.getDefault().post(new LoginEvent(0));
						// When RegisterFragment is on the screen stack, everything is popped back
						// to the main screen; otherwise only this screen is left.
						if (ScreenManager.get().getFragmentFromStack(RegisterFragment.class) != null) {
							ScreenManager.get().backToMain();
						} else {
							mOwnActivity.goBack();
						}
					} else {
						tips("绑定失败");
					}
				}
			}
		} else {
			if (taskId == 3001) {
				setProgressShow(progress, false);
				tips("网络问题，绑定失败");
			}
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.btn_register_verification_get:
			String phone = et_phone.getText().toString().trim();
			// checkPhone shows its own message when it fails, so nothing more is needed on that
			// path.
			if (checkPhone()) {
				hideInputMethod();// 隐藏键盘
				requestVerification(phone);
			}
			break;

		case R.id.btn_register_commit:
			// The phone is checked before the code and passwords, so each tap shows at most one
			// message.
			if (checkPhone()) {
				if (check()) {
					hideInputMethod();// 隐藏键盘
					requestBindRegister();
				}
			}
			break;
		case R.id.relevance_oldnum_btn:
			RelevanceOldNumberFragment relevanceOldNumberFragment = new RelevanceOldNumberFragment();
			Bundle old_bundle = new Bundle();
			old_bundle.putString("thirdId", thirdId);
			old_bundle.putString("thirdType", thirdType);
			relevanceOldNumberFragment.setArguments(old_bundle);
			// The existing-account screen is added over this one instead of replacing it, so going
			// back returns here with the input kept; commitAllowingStateLoss lets the commit run
			// even after the activity state has been saved.
			transaction.add(R.id.realtabcontent, relevanceOldNumberFragment);
			transaction.hide(this);
			transaction.show(relevanceOldNumberFragment);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
			break;

		}
	}

	/**
	 * Drives the resend lockout on btn_verification and reads the fragment's views, so it must not
	 * outlive them; onDestroyView cancels it for that reason.
	 */
	class MyCount extends CountDownTimer {// 计时器
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			btn_verification.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.button_color));
			btn_verification.setClickable(true);
			btn_verification.setText("获取验证码");
			mCountDowner.cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			btn_verification.setText(millisUntilFinished / 1000 + "秒");
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			mOwnActivity.setTabHostVisible(false);
		}
	}

	@Override
	public void onDestroyView() {
		// Cancelled before the view goes away, so no later tick or finish touches the destroyed
		// button.
		if (mCountDowner != null) {
			mCountDowner.cancel();
		}
		super.onDestroyView();
		mOwnActivity.setTabHostVisible(true);
	}

	/**
	 * Returns true only for non-empty text that Utils.isMobile accepts after trimming; otherwise
	 * it shows the matching message.
	 */
	private boolean checkPhone() {
		boolean result = false;
		if (et_phone != null && !TextUtils.isEmpty(et_phone.getText().toString())) {
			if (Utils.isMobile(et_phone.getText().toString().trim())) {
				result = true;
			} else {
				tips("请输入合法的手机号码");
			}
		} else {
			tips("手机号码不能为空");
		}
		return result;
	}

	/**
	 * Checks these in order: the code is present; the code is exactly 4 digits after trimming; the
	 * password is present; the confirmation is present; the password is at least 6 characters; and
	 * the two passwords match after trimming. The first rule that fails shows its message. For
	 * example, "abc12" fails the length rule, and " 123456" matches "123456".
	 */
	private boolean check() {
		boolean result = false;

		if (et_verification != null && null != et_pwd) {
			if (!Utils.notEmpty(et_verification.getText().toString())) {
				tips("请输入手机验证码");
			} else if (!(et_verification.getText().toString().trim().length() == 4 && Utils.isNumeric(et_verification.getText()
					.toString().trim()))) {
				tips("请输入正确格式的手机验证码");
			} else {
				if (!Utils.notEmpty(et_pwd.getText().toString())) {
					tips("请输入密码");
				} else {
					if (!Utils.notEmpty(et_pwd_resure.getText().toString())) {
						tips("请输入确认密码");
					} else {
						if (et_pwd.getText().toString().trim().length() < 6) {
							tips("密码长度必须大于等于6");
						} else {
							if (!et_pwd.getText().toString().trim().equals(et_pwd_resure.getText().toString().trim())) {
								tips("两次输入密码不一致，请重新输入");
							} else {
								result = true;
							}
						}
					}
				}

			}
		}

		return result;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Posts task 3001 with the trimmed phone as both username and mobile, plus the password, the
	 * code and the third-party identifiers. onUpdateUI hides the spinner shown here.
	 */
	private void requestBindRegister() {
		setProgressShow(progress, true);
		RequestParams params = getCommonParams();
		params.add("username", et_phone.getText().toString().trim());// 用户名
		params.add("password", et_pwd.getText().toString().trim());
		params.add("mobile", et_phone.getText().toString().trim());
		params.add("thirdId", thirdId);
		params.add("thirdType", thirdType);
		params.add("verify_code", et_verification.getText().toString().trim());
		String url = "https://api.tradeapp.example/api_v20/3rdPartyOauth/registerUser";
		httpPostRequest(url, 3001, params);
	}

	/**
	 * Sent through httpRequest rather than the POST used for binding, with userid "0" and an empty
	 * access_token as fixed values alongside the phone.
	 */
	private void requestVerification(String phone) {
		RequestParams params = getCommonParams();
		params.add("verify_type", "0");
		params.add("userid", "0");
		params.add("access_token", "");
		params.add("mobile", phone);
		httpRequest("https://api.tradeapp.example/api/v1/uc/getRegSMSVcode", 1010, params);
	}
}
