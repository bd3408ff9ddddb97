/*
 * The sheet is built in code as a full-window root whose white 50dp rows stack at its bottom. The
 * caller's listener is attached only to the two photo rows; cancel and taps outside the sheet
 * dismiss the window from inside this class.
 */
package com.bellalor.yubeitd.common.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.util.Utils;

/**
 * Bottom sheet for choosing a picture: 拍照 (R.id.btn_take_photo) and 从相册选择
 * (R.id.btn_pick_photo) go to the caller's listener, which tells them apart by id and dismisses
 * the window; 取消 or a tap on the dimmed area above closes it. An optional explanation line can
 * head the sheet.
 */
public class SelectPicPopupWindow extends PopupWindow {

	private TextView tv_explain;

	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.BOTTOM);
		// The root fills the window, so any tap that does not land on the sheet closes it.
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		LinearLayout sheet = new LinearLayout(context);
		sheet.setOrientation(LinearLayout.VERTICAL);
		sheet.setBackgroundColor(Color.parseColor("#F2F2F2"));
		// Because the sheet itself is clickable, taps on the gaps between rows stop here and do
		// not reach the root's dismiss.
		sheet.setClickable(true);
		root.addView(sheet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// The explanation row has no top gap. The later rows use a 1px gap, which leaves thin
		// #F2F2F2 lines between them.
		tv_explain = newItem(context, sheet, "", Color.parseColor("#999999"), 0);
		tv_explain.setVisibility(View.GONE);
		TextView takePhoto = newItem(context, sheet, "拍照", Color.parseColor("#333333"), 1);
		takePhoto.setId(R.id.btn_take_photo);
		takePhoto.setOnClickListener(itemsOnClick);
		TextView pickPhoto = newItem(context, sheet, "从相册选择", Color.parseColor("#333333"), 1);
		pickPhoto.setId(R.id.btn_pick_photo);
		pickPhoto.setOnClickListener(itemsOnClick);
		// Cancel is set apart from the photo rows by an 8dp gap.
		TextView cancel = newItem(context, sheet, "取消", Color.parseColor("#333333"), Utils.dip2px(context, 8));
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Full height lets the backdrop cover the whole screen above the sheet.
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// A focusable popup receives key input such as back.
		setFocusable(true);
		// This drawable is the dimmed backdrop that shows around the sheet.
		setBackgroundDrawable(new ColorDrawable(0x80000000));
	}

	private TextView newItem(Activity context, LinearLayout sheet, String text, int color, int topGap) {
		TextView item = new TextView(context);
		item.setText(text);
		item.setTextSize(16);
		item.setTextColor(color);
		item.setGravity(Gravity.CENTER);
		item.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 50));
		lp.topMargin = topGap;
		sheet.addView(item, lp);
		return item;
	}

	public void setExplainVisible(int visibility, String explain) {
		// The text is set even when the row is being hidden.
		tv_explain.setText(explain);
		tv_explain.setVisibility(visibility);
	}
}
