package com.bellalor.yubeitd.newtranscationtd.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.R;

/**
 * One row of the 5-level quote: level name on the left ("买1" ... "卖5"), price in the center and
 * lots on the right. Only the price (id tv_center) takes clicks; the trade page moves it into the
 * limit price.
 */
public class TextViewFiveLevel extends LinearLayout {

	private TextView tvLeft;
	private TextView tvCenter;
	private TextView tvRight;

	public TextViewFiveLevel(Context context) {
		this(context, null);
	}

	public TextViewFiveLevel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TextViewFiveLevel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		View.inflate(context, R.layout.text_view_five_level, this);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		tvCenter = (TextView) findViewById(R.id.tv_center);
		tvRight = (TextView) findViewById(R.id.tv_right);
	}

	public void setLeftText(String text) {
		tvLeft.setText(text);
	}

	public void setCenterText(String text) {
		tvCenter.setText(text);
	}

	public void setRightText(String text) {
		tvRight.setText(text);
	}

	public void setCenterClickListener(View.OnClickListener listener) {
		tvCenter.setOnClickListener(listener);
	}
}
