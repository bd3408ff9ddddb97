/*
 * Turns a list of CycleData bars into indicator series and pixel geometry for a candlestick chart
 * view. setkLineData stores the bars and, unless isAddAfter is set, runs init. init fills the
 * moving-average, band and channel arrays through inherited builders, derives scaled closes and a
 * second channel pass, and lets calcZgsx turn these into cross, bars-since and marker lists; a
 * four-array buildEMA result feeds the crossing tests used by calcKLine(3). The calc* drawing
 * methods read the visible window (start and stop index) from the view's operator model, scale
 * values between a shared max and min, and return Line or KLineModel lists, while calcMACD,
 * calcKDJ and calcRSI first compute their series over every bar. Ranges are also published through
 * static fields on KLineModel, MacdBean, KdjBean and RsiBean, so the latest call wins, and the
 * arrays the drawing methods read must be built by init before they run.
 */
package com.bellalor.yubeitd.bean;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;

import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.view.KLineView;
import com.bellalor.yubeitd.common.view.graphics.Line;
import com.bellalor.yubeitd.common.view.graphics.model.KLineModel;
import com.bellalor.yubeitd.common.view.graphics.model.MarketViewOperatorModel;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.CycleQuoteData.CycleQuoteDataResponse.CycleData;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class KLineViewCalculator extends MarketViewCalculator<CycleData> {
	/**
	 * Bars in chart order; the drawing methods read bar i and indicator value i with the same
	 * index. Only the reference is stored, so later changes to the caller's list show up in the
	 * next calculation.
	 */
	private List<CycleData> kLineData = null;
	/**
	 * Moving averages for periods Constants.MA1, MA2 and MA3 (with avg10 and avg20), built by init
	 * or againCalMAData; they stay null until one of those runs with enough bars.
	 */
	private Float[] avg5;
	private Float[] avg10;
	private Float[] avg20;
	/**
	 * Upper and lower bands (with downBoll20) built from avgBoll; besides being drawn by calcBoll
	 * they feed the shared price range in every findMostValues call.
	 */
	private Float[] upBoll20;
	private Float[] downBoll20;
	/**
	 * Third and fourth arrays of the buildEMA result in init; caclDKX3 and caclDKX6 test crossings
	 * between them.
	 */
	private Float[] avgTimeLine1;
	private Float[] avgTimeLine21;

	/**
	 * Source of the operator model, the drawing frames and the candle width; every calc* method
	 * dereferences it, so it must be set before any of them runs.
	 */
	private KLineView kLineView;
	// k线操作信息
	private MarketViewOperatorModel kLineOpModel;
	// 指标初始化个数
	private int initMiniNum = Constants.MA1;
	// 数据是否初始化完成
	private boolean isInitCommit = false;

	/**
	 * 构造函数
	 */
	public KLineViewCalculator(KLineView kLineView, List<CycleData> kLineData) {
		super();
		// Stores the bars without running init, so the indicator arrays stay null until init or
		// setkLineData(list, false) is called.
		this.kLineData = kLineData;
		this.kLineView = kLineView;
	}

	public KLineViewCalculator() {
		// Leaves kLineData and kLineView null; setkLineView and setkLineData must follow before
		// any calculation, and getCount reports 0 meanwhile.
		super();
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////// 主图指标       /////////////////////////////////////////////////
	private Float[] avgBoll;
	/**
	 * First two buildEMA arrays from init; caclDKX1, 2, 4 and 5 compare them against fixed
	 * thresholds at bar i and test their crossings.
	 */
	private Float[] wy_line1;
	private Float[] wy_line2;

	public Float[] getAvgBoll() {
		return avgBoll;
	}

	public void setAvgBoll(Float[] avgBoll) {
		this.avgBoll = avgBoll;
	}

	// 通道指标数据
	private Float[] avgZhuGeMA;
	/**
	 * Average of the raw latest price over Constants.ZHUGEDEVIATION bars; with avgZhuGeMA it feeds
	 * the four channel arrays and, after division by 10000 in calcZZZ, the second channel pass.
	 */
	private Float[] avgZhuGeDEVIATION;
	/**
	 * Latest price of each bar divided by 10000, filled by getClose; a slot stays null for a null
	 * bar or a failed reflection call, and the cross and merge steps in calcZgsx compare against
	 * it.
	 */
	private Float[] mClose;

	public Float[] getAvgZhuGeMA() {
		return avgZhuGeMA;
	}

	public void setAvgZhuGeMA(Float[] avgZhuGeMA) {
		this.avgZhuGeMA = avgZhuGeMA;
	}

	public Float[] getAvgZhuGeDEVIATION() {
		return avgZhuGeDEVIATION;
	}

	public void setAvgZhuGeDEVIATION(Float[] avgZhuGeDEVIATION) {
		this.avgZhuGeDEVIATION = avgZhuGeDEVIATION;
	}

	public Float[] getmClose() {
		return mClose;
	}

	public void setmClose(Float[] mClose) {
		this.mClose = mClose;
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////// 金叉跟死叉专用       ///////////////////////////////////////////////
	/**
	 * 自动买入信号(cross(mClose, DOWN21))
	 */
	private int[] CCB;

	public int[] getCCB() {
		return CCB;
	}

	public void setCCB(int[] cCB) {
		CCB = cCB;
	}

	/**
	 * 自动卖出信号(cross(UP21,mClose))
	 */
	private int[] CTC;

	public int[] getCTC() {
		return CTC;
	}

	public void setCTC(int[] cTC) {
		CTC = cTC;
	}

	/**
	 * CROSS(DOWN21, mClose)
	 */
	private int[] CBC;

	public int[] getCBC() {
		return CBC;
	}

	public void setCBC(int[] cBC) {
		CBC = cBC;
	}

	/**
	 * CROSS(mClose,UP21)
	 */
	private int[] CCT;

	public int[] getCCT() {
		return CCT;
	}

	public void setCCT(int[] cCT) {
		CCT = cCT;
	}

	/**
	 * CROSS(mClose,M21)
	 */
	private int[] CCM;

	public int[] getCCM() {
		return CCM;
	}

	public void setCCM(int[] cCM) {
		CCM = cCM;
	}

	/**
	 * CROSS(M21,mClose)
	 */
	private int[] CMC;

	public int[] getCMC() {
		return CMC;
	}

	public void setCMC(int[] cMC) {
		CMC = cMC;
	}

	/**
	 * 当CCB成立时DOWN21的值
	 */
	private Float[] sZhuGe;

	public Float[] getsZhuGe() {
		return sZhuGe;
	}

	public void setsZhuGe(Float[] sZhuGe) {
		this.sZhuGe = sZhuGe;
	}

	/**
	 * 当CTC成立时UP21的值
	 */
	private Float[] kZhuGe;

	public Float[] getkZhuGe() {
		return kZhuGe;
	}

	public void setkZhuGe(Float[] kZhuGe) {
		this.kZhuGe = kZhuGe;
	}

	/**
	 * BARSLAST(CCB)
	 */
	private int[] barsLastZhuGe;

	/**
	 * REF(BARSLAST(CCB),1)
	 */
	private Float[] xZhuGe;

	public Float[] getxZhuGe() {
		return xZhuGe;
	}

	public void setxZhuGe(Float[] xZhuGe) {
		this.xZhuGe = xZhuGe;
	}

	/**
	 * mergeOne
	 */
	private int[] mergeOneZhuGe;

	public int[] getMergeOneZhuGe() {
		return mergeOneZhuGe;
	}

	public void setMergeOneZhuGe(int[] mergeOneZhuGe) {
		this.mergeOneZhuGe = mergeOneZhuGe;
	}

	/**
	 * REF(BARSLAST(mergeOne),1)
	 */
	private Float[] mZhuGe;

	public Float[] getmZhuGe() {
		return mZhuGe;
	}

	public void setmZhuGe(Float[] mZhuGe) {
		this.mZhuGe = mZhuGe;
	}

	/**
	 * REF(BARSLAST(CTC),1)
	 */
	private Float[] nZhuGe;

	public Float[] getnZhuGe() {
		return nZhuGe;
	}

	public void setnZhuGe(Float[] nZhuGe) {
		this.nZhuGe = nZhuGe;
	}

	/**
	 * mergeTwo
	 */
	private int[] mergeTwoZhuGe;

	public int[] getMergeTwoZhuGe() {
		return mergeTwoZhuGe;
	}

	public void setMergeTwoZhuGe(int[] mergeTwoZhuGe) {
		this.mergeTwoZhuGe = mergeTwoZhuGe;
	}

	/**
	 * REF(BARSLAST(mergeTwo),1)
	 */
	private Float[] pZhuGe;

	public Float[] getpZhuGe() {
		return pZhuGe;
	}

	public void setpZhuGe(Float[] pZhuGe) {
		this.pZhuGe = pZhuGe;
	}

	/**
	 * VALUEWHEN(CBC,DOWN21)
	 */
	private Float[] s1ZhuGe;

	public Float[] getS1ZhuGe() {
		return s1ZhuGe;
	}

	public void setS1ZhuGe(Float[] s1ZhuGe) {
		this.s1ZhuGe = s1ZhuGe;
	}

	/**
	 * VALUEWHEN(CCT,UP21)
	 */
	private Float[] k1ZhuGe;

	public Float[] getK1ZhuGe() {
		return k1ZhuGe;
	}

	public void setK1ZhuGe(Float[] k1ZhuGe) {
		this.k1ZhuGe = k1ZhuGe;
	}

	/**
	 * REF(BARSLAST(CBC),1)
	 */
	private Float[] x1ZhuGe;

	public Float[] getX1ZhuGe() {
		return x1ZhuGe;
	}

	public void setX1ZhuGe(Float[] x1ZhuGe) {
		this.x1ZhuGe = x1ZhuGe;
	}

	/**
	 * REF(BARSLAST(CCM),1)
	 */
	private Float[] m1ZhuGe;

	public Float[] getM1ZhuGe() {
		return m1ZhuGe;
	}

	public void setM1ZhuGe(Float[] m1ZhuGe) {
		this.m1ZhuGe = m1ZhuGe;
	}

	/**
	 * REF(BARSLAST(CCT),1)
	 */
	private Float[] n1ZhuGe;

	public Float[] getN1ZhuGe() {
		return n1ZhuGe;
	}

	public void setN1ZhuGe(Float[] n1ZhuGe) {
		this.n1ZhuGe = n1ZhuGe;
	}

	/**
	 * REF(BARSLAST(CMC),1)
	 */
	private Float[] p1ZhuGe;

	public Float[] getP1ZhuGe() {
		return p1ZhuGe;
	}

	public void setP1ZhuGe(Float[] p1ZhuGe) {
		this.p1ZhuGe = p1ZhuGe;
	}

	public int[] getBarsLastZhuGe() {
		return barsLastZhuGe;
	}

	public void setBarsLastZhuGe(int[] barsLastZhuGe) {
		this.barsLastZhuGe = barsLastZhuGe;
	}

	public Float[] getWy_line1() {
		return wy_line1;
	}

	public void setWy_line1(Float[] wy_line1) {
		this.wy_line1 = wy_line1;
	}

	public Float[] getWy_line2() {
		return wy_line2;
	}

	public void setWy_line2(Float[] wy_line2) {
		this.wy_line2 = wy_line2;
	}

	public List<Boolean> getDownPoint1() {
		return downPoint1;
	}

	public void setDownPoint1(List<Boolean> downPoint1) {
		this.downPoint1 = downPoint1;
	}

	public List<Boolean> getDownPoint2() {
		return downPoint2;
	}

	public void setDownPoint2(List<Boolean> downPoint2) {
		this.downPoint2 = downPoint2;
	}

	// 二次计算的轨道数据
	private Float[] avgZhuGeMA21;// MA 虚拟线
	/**
	 * Both are calcZZZ copies (each raw value divided by 10000), so they sit on the same scale as
	 * mClose; upZhuGe21 and downZhuGe21 are built from them.
	 */
	private Float[] avgZhuGeDEVIATION22;//DEVIATION 虚拟线


	public Float[] getAvgZhuGeMA21() {
		return avgZhuGeMA21;
	}

	public void setAvgZhuGeMA21(Float[] avgZhuGeMA21) {
		this.avgZhuGeMA21 = avgZhuGeMA21;
	}

	public Float[] getAvgZhuGeDEVIATION22() {
		return avgZhuGeDEVIATION22;
	}

	public void setAvgZhuGeDEVIATION22(Float[] avgZhuGeDEVIATION22) {
		this.avgZhuGeDEVIATION22 = avgZhuGeDEVIATION22;
	}

	public Float[] getUpZhuGe21() {
		return upZhuGe21;
	}

	public void setUpZhuGe21(Float[] upZhuGe21) {
		this.upZhuGe21 = upZhuGe21;
	}

	public Float[] getDownZhuGe21() {
		return downZhuGe21;
	}

	public void setDownZhuGe21(Float[] downZhuGe21) {
		this.downZhuGe21 = downZhuGe21;
	}

	/**
	 * Channel built by buildUpOrDownZhuGe1 from the scaled averages; calcZgsx tests mClose
	 * crossings against both of these.
	 */
	private Float[] upZhuGe21;//上轨1
	private Float[] downZhuGe21;//下轨1

	public void setAvg5(Float[] avg5) {
		this.avg5 = avg5;
	}

	public void setAvg10(Float[] avg10) {
		this.avg10 = avg10;
	}

	public void setAvg20(Float[] avg20) {
		this.avg20 = avg20;
	}

	public void setUpBoll20(Float[] upBoll20) {
		this.upBoll20 = upBoll20;
	}

	public void setDownBoll20(Float[] downBoll20) {
		this.downBoll20 = downBoll20;
	}

	/**
	 * Per-bar marker flags from calcZgsx that drawUpAndDownIcon(4, ...) reads by bar index; each
	 * is null when the cross array it walks is empty.
	 */
	private List<Boolean> upPoint1;//信号上点点
	private List<Boolean> upPoint2;//信号上点点

	public void setUpPoint1(List<Boolean> upPoint1) {
		this.upPoint1 = upPoint1;
	}

	public void setUpPoint2(List<Boolean> upPoint2) {
		this.upPoint2 = upPoint2;
	}

	/**
	 * Per-bar flags from getDwonPoint1 and getDwonPoint2; drawZgsxIcon places them at the y of the
	 * bar's high.
	 */
	private List<Boolean> downPoint1;//信号下点点
	private List<Boolean> downPoint2;//信号下点点

	public void setAvgTimeLine1(Float[] avgTimeLine1) {
		this.avgTimeLine1 = avgTimeLine1;
	}

	public void setAvgTimeLine21(Float[] avgTimeLine21) {
		this.avgTimeLine21 = avgTimeLine21;
	}

	public boolean isInitCommit() {
		return isInitCommit;
	}

	public void setInitCommit(boolean initCommit) {
		isInitCommit = initCommit;
	}

	public int getInitMiniNum() {
		return initMiniNum;
	}

	public void setInitMiniNum(int initMiniNum) {
		this.initMiniNum = initMiniNum;
	}

	// 上面两个轨道
	private Float[] upZhuGe1;
	/**
	 * Second upper channel, built with Constants.ZHUGEWIDTH2 where upZhuGe1 uses ZHUGEWIDTH1; it
	 * also widens the shared price range.
	 */
	private Float[] upZhuGe2;

	// 下面两个轨道
	private Float[] downZhuGe1;
	private Float[] downZhuGe2;

	public Float[] getUpZhuGe1() {
		return upZhuGe1;
	}

	public void setUpZhuGe1(Float[] upZhuGe1) {
		this.upZhuGe1 = upZhuGe1;
	}

	public Float[] getUpZhuGe2() {
		return upZhuGe2;
	}

	public void setUpZhuGe2(Float[] upZhuGe2) {
		this.upZhuGe2 = upZhuGe2;
	}

	public Float[] getDownZhuGe1() {
		return downZhuGe1;
	}

	public void setDownZhuGe1(Float[] downZhuGe1) {
		this.downZhuGe1 = downZhuGe1;
	}

	public Float[] getDownZhuGe2() {
		return downZhuGe2;
	}

	public void setDownZhuGe2(Float[] downZhuGe2) {
		this.downZhuGe2 = downZhuGe2;
	}

	public Float[] getAvgTimeLine1() {
		return avgTimeLine1;
	}

	public Float[] getAvgTimeLine21() {
		return avgTimeLine21;
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////// 以下为外部调用方法       /////////////////////////////////////////////

	/**
	 * 获取k线操作信息model
	 */
	public MarketViewOperatorModel getkLineOpModel() {
		return kLineOpModel;
	}

	/**
	 * 设置k线操作信息model
	 */
	public void setkLineOpModel(MarketViewOperatorModel kLineOpModel) {
		this.kLineOpModel = kLineOpModel;
	}

	/**
	 * 获取K线数据
	 */
	public List<CycleData> getkLineData() {
		return kLineData;
	}

	/**
	 * 设置全部k线数据
	 */
	public void setkLineData(List<CycleData> kLineData, boolean isAddAfter) {
		// With isAddAfter true the indicator arrays keep the values from the previous init, so
		// they cover only the old bars until init or an againCal method runs; isInitCommit is set
		// in both cases.
		this.kLineData = kLineData;
		if (!isAddAfter) {
			init();
		}
		isInitCommit = true;
	}

	/**
	 * 获取k线父view对象
	 */
	public KLineView getkLineView() {
		return kLineView;
	}

	/**
	 * 设置k线父view对象
	 */
	public void setkLineView(KLineView kLineView) {
		this.kLineView = kLineView;
	}

	/**
	 * 获取avg5的均值数组
	 */
	public Float[] getAvg5() {
		return avg5;
	}

	/**
	 * 获取avg10的均值数组
	 */
	public Float[] getAvg10() {
		return avg10;
	}

	/**
	 * 获取avg20的均值数组
	 */
	public Float[] getAvg20() {
		return avg20;
	}

	/**
	 * 获取upBoll20的布林线均值数组
	 */
	public Float[] getUpBoll20() {
		return upBoll20;
	}

	/**
	 * 获取downBoll20的均值数组
	 */
	public Float[] getDownBoll20() {
		return downBoll20;
	}

	/**
	 * 数据处理函数
	 */
	public void init() {
		// Raises initMiniNum to at least every period it needs, so it ends as the largest of those
		// constants and its previous value. The indicator block below runs only when there are
		// strictly more bars than that; otherwise the arrays from any earlier run, or null,
		// remain.
		if (initMiniNum < Constants.MA1) {
			initMiniNum = Constants.MA1;
		}
		if (initMiniNum < Constants.MA2) {
			initMiniNum = Constants.MA2;
		}
		if (initMiniNum < Constants.MA3) {
			initMiniNum = Constants.MA3;
		}
		if (initMiniNum < Constants.BOLLDEVIATION) {
			initMiniNum = Constants.BOLLDEVIATION;
		}
		if (initMiniNum < Constants.ZHUGEMA) {
			initMiniNum = Constants.ZHUGEMA;
		}
		if (initMiniNum < Constants.ZHUGEDEVIATION) {
			initMiniNum = Constants.ZHUGEDEVIATION;
		}
		// Order matters: avgBoll must exist before the Boll bands, the two channel averages before
		// the four channel arrays, and the scaled averages plus mClose from getClose before
		// calcZgsx, which reads all of them through fields.
		if (this.kLineData.size() > initMiniNum) {
			this.avg5 = buildAverage(Constants.MA1, this.kLineData, "getLatestPrice");
			this.avg10 = buildAverage(Constants.MA2, this.kLineData, "getLatestPrice");
			this.avg20 = buildAverage(Constants.MA3, this.kLineData, "getLatestPrice");
			this.avgBoll = buildAverage(Constants.BOLLDEVIATION, this.kLineData, "getLatestPrice");
			this.upBoll20 = buildUpOrDownBoll(this.avgBoll, Constants.BOLLDEVIATION, this.kLineData, "getLatestPrice", true);
			this.downBoll20 = buildUpOrDownBoll(this.avgBoll, Constants.BOLLDEVIATION, this.kLineData, "getLatestPrice", false);
			this.avgZhuGeMA = buildAverage(Constants.ZHUGEMA, this.kLineData, "getLatestPrice");
			this.avgZhuGeDEVIATION = buildAverage(Constants.ZHUGEDEVIATION, this.kLineData, "getLatestPrice");
			this.upZhuGe1 = buildUpOrDownZhuGe(this.avgZhuGeMA, this.avgZhuGeDEVIATION, Constants.ZHUGEDEVIATION, this.kLineData, "getLatestPrice", true, Constants.ZHUGEWIDTH1);
			this.downZhuGe1 = buildUpOrDownZhuGe(this.avgZhuGeMA, this.avgZhuGeDEVIATION, Constants.ZHUGEDEVIATION, this.kLineData, "getLatestPrice", false, Constants.ZHUGEWIDTH1);
			this.upZhuGe2 = buildUpOrDownZhuGe(this.avgZhuGeMA, this.avgZhuGeDEVIATION, Constants.ZHUGEDEVIATION, this.kLineData, "getLatestPrice", true, Constants.ZHUGEWIDTH2);
			this.downZhuGe2 = buildUpOrDownZhuGe(this.avgZhuGeMA, this.avgZhuGeDEVIATION, Constants.ZHUGEDEVIATION, this.kLineData, "getLatestPrice", false, Constants.ZHUGEWIDTH2);
            // 二次计算
			avgZhuGeMA21 = calcZZZ(avgZhuGeMA);
			avgZhuGeDEVIATION22 = calcZZZ(avgZhuGeDEVIATION);

			upZhuGe21 = buildUpOrDownZhuGe1(avgZhuGeMA21, avgZhuGeDEVIATION22, Constants.ZHUGEDEVIATION, this.kLineData, "getLatestPrice", true, Constants.ZHUGEWIDTH1);
			downZhuGe21 = buildUpOrDownZhuGe1(avgZhuGeMA21, avgZhuGeDEVIATION22, Constants.ZHUGEDEVIATION, this.kLineData, "getLatestPrice", false, Constants.ZHUGEWIDTH1);
			getClose(kLineData);
			calcZgsx();

		}

		// Runs for any bar count, outside the size check; the four arrays are assigned only when
		// buildEMA returns a non-null list of exactly four, otherwise the previous arrays stay and
		// the caclDKX tests read them.
		List<Float[]> list = buildEMA(4, this.kLineData);
		if (list != null && list.size() == 4) {
			wy_line1 = list.get(0);
			wy_line2 = list.get(1);
			avgTimeLine1 = list.get(2);
			avgTimeLine21 = list.get(3);
		}
	}

	/**
	 * Returns a new array with each element divided by 10000, leaving the input untouched; e.g.
	 * 123450 becomes 12.345. A null element fails on unboxing.
	 */
	public Float[] calcZZZ(Float[] avgZhuGeMA) {
		Float[] avgs = new Float[avgZhuGeMA.length];
		for (int i = 0; i < avgZhuGeMA.length; i++) {
			avgs[i] = avgZhuGeMA[i] / 10000;
		}
		return avgs;
	}

	/**
	 * Each step reads fields set by earlier steps: sZhuGe and kZhuGe must exist before
	 * mergeOneZhuGe and mergeTwoZhuGe, and all the shifted bars-since arrays before the four
	 * marker lists at the end. Every array is indexed by bar, and the marker loops assume each
	 * array they read is at least as long as the cross array they walk.
	 */
	public void calcZgsx() {
		CCB = cross1(mClose, downZhuGe21);
		CTC = cross1(upZhuGe21, mClose);
		CBC = cross1(downZhuGe21, mClose);
		CCT = cross1(mClose, upZhuGe21);

		CCM = cross1(mClose, avgZhuGeMA21);
		CMC = cross1(avgZhuGeMA21, mClose);

		// sZhuGe holds downZhuGe21 where CCB fires and the previous bar's downZhuGe21 elsewhere,
		// following valueWhen.
		sZhuGe = valueWhen(CCB, downZhuGe21);
		kZhuGe = valueWhen(CTC, upZhuGe21);

		// xZhuGe is the bars-since-CCB count shifted one bar later, so bar i sees the count as of
		// bar i-1.
		barsLastZhuGe = barsLast(CCB);
		xZhuGe = refZhuGe(barsLastZhuGe, 1);
		mergeOneZhuGe = mergeOneZhuGe();
		mZhuGe = refZhuGe(barsLast(mergeOneZhuGe), 1);

		nZhuGe = refZhuGe(barsLast(CTC), 1);
		mergeTwoZhuGe = mergeTwoZhuGe();
		pZhuGe = refZhuGe(barsLast(mergeTwoZhuGe), 1);

		s1ZhuGe = valueWhen(CBC, downZhuGe21);
		k1ZhuGe = valueWhen(CCT, upZhuGe21);
		x1ZhuGe = refZhuGe(barsLast(CBC), 1);
		m1ZhuGe = refZhuGe(barsLast(CCM), 1);
		n1ZhuGe = refZhuGe(barsLast(CCT), 1);
		p1ZhuGe = refZhuGe(barsLast(CMC), 1);

		upPoint1 = getUpPoint1();
		upPoint2 = getUpPoint2();
		downPoint1 = getDwonPoint1();
		downPoint2 = getDwonPoint2();
	}

	/**
	 * A bar gets true when CCB fires there and the shifted bars-since-CCB count exceeds the
	 * shifted bars-since-mergeOne count, i.e. at bar i-1 the last CCB lay further back than the
	 * last mergeOne signal, as barsLast counts them. Returns null for an empty CCB and one flag
	 * per CCB entry otherwise.
	 */
	public List<Boolean> getUpPoint1() {
		List<Boolean> upPoint = null;
		if (CCB.length == 0) {
			return upPoint;
		}
		upPoint = new ArrayList<Boolean>();
		for (int i = 0; i < CCB.length; i++) {
			if (mZhuGe[i] == null) {
				upPoint.add(false);
			} else if (CCB[i] > 0 && xZhuGe[i] > mZhuGe[i]) {
				upPoint.add(true);
			} else {
				upPoint.add(false);
			}
		}
		return upPoint;
	}

	/**
	 * True where CCT fires, the shifted bars-since-CCT count exceeds the shifted bars-since-CMC
	 * count, and the shifted bars-since-CTC count is below the shifted bars-since-mergeTwo count.
	 * Returns null on an empty CCT.
	 */
	public List<Boolean> getUpPoint2() {
		List<Boolean> upPoint = null;
		if (CCT.length == 0) {
			return upPoint;
		}
		upPoint = new ArrayList<Boolean>();
		for (int i = 0; i < CCT.length; i++) {
			if (CCT[i] > 0 && n1ZhuGe[i] > p1ZhuGe[i] && nZhuGe[i] < pZhuGe[i]) {
				upPoint.add(true);
			} else {
				upPoint.add(false);
			}
		}
		return upPoint;
	}

	/**
	 * True where CBC fires, the shifted bars-since-CBC count exceeds the shifted bars-since-CCM
	 * count, and the shifted bars-since-CCB count is below the shifted bars-since-mergeOne count.
	 * Returns null on an empty CBC.
	 */
	public List<Boolean> getDwonPoint1() {
		List<Boolean> downPoint = null;
		if (CBC.length == 0) {
			return downPoint;
		}
		downPoint = new ArrayList<Boolean>();
		for (int i = 0; i < CBC.length; i++) {
			if (CBC[i] > 0 && x1ZhuGe[i] > m1ZhuGe[i] && xZhuGe[i] < mZhuGe[i]) {
				downPoint.add(true);
			} else {
				downPoint.add(false);
			}
		}
		return downPoint;
	}

	/**
	 * True where CTC fires and the shifted bars-since-CTC count exceeds the shifted
	 * bars-since-mergeTwo count. Returns null on an empty CTC.
	 */
	public List<Boolean> getDwonPoint2() {
		List<Boolean> downPoint = null;
		if (CTC.length == 0) {
			return downPoint;
		}
		downPoint = new ArrayList<Boolean>();
		for (int i = 0; i < CTC.length; i++) {
			if (CTC[i] > 0 && nZhuGe[i] > pZhuGe[i]) {
				downPoint.add(true);
			} else {
				downPoint.add(false);
			}
		}
		return downPoint;
	}

	/**
	 * mergeTwoZhuGe
	 */
	private int[] mergeTwoZhuGe() {
		// Marks bar i with 1 when CBC fires there or the scaled close is more than 0.008 of itself
		// above kZhuGe; e.g. close 10 against kZhuGe 9.9 gives 9.9 + 0.08 = 9.98 < 10, so 1. Index
		// 0 is never written and stays 0, and the result has CBC's length.
		int[] cross;
		cross = new int[CBC.length];
		for (int i = 1; i < cross.length; i++) {
			float temp = 0;
			// C>K+0.008*mClose
			if (mClose[i] > kZhuGe[i] + 0.008 * mClose[i]) {
				temp = 1;
			}
			if (CBC[i] == 1 || temp == 1) {
				cross[i] = 1;
			} else {
				cross[i] = 0;
			}
		}
		return cross;
	}

	/**
	 * mergeOneZhuGe
	 */
	private int[] mergeOneZhuGe() {
		// Marks bar i with 1 when CTC fires there or the scaled close lies more than 0.008 of
		// itself below sZhuGe; e.g. close 10 against sZhuGe 10.1 gives 10.1 - 0.08 = 10.02 > 10,
		// so 1. Index 0 stays 0, and the result has CTC's length.
		int[] cross;
		cross = new int[CTC.length];
		for (int i = 1; i < cross.length; i++) {
			float temp = 0;
			if (CTC[i] > 0 || mClose[i] < sZhuGe[i] - 0.008 * mClose[i]) {
				temp = 1;
			}
			if (CTC[i] > 1 || temp == 1) {
				cross[i] = 1;
			} else {
				cross[i] = 0;
			}
		}
		return cross;
	}

	/**
	 * 计算REF函数：取n个周期前的值，前n个位置为0
	 */
	private Float[] refZhuGe(int[] firstFloat, int n) {
		// Returns the input shifted n places later as floats, with the first n slots 0; e.g. [0,
		// 1, 1, 2] with n = 1 gives [0, 0, 1, 1]. An n at or above the length yields all zeros.
		Float[] refFloat = new Float[firstFloat.length];
		for (int i = 0; i < refFloat.length; i++) {
			if (i < n) {
				refFloat[i] = (float) 0;
			} else {
				refFloat[i] = (float) firstFloat[i - n];
			}

		}
		return refFloat;
	}

	/**
	 * 计算BARSLAST函数
	 */
	private int[] barsLast(int[] signal) {
		// Counts bars since the last nonzero signal: 0 until the first signal, then the gap to the
		// previous signal. Trace for [0, 1, 0, 0, 1, 0]: slot 0 is 0; at 1 the signal writes 1 and
		// remembers 1; then 2-1 = 1 and 3-1 = 2; at 4 the gap 4-1 = 3 is written and 4 becomes the
		// reference; at 5 the result is 1. An empty array fails at signal[0].
		int[] barsLastFloat = new int[signal.length];
		int temp = 0;
		// A signal on bar 0 yields 1 and leaves temp at 0, so later counts are measured from bar
		// 0.
		if (signal[0] == 0) {
			barsLastFloat[0] = 0;
		} else {
			barsLastFloat[0] = 1;
		}
		for (int i = 1; i < signal.length; i++) {
			if (barsLastFloat[i - 1] == 0) {
				if (signal[i] == 0) {
					barsLastFloat[i] = 0;
				} else {
					barsLastFloat[i] = 1;
					temp = i;
				}

			} else if (barsLastFloat[i - 1] > 0) {
				if (signal[i] == 0) {
					barsLastFloat[i] = i - temp;
				} else {
					barsLastFloat[i] = i - temp;
					temp = i;
				}
			}
		}
		return barsLastFloat;
	}

	/**
	 * 计算VALUEWHEN函数
	 */
	private Float[] valueWhen(int[] firstFloat, Float[] secondFloat) {
		// Where the signal is positive it takes that bar's value; elsewhere it takes the previous
		// bar's entry of the value array, and 0 at index 0. E.g. signal [0, 1, 0, 0] with values
		// [5, 6, 7, 8] gives [0, 6, 6, 7]. count is the longer of the two lengths, so both arrays
		// must reach it.
		int count;
		Float[] valueWhenFloat;
		if (firstFloat.length > secondFloat.length) {
			count = firstFloat.length;
		} else {
			count = secondFloat.length;
		}
		valueWhenFloat = new Float[count];
		for (int i = 0; i < count; i++) {
			if (firstFloat[i] > 0) {
				valueWhenFloat[i] = secondFloat[i];
			} else {
				if (i - 1 >= 0) {
					valueWhenFloat[i] = secondFloat[i - 1];
				} else {
					valueWhenFloat[i] = (float) 0;
				}
			}
		}

		return valueWhenFloat;
	}

	/**
	 * 计算CROSS函数
	 */
	private int[] cross1(Float[] firstFloat, Float[] secondFloat) {
		// Marks 1 at bar i when first was strictly below second at i-1 and strictly above it at i;
		// e.g. first [1, 3] and second [2, 2] give [0, 1]. Equal values on either bar give 0, slot
		// 0 is always 0, the length is the shorter input's, and a null element fails on unboxing.
		int count;
		int[] crossFloat;
		if (firstFloat.length < secondFloat.length) {
			count = firstFloat.length;
		} else {
			count = secondFloat.length;
		}
		crossFloat = new int[count];
		for (int i = 1; i < count; i++) {
			if (firstFloat[i - 1] < secondFloat[i - 1] && firstFloat[i] > secondFloat[i]) {
				crossFloat[i] = 1;
			} else {
				crossFloat[i] = 0;
			}
		}
		return crossFloat;
	}

	/**
	 * 找出收盘价集合
	 */
	private void getClose(List<CycleData> kLineData) {
		// Builds mClose with one slot per bar, reading getLatestPrice by reflection and dividing
		// by 10000 (123450 becomes 12.345). A null bar or a reflection failure leaves that slot
		// null; the failure is printed and the loop goes on.
		mClose = new Float[kLineData.size()];
		for (int i = 0; i < kLineData.size(); i++) {
			try {
				float latestPrice = 0;
				CycleData t = kLineData.get(i);
				if (t == null) {
					continue;
				}
				Method m4 = t.getClass().getDeclaredMethod("getLatestPrice");
				latestPrice = Float.parseFloat(Long.toString((Long) m4.invoke(t)));
				mClose[i] = latestPrice / 10000;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取k线数据的个数
	 */
	public int getCount() {
		// Bar count that treats an unset list as empty; calcMACD, calcKDJ and calcRSI loop over
		// this many bars.
		return (kLineData == null) ? 0 : kLineData.size();
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////// 以下为构建曲线图和蜡烛图以及指标曲线图数据模型     ////////////////////
	////////////////////////////////////// 综合计算值         //////////////////////////////////////////////

	/**
	 * 计算主图布林轨道的3条线数据
	 */
	public List<List<Line>> calcBoll() {
		// Returns three polylines, upper band, middle and lower band in that order, each as
		// consecutive segments over the visible window. The range comes from findMostValues over
		// all band, channel and average arrays, so every overlay shares the candles' vertical
		// scale. kLineViewAvg[i] is read directly, so each band array must reach endIndex.
		kLineOpModel = kLineView.getOperatorModel();
		int startIndex = kLineOpModel.getStartIndex();// 起始
		int endIndex = kLineOpModel.getStopIndex();// 终止

		float[] maxAndMin = findMostValues(upBoll20, downBoll20, downZhuGe1, downZhuGe2, upZhuGe1, upZhuGe2, avg5, avg10, avg20, startIndex, endIndex, kLineData);

		// 3个数值数组，对应3条轨道线
		Float[][] kLineViewAvgs = new Float[][]{upBoll20, avgBoll, downBoll20};
		// 存储坐标散点
		int averageLineX = 0, averageLineY = 0, averageNewLineX = 0, averageNewLineY = 0;
		List<Line> listKvm;
		List<List<Line>> listKvms = new ArrayList<List<Line>>();
		Rect kLineViewModelArea = kLineView.getkAvgLineFrame();// 获取k线视图的主要内容对象
		int kBoxX = kLineViewModelArea.left;
		int kBoxY = kLineViewModelArea.top;
		int kBoxHeight = kLineViewModelArea.bottom - kLineViewModelArea.top;
		int kBoxWidth = kLineViewModelArea.left + kLineViewModelArea.right;
		int averageLineIndex;
		int klineRatio = kLineView.getKlineRatio();
		float maxValue, minValue;
		maxValue = maxAndMin[0];
		minValue = maxAndMin[1];
		for (int c = 0; kLineViewAvgs.length - c > 0; c++) {// 最外层只循环3次
			Float[] kLineViewAvg = kLineViewAvgs[c];
			averageLineIndex = startIndex;
			listKvm = new ArrayList<Line>();// 用于存放坐标点
			// p counts every bar from startIndex, skipped ones included, so each point keeps its
			// candle's slot: x = kBoxX + 1 + (klineRatio + 1) * p + 1; e.g. kBoxX 10, klineRatio 6
			// and p 3 give 33.
			int p = 0;
			for (int i = averageLineIndex; i <= endIndex; i++) {
				Float avg;
				avg = kLineViewAvg[i];
				// Null or non-positive values are skipped. averageLineIndex advances once per
				// skipped bar, so it equals i only while every earlier bar in the window was
				// skipped; the first valid value then becomes the start point, and a gap after
				// that is bridged by one segment from the last valid point.
				if ((avg == null) || (avg <= 0)) {
					averageLineIndex++;
					p++;
					continue;
				}
				if (i == averageLineIndex) {
					averageLineX = kBoxX + 1 + (klineRatio + 1) * p + 1;
					averageLineY = proportionShaftY(avg, maxValue, minValue, kBoxY, kBoxHeight);
					p++;
				} else {
					averageNewLineX = kBoxX + 1 + (klineRatio + 1) * p + 1;
					averageNewLineY = proportionShaftY(avg, maxValue, minValue, kBoxY, kBoxHeight);
					Line averageLine = new Line(averageLineX, averageLineY, averageNewLineX, averageNewLineY);
					listKvm.add(averageLine);
					averageLineX = averageNewLineX;
					averageLineY = averageNewLineY;
					p++;
				}
			}
			listKvms.add(listKvm);
		}
		return listKvms;
	}

	/**
	 * 计算通道指标的5条线数据
	 */
	public List<List<Line>> calcZGSX() {
		// Same layout as calcBoll for five series: the channel average, then lower 1, lower 2,
		// upper 1 and upper 2. Indices past an array's end count as 0 and are skipped.
		kLineOpModel = kLineView.getOperatorModel();
		int startIndex = kLineOpModel.getStartIndex();// 起始
		int endIndex = kLineOpModel.getStopIndex();// 终止
		float[] maxAndMin = findMostValues(upBoll20, downBoll20, downZhuGe1, downZhuGe2, upZhuGe1, upZhuGe2, avg5, avg10, avg20, startIndex, endIndex, kLineData);
		// 5个数值数组，对应均线及4条轨道
		Float[][] kLineViewAvgs = new Float[][]{avgZhuGeMA, downZhuGe1, downZhuGe2, upZhuGe1, upZhuGe2};
		// 存储坐标散点
		int averageLineX = 0, averageLineY = 0, averageNewLineX = 0, averageNewLineY = 0;
		List<Line> listKvm;
		List<List<Line>> listKvms = new ArrayList<List<Line>>();
		Rect kLineViewModelArea = kLineView.getkAvgLineFrame();// 获取k线视图的主要内容对象
		int kBoxX = kLineViewModelArea.left;
		int kBoxY = kLineViewModelArea.top;
		int kBoxHeight = kLineViewModelArea.bottom - kLineViewModelArea.top;
		int kBoxWidth = kLineViewModelArea.left + kLineViewModelArea.right;
		int averageLineIndex;
		int klineRatio = kLineView.getKlineRatio();
		float maxValue, minValue;
		maxValue = maxAndMin[0];
		minValue = maxAndMin[1];
		for (int c = 0; kLineViewAvgs.length - c > 0; c++) {// 最外层只循环5次
			Float[] kLineViewAvg = kLineViewAvgs[c];
			averageLineIndex = startIndex;
			listKvm = new ArrayList<Line>();// 用于存放坐标点
			int p = 0;
			for (int i = averageLineIndex; i <= endIndex; i++) {
				Float avg;
				if (i < kLineViewAvg.length) {
					avg = kLineViewAvg[i];
				} else {
					avg = (float) 0;
				}
				// Only null and exactly 0 are skipped here, so negative values are plotted,
				// whereas calcBoll and calcAvg also skip negatives.
				if ((avg == null) || (avg == 0)) {
					averageLineIndex++;
					p++;
					continue;
				}
				if (i == averageLineIndex) {
					averageLineX = kBoxX + 1 + (klineRatio + 1) * p + 1;
					averageLineY = proportionShaftY(avg, maxValue, minValue, kBoxY, kBoxHeight);
					p++;
				} else {
					averageNewLineX = kBoxX + 1 + (klineRatio + 1) * p + 1;
					averageNewLineY = proportionShaftY(avg, maxValue, minValue, kBoxY, kBoxHeight);
					Line averageLine = new Line(averageLineX, averageLineY, averageNewLineX, averageNewLineY);
					listKvm.add(averageLine);
					averageLineX = averageNewLineX;
					averageLineY = averageNewLineY;
					p++;
				}
			}
			listKvms.add(listKvm);
		}
		return listKvms;
	}

	/**
	 * 金叉
	 *
	 * @param nowPriceP 当前结点
	 * @param nowBottom 当前结点
	 * @return true/false(1/0)
	 */
	public static float mCross(float nowPriceP, float nowBottom) {
		// Returns 1 when the first value is strictly below the second and 0 otherwise, equal
		// values included; it keeps no state and looks at no earlier bar.
		if (nowPriceP < nowBottom) {
			return 1;
		}
		return 0;
	}

	/**
	 * 计算主图3条曲线数据
	 */
	public List<List<Line>> calcAvg() {
		// Three polylines for avg5, avg10 and avg20 in that order, on the same shared scale and x
		// slots as the candles; indices past an array's end and non-positive values are skipped.
		kLineOpModel = kLineView.getOperatorModel();
		int startIndex = kLineOpModel.getStartIndex();// 起始
		int endIndex = kLineOpModel.getStopIndex();// 终止
		float[] maxAndMin = findMostValues(upBoll20, downBoll20, downZhuGe1, downZhuGe2, upZhuGe1, upZhuGe2, avg5, avg10, avg20, startIndex, endIndex, kLineData);
		Float[][] kLineViewAvgs = new Float[][]{avg5, avg10, avg20};
		// 存储坐标散点
		int averageLineX = 0, averageLineY = 0, averageNewLineX = 0, averageNewLineY = 0;
		List<Line> listKvm;
		List<List<Line>> listKvms = new ArrayList<List<Line>>();

		Rect kLineViewModelArea = kLineView.getkAvgLineFrame();// 获取k线视图的主要内容对象
		int kBoxX = kLineViewModelArea.left;
		int kBoxY = kLineViewModelArea.top;
		int kBoxHeight = kLineViewModelArea.bottom - kLineViewModelArea.top;
		int kBoxWidth = kLineViewModelArea.left + kLineViewModelArea.right;
		int averageLineIndex;
		int klineRatio = kLineView.getKlineRatio();
		float maxValue, minValue;
		maxValue = maxAndMin[0];
		minValue = maxAndMin[1];
		for (int c = 0; kLineViewAvgs.length - c > 0; c++) {// 最外层只循环3次
			Float[] kLineViewAvg = kLineViewAvgs[c];
			averageLineIndex = startIndex;
			listKvm = new ArrayList<Line>();// 用于存放坐标点
			int p = 0;
			for (int i = averageLineIndex; i <= endIndex; i++) {
				Float avg;
				if (i < kLineViewAvg.length) {
					avg = kLineViewAvg[i];
				} else {
					avg = (float) 0;
				}
				if ((avg == null) || (avg <= 0)) {
					averageLineIndex++;
					p++;
					continue;
				}
				if (i == averageLineIndex) {
					averageLineX = kBoxX + 1 + (klineRatio + 1) * p + 1;
					averageLineY = proportionShaftY(avg, maxValue, minValue, kBoxY, kBoxHeight);
					p++;
				} else {
					averageNewLineX = kBoxX + 1 + (klineRatio + 1) * p + 1;
					averageNewLineY = proportionShaftY(avg, maxValue, minValue, kBoxY, kBoxHeight);
					Line averageLine = new Line(averageLineX, averageLineY, averageNewLineX, averageNewLineY);
					listKvm.add(averageLine);
					averageLineX = averageNewLineX;
					averageLineY = averageNewLineY;
					p++;
				}
			}
			listKvms.add(listKvm);
		}
		return listKvms;
	}

	/**
	 * 计算主图蜡烛图数据
	 *
	 * @param res 为3时计算大开线上下点点，为4时计算通道指标上下点点
	 */
	public List<KLineModel> calcKLine(int res) {
		// Builds one KLineModel per non-null bar in the visible window, with body rectangle, upper
		// and lower shadow lines, colour and style, plus optional signal markers chosen by res (3
		// for the buildEMA crossing tests, 4 for the channel flags, any other value for none). It
		// also records the window's highest high and lowest low on the models at those list
		// positions and publishes the scale on KLineModel's static fields.
		kLineOpModel = kLineView.getOperatorModel();
		Rect kLineViewModelArea = kLineView.getkAvgLineFrame();// 获取k线视图的主要内容对象
		int kBoxX = kLineViewModelArea.left;
		int kBoxY = kLineViewModelArea.top;
		int kBoxHeight = kLineViewModelArea.bottom - kLineViewModelArea.top;
		int kBoxWidth = kLineViewModelArea.right - kLineViewModelArea.left;
		int startIndex = kLineOpModel.getStartIndex();
		int endIndex = kLineOpModel.getStopIndex();
		float[] maxAndMin;
		// The indicator arrays exist only when init saw more than initMiniNum bars, so with fewer
		// bars the range comes from the bars alone.
		if (kLineData.size() > initMiniNum) {
			maxAndMin = findMostValues(upBoll20, downBoll20, downZhuGe1, downZhuGe2, upZhuGe1, upZhuGe2, avg5, avg10, avg20, startIndex, endIndex, kLineData);
		} else {
			maxAndMin = findMostValues(kLineData);
		}
		float maxValue = maxAndMin[0];// 最大值
		float minValue = maxAndMin[1];// 最小值
		int klineRatio = kLineView.getKlineRatio();// K线的宽度+间距

		int mostPriceY, openingPriceY, latestPriceY, lowestPriceY;// 经过换算得到指标Y坐标信息

		int kLineStopX, kLineStopY;// 下影线对象的属性
		int kLineStartX, kLineStartY;// 上影线对象的属性
		int kRectY, kRectHeight;// 实体K对象的属性

		int kLineProgressX;// 扫描的当前X坐标
		int kLineProgress = 0;// 用来计算扫描的当前K线处于第几根位置，从第0位算起

		float maxHigh = 0;// 区间内最高价
		int maxIndex = startIndex;// 最高价索引，默认为startIndex
		int maxPositionX = 0;// 最高价X坐标，默认为0
		int maxPositionY = 0;// 最高价Y坐标，默认为0
		float minLow = 0;// 区间内最低价
		int minIndex = startIndex;// 最低价索引，默认为startIndex
		int minPositionX = 0;// 最低价X坐标，默认为0
		int minPositionY = 0;// 最低价Y坐标，默认为0

		List<KLineModel> kLineModelList = new ArrayList<KLineModel>();// 用于存放图形属性List

		for (int i = startIndex; i <= endIndex; i++) {
			KLineModel kLineModel = new KLineModel();
			// A null bar is skipped before kLineProgress advances, so later candles move one slot
			// left and a list position no longer equals bar index minus startIndex.
			CycleData t = kLineData.get(i);// 获取到当前指定条目的k线载体
			if (t == null) {
				continue;
			}
			float high = 0, open = 0, close = 0, low = 0;// 首先取得当前k线的开、高、收、低信息
			try {
				// Prices are read by reflection as Long and turned into float through their
				// decimal text, without the 10000 scaling used for mClose; if a lookup or call
				// fails the trace is printed and the prices not yet read stay 0.
				Method m1 = t.getClass().getDeclaredMethod("getHighestPrice");
				high = Float.parseFloat(Long.toString((Long) m1.invoke(t)));
				Method m2 = t.getClass().getDeclaredMethod("getLowestPrice");
				low = Float.parseFloat(Long.toString((Long) m2.invoke(t)));
				Method m3 = t.getClass().getDeclaredMethod("getOpeningPrice");
				open = Float.parseFloat(Long.toString((Long) m3.invoke(t)));
				Method m4 = t.getClass().getDeclaredMethod("getLatestPrice");
				close = Float.parseFloat(Long.toString((Long) m4.invoke(t)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			mostPriceY = proportionShaftY(high, maxValue, minValue, kBoxY, kBoxHeight);// 计算最高点的Y坐标
			openingPriceY = proportionShaftY(open, maxValue, minValue, kBoxY, kBoxHeight);// 计算开盘点的Y坐标
			latestPriceY = proportionShaftY(close, maxValue, minValue, kBoxY, kBoxHeight);// 计算收盘点的Y坐标
			lowestPriceY = proportionShaftY(low, maxValue, minValue, kBoxY, kBoxHeight);// 计算最低点的Y坐标

			// Left x of the candle's slot; with kBoxX 10 and klineRatio 6 the third candle
			// (kLineProgress 2) starts at 10 + 1 + 14 + 1 = 26, and its shadows sit at 26 + 3 =
			// 29.
			kLineProgressX = kBoxX + 1 + (klineRatio + 1) * kLineProgress + 1;
			// 以下具体的xy坐标画的都是直线
			kLineStopX = kLineProgressX + klineRatio / 2;
			kLineStopY = lowestPriceY;
			kLineStartX = kLineProgressX + klineRatio / 2;
			kLineStartY = mostPriceY;

			// 记录区间内最高价和最低价的位置
			if (maxHigh < high) {
				// maxHigh starts at 0, so a bar replaces it only with a strictly larger high; ties
				// keep the earlier bar.
				maxHigh = high;
				// maxIndex and minIndex are positions in the returned list, counted from
				// the first candle added.
				maxIndex = kLineProgress;
				maxPositionX = kLineStartX;
				maxPositionY = mostPriceY;
			}
			// A minLow of 0 counts as not yet set, so the first bar always sets it; e.g. lows 50,
			// 40, 45 leave minLow 40 at position 1.
			if (minLow == 0) {
				minLow = low;
				minIndex = kLineProgress;
				minPositionX = kLineStopX;
				minPositionY = lowestPriceY;
			} else if (minLow > low) {
				minLow = low;
				minIndex = kLineProgress;
				minPositionX = kLineStopX;
				minPositionY = lowestPriceY;
			}

			// Rising bar: the body starts at the close's y and is at least 1 pixel tall; the upper
			// shadow runs from the high to the close and the lower one from the open to the low,
			// each only when the prices differ.
			if (close > open) {
				kRectHeight = Math.abs(openingPriceY - latestPriceY);
				kRectHeight = (kRectHeight <= 0) ? 1 : kRectHeight;
				kRectY = latestPriceY;
				// 上影线
				if (high > close) {
					kLineStartX = kLineProgressX + klineRatio / 2;
					kLineStartY = mostPriceY;
					kLineStopX = kLineProgressX + klineRatio / 2;
					kLineStopY = latestPriceY;
					Line kLine = new Line(kLineStartX, kLineStartY, kLineStopX, kLineStopY);
					kLineModel.setShadowLine(kLine);
				}
				// 下影线
				if (open > low) {
					kLineStartX = kLineProgressX + klineRatio / 2;
					kLineStartY = openingPriceY;
					kLineStopX = kLineProgressX + klineRatio / 2;
					kLineStopY = lowestPriceY;
					Line kLine = new Line(kLineStartX, kLineStartY, kLineStopX, kLineStopY);
					kLineModel.setUnderShadowLine(kLine);
				}
			} else if (close < open) {
				// Falling bar mirrors the rising case with open and close swapped: the body starts
				// at the open's y, shadows run from the high to the open and from the close to the
				// low.
				kRectHeight = Math.abs(latestPriceY - openingPriceY);
				kRectHeight = (kRectHeight <= 0) ? 1 : kRectHeight;
				kRectY = openingPriceY;
				// 上影线
				if (high > open) {
					kLineStartX = kLineProgressX + klineRatio / 2;
					kLineStartY = mostPriceY;
					kLineStopX = kLineProgressX + klineRatio / 2;
					kLineStopY = openingPriceY;
					Line kLine = new Line(kLineStartX, kLineStartY, kLineStopX, kLineStopY);
					kLineModel.setShadowLine(kLine);
				}
				// 下影线
				if (close > low) {
					kLineStartX = kLineProgressX + klineRatio / 2;
					kLineStartY = latestPriceY;
					kLineStopX = kLineProgressX + klineRatio / 2;
					kLineStopY = lowestPriceY;
					Line kLine = new Line(kLineStartX, kLineStartY, kLineStopX, kLineStopY);
					kLineModel.setUnderShadowLine(kLine);
				}
			} else {
				// Open equals close: a 1-pixel body at the open's y. When the high or low equals
				// that price a zero-length shadow is still set, and when high, open and low all
				// match, the lower shadow becomes a single point at the close's y.
				kRectHeight = 1;
				kRectY = openingPriceY;

				// 上影线
				if (high > open) {
					kLineStartX = kLineProgressX + klineRatio / 2;
					kLineStartY = mostPriceY;
					kLineStopX = kLineProgressX + klineRatio / 2;
					kLineStopY = openingPriceY;
					Line kLine = new Line(kLineStartX, kLineStartY, kLineStopX, kLineStopY);
					kLineModel.setShadowLine(kLine);
				} else if (high == open) {
					kLineStartX = kLineProgressX + klineRatio / 2;
					kLineStartY = mostPriceY;
					kLineStopX = kLineProgressX + klineRatio / 2;
					kLineStopY = mostPriceY;
					Line kLine = new Line(kLineStartX, kLineStartY, kLineStopX, kLineStopY);
					kLineModel.setShadowLine(kLine);
				}
				// 下影线
				if (close > low) {
					kLineStartX = kLineProgressX + klineRatio / 2;
					kLineStartY = latestPriceY;
					kLineStopX = kLineProgressX + klineRatio / 2;
					kLineStopY = lowestPriceY;
					Line kLine = new Line(kLineStartX, kLineStartY, kLineStopX, kLineStopY);
					kLineModel.setUnderShadowLine(kLine);
				} else if (close == low) {
					kLineStartX = kLineProgressX + klineRatio / 2;
					kLineStartY = latestPriceY;
					kLineStopX = kLineProgressX + klineRatio / 2;
					kLineStopY = latestPriceY;
					Line kLine = new Line(kLineStartX, kLineStartY, kLineStopX, kLineStopY);
					kLineModel.setUnderShadowLine(kLine);
				}
				// 如果一字涨或跌停
				if ((high == open) && (open == low)) {
					kLineStartX = kLineProgressX + klineRatio / 2;
					kLineStartY = latestPriceY;
					kLineStopX = kLineProgressX + klineRatio / 2;
					kLineStopY = latestPriceY;
					Line kLine = new Line(kLineStartX, kLineStartY, kLineStopX, kLineStopY);
					kLineModel.setUnderShadowLine(kLine);
				}
			}
			// The caclDKX checks look at bars i and i+1, so passing i - 1 makes the marker on bar
			// i stand for a crossing between the previous bar and this one. Bar 0 passes -1, where
			// every caclDKX check is false.
			if (res == 3) {// 根据大开线计算上下箭头点点
				if (i == 0) {
					drawUpAndDownIcon(res, -1, kLineModel, kLineStartX, lowestPriceY, mostPriceY);
				} else {
					drawUpAndDownIcon(res, i - 1, kLineModel, kLineStartX, lowestPriceY, mostPriceY);
				}
			}
			if (res == 4) {// 根据指标计算上下箭头点点
				// Channel flags are indexed by bar, so bar i is passed unchanged.
				drawUpAndDownIcon(res, i, kLineModel, kLineStartX, lowestPriceY, mostPriceY);
			}
			// Body rectangle is klineRatio pixels wide from the slot's left x and kRectHeight tall
			// from kRectY.
			Rect kRect = new Rect(kBoxX + 1 + (klineRatio + 1) * kLineProgress + 1, kRectY, kBoxX + 1 + (klineRatio + 1) * kLineProgress + 1 + klineRatio, kRectY + kRectHeight);

			kLineModel.setkRect(kRect);
			kLineModel.setColor(getUpsDownsColor(close, open));
			kLineModel.setStyle(getUpsDownsPaintStyle(close, open));

			kLineModelList.add(kLineModel);

			kLineProgress++;
		}
		// Needs at least one candle in the list; with none, get throws IndexOutOfBoundsException.
		kLineModelList.get(maxIndex).maxHigh_position = maxIndex;
		kLineModelList.get(maxIndex).maxHigh = maxHigh;
		kLineModelList.get(maxIndex).maxHigh_positionX = maxPositionX;
		kLineModelList.get(maxIndex).maxHigh_positionY = maxPositionY;
		kLineModelList.get(minIndex).minLow_position = minIndex;
		kLineModelList.get(minIndex).minLow = minLow;
		kLineModelList.get(minIndex).minLow_positionX = minPositionX;
		kLineModelList.get(minIndex).minLow_positionY = minPositionY;
		// 将最大值 最小值传值公用
		KLineModel.maxValue = maxValue;
		KLineModel.minValue = minValue;
		return kLineModelList;
	}

	/**
	 * boll 画点点
	 */
	private void drawIcon(KLineModel kLineModel, int ret, int x, int lowestPriceY, int mostPriceY) {
		// ret 1 places the point at the low's y and sets bIsUp false; ret 2 uses the high's y with
		// bIsUp true; any other value changes nothing. Each call replaces the model's single
		// point, so the last matching test in drawUpAndDownIcon decides what shows.
		if (1 == ret) {
			Point p1 = new Point();
			p1.set(x, lowestPriceY);
			kLineModel.setDkxPoint(p1);
			kLineModel.setbIsUp(false);
		} else {
			if (2 == ret) {
				Point p2 = new Point();
				p2.set(x, mostPriceY);
				kLineModel.setDkxPoint(p2);
				kLineModel.setbIsUp(true);
			}
		}
	}

	/**
	 * 画点点
	 */
	private void drawZgsxIcon(int type, KLineModel kLineModel, int ret, int x, int lowestPriceY, int mostPriceY) {
		// type 1 to 4 picks one of four separate point slots on the model, so all four channel
		// markers can sit on one candle; ret 1 uses the low's y with that slot's up flag false,
		// ret 2 the high's y with it true. Any other type or ret leaves the model unchanged.
		if (1 == ret) {// 在K线下面就下面画点点
			Point p1 = new Point();
			p1.set(x, lowestPriceY);
			switch (type) {
				case 1:
					kLineModel.setZgsxPoint1(p1);
					kLineModel.setzGIsUp1(false);
					break;
				case 2:
					kLineModel.setZgsxPoint2(p1);
					kLineModel.setzGIsUp2(false);
					break;
				case 3:
					kLineModel.setZgsxPoint3(p1);
					kLineModel.setzGIsUp3(false);
					break;
				case 4:
					kLineModel.setZgsxPoint4(p1);
					kLineModel.setzGIsUp4(false);
					break;

				default:
					break;
			}
		} else {
			if (2 == ret) {//在K线上面画点
				Point p2 = new Point();
				p2.set(x, mostPriceY);
				switch (type) {
					case 1:
						kLineModel.setZgsxPoint1(p2);
						kLineModel.setzGIsUp1(true);
						break;
					case 2:
						kLineModel.setZgsxPoint2(p2);
						kLineModel.setzGIsUp2(true);
						break;
					case 3:
						kLineModel.setZgsxPoint3(p2);
						kLineModel.setzGIsUp3(true);
						break;
					case 4:
						kLineModel.setZgsxPoint4(p2);
						kLineModel.setzGIsUp4(true);
						break;

					default:
						break;
				}
			}
		}
	}

	/**
	 * boll计算完成上下箭头
	 */
	private void drawUpAndDownIcon(int index, int i, KLineModel kLineModel, int x, int lowestPriceY, int mostPriceY) {
		// For index 3 the six tests run in order and share one point, so a true caclDKX4 to 6 (ret
		// 1, at the low) overrides any caclDKX1 to 3 (ret 2, at the high). For index 4 each flag
		// list drives its own slot.
		if (index == 3) {
			boolean caclDKX1 = caclDKX1(i);
			if (caclDKX1) {
				drawIcon(kLineModel, 2, x, lowestPriceY, mostPriceY);
			}
			boolean caclDKX2 = caclDKX2(i);
			if (caclDKX2) {
				drawIcon(kLineModel, 2, x, lowestPriceY, mostPriceY);
			}
			boolean caclDKX3 = caclDKX3(i);
			if (caclDKX3) {
				drawIcon(kLineModel, 2, x, lowestPriceY, mostPriceY);
			}
			boolean caclDKX4 = caclDKX4(i);
			if (caclDKX4) {
				drawIcon(kLineModel, 1, x, lowestPriceY, mostPriceY);
			}
			boolean caclDKX5 = caclDKX5(i);
			if (caclDKX5) {
				drawIcon(kLineModel, 1, x, lowestPriceY, mostPriceY);
			}
			boolean caclDKX6 = caclDKX6(i);
			if (caclDKX6) {
				drawIcon(kLineModel, 1, x, lowestPriceY, mostPriceY);
			}
		}
		if (index == 4) {// 通道指标计算
			// The flag lists exist only after init ran with more than initMiniNum bars; the bound
			// check uses upPoint1's size and relies on the other three lists being at least that
			// long.
			if (kLineData.size() > initMiniNum && i < upPoint1.size()) {
				boolean b1 = upPoint1.get(i);
				if (b1) {
					drawZgsxIcon(1, kLineModel, 1, x, lowestPriceY, mostPriceY);
				}
				boolean b2 = upPoint2.get(i);
				if (b2) {
					drawZgsxIcon(2, kLineModel, 1, x, lowestPriceY, mostPriceY);
				}
				boolean b3 = downPoint1.get(i);
				if (b3) {
					drawZgsxIcon(3, kLineModel, 2, x, lowestPriceY, mostPriceY);
				}
				boolean b4 = downPoint2.get(i);
				if (b4) {
					drawZgsxIcon(4, kLineModel, 2, x, lowestPriceY, mostPriceY);
				}
			}
		}
	}

	/**
	 * 判断点点
	 */
	private boolean caclDKX1(int i) {
		// IF(MAXINDEX>0 AND Wy_Line1>0.25 AND Wy_Line2>0.25 AND CROSS(Wy_Line1,
		// Wy_Line2))
		Boolean b = (i > 0 && i <= kLineOpModel.getStopIndex() && (wy_line1[i] > 0.25) && (wy_line2[i] > 0.25) && COROSS(i, wy_line1, wy_line2));
		// True when both wy_line values exceed 0.25 at bar i and wy_line1 crosses above wy_line2
		// between i and i+1. The i > 0 test also keeps the array reads away from the -1 passed for
		// bar 0.
		return b;
	}

	/**
	 * 判断点点
	 */
	private boolean caclDKX2(int i) {
		// IF(MAXINDEX>0 AND Wy_Line1<0 AND Wy_Line2<0 AND CROSS(Wy_Line1,
		// Wy_Line2))
		Boolean b = (i > 0 && i <= kLineOpModel.getStopIndex() && (wy_line1[i] < 0) && (wy_line2[i] < 0) && COROSS(i, wy_line1, wy_line2));
		// Same crossing as caclDKX1, but with both lines below 0 at bar i.
		return b;
	}

	/**
	 * 判断点点
	 */
	private boolean caclDKX3(int i) {
		// IF(MAXINDEX>0 AND CROSS(AvgTimeLine21,AvgTimeLine1))
		Boolean b = (i > 0 && i <= kLineOpModel.getStopIndex() && COROSS(i, avgTimeLine21, avgTimeLine1));
		// True when avgTimeLine21 crosses above avgTimeLine1 between i and i+1; no level test.
		return b;
	}

	/**
	 * 判断点点
	 */
	private boolean caclDKX4(int i) {
		// IF(MAXINDEX>0 AND Wy_Line1<-0.25 AND Wy_Line2< -0.25 AND CROSS(Wy_Line2,
		// Wy_Line1))
		Boolean b = (i > 0 && i <= kLineOpModel.getStopIndex() && (wy_line1[i] < -0.25) && (wy_line2[i] < -0.25) && COROSS(i, wy_line2, wy_line1));
		// True when both wy_line values are below -0.25 at bar i and wy_line2 crosses above
		// wy_line1; drawn at the low.
		return b;
	}

	/**
	 * 判断点点
	 */
	private boolean caclDKX5(int i) {
		// IF(MAXINDEX>0 AND Wy_Line1>0 AND Wy_Line2>0 AND CROSS(Wy_Line2, Wy_Line1))
		Boolean b = (i > 0 && i <= kLineOpModel.getStopIndex() && (wy_line1[i] > 0) && (wy_line2[i] > 0) && COROSS(i, wy_line2, wy_line1));
		// True when wy_line2 crosses above wy_line1 while both are above 0 at bar i; drawn at the
		// low.
		return b;
	}

	/**
	 * 判断点点
	 */
	private boolean caclDKX6(int i) {
		// IF(CROSS(AvgTimeLine1,AvgTimeLine21))
		Boolean b = (COROSS(i, avgTimeLine1, avgTimeLine21));
		// Has no i > 0 or stopIndex guard of its own and relies on COROSS for both, including the
		// -1 passed for bar 0.
		return b;
	}

	/**
	 * 交叉点
	 */
	private boolean COROSS(int i, Float[] first, Float[] second) {
		// True when first is above second at i+1 and second is above first at i, i.e. first
		// crosses upward between i and i+1; ties give false. i+1 must be strictly below the
		// current stop index, so with stopIndex 50 the last i tested is 48. The i != -1 test must
		// stay ahead of the array reads, since second[-1] would throw.
		Boolean b = (i + 1 < kLineOpModel.getStopIndex()) && (i != -1) && (first[i + 1] > second[i + 1]) && (second[i] > first[i]);
		return b;
	}

	/**
	 * 计算布林线主图蜡烛图数据
	 */
	public List<KLineModel> calcBollAvgLine() {
		// Candle geometry as in calcKLine, without high/low records or markers, and always scaled
		// by the indicator-array overload of findMostValues, so those arrays must be built even
		// with few bars. All four method lookups happen before any invoke, so one missing getter
		// leaves all four prices at 0.
		kLineOpModel = kLineView.getOperatorModel();
		Rect kLineViewModelArea = kLineView.getkAvgLineFrame();// 获取k线视图的主要内容对象
		int kBoxX = kLineViewModelArea.left;
		int kBoxY = kLineViewModelArea.top;
		int kBoxHeight = kLineViewModelArea.bottom - kLineViewModelArea.top;
		int kBoxWidth = kLineViewModelArea.right - kLineViewModelArea.left;
		int startIndex = kLineOpModel.getStartIndex();
		int endIndex = kLineOpModel.getStopIndex();
		float[] maxAndMin = findMostValues(upBoll20, downBoll20, downZhuGe1, downZhuGe2, upZhuGe1, upZhuGe2, avg5, avg10, avg20, startIndex, endIndex, kLineData);
		float maxValue = maxAndMin[0];// 最大值
		float minValue = maxAndMin[1];// 最小值

		int klineRatio = kLineView.getKlineRatio();// K线的宽度+间距

		int mostPriceY, openingPriceY, latestPriceY, lowestPriceY;// 经过换算得到指标Y坐标信息

		int kLineStopX, kLineStopY;// 下影线对象的属性
		int kLineStartX, kLineStartY;// 上影线对象的属性
		int kRectY, kRectHeight;// 实体K对象的属性

		int kLineProgressX;// 扫描的当前X坐标
		int kLineProgress = 0;// 用来计算扫描的当前K线处于第几根位置，从第0位算起

		List<KLineModel> kLineModelList = new ArrayList<KLineModel>();// 用于存放图形属性List

		for (int i = startIndex; i <= endIndex; i++) {
			KLineModel kLineModel = new KLineModel();
			CycleData t = kLineData.get(i);// 获取到当前指定条目的k线载体
			if (t == null) {
				continue;
			}
			float high = 0, open = 0, close = 0, low = 0;// 首先取得当前k线的开、高、收、低信息
			try {
				Method m1 = t.getClass().getDeclaredMethod("getHighestPrice");
				Method m2 = t.getClass().getDeclaredMethod("getLowestPrice");
				Method m3 = t.getClass().getDeclaredMethod("getOpeningPrice");
				Method m4 = t.getClass().getDeclaredMethod("getLatestPrice");
				high = Float.parseFloat(Long.toString((Long) m1.invoke(t)));
				low = Float.parseFloat(Long.toString((Long) m2.invoke(t)));
				open = Float.parseFloat(Long.toString((Long) m3.invoke(t)));
				close = Float.parseFloat(Long.toString((Long) m4.invoke(t)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			mostPriceY = proportionShaftY(high, maxValue, minValue, kBoxY, kBoxHeight);// 计算最高点的Y坐标
			openingPriceY = proportionShaftY(open, maxValue, minValue, kBoxY, kBoxHeight);// 计算开盘点的Y坐标
			latestPriceY = proportionShaftY(close, maxValue, minValue, kBoxY, kBoxHeight);// 计算收盘点的Y坐标
			lowestPriceY = proportionShaftY(low, maxValue, minValue, kBoxY, kBoxHeight);// 计算最低点的Y坐标
			kLineProgressX = kBoxX + 1 + (klineRatio + 1) * kLineProgress + 1;

			// 以下具体的xy坐标画的都是直线
			kLineStopX = kLineProgressX + klineRatio / 2;
			kLineStopY = lowestPriceY;
			kLineStartX = kLineProgressX + klineRatio / 2;
			kLineStartY = mostPriceY;

			if (close > open) {
				kRectHeight = Math.abs(openingPriceY - latestPriceY);
				kRectHeight = (kRectHeight <= 0) ? 1 : kRectHeight;
				kRectY = latestPriceY;
				// 上影线
				if (high > close) {
					kLineStartX = kLineProgressX + klineRatio / 2;
					kLineStartY = mostPriceY;
					kLineStopX = kLineProgressX + klineRatio / 2;
					kLineStopY = latestPriceY;
					Line kLine = new Line(kLineStartX, kLineStartY, kLineStopX, kLineStopY);
					kLineModel.setShadowLine(kLine);
				}
				// 下影线
				if (open > low) {
					kLineStartX = kLineProgressX + klineRatio / 2;
					kLineStartY = openingPriceY;
					kLineStopX = kLineProgressX + klineRatio / 2;
					kLineStopY = lowestPriceY;
					Line kLine = new Line(kLineStartX, kLineStartY, kLineStopX, kLineStopY);
					kLineModel.setUnderShadowLine(kLine);
				}
			} else if (close < open) {
				kRectHeight = Math.abs(latestPriceY - openingPriceY);
				kRectHeight = (kRectHeight <= 0) ? 1 : kRectHeight;
				kRectY = openingPriceY;
				// 上影线
				if (high > open) {
					kLineStartX = kLineProgressX + klineRatio / 2;
					kLineStartY = mostPriceY;
					kLineStopX = kLineProgressX + klineRatio / 2;
					kLineStopY = openingPriceY;
					Line kLine = new Line(kLineStartX, kLineStartY, kLineStopX, kLineStopY);
					kLineModel.setShadowLine(kLine);
				}
				// 下影线
				if (close > low) {
					kLineStartX = kLineProgressX + klineRatio / 2;
					kLineStartY = latestPriceY;
					kLineStopX = kLineProgressX + klineRatio / 2;
					kLineStopY = lowestPriceY;
					Line kLine = new Line(kLineStartX, kLineStartY, kLineStopX, kLineStopY);
					kLineModel.setUnderShadowLine(kLine);
				}
			} else {
				kRectHeight = 1;
				kRectY = openingPriceY;

				// 上影线
				if (high > open) {
					kLineStartX = kLineProgressX + klineRatio / 2;
					kLineStartY = mostPriceY;
					kLineStopX = kLineProgressX + klineRatio / 2;
					kLineStopY = openingPriceY;
					Line kLine = new Line(kLineStartX, kLineStartY, kLineStopX, kLineStopY);
					kLineModel.setShadowLine(kLine);
				} else if (high == open) {
					kLineStartX = kLineProgressX + klineRatio / 2;
					kLineStartY = mostPriceY;
					kLineStopX = kLineProgressX + klineRatio / 2;
					kLineStopY = mostPriceY;
					Line kLine = new Line(kLineStartX, kLineStartY, kLineStopX, kLineStopY);
					kLineModel.setShadowLine(kLine);
				}
				// 下影线
				if (close > low) {
					kLineStartX = kLineProgressX + klineRatio / 2;
					kLineStartY = latestPriceY;
					kLineStopX = kLineProgressX + klineRatio / 2;
					kLineStopY = lowestPriceY;
					Line kLine = new Line(kLineStartX, kLineStartY, kLineStopX, kLineStopY);
					kLineModel.setUnderShadowLine(kLine);
				} else if (close == low) {
					kLineStartX = kLineProgressX + klineRatio / 2;
					kLineStartY = latestPriceY;
					kLineStopX = kLineProgressX + klineRatio / 2;
					kLineStopY = latestPriceY;
					Line kLine = new Line(kLineStartX, kLineStartY, kLineStopX, kLineStopY);
					kLineModel.setUnderShadowLine(kLine);
				}
				// 如果一字涨或跌停
				if ((high == open) && (open == low)) {
					kLineStartX = kLineProgressX + klineRatio / 2;
					kLineStartY = latestPriceY;
					kLineStopX = kLineProgressX + klineRatio / 2;
					kLineStopY = latestPriceY;
					Line kLine = new Line(kLineStartX, kLineStartY, kLineStopX, kLineStopY);
					kLineModel.setUnderShadowLine(kLine);
				}
			}
			Rect kRect = new Rect(kBoxX + 1 + (klineRatio + 1) * kLineProgress + 1, kRectY, kBoxX + 1 + (klineRatio + 1) * kLineProgress + 1 + klineRatio, kRectY + kRectHeight);
			kLineModel.setkRect(kRect);
			kLineModel.setColor(getUpsDownsColor(close, open));
			kLineModel.setStyle(getUpsDownsPaintStyle(close, open));
			kLineModelList.add(kLineModel);
			kLineProgress++;
		}
		// 将最大值 最小值传值公用
		KLineModel.maxValue = maxValue;
		KLineModel.minValue = minValue;
		return kLineModelList;
	}

	/**
	 * 计算MACD指数
	 */
	public List<MacdBean> calcMACD() {
		// Computes DIF, DEA and MACD for every bar, then lays out lines only for the visible
		// window. The range covers DIF, DEA and MACD of window bars above index 0 and is published
		// on MacdBean's static fields, together with the zero line.
		float diff;// 此参数为计算得到的dif
		int diffX = 0;// 此参数为计算得到的dif曲线X坐标散点数据
		int diffY = 0;// 此参数为计算得到的dif曲线Y坐标散点数据
		int newDiffX = 0;// 此参数为计算得到的dif曲线X坐标散点数据
		int newDiffY = 0;// 此参数为计算得到的dif曲线Y坐标散点数据
		int dealX = 0;// 此参数为计算得到的dea曲线X坐标散点数据
		int dealY = 0;// 此参数为计算得到的dea曲线Y坐标散点数据
		int newDealX = 0;// 此参数为计算得到的dea曲线X坐标散点数据
		int newDealY = 0;// 此参数为计算得到的dea曲线Y坐标散点数据
		int macdX = 0;// 此参数为计算得到的macd曲线X坐标散点数据
		int macdY = 0;// 此参数为计算得到的macd曲线Y坐标散点数据
		int newMacdX = 0;// 此参数为计算得到的macd曲线X坐标散点数据
		int newMacdY = 0;// 此参数为计算得到的macd曲线Y坐标散点数据
		float maxMACD = -1000000000;// 此参数为求出的指数曲线最大值
		float minMACD = 1000000000;// 此参数为求出的指数曲线最小值
		float openingPrice;// 此参数为开盘时值
		int count = getCount();// 此参数为图表显示数据数量
		int parm1 = Constants.MACD1;// MACD公式中短周期EMA参数
		int parm2 = Constants.MACD2;// MACD公式中长周期EMA参数
		int parm3 = Constants.MACD3;// MACD公式中DEA参数
		float emaOneOld = 0, emaTwoOld = 0, emaDeaOld = 0;// 此参数分别为前一个点的两条EMA及DEA值
		int klineRatio = kLineView.getKlineRatio();// 此参数是一条K线的宽度加间隔
		float newPrice;// 此参数为新收盘值
		kLineOpModel = kLineView.getOperatorModel();
		int startIndex = kLineOpModel.getStartIndex();// 起始
		int endIndex = kLineOpModel.getStopIndex();// 终止
		List<MacdBean> list = new ArrayList<MacdBean>();
		MacdBean macdModel;
		// Prices are used as raw long values widened to float, read through the getters directly
		// rather than by reflection.
		for (int i = 0; i < count; i++) {
			CycleData t = kLineData.get(i);
			{
				openingPrice = t.getOpeningPrice();
				newPrice = t.getLatestPrice();

				macdModel = new MacdBean();
				// Bar 0 seeds both EMAs with its opening price and DEA with 0, and all three
				// outputs are 0.
				if (i == 0) {
					emaOneOld = openingPrice;
					emaTwoOld = openingPrice;
					emaDeaOld = 0;

					macdModel.setDiff(0);
					macdModel.setDeal(0);
					macdModel.setMacd(0);
				} else {
					// EMA step: old * (N - 1) / (N + 1) + price * 2 / (N + 1); e.g. N 12, old 100
					// and price 113 give 1100/13 + 226/13 = 102.
					emaOneOld = (parm1 - 1) * emaOneOld / (parm1 + 1) + 2 * newPrice / (parm1 + 1);
					emaTwoOld = (parm2 - 1) * emaTwoOld / (parm2 + 1) + 2 * newPrice / (parm2 + 1);
					diff = emaOneOld - emaTwoOld;
					macdModel.setDiff(diff);
					emaDeaOld = (parm3 - 1) * emaDeaOld / (parm3 + 1) + (2 * macdModel.getDiff() / (parm3 + 1));
					macdModel.setDeal(emaDeaOld);
					// The MACD bar value is twice DIF minus DEA; e.g. DIF 1.5 and DEA 1.0 give
					// 1.0.
					macdModel.setMacd(2 * (macdModel.getDiff() - macdModel.getDeal()));

					if (i >= startIndex && i <= endIndex) {
						if (macdModel.getDiff() > maxMACD) {
							maxMACD = macdModel.getDiff();
						}
						if (macdModel.getDiff() < minMACD) {
							minMACD = macdModel.getDiff();
						}
						if (macdModel.getDeal() > maxMACD) {
							maxMACD = macdModel.getDeal();
						}
						if (macdModel.getDeal() < minMACD) {
							minMACD = macdModel.getDeal();
						}
						if (macdModel.getMacd() > maxMACD) {
							maxMACD = macdModel.getMacd();
						}
						if (macdModel.getMacd() < minMACD) {
							minMACD = macdModel.getMacd();
						}
					}
				}
				list.add(macdModel);
			}
		}
		MacdBean.maxMACD = maxMACD;
		MacdBean.minMACD = minMACD;
		Rect kLineViewModelArea = kLineView.getkIndexFrame();// 获取K线视图的子图部分对象
		int kBoxX = kLineViewModelArea.left;
		int kBoxY = kLineViewModelArea.top;
		int kBoxHeight = kLineViewModelArea.bottom - kLineViewModelArea.top;
		int kBoxWidth = kLineViewModelArea.right - kLineViewModelArea.left;
		int p = 0;
		// list.get(i) needs endIndex below getCount. The first window bar only sets the start
		// point, so each later model carries the segment from its predecessor.
		for (int i = startIndex; i <= endIndex; i++) {
			macdModel = list.get(i);
			if (i == startIndex) {
				diffX = (klineRatio + 1) * p + kBoxX + 2;
				dealX = (klineRatio + 1) * p + kBoxX + 2;
				diffY = proportionShaftY(macdModel.getDiff(), maxMACD, minMACD, kBoxY, kBoxHeight - 5);
				dealY = proportionShaftY(macdModel.getDeal(), maxMACD, minMACD, kBoxY, kBoxHeight - 5);
				p++;
			} else {
				newDiffX = kBoxX + 1 + (klineRatio + 1) * p + 1;
				newDealX = kBoxX + 1 + (klineRatio + 1) * p + 1;
				newDiffY = proportionShaftY(list.get(i).getDiff(), maxMACD, minMACD, kBoxY, kBoxHeight - 5);
				newDealY = proportionShaftY(list.get(i).getDeal(), maxMACD, minMACD, kBoxY, kBoxHeight - 5);
				macdModel.setDiffsLine(new Line(diffX, diffY, newDiffX, newDiffY));
				macdModel.setDealsLine(new Line(dealX, dealY, newDealX, newDealY));
				diffX = newDiffX;
				diffY = newDiffY;
				dealX = newDealX;
				dealY = newDealY;
				p++;
			}

		}

		// Zero line: at the bottom when nothing is negative, otherwise raised by the negative
		// share of the range; e.g. top 0, height 100, max 4 and min -1 give 100 - 100 * 1 / 5 =
		// 80.
		if (minMACD >= 0) {
			macdY = kBoxY + kBoxHeight;
		} else {
			macdY = (int) (kBoxY + kBoxHeight - kBoxHeight * (0.0F - minMACD) / (Math.abs(maxMACD) - minMACD));
		}
		int macdStartY = macdY;
		p = 0;
		for (int i = startIndex; i <= endIndex; i++) {
			macdModel = list.get(i);
			macdModel.setColor(getMACDColor(macdModel.getMacd()));
			macdX = (klineRatio + 1) * p + kBoxX + 2;
			newMacdX = macdX;
			// Each bar is a vertical segment from the zero line to its value, scaled on the full
			// height, while DIF and DEA use the height minus 5.
			newMacdY = proportionShaftY(macdModel.getMacd(), maxMACD, minMACD, kBoxY, kBoxHeight);
			macdModel.setMacdsLine(new Line(macdX, macdStartY, newMacdX, newMacdY));
			p++;
		}
		// Horizontal line across the whole frame at the zero-line y, shared through MacdBean's
		// static field.
		MacdBean.middleLine = new Line(kBoxX, macdStartY, kBoxX + kBoxWidth, macdStartY);
		return list;
	}

	/**
	 * 计算KDJ指数
	 */
	public List<KdjBean> calcKDJ() {
		// Computes K, D and J for every bar, then draws three polylines over the visible window.
		// It reads the kLineOpModel field as last stored and does not refresh it from the view, so
		// another calc method or setkLineOpModel must run first.
		int ksX = 0;// 此参数为曲线X坐标
		int dsX = 0;// 此参数为曲线X坐标
		int jsX = 0;// 此参数为曲线X坐标
		int ksY = 0;// 此参数为k值曲线Y坐标
		int dsY = 0;// 此参数为d值曲线Y坐标
		int jsY = 0;// 此参数为j值曲线Y坐标
		int ksNewX = 0;// 此参数为k值曲线X新坐标
		int dsNewX = 0;// 此参数为d值曲线X新坐标
		int jsNewX = 0;// 此参数为j值曲线X新坐标
		int ksNewY = 0;// 此参数为k值曲线Y新坐标
		int dsNewY = 0;// 此参数为d值曲线Y新坐标
		int jsNewY = 0;// 此参数为j值曲线Y新坐标

		float maxKDJ = -1000000000;// 此参数为求出的指数曲线最大值
		float minKDJ = 1000000000;// 此参数为求出的指数曲线最小值

		KdjBean kdjModel;// 此参数为KJD数据模型
		float minLowestPrice;// 此参数为最小交易值
		float maxHighestPrice;// 此参数为最大交易值
		float allRSV;// 此参数为计算出来的RSV值

		float kdjKYOld = 0;// 此参数为前一个指数点的K值（临时变量）
		float kdjDYOld = 0;// 此参数为前一个指数点的D值（临时变量）
		float kdjJYOld = 0;// 此参数为前一个指数点的J值（临时变量）

		int klineRatio = kLineView.getKlineRatio();// 此参数是一条K线的宽度加间隔

		int para1 = Constants.KDJDAY1;// 此处为参数值
		int para2 = Constants.KDJDAY2;// 此处为参数值
		int para3 = Constants.KDJDAY3;// 此处为参数值
		Rect kLineViewModelArea = kLineView.getkIndexFrame();// 获取K线视图的子图部分对象
		int kBoxX = kLineViewModelArea.left;
		int kBoxY = kLineViewModelArea.top;
		int kBoxHeight = kLineViewModelArea.bottom - kLineViewModelArea.top;
		int kBoxWidth = kLineViewModelArea.right - kLineViewModelArea.left;
		int count = getCount();
		int startIndex = kLineOpModel.getStartIndex();
		int stopIndex = kLineOpModel.getStopIndex();
		List<KdjBean> list = new ArrayList<KdjBean>();
		for (int i = 0; i < count; i++) {
			kdjModel = new KdjBean();
			// Bar 0 takes RSV from its own high-low range (0 when that range is 0), starts K from
			// a prior of 50, and fixes D and J at 50, since sma(50, N, 1, 50) is 50. With para2 of
			// 3 and RSV 80, K = (80 + 2 * 50) / 3 = 60.
			if (i == 0) {
				CycleData market = kLineData.get(i);
				long temp = market.getHighestPrice() - market.getLowestPrice();
				if (temp > 0) {
					allRSV = 100f * (market.getLatestPrice() - market.getLowestPrice()) / temp;
				} else {
					allRSV = 0;
				}
				kdjKYOld = sma(allRSV, para2, 1, 50);
				kdjDYOld = sma(50, para3, 1, 50);
				kdjJYOld = 50;
				kdjModel.setKs(kdjKYOld);
				kdjModel.setDs(kdjDYOld);
				kdjModel.setJs(kdjJYOld);
			} else {
				minLowestPrice = 1000000000;
				maxHighestPrice = -1000000000;
				// The high/low look-back covers bars 0..i until para1 bars exist, then the last
				// para1 bars; e.g. para1 9 at i 10 scans bars 2 to 10.
				if (i < para1 - 1) {
					for (int p = 0; p <= i; p++) {
						CycleData market = kLineData.get(p);
						if (market.getLowestPrice() < minLowestPrice) {
							minLowestPrice = market.getLowestPrice();
						}
						if (market.getHighestPrice() > maxHighestPrice) {
							maxHighestPrice = market.getHighestPrice();
						}
					}
				} else {
					for (int p = i - para1 + 1; p <= i; p++) {
						CycleData market = kLineData.get(p);
						if (market.getLowestPrice() < minLowestPrice) {
							minLowestPrice = market.getLowestPrice();
						}
						if (market.getHighestPrice() > maxHighestPrice) {
							maxHighestPrice = market.getHighestPrice();
						}
					}
				}
				CycleData market = kLineData.get(i);
				// A flat look-back range gives RSV 0 instead of a division by zero.
				if (maxHighestPrice - minLowestPrice == 0) {
					allRSV = 0;
				} else {
					allRSV = 100 * (market.getLatestPrice() - minLowestPrice) / (maxHighestPrice - minLowestPrice);
				}
				// K and D carry forward from the previous entry in list, so models must be added
				// in bar order.
				kdjKYOld = sma(allRSV, para2, 1, list.get(i - 1).getKs());
				kdjDYOld = sma(kdjKYOld, para3, 1, list.get(i - 1).getDs());
				// J = 3K - 2D, so it can leave 0..100; e.g. K 80 and D 60 give 120.
				kdjJYOld = 3 * kdjKYOld - 2 * kdjDYOld;
				kdjModel.setKs(kdjKYOld);
				kdjModel.setDs(kdjDYOld);
				kdjModel.setJs(kdjJYOld);

				// Each new extreme is clamped so the axis spans at least 0 to 100 once a window
				// bar above index 0 is seen; values beyond that stretch it.
				if (i >= startIndex && i <= stopIndex) {
					if (kdjModel.getKs() > maxKDJ) {
						maxKDJ = kdjModel.getKs();
						if (maxKDJ < 100) {
							maxKDJ = 100;
						}
					}
					if (kdjModel.getKs() < minKDJ) {
						minKDJ = kdjModel.getKs();
						if (minKDJ > 0) {
							minKDJ = 0;
						}
					}
					if (kdjModel.getDs() > maxKDJ) {
						maxKDJ = kdjModel.getDs();
						if (maxKDJ < 100) {
							maxKDJ = 100;
						}
					}
					if (kdjModel.getDs() < minKDJ) {
						minKDJ = kdjModel.getDs();
						if (minKDJ > 0) {
							minKDJ = 0;
						}
					}
					if (kdjModel.getJs() > maxKDJ) {
						maxKDJ = kdjModel.getJs();
						if (maxKDJ < 100) {
							maxKDJ = 100;
						}
					}
					if (kdjModel.getJs() < minKDJ) {
						minKDJ = kdjModel.getJs();
						if (minKDJ > 0) {
							minKDJ = 0;
						}
					}
				}
			}
			list.add(kdjModel);
		}
		// Published before layout; if no window bar above index 0 was seen, the ±1000000000
		// starting values remain.
		KdjBean.maxKDJ = maxKDJ;
		KdjBean.minKDJ = minKDJ;
		int p = 0;
		for (int i = startIndex; i <= stopIndex; i++) {
			kdjModel = list.get(i);
			if (i == startIndex) {
				ksX = (klineRatio + 1) * p + kBoxX + 2;
				dsX = (klineRatio + 1) * p + kBoxX + 2;
				jsX = (klineRatio + 1) * p + kBoxX + 2;
				ksY = proportionShaftY(kdjModel.getKs(), maxKDJ, minKDJ, kBoxY, kBoxHeight - 5);
				dsY = proportionShaftY(kdjModel.getDs(), maxKDJ, minKDJ, kBoxY, kBoxHeight - 5);
				jsY = proportionShaftY(kdjModel.getJs(), maxKDJ, minKDJ, kBoxY, kBoxHeight - 5);
				p++;
			} else {
				ksNewX = (klineRatio + 1) * p + kBoxX + 2;
				dsNewX = (klineRatio + 1) * p + kBoxX + 2;
				jsNewX = (klineRatio + 1) * p + kBoxX + 2;
				ksNewY = proportionShaftY(kdjModel.getKs(), maxKDJ, minKDJ, kBoxY, kBoxHeight - 5);
				dsNewY = proportionShaftY(kdjModel.getDs(), maxKDJ, minKDJ, kBoxY, kBoxHeight - 5);
				jsNewY = proportionShaftY(kdjModel.getJs(), maxKDJ, minKDJ, kBoxY, kBoxHeight - 5);
				kdjModel.setKsLine(new Line(ksX, ksY, ksNewX, ksNewY));
				kdjModel.setDsLine(new Line(dsX, dsY, dsNewX, dsNewY));
				kdjModel.setJsLine(new Line(jsX, jsY, jsNewX, jsNewY));
				ksX = ksNewX;
				ksY = ksNewY;
				dsX = dsNewX;
				dsY = dsNewY;
				jsX = jsNewX;
				jsY = jsNewY;
				p++;
			}

		}

		// KdjBean.middleLine is placed at the y of the last drawn K point, or 0 when the window
		// drew nothing.
		Point secondBrokenStartPoint = new Point(kBoxX, ksY);
		Point secondBrokenEndPoint = new Point(kBoxX + kBoxWidth, ksY);
		KdjBean.middleLine = new Line(secondBrokenStartPoint, secondBrokenEndPoint);
		return list;
	}

	/**
	 * 计算RSI指数
	 */
	public List<RsiBean> calcRSI() {

		// Computes three RSI series with periods RSI1 to RSI3 from close-to-close changes, then
		// draws them over the window; like calcKDJ it reads the stored kLineOpModel without
		// refreshing it.
		float rsi1;// 此参数
		int rsiOneX = 0;// 当计算时第一根K线的X坐标
		int rsiOneY = 0;// 当计算时第一根K线的Y坐标
		int rsiOneNewX = 0;// 计算获得的第θ根K线的X坐标
		int rsiOneNewY = 0;// 计算获得的第θ根K线的Y坐标
		float ySma = 0;// 此参数为返回的sma值
		float ySmaAll = 0;// 此参数为返回的smaAll值
		float rsi2;// 此参数
		int rsiTwoX = 0;// 当计算时第一根K线的X坐标
		int rsiTwoY = 0;// 当计算时第一根K线的Y坐标
		int rsiTwoNewX = 0;// 计算获得的第θ根K线的X坐标
		int rsiTwoNewY = 0;// 计算获得的第θ根K线的Y坐标
		float ySma2 = 0;// 此参数为返回的sma值
		float ySmaAll2 = 0;// 此参数为返回的smaAll值
		float rsi3;// 此参数
		int rsiThreeX = 0;// 当计算时第一根K线的X坐标
		int rsiThreeY = 0;// 当计算时第一根K线的Y坐标
		int rsiThreeNewX = 0;// 计算获得的第θ根K线的X坐标
		int rsiThreeNewY = 0;// 计算获得的第θ根K线的Y坐标
		float ySma3 = 0;// 此参数为返回的sma值
		float ySmaAll3 = 0;// 此参数为返回的smaAll值

		float maxRSI = -1000000000;// 最大RSI的值
		float minRSI = 1000000000;// 最小RSI的值

		float newPrice;// 此处为第θ根K线的收盘价
		float tempNewPrice;// 此处为第θ+1根K线的收盘价

		int count = getCount();
		int rsiIndexOne = Constants.RSI1;// 以下为当前参数值
		int rsiIndexTwo = Constants.RSI2;
		int rsiIndexThree = Constants.RSI3;
		int klineRatio = kLineView.getKlineRatio();// 此参数是一条K线的宽度加间隔
		int startIndex = kLineOpModel.getStartIndex();// 起始
		int stopIndex = kLineOpModel.getStopIndex();// 终止
		RsiBean rsiModel;
		List<RsiBean> list = new ArrayList<RsiBean>();
		for (int i = 0; i < count; i++) {
			rsiModel = new RsiBean();
			// Bar 0 has no previous close, so all three RSIs are -1 and the running averages
			// restart at 0.
			if (i == 0) {
				rsiModel.setRsiOne(-1);
				ySma = 0;
				ySmaAll = 0;
				rsiModel.setRsiTwo(-1);
				ySma2 = 0;
				ySmaAll2 = 0;
				rsiModel.setRsiThree(-1);
				ySma3 = 0;
				ySmaAll3 = 0;
			} else {
				CycleData t = kLineData.get(i - 1);
				CycleData tempt = kLineData.get(i);
				newPrice = t.getLatestPrice();
				tempNewPrice = tempt.getLatestPrice();

				// ySma smooths upward moves only and ySmaAll the absolute move, and RSI is their
				// ratio times 100. E.g. period 6 from the zero state with a rise of 6 makes both
				// 1, so RSI is 100. With no movement yet both stay 0 and the float division gives
				// NaN.
				if (tempNewPrice > newPrice) {
					ySma = sma(tempNewPrice - newPrice, rsiIndexOne, 1, ySma);
					ySmaAll = sma(tempNewPrice - newPrice, rsiIndexOne, 1, ySmaAll);
				} else {
					ySma = sma(0, rsiIndexOne, 1, ySma);
					ySmaAll = sma(newPrice - tempNewPrice, rsiIndexOne, 1, ySmaAll);
				}
				rsi1 = ySma / ySmaAll * 100;
				rsiModel.setRsiOne(rsi1);

				if (tempNewPrice > newPrice) {
					ySma2 = sma(tempNewPrice - newPrice, rsiIndexTwo, 1, ySma2);
					ySmaAll2 = sma(tempNewPrice - newPrice, rsiIndexTwo, 1, ySmaAll2);
				} else {
					ySma2 = sma(0, rsiIndexTwo, 1, ySma2);
					ySmaAll2 = sma(newPrice - tempNewPrice, rsiIndexTwo, 1, ySmaAll2);
				}
				rsi2 = ySma2 / ySmaAll2 * 100;
				rsiModel.setRsiTwo(rsi2);

				if (tempNewPrice > newPrice) {
					ySma3 = sma(tempNewPrice - newPrice, rsiIndexThree, 1, ySma3);
					ySmaAll3 = sma(tempNewPrice - newPrice, rsiIndexThree, 1, ySmaAll3);
				} else {
					ySma3 = sma(0, rsiIndexThree, 1, ySma3);
					ySmaAll3 = sma(newPrice - tempNewPrice, rsiIndexThree, 1, ySmaAll3);
				}
				rsi3 = ySma3 / ySmaAll3 * 100;
				rsiModel.setRsiThree(rsi3);
			}

			// NaN entries fail every comparison and leave the range alone. If the window starts at
			// bar 0, its -1 values lower minRSI to -1; otherwise the range is clamped to cover at
			// least 0..100.
			if (i >= startIndex && i <= stopIndex) {
				if (rsiModel.getRsiOne() > maxRSI) {
					maxRSI = rsiModel.getRsiOne();
					if (maxRSI < 100) {
						maxRSI = 100;
					}
				}
				if (rsiModel.getRsiOne() < minRSI) {
					minRSI = rsiModel.getRsiOne();
					if (minRSI > 0) {
						minRSI = 0;
					}
				}
				if (rsiModel.getRsiTwo() > maxRSI) {
					maxRSI = rsiModel.getRsiTwo();
					if (maxRSI < 100) {
						maxRSI = 100;
					}
				}
				if (rsiModel.getRsiTwo() < minRSI) {
					minRSI = rsiModel.getRsiTwo();
					if (minRSI > 0) {
						minRSI = 0;
					}
				}
				if (rsiModel.getRsiThree() > maxRSI) {
					maxRSI = rsiModel.getRsiThree();
					if (maxRSI < 100) {
						maxRSI = 100;
					}
				}
				if (rsiModel.getRsiThree() < minRSI) {
					minRSI = rsiModel.getRsiThree();
					if (minRSI > 0) {
						minRSI = 0;
					}
				}
			}
			list.add(rsiModel);
		}
		Rect kLineViewModelArea = kLineView.getkIndexFrame();// 获取K线视图的子图部分对象
		int kBoxX = kLineViewModelArea.left;
		int kBoxY = kLineViewModelArea.top;
		int kBoxHeight = kLineViewModelArea.bottom - kLineViewModelArea.top;
		int kBoxWidth = kLineViewModelArea.right - kLineViewModelArea.left;
		int p = 0;
		for (int i = startIndex; i <= stopIndex; i++) {
			rsiModel = list.get(i);
			if (i == startIndex) {
				rsiOneX = (klineRatio + 1) * p + kBoxX + 2;
				rsiTwoX = (klineRatio + 1) * p + kBoxX + 2;
				rsiThreeX = (klineRatio + 1) * p + kBoxX + 2;
				rsiOneY = proportionShaftY(rsiModel.getRsiOne(), maxRSI, minRSI, kBoxY, kBoxHeight - 5);
				rsiTwoY = proportionShaftY(rsiModel.getRsiTwo(), maxRSI, minRSI, kBoxY, kBoxHeight - 5);
				rsiThreeY = proportionShaftY(rsiModel.getRsiThree(), maxRSI, minRSI, kBoxY, kBoxHeight - 5);
				p++;
			} else {
				rsiOneNewX = (klineRatio + 1) * p + kBoxX + 2;
				rsiTwoNewX = (klineRatio + 1) * p + kBoxX + 2;
				rsiThreeNewX = (klineRatio + 1) * p + kBoxX + 2;
				rsiOneNewY = proportionShaftY(rsiModel.getRsiOne(), maxRSI, minRSI, kBoxY, kBoxHeight - 5);
				rsiTwoNewY = proportionShaftY(rsiModel.getRsiTwo(), maxRSI, minRSI, kBoxY, kBoxHeight - 5);
				rsiThreeNewY = proportionShaftY(rsiModel.getRsiThree(), maxRSI, minRSI, kBoxY, kBoxHeight - 5);
				rsiModel.setRsiOneLine(new Line(rsiOneX, rsiOneY, rsiOneNewX, rsiOneNewY));
				rsiModel.setRsiTwoLine(new Line(rsiTwoX, rsiTwoY, rsiTwoNewX, rsiTwoNewY));
				rsiModel.setRsiThreeLine(new Line(rsiThreeX, rsiThreeY, rsiThreeNewX, rsiThreeNewY));
				rsiOneX = rsiOneNewX;
				rsiOneY = rsiOneNewY;
				rsiTwoX = rsiTwoNewX;
				rsiTwoY = rsiTwoNewY;
				rsiThreeX = rsiThreeNewX;
				rsiThreeY = rsiThreeNewY;
				p++;
			}

		}

		RsiBean.maxRSI = maxRSI;
		RsiBean.minRSI = minRSI;
		return list;
	}

	/**
	 * sma的计算：(M * X + (N - M) * Y1) / N
	 */
	private float sma(float X, float N, float M, float Y1) {
		float smaY;

		// Weighted step toward X: M parts new value and N - M parts previous; e.g. X 10, N 3, M 1
		// and Y1 4 give (10 + 8) / 3 = 6. N must be nonzero.
		smaY = (M * X + (N - M) * Y1) / N;
		return smaY;
	}

	/**
	 * 获取MACD柱状图的颜色
	 */
	private int getMACDColor(float value) {
		// Positive, negative and zero MACD values each map to one fixed RGB colour.
		if (value > 0) {
			return Color.rgb(237, 82, 83);
		} else if (value < 0) {
			return Color.rgb(93, 207, 93);
		} else {
			return Color.rgb(255, 255, 255);
		}
	}

	/**
	 * 重新计算布林线数据
	 */
	public void againCalBollData() {
		// Rebuilds only the middle line and both Boll bands from the current bars, without init's
		// bar-count check, leaving every other array as it was.
		this.avgBoll = buildAverage(Constants.BOLLDEVIATION, kLineData, "getLatestPrice");
		this.upBoll20 = buildUpOrDownBoll(avgBoll, Constants.BOLLDEVIATION, kLineData, "getLatestPrice", true);
		this.downBoll20 = buildUpOrDownBoll(avgBoll, Constants.BOLLDEVIATION, kLineData, "getLatestPrice", false);
	}

	/**
	 * 重新计算MA均线数据
	 */
	public void againCalMAData() {
		// Rebuilds only the three moving averages, also without a bar-count check.
		this.avg5 = buildAverage(Constants.MA1, kLineData, "getLatestPrice");
		this.avg10 = buildAverage(Constants.MA2, kLineData, "getLatestPrice");
		this.avg20 = buildAverage(Constants.MA3, kLineData, "getLatestPrice");
	}

	/**
	 * Same count as getCount but dereferences kLineData directly, so the list must be set.
	 */
	public int getklinedatasize() {
		return this.kLineData.size();
	}

}
