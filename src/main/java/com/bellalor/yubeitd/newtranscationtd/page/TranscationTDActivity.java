/*
 * Hosts a WebView screen whose start page depends on the "type" extra. onCreate runs initUrl, then
 * initView, then initWebViewSettings. The URL must be set before the last step, which loads it.
 * The pageERR flag links the error callback, the page-finished callback and the reload button, so
 * a failed page keeps the retry layout visible. File chooser requests from the page are kept in
 * one of two callback fields, one for older and one for newer API levels, and onActivityResult
 * answers them.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.newtranscationtd.constant.ApiConstant;
import com.bellalor.yubeitd.util.Utils;

/**
 * Description: 具体功能  交易和 名词说明
 */

public class TranscationTDActivity extends BaseActivity{

    private WebView wv;
    private RelativeLayout reLoad;
    private TextView tv_web_close,mCenterText;
    private View top;
    private ProgressBar progress;
    private WebSettings webSettings;
    private String url;
    /**
     * Set by onReceivedError and cleared only by the reload click; onPageStarted leaves it alone,
     * so the WebView stays hidden after an error until the user taps reload.
     */
    private boolean pageERR = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.td_webview);
        // Turns on hardware acceleration for this window.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // initUrl must precede initWebViewSettings, whose last step loads url.
        initUrl();
        initView();
        initWebViewSettings();

    }
    //初始化URL
    private void initUrl(){
        Bundle bundle = getIntent().getExtras();
        // The extra "type" selects the page; if it matches none of the branches, url stays null.
        String type = bundle.getString("type");

        // The open-account URL carries the application's channel as a query parameter.
        if(type.equals("open")){
            //开户url
            url = "http://m.brokerage.example/yx/verification/mobile/pcverification_mobile.html?agentCode=YBHJ&advertCode=KH&channelCode="+ JiaoYiJieApplication.mAppChannel;
        }else if("trade".equals(type)){
            //交易url
            String mobile = GlobalData.get().mUserInfoBean.getMobile();
            // The trade URL is ApiConstant.TRADE_WEB_URL followed directly by the logged-in user's
            // mobile number.
            url = ApiConstant.TRADE_WEB_URL+mobile;
        }else if("useFiveLevel".equals(type)){
            //用户须知   5级盘
            url = "http://trade.brokerage.example/goldTD/wx/the5orderExplain";
        }else if("wordExplain".equals(type)){
            //名词说明
            url ="http://www.brokerage.example/yx/tradeStatic/explanation_FirmPlate.html";
        }else if("moneyException".equals(type)){
            //转账成功，转账未知
            url = "http://trade.brokerage.example/static/common/gold/weixin/html/transferExplain.html?";
            // The cur and can extras are appended as given as query parameters. For example, cur
            // "100" and can "80" add "cur=100&can=80" after the "?".
            String cur = bundle.getString("cur");
            String can = bundle.getString("can");
            StringBuilder sb = new StringBuilder();
            sb.append(url).append("cur=").append(cur).append("&can=").append(can);
            url = sb.toString();
        }
    }
    //初始化View
    private void initView() {
        top = findViewById(R.id.td_webview_top);
        RelativeLayout layout_left = (RelativeLayout) top.findViewById(R.id.layout_left);
        layout_left.setVisibility(View.VISIBLE);
        layout_left.setOnClickListener(this);
        tv_web_close = (TextView) top.findViewById(R.id.text_web_close);
        tv_web_close.setVisibility(View.VISIBLE);
        tv_web_close.setOnClickListener(this);
        RelativeLayout layout_right = ((RelativeLayout) top.findViewById(R.id.layout_right));
        TextView text_right = (TextView) top.findViewById(R.id.text_right);
        // The right header action opens the page in an external browser.
        text_right.setText("浏览器打开");
        layout_right.setVisibility(View.VISIBLE);
        layout_right.setOnClickListener(this);
        mCenterText = (TextView) top.findViewById(R.id.text_center);

        progress = (ProgressBar) findViewById(R.id.td_webview_progress);
        wv = (WebView) findViewById(R.id.td_webview);
        reLoad = (RelativeLayout) findViewById(R.id.td_webview_reLoad_layout);

        // Tapping the retry layout clears the error flag and reloads (see onClick).
        reLoad.setOnClickListener(this);//重新加载

    }

    //初始化WebView设置
    private void initWebViewSettings() {
        webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置支持javaScript
        // LOAD_NO_CACHE makes every load fetch from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存
        webSettings.setUserAgentString(Utils.getUserAgentString(this));
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        //缩放操作
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        wv.requestFocus();
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wv.setWebChromeClient(new webChromeClient());
        wv.setWebViewClient(new webViewClient());
        wv.loadUrl(url);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_left:
                // The left header button steps back through WebView history first and closes the
                // screen only when there is no history left.
                if (wv.canGoBack()){
                    wv.goBack();
                }else{
                    this.finishScreen();
                }
                break;
            case R.id.layout_right:
                //在浏览器打开
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Uses the url field, which is the page initUrl chose, not any page the user has
                // navigated to since.
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                startActivity(intent);
                break;
            case R.id.text_web_close:
                //关闭当前页面
                this.finishScreen();
                break;
            case R.id.td_webview_reLoad_layout:
                // The flag is cleared before reloading so onPageFinished can show the WebView
                // again, unless the reload fails and onReceivedError sets it once more.
                this.pageERR = false;
                wv.reload();
            default:
                break;
        }

    }

    //返回上一层WebView页面，而不是直接返回到交易界面
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like the left header button: it goes back in history while
        // possible, and otherwise uses the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
            wv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class webViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links open the dialer with the number, and returning true stops the WebView
            // from trying to load them.
            if (url.startsWith("tel:")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progress.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The retry layout is swapped back for the WebView only when no error has been
            // recorded since the last reload click.
            if (!pageERR){
                reLoad.setVisibility(View.GONE);
                wv.setVisibility(View.VISIBLE);
            }
            super.onPageFinished(view, url);
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            //请求页面加载失败的回调，无网络时也可回调此方法
            reLoad.setVisibility(View.VISIBLE);
            wv.setVisibility(View.INVISIBLE);
            pageERR = true;
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
    //自定义WebChromeClient
    class webChromeClient extends WebChromeClient{

        /**
         * The three-argument and two-argument overloads below ignore their extra arguments and
         * delegate here, so these requests always ask for images only.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            // The result comes back in onActivityResult under FILECHOOSER_RESULTCODE, on the
            // below-Lollipop branch.
            startActivityForResult( Intent.createChooser( i, "File Chooser" ), FILECHOOSER_RESULTCODE );
        }

        public void openFileChooser( ValueCallback<Uri> uploadMsg, String acceptType ) {
            openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A still-pending callback is answered with null before it is replaced, so the page is
            // not left waiting on an abandoned request.
            if(uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;

            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                uploadMessage = null;
                return false;
            }
            return true;
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress is on a 0–100 scale; at 100 the bar is hidden and reset to 0, so the next
            // load starts from empty.
            progress.setMax(100);
            if(newProgress>99){
                newProgress = 0;
                progress.setVisibility(View.GONE);
            }

            progress.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's title becomes the header's center text.
            mCenterText.setText(title);
        }
    }

    //文件选择
    private static final int FILECHOOSER_RESULTCODE = 1;
    public static final int REQUEST_SELECT_FILE =  100;

    private ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;

    @SuppressWarnings("null")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On Lollipop and above only REQUEST_SELECT_FILE results are handled, and below it only
        // FILECHOOSER_RESULTCODE results, matching which chooser path each API level uses.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)return;
                // parseResult turns the returned intent into the selected URIs, and the callback
                // is cleared afterwards so a later chooser starts fresh.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        }
        else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)return;

            // A cancelled pick or a missing intent delivers null, which tells the page no file was
            // chosen.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        }
    }
}
