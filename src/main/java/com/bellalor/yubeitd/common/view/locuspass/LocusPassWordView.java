/*
 * Keeps the pattern as an ordered list of point indices and derives all geometry from the view
 * size in onSizeChanged. Each touch event stores the finger position, adds a newly hit point if
 * there is one, and redraws. onDraw paints the links, a trailing line to the finger while
 * touching, and the nine circles. report rebuilds the comma-separated string on every change.
 */
package com.bellalor.yubeitd.common.view.locuspass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture password pad. The finger links points (numbered 0-8 row by row) by passing over
 * them; each new point is reported as the pattern so far, e.g. "0,4,8", to an
 * OnUpdateMinKeyBoardListener such as MinKeyView. A new touch starts over and reports "".
 */
public class LocusPassWordView extends View {

	/**
	 * Holds the points in the order they were entered; the contains check in pick keeps each point
	 * in the list at most once.
	 */
	private final List<Integer> passList = new ArrayList<Integer>();
	/**
	 * Holds the centres of points 0-8, filled by onSizeChanged; all of them are 0 until the first
	 * size is known.
	 */
	private final float[] centerX = new float[9];
	private final float[] centerY = new float[9];
	private float radius;
	private float touchX, touchY;
	private boolean isTouching = false;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnUpdateMinKeyBoardListener onUpdateMinKeyBoardListener;

	public LocusPassWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Sets a line width of 3dp, converted to pixels.
		paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
	}

	public void setOnUpdateMinKeyBoardListener(OnUpdateMinKeyBoardListener listener) {
		this.onUpdateMinKeyBoardListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The grid is a square of side min(w, h) centred in the view. For w=900 and h=1200: cell
		// 300, left 0, top 150, radius 60, and point 4 lands at (450, 600).
		float cell = Math.min(w, h) / 3f;
		float left = (w - cell * 3) / 2;
		float top = (h - cell * 3) / 2;
		radius = cell * 0.2f;
		for (int i = 0; i < 9; i++) {
			centerX[i] = left + cell * (i % 3) + cell / 2;
			centerY[i] = top + cell * (i / 3) + cell / 2;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Clears the list and reports "" before picking, so the listener sees the reset before
			// the first point of the new pattern.
			passList.clear();
			isTouching = true;
			report();
			pick();
			break;
		case MotionEvent.ACTION_MOVE:
			pick();
			break;
		// Up, cancel and every other action end the touch; the pattern stays drawn until the next
		// down.
		default:
			isTouching = false;
			break;
		}
		invalidate();
		return true;
	}

	/** Adds the point under the finger if it is not in the pattern yet. */
	private void pick() {
		// Checks only the point under the finger, not points a line passes between two events, and
		// stops after the first hit.
		for (int i = 0; i < 9; i++) {
			float dx = touchX - centerX[i];
			float dy = touchY - centerY[i];
			// Compares squared distances, so no square root is needed.
			if (dx * dx + dy * dy <= radius * radius && !passList.contains(i)) {
				passList.add(i);
				report();
				return;
			}
		}
	}

	private void report() {
		if (onUpdateMinKeyBoardListener == null) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < passList.size(); i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append(passList.get(i));
		}
		onUpdateMinKeyBoardListener.updateMinKeyBoard(sb.toString());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.parseColor("#378EF8"));
		// Draws a segment between each pair of consecutive points, so nothing is drawn until two
		// points are picked.
		for (int i = 1; i < passList.size(); i++) {
			int a = passList.get(i - 1), b = passList.get(i);
			canvas.drawLine(centerX[a], centerY[a], centerX[b], centerY[b], paint);
		}
		if (isTouching && !passList.isEmpty()) {
			int last = passList.get(passList.size() - 1);
			canvas.drawLine(centerX[last], centerY[last], touchX, touchY, paint);
		}
		for (int i = 0; i < 9; i++) {
			boolean picked = passList.contains(i);
			paint.setStyle(picked ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setColor(picked ? Color.parseColor("#378EF8") : Color.parseColor("#DDDDDD"));
			canvas.drawCircle(centerX[i], centerY[i], radius, paint);
		}
		paint.setStyle(Paint.Style.STROKE);
	}

	public interface OnUpdateMinKeyBoardListener {
		void updateMinKeyBoard(String password);
	}
}
