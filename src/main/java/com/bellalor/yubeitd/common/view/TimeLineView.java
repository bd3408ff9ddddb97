/*
 * Draws an intraday minute-price chart inside a MarketView: a bordered grid, a blue price polyline
 * with a translucent fill under it, five price labels on the right, a dashed line at the latest
 * price, and time labels along the bottom. Data enters through fillData, which clears old state,
 * hands the list to a TimeLineViewCalculator, sets the operator model's index range and calls
 * refresh. onDraw then asks the calculator for line segments and stores them in avgLines, which
 * the tick-update and label code read afterwards. onSizeChanged must run before drawing or touch
 * handling, because it builds the frames, grid lines and floating box from the view size. Touches
 * inside the frame draw a vertical cursor and fill a floating box with the time and price found by
 * integer x in floatValues, while ticks either append a point and recompute on a worker thread or
 * replace the last point, with mHandler bringing redraws back to its own thread.
 */
package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.bean.AvgBean;
import com.bellalor.yubeitd.bean.ShowPointBean;
import com.bellalor.yubeitd.bean.TimeLineViewCalculator;
import com.bellalor.yubeitd.common.view.graphics.Line;
import com.bellalor.yubeitd.common.view.graphics.Painter;
import com.bellalor.yubeitd.common.view.graphics.model.MarketViewOperatorModel;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Min1QuoteData;
import com.bellalor.yubeitd.market.bean.MarketDataFormatModel;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.market.util.MarketDataUtil;
import com.bellalor.yubeitd.util.DataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分时走势图画面
 */
public class TimeLineView extends MarketView {
	
	/**
	 * Keyed by whole-pixel x, so a touch at x 120.7 looks up key 120; reads and writes lock on the
	 * map object because worker threads may reach it through the calculator.
	 */
	private Map<Integer, ShowPointBean> floatValues = new HashMap<Integer, ShowPointBean>();  // 保存X坐标对应的点
	private String stockCode;
	/*
	 * 定义画面的数据
	 */
	// 分时走势图的规定矩形
	private RectF timeLineFrame = new RectF();
	// 均线图的规定矩形
	private Rect avgLineFrame = new Rect();
	/**
	 * tvDate and tvLastPrice live inside the floating box; tv_lastprice is looked up in detailUI's
	 * view on each size change.
	 */
	private TextView tvDate, tv_lastprice, tvLastPrice;
	// 表格的实线与虚线
	private Line[] realLines = new Line[2];
	/**
	 * realLines holds the solid vertical edge of the price column and the solid middle horizontal;
	 * brokenLines holds the dashed vertical centre and the dashed quarter and three-quarter
	 * horizontals.
	 */
	private Line[] brokenLines = new Line[3];
	// 分时数据列表
	private List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> dataList = new ArrayList<Min1QuoteData.Min1QuoteDataResponse.Min1Data>();
	private TimeLineViewCalculator calc = new TimeLineViewCalculator();
	/**
	 * Stays null until the first draw, and each onDraw replaces it with the calculator's fresh
	 * segment list.
	 */
	private List<AvgBean> avgLines;

	/**
	 * Vertical touch cursor; setting all coordinates to 0 leaves a zero-length line, which is how
	 * it is hidden.
	 */
	private Line line = new Line();

	/**
	 * True while a second finger is down, which makes onScroll pan the chart instead of moving the
	 * cursor.
	 */
	private boolean isActionMask = false;

	private View timeLineFloatingBox;
	/**
	 * The floating box swaps between these two instances, and changeFloatingBoxViewLayout compares
	 * against them by reference, so they must not be replaced with new objects elsewhere.
	 */
	private RelativeLayout.LayoutParams leftLayoutParams, rightLayoutParams;

	/**
	 * Blue 2px stroke used by drawAvgLine for the price polyline; set up in init.
	 */
	private Paint paint = null;

	private Animation animFadeOut;
	
	private GestureDetector gestureDetector = new GestureDetector(context, new TimeLineViewGestureDetector());

	public TimeLineView(Context context) {
		super(context);
		init(context);
	}

	public TimeLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TimeLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@Override
	protected void init(Context context) {
		// Runs after the superclass setup from every constructor, so paint exists before any draw.
		super.init(context);
		paint = new Paint();
		paint.setColor(Color.parseColor("#469cff"));
		paint.setStrokeWidth(2f);
	}

	@Override
	protected void initFrame() {
		initTimeLineFrame();
		initAvgFrame();
	}

	/**
	 * 分时走势图 浮游框
	 */
	public void initFloatingBox() {
		// On a repeat size change the old box is removed and the cursor cleared so that only one
		// box stays attached.
		if (null != timeLineFloatingBox) {
			line.set(0f, 0f, 0f, 0f);
			removeView(timeLineFloatingBox);
		}
		timeLineFloatingBox = LayoutInflater.from(context).inflate(
				R.layout.wg_timeline_floatingbox, null);
		timeLineFloatingBox.setVisibility(View.GONE);
		tvDate = (TextView) timeLineFloatingBox
				.findViewById(R.id.kline_date);
		tvLastPrice = (TextView) timeLineFloatingBox
				.findViewById(R.id.kline_open);

		// Both box positions sit one pixel below the top padding; the right-aligned one is inset
		// by distanceRight so it stays left of the price column.
		int leftOfLeft = 0;
		int leftOfTop = paddingTop + 1;
		int leftOfRight = 0;
		int leftOfBottom = 0;
		int rightOfLeft = 0;
		int rightOfTop = leftOfTop;
		int rightOfRight = distanceRight;
		int rightOfBottom = 0;

		leftLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		leftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftLayoutParams.setMargins(leftOfLeft, leftOfTop, leftOfRight,
				leftOfBottom);

		rightLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightLayoutParams.setMargins(rightOfLeft, rightOfTop, rightOfRight,
				rightOfBottom);

		// The box starts on the left side and stays hidden until a touch shows it.
		addView(timeLineFloatingBox, leftLayoutParams);
	}

	/**
	 * 填充数据
	 * 
	 * @param timeLineData
	 */
	public void fillData(List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> timeLineData) {
		// Clearing runs before the assignment, so it empties the previous list and segments, not
		// the incoming one.
		clear();
		this.dataList = timeLineData;
		// The calculator gets the list before initOperationModel sizes the index range and refresh
		// draws it.
		calc.setData(dataList);
		//填充操作模型
		initOperationModel();
		//刷新画面
		refresh();
	}

	public void refreshData(Min1QuoteData.Min1QuoteDataResponse.Min1Data model) {
		// Updates are ignored until a draw has produced segments, so a tick that arrives before
		// the first onDraw does nothing.
		if (null != getAvgLines() && getAvgLines().size() > 0) {
			// Sets the range from the list size before the append below.
			initOperationModel();
			int lastId = dataList.size() - 1;
			Min1QuoteData.Min1QuoteDataResponse.Min1Data oldTimeLineModel = dataList.get(lastId);
			if ((oldTimeLineModel.getLatestPrice() != model.getLatestPrice())
					|| (oldTimeLineModel.getLatestTime() != model.getLatestTime())) {
				// A tick is appended only if its price or time differs from the last point; an
				// identical repeat is dropped.
				dataList.add(model);
				calc.setData(dataList);

				// Coordinates are recomputed off the UI thread; the redraw is posted through
				// mHandler only if the calculator reports success.
				refreshCoordinate(model);
			}

		}
	}

	/**
	 * Unlike refreshData, this never grows the list: a tick too far from the last point asks
	 * detailUI for a full reload, otherwise it overwrites the last point.
	 */
	public void refreshData1(
			Min1QuoteData.Min1QuoteDataResponse.Min1Data model) {
		if (null != getAvgLines() && getAvgLines().size() > 0) {
			int lastId = dataList.size() - 1;
			Min1QuoteData.Min1QuoteDataResponse.Min1Data oldTimeLineModel = dataList
					.get(lastId);

			if ((oldTimeLineModel.getLatestPrice() != model.getLatestPrice())
					|| (oldTimeLineModel.getLatestTime() != model
							.getLatestTime())) {
				// The gap is in the units of getLatestTime: with the last point at 1000, a tick at
				// 1030 replaces it, while one at 1100 differs by 100 and triggers
				// requestTimeLine(0).
				if (Math.abs(model.getLatestTime() - oldTimeLineModel.getLatestTime()) > 60) {
					detailUI.requestTimeLine(0);
				} else {
					// 替换最后一个数据
					Min1QuoteData.Min1QuoteDataResponse.Min1Data newMin1Data = replace(model);
					if (null != newMin1Data) {
						dataList.set(lastId, newMin1Data);
					}

				}
				// Redraws in both branches, even while the reload is still pending.
				refresh();
			}

		}
	}

	/**
	 * Copies the protobuf message through a builder seeded with it; the shown code never returns
	 * null.
	 */
	private Min1QuoteData.Min1QuoteDataResponse.Min1Data replace(
			Min1QuoteData.Min1QuoteDataResponse.Min1Data model) {
		Min1QuoteData.Min1QuoteDataResponse.Min1Data.Builder o = Min1QuoteData.Min1QuoteDataResponse.Min1Data
				.newBuilder(model);
		return o.build();
	}

	private void refreshCoordinate(final Min1QuoteData.Min1QuoteDataResponse.Min1Data model) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Runs on the new thread, so the view is only touched again through the handler
				// message.
				boolean isSuccess = calc.refreshCoordinate1(model, getAvgLines());
				if (isSuccess) {
					mHandler.sendEmptyMessage(0);
				}
			}
		}).start();

	}
	// 画分时图
	public void drawTimeLine(AvgBean avg) {
		// Draws one segment in red onto the canvas field inherited from MarketView.
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		Painter.paintLineF(avg.getLine(), paint, canvas);
	}

	public void clear() {
		if (null != dataList && dataList.size() > 0) {
			dataList.clear();
		}
		if (null != avgLines && avgLines.size() > 0) {
			avgLines.clear();
		}
	}

	public RectF getTimeLineFrame() {
		return timeLineFrame;
	}

	public void setTimeLineFrame(RectF timeLineFrame) {
		this.timeLineFrame = timeLineFrame;
	}

	public Rect getAvgLineFrame() {
		return avgLineFrame;
	}

	public void setAvgLineFrame(Rect avgLineFrame) {
		this.avgLineFrame = avgLineFrame;
	}

	@Override
	public MarketViewOperatorModel getOperatorModel() {
		return operatorModel;
	}

	public void setOperatorModel(MarketViewOperatorModel operatorModel) {
		this.operatorModel = operatorModel;
	}

	public List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> getDataList() {
		return dataList;
	}

	public void setDataList(List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> dataList) {
		this.dataList = dataList;
	}

	public List<AvgBean> getAvgLines() {
		return avgLines;
	}

	public void setAvgLines(List<AvgBean> avgLines) {
		this.avgLines = avgLines;
	}

	/**
	 * Frames are built first, then the floating box, then the calculator gets this view, so the
	 * geometry exists before any coordinates are computed.
	 */
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// 初始化视图模型
		initFrame();
		// 浮游框
		initFloatingBox();
		calc.setTimeLineView(TimeLineView.this);

		tv_lastprice = (TextView) detailUI.getView().findViewById(R.id.tv_lastprice);
		tv_lastprice.setBackgroundColor(Color.GREEN);
		tv_lastprice.setVisibility(View.GONE);

		// Fades from full to 0.2 opacity over 3 seconds; fadeOutListener hides tv_lastprice once
		// it ends.
		animFadeOut = new AlphaAnimation(1, 0.2f);
		animFadeOut.setDuration(3000);
		animFadeOut.setAnimationListener(fadeOutListener);

	}

	protected void onDraw(Canvas canvas) {
		// Nothing, not even the frame, is drawn until the superclass reports the view is
		// available.
		if (isAvailable()) {
			super.onDraw(canvas);
			// 画分时图框
			drawTimeLineFrame(canvas);		
			if (calc.getData() != null) {
				//画价格
				drawRightPrice(canvas);
				// 画均线
				drawAvgLine(canvas);
				drawRightFloatPrice(canvas);
				// 画垂直线
				drawVertical(canvas);
				// 画时间段
				drawTimeQuantum(canvas);

				if (detailUI != null)
					detailUI.setBack(true);
			}
		}
	}

	private void drawTimeQuantum(Canvas canvas) {
		// Needs at least six segments so the six indices below can differ.
		if (null == avgLines || avgLines.size() < 6) {
			return;
		}
		// The axis is split into fifths of the point count: with 241 points tempCount is 48,
		// giving segment indices 0, 48, 96, 144, 192 and the last.
		int tempCount = operatorModel.getCount() / 5;
		// Subtracting the font's top metric, which is negative, puts each label's top edge on the
		// frame bottom.
		float y = 0 + avgLineFrame.bottom;
		AvgBean avgLine1 = avgLines.get(0);
		AvgBean avgLine2 = avgLines.get(tempCount);
		AvgBean avgLine3 = avgLines.get(tempCount * 2);
		AvgBean avgLine4 = avgLines.get(tempCount * 3);
		AvgBean avgLine5 = avgLines.get(tempCount * 4);
		AvgBean avgLine6 = avgLines.get(avgLines.size() - 1);

		float x1 = avgLine1.getLine().getStartXF();
		float x2 = avgLine2.getLine().getStartXF();
		float x3 = avgLine3.getLine().getStartXF();
		float x4 = avgLine4.getLine().getStartXF();
		float x5 = avgLine5.getLine().getStartXF();
		float x6 = avgLine6.getLine().getStartXF();

		// A label is skipped when no point was stored at that truncated x.
		ShowPointBean temp1 = getFloatValue((int) x1);
		ShowPointBean temp2 = getFloatValue((int) x2);
		ShowPointBean temp3 = getFloatValue((int) x3);
		ShowPointBean temp4 = getFloatValue((int) x4);
		ShowPointBean temp5 = getFloatValue((int) x5);
		ShowPointBean temp6 = getFloatValue((int) x6);

		Paint paint = new Paint();
		paint.setColor(ContextCompat.getColor(context,R.color.word_time));
		paint.setTextSize(textSize);
		if (null != temp1) {
			String text = DataUtil
					.formatLongDate(temp1.getMin1Data().getLatestTime(),
							"HH:mm");
			// The first label is left-aligned and the last right-aligned so they stay inside the
			// frame; the middle four are centred on their x.
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(text, x1, y - paint.getFontMetrics().top, paint);
		}
		if (null != temp2) {
			String text = DataUtil
					.formatLongDate(temp2.getMin1Data().getLatestTime(),
							"HH:mm");
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(text, x2, y - paint.getFontMetrics().top, paint);
		}
		if (null != temp3) {
			String text = DataUtil
					.formatLongDate(temp3.getMin1Data().getLatestTime(),
							"HH:mm");
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(text, x3, y - paint.getFontMetrics().top, paint);
		}
		if (null != temp4) {
			String text = DataUtil
					.formatLongDate(temp4.getMin1Data().getLatestTime(),
							"HH:mm");
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(text, x4, y - paint.getFontMetrics().top, paint);
		}
		if (null != temp5) {
			String text = DataUtil
					.formatLongDate(temp5.getMin1Data().getLatestTime(),
							"HH:mm");
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(text, x5, y - paint.getFontMetrics().top, paint);
		}
		if (null != temp6) {
			String text = DataUtil
					.formatLongDate(temp6.getMin1Data().getLatestTime(),
							"HH:mm");
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(text, x6, y - paint.getFontMetrics().top, paint);
		}

	}

	/**
	 * With height 400 and font height 20, rowHeight is 100 and the frame ends at 380, leaving room
	 * for time labels; dashed rows fall at 100 and 300 and the solid row at 200.
	 */
	private void initTimeLineFrame() {
		int rowHeight = height / 4;
		int bottom = rowHeight * 4 - getFontHeight();
		timeLineFrame.left = paddingLeft;
		timeLineFrame.top = paddingTop;
		timeLineFrame.right = width - 1;
		timeLineFrame.bottom = bottom;
		// This solid vertical at width minus distanceRight separates the plot from the price
		// column.
		Point real0StartPoint = new Point(width - distanceRight,
				paddingTop);
		Point real0EndPoint = new Point(width - distanceRight, bottom);
		realLines[0] = new Line(real0StartPoint, real0EndPoint);
		Point real1StartPoint = new Point(0, rowHeight * 2);
		Point real1EndPoint = new Point(width - distanceRight,
				rowHeight * 2);
		realLines[1] = new Line(real1StartPoint, real1EndPoint);
		Point broken0StartPoint = new Point((width - distanceRight) / 2,
				0);
		Point broken0EndPoint = new Point((width - distanceRight) / 2,
				bottom);
		brokenLines[0] = new Line(broken0StartPoint, broken0EndPoint);
		Point broken1StartPoint = new Point(0, rowHeight * 1);
		Point broken1EndPoint = new Point(width - distanceRight,
				rowHeight * 1);
		brokenLines[1] = new Line(broken1StartPoint, broken1EndPoint);
		Point broken2StartPoint = new Point(0, rowHeight * 3);
		Point broken2EndPoint = new Point(width - distanceRight,
				rowHeight * 3);
		brokenLines[2] = new Line(broken2StartPoint, broken2EndPoint);
	}

	/**
	 * Same vertical bounds as the main frame but ends at the price column; the polyline fill and
	 * the box-swap thresholds use this rectangle.
	 */
	private void initAvgFrame() {
		int rowHeight = height / 4;
		int bottom = rowHeight * 4 - getFontHeight();
		avgLineFrame.left = 1;
		avgLineFrame.top = paddingTop;
		avgLineFrame.right = width - distanceRight;
		avgLineFrame.bottom = bottom;
	}

	/**
	 * The whole list is visible from index 0; an empty or null list gives count 0 and stop index
	 * -1.
	 */
	public void initOperationModel() {
		int count = 0;
		if (null == dataList) {
			count = 0;
		} else {
			count = dataList.size();
		}
		int start = 0;
		int stop = start + count - 1;
		operatorModel.setCount(count);
		operatorModel.setVisibleCount(count);
		operatorModel.setStartIndex(start);
		operatorModel.setStopIndex(stop);
	}

	/**
	 * 画分时图线框
	 * 
	 * @param canvas
	 */
	protected void drawTimeLineFrame(Canvas canvas) {

		// One gray 1px stroke draws the border, the solid grid lines and the dashed ones.
		Paint framePaint = new Paint();
		framePaint.setColor(Color.rgb(63, 63, 63));
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(1f);

		Painter.paintRectF(timeLineFrame, framePaint, canvas);
		Painter.paintLines(realLines, framePaint, canvas);
		Painter.paintBrokenLines(brokenLines, framePaint, canvas);
	}

	/**
	 * 画直线
	 * 
	 * @param canvas
	 */
	private void drawVertical(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		Painter.paintLineF(line, paint, canvas);
	}

	public void drawAvgLine(Canvas canvas) {
		// Recomputed on every draw and stored so the update and label methods see the same
		// segments as the screen.
		List<AvgBean> avgLines = calc.calcLastPriceAvgLineForOld1();
		setAvgLines(avgLines);
		if (avgLines.isEmpty()) {
			return;
		}
		
		Paint shadowP = new Paint();
		shadowP.setColor(Color.parseColor("#469cff"));
		// The fill uses the same blue as the polyline at alpha 70 out of 255.
		shadowP.setAlpha(70);
		shadowP.setStyle(Paint.Style.FILL);
		Path path = new Path();
		// The fill path starts at the plot's bottom-left, runs through both ends of each segment,
		// then drops to the bottom below the last segment's end before closing.
		path.moveTo(avgLineFrame.left, avgLineFrame.bottom);
		
		for(AvgBean avg : avgLines){
			if(avg.getLine() != null ){
				Painter.paintLineF(avg.getLine(), paint, canvas);
				path.lineTo(avg.getLine().getStartXF(), avg.getLine().getStartYF());
				path.lineTo(avg.getLine().getStopXF(), avg.getLine().getStopYF());
			}
		}
		
		path.lineTo(avgLines.get(avgLines.size()-1).getLine().getStopXF(), avgLineFrame.bottom);
		path.close();
		// 填充阴影
		Painter.drawShadow(shadowP, path, canvas);
	}

	/**
	 * Draws the stored segments in red; with none stored it computes them on a worker thread that
	 * posts a redraw, so they appear on the next pass.
	 */
	public void drawAvgLine1(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		List<AvgBean> avgLines = getAvgLines();
		if (null != avgLines && avgLines.size() > 0) {
			for (AvgBean model : avgLines) {
				if (null != model.getLine()) {
					Painter.paintLineF(model.getLine(), paint, canvas);
				}
			}
			if (null != detailUI) {
				detailUI.setBack(true);
			}
		} else {
			caculateCoordinate();
		}
		setAvgLines(avgLines);
	}

	private void caculateCoordinate() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Writes avgLines from the worker thread and then posts message 0 so refresh runs
				// on the handler's thread.
				avgLines = calc.calcLastPriceAvgLineForOld1();
				setAvgLines(avgLines);

				mHandler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * 画底部时间
	 */
	public void drawBottomTime(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(textSize);
		String time1 = "03:00";
		// Draws fixed label strings at the left and right of the plot and an empty centred string
		// under the vertical dashed line.
		canvas.drawText(time1, avgLineFrame.left, avgLineFrame.bottom
				- paint.getFontMetrics().top, paint);
		String time2 = "03:00";
		canvas.drawText(time2, avgLineFrame.right, avgLineFrame.bottom
				- paint.getFontMetrics().top, paint);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("", brokenLines[0].getStopX(),
				brokenLines[0].getStopY() - paint.getFontMetrics().top + 2,
				paint);
	}

	public void drawRightPrice(Canvas canvas) {
		if (null == dataList || dataList.size() <= 0) {
			return;
		}
		// devide also sets the inherited format field, so it must run before the formatPrice calls
		// below.
		int isMul = devide();
		Paint paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.word_time));

		paint.setTextSize(textSize);
		// Labels start 5px inside the price column.
		int x = width - (distanceRight - 5);

		// 上边
		float y = timeLineFrame.top;
		int max3Y = brokenLines[1].getStartY();
		int max2Y = realLines[1].getStartY();
		int max1Y = brokenLines[2].getStartY();
		float minY = timeLineFrame.bottom;

		// 计算0.25间差距
		long s = getMaxDiff(calc.getMaxValue(), calc.getMinValue());
		String max = DataUtil.formatPrice(calc.getMaxValue(), format, isMul);
		// max3 counts down from the max while max2 and max1 count up from the min, so the
		// truncated remainder only shifts the top two labels.
		String max3 = DataUtil.formatPrice((calc.getMaxValue() - s), format,
				isMul);
		String max2 = DataUtil.formatPrice((calc.getMinValue() + (2 * s)),
				format, isMul);
		String max1 = DataUtil.formatPrice((calc.getMinValue() + s), format,
				isMul);
		String min = DataUtil.formatPrice(calc.getMinValue(), format, isMul);

		canvas.drawText(max, x, y - paint.getFontMetrics().top, paint);
		// Inner labels are offset by the descent so the text sits just below its grid line.
		canvas.drawText(max3, x, max3Y + paint.getFontMetrics().descent, paint);
		canvas.drawText(max2, x, max2Y + paint.getFontMetrics().descent, paint);
		canvas.drawText(max1, x, max1Y + paint.getFontMetrics().descent, paint);
		canvas.drawText(min, x, minY, paint);
	}

	public void drawRightFloatPrice(Canvas canvas) {
		// Called before the null checks so format is current even when nothing is drawn.
		int isMul = devide();
		if (null != dataList && dataList.size() > 0) {
			if (null != getAvgLines() && getAvgLines().size() > 0) {

				int x = width - (distanceRight - 5);
				AvgBean lastAvgLine = getAvgLines().get(getAvgLines().size() - 1);

				Paint paint = new Paint();
				paint.setColor(Color.RED);
				paint.setTextSize(textSize);

				String max = DataUtil.formatLong(lastAvgLine.getLastPrice(), format,isMul);
				// The label sits at the y where the last segment ends; within 10px of the top it
				// moves down by the font height plus 5 so it is not clipped.
				float y = lastAvgLine.getLine().getStopYF();
				if (y <= 10) {
					y = y - paint.getFontMetrics().top - 5;
				}
				canvas.drawText(max, x, y, paint);

				// A one-element dashed blue line marks the latest price across the plot width.
				Point broken1StartPoint = new Point(0, (int)lastAvgLine.getLine().getStopYF()*1);
				Point broken1EndPoint = new Point(width - distanceRight,(int)lastAvgLine.getLine().getStopYF()*1);
				Line[] brokenLines = new Line[1];
				brokenLines[0] = new Line(broken1StartPoint, broken1EndPoint);

				Paint framePaint = new Paint();
				framePaint.setColor(Color.BLUE);
				framePaint.setStyle(Paint.Style.STROKE);
				framePaint.setStrokeWidth(1.5f);
				Painter.paintBrokenLines(brokenLines, framePaint, canvas);

			}
		}
	}

	/**
	 * Returns the divisor for raw prices, 10000 when no format model is found, and copies that
	 * model's format into the inherited format field.
	 */
	private int devide() {
		int devideNumber = 10000;
		MarketDataFormatModel formatModel = MarketDataManager.get().getFormatMap().get(getStockCode());
		if (null != formatModel) {
			devideNumber = formatModel.getDevideNumber();
			format = formatModel.getFormat();
		} else {
			// On a cache miss the model is built from the full code list and stored in the shared
			// map, so later calls take the first branch.
			formatModel = MarketDataUtil.get().formatMarketModel(getStockCode(), MarketDataManager.get().getmAllCodeListModel());
			if (null != formatModel) {
				devideNumber = formatModel.getDevideNumber();
				format = formatModel.getFormat();
				MarketDataManager.get().getFormatMap().put(getStockCode(), formatModel);
			}
		}
		return devideNumber;
	}

	/**
	 * Pointer state is only tracked inside the frame, but every event still goes to the gesture
	 * detector.
	 */
	public boolean onTouchEvent(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		if (timeLineFrame.contains((int) x, (int) y)) {
			// 多点触碰
			switch (e.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				isActionMask = false;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				isActionMask = true;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				isActionMask = false;
				break;
			case MotionEvent.ACTION_UP:
				isActionMask = false;
				break;
			default:
				break;
			}
		}
		return gestureDetector.onTouchEvent(e);
	}
	
	class TimeLineViewGestureDetector extends
		GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			float x = e.getX();
			float y = e.getY();
			// Returning true below keeps the detector delivering the scroll events that follow
			// this down.
			isActionMask = false;
			saveDistance = 0.0f;
			touchDownX = x;
			// A tap in the frame always draws the cursor, but the box only appears when a point is
			// stored at that pixel.
			if (null != timeLineFrame && timeLineFrame.contains(x, y)) {
				ShowPointBean model = getFloatValue((int) x);
				line = new Line(x, timeLineFrame.top, x,
						timeLineFrame.bottom);
				TimeLineView.this.refresh();
				if (model != null) {
					showFloatingBox(model, x, y);
				}
			}
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			float x = e2.getX();
			float y = e2.getY();
			if (timeLineFrame.contains(x, y)) {
				if (isActionMask == true) {
					/*
					 * 实现点的移动
					 */
					float distance = x - touchDownX + saveDistance;
					int moveIndex = (int) (distance / 2.0f);
					saveDistance = distance % 2.0f;
					if (moveIndex != 0) {
						onMoveTo(moveIndex, operatorModel, 0);
						TimeLineView.this.refresh();
					}
					// Resetting the anchor makes the next distance relative to this event, with
					// the remainder added back.
					touchDownX = x;
					hiddenFloatingBox();
					return true;
				} else {
					// One finger moves the cursor only where a point exists; elsewhere the event
					// is left unconsumed.
					ShowPointBean model = getFloatValue((int) x);
					if (model != null) {
						line = new Line(x, timeLineFrame.top, x,
								timeLineFrame.bottom);
						TimeLineView.this.refresh();
						showFloatingBox(model, x, y);
						return true;
					}
				}
			}
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			super.onLongPress(e);
		}
	}


	public void showFloatingBox(ShowPointBean model, float x, float y) {
		// Runs devide first so the price is formatted with the current stock's format.
		int isMul = devide();
		if (timeLineFloatingBox.getVisibility() != View.VISIBLE) {
			timeLineFloatingBox.setVisibility(View.VISIBLE);
		}
		if (model != null) {
			String dateString = DataUtil.getTimeOfDate(model.getMin1Data()
					.getLatestTime());
			long p = model.getMin1Data().getLatestPrice();
			tvDate.setText(dateString);
			tvLastPrice.setText(DataUtil.formatLong(p, format,isMul));
			changeFloatingBoxViewLayout(x, y);
		}

	}

	/**
	 * Hides the box and collapses the cursor; the caller redraws.
	 */
	private void hiddenFloatingBox() {
		if (timeLineFloatingBox.getVisibility() == View.VISIBLE) {
			timeLineFloatingBox.setVisibility(View.GONE);
		}
		line.set(0, 0, 0, 0);
	}

	/**
	 * Moves the box to the opposite side once the touch comes within one box width of it: with
	 * left 1 and box width 150, x 120 sends it right; between both bands it stays where it is.
	 */
	private void changeFloatingBoxViewLayout(float x, float y) {
		Rect kLineRect = getAvgLineFrame();
		if (null == kLineRect || timeLineFloatingBox == null) {
			return;
		}
		int width = timeLineFloatingBox.getWidth();
		ViewGroup.LayoutParams currentLayoutParams = timeLineFloatingBox
				.getLayoutParams();

		if (x <= (kLineRect.left + width)) {
			if (currentLayoutParams == leftLayoutParams) {
				updateViewLayout(timeLineFloatingBox, rightLayoutParams);
			}
		} else {
			if (x >= (kLineRect.right - width)) {
				if (currentLayoutParams == rightLayoutParams) {
					updateViewLayout(timeLineFloatingBox, leftLayoutParams);
				}
			}
		}
		refresh();
	}

	private long getMaxDiff(long max, long min) {
		// Integer division truncates, so a range of 403 gives steps of 100.
		long s = (max - min) / 4;
		return s;
	}

	/**
	 * Created with the no-argument constructor, so messages run on the thread that built the view;
	 * only message 0 is handled and it redraws.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				TimeLineView.this.refresh();
				break;
			default:
				break;
			}
		};
	};

	private Animation.AnimationListener fadeOutListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation arg0) {
			tv_lastprice.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {

		}

		@Override
		public void onAnimationStart(Animation arg0) {

		}
	};

	public Map<Integer, ShowPointBean> getFloatValues() {
		return floatValues;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public String getStockCode() {
		return stockCode;
	}
	/**
	 * Locks on the map so calculator writes from a worker thread do not interleave with touch
	 * reads.
	 */
	public void putFloatValues(int key, ShowPointBean model) {
		if (null != floatValues) {
			synchronized (floatValues) {
				floatValues.put(key, model);
			}
		}
	}

	public void setFloatValues(Map<Integer, ShowPointBean> floatValues) {
		this.floatValues = floatValues;
	}

	/**
	 * Exact key match only; returns null for pixels with no stored point, and callers must check
	 * for that.
	 */
	public ShowPointBean getFloatValue(int key) {
		ShowPointBean model = null;
		if (null != floatValues) {
			synchronized (floatValues) {
				model = floatValues.get(key);
			}
		}
		return model;
	}
}
