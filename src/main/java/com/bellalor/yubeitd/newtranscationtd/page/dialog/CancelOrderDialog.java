/*
 * Shows a confirmation dialog for withdrawing an order, listing its price, ordered quantity and
 * filled quantity. newInstanse packs these values into the fragment arguments, onCreate reads them
 * back into fields, and onCreateView builds the shared transaction frame with the order content
 * inside and fills the labels. The cancel button dismisses, and the confirm button hands control
 * to a CancelOrderCallback set through setCallback. Because the values travel in the arguments
 * bundle, they survive fragment recreation while the callback does not.
 */
package com.bellalor.yubeitd.newtranscationtd.page.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class CancelOrderDialog extends DialogFragment implements View.OnClickListener{
    private TextView tvTitle,tvCancel,tvEnsure;

    private View rootView;
    private View cancelContentView;
    private TextView tvPriceChs,tvPriceValue,tvCountChs,tvCountValue,tvFinishCountChs,tvFinishCountValue;
    private String title;
    private double price;
    private int count,finishCount;

    private CancelOrderCallback callback;
    /**
     * Stores the order values under fixed keys that onCreate reads back. If a key is renamed on
     * only one side, that field keeps its default of null or 0.
     */
    public static CancelOrderDialog newInstanse(String title, double price, int count,int finishCount){

        CancelOrderDialog cancelOrderDialog = new CancelOrderDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putDouble("price",price);
        bundle.putInt("count",count);
        bundle.putInt("finishCount",finishCount);
        cancelOrderDialog.setArguments(bundle);
        return cancelOrderDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies a frameless style with the app's dialog theme. setStyle only takes effect when
        // called before the dialog is created, which is why it runs in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME,R.style.DialogFragment);
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        price = bundle.getDouble("price");
        count = bundle.getInt("count");
        finishCount = bundle.getInt("finishCount");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The view tree is inflated and looked up once per fragment instance and kept in rootView.
        // Later calls reuse the cached views, so the text settings below run again on each
        // creation.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.dialog_transcation,null);
            tvTitle = rootView.findViewById(R.id.tv_title);
            tvCancel = rootView.findViewById(R.id.tv_cancel);
            tvEnsure = rootView.findViewById(R.id.tv_ensure);

            LinearLayout contentView = rootView.findViewById(R.id.content_layout);
            // Because a root is given, inflate attaches the content layout to content_layout and
            // returns that container. So cancelContentView is the container itself, and the
            // lookups below search inside it.
            cancelContentView = inflater.inflate(R.layout.dialog_open_position_content,contentView);
            tvPriceChs = cancelContentView.findViewById(R.id.text_open_dialog_price_chs);
            tvPriceValue = cancelContentView.findViewById(R.id.text_open_dialog_price_value);
            // The shared content layout is also used for opening positions. Here the tip row and
            // the fee row are hidden, and the deposit row is reused to show the filled quantity.
            cancelContentView.findViewById(R.id.tv_open_dialog_tips).setVisibility(View.GONE);

            tvCountChs = cancelContentView.findViewById(R.id.text_open_dialog_count_chs);
            tvCountValue = cancelContentView.findViewById(R.id.text_open_dialog_count_value);

            tvFinishCountChs = cancelContentView.findViewById(R.id.text_open_dialog_deposit_chs);
            tvFinishCountValue = cancelContentView.findViewById(R.id.text_open_dialog_deposit_value);
            cancelContentView.findViewById(R.id.rl_open_dialog_fare).setVisibility(View.GONE);
        }
        // A reused rootView can still be attached to a parent from an earlier creation. Detaching
        // it first lets the dialog add it again without a parent conflict.
        if (rootView.getParent() != null){
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        tvTitle.setText(title);

        // Sets the labels for order price, order quantity and filled quantity, and the confirm
        // button then reads "withdraw order".
        tvPriceChs.setText("委托价格");
        tvCountChs.setText("委托数量");
        tvFinishCountChs.setText("成交数量");

        tvEnsure.setText("撤单");
        tvEnsure.setTextColor(ContextCompat.getColor(getContext(), R.color.word_clickable));

        // The price goes through TradeDataUtils.formatNumber, while both quantities are shown as
        // plain integer text.
        tvPriceValue.setText(TradeDataUtils.formatNumber(price));
        tvCountValue.setText(String.valueOf(count));
        tvFinishCountValue.setText(String.valueOf(finishCount));


        tvEnsure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            // Confirm does not dismiss; the dialog stays open unless the callback closes it.
            // The callback is not in the bundle, so after recreation there is none and confirm
            // does nothing.
            case R.id.tv_ensure:
                if (callback != null){
                    callback.onCancel();
                }
                break;
        }
    }

    public void setCallback(CancelOrderCallback callback) {
        this.callback = callback;
    }

    public interface CancelOrderCallback {
        void onCancel();
    }
}
