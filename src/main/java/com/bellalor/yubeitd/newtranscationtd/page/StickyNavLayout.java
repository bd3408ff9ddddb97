package com.bellalor.yubeitd.newtranscationtd.page;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.bellalor.yubeitd.R;

/**
 * Vertical layout of a top view (its first child), the tab row (id_stickynavlayout_indicator) and
 * a ViewPager (id_stickynavlayout_viewpager). Dragging up scrolls the top view away until the tab
 * row sticks at the top; the pager then fills the rest of the height and its pages scroll. Dragging
 * down brings the top view back once the touched page content is at its start.
 */
public class StickyNavLayout extends LinearLayout {

	public interface onStickStateChangeListener {
		/**
		 * True while the top view is fully scrolled away and the tab row sticks at the top.
		 */
		void isStick(boolean isStick);

		/**
		 * Scrolled share of the top view, from 0 (fully shown) to 1 (fully hidden).
		 */
		void scrollPercent(float percent);
	}

	private View mTop;
	private View mNav;
	private ViewPager mViewPager;
	private int mTopViewHeight;

	private OverScroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mTouchSlop;
	private int mMinimumVelocity;
	private int mMaximumVelocity;
	private float mLastY;
	private float mDownX;
	private boolean mDragging;

	private onStickStateChangeListener listener;
	private boolean isStick = false;

	public StickyNavLayout(Context context) {
		this(context, null);
	}

	public StickyNavLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mScroller = new OverScroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	public void setOnStickStateChangeListener(onStickStateChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mTop = getChildAt(0);
		mNav = findViewById(R.id.id_stickynavlayout_indicator);
		mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The top view keeps its full height, and the pager gets the height left under the tab row
		// once the top view is scrolled away.
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		mTop.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mViewPager.measure(width, MeasureSpec.makeMeasureSpec(getMeasuredHeight() - mNav.getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		mTopViewHeight = mTop.getMeasuredHeight();
		if (getScrollY() > mTopViewHeight) {
			scrollTo(0, mTopViewHeight);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float y = ev.getY();
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = y;
				mDownX = ev.getX();
				mDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = y - mLastY;
				if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
					boolean topHidden = getScrollY() >= mTopViewHeight;
					// Up while the top view shows, or down while it is partly hidden or the touched
					// page content is back at its start.
					if ((!topHidden && dy < 0) || (getScrollY() > 0 && dy > 0 && (!topHidden
							|| !canScrollUp(mViewPager, ev.getRawX(), ev.getRawY())))) {
						mDragging = true;
						mLastY = y;
						return true;
					}
				}
				break;
			default:
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		float y = event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (!mScroller.isFinished()) {
					mScroller.abortAnimation();
				}
				mLastY = y;
				return true;
			case MotionEvent.ACTION_MOVE:
				float dy = y - mLastY;
				if (!mDragging && Math.abs(dy) > mTouchSlop) {
					mDragging = true;
				}
				if (mDragging) {
					scrollBy(0, (int) -dy);
					mLastY = y;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				mDragging = false;
				recycleVelocityTracker();
				break;
			case MotionEvent.ACTION_UP:
				mDragging = false;
				mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
				int velocityY = (int) mVelocityTracker.getYVelocity();
				if (Math.abs(velocityY) > mMinimumVelocity) {
					mScroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, mTopViewHeight);
					invalidate();
				}
				recycleVelocityTracker();
				break;
			default:
				break;
		}
		return true;
	}

	private void recycleVelocityTracker() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	/**
	 * True when a view under the screen point (x, y) inside view can still scroll toward its start.
	 */
	private boolean canScrollUp(View view, float x, float y) {
		if (view.canScrollVertically(-1)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			int[] location = new int[2];
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View child = group.getChildAt(i);
				if (child.getVisibility() != VISIBLE) {
					continue;
				}
				child.getLocationOnScreen(location);
				if (x >= location[0] && x < location[0] + child.getWidth() && y >= location[1]
						&& y < location[1] + child.getHeight() && canScrollUp(child, x, y)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void scrollTo(int x, int y) {
		if (y < 0) {
			y = 0;
		}
		if (y > mTopViewHeight) {
			y = mTopViewHeight;
		}
		if (y != getScrollY()) {
			super.scrollTo(x, y);
		}
		if (listener != null && mTopViewHeight > 0) {
			listener.scrollPercent(y / (float) mTopViewHeight);
			boolean stick = y == mTopViewHeight;
			if (stick != isStick) {
				isStick = stick;
				listener.isStick(stick);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(0, mScroller.getCurrY());
			invalidate();
		}
	}
}
