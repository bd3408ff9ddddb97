/*
 * Runs a Tianya OAuth login inside a WebView and turns the result into either a signed-in session
 * or a hand-off to the account-linking screen. initView clears cookies, loads the authorize page
 * and installs a client that catches the redirect to the callback URL, takes the code from it and
 * posts it to the server. onUpdateUI parses the reply. A bound account is stored in GlobalData,
 * announced with a LoginEvent, and the app returns to the main screen. An unbound one opens
 * RelevanceShowFragment with the profile data.
 */
package com.bellalor.yubeitd.user.page;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.account.bean.UserInfoBean;
import com.bellalor.yubeitd.account.bean.UserInfoResponse;
import com.bellalor.yubeitd.account.bean.parser.UserInfoParser;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ReturnOauthValueBean;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.ReturnOauthValueParse;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.user.events.LoginEvent;
import com.bellalor.yubeitd.util.ScreenManager;
import com.bellalor.yubeitd.util.Utils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class TianYaLoginFragment extends BaseFragment implements View.OnTouchListener {
    private WebView wv_tianya;
    protected static final String tag = TianYaLoginFragment.class.getSimpleName();
    private ProgressBar progress_web;
    private View progress;

    private FragmentTransaction transaction;
    private SharedPreferences login_admin;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addScreen();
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
    protected void initView(int id, View view) {
        super.initView(id, view);
        view.setOnTouchListener(this);
        View top = view.findViewById(R.id.login_top);
        top.setVisibility(View.VISIBLE);
        left = top.findViewById(R.id.layout_left);
        left.setVisibility(View.VISIBLE);
        right = top.findViewById(R.id.layout_right);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(this);

        progress = view.findViewById(R.id.progress_tianya);
        progress_web = (ProgressBar) view.findViewById(R.id.progress_tianya_web);
        wv_tianya = (WebView) view.findViewById(R.id.wv_tianya);

        // Cookies are cleared before the first load so the authorize page starts without any
        // session left from an earlier login.
        removeAllCookie();
        wv_tianya.loadUrl("http://open.tianya.cn/v2/oauth2/authorize.do?client_id=YOUR_CLIENT_ID&redirect_uri=http://web.example/3rdPartyOauth/tycallback&client=touch");

        wv_tianya.getSettings().setJavaScriptEnabled(true);
        wv_tianya.getSettings().setUserAgentString(Utils.getUserAgentString(mOwnActivity));
        wv_tianya.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Intercept the OAuth redirect and exchange the code for user info
                if (url.startsWith("http://web.example/3rdPartyOauth/tycallback?code=")) {
                    // Splitting on '=' and taking element 1 gives the text after the first '=' up
                    // to any next one. The prefix holds a single '=', so for
                    // "...tycallback?code=abc123" the result is "abc123".
                    String code = url.split("=")[1];
                    RequestParams params = getCommonParams();
                    params.add("code", code);
                    params.add("thirdType", "1");
                    setProgressShow(progress, true);
                    // This 3000 is the same value onUpdateUI switches on for the reply, and that
                    // method hides the spinner shown just above.
                    httpPostRequest("http://api.example/api_v20/3rdPartyOauth/getUserInfo", 3000, params);
                    // Returning true stops the WebView from loading the callback URL itself; any
                    // other URL returns false and loads normally.
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The page progress bar is shown at the start of each page and hidden by the
                // chrome client once loading reaches 100.
                progress_web.setVisibility(View.VISIBLE);
            }
        });

        wv_tianya.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress_web.setMax(100);
                // At 100 the value is reset to 0 before it is set, so the bar is hidden while
                // empty and the next page starts from zero instead of showing full. Values up to
                // 99 are shown as they arrive.
                if (newProgress > 99) {
                    newProgress = 0;
                    progress_web.setVisibility(View.GONE);
                }
                progress_web.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        login_admin = mOwnActivity.getSharedPreferences("login_admin", 0);
    }


    @Override
    public void onUpdateUI(int taskId, Object data) {
        // The spinner is hidden for every reply, including null data and any task id, before
        // anything is parsed.
        setProgressShow(progress, false);
        if (data != null) {
            switch (taskId) {
                case 3000:
                    BaseJsonParser baseJsonParser = new ReturnOauthValueParse();
                    // The raw reply is parsed twice: here for retcode and bind, and again below by
                    // UserInfoParser for the user data when bind is "true".
                    ReturnOauthValueBean returnOauthValueBean = (ReturnOauthValueBean) baseJsonParser.parseJson((String) data);
                    String retcode = returnOauthValueBean.getRetcode();
                    if (retcode.equals(Constants.RET_OK)) {
                        String bind = returnOauthValueBean.getBind();
                        // Only the exact strings "true" and "false" are acted on. Any other bind
                        // value does nothing, and a non-OK retcode is only logged, so in both
                        // cases the user stays on this page.
                        if (bind.equals("true")) {
                            Log.i(tag, "绑定成功");
                            MobclickAgent.onEvent(mOwnActivity, "loginSuccess");
                            UserInfoResponse userInfoResponse = new UserInfoParser((String) data).parse();
                            UserInfoBean userInfoBean = userInfoResponse.getData();
                            // The global user is set and cached before LoginEvent(0) is posted and
                            // before the screen stack is unwound to the main screen.
                            GlobalData.get().mUserInfoBean = userInfoBean;
                            GlobalData.get().cacheUserInfoToLocal(GlobalData.get().userInfo);
                            EventBus.getDefault().post(new LoginEvent(0));
                            ScreenManager.get().backToMain();
                        } else if (bind.equals("false")) {
                            String headImg = returnOauthValueBean.getData().getHeadimg();
                            String userName = returnOauthValueBean.getData().getUserName();
                            String thirdId = returnOauthValueBean.getData().getThirdId();
                            String thirdType = returnOauthValueBean.getData().getThirdType();
                            Log.i(tag, "未绑定");
                            toRelevanceShowFragment(headImg, userName, thirdId, thirdType);
                        }
                    } else {
                        Log.i(tag, "返回失败" + retcode);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_left:
                mOwnActivity.goBack();
                break;
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.tianya_fragment;
    }

    @Override
    public String getFragmentName() {
        return "天涯登录";
    }

    private void toRelevanceShowFragment(String headImg, String username, String thirdId, String thirdType) {
        transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
        RelevanceShowFragment relevanceFragment = new RelevanceShowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("headImg", headImg);
        bundle.putString("username", username);
        bundle.putString("thirdId", thirdId);
        bundle.putString("thirdType", thirdType);
        relevanceFragment.setArguments(bundle);
        // Uses the same add-hide-show pattern as the linking screen's own navigation: this
        // fragment is hidden, not removed. The back-stack entry lets Back reveal it again, and
        // onHiddenChanged then turns that into a further goBack.
        transaction.add(R.id.realtabcontent, relevanceFragment);
        transaction.hide(this);
        transaction.show(relevanceFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            mOwnActivity.setTabHostVisible(false);
            // When this screen becomes visible again, as happens when Back pops the linking
            // screen, it calls goBack at once, so the user does not land back on the finished web
            // login.
            mOwnActivity.goBack();
        }
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mOwnActivity.setTabHostVisible(true);

    }

    private void removeAllCookie() {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(wv_tianya.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // removeSessionCookie and removeAllCookie clear session and persistent cookies; sync then
        // asks CookieSyncManager to write the cleared state to storage.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieSyncManager.sync();
    }
}
