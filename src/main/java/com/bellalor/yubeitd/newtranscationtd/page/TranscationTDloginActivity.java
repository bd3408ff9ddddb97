/*
 * Provides the same trading-account login as a standalone activity. The account field is filled
 * from TranscationAccountManeger, and a tap on the login area posts an MD5-hashed login request on
 * EventBus while a progress dialog shows. A successful login response triggers four follow-up
 * requests (product list, account info, balance, rating). mAfterLoginTaskCount tracks how many of
 * their responses are still pending. When the last one arrives the activity finishes. It then
 * broadcasts TransLoginEvent.LOGIN_SUCCESS if the launching intent asked for it.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.newtranscationtd.bean.RequestDataBean;
import com.bellalor.yubeitd.newtranscationtd.bean.TransRequestLoginBody;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentMoneyEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransLoginEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransProductCodeEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransQueryUserEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransUserRateEvent;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.page.dialog.DialogFragUtil;
import com.bellalor.yubeitd.newtranscationtd.utils.MdUtils;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeUtils;
import com.bellalor.yubeitd.statistics.service.StatisticsService;

import java.security.NoSuchAlgorithmException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TranscationTDloginActivity extends BaseActivity {

    private View top;

    private RelativeLayout left;
    public String goldTradeCode;
    private LinearLayout transcationPasswordInputLayout;
    private EditText et_transaction_code;
    private EditText et_transaction_password;
    private RelativeLayout rl_login_bg;
    private TextView tv_login;
    private TextView tv_forget_code;
    private String password;
    /**
     * Pending post-login responses; each request method adds one and runNextTask removes one.
     */
    private int mAfterLoginTaskCount = 0;
    /**
     * Read from the intent extras, defaulting to true; controls whether LOGIN_SUCCESS is posted
     * after login completes.
     */
    private boolean isNeedToTrade = true;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The layout must be set before initView, whose findViewById calls look up views in it.
        setContentView(R.layout.td_transcation_login);
        StatisticsService.get().onPageStart("page_trade_login");

        // An intent without extras, or without the "isNeedToTrade" key, leaves the default true.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isNeedToTrade = bundle.getBoolean("isNeedToTrade", true);
        }

        // initView must run first because updataUi writes into the account field it looks up.
        initView();
        updataUi();

    }

    /**
     *初始化控件
     */
    private void initView(){
        // The back button is found inside the included header layout and made visible, since this
        // page stands alone rather than inside a tabbed host.
        top = this.findViewById(R.id.td_new_top);
        left = (RelativeLayout) top.findViewById(R.id.layout_left);
        left.setVisibility(View.VISIBLE);

        transcationPasswordInputLayout = (LinearLayout)findViewById(R.id.transcation_password_input_layout);
        et_transaction_code = (EditText)findViewById(R.id.et_transaction_code);
        et_transaction_password = (EditText)findViewById(R.id.et_transaction_password);
        rl_login_bg = (RelativeLayout) findViewById(R.id.rl_transaction_login_bg);
        tv_login = (TextView) findViewById(R.id.tv_transaction_login);
        tv_forget_code = (TextView) findViewById(R.id.tv_forget_code);

        // Focus goes to the password field, the one the user still has to fill.
        et_transaction_password.requestFocus();

        transcationPasswordInputLayout.setOnClickListener(this);
        rl_login_bg.setOnClickListener(this);
        tv_forget_code.setOnClickListener(this);

        setPasswordEditTextColor();
    }
    /**
     * 更新UI
     */
    private void updataUi(){
        // Needs at least one user in the stored query result, or get(0) throws; the first user's
        // account is shown.
        et_transaction_code.setText(TranscationAccountManeger.getInstance().getmUserQueryBody().getUsers().get(0).getAccount());

    }


    private CharSequence temp;//监听前的文本
    private int editStart;//光标开始位置
    private int editEnd;//光标结束位置
    /**
     * 设置密码输入框的颜色样式
     */
    private void setPasswordEditTextColor() {
        // Toggles the login area's background between enabled and disabled as the password
        // changes. beforeTextChanged keeps the text seen before each edit.
        et_transaction_password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                password = et_transaction_password.getText().toString();
                if (TextUtils.isEmpty(password)){
                    rl_login_bg.setBackgroundResource(R.drawable.btn_unclickable);
                }else {
                    rl_login_bg.setBackgroundResource(R.drawable.btn_clickable);
                    // The selection bounds are recorded only when the field is non-empty.
                    editStart = et_transaction_password.getSelectionStart();
                    editEnd = et_transaction_password.getSelectionEnd();
                }

            }
        });

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                // The back button closes this activity.
                finishScreen();
                break;
            case R.id.rl_transaction_login_bg://登录
                StatisticsService.get().onEvent("click_trade_login");
                requestLogin();
                break;
            case R.id.tv_forget_code://忘记密码
                // Shows the contact-customer-service dialog through the activity's support
                // fragment manager.
                DialogFragUtil.get().showContactCustomerServiceDialog("忘记密码了?",getSupportFragmentManager());
                break;
        }
    }

    private void requestLogin() {
        // Trimmed before the empty check, so a password of only spaces shows "请输入密码" and sends
        // nothing.
        String pass = et_transaction_password.getText().toString().trim();
        if (TextUtils.isEmpty(pass)) {
            tips("请输入密码");
        } else {
            try {
                TransLoginEvent.RequestEvent event = new TransLoginEvent.RequestEvent();
                RequestDataBean<TransRequestLoginBody> data = new RequestDataBean<>();
                TransRequestLoginBody body = new TransRequestLoginBody();
                // If MD5 is unavailable, the catch only logs the exception, leaving no request
                // posted and no dialog shown.
                String md5Pass = MdUtils.md5Encrypt(pass);
                body.setAccount(et_transaction_code.getText().toString().trim());
                body.setPassword(md5Pass);
                body.setLocalIP(TradeUtils.getHostIP());
                body.setRemoteIP("");
                data.setBody(body);
                data.setGlobal(TranscationAccountManeger.getInstance().getmGlobal());
                event.data = data;
                EventBus.getDefault().post(event);
                // Shown after posting; it is hidden either on a failed login response or when
                // every follow-up request has answered.
                showProgressDialog();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求产品列表
     */
    private void requestProductCode() {
        // Incremented before the post so the pending count already includes this request when its
        // response arrives.
        mAfterLoginTaskCount++;
        TransProductCodeEvent.RequestEvent event = new TransProductCodeEvent.RequestEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * 请求交易账户信息
     */
    private void requestTransUserInfo() {
        mAfterLoginTaskCount++;
        TransQueryUserEvent.RequestEvent requestEvent = new TransQueryUserEvent.RequestEvent();
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * 请求交易账户资金情况
     */
    private void requestTransCurrentMoney() {
        mAfterLoginTaskCount++;
        TransCurrentMoneyEvent.RequestEvent requestEvent = new TransCurrentMoneyEvent.RequestEvent();
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * 请求交易账户评级信息
     */
    private void requestTransUserRate() {
        mAfterLoginTaskCount++;
        TransUserRateEvent.RequestEvent requestEvent = new TransUserRateEvent.RequestEvent();
        EventBus.getDefault().post(requestEvent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginResopnseEvent(TransLoginEvent.ResponseEvent event) {
        // Success sends four requests, leaving the counter at 4; failure hides the dialog and
        // shows the server message.
        if (event.isSuccess()) {
            StatisticsService.get().onEvent("trade_login_success");
            requestProductCode();
            requestTransUserInfo();
            requestTransCurrentMoney();
            requestTransUserRate();
        } else {
            hideProgressDialog();
            tips(event.message);
        }
    }
    /**
     * 处理产品列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProductCodeResponseEvent(TransProductCodeEvent.ResponseEvent responseEvent) {
        // Decrements first, so failed responses still count toward completion; only their messages
        // differ.
        runNextTask();
        if (!responseEvent.isSuccess()) {
            tips(responseEvent.message);
        }
    }

    /**
     * 交易账户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleQueryUserResponseEvent(TransQueryUserEvent.ResponseEvent responseEvent) {
        runNextTask();
        if (!responseEvent.isSuccess()) {
            tips(responseEvent.message);
        }
    }

    /**
     * 刷新这个钱包的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCurrentMoneyResponseEvent(TransCurrentMoneyEvent.ResponseEvent responseEvent){
        runNextTask();
        if(!responseEvent.isSuccess()){
            tips(responseEvent.message);
        }
    }

    /**
     * 处理交易账户评级信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserRateResponseEvent(TransUserRateEvent.ResponseEvent responseEvent){
        runNextTask();
        if(!responseEvent.isSuccess()){
            tips(responseEvent.message);
        }
    }

    /**
     * 完成此次任务
     */
    private void runNextTask(){
        // After four requests the count goes 4, 3, 2, 1, 0, and the completion steps run on the
        // fourth response whatever the order.
        mAfterLoginTaskCount--;
        if(mAfterLoginTaskCount == 0){
            hideProgressDialog();
            tips("登录成功");
            // The activity is finished before the broadcast, so subscribers elsewhere handle the
            // login with this screen already closing.
            finishScreen();
            if(isNeedToTrade){
                // The trading page index is reset to 0 unless isFollowOrder is set.
                if(!AppConstant.isFollowOrder){
                    AppConstant.TRANSCTION_CURRENT_PAGE = 0;
                }
                TransLoginEvent loginEvent = new TransLoginEvent();
                loginEvent.eventType = TransLoginEvent.LOGIN_SUCCESS;
                EventBus.getDefault().post(loginEvent);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the page timing started in onCreate.
        StatisticsService.get().onPageEnd("page_trade_login");
    }
}
