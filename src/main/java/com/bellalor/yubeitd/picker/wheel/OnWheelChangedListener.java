package com.bellalor.yubeitd.picker.wheel;

/**
 * Receives the wheel whose value changed, with its previous and new values.
 */
public interface OnWheelChangedListener
{
	/**
	 * 当滚轮的当前值改变时触发
	 * 
	 * @param wheel
	 *            值发生改变的滚轮
	 * @param oldValue
	 *            the old wheel value
	 * @param newValue
	 *            the new wheel value
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
