/*
 * Combines three matrices. baseMatrix fits the drawable to the view, suppMatrix holds the user's
 * zoom and pan, and drawMatrix is their product handed to the ImageView. Scale and scroll gestures
 * change only suppMatrix and then call applyMatrix. applyMatrix clamps the result so no gaps show
 * and writes the same correction back into suppMatrix. fitImage rebuilds the base on every layout
 * and every new bitmap.
 */
package com.bellalor.yubeitd.common.view.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Full-screen image viewer: the picture starts fitted and centred, two fingers zoom it between 1x
 * and 4x of that fit, one finger pans it while it is larger than the view, and a single tap is
 * passed to the OnImageTouchedListener (the screens close on it).
 */
public class ZoomableImageView extends ImageView {

	/**
	 * Caps suppMatrix's scale, so the limit is relative to the fitted size, not to the image's
	 * pixels.
	 */
	private static final float MAX_ZOOM = 4f;

	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF rect = new RectF();
	private OnImageTouchedListener onImageTouchedListener;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// MATRIX scale type makes the ImageView draw only through the matrix passed to
		// setImageMatrix.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float current = getZoom();
				float factor = detector.getScaleFactor();
				// Clamps the product to 1..4. At zoom 3.5 with factor 1.5 the product is 5.25, so
				// the target is 4 and the matrix is scaled by 4/3.5≈1.14 about the fingers' focus.
				float target = Math.max(1f, Math.min(current * factor, MAX_ZOOM));
				suppMatrix.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// At zoom 1 the fitted image is fully visible, so scrolling does nothing. The
				// distances are previous minus current position, hence the negation.
				if (getZoom() > 1f) {
					suppMatrix.postTranslate(-distanceX, -distanceY);
					applyMatrix();
				}
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (onImageTouchedListener != null) {
					onImageTouchedListener.onImageTouched();
				}
				return true;
			}
		});
	}

	public void setOnImageTouchedListener(OnImageTouchedListener listener) {
		this.onImageTouchedListener = listener;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Resets zoom and pan so a new picture always starts fitted.
		suppMatrix.reset();
		fitImage();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Runs on every layout pass to rebuild the base for the current size; suppMatrix is kept.
		fitImage();
	}

	/** Base matrix: the whole image fitted to the view and centred. */
	private void fitImage() {
		Drawable d = getDrawable();
		// Before the first layout the size is 0; the later onLayout call fits the image then.
		if (d == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		float w = d.getIntrinsicWidth();
		float h = d.getIntrinsicHeight();
		// A 2000x1000 image in a 1080x1920 view gets scale min(0.54, 1.92)=0.54. It is drawn
		// 1080x540 and shifted down by (1920-540)/2=690.
		float scale = Math.min(getWidth() / w, getHeight() / h);
		baseMatrix.reset();
		baseMatrix.postScale(scale, scale);
		baseMatrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
		applyMatrix();
	}

	private float getZoom() {
		// postScale is always called with equal x and y and nothing rotates, so MSCALE_X alone
		// gives the zoom.
		float[] values = new float[9];
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Keeps the image from leaving gaps: centred along a side smaller than the view, else edge to edge. */
	private void applyMatrix() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		// Maps the drawable's bounds through the combined matrix to get the image's on-screen
		// rectangle.
		rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		drawMatrix.mapRect(rect);
		float dx = 0, dy = 0;
		// A rect 800 wide at left 100 in a 1080 view gives dx=(1080-800)/2-100=40, which centres
		// it.
		if (rect.width() <= getWidth()) {
			dx = (getWidth() - rect.width()) / 2f - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < getWidth()) {
			dx = getWidth() - rect.right;
		}
		if (rect.height() <= getHeight()) {
			dy = (getHeight() - rect.height()) / 2f - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < getHeight()) {
			dy = getHeight() - rect.bottom;
		}
		// Applies the correction to suppMatrix too, so the stored zoom and pan match what is drawn
		// and the next gesture starts from the clamped state.
		suppMatrix.postTranslate(dx, dy);
		drawMatrix.postTranslate(dx, dy);
		setImageMatrix(drawMatrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The scale detector sees every event, but the gesture detector is skipped during a pinch
		// so two fingers neither pan nor tap.
		scaleDetector.onTouchEvent(event);
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		return true;
	}
}
