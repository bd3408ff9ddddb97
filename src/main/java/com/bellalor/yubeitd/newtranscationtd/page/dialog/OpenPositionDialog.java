/*
 * Shows a confirmation dialog for opening a position in either direction, listing price, quantity,
 * deposit and fee. newInstanse stores the trade type, direction, title and amounts in the
 * arguments, onCreate copies them to fields, and onCreateView fills the shared transaction frame,
 * choosing labels, button text and color by direction. Confirm reports price and count to an
 * OpenDialogCallBack, through doBuy for direction "b" and doSell otherwise, and cancel dismisses.
 * Unlike the close dialog, all four rows stay visible and no product code is passed.
 */
package com.bellalor.yubeitd.newtranscationtd.page.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;

public class OpenPositionDialog extends DialogFragment implements View.OnClickListener {

    private TextView tvTitle, tvCancel, tvEnsure;

    private View rootView;
    private View openContentView;
    private TextView tvPriceChs, tvPriceValue, tvPriceTip, tvCountChs, tvCountValue, tvDepositChs, tvDepositValue, tvFareChs, tvFareValue;
    private String direction, title;
    private double price, deposit, fare;
    private int count, tradeType;

    private OpenDialogCallBack callBack;

    /**
     * Receives the confirmed price and count. It carries no product code, so the implementer has
     * to know the product from its own state.
     */
    public interface OpenDialogCallBack {
        void doBuy(double price, int count);

        void doSell(double price, int count);
    }

    /**
     * Stores every value under a fixed key that onCreate reads back. The callback is not part of
     * this and is attached separately with setCallBack.
     */
    public static OpenPositionDialog newInstanse(int tradeType, String direction, String title, double price, int count, double deposit, double fare) {

        OpenPositionDialog openPositionDialog = new OpenPositionDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("tradeType", tradeType);
        bundle.putString("direction", direction);
        bundle.putString("title", title);
        bundle.putDouble("price", price);
        bundle.putInt("count", count);
        bundle.putDouble("deposit", deposit);
        bundle.putDouble("fare", fare);
        openPositionDialog.setArguments(bundle);
        return openPositionDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragment);
        Bundle bundle = getArguments();
        tradeType = bundle.getInt("tradeType");
        direction = bundle.getString("direction");
        title = bundle.getString("title");
        price = bundle.getDouble("price");
        count = bundle.getInt("count");
        deposit = bundle.getDouble("deposit");
        fare = bundle.getDouble("fare");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The frame and content are inflated and looked up once per instance and then cached.
        // Repeated calls reuse them, so every visibility and text setting below is applied again
        // each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_transcation, null);
            tvTitle = rootView.findViewById(R.id.tv_title);
            tvCancel = rootView.findViewById(R.id.tv_cancel);
            tvEnsure = rootView.findViewById(R.id.tv_ensure);

            LinearLayout contentView = rootView.findViewById(R.id.content_layout);
            // Because a root is given, inflate attaches the content to content_layout and returns
            // that container, so the lookups below search inside it.
            openContentView = inflater.inflate(R.layout.dialog_open_position_content, contentView);
            tvPriceChs = openContentView.findViewById(R.id.text_open_dialog_price_chs);
            tvPriceValue = openContentView.findViewById(R.id.text_open_dialog_price_value);
            tvPriceTip = openContentView.findViewById(R.id.tv_open_dialog_tips);

            tvCountChs = openContentView.findViewById(R.id.text_open_dialog_count_chs);
            tvCountValue = openContentView.findViewById(R.id.text_open_dialog_count_value);

            tvDepositChs = openContentView.findViewById(R.id.text_open_dialog_deposit_chs);
            tvDepositValue = openContentView.findViewById(R.id.text_open_dialog_deposit_value);

            tvFareChs = openContentView.findViewById(R.id.text_open_dialog_fare_chs);
            tvFareValue = openContentView.findViewById(R.id.text_open_dialog_fare_value);
        }

        // Trade type 1 shows the layout's own price tip, whose text is not set here, and any other
        // value hides it.
        if (1 == tradeType) {
            tvPriceTip.setVisibility(View.VISIBLE);
        } else {
            tvPriceTip.setVisibility(View.GONE);
        }
        // Direction "b" labels price, quantity and button as a long buy, with the
        // transaction_text3_color button. Any other value, including null, labels them as a short
        // sell with transaction_text_bg_color.
        if ("b".equals(direction)) {
            tvPriceChs.setText("买入（多）价格:");
            tvCountChs.setText("买入（多）数量:");
            tvEnsure.setText("确定买入");
            tvEnsure.setTextColor(ContextCompat.getColor(getContext(), R.color.transaction_text3_color));
        } else {
            tvPriceChs.setText("卖出（空）价格:");
            tvCountChs.setText("卖出（空）数量:");
            tvEnsure.setText("确定卖出");
            tvEnsure.setTextColor(ContextCompat.getColor(getContext(), R.color.transaction_text_bg_color));
        }

        tvTitle.setText(title);

        // Price, deposit and fee go through formatNumber, while the count is plain integer text.
        tvPriceValue.setText(TradeDataUtils.formatNumber(price));
        tvCountValue.setText(String.valueOf(count));
        tvDepositValue.setText(TradeDataUtils.formatNumber(deposit));
        tvFareValue.setText(TradeDataUtils.formatNumber(fare));

        tvCancel.setOnClickListener(this);
        tvEnsure.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // Confirm does not dismiss the dialog while a callback is set. setCallBack must be called
            // before the tap. The callback is not in the bundle, so it is lost on recreation.
            case R.id.tv_ensure:
                //确定开仓
                if (callBack == null) {
                    dismiss();
                    break;
                }

                if ("b".equals(direction)) {
                    callBack.doBuy(price, count);
                } else {
                    callBack.doSell(price, count);
                }

                break;
        }
    }

    /**
     * Returns the callback set through setCallBack, or null if none has been set on this instance.
     */
    public OpenDialogCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(OpenDialogCallBack callBack) {
        this.callBack = callBack;
    }
}
