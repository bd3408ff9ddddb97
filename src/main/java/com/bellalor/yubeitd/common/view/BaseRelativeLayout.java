/*
 * Base for market-style layouts: subclasses call init to load the main background color and the
 * rise, flat and fall drawables and bitmaps into protected fields, then pick among them with the
 * two comparison helpers. The constructors only pass through to RelativeLayout, so every resource
 * field stays null until init runs.
 */
package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bellalor.yubeitd.R;

public abstract class BaseRelativeLayout extends RelativeLayout implements
		View.OnClickListener {

	protected Context context;
	protected Drawable upDrawable, equalDrawable, downDrawable;
	protected Bitmap upBitmap, downBitmap, tiBitmap;
	protected OnClickListener onClickListener;

	public BaseRelativeLayout(Context context) {
		super(context);
	}

	public BaseRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * This overload takes the nested listener type and only stores it for subclasses; it does not
	 * register the listener with the View click machinery.
	 */
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * context must be assigned before initBackgroundColor, which reads it.
	 */
	protected void init(Context context) {
		this.context = context;
		initBackgroundColor();

		// 上涨
		upDrawable = getResources().getDrawable(
				R.drawable.wg_market_list_price_up);
		// 平盘
		equalDrawable = getResources().getDrawable(
				R.drawable.wg_market_list_price_equal);
		// 下跌
		downDrawable = getResources().getDrawable(
				R.drawable.wg_market_list_price_down);

		// 上涨图标
		BitmapDrawable bd1 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.wg_kline_price_up);
		// 下跌图标
		BitmapDrawable bd2 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.wg_kline_price_down);
		// 涨跌图标
		BitmapDrawable bd3 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.wg_kline_changed);
		// The casts above throw ClassCastException if any of the three resources is not a bitmap
		// drawable.
		upBitmap = bd1.getBitmap();
		downBitmap = bd2.getBitmap();
		tiBitmap = bd3.getBitmap();
	}

	protected void initBackgroundColor() {
		setBackgroundColor(context.getResources().getColor(
				R.color.background_main));
	}

	@Override
	public void onClick(View v) {
	}

	public static interface OnClickListener extends android.view.View.OnClickListener{

		public void OnTitleClickListener(View v);
		public void OnContentItemClickListener(View v);
	}

	/**
	 * Gives the height in pixels from the top of the tallest glyph to the bottom of the descent,
	 * rounded up; top is negative, so descent - top adds both extents.
	 */
	public int getFontHeight(float fontSize) {
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.top);
	}

	/**
	 * last == -1 means there is no earlier value and yields the flat drawable; otherwise now 105
	 * against last 100 gives up, 95 gives down and 100 gives flat.
	 */
	protected Drawable getUpsDownsDrawable(long now, long last) {
		if (last == -1) {
			return equalDrawable;
		} else if (now > last) {
			return upDrawable;
		} else if (now < last) {
			return downDrawable;
		} else {
			return equalDrawable;
		}
	}

	/**
	 * Equal prices fall to the else branch, so 10 against 10 returns downBitmap; only a firstPrice
	 * strictly above lastPrice returns upBitmap.
	 */
	protected Bitmap getUpsDownsBitmap(float firstPrice, float lastPrice) {

		if (firstPrice > lastPrice) {
			return upBitmap;
		} else {
			return downBitmap;
		}
	}
}
