/*
 * Shows a web page inside the main activity, chosen by the "type" string passed in its arguments,
 * and hides the activity's tab bar while the page is on screen. onCreate builds the URL first, so
 * that initView can hand it to the WebView during setup. The two nested client classes then drive
 * the progress bar, the header title and the reload overlay, and they share the pageERR flag. Page
 * start and end statistics are sent only for the "moneyException" type and the simulated
 * "wordExplain" type, paired across onCreateView, onHiddenChanged and onDestroyView. A file upload
 * from the page goes out as an activity request and comes back through onActivityResult, which
 * answers the pending callback that matches the request code.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.newtranscationtd.constant.ApiConstant;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.util.Utils;

public class TranscationWebFragment extends BaseFragment implements View.OnTouchListener{
    private ProgressBar progress;
    private WebView wv;
    private WebSettings webSettings;
    private RelativeLayout reLoad;

    /**
     * Set by onReceivedError and cleared only when the reload overlay is tapped; while it is true,
     * onPageFinished keeps the overlay up and the WebView hidden.
     */
    private boolean pageERR = false;

    private String url;
    private String type;

    /**
     * Read from the arguments only for the "wordExplain" type and false for every other type, so
     * the simulated-explanation statistics can fire only for that type.
     */
    private boolean isSimulated;

    @Override
    protected int getViewId() {
        return R.layout.td_webview;
    }

    @Override
    public String getFragmentName() {
        return "示例平台";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addScreen();
        // initUrl must run here, before the view is built, because initView calls
        // initWebViewSettings, which loads url.
        initUrl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).setTabHostVisible(false);
        // Starts the page timer; onHiddenChanged and onDestroyView end the same page name under
        // the same type checks.
        if("moneyException".equals(type))
        {
            StatisticsService.get().onPageStart("page_transferInFailed");
        }
        else if("wordExplain".equals(type) && isSimulated)
        {
            StatisticsService.get().onPageStart("page_tradeSimulate_nounExplain");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(int id, View view) {
        super.initView(id, view);
        view.setOnTouchListener(this);
        TextView textView = (TextView) view.findViewById(R.id.text_web_close);
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(this);
        // Turns the base header's right-hand button into the open-in-browser action handled in
        // onClick.
        right.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("用浏览器打开");
        right.setOnClickListener(this);
        // 页面加载进度条
        progress = (ProgressBar) view.findViewById(R.id.td_webview_progress);
        wv = (WebView) view.findViewById(R.id.td_webview);
        reLoad = (RelativeLayout) view.findViewById(R.id.td_webview_reLoad_layout);
        reLoad.setOnClickListener(this);
        initWebViewSettings();
    }

    /**
     * 根据上界面传递进来的type初始化URL
     */
    private void initUrl() {
        // The arguments Bundle and its "type" string must be present; for a type that matches no
        // branch, url stays null.
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        if (type.equals("open")) {
            // 激活
            url = "http://m.tradesite.example/yx/verification/mobile/pcverification_mobile.html?"
                    + "agentCode=DEMO"
                    + "&advertCode=KH"
                    + "&channelCode=" + JiaoYiJieApplication.mAppChannel;
        }else if("trade".equals(type))
        {
            // Appends the logged-in user's mobile number to the trade URL constant, so GlobalData
            // must already hold the user info.
            String mMobile = GlobalData.get().mUserInfoBean.getMobile();
            url = ApiConstant.TRADE_WEB_URL + mMobile;
        }else if("useFiveLevel".equals(type))
        {
            url = "http://trade.tradesite.example/goldTD/wx/the5orderExplain";
        }else if("wordExplain".equals(type))
        {
            // The flag defaults to false, which picks the live-account explanation page.
            isSimulated = bundle.getBoolean("isSimulated",false);
            if(isSimulated)
                url = "http://www.tradesite.example/yx/tradeStatic/explanation_Analog.html";
            else
                url = "http://www.tradesite.example/yx/tradeStatic/explanation_FirmPlate.html";
        }
        else if("moneyException".equals(type))
        {
            url = "http://trade.tradesite.example/static/common/gold/weixin/html/transferExplain.html?";
            String cur = bundle.getString("cur");
            String can = bundle.getString("can");
            StringBuilder builder = new StringBuilder();
            // Values are appended exactly as given, and a missing one appends the text "null";
            // e.g. cur "100" and can "50" add "cur=100&can=50" after the base URL.
            builder.append(url).append("cur=").append(cur).append("&can=").append(can);
            url = builder.toString();
        }
    }

    /**
     * 初始化WebView的属性
     */
    private void initWebViewSettings() {
        webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE sends every load to the network, so each visit shows the server's current
        // content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUserAgentString(Utils.getUserAgentString(getContext()));
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        // With the wide viewport also enabled, the page is laid out at its own declared width and
        // then scaled down to fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        wv.requestFocus();
        wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // The clients are installed before loadUrl so that the first load already reports
        // progress, title and errors.
        wv.setWebChromeClient(new webChromeClient());
        wv.setWebViewClient(new webViewClient());
        wv.loadUrl(url);
    }

    /**
     * Holds the single-Uri callback of the openFileChooser overloads, while uploadMessage holds
     * the array callback of onShowFileChooser; request codes 1 and 100 tag the two requests.
     */
    private ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;
    public final int REQUEST_SELECT_FILE = 100;
    private final int FILECHOOSER_RESULTCODE = 1;

    class webChromeClient extends WebChromeClient {
        /**
         * All three openFileChooser overloads lead here, ignoring acceptType and capture, and the
         * chooser they open is always limited to images.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            getActivity().startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg);
        }
        @TargetApi(21)
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A callback still waiting from an earlier chooser is answered with null first, so
            // that request completes before the new one replaces it.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                // Started on the fragment, so the result comes back to this fragment's
                // onActivityResult under REQUEST_SELECT_FILE.
                startActivityForResult(intent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                // Clearing the callback and returning false tells the WebView that no chooser
                // opened, so nothing stays pending.
                uploadMessage = null;
                return false;
            }
            return true;
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // 网页加载的进度条
            progress.setMax(100);
            // At 100 the bar is hidden and reset to 0, so the next onPageStarted shows it empty; a
            // value such as 45 just sets the bar to 45, and the super call receives the adjusted
            // value.
            if (newProgress > 99) {
                newProgress = 0;
                progress.setVisibility(View.GONE);
            }

            progress.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // Copies the page's own title into the header text view supplied by the base fragment.
            tv_TitleName.setText(title);

        }
    }

    /**
     * 自定义的WebViewClient实现类
     */
    class webViewClient extends WebViewClient{
        /**
         * WebView控件加载之前调用
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links go to callSomeOne instead of loading in the WebView; every other URL gets
            // the default handling.
            if (url.startsWith("tel:")) { // 判断URL是否以“tel:”开头,是则调用系统的打电话应用
                callSomeOne(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            progress.setVisibility(View.VISIBLE);

            super.onPageStarted(view, url, favicon);
        }

        /**
         * WebView控件加载完成之后调用
         */
        @Override
        public void onPageFinished(WebView view, String url) {

            // A failed load still ends here, so the flag keeps an error page from bringing the
            // WebView back.
            if(!pageERR){
                reLoad.setVisibility(View.GONE);
                wv.setVisibility(View.VISIBLE);
            }

            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            reLoad.setVisibility(View.VISIBLE);
            wv.setVisibility(View.INVISIBLE);
            pageERR = true;
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                //如果WebView显示历史网页不为空的话，就是显示历史网页
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    ((MainActivity) getActivity()).goBack();
                }
                break;
            //调用系统浏览器打开
            case R.id.layout_right:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the start URL built in initUrl, not whatever page the WebView currently
                // shows.
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
                break;
            //reLoad
            case R.id.td_webview_reLoad_layout:
                // Clearing the flag before reloading lets onPageFinished restore the WebView if
                // this attempt succeeds; a new error sets the flag again.
                pageERR = false;
                wv.reload();
                break;
            //文字“X”关闭
            case R.id.text_web_close:
                ((MainActivity) getActivity()).goBack();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键如果WebView历史网页不为空的话，回退到上一网页
        if (KeyEvent.KEYCODE_BACK == keyCode && wv.canGoBack()) {
            wv.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Registered on the root view in initView; returning true means touches that reach the
        // root stop there instead of passing on.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // The branch depends on the OS version, not on which chooser ran: from Lollipop on, only
        // REQUEST_SELECT_FILE results are handled, and below it only FILECHOOSER_RESULTCODE
        // results.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                // parseResult yields null for a cancelled or empty result, which tells the WebView
                // no file was picked; clearing the callback afterwards means it is answered only
                // once.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == mUploadMessage) {
                    return;
                }

                // A cancelled chooser or a missing intent gives null, which still completes the
                // pending upload.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again hides the tab bar and restarts the page timer, while hiding
        // ends it, so each visible stretch is timed separately.
        if(!hidden){
            ((MainActivity) getActivity()).setTabHostVisible(false);
            if("moneyException".equals(type))
            {
                StatisticsService.get().onPageStart("page_transferInFailed");
            }
            else if("wordExplain".equals(type) && isSimulated)
            {
                StatisticsService.get().onPageStart("page_tradeSimulate_nounExplain");
            }
        }else {
            if("moneyException".equals(type))
            {
                StatisticsService.get().onPageEnd("page_transferInFailed");
            }
            else if("wordExplain".equals(type) && isSimulated)
            {
                StatisticsService.get().onPageEnd("page_tradeSimulate_nounExplain");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((MainActivity) getActivity()).setTabHostVisible(true);
        if("moneyException".equals(type))
        {
            StatisticsService.get().onPageEnd("page_transferInFailed");
        }
        else if("wordExplain".equals(type) && isSimulated)
        {
            StatisticsService.get().onPageEnd("page_tradeSimulate_nounExplain");
        }
    }
}
