package com.bellalor.yubeitd.activity.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbFundRepertoryEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentMoneyEvent;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.user.events.LoginEvent;
import com.bellalor.yubeitd.util.ShareUtil;
import com.bellalor.yubeitd.util.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdvertisementFrag extends BaseFragment implements View.OnTouchListener {
	/**
	 * Taken from the "article_url" argument and fixed after onCreate; it is the reference host for
	 * isOpenedSite and the key that chooses the statistics page name.
	 */
	private String url;
	// The address of the page shown, as onPageStarted reports it; login info goes only to pages
	// on the host of the page this fragment was opened with.
	private String pageUrl;
	/** 控件 **/
	private View top;
	private RelativeLayout reLoad;
	private ProgressBar progress;
	private WebView wv;
	private WebSettings webSettings;
	/**
	 * pageERR is set by onReceivedError and cleared only by the reload panel, so onPageFinished
	 * leaves the error panel up until a retry; imageClickable gates the image JavaScript bridge.
	 */
	private boolean pageERR = false, imageClickable = true;
	/**
	 * Request code for the array-based chooser in onShowFileChooser; onActivityResult tells the
	 * two choosers apart by this code and by SDK level.
	 */
	public final int REQUEST_SELECT_FILE = 100;
	private final int FILECHOOSER_RESULTCODE = 1;
	/**
	 * These start from the arguments, but share() overwrites them from a link's query parameters,
	 * so later shares reuse the last values.
	 */
	private String shareTitle;
	private String shareImageUrl;
	private String shareShareUrl;
	private String shareContent;
	/**
	 * Pending callback from the single-Uri openFileChooser; onActivityResult answers it once and
	 * clears it.
	 */
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * Pending callback from onShowFileChooser; a new chooser answers any older one with null
	 * before replacing it.
	 */
	public ValueCallback<Uri[]> uploadMessage;
	private TextView tv_web_close;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		Bundle bundle = getArguments();
		// getArguments() must be non-null and hold "article_url", since url is dereferenced below;
		// a missing "imageClickable" becomes false, replacing the field's initial true.
		imageClickable = bundle.getBoolean("imageClickable", false);
		url = bundle.getString("article_url");
		shareTitle = bundle.getString("shareTitle", "");
		shareImageUrl = bundle.getString("shareLogo", "");
		shareShareUrl = bundle.getString("shareUrl", "");
		shareContent = bundle.getString("shareContent", "");
		if(!url.contains("://")){
			url = "http://" + url;
		}
		// Starting pageUrl equal to url lets isOpenedSite match before the first onPageStarted.
		pageUrl = url;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Hides the host activity's tab bar; onHiddenChanged hides it again when shown and
		// onDestroyView restores it.
		mOwnActivity.setTabHostVisible(false);
		// Registered here and unregistered in onDestroyView, so the @Subscribe handlers run only
		// while the view exists.
		EventBus.getDefault().register(this);
		// Checks run in this order, so a url containing both "college" and "live" counts as the
		// college page; onDestroyView and onHiddenChanged use the same order, which keeps each
		// start paired with its end.
		if (url.contains("college")) {
			StatisticsService.get().onPageStart("page_InvestmentCollege");
		} else if (url.contains("opinionDetail")) {
			StatisticsService.get().onPageStart("page_viewpoint_details");
		} else if (url.contains("live")) {
			StatisticsService.get().onPageStart("page_liveVideo");
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void initView(int id, View view) {
		super.initView(id, view);
		// The root view consumes stray touches through onTouch.
		view.setOnTouchListener(this);
		reLoad = (RelativeLayout) view.findViewById(R.id.rl_advert_reLoad);
		reLoad.setOnClickListener(this);
		// The error panel starts hidden; onReceivedError shows it and tapping it reloads.
		reLoad.setVisibility(RelativeLayout.GONE);
		top = view.findViewById(R.id.advert_top);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		tv_web_close = (TextView) top.findViewById(R.id.text_web_close);
		tv_web_close.setVisibility(View.VISIBLE);
		tv_web_close.setOnClickListener(this);
		// With no share title the right button starts hidden with its open-in-browser text; a page
		// can later reveal it through addNavBarRightBtn.
		if (TextUtils.isEmpty(shareTitle)) {
			mRightText.setText("在浏览器打开");
			right.setVisibility(View.GONE);
		} else {
			mRightText.setText("分享");
			right.setVisibility(View.VISIBLE);
		}
		// The listener is set even while the button is hidden, so it works as soon as a page shows
		// it.
		right.setOnClickListener(this);
		progress = (ProgressBar) view.findViewById(R.id.advert_progress);
		wv = (WebView) view.findViewById(R.id.advert_web);
		webSettings = wv.getSettings();
		if (imageClickable) {
			// The bridge is named "imagelistner" to match the name the injected image-click script
			// calls.
			wv.addJavascriptInterface(new JavascriptInterface(getActivity()),
					"imagelistner");
		}
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// The app's own user-agent text comes first, followed by the WebView default string.
		webSettings.setUserAgentString(Utils.getUserAgentString(getActivity())
				+ webSettings.getUserAgentString());
		webSettings.setSupportZoom(false);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			WebView.setWebContentsDebuggingEnabled(false);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				webSettings
						.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
			}
		}
		webSettings.setUseWideViewPort(true);// 自适应屏幕
		webSettings.setDomStorageEnabled(true);
		// The app cache is capped at 1024 * 1024 * 8 = 8,388,608 bytes and kept in the application
		// cache directory.
		webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
		String appCachePath = getActivity().getApplicationContext()
				.getCacheDir().getAbsolutePath();
		webSettings.setAppCachePath(appCachePath);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		wv.requestFocus();// 支持获取手势焦点
		wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Both clients are set before loadUrl, so the first navigation is already intercepted and
		// tracked.
		wv.setWebChromeClient(new webChromeClient());
		wv.setWebViewClient(new webViewClient());
		wv.loadUrl(url);
		wv.setOnKeyListener(onKeyListener);
	}

	/**
	 * Returns false, so every key event falls through to the WebView's own handling; back
	 * navigation is handled in onKeyDown.
	 */
	private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			return false;
		}
	};

	/**
	 * Called from the JavaScript bridge with the clicked image's src; bridge methods run on a
	 * WebView background thread, not the main thread.
	 */
	private void asyncAdvsert(String img) {
		showWebViewImage(img);
	}

	// 注入js函数监听
	private void addImageClickListner() {
		// 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
		wv.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++)  "
				+ "{"
				+ "    objs[i].onclick=function()" + "      {"
				+ "          window.imagelistner.openImage(this.src);" + // 通过js代码找到标签为img的代码块，设置点击的监听方法与本地的openImage方法进行连接
				"      }  " + "}" + "})()");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_left:
			// The back arrow steps back in WebView history first and leaves the fragment only when
			// there is none; the close text always leaves at once.
			if (wv.canGoBack()) {
				wv.goBack();
			} else {
				mOwnActivity.goBack();
			}
			break;
		case R.id.text_web_close:
			mOwnActivity.goBack();
			break;
		case R.id.rl_advert_reLoad:
			// Clearing pageERR before the reload lets onPageFinished hide the error panel if the
			// retry succeeds.
			pageERR = false;
			wv.reload();
			break;
		case R.id.layout_right:
				// With no link from addNavBarRightBtn, the button opens url in an external app, or
				// shows the share board when a share title exists.
				if (TextUtils.isEmpty(rightBtnLink)) {
					if (TextUtils.isEmpty(shareTitle)) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						Uri content_url = Uri.parse(url);
						intent.setData(content_url);
						startActivity(intent);
					} else {
						ShareUtil.get().show(getActivity(),
								shareTitle, shareContent, shareShareUrl,
								shareImageUrl);
					}
				} else if (rightBtnLink.startsWith("jyjapp://")) {
							// A jyjapp link carrying "shareContent" is parsed by share(); any
							// other jyjapp link goes to clickAdverToPage.
							if (rightBtnLink.contains("shareContent")) {
								share(rightBtnLink);
							} else {
								clickAdverToPage(this, rightBtnLink);
							}
					} else if (rightBtnLink
							.startsWith("mqqwpa://im/chat?chat_type=wpa")) {
						// Links with the mqqwpa chat prefix are handed to another app; any other
						// link loads inside this WebView.
						getActivity().startActivity(
								new Intent(Intent.ACTION_VIEW, Uri
										.parse(rightBtnLink)));
					} else {
						wv.loadUrl(rightBtnLink);
					}
			break;
		}
	}

	private void share(String link) {
		// Reads title, content, shareUrl and imageUrl from the link's query parameters; missing
		// keys become null and replace earlier values, and with no parameters nothing is shown.
		Map<String, String> shareMap = Utils.getUrlParams(link);
		if (shareMap.size() > 0) {
			shareTitle = shareMap.get("title");
			shareContent = shareMap.get("content");
			shareShareUrl = shareMap.get("shareUrl");
			shareImageUrl = shareMap.get("imageUrl");
			ShareUtil.get().show(getActivity(), 
					shareTitle, shareContent, shareShareUrl, shareImageUrl);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns true, so touches that no child view handles end at this fragment's root.
		return true;
	}

	@Override
	protected int getViewId() {
		return R.layout.advert_webview;
	}

	@Override
	public String getFragmentName() {
		return "";
	}

	@Override
	public void onDestroy() {
		// The WebView is destroyed before the base teardown; EventBus was already unregistered in
		// onDestroyView.
		wv.destroy();
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		// Unregistering here pairs with the register in onCreateView; without it EventBus would
		// keep this fragment and keep calling its WebView.
		mOwnActivity.setTabHostVisible(true);
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
		if (url.contains("college")) {
			StatisticsService.get().onPageEnd("page_InvestmentCollege");
		} else if (url.contains("opinionDetail")) {
			StatisticsService.get().onPageEnd("page_viewpoint_details");
		} else if (url.contains("live")) {
			StatisticsService.get().onPageEnd("page_liveVideo");
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing hides the tab bar and restarts the statistics page, hiding ends it, so hide/show
		// cycles give paired start and end calls.
		if (!hidden) {
			if (mOwnActivity != null) {
				mOwnActivity.setTabHostVisible(false);
			}
			if (url.contains("college")) {
				StatisticsService.get().onPageStart("page_InvestmentCollege");
			} else if (url.contains("opinionDetail")) {
				StatisticsService.get().onPageStart("page_viewpoint_details");
			} else if (url.contains("live")) {
				StatisticsService.get().onPageStart("page_liveVideo");
			}
		} else {
			if (url.contains("college")) {
				StatisticsService.get().onPageEnd("page_InvestmentCollege");
			} else if (url.contains("opinionDetail")) {
				StatisticsService.get().onPageEnd("page_viewpoint_details");
			} else if (url.contains("live")) {
				StatisticsService.get().onPageEnd("page_liveVideo");
			}
		}
	}
	
	@Override
	public void onPause() {
		try {
			// WebView.onPause is reached by reflection; any failure is only printed and the
			// fragment pause goes on.
			wv.getClass().getMethod("onPause").invoke(wv, (Object[]) null);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		super.onPause();
	}
	
	@Override
	public void onResume() {
		try {
			// Same reflective call for onResume; failures are printed and super.onResume still
			// runs.
			wv.getClass().getMethod("onResume").invoke(wv, (Object[]) null);
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (InvocationTargetException e1) {
			e1.printStackTrace();
		} catch (NoSuchMethodException e1) {
			e1.printStackTrace();
		}
		super.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onUpdateUI(int what, Object obj) {
		if (obj != null) {
			Message msg = new Message();
			msg.what = what;
			msg.obj = obj;
		}
	}

	// 监听登录成功事件，用于动态更新页面
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleLoginEvent(LoginEvent event) {
		// Only eventType 0 pushes login info, and only while the current page shares the opening
		// url's host; userInfo is spliced into the script as raw text, so it must already be a
		// valid JavaScript value.
		if (event.eventType == 0 && isOpenedSite(pageUrl)) {
			wv.loadUrl("javascript:jyjapp.setJYJLoginInfo("
							+ GlobalData.get().userInfo + ")");
		}
	}

	// 资金查询回调
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleCurrentMoneyResponseEvent(TransCurrentMoneyEvent.ResponseEvent event) {
		// Runs for every successful response, whether or not this page asked, and sends the cached
		// current-money info as responseInfo; a failed response sends nothing.
		if (event.isSuccess()) {
			wv.loadUrl("javascript:jyjapp.callbackFunction('getTradingFund',{statusCode:1,responseInfo:"
							+ TradeDataUtils.getCapitalInfoJson(TranscationDataManeger.getInstance().getmCurrentMoneyInfo())
							+ "})");
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleSpdbFundRepertoryEvent(SpdbFundRepertoryEvent.ResponseEvent event) {
		// Counterpart for trade account 1, built from getSpdbFundUserInfo; failures send nothing.
		if (event.isSuccess()) {
			wv.loadUrl("javascript:jyjapp.callbackFunction('getTradingFund',{statusCode:1,responseInfo:"
							+ TradeDataUtils.getSpdbCapitalInfoJson(TranscationDataManeger.getInstance().getSpdbFundUserInfo())
							+ "})");
		}
	}

	/**
	 * Target of the right title button, set by a page through addNavBarRightBtn; it stays null
	 * until then, which onClick treats as empty.
	 */
	private String rightBtnLink;

	/**
	 * Compares hosts only: a page on the opening url's host matches under any path or scheme,
	 * while a null pageUrl or a different host gives false.
	 */
	private boolean isOpenedSite(String pageUrl) {
		return pageUrl != null && TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(url).getHost());
	}

	/**
	 * Decides for each navigation whether the WebView loads the url itself (false) or the app
	 * handles it (true).
	 */
	public class webViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Extensions are matched anywhere in the url, so "clip.mp4?x=1" matches too, and every
			// match is sent out as video/mp4 whatever the real type.
			if (url.indexOf(".3gp") != -1 || url.indexOf(".mp4") != -1
					|| url.indexOf(".flv") != -1 || url.indexOf(".avi") != -1
					|| url.indexOf(".f4v") != -1) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), "video/mp4");
				BaseFragment.mOwnActivity.startActivity(intent);
				return true;
			} else if (url.startsWith("jyjapp://")) {
				if (url.startsWith("jyjapp://copyText/")) {
					// The text after the prefix is copied trimmed but not URL-decoded, then the
					// page is told statusCode 1.
					String dataStr = url.substring("jyjapp://copyText/".length());
					ClipboardManager cmb = (ClipboardManager) mOwnActivity
							.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setText(dataStr.trim());
					view.loadUrl("javascript:jyjapp.callbackMethod('copyText', {statusCode:1})");
				} else if (url.startsWith("jyjapp://shareContent/")) {
					share(url);
				} else if (url.startsWith("jyjapp://requestLoginInfo")) {
					// Login info is given only for a page on the opening url's host; otherwise the
					// request gets no reply.
					if (isOpenedSite(pageUrl)) {
						view.loadUrl("javascript:jyjapp.setJYJLoginInfo("
										+ GlobalData.get().userInfo + ")");
					}
				} else if (url.startsWith("jyjapp://needToLogin")) {
					// With a user logged in, the same host-checked reply follows; without one,
					// tipsLogin starts login, and a later LoginEvent with eventType 0 can push the
					// info.
					if (Utils.notEmpty(GlobalData.get().userInfo)) {
						if (isOpenedSite(pageUrl)) {
							view.loadUrl("javascript:jyjapp.setJYJLoginInfo("
											+ GlobalData.get().userInfo + ")");
						}
					} else {
						tipsLogin(AdvertisementFrag.this);
					}
				} else if (url.startsWith("jyjapp://addNavBarRightBtn/")) {
					Map<String, String> map = Utils.getUrlParams(url);
					// A "我的计划" title is ignored and leaves the button as it was; any other title
					// and url replace the button text and rightBtnLink.
					if (!"我的计划".equals(map.get("title"))) {
						mRightText.setText(map.get("title"));
						rightBtnLink = map.get("url");
						right.setVisibility(View.VISIBLE);
						right.setOnClickListener(AdvertisementFrag.this);
					}
				} else if (url.startsWith("jyjapp://appVersion")) {
					// Replies at once with the JSON from Utils.getAppVersionJson.
					view.loadUrl("javascript:jyjapp.callbackFunction('appVersion',{statusCode:1,responseInfo:"
									+ Utils.getAppVersionJson() + "})");
				} else if(url.contains("jyjapp://moneyInFinish")){
					StatisticsService.get().onEvent("click_trade_tranfer_applySuccess_PF");
					GlobalService.get().refreshSpdbFundRepertory();
					((MainActivity)getActivity()).goBack();
				} else if(url.contains("jyjapp://moneyOutFinish")){
					GlobalService.get().refreshSpdbFundRepertory();
					((MainActivity)getActivity()).goBack();
				} else if (url.startsWith("jyjapp://getTradingFund/")) {
					// Not logged in: switch to the trading screen. Account 1 uses the
					// fund-repertory data and account 2 the current-money data; cached data
					// answers at once, otherwise a refresh starts and the matching EventBus
					// handler answers on success. Other account values get no reply.
					if(TranscationAccountManeger.getInstance().isLogin()){
						if(1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
							if(TranscationDataManeger.getInstance().getSpdbFundUserInfo() != null){
								view.loadUrl("javascript:jyjapp.callbackFunction('getTradingFund',{statusCode:1,responseInfo:"
									+ TradeDataUtils.getSpdbCapitalInfoJson(TranscationDataManeger.getInstance().getSpdbFundUserInfo())
									+ "})");
							}else{
								GlobalService.get().refreshSpdbFundRepertory();
							}
						}else if(2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
							if(TranscationDataManeger.getInstance().getmCurrentMoneyInfo() != null){
								view.loadUrl("javascript:jyjapp.callbackFunction('getTradingFund',{statusCode:1,responseInfo:"
									+ TradeDataUtils.getCapitalInfoJson(TranscationDataManeger.getInstance().getmCurrentMoneyInfo())
									+ "})");
							}else{
								GlobalService.get().refreshCurrentMoney();
							}
						}
					}else{
						((MainActivity) getActivity()).toTranscation();
					}
				} else {
					clickAdverToPage(AdvertisementFrag.this, url);
				}
				return true;
			} else if (url.toLowerCase().endsWith(".pdf")
					|| url.toLowerCase().endsWith(".apk")
					|| url.contains("sj.qq.com/myapp/detail.htm")) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				return true;
			} else {
				// Any other url loads inside the WebView.
				return false;
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Updated at the start of each load, before any jyjapp request from the new page is
			// checked.
			pageUrl = url;
			progress.setVisibility(View.VISIBLE);
			if (imageClickable) {
				// The image script is injected here and again in onPageFinished; the second pass
				// reaches img elements that exist once loading ends.
				addImageClickListner();
			}
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// After an error the panel stays up until the reload click clears pageERR.
			if (!pageERR) {
				reLoad.setVisibility(RelativeLayout.GONE);
				wv.setVisibility(View.VISIBLE);
			}
			if (imageClickable) {
				addImageClickListner();
			}
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Every SSL error cancels the load instead of showing the page.
			handler.cancel();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// INVISIBLE keeps the WebView's layout space while the reload panel covers it.
			reLoad.setVisibility(RelativeLayout.VISIBLE);
			wv.setVisibility(View.INVISIBLE);
			pageERR = true;
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	public class webChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar hides and resets to 0, so the next load starts empty; onPageStarted
			// shows it again. Example: 45 shows 45/100, while 100 becomes 0 and hides the bar.
			progress.setMax(100);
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
			String t;// item要求特殊处理的title
			// Checks the fixed url, not the current page, so every page shown after opening from
			// an EconomicCalendar url gets the fixed title.
			if (url.contains("EconomicCalendar")) {
				t = "财经日历";
			} else {
				t = title;
			}
			tv_TitleName.setText(t);
		}

		/**
		 * Older WebViews find these openFileChooser overloads by name rather than as overrides;
		 * all three open an image picker and ignore acceptType and capture.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadMsg) {

			mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			AdvertisementFrag.this.startActivityForResult(
					Intent.createChooser(i, "File Chooser"),
					FILECHOOSER_RESULTCODE);

		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType) {
			openFileChooser(uploadMsg);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType, String capture) {
			openFileChooser(uploadMsg);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		public boolean onShowFileChooser(WebView mWebView,
				ValueCallback<Uri[]> filePathCallback,
				WebChromeClient.FileChooserParams fileChooserParams) {
			// An earlier open request is answered with null first, so its page input is released
			// before the new one is stored.
			if (uploadMessage != null) {
				uploadMessage.onReceiveValue(null);
				uploadMessage = null;
			}

			uploadMessage = filePathCallback;

			// createIntent follows the page's accept settings; if no app can handle it, the
			// callback is dropped and false is returned.
			Intent intent = fileChooserParams.createIntent();
			try {
				AdvertisementFrag.this.startActivityForResult(intent,
						REQUEST_SELECT_FILE);
			} catch (ActivityNotFoundException e) {
				uploadMessage = null;
				return false;
			}
			return true;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The callback is chosen by SDK level as well as by request code: on LOLLIPOP and later
		// only REQUEST_SELECT_FILE is handled, and parseResult gives null for a cancel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (requestCode == REQUEST_SELECT_FILE) {
				if (uploadMessage == null) {
					return;
				}
				uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams
						.parseResult(resultCode, data));

				uploadMessage = null;
			}
		} else {
			if (requestCode == FILECHOOSER_RESULTCODE) {
				if (null == mUploadMessage) {
					return;
				}

				// A cancelled or empty pick sends null, telling the page no file was chosen;
				// clearing the field lets the next pick start clean.
				Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null
						: data.getData();

				mUploadMessage.onReceiveValue(result);

				mUploadMessage = null;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key walks WebView history first; with none left, the base class decides.
		if ((KeyEvent.KEYCODE_BACK == keyCode) && wv.canGoBack()) {
			wv.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 供网页中图片点击时调用的本地接口
	public class JavascriptInterface {

		private Context context;

		public JavascriptInterface(Context context) {
			this.context = context;
		}

		@android.webkit.JavascriptInterface
		public void openImage(String img) {
			asyncAdvsert(img);
		}

	}

	/**
	 * Builds the share for the chosen platform: a shareImageUrl that is non-empty and not the text
	 * "null" becomes the image, otherwise the bundled share_logo is used; title and text get a
	 * fixed prefix and results go to umShareListener.
	 */
	private ShareBoardlistener shareBoardlistener =new ShareBoardlistener() {

		@Override
		public void onclick(SnsPlatform arg0, SHARE_MEDIA shareMedia) {
				UMImage img = null;
				if(Utils.notEmpty(shareImageUrl) && !"null".equals(shareImageUrl)){
					 img = new UMImage(mOwnActivity, shareImageUrl);
				}else{
					img = new UMImage(mOwnActivity, R.drawable.share_logo);
				}
				new ShareAction(BaseFragment.mOwnActivity).setPlatform(shareMedia).setCallback(umShareListener)
				.withText("【示例应用】"+shareContent).withMedia(img)
				.withTitle("【示例应用】"+shareTitle)
				.withTargetUrl(shareShareUrl)
				.share();
			
		}
	};

	/**
	 * Reports the share result to the page: statusCode 1 on success, -1 on error or cancel.
	 */
	public UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
				wv.loadUrl("javascript:jyjapp.callbackMethod('shareContent', {statusCode:1})");
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
				wv.loadUrl("javascript:jyjapp.callbackMethod('shareContent', {statusCode:-1})");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
				wv.loadUrl("javascript:jyjapp.callbackMethod('shareContent', {statusCode:-1})");
		}
	};
}
