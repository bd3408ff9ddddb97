package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the contract detail charts. With setCanScroll(false) swipes are ignored and pages
 * change only through setCurrentItem, so the charts keep their own horizontal touches.
 */
public class ForeExchgeDetailViewPager extends ViewPager {

	private boolean canScroll = true;

	public ForeExchgeDetailViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return canScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return canScroll && super.onTouchEvent(ev);
	}
}
