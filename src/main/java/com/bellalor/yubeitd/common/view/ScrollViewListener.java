/*
 * Callback reporting a MyScrollView's new x and y scroll offsets together with the previous ones.
 */
package com.bellalor.yubeitd.common.view;

public interface ScrollViewListener {
	public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
}
