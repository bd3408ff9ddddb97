/*
 * Hosts a single fixed web page in a WebView and lets its videos play fullscreen by moving the
 * page's custom view into an overlay FrameLayout. The chrome client swaps between the WebView and
 * the overlay and flips orientation. The view client toggles the progress bar and a reload panel,
 * using pageERR to remember a failed load until the next page start. The back key first leaves
 * fullscreen, then ignores back presses for 1.5 seconds. After that it navigates WebView history
 * and finally closes the screen. Lifecycle methods pause, resume and tear down the WebView in step
 * with the activity.
 */
package com.bellalor.yubeitd.news.page;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;

/**
 * 金融视频
 */
public class FinancialVideoActivity extends BaseActivity{
    private final String url = "http://web.videofeed.example/App/APPShiPin_infos";
    /**
     * Non-null only while a fullscreen video view is shown. inCustomView and the show/hide
     * handlers all key off it.
     */
    private View xCustomView;
    private FrameLayout fullVideoLayout;
    private WebView webView = null;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private webChromeClient xwebchromeclient;
    private ProgressBar progress;
    private boolean pageERR = false;
    private RelativeLayout reLoad;
    /**
     * Time of the last back press that left fullscreen. onKeyDown measures against it to swallow
     * quick follow-up presses.
     */
    private long fullScreeanBackTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.financial_video_activity);
        initView();
        initWebSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
        // Keeps portrait unless landscape was explicitly requested, such as while a fullscreen
        // video is showing.
        int orientation = getRequestedOrientation();
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: the overlay is emptied and the page blanked and stopped before clients
        // are detached and the WebView destroyed. The field is nulled afterwards.
        fullVideoLayout.removeAllViews();
        webView.loadUrl("about:blank");
        webView.stopLoading();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
    }

    private void initView() {
        ((TextView) findViewById(R.id.text_center)).setText(getResources().getString(R.string.financial_video));
        findViewById(R.id.layout_left).setOnClickListener(this);
        progress = (ProgressBar) findViewById(R.id.progress);
        reLoad = (RelativeLayout) findViewById(R.id.rl_live_web_reLoad);
        reLoad.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.video_webview);
        fullVideoLayout = (FrameLayout) findViewById(R.id.financial_video_full);
    }
    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The WebView's default user agent is kept and " Rong/2.0" is appended to it.
        String USER_AGENT_STRING = webView.getSettings().getUserAgentString() + " Rong/2.0";
        webSettings.setUserAgentString(USER_AGENT_STRING);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webView.requestFocus();
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        xwebchromeclient = new webChromeClient();
        webView.setWebChromeClient(xwebchromeclient);
        webView.setWebViewClient(new webViewClient());
        webView.loadUrl(url);
    }

    public class webChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webView.setVisibility(View.INVISIBLE);
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            } else {
                fullVideoLayout.addView(view);
                xCustomView = view;
                xCustomViewCallback = callback;
                fullVideoLayout.setVisibility(View.VISIBLE);

            }
        }

        @Override
        public void onHideCustomView() {
            // Does nothing unless a custom view is showing. Otherwise it removes the view, hides
            // the overlay, notifies the stored callback and shows the WebView again.
            if (xCustomView != null) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                xCustomView.setVisibility(View.GONE);
                fullVideoLayout.removeView(xCustomView);
                xCustomView = null;
                fullVideoLayout.setVisibility(View.GONE);
                xCustomViewCallback.onCustomViewHidden();
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100% the bar is hidden and its value reset to 0, so a later page starts from an
            // empty bar.
            progress.setMax(100);
            if (newProgress > 99) {
                newProgress = 0;
                progress.setVisibility(View.GONE);
            }
            progress.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage cmsg) {
            return super.onConsoleMessage(cmsg);
        }
    }

    public class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progress.setVisibility(View.VISIBLE);
            // Each new page start clears the error flag. Only an error during this load then keeps
            // the reload panel up in onPageFinished.
            pageERR = false;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!pageERR) {
                /* 加载页面成功 */
                reLoad.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Errors hide the page and show the reload panel. The flag stops onPageFinished, which
            // still fires afterwards, from undoing this.
            reLoad.setVisibility(View.VISIBLE);
            webView.setVisibility(View.INVISIBLE);
            pageERR = true;
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
        // Forces portrait even if onHideCustomView returned early because no custom view was set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 设置竖屏
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                // The on-screen back button walks WebView history first and only closes the screen
                // when there is none.
                if(webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finishScreen();
                }
                break;
            case R.id.rl_live_web_reLoad:
                webView.loadUrl(url);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnResult = true;
        // Example: leaving fullscreen stamps the time. A back press 800 ms later gives offsetTime
        // 800 < 1500 and is consumed doing nothing. One at 1600 ms navigates or closes. All back
        // presses return true. Other keys go to the superclass.
        long offsetTime = System.currentTimeMillis() - fullScreeanBackTime;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inCustomView()) {
                fullScreeanBackTime = System.currentTimeMillis();
                hideCustomView();
            } else if (offsetTime >= 1500L) {
                if (webView.canGoBack()) {
                    webView.goBack();
                    returnResult = true;
                } else {
                    webView.loadUrl("about:blank");
                    finishScreen();
                    returnResult = true;
                }
            }
        } else {
            returnResult = super.onKeyDown(keyCode, event);
        }
        return returnResult;
    }

}
