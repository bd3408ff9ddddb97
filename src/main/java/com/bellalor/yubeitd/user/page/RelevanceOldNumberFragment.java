/*
 * Lets a user who signed in with a third-party account bind it to an existing phone-number account
 * by logging in. initView prefills the phone with the number cached after an earlier successful
 * login and reads thirdId and thirdType from the arguments. onClick either opens the
 * password-recovery or new-account screen on top of this one, or checks the fields and posts
 * request 3002. onUpdateUI parses that reply and builds a UserInfoBean from it. It keeps the bean
 * in memory, caches it as JSON, saves the phone, posts a LoginEvent and returns to the main
 * screen.
 */
package com.bellalor.yubeitd.user.page;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.account.bean.UserInfoBean;
import com.bellalor.yubeitd.activity.fragment.FindPassWordFragment;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ReturnRelevanceValueBean;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.ReturnRelevanceValueParse;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.user.events.LoginEvent;
import com.bellalor.yubeitd.util.ScreenManager;
import com.bellalor.yubeitd.util.Utils;
import com.bellalor.yubeitd.util.data.PreferencesUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: RelevanceOldNumberFragment 关联已有账号
 */
public class RelevanceOldNumberFragment extends BaseFragment implements View.OnTouchListener {
	private Button btn_login;
	private TextView tv_find_pwd;
	private EditText et_mobile;
	private EditText et_pwd;
	private TextView tv_login_register;
	private View progress;
	private String thirdId;
	private String thirdType;
	/**
	 * Begun fresh on every click, but committed only by the two branches that open another screen.
	 */
	private FragmentTransaction transaction;// fragment事务管理器

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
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
		return R.layout.relevance_oldnumber;
	}

	@Override
	public String getFragmentName() {
		return "关联已有界面";
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		// The root view gets this fragment as its touch listener, but onTouch returns false, so
		// touches are never consumed here.
		view.setOnTouchListener(this);
		progress = view.findViewById(R.id.progress_relevance_oldnumber);

		View top = view.findViewById(R.id.login_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		et_mobile = (EditText) view.findViewById(R.id.et_login_mobile);
		et_pwd = (EditText) view.findViewById(R.id.et_login_pwd);
		tv_find_pwd = (TextView) view.findViewById(R.id.tv_find_pwd);
		tv_find_pwd.setOnClickListener(this);

		tv_login_register = (TextView) view.findViewById(R.id.tv_login_register);
		tv_login_register.setOnClickListener(this);

		btn_login = (Button) view.findViewById(R.id.btn_login_commit);
		btn_login.setOnClickListener(this);
		// Prefills the phone with the number that either fragment stores after a successful login,
		// when one is saved.
		if (!TextUtils.isEmpty((String) PreferencesUtil.get().getSharedPreferencesValue("yubeipref", "yubei_login_mobile",
				JiaoYiJieApplication.getInstance()))) {
			et_mobile.setText((String) PreferencesUtil.get().getSharedPreferencesValue("yubeipref", "yubei_login_mobile",
					JiaoYiJieApplication.getInstance()));
		}

		// getArguments() must be non-null and hold both keys; they are passed on unchanged when
		// the new-account screen is opened.
		thirdId = (String) getArguments().get("thirdId");
		thirdType = (String) getArguments().get("thirdType");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.tv_find_pwd:
			FindPassWordFragment findPwdFragment = new FindPassWordFragment();
			transaction.add(R.id.realtabcontent, findPwdFragment);
			transaction.hide(this);
			transaction.show(findPwdFragment);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
			break;

		// Opens the new-account screen on top of this one with the same third-party identifiers;
		// its link back adds a fresh instance of this screen rather than popping this one.
		case R.id.tv_login_register:
			RelevanceNewNumberFragment relevanceNewNumberFragment = new RelevanceNewNumberFragment();
			Bundle bundle = new Bundle();
			bundle.putString("thirdId", thirdId);
			bundle.putString("thirdType", thirdType);
			relevanceNewNumberFragment.setArguments(bundle);
			transaction.add(R.id.realtabcontent, relevanceNewNumberFragment);
			transaction.hide(this);
			transaction.show(relevanceNewNumberFragment);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
			break;

		case R.id.btn_login_commit:
			// check rejects empty fields first; the keyboard is hidden before the phone format
			// check, so an invalid number shows its message with the keyboard already closed.
			if (check()) {
				hideInputMethod();// 隐藏键盘
				if (checkPhone()) {
					String mobile = et_mobile.getText().toString().trim();
					requestLogin(mobile);
				}
			}

			break;
		}
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		// The spinner is hidden for every reply, including null data, which otherwise gets no
		// message.
		setProgressShow(progress, false);

		if (data != null) {
			BaseJsonParser jsonParser = new ReturnRelevanceValueParse();

			if (3002 == taskId) {
				ReturnRelevanceValueBean relevanceValueBean = (ReturnRelevanceValueBean) jsonParser.parseJson((String) data);

				// Success is a string match against Constants.RET_OK, unlike the numeric retcode
				// test in the new-account screen.
				if (Constants.RET_OK.equals(relevanceValueBean.getRetcode())) {
					tips("登录成功");
					ReturnRelevanceValueBean.DataS relevanceData = relevanceValueBean.getData();
					String access_token = relevanceData.getAccess_token();
					String avatar_url = relevanceData.getAvatar_url();
					String invited_user_type = relevanceData.getInvited_user_type();
					// Integer.valueOf throws NumberFormatException when rank, user_type, userid or
					// role is null or not a decimal integer, so the reply must carry these as
					// numeric strings.
					int rank = Integer.valueOf(relevanceData.getRank());
					String self_invited_code = relevanceData.getSelf_invited_code();
					int user_type = Integer.valueOf(relevanceData.getUser_type());
					int userid = Integer.valueOf(relevanceData.getUserid());
					String id = relevanceData.getId();
					String username = relevanceData.getUsername();
					String nick_name = relevanceData.getNick_name();
					int role = Integer.valueOf(relevanceData.getRole());
					String mobile = relevanceData.getMobile();
					MobclickAgent.onEvent(mOwnActivity, "loginSuccess");
					UserInfoBean mUserInfoBean = new UserInfoBean(access_token, userid, id, username, nick_name,
							avatar_url, user_type, rank, role, invited_user_type, self_invited_code, mobile);
					PreferencesUtil.get().putSharedPreferencesValue("yubeipref", "yubei_login_mobile",
							et_mobile.getText().toString().trim(), JiaoYiJieApplication.getInstance());// 缓存手机号，下次登录时显示
					GlobalData.get().mUserInfoBean = mUserInfoBean;
					// The bean is serialized with Gson so that it can be cached locally as a
					// string.
					Gson gson = new Gson();
					String str = gson.toJson(mUserInfoBean);
					GlobalData.get().cacheUserInfoToLocal(str);
					EventBus.getDefault().post(new LoginEvent(0));
					// Unlike the new-account screen, this success path always unwinds to the main
					// screen.
					ScreenManager.get().backToMain();
				} else {
					tips(relevanceValueBean.getRetmsg());
				}
			}
		}
	}

	/**
	 * Posts task 3002 with the trimmed phone as username, the trimmed password and the third-party
	 * identifiers; onUpdateUI hides the spinner shown here.
	 */
	private void requestLogin(String phoneNumber) {
		setProgressShow(progress, true);
		RequestParams params = getCommonParams();
		params.add("username", phoneNumber);// 用户名
		params.add("password", et_pwd.getText().toString().trim());// 密码
		params.add("thirdId", thirdId);
		params.add("thirdType", thirdType);
		String url = "https://api.tradeapp.example/api_v20/3rdPartyOauth/existsUser";

		httpPostRequest(url, 3002, params);
	}

	/**
	 * Only the format is checked here, because check has already rejected an empty field.
	 */
	private boolean checkPhone() {
		boolean result = true;
		if (!Utils.isMobile(et_mobile.getText().toString().trim())) {
			tips("请输入正确的手机号码！");
			result = false;
		}
		return result;
	}

	/**
	 * Rejects an empty phone before an empty password and shows a single message. Both tests use
	 * untrimmed text, so a field holding only spaces passes here.
	 */
	private boolean check() {
		boolean result = false;
		if (et_mobile != null && et_pwd != null) {

			if (TextUtils.isEmpty(et_mobile.getText().toString())) {
				tips("手机号码不能为空");
			} else {
				if (TextUtils.isEmpty(et_pwd.getText().toString())) {
					tips("密码不能为空");
				} else {
					result = true;
				}

			}
		}

		return result;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hides the tab host again each time this screen becomes visible after being covered.
		if (!hidden) {
			mOwnActivity.setTabHostVisible(false);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Shows the tab host again once this screen's view is gone.
		mOwnActivity.setTabHostVisible(true);
	}
}
