package com.bellalor.yubeitd.picker.wheel;

/**
 * Receives the wheel and the index of the item that was clicked.
 */
public interface OnWheelClickedListener
{
    /**
     * 当滚轮的条目被点击时触发
     * 
     * @param wheel
     *            被点击的滚轮
     * @param itemIndex
     *            the item index
     *             被点击条目的索引
     */
	void onItemClicked(WheelView wheel, int itemIndex);
}
