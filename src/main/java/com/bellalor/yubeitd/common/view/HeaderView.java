/*
 * A banner header that shows advertisement images in a horizontally paging, auto-scrolling pager,
 * with a row of dots marking the current page. The constructor inflates the layout and builds one
 * dot per ad. Calling loadHotImage posts a message to the view's handler, which builds one image
 * view per ad and attaches the pager adapter. Each image finishes downloading by sending an
 * UPDATEDATA message back to the same handler. Tapping a page logs statistics and routes the ad's
 * URL either to BaseFragment or to a newly pushed AdvertisementFrag.
 */
package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.AdvertisementFrag;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.AdvertiseBean;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.util.GetBitMap;
import com.bellalor.yubeitd.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class HeaderView extends LinearLayout  {
	private List<View> pageViews = new ArrayList<View>();
	private LinearLayout mGrouplayout;
	private GuidePageAdapter vpAdapter;
	private AutoScrollViewPager mViewPager;
	private Context mContext;
	private final int UPDATEDATA = 1;
	private final int SYNC_UPDATEDATA = 2;
	private LinearLayout ll_indicator;
	private AdvertiseBean mAdvertiseBean;
	private Fragment mPreFrag;
	
	public HeaderView(Context context) {
		super(context);
		initView(context);
	}
	/**
	 * This is the constructor to use before loadHotImage, because initImage and toAdvertisiPage
	 * read the ad list without a null check.
	 */
	public HeaderView(Context context,AdvertiseBean advertiseBean,Fragment preFrag) {
		super(context);
		mAdvertiseBean = advertiseBean;
		mPreFrag = preFrag;
		initView(context);
	}
	private void initView(Context context){
		mContext = context;
		// The banner keeps a fixed 75:34 aspect ratio using integer math, so a 1080 px wide screen
		// gives 1080*34/75 = 489 px of height.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1,JiaoYiJieApplication.screenWidth*34/75);
		mGrouplayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.head_advert_group, null);
		addView(mGrouplayout,lp);
		setGravity(Gravity.BOTTOM);
		mViewPager = (AutoScrollViewPager)mGrouplayout.findViewById(R.id.viewflipper);
		ll_indicator = (LinearLayout)mGrouplayout.findViewById(R.id.indicator);
		initIndicator();
	}
	
	/**
	 * 初始化指示器
	 */
	private void initIndicator() {
		// Dots are created only when ad data exists and is non-empty. The first dot starts as
		// current, and each later dot is offset 5 dp from the one before it.
		if(mAdvertiseBean != null && !mAdvertiseBean.getResult_list().isEmpty()){
			int count = mAdvertiseBean.getResult_list().size();
			ImageView iv_indicator;
			LinearLayout.LayoutParams lp;
			for (int i = 0; i < count; i++) {
				iv_indicator = new ImageView(mContext);
				lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				if(i==0){
					iv_indicator.setImageResource(R.drawable.indicator_curent_day);
					lp.setMargins(0, 0, 0, 0);
				}else{
					iv_indicator.setImageResource(R.drawable.indicator_other_day);
					lp.setMargins(Utils.dip2px(mContext, 5), 0, 0, 0);
				}
				iv_indicator.setLayoutParams(lp);
				ll_indicator.addView(iv_indicator);
			}
		}
		
	}
	/**
	 * vp滑动时，改变指示器当前位置
	 */
	public void setIndicatorWhenPageChanged(int position) {
		// Marks only the dot at the given index as current and resets every other one; an index
		// outside the dot range leaves all dots unselected.
		for (int i = 0; i < ll_indicator.getChildCount(); i++) {
			ImageView iv_indicator = (ImageView) ll_indicator.getChildAt(i);
			if(i==position){
				iv_indicator.setImageResource(R.drawable.indicator_curent_day);
			}else{
				iv_indicator.setImageResource(R.drawable.indicator_other_day);
			}
		}
	}
	/**
	 * UPDATEDATA carries a GetBitMap.BitMapMsg holding the target image view and its URL. The
	 * adapter is refreshed, then the image is downloaded into that view at the banner's width and
	 * height. SYNC_UPDATEDATA comes from sendEmptyMessage, so its obj is null and is never read.
	 */
	Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			GetBitMap.BitMapMsg obj = (GetBitMap.BitMapMsg)msg.obj;
			switch (msg.what) {
			case UPDATEDATA:
			    vpAdapter.notifyDataSetChanged();
			    Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, obj.mImgView, obj.path,R.drawable.default_icon_5_2,mContext,JiaoYiJieApplication.screenWidth,JiaoYiJieApplication.screenWidth*34/75);
				break;
			case SYNC_UPDATEDATA:
				syncLoadView();
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Builds the pages before setting the adapter so the pager's first count is correct.
	 * Auto-scroll with a 5000 ms interval is turned on only when there are two or more pages.
	 */
	private void syncLoadView(){
		vpAdapter = new GuidePageAdapter();
		initImage();
		mViewPager.setAdapter(vpAdapter);
		if (pageViews != null && pageViews.size()>1) {
			mViewPager.titleState = false;
			mViewPager.setInterval(5000);
			mViewPager.startAutoScroll(1000);
			mViewPager.setStopScrollWhenTouch(false);
		}
		// Dots follow page changes only when there are at least two ads, which matches the case
		// where auto-scroll runs.
		if (mAdvertiseBean != null && mAdvertiseBean.getResult_list().size()>1) {
			mViewPager.setSetIndicator(true);
			mViewPager.setHeadVeiw(this);
			mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					HeaderView.this.setIndicatorWhenPageChanged(position);
				}
				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}
			});
		}
	}
	/**
	 * Posts to the handler instead of building directly, so the pager setup runs later on the
	 * handler's thread.
	 */
	public void loadHotImage(){
		mHandler.sendEmptyMessage(SYNC_UPDATEDATA);
	}
	/**
	 * Each page starts with the placeholder drawable. Registering the view with GetBitMap together
	 * with mHandler and UPDATEDATA is what later triggers the download branch in handleMessage.
	 * Pages are appended to pageViews in ad order, so page index equals ad index.
	 */
	private void initImage() {
		LinearLayout.LayoutParams mParams;
		mParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		if (!mAdvertiseBean.getResult_list().isEmpty()) {
			int count = mAdvertiseBean.getResult_list().size();
			ImageView iv;
			String url;
			for (int i = 0; i < count; i++) {
				iv = new ImageView(mContext);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setLayoutParams(mParams);
				iv.setImageResource(R.drawable.default_icon_5_2);
				url = mAdvertiseBean.getResult_list().get(i).getHeadline_image_url();
				GetBitMap.instance().add(mContext, mHandler, url,UPDATEDATA, iv);
				pageViews.add(iv);
			}
		}
	}


	/**
	 * Serves the prebuilt views in pageViews directly instead of creating views on demand.
	 */
	private class GuidePageAdapter extends PagerAdapter {

		@Override
		public void destroyItem(View container, int position, Object arg2) {
			// Skips removal for positions no longer present in pageViews.
			if(position<pageViews.size()){
		    ((ViewPager) container).removeView(pageViews.get(position));
			}
		}

		@Override
		public void finishUpdate(View arg0) {
			 arg0.postInvalidate();
		}

		@Override
		public int getCount() {
			return null != pageViews ? pageViews.size() : 0;
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager)arg0).addView(pageViews.get(arg1), 0);
			// Each time a page is instantiated it gets a fresh listener that captures its index,
			// which is the index into the ad list.
			pageViews.get(arg1).setOnClickListener(new PageViewOnClickListener(arg1));
			return pageViews.get(arg1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Views are compared by identity because instantiateItem returns the page view itself
			// as its key.
			return arg0 == (arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	/**
	 * Stores the page index fixed at creation. Negative indexes are ignored in onClick.
	 */
	public class PageViewOnClickListener implements OnClickListener {
		private int position;

		public PageViewOnClickListener(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			if (position >= 0) {
				setCurView(position);
				toAdvertisiPage(position);
				StatisticsService.get().onEvent("click_home_banner");
				// Logs one overall banner event and one event per slot, for example
				// "click_home_banner2" for the third page.
				StatisticsService.get().onEvent("click_home_banner"+position);
			}
		}
	}
	
	private void setCurView(int position) {
		if (position < 0) {
			return;
		}
		mViewPager.setCurrentItem(position);
	}
	private void toAdvertisiPage(int position){
		if(mAdvertiseBean.getResult_list().get(position).getShareStatus() == 0){
			BaseFragment.clickAdverToPage(mPreFrag, mAdvertiseBean.getResult_list().get(position).getArticle_url());
		}else{
			if(mAdvertiseBean.getResult_list().get(position).getArticle_url().contains("jyjapp://")){
				BaseFragment.clickAdverToPage(mPreFrag, mAdvertiseBean.getResult_list().get(position).getArticle_url());
			}else {
				AdvertisementFrag frag = new AdvertisementFrag();     
				Bundle bundle=new Bundle();                      
				bundle.putString("shareTitle", mAdvertiseBean.getResult_list().get(position).getTitle());
				bundle.putString("shareLogo", mAdvertiseBean.getResult_list().get(position).getShareLogo());
				bundle.putString("shareUrl", mAdvertiseBean.getResult_list().get(position).getShareUrl());
				bundle.putString("shareContent", mAdvertiseBean.getResult_list().get(position).getShareContent());
				bundle.putString("article_url",mAdvertiseBean.getResult_list().get(position).getArticle_url());
				frag.setArguments(bundle); 
				FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.realtabcontent, frag);
				transaction.addToBackStack(null);
				transaction.hide(mPreFrag);
				transaction.show(frag);
				// Allows the commit even after the activity has saved its state, at the cost of
				// the transaction possibly being lost on restore.
				transaction.commitAllowingStateLoss();
			}
		}
	}
}
