/*
 * Shows the loading layout in a focusable PopupWindow centred over a parent view. The popup is
 * built once in the constructor, so showWindow and dismissWindow can be called repeatedly on the
 * same instance.
 */
package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bellalor.yubeitd.R;

public class ProgressPopupWindowView{

	private Context context;
	private View parent;
	private View view;
	public PopupWindow popupWindow;

	public ProgressPopupWindowView(Context context, View parent) {
		this.context = context;
		this.parent = parent;
		view = ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.loading_process_dialog_anim, null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set, here fully transparent, so that the outside-touch setting
		// can close the popup.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00));
		
		// The back key on the content view closes the popup and is consumed.
		view.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
	}
	
	public void showWindow() {
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	
	public void dismissWindow() {
		popupWindow.dismiss();
	}
}
