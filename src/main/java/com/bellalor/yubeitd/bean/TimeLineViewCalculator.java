/*
 * Turns one-minute quote data into line segments for a TimeLineView and keeps the price bounds
 * those segments are scaled to. setData stores the data and pads its extremes into maxValue and
 * minValue. calcLastPriceAvgLineForOld1 walks the view's visible index range, builds the segments
 * and registers each point with the view. refreshCoordinate1 reshapes the last segment when a new
 * quote is close in time to the last stored one. A static date, shared by all instances, is
 * refreshed on a background thread.
 */
package com.bellalor.yubeitd.bean;

import android.graphics.Rect;

import com.bellalor.yubeitd.common.view.TimeLineView;
import com.bellalor.yubeitd.common.view.graphics.Line;
import com.bellalor.yubeitd.common.view.graphics.model.MarketViewOperatorModel;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Min1QuoteData.Min1QuoteDataResponse.Min1Data;
import com.bellalor.yubeitd.util.DataUtil;
import com.bellalor.yubeitd.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 1分钟线的处理类
 * 
 */
public class TimeLineViewCalculator extends MarketViewCalculator<Min1Data> {

	// 真实时间
	public static Date mInternetDate = new Date();
	private List<Min1Data> data;
	private TimeLineView timeLineView;
	private MarketViewOperatorModel operatorModel;

	public long maxValue;
	public long minValue;

	public long getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(long maxValue) {
		this.maxValue = maxValue;
	}

	public long getMinValue() {
		return minValue;
	}

	public void setMinValue(long minValue) {
		this.minValue = minValue;
	}

	public TimeLineViewCalculator() {
		getInternetDate();
	}

	/**
	 * Starts a new thread on each call and returns at once. Until Utils.getInternetDate() returns,
	 * mInternetDate keeps its previous value, which at first is the device time from new Date().
	 */
	public static void getInternetDate() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				mInternetDate = Utils.getInternetDate();
			}
		}).start();
	}

	/**
	 * Hands the list to the view and asks the view to set up its operator model. It does not fetch
	 * the date or compute maxValue and minValue, which stay 0 until setData or the setters run.
	 */
	public TimeLineViewCalculator(TimeLineView timeLineView, List<Min1Data> data) {
		this.timeLineView = timeLineView;
		this.data = data;
		this.timeLineView.setDataList(data);
		this.timeLineView.initOperationModel();
	}

	public List<Min1Data> getData() {
		return data;
	}

	public void setData(List<Min1Data> data) {
		this.data = data;

		// The first returned value becomes the upper bound and the second the lower, each padded
		// by a fifth of their difference. For 1200 and 1000, n = 40, giving bounds of 1240 and
		// 960; integer division makes n 0 when they differ by less than 5. data must be non-null,
		// since data.size() is read.
		long tempData[] = findMostValues(data, 0, data.size() - 1, "getLatestPrice");
		long n = (tempData[0] - tempData[1]) / 5;
		setMaxValue(tempData[0] + n);
		setMinValue(tempData[1] - n);
	}

	public TimeLineView getTimeLineView() {
		return timeLineView;
	}

	public void setTimeLineView(TimeLineView timeLineView) {
		this.timeLineView = timeLineView;
	}

	/**
	 * 作用： 获取传给surfaceView的第一个点的偏移量
	 */
	public long getStartOffset(long firstTime, long sysTime) {
		StringBuffer firstTimeStr = new StringBuffer();
		firstTimeStr.append(DataUtil.formatLongDate(firstTime));
		StringBuffer sysTimeStr = new StringBuffer();
		sysTimeStr.append(DataUtil.formatLongDate(sysTime));
		long offset = Utils.calcuSeconds1(sysTimeStr.toString(), firstTimeStr.toString());
		return offset;
	}

	public List<AvgBean> calcLastPriceAvgLineForOld1() {
		// operatorModel is assigned only here, so this method must run before refreshCoordinate1.
		operatorModel = timeLineView.getOperatorModel();
		int screenStartIndex = operatorModel.getStartIndex();// 起始索引
		int screenEndIndex = operatorModel.getStopIndex();// 结束索引
		int count = operatorModel.getCount();
		int visibleCount = operatorModel.getVisibleCount();// 1屏幕显示的K线数量

		float drawStartX = 0;
		float drawStartY = 0;
		float drawEndX = 0;
		float drawEndY = 0;

		Rect avgLineFrame = timeLineView.getAvgLineFrame();
		int tBoxX = avgLineFrame.left;
		int tBoxY = avgLineFrame.top;
		int tBoxW = avgLineFrame.right;
		int tBoxH = avgLineFrame.bottom;
		// For example, a frame 401 px wide showing 100 points gives a 4.0 px step between x
		// values.
		float gap = (float) (avgLineFrame.width() - 1) / visibleCount;

		List<AvgBean> list = new ArrayList<>();
		for (int i = screenStartIndex; i <= screenEndIndex; i++) {
			Min1Data foreExchgeModel = data.get(i);

			if (foreExchgeModel != null) {
				AvgBean aBean = new AvgBean();

				// The first visible point only fixes the start, two pixels in from the left edge;
				// each later point adds a segment from the previous end. Indices 0 to 3 with left
				// 10 give x values 12, 16, 20 and 24, and three segments. Null entries are skipped
				// without advancing x.
				if (i == screenStartIndex) {
					drawStartX = tBoxX + 2;
					drawStartY = proportionShaftY1(foreExchgeModel.getLatestPrice(), maxValue, minValue, tBoxY, tBoxH);// 纵向占比
				} else {
					drawEndX = drawStartX + gap;
					drawEndY = proportionShaftY1(foreExchgeModel.getLatestPrice(), maxValue, minValue, tBoxY, tBoxH);// 纵向占比
					aBean.setLastPrice(foreExchgeModel.getLatestPrice());
					aBean.setLine(new Line(drawStartX, drawStartY, drawEndX, drawEndY));
					drawStartX = drawEndX;
					drawStartY = drawEndY;
					list.add(aBean);
				}

				// 当前点的详细信息
				ShowPointBean bean = new ShowPointBean(foreExchgeModel, drawStartY);
				// Every non-null point, the first included, is registered under its x truncated to
				// int.
				timeLineView.putFloatValues((int) drawStartX, bean);

			}
		}
		return list;
	}

	/**
	 * 实时刷新，动态画线
	 */
	public boolean refreshCoordinate1(Min1Data foreExchgeModel, List<AvgBean> pointXys) {
		int screenStartIndex = operatorModel.getStartIndex();// 起始索引
		int screenEndIndex = operatorModel.getStopIndex();// 结束索引
		int count = operatorModel.getCount();

		float drawEndY = 0;

		Rect avgLineFrame = timeLineView.getAvgLineFrame();
		int tBoxX = avgLineFrame.left;
		int tBoxY = avgLineFrame.top;
		int tBoxH = avgLineFrame.bottom;

		boolean calculated = false;
		AvgBean newAvgBean = new AvgBean();
		List<Min1Data> datas = getData();
		// Both the data list and pointXys must be non-empty, or get(size - 1) throws
		// IndexOutOfBoundsException.
		Min1Data llModel = datas.get(datas.size() - 1);
		AvgBean avgBean = pointXys.get(pointXys.size() - 1);
		long cuDate = foreExchgeModel.getLatestTime();// 获取实时拉取到的数据时间戳
		long lastDate = llModel.getLatestTime();// 最后一个实体的时间戳
		// For example, a last time of 1000 and a new time of 1045 differ by 45, so the segment is
		// updated; at 1070 the gap is 70, and the method returns false without changing anything.
		if ((Math.abs(cuDate - lastDate) <= 60)) {
			drawEndY = proportionShaftY(foreExchgeModel.getLatestPrice(), maxValue, minValue, tBoxY, tBoxH);
			// When the last segment's getStopXF value equals the new y, the method reports no
			// change and leaves the view untouched.
			if (avgBean.getLine().getStopXF() == drawEndY) {
				calculated = false;
			} else {
				newAvgBean.setLastPrice(foreExchgeModel.getLatestPrice());
				// The replacement keeps the old start point and stop x and moves only the end y,
				// so the line's tip follows the latest price.
				newAvgBean.setLine(new Line(avgBean.getLine().getStartXF(), avgBean.getLine().getStartYF(), avgBean.getLine()
						.getStopXF(), drawEndY));
				pointXys.set(pointXys.size() - 1, newAvgBean);
				timeLineView.setAvgLines(pointXys);

				ShowPointBean bean = new ShowPointBean(foreExchgeModel, drawEndY);
				timeLineView.putFloatValues((int) avgBean.getLine().getStopXF(), bean);

				calculated = true;
			}

		}
		return calculated;
	}
}
