/*
 * Builds the edit dialog body in code as one white rounded vertical card. The card holds a title,
 * a FrameLayout slot and a 45dp bar of two equal buttons. The caller fills the slot with
 * setContentView, may inset it with setMargin and may drop the bar with setBtnGone. The
 * constructor attaches no click listeners to the bar's buttons and keeps no reference to them.
 */
package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.util.Utils;

/**
 * Content of an edit prompt: a title over a slot for the caller's own view, and a 取消/确定 bar that
 * setBtnGone hides when the content view does the confirming itself (as RadioButtonTwoView does).
 */
public class SimpleEditDilaogView {

	private LinearLayout mView;
	private TextView tv_title;
	private FrameLayout fl_content;
	private LinearLayout ll_buttons;

	public SimpleEditDilaogView(Context context) {
		mView = new LinearLayout(context);
		mView.setOrientation(LinearLayout.VERTICAL);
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
		// Unlike the plain prompt, this title is padded on all four sides and keeps the default
		// left gravity.
		tv_title.setPadding(pad, pad, pad, pad);
		mView.addView(tv_title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		fl_content = new FrameLayout(context);
		mView.addView(fl_content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		ll_buttons = new LinearLayout(context);
		ll_buttons.setOrientation(LinearLayout.HORIZONTAL);
		mView.addView(ll_buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 45)));
		// Buttons are made in array order, so 取消 sits left and 确定 right, each with weight 1 and
		// half the row.
		for (String text : new String[] { "取消", "确定" }) {
			TextView btn = new TextView(context);
			btn.setText(text);
			btn.setTextSize(16);
			btn.setTextColor(Color.parseColor("#378EF8"));
			btn.setGravity(android.view.Gravity.CENTER);
			ll_buttons.addView(btn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
	}

	public View getmView() {
		return mView;
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	public void setBtnGone() {
		ll_buttons.setVisibility(View.GONE);
	}

	/** Indents the content slot from the dialog edges and leaves room below it. */
	public void setMargin() {
		// The context comes from the root view because this class stores no Context field.
		int margin = Utils.dip2px(mView.getContext(), 16);
		// The cast holds because the constructor added fl_content to mView with
		// LinearLayout.LayoutParams.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fl_content.getLayoutParams();
		// Margins are 16dp left, right and bottom, with none on top, so the content sits directly
		// under the title.
		lp.setMargins(margin, 0, margin, margin);
		fl_content.setLayoutParams(lp);
	}

	public void setContentView(View view) {
		// The slot is cleared first, so a second call replaces the earlier view instead of
		// stacking on it.
		fl_content.removeAllViews();
		fl_content.addView(view);
	}
}
