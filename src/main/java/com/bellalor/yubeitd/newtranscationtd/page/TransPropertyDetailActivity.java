/*
 * Shows the account funds detail screen. On creation it fills the timestamp and fund figures from
 * the current-money snapshot cached in TranscationDataManeger and posts a fee-detail request on
 * the default EventBus. A pull-to-refresh posts both a current-money request and a fee-detail
 * request. The two responses arrive on the main thread through the @Subscribe handlers: one
 * re-runs fillData from the cache, the other sums the fee list into the delay field. The bottom
 * button posts a page event and closes the screen.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseCurrentMoneyBody;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransActionToPageEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentMoneyEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransFeeDetailEvent;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;
import com.bellalor.yubeitd.util.ActivityManager;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 交易页面，账户详情
 */

public class TransPropertyDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The refresh spinner is turned off only by the current-money response handler; the fee-detail
     * handler never touches it.
     */
    private SwipeRefreshLayout mSwipeLayout;
    private View mDetailView;
    private TextView mDateText, mCurrentMoneyText, mCurrentUserableMoneyText,
            mPositionDepositText, mFrozenMoneyText, mFloatProfitText, mDelayText;
    private Button mButton;
    private View top;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.property_detail);
        // initView must run before fillData, because fillData writes into the TextViews that
        // initView looks up.
        initView();
        fillData();
        // At creation only the fee detail is requested; the fund figures come from whatever
        // snapshot is already cached, and a fresh fund request is posted only on pull-to-refresh.
        requestFeeDetail();
    }

    /**
     * 顶部的view，下拉刷新的View，详情数据的view
     */
    private void initView() {
        top = findViewById(R.id.property_detail_top);
        ((TextView) top.findViewById(R.id.layout_right)
                .findViewById(R.id.text_right)).setText("名词说明");
        top.findViewById(R.id.layout_right).setVisibility(View.VISIBLE);
        // Both header areas and the bottom button share this activity's onClick, which switches on
        // the view id.
        top.findViewById(R.id.layout_right).setOnClickListener(this);
        top.findViewById(R.id.layout_left).setOnClickListener(this);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_property_detail);
        mSwipeLayout.setColorSchemeResources(R.color.swipe_color_5, R.color.swipe_color_6);
        mSwipeLayout.setSize(SwipeRefreshLayout.LARGE);
        mSwipeLayout.setProgressBackgroundColorSchemeResource(R.color.swipe_color_1);
        mSwipeLayout.setEnabled(true);
        mSwipeLayout.setOnRefreshListener(this);

        mDetailView = findViewById(R.id.property_detail_view);
        mDateText = (TextView) mDetailView.findViewById(R.id.property_detail_date);
        mCurrentMoneyText = (TextView) mDetailView.findViewById(R.id.property_detail_current_money_value);
        mCurrentUserableMoneyText = (TextView) mDetailView.findViewById(R.id.property_detail_current_userable_money_value);
        mPositionDepositText = (TextView) mDetailView.findViewById(R.id.property_detail_position_deposit_value);
        mFrozenMoneyText = (TextView) mDetailView.findViewById(R.id.property_detail_frozen_money_value);
        mFloatProfitText = (TextView) mDetailView.findViewById(R.id.property_detail_float_profit_value);
        mDelayText = (TextView) mDetailView.findViewById(R.id.property_detail_delay_value);
        mButton = (Button) mDetailView.findViewById(R.id.property_detail_btn);
        mButton.setOnClickListener(this);
    }

    /**
     * 填充数据
     */
    private void fillData() {
        // The date is the moment fillData runs, not a time carried by the fund data.
        mDateText.setText(TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
        TransResponseCurrentMoneyBody money = TranscationDataManeger.getInstance().getmCurrentMoneyInfo();
        // With no cached snapshot, the fund fields keep their current text and only the date
        // changes.
        if (money != null) {
            mCurrentMoneyText.setText(String.format("%s元", TradeDataUtils.formatNumber(money.getCurrentMoney())));
            mCurrentUserableMoneyText.setText(TradeDataUtils.formatNumber(money.getCurrentUsableMoney()));
            // The deposit is shown without a sign, whatever sign the stored value has.
            mPositionDepositText.setText(TradeDataUtils.formatNumber(Math.abs(money.getPositionDeposit())));
            mFrozenMoneyText.setText(TradeDataUtils.formatNumber(money.getTradeFrozenMoney()));
            // A negative float profit gets one color and is shown as formatted; zero or positive
            // gets the other color and a "+" prefix, so 12.5 shows as "+" followed by the
            // formatted 12.5.
            if (money.getTotalFloatSurplus() < 0) {
                mFloatProfitText.setTextColor(Color.parseColor("#58BF40"));
                mFloatProfitText.setText(TradeDataUtils.formatNumber(money.getTotalFloatSurplus()));
            } else {
                mFloatProfitText.setTextColor(Color.parseColor("#FF303A"));
                mFloatProfitText.setText(String.format("+%s", TradeDataUtils.formatNumber(money.getTotalFloatSurplus())));
            }
        }
    }

    /**
     * 请求实时资金情况
     */
    private void requestCurrentMoney() {
        TransCurrentMoneyEvent.RequestEvent requestEvent = new TransCurrentMoneyEvent.RequestEvent();
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * 请求延期交收
     */
    private void requestFeeDetail() {
        TransFeeDetailEvent.RequestEvent event = new TransFeeDetailEvent.RequestEvent();
        // Only the first page of fee records is requested, so the delay total covers that page
        // alone.
        event.setPageNum(1);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onRefresh() {
        requestCurrentMoney();
        requestFeeDetail();
    }

    /**
     * 实时资金情况回应，刷新界面
     * @param responseEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseCurrentMoneyEvent(TransCurrentMoneyEvent.ResponseEvent responseEvent) {
        // The spinner is stopped whether or not the request succeeded, so a failed refresh does
        // not leave it spinning.
        if (responseEvent.isSuccess()) {
            fillData();
        }
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * 延期交收回应，刷新界面
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseFeeDetailEvent(TransFeeDetailEvent.ResponseEvent event) {
        if (event.isSuccess()) {
            // A null or empty fee list shows a zero total.
            if (event.getBody().getList() == null || event.getBody().getList().isEmpty()) {
                mDelayText.setText("0.00");
            } else {
                // total starts as null so the first fee seeds it, and each later fee is added with
                // TradeDataUtils.defalutMathContext. For example, fees 1.5 and 2.25 give 1.5 and
                // then 3.75.
                BigDecimal total = null;
                for (int i=0; i < event.getBody().getList().size();i++) {
                    if (total == null) {
                        total = BigDecimal.valueOf(Double.valueOf(event.getBody().getList().get(i).getFeeValue()));
                    } else {
                        total = total.add(BigDecimal.valueOf(Double.valueOf(event.getBody().getList().get(i).getFeeValue())), TradeDataUtils.defalutMathContext);
                    }
                }
                // The list is non-empty in this branch, so total has been set by the loop.
                mDelayText.setText(TradeDataUtils.formatNumber(total.doubleValue()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                finishScreen();
                break;
            case R.id.layout_right:
                Bundle bundle = new Bundle();
                // "wordExplain" is the type key that TranscationTDActivity.initUrl matches to load
                // the term explanation page.
                bundle.putString("type","wordExplain");
                ActivityManager.get().forwardScreenWithBundle(this, TranscationTDActivity.class, bundle);
                break;
            case R.id.property_detail_btn:
                // The event is posted before the screen finishes, so any subscriber that is still
                // registered receives it.
                EventBus.getDefault().post(new TransActionToPageEvent(2));
                this.finishScreen();
                break;
        }
    }
}
