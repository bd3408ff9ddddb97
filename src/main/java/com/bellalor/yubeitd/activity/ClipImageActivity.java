package com.bellalor.yubeitd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.user.page.PersonalFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片: shows the picture at "path", the user moves and pinches it under the clip frame, and
 * "确定" saves the part inside the frame as clip_temp.jpg in the external storage root (the cover
 * picture of the personal page), refreshes that cover and returns the file's path in the
 * "crop_image" extra.
 */
public class ClipImageActivity extends BaseActivity implements View.OnTouchListener {

	public static final String EXTRA_PATH = "path";
	public static final String EXTRA_CROP_IMAGE = "crop_image";

	private ImageView imageView;
	private View clipFrame;
	private Bitmap bitmap;
	private Matrix matrix = new Matrix();

	// touch state: one finger drags, two fingers pinch
	private float lastX;
	private float lastY;
	private float lastDistance;

	public static void startActivity(Activity activity, String path, int requestCode) {
		Intent intent = new Intent(activity, ClipImageActivity.class);
		intent.putExtra(EXTRA_PATH, path);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clip_image);
		bitmap = decode(getIntent().getStringExtra(EXTRA_PATH));
		if (bitmap == null) {
			tips("图片读取失败");
			finish();
			return;
		}
		imageView = (ImageView) findViewById(R.id.clip_image_src);
		clipFrame = findViewById(R.id.clip_image_frame);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setImageBitmap(bitmap);
		imageView.setOnTouchListener(this);
		findViewById(R.id.clip_image_cancel).setOnClickListener(this);
		findViewById(R.id.clip_image_ok).setOnClickListener(this);
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						initMatrix();
					}
				});
	}

	/** Decodes the picture, halving its size until it is at most twice the screen width. */
	private Bitmap decode(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int maxWidth = getResources().getDisplayMetrics().widthPixels * 2;
		int sample = 1;
		while (options.outWidth / sample > maxWidth) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** First layout: the picture just covers the frame, centred on it. */
	private void initMatrix() {
		RectF frame = getFrameRect();
		float scale = getMinScale(frame);
		matrix.setScale(scale, scale);
		matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2,
				frame.centerY() - bitmap.getHeight() * scale / 2);
		imageView.setImageMatrix(matrix);
	}

	/** The clip frame in the coordinates of the image view. */
	private RectF getFrameRect() {
		int[] image = new int[2];
		int[] frame = new int[2];
		imageView.getLocationInWindow(image);
		clipFrame.getLocationInWindow(frame);
		float left = frame[0] - image[0];
		float top = frame[1] - image[1];
		return new RectF(left, top, left + clipFrame.getWidth(), top + clipFrame.getHeight());
	}

	/** The smallest scale at which the picture still covers the whole frame. */
	private float getMinScale(RectF frame) {
		return Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastDistance = distance(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger left on the screen goes on dragging from where it is.
			int stay = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(stay);
			lastY = event.getY(stay);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2) {
				float distance = distance(event);
				if (lastDistance > 0) {
					float factor = distance / lastDistance;
					matrix.postScale(factor, factor, (event.getX(0) + event.getX(1)) / 2,
							(event.getY(0) + event.getY(1)) / 2);
				}
				lastDistance = distance;
			} else {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			keepFrameCovered();
			imageView.setImageMatrix(matrix);
			break;
		default:
			break;
		}
		return true;
	}

	private float distance(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/** Limits zoom and moves so that the picture never leaves part of the frame empty. */
	private void keepFrameCovered() {
		RectF frame = getFrameRect();
		float minScale = getMinScale(frame);
		float scale = getScale();
		if (scale < minScale) {
			matrix.postScale(minScale / scale, minScale / scale, frame.centerX(), frame.centerY());
		}
		RectF picture = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		matrix.mapRect(picture);
		float dx = 0;
		float dy = 0;
		if (picture.left > frame.left) {
			dx = frame.left - picture.left;
		} else if (picture.right < frame.right) {
			dx = frame.right - picture.right;
		}
		if (picture.top > frame.top) {
			dy = frame.top - picture.top;
		} else if (picture.bottom < frame.bottom) {
			dy = frame.bottom - picture.bottom;
		}
		matrix.postTranslate(dx, dy);
	}

	private float getScale() {
		float[] values = new float[9];
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clip_image_cancel:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.clip_image_ok:
			String path = saveClip();
			if (path == null) {
				tips("图片保存失败");
			} else {
				// The personal page that started the crop shows the new cover at once.
				if (PersonalFragment.iv_personal_head != null) {
					PersonalFragment.setBackground();
				}
				setResult(RESULT_OK, new Intent().putExtra(EXTRA_CROP_IMAGE, path));
				finish();
			}
			break;
		default:
			break;
		}
	}

	/** The part of the picture inside the frame, in picture pixels. */
	private Bitmap clip() {
		RectF area = getFrameRect();
		Matrix inverse = new Matrix();
		matrix.invert(inverse);
		inverse.mapRect(area);
		int left = Math.max(0, Math.round(area.left));
		int top = Math.max(0, Math.round(area.top));
		int right = Math.min(bitmap.getWidth(), Math.round(area.right));
		int bottom = Math.min(bitmap.getHeight(), Math.round(area.bottom));
		return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
	}

	/** Writes the clip as clip_temp.jpg in the external storage root; its path, or null on failure. */
	private String saveClip() {
		File file = new File(Environment.getExternalStorageDirectory(), PersonalFragment.TMP_PATH);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			clip().compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			return file.getPath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
