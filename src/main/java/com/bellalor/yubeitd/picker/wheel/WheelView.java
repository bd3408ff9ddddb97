package com.bellalor.yubeitd.picker.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker over a WheelAdapter. The current item sits between two lines in the
 * middle, with its neighbours above and below. Dragging or flinging turns the wheel one item per
 * item height, firing OnWheelChangedListener at every step; when it comes to rest it settles on
 * the nearest item and fires onScrollingFinished. A tap on an item fires OnWheelClickedListener.
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;
	private static final int SCROLL_DURATION = 300;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private int itemHeight;
	/** Pixels the items are drawn below their resting place (negative: above). */
	private int scrollingOffset = 0;
	private boolean isScrollingPerformed = false;
	private int lastScrollY;

	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private final Scroller scroller;
	private final GestureDetector gestureDetector;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		itemPaint.setTextSize(18 * density);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		itemHeight = (int) (40 * density);
		linePaint.setColor(Color.parseColor("#DDDDDD"));
		linePaint.setStrokeWidth(density);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				removeCallbacks(scrollStep);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				startScrolling();
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				startScrolling();
				lastScrollY = 0;
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				postOnAnimation(scrollStep);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Rows are counted from the middle one, which is the current item.
				int row = (int) Math.floor((e.getY() - scrollingOffset - (getHeight() - itemHeight) / 2f) / itemHeight);
				int index = currentItem + row;
				if (adapter != null && index >= 0 && index < adapter.getItemsCount()) {
					for (OnWheelClickedListener listener : clickingListeners) {
						listener.onItemClicked(WheelView.this, index);
					}
				}
				return true;
			}
		});
	}

	/** One step of a fling or of settling: applies the scroller's movement since the last step. */
	private final Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			boolean more = scroller.computeScrollOffset();
			int y = scroller.getCurrY();
			doScroll(y - lastScrollY);
			lastScrollY = y;
			if (more && !scroller.isFinished()) {
				postOnAnimation(this);
			} else {
				justify();
			}
		}
	};

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Jumps to index (kept inside the items) and tells the changed listeners when it moved. */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		scrollingOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	/** Moves the items by delta px, changing the current item each time a whole item has passed. */
	private void doScroll(int delta) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int offset = scrollingOffset + delta;
		int count = offset / itemHeight;
		int last = adapter.getItemsCount() - 1;
		int pos = Math.max(0, Math.min(currentItem - count, last));
		offset -= (currentItem - pos) * itemHeight;
		setCurrentItem(pos);
		// The wheel stops at its first and last items.
		if ((pos == 0 && offset > 0) || (pos == last && offset < 0)) {
			offset = 0;
		}
		scrollingOffset = offset;
		invalidate();
	}

	/** Settles on the nearest item; once there, the scroll is over. */
	private void justify() {
		if (Math.abs(scrollingOffset) > 1) {
			int target = scrollingOffset;
			if (Math.abs(target) > itemHeight / 2) {
				target += target < 0 ? itemHeight : -itemHeight;
			}
			lastScrollY = 0;
			scroller.startScroll(0, 0, 0, -target, SCROLL_DURATION);
			postOnAnimation(scrollStep);
			return;
		}
		scrollingOffset = 0;
		invalidate();
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		gestureDetector.onTouchEvent(event);
		// A release without a fling settles at once; a fling settles when it runs out.
		if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
			justify();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxLength = adapter == null ? 0 : adapter.getMaximumLength();
		int width = (int) (Math.max(maxLength, 4) * itemPaint.getTextSize()) + getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerY = getHeight() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		if (adapter == null) {
			return;
		}
		Paint.FontMetrics fm = itemPaint.getFontMetrics();
		float baseline = -(fm.ascent + fm.descent) / 2;
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= adapter.getItemsCount()) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollingOffset;
			// The item in the middle is dark, the others fade with distance.
			float distance = Math.min(Math.abs(y - centerY) / (itemHeight * half), 1f);
			itemPaint.setColor(Color.argb((int) (255 * (1 - 0.7f * distance)), 0x33, 0x33, 0x33));
			String text = adapter.getItem(index);
			canvas.drawText(text == null ? "" : text, getWidth() / 2f, y + baseline, itemPaint);
		}
	}
}
