/*
 * Rebuilds its tab views from the attached pager's adapter, keeps currentPosition and
 * currentPositionOffset in step with the pager through PageListener, and paints the underline and
 * the moving indicator in onDraw from that shared state. setViewPager has to run before any tab
 * exists and before updateTabTitle is called: it registers the listener, copies the pager's
 * current item and builds the tabs. Each page event first updates the strip, then goes on to the
 * optional delegate listener.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab row for a ViewPager: one equal-width tab per page, titled by the adapter's page titles, with
 * an indicator line under the current tab that follows the scroll. updateTabTitle appends a count
 * to a tab's title, e.g. "委托单(3)".
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * ARGB colours: selectedColor paints the current tab's text and the indicator, normalColor
	 * paints the text of every other tab.
	 */
	private int selectedColor = 0xFFFF303A;
	private int normalColor = 0xFF666666;

	private LinearLayout tabsContainer;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegatePageListener;
	/**
	 * Plain page titles kept from the last rebuild, so updateTabTitle appends its count to the
	 * bare title: "委托单" with count 3 shows "委托单(3)", and a later count of 5 shows "委托单(5)" rather
	 * than "委托单(3)(5)".
	 */
	private String[] titles = new String[0];

	/**
	 * Page at the left of the visible scroll, as last reported by the pager; onDraw uses it to
	 * index the tab under the indicator.
	 */
	private int currentPosition = 0;
	/**
	 * Fraction from 0 to 1 of the way from currentPosition toward the next page; onPageSelected
	 * resets it to 0.
	 */
	private float currentPositionOffset = 0F;

	private Paint indicatorPaint;
	private int indicatorHeight;
	private int underlineHeight;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Lets the tab container stretch to the strip's full width, so the weighted tabs share
		// that width instead of wrapping their text.
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		// Makes onDraw run for this container, since it paints the underline and the indicator
		// itself.
		setWillNotDraw(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);

		// Converts dp to pixels and truncates: at a density of 3.0 the indicator is 6px and the
		// underline 3px.
		indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
		underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
		indicatorPaint = new Paint();
		indicatorPaint.setAntiAlias(true);
		indicatorPaint.setStyle(Paint.Style.FILL);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// Each call adds another listener to the pager; the previous ones stay registered.
		pager.addOnPageChangeListener(new PageListener());
		currentPosition = pager.getCurrentItem();
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	/**
	 * Shows the tab at position as its page title followed by the count in brackets.
	 */
	public void updateTabTitle(int position, int count) {
		((TextView) tabsContainer.getChildAt(position)).setText(String.format("%s(%d)", titles[position], count));
	}

	/**
	 * Rebuilds every tab from the adapter; without an adapter the count is 0 and the strip ends up
	 * empty, and a null page title becomes an empty tab label.
	 */
	private void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		titles = new String[count];
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			titles[i] = title == null ? "" : title.toString();
			addTab(i, titles[i]);
		}
		updateTabStyles();
	}

	private void addTab(final int position, String title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tab.setFocusable(true);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(position);
			}
		});
		// Width 0 with weight 1 splits the container equally: two tabs in a 1080px strip get 540px
		// each.
		tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));
	}

	private void updateTabStyles() {
		// Only currentPosition gets the selected colour, and it is updated during a drag without
		// recolouring, so the text colours change only on rebuild and onPageSelected.
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i)).setTextColor(i == currentPosition ? selectedColor : normalColor);
		}
	}

	/**
	 * Scrolls the strip so the tab's left edge, shifted by offset pixels, sits at the strip's left
	 * edge; HorizontalScrollView clamps the value to the scrollable range.
	 */
	private void scrollToChild(int position, int offset) {
		// Guards getChildAt against a strip that has no tabs yet.
		if (tabsContainer.getChildCount() == 0) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		scrollTo(newScrollX, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabsContainer.getChildCount() == 0) {
			return;
		}
		int height = getHeight();

		// thin line under the whole row
		indicatorPaint.setColor(0xFFE5E5E5);
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, indicatorPaint);

		// indicator under the current tab, moved toward the next one while the pager scrolls
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Blends linearly toward the next tab: with the current tab at 0–540, the next at 540–1080
		// and an offset of 0.25, the indicator spans 135–675. The last tab has no neighbour, so
		// its indicator stays put.
		if (currentPositionOffset > 0F && currentPosition < tabsContainer.getChildCount() - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			lineLeft = (currentPositionOffset * nextTab.getLeft() + (1F - currentPositionOffset) * lineLeft);
			lineRight = (currentPositionOffset * nextTab.getRight() + (1F - currentPositionOffset) * lineRight);
		}
		indicatorPaint.setColor(selectedColor);
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// currentPosition follows the left page during a drag, so onDraw moves the indicator
			// before the pager settles on a page.
			currentPosition = position;
			currentPositionOffset = positionOffset;
			// Skips scrolling when the pager reports a page with no tab.
			if (tabsContainer.getChildCount() > position) {
				scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
			}
			// Redraws so the indicator follows the new offset.
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			currentPosition = position;
			// The new page is fully settled, so the indicator sits under its tab alone and the
			// text colours are refreshed.
			currentPositionOffset = 0F;
			updateTabStyles();
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// Once scrolling stops, snaps the strip to the pager's current tab with no partial
			// offset.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				scrollToChild(pager.getCurrentItem(), 0);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}
	}
}
