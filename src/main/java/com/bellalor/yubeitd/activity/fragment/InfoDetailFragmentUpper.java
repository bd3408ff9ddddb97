package com.bellalor.yubeitd.activity.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.util.ShareUtil;
import com.bellalor.yubeitd.util.Utils;

/**
 * 资讯详情: shows an article's detail link ("url") in a WebView at the font size chosen in the
 * system settings, and shares its "share_url" with the page title. The lists, notices, EA posts
 * and MainActivity.clickToInfoDetail open it with the arguments category_id, channel_id,
 * article_id, url and share_url.
 */
public class InfoDetailFragmentUpper extends BaseFragment implements View.OnTouchListener {

	private String url;
	private String shareUrl;
	private String shareTitle = "";
	private WebView wv;
	private ProgressBar progress;
	private RelativeLayout reLoad;
	/**
	 * Set in onReceivedError and cleared only by a click on the retry panel, just before the
	 * reload.
	 */
	private boolean pageERR = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		// Callers must pass arguments, since a null bundle throws here; a missing share_url only
		// hides the share button.
		Bundle bundle = getArguments();
		url = bundle.getString("url");
		shareUrl = bundle.getString("share_url");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mOwnActivity.setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		view.setOnTouchListener(this);
		left.setVisibility(View.VISIBLE);
		// Sharing needs a link to share.
		if (TextUtils.isEmpty(shareUrl)) {
			right.setVisibility(View.GONE);
		} else {
			mRightText.setText("分享");
			right.setVisibility(View.VISIBLE);
			right.setOnClickListener(this);
		}
		reLoad = (RelativeLayout) view.findViewById(R.id.rl_advert_reLoad);
		reLoad.setOnClickListener(this);
		reLoad.setVisibility(View.GONE);
		progress = (ProgressBar) view.findViewById(R.id.advert_progress);
		wv = (WebView) view.findViewById(R.id.advert_web);
		WebSettings settings = wv.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setUserAgentString(Utils.getUserAgentString(mOwnActivity));
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		// 资讯详情字号 (系统设置: 小号50, 中号100, 大号150)
		settings.setTextZoom(GlobalData.get().mWebTextZoom);
		wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		wv.setWebChromeClient(new webChromeClient());
		wv.setWebViewClient(new webViewClient());
		wv.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_left:
			// Back first walks the WebView's own history and leaves the page only when there is
			// nothing left to go back to.
			if (wv.canGoBack()) {
				wv.goBack();
			} else {
				mOwnActivity.goBack();
			}
			break;
		case R.id.layout_right:
			// The page title serves as both the share title and the share text; it stays "" until
			// onReceivedTitle has fired.
			ShareUtil.get().show(getActivity(), shareTitle, shareTitle, shareUrl, "");
			break;
		case R.id.rl_advert_reLoad:
			pageERR = false;
			wv.reload();
			break;
		default:
			break;
		}
	}

	public class webChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			progress.setMax(100);
			// At 100 the bar hides and is set back to 0, so the next onPageStarted shows it again
			// from empty rather than full.
			if (newProgress > 99) {
				newProgress = 0;
				progress.setVisibility(View.GONE);
			}
			progress.setProgress(newProgress);
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			shareTitle = title;
			super.onReceivedTitle(view, title);
		}
	}

	public class webViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// App links in an article open the app page they name.
			if (url.startsWith("jyjapp://")) {
				// Returning true keeps the WebView from loading the app link; any other link
				// returns false and loads in this WebView.
				clickAdverToPage(InfoDetailFragmentUpper.this, url);
				return true;
			}
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progress.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// After an error the retry panel stays until a reload clears the flag.
			if (!pageERR) {
				reLoad.setVisibility(View.GONE);
				wv.setVisibility(View.VISIBLE);
			}
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			reLoad.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the WebView's place in the layout while the retry
			// panel covers it.
			wv.setVisibility(View.INVISIBLE);
			pageERR = true;
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.advert_webview;
	}

	@Override
	public String getFragmentName() {
		return "资讯详情";
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Pages opened from here show the tab host again when they close.
		if (!hidden) {
			mOwnActivity.setTabHostVisible(false);
		}
	}

	@Override
	public void onDestroyView() {
		// Undoes the setTabHostVisible(false) from onCreateView and onHiddenChanged.
		mOwnActivity.setTabHostVisible(true);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// The WebView is destroyed here, after onDestroyView, so onDestroyView never touches a
		// destroyed WebView.
		wv.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
