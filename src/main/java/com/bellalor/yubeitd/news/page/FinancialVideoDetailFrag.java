/*
 * Loads the given URL in a WebView that has JavaScript and DOM storage turned on, and shows a
 * progress bar until loading reaches 100. It reports the page's start and end to
 * StatisticsService. VideoChromeClient moves the player's full-screen view into fullVideoLayout
 * and stores it with its callback. hideCustomView undoes each of those steps. A non-null
 * customView is the flag that onKeyDown and onHideCustomView test. The WebView is paused and
 * resumed with the fragment's lifecycle and hidden state, and it is destroyed in onDestroy.
 */
package com.bellalor.yubeitd.news.page;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.statistics.service.StatisticsService;

/**
 * Plays one finance video (argument "url") in a WebView. A full-screen request of the player turns
 * the screen to landscape over the page until Back or the player ends it. It sits on the screen
 * stack, so Back closes it.
 */
public class FinancialVideoDetailFrag extends BaseFragment implements View.OnTouchListener {

	private String url;
	private WebView webView;
	private ProgressBar progress;
	private FrameLayout fullVideoLayout;
	private View customView;
	private WebChromeClient.CustomViewCallback customViewCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		// Arguments must be set before onCreate, because getArguments() is dereferenced here
		// without a check.
		url = getArguments().getString("url");
	}

	@Override
	protected int getViewId() {
		return R.layout.financial_video_detail_frag;
	}

	@Override
	public String getFragmentName() {
		return "财经视频";
	}

	@Override
	protected void initView(int viewId, View view) {
		super.initView(viewId, view);
		((MainActivity) getActivity()).setTabHostVisible(false);
		view.setOnTouchListener(this);
		StatisticsService.get().onPageStart("page_financialVideo_play");

		progress = (ProgressBar) view.findViewById(R.id.financial_video_detail_progress);
		fullVideoLayout = (FrameLayout) view.findViewById(R.id.financial_video_detail_full);
		webView = (WebView) view.findViewById(R.id.financial_video_detail_webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		// A wide viewport with overview mode scales the page to fit the screen width.
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		webView.setWebChromeClient(new VideoChromeClient());
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_left:
				finishScreen();
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first leaves full screen
		if (keyCode == KeyEvent.KEYCODE_BACK && customView != null) {
			hideCustomView();
			return true;
		}
		// Returning false passes other keys, and Back outside full screen, on to the caller.
		return false;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			// Pausing while hidden stops the WebView's work while another screen covers this one.
			webView.onPause();
		} else {
			((MainActivity) getActivity()).setTabHostVisible(false);
			webView.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		StatisticsService.get().onPageEnd("page_financialVideo_play");
		((MainActivity) getActivity()).setTabHostVisible(true);
		// Portrait is restored here as well, in case the view is torn down while still in full
		// screen.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Loading a blank page first stops the current page and its media before the WebView is
		// released.
		webView.loadUrl("about:blank");
		webView.destroy();
	}

	private void hideCustomView() {
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		fullVideoLayout.removeView(customView);
		fullVideoLayout.setVisibility(View.GONE);
		// customView is cleared before the callback runs, so a nested onHideCustomView, which
		// tests customView, does nothing.
		customView = null;
		customViewCallback.onCustomViewHidden();
		webView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consuming every touch on the root keeps taps from reaching the screen underneath.
		return true;
	}

	private class VideoChromeClient extends WebChromeClient {

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// A second full-screen request made while one is already showing is refused at once
			// through its own callback, and the first view stays.
			if (customView != null) {
				callback.onCustomViewHidden();
				return;
			}
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			webView.setVisibility(View.INVISIBLE);
			fullVideoLayout.addView(view);
			fullVideoLayout.setVisibility(View.VISIBLE);
			customView = view;
			customViewCallback = callback;
		}

		@Override
		public void onHideCustomView() {
			if (customView != null) {
				hideCustomView();
			}
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			progress.setProgress(newProgress);
			// Example: at 40 the bar is shown with that value; at 100 it is hidden.
			progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			super.onProgressChanged(view, newProgress);
		}
	}
}
