package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner pager that turns to the next page every interval ms, from the last page back to the
 * first. On each turn it also moves the HeaderView's dots (setSetIndicator) or, with titleState,
 * the CommendNewsView's title. With setStopScrollWhenTouch(true) a touch pauses it until release.
 */
public class AutoScrollViewPager extends ViewPager {

	/** true when the pager heads a CommendNewsView whose title follows the page. */
	public boolean titleState = false;

	private long interval = 5000;
	private boolean isAutoScroll = false;
	private boolean stopScrollWhenTouch = true;
	private boolean isStopByTouch = false;
	private boolean isSetIndicator = false;
	private HeaderView headView;
	private CommendNewsView newsView;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			scrollOnce();
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	/** Starts turning pages; the first turn comes after delayTimeInMills. */
	public void startAutoScroll(int delayTimeInMills) {
		isAutoScroll = true;
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, delayTimeInMills);
	}

	private void stopAutoScroll() {
		isAutoScroll = false;
		handler.removeCallbacks(scrollTask);
	}

	public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
		this.stopScrollWhenTouch = stopScrollWhenTouch;
	}

	public void setSetIndicator(boolean isSetIndicator) {
		this.isSetIndicator = isSetIndicator;
	}

	public void setHeadVeiw(HeaderView headView) {
		this.headView = headView;
	}

	public void setNewsView(CommendNewsView newsView) {
		this.newsView = newsView;
	}

	private void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		if (count <= 1) {
			return;
		}
		int next = (getCurrentItem() + 1) % count;
		// Wrapping back to the first page jumps instead of sliding across every page.
		setCurrentItem(next, next != 0);
		if (isSetIndicator && headView != null) {
			headView.setIndicatorWhenPageChanged(next);
		}
		if (titleState && newsView != null) {
			newsView.setCurDotTitle(next);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (stopScrollWhenTouch) {
			int action = ev.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
				isStopByTouch = true;
				stopAutoScroll();
			} else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
				isStopByTouch = false;
				startAutoScroll((int) interval);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	// A banner in a list header is detached while scrolled off; it pauses then and resumes on
	// return, so the handler never holds a pager that is gone.
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (isAutoScroll) {
			startAutoScroll((int) interval);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}
}
