/*
 * Draws a small 3×3 grid of circles that mirrors a gesture password, filling the chosen circles
 * and joining them with a path. As a listener of the pattern view it receives updateMinKeyBoard
 * calls with a comma-separated index string. onMeasure must run before drawing, since it lays out
 * the nine circle rectangles that both onDraw and the path use. enableUpdate and disableUpdate
 * gate whether incoming updates are applied.
 */
package com.bellalor.yubeitd.common.view.locuspass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MinKeyView extends View implements LocusPassWordView.OnUpdateMinKeyBoardListener{
	//宽度
	private int mWidth;
	//圆的直径的百分比
	private float mPW = 0.4f;
	// 9个点
	private RectF[] mRects = new RectF[9];
	// 选中的点
	private boolean[] mPassInRectsArray = new boolean[9];
	/**
	 * Indices of the circles in the current password in the order entered; null when no password
	 * is shown.
	 */
	private int[] mPassArray;
	//画笔
	private Paint mPaint;
	//矩阵
	private int len = 3;

	//高度
	private int mHeight;

	private Path mPath = new Path();
	

	/**
	 * While false, updateMinKeyBoard returns at once and the last drawn state stays on screen.
	 */
	private boolean isUpdate = true;
	/**
	 * 构造函数
	 * @param context
	 */
	public MinKeyView(Context context) {
		this(context, null);
	}
	
	/**
	 * 构造函数
	 * @param context
	 * @param attrs
	 */
	public MinKeyView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * 构造函数
	 * @param context
	 * @param attrs
	 * @param defStyleAttr
	 */
	public MinKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	
	/**
	 * 初始化
	 */
	private void init(){
		mPaint = new Paint();
		//默认画笔颜色
		mPaint.setColor(Color.parseColor("#80DDDDDD"));
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(2);
		mPaint.setTextSize(20);
		// Fills the nine slots row by row, so slot len*i+j is row i, column j, matching the index
		// values in the password string.
		for (int i = 0; i < len; i++) {
			for (int j = 0; j < len; j++) {
				mRects[len * i + j] = new RectF();
			}
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Forces a square view from the smaller measured side. Example: width 300 gives rectWidth
		// 100, length 40 and start 30, so the top-left circle spans 30 to 70 on both axes and the
		// next one spans 130 to 170.
		mWidth = mHeight = Math.min(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(mWidth, mHeight);
		int rectWidth = mWidth / 3;
		int length =(int) (rectWidth * mPW);
		int start = (rectWidth - length) / 2;
		for (int i = 0; i < len; i++) {
			for (int j = 0; j < len; j++) {
				RectF mRect = mRects[len * i + j];
				mRect.left = start + j * rectWidth;
				mRect.top = start + i * rectWidth;
				mRect.right = start + length + j * rectWidth;
				mRect.bottom = start + length + i * rectWidth;
			}
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		for (int i = 0; i < mRects.length; i++) {
			// Chosen circles are filled and the rest are drawn as outlines with the same paint.
			mPaint.setStyle(mPassInRectsArray[i] ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawArc(mRects[i], 0, 360, false, mPaint);
		}
		// The connecting path is drawn only when a password is set, since mPath keeps its last
		// shape after a clear.
		if(mPassArray != null && mPassArray.length > 0){
			mPaint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(mPath, mPaint);
		}
	}
	
	public void enableUpdate(){
		isUpdate = true;
	}
	
	public void disableUpdate(){
		isUpdate = false;
	}

	@Override
	public void updateMinKeyBoard(String password) {
		// Clears all chosen flags first, so circles from the previous password are not left
		// filled.
		if(!isUpdate){return ;}
		for (int i = 0; i < mPassInRectsArray.length; i++) {
			mPassInRectsArray[i] = false;
		}
		if(password == null || "".equals(password)){
			mPassArray = null;
			postInvalidate();
		}else{
			// Each part must parse as an integer from 0 to 8; a non-number makes Integer.valueOf
			// throw and an index outside that range throws when used as an array index. For
			// "0,4,8" the path runs diagonally from the top-left circle through the centre circle
			// to the bottom-right circle.
			String[] indexs = password.split(",");
			mPassArray = new int[indexs.length];
			for(int i=0;i<indexs.length;i++){
				mPassArray[i] = Integer.valueOf(indexs[i]);
			}
			if(mPassArray != null && mPassArray.length > 0){
				mPath.reset();
				int index = mPassArray[0];
				mPassInRectsArray[index] = true;
				RectF p = mRects[index];
				mPath.moveTo(p.centerX(), p.centerY());
				for (int i = 1; i < mPassArray.length; i++) {
					index = mPassArray[i];
					mPassInRectsArray[index] = true;
					p = mRects[index];
					mPath.lineTo(p.centerX(),  p.centerY());
				}
			}
			// postInvalidate queues a redraw and may be called from a thread other than the UI
			// thread.
			postInvalidate();
		}
	}
}
