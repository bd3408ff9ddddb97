/*
 * Computes chart indicator series and drawing helpers for candlestick and volume views over a list
 * of generic records. Each record's numbers are read by reflection through no-argument getters,
 * either named by the caller or fixed names such as "getHighestPrice", and these getters must
 * return Long (Float in one overload). Moving averages from buildAverage feed buildStds and
 * buildStds1, whose deviations feed the Bollinger and ZhuGe band builders, while buildEMA chains
 * the private EMA three times and then MA. The findMostValues family gathers prices and non-zero
 * indicator values over an index range and pads the extremes, which the proportionShaftY methods
 * then map to Y pixels. The class has no fields, so calls share state only through the arrays
 * passed between them.
 */
package com.bellalor.yubeitd.bean;

import android.graphics.Color;
import android.graphics.Paint;

import com.bellalor.yubeitd.common.constant.Constants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * K线图及成交量统计类
 * 
 */
@SuppressWarnings("unchecked")
public class MarketViewCalculator<T> {

	/**
	 * 为Float 数组填充初始值
	 * @param fArray
	 * @param length
	 */
	public void fillArray(Float[] fArray, int length) {
		// Sets every slot to zero so the builders' += accumulation starts from a number rather
		// than null. The loop runs over fArray.length, and a null or empty array is left as it is.
		if (fArray != null && fArray.length>0) {
			int len = fArray.length;
			for (int i = 0; i < len; i++) {
				fArray[i] = new Float(0);
			}
		}
	}

	/**
	 * 为Double 数组填充初始值
	 * @param fArray
	 * @param length
	 */
	public void fillArray(Double[] fArray, int length) {
		// Same zero fill for Double arrays, which hold the standard deviation results.
		if (fArray != null && fArray.length>0) {
			int len = fArray.length;
			for (int i = 0; i < len; i++) {
				fArray[i] = new Double(0);
			}
		}
	}

	/**
	 * 生成每日的移动平均值
	 * 
	 * @param averageParam
	 *            平均值参数，如5，5日移动平均值
	 * @param marketListModel			
	 *            基础数据模型
	 * @param methodName
	 *            取值方法名
	 * 
	 *            <P>
	 *            为了方便，简化了计算结果，记录不足N日时移动平均值为0；
	 */
	public Float[] buildAverage(int averageParam, List<T> marketListModel,String methodName) {
		// Returns null for a null or empty list; otherwise the result has exactly one slot per
		// record.
		int count = 0;
		if (marketListModel != null) {
			count = marketListModel.size(); // 分時線的長度
		}

		// 如果记录集为空，则不需要处理，直接返回
		if (count == 0) {
			return null;
		}

		// 结果的存放区，默认情况下，数组各个记录的值，都初始化为0，即第n日的平均值为0
		Float[] avgs = new Float[count];
		fillArray(avgs, count);

		// Index i gets the mean of records i-averageParam+1 through i, and earlier indices keep
		// their 0. For example, with averageParam 5, index 4 averages records 0..4 and indices
		// 0..3 stay 0.
		for (int i = 0; i < count; i++) {
			// 缓冲区不足，则不需要处理，否则按照要求，进行处理
			if (((i - (averageParam - 1)) >= 0)) {
				// 如果有足够的日期记录，则需要计算移动平均值
				for (int j = 0; j < averageParam; j++) {
					// Steps back j records from i, so the window always ends at the current
					// record.
					T t = marketListModel.get(i - j);
					// 利用反射机制，动态获取指定参数的值
					Float result = null;
					try {
						// 获取指定的取值方法
						Method m = t.getClass().getDeclaredMethod(methodName);
						// 调用取值方法
						result = Float.parseFloat(Long.toString((Long) m.invoke(t)));
						avgs[i] += result;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Divides once, after the whole window has been summed. For example, 10, 12, 14,
				// 16 and 18 sum to 70 and give 14.
				avgs[i] /= averageParam;
			}
		}
		return avgs;
	}

	/**
	 * 生成每日的标准差
	 * 
	 * @param averageParam
	 *            平均值参数，如5，5日移动平均值
	 * @param marketListModel			
	 *            基础数据模型
	 * 
	 *            <P>
	 *            为了方便，简化了计算结果，记录不足时标准差为0；
	 */
	public Double[] buildStds(Float[] avgs, int averageParam, List<T> marketListModel,String methodName) {
		// avgs must hold the moving average for the same window, with an entry for every record.
		// This is typically the output of buildAverage called with the same averageParam and
		// methodName.
		int count = 0;
		if (marketListModel != null) {
			count = marketListModel.size(); // 分時線的長度
		}
		// 如果记录集为空，则不需要处理，直接返回
		if (count == 0) {
			return null;
		}
		// 结果的存放区，默认情况下，数组各个记录的值，都初始化为0
		Float[] midArray = new Float[count];
		Double[] resultArray = new Double[count];
		fillArray(midArray, count);
		fillArray(resultArray, count);
		// Computes the population standard deviation of the trailing window: sum the squared
		// deviations from avgs[i], divide by averageParam, then take the square root. For example,
		// 10, 12, 14, 16 and 18 with mean 14 give squares 16, 4, 0, 4 and 16; the sum is 40, 40/5
		// = 8, and the result is about 2.83.
		for (int i = 0; i < count; i++) {
			// 缓冲区不足，则不需要处理，否则按照要求，进行处理
			if (((i - (averageParam - 1)) >= 0)) {
				// 如果有足够的日期记录，则需要计算方差
				for (int j = 0; j < averageParam; j++) {
					T t = marketListModel.get(i - j);
					// 利用反射机制，动态获取指定参数的值
					Float result = null;
					try {
						// 获取指定的取值方法
						Method m = t.getClass().getDeclaredMethod(methodName);
						// 调用取值方法
						result = Float.parseFloat(Long.toString((Long) m.invoke(t)));
						midArray[i] += (result - avgs[i]) * (result - avgs[i]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (i < midArray.length) {
					if (midArray[i] != null) {
						resultArray[i] = Math.sqrt(midArray[i] / averageParam);
					}
				}
			}
		}
		return resultArray;
	}

	/**
	 * 生成每日的标准差（取值除以10000）
	 * 
	 * @param averageParam
	 *            平均值参数，如5，5日移动平均值
	 * @param marketListModel			
	 *            基础数据模型
	 * 
	 *            <P>
	 *            为了方便，简化了计算结果，前N-1日的标准差为0；
	 */
	public Double[] buildStds1(Float[] avgs, int averageParam,List<T> marketListModel, String methodName) {
		int count = 0;
		if (marketListModel != null) {
			count = marketListModel.size(); // 分時線的長度
		}
		// 如果记录集为空，则不需要处理，直接返回
		if (count == 0 || averageParam>count) {
			return null;
		}
		// 结果的存放区，默认情况下，数组各个记录的值，都初始化为0
		Float[] midArray = new Float[count];
		Double[] resultArray = new Double[count];
		fillArray(midArray, count);
		fillArray(resultArray, count);

		// The first averageParam-1 slots have no full window, so their deviation is 0.
		for (int i = 0; i < averageParam-1; i++) {
			// 记录不足的部分，标准差为0
			 resultArray[i]=0.0;
		}
		
		for (int i = averageParam-1; i < count; i++) {
				// 如果有足够的日期记录，则需要计算方差
				for (int j = 0; j < averageParam; j++) {
					T t = marketListModel.get(i - j);
					// 利用反射机制，动态获取指定参数的值
					Float result = null;
					// Each raw Long value is divided by 10000 before it is compared with avgs[i],
					// so avgs must be in that scaled unit. For example, a raw 125000 becomes 12.5.
					float reset=10000F;
					try {
						// 获取指定的取值方法
						Method m = t.getClass().getDeclaredMethod(methodName);
						// 调用取值方法
						result = Float.parseFloat(Long.toString((Long) m.invoke(t)))/reset;
						midArray[i] += (result - avgs[i]) * (result - avgs[i]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (midArray[i] != null) {
					resultArray[i] = Math.sqrt(midArray[i] / averageParam);
				}
			
		}
		return resultArray;
	}

	/**
	 * 生成每日的布林线的上下轨线
	 * 
	 * @param avgs
	 *            平均值
	 * @param averageParam
	 *            平均值参数，如5，5日移动平均值
	 * @param marketListModel			
	 *            基础数据模型
	 * 
	 */
	public Float[] buildUpOrDownBoll(Float[] avgs, int averageParam, List<T> marketListModel,String methodName, boolean isUp) {
		int count = 0;
		if (marketListModel != null) {
			count = marketListModel.size(); // 分時線的長度
		}
		// 如果记录集或平均值为空，则不需要处理，直接返回
		if (count == 0 || avgs.length==0) {
			return null;
		}
		// 结果的存放区
		Float[] resultArray = new Float[count];
		// 计算出标准差
		Double[] stds = buildStds(avgs, averageParam, marketListModel,methodName);
		// A band is produced only where both the mean and the deviation are non-zero. Elsewhere,
		// including the warm-up indices, the result is 0, which the findMostValues overloads leave
		// out of the range.
		for (int i = 0; i < count; i++) {
			if(avgs[i]!=0 && stds[i]!=0){
				if (isUp) {
					// The upper band is the mean plus Constants.BOLLWIDTH times the deviation, and
					// the lower band subtracts the same amount. If the factor were 2, a mean of 14
					// with a deviation of 2.83 would give about 19.66 and 8.34.
					resultArray[i] =(float) (avgs[i] + (Constants.BOLLWIDTH * stds[i]));
				} else {
					resultArray[i] =(float) (avgs[i] - (Constants.BOLLWIDTH * stds[i]));
				}
			}else{
				resultArray[i] = 0F;
			}
		}
		return resultArray;
	}

	/**
	 * 生成每日的主图柱阁的上下轨线
	 * 
	 * @param avgsMa
	 *            平均值
	 * @param avgsDeviation
	 *            计算标准差用的平均值
	 * @param averageParam
	 *            平均值参数，如5，5日移动平均值
	 * @param marketListModel
	 */
	public Float[] buildUpOrDownZhuGe(Float[] avgsMa,Float[] avgsDeviation, int averageParam,
									  List<T> marketListModel,String methodName, boolean up,double ZHUGEWIDTH) { //增设合适的输入参量以确定主图放大比例的参数
		int count = 0;
		if (marketListModel != null) {
			count = marketListModel.size(); // 长度
		}
		// 如果记录集或平均值为空，则不需要处理，直接返回
		if (count == 0 || avgsMa.length==0) {
			return null;
		}
		// Clamps count to the shortest of the list and both average arrays, so the indexing of
		// avgsMa and avgsDeviation in the loop stays in range.
		if(count>avgsMa.length){
			count = avgsMa.length;
		}
		if(count>avgsDeviation.length){
			count = avgsDeviation.length;
		}
		Float[] resultArray = new Float[count];
		// Deviations are measured around avgsDeviation, which can differ from the centre line
		// avgsMa. buildStds still walks the whole list, so avgsDeviation needs an entry for every
		// record.
		Double[] stds = buildStds(avgsDeviation, averageParam,marketListModel, methodName);
		for (int i = 0; i < count; i++) {
			// Only a zero centre line gives 0 here. Unlike the Bollinger builder, a zero deviation
			// still yields a band equal to avgsMa.
			if(avgsMa[i]!=0){
				if (up) {
					// The offset is stds[i] times ZHUGEWIDTH, so the caller sets the band width.
					// For example, mean 14, deviation 2 and width 1.5 give 17 for the upper band
					// and 11 for the lower.
					resultArray[i] =(float)  (avgsMa[i] + (stds[i]*ZHUGEWIDTH));// 设置不同的主图放大比例，柱阁上轨线
				} else {
					resultArray[i] =(float) (avgsMa[i] - (stds[i]*ZHUGEWIDTH));// 设置不同的主图放大比例，柱阁下轨线
				}
			}else{
				resultArray[i] = 0F;
			}
		}
		return resultArray;
	}

	/**
	 * 生成每日的主图柱阁的上下轨线（下轨线小于0时取0）
	 *
	 * @param avgsMa
	 *            平均值
	 * @param avgsDeviation
	 *            计算标准差用的平均值
	 * @param averageParam
	 *            平均值参数，如5，5日移动平均值
	 * @param marketListModel
	 */
	public Float[] buildUpOrDownZhuGe1(Float[] avgsMa,Float[] avgsDeviation, int averageParam,
									   List<T> marketListModel,String methodName, boolean up,double ZHUGEWIDTH) { //増设合适的输入参量以确定主图放大比例的参数
		int count = 0;
		if (marketListModel != null) {
			count = marketListModel.size(); // 长度
		}
		// 如果记录集或平均值为空，则不需要处理，直接返回
		if (count == 0 || avgsMa.length==0 || averageParam>count) {
			return null;
		}
		Float[] resultArray = new Float[count];
		// Uses buildStds1, so deviations come from raw values divided by 10000 and avgsDeviation
		// must be in that scaled unit.
		Double[] stds = buildStds1(avgsDeviation, averageParam,marketListModel, methodName);
		for (int i = 0; i < count; i++) {
			// Indices that reach past avgsMa or stds are skipped, and their result slots stay
			// null.
			if(i<resultArray.length && i<avgsMa.length && i<stds.length){
				if (up) {
					resultArray[i] =(float)  (avgsMa[i] + (stds[i]*ZHUGEWIDTH));// 设置不同的主图放大比例，柱阁上轨线
				} else {
					resultArray[i] =(float) (avgsMa[i] - (stds[i]*ZHUGEWIDTH));// 设置不同的主图放大比例，柱阁下轨线
					// The lower band is floored at 0. For example, mean 3 minus 2 × 2 gives -1,
					// which is stored as 0.
					if(resultArray[i]<0){
						resultArray[i]=0F;
					}
				}
			}
		}
		return resultArray;
	}

	/**
	 * 计算核心数据EMA
	 * 
	 * @param data
	 *            核心数据
	 * @param iNumber
	 *            参数
	 * @return Float[] EMA数据
	 */
	private Float[] EMA(Float[] data, int iNumber) {
		// 获取EMA核心数据个数
		int m_MaxNumber = data.length;
		// The output has the same length as data, and an empty input gives an empty array. Every
		// element of data must be non-null, because the loop unboxes it.
		Float m_MidArray[] = new Float[m_MaxNumber];
		fillArray(m_MidArray, m_MaxNumber);
		if (m_MaxNumber > 0) {
			// The period is capped at the data length, so a period of 30 over 10 points uses 10.
			if (iNumber > m_MaxNumber) {
				iNumber = m_MaxNumber;
			}

			// Seeds the series with the first value. The loop then applies EMA[i] = (2·x[i] +
			// (N−1)·EMA[i−1]) / (N+1), which is a smoothing factor of 2/(N+1).
			m_MidArray[0] = data[0];
			for (int i = 1; i < m_MaxNumber; ++i) {
				// For example, with N = 3, a previous value of 10 and x = 14: (28 + 20) / 4 = 12.
				m_MidArray[i] = (2 * data[i] + (iNumber - 1) * m_MidArray[i - 1])
						/ (iNumber + 1);
			}
		}
		return m_MidArray;
	}

	/**
	 * 三重指数平滑平均线
	 * @param averageParam
	 * @param marketListModel
	 * @return
	 */
	public List<Float[]> buildEMA(int averageParam, List<T> marketListModel) {
		int count = 0;
		if (marketListModel != null) {
			count = marketListModel.size(); // 分時線的長度
		}

		// 如果记录集为空，则不需要处理，直接返回
		if (count == 0) {
			return null;
		}
		// 结果的存放区，默认情况下，数组各个记录的值，都初始化为0
		Float[] avgs = new Float[count];
		Float[] avgs1 = new Float[count];
		fillArray(avgs, count);
		fillArray(avgs1, count);
		// For each record, builds the weighted price (2·close + high + low)/4 from three fixed
		// getters and keeps the close separately. For example, close 10, high 12 and low 8 give
		// 10. A record whose getters fail keeps 0 in both arrays.
		for (int i = 0; i < count; i++) {
			T t = marketListModel.get(i);
			try {
				Method m1,m2,m3;
				m1 = t.getClass().getDeclaredMethod("getLatestPrice");
				Float close=Float.parseFloat(Long.toString((Long) m1.invoke(t)));
				m2 = t.getClass().getDeclaredMethod("getHighestPrice");
				Float high=Float.parseFloat(Long.toString((Long) m2.invoke(t)));
				m3 = t.getClass().getDeclaredMethod("getLowestPrice");
				Float low=Float.parseFloat(Long.toString((Long) m3.invoke(t)));
				avgs[i]=(close*2+high+low)/4;
				avgs1[i] = close;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Applies triple smoothing (the EMA of the EMA of the EMA), with the same period at each
		// stage.
		Float[] wy_A002= EMA(avgs, averageParam);
		Float[] wy_A003= EMA(wy_A002, averageParam);
		Float[] wy_A004= EMA(wy_A003, averageParam);
		int len=wy_A004.length;
		Float[] wy_AZhu=new Float[len];
		// Converts the triple EMA into percent change from the previous point. For example, 100 to
		// 102 gives 2. Index 0 has no predecessor and is set to 0, and a previous value of 0 gives
		// an infinite or NaN float rather than an exception.
		for(int i=0;i<len;i++){
			if(i==0){
				wy_AZhu[i]=0F;
			}else{
				wy_AZhu[i]=(wy_A004[i]-wy_A004[i-1])/wy_A004[i-1]*100;
			}
		}
		// MA(2, …) averages each change with the one before it. MA(1, …) reproduces its input
		// series as a new array.
		Float[] wy_ALine1= MA(2, wy_AZhu);
		Float[] wy_ALine2= MA(1, wy_AZhu);
		Float[] avgTimeLine1= MA(1, avgs1);
		Float[] avgTimeLine21= MA(21, avgs1);
		// The list holds four arrays in a fixed order: the 2-point and 1-point averages of the
		// percent change, then the close series, then its 21-point average.
		List<Float[]> lis = new ArrayList<Float[]>();
		lis.add(wy_ALine1);
		lis.add(wy_ALine2);
		lis.add(avgTimeLine1);
		lis.add(avgTimeLine21);
		return lis;
	}
	/**
	 * 计算数组的N日移动平均值
	 * @param averageParam
	 * @param marketListModel
	 * @return
	 */
	public Float[] MA(int averageParam, Float[] marketListModel) {
		int count = 0;
		if (marketListModel != null) {
			count = marketListModel.length; // 分時線的長度
		}

		// 如果记录集为空，则不需要处理，直接返回
		if (count == 0) {
			return null;
		}
		// 结果的存放区，默认情况下，数组各个记录的值，都初始化为0，即第n日的平均值为0
		Float[] avgs = new Float[count];
		fillArray(avgs, count);
		// Uses the same trailing-window rule as buildAverage, applied to an array. Every entry
		// inside a full window must be non-null, because unboxing a null throws.
		for (int i = 0; i < count; i++) {
			// 缓冲区不足，则不需要处理，否则按照要求，进行处理
			if (((i - (averageParam - 1)) >= 0)) {
				// 如果有足够的日期记录，则需要计算移动平均值
				for (int j = 0; j < averageParam; j++) {
					avgs[i] += marketListModel[i-j];
				}
				avgs[i] /= averageParam;
			}
		}
		return avgs;
	}

	/**
	 * Returns {max, min}, each moved outward by one fifteenth of their spread so that plotted
	 * extremes do not touch the box edges.
	 */
	public float[] getMostValueArray(List<Float> list) {
		float[] mostArray = new float[2];
		float maxValue, minValue, temp;
		// For a null or empty list both values stay 0, and the padding leaves {0, 0}.
		if (list != null && list.size() > 0) {
			Float[] array = list.toArray(new Float[0]);
			minValue = maxValue = array[0];
			for (float f : array) {
				if (f < minValue) {
					minValue = f;
				}
				if (f > maxValue) {
					maxValue = f;
				}

			}
			mostArray[0] = maxValue;
			mostArray[1] = minValue;
		}
		// 最大值和最小值各向上和向下延伸差值的1/15
		temp = (mostArray[0] - mostArray[1]) / 15F;
		mostArray[0] = mostArray[0] + temp;
		mostArray[1] = mostArray[1] - temp;
		return mostArray;
	}

	/**
	 * 汇总出指定范围的记录集的最大值和最小值
	 * 
	 * @param marketList
	 *            原始记录集
	 * 
	 * @return 2个简单数据类型的数组
	 */
	public float[] findMostValues(Float[] upBoll20,Float[] downBoll20,Float[] downZhuGe1,Float[] downZhuGe2,Float[] upZhuGe1,Float[] upZhuGe2,Float[] avg5Values,Float[] avg10Values,Float[] avg20Values, int startindex, int endindex, List<T> marketList) {
		// Returns null for an empty list. Otherwise it collects, for each index, the four prices
		// and every non-zero overlay value, then pads the extremes.
		int count = 0;
		if (marketList != null) {
			count = marketList.size();
		}
		// 如果结果集为空，则不需要处理，直接返回
		if (count == 0) {
			return null;
		}
		List<Float> list = new ArrayList<Float>();
		// endindex is inclusive, and each of the nine overlay arrays needs entries up to endindex.
		for (int i = startindex; i <= endindex; i++) {
			try {
				T t = marketList.get(i);
				// Null records are skipped and the scan continues.
				if (t == null)
					continue;
				Method m1, m2, m3, m4;
				m1 = t.getClass().getDeclaredMethod("getHighestPrice");
				m2 = t.getClass().getDeclaredMethod("getLowestPrice");
				m3 = t.getClass().getDeclaredMethod("getOpeningPrice");
				m4 = t.getClass().getDeclaredMethod("getLatestPrice");
				float highestprice = Float.parseFloat(Long
						.toString((Long) m1.invoke(t)));
				float lowestprice = Float.parseFloat(Long.toString((Long) m2
						.invoke(t)));
				float openingprice = Float.parseFloat(Long.toString((Long) m3
						.invoke(t)));
				float currentlatestprice = Float.parseFloat(Long
						.toString((Long) m4.invoke(t)));

				list.add(highestprice);
				list.add(lowestprice);
				list.add(openingprice);
				list.add(currentlatestprice);
				// Zero marks an overlay slot that has no value yet, such as the warm-up indices.
				// Leaving it out keeps the range from stretching down to 0.
				if (upBoll20[i]!=0F) {
					list.add(upBoll20[i]);
				}
				if (downBoll20[i]!=0F) {
					list.add(downBoll20[i]);
				}
				if (downZhuGe1[i]!=0F){
					list.add(downZhuGe1[i]);
				}
				if (downZhuGe2[i]!=0F) {
					list.add(downZhuGe2[i]);
				}
				if (upZhuGe1[i]!=0F) {
					list.add(upZhuGe1[i]);
				}
				if (upZhuGe2[i]!=0F) {
					list.add(upZhuGe2[i]);
				}
				if (avg5Values[i]!=0F) {
					list.add(avg5Values[i]);
				}
				if (avg10Values[i]!=0F) {
					list.add(avg10Values[i]);
				}
				if (avg20Values[i]!=0F) {
					list.add(avg20Values[i]);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The first failure, such as an index past the end of the list, stops the scan.
				// The values gathered before it still set the range.
				break;
			}
		}
		return getMostValueArray(list);
	}
	/**
	 * 汇总出记录集的最大值和最小值
	 * 
	 * @param marketList
	 *            原始记录集
	 * 
	 * @return 2个简单数据类型的数组
	 */
	@SuppressWarnings("rawtypes")
	public float[] findMostValues(Float[] avg5Values, Float[] avg10Values,
			List<T> marketList) {
		int count = 0;
		if (marketList != null) {
			count = marketList.size();
		}
		// 如果结果集为空，则不需要处理，直接返回
		if (count == 0) {
			return null;
		}
		List<Float> list = new ArrayList<Float>();
		// Scans the whole list. Because the try wraps the loop, the first failure ends collection
		// for all later records.
		try {
			for (int i = 0; i < marketList.size(); i++) {
				T t = marketList.get(i);
				if (t == null)
					continue;
				Method m1, m2, m3, m4;

				m1 = t.getClass().getDeclaredMethod("getHighestPrice");
				m2 = t.getClass().getDeclaredMethod("getLowestPrice");
				m3 = t.getClass().getDeclaredMethod("getOpeningPrice");
				m4 = t.getClass().getDeclaredMethod("getLatestPrice");
				float highestprice = Float.parseFloat(Long
						.toString((Long) m1.invoke(t)));
				float lowestprice = Float.parseFloat(Long.toString((Long) m2
						.invoke(t)));
				float openingprice = Float.parseFloat(Long.toString((Long) m3
						.invoke(t)));
				float currentlatestprice = Float.parseFloat(Long
						.toString((Long) m4.invoke(t)));
				
				list.add(highestprice);
				list.add(lowestprice);
				list.add(openingprice);
				list.add(currentlatestprice);
				// Both average arrays need at least as many entries as the list has records.
				if (avg5Values[i]!=0F) {
					list.add(avg5Values[i]);
				}
				if (avg10Values[i]!=0F) {
					list.add(avg10Values[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return getMostValueArray(list);
	}

	/**
	 * 汇总出记录集的最大值和最小值
	 * 
	 * @param marketList
	 *            原始记录集
	 * 
	 * @return 2个简单数据类型的数组
	 */
	@SuppressWarnings("rawtypes")
	public float[] findMostValues(List<T> marketList) {
		int count = 0;
		if (marketList != null) {
			count = marketList.size();
		}
		// 如果结果集为空，则不需要处理，直接返回
		if (count == 0) {
			return null;
		}

		// Only the four prices of each record count here; no overlays are added.
		List<Float> list = new ArrayList<Float>();
		try {
			for (int i = 0; i < marketList.size(); i++) {
				T t = marketList.get(i);
				if (t == null)
					continue;
				Method m1, m2, m3, m4;

				m1 = t.getClass().getDeclaredMethod("getHighestPrice");
				m2 = t.getClass().getDeclaredMethod("getLowestPrice");
				m3 = t.getClass().getDeclaredMethod("getOpeningPrice");
				m4 = t.getClass().getDeclaredMethod("getLatestPrice");

				float highestprice = Float.parseFloat(Long
						.toString((Long) m1.invoke(t)));
				float lowestprice = Float.parseFloat(Long.toString((Long) m2
						.invoke(t)));
				float openingprice = Float.parseFloat(Long.toString((Long) m3
						.invoke(t)));
				float currentlatestprice = Float.parseFloat(Long
						.toString((Long) m4.invoke(t)));

				list.add(highestprice);
				list.add(lowestprice);
				list.add(openingprice);
				list.add(currentlatestprice);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return getMostValueArray(list);
	}

	/**
	 * 汇总出指定范围的记录集的最大值和最小值
	 * 
	 * @param marketList
	 *            原始记录集
	 * 
	 * @return 2个简单数据类型的数组
	 */
	public float[] findMostValues(Float[] avg5Values, int startIndex,
			int endIndex, List<T> marketList) {
		int count = 0;
		if (marketList != null) {
			count = marketList.size();
		}
		// 如果结果集为空，则不需要处理，直接返回
		if (count == 0) {
			return null;
		}
		List<Float> list = new ArrayList<Float>();
		// Uses an inclusive range with the same skip-on-null and stop-on-failure rules as the
		// wider overload, but with a single overlay.
		for (int i = startIndex; i <= endIndex; i++) {
			try {
				T t = marketList.get(i);
				if (t == null)
					continue;
				Method m1, m2, m3, m4;

				m1 = t.getClass().getDeclaredMethod("getHighestPrice");
				m2 = t.getClass().getDeclaredMethod("getLowestPrice");
				m3 = t.getClass().getDeclaredMethod("getOpeningPrice");
				m4 = t.getClass().getDeclaredMethod("getLatestPrice");

				float highestprice = Float.parseFloat(Long
						.toString((Long) m1.invoke(t)));
				float lowestprice = Float.parseFloat(Long.toString((Long) m2
						.invoke(t)));
				float openingprice = Float.parseFloat(Long.toString((Long) m3
						.invoke(t)));
				float currentlatestprice = Float.parseFloat(Long
						.toString((Long) m4.invoke(t)));

				
				list.add(highestprice);
				list.add(lowestprice);
				list.add(openingprice);
				list.add(currentlatestprice);
				if (avg5Values[i]!=0F) {
					list.add(avg5Values[i]);
				}
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return getMostValueArray(list);
	}

	/**
	 * 汇总出指定范围的记录集的最大值和最小值
	 * 
	 * @param marketList
	 *            原始记录集
	 * 
	 * @return 2个简单数据类型的数组
	 */
	public long[] findMostValues(List<T> marketList, int startIndex,
			int endIndex, String methodName) {
		int count = 0;
		if (marketList != null) {
			count = marketList.size();
		}
		// 如果结果集为空，则不需要处理，直接返回
		if (count == 0) {
			return null;
		}

		// The array is sized from the requested range. If the scan stops early, the unfilled slots
		// stay 0 and are still sorted and returned as candidates.
		int arrayLength = endIndex - startIndex + 1;
		long[] mostArray = new long[arrayLength];

		int p = 0;
		for (int i = startIndex; i <= endIndex; i++) {
			try {
				T t = marketList.get(i);
				Method m;
				m = t.getClass().getDeclaredMethod(methodName);
				mostArray[p] = (Long) m.invoke(t);
				p++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		// After the ascending sort, the last slot is the maximum and the first is the minimum,
		// returned as {max, min} with no padding. For example, 5, 9 and 7 sort to 5, 7, 9 and give
		// {9, 5}.
		sort(mostArray, true);

		return new long[] { mostArray[arrayLength - 1], mostArray[0] };
	}

	/**
	 * 汇总出指定范围的记录集的最大值和最小值
	 * 
	 * @param marketList
	 *            原始记录集
	 * 
	 * @return 2个简单数据类型的数组
	 */
	public long[] findMostValues2(List<T> marketList, int startIndex,
			int endIndex, String methodName) {
		int count = 0;
		if (marketList != null) {
			count = marketList.size();
		}
		// 如果结果集为空，则不需要处理，直接返回
		if (count == 0) {
			return null;
		}

		// Applies the same range rules and result order as the long overload of findMostValues.
		int arrayLength = endIndex - startIndex + 1;
		long[] mostArray = new long[arrayLength];

		int p = 0;
		for (int i = startIndex; i <= endIndex; i++) {
			try {
				T t = marketList.get(i);
				Method m;
				m = t.getClass().getDeclaredMethod(methodName);
				mostArray[p] = (Long) m.invoke(t);

				p++;

			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		sort(mostArray, true);

		return new long[] { mostArray[arrayLength - 1], mostArray[0] };
	}

	/**
	 * 汇总出记录集的最大值和最小值
	 * 
	 * @param marketList
	 *            原始记录集
	 * 
	 * @return 2个简单数据类型的数组
	 */
	public long[] findMostValues1(List<T> marketList, String methodName) {
		int count = 0;
		if (marketList != null) {
			count = marketList.size();
		}
		// 如果结果集为空，则不需要处理，直接返回
		if (count == 0) {
			return null;
		}

		// Covers the whole list, and the getter must return Long. A failure ends the loop and
		// leaves the remaining slots at 0.
		int arrayLength = marketList.size();
		long[] mostArray = new long[arrayLength];

		int p = 0;
		try {
			for (T t : marketList) {
				Method m;
				m = t.getClass().getDeclaredMethod(methodName);
				mostArray[p] = (Long) m.invoke(t);

				p++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		sort(mostArray, true);

		return new long[] { mostArray[arrayLength - 1], mostArray[0] };
	}

	/**
	 * 汇总出记录集的最大值和最小值
	 * 
	 * @param marketList
	 *            原始记录集
	 * 
	 * @return 2个简单数据类型的数组
	 */
	public float[] findMostValues(List<T> marketList, String methodName) {
		int count = 0;
		if (marketList != null) {
			count = marketList.size();
		}
		// 如果结果集为空，则不需要处理，直接返回
		if (count == 0) {
			return null;
		}

		int arrayLength = marketList.size();
		float[] mostArray = new float[arrayLength];

		int p = 0;
		for (int i = 0; i < arrayLength; i++) {
			try {
				T t = marketList.get(i);
				Method m;
				m = t.getClass().getDeclaredMethod(methodName);
				// This overload requires the getter to return Float rather than Long, and a
				// failure stops the scan.
				mostArray[p] = (Float) m.invoke(t);

				p++;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}

		sort(mostArray, true);

		return new float[] { mostArray[arrayLength - 1], mostArray[0] };
	}

	/**
	 * sort函数，参数2为TRUE，升序回传，如果是FALSE，则作反序回传
	 * 
	 * @param arr
	 * @param blnIsAsc
	 */
	public void sort(float[] arr, boolean blnIsAsc) {
		float temp;
		int i, j, k;
		// Performs an in-place selection sort. Each pass finds the smallest remaining element (the
		// largest when descending) and swaps it into position i, so n elements take n−1 passes and
		// at most n−1 swaps.
		if (blnIsAsc == true) {
			for (i = 0; i < arr.length - 1; i++) {
				k = i;
				for (j = i + 1; j < arr.length; j++) {
					if (arr[j] < arr[k]) {
						k = j;
					}
				}
				if (k != i) {
					temp = arr[k];
					arr[k] = arr[i];
					arr[i] = temp;
				}
			}
		} else {
			for (i = 0; i < arr.length - 1; i++) {
				k = i;
				for (j = i + 1; j < arr.length; j++) {
					if (arr[j] > arr[k]) {
						k = j;
					}
				}
				if (k != i) {
					temp = arr[k];
					arr[k] = arr[i];
					arr[i] = temp;
				}
			}
		}
	}

	/**
	 * sort函数，参数2为TRUE，升序回传，如果是FALSE，则作反序回传
	 * 
	 * @param arr
	 * @param blnIsAsc
	 */
	public void sort(long[] arr, boolean blnIsAsc) {
		long temp;
		int i, j, k;
		// Performs the same in-place selection sort on long values, ascending when blnIsAsc is
		// true.
		if (blnIsAsc == true) {
			for (i = 0; i < arr.length - 1; i++) {
				k = i;
				for (j = i + 1; j < arr.length; j++) {
					if (arr[j] < arr[k]) {
						k = j;
					}
				}
				if (k != i) {
					temp = arr[k];
					arr[k] = arr[i];
					arr[i] = temp;
				}
			}
		} else {
			for (i = 0; i < arr.length - 1; i++) {
				k = i;
				for (j = i + 1; j < arr.length; j++) {
					if (arr[j] > arr[k]) {
						k = j;
					}
				}
				if (k != i) {
					temp = arr[k];
					arr[k] = arr[i];
					arr[i] = temp;
				}
			}
		}
	}

	/**
	 * 按指定方法的返回值（字符串形式）对List 进行排序
	 * 
	 * @param list
	 *            集合
	 * @param method
	 *            无参的公共方法名，如 "getTimeStamp"
	 * @param sort
	 *            排序，如果是"desc" 就表示降序，否则为升序
	 */
	public void Sort(List<T> list, final String method, final String sort) {
		// Sorts the list in place by comparing the getter results as strings, so the order is
		// lexicographic. For example, "9" sorts after "10".
		Collections.sort(list, new Comparator<T>() {
			                   @Override
			                   public int compare(T o1, T o2) {
			                          int ret = 0;
				                      try {
					                         // If either element is null, or the getter is
					                         // missing, inaccessible or throws, compare returns 0
					                         // and the pair counts as equal.
					                         if (o1 != null && o2 != null) {
						                          // getMethod finds only public methods, inherited
						                          // ones included, unlike the getDeclaredMethod
						                          // lookups elsewhere.
						                          Method get1 = o1.getClass().getMethod(method);
						                          Method get2 = o2.getClass().getMethod(method);
							                          // Only the exact string "desc" reverses the order,
							                          // which it does by swapping the operands.
							                          if (sort != null && "desc".equals(sort)) {
								                          ret = get2.invoke(o2).toString().compareTo(get1.invoke(o1).toString());
						                              } else {
							                              ret = get1.invoke(o1).toString().compareTo(get2.invoke(o2).toString());
						                              }
					                         }
			                           } catch (NoSuchMethodException ne) {
			                                } catch (IllegalAccessException ie) {
			                                } catch (InvocationTargetException ite) {
			                                }
			                                            return ret;
			                           }
		                    });
	}

	/**
	 * 通过比例和K线图高度及最大值最小值，来确定图表中的Y轴上点的位置
	 * 
	 * @param price
	 *            当前的值
	 * @param maxPrice
	 *            最大值
	 * @param minPrice
	 *            最小值
	 * @return 峰值距离
	 */
	public int proportionShaftY(float price, float maxPrice, float minPrice,
			int kBoxY, int kBoxHeight) {
		float delta = 0.0f;
		int y;

		// A flat range would divide by zero, so every value is placed one pixel above the box top
		// instead.
		if (maxPrice - minPrice == 0) {
			// 系统当前是一条直线，为了显示的更有效果，我们采用固定显示
			y = (kBoxY - 1);
		} else {
			// 按比例缩放
			delta = (kBoxHeight * (maxPrice - price)) / (maxPrice - minPrice);
			// Maps the maximum to kBoxY and the minimum to kBoxY + kBoxHeight, because screen Y
			// grows downward. For example, top 10, height 200, range 100..150 and price 125 give
			// delta 200·25/50 = 100, so y = 110.
			y = (int) (kBoxY + delta);
		}

		return y;

	}

	/**
	 * 通过比例和K线图高度及最大值最小值，来确定图表中的Y轴上点的位置
	 * 
	 * @param price
	 *            当前的值
	 * @param maxPrice
	 *            最大值
	 * @param minPrice
	 *            最小值
	 * @return 峰值距离
	 */
	public float proportionShaftY1(float price, float maxPrice, float minPrice,
			int kBoxY, int kBoxHeight) {
		float delta = 0.0f;
		float y;

		if (maxPrice - minPrice == 0) {
			// 系统当前是一条直线，为了显示的更有效果，我们采用固定显示
			y = (kBoxY - 1);
		} else {
			// 按比例缩放
			delta = (kBoxHeight - kBoxY) * (maxPrice - price)
					/ (maxPrice - minPrice);
			// Scales over kBoxHeight − kBoxY and, unlike proportionShaftY, adds no kBoxY offset.
			// For example, kBoxY 10, height 210, range 100..150 and price 150 give delta 0, which
			// is at most 10 and becomes 25.
			y = delta;
			if(y<=kBoxY){
				y=kBoxY+15;
			}
			// Runs after the top clamp, so when both bounds are crossed the bottom limit of
			// kBoxHeight − kBoxY − 15 wins.
			if(y>=kBoxHeight-kBoxY){
				y=kBoxHeight-kBoxY-15;
			}
		}

		return y;

	}

	/**
	 * 涨跌颜色计算
	 * 
	 * @param newPrice
	 *            现在的值
	 * @param oldPrice
	 *            比较的值
	 * @return 颜色
	 */

	public int getUpsDownsColor(float newPrice, float oldPrice) {
		// A strictly higher price picks Color.rgb(237, 82, 83). An equal or lower price picks
		// Color.rgb(93, 207, 93), so a flat price gets the falling colour.
		return (newPrice > oldPrice) ? Color.rgb(237, 82, 83) : Color.rgb(93,207,
			   93);
	}

	/**
	 * 设置一般的涨跌颜色
	 * 
	 * @param newPrice
	 *            现在的值
	 * @param oldPrice
	 *            比较的值
	 * @return 涨为红色
	 */
	public int getUpsDownsColor2(int newPrice, int oldPrice) {
		// Uses ARGB constants with full alpha: 0xFFFF0000 when strictly higher, otherwise
		// 0xFF52FAFF, ties included.
		return (newPrice > oldPrice) ? 0xFFFF0000: 0xFF52FAFF;
	}

	/**
	 * 涨跌填充类型计算
	 * 
	 * @param newPrice
	 *            现在的值
	 * @param oldPrice
	 *            比较的值
	 * @return 填充类型
	 */
	public Paint.Style getUpsDownsPaintStyle(float newPrice, float oldPrice) {
		// Returns FILL for every input, so rising and falling bars share one style.
		return Paint.Style.FILL;
	}

	/**
	 * 设置一般的涨跌颜色
	 * 
	 * @param newPrice
	 *            现在的值
	 * @param oldPrice
	 *            比较的值
	 * @return 涨为红色，持平为白色
	 */
	public int getUpsDownsColor(long newPrice, int oldPrice) {
		// Makes a three-way choice: red when higher, 0xFF52FAFF when lower and opaque white when
		// equal. The int is widened to long for the comparison.
		return (newPrice > oldPrice) ? 0xffff0000 : (newPrice < oldPrice) ? 0xFF52FAFF: 0xFFFFFFFF;
	}

	public float[]  findZGSXMostValues(Float[] txsZhuGeUp1,Float[] txsZhuGeUp2,Float[] txsZhuGeMid,Float[] txsZhuGeDown1,Float[] txsZhuGeDown2, int startIndex,
							   int endIndex, List<T> marketList){
		// Gathers the four prices plus the non-zero values of five band arrays over the inclusive
		// range, then pads the extremes with getMostValueArray. Null records are skipped, and the
		// first failure stops the scan.
		int count = 0;
		if (marketList != null) {
			count = marketList.size();
		}
		// 如果结果集为空，则不需要处理，直接返回
		if (count == 0) {
			return null;
		}
		List<Float> list = new ArrayList<Float>();
		for (int i = startIndex; i <= endIndex; i++) {
			try {
				T t = marketList.get(i);
				if (t == null)
					continue;
				Method m1, m2, m3, m4;

				m1 = t.getClass().getDeclaredMethod("getHighestPrice");
				m2 = t.getClass().getDeclaredMethod("getLowestPrice");
				m3 = t.getClass().getDeclaredMethod("getOpeningPrice");
				m4 = t.getClass().getDeclaredMethod("getLatestPrice");

				float highestprice = Float.parseFloat(Long
						.toString((Long) m1.invoke(t)));
				float lowestprice = Float.parseFloat(Long.toString((Long) m2
						.invoke(t)));
				float openingprice = Float.parseFloat(Long.toString((Long) m3
						.invoke(t)));
				float currentlatestprice = Float.parseFloat(Long
						.toString((Long) m4.invoke(t)));

				list.add(highestprice);
				list.add(lowestprice);
				list.add(openingprice);
				list.add(currentlatestprice);
				// Each band array must reach endIndex. Zero entries are treated as unfilled and
				// left out of the range.
				if (txsZhuGeUp1[i]!=0F) {
					list.add(txsZhuGeUp1[i]);
				}
				if (txsZhuGeUp2[i]!=0F) {
					list.add(txsZhuGeUp2[i]);
				}
				if (txsZhuGeMid[i]!=0F){
					list.add(txsZhuGeMid[i]);
				}
				if (txsZhuGeDown1[i]!=0F) {
					list.add(txsZhuGeDown1[i]);
				}
				if (txsZhuGeDown2[i]!=0F) {
					list.add(txsZhuGeDown2[i]);
				}
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return getMostValueArray(list);
	}
}
