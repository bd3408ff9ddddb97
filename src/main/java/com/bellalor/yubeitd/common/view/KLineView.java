/*
 * Draws a candlestick chart in an upper frame with one price overlay (moving averages, BOLL bands
 * or the ZhuGe lines) and a lower panel showing MACD, RSI or KDJ; it also handles pinch zoom,
 * horizontal panning and a press-and-hold crosshair with an OHLC floating box. When fillData gets
 * more bars than requested, it keeps only the newest ones in dataList and computes them with calc,
 * while a second calculator, calcInit, computes the full history on a worker thread. On a later
 * touch, once calcInit reports it is committed, fillData1 swaps the full history in. onSizeChanged
 * runs initFrame to lay out every rectangle, and the first onDraw after each layout re-adds the
 * indicator selector strip. The operatorModel inherited from MarketView holds the bar count and
 * the visible start, stop and selected indexes that drawing, hit testing and panning all read.
 */
package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.bean.KLineViewCalculator;
import com.bellalor.yubeitd.bean.KdjBean;
import com.bellalor.yubeitd.bean.MacdBean;
import com.bellalor.yubeitd.bean.RsiBean;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.view.graphics.Line;
import com.bellalor.yubeitd.common.view.graphics.Painter;
import com.bellalor.yubeitd.common.view.graphics.model.KLineModel;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.CycleQuoteData.CycleQuoteDataResponse.CycleData;
import com.bellalor.yubeitd.market.bean.MarketDataFormatModel;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.market.util.MarketDataUtil;
import com.bellalor.yubeitd.util.CacheUtils;
import com.bellalor.yubeitd.util.DataUtil;
import com.bellalor.yubeitd.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom chart container: child views (selector strip, floating box) are added with addView, while
 * everything else is painted in onDraw from geometry that the calculator recomputes on each draw.
 */
public class KLineView extends MarketView {

	/**
	 * Candle width in pixels. getVisibleKLineNum uses it as the slot width, and drawMacd uses it
	 * as the histogram stroke width; zoom keeps it within MIN_RATIO..MAX_RATIO.
	 */
	private int klineRatio = 16;
	/**
	 * Static, so it is shared by all instances; a value of 2 selects the landscape popup layout
	 * and swaps the screen width and height when the popup is sized.
	 */
	public static int current_orientation = 1;

	/**
	 * Only DAILY, WEEKLY and MONTH change behaviour here: showFloatingBox then shows the date
	 * without a time.
	 */
	private String cycle = DAILY;

	public static final int MAX_RATIO = 32;
	public static final int MIN_RATIO = 6;

	public static final String ONE_MINUTES = "Min1";
	public static final String FIVE_MINUTES = "Min5";
	public static final String FIFTEEN_MINUTES = "Min15";
	public static final String THIRTY_MINUTES = "Min30";
	public static final String SIXTY_MINUTES = "Hour1";
	public static final String TWO_HOUR = "Hour2";
	public static final String FOUR_HOUR = "Hour4";
	public static final String EIGHT_HOUR = "Hour8";
	public static final String DAILY = "Daily";
	public static final String WEEKLY = "Weekly";
	public static final String MONTH = "Monthly";

	/**
	 * Set by initKLineOuterRect to one font height plus 5 px below the candle frame;
	 * initKIndexSetView uses it as the top margin of the selector strip.
	 */
	public static int INSERTPOSITION;

	/**
	 * Cleared by each initFrame. While it is false, onDraw re-adds the selector strip, and radio
	 * changes do not trigger a refresh.
	 */
	private boolean indexSeted = false;

	/**
	 * dataList holds the bars actually drawn and hit-tested; allDataList keeps the full sorted
	 * input of the last fillData call.
	 */
	private List<CycleData> dataList = new ArrayList<CycleData>();
	private List<CycleData> allDataList = new ArrayList<CycleData>();
	/**
	 * Results of the last draw, cached for later use: candle models for hit testing and the price
	 * marker, and indicator beans for the value labels above the index panel.
	 */
	private List<KLineModel> mKLineList;
	private List<KLineModel> kLineViewModelList = new ArrayList<KLineModel>();
	private List<List<Line>> avgLineList = new ArrayList<List<Line>>();
	private List<MacdBean> macdList = new ArrayList<MacdBean>();
	private List<KdjBean> kdjList = new ArrayList<KdjBean>();
	private List<RsiBean> rsiList = new ArrayList<RsiBean>();

	private String stockCode;

	private Rect kAvgLineFrame = new Rect();

	private Rect kIndexFrame = new Rect();

	private Rect kIndexChangeFrame = new Rect();

	/**
	 * Border of the candle area in view coordinates; its top and bottom also bound the crosshair
	 * and the price marker.
	 */
	public Rect outerFrame = new Rect();

	/**
	 * Border of the indicator panel below the candle area.
	 */
	private Rect indexOuterRect = new Rect();

	/**
	 * realLines holds the vertical divider before the right price column; brokenLines holds the
	 * three dashed lines that split the candle frame into quarters.
	 */
	private Line[] realLines = new Line[1];
	private Line[] brokenLines = new Line[3];

	private Line indexRealLine = new Line();
	private Line indexBrokenLine = new Line();

	/**
	 * The floating box switches between these two parameter objects; changeFloatingBoxViewLayout
	 * tells which one is active by identity.
	 */
	private RelativeLayout.LayoutParams leftLayoutParams;
	private RelativeLayout.LayoutParams rightLayoutParams;

	/**
	 * Crosshair segments through the selected candle, one in each panel; setting them to all zeros
	 * hides them.
	 */
	private Line aboveLine = new Line();
	private Line belowLine = new Line();

	private int technicalIndex = 0;

	/**
	 * Never reassigned in this class, so drawIndexTopPrice always receives 0, which mSubIndex then
	 * overrides.
	 */
	private int technicalIndexLabel = 0;

	/**
	 * calc drives the drawing. calcInit is replaced by each fillData that trims the input; it
	 * computes the full history in the background, and fillData1 copies its arrays into calc.
	 */
	private KLineViewCalculator calc = new KLineViewCalculator();

	private KLineViewCalculator calcInit = new KLineViewCalculator();

	public static final int MACD_TECHNICALINDEX = 0;
	public static final int RSI_TECHNICALINDEX = 1;
	public static final int KDJ_TECHNICALINDEX = 2;

	/**
	 * Label prefixes shown before each of the three indicator values; drawIndexTopPrice picks the
	 * array that matches the active indicator.
	 */
	public static final String[] KDJ = { "K:", "D:", "J:" };
	public static final String[] RSI = { "RS1:", "RS2:", "RS3:" };
	public static final String[] MACD = { "DIFF:", "DEA:", "MA9:" };
	/**
	 * Main overlay choice: 2 draws BOLL, 4 draws the ZhuGe lines and any other value draws the
	 * averages; 3 also switches paintKLine to style 1.
	 */
	private int mMainIndex = 1;
	/**
	 * Static sub-panel choice: 1 MACD, 2 RSI, 3 KDJ. The radio group writes it, and the popup,
	 * drawCurrentTi and drawIndexTopPrice all read it.
	 */
	public static int mSubIndex = 1;

	/**
	 * Dashed 80/50/20 reference lines of the index panel, rebuilt by drawLine on every RSI or KDJ
	 * draw.
	 */
	private Line[] brokenSubLines = new Line[3];

	private OnSizeChangedListener sizeChangedListener;

	/**
	 * Touch state shared between the UI thread and MyThread: whether the current gesture is in
	 * crosshair mode, and how many scroll callbacks it has had.
	 */
	private boolean isShowFloatingBox = false;

	private int scrollCount = 0;

	private long onScrollTime;

	/**
	 * Time of the last onDown; both MyThread and onScroll measure the 500 ms hold against it.
	 */
	private long onDownTime;

	/**
	 * Finger spacing at the last applied zoom step; the next step is measured from it.
	 */
	private float oldDist = 0.0F;

	private boolean isZooming = false;

	/**
	 * Set while a pinch moves, so the gesture detector is not fed zoom moves as scrolls.
	 */
	private boolean isActionMask = false;

	/**
	 * Receives the events onTouchEvent forwards; the inner listener turns them into pans and
	 * crosshair updates.
	 */
	private GestureDetector gestureDetector = new GestureDetector(this.context,
			new KLineViewGestureDetector());

	/**
	 * touchDownX is the x of the last scroll handled; saveDistance carries the pan remainder
	 * smaller than one candle into the next scroll.
	 */
	private float touchDownX;

	private float saveDistance;

	/**
	 * Time of the last popup opening, used to ignore a second tap within 500 ms.
	 */
	private long lastPop = System.currentTimeMillis();

	public void setMainIndex(int index) {
		mMainIndex = index;
	}

	public void setSubIndex(int index) {
		mSubIndex = index;
	}

	public OnSizeChangedListener getSizeChangedListener() {
		return sizeChangedListener;
	}

	public void setSizeChangedListener(
			OnSizeChangedListener sizeChangedListener) {
		this.sizeChangedListener = sizeChangedListener;
	}

	public interface OnSizeChangedListener {
		public void onSizeChanged();
	}

	/**
	 * Each candle takes its width plus a 1 px gap. For example, a 800 px frame at width 16 gives
	 * 800 / 17 = 47 candles, rounded down.
	 */
	private int getVisibleKLineNum(Rect visibleAreaRect, int width) {
		int kn = (visibleAreaRect.right - visibleAreaRect.left) / (width + 1);
		return kn;
	}

	public String getCycle() {
		return cycle;
	}

	public void setCycle(String cycle) {
		this.cycle = cycle;
	}

	public List<CycleData> getDataList() {
		return dataList;
	}

	public void setDataList(List<CycleData> dataList) {
		this.dataList = dataList;
	}

	public void setkLineViewModelList(List<KLineModel> kLineViewModelList) {
		this.kLineViewModelList = kLineViewModelList;
	}

	public void setAvgLineList(List<List<Line>> avgLineList) {
		this.avgLineList = avgLineList;
	}

	public void setMacdList(List<MacdBean> macdList) {
		this.macdList = macdList;
	}

	public void setKdjList(List<KdjBean> kdjList) {
		this.kdjList = kdjList;
	}

	public void setRsiList(List<RsiBean> rsiList) {
		this.rsiList = rsiList;
	}

	public Rect getkAvgLineFrame() {
		return kAvgLineFrame;
	}

	public Rect getkIndexFrame() {
		return kIndexFrame;
	}

	public void setkIndexFrame(Rect kIndexFrame) {
		this.kIndexFrame = kIndexFrame;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public String getStockCode() {
		return stockCode;
	}

	public KLineView(Context context) {
		super(context);
		init(context);
	}

	public KLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public KLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public int getKlineRatio() {
		return klineRatio;
	}

	public void setKlineRatio(int klineRatio) {
		this.klineRatio = klineRatio;
	}

	/**
	 * Splits the height below the top padding and the index gap into 6 rows and gives the candle
	 * frame 4 of them, measured from y 0. For example, height 1000, paddingTop 30 and boxPadding
	 * 65 give (1000 - 65 - 30) / 6 = 150, so the bottom is 600.
	 */
	private void initKLineOuterRect() {
		int rowHeight = (height - boxPadding - paddingTop) / 6;
		int bottom = rowHeight * 4;
		outerFrame.left = paddingLeft;
		outerFrame.top = paddingTop;
		outerFrame.right = width - 1;
		outerFrame.bottom = bottom;

		// With a font height of 30 and a bottom of 600, the selector strip starts at 635.
		INSERTPOSITION = getFontHeight() + bottom + 5;

		// Reused for the dashed quarters of the frame itself: (600 - 30) / 4 = 142, which puts the
		// lines at y 172, 314 and 456.
		rowHeight = outerFrame.height() / 4;

		// The divider sits distanceRight from the right edge; the price labels and marker are
		// drawn to its right.
		Point firstRealStartPoint = new Point(width - distanceRight, paddingTop);
		Point firstRealEndPoint = new Point(width - distanceRight, bottom);
		realLines[0] = new Line(firstRealStartPoint, firstRealEndPoint);

		// The dashed lines start at x 0 rather than paddingLeft and end at the divider.
		Point secondBrokenStartPoint = new Point(0, paddingTop + rowHeight * 1);
		Point secondBrokenEndPoint = new Point(width - distanceRight, paddingTop
				+ rowHeight * 1);
		brokenLines[0] = new Line(secondBrokenStartPoint,
				secondBrokenEndPoint);

		Point thirdBrokenStartPoint = new Point(0, paddingTop + rowHeight * 2);
		Point thirdBrokenEndPoint = new Point(width - distanceRight, paddingTop
				+ rowHeight * 2);
		brokenLines[1] = new Line(thirdBrokenStartPoint, thirdBrokenEndPoint);

		Point fourthBrokenStartPoint = new Point(0, paddingTop + rowHeight * 3);
		Point fourthBrokenEndPoint = new Point(width - distanceRight, paddingTop
				+ rowHeight * 3);
		brokenLines[2] = new Line(fourthBrokenStartPoint, fourthBrokenEndPoint);
	}

	/**
	 * Candle plotting and touch area: the full height of the candle frame, stopping at the price
	 * column.
	 */
	private void initKAvgFrame() {
		kAvgLineFrame.left = 0;
		kAvgLineFrame.top = paddingTop;
		kAvgLineFrame.right = width - distanceRight;
		kAvgLineFrame.bottom = outerFrame.bottom;
	}

	/**
	 * Both index frames copy the vertical extent of indexOuterRect and stop at the price column;
	 * they must run after initKLineIndexRect.
	 */
	private void initKIndexFrame() {
		kIndexFrame.left = 0;
		kIndexFrame.top = indexOuterRect.top;
		kIndexFrame.right = width - distanceRight;
		kIndexFrame.bottom = indexOuterRect.bottom;
	}

	private void initKIndexChangeFrame() {
		kIndexChangeFrame.left = 0;
		kIndexChangeFrame.top = indexOuterRect.top;
		kIndexChangeFrame.right = width - distanceRight;
		kIndexChangeFrame.bottom = indexOuterRect.bottom;
	}

	private View index_set_sub;
	private View foreexchge_indexset_baseline;
	private RadioGroup rg_indexset_sub;
	private ImageView iv_indexset_subsidiary;

	/**
	 * Inflates the selector strip and an anchor view and adds them as children. It must run after
	 * initFrame, because the margins use INSERTPOSITION, height and outerFrame.
	 */
	public void initKIndexSetView() {
		index_set_sub = LayoutInflater.from(context).inflate(
				R.layout.foreexchge_indexset_subsidiary_layout, null);
		foreexchge_indexset_baseline = LayoutInflater.from(context).inflate(
				R.layout.foreexchge_indexset_baseline, null);
		android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		android.widget.RelativeLayout.LayoutParams params1 = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int marginTop = INSERTPOSITION;
		params.setMargins(0, marginTop + 50 , 0, height - outerFrame.bottom
				- Utils.dip2px(context, 35) - boxPadding + 50);
		// These margins apply: the top is INSERTPOSITION, and the bottom edge lands at
		// outerFrame.bottom + boxPadding + 35dp, which is exactly indexOuterRect.top.
		params.setMargins(0, marginTop, 0, height - outerFrame.bottom
				- Utils.dip2px(context, 35) - boxPadding);
		this.addView(index_set_sub, params);
		// Added without margins; showPopwindow uses it only as the anchor for the bottom-aligned
		// popup.
		this.addView(foreexchge_indexset_baseline, params1);
		rg_indexset_sub = (RadioGroup) index_set_sub
				.findViewById(R.id.rg_indexset_subsidiary);
		iv_indexset_subsidiary = (ImageView) index_set_sub
				.findViewById(R.id.iv_indexset_subsidiary);
		iv_indexset_subsidiary.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores taps within 500 ms of the last opening, so a double tap does not stack
				// popups.
				if(System.currentTimeMillis() - lastPop > 500){
					lastPop = System.currentTimeMillis();
					showPopwindow();
				}
			}
		});
		rg_indexset_sub
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						// Radio ids map to the mSubIndex codes used everywhere else; an unknown id
						// leaves it unchanged.
						switch (checkedId) {
						case R.id.rb_index_kdj:
							mSubIndex = 3;
							break;
						case R.id.rb_index_macd:
							mSubIndex = 1;
							break;
						case R.id.rb_index_rsi:
							mSubIndex = 2;
							break;
						}

						// The check() calls below fire this listener while indexSeted is still
						// false, so building the strip does not start a refresh.
						if (indexSeted) {
							refresh();
						}
					}
				});
		// The strip is recreated after every layout, so the radio state is restored from the
		// static mSubIndex.
		if (mSubIndex == 1) {
			rg_indexset_sub.check(R.id.rb_index_macd);
		} else if (mSubIndex == 2) {
			rg_indexset_sub.check(R.id.rb_index_rsi);
		} else if (mSubIndex == 3) {
			rg_indexset_sub.check(R.id.rb_index_kdj);
		}

	}

	private TextView index_name;
	private PopupWindow window;
	private RelativeLayout rl_pop_shezht;
	private RelativeLayout rl_kline_index_argument_set;
	private SeekBar sb_kline_index_argument_set_one;
	private SeekBar sb_kline_index_argument_set_two;
	private SeekBar sb_kline_index_argument_set_three;
	private TextView tv_kline_index_argument_set_one;
	private TextView tv_kline_index_argument_set_two;
	private TextView tv_kline_index_argument_set_three;
	private ImageButton ib_kline_index_argument_set_one_puls;
	private ImageButton ib_kline_index_argument_set_one_less;
	private ImageButton ib_kline_index_argument_set_two_puls;
	private ImageButton ib_kline_index_argument_set_two_less;
	private ImageButton ib_kline_index_argument_set_three_puls;
	private ImageButton ib_kline_index_argument_set_three_less;

	/**
	 * Builds the popup that edits the three parameters of the current sub-indicator. The content
	 * view is inflated on every call, but a PopupWindow is only created and shown when none
	 * exists; the dismiss listener clears it so the next call starts fresh.
	 */
	protected void showPopwindow() {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view;
		if (current_orientation == 2) {
			view = inflater.inflate(
					R.layout.pop_bottom_shezht_cross_screen, null);
		} else {
			view = inflater.inflate(R.layout.pop_bottom_shezht, null);
		}

		index_name = (TextView) view.findViewById(R.id.index_name);
		if (window == null) {
			// The starting size is overwritten below: full screen, with width and height swapped
			// in landscape, and the status bar subtracted in portrait.
			window = new PopupWindow(view, index_set_sub.getWidth() * 9 / 10,
					LayoutParams.WRAP_CONTENT);
			window.setFocusable(true);
			// Semi-transparent dark background; a background drawable also lets the focusable
			// popup close on an outside touch.
			ColorDrawable dw = new ColorDrawable(0xb0000000);
			window.setBackgroundDrawable(dw);
			if (current_orientation == 2) {
				window.setHeight(JiaoYiJieApplication.screenWidth);
				window.setWidth(JiaoYiJieApplication.screenHeight);
			} else {
				window.setHeight(JiaoYiJieApplication.screenHeight
						- Utils.getStatusHeight(context));
				window.setWidth(JiaoYiJieApplication.screenWidth);
			}
			window.setAnimationStyle(R.style.mypopwindow_anim_style);
			window.showAtLocation(foreexchge_indexset_baseline, Gravity.BOTTOM,
					0, 0);
		}

		rl_pop_shezht = (RelativeLayout) view.findViewById(R.id.rl_pop_shezht);
		rl_kline_index_argument_set = (RelativeLayout) view
				.findViewById(R.id.rl_kline_index_argument_set);
		sb_kline_index_argument_set_one = (SeekBar) view
				.findViewById(R.id.sb_kline_index_argument_set_one);
		sb_kline_index_argument_set_two = (SeekBar) view
				.findViewById(R.id.sb_kline_index_argument_set_two);
		sb_kline_index_argument_set_three = (SeekBar) view
				.findViewById(R.id.sb_kline_index_argument_set_three);
		tv_kline_index_argument_set_one = (TextView) view
				.findViewById(R.id.tv_kline_index_argument_set_one);
		tv_kline_index_argument_set_two = (TextView) view
				.findViewById(R.id.tv_kline_index_argument_set_two);
		tv_kline_index_argument_set_three = (TextView) view
				.findViewById(R.id.tv_kline_index_argument_set_three);
		ib_kline_index_argument_set_one_puls = (ImageButton) view
				.findViewById(R.id.ib_kline_index_argument_set_one_puls);
		ib_kline_index_argument_set_one_less = (ImageButton) view
				.findViewById(R.id.ib_kline_index_argument_set_one_less);
		ib_kline_index_argument_set_two_puls = (ImageButton) view
				.findViewById(R.id.ib_kline_index_argument_set_two_puls);
		ib_kline_index_argument_set_two_less = (ImageButton) view
				.findViewById(R.id.ib_kline_index_argument_set_two_less);
		ib_kline_index_argument_set_three_puls = (ImageButton) view
				.findViewById(R.id.ib_kline_index_argument_set_three_puls);
		ib_kline_index_argument_set_three_less = (ImageButton) view
				.findViewById(R.id.ib_kline_index_argument_set_three_less);

		// Called before the seek bar listeners are attached, so its setProgress calls do not reach
		// them; it sets the labels itself.
		initSeekBar();

		rl_pop_shezht.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});

		// Handles taps inside the settings panel itself, so they do not reach the outer layout,
		// whose click dismisses the popup.
		rl_kline_index_argument_set.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		// The plus and minus buttons step the bar by one; SeekBar clamps progress to 0..max, so
		// stepping at either end does nothing.
		ib_kline_index_argument_set_one_puls
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						sb_kline_index_argument_set_one
								.setProgress(sb_kline_index_argument_set_one
										.getProgress() + 1);

					}
				});

		ib_kline_index_argument_set_one_less
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						sb_kline_index_argument_set_one
								.setProgress(sb_kline_index_argument_set_one
										.getProgress() - 1);

					}
				});

		ib_kline_index_argument_set_two_puls
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						sb_kline_index_argument_set_two
								.setProgress(sb_kline_index_argument_set_two
										.getProgress() + 1);

					}
				});

		ib_kline_index_argument_set_two_less
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						sb_kline_index_argument_set_two
								.setProgress(sb_kline_index_argument_set_two
										.getProgress() - 1);

					}
				});

		ib_kline_index_argument_set_three_puls
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						sb_kline_index_argument_set_three
								.setProgress(sb_kline_index_argument_set_three
										.getProgress() + 1);

					}
				});

		ib_kline_index_argument_set_three_less
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						sb_kline_index_argument_set_three
								.setProgress(sb_kline_index_argument_set_three
										.getProgress() - 1);

					}
				});

		Button btn_comfirm = (Button) view.findViewById(R.id.btn_comfirm);
		btn_comfirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Progress is stored 2 below the parameter, so progress 10 becomes a period of 12.
				// The static Constants are written, and a redraw is posted.
				if (mSubIndex == 2) {
					index_name.setText("指标：RSI");
					Constants.RSI1 = sb_kline_index_argument_set_one
							.getProgress() + 2;
					Constants.RSI2 = sb_kline_index_argument_set_two
							.getProgress() + 2;
					Constants.RSI3 = sb_kline_index_argument_set_three
							.getProgress() + 2;
					postInvalidate();
					window.dismiss();
				} else if (mSubIndex == 3) {
					index_name.setText("指标：KDJ");
					Constants.KDJDAY1 = sb_kline_index_argument_set_one
							.getProgress() + 2;
					Constants.KDJDAY2 = sb_kline_index_argument_set_two
							.getProgress() + 2;
					Constants.KDJDAY3 = sb_kline_index_argument_set_three
							.getProgress() + 2;
					postInvalidate();
					window.dismiss();
				} else {
					index_name.setText("指标：MACD");
					Constants.MACD1 = sb_kline_index_argument_set_one
							.getProgress() + 2;
					Constants.MACD2 = sb_kline_index_argument_set_two
							.getProgress() + 2;
					Constants.MACD3 = sb_kline_index_argument_set_three
							.getProgress() + 2;
					postInvalidate();
					window.dismiss();
				}

			}
		});

		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});

		Button btn_restore = (Button) view.findViewById(R.id.btn_restore);
		btn_restore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Restores the default periods straight into Constants, without waiting for
				// confirm, and then reloads the bars and labels from them.
				if (mSubIndex == 2) {
					index_name.setText("指标：RSI");
					Constants.RSI1 = 6;
					Constants.RSI2 = 12;
					Constants.RSI3 = 24;
				} else if (mSubIndex == 3) {
					index_name.setText("指标：KDJ");
					Constants.KDJDAY1 = 9;
					Constants.KDJDAY2 = 3;
					Constants.KDJDAY3 = 3;
				} else {
					index_name.setText("指标：MACD");
					Constants.MACD1 = 12;
					Constants.MACD2 = 26;
					Constants.MACD3 = 9;
				}
				initSeekBar();
			}
		});

		sb_kline_index_argument_set_one
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					// The label shows progress + 2 together with the allowed range of the active
					// indicator; the two lower bars follow the same pattern.
					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						if (mSubIndex == 2) {
							tv_kline_index_argument_set_one.setText("相对强弱1（2-30）："
									+ (progress + 2));
						} else if (mSubIndex == 3) {
							tv_kline_index_argument_set_one
									.setText("天数1（2-60）：" + (progress + 2));
						} else {
							tv_kline_index_argument_set_one.setText("快速平滑移动（2-60）："
									+ (progress + 2));
						}
					}
				});

		sb_kline_index_argument_set_two
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						if (mSubIndex == 2) {
							tv_kline_index_argument_set_two.setText("相对强弱2（2-60）："
									+ (progress + 2));
						} else if (mSubIndex == 3) {
							tv_kline_index_argument_set_two
									.setText("天数2（2-90）：" + (progress + 2));
						} else {
							tv_kline_index_argument_set_two.setText("移动平均（2-90）："
									+ (progress + 2));
						}
					}
				});

		sb_kline_index_argument_set_three
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						if (mSubIndex == 2) {
							tv_kline_index_argument_set_three.setText("相对强弱3（2-90）："
									+ (progress + 2));
						} else if (mSubIndex == 3) {
							tv_kline_index_argument_set_three
									.setText("天数3（2-60）：" + (progress + 2));
						} else {
							tv_kline_index_argument_set_three.setText("慢速平滑移动（2-60）："
									+ (progress + 2));
						}
					}
				});

		// Clearing the field here lets the next showPopwindow create and show a new window.
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				window = null;
			}
		});

	}

	/**
	 * Anchors the window on the newest bars: visible = min(bars that fit, bar count), start =
	 * count - visible, stop = count - 1. For example, 200 bars with 47 fitting give a window of
	 * 153..199; an empty list gives start 0 and stop -1.
	 */
	public void initOperationModel() {
		int timeLineCount = dataList.size();
		int visibleCount = getVisibleKLineNum(kAvgLineFrame, klineRatio);
		// When more bars exist than fit, the fitted number is kept.
		if (visibleCount < timeLineCount) {
		} else {
			visibleCount = timeLineCount;
		}

		int startIndex = timeLineCount - visibleCount;
		int stopIndex = startIndex + visibleCount - 1;

		operatorModel.setCount(timeLineCount);
		operatorModel.setVisibleCount(visibleCount);
		operatorModel.setStartIndex(startIndex);
		operatorModel.setStopIndex(stopIndex);

	}

	/**
	 * The bottom is the height rounded down to a multiple of 4, minus one font height; for example
	 * 1000 - 30 = 970. The top leaves boxPadding plus 35dp below the candle frame for the selector
	 * strip.
	 */
	private void initKLineIndexRect() {
		int rowHeight = height / 4;
		int bottom = rowHeight * 4 - getFontHeight();
		indexOuterRect.left = paddingLeft;
		indexOuterRect.top = outerFrame.bottom + boxPadding
				+ Utils.dip2px(context, 35);
		indexOuterRect.right = width - 1;
		indexOuterRect.bottom = bottom;

		// Half the panel height, used for the horizontal midline below.
		rowHeight = indexOuterRect.height() / 2;

		Point firstRealStartPoint = new Point(width - distanceRight,
				indexOuterRect.top);
		Point firstRealEndPoint = new Point(width - distanceRight,
				indexOuterRect.bottom);
		indexRealLine.setStartPoint(firstRealStartPoint);
		indexRealLine.setStopPoint(firstRealEndPoint);

		Point firstBrokenStartPoint = new Point(0, indexOuterRect.top
				+ rowHeight * 1);
		Point firstBrokenEndPoint = new Point(width - distanceRight,
				indexOuterRect.top + rowHeight * 1);
		indexBrokenLine.setStartPoint(firstBrokenStartPoint);
		indexBrokenLine.setStopPoint(firstBrokenEndPoint);
	}

	private View kLineFloatingBox;
	private TextView tvDate;
	private TextView tvOpen;
	private TextView tvHigh;
	private TextView tvLow;
	private TextView tvClose;

	/**
	 * Runs on every size change, so it first removes the old box and clears the crosshair. It then
	 * inflates a hidden box and attaches it on the left.
	 */
	public void initFloatingBox() {

		if (kLineFloatingBox != null) {
			aboveLine.set(0, 0, 0, 0);
			belowLine.set(0, 0, 0, 0);
			this.removeView(kLineFloatingBox);
		}

		kLineFloatingBox = LayoutInflater.from(context).inflate(
				R.layout.wg_kline_floatingbox, null);
		kLineFloatingBox.setVisibility(View.GONE);

		tvDate = (TextView) kLineFloatingBox.findViewById(R.id.kline_date);
		tvOpen = (TextView) kLineFloatingBox.findViewById(R.id.kline_open);
		tvHigh = (TextView) kLineFloatingBox.findViewById(R.id.kline_high);
		tvLow = (TextView) kLineFloatingBox.findViewById(R.id.kline_low);
		tvClose = (TextView) kLineFloatingBox.findViewById(R.id.kline_close);

		int leftOfLeft = 0;
		int leftOfTop = paddingTop + 1;
		int leftOfRight = 0;
		int leftOfBottom = 0;
		int rightOfLeft = 0;
		int rightOfTop = leftOfTop;
		// The right margin keeps the right-aligned box clear of the price column.
		int rightOfRight = distanceRight;
		int rightOfBottom = 0;

		leftLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		leftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftLayoutParams.setMargins(leftOfLeft, leftOfTop, leftOfRight,
				leftOfBottom);

		rightLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightLayoutParams.setMargins(rightOfLeft, rightOfTop, rightOfRight,
				rightOfBottom);

		this.addView(kLineFloatingBox, leftLayoutParams);
	}

	public int getTechnicalIndex() {
		return technicalIndex;
	}

	public void setTechnicalIndex(int technicalIndex) {
		this.technicalIndex = technicalIndex;
	}

	@Override
	protected void init(Context context) {
		super.init(context);
	}

	/**
	 * The order matters: paddingTop and boxPadding feed the candle frame, the index rectangle
	 * depends on outerFrame.bottom, and the index frames depend on indexOuterRect.
	 */
	@Override
	protected void initFrame() {
		paddingTop = getFontHeight();
		boxPadding = getFontHeight() * 2 + 5;
		initKLineOuterRect();
		initKAvgFrame();
		initKLineIndexRect();
		initKIndexFrame();
		initKIndexChangeFrame();
		// Makes the next onDraw rebuild the selector strip with the new margins.
		indexSeted = false;
	}

	/**
	 * Rebuilds all geometry for the new size. The window is only reset and redrawn when more than
	 * one bar is loaded.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		initFrame();
		initFloatingBox();
		calc.setkLineView(this);
		if (dataList != null && dataList.size() > 1) {
			initOperationModel();
			invalidate();
		}
	}

	/**
	 * Sorts the input by cycle time. If it has more than count bars, only the last count go to
	 * dataList and calc, and a new calculator processes the whole list on a worker thread.
	 * Otherwise the bars are appended to whatever dataList already holds. The window is then
	 * anchored on the newest bars.
	 */
	public void fillData(List<CycleData> kLineData, int count) {
		calc.Sort(kLineData, "getCycleTime", null);
		allDataList = kLineData;
		if (kLineData.size() > count) {
			dataList.clear();
			dataList.addAll(kLineData.subList(kLineData.size() - count,
					kLineData.size()));
			calc.setkLineData(dataList, false);
			// the full history is calculated in the background
			final KLineViewCalculator target = new KLineViewCalculator();
			// Published before the thread starts, so onTouchEvent polls this calculator for
			// isInitCommit.
			calcInit = target;
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					target.setkLineData(allDataList, false);
				}
			});
			if (t.isAlive()) {
				t.interrupt();
			}
			t.start();
		} else {
			// Appends without clearing; clear() is the way to empty dataList beforehand.
			dataList.addAll(kLineData);
			calc.setkLineData(dataList, false);
		}
		initOperationModel();
		refresh();
	}

	/**
	 * Swaps the full history in: dataList becomes allDataList, and calc computes the bars with the
	 * true flag, then takes every indicator array already computed by calcInit instead of
	 * recomputing them on the UI thread.
	 */
	public void fillData1() {
		dataList.clear();
		dataList.addAll(allDataList);
		calc.setkLineData(dataList, true);

		calc.setAvg5(calcInit.getAvg5());
		calc.setAvg10(calcInit.getAvg10());
		calc.setAvg20(calcInit.getAvg20());

		calc.setAvgBoll(calcInit.getAvgBoll());
		calc.setUpBoll20(calcInit.getUpBoll20());
		calc.setDownBoll20(calcInit.getDownBoll20());

		calc.setAvgZhuGeMA(calcInit.getAvgZhuGeMA());
		calc.setAvgZhuGeDEVIATION(calcInit.getAvgZhuGeDEVIATION());
		calc.setUpZhuGe1(calcInit.getUpZhuGe1());
		calc.setDownZhuGe1(calcInit.getDownZhuGe1());
		calc.setUpZhuGe2(calcInit.getUpZhuGe2());
		calc.setDownZhuGe2(calcInit.getDownZhuGe2());

		calc.setAvgZhuGeMA21(calcInit.getAvgZhuGeMA21());
		calc.setAvgZhuGeDEVIATION22(calcInit.getAvgZhuGeDEVIATION22());
		calc.setUpZhuGe21(calcInit.getUpZhuGe21());
		calc.setDownZhuGe21(calcInit.getDownZhuGe21());

		calc.setmClose(calcInit.getmClose());
		calc.setCCB(calcInit.getCCB());
		calc.setCTC(calcInit.getCTC());
		calc.setCBC(calcInit.getCBC());
		calc.setCCT(calcInit.getCCT());
		calc.setCCM(calcInit.getCCM());
		calc.setCMC(calcInit.getCMC());
		calc.setsZhuGe(calcInit.getsZhuGe());
		calc.setkZhuGe(calcInit.getkZhuGe());
		calc.setBarsLastZhuGe(calcInit.getBarsLastZhuGe());
		calc.setxZhuGe(calcInit.getxZhuGe());
		calc.setMergeOneZhuGe(calcInit.getMergeOneZhuGe());
		calc.setmZhuGe(calcInit.getmZhuGe());
		calc.setnZhuGe(calcInit.getnZhuGe());
		calc.setMergeTwoZhuGe(calcInit.getMergeTwoZhuGe());
		calc.setpZhuGe(calcInit.getpZhuGe());
		calc.setS1ZhuGe(calcInit.getS1ZhuGe());
		calc.setK1ZhuGe(calcInit.getK1ZhuGe());
		calc.setX1ZhuGe(calcInit.getX1ZhuGe());
		calc.setM1ZhuGe(calcInit.getM1ZhuGe());
		calc.setN1ZhuGe(calcInit.getN1ZhuGe());
		calc.setP1ZhuGe(calcInit.getP1ZhuGe());
		calc.setUpPoint1(calcInit.getUpPoint1());
		calc.setUpPoint2(calcInit.getUpPoint2());
		calc.setDownPoint1(calcInit.getDownPoint1());
		calc.setDownPoint2(calcInit.getDownPoint2());

		calc.setWy_line1(calcInit.getWy_line1());
		calc.setWy_line2(calcInit.getWy_line2());

		calc.setAvgTimeLine1(calcInit.getAvgTimeLine1());
		calc.setAvgTimeLine21(calcInit.getAvgTimeLine21());

		// Shifts the window by the number of bars added in front, so the same bars stay on screen
		// when the trimmed list held Constants.FIRSTVISIBLECOUNT bars. For example, 1000 bars with
		// FIRSTVISIBLECOUNT 100 move start 53 to 953.
		if (operatorModel.getCount() < allDataList.size()) {
			operatorModel.setCount(dataList.size());
			operatorModel.setStartIndex(operatorModel.getStartIndex()
					+ dataList.size() - Constants.FIRSTVISIBLECOUNT);
			operatorModel.setStopIndex(operatorModel.getStopIndex()
					+ dataList.size() - Constants.FIRSTVISIBLECOUNT);
		}
		refresh();
	}

	/**
	 * Overwrites the newest bar and redraws without recomputing calc or the window; it does
	 * nothing on an empty list.
	 */
	public void refreshData(CycleData model) {
		if (dataList != null && dataList.size() > 0) {
			dataList.set(dataList.size() - 1, model);
			refresh();
		}
	}

	/**
	 * Acts only when the latest price or time differs from the newest bar. A time gap above 60
	 * appends the model as a new bar, recomputes and re-anchors on the newest bars; otherwise a
	 * copy replaces the newest bar. For example, times 100 and 130 replace, while 100 and 200
	 * append.
	 */
	public void refreshData1(CycleData model) {
		if (dataList != null && dataList.size() > 0) {
			int lastId = dataList.size() - 1;
			CycleData last = dataList.get(lastId);
			if (last.getLatestPrice() != model.getLatestPrice()
					|| last.getLatestTime() != model.getLatestTime()) {
				if (Math.abs(model.getLatestTime() - last.getLatestTime()) > 60) {
					dataList.add(model);
					calc.setkLineData(dataList, false);
					initOperationModel();
				} else {
					CycleData newMin1Data = replace(model);
					if (newMin1Data != null) {
						dataList.set(lastId, newMin1Data);
					}
				}
				refresh();
			}
		}
	}

	/**
	 * Builds a separate CycleData through the protobuf builder with the same field values as
	 * model.
	 */
	private CycleData replace(CycleData model) {
		CycleData.Builder builder = CycleData.newBuilder(model);
		CycleData build = builder.build();
		return build;
	}

	public void clear() {
		if (dataList != null && dataList.size() > 0) {
			dataList.clear();
		}
	}

	/**
	 * Draws nothing until isAvailable reports true. The frame, price column and index header come
	 * first, then candles, dates, sub-indicator, crosshair, the overlay (only once allDataList
	 * exceeds the calculator's minimum) and the legend.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (isAvailable()) {
			super.onDraw(canvas);
			drawKLineFrame(canvas);
			if (calc.getkLineData() != null && calc.getkLineData().size() > 0) {
				drawKLine(canvas, mMainIndex);
				drawTimeQuantum(canvas);
				drawCurrentTi(canvas);
				drawVertical(canvas);
				if (allDataList.size() > calc.getInitMiniNum()) {
					if (mMainIndex == 2) {
						drawBollLine(canvas);
					} else if (mMainIndex == 4) {
						drawzhugeLine(canvas);
					} else {
						drawAvgLine(canvas);
					}
				}
				drawTop(canvas, mMainIndex);
				if (detailUI != null) {
					detailUI.setKLine(true);
				}
			}

			// The strip is added here rather than in onSizeChanged, because onDraw is the first
			// point where indexSeted shows that the margins from initFrame are new.
			if (!indexSeted) {
				if (index_set_sub != null) {
					this.removeView(index_set_sub);
					this.removeView(foreexchge_indexset_baseline);
				}
				initKIndexSetView();
				indexSeted = true;
			}
		}
	}

	private void drawVertical(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.rgb(237, 82, 83));

		// Both segments are all zeros unless a candle is selected, so this paints nothing when the
		// crosshair is hidden.
		Painter.paintLine(aboveLine, paint, canvas);
		Painter.paintLine(belowLine, paint, canvas);
	}

	private void drawKLineFrame(Canvas canvas) {

		Paint paint = new Paint();
		paint.setColor(Color.rgb(63, 63, 63));
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(1);
		Painter.paintRect(outerFrame, paint, canvas);
		Painter.paintLines(realLines, paint, canvas);
		Painter.paintBrokenLines(brokenLines, paint, canvas);

		Painter.paintRect(indexOuterRect, paint, canvas);
		Painter.paintLine(indexRealLine, paint, canvas);

		drawRightPrice(canvas);
		// Runs before drawCurrentTi in onDraw, so the index labels use the indicator lists cached
		// by the previous frame.
		drawIndexTopPrice(canvas, technicalIndexLabel);
	}

	/**
	 * Legend above the candle frame: the overlay name, then the overlay values at the selected
	 * bar, or the newest bar if none is selected. ZhuGe places four values at the quarters of the
	 * width; the other overlays use 1/8, 1/2 and the right edge. With edges 0 and 1000 that gives
	 * 250/500/750/1000 versus 125/500/1000.
	 */
	private void drawTop(Canvas canvas, int flags) {
		int isMul = devide();
		int x1, x2, x3, x4 = 0, y1, y2, y3, y4;
		String tex0, tex1, tex2, tex3, tex4 = null;
		Paint paint1 = new Paint();
		paint1.setTextSize(textSize);
		Paint paint2 = new Paint();
		paint2.setTextSize(textSize);
		Paint paint3 = new Paint();
		paint3.setTextSize(textSize);
		Paint paint4 = new Paint();
		paint4.setTextSize(textSize);

		float ma5 = 0.0f, ma10 = 0.0f, ma20 = 0.0f, ma40 = 0.0f;
		if (flags == 4) {
			x1 = (indexOuterRect.left + indexOuterRect.right) / 4;
			x2 = (indexOuterRect.left + indexOuterRect.right) / 4 * 2;
			x3 = (indexOuterRect.left + indexOuterRect.right) / 4 * 3;
			x4 = (indexOuterRect.left + indexOuterRect.right) / 4 * 4;
		} else {
			x1 = (indexOuterRect.left + indexOuterRect.right) / 8;
			x2 = (indexOuterRect.left + indexOuterRect.right) / 2;
			x3 = indexOuterRect.right;
		}
		y4 = y3 = y2 = y1 = outerFrame.top;

		int selectedIndex = dataList.size() - 1;
		if (flags == 2) {
			String initBOLLParameter = CacheUtils.getString(context,
					"BOLL_PARAMETER", "");
			// The cached BOLL setting "a,b" is shown as a + 2 and b + 1; for example "24,1" reads
			// BOLL(26,2), the same as the default text.
			if (!initBOLLParameter.equals("")) {
				String[] sss = initBOLLParameter.split(",");
				tex0 = "BOLL(" + (Integer.valueOf(sss[0]) + 2) + ","
						+ (Integer.valueOf(sss[1]) + 1) + ")";
			}else{
				tex0 = "BOLL(26,2)";
			}
			tex1 = "UPPER: ";
			tex2 = "MID: ";
			tex3 = "LOWER: ";
			paint1.setColor(Color.rgb(255, 0, 0));
			paint2.setColor(Color.rgb(237, 163, 52));
			paint3.setColor(Color.rgb(0, 0, 255));
		} else if (flags == 4) {
			tex0 = "诸葛神线";
			tex1 = "TOP1: ";
			tex2 = "TOP2: ";
			tex3 = "BOTTOM1: ";
			tex4 = "BOTTOM2: ";
			paint1.setColor(Color.rgb(252, 136, 15));
			paint2.setColor(Color.rgb(252, 136, 15));
			paint3.setColor(Color.rgb(180, 0, 255));
			paint4.setColor(Color.rgb(180, 0, 255));
		} else {
			String initMAParameter = CacheUtils.getString(context,
					"MA_PARAMETER", "");
			// Each cached MA value is shown plus one; for example "4,9,19" reads MA(5,10,20).
			if (!initMAParameter.equals("")) {
				String[] sss = initMAParameter.split(",");
				tex0 = "MA(" + (Integer.valueOf(sss[0]) + 1) + ","
						+ (Integer.valueOf(sss[1]) + 1) + ","
						+ (Integer.valueOf(sss[2]) + 1) + ")";
			}else{
				tex0 = "MA(5,10,20)";
			}
			tex1 = "MA1: ";
			tex2 = "MA2: ";
			tex3 = "MA3: ";
			paint1.setColor(Color.rgb(252, 136, 15));
			paint2.setColor(Color.rgb(38, 216, 189));
			paint3.setColor(Color.rgb(180, 0, 255));
		}

		// The selection is stored relative to the window; adding startIndex makes it absolute. For
		// example, selection 5 with start 153 reads bar 158.
		if (operatorModel.getSelectedIndex() >= 0) {
			selectedIndex = operatorModel.getSelectedIndex()
					+ operatorModel.getStartIndex();
		}
		if (flags == 2) {
			// For BOLL the three slots hold upper, mid (avg20) and lower. A missing or too short
			// array leaves the value at 0.
			if (calc.getAvg20() != null && calc.getAvg20().length > selectedIndex) {
				ma10 = calc.getAvg20()[selectedIndex];
			}
			if (calc.getUpBoll20() != null
					&& calc.getUpBoll20().length > selectedIndex) {
				ma5 = calc.getUpBoll20()[selectedIndex];
			}
			if (calc.getDownBoll20() != null
					&& calc.getDownBoll20().length > selectedIndex) {
				ma20 = calc.getDownBoll20()[selectedIndex];
			}
		} else if (flags == 4) {
			if (calc.getUpZhuGe1() != null
					&& calc.getUpZhuGe1().length > selectedIndex) {
				ma5 = calc.getUpZhuGe1()[selectedIndex];
			}
			if (calc.getUpZhuGe2() != null
					&& calc.getUpZhuGe2().length > selectedIndex) {
				ma10 = calc.getUpZhuGe2()[selectedIndex];
			}
			if (calc.getDownZhuGe1() != null
					&& calc.getDownZhuGe1().length > selectedIndex) {
				ma20 = calc.getDownZhuGe1()[selectedIndex];
			}
			if (calc.getDownZhuGe2() != null
					&& calc.getDownZhuGe2().length > selectedIndex) {
				ma40 = calc.getDownZhuGe2()[selectedIndex];
			}
			// Only ZhuGe has a fourth value, drawn right-aligned 30 px inside the right end.
			paint4.setTextAlign(Align.RIGHT);
			canvas.drawText(tex4
					+ DataUtil.formatFloat(ma40, format, isMul),
					x4 - 30, y4 -
							paint4.getFontMetrics().bottom, paint4);

		} else {
			if (calc.getAvg5() != null && calc.getAvg5().length > selectedIndex) {
				ma5 = calc.getAvg5()[selectedIndex];
			}
			if (calc.getAvg10() != null && calc.getAvg10().length > selectedIndex) {
				ma10 = calc.getAvg10()[selectedIndex];
			}
			if (calc.getAvg20() != null && calc.getAvg20().length > selectedIndex) {
				ma20 = calc.getAvg20()[selectedIndex];
			}
		}

		paint2.setTextAlign(Align.LEFT);
		// Subtracting the font bottom places the text just above the frame, in the paddingTop
		// strip.
		canvas.drawText(tex0 + "   ", 0,
				y1 -
						paint2.getFontMetrics().bottom, paint2);
		canvas.drawText(tex1
				+ DataUtil.formatFloat(ma5, format, isMul), x1 + 30, y1 -
						paint1.getFontMetrics().bottom, paint1);

		paint2.setTextAlign(Align.CENTER);
		canvas.drawText(tex2
				+ DataUtil.formatFloat(ma10, format, isMul), x2,
				y2 - paint2.getFontMetrics().bottom, paint2);

		paint3.setTextAlign(Align.RIGHT);
		canvas.drawText(tex3
				+ DataUtil.formatFloat(ma20, format, isMul), x3, y3
				- paint3.getFontMetrics().bottom, paint3);
	}

	/**
	 * Paints the three BOLL polylines in the same colours as the legend; it draws nothing when the
	 * calculator returns fewer than three.
	 */
	private void drawBollLine(Canvas canvas) {
		List<List<Line>> list = calc.calcBoll();
		if (list != null && list.size() >= 3) {
			Paint paint1 = new Paint();
			paint1.setStyle(Style.STROKE);
			paint1.setColor(Color.rgb(255, 0, 0));

			Paint paint2 = new Paint();
			paint2.setStyle(Style.STROKE);
			paint2.setColor(Color.rgb(237, 163, 52));

			Paint paint3 = new Paint();
			paint3.setStyle(Style.STROKE);
			paint3.setColor(Color.rgb(0, 0, 255));

			Painter.paintLines(list.get(0), paint1, canvas);
			Painter.paintLines(list.get(1), paint2, canvas);
			Painter.paintLines(list.get(2), paint3, canvas);
		}
	}

	private void drawzhugeLine(Canvas canvas) {
		List<List<Line>> list = calc.calcZGSX();
		if (list != null && list.size() >= 5) {
			Paint paint1 = new Paint();
			paint1.setStyle(Style.STROKE);
			paint1.setColor(Color.rgb(255, 0, 0));

			Paint paint2 = new Paint();
			paint2.setStyle(Style.STROKE);
			paint2.setColor(Color.rgb(252, 136, 15));

			Paint paint3 = new Paint();
			paint3.setStyle(Style.STROKE);
			paint3.setColor(Color.rgb(180, 0, 255));

			Painter.paintLines(list.get(0), paint1, canvas);
			Painter.paintLines(list.get(1), paint2, canvas);
			Painter.paintLines(list.get(2), paint2, canvas);
			Painter.paintLines(list.get(3), paint3, canvas);
			Painter.paintLines(list.get(4), paint3, canvas);

			Painter.paintTwoLines(list.get(1), list.get(2), paint2, canvas);
			Painter.paintTwoLines(list.get(3), list.get(4), paint3, canvas);
		}
	}

	/**
	 * Recomputes the candle models for the current window and caches them for hit testing and the
	 * price marker; style 1 is used for main index 3 and style 2 otherwise.
	 */
	private void drawKLine(Canvas canvas, int index) {

		Paint paint = new Paint();
		paint.setStyle(Style.STROKE);

		mKLineList = calc.calcKLine(index);

		setkLineViewModelList(mKLineList);

		if (index == 3) {
			Painter.paintKLine(1, paint, canvas, mKLineList, klineRatio);
		} else {
			Painter.paintKLine(2, paint, canvas, mKLineList, klineRatio);
		}
	}

	/**
	 * Caches the three average polylines, then paints them in the legend colours.
	 */
	public void drawAvgLine(Canvas canvas) {
		List<List<Line>> list = calc.calcAvg();
		if (list != null && list.size() >= 3) {
			setAvgLineList(list);
			Paint paint1 = new Paint();
			paint1.setStyle(Style.STROKE);
			paint1.setColor(Color.rgb(252, 136, 15));

			Paint paint2 = new Paint();
			paint2.setStyle(Style.STROKE);
			paint2.setColor(Color.rgb(38, 216, 189));

			Paint paint3 = new Paint();
			paint3.setStyle(Style.STROKE);
			paint3.setColor(Color.rgb(180, 0, 255));

			Painter.paintLines(list.get(0), paint1, canvas);
			Painter.paintLines(list.get(1), paint2, canvas);
			Painter.paintLines(list.get(2), paint3, canvas);
		}
	}

	private void drawCurrentTi(Canvas canvas) {
		if (mSubIndex == 1) {
			drawMacd(canvas);
		} else if (mSubIndex == 2) {
			drawRSI(canvas);
		} else if (mSubIndex == 3) {
			drawKDJ(canvas);
		}
	}

	/**
	 * Paints the static MACD middle line, then for each bean the histogram bar (as wide as a
	 * candle, coloured per bean) and the two signal lines; null segments are skipped.
	 */
	private void drawMacd(Canvas canvas) {
		List<MacdBean> macdList = calc.calcMACD();

		setMacdList(macdList);

		if (macdList != null && macdList.size() > 0) {
			Paint paint = new Paint();
			paint.setColor(Color.rgb(237, 82, 83));
			Painter.paintLine(MacdBean.middleLine, paint, canvas);

			Paint paint1 = new Paint();
			paint1.setColor(Color.rgb(10, 10, 240));

			Paint paint2 = new Paint();
			paint2.setColor(Color.rgb(232, 115, 250));

			Paint paint3 = new Paint();

			paint1.setStrokeWidth(2);
			paint2.setStrokeWidth(2);
			paint3.setStrokeWidth(klineRatio);

			for (MacdBean macd : macdList) {
				if (macd.getMacdsLine() != null) {
					paint3.setColor(macd.getColor());
					Painter.paintLine(macd.getMacdsLine(), paint3, canvas);
				}
				if (macd.getDiffsLine() != null) {
					Painter.paintLine(macd.getDiffsLine(), paint1, canvas);
				}
				if (macd.getDealsLine() != null) {
					Painter.paintLine(macd.getDealsLine(), paint2, canvas);
				}
			}
		}
	}

	/**
	 * Paints the static middle line dashed in black, then the K, D and J segments of each bean;
	 * null segments are skipped.
	 */
	public void drawKDJ(Canvas canvas) {
		List<KdjBean> kdjList = calc.calcKDJ();

		setKdjList(kdjList);

		if (kdjList != null && kdjList.size() > 0) {
			Paint paint1 = new Paint();
			paint1.setColor(Color.rgb(0, 0, 255));

			Paint paint2 = new Paint();
			paint2.setColor(Color.rgb(237, 163 ,52));

			Paint paint3 = new Paint();
			paint3.setColor(Color.rgb(232 ,115 ,250));

			paint1.setStrokeWidth(2);
			paint2.setStrokeWidth(2);
			paint3.setStrokeWidth(2);

			Paint midPaint = new Paint();
			midPaint.setColor(Color.BLACK);
			midPaint.setStyle(Style.STROKE);
			Painter.paintBrokenLine(KdjBean.middleLine, midPaint, canvas);

			for (KdjBean kdj : kdjList) {
				if (kdj.getKsLine() != null) {
					Painter.paintLine(kdj.getKsLine(), paint1, canvas);
				}
				if (kdj.getDsLine() != null) {
					Painter.paintLine(kdj.getDsLine(), paint2, canvas);
				}
				if (kdj.getJsLine() != null) {
					Painter.paintLine(kdj.getJsLine(), paint3, canvas);
				}

			}
		}
	}

	public void drawRSI(Canvas canvas) {
		List<RsiBean> rsiList = calc.calcRSI();

		setRsiList(rsiList);

		if (rsiList != null && rsiList.size() > 0) {
			Paint paint1 = new Paint();
			paint1.setColor(Color.rgb(237, 163, 52));

			Paint paint2 = new Paint();
			paint2.setColor(Color.rgb(177, 13, 246));

			Paint paint3 = new Paint();
			paint3.setColor(Color.rgb(36, 204, 14));

			paint1.setStrokeWidth(2);
			paint2.setStrokeWidth(2);
			paint3.setStrokeWidth(2);

			// The third RSI line is painted first, so the first two lie on top of it.
			for (RsiBean rsi : rsiList) {
				if (rsi.getRsiThreeLine() != null) {
					Painter.paintLine(rsi.getRsiThreeLine(), paint3, canvas);
				}
				if (rsi.getRsiOneLine() != null) {
					Painter.paintLine(rsi.getRsiOneLine(), paint1, canvas);
				}
				if (rsi.getRsiTwoLine() != null) {
					Painter.paintLine(rsi.getRsiTwoLine(), paint2, canvas);
				}
			}
		}
	}

	/**
	 * Returns the price divisor for stockCode and, as a side effect, sets the format field the
	 * formatters use; each drawing method calls it before formatting. A format model built on a
	 * cache miss is stored for later calls; 10000 is used if none can be built.
	 */
	private int devide() {
		int devideNumber = 10000;

		MarketDataFormatModel formatModel = MarketDataManager.get()
				.getFormatMap().get(getStockCode());

		if (formatModel != null) {
			devideNumber = formatModel.getDevideNumber();
			format = formatModel.getFormat();
		} else {
			formatModel = MarketDataUtil.get().formatMarketModel(
					getStockCode(),
					MarketDataManager.get().getmAllCodeListModel());
			if (formatModel != null) {
				devideNumber = formatModel.getDevideNumber();
				format = formatModel.getFormat();
				MarketDataManager.get().getFormatMap()
						.put(getStockCode(), formatModel);
			}
		}

		return devideNumber;
	}

	/**
	 * Price column: five labels spread evenly from KLineModel.maxValue down to minValue, aligned
	 * with the frame edges and dashed lines. For example, 110 and 90 give 110, 105, 100, 95 and
	 * 90. The newest price is then shown in a marker beside the newest candle.
	 */
	public void drawRightPrice(Canvas canvas) {
		int isMul = devide();
		Paint paint = new Paint();
		paint.setColor(Color.rgb(237, 82, 83));
		float maxValue = KLineModel.maxValue;
		float minValue = KLineModel.minValue;
		float halfPrice = (maxValue + minValue) / 2;
		String hight = DataUtil.formatFloat(maxValue, format, isMul);
		String hightHalf = DataUtil.formatFloat((maxValue + halfPrice) / 2,format, isMul);
		String half = DataUtil.formatFloat(halfPrice, format, isMul);
		String lowHalf = DataUtil.formatFloat((halfPrice + minValue) / 2,format, isMul);
		String low = DataUtil.formatFloat(minValue, format, isMul);
		int x1, x2, x3, x4, x5, x6, y1, y2, y3, y4, y5;
		x6 = width - (distanceRight - 5);
		x1 = x2 = x3 = x4 = x5 = x6;
		y1 = outerFrame.top;
		y2 = brokenLines[0].getStartY();
		y3 = brokenLines[1].getStartY();
		y4 = brokenLines[2].getStartY();
		y5 = outerFrame.bottom;
		paint.setTextSize(textSize);
		canvas.drawText(hight, x1, y1 - paint.getFontMetrics().top, paint);
		canvas.drawText(hightHalf, x2,
				y2 + paint.getFontMetrics().descent, paint);
		canvas.drawText(half, x3,
				y3 + paint.getFontMetrics().descent, paint);
		canvas.drawText(lowHalf, x4,
				y4 + paint.getFontMetrics().descent, paint);
		canvas.drawText(low, x5, y5, paint);
		
		if (dataList != null && dataList.size() > 0) {
			if (kLineViewModelList != null && kLineViewModelList.size() > 0) {
				CycleData model = dataList.get(dataList.size() - 1);
				
				KLineModel klineModel = kLineViewModelList.get(kLineViewModelList.size() - 1);
				if (model != null && klineModel != null) {
					// the view tag holds the previous latest price
					Long closeTag = (Long) this.getTag();
					if (closeTag == null) {
						closeTag = model.getLatestPrice();
						this.setTag(closeTag);
					} else {
						this.setTag(model.getLatestPrice());
					}

					Paint paint2 = new Paint();
					Bitmap bitmap = getUpsDownsBitmap(model.getLatestPrice(),
							closeTag);
					int h = bitmap.getHeight();
					// Starts level with the top of the newest candle's body.
					int y6 = klineModel.getkRect().top;
					// Nudges the marker 2 px below the newest candle's top. When the marker would
					// not fit above the frame bottom, it is moved up by its own height.
					if(y6 >= outerFrame.top){
						y6 += 2;
					} 
					if(y6 + h > outerFrame.bottom){
						y6 -= h;
					} 
					canvas.drawBitmap(bitmap,x6, y6, paint2);
					Paint paint3 = new Paint();
					paint3.setColor(Color.rgb(255, 255, 255));
					paint3.setTextSize(textSize);
					String tag = DataUtil.formatLong(
							model.getLatestPrice(), format, isMul);
					// The price text is drawn 10 px into the marker bitmap, around its vertical
					// middle.
					canvas.drawText(tag, x6 + 10,
							y6 + h / 2
									+ paint.getFontMetrics().bottom + paint.getFontMetrics().descent,
							paint3);

				}

			}
		}
	}

	/**
	 * Fills the header of the index panel with the indicator name, its periods and the values at
	 * the selected or newest bar. The parameter picks a label set first, but mSubIndex overrides
	 * it when it is 1..3. MACD clamps an out-of-range selection to the last bean, while KDJ and
	 * RSI stop drawing instead. KDJ and RSI also draw their 80/50/20 scale.
	 */
	public void drawIndexTopPrice(Canvas canvas, int Technicalindex) {
		int isMul = devide();

		String[] labels = null;
		String label1 = "";
		String label2 = "";
		String label3 = "";
		if (Technicalindex == 0) {
			labels = MACD;
			label1 = "MACD("+Constants.MACD1+","+Constants.MACD2+","+Constants.MACD3+")";
		} else if (Technicalindex == 2) {
			labels = KDJ;
			label1 = "KDJ("+Constants.KDJDAY1+","+Constants.KDJDAY2+","+Constants.KDJDAY3+")";
		} else if (Technicalindex == 1) {
			labels = RSI;
			label1 = "RSI("+Constants.RSI1+","+Constants.RSI2+","+Constants.RSI3+")";
		}
		if (mSubIndex == 1) {
			Technicalindex = 0;
			labels = MACD;
			label1 = "MACD("+Constants.MACD1+","+Constants.MACD2+","+Constants.MACD3+")";
		} else if (mSubIndex == 2) {
			Technicalindex = 1;
			labels = RSI;
			label1 = "RSI("+Constants.RSI1+","+Constants.RSI2+","+Constants.RSI3+")";
		} else if (mSubIndex == 3) {
			Technicalindex = 2;
			labels = KDJ;
			label1 = "KDJ("+Constants.KDJDAY1+","+Constants.KDJDAY2+","+Constants.KDJDAY3+")";
		}

		int length;

		float maxValue = 0, minValue = 0;
		if (Technicalindex == 0) {
			if (macdList.size() <= 0) {
				return;
			}
			int selectedIndex = macdList.size() - 1;
			if (operatorModel.getSelectedIndex() >= 0) {
				selectedIndex = operatorModel.getSelectedIndex()
						+ operatorModel.getStartIndex();
			}
			if (selectedIndex >= macdList.size()) {
				selectedIndex = macdList.size() - 1;
			}
			if (selectedIndex >= macdList.size()) {
				return;
			}
			MacdBean macdModel = macdList.get(selectedIndex);
			if (macdModel == null) {
				return;
			}
			if (labels != null) {
				length = labels.length;
				if (length == 1) {
					label1 += labels[0]
							+ DataUtil.formatFloat(macdModel.getDiff(), format,
									isMul);
				} else if (length == 2) {
					label1 += labels[0]
							+ DataUtil.formatFloat(macdModel.getDiff(), format,
									isMul);
					label2 += labels[1]
							+ DataUtil.formatFloat(macdModel.getDeal(), format,
									isMul);
				} else if (length == 3) {
					label1 += labels[0]
							+ DataUtil.formatFloat(macdModel.getDiff(), format,
									isMul);
					label2 += labels[1]
							+ DataUtil.formatFloat(macdModel.getDeal(), format,
									isMul);
					label3 += labels[2]
							+ DataUtil.formatFloat(macdModel.getMacd(), format,
									isMul);
				}

			}
			// For MACD these bounds are only passed on to the header; no scale is drawn for MACD.
			maxValue = MacdBean.maxMACD;
			minValue = MacdBean.minMACD;
		}

		if (Technicalindex == 2) {
			if (kdjList.size() <= 0) {
				return;
			}
			int selectedIndex = kdjList.size() - 1;
			if (operatorModel.getSelectedIndex() >= 0) {
				selectedIndex = operatorModel.getSelectedIndex()
						+ operatorModel.getStartIndex();
			}
			if (selectedIndex >= kdjList.size()) {
				return;
			}
			KdjBean kdjModel = kdjList.get(selectedIndex);
			if (kdjModel == null) {
				return;
			}
			if (labels != null) {
				length = labels.length;
				if (length == 1) {
					label1 += labels[0]
							+ DataUtil.formatF(kdjModel.getKs(), format);
				} else if (length == 2) {
					label1 += labels[0]+ DataUtil.formatF(kdjModel.getKs(), format);
					label2 += labels[1]+ DataUtil.formatF(kdjModel.getDs(), format);
				} else if (length == 3) {
					label1 += labels[0]+ DataUtil.formatF(kdjModel.getKs(), format);
					label2 += labels[1]+ DataUtil.formatF(kdjModel.getDs(), format);
					label3 += labels[2]+ DataUtil.formatF(kdjModel.getJs(), format);
				}

			}
			// The scaled bounds go through the same formatting, and the 80/50/20 scale is drawn
			// against them.
			maxValue = KdjBean.maxKDJ * 10000;
			minValue = KdjBean.minKDJ * 10000;
			drawIndexRightPrice(canvas, maxValue, minValue);

		}
		
		if (Technicalindex == 1) {
			if (rsiList.size() <= 0) {
				return;
			}
			int selectedIndex = rsiList.size() - 1;
			if (operatorModel.getSelectedIndex() >= 0) {
				selectedIndex = operatorModel.getSelectedIndex()
						+ operatorModel.getStartIndex();
			}
			if (selectedIndex >= rsiList.size()) {
				return;
			}
			RsiBean rsiModel = rsiList.get(selectedIndex);
			if (rsiModel == null) {
				return;
			}
			if (labels != null) {
				length = labels.length;
				if (length == 1) {
					label1 += labels[0]+ DataUtil.formatF(rsiModel.getRsiOne(), format);
				} else if (length == 2) {
					label1 += labels[0]+ DataUtil.formatF(rsiModel.getRsiOne(), format);
					label2 += labels[1]+ DataUtil.formatF(rsiModel.getRsiTwo(), format);
				} else if (length == 3) {
					label1 += labels[0]+ DataUtil.formatF(rsiModel.getRsiOne(), format);
					label2 += labels[1]+ DataUtil.formatF(rsiModel.getRsiTwo(), format);
					label3 += labels[2]+ DataUtil.formatF(rsiModel.getRsiThree(), format);
				}

			}
			maxValue = RsiBean.maxRSI * 10000;
			minValue = RsiBean.minRSI * 10000;
			drawIndexRightPrice(canvas, maxValue, minValue);

		}
		// Reached only when the active indicator's list has a bean at the selection; every early
		// return skips the header.
		drawIndexTopPrice(canvas, label1, label2, label3, maxValue, minValue);
	}

	/**
	 * Places the three labels left-aligned at the left edge, centred at half the width and
	 * right-aligned at 4/5 of the width, just above the panel.
	 */
	private void drawIndexTopPrice(Canvas canvas, String label1, String label2,
			String label3, float maxValue, float minValue) {
		int x1 = indexOuterRect.left;
		int x2 = ((indexOuterRect.left + indexOuterRect.right) * 1) / 2;
		int x3 = ((indexOuterRect.left + indexOuterRect.right) * 4) / 5;
		int y3 = indexOuterRect.top;
		int y2 = indexOuterRect.top;
		int y1 = indexOuterRect.top;
		Paint paint = new Paint();

		paint.setColor(Color.rgb(10, 10, 240));
		paint.setTextSize(textSize);
		paint.setTextAlign(Align.LEFT);
		canvas.drawText(label1, x1, y1 - paint.getFontMetrics().bottom, paint);
		paint.setTextAlign(Align.CENTER);
		paint.setColor(Color.rgb(232, 115, 250));
		canvas.drawText(label2, x2, y2 - paint.getFontMetrics().bottom, paint);
		paint.setTextAlign(Align.RIGHT);
		paint.setColor(Color.rgb(237, 82, 83));
		canvas.drawText(label3, x3, y3 - paint.getFontMetrics().bottom, paint);

	}

	/**
	 * Shows the cycle times of the first and last visible bars just below the candle frame. They
	 * stay blank when dataList is shorter than the model's count or start is out of range.
	 */
	private void drawTimeQuantum(Canvas canvas) {
		int x1, x2, y1;
		x1 = kAvgLineFrame.left;
		x2 = kAvgLineFrame.right;
		y1 = kAvgLineFrame.bottom;

		String startDate = "";
		String stopDate = "";
		if (dataList.size() >= operatorModel.getCount()) {
			if (operatorModel.getStartIndex() < dataList.size()) {
				CycleData startCycleData = dataList.get(operatorModel
						.getStartIndex());
				CycleData stopCycleData = dataList.get(operatorModel
						.getStopIndex());
				if (startCycleData != null) {
					startDate = DataUtil.formatLongDate(
							startCycleData.getCycleTime(), "yyyy/MM/dd HH:mm");
				}
				if (stopCycleData != null) {
					stopDate = DataUtil.formatLongDate(
							stopCycleData.getCycleTime(), "yyyy/MM/dd HH:mm");
				}
			}
		}

		Paint paint = new Paint();
		paint.setColor(Color.rgb(237, 82, 83));
		paint.setTextSize(textSize);
		paint.setTextAlign(Align.LEFT);
		canvas.drawText(startDate, x1, y1 - paint.getFontMetrics().top + paint.getFontMetrics().descent, paint);
		paint.setTextAlign(Align.RIGHT);
		canvas.drawText(stopDate, x2, y1 - paint.getFontMetrics().top + paint.getFontMetrics().descent, paint);
	}

	/**
	 * Maps value v to y = bottom + (min - v) * height / (max - min), using the bounds parsed back
	 * from their formatted text. For example, min 0, max 100, top 700 and bottom 970 put 80 at
	 * 754, 50 at 835 and 20 at 916.
	 */
	public void drawIndexRightPrice(Canvas canvas, float maxValue,
			float minValue) {
		Paint paint = new Paint();
		paint.setColor(Color.rgb(237, 82, 83));
		paint.setTextSize(textSize);
		int x1, x2, x3, y1, y2, y3;

		x1 = x2 = x3 = width - (distanceRight - 5);

		String max = DataUtil.formatFloat(maxValue, format);
		String min = DataUtil.formatFloat(minValue, format);

		// y positions of the 80 / 50 / 20 reference levels inside the index area
		y1 = (int) (indexOuterRect.bottom + ((Float.valueOf(min) - 80f)* (indexOuterRect.bottom - indexOuterRect.top))/ (Float.valueOf(max) - Float.valueOf(min)));
		y2 = (int) (indexOuterRect.bottom + ((Float.valueOf(min) - 50f)* (indexOuterRect.bottom - indexOuterRect.top))/(Float.valueOf(max) - Float.valueOf(min)));
		y3 = (int) (indexOuterRect.bottom + ((Float.valueOf(min) - 20f)* (indexOuterRect.bottom - indexOuterRect.top))/ (Float.valueOf(max) - Float.valueOf(min)));
		canvas.drawText("80", x1, y1, paint);
		canvas.drawText("50", x2, y2, paint);
		canvas.drawText("20", x3, y3, paint);
		drawLine(y1, y2, y3);
	}

	/**
	 * Rebuilds the three dashed reference lines at the given heights, across the chart up to the
	 * price column, and paints them.
	 */
	private void drawLine(int y1, int y2, int y3) {

		Paint paint = new Paint();
		paint.setColor(Color.rgb(63, 63, 63));
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(1);

		Point thirdBrokenStartPoint = new Point(0, y1);
		Point thirdBrokenEndPoint = new Point(width - distanceRight, y1);
		brokenSubLines[2] = new Line(thirdBrokenStartPoint, thirdBrokenEndPoint);

		Point secondBrokenStartPoint = new Point(0, y2);
		Point secondBrokenEndPoint = new Point(width - distanceRight, y2);
		brokenSubLines[1] = new Line(secondBrokenStartPoint,
				secondBrokenEndPoint);

		Point firstBrokenStartPoint = new Point(0, y3);
		Point firstBrokenEndPoint = new Point(width - distanceRight, y3);
		brokenSubLines[0] = new Line(firstBrokenStartPoint, firstBrokenEndPoint);

		Painter.paintBrokenLines(brokenSubLines, paint, canvas);

	}

	/**
	 * Inside the candle area, pinches are handled here and everything else goes to the gesture
	 * detector. Outside it, only release clean-up happens before forwarding. The event always
	 * reports consumed unless the detector says otherwise.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consumed = true;
		float x = event.getX();
		float y = event.getY();

		if (kAvgLineFrame.contains((int) x, (int) y)) {
			// Masking exposes the multi-touch pointer down/up actions, which the plain action code
			// would hide.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Long press is disabled on every down; MyThread's 500 ms hold timer drives the
				// crosshair instead.
				gestureDetector.setIsLongpressEnabled(false);
				isActionMask = false;
				isZooming = false;
				break;

			case MotionEvent.ACTION_UP:
				isActionMask = false;
				isZooming = false;
				isShowFloatingBox = false;
				scrollCount = 0;
				hiddenFloatingBox();
				break;

			case MotionEvent.ACTION_MOVE:
				if (isZooming) {
					isActionMask = true;
					float newDist = spacing(event);
					if (oldDist > 0) {
						// A 1 px dead band keeps tiny finger jitter from calling zoom on every
						// move. oldDist moves on only when the candle width changed, so small
						// steps of a slow pinch add up.
						int lastRatio = klineRatio;
						if (newDist > oldDist + 1) {
							zoom(newDist / oldDist);
						}
						if (newDist < oldDist - 1) {
							zoom(newDist / oldDist);
						}
						if (klineRatio != lastRatio) {
							oldDist = newDist;
						}
					}
				}
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				isActionMask = false;
				isZooming = true;
				// Sets the starting finger distance for the pinch.
				oldDist = spacing(event);
				break;

			case MotionEvent.ACTION_POINTER_UP:
				isActionMask = false;
				isZooming = false;
				break;

			default:
				break;

			}

			// The first unmasked event after the background calculation finishes is used to swap
			// in the full history, and the detector does not see that event.
			if (!isActionMask) {
				if (calcInit.isInitCommit()) {
					 fillData1();
					 calcInit.setInitCommit(false);
				 } else {
					 consumed = gestureDetector.onTouchEvent(event);
				 }
			}
		} else {
			// Unmasked here, so secondary pointer actions match neither case and just reach the
			// detector.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				gestureDetector.setIsLongpressEnabled(false);
				break;

			case MotionEvent.ACTION_UP:
				isShowFloatingBox = false;
				scrollCount = 0;
				hiddenFloatingBox();
				break;
			}

			consumed = gestureDetector.onTouchEvent(event);
		}

		return consumed;
	}

	/**
	 * Scales the candle width and rounds it, then clamps it to MIN_RATIO..MAX_RATIO. For
	 * example, 16 * 1.1 = 17.6 becomes 18, and 16 * 0.95 = 15.2 becomes 15. The visible window is
	 * then re-anchored on the newest bar.
	 */
	private void zoom(float ratio) {
		klineRatio = Math.round(klineRatio * ratio);

		if (klineRatio < MIN_RATIO) {
			klineRatio = MIN_RATIO;
		}
		if (klineRatio > MAX_RATIO) {
			klineRatio = MAX_RATIO;
		}

		// The candle positions shift with the new width, so any crosshair and box would be stale.
		hiddenFloatingBox();

		initOperationModel();
		refresh();
	}

	/**
	 * Finds the candle whose x span contains x (y is not used) and stores its window-relative
	 * index as the selection. The crosshair is centred on the candle examined last, which is the
	 * last one when nothing matches; null is returned then or when the absolute index is past
	 * dataList.
	 */
	private CycleData findMarketModelAtPosition(int x, int y) {
		if (kLineViewModelList != null && kLineViewModelList.size() > 0) {
			int size = kLineViewModelList.size();

			Rect rect = null;
			KLineModel model = null;
			int selectedIndex = -1;
			int startIndex = operatorModel.getStartIndex();
			for (int i = 0; i < size; i++) {
				model = kLineViewModelList.get(i);
				if (model != null) {
					rect = model.getkRect();
					if (rect != null && indexOuterRect != null && x <= rect.right
							&& x >= rect.left) {
						selectedIndex = i + startIndex;
						operatorModel.setSelectedIndex(i);
						break;
					}
				}
			}

			if (rect != null) {
				aboveLine = new Line(rect.left + (rect.right - rect.left) / 2,
						outerFrame.top, rect.left + (rect.right - rect.left)
								/ 2, outerFrame.bottom);
				belowLine = new Line(rect.left + (rect.right - rect.left) / 2,
						indexOuterRect.top, rect.left + (rect.right - rect.left)
								/ 2, indexOuterRect.bottom);
			}

			CycleData data = null;
			if (selectedIndex != -1 && selectedIndex < dataList.size()) {
				data = dataList.get(selectedIndex);
			}

			return data;

		}
		return null;
	}

	/**
	 * Shows the box even when model is null, but fills and moves it only for a model. Daily,
	 * weekly and monthly bars keep only the part before the space in the date text, and other
	 * cycles show month, day and time.
	 */
	public void showFloatingBox(CycleData model, int x, int y) {
		int isMul = devide();
		if (kLineFloatingBox.getVisibility() != View.VISIBLE) {
			kLineFloatingBox.setVisibility(View.VISIBLE);

		}
		if (model != null) {
			long open = model.getOpeningPrice();
			long high = model.getHighestPrice();
			long low = model.getLowestPrice();
			long close = model.getLatestPrice();
			String date = "";
			if(DAILY.equals(getCycle()) || WEEKLY.equals(getCycle()) || MONTH.equals(getCycle())){
				String[] d = DataUtil.getDate(model.getCycleTime()).split(" ");
				if(d!=null&&d.length==2){
					date = d[0];
				}
			}else{
				date = DataUtil.getTimeOfDate(model.getCycleTime(), "MM/dd HH:mm:ss");
			}
			tvDate.setText(date);
			tvOpen.setText(DataUtil.formatLong(open, format, isMul));
			tvHigh.setText(DataUtil.formatLong(high, format, isMul));
			tvLow.setText(DataUtil.formatLong(low, format, isMul));
			tvClose.setText(DataUtil.formatLong(close, format, isMul));
			changeFloatingBoxViewLayout(x, y);
		}
	}

	/**
	 * Hides the box and zeroes both crosshair segments, so the next draw paints no crosshair.
	 */
	private void hiddenFloatingBox() {
		if (kLineFloatingBox.getVisibility() == View.VISIBLE) {
			kLineFloatingBox.setVisibility(View.GONE);
		}
		aboveLine.set(0, 0, 0, 0);
		belowLine.set(0, 0, 0, 0);
	}

	private void nextTechnicalIndex() {

	}

	/**
	 * Moves the box to the opposite side when the finger comes within one box width of the side it
	 * occupies, so it never covers the touch. With a 200 px box in a 0..800 frame, x 150 sends it
	 * right and x 650 sends it left.
	 */
	private void changeFloatingBoxViewLayout(int x, int y) {
		Rect kLineRect = getkAvgLineFrame();
		if (kLineRect != null && kLineFloatingBox != null) {
			int width = kLineFloatingBox.getWidth();
			ViewGroup.LayoutParams currentLayoutParams = kLineFloatingBox
					.getLayoutParams();
			if (x <= kLineRect.left + width) {
				if (currentLayoutParams == leftLayoutParams) {
					updateViewLayout(kLineFloatingBox, rightLayoutParams);
				}
			} else if (x >= kLineRect.right - width) {
				if (currentLayoutParams == rightLayoutParams) {
					updateViewLayout(kLineFloatingBox, leftLayoutParams);
				}
			}
			refresh();
		}
	}

	/**
	 * Hold timer started on each down. It polls until 500 ms have passed with no scroll, then
	 * sends the coordinates to showFloatBoxHandler, which does the view work. It stops early when
	 * a scroll starts or isShowFloatingBox is cleared on release.
	 */
	class MyThread extends Thread implements Runnable {

		float x, y;

		public MyThread(float x, float y) {
			this.x = x;
			this.y = y;
		}

		@Override
		public void run() {

			// waits for a long press without scrolling, then asks to show the box
			while (true) {
				if (scrollCount == 0) {

					long nowTime = System.currentTimeMillis();

					if (nowTime - onDownTime >= 500) {
						Message msg = Message.obtain();
						msg.what = 0;
						msg.arg1 = (int) x;
						msg.arg2 = (int) y;
						showFloatBoxHandler.sendMessage(msg);
						break;
					}

					if (!isShowFloatingBox) {
						break;
					}
				} else {
					break;
				}
			}

		}

	}

	/**
	 * Receives MyThread's message 0 and shows the crosshair and box for the candle under the
	 * stored point, if any.
	 */
	private Handler showFloatBoxHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				int x = msg.arg1;
				int y = msg.arg2;
				CycleData model = findMarketModelAtPosition(x, y);
				if (model != null) {
					showFloatingBox(model, x, y);
				}
				break;
			default:
				break;
			}
		}

	};

	class KLineViewGestureDetector extends SimpleOnGestureListener {

		private MyThread mThread;

		/**
		 * Resets the pan accumulators, hides any box, and starts a new hold timer for this press.
		 */
		@Override
		public boolean onDown(MotionEvent e) {

			int x = (int) e.getX();
			int y = (int) e.getY();
			onDownTime = System.currentTimeMillis();

			saveDistance = 0;
			touchDownX = x;
			isShowFloatingBox = true;
			hiddenFloatingBox();
			mThread = new MyThread(x, y);
			mThread.start();
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {

			float x = e2.getX();
			float y = e2.getY();

			// The first scroll decides the mode: a move within 500 ms of the down pans, while a
			// later one (after holding) drags the crosshair.
			if (scrollCount == 0) {
				onScrollTime = System.currentTimeMillis();

				if (onScrollTime - onDownTime <= 500) {
					isShowFloatingBox = false;
				} else {
					isShowFloatingBox = true;
				}

			}
			scrollCount++;
			if (isShowFloatingBox) {
				CycleData model = findMarketModelAtPosition((int) x, (int) y);
				if (model != null) {
					showFloatingBox(model, (int) x, (int) y);
				}
			} else {

				if (kAvgLineFrame.contains((int) x, (int) y)
						|| kIndexFrame.contains((int) x, (int) y)) {
					hiddenFloatingBox();
					// Converts pixels to whole bars and keeps the remainder. For example, width 16
					// and a 40 px move give 2 bars with 8 px carried; -40 px gives -2 and -8,
					// since Java's remainder keeps the sign.
					float distance = x - touchDownX + saveDistance;
					int moveIndex = (int) (distance / getKlineRatio());
					saveDistance = distance % getKlineRatio();
					if (moveIndex != 0) {
						if(dataList.size() < Constants.FIRSTVISIBLECOUNT){
							// Shifts the operator model's window by moveIndex bars before
							// redrawing.
							onMoveTo(moveIndex, operatorModel, 0);
							refresh();
						}else{
							onMoveTo(moveIndex, operatorModel, 0);
							refresh();
						}
					}
					touchDownX = x;
				}

			}
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			// Flings are refused in full screen; otherwise the default handling applies.
			return isFullScreen() ? false : super.onFling(e1, e2, velocityX,
					velocityY);
		}

		@Override
		public void onLongPress(MotionEvent e) {
			super.onLongPress(e);

			float x = e.getX();
			float y = e.getY();

			CycleData model = findMarketModelAtPosition((int) x, (int) y);

			showFloatingBox(model, (int) x, (int) y);

		}
	}

	/**
	 * Recomputes in both calculators, so a later fillData1 copies updated BOLL arrays.
	 */
	public void againCalBoll() {
		calc.againCalBollData();
		calcInit.againCalBollData();
	}
	
	/**
	 * Same for the averages, so both the trimmed and full-history results reflect the new
	 * settings.
	 */
	public void againCalMA(){
		calc.againCalMAData();
		calcInit.againCalMAData();
	}
	
	
	public class FillDataThread extends Thread {

		@Override
		public void run() {
		}
	}
	
	/**
	 * Sets each bar's max to the top of its range minus 2, because progress is stored as period -
	 * 2; for example the RSI1 range 2–30 gives max 28. It must run after showPopwindow has bound
	 * the views.
	 */
	private void initSeekBar(){
		if (mSubIndex == 2) {
			index_name.setText("指标：RSI");
			sb_kline_index_argument_set_one.setMax(28);
			sb_kline_index_argument_set_one
					.setProgress(Constants.RSI1 - 2);
			tv_kline_index_argument_set_one.setText("相对强弱1（2-30）："
					+ Constants.RSI1);

			sb_kline_index_argument_set_two.setMax(58);
			sb_kline_index_argument_set_two
					.setProgress(Constants.RSI2 - 2);
			tv_kline_index_argument_set_two.setText("相对强弱2（2-60）："
					+ Constants.RSI2);

			sb_kline_index_argument_set_three.setMax(88);
			sb_kline_index_argument_set_three
					.setProgress(Constants.RSI3 - 2);
			tv_kline_index_argument_set_three.setText("相对强弱3（2-90）："
					+ Constants.RSI3);
		} else if (mSubIndex == 3) {
			index_name.setText("指标：KDJ");
			sb_kline_index_argument_set_one.setMax(58);
			sb_kline_index_argument_set_one
					.setProgress(Constants.KDJDAY1 - 2);
			tv_kline_index_argument_set_one.setText("天数1（2-60）："
					+ Constants.KDJDAY1);

			sb_kline_index_argument_set_two.setMax(88);
			sb_kline_index_argument_set_two
					.setProgress(Constants.KDJDAY2 - 2);
			tv_kline_index_argument_set_two.setText("天数2（2-90）："
					+ Constants.KDJDAY2);

			sb_kline_index_argument_set_three.setMax(58);
			sb_kline_index_argument_set_three
					.setProgress(Constants.KDJDAY3 - 2);
			tv_kline_index_argument_set_three.setText("天数3（2-60）："
					+ Constants.KDJDAY3);
		} else {
			index_name.setText("指标：MACD");
			sb_kline_index_argument_set_one.setMax(58);
			sb_kline_index_argument_set_one
					.setProgress(Constants.MACD1 - 2);
			tv_kline_index_argument_set_one.setText("快速平滑移动（2-60）："
					+ Constants.MACD1);

			sb_kline_index_argument_set_two.setMax(88);
			sb_kline_index_argument_set_two
					.setProgress(Constants.MACD2 - 2);
			tv_kline_index_argument_set_two.setText("移动平均（2-90）："
					+ Constants.MACD2);

			sb_kline_index_argument_set_three.setMax(58);
			sb_kline_index_argument_set_three
					.setProgress(Constants.MACD3 - 2);
			tv_kline_index_argument_set_three.setText("慢速平滑移动（2-60）："
					+ Constants.MACD3);
		}
	}

	/**
	 * Closes any open popup; the dismiss listener then clears the field.
	 */
	public void destroyWindoe(){
		if(window!=null){
			window.dismiss();
		}
	}
}
