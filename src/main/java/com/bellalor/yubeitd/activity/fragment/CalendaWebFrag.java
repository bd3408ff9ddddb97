/*
 * Shows an economic calendar web page in a WebView, with a progress bar and a tap-to-reload panel.
 * initView configures the WebView and loads the page. The chrome client drives the progress bar,
 * and the view client switches between the WebView and the reload panel using the shared pageERR
 * flag. A tap on the reload panel clears the flag and reloads, and the page is shown again only
 * when a load finishes without an error.
 */
package com.bellalor.yubeitd.activity.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.util.Utils;

/**
 *
 	@filename				CalendaWebFrag.java

 	@annotation			economic calendar web fragment．
 */
public class CalendaWebFrag extends BaseFragment{

	private WebView wv;
	private WebSettings wvSettings;
	private String wb_url="http://web.tradeapp.example/app/EconomicCalendar/1";
	private ProgressBar progress;
	private RelativeLayout reLoad;
	/**
	 * Set by onReceivedError and cleared only by the reload click, so after a failed load
	 * onPageFinished keeps the reload panel up until the user retries.
	 */
	private boolean pageERR=false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}


	
	
	@Override
	protected void initView(int id, View view) {
		reLoad=(RelativeLayout) view.findViewById(R.id.rl_calenda_web_reLoad);
		reLoad.setOnClickListener(this);
		// Hidden until a load error; onPageFinished hides it again after an error-free load.
		reLoad.setVisibility(View.GONE);
		wv=(WebView) view.findViewById(R.id.web_calenda);
		wvSettings = wv.getSettings();
		wvSettings.setJavaScriptEnabled(true);
		wvSettings.setDomStorageEnabled(true);
		wvSettings.setDefaultTextEncodingName("utf-8");// 设置字符编码
		wvSettings.setBuiltInZoomControls(false);
		// The user agent comes from Utils.getUserAgentString, so the page receives this app's
		// agent string rather than the WebView default.
		String us = Utils.getUserAgentString(mOwnActivity);
		wvSettings.setUserAgentString(us);
		wvSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		wvSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		wvSettings.setUseWideViewPort(true);// 使用宽视口

		wv.requestFocus();
		wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		wv.setWebChromeClient(new webChromeClient());
		wv.setWebViewClient(new webViewClient());

		wv.loadUrl(wb_url);
		progress = (ProgressBar) view.findViewById(R.id.calenda_progress);
		
		
	}
	
	@Override
	protected int getViewId() {
		return R.layout.calenda_web;
	}

	@Override
	public String getFragmentName() {
		return null;
	}
	
	public class webChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			progress.setMax(100);
			// At 100 the bar is hidden and reset to 0, so the next load starts empty; e.g. 45
			// shows 45 of 100, while 100 hides the bar.
			if (newProgress > 99) {
				newProgress = 0;
				progress.setVisibility(View.GONE);
			}
			progress.setProgress(newProgress);
			super.onProgressChanged(view, newProgress);
		}

	}

	public class webViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load every link itself instead of handing it to
				// another app.
				return false;
	
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Re-shows the bar that onProgressChanged hid at the end of the previous load.
			progress.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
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
			pageERR=true;
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		
	}



	


	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_calenda_web_reLoad:
			pageERR=false;
			wv.reload();
			break;

		default:
			break;
		}
	}
	
	
	
	
	
	
}
