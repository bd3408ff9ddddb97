package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off switch of the settings page: a pill-shaped track (blue when on, grey when off) with a
 * white knob at the right or left end. A tap flips it and reports the new state;
 * updateSwitchState only sets and redraws, without calling the listener.
 */
public class SystemSetSwitchButton extends View {

	private static final int COLOR_ON = Color.parseColor("#378EF8");
	private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

	private boolean isSwitchOn = false;
	private OnSwitchListener onSwitchListener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();
	private final float density;

	public SystemSetSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
	}

	public void setOnSwitchListener(OnSwitchListener listener) {
		this.onSwitchListener = listener;
	}

	public void updateSwitchState(boolean switchState) {
		this.isSwitchOn = switchState;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		track.set(0, 0, getWidth(), h);
		paint.setColor(isSwitchOn ? COLOR_ON : COLOR_OFF);
		canvas.drawRoundRect(track, h / 2, h / 2, paint);
		float r = h / 2 - 2 * density;
		float cx = isSwitchOn ? getWidth() - h / 2 : h / 2;
		paint.setColor(Color.WHITE);
		canvas.drawCircle(cx, h / 2, r, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			isSwitchOn = !isSwitchOn;
			invalidate();
			if (onSwitchListener != null) {
				onSwitchListener.onSwitched(isSwitchOn);
			}
		}
		return true;
	}

	public interface OnSwitchListener {
		void onSwitched(boolean isSwitchOn);
	}
}
