/*
 * Describes the layout of a candlestick chart panel: several screen rectangles, two vertical
 * lines, two arrays of line segments, a selected index and an optional info record. The
 * constructor creates every rectangle and both vertical lines empty and sizes the segment arrays,
 * so the getters return non-null rectangles and lines from the start. The nested KLineInfo holds
 * average and volume values for a selected candle. It is an inner class, so it can only be created
 * through an existing panel instance.
 */
package com.bellalor.yubeitd.common.view.graphics.model;

import android.graphics.Rect;

import com.bellalor.yubeitd.common.view.graphics.Line;

public class KLinePlaneModel {
	
	// 其他slidinitem 布局区域
	private Rect kLineOuterRect;
	
	// 技术指标外框
	private Rect kLineIndexOuterRect;
	//k线视图区域
	private Rect kLineViewRect;
	// 缩放区域
	private Rect kLineScalingRect;
	// 切换技术指标区域
	private Rect kLineIndexChangeRect;
	// k线技术指标区域
	private Rect kLineIndexViewRect;
	
	
	/**
	 * Created empty by the constructor so callers can fill its coordinates without a null check.
	 */
	private Line kLineVerticalLine;
	private Line indexVerticalLine;
	
	/**
	 * Five slots, all null after construction; callers must put a Line in each slot before reading
	 * its coordinates, or replace the whole array through the setter.
	 */
	private Line[] kLineLineSegments;
	/**
	 * Three null slots, filled in the same way as the five chart segments above.
	 */
	private Line[] kLineIndexSegments;
	/**
	 * Starts at 0, so index 0 counts as selected until a caller sets another value.
	 */
	private int kLineSelectedIndex;
	
	/**
	 * Null until setkLineInfo is called; the constructor does not create one.
	 */
	private KLineInfo kLineInfo;

	public KLinePlaneModel() {
		kLineOuterRect = new Rect();
		kLineIndexOuterRect = new Rect();
		kLineViewRect = new Rect();
		kLineScalingRect = new Rect();
		kLineIndexChangeRect = new Rect();
		kLineIndexViewRect = new Rect();
		kLineVerticalLine = new Line();
		indexVerticalLine = new Line();
		kLineLineSegments = new Line[5];
		kLineIndexSegments = new Line[3];
	}

	public Rect getkLineOuterRect() {
		return kLineOuterRect;
	}

	public void setkLineOuterRect(Rect kLineOuterRect) {
		this.kLineOuterRect = kLineOuterRect;
	}
	public Rect getkLineIndexOuterRect() {
		return kLineIndexOuterRect;
	}

	public void setkLineIndexOuterRect(Rect kLineIndexOuterRect) {
		this.kLineIndexOuterRect = kLineIndexOuterRect;
	}
	public Rect getkLineViewRect() {
		return kLineViewRect;
	}

	public void setkLineViewRect(Rect kLineViewRect) {
		this.kLineViewRect = kLineViewRect;
	}

	public Rect getkLineScalingRect() {
		return kLineScalingRect;
	}

	public void setkLineScalingRect(Rect kLineScalingRect) {
		this.kLineScalingRect = kLineScalingRect;
	}

	public Rect getkLineIndexChangeRect() {
		return kLineIndexChangeRect;
	}

	public void setkLineIndexChangeRect(Rect kLineIndexChangeRect) {
		this.kLineIndexChangeRect = kLineIndexChangeRect;
	}

	public Rect getkLineIndexViewRect() {
		return kLineIndexViewRect;
	}

	public void setkLineIndexViewRect(Rect kLineIndexViewRect) {
		this.kLineIndexViewRect = kLineIndexViewRect;
	}

	public Line getkLineVerticalLine() {
		return kLineVerticalLine;
	}

	public void setkLineVerticalLine(Line kLineVerticalLine) {
		this.kLineVerticalLine = kLineVerticalLine;
	}

	public Line getIndexVerticalLine() {
		return indexVerticalLine;
	}

	public void setIndexVerticalLine(Line indexVerticalLine) {
		this.indexVerticalLine = indexVerticalLine;
	}

	public Line[] getkLineLineSegments() {
		return kLineLineSegments;
	}

	public void setkLineLineSegments(Line[] kLineLineSegments) {
		this.kLineLineSegments = kLineLineSegments;
	}

	public Line[] getkLineIndexSegments() {
		return kLineIndexSegments;
	}

	public void setkLineIndexSegments(Line[] kLineIndexSegments) {
		this.kLineIndexSegments = kLineIndexSegments;
	}

	public int getkLineSelectedIndex() {
		return kLineSelectedIndex;
	}

	public void setkLineSelectedIndex(int kLineSelectedIndex) {
		this.kLineSelectedIndex = kLineSelectedIndex;
	}

	public KLineInfo getkLineInfo() {
		return kLineInfo;
	}

	public void setkLineInfo(KLineInfo kLineInfo) {
		this.kLineInfo = kLineInfo;
	}

	/**
	 * Non-static, so it is built with outerPanel.new KLineInfo(...) and keeps a reference to the
	 * panel that created it.
	 */
	public class KLineInfo{
		/**
		 * The m5, m10 and m20 values are set only by the seven-argument constructor or the
		 * setters, and stay 0 otherwise.
		 */
		private long m5;
		private long m10;
		private long m20;
		private int lastRecevied;
		private long mm5;
		private long mm10;
		
		private String currentVol;  //成交量
		
		public KLineInfo(){
			
		}
		
		/**
		 * Fills the volume text, the two mm values and lastRecevied; m5, m10 and m20 stay 0.
		 */
		public KLineInfo(String currentVol, long mm5, long mm10, int lastRecevied) {
			super();
			this.currentVol = currentVol;
			this.mm5 = mm5;
			this.mm10 = mm10;
			this.lastRecevied = lastRecevied;
		}

		/**
		 * Fills every field: the same four as the shorter constructor plus m5, m10 and m20.
		 */
		public KLineInfo(String currentVol, long mm5, long mm10, long m5, long m10, long m20, int lastRecevied) {
			super();
			this.currentVol = currentVol;
			this.mm5 = mm5;
			this.mm10 = mm10;
			this.m5 = m5;
			this.m10 = m10;
			this.m20 = m20;
			this.lastRecevied = lastRecevied;
		}
		
		public long getM5() {
			return m5;
		}
		public void setM5(long m5) {
			this.m5 = m5;
		}
		public long getM10() {
			return m10;
		}
		public void setM10(long m10) {
			this.m10 = m10;
		}
		public long getM20() {
			return m20;
		}
		public void setM20(long m20) {
			this.m20 = m20;
		}
		public int getLastRecevied() {
			return lastRecevied;
		}
		public void setLastRecevied(int lastRecevied) {
			this.lastRecevied = lastRecevied;
		}
		public long getMm5() {
			return mm5;
		}
		public void setMm5(long mm5) {
			this.mm5 = mm5;
		}
		public long getMm10() {
			return mm10;
		}
		public void setMm10(long mm10) {
			this.mm10 = mm10;
		}

		public String getCurrentVol() {
			return currentVol;
		}

		public void setCurrentVol(String currentVol) {
			this.currentVol = currentVol;
		}
	}
	

}
