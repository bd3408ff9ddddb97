/*
 * Displays a recharge failure message in which the supplied reason and the closing exclamation
 * mark are colored red. Callers wire the ensure button and embed the view from getmView.
 */
package com.bellalor.yubeitd.newtranscationtd.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bellalor.yubeitd.R;

public class SpdbRechargeFailureDialog {
	private Context mContext;
	private View mView;
	private TextView msg;

	public SpdbRechargeFailureDialog(Context context) {
		mContext = context;
		mView = LayoutInflater.from(context).inflate(R.layout.spdb_recharge_failure_dialog, null);
		msg = (TextView) mView.findViewById(R.id.error);
	}

	public View getmView() {
		return mView;
	}

	public void setError(String error) {
		String reText = String.format("充值失败，失败原因: %s!", error);
		Spannable span = new SpannableString(reText);
		// Counts back from the end past the reason and the trailing "!". For example, error "abc"
		// gives a 15-character string, start 11 and end 15. error must be non-null, since length()
		// is called on it.
		int start = reText.length() - error.length() - 1;
		span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red)), start, start + error.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		msg.setText(span);  //立即进行更新
	}

	public void setBtnClickListener(View.OnClickListener listener) {
		mView.findViewById(R.id.ensure).setOnClickListener(listener);
	}

}
