/*
 * Shows a frameless dialog with a fixed nickname, a total profit amount and a rank, built from the
 * two values newInstance puts into the arguments. onCreate reads them back, onCreateView inflates
 * and wires the views once per instance and reformats the profit on every call, and onClick either
 * just dismisses or first notifies the registered callback when the introduce entrance is tapped.
 */
package com.bellalor.yubeitd.newtranscationtd.page.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bellalor.yubeitd.R;

import java.text.DecimalFormat;

/**
 * 展示EA排名和盈利的dialog
 */

public class TradeProfitRankListShowEADialog extends DialogFragment implements View.OnClickListener {
    private View rootView;
    private View closs;
    private View eaIntroduceEntrance;
    private TextView nickName;
    private TextView profitValue;
    private TextView rankView;
    private TextView profitChs;
    /**
     * Held as text; onCreateView parses it with Double.valueOf, so it has to be a numeric string.
     */
    private String profit;
    private int rank;

    private TradeProfitRankListEACallback callback;

    public void setCallback(TradeProfitRankListEACallback callback) {
        this.callback = callback;
    }

    public static TradeProfitRankListShowEADialog newInstance(String profit, int rank) {
        TradeProfitRankListShowEADialog dialog = new TradeProfitRankListShowEADialog();
        Bundle bundle = new Bundle();
        bundle.putString("profit", profit);
        bundle.putInt("rank", rank);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogFragment);
        Bundle bundle = getArguments();
        // Missing keys fall back to "" and 0. An empty profit string makes Double.valueOf in
        // onCreateView throw NumberFormatException.
        profit = bundle.getString("profit", "");
        rank = bundle.getInt("rank", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflation, the fixed texts and the listeners happen only on the first call; later calls
        // refresh only the profit and rank texts.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.trade_profit_rank_list_show_ea_dialog, null);
            closs = rootView.findViewById(R.id.trade_profit_rank_list_show_ea_dialog_close);
            eaIntroduceEntrance = rootView.findViewById(R.id.trade_profit_rank_list_show_ea_dialog_introduce_entrance);
            nickName = (TextView) rootView.findViewById(R.id.trade_profit_rank_list_show_ea_dialog_nickname);
            profitChs = (TextView) rootView.findViewById(R.id.trade_profit_rank_list_show_ea_dialog_profit_chs);
            profitValue = (TextView) rootView.findViewById(R.id.trade_profit_rank_list_show_ea_dialog_profit_value);
            rankView = (TextView) rootView.findViewById(R.id.trade_profit_rank_list_show_ea_dialog_rank);
            // 昵称固定为智投小贝
            nickName.setText("智投小贝");
            profitChs.setText("总盈利金额");
            closs.setOnClickListener(this);
            eaIntroduceEntrance.setOnClickListener(this);
        }
        // 将盈利的数据修改为¥12,595.22的格式
        Double doubleProfit = Double.valueOf(profit);
        // The pattern groups thousands and always keeps two decimals, for example 12595.2 becomes
        // "12,595.20", and 0.5 becomes "0.50".
        DecimalFormat format = new DecimalFormat("#,##0.00");
        String formatProfit = format.format(doubleProfit);
        profitValue.setText(String.format("¥%s", formatProfit));
        // The rank is printed as a plain integer, so rank 3 becomes "本次排名NO.3" and a missing rank
        // shows NO.0.
        rankView.setText(String.format("本次排名NO.%s", rank));
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trade_profit_rank_list_show_ea_dialog_close:
                dismiss();
                break;
            case R.id.trade_profit_rank_list_show_ea_dialog_introduce_entrance:
                // The callback runs before the dialog is dismissed. It is not in the bundle, so
                // after recreation the tap only dismisses.
                if (callback != null) {
                    callback.callback();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Carries no data; it only tells the caller that the introduce entrance was tapped.
     */
    public interface TradeProfitRankListEACallback {
        void callback();
    }
}
