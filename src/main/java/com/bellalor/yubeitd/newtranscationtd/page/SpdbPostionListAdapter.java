/*
 * Binds each open position in the shared transaction data manager to a list row, and lets the user
 * close it. Each row shows the product, a long or short label, average price, lot count, last
 * price and profit. getView recycles rows through a Viewholder, marks the expanded row, and passes
 * the row's position item to convert. convert reads quotes and product settings from the same
 * manager and sets every click and touch listener for that bind. Tapping the arrow expands one row
 * at a time into a limit-close panel; quick close and limit close report code, name, side, price,
 * lot count and fee through OnSpdbCloseCallback. The expanded row and the rows whose price or
 * count field was last touched are kept as indexes, so that state survives each
 * notifyDataSetChanged rebind.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseCurrentDelayPositionItem;
import com.bellalor.yubeitd.newtranscationtd.bean.TransQuotationData;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;
import com.bellalor.yubeitd.newtranscationtd.view.TransactionValueModifierView;

import java.math.BigDecimal;

public class SpdbPostionListAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mInflater;
    /**
     * Shared manager from getInstance; the position list, quote map and product map are read from
     * it on each call rather than kept in this adapter.
     */
    private TranscationDataManeger dataM;
    /**
     * Arrow icons for the expanded (up) and collapsed (down) rows, loaded on first need in getView
     * and then reused for every row.
     */
    private Drawable up;
    private Drawable down;
    /**
     * Position of the single expanded row, or -1 when no row is expanded; only the arrow and close
     * click handlers set it.
     */
    private int currentItem = -1;
    /**
     * Row whose limit price field, or count field, last got a touch release; after each rebind
     * convert gives that field focus again. The arrow handler resets both to -1 on collapse, and
     * the setters let outside code change them.
     */
    private int inputPriceIndex = -1;
    private int inputCountIndex = -1;

    public boolean isStopRefresh() {
        return stopRefresh;
    }

    public void setStopRefresh(boolean stopRefresh) {
        this.stopRefresh = stopRefresh;
    }

    /**
     * True while a row is expanded, false again after it collapses or a limit close is sent; the
     * adapter only writes it, and isStopRefresh exposes it to callers.
     */
    private boolean stopRefresh = false;

    /**
     * Receiver of close and expand events; the click handlers call it without a null check, so it
     * must be set through setCallback before a row can be clicked.
     */
    private OnSpdbCloseCallback callback;

    public void setCallback(OnSpdbCloseCallback callback) {
        this.callback = callback;
    }

    public int getInputPriceIndex() {
        return inputPriceIndex;
    }

    public void setInputCountIndex(int inputCountIndex) {
        this.inputCountIndex = inputCountIndex;
    }

    public int getInputCountIndex() {
        return inputCountIndex;
    }

    public void setInputPriceIndex(int inputPriceIndex) {
        this.inputPriceIndex = inputPriceIndex;
    }

    public SpdbPostionListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // dataM has no initializer, so this check always passes and each adapter fetches the
        // singleton once at construction.
        if (dataM == null)
            dataM = TranscationDataManeger.getInstance();
    }

    /**
     * Events raised by a row. side is "b" for a long position and "s" for a short one, count is in
     * lots, and fare is the fee from TradeDataUtils.getFate. onQuickClose sends the whole held
     * count at the quote price seen at bind time, onClose sends the typed price and count, and
     * onExpanded sends the index of the row just opened.
     */
    public interface OnSpdbCloseCallback {
        void onQuickClose(String code, String name, String side, double price, int count, double fare);

        void onClose(String code, String name, String side, double price, int count, double fare);

        void onExpanded(int index);
    }

    /**
     * Row count and items come straight from the manager's position list, so that list has to be
     * updated before notifyDataSetChanged for the rows to match it.
     */
    @Override
    public int getCount() {
        return dataM.getmSpdbPositionList().size();
    }

    @Override
    public SpdbResponseCurrentDelayPositionItem getItem(int position) {
        return dataM.getmSpdbPositionList().get(position);
    }

    /**
     * Ids are plain positions, so an id moves with the row's place in the list, not with the
     * position item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Viewholder holder;

        // On first inflation the views are looked up once and kept in a Viewholder stored as the
        // row's tag; recycled rows reuse it. The count field is set to 1 only here, so a recycled
        // row keeps its last count until convert writes a new one.
        if (convertView == null) {
            holder = new Viewholder();
            convertView = mInflater.inflate(R.layout.position_listview_itme, parent, false);

            holder.iv_position_item_label = (ImageView) convertView.findViewById(R.id.iv_position_item_label);
            holder.tv_position_item_close_limit_one_third = (TextView) convertView.findViewById(R.id.tv_position_item_close_limit_one_third);
            holder.tv_position_item_close_limit_one_second = (TextView) convertView.findViewById(R.id.tv_position_item_close_limit_one_second);
            holder.tv_position_item_close_limit_all = (TextView) convertView.findViewById(R.id.tv_position_item_close_limit_all);

            holder.tv_position_item_average_value = (TextView) convertView.findViewById(R.id.tv_position_item_average_value);
            holder.tv_position_item_count_value = (TextView) convertView.findViewById(R.id.tv_position_item_count_value);
            holder.tv_position_item_profit_value = (TextView) convertView.findViewById(R.id.tv_position_item_profit_value);
            holder.tv_position_item_current_price_value = (TextView) convertView.findViewById(R.id.tv_position_item_current_price_value);

            holder.tv_position_item_product_name = (TextView) convertView.findViewById(R.id.tv_position_item_product_name);
            holder.tv_position_item_close_limit_price_range_value = (TextView) convertView.findViewById(R.id.tv_position_item_close_limit_price_range_value);
            holder.tv_position_item_close = (TextView) convertView.findViewById(R.id.tv_position_item_close);
            holder.tv_position_item_close_arrow = (TextView) convertView.findViewById(R.id.tv_position_item_close_arrow);

            holder.layout_position_item_close_arrow = (RelativeLayout) convertView.findViewById(R.id.layout_position_item_close_arrow);
            holder.layout_position_item_close_limit = (RelativeLayout) convertView.findViewById(R.id.layout_position_item_close_limit);
            holder.layout_position_item_fast_close = (RelativeLayout) convertView.findViewById(R.id.layout_position_item_fast_close);

            holder.view_position_item_close_limit_price = (TransactionValueModifierView) convertView.findViewById(R.id.view_position_item_close_limit_price);
            holder.view_position_item_close_limit_count = (TransactionValueModifierView) convertView.findViewById(R.id.view_position_item_close_limit_count);
            holder.view_position_item_close_limit_count.setValue("1");
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }

        // Refreshed on each bind, since a recycled row can now stand at a different position.
        holder.layout_position_item_close_arrow.setTag(position);

        // 展开的条目显示限价平仓区域
        if (currentItem == position) {
            holder.layout_position_item_close_limit.setVisibility(View.VISIBLE);
            // Icons are created lazily, once each, and shared by all rows, so setArrowIcion sets
            // bounds on the same drawable objects again and again.
            if (null == up) {
                up = ContextCompat.getDrawable(mContext, R.drawable.postion_arrow_top);
            }
            setArrowIcion(holder, up);
        } else {
            holder.layout_position_item_close_limit.setVisibility(View.GONE);
            if (null == down) {
                down = ContextCompat.getDrawable(mContext, R.drawable.postion_arrow_bottom);
            }
            setArrowIcion(holder, down);
        }

        convert(position, holder, dataM.getmSpdbPositionList().get(position));
        return convertView;
    }

    /**
     * setCompoundDrawables draws a drawable only within its own bounds, so the bounds are first
     * set to its minimum size; without this the icon would have zero size. The icon is placed to
     * the right of the arrow text.
     */
    private void setArrowIcion(final Viewholder holder, Drawable d) {
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        holder.tv_position_item_close_arrow.setCompoundDrawables(null, null, d, null);
    }


    /**
     * 填充持仓数据
     *
     * @param position
     * @param holder
     * @param item
     */
    private void convert(final int position, final Viewholder holder, final SpdbResponseCurrentDelayPositionItem item) {

        // The product entry for the item's code supplies the name here; the same map later gives
        // the price unit, closing brokerage and unit.
        String productName = dataM.getSpdbProductMap().get(item.getProductCode()).getName();
        // 持仓类型 b:buy(做多) s:sell(做空)
        int buy = Integer.valueOf(item.getCurrentLongCount());
        int sell = Integer.valueOf(item.getCurrentShortCount());
        // A position counts as long when its long count is above zero; otherwise it is treated as
        // short, even when the short count is also zero. Example: long "3", short "0" gives isBuy
        // true, count 3, the long average price and getBuyProfit.
        final boolean isBuy = buy > 0 ? true : false;
        // Last price from the quote map, or 0 when the product has no quote yet. Zero or less is
        // shown as -- in the last price field, and this same value is captured for quick close.
        double price = dataM.getmQuotationMap().get(item.getProductCode()) == null ? 0 : dataM.getmQuotationMap().get(item
                .getProductCode()).getLastPrice();

        // 持仓均价
        double avg;
        if (isBuy) {
            avg = Double.valueOf(item.getLongPositionAvgPrice());
        } else {
            avg = Double.valueOf(item.getShortPositionAvgPrice());
        }

        // 当前持仓盈亏
        double profit = 0;
        String percent = null;
        // Both side-specific helpers fall back to zero profit and "+0.00%" when there is no usable
        // quote.
        if (isBuy) {
            profit = getBuyProfit(item.getProductCode(), avg, buy);
            percent = getBuyProfitPercent(item.getProductCode(), avg);
        } else {
            profit = getSellProfit(item.getProductCode(), avg, sell);
            percent = getSellProfitPercent(item.getProductCode(), avg);
        }
        // 持仓手数
        final int count;
        if (isBuy) {
            count = buy;
        } else {
            count = sell;
        }

        // 字体颜色
        final int textColor = profit > 0 ? 0xFFFF303A : 0xFF59BF40;
        final int labelRes = isBuy ? R.drawable.buy : R.drawable.sell;
        // Only a positive profit gets an explicit + prefix; zero and losses are formatted as the
        // bare number, followed by the percent in brackets.
        final String profitStr = profit > 0 ? String.format("+%s(%s)", TradeDataUtils.formatNumber(profit), percent) :
                String.format("%s(%s)", TradeDataUtils.formatNumber(profit), percent);

        // 标签
        holder.iv_position_item_label.setImageResource(labelRes);
        // 合约名称
        holder.tv_position_item_product_name.setText(productName);
        // 持仓均价
        holder.tv_position_item_average_value.setText(TradeDataUtils.formatNumber(avg));
        // 持仓手数
        holder.tv_position_item_count_value.setText(String.format("%s手", count));
        // 最新价格
        holder.tv_position_item_current_price_value.setText(0 >= price ? "--" : TradeDataUtils.formatNumber(price));
        // 持仓盈亏
        holder.tv_position_item_profit_value.setText(profitStr);
        // The first color is used only for profit above zero, so zero profit shares the loss
        // color.
        holder.tv_position_item_profit_value.setTextColor(textColor);

        // The limit-close panel is filled only for the expanded row, so collapsed rows skip these
        // quote and product lookups.
        if (position == currentItem) {
            if (dataM.getmQuotationMap().get(item.getProductCode()) != null) {
                TransQuotationData quotationData = dataM.getmQuotationMap().get(item.getProductCode());
                // The price field is set up with the product's price unit and the quote's high and
                // low limits. The same limits are shown as the low~high range text.
                Double minUnit = Double.valueOf(dataM.getSpdbProductMap().get(item.getProductCode()).getPriceUnit());
                holder.view_position_item_close_limit_price.configs(Double.valueOf(minUnit),
                        quotationData.getHighLimit(), quotationData.getLowLimit(),
                        false,
                        TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);
                // 限价平仓的价格范围
                holder.tv_position_item_close_limit_price_range_value.setText(String.format("%s~%s",
                        TradeDataUtils.formatNumber(quotationData.getLowLimit()),
                        TradeDataUtils.formatNumber(quotationData.getHighLimit())));

                // While priceActioned is false the price field is reset to the latest quote on
                // every rebind, so it follows the market; once it is true the value is left alone.
                // The arrow handler clears the flag on each expand or collapse.
                if (!holder.view_position_item_close_limit_price.priceActioned) {
                    holder.view_position_item_close_limit_price.setValue(
                            TradeDataUtils.formatNumber(quotationData.getLastPrice()));
                }
            }
            // The count field is bounded by the held lot count, and a chosen fraction is worked
            // out again from the current count, since the position may have changed since the
            // button was pressed. With 10 lots, type 1 gives 10/3, cut to 3 by intValue; type 2
            // gives 5; type 3 gives 10. Type 0 leaves the typed count alone.
            holder.view_position_item_close_limit_count.configs(1, count,
                    0, true, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);
            if (holder.view_position_item_close_limit_count.countLimitType != 0) {
                if (holder.view_position_item_close_limit_count.countLimitType == 1) {
                    holder.view_position_item_close_limit_count.setValue(
                            String.valueOf(BigDecimal.valueOf(count)
                                    .divide(BigDecimal.valueOf(3), TradeDataUtils.defalutMathContext).intValue()));
                } else if (holder.view_position_item_close_limit_count.countLimitType == 2) {
                    holder.view_position_item_close_limit_count.setValue(
                            String.valueOf(BigDecimal.valueOf(count)
                                    .divide(BigDecimal.valueOf(2), TradeDataUtils.defalutMathContext).intValue()));
                } else if (holder.view_position_item_close_limit_count.countLimitType == 3) {
                    holder.view_position_item_close_limit_count.setValue(String.valueOf(count));
                }
            }
        }

        // Final copies of this bind's values for the listeners below; each listener works with
        // them until the next bind replaces it.
        final double quotePrice = price;
        final int finalCount = count;
        final boolean finalIsBuy = isBuy;

        // Listeners are set again on every bind because the holder's views are recycled; each new
        // listener captures this row's position and item and replaces the old one. Quick close
        // uses the whole held count and the quote price captured above, with the fee computed from
        // the product's closing brokerage and unit.
        holder.layout_position_item_fast_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double fare = TradeDataUtils.getFate(quotePrice, finalCount,
                        Double.valueOf(dataM.getSpdbProductMap().get(item.getProductCode()).getBrokerageClose()),
                        Double.valueOf(dataM.getSpdbProductMap().get(item.getProductCode()).getUnit()));
                callback.onQuickClose(item.getProductCode(), productName, finalIsBuy ? "b" : "s",
                        quotePrice, finalCount, fare);
            }
        });

        // Toggles expansion. Tapping the expanded row collapses it and clears the stored field
        // indexes; tapping any other row makes it the only expanded one, since currentItem holds a
        // single position. Either way this holder's price flag and fraction choice are reset, then
        // the whole list is rebound so every row redraws its arrow and panel.
        holder.layout_position_item_close_arrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (currentItem == position) {
                    stopRefresh = false;
                    currentItem = -1;
                    inputCountIndex = -1;
                    inputPriceIndex = -1;
                } else {
                    stopRefresh = true;
                    currentItem = position;
                    callback.onExpanded(position);
                }

                holder.view_position_item_close_limit_price.priceActioned = false;
                holder.view_position_item_close_limit_count.countLimitType = 0;

                notifyDataSetChanged();
            }
        });

        holder.tv_position_item_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The price and count are read back as text and parsed; text that is no number is
                // refused with the range message, and the count must lie between 1 and the held
                // lot count.
                double price;
                int count;
                try {
                    price = Double.valueOf(holder.view_position_item_close_limit_price.getValue());
                    count = Integer.valueOf(holder.view_position_item_close_limit_count.getValue());
                } catch (NumberFormatException e) {
                    Toast.makeText(mContext, "平仓手数不在范围内", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With a valid count, the fee is computed from the typed price and count. The
                // expansion state is then cleared, and the row shows collapsed at the next rebind,
                // since no notifyDataSetChanged is called in this handler.
                if (count <= 0 || count > finalCount) {
                    Toast.makeText(mContext, "平仓手数不在范围内", Toast.LENGTH_SHORT).show();
                } else {
                    double fare = TradeDataUtils.getFate(price, count,
                            Double.valueOf(dataM.getSpdbProductMap().get(item.getProductCode()).getBrokerageClose()),
                            Double.valueOf(dataM.getSpdbProductMap().get(item.getProductCode()).getUnit()));
                    callback.onClose(item.getProductCode(), productName, finalIsBuy ? "b" : "s",
                            price, count, fare);
                    stopRefresh = false;
                    currentItem = -1;
                }
            }
        });

        // Each fraction button does nothing when its type is already chosen. Otherwise it records
        // its type, writes the matching count, and highlights itself with the yellow shape and
        // text8 color, while the other two go back to the dark shape and text1 color. One third of
        // 10 lots writes 3; one third of 1 lot writes 0, which the close button then refuses.
        holder.tv_position_item_close_limit_one_third.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (1 != holder.view_position_item_close_limit_count.countLimitType) {
                    holder.view_position_item_close_limit_count.countLimitType = 1;
                    holder.view_position_item_close_limit_count.setValue(
                            String.valueOf(BigDecimal.valueOf(finalCount)
                                    .divide(BigDecimal.valueOf(3), TradeDataUtils.defalutMathContext).intValue()));
                    // 颜色
                    holder.tv_position_item_close_limit_one_third
                            .setTextColor(ContextCompat.getColor(mContext,
                                    R.color.transaction_text8_color));
                    // 背景
                    holder.tv_position_item_close_limit_one_third.setBackgroundResource(
                            R.drawable.opitions_btn_yellow_shape);

                    // 颜色
                    holder.tv_position_item_close_limit_one_second
                            .setTextColor(ContextCompat.getColor(mContext,
                                    R.color.transaction_text1_color));
                    // 背景
                    holder.tv_position_item_close_limit_one_second.setBackgroundResource(
                            R.drawable.opitions_btn_drak_shape);

                    // 颜色
                    holder.tv_position_item_close_limit_all
                            .setTextColor(ContextCompat.getColor(mContext,
                                    R.color.transaction_text1_color));
                    // 背景
                    holder.tv_position_item_close_limit_all.setBackgroundResource(
                            R.drawable.opitions_btn_drak_shape);
                }
            }
        });

        // Works like the one-third button with type 2; half of 10 lots writes 5, and half of 1 lot
        // writes 0.
        holder.tv_position_item_close_limit_one_second.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (2 != holder.view_position_item_close_limit_count.countLimitType) {
                    holder.view_position_item_close_limit_count.countLimitType = 2;
                    holder.view_position_item_close_limit_count.setValue(
                            String.valueOf(BigDecimal.valueOf(finalCount)
                                    .divide(BigDecimal.valueOf(2), TradeDataUtils.defalutMathContext).intValue()));
                    // 颜色
                    holder.tv_position_item_close_limit_one_second
                            .setTextColor(ContextCompat.getColor(mContext,
                                    R.color.transaction_text8_color));
                    // 背景
                    holder.tv_position_item_close_limit_one_second.setBackgroundResource(
                            R.drawable.opitions_btn_yellow_shape);

                    // 颜色
                    holder.tv_position_item_close_limit_one_third
                            .setTextColor(ContextCompat.getColor(mContext,
                                    R.color.transaction_text1_color));
                    // 背景
                    holder.tv_position_item_close_limit_one_third.setBackgroundResource(
                            R.drawable.opitions_btn_drak_shape);

                    // 颜色
                    holder.tv_position_item_close_limit_all
                            .setTextColor(ContextCompat.getColor(mContext,
                                    R.color.transaction_text1_color));
                    // 背景
                    holder.tv_position_item_close_limit_all.setBackgroundResource(
                            R.drawable.opitions_btn_drak_shape);
                }
            }
        });

        // Type 3 writes the full held count with no division.
        holder.tv_position_item_close_limit_all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (3 != holder.view_position_item_close_limit_count.countLimitType) {
                    holder.view_position_item_close_limit_count.countLimitType = 3;
                    holder.view_position_item_close_limit_count.setValue(
                            String.valueOf(finalCount));
                    // 颜色
                    holder.tv_position_item_close_limit_all
                            .setTextColor(ContextCompat.getColor(mContext,
                                    R.color.transaction_text8_color));
                    // 背景
                    holder.tv_position_item_close_limit_all.setBackgroundResource(
                            R.drawable.opitions_btn_yellow_shape);

                    // 颜色
                    holder.tv_position_item_close_limit_one_second
                            .setTextColor(ContextCompat.getColor(mContext,
                                    R.color.transaction_text1_color));
                    // 背景
                    holder.tv_position_item_close_limit_one_second.setBackgroundResource(
                            R.drawable.opitions_btn_drak_shape);

                    // 颜色
                    holder.tv_position_item_close_limit_one_third
                            .setTextColor(ContextCompat.getColor(mContext,
                                    R.color.transaction_text1_color));
                    // 背景
                    holder.tv_position_item_close_limit_one_third.setBackgroundResource(
                            R.drawable.opitions_btn_drak_shape);
                }
            }
        });

        // When the count view reports that its limit type has dropped back to zero, the list is
        // rebound, so the block below clears the highlight on all three buttons.
        holder.view_position_item_close_limit_count.setOnCountLimitTypeToZero(new
                                                                                       TransactionValueModifierView.OnCountLimitTypeToZero() {
                                                                                           @Override
                                                                                           public void onCountLimitTypeToZero() {
                                                                                               notifyDataSetChanged();
                                                                                           }
                                                                                       });

        // With no fraction chosen, all three buttons show as unselected; a chosen type keeps the
        // highlight its click handler set.
        if (holder.view_position_item_close_limit_count.countLimitType == 0) {
            // 颜色
            holder.tv_position_item_close_limit_all
                    .setTextColor(ContextCompat.getColor(mContext,
                            R.color.transaction_text1_color));
            // 背景
            holder.tv_position_item_close_limit_all.setBackgroundResource(
                    R.drawable.opitions_btn_drak_shape);
            // 颜色
            holder.tv_position_item_close_limit_one_second
                    .setTextColor(ContextCompat.getColor(mContext,
                            R.color.transaction_text1_color));
            // 背景
            holder.tv_position_item_close_limit_one_second.setBackgroundResource(
                    R.drawable.opitions_btn_drak_shape);
            // 颜色
            holder.tv_position_item_close_limit_one_third
                    .setTextColor(ContextCompat.getColor(mContext,
                            R.color.transaction_text1_color));
            // 背景
            holder.tv_position_item_close_limit_one_third.setBackgroundResource(
                    R.drawable.opitions_btn_drak_shape);
        }

        // The touch listeners only record which row's field got the touch release. They return
        // false, so the touch still reaches the field for its normal focus and editing.
        holder.view_position_item_close_limit_price.getmTvNumber().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    inputPriceIndex = position;
                }
                return false;
            }
        });

        holder.view_position_item_close_limit_count.getmTvNumber().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    inputCountIndex = position;
                }
                return false;
            }
        });

        // Focus is first cleared on both fields, because a recycled row may still hold focus from
        // another position. It is then given back only to the field recorded for this position, so
        // typing carries on across notifyDataSetChanged.
        holder.view_position_item_close_limit_price.getmTvNumber().clearFocus();
        holder.view_position_item_close_limit_count.getmTvNumber().clearFocus();
        if (position == inputPriceIndex) {
            holder.view_position_item_close_limit_price.getmTvNumber().requestFocus();
        }
        if (position == inputCountIndex) {
            holder.view_position_item_close_limit_count.getmTvNumber().requestFocus();
        }
    }

    /**
     * Profit is 0 when there is no quote, the last price is 0 or the product is unknown. Otherwise
     * the product unit is parsed, and TradeDataUtils.getBuyProfit gets the average, last price,
     * unit and lot count.
     */
    private double getBuyProfit(String productCode, double avg, int count) {
        double profit = 0;
        if (dataM.getmQuotationMap().get(productCode) == null
                || dataM.getmQuotationMap().get(productCode).getLastPrice() == 0) {
            profit = 0;
        } else if (dataM.getSpdbProductMap().get(productCode) == null) {
            profit = 0;
        } else {
            double minzhu = Double.valueOf(dataM.getSpdbProductMap().get(productCode).getUnit());
            profit = TradeDataUtils.getBuyProfit(
                    avg,
                    dataM.getmQuotationMap().get(productCode).getLastPrice(),
                    minzhu,
                    count);
        }
        return profit;
    }

    /**
     * Uses the same guards as getBuyProfit and passes the same arguments to
     * TradeDataUtils.getSellProfit.
     */
    private double getSellProfit(String productCode, double avg, int count) {
        double profit = 0;
        if (dataM.getmQuotationMap().get(productCode) == null
                || dataM.getmQuotationMap().get(productCode).getLastPrice() == 0) {
            profit = 0;
        } else if (dataM.getSpdbProductMap().get(productCode) == null) {
            profit = 0;
        } else {
            double minzhu = Double.valueOf(dataM.getSpdbProductMap().get(productCode).getUnit());
            profit = TradeDataUtils.getSellProfit(
                    avg,
                    dataM.getmQuotationMap().get(productCode).getLastPrice(),
                    minzhu,
                    count);
        }
        return profit;
    }

    /**
     * Falls back to "+0.00%" without a usable quote; otherwise the price change goes to getPercent
     * with the average as the base. Example: average 100 and last 105 give a change of 5 for a
     * long position.
     */
    private String getBuyProfitPercent(String productCode, double avg) {
        return dataM.getmQuotationMap().get(productCode) == null
                || dataM.getmQuotationMap().get(productCode).getLastPrice() == 0 ? "+0.00%" :
                TradeDataUtils.getPercent(dataM.getmQuotationMap().get(productCode).getLastPrice() - avg, avg);
    }

    /**
     * Short positions use average minus last price, so average 100 and last 105 give -5 over the
     * same base of 100.
     */
    private String getSellProfitPercent(String productCode, double avg) {
        return dataM.getmQuotationMap().get(productCode) == null
                || dataM.getmQuotationMap().get(productCode).getLastPrice() == 0 ? "+0.00%" :
                TradeDataUtils.getPercent(avg - dataM.getmQuotationMap().get(productCode).getLastPrice(), avg);
    }


    /**
     * Holds one inflated row's views so getView looks them up only once; each row view has its own
     * instance, kept as its tag. The two TransactionValueModifierView fields also carry the panel
     * flags priceActioned and countLimitType, so those flags belong to the row view and travel
     * with it when it is recycled.
     */
    class Viewholder {
        ImageView iv_position_item_label;
        TextView tv_position_item_close_limit_one_third;
        TextView tv_position_item_close_limit_one_second;
        TextView tv_position_item_close_limit_all;

        TextView tv_position_item_average_value;
        TextView tv_position_item_count_value;
        TextView tv_position_item_profit_value;
        TextView tv_position_item_current_price_value;

        TextView tv_position_item_product_name;
        TextView tv_position_item_close_limit_price_range_value;
        TextView tv_position_item_close;
        TextView tv_position_item_close_arrow;

        RelativeLayout layout_position_item_fast_close;
        RelativeLayout layout_position_item_close_limit;
        RelativeLayout layout_position_item_close_arrow;

        TransactionValueModifierView view_position_item_close_limit_price;
        TransactionValueModifierView view_position_item_close_limit_count;
    }
}
