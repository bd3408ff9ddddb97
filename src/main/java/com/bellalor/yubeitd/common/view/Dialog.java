/*
 * Abstract AlertDialog base that stores a confirm callback and a cancel callback, each receiving
 * the clicked view and this dialog; the shown methods only store them in protected fields for
 * subclasses to reach.
 */
package com.bellalor.yubeitd.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public abstract class Dialog extends AlertDialog {

	protected DialogOKOnListener okListener;
	protected DialogCancelOnListener cancelListener;

	public Dialog(Context context) {
		super(context);
	}

	public Dialog(Context context, int theme) {
		super(context, theme);
	}

	public Dialog(Context context, boolean cancelable,
                  DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * 确认按钮
	 * 
	 * @param listener
	 */
	public void setPositiveButton(DialogOKOnListener listener) {
		// Despite the name, this does not add a button to the AlertDialog; it only keeps the
		// listener.
		this.okListener = listener;
	}

	/**
	 * 取消按钮
	 * 
	 * @param listener
	 */
	public void setNegativeButton(DialogCancelOnListener listener) {
		this.cancelListener = listener;
	}

	public static interface DialogOKOnListener {
		public void onOKListener(View v, Dialog dialog);
	}

	public static interface DialogCancelOnListener {
		public void onCancelListener(View v, Dialog dialog);
	}
}
