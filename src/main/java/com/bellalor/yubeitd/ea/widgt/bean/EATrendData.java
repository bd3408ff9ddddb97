package com.bellalor.yubeitd.ea.widgt.bean;

/**
 * One point of the EA trend: the asset value and its date.
 */
public class EATrendData {
	private double value;
	private String time;

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
