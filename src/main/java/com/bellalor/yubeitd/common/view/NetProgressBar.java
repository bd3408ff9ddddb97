/*
 * Holds at most one loading dialog, an AlertDialog filled with the loading_process_dialog_anim
 * layout. show(CharSequence) dismisses any current dialog and builds a fresh one with the given
 * text, while show() reuses the existing dialog. The remaining methods act on whichever dialog
 * exists and do nothing before the first show.
 */
package com.bellalor.yubeitd.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bellalor.yubeitd.R;

public class NetProgressBar {

	private Context mContext;
	private android.app.Dialog mDialog;

	public NetProgressBar(Context context) {

		mContext = context;
	}
	
	/**
	 * 有默认显示信息
	 * @param str
	 */
	public void show(CharSequence str) {

		DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Returning true consumes the event so the dialog ignores these keys; all other
				// keys, including back, fall through to default handling.
				if (keyCode == 3 || keyCode == 84) {// 屏蔽--》home按键|||||搜索按键
					return true;
				}
				return false;
			}
		};

		if (mDialog != null) {
			mDialog.dismiss();
		}
		mDialog = new AlertDialog.Builder(mContext).create();
		mDialog.setOnKeyListener(keyListener);
		mDialog.show();
		View v = LayoutInflater.from(mContext).inflate(R.layout.loading_process_dialog_anim, null);
		TextView tv = (TextView) v.findViewById(R.id.text_hold);
		// 加载布局文件（tv是动画下面刷新的文字）
		tv.setText(str);
		// The layout is set after show() so it replaces the content the AlertDialog sets up when
		// it is first shown.
		mDialog.setContentView(v);
	}
	
	/**
	 * 无默认显示信息
	 */
	public void show() {

		DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == 3 || keyCode == 84) {// 屏蔽--》home按键|||||搜索按键
					return true;
				}
				return false;
			}
		};

		// Settings such as setCancelable that were applied earlier stay in effect here, unlike
		// show(CharSequence), which replaces the dialog.
		if (mDialog == null) {
			mDialog = new AlertDialog.Builder(mContext).create();
			mDialog.setOnKeyListener(keyListener);
		}

		mDialog.show();

		// 加载布局文件
		mDialog.setContentView(R.layout.loading_process_dialog_anim);
	}

	public void dismiss() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * 设置点击窗口外部是否关闭窗口。
	 */
	public void setCanceledOnTouchOutside(boolean b) {

		if (mDialog != null) {
			mDialog.setCanceledOnTouchOutside(b);
		}
	}

	/**
	 * 是否可以关闭窗口
	 */
	public void setCancelable(boolean b) {

		if (mDialog != null) {
			mDialog.setCancelable(b);
		}
	}

	/**
	 * 是否正在显示中。
	 */
	public boolean isShowing() {

		if (mDialog != null) {
			return mDialog.isShowing();
		} else {
			return false;
		}
	}

}
