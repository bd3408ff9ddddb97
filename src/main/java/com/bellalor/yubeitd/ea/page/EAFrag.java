package com.bellalor.yubeitd.ea.page;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.ea.event.EAPushTakePositionEvent;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentMoneyEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransUserQueryEvent;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.page.TranscationTDLoginFragment;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.user.events.LoginEvent;
import com.bellalor.yubeitd.util.ShareUtil;
import com.bellalor.yubeitd.util.Utils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EAFrag extends BaseFragment {
    private static final String PAGE_NAME = "page_EA";
    private static final String EA_URL = "http://www.trade-host.example/yx/EA/EA_index.html";
    /**
     * Same page as EA_URL with the fragment #two; onResume and handleLoginEvent match
     * webView.getUrl() exactly against this string, so any other form of the address is not
     * treated as the position page.
     */
    private static final String EA_POSITION_INFO_URL = "http://www.trade-host.example/yx/EA/EA_index.html#two";

    private ProgressBar progressBar;
    private RelativeLayout reloadLayout;
    /**
     * True after the main frame failed to load; while set, onPageFinished leaves the reload layout
     * showing, and only a click on that layout clears it.
     */
    private boolean pageErr;
    private WebView webView;
    // The address of the page shown, as onPageStarted reports it. The fragment itself loads only
    // EA pages, the first being EA_URL.
    private String pageUrl = EA_URL;

    @Override
    protected int getViewId() {
        return R.layout.ea_frag;
    }

    @Override
    protected void initView(int layoutRoot, View view) {
        progressBar = view.findViewById(R.id.ea_progress);
        webView = view.findViewById(R.id.ea_webView);
        reloadLayout = view.findViewById(R.id.ea_reLoad);
        initWebSettings();
        reloadLayout.setOnClickListener(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before the view is built; the login branches in the web client hide this fragment
        // when they add the trading login fragment.
        mRootFrag = EAFrag.this;
        //注册Eventbus
        EventBus.getDefault().register(this);
        //开始统计
        if (!AppConstant.clickTradeButNotLogin){
            // The flag is consumed here: when set, the page start is skipped and the flag reset,
            // so onDestroyView skips the page end only if the flag was set again in between.
            StatisticsService.get().onPageStart(PAGE_NAME);
        }else {
            AppConstant.clickTradeButNotLogin = false;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty userInfo counts as logged in. The push flag is cleared before loading, so
        // each push opens the position page once.
        if(!TextUtils.isEmpty(GlobalData.get().userInfo)){    //判断是否登录过
            if(GlobalData.get().isPushOpenEAPosition) {//是否是推送打开的EA持仓页
                GlobalData.get().isPushOpenEAPosition = false;
                webView.loadUrl(EA_POSITION_INFO_URL);
            }
        }else{
            // Logged out: an exact match on the position URL sends the WebView back to the EA
            // index.
            String url = webView.getUrl();
            //未登录时不停留在持仓页，回到EA首页
            if (EA_POSITION_INFO_URL.equals(url)){
                webView.loadUrl(EA_URL);
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding ends the statistics page and showing restarts it, alongside the start in
        // onCreateView.
        if (hidden){
            StatisticsService.get().onPageEnd(PAGE_NAME);
        }else{
            StatisticsService.get().onPageStart(PAGE_NAME);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so the handlers below stop receiving
        // events once the view is destroyed.
        EventBus.getDefault().unregister(this);
        if (!AppConstant.clickTradeButNotLogin){
            StatisticsService.get().onPageEnd(PAGE_NAME);
        }

    }

    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        // Needed because every answer to the page is a javascript: URL load.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //WebView ua
        settings.setUserAgentString(Utils.getUserAgentString(getActivity()));
        settings.setSupportZoom(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        // 自适应屏幕
        if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 19) {
            // Reached only when Build.VERSION.SDK, the API level as a string, parses to 19 or
            // more.
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        }
        // 支持viewport属性
        settings.setUseWideViewPort(true);
        // 开始请求焦点
        webView.requestFocus();
        // 滚动条覆盖在内容之上
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new webChromeClient());
        webView.setWebViewClient(new webViewClient());
        // The index loads as soon as the view is set up; onResume may then replace it with the
        // position page.
        webView.loadUrl(EA_URL);
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    private boolean isEAPage(String url) {
        if (url == null) {
            return false;
        }
        return TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(EA_URL).getHost());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ea_reLoad:
                // Cleared before reloading so that a successful reload lets onPageFinished hide
                // the reload layout; a new main-frame error sets it again.
                pageErr = false;
                webView.reload();
                break;
        }
    }
    // Overriding webviews methods
    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("jyjapp://")) {
                if (url.startsWith("jyjapp://copyText")) {    //凭证复制
                    String content = url.replaceFirst("jyjapp://copyText/?", "");
                    ClipboardManager cmb = (ClipboardManager) mOwnActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("newPlainTextLabel", content.trim());
                    cmb.setPrimaryClip(clip);
                    //h5回调
                    view.loadUrl("javascript:jyjapp.callbackMethod('copyText', {statusCode:1})");
                    return true;
                } else if(url.contains("shareContent")){
                    // Sharing opens only when at least one parameter was parsed; keys absent from
                    // the map are passed as null.
                    Map<String, String> shareMap = Utils.getUrlParams(url);
                    if (shareMap.size()>0){
                        ShareUtil.get().show(getActivity(), shareMap.get("title"), shareMap.get("content"),
                                shareMap.get("shareUrl"), shareMap.get("imageUrl"));
                    }
                    return true;
                } else if(url.contains("requestLoginInfo")){ //h5请求登录信息
                    // userInfo is inserted unquoted as the JavaScript argument, and only when the
                    // page that last started is on the EA host.
                    if (isEAPage(pageUrl)) {
                        view.loadUrl("javascript:jyjapp.setJYJLoginInfo(" + GlobalData.get().userInfo + ")");  //设置登录信息
                    }
                    return true;

                }else if(url.contains("needToLogin")) {//需要登录：已登录则回传登录信息，否则提示登录
                    // Logged in: the same login-info callback as requestLoginInfo; logged out:
                    // tipsLogin is called instead and nothing is sent to the page.
                    if(Utils.notEmpty(GlobalData.get().userInfo)){
                        if (isEAPage(pageUrl)) {
                            view.loadUrl("javascript:jyjapp.setJYJLoginInfo(" + GlobalData.get().userInfo + ")");
                        }
                    }else{
                        tipsLogin(EAFrag.this);
                    }
                    return true;
                }else if(url.contains("appVersion")){     //获取当前版本号
                    view.loadUrl("javascript:jyjapp.callbackFunction('appVersion',{statusCode:1,responseInfo:"+Utils.getAppVersionJson()+"})");
                    return true;
                }else if(url.contains("getTradingFund")){   //h5获取交易账户资金
                    if (TranscationAccountManeger.getInstance().isLogin()){
                        // Cached fund data answers at once; otherwise a request event is posted
                        // and the answer arrives later through handleCurrentMoneyResponseEvent.
                        if(TranscationDataManeger.getInstance().getmCurrentMoneyInfo()!= null){
                            view.loadUrl("javascript:jyjapp.callbackFunction('getTradingFund',{statusCode:1,responseInfo:"+TradeDataUtils.getCapitalInfoJson(TranscationDataManeger.getInstance().getmCurrentMoneyInfo())+"})");
                        }else {
                            TransCurrentMoneyEvent.RequestEvent currentMoneyRequestEvent = new TransCurrentMoneyEvent.RequestEvent();
                            EventBus.getDefault().post(currentMoneyRequestEvent);
                        }
                    }else{
                        // With a stored user query result, the trading login fragment is added
                        // over this one; without it, a user query is posted first, tagged
                        // USER_QUERY_NOT_TO_TRADE_TASK.
                        if ( TranscationAccountManeger.getInstance().getmUserQueryBody() != null){
                            //点击登录去交易账户登录页
                            Bundle bundle = new Bundle();
                            // false here, unlike the goJYJTradingFund branch, which passes true.
                            bundle.putBoolean("isNeedToTrade",false);
                            TranscationTDLoginFragment tdLoginFragment = new TranscationTDLoginFragment();
                            tdLoginFragment.setArguments(bundle);
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.add(R.id.realtabcontent, tdLoginFragment);
                            transaction.show(tdLoginFragment);
                            // This fragment is hidden rather than removed, and the back stack
                            // entry lets Back reverse the transaction and show the EA page again.
                            transaction.hide(mRootFrag);
                            transaction.addToBackStack(null);
                            // commitAllowingStateLoss lets the transaction run even after the
                            // activity saved its state, at the cost of the change possibly being
                            // lost on restore.
                            transaction.commitAllowingStateLoss();
                        }else{
                            TransUserQueryEvent.UserQueryRequestEvent userQueryRequestEvent = new TransUserQueryEvent.UserQueryRequestEvent();
                            userQueryRequestEvent.processTaskId = AppConstant.USER_QUERY_NOT_TO_TRADE_TASK;
                            EventBus.getDefault().post(userQueryRequestEvent);
                        }
                    }
                    return true;
                } else if(url.contains("goJYJOpenAccount")){  //H5跳转到开户
                    ((BaseActivity)getActivity()).toTradeWebPage("open");
                    return true;
                }else if (url.contains("goJYJTradingFund")){
                    // Both branches set page 2 before switching to trading or starting a login.
                    if (TranscationAccountManeger.getInstance().isLogin()){
                        AppConstant.TRANSCTION_CURRENT_PAGE = 2;
                        ((MainActivity)getActivity()).toTranscation();
                    }else {
                        AppConstant.TRANSCTION_CURRENT_PAGE = 2;
                        if (TranscationAccountManeger.getInstance().getmUserQueryBody() != null){
                            //点击登录去交易账户登录页
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isNeedToTrade",true);
                            TranscationTDLoginFragment tdLoginFragment = new TranscationTDLoginFragment();
                            tdLoginFragment.setArguments(bundle);
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.add(R.id.realtabcontent, tdLoginFragment);
                            transaction.show(tdLoginFragment);
                            transaction.hide(mRootFrag);
                            transaction.addToBackStack(null);
                            transaction.commitAllowingStateLoss();
                        }else {
                            //登录的请求
                            TransUserQueryEvent.UserQueryRequestEvent requestEvent = new TransUserQueryEvent.UserQueryRequestEvent();
                            // Unlike the getTradingFund branch, no processTaskId is set on this
                            // request.
                            EventBus.getDefault().post(requestEvent);
                        }
                    }

                    return true;
                }
                else {
                    // Any other jyjapp URL is handed to clickAdverToPage.
                    clickAdverToPage(EAFrag.this,url);
                    return true;
                }
            }

            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Recorded when loading starts, so the isEAPage checks apply to the page now loading
            // even before it finishes.
            pageUrl = url;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // onPageFinished also runs after a failed load; pageErr keeps the error layout visible
            // then.
            if (!pageErr){
                reloadLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures switch to the reload layout; errors in images, scripts and
            // other subresources leave the page shown.
            if (request.isForMainFrame()) {
                reloadLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
                pageErr = true;
            }
            super.onReceivedError(view, request, error);
        }

    }

    class webChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setMax(100);
            // At 100 the bar is hidden and reset to 0, so the next load starts empty; for example
            // 40 shows 40, while 100 hides the bar at 0.
            if (newProgress > 99) {
                newProgress = 0;
                progressBar.setVisibility(View.GONE);
            }
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }

    //交易账户的查询资金的响应
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCurrentMoneyResponseEvent (TransCurrentMoneyEvent.ResponseEvent event){
        // The page data comes from the cached money info, not from the event; a failed response
        // sends nothing to the page.
        if (event.isSuccess()){
            webView.loadUrl("javascript:jyjapp.callbackFunction('getTradingFund',{statusCode:1,responseInfo:"+TradeDataUtils.getCapitalInfoJson(TranscationDataManeger.getInstance().getmCurrentMoneyInfo())+"})");
        }
    }

    //登录时回传登录信息，其他情况离开持仓页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginEvent loginEvent) {
        // eventType 0 sends login info to an EA page; any other type moves the WebView off the
        // position page to the index.
        if (loginEvent.eventType == 0) {
            if (isEAPage(pageUrl)) {
                webView.loadUrl("javascript:jyjapp.setJYJLoginInfo(" + GlobalData.get().userInfo + ")");
            }
        }else {
            String url = webView.getUrl();
            if (EA_POSITION_INFO_URL.equals(url)){
                webView.loadUrl(EA_URL);
            }
        }
    }

    //EA页签的webview打开持仓页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEAPushTakePositionEvent(EAPushTakePositionEvent eaPushTakePositionEvent) {
        // Loads the position page whatever the login state; only onResume and handleLoginEvent
        // move the WebView away from it.
        webView.loadUrl(EA_POSITION_INFO_URL);
    }

}
