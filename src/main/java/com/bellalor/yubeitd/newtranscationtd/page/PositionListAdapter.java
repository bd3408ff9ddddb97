/*
 * Binds the trading positions held by the shared TranscationDataManeger singleton into list rows,
 * and turns row clicks into close requests. Each row shows the product, direction, average price,
 * lot count, last price and floating profit. At most one row, tracked in currentItem, is expanded
 * to show a limit-close panel with a price editor, a count editor and one-third, half and all
 * shortcuts. Click and touch handlers change the adapter's shared fields and then call
 * notifyDataSetChanged, so getView and convert redraw every row from that state. Close actions go
 * out through OnCloseCallback, which must be set before any click that uses it.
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
import com.bellalor.yubeitd.newtranscationtd.bean.DelayPositionItem;
import com.bellalor.yubeitd.newtranscationtd.bean.TransQuotationData;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;
import com.bellalor.yubeitd.newtranscationtd.view.TransactionValueModifierView;

import java.math.BigDecimal;

public class PositionListAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load drawables and colours, and show toasts.
     */
    Context mcContext;
    /**
     * Every bind reads the position list, product map and quotation map from this manager again,
     * so rows always show what the manager holds at bind time.
     */
    private TranscationDataManeger dataM;
    /**
     * Arrow drawables are loaded on first need and then shared by every row.
     */
    private Drawable up;
    private Drawable down;
    /**
     * Index of the single expanded row, or -1 when none is expanded; expanding a row replaces the
     * old index, so the previous row collapses.
     */
    private int currentItem = -1;
    /**
     * Row whose price editor was touched last, or -1. A touch on either editor sets one index and
     * resets the other to -1, so at most one of them names a row.
     */
    private int inputPriceIndex = -1;
    private int inputCountIndex = -1;
    private OnCloseCallback callback;

    /**
     * Set to true when a row is expanded by its arrow, and back to false when it is collapsed or a
     * limit close is sent; this adapter only writes it.
     */
    public boolean stopRefresh = false;

    /**
     * Takes the data manager from its singleton; the context must outlive the adapter.
     */
    public PositionListAdapter(Context context) {
        mcContext = context;
        if (dataM == null) {
            dataM = TranscationDataManeger.getInstance();
        }
    }

    public void setCallback(OnCloseCallback callback) {
        this.callback = callback;
    }

    public int getInputCountIndex() {
        return inputCountIndex;
    }

    public void setInputCountIndex(int inputCountIndex) {
        this.inputCountIndex = inputCountIndex;
    }

    public int getInputPriceIndex() {
        return inputPriceIndex;
    }

    public void setInputPriceIndex(int inputPriceIndex) {
        this.inputPriceIndex = inputPriceIndex;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows and getView never reads
        // the null list.
        return dataM.getmPositionList() == null ? 0 : dataM.getmPositionList().size();
    }

    @Override
    public Object getItem(int position) {
        // An index outside the list throws from the list itself.
        return dataM.getmPositionList() == null ? null : dataM.getmPositionList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so ids change when positions are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Viewholder holder;
        // The layout is inflated and its children are looked up only for a new row; recycled rows
        // reuse the holder stored in the view's tag.
        if (convertView == null) {
            holder = new Viewholder();
            convertView = LayoutInflater.from(mcContext).inflate(R.layout.position_listview_itme, parent, false);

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
            // The count editor starts at "1" only when the row view is created; a recycled view
            // keeps whatever value it last held.
            holder.view_position_item_close_limit_count.setValue("1");
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }

        // Refreshed on every bind because the same view can show a different position after
        // recycling.
        holder.layout_position_item_close_arrow.setTag(position);
        // Only the expanded row shows the panel and the up arrow; every other row hides it with
        // GONE, so it takes no space.
        if (currentItem == position) {
            holder.layout_position_item_close_limit.setVisibility(View.VISIBLE);
            if (up == null) {
                up = ContextCompat.getDrawable(mcContext, R.drawable.postion_arrow_top);
            }
            setArrowIcion(holder, up);
        } else {
            holder.layout_position_item_close_limit.setVisibility(View.GONE);
            if (down == null) {
                down = ContextCompat.getDrawable(mcContext, R.drawable.postion_arrow_bottom);
            }
            setArrowIcion(holder, down);
        }
        convert(position, holder, dataM.getmPositionList().get(position));
        return convertView;
    }

    //隐藏和显示对应的箭头
    private void setArrowIcion(Viewholder holder, Drawable drawable) {
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.tv_position_item_close_arrow.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Fills one row from a position and attaches its handlers. These handlers capture the row
     * index and the values computed here, so they act on the data as it was at the last bind.
     */
    private void convert(final int position, final Viewholder holder, final DelayPositionItem item) {
        //合约名称
        final String name = dataM.getmProductMaps().get(item.getProductCode()) == null ? "" : dataM.getmProductMaps().get(item.getProductCode()).getName();
        // Direction depends only on the long count: with 0 long and 5 short lots the row uses the
        // sell label, the short average price and a count of 5.
        final boolean isLongPosition = item.getCurrentLongCount() > 0;
        // Without a quote the price is 0, which shows as "--" and is also the price a quick close
        // would send.
        final double price = dataM.getmQuotationMap().get(item.getProductCode()) == null ? 0 : dataM.getmQuotationMap().get(item.getProductCode()).getLastPrice();
        double avPrice = isLongPosition ? item.getLongPositionAvgPrice() : item.getShortPositionAvgPrice();
        double profit = isLongPosition ? getBuyProfit(item) : getSellProfit(item);
        String profitPercent = isLongPosition ? getBuyProfitPercent(item) : getSellProfitPercent(item);
        final int count = isLongPosition ? item.getCurrentLongCount() : item.getCurrentShortCount();
        int labelRes = isLongPosition ? R.drawable.buy : R.drawable.sell;
        // One colour is used for profit above zero, and the other for zero or loss.
        int profitColor = profit > 0 ? 0xFFFF303A : 0xFF59BF40;
        holder.iv_position_item_label.setImageResource(labelRes);
        holder.tv_position_item_product_name.setText(name);
        holder.tv_position_item_average_value.setText(TradeDataUtils.formatNumber(avPrice));
        holder.tv_position_item_count_value.setText(String.format("%s手", count));
        holder.tv_position_item_current_price_value.setText(price > 0 ? TradeDataUtils.formatNumber(price) : "--");
        // A "+" is added only to positive profit; zero and loss are shown without an added sign.
        holder.tv_position_item_profit_value.setText(profit > 0 ? String.format("+%s(%s)", TradeDataUtils.formatNumber(profit), profitPercent) : String.format("%s(%s)", TradeDataUtils.formatNumber(profit), profitPercent));
        holder.tv_position_item_profit_value.setTextColor(profitColor);

        // The price and count editors are set up only for the expanded row.
        if (position == currentItem) {
            //设置默认的价格-----------------------------
            if (dataM.getmQuotationMap().get(item.getProductCode()) != null) {
                final TransQuotationData data = dataM.getmQuotationMap().get(item.getProductCode());
                // Products of variety type "3" move the price in steps of 1, and all others in
                // steps of 0.01.
                double priceStep = "3".equals(TranscationDataManeger.getInstance().getmProductMaps().get(data.getProductCode()).getVarietyType()) ? 1 : 0.01;
                // The price is bounded by the quote's low and high limits, and that range is also
                // shown as text.
                holder.view_position_item_close_limit_price.configs(priceStep, data.getHighLimit(), data.getLowLimit(), false, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);
                holder.tv_position_item_close_limit_price_range_value.setText(String.format("%s~%s", TradeDataUtils.formatNumber(data.getLowLimit()), TradeDataUtils.formatNumber(data.getHighLimit())));
                //首次设置
                if (!holder.view_position_item_close_limit_price.priceActioned) {
                    holder.view_position_item_close_limit_price.setValue(TradeDataUtils.formatNumber(data.getLastPrice()));
                }
            }
            //设置默认手数--------------------------
            holder.view_position_item_close_limit_count.configs(1, count, 0, true, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);
            // Type 0 means no shortcut, 1 a third, 2 a half and 3 all lots. A chosen shortcut is
            // applied again on every rebind, so the value follows changes in the lot count.
            // intValue drops the fraction: with 10 lots a third gives 3, and with 2 lots a third
            // gives 0.
            if (holder.view_position_item_close_limit_count.countLimitType != 0) {
                if (holder.view_position_item_close_limit_count.countLimitType == 1) {
                    holder.view_position_item_close_limit_count.setValue(String.valueOf(BigDecimal.valueOf(count).divide(BigDecimal.valueOf(3), TradeDataUtils.defalutMathContext).intValue()));
                } else if (holder.view_position_item_close_limit_count.countLimitType == 2) {
                    holder.view_position_item_close_limit_count.setValue(String.valueOf(BigDecimal.valueOf(count).divide(BigDecimal.valueOf(2), TradeDataUtils.defalutMathContext).intValue()));
                } else if (holder.view_position_item_close_limit_count.countLimitType == 3) {
                    holder.view_position_item_close_limit_count.setValue(String.valueOf(count));
                }
            }
        }
        //一键平仓
        holder.layout_position_item_fast_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double fate = TradeDataUtils.getFate(price, count, dataM.getRateByCodeAndRateType(item.getProductCode(), "104"), dataM.getmProductMaps().get(item.getProductCode()).getMeasureUnit());
                callback.onQuickClose(item.getProductCode(), name, isLongPosition ? "b" : "s", price, count, fate);
            }
        });
        //展开收起
        holder.layout_position_item_close_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentItem == position) {
                    stopRefresh = false;
                    currentItem = -1;
                } else {
                    stopRefresh = true;
                    currentItem = position;
                    callback.onExpanded(position);
                }

                // Resetting these makes the redrawn panel start again from the last price, with no
                // shortcut selected.
                holder.view_position_item_close_limit_price.priceActioned = false;
                holder.view_position_item_close_limit_count.countLimitType = 0;

                notifyDataSetChanged();
            }
        });
        //平仓
        holder.tv_position_item_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editor text that is no number is refused with the range message.
                double closePrice;
                int closeCount;
                try {
                    closePrice = Double.valueOf(holder.view_position_item_close_limit_price.getValue());
                    closeCount = Integer.valueOf(holder.view_position_item_close_limit_count.getValue());
                } catch (NumberFormatException e) {
                    Toast.makeText(mcContext, "平仓手数不在范围内", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both limits are inclusive, so a price equal to the high or low limit is
                // accepted. Before the product's first quote there are no limits to check.
                TransQuotationData quote = dataM.getmQuotationMap().get(item.getProductCode());
                if (quote != null && (closePrice > quote.getHighLimit() || closePrice < quote.getLowLimit())) {
                    Toast.makeText(mcContext, "所选则价格不在范围内", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The count must be between 1 and the held lots: with 5 lots, 0 and 6 are refused.
                // After a send, the expanded state is cleared here with no redraw call, so the row
                // shows its collapsed state at the next rebind.
                if (closeCount > 0 && closeCount <= count) {
                    double fate = TradeDataUtils.getFate(closePrice, closeCount,
                            dataM.getRateByCodeAndRateType(item.getProductCode(), "104"), dataM.getmProductMaps().get(item.getProductCode()).getMeasureUnit());
                    callback.onClose(item.getProductCode(), name, isLongPosition ? "b" : "s",
                            closePrice, closeCount, fate);
                    stopRefresh = false;
                    currentItem = -1;
                } else {
                    Toast.makeText(mcContext, "平仓手数不在范围内", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A repeated tap on the selected shortcut does nothing. Otherwise it sets type 1, fills a
        // third of the lots, highlights this button and dims the other two.
        holder.tv_position_item_close_limit_one_third.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (1 == holder.view_position_item_close_limit_count.countLimitType) {
                    return;
                }
                holder.view_position_item_close_limit_count.countLimitType = 1;
                holder.view_position_item_close_limit_count.setValue(String.valueOf(BigDecimal.valueOf(count).divide(BigDecimal.valueOf(3), TradeDataUtils.defalutMathContext).intValue()));

                holder.tv_position_item_close_limit_one_third.setTextColor(ContextCompat.getColor(mcContext, R.color.transaction_text8_color));
                holder.tv_position_item_close_limit_one_third.setBackgroundResource(R.drawable.opitions_btn_yellow_shape);

                holder.tv_position_item_close_limit_one_second.setTextColor(ContextCompat.getColor(mcContext, R.color.transaction_text1_color));
                holder.tv_position_item_close_limit_one_second.setBackgroundResource(R.drawable.opitions_btn_drak_shape);

                holder.tv_position_item_close_limit_all.setTextColor(ContextCompat.getColor(mcContext, R.color.transaction_text1_color));
                holder.tv_position_item_close_limit_all.setBackgroundResource(R.drawable.opitions_btn_drak_shape);
            }
        });

        // Same pattern as the one-third button, with type 2 and half the lots; with 7 lots, 3 or 4
        // comes out depending on defalutMathContext's rounding.
        holder.tv_position_item_close_limit_one_second.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (2 == holder.view_position_item_close_limit_count.countLimitType) {
                    return;
                }
                holder.view_position_item_close_limit_count.countLimitType = 2;
                holder.view_position_item_close_limit_count.setValue(String.valueOf(BigDecimal.valueOf(count).divide(BigDecimal.valueOf(2), TradeDataUtils.defalutMathContext).intValue()));

                holder.tv_position_item_close_limit_one_second.setTextColor(ContextCompat.getColor(mcContext, R.color.transaction_text8_color));
                holder.tv_position_item_close_limit_one_second.setBackgroundResource(R.drawable.opitions_btn_yellow_shape);

                holder.tv_position_item_close_limit_one_third.setTextColor(ContextCompat.getColor(mcContext, R.color.transaction_text1_color));
                holder.tv_position_item_close_limit_one_third.setBackgroundResource(R.drawable.opitions_btn_drak_shape);

                holder.tv_position_item_close_limit_all.setTextColor(ContextCompat.getColor(mcContext, R.color.transaction_text1_color));
                holder.tv_position_item_close_limit_all.setBackgroundResource(R.drawable.opitions_btn_drak_shape);
            }
        });

        // Same pattern, with type 3 and the full lot count.
        holder.tv_position_item_close_limit_all.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (3 == holder.view_position_item_close_limit_count.countLimitType) {
                    return;
                }
                holder.view_position_item_close_limit_count.countLimitType = 3;
                holder.view_position_item_close_limit_count.setValue(String.valueOf(count));

                holder.tv_position_item_close_limit_all.setTextColor(ContextCompat.getColor(mcContext, R.color.transaction_text8_color));
                holder.tv_position_item_close_limit_all.setBackgroundResource(R.drawable.opitions_btn_yellow_shape);

                holder.tv_position_item_close_limit_one_second.setTextColor(ContextCompat.getColor(mcContext, R.color.transaction_text1_color));
                holder.tv_position_item_close_limit_one_second.setBackgroundResource(R.drawable.opitions_btn_drak_shape);

                holder.tv_position_item_close_limit_one_third.setTextColor(ContextCompat.getColor(mcContext, R.color.transaction_text1_color));
                holder.tv_position_item_close_limit_one_third.setBackgroundResource(R.drawable.opitions_btn_drak_shape);
            }
        });

        // When the count editor drops its shortcut type back to 0, all rows are redrawn so the
        // block below dims the three buttons.
        holder.view_position_item_close_limit_count.setOnCountLimitTypeToZero(new TransactionValueModifierView.OnCountLimitTypeToZero() {

            @Override
            public void onCountLimitTypeToZero() {
                notifyDataSetChanged();
            }
        });

        // Only type 0 resets the button colours on bind; a nonzero type keeps the colours its
        // click handler set on this view.
        if (holder.view_position_item_close_limit_count.countLimitType == 0) {
            holder.tv_position_item_close_limit_all.setTextColor(ContextCompat.getColor(mcContext, R.color.transaction_text1_color));
            holder.tv_position_item_close_limit_all.setBackgroundResource(R.drawable.opitions_btn_drak_shape);

            holder.tv_position_item_close_limit_one_second.setTextColor(ContextCompat.getColor(mcContext, R.color.transaction_text1_color));
            holder.tv_position_item_close_limit_one_second.setBackgroundResource(R.drawable.opitions_btn_drak_shape);

            holder.tv_position_item_close_limit_one_third.setTextColor(ContextCompat.getColor(mcContext, R.color.transaction_text1_color));
            holder.tv_position_item_close_limit_one_third.setBackgroundResource(R.drawable.opitions_btn_drak_shape);
        }

        // On touch release, this row is recorded as the price-input row. Returning false lets the
        // editor handle the touch normally, for example taking focus.
        holder.view_position_item_close_limit_price.getmTvNumber().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    inputPriceIndex = position;
                    inputCountIndex = -1;
                }
                return false;
            }
        });
        // Touching the count editor also clears the shortcut type, so later rebinds stop
        // overwriting the count being typed.
        holder.view_position_item_close_limit_count.getmTvNumber().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    inputPriceIndex = -1;
                    inputCountIndex = position;
                    if (holder.view_position_item_close_limit_count.countLimitType != 0) {
                        holder.view_position_item_close_limit_count.countLimitType = 0;
                    }
                }
                return false;
            }
        });
        // Every redraw rebinds recycled views, so focus is cleared on both editors and then given
        // back only to the editor recorded as last touched.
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
     * Returns 0 when there is no quote, the last price is 0, or the product is unknown. Variety
     * type "3" divides the measure unit by 1000, so 1000 becomes 1. The result then comes from
     * TradeDataUtils using the long average price, last price, unit and long count.
     */
    private double getBuyProfit(DelayPositionItem item) {
        double result = 0;
        if (dataM.getmQuotationMap().get(item.getProductCode()) == null || dataM.getmQuotationMap().get(item.getProductCode()).getLastPrice() == 0) {
            return result;
        }
        double measureUnit = 0;
        if (dataM.getmProductMaps().get(item.getProductCode()) == null) {
            return result;
        }
        measureUnit = "3".equals(dataM.getmProductMaps().get(item.getProductCode()).getVarietyType()) ? BigDecimal.valueOf(dataM.getmProductMaps().get(item.getProductCode()).getMeasureUnit()).divide(BigDecimal.valueOf(1000), TradeDataUtils.defalutMathContext).doubleValue() : dataM.getmProductMaps().get(item.getProductCode()).getMeasureUnit();
        result = TradeDataUtils.getBuyProfit(item.getLongPositionAvgPrice(), dataM.getmQuotationMap().get(item.getProductCode()).getLastPrice(), measureUnit, item.getCurrentLongCount());
        return result;
    }

    /**
     * Percent change of the last price against the long average, (last - avg) / avg; without a
     * usable quote it stays "+0.00%".
     */
    private String getBuyProfitPercent(DelayPositionItem item) {
        String result = "+0.00%";
        if (dataM.getmQuotationMap().get(item.getProductCode()) == null || dataM.getmQuotationMap().get(item.getProductCode()).getLastPrice() == 0) {
            return result;
        }
        result = TradeDataUtils.getPercent((dataM.getmQuotationMap().get(item.getProductCode()).getLastPrice()) - item.getLongPositionAvgPrice(), item.getLongPositionAvgPrice());
        return result;
    }

    /**
     * Mirrors getBuyProfit, using the short average price and short count with the sell formula.
     */
    private double getSellProfit(DelayPositionItem item) {
        double result = 0;
        if (dataM.getmQuotationMap().get(item.getProductCode()) == null || dataM.getmQuotationMap().get(item.getProductCode()).getLastPrice() == 0) {
            return result;
        }
        double measureUnit = 0;
        if (dataM.getmProductMaps().get(item.getProductCode()) == null) {
            return result;
        }
        measureUnit = "3".equals(dataM.getmProductMaps().get(item.getProductCode()).getVarietyType()) ? BigDecimal.valueOf(dataM.getmProductMaps().get(item.getProductCode()).getMeasureUnit()).divide(BigDecimal.valueOf(1000), TradeDataUtils.defalutMathContext).doubleValue() : dataM.getmProductMaps().get(item.getProductCode()).getMeasureUnit();
        result = TradeDataUtils.getSellProfit(item.getShortPositionAvgPrice(), dataM.getmQuotationMap().get(item.getProductCode()).getLastPrice(), measureUnit, item.getCurrentShortCount());
        return result;
    }

    /**
     * The difference is taken as average minus last, so a falling price gives a positive percent
     * for a short position.
     */
    private String getSellProfitPercent(DelayPositionItem item) {
        String result = "+0.00%";
        if (dataM.getmQuotationMap().get(item.getProductCode()) == null || dataM.getmQuotationMap().get(item.getProductCode()).getLastPrice() == 0) {
            return result;
        }
        result = TradeDataUtils.getPercent(item.getShortPositionAvgPrice() - dataM.getmQuotationMap().get(item.getProductCode()).getLastPrice(), item.getShortPositionAvgPrice());
        return result;
    }

    /**
     * Receives close requests and expand events. onClose carries the edited price and count,
     * onQuickClose the bind-time price and the full count, and onExpanded the index of the newly
     * expanded row.
     */
    public interface OnCloseCallback {
        void onClose(String productCode, String name, String bsFlag, double currentPrice, int currentCount, double fate);

        void onQuickClose(String productCode, String name, String bsFlag, double currentPrice, int currentCount, double fate);

        void onExpanded(int positon);
    }

    /**
     * Caches a row's child views. The two editors also carry row state, priceActioned and
     * countLimitType, and that state moves with the recycled view, not with the list position.
     */
    class Viewholder {
        ImageView iv_position_item_label;
        TextView tv_position_item_product_name;
        TextView tv_position_item_average_value;
        TextView tv_position_item_count_value;
        TextView tv_position_item_profit_value;
        TextView tv_position_item_current_price_value;
        TextView tv_position_item_close_limit_price_range_value;
        TextView tv_position_item_close;
        TextView tv_position_item_close_arrow;

        RelativeLayout layout_position_item_close_arrow;
        RelativeLayout layout_position_item_close_limit;
        RelativeLayout layout_position_item_fast_close;

        TextView tv_position_item_close_limit_one_third;
        TextView tv_position_item_close_limit_one_second;
        TextView tv_position_item_close_limit_all;
        TransactionValueModifierView view_position_item_close_limit_price;
        TransactionValueModifierView view_position_item_close_limit_count;
    }

}
