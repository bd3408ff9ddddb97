/*
 * Shows the account summary header for simulated trading: total yield, net worth, available funds,
 * position ratio, floating profit/loss, profit count and profit ratio. Both update methods look up
 * the account for the current market code in the shared TranscationDataManeger singleton.
 * updateUiByPosition sums floating profit/loss over all positions from the latest quotes and
 * writes the total back to that singleton. updateUi only reads the stored total, so it matches the
 * newest quotes only after updateUiByPosition has run. showEmptyView switches the placeholder on
 * when the position list is empty.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData;
import com.bellalor.yubeitd.market.bean.MarketDataFormatModel;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.market.util.MarketDataUtil;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseAccountBody;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponsePositionItem;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;
import com.bellalor.yubeitd.util.DataUtil;

import java.math.BigDecimal;

/**
 * 浮动盈亏，总益/收率，净值，持仓比例，盈利次数/比率，可用金额
 */

public class SimulatedTradePositionHeadView extends RelativeLayout {
    /**
     * Bound once in init; mLossCount receives the profit ratio in updateUi, not a loss count.
     */
    private TextView mTotalYeild ;
    private TextView mNetWorth ;
    private TextView mProfitCount ;
    private TextView mFloatProfitLoss ;
    private TextView mAvailableFunds ;
    private TextView mLossCount ;
    private TextView mPositionProportion ;
    /**
     * Placeholder whose visibility showEmptyView sets from the shared position list.
     */
    private View mEmptyView ;

    /**
     * Every constructor ends in init, so the child views are bound whether the view is built in
     * code or inflated from XML.
     */
    public SimulatedTradePositionHeadView(Context context) {
        super(context);
        init(context);
    }

    public SimulatedTradePositionHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimulatedTradePositionHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public SimulatedTradePositionHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children to this view, so findViewById
     * can find them; every update method needs these fields, which stay null until this runs.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.simulated_trade_position_head_layout,this);
        mTotalYeild = (TextView) findViewById(R.id.simulated_trade_total_yield);
        mNetWorth = (TextView) findViewById(R.id.simulated_trade_net_worth);
        mProfitCount = (TextView) findViewById(R.id.simulated_trade_profit_count);
        mFloatProfitLoss = (TextView) findViewById(R.id.simulated_trade_float_profit_loss);
        mAvailableFunds = (TextView) findViewById(R.id.simulated_trade_available_funds);
        mLossCount = (TextView) findViewById(R.id.simulated_trade_loss_count);
        mPositionProportion = (TextView) findViewById(R.id.simulated_trade_position_proportion);
        mEmptyView = findViewById(R.id.simulated_trade_position_empty);
    }

    /**
     * Redraws from the stored account snapshot and stored floating total; if there is no account
     * for the current market code, nothing changes.
     */
    public void updateUi(){
        //初始入金 = 初始资金+补偿金+奖励金
        SimulatedResponseAccountBody accountBody = TranscationDataManeger.getInstance().getmSimulatedAccountMaps().get(TranscationDataManeger.getInstance().getmCurrentSimulatedResponseMarket()
                .getCode());
        if(accountBody != null) {
            // netWorth first holds the initial deposit (initial + compensation + reward money) and
            // is later reused for the real net worth.
            double netWorth , yield ,availableFunds;
            netWorth = BigDecimal.valueOf(accountBody.getInitMoney())
                    .add(BigDecimal.valueOf(accountBody.getPayMoney()), TradeDataUtils.defalutMathContext)
                    .add(BigDecimal.valueOf(accountBody.getRewardsMoney()), TradeDataUtils.defalutMathContext).doubleValue();
            //总收益:净值+浮动收益 - 初始入金
            double totleYield = BigDecimal.valueOf(accountBody.getNetMoney()).add(BigDecimal.valueOf(TranscationDataManeger.getInstance().getmSimulatedFloatProfitLoss()), TradeDataUtils.defalutMathContext)
                    .subtract(BigDecimal.valueOf(netWorth), TradeDataUtils.defalutMathContext).doubleValue();
            // Example: deposit 100000, netMoney 98000, floating 500 gives 98000 + 500 - 100000 =
            // -1500, so getPercent gets -1500/100000 and the value is shown in green.
            mTotalYeild.setText(getPercent(totleYield, netWorth));
            // Negative yield is green; zero or positive is red.
            mTotalYeild.setTextColor(ContextCompat.getColor(getContext(), totleYield < 0 ? R.color.green : R.color.red));
            //净值 = 冻结保证金+持仓保证金+可用金额
            netWorth = BigDecimal.valueOf(accountBody.getFrozenMoney())
                    .add(BigDecimal.valueOf(accountBody.getDeposit()), TradeDataUtils.defalutMathContext)
                    .add(BigDecimal.valueOf(accountBody.getFreeMoney()), TradeDataUtils.defalutMathContext).doubleValue();
            mNetWorth.setText(TradeDataUtils.formatNumber(netWorth));
            //可用资金:当浮动盈亏为负数时 可用资金 + 浮动盈亏 ， 否则为可用资金
            yield = accountBody.getFreeMoney() ;
            if (0 > TranscationDataManeger.getInstance().getmSimulatedFloatProfitLoss()) {
                yield = BigDecimal.valueOf(accountBody.getFreeMoney())
                        .add(BigDecimal.valueOf(TranscationDataManeger.getInstance().getmSimulatedFloatProfitLoss()),TradeDataUtils.defalutMathContext)
                        .doubleValue() ;
            }
            availableFunds = yield ;
            mAvailableFunds.setText(0 > availableFunds ? "0" : TradeDataUtils.formatNumber(availableFunds));
            //持仓比例：持仓保证金/(持仓保证金+可用金额)
            mPositionProportion.setText(getPercent(accountBody.getDeposit(), BigDecimal.valueOf(accountBody.getDeposit())
                    .add(BigDecimal.valueOf(accountBody.getFreeMoney()), TradeDataUtils.defalutMathContext)
                    .doubleValue()));
            //浮动盈亏
            mFloatProfitLoss.setText(String.valueOf(TranscationDataManeger.getInstance().getmSimulatedFloatProfitLoss()));
            //盈利次数
            mProfitCount.setText(String.valueOf(accountBody.getProfitCount()));
            //盈利比率：盈利次数/总次数
            int totleCount = BigDecimal.valueOf(accountBody.getLossCount())
                    .add(BigDecimal.valueOf(accountBody.getProfitCount()), TradeDataUtils.defalutMathContext)
                    .intValue();
            // A profit count of zero shows "--" whatever the loss count is.
            mLossCount.setText(accountBody.getProfitCount() == 0 ? "--" : getPercent(accountBody.getProfitCount(), totleCount));
        }
    }

    /**
     * 按最新行情累加各持仓的浮动盈亏，并刷新收益率、净值和可用资金
     */
    public void updateUiByPosition(){
        // Recomputes floating profit/loss from quotes and positions, stores it in the singleton,
        // and then redraws the yield, net worth and available funds.
        SimulatedResponseAccountBody accountBody = TranscationDataManeger.getInstance().getmSimulatedAccountMaps().get(TranscationDataManeger.getInstance().getmCurrentSimulatedResponseMarket()
                .getCode());
        // With no account, only the stored floating value is reset to 0; the views keep their old
        // text.
        if(accountBody == null){
            TranscationDataManeger.getInstance().setmSimulatedFloatProfitLoss(0);
        } else {
            //初始入金 = 初始资金+补偿金+奖励金
            double netWorth = BigDecimal.valueOf(accountBody.getInitMoney()).add(BigDecimal.valueOf(accountBody.getPayMoney()), TradeDataUtils.defalutMathContext)
                    .add(BigDecimal.valueOf(accountBody.getRewardsMoney()), TradeDataUtils.defalutMathContext).doubleValue();
            //先判断是否有提交行情，在判断是否存在持仓。
            if (TranscationDataManeger.getInstance().getmSimulatedQuotationMap().isEmpty() || TranscationDataManeger.getInstance().getmSimulatedPositionList().isEmpty()) {
                // With no quotes or no positions, the stored total is reset to 0 and the method
                // returns before any text changes.
                TranscationDataManeger.getInstance().setmSimulatedFloatProfitLoss(0);
                return;
            }
            //浮动盈亏累加对象
            BigDecimal floatBigDecimal = null;
            //遍历持仓
            for (int i = 0; i < TranscationDataManeger.getInstance().getmSimulatedPositionList().size(); i++) {
                //当前持仓数据
                SimulatedResponsePositionItem positionItem = TranscationDataManeger.getInstance().getmSimulatedPositionList().get(i);
                //当前提交行情数据
                RealTimeQuoteData.RealTimeQuoteDataResponse.RealData realData = TranscationDataManeger.getInstance().getmSimulatedQuotationMap().get(positionItem.getProductCode());
                // A position without a quote ends the whole method: the stored total and the views
                // stay as they were, including any sum built so far.
                if (realData == null) return;
                double profitLossVal = 0;
                // These defaults (divisor 10000, pattern "0.00") are used when no format model can
                // be found for the contract.
                int deviceCount = 10000;
                String format = "0.00";
                //转化成具体数字
                MarketDataFormatModel formatModel = MarketDataManager.get().getFormatMap().get(realData.getContractCode());
                if (formatModel != null) {
                    deviceCount = formatModel.getDevideNumber();
                    format = formatModel.getFormat();
                } else {
                    formatModel = MarketDataUtil.get().formatMarketModel(realData.getContractCode(), MarketDataManager.get().getmAllCodeListModel());
                    if (formatModel != null) {
                        deviceCount = formatModel.getDevideNumber();
                        format = formatModel.getFormat();
                        MarketDataManager.get().getFormatMap().put(realData.getContractCode(), formatModel);
                    }
                }
                // Counts arrive as strings; Integer.valueOf throws NumberFormatException on
                // non-numeric text.
                int contractLongCount = Integer.valueOf(positionItem.getCurrentLongCount());
                int contractShortCount = Integer.valueOf(positionItem.getCurrentShortCount());
                //当前品种每手数据
                double contractEveryCount = Double.valueOf((TranscationDataManeger.getInstance().getSimulatedProductMap().get(positionItem.getProductCode())).getTradeUnit());
                // The quote price is a long; DataUtil.formatLong turns it into text using the
                // contract's pattern and divisor, and that text is parsed back into a double.
                double newestPrice = Double.valueOf(DataUtil.formatLong(realData.getLatestPrice(), format, deviceCount));
                // Any long holding selects the buy formula with the long average price; otherwise
                // the sell formula uses the short side, so a position with both sides counts only
                // the long one.
                if (contractLongCount > 0) {
                    profitLossVal = TradeDataUtils.getBuyProfit(Double.valueOf(positionItem.getLongPositionAvgPrice()), newestPrice, contractEveryCount, contractLongCount);
                } else {
                    profitLossVal = TradeDataUtils.getSellProfit(Double.valueOf(positionItem.getShortPositionAvgPrice()), newestPrice, contractEveryCount, contractShortCount);
                }
                // The first profit seeds the sum as-is; later ones are added with the shared
                // MathContext.
                if (floatBigDecimal == null) {
                    floatBigDecimal = BigDecimal.valueOf(profitLossVal);
                } else {
                    floatBigDecimal = floatBigDecimal.add(BigDecimal.valueOf(profitLossVal), TradeDataUtils.defalutMathContext);
                }
            }
            if (floatBigDecimal != null) {
                // The total is stored before it is read back below, so the yield and
                // available-funds figures use the value just computed.
                TranscationDataManeger.getInstance().setmSimulatedFloatProfitLoss(floatBigDecimal.doubleValue());
                mFloatProfitLoss.setText(TradeDataUtils.formatNumber(TranscationDataManeger.getInstance().getmSimulatedFloatProfitLoss()));
                // Repeats updateUi's yield, net-worth and available-funds arithmetic; the position
                // ratio and profit counts are left untouched.
                double yield ,availableFunds;
                //总收益:净值+浮动收益 - 初始入金
                double totleYield = BigDecimal.valueOf(accountBody.getNetMoney()).add(BigDecimal.valueOf(TranscationDataManeger.getInstance().getmSimulatedFloatProfitLoss()), TradeDataUtils.defalutMathContext)
                        .subtract(BigDecimal.valueOf(netWorth), TradeDataUtils.defalutMathContext).doubleValue();
                mTotalYeild.setText(getPercent(totleYield, netWorth));
                mTotalYeild.setTextColor(ContextCompat.getColor(getContext(), totleYield < 0 ? R.color.green : R.color.red));
                //净值 = 冻结保证金+持仓保证金+可用金额
                netWorth = BigDecimal.valueOf(accountBody.getFrozenMoney())
                        .add(BigDecimal.valueOf(accountBody.getDeposit()), TradeDataUtils.defalutMathContext)
                        .add(BigDecimal.valueOf(accountBody.getFreeMoney()), TradeDataUtils.defalutMathContext).doubleValue();
                mNetWorth.setText(TradeDataUtils.formatNumber(netWorth));
                //可用资金:当浮动盈亏为负数时 可用资金 + 浮动盈亏 ， 否则为可用资金
                yield = accountBody.getFreeMoney() ;
                if (0 > TranscationDataManeger.getInstance().getmSimulatedFloatProfitLoss()) {
                    yield = BigDecimal.valueOf(accountBody.getFreeMoney())
                            .add(BigDecimal.valueOf(TranscationDataManeger.getInstance().getmSimulatedFloatProfitLoss()),TradeDataUtils.defalutMathContext)
                            .doubleValue() ;
                }
                availableFunds = yield ;
                mAvailableFunds.setText(0 > availableFunds ? "0" : TradeDataUtils.formatNumber(availableFunds));
            } else {
                TranscationDataManeger.getInstance().setmSimulatedFloatProfitLoss(0);
            }
        }
    }

    public void showEmptyView(){
        if(TranscationDataManeger.getInstance().getmSimulatedPositionList().isEmpty()){
            mEmptyView.setVisibility(View.VISIBLE);
        }else{
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Computes off / base × 100 with the shared MathContext, formats it and appends "%"; a zero
     * base returns "0.00%" before BigDecimal.divide could throw ArithmeticException; e.g. off 1,
     * base 4 gives 25 before formatting.
     */
    private String getPercent(double off, double base) {
        return 0 == base ? "0.00%" : TradeDataUtils.formatNumber(BigDecimal.valueOf(off).divide(BigDecimal.valueOf(base), TradeDataUtils.defalutMathContext)
                .multiply(BigDecimal.valueOf(100), TradeDataUtils.defalutMathContext).doubleValue()) + "%";
    }
}
