package com.bellalor.yubeitd.picker.wheel;

/**
 * Paired callbacks, one when a wheel starts scrolling and one when it stops.
 */
public interface OnWheelScrollListener
{
    /**
     * 当滚轮开始滚动时触发
     * 
     * @param wheel
     *            the wheel view
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * 当滚轮停止滚动时触发
     * 
     * @param wheel
     *            the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
