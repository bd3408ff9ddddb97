/*
 * Shows a headline banner: loadHotImage posts a message so that syncLoadView builds one ImageView
 * per headline, hands them to a ViewPager adapter, and auto-scrolls when there are two or more
 * pages. Images start as a placeholder; GetBitMap reports back through mHandler, which refreshes
 * the adapter and downloads the picture at screen width by two-fifths of it. The title strip over
 * the pager follows the selected page and hides when that headline's title is empty. Tapping a
 * page passes its headline to the InfoListFragment given in the constructor.
 */
package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.InfoListFragment;
import com.bellalor.yubeitd.bean.HeadLineBeam;
import com.bellalor.yubeitd.events.ViewPagerOnItemClickListener;
import com.bellalor.yubeitd.util.GetBitMap;
import com.bellalor.yubeitd.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐新闻布局
 */
public class CommendNewsView extends LinearLayout {
	/**
	 * 新闻view list
	 */
	private List<View> pageViews = new ArrayList<View>();// ArrayList

	/** 新闻image list */
	private ImageView[] imageViews = new ImageView[3];
	private ImageView[] dots;
	private int lastValue = -1;
	private int height = 0;
	private String[] commendTitle = null;

	/** 新闻标题 */
	private TextView tv_commendTitle = null;

	private LinearLayout ly_commend_title = null;

	private List<String> mUsrls = new ArrayList<String>();

	private Context mContext;

	private LinearLayout mGrouplayout;

	public AutoScrollViewPager mViewPager;

	private GuidePageAdapter vpAdapter;

	private ViewPagerOnItemClickListener mItemClickListener;

	private final int UPDATEDATA = 1;
	private final int SYNC_UPDATEDATA = 2;

	public List<HeadLineBeam> listheadlines;
	/**
	 * Static, so it is shared by every instance and reset to 0 whenever any instance loads.
	 */
	public static int currentIndex;

	private static int oldPosition = 0;

	private InfoListFragment ilFragment;

	/**
	 * Runs on the looper of the thread that created the view. For UPDATEDATA, msg.obj carries the
	 * image view and path from GetBitMap; on a 1080 px screen the image is requested at 1080 by
	 * 432.
	 */
	Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			GetBitMap.BitMapMsg bm = (GetBitMap.BitMapMsg) msg.obj;
			switch (msg.what) {
			case UPDATEDATA:
				vpAdapter.notifyDataSetChanged();
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, bm.mImgView,
						bm.path, R.drawable.default_icon_5_2, mContext,
						JiaoYiJieApplication.screenWidth,
						JiaoYiJieApplication.screenWidth * 2 / 5);
				break;
			case SYNC_UPDATEDATA:
				syncLoadView();
				break;
			default:
				break;
			}
		}
	};

	public ViewPagerOnItemClickListener getItemClickListener() {
		return mItemClickListener;
	}

	public void setItemClickListener(ViewPagerOnItemClickListener listener) {
		this.mItemClickListener = listener;
	}

	public HeadLineBeam getViewPagerItem(int pos) {
		if (listheadlines != null)
			return listheadlines.get(pos);
		return null;
	}

	/**
	 * Only this constructor sets listheadlines and ilFragment, which loading and page clicks read.
	 */
	public CommendNewsView(Context context, List<HeadLineBeam> listheadlines,
			InfoListFragment ilFragment) {
		super(context);
		this.listheadlines = listheadlines;
		this.ilFragment = ilFragment;
		initView(context);
	}

	public CommendNewsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CommendNewsView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 初始化视图
	 * 
	 * @param context
	 */
	public void initView(Context context) {
		mContext = context;
		// The banner area is full width and two-fifths of the screen width tall.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, JiaoYiJieApplication.screenWidth * 2
						/ 5);
		mGrouplayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.head_advert_group, null);
		addView(mGrouplayout, lp);
		setGravity(Gravity.BOTTOM);
		// The pager lives inside the inflated head_advert_group layout, so this lookup must come
		// after addView.
		mViewPager = (AutoScrollViewPager) findViewById(R.id.viewflipper);
		mViewPager.setNewsView(this);
		findViewById(R.id.banner_layer_mask).setVisibility(View.VISIBLE);
		ly_commend_title = (LinearLayout) findViewById(R.id.ly_commend_title);
		tv_commendTitle = (TextView) findViewById(R.id.tv_commend_title);
	}

	/**
	 * 初始化头条标题
	 */
	private void initCommendTitle() {
		// Titles are copied in headline order, so commendTitle[i] matches page i built by
		// initImage.
		commendTitle = new String[listheadlines.size()];
		for (int i = 0; i < listheadlines.size(); i++) {
			commendTitle[i] = listheadlines.get(i).getTitle();
		}
		currentIndex = 0;
		// With no headlines, the strip shows the welcome string instead of a title.
		if (commendTitle.length > 0) {
			// 第一条标题为空时隐藏标题栏
			if (commendTitle[currentIndex].equals("")) {
				ly_commend_title.setVisibility(View.GONE);
			} else {
				ly_commend_title.setVisibility(View.VISIBLE);
				tv_commendTitle.setText(commendTitle[currentIndex].toString());

			}
		} else {
			ly_commend_title.setVisibility(View.VISIBLE);
			tv_commendTitle.setText(R.string.app_welcome);
		}
	}

	/**
	 * 同步加载视图
	 */
	private void syncLoadView() {
		// initImage fills pageViews before setAdapter, so getCount sees the pages. pageViews is
		// cleared first so that it holds one page per headline.
		vpAdapter = new GuidePageAdapter();
		pageViews.clear();
		initImage();
		mViewPager.setAdapter(vpAdapter);
		initCommendTitle();
		// A single page is not auto-scrolled; with two or more, the pages advance every 5000 ms.
		if (pageViews != null && pageViews.size() > 1) {
			mViewPager.titleState = true;
			mViewPager.setInterval(5 * 1000);

			mViewPager.startAutoScroll(1 * 1000);
			mViewPager.setStopScrollWhenTouch(false);
		}
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// position indexes commendTitle directly, which holds because pageViews and
				// commendTitle are both built from the same headline list.
				tv_commendTitle.setText(commendTitle[position]);
				ly_commend_title.setVisibility("".equals(commendTitle[position]) ? View.GONE
						: View.VISIBLE);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

	}

	/**
	 * Posting, rather than calling syncLoadView directly, defers the rebuild to the handler's
	 * thread.
	 */
	public void loadHotImage() {
		mHandler.sendEmptyMessage(SYNC_UPDATEDATA);
	}

	/**
	 * 初始化数据
	 */
	private void initImage() {
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mParams.height = height;
		if (listheadlines.size() > 0) {
			for (int i = 0; i < listheadlines.size(); i++) {
				ImageView iv = new ImageView(mContext);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setLayoutParams(mParams);
				iv.setImageResource(R.drawable.default_icon_5_2);
				// Each request carries this handler and UPDATEDATA, so its completion comes back
				// as a message that refreshes the adapter.
				GetBitMap.instance().add(mContext, mHandler,
						listheadlines.get(i).getHeadline_image_url(),
						UPDATEDATA, iv);
				// Click listeners set here are replaced by the adapter in instantiateItem.
				iv.setOnClickListener(new PageViewOnClickListener(i));
				pageViews.add(iv);
			}
		}
	}

	/**
	 * 设置要显示的轮播图图片
	 * 
	 * @param position
	 *            图片的位置
	 */
	private void setCurView(int position) {
		if (position < 0 || position >= mUsrls.size()) {
			return;
		}
		mViewPager.setCurrentItem(position);

	}

	/**
	 * 设置头条加载时要显示的文字
	 * 
	 * @param positon
	 */
	public void setCurDotTitle(int positon) {
		// Positions past the last title are ignored, and an empty title array leaves the text
		// unchanged.
		if (commendTitle.length > 0) {
			if (positon >= commendTitle.length) {
				return;
			}
			tv_commendTitle.setText(commendTitle[positon]);

		}
	}

	/**
	 * viewpager监听
	 */
	public class PageViewOnClickListener implements View.OnClickListener {
		private int position;

		public PageViewOnClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Negative positions do nothing; otherwise the title is set and the headline at
			// position is handed to the fragment.
			if (position >= 0) {
				setCurView(position);
				setCurDotTitle(position);

				ilFragment.clickHeadToInfoDetail(listheadlines.get(position));
			}
		}
	}

	// 左右滑动页面适配器
	private class GuidePageAdapter extends PagerAdapter {

		public GuidePageAdapter() {
		}

		/**
		 * 销毁Item
		 */
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			// The index is checked because syncLoadView may have cleared and rebuilt pageViews
			// while the pager still holds old positions.
			if (arg1 < pageViews.size()) {
				((ViewPager) arg0).removeView(pageViews.get(arg1));
			}
		}

		@Override
		public void finishUpdate(View arg0) {
			// 数据刷新
			arg0.postInvalidate();
		}

		/**
		 * 获取item总个数
		 */
		@Override
		public int getCount() {
			return pageViews != null ? pageViews.size() : 0;
		}

		/**
		 * 创建item
		 */
		@Override
		public Object instantiateItem(View arg0, final int arg1) {

			// This replaces the PageViewOnClickListener from initImage, so a tap only opens the
			// headline detail and does not update the title.
			pageViews.get(arg1).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							ilFragment.clickHeadToInfoDetail(listheadlines
									.get(arg1));
						}
					});

			((ViewPager) arg0).addView(pageViews.get(arg1), 0);
			return pageViews.get(arg1);

		}

		/**
		 * 判断是否由对象生成界面
		 */
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are their own keys: instantiateItem returns the view itself, so an identity
			// comparison is enough.
			return arg0 == arg1;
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
}
