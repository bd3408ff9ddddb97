package com.bellalor.yubeitd.common.view.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid of the items not chosen yet. With a wrap_content height (in a ScrollView) it measures
 * itself tall enough for every row.
 */
public class OtherGridView extends GridView {

	public OtherGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// A wrap_content height (as in a ScrollView) becomes the height of all rows; a fixed height
	// is kept.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
