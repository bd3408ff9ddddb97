/*
 * Shows an asset-details screen for one of three modes: simulated trading, chosen by the
 * "isSimulated" argument, or account type 1 or 2, read from TranscationAccountManeger. initView
 * picks the mode, shows or hides the matching rows and fills them from values cached in
 * TranscationDataManeger. Pull-to-refresh asks GlobalService for new data or posts EventBus
 * requests. The @Subscribe handlers refill the rows on the main thread when a response succeeds
 * and stop the spinner. EventBus registration lives between onCreateView and onDestroyView, and
 * page start/end statistics are paired across onCreateView, onHiddenChanged and onDestroyView.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.newtranscationtd.bean.FeeDetailItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseAccountBody;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseFundRepertoryBodyUserInfo;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseCurrentMoneyBody;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedInfoEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbFundRepertoryEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransActionToPageEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentMoneyEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransFeeDetailEvent;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;
import com.bellalor.yubeitd.statistics.service.StatisticsService;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the SwipeRefreshLayout callback and as a touch listener that swallows every touch on the
 * root view. Header and button clicks arrive in onClick.
 */
public class TransPropertyDatailFragment extends BaseFragment implements
        View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeLayout;
    private View mDetailView;
    private TextView mDateText; // 时间
    private TextView mCurrentMoneyText; // 总资产
    private TextView mCurrentUserableMoneyText; // 可用资金
    private TextView mPositionDepositText; // 保证金占用
    private TextView mFrozenMoneyText; // 冻结资金
    private TextView mFloatProfitText; // 浮动盈亏
    private TextView mDelayText; // 递延费用
    private Button mButton; // 资金流水
    private View mNetWorthView;

    private View mCurrentExtractableMoneyLayout;
    private TextView mCurrentExtractableMoneyText; // 可提取资金
    private TextView mNetWorthText; // 净值
    private View mDelayLayout;

    /**
     * Read once in onCreate. Every branch in initView and onRefresh checks it before the account
     * type, so simulated mode wins there whatever the account type is.
     */
    private boolean isSimulated = false;

    @Override
    protected int getViewId() {
        return R.layout.property_detail;
    }

    @Override
    public String getFragmentName() {
        return "资产详情";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addScreen();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing bundle or a missing key both leave the flag false, which gives a
            // real-account page.
            isSimulated = bundle.getBoolean("isSimulated", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, because the handlers write to view
        // fields that exist only while the view does.
        EventBus.getDefault().register(this);
        ((MainActivity) getActivity()).setTabHostVisible(false);
        // The simulated flag and the account type are checked separately here. A simulated page
        // with account type 1 therefore starts two page events, and the same two are ended in
        // onHiddenChanged and onDestroyView.
        if (isSimulated) {
            StatisticsService.get().onPageStart("page_tradeSimulate_asset_details");
        }
        if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
            StatisticsService.get().onPageStart("page_asset_details_PF");
        } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
            StatisticsService.get().onPageStart("page_asset_details");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden happens, for example, when onClick adds the glossary fragment on top and hides
        // this one. The statistics page ends, then restarts when this fragment is shown again on
        // back navigation.
        if (hidden) {
            if (isSimulated) {
                StatisticsService.get().onPageEnd("page_tradeSimulate_asset_details");
            }
            if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                StatisticsService.get().onPageEnd("page_asset_details_PF");
            } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                StatisticsService.get().onPageEnd("page_asset_details");
            }
        } else {
            ((MainActivity) getActivity()).setTabHostVisible(false);
            if (isSimulated) {
                StatisticsService.get().onPageStart("page_tradeSimulate_asset_details");
            }
            if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                StatisticsService.get().onPageStart("page_asset_details_PF");
            } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                StatisticsService.get().onPageStart("page_asset_details");
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ((MainActivity) getActivity()).setTabHostVisible(true);
        if (isSimulated) {
            StatisticsService.get().onPageEnd("page_tradeSimulate_asset_details");
        }
        if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
            StatisticsService.get().onPageEnd("page_asset_details_PF");
        } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
            StatisticsService.get().onPageEnd("page_asset_details");
        }
    }

    @Override
    protected void initView(int layoutid, View view) {
        super.initView(layoutid, view);
        // onTouch always returns true, so touches on the empty parts of this page go no further.
        view.setOnTouchListener(this);
        // mRightText and right come from BaseFragment. Turning them on adds the glossary entry,
        // whose click goes to the layout_right case in onClick.
        mRightText.setText("名词解释");
        right.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        right.setOnClickListener(this);
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_property_detail);
        mSwipeLayout.setColorSchemeResources(R.color.swipe_color_5,
                R.color.swipe_color_6);
        mSwipeLayout.setSize(SwipeRefreshLayout.LARGE);
        mSwipeLayout.setProgressBackgroundColorSchemeResource(R.color.swipe_color_1);
        mSwipeLayout.setEnabled(true);
        mSwipeLayout.setOnRefreshListener(this);

        // 初始化资金视图
        mDetailView = view.findViewById(R.id.property_detail_view);
        mDateText = (TextView) mDetailView.findViewById(R.id.property_detail_date);
        // 总资产
        mCurrentMoneyText = (TextView) mDetailView.findViewById(R.id.property_detail_current_money_value);
        mNetWorthView = mDetailView.findViewById(R.id.property_detail_net_worth_layout);
        mNetWorthText = (TextView) mDetailView.findViewById(R.id.property_detail_net_worth_value);
        // 可用资金
        mCurrentUserableMoneyText = (TextView) mDetailView.findViewById(R.id.property_detail_current_userable_money_value);
        mCurrentExtractableMoneyLayout = mDetailView.findViewById(R.id.property_detail_current_extractable_money_layout);
        mCurrentExtractableMoneyText = (TextView) mDetailView.findViewById(R.id.property_detail_current_extractable_money_value);

        // 保证金占用
        mPositionDepositText = (TextView) mDetailView.findViewById(R.id.property_detail_position_deposit_value);
        // 冻结资金
        mFrozenMoneyText = (TextView) mDetailView.findViewById(R.id.property_detail_frozen_money_value);
        // 浮动盈亏
        mFloatProfitText = (TextView) mDetailView.findViewById(R.id.property_detail_float_profit_value);
        // 递延费用
        mDelayText = (TextView) mDetailView.findViewById(R.id.property_detail_delay_value);
        mDelayLayout = mDetailView.findViewById(R.id.property_detail_delay_layout);
        // 资金流水
        mButton = (Button) mDetailView.findViewById(R.id.property_detail_btn);
        mButton.setOnClickListener(this);
        // Simulated mode shows net worth and hides the delay row and the fund-flow button. Type 1
        // shows extractable money and hides the delay row. Type 2 hides extractable money, shows
        // the delay row and also requests fee records. With no simulation and any other account
        // value, no row is filled.
        if (isSimulated) {
            mNetWorthView.setVisibility(View.VISIBLE);
            mCurrentExtractableMoneyText.setVisibility(View.GONE);
            mDelayLayout.setVisibility(View.GONE);
            mDetailView.findViewById(R.id.property_detail_btn).setVisibility(View.GONE);
            fillSimulatedData();
        } else if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
            mCurrentExtractableMoneyLayout.setVisibility(View.VISIBLE);
            fillSpdbData();
            mDelayLayout.setVisibility(View.GONE);
        } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
            mCurrentExtractableMoneyLayout.setVisibility(View.GONE);
            mDelayLayout.setVisibility(View.VISIBLE);
            fillData();
            // The answer comes back in handleResponseFeeDetailEvent, which writes the delay row.
            requestFeeDetail();
        }
    }

    /**
     * Fills the type-2 rows from the cached current-money body. The date always updates, but if
     * nothing is cached yet every other row keeps its old text. Margin is shown as an absolute
     * value. Negative float profit is drawn green with its own minus sign, and zero or positive is
     * red with a "+" prefix, so 0 shows as "+" followed by the formatted zero.
     */
    private void fillData() {
        mDateText.setText(TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
        TransResponseCurrentMoneyBody money = TranscationDataManeger.getInstance().getmCurrentMoneyInfo();
        if (money != null) {
            mCurrentMoneyText.setText(String.format("%s元", TradeDataUtils.formatNumber(money.getCurrentMoney())));
            mCurrentUserableMoneyText.setText(TradeDataUtils.formatNumber(money.getCurrentUsableMoney()));
            mPositionDepositText.setText(TradeDataUtils.formatNumber(Math.abs(money.getPositionDeposit())));
            mFrozenMoneyText.setText(TradeDataUtils.formatNumber(money.getTradeFrozenMoney()));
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
     * Fills the type-1 rows, whose fields are strings. The total is margin + frozen + usable, each
     * parsed with Double.valueOf and summed with BigDecimal under defalutMathContext. For example
     * "1000.00", "200.00" and "300.50" give 1500.5, shown formatted with "元". A string that is not
     * a number throws NumberFormatException.
     */
    private void fillSpdbData() {
        mDateText.setText(TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
        SpdbResponseFundRepertoryBodyUserInfo money = TranscationDataManeger.getInstance().getSpdbFundUserInfo();
        if (money != null) {
            double currentEquities = BigDecimal.valueOf(Double.valueOf(TranscationDataManeger.getInstance().getSpdbFundUserInfo().getPositionDeposit()))
                    .add(
                            BigDecimal.valueOf(Double.valueOf(TranscationDataManeger.getInstance().getSpdbFundUserInfo().getTradeFrozenMoney())),
                            TradeDataUtils.defalutMathContext)
                    .add(
                            BigDecimal.valueOf(Double.valueOf(TranscationDataManeger.getInstance().getSpdbFundUserInfo().getCurrentUsableMoney())),
                            TradeDataUtils.defalutMathContext)
                    .doubleValue();

            mCurrentMoneyText.setText(String.format("%s元", TradeDataUtils.formatNumber(currentEquities)));
            // Unlike the total, these rows show the server strings as they are, without
            // formatNumber.
            mCurrentUserableMoneyText.setText(money.getCurrentUsableMoney());
            mCurrentExtractableMoneyText.setText(money.getCurrentCanGetMoney());
            mPositionDepositText.setText(money.getPositionDeposit());
            mFrozenMoneyText.setText(money.getTradeFrozenMoney());
            // Float profit comes from a separate cached value, not from the user-info body, and
            // follows the same green/red and "+" rule as fillData.
            if (TranscationDataManeger.getInstance().getmSpdbFloatProfitLoss() < 0) {
                mFloatProfitText.setTextColor(Color.parseColor("#58BF40"));
                mFloatProfitText.setText(String.valueOf(TranscationDataManeger.getInstance().getmSpdbFloatProfitLoss()));
            } else {
                mFloatProfitText.setTextColor(Color.parseColor("#FF303A"));
                mFloatProfitText.setText(String.format("+%s", TranscationDataManeger.getInstance().getmSpdbFloatProfitLoss()));
            }
        }
    }

    /**
     * Looks up the simulated account by the current simulated market's code. If the map has no
     * entry for that code, only the date changes. The total is frozen + deposit + free money.
     */
    private void fillSimulatedData() {
        mDateText.setText(TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
        SimulatedResponseAccountBody money = TranscationDataManeger.getInstance().getmSimulatedAccountMaps().get(TranscationDataManeger.getInstance().getmCurrentSimulatedResponseMarket().getCode());
        if (money != null) {
            double currentEquities = BigDecimal.valueOf(money.getFrozenMoney())
                    .add(
                            BigDecimal.valueOf(money.getDeposit()),
                            TradeDataUtils.defalutMathContext)
                    .add(
                            BigDecimal.valueOf(money.getFreeMoney()),
                            TradeDataUtils.defalutMathContext)
                    .doubleValue();
            // Usable money starts as free money and is lowered by a floating loss only. A gain
            // never raises it. With free money 1000, a loss of -300 gives 700, while a loss of
            // -1200 gives -200, which the next display line clamps to "0".
            double tradableMoney = money.getFreeMoney();
            if (0 > TranscationDataManeger.getInstance().getmSimulatedFloatProfitLoss()) {
                tradableMoney = BigDecimal.valueOf(money.getFreeMoney()).add(BigDecimal.valueOf(TranscationDataManeger.getInstance().getmSimulatedFloatProfitLoss()), TradeDataUtils.defalutMathContext).doubleValue();
            }
            mCurrentMoneyText.setText(String.format("%s元", TradeDataUtils.formatNumber(currentEquities)));
            mCurrentUserableMoneyText.setText(0 > tradableMoney ? "0" : TradeDataUtils.formatNumber(tradableMoney));
            mPositionDepositText.setText(String.valueOf(money.getDeposit()));
            mFrozenMoneyText.setText(String.valueOf(money.getFrozenMoney()));
            // Net worth is shown only here, since initView makes its row visible only in simulated
            // mode.
            mNetWorthText.setText(String.valueOf(money.getNetMoney()));
            if (TranscationDataManeger.getInstance().getmSimulatedFloatProfitLoss() < 0) {
                mFloatProfitText.setTextColor(Color.parseColor("#58BF40"));
                mFloatProfitText.setText(String.valueOf(TranscationDataManeger.getInstance().getmSimulatedFloatProfitLoss()));
            } else {
                mFloatProfitText.setTextColor(Color.parseColor("#FF303A"));
                mFloatProfitText.setText(String.format("+%s", TranscationDataManeger.getInstance().getmSimulatedFloatProfitLoss()));
            }
        }
    }

    private void requestCurrentMoney() {
        // The answer comes back in handleResponseCurrentMoneyEvent, which refills the type-2 rows
        // and stops the spinner.
        EventBus.getDefault().post(new TransCurrentMoneyEvent.RequestEvent());
    }

    private void requestFeeDetail() {
        // 请求递延费用记录
        TransFeeDetailEvent.RequestEvent requestEvent = new TransFeeDetailEvent.RequestEvent();
        // Only the first page of fee records is requested, so the delay total covers just the
        // records in that one response.
        requestEvent.setPageNum(1);
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * Follows the same mode order as initView: simulated first, then account type 1, then type 2.
     * Each path ends in a handler below that calls setRefreshing(false).
     */
    @Override
    public void onRefresh() {
        if (isSimulated) {
            GlobalService.get().refreshSimulatedFund();
        } else if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
            GlobalService.get().refreshSpdbFundRepertory();
        } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
            requestCurrentMoney();
            requestFeeDetail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseCurrentMoneyEvent(TransCurrentMoneyEvent.ResponseEvent event) {
        // On failure the old values stay on screen, but the spinner is still stopped so a failed
        // refresh does not spin forever.
        if (event.isSuccess()) {
            fillData();
        }
        mSwipeLayout.setRefreshing(false);
    }

    // 浦发数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbFundEvent(SpdbFundRepertoryEvent.ResponseEvent event) {
        // Response to GlobalService.refreshSpdbFundRepertory. The spinner is stopped whether or
        // not the response succeeded.
        if (event.isSuccess()) {
            fillSpdbData();
        }
        mSwipeLayout.setRefreshing(false);
    }

    // 模拟数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedFundEvent(SimulatedInfoEvent.ResponseEvent event) {
        // Response to GlobalService.refreshSimulatedFund. The spinner is stopped whether or not
        // the response succeeded.
        if (event.isSuccess()) {
            fillSimulatedData();
        }
        mSwipeLayout.setRefreshing(false);
    }

    // 接收递延费用数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseFeeDetailEvent(TransFeeDetailEvent.ResponseEvent event) {
        // Does not touch the spinner, which is left to the current-money response sent in the same
        // type-2 refresh. On failure the delay row keeps its old text.
        if (event.isSuccess()) {
            // A null or empty list means no deferred fees, so a fixed "0.00" is shown instead of
            // summing nothing.
            if (event.getBody().getList() == null || event.getBody().getList().isEmpty()) {
                mDelayText.setText("0.00");
                return;
            }
            // Starts as null so the first record becomes the starting value and later records are
            // added under defalutMathContext. For example, fee values "1.20" and "3.05" total 4.25
            // before formatting. Each feeValue string is parsed with Double.valueOf.
            BigDecimal bigDecimal = null;
            for (int i = 0; i < event.getBody().getList().size(); ++i) {
                if (bigDecimal == null) {
                    bigDecimal = BigDecimal.valueOf(Double.valueOf(event.getBody().getList().get(i).getFeeValue()));
                } else {
                    bigDecimal = bigDecimal.add(BigDecimal.valueOf(Double.valueOf(event.getBody().getList().get(i).getFeeValue())), TradeDataUtils.defalutMathContext);
                }
            }
            mDelayText.setText(TradeDataUtils.formatNumber(bigDecimal.doubleValue()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left: // 返回
                ((MainActivity) getActivity()).goBack();
                break;
            // Opens the glossary web page on top of this fragment.
            case R.id.layout_right: // 名词解释
                if (isSimulated) {
                    StatisticsService.get().onEvent("click_tradeSimulate_nounExplain");
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "wordExplain");
                if (isSimulated) {
                    // The flag is added to the bundle only in simulated mode. Real-account pages
                    // pass just the type.
                    bundle.putBoolean("isSimulated", isSimulated);
                }
                TranscationWebFragment fragment = new TranscationWebFragment();
                fragment.setArguments(bundle);
                // add plus hide keeps this fragment and its state alive underneath, and hiding it
                // fires onHiddenChanged(true). addToBackStack lets back navigation remove the web
                // page and show this one again. commitAllowingStateLoss commits without throwing
                // if the activity state is already saved.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.realtabcontent, fragment);
                transaction.show(fragment);
                transaction.hide(this);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                break;
            case R.id.property_detail_btn: // 资金流水
                // Posts a page-switch event with value 2, then leaves this page.
                EventBus.getDefault().post(new TransActionToPageEvent(2));
                ((MainActivity) getActivity()).goBack();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch, so it is not passed on to other listeners.
        return true;
    }
}
