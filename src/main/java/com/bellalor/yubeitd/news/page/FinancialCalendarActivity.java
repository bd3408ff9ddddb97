/*
 * Shows the financial calendar web page in a WebView under a title bar with a back button. The two
 * client classes share the pageERR flag with onClick. A load error shows the reload panel and
 * hides the page, and a finished load reveals the WebView only when no error was flagged. Tapping
 * reload clears the flag and reloads. The progress bar is shown when a page starts and hidden once
 * progress passes 99.
 */
package com.bellalor.yubeitd.news.page;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.util.Utils;

public class FinancialCalendarActivity extends BaseActivity {
    private boolean pageERR = false;
    private ProgressBar progress;
    private WebView webView;
    private RelativeLayout reLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.financial_calendar_activity);
        initView();
    }

    private void initView() {
        findViewById(R.id.layout_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.text_center)).setText("财经日历");

        webView = (WebView) findViewById(R.id.financial_calendar_webView);
        WebSettings webSettings = webView.getSettings();
//设置是否支持 JavaScript
        webSettings.setJavaScriptEnabled(true);
//设置 WebView 是否可以使用 window.open()
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Lets page scripts use DOM storage.
        webSettings.setDomStorageEnabled(true);
//设置默认的文本编码名称
        webSettings.setDefaultTextEncodingName("utf-8");
//设置WebView是否支持使用屏幕控件或手势进行缩放
        webSettings.setBuiltInZoomControls(false);
        // The user agent is built from the activity held in BaseFragment's static field, not from
        // this activity.
        webSettings.setUserAgentString(Utils.getUserAgentString(BaseFragment.mOwnActivity));

        // Stops scripts in file-URL pages from reading other file URLs.
        webSettings.setAllowFileAccessFromFileURLs(false);
        // Together with the wide viewport, this lays the page out at its declared width and zooms
        // out to fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new webChromeClient());
        webView.setWebViewClient(new webViewClient());

        progress = (ProgressBar) findViewById(R.id.financial_calendar_progress);
        reLoad = (RelativeLayout) findViewById(R.id.financial_calendar_reLoad);
        reLoad.setOnClickListener(this);
        webView.loadUrl("http://web.newsapp.example/JiaoYiJie/EconomicCalendar/1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                finishScreen();
                break;
            case R.id.financial_calendar_reLoad:
                // The flag is cleared before reloading so that onPageFinished can show the WebView
                // again if the retry succeeds.
                pageERR = false;
                webView.reload();
                break;
        }
    }

    public class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every link itself instead of passing it
            // elsewhere.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progress.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // onPageFinished also runs after a failed load, so this check keeps the reload panel
            // visible in that case.
            if (!pageERR) {
                reLoad.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {


            reLoad.setVisibility(View.VISIBLE);
            webView.setVisibility(View.INVISIBLE);
            // The flag stays set until the reload button is tapped, so a later finished load alone
            // does not reveal the page.
            pageERR = true;
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    public class webChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progress.setMax(100);
            // At 100 the bar is hidden and its value reset to 0, so the next load starts empty.
            // For example, 100 becomes setProgress(0) with the bar GONE, and onPageStarted shows
            // it again.
            if (newProgress > 99) {
                newProgress = 0;
                progress.setVisibility(View.GONE);
            }
            progress.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }
}
