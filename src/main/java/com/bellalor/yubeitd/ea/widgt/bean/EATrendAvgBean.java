package com.bellalor.yubeitd.ea.widgt.bean;

/**
 * One segment of the EA trend line, between two neighbouring points.
 */
public class EATrendAvgBean {
	private Line line;

	public Line getLine() {
		return line;
	}

	public void setLine(Line line) {
		this.line = line;
	}
}
