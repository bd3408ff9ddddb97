package com.bellalor.yubeitd.common.view;

import android.content.Context;

/**
 * Plain dialog in the given theme (e.g. R.style.blurdialog). Callers put their own content in
 * with setContentView, usually the view of a SimpleDilaogView.
 */
public class CustomerDialog extends android.app.Dialog {

	public CustomerDialog(Context context, int theme) {
		super(context, theme);
	}

	public static CustomerDialog newInstance(Context context, int theme) {
		return new CustomerDialog(context, theme);
	}
}
