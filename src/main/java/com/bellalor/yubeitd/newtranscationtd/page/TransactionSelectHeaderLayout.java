/*
 * Drives the order-entry header of a trading screen: a quote header, a five-level bid and ask
 * panel, market and limit tabs, a limit-price picker and a lot-count picker with one-third,
 * one-half and all shortcuts. Three refresh paths serve three account sources: fillMarketToUI,
 * fillSPDBMarketToUI and fillSimulatedMarketToUI each read the current quote from the
 * TranscationDataManeger singleton, paint the header and depth rows, and in the active trade mode
 * recompute the maximum tradable lots with the matching getXxxMaxTradableHands method. That
 * maximum is kept in maxTradableHands and reused by setLimitCountValue when a fraction shortcut is
 * active. The trade mode comes from onTabSelect and the fraction choice from onCountLimitChanged.
 * The update*ProductUi methods reset per-product state before the next quote arrives.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData;
import com.bellalor.yubeitd.market.bean.MarketDataFormatModel;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.market.util.MarketDataUtil;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseAccountBody;
import com.bellalor.yubeitd.newtranscationtd.bean.TransQuotationData;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;
import com.bellalor.yubeitd.newtranscationtd.view.TransactionValueModifierView;
import com.bellalor.yubeitd.util.DataUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * State shared between the methods: currentTradeType picks market or limit handling in every fill,
 * maxTradableHands carries the latest maximum into the fraction step, preLastPrice carries the
 * previous price between main-account fills, and isMove lets only one price animation run at a
 * time.
 */
public class TransactionSelectHeaderLayout extends LinearLayout {

    /* ----------------------------产品------------------------ */
    private TextView tvCurrentProductName;

    /* ----------------------------现价------------------------ */
    private TextView tvCurrentPrice;
    /**
     * Signed change text. In fillMarketToUI it is measured from the previous tick; in the SPDB and
     * simulated fills it is measured from the last settlement price.
     */
    private TextView tvChangeValue;
    private TextView tvChangePercent;

    /**
     * Gets the shared click listener from setClickListener, so the caller has to tell it apart
     * from the other views.
     */
    private ImageView ivToQuotation;

    /* -----------------------委托类型切换tabLayout -------------------------- */
    private TextView tvMarketPriceTab;
    /**
     * Its selected state is toggled against the market tab in onTabSelect, so after either branch
     * there exactly one of the two is selected.
     */
    private TextView tvLimitPriceTab;

    /* ---------------------五档行情面板-------------------------------*/
    private TextViewFiveLevel flBuy1;
    /**
     * Each depth row shows a fixed label on the left, a price in the centre and a lot count on the
     * right, and its centre cell takes the shared click listener.
     */
    private TextViewFiveLevel flBuy2;
    private TextViewFiveLevel flBuy3;
    private TextViewFiveLevel flBuy4;
    private TextViewFiveLevel flBuy5;
    private TextViewFiveLevel flSell1;
    private TextViewFiveLevel flSell2;
    private TextViewFiveLevel flSell3;
    private TextViewFiveLevel flSell4;
    private TextViewFiveLevel flSell5;

    /* ---------------------市价竞价-------------------- */
    private LinearLayout marketPriceLayout;
    /**
     * Holds the latest price in market mode. getMarketPrice parses this text back, so it must
     * contain a number before an order reads it.
     */
    private TextView tvMarketPrice;

    /* ----------------------限价竞价--------------- */
    private LinearLayout limitPriceLayout;
    /**
     * Limit-price input. Once its public priceActioned flag is true, the quote fills stop
     * overwriting the user's price with each new latest price.
     */
    private TransactionValueModifierView limitPriceNumberPicker;

    /**
     * Set to GONE at start and in market mode, and shown only in limit mode.
     */
    private LinearLayout limitPriceRangeLayout;
    private TextView tvLimitPriceRange;

    /* ----------------------买/卖数量-------------- */
    private TransactionValueModifierView buyOrSellCountNumberPicker;

    private TextView tvOneThird;
    private TextView tvOneSecond;
    private TextView tvAll;

    /**
     * Shows the maximum from the latest recomputation. It is refreshed only in the branches that
     * recompute maxTradableHands, or set to 0 where the SPDB fund info is missing.
     */
    private TextView tvTradableMaxValue;

    private TextView tvUserFiveLevel;

    //买卖面板或不可交易面板
    private RelativeLayout rlBuySell;
    /**
     * After onTradeStateChanged runs, exactly one of rlBuySell and rlNoTrade is visible.
     */
    private RelativeLayout rlNoTrade;

    /**
     * Both trade buttons forward to the single listener passed to setClickListener.
     */
    private Button btn_buy;
    private Button btn_sel;

    /* ------------------------------其它属性----------------------------- */
    //涨的颜色
    private int redColor = 0xffed5253;
    //跌的颜色
    private int greenColor = 0xff5dcf5d;

    /**
     * Constructor for creating the view from code; it chains to the three-argument constructor
     * with no attributes and default style 0.
     */
    public TransactionSelectHeaderLayout(Context context) {
        this(context, null);
    }

    public TransactionSelectHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the header layout into this view first, because every findViewById in the two init
     * methods depends on those children existing.
     */
    public TransactionSelectHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View.inflate(context, R.layout.layout_transaction_list_main_header, this);

        initOtherUi();
        initFiveLevels();
    }

    /**
     * Binds the ten depth rows and gives each its fixed left label. Prices and lot counts are
     * written later by the fill methods.
     */
    private void initFiveLevels() {
        flBuy1 = (TextViewFiveLevel) findViewById(R.id.transcation_five_level_buy_1);
        flBuy1.setLeftText("买1");

        flBuy2 = (TextViewFiveLevel) findViewById(R.id.transcation_five_level_buy_2);
        flBuy2.setLeftText("买2");

        flBuy3 = (TextViewFiveLevel) findViewById(R.id.transcation_five_level_buy_3);
        flBuy3.setLeftText("买3");

        flBuy4 = (TextViewFiveLevel) findViewById(R.id.transcation_five_level_buy_4);
        flBuy4.setLeftText("买4");

        flBuy5 = (TextViewFiveLevel) findViewById(R.id.transcation_five_level_buy_5);
        flBuy5.setLeftText("买5");

        flSell1 = (TextViewFiveLevel) findViewById(R.id.transcation_five_level_sell_1);
        flSell1.setLeftText("卖1");

        flSell2 = (TextViewFiveLevel) findViewById(R.id.transcation_five_level_sell_2);
        flSell2.setLeftText("卖2");

        flSell3 = (TextViewFiveLevel) findViewById(R.id.transcation_five_level_sell_3);
        flSell3.setLeftText("卖3");

        flSell4 = (TextViewFiveLevel) findViewById(R.id.transcation_five_level_sell_4);
        flSell4.setLeftText("卖4");

        flSell5 = (TextViewFiveLevel) findViewById(R.id.transcation_five_level_sell_5);
        flSell5.setLeftText("卖5");
    }

    /**
     * Binds every other child view and puts the header into its starting state: market tab
     * selected, limit range hidden and a lot count of 1.
     */
    private void initOtherUi() {
        tvCurrentProductName = (TextView) findViewById(R.id.tv_gotd);

        tvCurrentPrice = (TextView) findViewById(R.id.tv_transcation_current_price);
        tvChangeValue = (TextView) findViewById(R.id.tv_transcation_change_value);
        tvChangePercent = (TextView) findViewById(R.id.tv_transcation_change_percent);
        ivToQuotation = (ImageView) findViewById(R.id.iv_trend);

        tvMarketPriceTab = (TextView) findViewById(R.id.tv_market_price_tab);
        tvLimitPriceTab = (TextView) findViewById(R.id.tv_limit_price_tab);

        marketPriceLayout = (LinearLayout) findViewById(R.id.ll_market_price);
        tvMarketPrice = (TextView) findViewById(R.id.tv_market_price);
        // The initial selection matches the default currentTradeType of 1, so the tabs and the
        // fills agree before onTabSelect is ever called.
        tvMarketPriceTab.setSelected(true);
        tvLimitPriceTab.setSelected(false);

        limitPriceLayout = (LinearLayout) findViewById(R.id.ll_limit_price);
        limitPriceNumberPicker = (TransactionValueModifierView) findViewById(R.id.limit_price);
        limitPriceNumberPicker.setHint("价格");

        limitPriceRangeLayout = (LinearLayout) findViewById(R.id.layout_limit_price_range);
        limitPriceRangeLayout.setVisibility(GONE);
        tvLimitPriceRange = (TextView) findViewById(R.id.tv_limit_price_range);

        buyOrSellCountNumberPicker = (TransactionValueModifierView) findViewById(R.id.number);
        // Starts the count at one lot before any maximum is known.
        buyOrSellCountNumberPicker.setValue("1");

        // When the picker reports that its fraction mode has dropped to 0, the local copy is reset
        // and all three fraction buttons return to the plain style.
        buyOrSellCountNumberPicker.setOnCountLimitTypeToZero(new TransactionValueModifierView.OnCountLimitTypeToZero() {
            @Override
            public void onCountLimitTypeToZero() {
                if (lastLimitCount != 0) {
                    lastLimitCount = 0;
                }
                onTransLimitCountTypeToZero();
            }
        });

        tvOneThird = (TextView) findViewById(R.id.tv_one_third);
        tvOneSecond = (TextView) findViewById(R.id.tv_one_second);
        tvAll = (TextView) findViewById(R.id.tv_all);

        tvTradableMaxValue = (TextView) findViewById(R.id.tv_tradable_maxvalue);

        tvUserFiveLevel = (TextView) findViewById(R.id.tv_use_five_level);

        rlBuySell = (RelativeLayout) findViewById(R.id.rl_buy_sell);
        rlNoTrade = (RelativeLayout) findViewById(R.id.rl_noTrade);

        btn_buy = (Button) findViewById(R.id.btn_buy);
        btn_sel = (Button) findViewById(R.id.btn_sell);
    }

    //当前交易类型，1：市价交易，2：限价交易
    private int currentTradeType = 1;

    /**
     * Copy of the last fraction choice made through onCountLimitChanged. It is reset to 0 whenever
     * the fraction highlight is cleared.
     */
    private int lastLimitCount = 0;

    /**
     * Maximum lots from the most recent recomputation. setLimitCountValue takes its fractions from
     * this value, so each fill computes it before that call. Branches that skip the recomputation
     * keep the previous value.
     */
    private int maxTradableHands = 0;

    /**
     * 根据价格得到当前最大可交易手数
     *
     * @param price
     * @return
     */
    public int getMaxTradableHands(double price) {
        // Main-account path. Without money info there is nothing to divide, so the result is 0.
        if (TranscationDataManeger.getInstance().getmCurrentMoneyInfo() == null) {
            return 0;
        }

        // Both rates are read from the rate table by product code and rate-type key. The product
        // is looked up by list position, so CURRENT_PRODUCT_POSITION must be a valid index into
        // the product list.
        double deposit = TranscationDataManeger.getInstance().getRateByCodeAndRateType(AppConstant.CURRENT_PRODUCTCODE, "105");///保证金率(多单)
        double rate = TranscationDataManeger.getInstance().getRateByCodeAndRateType(AppConstant.CURRENT_PRODUCTCODE, "103");//开仓手续费率
        // The measure unit arrives as a string. Double.valueOf throws NumberFormatException if
        // that string is not numeric.
        double unit = Double.valueOf(TranscationDataManeger.getInstance().getmProductCode().getList().get(AppConstant.CURRENT_PRODUCT_POSITION).getMeasureUnit());

        //品种类型为3时,unit等于产品unit/1000
        if ("3".equals(TranscationDataManeger.getInstance().getmProductCode().getList().get(AppConstant.CURRENT_PRODUCT_POSITION).getVarietyType())) {
            // For example, a unit of 1000 becomes 1 here, which scales the cost of one lot down by
            // the same factor.
            unit = BigDecimal.valueOf(unit).divide(BigDecimal.valueOf(1000L), TradeDataUtils.defalutMathContext).doubleValue();
        }

        //计算开仓时占用的保证金
        double doubleOneTradeMoney = TradeDataUtils.getOneHandCost(price, unit, deposit, rate);

        //可用金额
        double usableMoney = TranscationDataManeger.getInstance().getmCurrentMoneyInfo().getCurrentUsableMoney();

        //盈亏
        if (TranscationDataManeger.getInstance().getmCurrentMoneyInfo().getTotalFloatSurplus() < 0)
            usableMoney = BigDecimal.valueOf(usableMoney).add(BigDecimal.valueOf(TranscationDataManeger.getInstance().getmCurrentMoneyInfo().getTotalFloatSurplus()), TradeDataUtils.defalutMathContext).doubleValue();
        // A zero one-lot cost would make the BigDecimal division throw ArithmeticException, so 0
        // is returned first.
        if (doubleOneTradeMoney == 0) return 0;
        // Only a negative floating result lowers the usable money; a profit is not added. intValue
        // truncates the quotient. Example: usable 10000 with a floating loss of -500 gives 9500,
        // and a one-lot cost of 3000 gives 3.1666, which becomes 3 lots.
        int i = BigDecimal.valueOf(usableMoney).divide(BigDecimal.valueOf(doubleOneTradeMoney), TradeDataUtils.defalutMathContext).intValue();
        // Negative usable money gives a negative quotient, which is clamped to 0 here.
        if (i <= 0) return 0;
        return i;
    }

    /**
     * 根据价格得到浦发当前最大可交易手数
     *
     * @param price
     * @return
     */
    public int getSpdbMaxTradableHands(double price) {
        // SPDB path. The rates and the unit come from the current SPDB product rather than the
        // rate table, so that product must be set before this runs.
        if (TranscationDataManeger.getInstance().getSpdbFundUserInfo() == null) {
            return 0;
        }
        // All three values are strings parsed with Double.valueOf, which throws
        // NumberFormatException on text that is not numeric.
        double deposit = Double.valueOf(TranscationDataManeger.getInstance().getmCurrentSPDBProduct().getDepositLong());///保证金率(多单)
        double rate = Double.valueOf(TranscationDataManeger.getInstance().getmCurrentSPDBProduct().getBrokerageOpen());//开仓手续费率
        double unit = Double.valueOf(TranscationDataManeger.getInstance().getmCurrentSPDBProduct().getUnit());

        //计算开仓时占用的保证金
        double doubleOneTradeMoney = TradeDataUtils.getOneHandCost(price, unit, deposit, rate);
        // This check runs before any money is read and keeps the later division from throwing
        // ArithmeticException.
        if (doubleOneTradeMoney == 0) return 0;

        //可用金额
        double usableMoney = Double.valueOf(TranscationDataManeger.getInstance().getSpdbFundUserInfo().getCurrentMoney());
        //盈亏
        if (0 > Double.valueOf(TranscationDataManeger.getInstance().getSpdbFundUserInfo().getTotalFloatSurplus()))
            usableMoney = BigDecimal.valueOf(usableMoney).add(BigDecimal.valueOf(Double.valueOf(TranscationDataManeger.getInstance().getSpdbFundUserInfo().getTotalFloatSurplus())), TradeDataUtils.defalutMathContext).doubleValue();

        //所需保证金 = (PositionDeposit + TradeFrozenMoney) * 0.1
        //可用保证金 = 可用金额 - 所需保证金
        int i = BigDecimal.valueOf(usableMoney)
                .subtract(BigDecimal.valueOf(Double.valueOf(TranscationDataManeger.getInstance().getSpdbFundUserInfo().getPositionDeposit()))
                                .add(BigDecimal.valueOf(Double.valueOf(TranscationDataManeger.getInstance().getSpdbFundUserInfo().getTradeFrozenMoney())), TradeDataUtils.defalutMathContext)
                                .multiply(BigDecimal.valueOf(0.1), TradeDataUtils.defalutMathContext),
                        TradeDataUtils.defalutMathContext).divide(BigDecimal.valueOf(doubleOneTradeMoney), TradeDataUtils.defalutMathContext).intValue();
        // Tracing the formula above: usable 10000, position deposit 20000 and frozen 0 give 10000
        // - 2000 = 8000. With a one-lot cost of 2500 the quotient is 3.2, which truncates to 3. A
        // result at or below zero is clamped to 0.
        if (i <= 0) return 0;
        return i;
    }

    /**
     * 得到交易仿真最大可交易手数
     *
     * @param price
     * @return
     */
    public int getSimulatedMaxTradableHands(double price) {
        // The account lookup is keyed by the current simulated market's code, so that market must
        // already be set before this runs.
        SimulatedResponseAccountBody simulatedResponseAccountBody = TranscationDataManeger.getInstance().getmSimulatedAccountMaps().get(TranscationDataManeger.getInstance().getmCurrentSimulatedResponseMarket().getCode());
        // Returns 0 when the simulated account is not loaded yet.
        if (simulatedResponseAccountBody == null) {
            return 0;
        }
        // Only the long-side deposit rate and the trade unit are read. The simulated cost helper
        // takes no fee rate.
        double deposit = Double.valueOf(TranscationDataManeger.getInstance().getmCurrentSimulatedProduct().getDepositLong());///保证金率(多单)
        double unit = Double.valueOf(TranscationDataManeger.getInstance().getmCurrentSimulatedProduct().getTradeUnit());
        //计算开仓时仿真占用的保证金
        double doubleOneTradeMoney = TradeDataUtils.getSimulatedOneHandCost(price, unit, deposit);

        // Keeps the division below from throwing ArithmeticException on a zero cost.
        if (0 == doubleOneTradeMoney) {
            return 0;
        }

        int i = 0;
        // 可用 = 可用金额（FreeMoney）－（占用保证金（Deposit）+ 委托冻结保证金（FrozenMoney））× 10％
        // 盈亏（FloatProfitLoss）为负时先计入可用金额

        //可用仿真
        double usableMoney = BigDecimal.valueOf(simulatedResponseAccountBody.getFreeMoney()).subtract(BigDecimal.valueOf(simulatedResponseAccountBody.getDeposit()).add(BigDecimal.valueOf(simulatedResponseAccountBody.getFrozenMoney()), TradeDataUtils.defalutMathContext).multiply(BigDecimal.valueOf(0.1), TradeDataUtils.defalutMathContext), TradeDataUtils.defalutMathContext).doubleValue();
        // A negative floating result is folded into free money and the whole value is computed
        // again. Example: free 10000, floating -400, deposit 5000 and frozen 1000 give 9600 - 600
        // = 9000. A one-lot cost of 3000 then gives 3 lots.
        if (0 > simulatedResponseAccountBody.getFloatProfitLoss()) {
            usableMoney = BigDecimal.valueOf(simulatedResponseAccountBody.getFreeMoney()).add(BigDecimal.valueOf(simulatedResponseAccountBody.getFloatProfitLoss()), TradeDataUtils.defalutMathContext).subtract(BigDecimal.valueOf(simulatedResponseAccountBody.getDeposit()).add(BigDecimal.valueOf(simulatedResponseAccountBody.getFrozenMoney()), TradeDataUtils.defalutMathContext).multiply(BigDecimal.valueOf(0.1), TradeDataUtils.defalutMathContext), TradeDataUtils.defalutMathContext).doubleValue();
        }

        // intValue truncates toward zero, so a quotient of 3.9 gives 3 lots.
        i = BigDecimal.valueOf(usableMoney).divide(BigDecimal.valueOf(doubleOneTradeMoney), TradeDataUtils.defalutMathContext).intValue();

        if (i <= 0) return 0;
        return i;
    }


    /**
     * Gives callers the count picker so they can read it or reconfigure it.
     */
    public TransactionValueModifierView getBuyOrSellCountNumberPicker() {
        return buyOrSellCountNumberPicker;
    }

    /**
     * One listener serves every clickable child, including the centre price cell of each depth
     * row. The listener must tell the sources apart, for example by view id.
     */
    public void setClickListener(OnClickListener listener) {
        tvCurrentProductName.setOnClickListener(listener);
        ivToQuotation.setOnClickListener(listener);
        tvMarketPriceTab.setOnClickListener(listener);
        tvLimitPriceTab.setOnClickListener(listener);

        tvOneThird.setOnClickListener(listener);
        tvOneSecond.setOnClickListener(listener);
        tvAll.setOnClickListener(listener);

        tvUserFiveLevel.setOnClickListener(listener);

        btn_buy.setOnClickListener(listener);
        btn_sel.setOnClickListener(listener);

        flBuy1.setCenterClickListener(listener);
        flBuy2.setCenterClickListener(listener);
        flBuy3.setCenterClickListener(listener);
        flBuy4.setCenterClickListener(listener);
        flBuy5.setCenterClickListener(listener);
        flSell1.setCenterClickListener(listener);
        flSell2.setCenterClickListener(listener);
        flSell3.setCenterClickListener(listener);
        flSell4.setCenterClickListener(listener);
        flSell5.setCenterClickListener(listener);
    }

    /**
     * 更新产品选择UI
     */
    public void updataProductUi() {
        // Reads the name by list position, so CURRENT_PRODUCT_POSITION must be valid. Clearing the
        // limit price and priceActioned lets the next limit-mode fill seed the new product's
        // latest price. Zeroing preLastPrice makes the first fill show no change instead of a jump
        // across products.
        tvCurrentProductName.setText(TranscationDataManeger.getInstance().getmProductCode().getList().get(AppConstant.CURRENT_PRODUCT_POSITION).getName());
        limitPriceNumberPicker.priceActioned = false;
        limitPriceNumberPicker.clearValue();
        preLastPrice = 0.0D;
    }

    public void updataSPDBProductUi() {
        // Same reset, for the SPDB product list indexed by SPDB_CURRENT_PRODUCT_POSITION.
        tvCurrentProductName.setText(TranscationDataManeger.getInstance().getSpdbProductList().get(AppConstant.SPDB_CURRENT_PRODUCT_POSITION).getName());
        limitPriceNumberPicker.priceActioned = false;
        limitPriceNumberPicker.clearValue();
        preLastPrice = 0.0D;
    }

    public void updateSimulatedProductUi() {
        // Same reset, for the simulated product list. fillSimulatedMarketToUI never reads
        // preLastPrice, so only the limit-price reset affects that path.
        tvCurrentProductName.setText(TranscationDataManeger.getInstance().getSimulatedProductList().get(AppConstant.SIMULATED_CURRENT_PRODUCT_POSITION).getName());
        limitPriceNumberPicker.priceActioned = false;
        limitPriceNumberPicker.clearValue();
        preLastPrice = 0.0D;
    }

    /**
     * Main-account refresh from the current quotation body. Order matters: the header and the
     * active mode panel are filled, maxTradableHands is recomputed, preLastPrice moves forward,
     * any fraction shortcut is applied again on the new maximum, and the depth rows are painted
     * last. Either null check returns and leaves the view untouched.
     */
    public void fillMarketToUI() {
        if (TranscationDataManeger.getInstance().getmCurrentQuotationGetBody() == null) {
            return;
        }
        if (TranscationDataManeger.getInstance().getmCurrentQuotationGetBody().getData() == null) {
            return;
        }
        TransQuotationData quotationData = TranscationDataManeger.getInstance().getmCurrentQuotationGetBody().getData();
        tvCurrentPrice.setText(TradeDataUtils.formatNumber(quotationData.getLastPrice()));
        // The change is taken against the previous tick, not a settlement price. On the first fill
        // after a reset preLastPrice is 0, so the change stays 0.
        double off = 0;
        if (preLastPrice > 0) {
            off = TradeDataUtils.getOffSetOfTwoData(preLastPrice, quotationData.getLastPrice());
        }
        // A double is concatenated into the text: 1.5 shows as +1.5, zero as +0.0 and -2.0 as
        // -2.0.
        tvChangeValue.setText(off >= 0 ? "+" + off : "" + off);
        tvChangePercent.setText(TradeDataUtils.getPercent(off, preLastPrice));

        // A zero change counts as a rise and uses the rise colour.
        if ((off < 0)) {
            tvCurrentPrice.setTextColor(greenColor);
            tvChangeValue.setTextColor(greenColor);
            tvChangePercent.setTextColor(greenColor);
        } else {
            tvCurrentPrice.setTextColor(redColor);
            tvChangeValue.setTextColor(redColor);
            tvChangePercent.setTextColor(redColor);
        }

        // Market mode shows the latest price and sizes lots at that price. Limit mode manages the
        // picker's price and sizes lots at whatever price the picker holds.
        if (1 == currentTradeType) {
            tvMarketPrice.setText(TradeDataUtils.formatNumber(quotationData.getLastPrice()));
            if ((off < 0)) {
                tvMarketPrice.setTextColor(greenColor);
            } else {
                tvMarketPrice.setTextColor(redColor);
            }
            // Without money info or the user's rate table, the maximum and the count bounds stay
            // as they were.
            if (TranscationDataManeger.getInstance().getmCurrentMoneyInfo() != null
                    && TranscationDataManeger.getInstance().getmUserRateBody() != null) {
                maxTradableHands = getMaxTradableHands(quotationData.getLastPrice());
                // The count picker is reconfigured with step 1, the new maximum and 0 on every
                // tick, so its bounds follow the price.
                buyOrSellCountNumberPicker.configs(1, maxTradableHands, 0, true, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);
                tvTradableMaxValue.setText(String.format("最大可交易量是: %s 手", maxTradableHands));
            }
        } else if (2 == currentTradeType) {

            // 跟单时先填入跟单价格并清除跟单标志；用户修改过价格后，不再用最新价覆盖

            if (AppConstant.isFollowOrder) {
                // The follow-order flag is used only once. It is cleared here and priceActioned is
                // set, so later ticks keep the follow price instead of the latest price.
                AppConstant.isFollowOrder = false;
                limitPriceNumberPicker.priceActioned = true;
                limitPriceNumberPicker.setValue(TradeDataUtils.formatNumber(GlobalService.get().getFollowOrderPrice()));
            } else {
                // The picker follows the latest price only while the user has not set a price.
                if (!limitPriceNumberPicker.priceActioned) {
                    limitPriceNumberPicker.setPreText(TradeDataUtils.formatNumber(quotationData.getLastPrice()));
                    limitPriceNumberPicker.setValue(TradeDataUtils.formatNumber(quotationData.getLastPrice()));
                }
            }

            // 限价交易的价格步长：品种类型为3时为1，否则为0.01
            double changeUnit = "3".equals(TranscationDataManeger.getInstance().getmProductMaps().get(quotationData.getProductCode()).getVarietyType()) ? 1 : 0.01;
            // The high and low limits go in the positions where the count picker gets its maximum
            // and 0, and the range label shows them low first. getmProductMaps must contain the
            // quote's product code.
            limitPriceNumberPicker.configs(changeUnit, Double.valueOf(quotationData.getHighLimit()), Double.valueOf(quotationData.getLowLimit()), false, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);
            tvLimitPriceRange.setText(String.format("%s ~ %s", TradeDataUtils.formatNumber(Double.valueOf(quotationData.getLowLimit())), TradeDataUtils.formatNumber(Double.valueOf(quotationData.getHighLimit()))));

            if (TranscationDataManeger.getInstance().getmCurrentMoneyInfo() != null
                    && TranscationDataManeger.getInstance().getmUserRateBody() != null) {
                // In limit mode the maximum is sized at the price now in the picker, and an empty
                // value counts as price 0.
                maxTradableHands = getMaxTradableHands(Double.valueOf("".equals(limitPriceNumberPicker.getValue()) ? "0" : limitPriceNumberPicker.getValue()));
                buyOrSellCountNumberPicker.configs(1, maxTradableHands, 0, true, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);
                tvTradableMaxValue.setText(String.format("最大可交易量是: %s 手", maxTradableHands));
            }

        }
        // Stored before the fraction step, so the next fill measures its change from this price.
        preLastPrice = quotationData.getLastPrice();
        // With a fraction chosen, the count is set again from the fresh maximum on every tick;
        // otherwise the fraction buttons are drawn unselected.
        if (buyOrSellCountNumberPicker.countLimitType != 0) {
            setLimitCountValue();
        } else {
            onTransLimitCountTypeToZero();
        }

        // Buy and sell levels 1 to 5 are each written as a formatted price and a raw lot count.
        flBuy1.setCenterText(TradeDataUtils.formatNumber(quotationData.getBuyPrice1()));
        flBuy1.setRightText(String.valueOf(quotationData.getBuyLot1()));
        flSell1.setCenterText(TradeDataUtils.formatNumber(quotationData.getSellPrice1()));
        flSell1.setRightText(String.valueOf(quotationData.getSellLot1()));
        flBuy2.setCenterText(TradeDataUtils.formatNumber(quotationData.getBuyPrice2()));
        flBuy2.setRightText(String.valueOf(quotationData.getBuyLot2()));
        flSell2.setCenterText(TradeDataUtils.formatNumber(quotationData.getSellPrice2()));
        flSell2.setRightText(String.valueOf(quotationData.getSellLot2()));
        flBuy3.setCenterText(TradeDataUtils.formatNumber(quotationData.getBuyPrice3()));
        flBuy3.setRightText(String.valueOf(quotationData.getBuyLot3()));
        flSell3.setCenterText(TradeDataUtils.formatNumber(quotationData.getSellPrice3()));
        flSell3.setRightText(String.valueOf(quotationData.getSellLot3()));
        flBuy4.setCenterText(TradeDataUtils.formatNumber(quotationData.getBuyPrice4()));
        flBuy4.setRightText(String.valueOf(quotationData.getBuyLot4()));
        flSell4.setCenterText(TradeDataUtils.formatNumber(quotationData.getSellPrice4()));
        flSell4.setRightText(String.valueOf(quotationData.getSellLot4()));
        flBuy5.setCenterText(TradeDataUtils.formatNumber(quotationData.getBuyPrice5()));
        flBuy5.setRightText(String.valueOf(quotationData.getBuyLot5()));
        flSell5.setCenterText(TradeDataUtils.formatNumber(quotationData.getSellPrice5()));
        flSell5.setRightText(String.valueOf(quotationData.getSellLot5()));
    }

    /**
     * Last price seen by the previous fill, reset to 0 on a product switch. fillSPDBMarketToUI
     * writes it too but measures its own change from the settlement price.
     */
    private double preLastPrice = 0.0D;

    /**
     * SPDB refresh. Unlike fillMarketToUI, it paints the depth rows before the mode panels and
     * measures change from the last settlement price. With no SPDB fund info it shows 0 as the
     * maximum and does not reconfigure the count picker.
     */
    public void fillSPDBMarketToUI() {
        if (TranscationDataManeger.getInstance().getmCurrentQuotationGetBody() == null) {
            return;
        }
        TransQuotationData quotationData = TranscationDataManeger.getInstance().getmCurrentQuotationGetBody().getData();
        if (quotationData == null) {
            return;
        }
        tvCurrentPrice.setText(TradeDataUtils.formatNumber(quotationData.getLastPrice()));
        // Offset from the last settlement price. Its sign picks one colour that is shared by the
        // header texts and the market price.
        double off = TradeDataUtils.getOffSetOfTwoData(quotationData.getLastSettle(), quotationData.getLastPrice());
        tvChangeValue.setText(off >= 0 ? "+" + off : "" + off);
        tvChangePercent.setText(TradeDataUtils.getPercent(off, quotationData.getLastSettle()));
        int color = (off < 0) ? greenColor : redColor;
        tvCurrentPrice.setTextColor(color);
        tvChangeValue.setTextColor(color);
        tvChangePercent.setTextColor(color);

        flBuy1.setCenterText(TradeDataUtils.formatNumber(quotationData.getBuyPrice1()));
        flBuy1.setRightText(String.valueOf(quotationData.getBuyLot1()));
        flSell1.setCenterText(TradeDataUtils.formatNumber(quotationData.getSellPrice1()));
        flSell1.setRightText(String.valueOf(quotationData.getSellLot1()));
        flBuy2.setCenterText(TradeDataUtils.formatNumber(quotationData.getBuyPrice2()));
        flBuy2.setRightText(String.valueOf(quotationData.getBuyLot2()));
        flSell2.setCenterText(TradeDataUtils.formatNumber(quotationData.getSellPrice2()));
        flSell2.setRightText(String.valueOf(quotationData.getSellLot2()));
        flBuy3.setCenterText(TradeDataUtils.formatNumber(quotationData.getBuyPrice3()));
        flBuy3.setRightText(String.valueOf(quotationData.getBuyLot3()));
        flSell3.setCenterText(TradeDataUtils.formatNumber(quotationData.getSellPrice3()));
        flSell3.setRightText(String.valueOf(quotationData.getSellLot3()));
        flBuy4.setCenterText(TradeDataUtils.formatNumber(quotationData.getBuyPrice4()));
        flBuy4.setRightText(String.valueOf(quotationData.getBuyLot4()));
        flSell4.setCenterText(TradeDataUtils.formatNumber(quotationData.getSellPrice4()));
        flSell4.setRightText(String.valueOf(quotationData.getSellLot4()));
        flBuy5.setCenterText(TradeDataUtils.formatNumber(quotationData.getBuyPrice5()));
        flBuy5.setRightText(String.valueOf(quotationData.getBuyLot5()));
        flSell5.setCenterText(TradeDataUtils.formatNumber(quotationData.getSellPrice5()));
        flSell5.setRightText(String.valueOf(quotationData.getSellLot5()));

        if (1 == currentTradeType) {
            tvMarketPrice.setText(TradeDataUtils.formatNumber(quotationData.getLastPrice()));
            tvMarketPrice.setTextColor(color);
            // Without fund info only the label is set. maxTradableHands and the count bounds stay
            // from before, and the fraction step below still uses that older maximum.
            if (TranscationDataManeger.getInstance().getSpdbFundUserInfo() == null) {
                tvTradableMaxValue.setText(String.format("最大可交易量是: %s 手", 0));
            } else {
                // Sized at the latest price, as in the main path.
                maxTradableHands = getSpdbMaxTradableHands(quotationData.getLastPrice());
                buyOrSellCountNumberPicker.configs(1, maxTradableHands, 0, true, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);
                tvTradableMaxValue.setText(String.format("最大可交易量是: %s 手", maxTradableHands));
            }

        } else if (2 == currentTradeType) {
            if (AppConstant.isFollowOrder) {
                AppConstant.isFollowOrder = false;
                limitPriceNumberPicker.priceActioned = true;
                limitPriceNumberPicker.setValue(TradeDataUtils.formatNumber(GlobalService.get().getFollowOrderPrice()));
            } else {
                if (!limitPriceNumberPicker.priceActioned) {
                    limitPriceNumberPicker.setPreText(TradeDataUtils.formatNumber(quotationData.getLastPrice()));
                    limitPriceNumberPicker.setValue(TradeDataUtils.formatNumber(quotationData.getLastPrice()));
                }
            }

            //价格步长按照产品信息中的priceUnit
            double changeUnit = Double.valueOf(TranscationDataManeger.getInstance().getmCurrentSPDBProduct().getPriceUnit());
            // The step comes from the SPDB product's price-unit string, which Double.valueOf must
            // be able to parse.
            limitPriceNumberPicker.configs(changeUnit, Double.valueOf(quotationData.getHighLimit()), Double.valueOf(quotationData.getLowLimit()), false, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);
            tvLimitPriceRange.setText(String.format("%s ~ %s", TradeDataUtils.formatNumber(Double.valueOf(quotationData.getLowLimit())), TradeDataUtils.formatNumber(Double.valueOf(quotationData.getHighLimit()))));

            if (TranscationDataManeger.getInstance().getSpdbFundUserInfo() == null) {
                tvTradableMaxValue.setText(String.format("最大可交易量是: %s 手", 0));
            } else {
                maxTradableHands = getSpdbMaxTradableHands(Double.valueOf("".equals(limitPriceNumberPicker.getValue()) ? "0" : limitPriceNumberPicker.getValue()));
                buyOrSellCountNumberPicker.configs(1, maxTradableHands, 0, true, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);
                tvTradableMaxValue.setText(String.format("最大可交易量是: %s 手", maxTradableHands));
            }
        }
        if (buyOrSellCountNumberPicker.countLimitType != 0) {
            setLimitCountValue();
        } else {
            onTransLimitCountTypeToZero();
        }
        // Stored after the fraction step here. This path never reads it for its own change value.
        preLastPrice = quotationData.getLastPrice();
    }

    /**
     * Simulated refresh from real-time protobuf data. Prices arrive as long integers, are scaled
     * and formatted per contract, and are parsed back to doubles. Every value starts at 0, so a
     * missing quote or a missing depth level shows as 0 rather than as an old value.
     */
    public void fillSimulatedMarketToUI() {
        int priceLevel = 0;
        boolean isPriceLevelGE1 = false; //是否有档位行情

        double latestPrice = 0.0;//最新价
        double pSettlementPrice = 0.0; //昨结
        double limitUpPrice = 0.0; //涨停
        double limitDownPrice = 0.0;//跌停
        double buyLevelPrice1 = 0.0;//买一到买五、卖一到卖五的价格
        double buyLevelPrice2 = 0.0;
        double buyLevelPrice3 = 0.0;
        double buyLevelPrice4 = 0.0;
        double buyLevelPrice5 = 0.0;
        double sellLevelPrice1 = 0.0;
        double sellLevelPrice2 = 0.0;
        double sellLevelPrice3 = 0.0;
        double sellLevelPrice4 = 0.0;
        double sellLevelPrice5 = 0.0;
        int buyLevelCount1 = 0; //买一到买五的数量
        int buyLevelCount2 = 0;
        int buyLevelCount3 = 0;
        int buyLevelCount4 = 0;
        int buyLevelCount5 = 0;
        int sellLevelCount1 = 0; // 卖一到卖五的数量
        int sellLevelCount2 = 0;
        int sellLevelCount3 = 0;
        int sellLevelCount4 = 0;
        int sellLevelCount5 = 0;
        // The quote is looked up by the current simulated product code. If it is null, every value
        // stays 0.
        RealTimeQuoteData.RealTimeQuoteDataResponse.RealData quotationData = TranscationDataManeger.getInstance().getmSimulatedQuotationMap().get(AppConstant.SIMULATED_CURRENT_PRODUCTCODE);
        if (null != quotationData) {
            String contractCode = quotationData.getContractCode();
            // Defaults used when no format model can be found or built for the contract.
            int devideNumber = 10000; //除数
            String format = "0.00";
            MarketDataFormatModel marketDataFormatModel = MarketDataManager.get().getFormatMap().get(contractCode);
            // A cached model is used first. Otherwise one is built from the full code list and
            // stored under the contract code for later ticks.
            if (null != marketDataFormatModel) {
                devideNumber = marketDataFormatModel.getDevideNumber();
                format = marketDataFormatModel.getFormat();
            } else {
                marketDataFormatModel = MarketDataUtil.get().formatMarketModel(contractCode, MarketDataManager.get().getmAllCodeListModel());
                if (null != marketDataFormatModel) {
                    devideNumber = marketDataFormatModel.getDevideNumber();
                    format = marketDataFormatModel.getFormat();
                    MarketDataManager.get().getFormatMap().put(contractCode, marketDataFormatModel);
                }
            }
            // Each raw long is formatted with the model's divisor and pattern and then parsed
            // back. Double.valueOf throws NumberFormatException if the formatted text is not a
            // plain number.
            latestPrice =  Double.valueOf(DataUtil.formatLong(quotationData.getLatestPrice(),format,devideNumber));
            pSettlementPrice =  Double.valueOf(DataUtil.formatLong(quotationData.getPsettlementPrice(),format,devideNumber));
            limitUpPrice =  Double.valueOf(DataUtil.formatLong(quotationData.getLimitUpPrice(),format,devideNumber));
            limitDownPrice =  Double.valueOf(DataUtil.formatLong(quotationData.getLimitDownPrice(),format,devideNumber));

            // Depth levels are read only when the quote reports at least one price level.
            priceLevel = quotationData.getPriceLevel();
            if (1 <= priceLevel) {
                isPriceLevelGE1 = true;
            }

            if (isPriceLevelGE1) {//有档位行情时，解析买一到买五、卖一到卖五
                List<RealTimeQuoteData.RealTimeQuoteDataResponse.LimitOrder> list = quotationData.getLimitOrderList();
                // Each entry is placed by side and sequence, with sequence 0 to 4 mapping to level
                // 1 to 5. Entries with any other direction or sequence are skipped, and a later
                // entry with the same side and sequence overwrites an earlier one.
                for (int i = 0; i < list.size(); i++) {
                    RealTimeQuoteData.RealTimeQuoteDataResponse.LimitOrder limitOrder = list.get(i);
                    if (1 == limitOrder.getDirector()) {//1代表买 -1代表卖
                        if (limitOrder.getSequence() == 0) {
                            buyLevelPrice1 =  Double.valueOf(DataUtil.formatLong(limitOrder.getPrice(),format,devideNumber));
                            // The int cast keeps only the low 32 bits of the volume.
                            buyLevelCount1 = (int) limitOrder.getVolume();
                        } else if (1 == limitOrder.getSequence()) {
                            buyLevelPrice2 =  Double.valueOf(DataUtil.formatLong(limitOrder.getPrice(),format,devideNumber));
                            buyLevelCount2 = (int) limitOrder.getVolume();
                        } else if (2 == limitOrder.getSequence()) {
                            buyLevelPrice3 =  Double.valueOf(DataUtil.formatLong(limitOrder.getPrice(),format,devideNumber));
                            buyLevelCount3 = (int) limitOrder.getVolume();
                        } else if (3 == limitOrder.getSequence()) {
                            buyLevelPrice4 =  Double.valueOf(DataUtil.formatLong(limitOrder.getPrice(),format,devideNumber));
                            buyLevelCount4 = (int) limitOrder.getVolume();
                        } else if (4 == limitOrder.getSequence()) {
                            buyLevelPrice5 =  Double.valueOf(DataUtil.formatLong(limitOrder.getPrice(),format,devideNumber));
                            buyLevelCount5 = (int) limitOrder.getVolume();
                        }
                    } else if (-1 == limitOrder.getDirector()) {//如果为卖档
                        if (limitOrder.getSequence() == 0) {
                            sellLevelPrice1 =  Double.valueOf(DataUtil.formatLong(limitOrder.getPrice(),format,devideNumber));
                            sellLevelCount1 = (int) limitOrder.getVolume();
                        } else if (1 == limitOrder.getSequence()) {
                            sellLevelPrice2 =  Double.valueOf(DataUtil.formatLong(limitOrder.getPrice(),format,devideNumber));
                            sellLevelCount2 = (int) limitOrder.getVolume();
                        } else if (2 == limitOrder.getSequence()) {
                            sellLevelPrice3 =  Double.valueOf(DataUtil.formatLong(limitOrder.getPrice(),format,devideNumber));
                            sellLevelCount3 = (int) limitOrder.getVolume();
                        } else if (3 == limitOrder.getSequence()) {
                            sellLevelPrice4 =  Double.valueOf(DataUtil.formatLong(limitOrder.getPrice(),format,devideNumber));
                            sellLevelCount4 = (int) limitOrder.getVolume();
                        } else if (4 == limitOrder.getSequence()) {
                            sellLevelPrice5 =  Double.valueOf(DataUtil.formatLong(limitOrder.getPrice(),format,devideNumber));
                            sellLevelCount5 = (int) limitOrder.getVolume();
                        }
                    }
                }
            }

        }
        tvCurrentPrice.setText(TradeDataUtils.formatNumber(latestPrice));
        // The change is taken from the previous settlement price. With no quote both values are 0
        // and the change shows +0.0.
        double off = TradeDataUtils.getOffSetOfTwoData(pSettlementPrice, latestPrice);
        tvChangeValue.setText(off >= 0 ? "+" + off : "" + off);
        tvChangePercent.setText(TradeDataUtils.getPercent(off, pSettlementPrice));
        int color = (off < 0) ? greenColor : redColor;
        tvCurrentPrice.setTextColor(color);
        tvChangeValue.setTextColor(color);
        tvChangePercent.setTextColor(color);

        // The depth rows are painted from the parsed values, so levels that were never set show
        // price 0 and lot 0.
        flBuy1.setCenterText(TradeDataUtils.formatNumber(buyLevelPrice1));
        flBuy1.setRightText(String.valueOf(buyLevelCount1));
        flSell1.setCenterText(TradeDataUtils.formatNumber(sellLevelPrice1));
        flSell1.setRightText(String.valueOf(sellLevelCount1));
        flBuy2.setCenterText(TradeDataUtils.formatNumber(buyLevelPrice2));
        flBuy2.setRightText(String.valueOf(buyLevelCount2));
        flSell2.setCenterText(TradeDataUtils.formatNumber(sellLevelPrice2));
        flSell2.setRightText(String.valueOf(sellLevelCount2));
        flBuy3.setCenterText(TradeDataUtils.formatNumber(buyLevelPrice3));
        flBuy3.setRightText(String.valueOf(buyLevelCount3));
        flSell3.setCenterText(TradeDataUtils.formatNumber(sellLevelPrice3));
        flSell3.setRightText(String.valueOf(sellLevelCount3));
        flBuy4.setCenterText(TradeDataUtils.formatNumber(buyLevelPrice4));
        flBuy4.setRightText(String.valueOf(buyLevelCount4));
        flSell4.setCenterText(TradeDataUtils.formatNumber(sellLevelPrice4));
        flSell4.setRightText(String.valueOf(sellLevelCount4));
        flBuy5.setCenterText(TradeDataUtils.formatNumber(buyLevelPrice5));
        flBuy5.setRightText(String.valueOf(buyLevelCount5));
        flSell5.setCenterText(TradeDataUtils.formatNumber(sellLevelPrice5));
        flSell5.setRightText(String.valueOf(sellLevelCount5));

        if (1 == currentTradeType) {
            tvMarketPrice.setText(TradeDataUtils.formatNumber(latestPrice));
            tvMarketPrice.setTextColor(color);
            // Recomputed on every market-mode tick. getSimulatedMaxTradableHands returns 0 until
            // the simulated account is loaded.
            maxTradableHands = getSimulatedMaxTradableHands(latestPrice);
            buyOrSellCountNumberPicker.configs(1, maxTradableHands, 0, true, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);
            tvTradableMaxValue.setText(String.format("最大可交易量是: %s 手", maxTradableHands));

        } else if (2 == currentTradeType) {
            // The follow-order flag is not read here. Only priceActioned decides whether the
            // latest price seeds the picker.
            if (!limitPriceNumberPicker.priceActioned) {
                limitPriceNumberPicker.setPreText(TradeDataUtils.formatNumber(latestPrice));
                limitPriceNumberPicker.setValue(TradeDataUtils.formatNumber(latestPrice));
            }
            // The price step comes from the current simulated product, which must be set.
            double changeUnit = Double.valueOf(TranscationDataManeger.getInstance().getmCurrentSimulatedProduct().getPriceUnit());
            limitPriceNumberPicker.configs(changeUnit, Double.valueOf(limitUpPrice), Double.valueOf(limitDownPrice), false, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);
            tvLimitPriceRange.setText(String.format("%s ~ %s", TradeDataUtils.formatNumber(Double.valueOf(limitDownPrice)), TradeDataUtils.formatNumber(Double.valueOf(limitUpPrice))));

            maxTradableHands = getSimulatedMaxTradableHands(Double.valueOf("".equals(limitPriceNumberPicker.getValue()) ? "0" : limitPriceNumberPicker.getValue()));
            buyOrSellCountNumberPicker.configs(1, maxTradableHands, 0, true, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);
            tvTradableMaxValue.setText(String.format("最大可交易量是: %s 手", maxTradableHands));

        }
        // Same fraction step as the other fills, applied to the maximum computed just above.
        if (buyOrSellCountNumberPicker.countLimitType != 0) {
            setLimitCountValue();
        } else {
            onTransLimitCountTypeToZero();
        }
    }

    /**
     * getLocationOnScreen overwrites both slots, so the getX and getY starting values never reach
     * the caller. The result is the product name's position on screen.
     */
    public int[] getSelectorPosition() {
        int[] locations = {(int) tvCurrentProductName.getX(), (int) tvCurrentProductName.getY()};
        tvCurrentProductName.getLocationOnScreen(locations);
        return locations;
    }

    public TextView getTvCurrentProductName() {
        return tvCurrentProductName;
    }

    /**
     * Any value is stored, but only 1 and 2 switch the tabs and panels. The fills then act on the
     * stored value, and any other value makes them skip both mode branches.
     */
    public void onTabSelect(int tradeType) {
        currentTradeType = tradeType;
        if (1 == tradeType) { //市价交易
            tvLimitPriceTab.setSelected(false);
            tvMarketPriceTab.setSelected(true);

            marketPriceLayout.setVisibility(VISIBLE);
            limitPriceLayout.setVisibility(GONE);
            limitPriceRangeLayout.setVisibility(GONE);
        } else if (2 == tradeType) {// 限价交易
            tvMarketPriceTab.setSelected(false);
            tvLimitPriceTab.setSelected(true);

            marketPriceLayout.setVisibility(GONE);
            limitPriceLayout.setVisibility(VISIBLE);
            limitPriceRangeLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Stores the fraction mode on the picker, where the fills read it, and highlights the matching
     * shortcut with the tab background while the other two get the grey stroke. Other values,
     * including 0, are stored without any restyling.
     */
    public void onCountLimitChanged(int countLimitType) {
        buyOrSellCountNumberPicker.countLimitType = countLimitType;
        lastLimitCount = countLimitType;
        if (1 == countLimitType) {
            tvOneThird.setTextColor(ContextCompat.getColor(getContext(), R.color.transaction_text8_color));
            tvOneThird.setBackgroundResource(R.drawable.tablayout_bg);

            tvOneSecond.setTextColor(ContextCompat.getColor(getContext(), R.color.transaction_text1_color));
            tvOneSecond.setBackgroundResource(R.drawable.shpae_rect_gray_stroke);

            tvAll.setTextColor(ContextCompat.getColor(getContext(), R.color.transaction_text1_color));
            tvAll.setBackgroundResource(R.drawable.shpae_rect_gray_stroke);

        } else if (2 == countLimitType) {
            tvOneSecond.setTextColor(ContextCompat.getColor(getContext(), R.color.transaction_text8_color));
            tvOneSecond.setBackgroundResource(R.drawable.tablayout_bg);

            tvOneThird.setTextColor(ContextCompat.getColor(getContext(), R.color.transaction_text1_color));
            tvOneThird.setBackgroundResource(R.drawable.shpae_rect_gray_stroke);

            tvAll.setTextColor(ContextCompat.getColor(getContext(), R.color.transaction_text1_color));
            tvAll.setBackgroundResource(R.drawable.shpae_rect_gray_stroke);
        } else if (3 == countLimitType) {
            tvAll.setTextColor(ContextCompat.getColor(getContext(), R.color.transaction_text8_color));
            tvAll.setBackgroundResource(R.drawable.tablayout_bg);

            tvOneSecond.setTextColor(ContextCompat.getColor(getContext(), R.color.transaction_text1_color));
            tvOneSecond.setBackgroundResource(R.drawable.shpae_rect_gray_stroke);

            tvOneThird.setTextColor(ContextCompat.getColor(getContext(), R.color.transaction_text1_color));
            tvOneThird.setBackgroundResource(R.drawable.shpae_rect_gray_stroke);
        }
    }


    // 1：三分之一，2：二分之一，3：全部
    private void setLimitCountValue() {
        // The fraction is taken of maxTradableHands, so it must be computed first. For example, a
        // maximum of 9 gives 3 for one third and 4 for one half, and 6 gives 3 for one half.
        if (1 == buyOrSellCountNumberPicker.countLimitType) {
            // Integer division truncates, so a maximum of 2 gives 0 for one third, and a maximum
            // of 0 gives 0 for every choice.
            buyOrSellCountNumberPicker.setValue(String.valueOf(maxTradableHands / 3));
        } else if (2 == buyOrSellCountNumberPicker.countLimitType) {
            buyOrSellCountNumberPicker.setValue(String.valueOf(maxTradableHands / 2));
        } else if (3 == buyOrSellCountNumberPicker.countLimitType) {
            buyOrSellCountNumberPicker.setValue(String.valueOf(maxTradableHands));

        }
    }

    /**
     * 获取交易手数
     *
     * @return
     */
    public int getTradeCount() {
        // Parses the picker text. Integer.valueOf throws NumberFormatException if the text is
        // empty or not a whole number, so callers need a valid count first.
        return Integer.valueOf(buyOrSellCountNumberPicker.getValue());
    }

    /**
     * 得到限价价格
     *
     * @return
     */
    public double getLimitPriceValue() {

        //价格为空时返回0
        return "".equals(limitPriceNumberPicker.getValue()) ? 0 : Double.valueOf(limitPriceNumberPicker.getValue());
    }

    public double getMarketPrice() {
        // Reads back the market price text. It works only after a fill has written a number there.
        return Double.valueOf(tvMarketPrice.getText().toString().trim());
    }

    /**
     * Clears all three fraction highlights. Each fill calls it while the picker's fraction mode is
     * 0, and the picker callback calls it when that mode drops to 0.
     */
    public void onTransLimitCountTypeToZero() {
        if (lastLimitCount != 0) {
            lastLimitCount = 0;
        }
        tvAll.setTextColor(ContextCompat.getColor(getContext(), R.color.transaction_text1_color));
        tvAll.setBackgroundResource(R.drawable.shpae_rect_gray_stroke);

        tvOneSecond.setTextColor(ContextCompat.getColor(getContext(), R.color.transaction_text1_color));
        tvOneSecond.setBackgroundResource(R.drawable.shpae_rect_gray_stroke);

        tvOneThird.setTextColor(ContextCompat.getColor(getContext(), R.color.transaction_text1_color));
        tvOneThird.setBackgroundResource(R.drawable.shpae_rect_gray_stroke);
    }

    public void onTradeStateChanged() {
        // Reads the global AppConstant.isTradable at the time of the call, so the caller must call
        // this again whenever that flag changes.
        if (AppConstant.isTradable) {
            rlBuySell.setVisibility(VISIBLE);
            rlNoTrade.setVisibility(GONE);
        } else {
            rlBuySell.setVisibility(GONE);
            rlNoTrade.setVisibility(VISIBLE);
        }

    }

    /**
     * Set when a price animation starts and cleared in onAnimationEnd, so a second tap cannot
     * start another animation while one is running.
     */
    private boolean isMove = false;

    /**
     * Works in limit mode only. It takes a bitmap of the tapped depth price and flies it in the
     * activity's animation layer for 300 ms, from the price's window position to the centre of the
     * limit-price text, then sets that price into the picker. The context must be a BaseActivity,
     * or the casts throw ClassCastException.
     */
    public void moveFiceLivelPriceAnim(TextView tvFivePrice) {

        if (2 == currentTradeType && !isMove) {
            isMove = true;
            // The text is captured now, so the value set at the end is the price that was tapped
            // even if a tick repaints the row in the meantime.
            final String price = tvFivePrice.getText().toString().trim();
            int[] location = new int[2];
            tvFivePrice.getLocationInWindow(location);
            ImageView iv = getView(tvFivePrice);
            int[] location2 = new int[2];
            iv.getLocationInWindow(location2);
            int[] location3 = new int[2];
            limitPriceNumberPicker.getmTvNumber().getLocationInWindow(location3);
            // Half of each size difference centres the flying view on the target. For example, a
            // 200 px target and an 80 px price give an offset of 60.
            int width = (limitPriceNumberPicker.getmTvNumber().getWidth() - tvFivePrice.getWidth()) / 2;
            int height = (limitPriceNumberPicker.getmTvNumber().getHeight() - tvFivePrice.getHeight()) / 2;

            final ViewGroup mAnimationParentView = ((BaseActivity) getContext()).getmAnimationParentView();
            final View mAnimationView = ((BaseActivity) getContext()).getAnimationView(mAnimationParentView, iv, location2);
            // Window coordinates are passed directly as the from and to values of the translation.
            TranslateAnimation moveAnim = new TranslateAnimation(location[0], location3[0] + width, location[1], location3[1] + height);
            moveAnim.setDuration(300);
            AnimationSet moveAnimSet = new AnimationSet(true);
            moveAnimSet.setFillAfter(false);
            moveAnimSet.addAnimation(moveAnim);

            mAnimationView.startAnimation(moveAnimSet);
            moveAnimSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The temporary view is removed first. priceActioned is then set so later
                    // quote ticks keep the tapped price, and isMove is cleared last so a new tap
                    // can start an animation.
                    mAnimationParentView.removeView(mAnimationView);

                    limitPriceNumberPicker.priceActioned = true;
                    limitPriceNumberPicker.setValue(price);
                    isMove = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private ImageView getView(View v) {
        // Clears any old cache and turns caching on so that getDrawingCache draws the view now;
        // caching is turned off again once the bitmap is taken. The ImageView is created on the
        // static BaseFragment.mOwnActivity context, which must be set.
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(BaseFragment.mOwnActivity);
        iv.setImageBitmap(cache);

        return iv;
    }
}
