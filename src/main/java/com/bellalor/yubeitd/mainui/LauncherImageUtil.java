/*
 * Scales a bitmap to cover the screen without distorting it, then crops the centre to the target
 * view and sets the result as that view's background. scaleImage chooses the side to match by
 * comparing the image and screen aspect ratios. It then scales to the screen size and leaves the
 * crop to a pre-draw listener, which reads the view's measured size. A single instance, created
 * lazily, is shared through get().
 */
package com.bellalor.yubeitd.mainui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;

public class LauncherImageUtil {
	private static LauncherImageUtil instance;

	private LauncherImageUtil() {

	}

	/**
	 * Creates the shared instance on the first call, checking again inside the class lock so that
	 * concurrent first calls build only one.
	 */
	public static LauncherImageUtil get() {
		if (instance == null) {
			synchronized (LauncherImageUtil.class) {
				if (instance == null) {
					instance = new LauncherImageUtil();
				}
			}
		}
		return instance;
	}

	/*
	 * 按屏幕比例缩放图片并裁剪后设为视图背景
	 */
	@SuppressLint("NewApi") 
	public void scaleImage(final Activity activity,
			final View view, final Bitmap resourceBitmap) {
		
		Point outSize = new Point();
		activity.getWindow().getWindowManager().getDefaultDisplay().getSize(outSize);
		// A null bitmap leaves the view's background as it was.
		if (resourceBitmap != null) {
			final int resWidth = resourceBitmap.getWidth();
			final int resHeight = resourceBitmap.getHeight();
			int screenWidth = outSize.x;
			int screenHeight = outSize.y;
			// 资源文件和屏幕的长宽比例
			float resourceScale = resWidth * 1.0f / (resHeight * 1.0f);
			float screenScale = screenWidth * 1.0f / (screenHeight * 1.0f);
			// 根据视图和资源文件的长宽比对图片进行缩放处理，保证显示内容不变形
			if (resourceScale < screenScale) {// 1.以屏幕宽为基准进行缩放
				// 得到需要设置的高度
				int bitmapScaledHeight = Math.round(resourceBitmap.getHeight() * outSize.x * 1.0f / resourceBitmap.getWidth());
				// Example: a 1080x1920 image (ratio 0.5625) on a 1200x1920 screen (ratio 0.625)
				// matches width, so the height becomes round(1920*1200/1080) = 2133.
				final Bitmap scaledBitmap = Bitmap.createScaledBitmap(resourceBitmap, outSize.x, bitmapScaledHeight, false);
				// 设置背景图
					view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

								@Override
								public boolean onPreDraw() {
									// 获取view的高
									if(!scaledBitmap.isRecycled()){
										int viewHeight = view.getMeasuredHeight();
										// Half the extra height is trimmed from top and bottom: a
										// 1920-high view gives offset (2133-1920)/2 = 106, keeping
										// 2133-212 = 1921 rows.
										int offset = (scaledBitmap.getHeight() - viewHeight)/2;
										Bitmap finallyBitmap = Bitmap.createBitmap(scaledBitmap,0,offset,scaledBitmap.getWidth(),scaledBitmap.getHeight()-offset*2);
										// When a separate cropped bitmap comes back, the scaled
										// one is recycled, so later pre-draw passes see isRecycled
										// and skip the crop.
										if(!finallyBitmap.equals(scaledBitmap)){
											scaledBitmap.recycle();
											System.gc();
										}
										view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), finallyBitmap));
									}

									// Returning true lets the current draw pass go ahead.
									return true;
								}
							});
				
			} else { // 2.以屏幕高为基准进行缩放
				// Example: a 1080x1920 image on a 1080x2340 screen (ratio 0.4615) matches height,
				// so the width becomes round(1080*2340/1920) = 1316, and a 1080-wide view gives
				// offset 118, keeping 1080 columns.
				int bitmapScaledWidth = Math.round(resourceBitmap.getWidth() * outSize.y * 1.0f / resourceBitmap.getHeight());
				final Bitmap scaledBitmap = Bitmap.createScaledBitmap(resourceBitmap, bitmapScaledWidth, outSize.y, false);
					view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
								@Override
								public boolean onPreDraw() {
									if(!scaledBitmap.isRecycled()){
										// 获取视图的宽
										int viewWidth = view.getMeasuredWidth();
										int offset = (scaledBitmap.getWidth()-viewWidth)/2;
										Bitmap finallyBitmap = Bitmap.createBitmap(scaledBitmap,offset,0,scaledBitmap.getWidth()-offset*2,scaledBitmap.getHeight());
										if(!finallyBitmap.equals(scaledBitmap)){
											scaledBitmap.recycle();
											System.gc();
										}
										view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), finallyBitmap));
									}
									return true;
								}
							});
			}
		}
	}
}
