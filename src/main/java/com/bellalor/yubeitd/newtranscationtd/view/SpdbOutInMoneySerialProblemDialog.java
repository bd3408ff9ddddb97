/*
 * Shows a notice about deposit and withdrawal records by styling the layout's own text in the
 * constructor. One phrase is colored red, and a phone number gets the clickable color plus a link
 * span without underline. Callers attach a handler to the close view with setOnClickListener and
 * display the view from getmView.
 */
package com.bellalor.yubeitd.newtranscationtd.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bellalor.yubeitd.R;

/**
 * 出入金流水问题弹框
 */
public class SpdbOutInMoneySerialProblemDialog {
    private Context mContext;
    private View mView;
    private TextView content, close;

    public SpdbOutInMoneySerialProblemDialog(Context context) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.spdb_out_in_money_serial_problem_dialog, null);
        content = (TextView) mView.findViewById(R.id.spdb_out_in_money_serial_dialog_content);
        close = (TextView) mView.findViewById(R.id.spdb_out_in_money_serial_dialog_close);

        // Spans are indexed against this trimmed string, which is also the text set back on the
        // view, so the positions line up.
        String text = content.getText().toString().trim();
        Spannable span = new SpannableString(text);
        String error = "充值和提现记录暂无法查询";
        String phone = "400-1234567";
        // Both phrases must occur in the layout text, because indexOf returns -1 otherwise and
        // setSpan rejects the negative range.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), text.indexOf(error), text.indexOf(error) + error.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.word_clickable)), text.indexOf(phone), text.indexOf(phone) + phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        URLSpan urlSpan = new URLSpanNoUnderline(phone);
        span.setSpan(urlSpan, text.indexOf(phone), text.indexOf(phone) + phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(span);  //立即进行更新

    }

    public View getmView() {
        return mView;
    }


    /**
     * Keeps URLSpan's link drawing from the super call, then turns the underline off so the number
     * reads as colored text only.
     */
    private class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        close.setOnClickListener(listener);
    }
}
