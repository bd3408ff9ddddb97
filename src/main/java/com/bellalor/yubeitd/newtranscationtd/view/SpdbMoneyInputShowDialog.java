/*
 * Provides an amount-entry view whose text grows to 26 sp once input is present and drops back to
 * 15 sp when the field is blank. Pressing the IME Done action or tapping the outer layout calls
 * the callback's onClose, so setCallback must come before the view is shown.
 */
package com.bellalor.yubeitd.newtranscationtd.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bellalor.yubeitd.R;

public class SpdbMoneyInputShowDialog {

	private View mView;

	private SpdbMoneyInputShowCallback callback;
	private Context mContext;

	/**
	 * Records whether the field was last seen as blank, so the 26 sp size is applied only on the
	 * change from blank to filled rather than on every keystroke.
	 */
	private boolean isEditEmpty = true;
	private EditText textView;

	public void setCallback(SpdbMoneyInputShowCallback callback) {
		this.callback = callback;
	}

	public SpdbMoneyInputShowDialog(Context context) {
		mContext = context;
		mView = LayoutInflater.from(context).inflate(R.layout.spdb_money_input_show_dialog, null);
		textView = (EditText) mView.findViewById(R.id.spdb_money_input_show_dialog_text);
		textView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Whitespace-only text counts as empty, so typing only spaces keeps the small
				// size.
				if (TextUtils.isEmpty(textView.getText().toString().trim())) {
					isEditEmpty = true;
					textView.setTextSize(15);
				} else {
					if (isEditEmpty) {
						isEditEmpty = false;
						textView.setTextSize(26);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		textView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					callback.onClose();
				}
				// Returning false leaves the action unconsumed, so the framework's default Done
				// handling still runs after onClose.
				return false;
			}
		});
		mView.findViewById(R.id.spdb_money_input_show_dialog_out_layout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.onClose();
			}
		});
		mView.findViewById(R.id.spdb_money_input_show_dialog_edit_layout).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consumes every touch on the edit area so it is not passed up to parent views,
				// which keeps taps inside the input from triggering the outer layout's close
				// click.
				return true;
			}
		});
	}

	public View getmView() {
		return mView;
	}

	public interface SpdbMoneyInputShowCallback {

		void onClose();

	}

	public void setText(String text) {
		textView.setText(text);
		textView.requestFocus();
		// Moves the cursor to the end of the new text; text must be non-null, or length() throws.
		textView.setSelection(text.length());
	}

	public EditText getEditText(){
		return textView;
	}

	public String getText() {
		return textView.getText().toString().trim();
	}

}
