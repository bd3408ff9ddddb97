/*
 * A confirmation dialog whose title, message and button labels are stored by setters and applied
 * to the views only in onCreate, so they must be set before the dialog is first created. Clicks on
 * the OK and cancel images are forwarded to okListener and cancelListener along with the view and
 * this dialog.
 */
package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellalor.yubeitd.R;

public class OKCancelDialog extends Dialog{

	private TextView tv_title,tv_msg,tv_ok,tv_cancel;
	private ImageView img_ok,img_cancel;
	private CharSequence title,msg,ok,cancel;
	public CharSequence getOk() {
		return ok;
	}
	public void setOk(CharSequence ok) {
		this.ok = ok;
	}
	public CharSequence getCancel() {
		return cancel;
	}
	public void setCancel(CharSequence cancel) {
		this.cancel = cancel;
	}
	public OKCancelDialog(Context context) {
		super(context);
		setProperty();
	}
	public CharSequence getTitle() {
		return title;
	}
	@Override
	public void setTitle(CharSequence title) {
		this.title = title;
	}
	public CharSequence getMsg() {
		return msg;
	}
	public void setMsg(CharSequence msg) {
		this.msg = msg;
	}
	/**
	 * Called from the constructor: sizes the window to wrap its content and keeps touches outside
	 * it from closing the dialog.
	 */
	private void setProperty() {
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);
		setCanceledOnTouchOutside(false);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setContentView(R.layout.wg_ok_cancel_dialog);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_msg = (TextView) findViewById(R.id.tv_msg);
		img_ok = (ImageView) findViewById(R.id.img_ok);
		img_cancel = (ImageView) findViewById(R.id.img_cancel);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		// An empty or null title, ok or cancel keeps the text the layout already has; msg is
		// always applied, even when null.
		if(!TextUtils.isEmpty(title)){
			tv_title.setText(title);
		}
		if(!TextUtils.isEmpty(ok)){
			tv_ok.setText(ok);
		}
		if(!TextUtils.isEmpty(cancel)){
			tv_cancel.setText(cancel);
		}
		tv_msg.setText(msg);
		img_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no okListener set, the OK tap does nothing.
				if(okListener!=null)
					okListener.onOKListener(v,OKCancelDialog.this);
			}
		});
		img_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancelListener.onCancelListener(v, OKCancelDialog.this);
			}
		});
	}
}
