/*
 * Inflates the quick-order failure layout once in the constructor. Callers fill in the error text,
 * attach a listener to the ensure button, and show the view returned by getmView in their own
 * container.
 */
package com.bellalor.yubeitd.newtranscationtd.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bellalor.yubeitd.R;

/**
 * Pro:快速下单失败
 */
public class MarketDetailQuickTradeFailureDialog {
	private Context mContext;
	private View mView;
	private TextView msg;

	public MarketDetailQuickTradeFailureDialog(Context context) {
		mContext = context;
		mView = LayoutInflater.from(context).inflate(R.layout.market_detail_quick_trade_fail_dialog, null);
		msg = (TextView) mView.findViewById(R.id.error);
	}

	public View getmView() {
		return mView;
	}

	public void setError(String error) {
		msg.setText(error);
	}

	public void setBtnClickListener(View.OnClickListener listener) {
		mView.findViewById(R.id.ensure).setOnClickListener(listener);
	}
	
}
