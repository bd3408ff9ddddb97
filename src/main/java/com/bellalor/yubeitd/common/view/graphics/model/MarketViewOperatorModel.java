package com.bellalor.yubeitd.common.view.graphics.model;

/**
 * Window of a chart over its data: total count, how many fit on screen, the first and last index
 * shown, and the touched item relative to startIndex (-1 while nothing is selected).
 */
public class MarketViewOperatorModel {

	private int count;
	private int visibleCount;
	private int startIndex;
	private int stopIndex;
	private int selectedIndex = -1;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getVisibleCount() {
		return visibleCount;
	}

	public void setVisibleCount(int visibleCount) {
		this.visibleCount = visibleCount;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getStopIndex() {
		return stopIndex;
	}

	public void setStopIndex(int stopIndex) {
		this.stopIndex = stopIndex;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
}
