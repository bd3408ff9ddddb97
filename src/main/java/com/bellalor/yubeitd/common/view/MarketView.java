/*
 * A base chart view for market screens. It loads up, equal and down drawables and bitmaps, holds
 * the number format, and scales text size and box padding from the screen size whenever the view
 * is resized. It manages the full-screen close button, which fades out one second after being
 * shown. It also shifts the visible window of data kept in a MarketViewOperatorModel. The
 * constructors only call RelativeLayout's constructors; init must be called separately before the
 * view is resized. init needs a MainActivity whose current fragment is a ForeExchgeDetailFragment,
 * and onSizeChanged needs a BaseActivity and the detailUI that init sets.
 */
package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.ForeExchgeDetailFragment;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.common.view.graphics.model.MarketViewOperatorModel;
import com.bellalor.yubeitd.mainui.MainActivity;

public class MarketView extends RelativeLayout implements View.OnClickListener {
	protected Context context;
	protected ForeExchgeDetailFragment detailUI;
	protected MarketView.OnClickListener onClickListener;
	protected String format;
	protected boolean isFullScreen; // 全屏
	protected MarketViewOperatorModel operatorModel = new MarketViewOperatorModel();
	protected View view;
	protected float touchDownX;
	protected float saveDistance; // 多点触摸 距离
	protected int width;
	protected int height;
	protected Drawable upDrawable;
	protected Drawable equalDrawable;
	protected Drawable downDrawable;
	protected int distanceRight = 95;
	/**
	 * Holds the canvas from the most recent onDraw call.
	 */
	public Canvas canvas;
	public float textSize = 12;
	public float textHeight = 20;
	/**
	 * Screen scale factor relative to a 480x800 baseline. It is recomputed in onSizeChanged and
	 * stays 1 until then.
	 */
	private float radio = 1;
	/**
	 * Overwritten on each resize with the font height plus 5 px.
	 */
	protected int boxPadding = 20;
	protected int paddingLeft = 1;
	protected int paddingTop = 1;
	protected int paddingBottom = 1;
	protected int paddingRight = 1;
	protected View viewFull;// 全屏按钮
	protected View viewClose;// 关闭全屏按钮
	protected Animation slideLeftIn;
	protected Animation slideRightOut;
	protected Bitmap upBitmap;
	protected Bitmap downBitmap;
	protected Bitmap tiBitmap;
	protected boolean available;// 当前view是否可操作
	protected static final int SWIPE_MIN_DISTANCE = 120;
	protected static final int SWIPE_MAX_OFF_PATH = 250;
	protected static final int SWIPE_THRESHOLD_VELOCITY = 200;
	
	private Animation animMaxFadeOut;
	private Animation animCloseFadeOut;
	/**
	 * Posted from showCloseFullButton with a one-second delay. It starts the fade whose listener
	 * finally hides viewClose.
	 */
	private final Runnable closeFadeOutRunnable = new Runnable() {
		@Override
		public void run() {
			viewClose.startAnimation(animCloseFadeOut);
		}
	};

	public MarketView(Context context) {
		super(context);
	}

	public MarketView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarketView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * A marker type so callers can pass a listener through the MarketView-specific
	 * setOnClickListener overload.
	 */
	public static interface OnClickListener extends View.OnClickListener {
		public void onClick(View v);
	}

	public MarketViewOperatorModel getOperatorModel() {
		return this.operatorModel;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public String getFormat() {
		return this.format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public boolean isFullScreen() {
		return isFullScreen;
	}

	public void setFullScreen(boolean isFullScreen) {
		this.isFullScreen = isFullScreen;
	}

	protected void initFrame() {

	}

	/**
	 * The context is stored first because initBackgroundColor reads it. The three K-line drawables
	 * are cast to BitmapDrawable to get their bitmaps. The default format keeps four decimal
	 * places.
	 */
	protected void init(Context context) {
		this.context = context;
		initBackgroundColor();
		this.upDrawable = getResources().getDrawable(R.drawable.wg_market_list_price_up);
		this.equalDrawable = getResources().getDrawable(R.drawable.wg_market_list_price_equal);
		this.downDrawable = getResources().getDrawable(R.drawable.wg_market_list_price_down);
		BitmapDrawable bitmapDrawableUp = (BitmapDrawable) getResources().getDrawable(R.drawable.wg_kline_price_up);
		BitmapDrawable bitmapDrawableDown = (BitmapDrawable) getResources().getDrawable(R.drawable.wg_kline_price_down);
		BitmapDrawable bitmapDrawableChanged = (BitmapDrawable) getResources().getDrawable(R.drawable.wg_kline_changed);
		this.upBitmap = bitmapDrawableUp.getBitmap();
		this.downBitmap = bitmapDrawableDown.getBitmap();
		this.tiBitmap = bitmapDrawableChanged.getBitmap();
		this.format = "0.0000";
		initFadeOutAnimation();
		// Throws ClassCastException unless the context is a MainActivity and its current fragment
		// is a ForeExchgeDetailFragment.
		MainActivity handle = (MainActivity) context;
		detailUI = (ForeExchgeDetailFragment) handle.getCurFragment();
		this.isFullScreen = false;
		slideLeftIn = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
		slideRightOut = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right);
	}
	/**
	 * Both fades run from full opacity to 0.2 over 1000 ms. Their listeners then set the faded
	 * view to GONE.
	 */
	private void initFadeOutAnimation(){
		animMaxFadeOut = new AlphaAnimation(1f, 0.2f); 
		animMaxFadeOut.setDuration(1000);
		animMaxFadeOut.setAnimationListener(maxfadeOutListener);
		
		animCloseFadeOut = new AlphaAnimation(1f, 0.2f); 
		animCloseFadeOut.setDuration(1000);
		animCloseFadeOut.setAnimationListener(closefadeOutListener);
	}
	private Animation.AnimationListener maxfadeOutListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation animation) {
			viewFull.setVisibility(View.GONE);
		}
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
		@Override
		public void onAnimationStart(Animation animation) {
		}
	};
	/**
	 * Does nothing outside full screen. The close icon's click leaves full screen and shows
	 * detail_viewgroup again. Any running fade and any pending fade runnable are cancelled first,
	 * so repeated calls restart the one-second countdown instead of stacking fades.
	 */
	protected void showCloseFullButton() {
		if (isFullScreen()) {
			if (viewClose != null) {
				viewClose.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setFullScreen(false);
						view.findViewById(R.id.detail_viewgroup).setVisibility(View.VISIBLE);
					}
				});
			}
			viewClose.clearAnimation();
			viewClose.removeCallbacks(closeFadeOutRunnable);
			viewClose.postDelayed(closeFadeOutRunnable, 1000);
			viewClose.setVisibility(View.VISIBLE);
		}
	}
	private Animation.AnimationListener closefadeOutListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
		@Override
		public void onAnimationEnd(Animation animation) {
			viewClose.setVisibility(View.GONE);
		}
	};

	/**
	 * Example: on a 720x1280 screen the zoom factors are 1.5 and 1.6, so radio is 1.5. A
	 * wider-than-tall view gets textSize 15+5 = 20, and a portrait view gets 15. view is taken
	 * from detailUI only the first time it is still null.
	 */
	@Override
	protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
		super.onSizeChanged(xNew, yNew, xOld, yOld);
		this.width = getWidth();
		this.height = getHeight();
		if (view == null) {
			view = detailUI.getRootView();
		}
		DisplayMetrics outMetrics = new DisplayMetrics();
		((BaseActivity) this.context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// 以480x800为基准计算缩放比例
		int screenWidth = outMetrics.widthPixels;
		int screenHeight = outMetrics.heightPixels;
		float width_zoom = (float) screenWidth / 480f;
		float height_zoom = (float) screenHeight / 800f;
		radio = Math.min(width_zoom, height_zoom);
		if (this.width > this.height) {
			textSize = (Math.round(radio * 10)) + 5;
		} else {
			textSize = Math.round(radio * 10);
		}
		boxPadding = getFontHeight() + 5;
	}

	/** 计算文字高度 */
	protected int getFontHeight() {
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.canvas = canvas;
	}

	@Override
	public void onClick(View v) {

	}

	public void setOnClickListener(MarketView.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * Subtracting moveKRectCount means a positive value shifts the window toward earlier entries.
	 * The start is clamped to at least ingorecount and then to at most count minus visibleCount,
	 * so the upper clamp wins if the two conflict. Example: start 50, visible 40, count 100, move
	 * -20 gives 70, which is clamped to 60, with stop 99. A null model is a no-op.
	 */
	protected void onMoveTo(int moveKRectCount, MarketViewOperatorModel operatorModel, int ingorecount) {
		if (operatorModel != null) {
			int startIndex = operatorModel.getStartIndex();
			int visibleCount = operatorModel.getVisibleCount();
			int count = operatorModel.getCount();
			startIndex -= moveKRectCount;
			if (startIndex < ingorecount) {
				startIndex = ingorecount;
			}
			if (startIndex > count - visibleCount) {
				startIndex = count - visibleCount;
			}
			operatorModel.setStartIndex(startIndex);
			operatorModel.setStopIndex(startIndex + visibleCount - 1);
		}
	}

	/**
	 * Returns the distance between the first two pointers. If a pointer is missing and getX or
	 * getY throws IllegalArgumentException, the unset component stays 0, and the result is 0 when
	 * the first subtraction fails.
	 */
	protected float spacing(MotionEvent event) {
		float x = 0, y = 0;
		try {
			x = event.getX(0) - event.getX(1);
			y = event.getY(0) - event.getY(1);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Uses postInvalidate so the redraw can be requested from a thread other than the UI thread.
	 */
	public void refresh() {
		this.postInvalidate();
	}

	protected void initBackgroundColor() {
		setBackgroundColor(context.getResources().getColor(R.color.background_main));
	}

	/**
	 * Equal prices fall through to downBitmap; tiBitmap is not used here.
	 */
	protected Bitmap getUpsDownsBitmap(float newPrice, float oldPrice) {
		return newPrice > oldPrice ? upBitmap : downBitmap;
	}

}
