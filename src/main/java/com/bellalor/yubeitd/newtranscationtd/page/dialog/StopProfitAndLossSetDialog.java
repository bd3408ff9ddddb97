/*
 * Shows a frameless dialog where the user sets take-profit and stop-loss trigger and commission
 * prices for an order, then passes the entered text to a registered callback. newInstance packs
 * the order data as strings into the arguments bundle, onCreate parses them into double and int
 * fields, and onCreateView inflates the views, calls fillUi to set the allowed price ranges and
 * starting values, and starts a repeating timer. The timer recomputes each side's change against
 * the last settlement price from the trigger text currently entered. onClick toggles each side's
 * status and, on confirm, reports both statuses and the four price texts. The status fields are
 * shared by fillUi, the toggles and the confirm tap, so the callback gets the latest toggled
 * state.
 */
package com.bellalor.yubeitd.newtranscationtd.page.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;
import com.bellalor.yubeitd.newtranscationtd.view.TransactionValueModifierView;

import java.math.BigDecimal;

/**
 * 止盈止损设置的Dialog
 */

public class StopProfitAndLossSetDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Kept after onDestroyView, so a second onCreateView on the same instance reuses the inflated
     * views instead of inflating again.
     */
    private View rootView;
    private View contentView;
    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvEnsure;

    private StopProfitAndLossSetCallback callback;

    /**
     * Carried through unchanged from the arguments to the callback; nothing else in the dialog
     * reads it.
     */
    private String productCode;
    /**
     * Only the value 2 switches the ranges and defaults to the short side in fillUi; any other
     * value is handled like a long position.
     */
    private int direction;
    private String orderNo;
    /**
     * Step size for all four edit views and the gap between the market price and the nearest
     * allowed bound; a value of exactly 1 also makes getDefaultPrice return whole numbers.
     */
    private double priceUnit;
    /**
     * Source of the four range bounds in fillUi; the defaults and the percentages use lastSettle
     * instead.
     */
    private double marketPrice;
    /**
     * Base of every percentage shown; a zero value makes the BigDecimal division in getProportion
     * throw ArithmeticException.
     */
    private double lastSettle;
    private double stopProfitTriggerPrice;
    private double stopProfitCommissionPrice;
    /**
     * 1 means open; fillUi treats any other value as closed, and a toggle tap turns any non-1
     * value into 1.
     */
    private int stopProfitStatus;
    private double stopLossTriggerPrice;
    private double stopLossCommissionPrice;
    private int stopLossStatus;

    private TransactionValueModifierView mStopProfitTriggerPriceEditView;
    private ImageView mStopProfitOpenIcon;
    private TextView mStopProfitPriceProportion;
    private View mStopProfitCommissionPriceView;
    private TransactionValueModifierView mStopProfitCommissionPriceEditView;
    private TransactionValueModifierView mStopLossTriggerPriceEditView;
    private ImageView mStopLossOpenIcon;
    private TextView mStopLossPriceProportion;
    private View mStopLossCommissionPriceView;
    private TransactionValueModifierView mStopLossCommissionPriceEditView;

    /**
     * 倒计时器
     */
    private CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {
        // Runs about once a second within each 30 s cycle. The percentage labels change only here
        // and in fillUi, so an edited trigger price shows its new percentage within about a
        // second.
        @Override
        public void onTick(long millisUntilFinished) {
            // 刷新止盈和止损的涨跌幅
            String profitPrice = mStopProfitTriggerPriceEditView.getValue();
            // Empty text leaves the old percentage in place. Non-empty text must parse as a
            // double, because Double.valueOf throws NumberFormatException otherwise.
            if (!TextUtils.isEmpty(profitPrice)) {
                mStopProfitPriceProportion.setText(getProportion(
                        Double.valueOf(profitPrice),
                        lastSettle
                ));
            }
            String lossPrice = mStopLossTriggerPriceEditView.getValue();
            if (!TextUtils.isEmpty(lossPrice)) {
                mStopLossPriceProportion.setText(getProportion(
                        Double.valueOf(lossPrice),
                        lastSettle
                ));
            }
        }

        @Override
        public void onFinish() {
            // Restarting on finish makes the timer run in endless 30 s cycles. It stops through
            // the cancel calls in onClick and in onDestroyView.
            start();
        }
    };

    /**
     * 新建StopProfitAndLossSetDialog
     *
     * @param productCode               品种号
     * @param direction                 交易方向
     * @param orderNo                   订单号
     * @param priceUnit                 最小变动价位
     * @param marketPrice               市价
     * @param lastSettle                昨日结算价
     * @param stopProfitTriggerPrice    止盈触发价
     * @param stopProfitCommissionPrice 止盈委托价
     * @param stopLossTriggerPrice      止损触发价
     * @param stopLossCommissionPrice   止损委托价
     * @param stopProfitStatus          止盈状态，1打开 -1关闭
     * @param stopLossStatus            止损状态，1打开 -1关闭
     * @return StopProfitAndLossSetDialog
     */
    public static StopProfitAndLossSetDialog newInstance(String productCode,
                                                         int direction,
                                                         String orderNo,
                                                         String priceUnit,
                                                         String marketPrice,
                                                         String lastSettle,
                                                         String stopProfitTriggerPrice,
                                                         String stopProfitCommissionPrice,
                                                         String stopLossTriggerPrice,
                                                         String stopLossCommissionPrice,
                                                         int stopProfitStatus,
                                                         int stopLossStatus) {
        // Prices travel as strings and are parsed in onCreate; the bundle keys written here must
        // match the ones read there, and the bundle outlives recreation of the fragment.
        StopProfitAndLossSetDialog dialog = new StopProfitAndLossSetDialog();
        Bundle bundle = new Bundle();
        bundle.putString("productCode", productCode);
        bundle.putInt("direction", direction);
        bundle.putString("orderNo", orderNo);
        bundle.putString("priceUnit", priceUnit);
        bundle.putString("marketPrice", marketPrice);
        bundle.putString("lastSettle", lastSettle);
        bundle.putString("stopProfitTriggerPrice", stopProfitTriggerPrice);
        bundle.putString("stopProfitCommissionPrice", stopProfitCommissionPrice);
        bundle.putString("stopLossTriggerPrice", stopLossTriggerPrice);
        bundle.putString("stopLossCommissionPrice", stopLossCommissionPrice);
        bundle.putInt("stopProfitStatus", stopProfitStatus);
        bundle.putInt("stopLossStatus", stopLossStatus);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 设置止盈止损 回调
     *
     * @param callback StopProfitAndLossSetCallback
     */
    public void setCallback(StopProfitAndLossSetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the frameless style and theme to
        // apply.
        setStyle(STYLE_NO_FRAME, R.style.DialogFragment);
        Bundle bundle = getArguments();
        productCode = bundle.getString("productCode");
        direction = bundle.getInt("direction");
        orderNo = bundle.getString("orderNo");
        // Each price string must parse as a double: a missing key gives null and a
        // NullPointerException, and an empty or non-numeric string gives a NumberFormatException.
        priceUnit = Double.valueOf(bundle.getString("priceUnit"));
        marketPrice = Double.valueOf(bundle.getString("marketPrice"));
        lastSettle = Double.valueOf(bundle.getString("lastSettle"));
        stopProfitTriggerPrice = Double.valueOf(bundle.getString("stopProfitTriggerPrice"));
        stopProfitCommissionPrice = Double.valueOf(bundle.getString("stopProfitCommissionPrice"));
        stopLossTriggerPrice = Double.valueOf(bundle.getString("stopLossTriggerPrice"));
        stopLossCommissionPrice = Double.valueOf(bundle.getString("stopLossCommissionPrice"));
        // Statuses come straight from the arguments; after recreation any toggles made before it
        // are lost and these values apply again.
        stopProfitStatus = bundle.getInt("stopProfitStatus");
        stopLossStatus = bundle.getInt("stopLossStatus");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title bar; this has to happen before the dialog's content is set, which
        // DialogFragment does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lookups run only on the first call; the title, fillUi, listeners and timer start below
        // run on every call.
        if (rootView == null) {
            // Inflated without a parent, so the XML layout attributes of the root are not turned
            // into layout params at this point.
            rootView = inflater.inflate(R.layout.dialog_transcation, null);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
            tvEnsure = (TextView) rootView.findViewById(R.id.tv_ensure);

            LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            // Clears only the left margin of the shared dialog layout's content area; the other
            // margins keep their XML values.
            params.leftMargin = 0;
            contentLayout.setLayoutParams(params);


            // With a non-null root and no attach flag, inflate attaches the layout to
            // contentLayout and returns contentLayout itself, so contentView is that container and
            // the lookups below search inside it.
            contentView = inflater.inflate(
                    R.layout.stop_profit_stop_loss_dialog,
                    contentLayout
            );

            mStopProfitTriggerPriceEditView = (TransactionValueModifierView) contentView.findViewById(R.id.stop_profit_stop_loss_dialog_profit_trigger_price_edit);
            mStopProfitOpenIcon = (ImageView) contentView.findViewById(R.id.stop_profit_stop_loss_dialog_profit_price_open_icon);
            mStopProfitPriceProportion = (TextView) contentView.findViewById(R.id.stop_profit_stop_loss_dialog_profit_trigger_price_proportion);
            mStopProfitCommissionPriceView = contentView.findViewById(R.id.stop_profit_stop_loss_dialog_profit_commission_price);
            mStopProfitCommissionPriceEditView = (TransactionValueModifierView) contentView.findViewById(R.id.stop_profit_stop_loss_dialog_profit_commission_price_edit);

            mStopLossTriggerPriceEditView = (TransactionValueModifierView) contentView.findViewById(R.id.stop_profit_stop_loss_dialog_loss_trigger_price_edit);
            mStopLossOpenIcon = (ImageView) contentView.findViewById(R.id.stop_profit_stop_loss_dialog_loss_price_open_icon);
            mStopLossPriceProportion = (TextView) contentView.findViewById(R.id.stop_profit_stop_loss_dialog_loss_trigger_price_proportion);
            mStopLossCommissionPriceView = contentView.findViewById(R.id.stop_profit_stop_loss_dialog_loss_commission_price);
            mStopLossCommissionPriceEditView = (TransactionValueModifierView) contentView.findViewById(R.id.stop_profit_stop_loss_dialog_loss_commission_price_edit);
        }

        //设置标题
        tvTitle.setText("止盈止损设置");
        // fillUi reads the current status fields, so a status toggled earlier on this instance
        // shows again when the view is rebuilt.
        fillUi();
        tvEnsure.setOnClickListener(this);
        tvEnsure.setTextColor(ContextCompat.getColor(getContext(), R.color.word_clickable));
        // 设置加粗
        TextPaint paint = tvEnsure.getPaint();
        paint.setFakeBoldText(true);
        tvCancel.setOnClickListener(this);
        mStopProfitOpenIcon.setOnClickListener(this);
        mStopLossOpenIcon.setOnClickListener(this);
        // Paired with the cancel in onDestroyView; the timer's onFinish restarts it, so it would
        // keep ticking until one of the cancels runs.
        countDownTimer.start();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the views are torn down so no later tick reads the edit views or writes
        // the percentage labels.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // The timer is stopped before dismissing because onFinish would otherwise restart
                // it.
                countDownTimer.cancel();
                dismiss();
                break;
            case R.id.tv_ensure:
                countDownTimer.cancel();
                // The callback is not in the bundle, so after recreation the tap only dismisses.
                // All four prices are passed as the raw text of the edit views, even for a side
                // whose status is -1.
                if (callback == null) {
                    dismiss();
                    break;
                }
                callback.callback(
                        orderNo,
                        productCode,
                        direction,
                        stopProfitStatus,
                        stopLossStatus,
                        mStopProfitTriggerPriceEditView.getValue(),
                        mStopProfitCommissionPriceEditView.getValue(),
                        mStopLossTriggerPriceEditView.getValue(),
                        mStopLossCommissionPriceEditView.getValue()
                );
                dismiss();
                break;
            // A toggle changes only the status, the icon and the visibility of the commission row.
            // The trigger row stays visible and the entered values stay as they are.
            case R.id.stop_profit_stop_loss_dialog_profit_price_open_icon: {
                // 切换止盈状态
                if (1 == stopProfitStatus) {
                    stopProfitStatus = -1;
                    mStopProfitOpenIcon.setImageResource(R.drawable.stop_profit_stop_loss_close_icon);
                    mStopProfitCommissionPriceView.setVisibility(View.GONE);
                } else {
                    stopProfitStatus = 1;
                    mStopProfitOpenIcon.setImageResource(R.drawable.stop_profit_stop_loss_open_icon);
                    mStopProfitCommissionPriceView.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.stop_profit_stop_loss_dialog_loss_price_open_icon: {
                // 切换止损状态
                if (1 == stopLossStatus) {
                    stopLossStatus = -1;
                    mStopLossOpenIcon.setImageResource(R.drawable.stop_profit_stop_loss_close_icon);
                    mStopLossCommissionPriceView.setVisibility(View.GONE);
                } else {
                    stopLossStatus = 1;
                    mStopLossOpenIcon.setImageResource(R.drawable.stop_profit_stop_loss_open_icon);
                    mStopLossCommissionPriceView.setVisibility(View.VISIBLE);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 赋值UI
     */
    private void fillUi() {
        // A long position (direction 1) gains above the market price, a short one (2) below it,
        // so for a short the profit side takes the range and default below and the loss side
        // those above.
        boolean isShort = 2 == direction;
        // Bounds come from marketPrice with BigDecimal arithmetic under
        // TradeDataUtils.defalutMathContext. With marketPrice 4000 and priceUnit 1 a short
        // position gets a profit range of 3600 to 3999 and a loss range of 4001 to 4400.
        double aboveMax = BigDecimal.valueOf(marketPrice).multiply(BigDecimal.valueOf(1.1), TradeDataUtils.defalutMathContext).doubleValue();
        double aboveMin = BigDecimal.valueOf(marketPrice).add(BigDecimal.valueOf(priceUnit), TradeDataUtils.defalutMathContext).doubleValue();
        double belowMax = BigDecimal.valueOf(marketPrice).subtract(BigDecimal.valueOf(priceUnit), TradeDataUtils.defalutMathContext).doubleValue();
        double belowMin = BigDecimal.valueOf(marketPrice).multiply(BigDecimal.valueOf(0.9), TradeDataUtils.defalutMathContext).doubleValue();
        // 配置止盈价格的取值范围
        mStopProfitTriggerPriceEditView.configs(
                priceUnit,
                isShort ? belowMax : aboveMax,
                isShort ? belowMin : aboveMin,
                false,
                TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX
        );
        // Same range as the profit trigger. Example: marketPrice 4000 and priceUnit 1 give bounds
        // 4001 and 4400 for a long position.
        mStopProfitCommissionPriceEditView.configs(
                priceUnit,
                isShort ? belowMax : aboveMax,
                isShort ? belowMin : aboveMin,
                false,
                TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX
        );

        // An open side shows the stored prices as given; String.valueOf on a double always
        // includes a fraction, so 4240 appears as "4240.0".
        if (1 == stopProfitStatus) {
            // 止盈打开
            mStopProfitOpenIcon.setImageResource(R.drawable.stop_profit_stop_loss_open_icon);
            mStopProfitCommissionPriceView.setVisibility(View.VISIBLE);
            mStopProfitTriggerPriceEditView.setValue(String.valueOf(stopProfitTriggerPrice));
            mStopProfitCommissionPriceEditView.setValue(String.valueOf(stopProfitCommissionPrice));
            mStopProfitPriceProportion.setText(getProportion(stopProfitTriggerPrice, lastSettle));
        } else {
            // 止盈关闭
            mStopProfitOpenIcon.setImageResource(R.drawable.stop_profit_stop_loss_close_icon);
            mStopProfitCommissionPriceView.setVisibility(View.GONE);
            // 止盈按照 1.06计算 (空头 0.94)
            double defaultPrice = Double.valueOf(getDefaultPrice(isShort ? 0.94 : 1.06));
            mStopProfitPriceProportion.setText(getProportion(
                    defaultPrice,
                    lastSettle
            ));
            mStopProfitTriggerPriceEditView.setValue(String.valueOf(defaultPrice));
            // The commission price defaults to the same value as the trigger price.
            mStopProfitCommissionPriceEditView.setValue(String.valueOf(defaultPrice));
        }

        // 配置止损价格的取值范围
        mStopLossTriggerPriceEditView.configs(
                priceUnit,
                isShort ? aboveMax : belowMax,
                isShort ? aboveMin : belowMin,
                false,
                TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX
        );
        // Same range as the loss trigger. Example: marketPrice 4000 and priceUnit 1 give bounds
        // 3999 and 3600 for a long position.
        mStopLossCommissionPriceEditView.configs(
                priceUnit,
                isShort ? aboveMax : belowMax,
                isShort ? aboveMin : belowMin,
                false,
                TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX
        );

        // Same pattern as the take-profit block: open shows the stored prices, closed fills in a
        // default from lastSettle.
        if (1 == stopLossStatus) {
            // 止损 打开
            mStopLossOpenIcon.setImageResource(R.drawable.stop_profit_stop_loss_open_icon);
            mStopLossCommissionPriceView.setVisibility(View.VISIBLE);
            mStopLossTriggerPriceEditView.setValue(String.valueOf(stopLossTriggerPrice));
            mStopLossCommissionPriceEditView.setValue(String.valueOf(stopLossCommissionPrice));
            mStopLossPriceProportion.setText(getProportion(stopLossTriggerPrice, lastSettle));
        } else {
            // 止损 关闭
            mStopLossOpenIcon.setImageResource(R.drawable.stop_profit_stop_loss_close_icon);
            mStopLossCommissionPriceView.setVisibility(View.GONE);
            // 止损按照 0.94计算 (空头 1.06)
            double defaultPrice = Double.valueOf(getDefaultPrice(isShort ? 1.06 : 0.94));
            mStopLossPriceProportion.setText(getProportion(
                    defaultPrice,
                    lastSettle
            ));
            mStopLossTriggerPriceEditView.setValue(String.valueOf(defaultPrice));
            mStopLossCommissionPriceEditView.setValue(String.valueOf(defaultPrice));
        }
    }

    /**
     * 根据新的价格和昨日结算价计算涨跌幅
     *
     * @param newPrice 新价格
     * @param oldPrice 昨日结算
     * @return 涨跌幅百分比字符串
     */
    private String getProportion(double newPrice, double oldPrice) {
        // Computes (newPrice − oldPrice) / oldPrice × 100, rounding each step with
        // TradeDataUtils.defalutMathContext. Example: 3760 against 4000 gives −240 / 4000 = −0.06,
        // times 100 is −6.
        double result = BigDecimal.valueOf(newPrice).subtract(BigDecimal.valueOf(oldPrice), TradeDataUtils.defalutMathContext)
                .divide(BigDecimal.valueOf(oldPrice), TradeDataUtils.defalutMathContext)
                .multiply(BigDecimal.valueOf(100), TradeDataUtils.defalutMathContext).doubleValue();
        // Only negative results skip the added '+', so a zero change is shown with '+'; the number
        // itself is formatted by TradeDataUtils.formatNumber.
        if (0.0 > result) {
            return String.format("%s", TradeDataUtils.formatNumber(result) + "%");
        } else {
            return String.format("+%s", TradeDataUtils.formatNumber(result) + "%");
        }
    }

    /**
     * 根据所给的比例计算默认值
     *
     * @param proportion 比例
     * @return 最小变动价位为1时取整，否则为格式化后的数值
     */
    private String getDefaultPrice(double proportion) {
        // Multiplies the last settlement price by the given factor; fillUi passes 1.06 or 0.94
        // depending on side and direction.
        BigDecimal result = BigDecimal.valueOf(lastSettle)
                .multiply(BigDecimal.valueOf(proportion), TradeDataUtils.defalutMathContext);
        // When priceUnit is exactly 1, intValue drops the fraction toward zero: 3997 × 1.06 =
        // 4236.82 becomes "4236". Any other step size goes through TradeDataUtils.formatNumber.
        return 1 == priceUnit ? String.valueOf(result.intValue()) : TradeDataUtils.formatNumber(result.doubleValue());
    }

    /**
     * Implemented by the caller. It receives the order and product identifiers, the direction,
     * both statuses and the four edit-view texts unparsed, and is called before the dialog
     * dismisses.
     */
    public interface StopProfitAndLossSetCallback {
        void callback(String orderNo,
                      String productCode,
                      int direction,
                      int stopProfitStatus,
                      int stopLossStatus,
                      String stopProfitTriggerPrice,
                      String stopProfitCommissionPrice,
                      String stopLossTriggerPrice,
                      String stopLossCommissionPrice);
    }
}
