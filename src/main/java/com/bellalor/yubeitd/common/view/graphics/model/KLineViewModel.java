/*
 * Groups the screen rectangles and candlestick and average-line models for a chart view. The
 * constructor creates the show, scaling and two technical-index rectangles, one empty candle
 * model, one empty average-line model and two empty lists. The two outer rectangles are not
 * created here and stay null. With no accessors, these fields can only be read inside this class.
 */
package com.bellalor.yubeitd.common.view.graphics.model;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * k线显示的区域，这个区域视实际显示的区域，和手机分辨率相关
 */
public class KLineViewModel {
	private Rect kLineShowRect;
	
	private Rect kLineScalingRect;
	
	// 其他slidinitem 布局区域
	private Rect kLineOuterRect;
	
	// 技术指标外框
	private Rect kLineIndexOuterRect;
	
	// 切换技术指标区域
	private Rect kLineTechnicalIndexChangeRect;
	// 技术指标区域
	private Rect kLineTechnicalIndexRect;
	
	private KLineModel kLineModel;
	
	private AvgLineModel avgLineModel;
	
	private List<KLineModel> kLineModelList = new ArrayList<KLineModel>();
	private List<AvgLineModel> avgLineModelList = new ArrayList<AvgLineModel>();
	
	/**
	 * Replaces the lists already built by the field initializers with new empty ones, so both
	 * lists start empty either way.
	 */
	public KLineViewModel(){
		kLineShowRect = new Rect();
		kLineScalingRect = new Rect();
		kLineTechnicalIndexChangeRect = new Rect();
		kLineTechnicalIndexRect = new Rect();
		kLineModel = new KLineModel();
		avgLineModel = new AvgLineModel();
		kLineModelList = new ArrayList<KLineModel>();
		avgLineModelList = new ArrayList<AvgLineModel>();
	}

}
