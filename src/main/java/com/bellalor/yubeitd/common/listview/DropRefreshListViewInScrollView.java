/*
 * A pull-to-refresh list that can sit inside a ScrollView. While the flag set through
 * setInterceptTouchEvent is on, onInterceptTouchEvent asks the parent not to intercept touches.
 * onTouchEvent compares each move against the y recorded on ACTION_DOWN: a downward drag while the
 * list is scrolled to the very top calls the Callback's onTop and hands the gesture back to the
 * parent, and any other move keeps the parent out. With the flag off, events go straight to the
 * parent class.
 */
package com.bellalor.yubeitd.common.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bellalor.yubeitd.common.view.DropRefreshListView;

/**
 * 可以放在scrollview中，可以下拉刷新
 */
public class DropRefreshListViewInScrollView extends DropRefreshListView {
	private Callback callback;
	/**
	 * Stored so that later ACTION_MOVE events can compare against it; for example, down at 100 and
	 * a move at 130 counts as a downward drag.
	 */
	private float y = 0;
	private boolean isInterceptTouchEvent=false;
	public DropRefreshListViewInScrollView(Context context) {
		super(context);
	}

	public DropRefreshListViewInScrollView(Context context,
			AttributeSet attrs) {
		super(context, attrs);

	}

	public DropRefreshListViewInScrollView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isInterceptTouchEvent) {
			// 不让父控件拦截触摸事件
			getParent().requestDisallowInterceptTouchEvent(isInterceptTouchEvent);
		}
		return super.onInterceptTouchEvent(ev);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result=false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			y = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (isInterceptTouchEvent) {
				if (event.getY() > y) { // 判断(手指移动的距离)向下
					/*
		             * 当listview下拉刷新的时候，当前listview并不位于最顶端，
					 * 即listview中存在偏移距离，所以用到computeVerticalScrollOffset()来计算偏移量
		             */
					// 如果当前处于listview的顶端，则让父控件进行拦截
					if (computeVerticalScrollOffset() == 0) {
						callback.onTop();
						getParent().requestDisallowInterceptTouchEvent(false); 
						// Returns false without passing the event to the parent class, so the list
						// itself does not act on this move.
						return result;
					}
				} else { // up(listview的上拉和下拉通过慢慢调整实现的)
						// 不让父控件拦截触摸事件
					getParent().requestDisallowInterceptTouchEvent(isInterceptTouchEvent);
				}
			} 
			break;
		default:
			break;
		}
		result = super.onTouchEvent(event);
		return result;
	}

	public interface Callback {
		void onTop();

	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * 设置listview是否需要拦截触摸事件（不让父控件拦截触摸事件）
	 * @param isIntercept true需要，false不需要
	 */
	public void setInterceptTouchEvent(boolean isIntercept) {
		this.isInterceptTouchEvent=isIntercept;
	}
	
	
	public boolean isInterceptTouchEvent(){
		return isInterceptTouchEvent;
	}

}
