/*
 * Drives the phone-and-password login screen: the two fields toggle the login button's look, the
 * login button posts the credentials over HTTP, and the reply comes back through onUpdateUI keyed
 * by Constants.USER_LOGIN_TASK. On success the user data goes into GlobalData, the credentials are
 * saved to preferences for refilling next time, and an event-bus chain of CRM requests (invite
 * code, then either follow-up linking or the client list) runs before finishLogin leaves the login
 * and register pages. The fragment's event-bus registration spans onCreateView to onDestroyView,
 * so the two @Subscribe handlers only receive responses while the view exists.
 */
package com.bellalor.yubeitd.user.page;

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
import android.widget.ImageButton;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.account.bean.UserInfoResponse;
import com.bellalor.yubeitd.account.bean.parser.UserInfoParser;
import com.bellalor.yubeitd.account.page.RegisterFirstStepFrag;
import com.bellalor.yubeitd.account.page.RegisterSecondStepFrag;
import com.bellalor.yubeitd.activity.fragment.FindPassWordFragment;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.crm.bean.event.CrmGetFollowupCRMUserEvent;
import com.bellalor.yubeitd.crm.bean.event.CrmGetInviteCodeEvent;
import com.bellalor.yubeitd.crm.bean.event.CrmListClientEvent;
import com.bellalor.yubeitd.crm.constant.CrmConstant;
import com.bellalor.yubeitd.crm.data.CrmDataManagement;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.push.service.PushService;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.user.events.LoginEvent;
import com.bellalor.yubeitd.util.ScreenManager;
import com.bellalor.yubeitd.util.Utils;
import com.bellalor.yubeitd.util.data.PreferencesUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录界面
 */
public class LoginFragment extends BaseFragment implements View.OnTouchListener {

    // 手机号、密码
    private EditText et_mobile, et_pwd;
    /**
     * Guards against double submission: cleared just before the request is sent and set back to
     * true only on a failed reply (unparseable body, retcode other than 1, or null result), so
     * after a successful login it stays false while the screen is left.
     */
    private boolean loginClickable = true;
    private Button btn_login;
    // loading圈
    private View progress;
    // 忘记密码
    private TextView tv_find_pwd;
    // 注册
    private TextView tv_login_register;
    private ImageButton login_tianya;
    /**
     * Track whether each field is non-empty so the button background is set only on the
     * empty/non-empty transitions, not on every keystroke; they affect only the look, since
     * onClick still validates through check().
     */
    private boolean mobileFilled = false;
    private boolean pwdFilled = false;
    private FragmentTransaction transaction;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mOwnActivity.setTabHostVisible(false);
        // Paired with the unregister in onDestroyView; registering per view creation means a
        // recreated view registers once again rather than twice.
        EventBus.getDefault().register(this);
        StatisticsService.get().onPageStart("page_login");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void initView(int viewId, View view) {
        super.initView(viewId, view);
        // 全屏触屏隐藏输入键盘
        view.setOnTouchListener(this);
        progress = view.findViewById(R.id.progress_login);

        // The shared top bar is made visible along with its left button, which onClick handles as
        // the back action via R.id.layout_left.
        View top = view.findViewById(R.id.login_top);
        top.setVisibility(View.VISIBLE);
        left = top.findViewById(R.id.layout_left);
        left.setVisibility(View.VISIBLE);

        et_mobile = (EditText) view.findViewById(R.id.et_login_mobile);
        et_pwd = (EditText) view.findViewById(R.id.et_login_pwd);

        tv_find_pwd = (TextView) view.findViewById(R.id.tv_find_pwd);   //找回密码
        tv_find_pwd.setOnClickListener(this);
        tv_login_register = (TextView) view.findViewById(R.id.tv_login_register);   //注册
        tv_login_register.setOnClickListener(this);
        btn_login = (Button) view.findViewById(R.id.btn_login_commit);
        btn_login.setOnClickListener(this);
        login_tianya = (ImageButton) view.findViewById(R.id.login_tianya);
        login_tianya.setOnClickListener(this);

        // Example: typing "1" with the password empty sets mobileFilled but leaves the background;
        // then typing "a" in the password sees mobileFilled and switches to the clickable
        // drawable; clearing either field switches back to unclickable.
        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (TextUtils.isEmpty(charSequence)) {
                    mobileFilled = false;
                    btn_login.setBackgroundResource(R.drawable.btn_unclickable);
                } else {
                    // Only the false-to-true transition runs this block, so further characters do
                    // not reset the background.
                    if (!mobileFilled) { // 之前未填写 && 现在填写了
                        mobileFilled = true;
                        if (pwdFilled) {
                            btn_login.setBackgroundResource(R.drawable.btn_clickable);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Mirror of the mobile watcher, checking mobileFilled instead, so whichever field is
        // filled second turns the button to the clickable look.
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (TextUtils.isEmpty(charSequence)) {
                    pwdFilled = false;
                    btn_login.setBackgroundResource(R.drawable.btn_unclickable);
                } else if (!pwdFilled) { // 之前未填写 && 现在填写了
                    pwdFilled = true;
                    if (mobileFilled) {
                        btn_login.setBackgroundResource(R.drawable.btn_clickable);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Refilling runs after both watchers are attached, so setText fires them and the flags and
        // button look match the restored text; the saved password is restored only when a saved
        // mobile number exists.
        if (!TextUtils.isEmpty((String) PreferencesUtil.get().
                getSharedPreferencesValue("yubeipref", "yubei_login_mobile", JiaoYiJieApplication.getInstance()))) {
            et_mobile.setText((String) PreferencesUtil.get().
                    getSharedPreferencesValue("yubeipref", "yubei_login_mobile", JiaoYiJieApplication.getInstance()));
            if (Utils.notEmpty((String) PreferencesUtil.get().
                    getSharedPreferencesValue("yubeipref", "yubei_login_password", JiaoYiJieApplication.getInstance()))) {
                et_pwd.setText((CharSequence) PreferencesUtil.get().
                        getSharedPreferencesValue("yubeipref", "yubei_login_password", JiaoYiJieApplication.getInstance()));
            }
        }
    }


    @Override
    public void onUpdateUI(int taskId, Object obj) {
        // The progress spinner is hidden for every reply, including a null one and one for another
        // task id, which otherwise falls through with no further action.
        setProgressShow(progress, false);
        if (obj != null) {
            if (taskId == Constants.USER_LOGIN_TASK) {
                UserInfoParser uip = new UserInfoParser((String) obj);
                UserInfoResponse uir = uip.parse();
                if (uir == null) {
                    loginClickable = true;
                    return;
                } else {
                    int code = uir.getRetcode();
                    // A retcode of 1 is the only success value; any other code shows the server's
                    // message and re-enables the button.
                    if (code != 1) {
                        loginClickable = true;
                        tips(uir.getRetmsg().toString().trim());
                    } else {//登录成功，保存用户信息到本地
                        tips("登录成功");
                        MobclickAgent.onEvent(mOwnActivity, "loginSuccess");
                        // Must be stored first, since every later step (push registration,
                        // statistics, login log, invite-code request and the CRM handlers) reads
                        // the user id, mobile or token from GlobalData.get().mUserInfoBean.
                        GlobalData.get().mUserInfoBean = uir.getData();
                        PushService.get().addUserClientId(String.valueOf(GlobalData.get().mUserInfoBean.getUserid()), GlobalData.get().mUserInfoBean.getAccess_token(), false);
                        StatisticsService.get().onUserInfoChanged(GlobalData.get().mUserInfoBean.getId()
                                , GlobalData.get().mUserInfoBean.getMobile());
                        StatisticsService.get().onEvent("status_login_success");
                        GlobalData.get().cacheUserInfoToLocal(GlobalData.get().userInfo);

                        // Stores the trimmed mobile and password under the same preference keys
                        // initView reads, which is what refills the fields on the next visit.
                        PreferencesUtil.get().putSharedPreferencesValues("yubeipref",
                                new String[]{"yubei_login_mobile", "yubei_login_password"},
                                new String[]{et_mobile.getText().toString().trim(), et_pwd.getText().toString().trim()}, JiaoYiJieApplication.getInstance());
                        // 登录成功后，清除红点
                        mOwnActivity.setRedTipShowed(false);

                        // 设置标记，主动请求最新消息
                        mOwnActivity.setNeedRequestLastNews(true);
                        // The flag is set before requestLastNews is called, so the activity sees
                        // the request as wanted when it runs.
                        mOwnActivity.requestLastNews();

                        // 上传登录日志
                        StatisticsService.get().requestLoginLog(GlobalData.get().mUserInfoBean.getId(), GlobalData.get().mUserInfoBean.getMobile());

                        // 获取客户邀请码
                        getCrmInviteCode(GlobalData.get().mUserInfoBean.getId());
                    }
                }
            }
        } else {
            loginClickable = true;
            tips("网络异常请重试");
        }
    }

    /**
     * 结束登录界面，返回之前的界面
     */
    private void finishLogin() {
        // LoginEvent(0) is posted before the page stack changes so subscribers learn of the login
        // before the previous page is shown again.
        EventBus.getDefault().post(new LoginEvent(0));
        // 退出页面栈
        List<Class<? extends Fragment>> list = new ArrayList<Class<? extends Fragment>>();
        list.add(LoginFragment.class);
        list.add(RegisterFirstStepFrag.class);
        list.add(RegisterSecondStepFrag.class);
        // The list names the login page and both registration steps, so the stack is popped back
        // to the nearest page that is none of them, whichever route the user took to get here.
        ScreenManager.get().backToPageIsNotContainedInPages(list);
    }

    // 获取UI的ID
    protected int getViewId() {
        return R.layout.login;
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

    private static final String TAG = "登录";

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A transaction is begun on every click but committed only by the three branches that add
        // a page; the others leave it uncommitted.
        transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.btn_login_commit:  //登录
                // Prevent the user from submitting repeatedly
                if (loginClickable) {
                    // check() tests the raw text for emptiness, while checkPhone and requestLogin
                    // use trimmed text; the keyboard is hidden once both fields are filled, before
                    // the number format is tested.
                    if (check()) {
                        hideInputMethod();
                        // check if phone is OK
                        if (checkPhone()) {
                            // Cleared before the request is sent so a second tap during the
                            // request only shows the waiting tip.
                            loginClickable = false;
                            String mobile = et_mobile.getText().toString().trim();
                            requestLogin(mobile);
                        }
                    }
                } else {
                    tips("正在连接服务器，请耐心等待，，，");
                }
                break;
            case R.id.layout_left: //后退
                hideInputMethod();
                mOwnActivity.goBack();
                break;
            case R.id.tv_find_pwd: //找回密码
                FindPassWordFragment findPwdFragment = new FindPassWordFragment();
                // Each added page hides this one and goes on the back stack, so pressing back pops
                // it and reveals the login screen in its prior state; commitAllowingStateLoss lets
                // the commit proceed even after the activity's state is saved.
                transaction.add(R.id.realtabcontent, findPwdFragment);
                transaction.hide(this);
                transaction.show(findPwdFragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                break;
            case R.id.tv_login_register: //注册
                // If the first registration step is already on the ScreenManager stack,
                // ScreenManager's removeFragment is called instead of adding another copy.
                if (ScreenManager.get().getFragmentFromStack(RegisterFirstStepFrag.class) != null) {
                    ScreenManager.get().removeFragment();
                } else {
                    RegisterFirstStepFrag registerFragment = new RegisterFirstStepFrag();
                    transaction.add(R.id.realtabcontent, registerFragment);
                    transaction.hide(this);
                    transaction.show(registerFragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
                break;
            case R.id.login_tianya:
                //天涯登录
                TianYaLoginFragment tianYaLogin = new TianYaLoginFragment();
                // Same add-hide-show-back-stack sequence as the other page transitions, with
                // TianYaLoginFragment as the new page.
                transaction.add(R.id.realtabcontent, tianYaLogin);
                transaction.hide(this);
                transaction.show(tianYaLogin);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    private void requestLogin(String mobile) {
        // Task id Constants.USER_LOGIN_TASK is what onUpdateUI matches to treat the reply as a
        // login result; the password is trimmed here exactly as when it is saved on success.
        setProgressShow(progress, true);
        RequestParams params = getCommonParams();
        params.add("username", mobile);
        params.add("password", et_pwd.getText().toString().trim());
        params.add("channel", "tdgold");
        httpPostRequest("http://api.tradeservice.example/api/v1/uc/login", Constants.USER_LOGIN_TASK, params);
    }

    /**
     * 登录完成后，从服务器获取邀请码
     */
    private void getCrmInviteCode(String userId) {
        CrmGetInviteCodeEvent.RequestEvent event = new CrmGetInviteCodeEvent.RequestEvent();
        // TASK_AFTER_LOGIN tags the request so handleCrmResponseGetInviteCodeEvent only reacts to
        // the reply to this request and ignores invite-code responses tagged with any other task
        // id.
        event.processTaskId = CrmConstant.TASK_AFTER_LOGIN;
        event.setUserId(userId);
        EventBus.getDefault().post(event);
    }

    /**
     * 关联邀请人
     */
    private void getCrmFollowupUser(String userId, String token) {
        CrmGetFollowupCRMUserEvent.RequestEvent event = new CrmGetFollowupCRMUserEvent.RequestEvent();
        event.processTaskId = CrmConstant.TASK_AFTER_LOGIN;
        event.setUserId(userId);
        event.setToken(token);
        EventBus.getDefault().post(event);
    }

    /**
     * Posts the client-list request and then calls finishLogin at once, without waiting for a
     * reply, so the page leaves while the list is still loading.
     */
    private void getClients() {
        CrmListClientEvent.RequestEvent event = new CrmListClientEvent.RequestEvent();
        event.setUserId(GlobalData.get().mUserInfoBean.getId());
        event.setPageNumber(0);
        event.setToken(GlobalData.get().mUserInfoBean.getAccess_token());
        EventBus.getDefault().post(event);
        finishLogin();
    }


    /**
     * 检查手机号是否符合规定
     */
    private boolean checkPhone() {
        // Trims before validating, so surrounding spaces that passed check() do not cause a
        // rejection here.
        if (Utils.isMobile(et_mobile.getText().toString().trim())) {
            return true;
        } else {
            tips("请输入正确的手机号码！");
            return false;
        }
    }

    /**
     * 检查手机号和密码是否都填写了
     */
    private boolean check() {
        // With either field missing it returns false without a tip, so the click silently does
        // nothing.
        if ((et_mobile != null) && (et_pwd != null)) {
            if (TextUtils.isEmpty(et_mobile.getText().toString())) {
                tips("手机号码不能为空");
                return false;
            } else if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                tips("密码不能为空");
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps statistics page timing paired: shown starts "page_login" and re-hides the tab
        // host, hidden ends it; onDestroyView ends it again and restores the tab host.
        if (!hidden) {
            mOwnActivity.setTabHostVisible(false);
            StatisticsService.get().onPageStart("page_login");
        } else {
            StatisticsService.get().onPageEnd("page_login");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mOwnActivity.setTabHostVisible(true);
        StatisticsService.get().onPageEnd("page_login");
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        hideInputMethod();
        // Returning true consumes the touch on the root view after the keyboard is hidden.
        return true;
    }

    /**
     * 处理获取邀请码的返回事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCrmResponseGetInviteCodeEvent(CrmGetInviteCodeEvent.ResponseEvent event) {
        // Every path inside this check ends in finishLogin, directly or after the follow-up or
        // client-list request, so the screen is always left once the tagged reply arrives; an
        // empty position means no inviter, so the user gets linked via getCrmFollowupUser.
        if (CrmConstant.TASK_AFTER_LOGIN == event.processTaskId) {
            if (event.isSuccess()) {
                if (CrmDataManagement.get().getInviteCodeBody() != null &&
                        TextUtils.isEmpty(CrmDataManagement.get().getInviteCodeBody().getPosition())) { //没有邀请人
                    //去关联邀请码
                    getCrmFollowupUser(GlobalData.get().mUserInfoBean.getId(), GlobalData.get().mUserInfoBean.getAccess_token());
                } else if (CrmDataManagement.get().getInviteCodeBody() != null &&
                        !TextUtils.isEmpty(CrmDataManagement.get().getInviteCodeBody().getPosition())) { //有邀请人
                    //加载自己的客户列表
                    getClients();
                } else {
                    // Reached when the response succeeded but CrmDataManagement holds no
                    // invite-code body; the login still finishes.
                    finishLogin();
                }
            } else {
                tips(event.message);
                finishLogin();
            }
        }
    }

    /**
     * 处理关联邀请人的返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCrmResponseFollowupEvent(CrmGetFollowupCRMUserEvent.ResponseEvent event) {
        // The follow-up linking result does not change the outcome: success finishes directly,
        // failure shows the message and then finishes too.
        if (CrmConstant.TASK_AFTER_LOGIN == event.processTaskId) {
            if (event.isSuccess()) {
                finishLogin();
            } else {
                tips(event.message);
                finishLogin();
            }
        }
    }
}
