/*
 * Runs the first registration step: it collects a phone number, the answer to an image captcha and
 * an SMS code, and then hands the phone and SMS code to RegisterSecondStepFrag. The captcha is
 * loaded in two stages. An HTTP call returns an image URL and a key, and then a background
 * Runnable downloads the bitmap and posts it to mHandle on the main looper. That worker parks in
 * wait() on its own monitor between loads and is woken by notify() for a refresh, or by
 * onDestroyView to exit. Three filled flags, kept by text watchers, decide when the SMS and
 * next-step buttons can be clicked.
 */
package com.bellalor.yubeitd.account.page;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ReturnValueBean;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.ReturnValueParse;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.user.bean.GraphicVerificationResponse;
import com.bellalor.yubeitd.user.bean.parse.GraphicVerificationParser;
import com.bellalor.yubeitd.user.page.LoginFragment;
import com.bellalor.yubeitd.util.NetWorkEnvUtil;
import com.bellalor.yubeitd.util.ScreenManager;
import com.bellalor.yubeitd.util.Utils;
import com.bellalor.yubeitd.util.sync.PicUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Also acts as a touch listener whose onTouch returns true, so it consumes every touch event it
 * receives.
 */
public class RegisterFirstStepFrag extends BaseFragment implements View.OnTouchListener{
    //手机号
    private EditText edtPhone;
    //图形验证码
    private EditText edtGraphicVerification;
    //短信验证码
    private EditText edtVerification;
    //图形验证码图片
    private ImageView imgGraphicVerification;
    //图形验证码获取进度
    private ProgressBar graphicVerificationProgress;
    //获取验证码
    private RelativeLayout getVerificationLayout;
    private TextView textGetVerification;
    //下一步
    private Button btnNextStep;
    //已有账号，登录
    private TextView existing_account;

    /**
     * Each flag is true while its field is non-empty. The watchers flip a flag only when the field
     * moves between empty and non-empty, and the flags together decide which buttons are enabled.
     */
    private boolean isPhoneFilled = false;
    private boolean isGraphicVerificationFilled = false;
    private boolean isVerificationFilled = false;

    /**
     * Holds the SMS resend countdown. Any running timer is cancelled before a new one starts, so
     * only one timer ever updates the label.
     */
    private MyCount mCountDowner;

    //图形验证码图片地址，需要异步加载
    private String graphicVerificationUrl = "";
    //图形验证码key
    private String graphicVerificationKey = "";
    //短信验证码请求中标示
    private boolean isRequesting = false;

    //图形验证码异步获取的线程标示
    private boolean graphicThreadStarted = false;
    /**
     * The worker loop downloads the bitmap at the current graphicVerificationUrl, hands it to
     * mHandle and then waits. A notify from onResponse (new URL), from an image click (same URL
     * again) or from onDestroyView (flag cleared) resumes it. The loop ends once
     * graphicThreadStarted is false.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while(graphicThreadStarted){
                Bitmap bitmap = PicUtil.getBitmap(graphicVerificationUrl);
                // The view cannot be touched from this thread, so the result travels as a message.
                // The handler treats a null bitmap as a failed load.
                Message msg = mHandle.obtainMessage();
                msg.what = LOADGRAPHICVERIFICATIONIMAGE;
                msg.obj = bitmap;
                mHandle.sendMessage(msg);
                // wait() needs this monitor to be held. The flag is checked again under the lock
                // because onDestroyView clears it under the same lock, so a worker that has just
                // posted its message exits instead of waiting with no one left to wake it.
                synchronized (runnable) {
                    try {
                        if(graphicThreadStarted){
                            runnable.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    private final int LOADGRAPHICVERIFICATIONIMAGE = 1;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment, so
     * handleMessage runs there and may update the views.
     */
    private Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case LOADGRAPHICVERIFICATIONIMAGE:
                    // The image becomes clickable again, as the refresh trigger, whether or not
                    // the load worked.
                    imgGraphicVerification.setClickable(true);
                    graphicVerificationProgress.setVisibility(View.GONE);
                    Bitmap image = (Bitmap)msg.obj;
                    if(image != null){
                        // A successful bitmap is scaled to 100x35 dp before it is shown.
                        imgGraphicVerification.setImageBitmap(Utils.zoomImage(
                                (Bitmap)msg.obj,
                                Utils.dip2px(getContext(), 100),
                                Utils.dip2px(getContext(), 35)
                        ));
                    }else {
                        imgGraphicVerification.setImageResource(R.drawable.default_graphic_verification);
                        // After a failed load with the network up, the URL is cleared so the next
                        // tap fetches a new URL and key. With the network down, the URL is kept,
                        // so the next tap simply retries the same image.
                        if(NetWorkEnvUtil.get().isNetworkAvailable(getContext())) {
                            graphicVerificationUrl = "";
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected int getViewId() {
        return R.layout.register_first_step;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab host is hidden for as long as this page lives. onDestroyView shows it again, and
        // onHiddenChanged hides it again when the page comes back.
        addScreen();
        ((MainActivity)getActivity()).setTabHostVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts the page statistics. onHiddenChanged and onDestroyView send the matching end
        // event.
        StatisticsService.get().onPageStart("page_register_verifyPhoneNum");// 页面统计
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(int id, View view) {
        super.initView(id, view);

        this.edtPhone = (EditText)view.findViewById(R.id.register_editText_phone);
        this.edtGraphicVerification = (EditText)view.findViewById(R.id.register_editText_graphic_verification);
        this.edtVerification = (EditText)view.findViewById(R.id.register_editText_sms_verification);
        this.imgGraphicVerification = (ImageView)view.findViewById(R.id.register_graphic_verification_img);
        this.graphicVerificationProgress = (ProgressBar)view.findViewById(R.id.register_graphic_verification_progress);
        this.getVerificationLayout = (RelativeLayout)view.findViewById(R.id.register_sms_verification);
        this.textGetVerification = (TextView)view.findViewById(R.id.register_textView_verification);
        this.btnNextStep = (Button)view.findViewById(R.id.register_next_step);
        this.existing_account = (TextView)view.findViewById(R.id.register_login);

        // All views must be found before this point, because the captcha request changes the
        // progress bar and the image right away.
        setListener();
        //请求图形验证码
        requestGraphicVerification();
    }

    private void setListener(){
        this.edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the phone field always disables both buttons, whatever the other flags
                // say.
                if(TextUtils.isEmpty(s)){
                    if(isPhoneFilled){
                        isPhoneFilled = false;
                    }
                    btnNextStep.setBackgroundResource(R.drawable.btn_unclickable);
                    getVerificationLayout.setBackgroundResource(R.drawable.shpae_rect_gray_stroke);
                    textGetVerification.setTextColor(ContextCompat.getColor(getActivity(),R.color.word_color_four));
                    getVerificationLayout.setClickable(false);
                    btnNextStep.setClickable(false);
                }else {
                    // Runs only on the empty-to-filled change. The SMS button is enabled if the
                    // captcha is also filled, and the next button too if the SMS code is filled.
                    // Example: with captcha "ab" and code "1234" already typed, entering "1"
                    // enables both buttons.
                    if(!isPhoneFilled){
                        if (!isPhoneFilled) {
                            isPhoneFilled = true;
                        }
                        if(isGraphicVerificationFilled){
                            textGetVerification.setTextColor(
                                    ContextCompat.getColor(getActivity(),R.color.word_clickable));
                            getVerificationLayout.setBackgroundResource(R.drawable.shpae_rect_blue_stroke);
                            getVerificationLayout.setClickable(true);
                            if(isVerificationFilled){
                                btnNextStep.setBackgroundResource(R.drawable.btn_clickable);
                                btnNextStep.setClickable(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.edtGraphicVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same rule as the phone watcher, with the phone and captcha fields swapped.
                if(TextUtils.isEmpty(s)){
                    if(isGraphicVerificationFilled){
                        isGraphicVerificationFilled = false;
                    }
                    btnNextStep.setBackgroundResource(R.drawable.btn_unclickable);
                    getVerificationLayout.setBackgroundResource(R.drawable.shpae_rect_gray_stroke);
                    textGetVerification.setTextColor(ContextCompat.getColor(getActivity(),R.color.word_color_four));
                    getVerificationLayout.setClickable(false);
                    btnNextStep.setClickable(false);
                }else {
                    if(!isGraphicVerificationFilled){
                        if(!isGraphicVerificationFilled){
                            isGraphicVerificationFilled = true;
                        }
                        if(isPhoneFilled){
                            textGetVerification.setTextColor(
                                    ContextCompat.getColor(getActivity(),R.color.word_clickable));
                            getVerificationLayout.setBackgroundResource(R.drawable.shpae_rect_blue_stroke);
                            getVerificationLayout.setClickable(true);
                            if(isVerificationFilled){
                                btnNextStep.setBackgroundResource(R.drawable.btn_clickable);
                                btnNextStep.setClickable(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.edtVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The SMS code field only controls the next-step button. It never touches the SMS
                // request button.
                if(TextUtils.isEmpty(s)){
                    if(isVerificationFilled){
                        isVerificationFilled = false;
                    }
                    btnNextStep.setBackgroundResource(R.drawable.btn_unclickable);
                    btnNextStep.setClickable(false);
                }else {
                    if(!isVerificationFilled){
                        if(!isVerificationFilled){
                            isVerificationFilled = true;
                        }
                        if(isPhoneFilled && isGraphicVerificationFilled){
                            btnNextStep.setBackgroundResource(R.drawable.btn_clickable);
                            btnNextStep.setClickable(true);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // All four views send their clicks to onClick, which branches on the view id after
        // BaseFragment's own handling.
        this.imgGraphicVerification.setOnClickListener(this);
        this.getVerificationLayout.setOnClickListener(this);
        this.btnNextStep.setOnClickListener(this);
        this.existing_account.setOnClickListener(this);
    }

    private void requestGraphicVerification(){
        // The image cannot be clicked while this request is in flight. Every failure path below
        // re-enables it, so the user can tap to retry.
        graphicVerificationProgress.setVisibility(View.VISIBLE);
        imgGraphicVerification.setClickable(false);

        OkHttpUtils
                .get()
                .tag(this)
                .url("http://www.exampletrade.example/getCodeUrl")
                .addParams("platform_id", "exampletrade")
                .addParams("client_type", "app")
                .addParams("app_type", "android")
                .addParams("os_version", Constants.CLIENT_INFO_ARGS)
                .addParams("os_language", "chs")
                .addParams("app_id", "YOUR_APP_ID")
                .addParams("app_version", JiaoYiJieApplication.APP_VERSION)
                .addParams("app_language", "chs")
                .addParams("channel", "tdgold")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        graphicVerificationProgress.setVisibility(View.GONE);
                        imgGraphicVerification.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            GraphicVerificationResponse responseBean = new GraphicVerificationParser(response).parse();
                            // Only retcode 1 counts as success. A null bean or any other code is
                            // treated like a network error.
                            if(responseBean != null && 1 == responseBean.getRetcode()){

                                // Adding the current time in milliseconds makes each fetched URL
                                // unique, so a reload cannot return an earlier image for the same
                                // address.
                                graphicVerificationUrl = responseBean.getData().getUrl() + "?timestamp=" + System.currentTimeMillis();
                                // This key is sent with the typed answer when the SMS is
                                // requested. checkGraphicVerification rejects the form until it is
                                // set.
                                graphicVerificationKey = responseBean.getData().getKey();
                                // The first success starts the worker. Later ones only wake it to
                                // download the new URL.
                                if(graphicThreadStarted){
                                    synchronized (runnable) {
                                        runnable.notify();
                                    }
                                }else{
                                    graphicThreadStarted = true;
                                    new Thread(runnable).start();
                                }
                            }else {
                                graphicVerificationProgress.setVisibility(View.GONE);
                                imgGraphicVerification.setClickable(true);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            graphicVerificationProgress.setVisibility(View.GONE);
                            imgGraphicVerification.setClickable(true);
                        }
                    }
                });
    }

    //发送短信验证码
    private void requestVerification(String phoneNumber){
        // This flag stops further SMS taps until onUpdateUI runs, and onUpdateUI clears it for
        // every response, including a null one.
        isRequesting = true;
        RequestParams params = getCommonParams();
        //短信验证码类型
        params.add("verify_type", "0");
        params.add("userid","0");
        params.add("access_token", "");
        params.add("mobile", phoneNumber);
        // The captcha answer and graphicVerificationKey go together, so the server can match the
        // answer to the image that was shown.
        params.add("captcha", edtGraphicVerification.getText().toString().trim());
        params.add("key", graphicVerificationKey);
        // Code 1010 marks the reply so that onUpdateUI knows it belongs to this request.
        httpRequest("http://api.exampletrade.example/api/v1/uc/getRegSMSVcode", 1010, params);
    }

    private boolean checkPhone(){
        boolean isRight = false;
        // Emptiness is tested on the untrimmed text, so input made only of spaces passes this test
        // and is then rejected by isMobile.
        if(edtPhone != null && !TextUtils.isEmpty(edtPhone.getText().toString())){
            if(Utils.isMobile(edtPhone.getText().toString().trim())){
                isRight = true;
            }else {
                tips("请输入合法的手机号码");
            }
        }else {
            tips("手机号码不能为空");
        }
        return isRight;
    }

    private boolean checkGraphicVerification(){
        boolean isRight = false;
        // Fails until a captcha response has provided a key, even if the user has typed an answer.
        if(!TextUtils.isEmpty(graphicVerificationKey) && !TextUtils.isEmpty(edtGraphicVerification.getText().toString().trim())){
            isRight = true;
        }else{
            tips("请输入正确的图形验证码");
        }
        return isRight;
    }

    private boolean checkVerification(){
        boolean isRight = false;
        if(!TextUtils.isEmpty(edtVerification.getText().toString().trim())){
            isRight = true;
        }else {
            tips("请输入短信验证码");
        }
        return isRight;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    BaseJsonParser jsonParser = null;
    @Override
    public void onUpdateUI(int type, Object object) {
        // The request flag is cleared before anything else, so a failed or unparsable reply never
        // leaves the SMS button stuck in the busy state.
        isRequesting = false;
        if (null == object) {
            tips("网络环境异常,请求失败");
            return;
        } else {
            if (1010 == type) {
                jsonParser = new ReturnValueParse();
                ReturnValueBean valueBean = (ReturnValueBean)jsonParser.parseJson((String)object);
                // On success the SMS button is disabled and greyed, and the countdown restarts. On
                // failure the server's retmsg is shown as it is.
                if(1 == valueBean.getRetcode()){
                    getVerificationLayout.setBackgroundResource(R.drawable.shpae_rect_gray_stroke);
                    textGetVerification.setTextColor(ContextCompat.getColor(getActivity(),R.color.word_color_four));
                    getVerificationLayout.setClickable(false);
                    if(mCountDowner != null){
                        mCountDowner.cancel();
                    }
                    // A 60 000 ms countdown with 1 000 ms ticks; see MyCount for how the label
                    // changes.
                    mCountDowner = new MyCount(60000,1000);
                    mCountDowner.start();

                    tips("验证短信已成功发送至您的手机，请注意查收。");
                }else {
                    tips(valueBean.getRetmsg());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.layout_left:
                ((MainActivity)getActivity()).goBack();
                break;
            case R.id.register_next_step:
                // The && chain stops at the first failing check, so only that check's tip is
                // shown.
                if(checkPhone() && checkGraphicVerification() && checkVerification()){
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    RegisterSecondStepFrag fragment = new RegisterSecondStepFrag() ;
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile", edtPhone.getText().toString().trim());
                    bundle.putString("verify_code", edtVerification.getText().toString().trim());
                    fragment.setArguments(bundle);
                    // The next step is added on top of this fragment, which is hidden rather than
                    // removed, and the transaction goes on the back stack. Going back therefore
                    // shows this page again with its fields intact, which also triggers
                    // onHiddenChanged(false).
                    transaction.add(R.id.realtabcontent, fragment);
                    transaction.hide(this);
                    transaction.show(fragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
                break;
            case R.id.register_graphic_verification_img:
                // An empty URL means no usable captcha yet, so new URL and key data is fetched.
                // Otherwise the waiting worker is woken to download the same URL again. Either way
                // the progress bar shows until the handler receives the result.
                if(TextUtils.isEmpty(graphicVerificationUrl)){
                    requestGraphicVerification();
                }else {
                    imgGraphicVerification.setClickable(false);
                    synchronized (runnable) {
                        runnable.notify();
                    }
                }
                graphicVerificationProgress.setVisibility(View.VISIBLE);
                break;
            case R.id.register_sms_verification:
                // While a request is pending, a tap only shows the wait tip and sends nothing.
                if (!isRequesting) {
                    String phone = edtPhone.getText().toString().trim();
                    if (checkPhone() && checkGraphicVerification()) {
                        // The keyboard is hidden only after both checks pass, just before the
                        // request goes out.
                        hideInputMethod();
                        requestVerification(phone);
                    }
                }else {
                    tips("后台处理中，请耐心等待，，，");
                }
                break;
            case R.id.register_login:
                // If a LoginFragment is already on ScreenManager's stack, the app returns to it
                // instead of stacking a second one. Otherwise a new one is pushed in the same way
                // as the next step.
                if(null != ScreenManager.get().getFragmentFromStack(LoginFragment.class)){
                    ScreenManager.get().backToScreen(LoginFragment.class);
                }else {
                    FragmentTransaction login_transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    LoginFragment login_fragment = new LoginFragment();
                    login_transaction.add(R.id.realtabcontent, login_fragment);
                    login_transaction.hide(this);
                    login_transaction.show(login_fragment);
                    login_transaction.addToBackStack(null);
                    login_transaction.commitAllowingStateLoss();
                }
                break;
        }
    }

    @Override
    public String getFragmentName() {
        return "注册";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs when the next-step or login page covers this one, or is popped again.
        // Statistics start and stop in step with that, and the tab host is hidden again on return.
        if(hidden){
            StatisticsService.get().onPageEnd("page_register_verifyPhoneNum");
        }else {
            ((MainActivity)getActivity()).setTabHostVisible(false);
            StatisticsService.get().onPageStart("page_register_verifyPhoneNum");// 页面统计
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer stops onTick and onFinish from touching views that are being
        // destroyed.
        if(mCountDowner != null){
            mCountDowner.cancel();
        }
        // The flag is cleared under the lock and the worker is woken, so a parked worker leaves
        // its loop. Pending handler messages are then dropped, so a late bitmap is never applied.
        synchronized (runnable) {
            graphicThreadStarted = false;
            runnable.notify();
        }
        mHandle.removeCallbacksAndMessages(null);
        ((MainActivity)getActivity()).setTabHostVisible(true);
        StatisticsService.get().onPageEnd("page_register_verifyPhoneNum");
    }

    /**
     * Drives the resend label. Each tick shows the remaining seconds, and finishing re-enables the
     * SMS button in its clickable style.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getVerificationLayout.setBackgroundResource(R.drawable.shpae_rect_blue_stroke);
            getVerificationLayout.setClickable(true);
            textGetVerification.setTextColor(ContextCompat.getColor(getActivity(),R.color.word_clickable));
            textGetVerification.setText("获取验证码");
            mCountDowner.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down. Example: 59 800 ms left gives "59s重新获取".
            textGetVerification.setText(millisUntilFinished / 1000 + "s重新获取");
        }
    }
}
