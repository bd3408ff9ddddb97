/*
 * Shows a confirmation dialog for closing a position, with price, quantity and fee, plus a
 * market-price tip for one trade type. newInstanse writes the product code, trade type, direction,
 * title, price, count and fee into the arguments, onCreate copies them into fields, and
 * onCreateView fills the shared transaction frame from them. On confirm, the product code, price
 * and count go to CloseDialogCallBack, with doBuy or doSell chosen by direction, and cancel
 * dismisses. The deposit row of the shared content is hidden, so only price, quantity and fee are
 * shown.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;

public class ClosePositionDialog extends DialogFragment implements View.OnClickListener{

    private TextView tvTitle,tvCancel,tvEnsure;

    private View rootView;
    private View openContentView;
    private TextView tvPriceChs,tvPriceValue,tvPriceTip,tvCountChs,tvCountValue,tvDepositChs,tvDepositValue,tvFareChs,tvFareValue;
    private RelativeLayout rlDeposit;
    private String productCode,direction,title;
    private double price;
    private int count,tradeType;
    private double fare;

    private CloseDialogCallBack callBack;

    /**
     * The caller sets this after newInstanse and before the user taps confirm, so that the tap
     * reaches doBuy or doSell.
     */
    public void setCallBack(CloseDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Returns an unshown dialog whose values sit in the arguments under keys that onCreate reads
     * back unchanged. The caller still has to attach the callback and call show.
     */
    public static ClosePositionDialog newInstanse(String productCode,int tradeType,String direction, String title, double price, int count, double fare){

        ClosePositionDialog openPositionDialog = new ClosePositionDialog();
        Bundle bundle = new Bundle();
        bundle.putString("productCode",productCode);
        bundle.putInt("tradeType",tradeType);
        bundle.putString("direction",direction);
        bundle.putString("title",title);
        bundle.putDouble("price",price);
        bundle.putInt("count",count);
        bundle.putDouble("fare",fare);
        openPositionDialog.setArguments(bundle);
        return openPositionDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME,R.style.DialogFragment);
        Bundle bundle = getArguments();
        productCode = bundle.getString("productCode");
        tradeType = bundle.getInt("tradeType");
        direction = bundle.getString("direction");
        title = bundle.getString("title");
        price = bundle.getDouble("price");
        count = bundle.getInt("count");
        fare = bundle.getDouble("fare");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // On first creation, the frame is inflated and cached and every label is looked up. Later
        // calls reuse the cached views, so the visibility and text settings below are applied
        // again each time.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.dialog_transcation,null);
            tvTitle = rootView.findViewById(R.id.tv_title);
            tvCancel = rootView.findViewById(R.id.tv_cancel);
            tvEnsure = rootView.findViewById(R.id.tv_ensure);

            LinearLayout contentView = rootView.findViewById(R.id.content_layout);
            // Because a root is given, inflate attaches the content to content_layout and returns
            // that container, so all the lookups below search inside it.
            openContentView = inflater.inflate(R.layout.dialog_open_position_content,contentView);
            tvPriceChs = openContentView.findViewById(R.id.text_open_dialog_price_chs);
            tvPriceValue = openContentView.findViewById(R.id.text_open_dialog_price_value);
            tvPriceTip = openContentView.findViewById(R.id.tv_open_dialog_tips);

            tvCountChs = openContentView.findViewById(R.id.text_open_dialog_count_chs);
            tvCountValue = openContentView.findViewById(R.id.text_open_dialog_count_value);

            tvDepositChs = openContentView.findViewById(R.id.text_open_dialog_deposit_chs);
            tvDepositValue = openContentView.findViewById(R.id.text_open_dialog_deposit_value);

            tvFareChs = openContentView.findViewById(R.id.text_open_dialog_fare_chs);
            tvFareValue = openContentView.findViewById(R.id.text_open_dialog_fare_value);

            rlDeposit = openContentView.findViewById(R.id.rl_open_dialog_deposit);
            // The deposit row is hidden once, at inflation, and nothing here shows it again. The
            // deposit fields are therefore never filled in this dialog.
            rlDeposit.setVisibility(View.GONE);
        }

        // Trade type 1 shows a tip saying the quick-close price is the market price at the time of
        // the fill, and any other value hides the tip. Setting GONE explicitly matters because a
        // cached view may still show the earlier state.
        if (1 == tradeType){
            tvPriceTip.setVisibility(View.VISIBLE);
            tvPriceTip.setText("快速平仓价格以成交时市价为准，以确保快速成交");
        }else {
            tvPriceTip.setVisibility(View.GONE);
        }

        // Sets the labels to close price and close quantity, and the confirm button to "close
        // position" with transaction_text_bg_color.
        tvPriceChs.setText("平仓价格:");
        tvCountChs.setText("平仓数量:");
        tvEnsure.setText("平仓");
        tvEnsure.setTextColor(ContextCompat.getColor(getContext(), R.color.transaction_text_bg_color));

        tvTitle.setText(title);

        tvPriceValue.setText(TradeDataUtils.formatNumber(price));
        tvCountValue.setText(String.valueOf(count));
        // The fee goes through formatNumber like the price, while the count is plain integer text.
        tvFareValue.setText(TradeDataUtils.formatNumber(fare));

        tvCancel.setOnClickListener(this);
        tvEnsure.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            // Only direction "b" calls doBuy; any other value, including null, calls doSell. The
            // product code from the bundle is passed through. The dialog is not dismissed here
            // while a callback is set. The callback is not in the bundle, so it is lost on
            // recreation, and the tap then only dismisses.
            case R.id.tv_ensure:
                //确定平仓
                if (callBack == null) {
                    dismiss();
                    break;
                }

                if ("b".equals(direction)){
                    callBack.doBuy(productCode,price,count);
                }else {
                    callBack.doSell(productCode,price,count);
                }

                break;
        }
    }

    public interface CloseDialogCallBack{
        void doBuy(String code,double price,int count);
        void doSell(String code,double price,int count);
    }

}
