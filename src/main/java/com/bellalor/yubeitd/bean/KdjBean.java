/*
 * A non-serializable holder of three float values (ks, ds and js), an int color and three Line
 * objects, one per value. It also has three static fields, maxKDJ, minKDJ and middleLine, which
 * are shared by every instance. Setting them through one object changes them for all objects and
 * all threads.
 */
package com.bellalor.yubeitd.bean;

import com.bellalor.yubeitd.common.view.graphics.Line;

public class KdjBean {
	private float ks;
	private float ds;
	private float js;
	private int color;
	
	/**
	 * These statics belong to the class, not to any one bean. They start at 0 and null until
	 * assigned.
	 */
	public static float maxKDJ;
	public static float minKDJ;
	public static Line middleLine;
	
	/**
	 * Each Line field starts null until its setter is called.
	 */
	private Line KsLine;
	private Line DsLine;
	private Line JsLine;
	
	
	
	public Line getKsLine() {
		return KsLine;
	}
	public void setKsLine(Line ksLine) {
		KsLine = ksLine;
	}
	public Line getDsLine() {
		return DsLine;
	}
	public void setDsLine(Line dsLine) {
		DsLine = dsLine;
	}
	public Line getJsLine() {
		return JsLine;
	}
	public void setJsLine(Line jsLine) {
		JsLine = jsLine;
	}
	public float getKs() {
		return ks;
	}
	public void setKs(float ks) {
		this.ks = ks;
	}
	public float getDs() {
		return ds;
	}
	public void setDs(float ds) {
		this.ds = ds;
	}
	public float getJs() {
		return js;
	}
	public void setJs(float js) {
		this.js = js;
	}
	public int getColor() {
		return color;
	}
	public void setColor(int color) {
		this.color = color;
	}
	/**
	 * The output is labelled "KDJModel" rather than the class name. It prints the three Line
	 * objects first, then the values and color.
	 */
	@Override
	public String toString() {
		return "KDJModel [KsLine=" + KsLine + ", DsLine=" + DsLine
				+ ", JsLine=" + JsLine + ", ks=" + ks + ", ds=" + ds + ", js="
				+ js + ", color=" + color + "]";
	}
	
	
	
	
	
	
}
