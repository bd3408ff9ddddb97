/*
 * Finishes sign-up with a password and an optional invite code, using the mobile number and verify
 * code passed in from the first step, then logs in with the same credentials. A register reply
 * under code 1011 leads to a login request. The login reply stores the user data and credentials
 * and posts a CRM invite-code request on EventBus. The EventBus replies then choose a
 * follow-up-user request, a client-list request or neither, and each of those routes ends in
 * finishLogin. The isRequesting flag spans this chain so that repeated taps on the finish button
 * cannot start a second registration.
 */
package com.bellalor.yubeitd.account.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.bellalor.yubeitd.account.bean.RegisterResponse;
import com.bellalor.yubeitd.account.bean.UserInfoResponse;
import com.bellalor.yubeitd.account.bean.parser.RegisterParser;
import com.bellalor.yubeitd.account.bean.parser.UserInfoParser;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.crm.bean.event.CrmGetFollowupCRMUserEvent;
import com.bellalor.yubeitd.crm.bean.event.CrmGetInviteCodeEvent;
import com.bellalor.yubeitd.crm.bean.event.CrmListClientEvent;
import com.bellalor.yubeitd.crm.constant.CrmConstant;
import com.bellalor.yubeitd.crm.data.CrmDataManagement;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.push.service.PushService;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.user.events.LoginEvent;
import com.bellalor.yubeitd.user.page.LoginFragment;
import com.bellalor.yubeitd.util.ScreenManager;
import com.bellalor.yubeitd.util.data.PreferencesUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册第二步
 *
 */
public class RegisterSecondStepFrag extends BaseFragment implements View.OnTouchListener {

    private EditText edtInviteCode;
    private EditText edtPassword;
    private Button btnFinish;
    /**
     * Tracks whether the finish button is currently styled as clickable, so the text watcher only
     * restyles it when the password length crosses the threshold.
     */
    private boolean btnClickable = false;
    private String mobile;
    /**
     * Set when registration is sent. It is cleared on a network failure, on a failed register
     * reply, or when the login reply arrives, so it stays true from the register request through
     * the login reply.
     */
    private boolean isRequesting = false;
    private TextView existing_account;
    /**
     * Read from the fragment arguments together with mobile. Both are sent with the register
     * request, and mobile is also used for login and saved to preferences.
     */
    private String verify_code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initData calls getString on getArguments() directly, so this fragment must be created
        // with an arguments Bundle.
        super.onCreate(savedInstanceState);
        addScreen();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroyView, so the CRM reply handlers
        // below only run while the view exists.
        EventBus.getDefault().register(this);
        StatisticsService.get().onPageStart("page_register_setPassword");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            StatisticsService.get().onPageEnd("page_register_setPassword");
        } else {
            ((MainActivity) getActivity()).setTabHostVisible(false);
            StatisticsService.get().onPageStart("page_register_setPassword");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        StatisticsService.get().onPageEnd("page_register_setPassword");
    }

    @Override
    protected void initView(int viewId, View v) {
        // The views must be found before setListener runs, because it attaches listeners to these
        // fields.
        super.initView(viewId, v);

        edtPassword = (EditText) v.findViewById(R.id.register_editText_login_password);
        edtInviteCode = (EditText) v.findViewById(R.id.register_editText_invite_code);
        btnFinish = (Button) v.findViewById(R.id.register_finish);
        existing_account = (TextView) v
                .findViewById(R.id.register_login);
        setListener();

    }

    @Override
    protected int getViewId() {
        return R.layout.register_next_step;
    }

    @Override
    public String getFragmentName() {
        return "注册";
    }

    private void initData() {
        Bundle b = getArguments();
        mobile = b.getString("mobile");
        verify_code = b.getString("verify_code");
    }

    private void setListener() {
        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The length is counted before trimming. Typing the 6th character makes the button
                // clickable, and deleting back to 5 makes it unclickable again.
                String s = charSequence.toString();
                // 密码长度不少于6位可以点击
                if (s.length() >= 6) {
                    if (!btnClickable) {
                        btnClickable = true;
                        btnFinish.setBackgroundResource(R.drawable.btn_clickable);
                        btnFinish.setClickable(true);
                    }
                } else {
                    if (btnClickable) {
                        btnClickable = false;
                        btnFinish.setBackgroundResource(R.drawable.btn_unclickable);
                        btnFinish.setClickable(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Both views pass this fragment as their click listener, so their taps go to the onClick
        // switch below.
        btnFinish.setOnClickListener(this);
        existing_account.setOnClickListener(this);
    }

    /**
     * 请求注册
     */
    private void requestRegister() {
        ((BaseActivity) getActivity()).showProgressDialog();
        // Setting the flag before the request is sent means any tap that arrives while the
        // register and login requests are in flight gets the wait message.
        isRequesting = true;
        RequestParams p = getCommonParams();
        p.add("username", mobile);
        p.add("channelCode", JiaoYiJieApplication.mAppChannel);
        p.add("password", edtPassword.getText().toString().trim());
        p.add("verify_code", verify_code);
        p.add("invite_code", edtInviteCode.getText().toString().trim());
        // The request code 1011 is how onUpdateUI recognises the register reply.
        httpPostRequest("https://api.service.example/api/v1/uc/register", 1011, p);
    }

    /**
     * 注册完成后登录
     */
    private void requestLogin(String username) {
        // The password is read from the field again rather than from a saved copy. The reply comes
        // back through onUpdateUI under USER_LOGIN_TASK.
        RequestParams p = getCommonParams();
        p.add("username", username);
        p.add("password", edtPassword.getText().toString().trim());
        httpPostRequest("https://api.service.example/api/v1/uc/login", Constants.USER_LOGIN_TASK, p);
    }

    @Override
    public void onUpdateUI(int requestCode, Object obj) {
        // A null result is treated as a network failure for either request, so the flag and the
        // progress dialog are cleared here.
        if (obj == null) {
            // 网络环境异常
            isRequesting = false;
            tips("网络环境异常,请求失败");
            ((BaseActivity) getActivity()).hideProgressDialog();

        } else if (1011 == requestCode) {
            // 注册请求回调
            RegisterResponse res = new RegisterParser((String) obj).parse();
            int stateCode = res.getRetcode();
            // A retcode of 1 means success. On failure the server message is shown and the page
            // navigates back.
            if (1 != stateCode) {
                // 注册请求返回异常
                tips(res.getRetmsg());
                isRequesting = false;
                ((BaseActivity) getActivity()).hideProgressDialog();
                ((MainActivity) getActivity()).goBack();
            } else {
                // 注册请求返回正常
                tips("注册成功,正在自动登录");
                MobclickAgent.onEvent(mOwnActivity, "registerSuccess");
                StatisticsService.get().onUserInfoChanged(res.getData().getId(), mobile);
                StatisticsService.get().requestRegisteredLog(res.getData().getId(), mobile);
                StatisticsService.get().onEvent("status_register_success");
                // isRequesting stays true and the progress dialog stays visible, because the login
                // reply is the step that clears them.
                requestLogin(mobile);
            }
        } else if (Constants.USER_LOGIN_TASK == requestCode) {
            // 登录请求回调
            isRequesting = false;
            ((BaseActivity) getActivity()).hideProgressDialog();
            // The login reply hides the dialog and clears the flag whether or not the login
            // succeeded.
            UserInfoResponse res = new UserInfoParser((String) obj).parse();
            int stateCode = res.getRetcode();
            if (1 != stateCode) {
                // 登录状态返回异常
                tips(res.getRetmsg().toString());
            } else {
                // 登录成功
                GlobalData.get().mUserInfoBean = res.getData();
                PushService.get().addUserClientId(String.valueOf(GlobalData.get().mUserInfoBean.getUserid()), GlobalData.get().mUserInfoBean.getAccess_token(), false);

                StatisticsService.get().onEvent("status_login_success");
                GlobalData.get().cacheUserInfoToLocal(GlobalData.get().userInfo);

                // The mobile number and the trimmed password are saved under the preference file
                // named yubeipref.
                PreferencesUtil.get().putSharedPreferencesValues(
                        "yubeipref",
                        new String[]{"yubei_login_mobile", "yubei_login_password"},
                        new String[]{mobile, edtPassword.getText().toString().trim()}, JiaoYiJieApplication.getInstance());
                // 登录成功后请求邀请码
                getCrmInviteCode(GlobalData.get().mUserInfoBean.getId());
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true reports every touch as consumed by any view that this listener is set on.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                ((MainActivity) getActivity()).goBack();
                break;
            case R.id.register_finish:
                // This guard blocks a second registration while the register and login chain is
                // still running.
                if (isRequesting) {
                    tips("后台处理中，请耐心等待，，，");
                    return;
                }
                // Trimming can make the typed text shorter than the watcher saw. For example,
                // "abc" followed by three spaces enables the button at 6 characters but trims to
                // 3, so the tap is answered with the too-short message.
                String password = edtPassword.getText().toString().trim();
                // 密码不可为空
                if (TextUtils.isEmpty(password)) {
                    tips("密码不能为空");
                    return;
                }
                // 密码位数不可小于6位
                if (password.length() < 6) {
                    tips("密码位数太短了");
                    return;
                }

                hideInputMethod();
                requestRegister();
                break;
            case R.id.register_login:
                // 防止重复跳转
                if (ScreenManager.get().getFragmentFromStack(LoginFragment.class) != null) {
                    ScreenManager.get().backToScreen(LoginFragment.class);
                    return;
                }
                // The transaction adds a new LoginFragment in the tab content area, hides this
                // page and records a back-stack entry, so pressing back shows this page again.
                // commitAllowingStateLoss still commits when the activity state has already been
                // saved.
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                LoginFragment loginFragment = new LoginFragment();
                ft.add(R.id.realtabcontent, loginFragment);
                ft.hide(this);
                ft.show(loginFragment);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
                break;
        }
    }

    private void getCrmInviteCode(String userId) {
        CrmGetInviteCodeEvent.RequestEvent request = new CrmGetInviteCodeEvent.RequestEvent();
        // Tagging the request with TASK_AFTER_REGISTER lets the reply handlers below ignore
        // invite-code replies that belong to other flows.
        request.processTaskId = CrmConstant.TASK_AFTER_REGISTER;
        request.setUserId(userId);
        EventBus.getDefault().post(request);
    }

    private void getCrmFollowupUser(String userId, String token) {
        CrmGetFollowupCRMUserEvent.RequestEvent request = new CrmGetFollowupCRMUserEvent.RequestEvent();
        // This uses the same tag, so handleCrmResponseFollowupEvent only reacts to the follow-up
        // reply started by this page.
        request.processTaskId = CrmConstant.TASK_AFTER_REGISTER;
        request.setUserId(userId);
        request.setToken(token);
        EventBus.getDefault().post(request);
    }

    /**
     * The client-list request asks for page 0. The method then finishes login straight away,
     * without waiting for that reply.
     */
    private void getClients() {
        CrmListClientEvent.RequestEvent request = new CrmListClientEvent.RequestEvent();
        request.setUserId(GlobalData.get().mUserInfoBean.getId());
        request.setPageNumber(0);
        request.setToken(GlobalData.get().mUserInfoBean.getAccess_token());
        EventBus.getDefault().post(request);

        finishLogin();
    }

    /**
     * finishLogin posts LoginEvent(0) and then returns to the nearest screen that is not one of
     * the three login or registration pages.
     */
    private void finishLogin() {
        // 发登录成功event
        EventBus.getDefault().post(new LoginEvent(0));
        // 把登录注册相关的fragment弹出
        List<Class<? extends Fragment>> cls = new ArrayList<>();
        cls.add(LoginFragment.class);
        cls.add(RegisterFirstStepFrag.class);
        cls.add(RegisterSecondStepFrag.class);
        ScreenManager.get().backToPageIsNotContainedInPages(cls);
    }

    /**
     * On success there are three branches. If the invite body is present with an empty position,
     * the follow-up user is requested. If it is present with a position, the client list is
     * requested. If the body is null, login finishes here. A failed reply shows its message and
     * also finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCrmResponseGetInviteCodeEvent(CrmGetInviteCodeEvent.ResponseEvent response) {
        // 注册登录后获取邀请码回调
        if (CrmConstant.TASK_AFTER_REGISTER == response.processTaskId) {
            if (response.isSuccess()) {
                // 成功后判断position是否为空
                if (CrmDataManagement.get().getInviteCodeBody() != null && TextUtils.isEmpty(CrmDataManagement.get().getInviteCodeBody().getPosition())) {
                    // 为空,则请求查询跟进人
                    getCrmFollowupUser(GlobalData.get().mUserInfoBean.getId(), GlobalData.get().mUserInfoBean.getAccess_token());
                } else if (CrmDataManagement.get().getInviteCodeBody() != null && !TextUtils.isEmpty(CrmDataManagement.get().getInviteCodeBody().getPosition())) {
                    // 不为空,则请求查询客户列表
                    getClients();
                } else {
                    finishLogin();
                }
            } else {
                tips(response.message);
                finishLogin();
            }
        }
    }

    /**
     * 跟进人回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCrmResponseFollowupEvent(CrmGetFollowupCRMUserEvent.ResponseEvent response) {
        // 注册登录后获取跟进人回调
        if (CrmConstant.TASK_AFTER_REGISTER == response.processTaskId) {
            // Whether the follow-up request succeeds or fails, the flow ends in finishLogin, and a
            // failure first shows the server message.
            if (response.isSuccess()) {
                finishLogin();
            } else {
                tips(response.message);
                finishLogin();
            }
        }
    }
}
