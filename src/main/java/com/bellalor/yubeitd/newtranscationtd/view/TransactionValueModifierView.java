/*
 * Builds a numeric stepper out of a minus button, an EditText and a plus button, inflated from a
 * layout and added to this LinearLayout. Button clicks and long presses read the text, step it by
 * changeUnit with BigDecimal arithmetic and write it back through setValue. The TextWatcher then
 * checks the number against the active ValidateType, switches between normal and error styling,
 * shakes the box when a button-driven value falls out of range, and reports to
 * OnNumberChangeListener. Empty text is filled with a default chosen by ValidateType or by an
 * OnGetDefaultValueListener. Range settings, the default and the current text are kept across save
 * and restore in a Bundle.
 */
package com.bellalor.yubeitd.newtranscationtd.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeUtils;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Description：有+、-、中间输入的复用view，可左右增减，录入值
 * <br/>
 */

@SuppressWarnings("unused")
public class TransactionValueModifierView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

	/**
	 * Tolerance added to max in the inclusive range check, so with max 10 a value of 10.005 still
	 * passes.
	 */
	private static final double minRefVal = 0.01;

	/**
	 * Called for each numeric, non-negative text change together with its validity; when null, no
	 * callback is made.
	 */
	private OnNumberChangeListener numberChangelistener;
	//可改变的值
	private double changeUnit = 1d;

	//最大值、最小值、中间值
	private Double max = 1d, min = 1d, doubleValue = 1d;

	/**
	 * Loaded once in init and swapped onto the inner layout by setNormalStyle and setErrorStyle.
	 */
	private Drawable bgError, bgNormal;
	//默认值
	private String mDefalutVal = "";

	//验证类型，默认校验value == doubleValue
	private ValidateType mValidateType = ValidateType.VALIDATE_VAL_EQ_DOUBLEVALUE;

	//是否显示整数   默认为真
	private boolean displayInteger = true;

	//左右按钮背景透明度
	private float alpha = 0.5f;

	//根布局
	private LinearLayout layout;

	//动画
	private Animation mShake;

	//左右按钮
	private Button btnLeft, btnRight;

	//编辑值
	private EditText mTvNumber;

	//颜色
	private int textNormalColor, textErrColor;

	//是否可以按压
	private boolean canPrass = true;

	//是否手动输入
	public boolean priceActioned = false;
	/**
	 * Last decimal-mode text seen by the watcher; a new text shorter than this counts as a
	 * deletion and sets priceActioned.
	 */
	private String preText = "";
	/**
	 * true -> edt内容改变事件不会完成
	 * false -> 内容改变后会触发获取值
	 */
	private boolean cancelTextChangeEvent = false;

	/**
	 * Set just before a button writes a new value, so the watcher shakes the box if that value is
	 * out of range; the watcher clears it after every numeric change.
	 */
	private boolean isManualControl = false;

	/**
	 * True from the start of a long press until the release click, or until the handler finds the
	 * button no longer pressed; the handler only steps while it is true.
	 */
	private boolean isLongClick = false;

	/**
	 * The only message code; onClick removes pending messages with this code.
	 */
	private final int MSG_LONGCLICK = 0;

	/**
	 * In integer mode, any button press resets a nonzero value to 0 and fires
	 * OnCountLimitTypeToZero once per reset.
	 */
	public int countLimitType;

	private OnCountLimitTypeToZero onCountLimitTypeToZero;
	public interface OnCountLimitTypeToZero{
		void onCountLimitTypeToZero();
	}

	public void setOnCountLimitTypeToZero(OnCountLimitTypeToZero onCountLimitTypeToZero) {
		this.onCountLimitTypeToZero = onCountLimitTypeToZero;
	}

	/**
	 * Created without a looper, so it runs on the thread that builds the view; each message
	 * carries the pressed button as obj.
	 */
	private Handler mHandle = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case MSG_LONGCLICK:
					// Each pass re-posts itself after 300 ms only while isLongClick stays true, the
					// button is still pressed and the text is a number; an empty or non-numeric value ends the repeat because
					// nothing is re-posted.
					if (isLongClick){
						Button view = (Button) msg.obj;
						if (!isDisplayInteger()){
							if(!priceActioned){
								priceActioned = true;
							}
						}else {
							if (countLimitType != 0){
								countLimitType = 0;
								if (onCountLimitTypeToZero != null){
									onCountLimitTypeToZero.onCountLimitTypeToZero();
								}
							}
						}
						String tempString = getValue();
						if (TextUtils.isEmpty(tempString) || "-".equals(tempString) || "+".equals(tempString)) {
							Double tempDouble ;
							if (null != getDefaultValuelistener) {
								tempDouble = getDefaultValuelistener.getDefaultValue(max, min, doubleValue, mDefalutVal, view == btnLeft);
							} else {
								tempDouble = getDefaultValue(view);
							}
							setValue(tempDouble.toString());
						} else if (!TradeDataUtils.isNumber(tempString)) {
							setErrorStyle();
						} else {
							Double tempDouble = Double.valueOf(tempString);
							//标记为按钮操作，超出范围时抖动提示
							isManualControl = true;
							// Same stepping as onClick, repeated on every pass.
							if (view == btnLeft || view == btnRight) {
								MathContext mc = TradeDataUtils.defalutMathContext;
								BigDecimal bigDecimal = BigDecimal.valueOf(tempDouble);
								if (view == btnLeft) {
									bigDecimal = bigDecimal.subtract(BigDecimal.valueOf(changeUnit), mc);
								} else {
									bigDecimal = bigDecimal.add(BigDecimal.valueOf(changeUnit), mc);
								}
								setValue(String.valueOf(displayInteger ? bigDecimal.intValue() : bigDecimal.doubleValue()));
							}
							//长按期间每300毫秒继续增减
							if (view.isPressed()) {
								Message temp = mHandle.obtainMessage(MSG_LONGCLICK,view);
								mHandle.sendMessageDelayed(temp,300);
							} else {
								// Once the finger is lifted, the flag is cleared here unless the
								// release click has already cleared it.
								isLongClick = false;
							}
						}
					}
					break;
			}
		}
	};

	public double getChangeUnit() {
		return changeUnit;
	}

	public void setChangeUnit(double changeUnit) {
		this.changeUnit = changeUnit;
	}

	public double getMax() {
		return max;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public double getMin() {
		return min;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public boolean isDisplayInteger() {
		return displayInteger;
	}


	public ValidateType getValidateType() {
		return mValidateType;
	}

	public String getDefalutVal() {
		return mDefalutVal;
	}

	/**
	 * Compares text with the last default string, so "1.0" against a default of "1" counts as
	 * changed.
	 */
	public boolean isValueChange() {
		return !getValue().equals(mDefalutVal);
	}

	/**
	 * <b>Description:</b><br/>
	 * true -> edt内容改变事件不会完成
	 * false -> 内容改变后会触发获取值
	 */
	public boolean isCancelTextChangeEvent() {
		return cancelTextChangeEvent;
	}

	/**
	 * While true, the watcher returns at once: no styling, no negative reset and no listener call.
	 */
	public void setCancelTextChangeEvent(boolean cancelTextChangeEvent) {
		this.cancelTextChangeEvent = cancelTextChangeEvent;
	}

	public void setValidateType(ValidateType validateType) {
		mValidateType = validateType;
	}

	@SuppressLint("InlinedApi")
	public void setDisplayInteger(boolean displayInteger) {
		// In edit mode even the flag is left unchanged, because mTvNumber is never created there;
		// integer mode accepts signed whole numbers, while decimal mode also allows a point.
		if (!isInEditMode()) {
			this.displayInteger = displayInteger;
			mTvNumber.setInputType(displayInteger
					? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
					: InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}

	}

	/**
	 * Seeds the text that the next decimal-mode change is compared with for the deletion check.
	 */
	public void setPreText(String text){
		preText = text;
	}

	public TransactionValueModifierView(Context context) {
		this(context, null);
	}

	public TransactionValueModifierView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TransactionValueModifierView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The layout editor only gets a divider-coloured background; init and the listeners are
		// skipped, and the edit-mode guards in other methods keep them away from the uncreated
		// views.
		if (isInEditMode()) {
			setBackgroundColor(ContextCompat.getColor(context, R.color.divider_color));
		} else {
			init();
		}
		// Focusing the box in decimal mode marks the value as manually handled.
		if (!isInEditMode()) mTvNumber.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && !isDisplayInteger()){
					priceActioned = true;
				}
			}
		});
	}

	/**
	 * 比如：现价、提前量、费率这些小于1的数
	 *
	 * @param changeUnit  按钮可改变值
	 * @param max         输入范围  最大值
	 * @param min         输入范围 最小值
	 * @param displayInteger 是否显示整数
	 * @param mValidateType  校验类型
	 */
	public void configs(double changeUnit, double max, double min, boolean displayInteger, ValidateType mValidateType) {
		// doubleValue keeps its old value here, so this overload suits the min and max based
		// types; setDisplayInteger then applies the matching input type.
		if (!isInEditMode()) {
			this.changeUnit = changeUnit;
			this.max = max;
			this.min = min;
			this.mValidateType = mValidateType;
			this.displayInteger = displayInteger;
			setDisplayInteger(displayInteger);
		}
	}

	/**
	 * @param changeUnit   按钮可改变值
	 * @param value        比较值  如果mValidateType 是   VALIDATE_VAL_EQ_DOUBLEVALUE类型，就是num == value
	 *                     如果mValidateType是VALIDATE_VAL_GT_DOUBLEVALUE时，就是num > value 以此类推
	 * @param mValidateType 校验类型
	 */
	public void configs(double changeUnit, double value, ValidateType mValidateType) {
		if (!isInEditMode()) {
			this.changeUnit = changeUnit;
			this.doubleValue = value;
			this.mValidateType = mValidateType;
			// Forces decimal mode and sets max and min to 0, leaving doubleValue as the only bound
			// for the comparison types.
			displayInteger = false;
			setDisplayInteger(displayInteger);
			max = 0d;
			min = 0d;
		}
	}

	/**
	 * 更新默认值，并恢复普通样式
	 *
	 * @param defalutVal 默认值
	 */
	public void updateDefaultValue(String defalutVal) {
		if (!isInEditMode()) {
			mDefalutVal = defalutVal;
			// setValue runs the watcher, which may restyle and call the listener; the lines after
			// it force the normal colour and background whatever the check returned.
			setValue(defalutVal);
			//设置底色，边框样式恢复为普通状态
			mTvNumber.setTextColor(this.textNormalColor);
			// Uses the normal background resource rather than the cached bgNormal drawable.
			layout.setBackgroundResource(R.drawable.transaction_value_modifier_view_bg);
		}
	}

	private void init() {
		textNormalColor = getResources().getColor(R.color.transaction_value_modifier_view_text);
		textErrColor = getResources().getColor(R.color.transaction_value_modifier_view_err);
		mShake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);

		bgError = ContextCompat.getDrawable(getContext(), R.drawable.transaction_value_modifier_view_bg_err);
		bgNormal = ContextCompat.getDrawable(getContext(), R.drawable.transaction_value_modifier_view_bg);

		//加载布局
		layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.transaction_value_modifier_view, null);
		//获取按钮和输入框,以孩子的顺序来获取
        /*---------------------------------
        |   按钮(减)  显示(value)    按钮(加) |
         ---------------------------------*/
		btnLeft = (Button) layout.getChildAt(0);
		// Children are taken by position: 0 and 4 must be Buttons and 2 the EditText, while 1 and
		// 3 are not used; reordering the layout XML breaks these casts.
		mTvNumber = (EditText) layout.getChildAt(2);
		btnRight = (Button) layout.getChildAt(4);
		//设置输入框监听
		mTvNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (cancelTextChangeEvent) {
					return; // 不会走辅助功能
				}
				String txt = s.toString();
				// Empty text shows the normal style and reports nothing to the listener.
				if (TextUtils.isEmpty(txt)) {
					setNormalStyle();
				} else if (!TradeDataUtils.isNumber(txt)) {
					setErrorStyle();
				} else {
					//如果在其中的数字和小数点时，判断是否在输入范围中，在范围外显示为飘红
					boolean isValidate = validateNumberRange(Double.valueOf(s.toString()),isManualControl);
					if (isValidate){
						setNormalStyle();
					}else {
						setErrorStyle();
					}
					//按钮操作后超出范围时抖动提示
					if (isManualControl && !isValidate) {
						layout.startAnimation(mShake);
					}
					isManualControl = false;
					//输入负数时重置为0
					if (0 > Double.valueOf(s.toString())) {
						setValue("0");
						return;
					}
					if (!isDisplayInteger()){
						// Example: going from "1.25" to "1.2" shortens the text and sets
						// priceActioned, while typing more digits does not.
						if (preText.length() > txt.length()){
							priceActioned = true;
						}
						preText = txt;
					}
					//监听值改变后的接口与回调
					if (null != numberChangelistener) {
						numberChangelistener.onNumberChange(Double.valueOf(s.toString()), isValidate);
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

		mTvNumber.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returning false lets the back event continue to its usual handling after focus
				// is cleared.
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					mTvNumber.clearFocus();
				}
				return false;
			}
		});

		//添加布局
		addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		//设置按钮事件监听
		//以按钮的onClick监听为准，输入框暂时不做监听
		btnLeft.setOnClickListener(this);
		// Both buttons share this view's onClick and onLongClick, which tell them apart by
		// identity.
		btnRight.setOnClickListener(this);
		btnLeft.setOnLongClickListener(this);
		btnRight.setOnLongClickListener(this);
	}

	/**
	 * 显示错误时的样式
	 */
	public void setErrorStyle() {
		// Only the colour and background change; the entered text stays as it is.
		mTvNumber.setTextColor(this.textErrColor);
		TradeUtils.setBackground(layout, bgError);

	}

	public void setNormalStyle() {
		mTvNumber.setTextColor(this.textNormalColor);
		TradeUtils.setBackground(layout, bgNormal);
	}


	@Override
	protected Parcelable onSaveInstanceState() {
		// Packs the superclass state together with this view's settings and current text under
		// fixed keys; the validate type is stored as its numeric code.
		Bundle bundle = new Bundle();
		bundle.putParcelable("tvmv_super_data",super.onSaveInstanceState());
		bundle.putDouble("tvmv_data_changeunit",changeUnit);
		bundle.putDouble("tvmv_data_max",max);
		bundle.putDouble("tvmv_data_min",min);
		bundle.putDouble("tvmv_data_doubleValue",doubleValue);
		bundle.putString("tvmv_data_defalutval",mDefalutVal);
		bundle.putString("tvmv_data_textview_val",getValue());
		bundle.putInt("tvmv_data_validatetype",mValidateType.type);
		bundle.putBoolean("tvmv_data_canprass",canPrass);
		bundle.putBoolean("tvmv_data_displayinteger",displayInteger);
		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if(state instanceof Bundle){
			Bundle bundle = (Bundle) state;
			super.onRestoreInstanceState(bundle.getParcelable("tvmv_super_data"));
			// Silences the watcher while the saved text is put back, so restoring neither restyles
			// the box nor notifies the listener.
			cancelTextChangeEvent = true;
			changeUnit = bundle.getDouble("tvmv_data_changeunit");
			max = bundle.getDouble("tvmv_data_max");
			min = bundle.getDouble("tvmv_data_min");
			doubleValue = bundle.getDouble("tvmv_data_doubleValue");
			mDefalutVal = bundle.getString("tvmv_data_defalutval");
			String curValue = bundle.getString("tvmv_data_textview_val");
			mTvNumber.setText(curValue);
			int validatetype = bundle.getInt("tvmv_data_validatetype");
			// Matches by type code; an unknown code leaves the current type in place.
			for (ValidateType t : ValidateType.values()) {
				if (t.type == validatetype) {
					mValidateType = t;
				}
			}
			canPrass = bundle.getBoolean("tvmv_data_canprass");
			displayInteger = bundle.getBoolean("tvmv_data_displayinteger");
			// Reapplies the input type, which the setText above does not restore.
			setDisplayInteger(displayInteger);
			cancelTextChangeEvent = false;
		}else {
			super.onRestoreInstanceState(state);
		}

	}


	//////////////////////////////   以下是公共访问方法   ///////////////////////////////////////

	/**
	 * 设置value值
	 *
	 * @param text 要显示的值
	 */
	public void setValue(String text) {
		if (!isInEditMode()) {
			// Example: in integer mode "3.7" shows "3" and "-2.5" shows "-2", because intValue
			// truncates toward zero; in decimal mode TradeDataUtils.formatNumber produces the
			// text. Non-numeric strings are shown as given.
			if (TradeDataUtils.isNumber(text)) {
				mTvNumber.setText(isDisplayInteger() ? "" + BigDecimal.valueOf(Double.valueOf(text)).intValue()
						: TradeDataUtils.formatNumber(Double.valueOf(text)));
			} else {
				mTvNumber.setText(text);
			}
			// Moves the cursor to the end so further typing appends.
			mTvNumber.setSelection(mTvNumber.getText().toString().length());
		}
	}

	public void setHint(String textHint) {
		// The hint is wrapped in a small tag and parsed as HTML, so it shows in a smaller font;
		// any markup inside textHint is parsed as well.
		mTvNumber.setHint(Html.fromHtml("<small>" + String.format("%s", textHint) + "</small>"));
	}

	/**
	 * 获取输入框内的值，已去除左右空格
	 *
	 * @return 输入框内的值
	 */
	public String getValue() {
		return mTvNumber.getText().toString().trim();
	}

	/**
	 * 清空输入框内容
	 */
	public void clearValue() {
		// Styling is set explicitly here as well, because the watcher does not restyle while
		// cancelTextChangeEvent is true.
		mTvNumber.setText("");
		mTvNumber.setTextColor(this.textNormalColor);
		TradeUtils.setBackground(layout, bgNormal);
	}

	public void clearErrorStyle() {
		mTvNumber.setTextColor(this.textNormalColor);
		TradeUtils.setBackground(layout, bgNormal);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When canPrass is false, every touch is intercepted, so the buttons and the text box
		// receive none.
		return canPrass ? super.onInterceptTouchEvent(ev) : true;
	}

	//////////////////////////////   实现按钮底部监听接口   ///////////////////////////////////////

	@Override
	public void onClick(View v) {
		// onLongClick returns false, so releasing a long press also arrives here as a click;
		// clearing the flag and the pending messages stops the repeat, and this click still
		// applies one more step.
		if(isLongClick){
			isLongClick = false;
			mHandle.removeMessages(MSG_LONGCLICK);
		}
		if (!isDisplayInteger()){
			if(!priceActioned){
				priceActioned = true;
			}
		}else {
			if (countLimitType != 0){
				countLimitType = 0;
				if (onCountLimitTypeToZero != null){
					onCountLimitTypeToZero.onCountLimitTypeToZero();
				}
			}
		}
		//校验文本框内的值
		String tempString = getValue();
		// Empty text or a lone sign gets a default from the listener if one is set, otherwise from
		// getDefaultValue; no step is applied on top of it.
		if (TextUtils.isEmpty(tempString) || "-".equals(tempString) || "+".equals(tempString)) {
			Double tempDouble ;
			if (null != getDefaultValuelistener) {
				tempDouble = getDefaultValuelistener.getDefaultValue(max, min, doubleValue, mDefalutVal, v == btnLeft);
			} else {
				tempDouble = getDefaultValue(v);
			}
			setValue(tempDouble.toString());
			return;
		} else if (!TradeDataUtils.isNumber(tempString)) {
			setErrorStyle();//对用户进行提示
			return;
		} else {
			Double tempDouble = Double.valueOf(tempString);
			//标记为按钮操作，超出范围时抖动提示
			isManualControl = true;
			if (v == btnLeft || v == btnRight) {
				MathContext mc = TradeDataUtils.defalutMathContext;
				// BigDecimal.valueOf uses each double's shortest decimal text, so "1.05" with
				// changeUnit 0.01 and the right button gives 1.06.
				BigDecimal bigDecimal = BigDecimal.valueOf(tempDouble);
				if (v == btnLeft) {
					bigDecimal = bigDecimal.subtract(BigDecimal.valueOf(changeUnit), mc);
				} else {
					bigDecimal = bigDecimal.add(BigDecimal.valueOf(changeUnit), mc);
				}
				// intValue truncates, so in integer mode with changeUnit 0.5 the right button
				// turns "3" into 3.5 and then 3, leaving the value unchanged.
				setValue(String.valueOf(displayInteger ? bigDecimal.intValue() : bigDecimal.doubleValue()));
			}
		}
	}

	/**
	 * 长按按钮后开始连续增减
	 */
	@Override
	public boolean onLongClick(View v) {
		if (!isLongClick){
			isLongClick = true;
		}
		// The first step runs at once, with no delay; the handler then repeats it every 300 ms.
		Message msg = mHandle.obtainMessage(MSG_LONGCLICK,v);
		mHandle.sendMessage(msg);
		return false;
	}

	/**
	 * Chooses the value written into an empty box for each ValidateType and button; the EQ, GTEQ,
	 * LTEQ and GI_MIN_LT_MAX types match no branch and give 0.
	 */
	private Double getDefaultValue(View v) {
		MathContext mc = TradeDataUtils.defalutMathContext;
		Double vaDouble = 0d;
		if (ValidateType.VALIDATE_VAL_GT_DOUBLEVALUE == mValidateType) { //doubleValue加changeUnit
			// Example: doubleValue 2 and changeUnit 0.5 give 2.5, a value just past doubleValue
			// that passes the strict greater-than check.
			vaDouble = BigDecimal.valueOf(doubleValue).add(BigDecimal.valueOf(changeUnit), mc).doubleValue();
		} else if (ValidateType.VALIDATE_VAL_LT_DOUBLEVALUE == mValidateType) { //doubleValue减changeUnit
			vaDouble = BigDecimal.valueOf(doubleValue).subtract(BigDecimal.valueOf(changeUnit), mc).doubleValue();
		} else if (ValidateType.VALIDATE_VAL_LT_MIN_GT_MAX == mValidateType) { //左键从min减changeUnit，右键从max加changeUnit
			if (btnLeft == v) {
				vaDouble = BigDecimal.valueOf(min).subtract(BigDecimal.valueOf(changeUnit), mc).doubleValue();
			} else {
				vaDouble = BigDecimal.valueOf(max).add(BigDecimal.valueOf(changeUnit), mc).doubleValue();
			}
		} else if (ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX == mValidateType) {  //左键取max，右键取min
			if (btnLeft == v) {
				vaDouble = max;
			} else {
				vaDouble = min;
			}
		} else if (ValidateType.VALIDATE_VAL_LTEQ_MIN_GTEQ_MAX == mValidateType) {  //在min和max范围外取初值
			if (btnLeft == v) {
				vaDouble = min;
			} else {
				vaDouble = max;
			}
		} else if (ValidateType.VALIDATE_VAL_LT_MAX_GT_MIN == mValidateType) {  //max减changeUnit
			// Example: max 100 with changeUnit 1 gives 99, which lies inside the open range
			// whenever min is below 99.
			vaDouble = BigDecimal.valueOf(max).subtract(BigDecimal.valueOf(changeUnit), mc).doubleValue();
		} else if (ValidateType.VALIDATE_VAL_LTEQ_AND_VAL_GT_0_OR_MIN_GTEQ_MAX == mValidateType) {  //左键取min，右键取max
			if (btnLeft == v) {
				vaDouble = min;
			} else {
				vaDouble = max;
			}
		}
		return vaDouble;

	}

	/**
	 * In edit mode, and for non-numeric text, returns false without restyling; numeric text is
	 * checked by validateNumberRange and styled to match the result.
	 */
	public boolean validateData() {
		boolean isValidate;
		if (isInEditMode()) {
			isValidate = false;
		} else {
			String txt = mTvNumber.getText().toString().trim();
			if (!TradeDataUtils.isNumber(txt)) {
				isValidate = false;
			} else {
				try {
					isValidate = validateNumberRange(Double.valueOf(txt),false);
					if (isValidate){
						setNormalStyle();
					}else {
						setErrorStyle();
					}
				} catch (Exception e) {
					isValidate = false;
				}
			}
		}
		return isValidate;
	}

	/**
	 * Pure check with no styling; each branch reads the current min, max or doubleValue, and a
	 * null type returns false.
	 */
	public boolean validateNumberRange(Double value,boolean isManual){
		boolean isValidate ;
		if (ValidateType.VALIDATE_VAL_GT_DOUBLEVALUE == mValidateType) { //大于
			isValidate = (value > doubleValue) ? true : false;
		} else if (ValidateType.VALIDATE_VAL_LT_DOUBLEVALUE == mValidateType) { //小于
			isValidate = (value < doubleValue) ? true : false;
		} else if (ValidateType.VALIDATE_VAL_LT_MIN_GT_MAX == mValidateType) {
			isValidate = (value < min || value > max) ? true : false;
		} else if (ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX == mValidateType) {
			// Example with min 1 and max 10: 1 and 10.005 pass, while 0.99 and 10.5 fail.
			isValidate = (value >= min && value < max + minRefVal) ? true : false;
		} else if (ValidateType.VALIDATE_VAL_LTEQ_MIN_GTEQ_MAX == mValidateType) {
			//输入范围之外或等于极值时有效
			isValidate = (value <=min || value>=max) ?true : false;
		} else if (ValidateType.VALIDATE_VAL_LT_MAX_GT_MIN == mValidateType) { //val < MAX and val > MIN
			isValidate = (value < max && value > min) ? true : false;
		} else if (ValidateType.VALIDATE_VAL_LTEQ_AND_VAL_GT_0_OR_MIN_GTEQ_MAX == mValidateType) { //val <= MIN && val > 0 or val >= MAX
			// Example with min 5 and max 20: 3 and 25 pass, while 0 and 10 fail.
			isValidate = ((value <= min && value > 0) || (value >= max)) ? true : false;
		} else if (ValidateType.VALIDATE_VAL_EQ_DOUBLEVALUE == mValidateType) {
			// Exact double comparison, with none of the tolerance used by the inclusive range
			// type.
			isValidate = value.doubleValue() == doubleValue;
		} else if (ValidateType.VALIDATE_VAL_GTEQ_DOUBLEVALUE == mValidateType) {
			isValidate = value >= doubleValue;
		} else if (ValidateType.VALIDATE_VAL_LTEQ_DOUBLEVALUE == mValidateType) {
			isValidate = value <= doubleValue;
		} else if (ValidateType.VALIDATE_VAL_GI_MIN_LT_MAX == mValidateType) {
			isValidate = value > min && value < max;
		}else {
			isValidate = false;
		}
		return isValidate;
	}

	/**
	 * 输入值的校验类型
	 */
	public enum ValidateType {
		VALIDATE_VAL_EQ_DOUBLEVALUE(0),
		VALIDATE_VAL_GT_DOUBLEVALUE(1),
		VALIDATE_VAL_GTEQ_DOUBLEVALUE(2),
		VALIDATE_VAL_LT_DOUBLEVALUE(3),
		VALIDATE_VAL_LTEQ_DOUBLEVALUE(4),
		/**  包含max和min，即min <= num <= max  */
		VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX(5),
		/**  不包含max和min，即min< num < max  */
		VALIDATE_VAL_GI_MIN_LT_MAX(6),
		/**  在min和max范围外，等于min或max不报错，即num <= min，num >= max  */
		VALIDATE_VAL_LTEQ_MIN_GTEQ_MAX(7),
		/**  比min小或比max大时有效，即num < min，num > max  */
		VALIDATE_VAL_LT_MIN_GT_MAX(8),
		/**  比min大比max小时有效，即num < MAX && num > MIN  */
		VALIDATE_VAL_LT_MAX_GT_MIN(9),
		/** 0 < num <= min或num >= max时有效 */
		VALIDATE_VAL_LTEQ_AND_VAL_GT_0_OR_MIN_GTEQ_MAX(10);

		/**
		 * Numeric code written to and read back from the saved Bundle; the codes run from 0 to 10
		 * with no repeats.
		 */
		int type;

		ValidateType(int type) {
			this.type = type;
		}

	}

	//////////////////////////////   设置按钮监听事件   ///////////////////////////////////////

	/**
	 * 监听值的改变
	 * OnNumberChangeListener接口
	 *
	 * @param listener 值改变的监听
	 */
	public void setOnNumberChangeListener(OnNumberChangeListener listener) {
		this.numberChangelistener = listener;
	}

	/**
	 * 监听返回值
	 */
	public interface OnNumberChangeListener {
		/**
		 * @param value      改变后的值
		 * @param isValidate 是否在取值范围内
		 */
		void onNumberChange(double value, boolean isValidate);
	}

	/**
	 * When set, replaces getDefaultValue for empty text on both clicks and long presses, and
	 * receives max, min, doubleValue, the default string and whether the left button was pressed.
	 */
	private OnGetDefaultValueListener getDefaultValuelistener;

	public interface OnGetDefaultValueListener {
		/**
		 * 这里返回你想要的默认值
		 *
		 * @param max    最大
		 * @param min    最小
		 * @param mid    中间值
		 * @param defalt 默认值
		 * @param left   是否为左边的按钮
		 */
		Double getDefaultValue(Double max, Double min, Double mid, String defalt, boolean left);
	}

	/**
	 * Returns the inner EditText itself; text set through it still passes through the watcher.
	 */
	public EditText getmTvNumber() {
		return mTvNumber;
	}
}
