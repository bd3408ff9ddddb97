/*
 * Builds the quick-order success view from its layout and keeps the message TextView for
 * setMessage. The ensure and cancel buttons are looked up on each listener call, and callers embed
 * the view from getmView in their own dialog.
 */
package com.bellalor.yubeitd.newtranscationtd.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bellalor.yubeitd.R;

public class MarketDetailQuickTradeSuccessDialog {
	private Context mContext;
	private View mView;
	private TextView msg;

	public MarketDetailQuickTradeSuccessDialog(Context context) {
		mContext = context;
		mView = LayoutInflater.from(context).inflate(R.layout.market_detail_quick_trade_success_dialog, null);
		msg = (TextView) mView.findViewById(R.id.msg);
	}

	public View getmView() {
		return mView;
	}

	public void setMessage(String error) {
		msg.setText(error);
	}

	public void setBtnClickListener(View.OnClickListener listener) {
		mView.findViewById(R.id.ensure).setOnClickListener(listener);
	}
	
	public void setOnCancelListener(View.OnClickListener listener) {
		mView.findViewById(R.id.cancel).setOnClickListener(listener);
	}
}
