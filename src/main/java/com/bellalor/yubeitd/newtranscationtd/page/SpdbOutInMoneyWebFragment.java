/*
 * Fragment that shows the bank deposit or withdrawal web page in a WebView, titled 入金 when the
 * "accessWay" argument is "1" and 出金 otherwise. It hides MainActivity's tab bar while its view
 * exists and restores it when the view is destroyed. initView binds the close button, reload panel
 * and progress bar, and sets up the WebView's cache, zoom, storage and user agent. The inner
 * client shows the progress bar while a page loads, swaps the WebView for the reload panel on
 * error, and blocks navigation to the two finish URLs.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.util.Utils;

public class SpdbOutInMoneyWebFragment extends BaseFragment {
	private WebView webView;
	private WebSettings webSettings;

	/**
	 * Set on a load error and cleared when a page starts, so onPageFinished does not show the
	 * WebView again after a failed load.
	 */
	private boolean pageERR = false;

	private ProgressBar progressBar;

	private RelativeLayout reLoad;

	private TextView tv_web_close;

	private String accessWay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();

		Bundle args = getArguments();
		// Needs the fragment to be created with arguments; a missing key gives "", which selects
		// the 出金 title.
		accessWay = args.getString("accessWay", "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		((MainActivity) getActivity()).setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((MainActivity) getActivity()).setTabHostVisible(true);
	}

	@Override
	protected int getViewId() {
		return R.layout.advert_webview;
	}

	@Override
	public String getFragmentName() {
		return "1".equals(accessWay) ? "入金" : "出金";
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	protected void initView(int id, View parent) {
		super.initView(id, parent);
		tv_web_close = (TextView) parent.findViewById(R.id.text_web_close);
		tv_web_close.setOnClickListener(this);
		// left is inherited from BaseFragment.
		left.setVisibility(View.VISIBLE);

		reLoad = (RelativeLayout) parent.findViewById(R.id.rl_advert_reLoad);
		reLoad.setOnClickListener(this);
		reLoad.setVisibility(View.GONE);

		progressBar = (ProgressBar) parent.findViewById(R.id.advert_progress);
		webView = (WebView) parent.findViewById(R.id.advert_web);
		webView.setWebViewClient(new webViewClient());

		// Only the WebView client and settings are set here; nothing in this class loads a URL.
		webSettings = webView.getSettings();
		// 不使用缓存
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webSettings.setUserAgentString(Utils
				.getUserAgentString(getActivity()));

		// 设置不支持缩放
		webSettings.setSupportZoom(false);
		// 支持自动JavaScript开窗
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 允许文件访问
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);

		// 页面加载方式
		if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 19) {
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			// 代码调试相关
			WebView.setWebContentsDebuggingEnabled(false);
		}

		// 开启DOM存储
		webSettings.setDomStorageEnabled(true);
		// 缓存设置
		webSettings.setAppCacheMaxSize(1024 * 1024 * 8);// 设置缓存大小，8M
		// The app cache lives in the app's private cache directory, limited to 8 MB by the call
		// above.
		String appCachePath = getActivity().getApplicationContext()
				.getCacheDir().getAbsolutePath();
		webSettings.setAppCachePath(appCachePath);

		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
	}

	class webViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true keeps the WebView from loading either finish URL; this client takes
			// no other action on them.
			if (url.contains("jyjapp://moneyInFinish")
					|| url.contains("jyjapp://moneyOutFinish")) {
				return true;
			}

			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// 当前页面开始加载时
			pageERR = false;
			progressBar.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			progressBar.setVisibility(View.GONE);
			// After an error, the reload panel stays visible until a later load finishes without
			// error.
			if (!pageERR) {
				reLoad.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
			}
			super.onPageFinished(view, url);

		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// The flag is set before the views switch, so the onPageFinished call that follows
			// leaves the reload panel showing.
			pageERR = true;
			reLoad.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}


}
