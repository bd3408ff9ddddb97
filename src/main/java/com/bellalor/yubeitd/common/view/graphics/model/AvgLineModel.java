/*
 * Holds a list of lines, one per moving average; the no-argument constructor starts with an empty
 * list, while the other constructor and the setter store the caller's list as given.
 */
package com.bellalor.yubeitd.common.view.graphics.model;

import com.bellalor.yubeitd.common.view.graphics.Line;

import java.util.ArrayList;
import java.util.List;

/**
 * 可能保存多条线，例如5天、 10天。。。。
 */
public class AvgLineModel {
	
	private List<Line> avgLines;

	public AvgLineModel() {
		avgLines = new ArrayList<Line>();
	}

	public AvgLineModel(List<Line> avgLines) {
		super();
		this.avgLines = avgLines;
	}

	public List<Line> getAvgLines() {
		return avgLines;
	}

	public void setAvgLines(List<Line> avgLines) {
		this.avgLines = avgLines;
	}
	
}
