/*
 * Draws a horizontal dashed line across its measured width. Color and dash sizes start from dip
 * defaults and may be overridden by DashedLineView XML attributes. The path and paint are built in
 * init each time the measured width changes, and onDraw only strokes that path.
 */
package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.bellalor.yubeitd.R;

public class DashedLineView extends View {
	private Paint mPaint = new Paint();
	private Path mPath = new Path();
	private float mWidth;
	private int lineColor = 0;

	private int dashedLineHeight, dashedLineStrokeWidth, dashedLineStrokeSize;

	public DashedLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		lineColor = Color.parseColor("#D2D2D2");
		// 设置默认尺寸,分别是DashedLineView的高度、点的宽度、点的大小 等于1dip,1dip,4dip
		dashedLineHeight =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
		dashedLineStrokeWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()); 
		dashedLineStrokeSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		
		TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.DashedLineView);
		int indexCount = ta.getIndexCount();
		// The case values are indices into R.styleable.DashedLineView; the height has no attribute
		// and keeps its 1 dip default.
		for(int i=0;i<indexCount;i++){
			int attr = ta.getIndex(i);
			switch (attr) {
			case 0://线的颜色
				lineColor = ta.getColor(attr, Color.parseColor("#D2D2D2"));
				break;
			case 1://点的大小
				dashedLineStrokeSize = ta.getDimensionPixelSize(attr, dashedLineStrokeSize);
				break;
			case 2://点的宽度
				dashedLineStrokeWidth = ta.getDimensionPixelSize(attr, dashedLineStrokeWidth);
				break;
			default:
				break;
			}
		}
		//回收TypedArray
		ta.recycle();
	}

	public DashedLineView(Context ctx) {
		this(ctx, null);
	}

	public DashedLineView(Context ctx, AttributeSet attrs) {
		this(ctx, attrs, 0);
	}

	/**
	 * 设置画线的颜色
	 * @param color 颜色
	 */
	public void setLineColor(int color){
		// lineColor is kept as well because init applies it to the paint again whenever the width
		// changes.
		this.lineColor = color;
		mPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(widthMeasureSpec, dashedLineHeight);
		// Rebuilding only when the width changes avoids recreating the path effect on every
		// measure pass.
		if (mWidth != getMeasuredWidth()) {
			mWidth = getMeasuredWidth();
			init();
		}
	}

	private void init() {
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(lineColor);
		mPaint.setStrokeWidth(dashedLineStrokeWidth);
		mPath.moveTo(0, 0);
		mPath.lineTo(mWidth, 0);
		// Dash and gap both equal the stroke size, with a phase of 1; at 4 dip on a density-2
		// screen that is 8 px on and 8 px off.
		PathEffect effects = new DashPathEffect(new float[] { dashedLineStrokeSize,
				dashedLineStrokeSize, dashedLineStrokeSize, dashedLineStrokeSize }, 1);
		mPaint.setPathEffect(effects);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawPath(mPath, mPaint);
	}

}
