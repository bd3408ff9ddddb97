/*
 * Shows a small frameless "copy" tip just above a long-pressed message. Tapping it puts the
 * "message" argument on the clipboard, shows a toast and closes the tip. The caller must supply
 * both arguments, because onStart places the window from the "location" pair.
 */
package com.bellalor.yubeitd.crm.chat.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bellalor.yubeitd.R;

/**
 * 长按消息后显示在消息上方的“复制”提示；参数 "location"（消息在窗口中的位置）和 "message"
 */
public class CopyTipDialog extends DialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a frame only the inflated layout shows, and onStart also clears the window
		// background.
		setStyle(STYLE_NO_FRAME, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.chat_copy_tip_dialog, container, false);
		view.findViewById(R.id.chat_copy_tip_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setPrimaryClip(ClipData.newPlainText("message", getArguments().getString("message")));
				Toast.makeText(getContext(), "已复制", Toast.LENGTH_SHORT).show();
				dismiss();
			}
		});
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		int[] location = getArguments().getIntArray("location");
		View view = getView();
		// Measured with no size limit, so the tip's natural height is known before the window is
		// placed.
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		Window window = getDialog().getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.x = location[0];
		// The tip's bottom edge meets the message's top: location {100, 500} and a 120 px tip give
		// x 100 and y 380.
		params.y = location[1] - view.getMeasuredHeight();
		window.setAttributes(params);
	}
}
