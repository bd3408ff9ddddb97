/*
 * Fills the header above a position list with the date, equity, usable funds, margin in use and
 * floating profit or loss, reading everything from the TranscationDataManeger singleton. There are
 * two parallel sets of update methods. updateUi, updataPositionSurplus and updataTotalCost serve
 * one account data set, and updateSpdbUi, updataSpdbPositionSurplus and updateSpdbTotalCost serve
 * the Spdb data set. The surplus methods sum per-position profit from the latest quotes and write
 * the total back into the singleton, where the UI methods read it later. Running a surplus update
 * before the matching UI update therefore keeps the profit label current. A positive total gets a
 * plus sign and red text, while zero or a loss is green.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.newtranscationtd.bean.DelayPositionItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseCurrentDelayPositionItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseProductListDataItem;
import com.bellalor.yubeitd.newtranscationtd.bean.TransQuotationData;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseProductCodeBodyItem;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;

import java.math.BigDecimal;

/**
 * 持仓列表Header
 */
public class PositionListHeaderView extends RelativeLayout {

    private TextView date;              // 日期
    private TextView currentMoney;          // 当前权益
    private TextView currentUsableMoney;    // 可用资金
    private TextView positionGoods;         // 持仓货值
    /**
     * Receives the summed deposit text from updataTotalCost and updateSpdbTotalCost, always with a
     * 元 suffix.
     */
    private TextView totalCostPrice;        // 店头资金占用
    private TextView totalCost;             // 店头资金占用
    private TextView positionSurplus;       // 浮动盈亏

    private ImageView ivArrow;

    /**
     * Code-only constructor: it delegates with null attributes and default style 0, so all
     * inflation and view lookup happen in the three-argument constructor.
     */
    public PositionListHeaderView(Context context) {
        this(context, null);
    }

    public PositionListHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * ARGB colours for the floating profit label: red for a gain, green for zero or a loss.
     */
    private int red = 0xFFFF303A;
    private int green = 0xFF59BF40;

    public PositionListHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the header layout with this view as parent and attaches it, so the findViewById
        // calls below resolve against the inflated children.
        View.inflate(context, R.layout.position_list_headerview, this);

        date = (TextView) findViewById(R.id.tv_date);
        currentMoney = (TextView) findViewById(R.id.tv_number1);
        currentUsableMoney = (TextView) findViewById(R.id.tv_number3);

        positionGoods = (TextView) findViewById(R.id.tv_goods);
        totalCostPrice = (TextView) findViewById(R.id.tv_number4);
        
        totalCost = (TextView) findViewById(R.id.tv_cost);

        positionSurplus = (TextView) findViewById(R.id.tv_number2);
    }

    public void setDateText(String date) {
        this.date.setText(date);
    }

    public void setCurrentMoneyText(String money) {
        this.currentMoney.setText(money);
    }

    public void setCurrentUsableMoneyText(String currentUsableMoney) {
        this.currentUsableMoney.setText(currentUsableMoney);
    }

    public void setPositionGoodsText(String position) {
        this.positionGoods.setText(position);
    }

    public void setTotalCostPriceText(String money) {
        this.totalCostPrice.setText(money);
    }

    public void setTotalCostText(String money) {
        this.totalCost.setText(money);
    }

    public void setPositionSurplusText(String position) {
        this.positionSurplus.setText(position);
    }
    
    public void setPositionSurplusTextColor(int color){
    	this.positionSurplus.setTextColor(color);
    }

    public void updateUi() {
        // The date is refreshed from the device clock on every call, even when no money info is
        // loaded yet.
        setDateText(TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "yyyy/MM/dd"));
        // Without money info nothing else changes, so the other labels keep whatever text they
        // had.
        if (TranscationDataManeger.getInstance().getmCurrentMoneyInfo() != null) {
            setCurrentMoneyText(TradeDataUtils.formatNumber(TranscationDataManeger.getInstance()
                    .getmCurrentMoneyInfo().getCurrentMoney()));
            setCurrentUsableMoneyText(TradeDataUtils.formatNumber(TranscationDataManeger.getInstance()
                    .getmCurrentMoneyInfo().getCurrentUsableMoney()));
            
            // Reads the total that updataPositionSurplus last stored. For example, 12.5 shows as
            // "+" plus formatNumber(12.5) in red, while 0 or -3 shows unsigned in green.
            final double surplus = TranscationDataManeger.getInstance().getmCurrentMoneyInfo().getTotalFloatSurplus();
			setPositionSurplusText(surplus > 0.0 ? String.format("+%s",
					TradeDataUtils.formatNumber(surplus)) : TradeDataUtils.formatNumber(surplus));
			setPositionSurplusTextColor(surplus > 0.0 ? red : green);
			// The margin total is refreshed from the position list on every update that finds
			// money info.
			updataTotalCost();
		}
    }
    
    public void updateSpdbUi(){
		setDateText(TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "yyyy/MM/dd"));
		if (TranscationDataManeger.getInstance().getSpdbFundUserInfo() != null) {
			// Each of the three fund fields is a string parsed with Double.valueOf, so a
			// non-numeric value throws NumberFormatException.
			BigDecimal bigDecimal = BigDecimal.valueOf(Double
					.valueOf(TranscationDataManeger.getInstance()
							.getSpdbFundUserInfo().getPositionDeposit()));
			BigDecimal bigDecimal1 = BigDecimal.valueOf(Double
					.valueOf(TranscationDataManeger.getInstance()
							.getSpdbFundUserInfo().getTradeFrozenMoney()));
			BigDecimal bigDecimal2 = BigDecimal.valueOf(Double
					.valueOf(TranscationDataManeger.getInstance()
							.getSpdbFundUserInfo().getCurrentUsableMoney()));
			// Equity is deposit plus frozen money plus usable money, added as BigDecimal under the
			// shared math context; for example, 100, 20 and 380 give 500.
			double currentEquities = bigDecimal.add(bigDecimal1, TradeDataUtils.defalutMathContext)
					.add(bigDecimal2, TradeDataUtils.defalutMathContext)
					.doubleValue();
			setCurrentMoneyText(TradeDataUtils.formatNumber(currentEquities));
			// The usable-money label shows the account's usable money string as is, without
			// formatNumber.
			setCurrentUsableMoneyText(TranscationDataManeger.getInstance().getSpdbFundUserInfo().getCurrentUsableMoney());
			setPositionSurplusText(TranscationDataManeger.getInstance().getmSpdbFloatProfitLoss() > 0.0 ?
					String.format("+%s",TradeDataUtils.formatNumber(TranscationDataManeger.getInstance().getmSpdbFloatProfitLoss())) :
						TradeDataUtils.formatNumber(TranscationDataManeger.getInstance().getmSpdbFloatProfitLoss()));
			// Only a strictly positive value is red; zero or a loss is green, as elsewhere.
			setPositionSurplusTextColor(TranscationDataManeger.getInstance().getmSpdbFloatProfitLoss() > 0.0 ? red : green);
		}
		
	}

    public void updataPositionSurplus() {
        // With no positions or no quotes, the method returns early and leaves the label and the
        // stored totals untouched.
        if (TranscationDataManeger.getInstance().getmPositionList().isEmpty()) {
            return;
        }
        if (TranscationDataManeger.getInstance().getmQuotationMap().isEmpty()) {
            return;
        }

        BigDecimal profitBig = null;
        for (DelayPositionItem item : TranscationDataManeger.getInstance().getmPositionList()) {

            // 最新价=0，则未获取到最新行情，提示沒有行情
            if (0 == TranscationDataManeger.getInstance().getmQuotationMap().get(item.getProductCode()).getLastPrice()) {
                setPositionSurplusText("--");
                return;
            }

            double profit;
            double measureUnit;
            // For variety type "3", the product's measure unit is divided by 1000 before use, so a
            // unit of 1000 becomes 1.0; other types use the unit unchanged.
            if ("3".equals(TranscationDataManeger.getInstance().getmProductMaps().get(item.getProductCode()).getVarietyType())) {
                measureUnit = BigDecimal.valueOf(TranscationDataManeger.getInstance().getmProductMaps().get(item
                        .getProductCode()).getMeasureUnit()).divide(BigDecimal.valueOf(1000), TradeDataUtils
                        .defalutMathContext).doubleValue();
            } else {
                measureUnit = TranscationDataManeger.getInstance().getmProductMaps().get(item.getProductCode()).getMeasureUnit();
            }

            // A position with any long count is valued as a buy, using the long average price and
            // count; otherwise it is valued as a sell, using the short average price and count.
            if (item.getCurrentLongCount() > 0) {

                profit = TradeDataUtils.getBuyProfit(item.getLongPositionAvgPrice(),
                        TranscationDataManeger.getInstance().getmQuotationMap().get(item.getProductCode()).getLastPrice(),
                        measureUnit,
                        item.getCurrentLongCount());
            } else {
                profit = TradeDataUtils.getSellProfit(item.getShortPositionAvgPrice(),
                        TranscationDataManeger.getInstance().getmQuotationMap().get(item.getProductCode()).getLastPrice(),
                        measureUnit,
                        item.getCurrentShortCount());
            }

            // The first profit seeds the BigDecimal accumulator, and later ones are added under
            // the shared math context instead of being summed as doubles.
            if (profitBig == null) {
                profitBig = BigDecimal.valueOf(profit);
            } else {
                profitBig = profitBig.add(BigDecimal.valueOf(profit), TradeDataUtils.defalutMathContext);
            }
        }

        double profitAll = profitBig.doubleValue();
        // The sum is written both to the Spdb float profit and, at the end, to the money info
        // total, so updateUi and updateSpdbUi both read this figure.
        TranscationDataManeger.getInstance().setmSpdbFloatProfitLoss(profitBig.doubleValue());
        // 浮动盈亏
        setPositionSurplusText(profitAll > 0.0 ?
                String.format("+%s", TradeDataUtils.formatNumber(profitAll)) :
                TradeDataUtils.formatNumber(profitAll));

        setPositionSurplusTextColor(profitAll > 0.0 ? red : green);

        TranscationDataManeger.getInstance().getmCurrentMoneyInfo().setTotalFloatSurplus(profitAll);
    }
    
    public void updataSpdbPositionSurplus(){
		// Both the Spdb position list and the quote map must be non-empty; otherwise the stored
		// Spdb profit is reset to 0.0 at the end and the labels stay as they were.
		if (!TranscationDataManeger.getInstance().getmSpdbPositionList().isEmpty()
				&& !TranscationDataManeger.getInstance().getmQuotationMap().isEmpty()) {
			BigDecimal profitBig = null;
			for (SpdbResponseCurrentDelayPositionItem item : TranscationDataManeger.getInstance().getmSpdbPositionList()) {
				if (0 == TranscationDataManeger.getInstance().getmQuotationMap().get(item.getProductCode()).getLastPrice()) {
					setPositionSurplusText("--");
					return;
				}
				double profit = 0;
				// Spdb products carry the unit, counts and average prices as strings, which are
				// parsed here; this path has no divide-by-1000 case.
				double measureUnit = Double.valueOf(TranscationDataManeger.getInstance()
						.getSpdbProductMap().get(item.getProductCode()).getUnit());
				int longCount = Integer.valueOf(item.getCurrentLongCount());
				int shortCount = Integer.valueOf(item.getCurrentShortCount());
				if(longCount > 0){
					profit = TradeDataUtils.getBuyProfit(Double.valueOf(item.getLongPositionAvgPrice()),
							TranscationDataManeger.getInstance().getmQuotationMap().get(item.getProductCode()).getLastPrice(),
							measureUnit,longCount);
				}else{
					profit = TradeDataUtils.getSellProfit(Double.valueOf(item.getShortPositionAvgPrice()),
							TranscationDataManeger.getInstance().getmQuotationMap().get(item.getProductCode()).getLastPrice(),
							measureUnit,shortCount);
				}
				
				if (profitBig == null) {
					profitBig = BigDecimal.valueOf(profit);
				} else {
					profitBig = profitBig.add(BigDecimal.valueOf(profit), TradeDataUtils.defalutMathContext);
				}
			}
			
			// The total is stored first and then read back for the label, using the same sign and
			// colour rule as updateSpdbUi.
			TranscationDataManeger.getInstance().setmSpdbFloatProfitLoss(profitBig.doubleValue());
			setPositionSurplusText(TranscationDataManeger.getInstance().getmSpdbFloatProfitLoss() > 0.0 ?
					String.format("+%s",TradeDataUtils.formatNumber(TranscationDataManeger.getInstance().getmSpdbFloatProfitLoss())) :
						TradeDataUtils.formatNumber(TranscationDataManeger.getInstance().getmSpdbFloatProfitLoss()));
			// Equity is recomputed here with the same deposit, frozen and usable sum, so the
			// header stays consistent after a quote-driven update.
			BigDecimal bigDecimal = BigDecimal.valueOf(Double
					.valueOf(TranscationDataManeger.getInstance()
							.getSpdbFundUserInfo().getPositionDeposit()));
			BigDecimal bigDecimal1 = BigDecimal.valueOf(Double
					.valueOf(TranscationDataManeger.getInstance()
							.getSpdbFundUserInfo().getTradeFrozenMoney()));
			BigDecimal bigDecimal2 = BigDecimal.valueOf(Double
					.valueOf(TranscationDataManeger.getInstance()
							.getSpdbFundUserInfo().getCurrentUsableMoney()));
			double currentEquities = bigDecimal.add(bigDecimal1, TradeDataUtils.defalutMathContext)
					.add(bigDecimal2, TradeDataUtils.defalutMathContext)
					.doubleValue();
			setCurrentMoneyText(TradeDataUtils.formatNumber(currentEquities));
			setPositionSurplusTextColor(TranscationDataManeger.getInstance().getmSpdbFloatProfitLoss() > 0.0 ? red :green);
			// Returning here skips the reset to zero, which only the empty-data case reaches.
			return;
		}
		TranscationDataManeger.getInstance().setmSpdbFloatProfitLoss(0.0);
	}

    public void updataTotalCost() {

        // Stays 0.0 when there are no positions, so the label then shows the formatted zero
        // followed by 元.
        double totalCostPrice = 0.0;

        if (!TranscationDataManeger.getInstance().getmPositionList().isEmpty()) {
            BigDecimal totalBig = null;
            for (DelayPositionItem item : TranscationDataManeger.getInstance().getmPositionList()) {
                // Each position contributes its long deposit if it has a long count, and its short
                // deposit otherwise; for example, a long with deposit 500 and a short with deposit
                // 300 total 800.
                if(item.getCurrentLongCount() > 0){
                    if(totalBig == null){
                        totalBig = BigDecimal.valueOf(item.getLongDeposit());
                    }else{
                        totalBig = totalBig.add(BigDecimal.valueOf(item.getLongDeposit()),TradeDataUtils.defalutMathContext);
                    }
                }else{
                    if(totalBig == null){
                        totalBig = BigDecimal.valueOf(item.getShortDeposit());
                    }else{
                        totalBig = totalBig.add(BigDecimal.valueOf(item.getShortDeposit()),TradeDataUtils.defalutMathContext);
                    }
                }
            }
            if(totalBig != null){
                totalCostPrice = totalBig.doubleValue();
            }
        }

        setTotalCostPriceText(String.format("%s元", TradeDataUtils.formatNumber(totalCostPrice)));
    }
    
    public void updateSpdbTotalCost() {

		double totalCost = 0.0;

		// Spdb margin comes straight from the account's position deposit instead of a per-position
		// sum, and stays 0.0 when the list is empty or no fund info is loaded.
		if (!TranscationDataManeger.getInstance().getmSpdbPositionList().isEmpty()) {
			if (TranscationDataManeger.getInstance().getSpdbFundUserInfo() != null) {
				totalCost = Double.valueOf(TranscationDataManeger.getInstance().getSpdbFundUserInfo().getPositionDeposit());
			}
		}
		setTotalCostPriceText(String.format("%s元", TradeDataUtils.formatNumber(totalCost)));
	}
}
