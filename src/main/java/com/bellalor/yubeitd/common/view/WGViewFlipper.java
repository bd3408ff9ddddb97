/*
 * A ViewFlipper that adds no drawing or paging behaviour of its own. It holds a boolean slippage
 * flag and a page-change listener, each with a getter and a setter, for other code to set and
 * read.
 */
package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * 重写了ViewFlipper，监听滑动后页码的改变
 **/
public class WGViewFlipper extends ViewFlipper {

    private OnScrollPagerChangedListener onScrollPagerChangedListener;

    private boolean slippage;

    public WGViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WGViewFlipper(Context context) {
        super(context);
    }

    public boolean isSlippage() {
        return slippage;
    }

    public void setSlippage(boolean slippage) {
        this.slippage = slippage;
    }

    public OnScrollPagerChangedListener getOnScrollPagerChangedListener() {
        return onScrollPagerChangedListener;
    }

    public void setOnScrollPagerChangedListener(OnScrollPagerChangedListener onScrollPagerChangedListener) {
        this.onScrollPagerChangedListener = onScrollPagerChangedListener;
    }

    public interface OnScrollPagerChangedListener {
        /**
         * Receives the index of the child being displayed.
         */
        void onScrollPagerChanged(int displayedChild);
    }
}
