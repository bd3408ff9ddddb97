/*
 * Runs a password reset: the user enters a phone number, solves an image captcha, requests an SMS
 * code, then submits a new password twice. A captcha request to the server returns an image URL
 * and a key. A background loader thread downloads that image and passes the bitmap to mHandle,
 * which shows it. The SMS request (task 1029) sends the captcha text and key, and on success a
 * 60-second countdown disables the send button. The reset request (task 1030) sends phone,
 * password and SMS code; both results come back through onUpdateUI.
 */
package com.bellalor.yubeitd.activity.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ReturnValueBean;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.ReturnValueParse;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.user.bean.GraphicVerificationResponse;
import com.bellalor.yubeitd.user.bean.parse.GraphicVerificationParser;
import com.bellalor.yubeitd.util.NetWorkEnvUtil;
import com.bellalor.yubeitd.util.Utils;
import com.bellalor.yubeitd.util.sync.PicUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FindPassWordFragment extends BaseFragment implements View.OnTouchListener {

    private EditText et_mobile;
    private EditText et_graphic_verification;
    private EditText et_verify_code;
    private EditText et_pwd, et_pwd_sure;
    private ImageView img_graphic_verification;
    private Button btn_verify, btn_commit;
    private ProgressBar graphicVerificationProgress;
    /**
     * Captcha image address with a timestamp query appended. While it is empty, tapping the image
     * asks the server for a new captcha instead of downloading this address again.
     */
    private String graphicVerificationUrl = "";
    /**
     * Key returned with the captcha and sent with the SMS request. It stays empty until a captcha
     * response succeeds, and checkGraphicVerification rejects input while it is empty.
     */
    private String graphicVerificationKey = "";
    /**
     * Set on the first successful captcha response and cleared in onDestroyView under the
     * runnable's lock; the loader loop runs while it is true.
     */
    private boolean graphicThreadStarted = false;
    /**
     * Loader loop. Each pass downloads the image at the current graphicVerificationUrl and posts
     * it to mHandle, then waits on this object until it is notified. Clearing the flag and
     * notifying ends the loop.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            while (graphicThreadStarted) {
                // Runs off the main thread because it downloads. A null bitmap is still posted so
                // the handler can show the placeholder.
                Bitmap bitmap = PicUtil.getBitmap(graphicVerificationUrl);
                Message msg = mHandle.obtainMessage();
                msg.what = LOADGRAPHICVERIFICATIONIMAGE;
                msg.obj = bitmap;
                mHandle.sendMessage(msg);

                // wait() needs this runnable's monitor, the same object that onClick, the captcha
                // callback and onDestroyView lock before they notify.
                synchronized (this) {
                    try {
                        // Checking the flag again under the lock keeps the thread from waiting
                        // forever if onDestroyView cleared it after the download finished.
                        if (graphicThreadStarted) {
                            this.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    private View progress;
    private MyCount mCountDowner;
    private final int LOADGRAPHICVERIFICATIONIMAGE = 1;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment. The
     * loader posts bitmaps here so the views are updated on that thread.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOADGRAPHICVERIFICATIONIMAGE:
                    // Restores tapping, which onClick and requestGraphicVerification turn off
                    // while an image loads.
                    img_graphic_verification.setClickable(true);
                    graphicVerificationProgress.setVisibility(View.GONE);
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (bitmap != null) {
                        // Scales the image to 100 x 35 dp, converted to pixels by Utils.dip2px.
                        img_graphic_verification.setImageBitmap(Utils.zoomImage(bitmap, Utils.dip2px(getContext(), 100), Utils.dip2px(getContext(), 35)));
                    } else {
                        img_graphic_verification.setImageResource(R.drawable.default_graphic_verification);
                        // A failed download while the network is up clears the URL, so the next
                        // tap fetches a fresh captcha. With no network the URL is kept and the
                        // next tap retries the same image.
                        if (NetWorkEnvUtil.get().isNetworkAvailable(getContext())) {
                            graphicVerificationUrl = "";
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts the page statistics; onHiddenChanged and onDestroyView send the matching end
        // events.
        StatisticsService.get().onPageStart("page_findPassword");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(int layoutViewId, View rootView) {
        super.initView(layoutViewId, rootView);
        progress = rootView.findViewById(R.id.progress_findpassword);

        // Shows the back control in the top bar; onClick handles its id layout_left.
        left = rootView.findViewById(R.id.find_pwd_top).findViewById(R.id.layout_left);
        left.setVisibility(View.VISIBLE);

        et_mobile = (EditText) (rootView.findViewById(R.id.et_find_pwd_phone));
        et_graphic_verification = (EditText) (rootView.findViewById(R.id.et_find_pwd_graphic_verification));
        et_verify_code = (EditText) (rootView.findViewById(R.id.et_find_pwd_verification));
        et_pwd = (EditText) (rootView.findViewById(R.id.et_find_pwd_pwd));
        et_pwd_sure = (EditText) (rootView.findViewById(R.id.et_find_pwd_reinput_pwd));
        img_graphic_verification = (ImageView) (rootView.findViewById(R.id.img_find_pwd_graphic_verification));
        btn_verify = (Button) (rootView.findViewById(R.id.btn_find_pwd_verification_get));
        btn_commit = (Button) (rootView.findViewById(R.id.btn_find_pwd_commit));
        graphicVerificationProgress = (ProgressBar) (rootView.findViewById(R.id.progress_find_pwd_graphic_verification));

        // The fragment is the click listener for these views, and onClick dispatches by view id.
        btn_verify.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        img_graphic_verification.setOnClickListener(this);

        // Requests a captcha as soon as the views exist, so the image and key are ready before the
        // user asks for an SMS.
        requestGraphicVerification();
    }

    @Override
    public void onUpdateUI(int taskId, Object result) {
        super.onUpdateUI(taskId, result);
        ((BaseActivity) getActivity()).hideProgressDialog();
        // A null result counts as a network failure. Id 1029 is the SMS request and 1030 the
        // reset, matching the ids passed to httpRequest and httpPostRequest.
        if (null == result) {
            if (taskId == 1029) {
                tips("网络问题，获取验证码失败");
            } else if (taskId == 1030) {
                setProgressShow(progress, false);
                tips("网络问题，修改失败");
            }
        } else {
            if (1029 == taskId) {
                BaseJsonParser mParse = new ReturnValueParse();
                ReturnValueBean mRV = (ReturnValueBean) mParse.parseJson((String) result);
                // A retcode of 1 means success; any other value shows the server's retmsg.
                if (mRV.getRetcode() != 1) {
                    tips(mRV.getRetmsg());
                } else {
                    // Greys out and disables the send button until MyCount.onFinish restores it.
                    btn_verify.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.backround_child));
                    btn_verify.setClickable(false);
                    // Builds the timer once and restarts it on later successes: 60000 ms in total,
                    // ticking every 1000 ms.
                    if (mCountDowner == null) {
                        int total = 60 * 1000, step = 1000;
                        mCountDowner = new MyCount(total, step);
                    }
                    mCountDowner.start();
                    tips("验证短信已成功发送至您的手机，请注意查收。");
                }
            } else if (1030 == taskId) {
                setProgressShow(progress, false);
                BaseJsonParser mParse = new ReturnValueParse();
                ReturnValueBean mRV = (ReturnValueBean) mParse.parseJson((String) result);
                if (mRV.getRetcode() != 1) {
                    tips(mRV.getRetmsg());
                } else {
                    // Records an analytics event before leaving the page.
                    MobclickAgent.onEvent(mOwnActivity, "findPasswordSuccess");
                    tips("修改成功");
                    mOwnActivity.goBack();
                }
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.find_pwd;
    }

    @Override
    public String getFragmentName() {
        return "找回密码";
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_find_pwd_verification_get:
                String mobile = et_mobile.getText().toString().trim();
                // Both checks run in order, and checkPhone short-circuits, so a bad number shows
                // only the phone tip.
                if (checkPhone() && checkGraphicVerification()) {
                    hideInputMethod();
                    requestVerification(mobile);
                }
                break;
            case R.id.img_find_pwd_graphic_verification:
                // Without a URL, a new captcha is requested from the server. Otherwise the loader
                // thread is woken to download the current URL again.
                if (TextUtils.isEmpty(graphicVerificationUrl)) {
                    requestGraphicVerification();
                } else {
                    img_graphic_verification.setClickable(false);
                    synchronized (runnable) {
                        runnable.notify();
                    }
                }
                // Shows the spinner in both branches; the handler or the captcha callback hides it
                // again.
                graphicVerificationProgress.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_find_pwd_commit:
                // The reset needs a valid phone and must pass check(); the captcha field is not
                // checked on this path.
                if (checkPhone() && check()) {
                    hideInputMethod();
                    requestChangePwd();
                }
                break;
            case R.id.layout_left:
                mOwnActivity.goBack();
                break;
        }
    }

    /**
     * Returns true only when the number is non-empty and Utils.isMobile accepts it. The emptiness
     * test uses untrimmed text, so a field of spaces passes that test and reaches isMobile as an
     * empty string.
     */
    private boolean checkPhone() {
        if (et_mobile != null && !TextUtils.isEmpty(et_mobile.getText().toString())) {
            if (Utils.isMobile(et_mobile.getText().toString().trim())) {
                return true;
            } else {
                tips("请输入合法的手机号码");
                return false;
            }

        } else {
            tips("手机号码不能为空");
        }
        return false;
    }

    /**
     * Fails if no captcha key has arrived yet or the trimmed captcha field is blank. Whether the
     * typed text is correct is left to the server.
     */
    private boolean checkGraphicVerification() {
        if (TextUtils.isEmpty(graphicVerificationKey) || TextUtils.isEmpty(et_graphic_verification.getText().toString().trim())) {
            tips("请输入正确的图形验证码");
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order, and only the first failure shows a tip: SMS code present,
     * exactly 4 digits, password present, confirmation present, trimmed password at least 6
     * characters, and both trimmed passwords equal. For example, "12a4" fails the digit check and
     * "abc12" fails the length check.
     */
    private boolean check() {
        boolean isSuccess = false;
        // If either field is null, returns false without a tip.
        if (et_verify_code != null && et_pwd != null) {
            if (Utils.notEmpty(et_verify_code.getText().toString())) {
                if (et_verify_code.getText().toString().trim().length() == 4 && Utils.isNumeric(et_verify_code.getText().toString().trim())) {
                    if (Utils.notEmpty(et_pwd.getText().toString())) {
                        if (Utils.notEmpty(et_pwd_sure.getText().toString())) {
                            if (et_pwd.getText().toString().trim().length() >= 6) {
                                if (et_pwd.getText().toString().trim().equals(et_pwd_sure.getText().toString().trim())) {
                                    isSuccess = true;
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
        return isSuccess;
    }

    private void requestVerification(String mobile) {
        ((BaseActivity) getActivity()).showProgressDialog();
        RequestParams params = getCommonParams();
        // Sends fixed values (verify_type 3, userid 0, empty token) with the phone, the trimmed
        // captcha text and the key from the last captcha response. The result returns to
        // onUpdateUI as task 1029.
        params.add("verify_type", "3");
        params.add("userid", "0");
        params.add("access_token", "");
        params.add("mobile", mobile);
        params.add("captcha", et_graphic_verification.getText().toString().trim());
        params.add("key", graphicVerificationKey);
        httpRequest("https://api.tradeapp.example/api/v1/uc/getFindPwdSMSVcode", 1029, params);
    }

    private void requestGraphicVerification() {
        // Shows the spinner and blocks taps on the image until the callback or the handler
        // restores them.
        graphicVerificationProgress.setVisibility(View.VISIBLE);
        img_graphic_verification.setClickable(false);
        OkHttpUtils
                .get()
                .tag(this)
                .url("http://www.tradeapp.example/getCodeUrl")
                .addParams("platform_id", "tradeapp")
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
                        img_graphic_verification.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            GraphicVerificationResponse mGraphic = new GraphicVerificationParser(response).parse();
                            if (mGraphic != null && 1 == mGraphic.getRetcode()) {
                                // Appends the current time as a query, so each successful response
                                // gives a distinct URL.
                                graphicVerificationUrl = mGraphic.getData().getUrl() + "?timestamp=" + System.currentTimeMillis();
                                graphicVerificationKey = mGraphic.getData().getKey();
                                // The first response sets the flag and starts the loader thread.
                                // Later responses wake the thread already waiting.
                                if (graphicThreadStarted) {
                                    synchronized (runnable) {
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

    private void requestChangePwd() {
        ((BaseActivity) getActivity()).showProgressDialog();
        RequestParams mRPS = getCommonParams();
        // Posts the trimmed phone, new password and SMS code; the result returns as task 1030.
        mRPS.add("mobile", et_mobile.getText().toString().trim());
        mRPS.add("password", et_pwd.getText().toString().trim());
        mRPS.add("verifyCode", et_verify_code.getText().toString().trim());
        mRPS.add("channel", "tdgold");
        mRPS.add("userid", "0");
        mRPS.add("access_token", "");
        httpPostRequest("https://api.tradeapp.example/api/v1/uc/restPassword", 1030, mRPS);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Sends page start or end events as visibility changes and hides the tab host while this
        // page shows. onDestroyView shows the tab host again.
        if (!hidden) {
            StatisticsService.get().onPageStart("page_findPassword");
            mOwnActivity.setTabHostVisible(false);
        } else {
            StatisticsService.get().onPageEnd("page_findPassword");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        StatisticsService.get().onPageEnd("page_findPassword");
        // Cancelling stops pending ticks from relabelling the button after the view is gone.
        if (mCountDowner != null) {
            mCountDowner.cancel();
        }
        // Waiting loader threads are woken so their loops see the cleared flag and end.
        synchronized (runnable) {
            graphicThreadStarted = false;
            runnable.notifyAll();
        }
        runnable = null;
        mOwnActivity.setTabHostVisible(true);
    }

    /**
     * 消费所有触摸事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Countdown for the SMS send button, created in onUpdateUI and cancelled in onDestroyView.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btn_verify.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.button_color));
            btn_verify.setClickable(true);
            btn_verify.setText("获取验证码");
            mCountDowner.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45900 ms left shows as 45.
            btn_verify.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
