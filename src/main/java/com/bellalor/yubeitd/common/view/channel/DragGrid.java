package com.bellalor.yubeitd.common.view.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Grid of the chosen items, reorderable by hand: a long press picks an item up and, as the
 * finger moves, it swaps places with the item under the finger (through the adapter's
 * DragAdapter.exchange) until release. With a wrap_content height (in a ScrollView) it
 * measures itself tall enough for every row.
 */
public class DragGrid extends GridView {

	private int dragPosition = INVALID_POSITION;

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (!(getAdapter() instanceof DragAdapter)) {
					return false;
				}
				dragPosition = position;
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (position != INVALID_POSITION && position != dragPosition) {
				((DragAdapter) getAdapter()).exchange(dragPosition, position);
				dragPosition = position;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragPosition = INVALID_POSITION;
			// The grid gets a cancel, so the release is not taken as a click.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			break;
		default:
			break;
		}
		return true;
	}

	// A wrap_content height (as in a ScrollView) becomes the height of all rows; a fixed height
	// is kept.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/** Adapter side of a drag: move the item at dragPosition to dropPosition. */
	public interface DragAdapter {
		void exchange(int dragPosition, int dropPosition);
	}
}
