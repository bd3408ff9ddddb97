package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Floating icon that the finger can drag anywhere inside its parent. A touch that does not move
 * past the touch slop counts as a tap and goes to the listener's onClick.
 */
public class TouchMoveImageView extends ImageView {

	private View.OnClickListener listener;
	private final int touchSlop;
	private float downRawX, downRawY;
	private float downTransX, downTransY;
	private boolean isMoved;

	public TouchMoveImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downRawX = event.getRawX();
			downRawY = event.getRawY();
			downTransX = getTranslationX();
			downTransY = getTranslationY();
			isMoved = false;
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getRawX() - downRawX;
			float dy = event.getRawY() - downRawY;
			if (!isMoved && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
				break;
			}
			isMoved = true;
			View parent = (View) getParent();
			// Keep the whole icon inside the parent.
			float x = Math.max(-getLeft(), Math.min(downTransX + dx, parent.getWidth() - getRight()));
			float y = Math.max(-getTop(), Math.min(downTransY + dy, parent.getHeight() - getBottom()));
			setTranslationX(x);
			setTranslationY(y);
			break;
		case MotionEvent.ACTION_UP:
			if (!isMoved && listener != null) {
				listener.onClick(this);
			}
			break;
		default:
			break;
		}
		return true;
	}
}
