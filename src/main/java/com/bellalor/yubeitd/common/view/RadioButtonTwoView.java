package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Two radio buttons for a yes/no style choice (e.g. 男/女). Tapping either one reports
 * check(true) for the first and check(false) for the second, even when it was already checked.
 */
public class RadioButtonTwoView {

	private RadioGroup mView;
	private RadioButton rb_first, rb_second;
	private CheckedListener checkedListener;

	public RadioButtonTwoView(Context context) {
		mView = new RadioGroup(context);
		mView.setOrientation(LinearLayout.VERTICAL);
		rb_first = new RadioButton(context);
		rb_first.setId(View.generateViewId());
		rb_second = new RadioButton(context);
		rb_second.setId(View.generateViewId());
		mView.addView(rb_first);
		mView.addView(rb_second);
		View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkedListener != null) {
					checkedListener.check(v == rb_first);
				}
			}
		};
		rb_first.setOnClickListener(click);
		rb_second.setOnClickListener(click);
	}

	public View getView() {
		return mView;
	}

	public void setText(String first, String second) {
		rb_first.setText(first);
		rb_second.setText(second);
	}

	/** Checks the first button when true, the second when false. */
	public void initiaData(boolean first) {
		mView.check(first ? rb_first.getId() : rb_second.getId());
	}

	public void setCheckedListener(CheckedListener listener) {
		this.checkedListener = listener;
	}

	public interface CheckedListener {
		void check(boolean status);
	}
}
