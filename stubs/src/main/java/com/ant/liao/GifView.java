// Stand-in for the GifView library (com.ant.liao): shows the first frame of a GIF (no animation).
package com.ant.liao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {

	private Bitmap frame;

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGifImage(int resId) {
		setFrame(BitmapFactory.decodeResource(getResources(), resId));
	}

	public void setGifImage(byte[] gif) {
		setFrame(BitmapFactory.decodeByteArray(gif, 0, gif.length));
	}

	/**
	 * Ignored here; the library's type sets how frames show while a GIF decodes, and this stub
	 * never animates.
	 */
	public void setGifImageType(GifImageType type) {
	}

	private void setFrame(Bitmap bitmap) {
		frame = bitmap;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (frame != null) {
			canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), null);
		}
	}

	public enum GifImageType {
		COVER
	}
}
