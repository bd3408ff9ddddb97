/*
 * onTouchEvent tracks the finger's raw Y. It turns each move, divided by OFFSET_RADIO, into either
 * a taller header container at the top of the list or a larger footer bottom margin at the bottom.
 * On release those sizes decide whether to start a refresh or a load-more, and then both snap
 * back. mPullRefreshing and mPullLoading block a second start until stopRefresh or onLoad clears
 * them. ListHeader and ListFooter hold only the layout and the hint text for each state.
 */
package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh and load-more. Its own refresh header is header 0, so a list
 * without other headers has getHeaderViewsCount() == 1 and item positions start at 1. Pulling
 * the top down past the header height and letting go calls onRefresh; pulling the bottom up (or
 * tapping the footer) calls onLoadMore. The caller ends either with stopRefresh() or onLoad(),
 * whose argument is the footer state to show next (0 normal ... 3 nothing more to load).
 */
public class DropRefreshListView extends ListView {

	/**
	 * Finger travel is divided by this before it resizes the header or footer: for example, a 90px
	 * drag opens 50px.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means no gesture is being tracked; it is set on ACTION_DOWN and cleared on any release.
	 */
	private float mLastY = -1;
	private RefrshListViewListener mListViewListener;
	private ListHeader mHeaderView;
	public ListFooter mFooterView;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;
	/**
	 * The footer margin must exceed this, 50dp in px, for a release to start a load.
	 */
	private int mPullLoadDelta;

	public DropRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public DropRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DropRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mPullLoadDelta = dp(context, 50);
		mHeaderView = new ListHeader(context);
		// This is added in init, before any header a caller can add, which is why it is header 0.
		// Passing false makes it a non-selectable row.
		addHeaderView(mHeaderView, null, false);
		mFooterView = new ListFooter(context);
		addFooterView(mFooterView, null, false);
		// Only the content is hidden; the footer row stays in the list, so getCount still includes
		// it.
		mFooterView.mContentView.setVisibility(View.GONE);
		mFooterView.mContentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap does nothing while a load is running or while load-more is off.
				if (mEnablePullLoad && !mPullLoading) {
					startLoadMore();
				}
			}
		});
	}

	public void setRefreshListViewListener(RefrshListViewListener listener) {
		mListViewListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		mHeaderView.mContentView.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			// Enabling again also clears a load that was never ended with onLoad.
			mPullLoading = false;
			mFooterView.mContentView.setVisibility(View.VISIBLE);
			mFooterView.setState(ListFooter.STATE_NORMAL);
		} else {
			mFooterView.mContentView.setVisibility(View.GONE);
		}
	}

	public void setFooterViewVisibale(int visibility) {
		mFooterView.mContentView.setVisibility(visibility);
	}

	public void setRefreshTime(String time) {
		// The time string is shown as given after the fixed prefix, with no formatting.
		mHeaderView.mTimeView.setText("最后更新：" + time);
	}

	/** Ends a refresh: the header folds away. */
	public void stopRefresh() {
		// It acts only during a refresh, so calling it while idle leaves the header where it is.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderView.setState(ListHeader.STATE_NORMAL);
			resetHeaderHeight();
		}
	}

	/** Ends a refresh or a load-more, leaving the footer in its normal state. */
	public void onLoad() {
		onLoad(ListFooter.STATE_NORMAL);
	}

	/** Ends a refresh or a load-more and shows footerState (ListFooter.STATE_*) in the footer. */
	public void onLoad(int footerState) {
		stopRefresh();
		mPullLoading = false;
		// This is applied after mPullLoading is cleared. STATE_NOMORE then stays, because
		// updateFooterHeight does not overwrite it.
		mFooterView.setState(footerState);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// If no DOWN was seen, this first move only records its position, giving a delta of
			// zero.
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// At the top, a downward drag opens the header. Once it is open, moves in either
			// direction resize it: a deltaY of -18 shrinks it by 10px.
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0
					&& (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (mEnablePullLoad && getLastVisiblePosition() == getCount() - 1
					&& (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
				// The sign is flipped, so an upward drag (negative deltaY) enlarges the bottom
				// margin.
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		// This branch handles UP, CANCEL and every other action that is not DOWN or MOVE.
		default:
			mLastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// A refresh starts only if the header is released opened past its full content
				// height of 60dp.
				if (mEnablePullRefresh && !mPullRefreshing
						&& mHeaderView.getVisibleHeight() > mHeaderView.mContentHeight) {
					startRefresh();
				}
				// This runs after startRefresh, so a started refresh keeps the header at
				// mContentHeight and otherwise it folds to 0.
				resetHeaderHeight();
			}
			if (getLastVisiblePosition() == getCount() - 1) {
				if (mEnablePullLoad && !mPullLoading && mFooterView.getBottomMargin() > mPullLoadDelta) {
					startLoadMore();
				}
				// The margin always snaps back to 0, even while a load is running.
				mFooterView.setBottomMargin(0);
			}
			break;
		}
		// ListView still receives every event, so normal list scrolling goes on alongside the pull
		// handling.
		return super.onTouchEvent(ev);
	}

	private void updateHeaderHeight(float delta) {
		// The cast truncates, so a delta of 0.9px adds nothing.
		mHeaderView.setVisibleHeight(mHeaderView.getVisibleHeight() + (int) delta);
		if (!mPullRefreshing) {
			mHeaderView.setState(mHeaderView.getVisibleHeight() > mHeaderView.mContentHeight
					? ListHeader.STATE_READY : ListHeader.STATE_NORMAL);
		}
		// Pinning the list at position 0 makes the growing header push the rows down instead of
		// scrolling them.
		setSelection(0);
	}

	/** While refreshing the header stays fully open, otherwise it folds away. */
	private void resetHeaderHeight() {
		mHeaderView.setVisibleHeight(mPullRefreshing ? mHeaderView.mContentHeight : 0);
	}

	private void updateFooterHeight(float delta) {
		int height = mFooterView.getBottomMargin() + (int) delta;
		// During a load, or once the footer shows STATE_NOMORE, the hint is left unchanged.
		if (!mPullLoading && mFooterView.mState != ListFooter.STATE_NOMORE) {
			mFooterView.setState(height > mPullLoadDelta ? ListFooter.STATE_READY : ListFooter.STATE_NORMAL);
		}
		mFooterView.setBottomMargin(height);
	}

	private void startRefresh() {
		mPullRefreshing = true;
		mHeaderView.setState(ListHeader.STATE_REFRESHING);
		// Without a listener the state still becomes refreshing and must be ended with stopRefresh
		// or onLoad.
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		mPullLoading = true;
		mFooterView.setState(ListFooter.STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private static int dp(Context context, float dp) {
		// Adding 0.5 rounds to the nearest px: 60dp at density 1.33 is 79.8, plus 0.5 is 80.3,
		// which gives 80.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	private static ProgressBar newProgress(Context context) {
		ProgressBar progress = new ProgressBar(context);
		progress.setVisibility(View.GONE);
		int size = dp(context, 20);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
		lp.rightMargin = dp(context, 8);
		progress.setLayoutParams(lp);
		return progress;
	}

	/** Pull-down header: its visible height follows the finger; the content sits at its bottom. */
	public static class ListHeader extends LinearLayout {
		static final int STATE_NORMAL = 0;
		static final int STATE_READY = 1;
		static final int STATE_REFRESHING = 2;

		final LinearLayout mContentView;
		final int mContentHeight;
		private final LinearLayout mContainer;
		private final ProgressBar mProgressBar;
		private final TextView mHintView;
		final TextView mTimeView;

		public ListHeader(Context context) {
			super(context);
			mContentHeight = dp(context, 60);
			mContainer = new LinearLayout(context);
			mContainer.setGravity(Gravity.BOTTOM);
			// The container starts at height 0, so the header is hidden. Its bottom gravity makes
			// the content rise into view as the header grows.
			addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

			mContentView = new LinearLayout(context);
			mContentView.setGravity(Gravity.CENTER);
			mContainer.addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, mContentHeight));
			mProgressBar = newProgress(context);
			mContentView.addView(mProgressBar);
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(VERTICAL);
			texts.setGravity(Gravity.CENTER_HORIZONTAL);
			mContentView.addView(texts);
			mHintView = new TextView(context);
			mHintView.setTextColor(Color.parseColor("#666666"));
			mHintView.setText("下拉刷新");
			texts.addView(mHintView);
			mTimeView = new TextView(context);
			mTimeView.setTextSize(12);
			mTimeView.setTextColor(Color.parseColor("#999999"));
			texts.addView(mTimeView);
		}

		void setState(int state) {
			mProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
			mHintView.setText(state == STATE_READY ? "松开刷新数据" : state == STATE_REFRESHING ? "正在加载..." : "下拉刷新");
		}

		void setVisibleHeight(int height) {
			LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
			// Heights below 0 are clamped, so an upward drag past closed simply leaves the header
			// shut.
			lp.height = Math.max(height, 0);
			mContainer.setLayoutParams(lp);
		}

		int getVisibleHeight() {
			return mContainer.getLayoutParams().height;
		}
	}

	/** Load-more footer; mHintView is open so a page can word the end of its list itself. */
	public static class ListFooter extends LinearLayout {
		public static final int STATE_NORMAL = 0;
		public static final int STATE_READY = 1;
		public static final int STATE_LOADING = 2;
		public static final int STATE_NOMORE = 3;

		public TextView mHintView;
		final LinearLayout mContentView;
		/**
		 * updateFooterHeight reads this field to keep STATE_NOMORE from being replaced.
		 */
		int mState = STATE_NORMAL;
		private final ProgressBar mProgressBar;

		public ListFooter(Context context) {
			super(context);
			setOrientation(VERTICAL);
			mContentView = new LinearLayout(context);
			mContentView.setGravity(Gravity.CENTER);
			addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(context, 50)));
			mProgressBar = newProgress(context);
			mContentView.addView(mProgressBar);
			mHintView = new TextView(context);
			mHintView.setTextColor(Color.parseColor("#666666"));
			mContentView.addView(mHintView);
			setState(STATE_NORMAL);
		}

		public void setState(int state) {
			mState = state;
			mProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
			switch (state) {
			case STATE_READY:
				mHintView.setText("松开载入更多");
				break;
			case STATE_LOADING:
				mHintView.setText("正在加载...");
				break;
			case STATE_NOMORE:
				mHintView.setText("已加载全部");
				break;
			default:
				mHintView.setText("上拉加载更多");
				break;
			}
		}

		void setBottomMargin(int margin) {
			LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
			// A negative margin is clamped to 0.
			lp.bottomMargin = Math.max(margin, 0);
			mContentView.setLayoutParams(lp);
		}

		int getBottomMargin() {
			return ((LayoutParams) mContentView.getLayoutParams()).bottomMargin;
		}
	}

	public interface RefrshListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
