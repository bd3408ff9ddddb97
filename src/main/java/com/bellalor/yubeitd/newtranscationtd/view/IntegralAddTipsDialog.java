/*
 * Inflates a small tip view with a message line and a points line, and hands it to callers through
 * getmView so they can place it in their own dialog or window.
 */
package com.bellalor.yubeitd.newtranscationtd.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bellalor.yubeitd.R;

public class IntegralAddTipsDialog {
	private View mView;
	private TextView mMessage;
	private TextView mValue;

	public IntegralAddTipsDialog(Context context) {
		mView = LayoutInflater.from(context).inflate(R.layout.integral_add_tips_dialog, null);
		mMessage = (TextView) mView.findViewById(R.id.integral_add_tips_dialog_msg);
		mValue = (TextView) mView.findViewById(R.id.integral_add_tips_dialog_value);
	}

	public View getmView() {
		return mView;
	}
	
	public void setMessage(String msg) {
		mMessage.setText(msg);
	}
	
	public void setValue(int value) {
		// The int fills the %s slot, so a value of 5 shows "+5积分".
		mValue.setText(String.format("+%s积分", value));
	}
}
