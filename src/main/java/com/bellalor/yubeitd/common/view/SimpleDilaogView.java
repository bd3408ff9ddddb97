/*
 * Builds the whole dialog body in code as one vertical white card with rounded corners. It stacks
 * a title, a message, a 1px rule and a 45dp button row. The constructor creates every view once
 * and hides all buttons. The setters only fill in text and listeners. showButton reveals one
 * button and recomputes the divider every time, so the setters work in any order. Nothing here
 * dismisses anything; getmView hands the root to the host.
 */
package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.util.Utils;

/**
 * Content of a simple prompt: a title, a message and either a negative/positive button pair or a
 * single button. Buttons stay hidden until set. The caller hosts getmView() in a dialog
 * (usually a CustomerDialog) and dismisses it from its button listeners.
 */
public class SimpleDilaogView {

	/**
	 * Shared by the positive and single buttons; the negative button is grey instead.
	 */
	private static final int BUTTON_COLOR = Color.parseColor("#378EF8");
	/**
	 * Must be assigned before the first addButton call, because addButton builds its TextViews
	 * from it.
	 */
	private Context mContext;
	private LinearLayout mView;
	private TextView tv_title, tv_msg;
	/**
	 * btn_single sits in the same row as the pair. Hidden buttons are GONE and each visible one
	 * has weight 1, so showing only the single button makes it fill the row.
	 */
	private TextView btn_negative, btn_positive, btn_single;
	private View v_btn_divider;

	public SimpleDilaogView(Context context) {
		mContext = context;
		mView = new LinearLayout(context);
		mView.setOrientation(LinearLayout.VERTICAL);
		// The 280dp minimum keeps short texts from shrinking the card; dip2px turns dp into pixels
		// for this screen.
		mView.setMinimumWidth(Utils.dip2px(context, 280));
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(Utils.dip2px(context, 8));
		mView.setBackgroundDrawable(bg);

		int pad = Utils.dip2px(context, 16);
		tv_title = new TextView(context);
		tv_title.setTextSize(17);
		tv_title.setTextColor(Color.parseColor("#333333"));
		tv_title.setTypeface(Typeface.DEFAULT_BOLD);
		tv_title.setGravity(Gravity.CENTER);
		// The title has no bottom padding because the message's top padding supplies the gap.
		tv_title.setPadding(pad, pad, pad, 0);
		mView.addView(tv_title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		tv_msg = new TextView(context);
		tv_msg.setTextSize(15);
		tv_msg.setTextColor(Color.parseColor("#666666"));
		tv_msg.setGravity(Gravity.CENTER);
		tv_msg.setPadding(pad, pad, pad, pad);
		mView.addView(tv_msg, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		View line = new View(context);
		line.setBackgroundColor(Color.parseColor("#DDDDDD"));
		// Height 1 is a raw pixel, not dp, so the rule stays one pixel thick on every density.
		mView.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		mView.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 45)));
		// The order of addView calls sets left-to-right order: negative, divider, positive,
		// single.
		btn_negative = addButton(buttons, Color.parseColor("#999999"));
		v_btn_divider = new View(context);
		v_btn_divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
		// The divider starts GONE like the buttons; only showButton changes it.
		v_btn_divider.setVisibility(View.GONE);
		buttons.addView(v_btn_divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
		btn_positive = addButton(buttons, BUTTON_COLOR);
		btn_single = addButton(buttons, BUTTON_COLOR);
	}

	/**
	 * Each button gets width 0 and weight 1, so the visible ones share the row equally; two shown
	 * buttons get half each.
	 */
	private TextView addButton(LinearLayout parent, int color) {
		TextView btn = new TextView(mContext);
		btn.setTextSize(16);
		btn.setTextColor(color);
		btn.setGravity(Gravity.CENTER);
		btn.setVisibility(View.GONE);
		parent.addView(btn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		return btn;
	}

	public View getmView() {
		return mView;
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	public void setMsg(String msg) {
		tv_msg.setText(msg);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		showButton(btn_negative, text, listener);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		showButton(btn_positive, text, listener);
	}

	public void setSingleButton(String text, View.OnClickListener listener) {
		showButton(btn_single, text, listener);
	}

	/**
	 * Only VISIBLE is ever set here and nothing hides a button again. Calling the same setter
	 * twice just replaces that button's text and listener.
	 */
	private void showButton(TextView btn, String text, View.OnClickListener listener) {
		btn.setText(text);
		btn.setOnClickListener(listener);
		btn.setVisibility(View.VISIBLE);
		// The divider separates the pair only when both halves are shown.
		v_btn_divider.setVisibility(btn_negative.getVisibility() == View.VISIBLE
				&& btn_positive.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
	}
}
