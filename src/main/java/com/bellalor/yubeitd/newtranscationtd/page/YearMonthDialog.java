/*
 * Lets the user pick a year and a month no later than the current one, or the all-month entry, and
 * reports the choice through OnActionCallback. newInstance stores the type in the arguments,
 * onCreate reads it back, and onCreateView fills both pickers and routes the three buttons to
 * onClick. onClick calls the callback and then dismisses. setCallback has to run before the user
 * taps ensure or the all-month entry, because onClick calls the callback directly.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bellalor.yubeitd.R;

import java.util.Calendar;

/**
 * Picks a year and month for the history lists, from the current month back over the last five
 * years. Besides confirming a month, the user can ask for all months; for the transfer records
 * ("moneySerial") that choice reads as today's records instead.
 */
public class YearMonthDialog extends DialogFragment implements View.OnClickListener {

	/**
	 * Number of years offered, counting the current one: a current year Y gives the range Y - 4 to
	 * Y.
	 */
	private static final int YEARS = 5;

	/**
	 * Read from the arguments in onCreate; "moneySerial" switches the label of the all-month
	 * entry.
	 */
	private String type;
	private OnActionCallback callback;

	private NumberPicker yearPicker;
	private NumberPicker monthPicker;

	public static YearMonthDialog newInstance(String type) {
		YearMonthDialog dialog = new YearMonthDialog();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		dialog.setArguments(bundle);
		return dialog;
	}

	public void setCallback(OnActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragment);
		// Arguments exist only when the dialog was made through newInstance; a plain constructor
		// leaves them null and this line throws.
		type = getArguments().getString("type");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View rootView = inflater.inflate(R.layout.dialog_transcation, null);
		((TextView) rootView.findViewById(R.id.tv_title)).setText("选择月份");
		LinearLayout contentView = (LinearLayout) rootView.findViewById(R.id.content_layout);
		// With contentView as root, inflate attaches the content and returns contentView itself,
		// so the picker lookups below search inside it.
		View content = inflater.inflate(R.layout.dialog_year_month_content, contentView);

		Calendar calendar = Calendar.getInstance();
		final int currentYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so adding 1 gives the 1..12 range the month picker uses.
		final int currentMonth = calendar.get(Calendar.MONTH) + 1;
		yearPicker = (NumberPicker) content.findViewById(R.id.year_month_dialog_year);
		monthPicker = (NumberPicker) content.findViewById(R.id.year_month_dialog_month);
		yearPicker.setMinValue(currentYear - YEARS + 1);
		yearPicker.setMaxValue(currentYear);
		yearPicker.setValue(currentYear);
		// Without wrapping, scrolling past the oldest year stops there instead of jumping to the
		// current year.
		yearPicker.setWrapSelectorWheel(false);
		monthPicker.setMinValue(1);
		// The dialog opens on the current year, so months after the current one are capped from
		// the start.
		monthPicker.setMaxValue(currentMonth);
		monthPicker.setValue(currentMonth);
		// months after the current one are not offered for the current year
		yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Example: with current month 3, moving to an earlier year lifts the cap to 12;
				// moving back lowers it to 3, and NumberPicker pulls a higher selected month down
				// to 3.
				monthPicker.setMaxValue(newVal == currentYear ? currentMonth : 12);
			}
		});

		TextView allMonth = (TextView) content.findViewById(R.id.year_month_dialog_all);
		allMonth.setText("moneySerial".equals(type) ? R.string.current_money_serial : R.string.all_month);
		allMonth.setOnClickListener(this);
		rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
		rootView.findViewById(R.id.tv_ensure).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_ensure:
				// The year is a full year and the month runs 1..12, both read straight from the
				// pickers.
				callback.onEnsure(yearPicker.getValue(), monthPicker.getValue());
				dismiss();
				break;
			case R.id.year_month_dialog_all:
				callback.onAllMonth();
				dismiss();
				break;
			case R.id.tv_cancel:
				dismiss();
				break;
			default:
				break;
		}
	}

	public interface OnActionCallback {
		void onEnsure(int year, int month);

		void onAllMonth();
	}
}
