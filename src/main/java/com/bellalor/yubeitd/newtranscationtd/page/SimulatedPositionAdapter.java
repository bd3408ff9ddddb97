/*
 * Binds a list of simulated trading positions to expandable rows, pulling positions, product
 * definitions, live quotes and stop orders from the shared TranscationDataManeger singleton.
 * getView reuses a cached Viewholder and hands each row to convert, which derives average price,
 * profit, percent and lot count for the row's direction and installs click and touch listeners. At
 * most one row is expanded at a time (currentItem); it shows limit-close price and count editors,
 * quick-fraction buttons and optional stop-profit/stop-loss info. Listener clicks update the
 * adapter fields and call notifyDataSetChanged, so each redraw rebinds every visible row from that
 * state. Close, quick-close, expand and stop actions are passed to an OnSimulatedCallback.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData;
import com.bellalor.yubeitd.market.bean.MarketDataFormatModel;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.market.util.MarketDataUtil;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponsePositionItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseProductItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseStopDetail;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;
import com.bellalor.yubeitd.newtranscationtd.view.TransactionValueModifierView;
import com.bellalor.yubeitd.util.DataUtil;

import java.math.BigDecimal;

/**
 * ListView adapter whose list size and items are read live from the data manager on each call, so
 * that list must change only on the UI thread and be followed by notifyDataSetChanged.
 */
public class SimulatedPositionAdapter extends BaseAdapter {

	/**
	 * Receives every user action; setCallback must run before any row button is clicked, since the
	 * listeners call it without a null check.
	 */
	private OnSimulatedCallback callback;
	/**
	 * Arrow drawables are loaded lazily on first use and then shared by every row.
	 */
	private Drawable up;
	private Drawable down;
	Context mContext;
	LayoutInflater mInflater;
	/**
	 * Position of the single expanded row, or -1 when all rows are collapsed.
	 */
	private int currentItem = -1;
	/**
	 * Row whose price editor was last touched, or -1; used after a redraw to put focus back on
	 * that editor.
	 */
	private int inputPriceIndex = -1;
	/**
	 * Row whose count editor was last touched, or -1; besides restoring focus, it also makes the
	 * one-third, half and all buttons of that row ignore clicks.
	 */
	private int inputCountIndex = -1;

	/**
	 * Set to true while a row is expanded and false when it collapses or a limit close is sent;
	 * readers outside this class can check it through isStopRefresh.
	 */
	private boolean stopRefresh = false;
	/**
	 * Shared source for positions, products, quotes, stop orders and the market stop switch.
	 */
	private TranscationDataManeger dataM;

	public boolean isStopRefresh() {
		return stopRefresh;
	}

	public void setStopRefresh(boolean stopRefresh) {
		this.stopRefresh = stopRefresh;
	}

	/**
	 * Stores the context used for inflating rows, loading drawables and colors and showing toasts.
	 */
	public SimulatedPositionAdapter(Context context) {
		mContext = context;

		if (null == dataM) {
			dataM = TranscationDataManeger.getInstance();
		}
		mInflater = LayoutInflater.from(context);
	}

	public void setCallback(OnSimulatedCallback callback) {
		this.callback = callback;
	}

	/**
	 * These index setters let outside code clear or move the focus target before the next redraw.
	 */
	public void setInputPriceIndex(int inputPriceIndex) {
		this.inputPriceIndex = inputPriceIndex;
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

	/**
	 * Callbacks for row actions; direction arguments are "b" for a long position and "s" for a
	 * short one, and fee comes from TradeDataUtils.getFate.
	 */
	public interface OnSimulatedCallback {
		/**
		 * Called with the row position when a collapsed row is expanded, not when it is collapsed.
		 */
		void onExpanded(int position);

		void onClose(String productCode, String productName, String direction, double price, int count, double fee);

		/**
		 * Sent from the quick-close button with the latest quote price and the full lot count
		 * captured when the row was bound.
		 */
		void onQuickClose(String productCode, String productName, String direction, double price, int count, double fee);

		/**
		 * type is 1 for a long position and 2 for a short one; the trigger, entrust and status
		 * values default to "0", "0" and -1 when no stop order exists for the product and
		 * direction.
		 */
		void onStopProfitLossClick(String productCode, int type, String orderNo, String priceUnit, String price,
				String lastSettle, String profitTrigger, String profitEntrust, String lossTrigger, String lossEntrust,
				int profitStatus, int lossStatus);
	}

	@Override
	public int getCount() {

		return dataM.getmSimulatedPositionList().size();
	}

	@Override
	public SimulatedResponsePositionItem getItem(int position) {

		return dataM.getmSimulatedPositionList().get(position);
	}

	/**
	 * Ids are plain positions, so they change when the list is reordered.
	 */
	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Inflates a row only when no recycled view is offered, caching its child views in a
	 * Viewholder stored as the view tag; recycled rows reuse that holder.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Viewholder holder = null;
		if (null == convertView) {
			holder = new Viewholder();
			convertView = mInflater.inflate(R.layout.simulated_position_item, parent, false);

			holder.simulated_position_item_direction_icon = (ImageView) convertView
					.findViewById(R.id.simulated_position_item_direction_icon);
			holder.simulated_position_item_close_limit_one_third = (TextView) convertView
					.findViewById(R.id.simulated_position_item_close_limit_one_third);
			holder.simulated_position_item_close_limit_one_second = (TextView) convertView
					.findViewById(R.id.simulated_position_item_close_limit_one_second);
			holder.simulated_position_item_close_limit_all = (TextView) convertView
					.findViewById(R.id.simulated_position_item_close_limit_all);
			holder.simulated_position_item_average_value = (TextView) convertView
					.findViewById(R.id.simulated_position_item_average_value);
			holder.simulated_position_item_count_value = (TextView) convertView
					.findViewById(R.id.simulated_position_item_count_value);
			holder.simulated_position_item_profit_value = (TextView) convertView
					.findViewById(R.id.simulated_position_item_profit_value);
			holder.simulated_position_item_current_price_value = (TextView) convertView
					.findViewById(R.id.simulated_position_item_current_price_value);
			holder.simulated_position_item_product_name = (TextView) convertView
					.findViewById(R.id.simulated_position_item_product_name);
			holder.simulated_position_item_close_limit_price_range_value = (TextView) convertView
					.findViewById(R.id.simulated_position_item_close_limit_price_range_value);
			holder.simulated_position_item_close = (TextView) convertView
					.findViewById(R.id.simulated_position_item_close);
			holder.simulated_position_item_close_arrow_text = (TextView) convertView
					.findViewById(R.id.simulated_position_item_close_arrow_text);
			holder.simulated_position_item_close_arrow = (RelativeLayout) convertView
					.findViewById(R.id.simulated_position_item_close_arrow);
			holder.simulated_position_item_close_limit = (RelativeLayout) convertView
					.findViewById(R.id.simulated_position_item_close_limit);
			holder.simulated_position_item_fast_close = (RelativeLayout) convertView
					.findViewById(R.id.simulated_position_item_fast_close);
			holder.simulated_position_item_close_limit_price_edit = (TransactionValueModifierView) convertView
					.findViewById(R.id.simulated_position_item_close_limit_price_edit);
			holder.simulated_position_item_close_limit_count_edit = (TransactionValueModifierView) convertView
					.findViewById(R.id.simulated_position_item_close_limit_count_edit);
			// The count editor starts at 1 only when the row is first inflated; a recycled row
			// keeps whatever value it last held.
			holder.simulated_position_item_close_limit_count_edit.setValue("1");
			holder.simulated_position_item_stop_profit_loss = (TextView) convertView
					.findViewById(R.id.simulated_position_item_stop_profit_loss);

			holder.simulated_position_item_stop_profit_loss_price_layout = convertView
					.findViewById(R.id.simulated_position_item_stop_profit_loss_price_layout);
			holder.simulated_position_item_stop_profit_price = (TextView) convertView
					.findViewById(R.id.simulated_position_item_stop_profit_price);
			holder.simulated_position_item_stop_loss_price = (TextView) convertView
					.findViewById(R.id.simulated_position_item_stop_loss_price);

			convertView.setTag(holder);

		} else {
			holder = (Viewholder) convertView.getTag();
		}

		// The arrow's tag is refreshed on every bind because recycled views move between
		// positions.
		holder.simulated_position_item_close_arrow.setTag(position);

		// Only the row equal to currentItem shows the limit-close panel and the up arrow; all
		// others hide it and show the down arrow.
		if (currentItem == position) {
			holder.simulated_position_item_close_limit.setVisibility(View.VISIBLE);
			if (null == up) {
				up = ContextCompat.getDrawable(mContext, R.drawable.postion_arrow_top);
			}
			setArrowIcion(holder, up);
		} else {
			holder.simulated_position_item_close_limit.setVisibility(View.GONE);
			if (null == down) {
				down = ContextCompat.getDrawable(mContext, R.drawable.postion_arrow_bottom);
			}
			setArrowIcion(holder, down);
		}

		final SimulatedResponsePositionItem item = getItem(position);
		convert(position, holder, item);

		return convertView;
	}

	/**
	 * setCompoundDrawables draws with the drawable's bounds, so they are set first to its minimum
	 * size, or the icon would not show.
	 */
	private void setArrowIcion(Viewholder holder, Drawable drawable) {

		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		holder.simulated_position_item_close_arrow_text.setCompoundDrawables(null, null, drawable, null);
	}

	/**
	 * Holds the child views of one inflated row so that rebinding avoids repeated findViewById
	 * calls.
	 */
	class Viewholder {

		ImageView simulated_position_item_direction_icon;
		TextView simulated_position_item_close_limit_one_third;
		TextView simulated_position_item_close_limit_one_second;
		TextView simulated_position_item_close_limit_all;

		TextView simulated_position_item_average_value;
		TextView simulated_position_item_count_value;
		TextView simulated_position_item_profit_value;
		TextView simulated_position_item_current_price_value;
		TextView simulated_position_item_product_name;

		TextView simulated_position_item_close_limit_price_range_value;
		TextView simulated_position_item_close;
		TextView simulated_position_item_close_arrow_text;
		RelativeLayout simulated_position_item_close_arrow;
		RelativeLayout simulated_position_item_close_limit;
		RelativeLayout simulated_position_item_fast_close;

		/**
		 * The editors also carry per-view state (priceActioned, countLimitType) that stays with
		 * the recycled view, not with the list position.
		 */
		TransactionValueModifierView simulated_position_item_close_limit_price_edit;
		TransactionValueModifierView simulated_position_item_close_limit_count_edit;

		TextView simulated_position_item_stop_profit_loss;

		View simulated_position_item_stop_profit_loss_price_layout;
		TextView simulated_position_item_stop_profit_price;
		TextView simulated_position_item_stop_loss_price;

	}

	/**
	 * Fills one row from a position item and rebinds all of its listeners; the listeners capture
	 * this bind's position, price and count, so they are only as fresh as the last rebind.
	 */
	private void convert(final int position, final Viewholder holder, final SimulatedResponsePositionItem item) {

		String productCode = item.getProductCode();
		// The product map must hold an entry for every position's code, as name is read from it
		// without a null check.
		SimulatedResponseProductItem bankrollPositionProduct = dataM.getSimulatedProductMap().get(productCode);

		final String name = bankrollPositionProduct.getName();

		// Position counts arrive as strings and must parse as integers, or Integer.valueOf throws
		// and the row cannot be drawn.
		int currentLongCount = Integer.valueOf(item.getCurrentLongCount());
		int currentShortCount = Integer.valueOf(item.getCurrentShortCount());

		// All quote-based prices stay 0 when no quotation has arrived for the product; later code
		// treats 0 as no price.
		double latestPrice = 0;
		double pSettlePrice = 0;
		double limitUpPrice = 0, limitDownPrice = 0;

		RealTimeQuoteData.RealTimeQuoteDataResponse.RealData bankrollPositionQuotation = dataM
				.getmSimulatedQuotationMap().get(item.getProductCode());
		if (null != bankrollPositionQuotation) {
			// Defaults used when no format model can be found for the contract.
			int devideNumber = 10000;
			String format = "0.00";

			// Format models are cached by contract code; on a miss one is built from the full code
			// list and stored, so later binds take the cached path.
			MarketDataFormatModel formatModel = MarketDataManager.get().getFormatMap()
					.get(bankrollPositionQuotation.getContractCode());
			if (null != formatModel) {
				devideNumber = formatModel.getDevideNumber();
				format = formatModel.getFormat();
			} else {
				formatModel = MarketDataUtil.get().formatMarketModel(bankrollPositionQuotation.getContractCode(),
						MarketDataManager.get().getmAllCodeListModel());

				if (null != formatModel) {
					devideNumber = formatModel.getDevideNumber();
					format = formatModel.getFormat();
					MarketDataManager.get().getFormatMap().put(bankrollPositionQuotation.getContractCode(),
							formatModel);
				}
			}

			// Each raw quote value goes through DataUtil.formatLong with the contract's format and
			// divide number, then is parsed back to a double.
			latestPrice = Double
					.valueOf(DataUtil.formatLong(bankrollPositionQuotation.getLatestPrice(), format, devideNumber));

			pSettlePrice = Double
					.valueOf(DataUtil.formatLong(bankrollPositionQuotation.getPsettlementPrice(), format, devideNumber));

			limitUpPrice = Double
					.valueOf(DataUtil.formatLong(bankrollPositionQuotation.getLimitUpPrice(), format, devideNumber));

			limitDownPrice = Double
					.valueOf(DataUtil.formatLong(bankrollPositionQuotation.getLimitDownPrice(), format, devideNumber));

		}

		// 有多仓时按多仓处理，否则按空仓处理
		boolean flagDirection = currentLongCount > 0;

		// Copied into final locals so the click listeners can use them.
		final double price = latestPrice;
		final double lastSettle = pSettlePrice;

		// Average price, profit and percent all come from the same side chosen by flagDirection,
		// so a row shows only one side even if both counts are nonzero.
		double averagePrice = flagDirection ? Double.valueOf(item.getLongPositionAvgPrice())
				: Double.valueOf(item.getShortPositionAvgPrice()); // 均价

		double profitValue = flagDirection
				? getBuyProfit(item.getProductCode(), averagePrice, latestPrice, currentLongCount)
				: getSellProfit(item.getProductCode(), averagePrice, latestPrice, currentShortCount); // 盈亏

		// With no quote (price 0) the percent is fixed at "+0.00%" and the profit at 0.
		String profitValuePercent = flagDirection ? getBuyProfitPercent(item.getProductCode(), averagePrice, latestPrice)
				: getSellProfitPercent(item.getProductCode(), averagePrice, latestPrice); // 盈亏百分比
		int countValue = flagDirection ? currentLongCount : currentShortCount; // 手数
		int icon = flagDirection ? R.drawable.buy : R.drawable.sell;
		// A profit of exactly 0 takes the second color, the same as a loss.
		int color = profitValue > 0 ? 0xFFFF303A : 0xFF59BF40;

		holder.simulated_position_item_direction_icon.setImageResource(icon);
		holder.simulated_position_item_product_name.setText(name);
		holder.simulated_position_item_average_value.setText(TradeDataUtils.formatNumber(averagePrice));
		holder.simulated_position_item_count_value.setText(String.format("%s手", countValue));
		// A zero price means no quote has arrived, shown as "--".
		holder.simulated_position_item_current_price_value
				.setText(0 < price ? TradeDataUtils.formatNumber(price) : "--");
		// Only positive values get an explicit "+"; negative ones carry their own sign from
		// formatNumber.
		holder.simulated_position_item_profit_value
				.setText(profitValue > 0 ? String.format("+%s(%s)", TradeDataUtils.formatNumber(profitValue),
						profitValuePercent)
						: String.format("%s(%s)", TradeDataUtils.formatNumber(profitValue), profitValuePercent));
		holder.simulated_position_item_profit_value.setTextColor(color);

		// Panel values are set only for the expanded row, since the panel is hidden on all others.
		if (position == currentItem) {

			// Price step for the editor comes from the product's priceUnit; the shown range runs
			// from the limit-down to the limit-up price.
			double priceUnit = Double.valueOf(dataM.getSimulatedProductMap().get(item.getProductCode()).getPriceUnit());
			holder.simulated_position_item_close_limit_price_edit.configs(priceUnit, limitUpPrice, limitDownPrice,
					false, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);

			holder.simulated_position_item_close_limit_price_range_value.setText(String.format("%s~%s",
					TradeDataUtils.formatNumber(limitDownPrice), TradeDataUtils.formatNumber(limitUpPrice)));

			// While priceActioned is false the price field is reset to the latest quote on every
			// bind; once it is set, the entered price survives redraws.
			if (!holder.simulated_position_item_close_limit_price_edit.priceActioned) {
				holder.simulated_position_item_close_limit_price_edit
						.setValue(TradeDataUtils.formatNumber(price));
			}

			// The count editor is configured with the held lot count, so its range follows the
			// current position size.
			holder.simulated_position_item_close_limit_count_edit.configs(1, countValue, 0, true,
					TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);

			// Reapplies the chosen fraction on each bind so the count follows a changed lot count;
			// type 0 leaves the typed value alone.
			if (0 != holder.simulated_position_item_close_limit_count_edit.countLimitType) {

				if (1 == holder.simulated_position_item_close_limit_count_edit.countLimitType) {
					// The quotient uses TradeDataUtils.defalutMathContext and intValue drops any
					// fraction, so with 7 lots a third is 2.33 and yields 2; with 1 lot both a
					// third and a half yield 0.
					holder.simulated_position_item_close_limit_count_edit
							.setValue(String.valueOf(BigDecimal.valueOf(countValue)
									.divide(BigDecimal.valueOf(3), TradeDataUtils.defalutMathContext).intValue()));
				} else if (2 == holder.simulated_position_item_close_limit_count_edit.countLimitType) {
					holder.simulated_position_item_close_limit_count_edit
							.setValue(String.valueOf(BigDecimal.valueOf(countValue)
									.divide(BigDecimal.valueOf(2), TradeDataUtils.defalutMathContext).intValue()));
				} else if (3 == holder.simulated_position_item_close_limit_count_edit.countLimitType) {
					holder.simulated_position_item_close_limit_count_edit
							.setValue(String.valueOf(countValue));
				}
			}

		}

		final int finalCount = countValue;
		final boolean isLong = flagDirection;

		// Quick close sends the latest quote price and all held lots without reading the editors.
		holder.simulated_position_item_fast_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Fee uses the product's close brokerage and trade unit, both parsed from strings
				// in the product map.
				double fee = TradeDataUtils.getFate(price, finalCount,
						Double.valueOf(dataM.getSimulatedProductMap().get(item.getProductCode()).getBrokerageClose()),
						Double.valueOf(dataM.getSimulatedProductMap().get(item.getProductCode()).getTradeUnit()));

				callback.onQuickClose(item.getProductCode(), name, isLong ? "b" : "s", price, finalCount, fee);
			}
		});

		// 更新页面
		holder.simulated_position_item_close_arrow.setOnClickListener(new OnClickListener() {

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

				// Both branches reset the editor state so the newly shown panel starts from the
				// quote price and no fraction selection, then redraw applies currentItem.
				holder.simulated_position_item_close_limit_price_edit.priceActioned = false;
				holder.simulated_position_item_close_limit_count_edit.countLimitType = 0;

				notifyDataSetChanged();

			}
		});

		// Limit close reads the typed price and count; any non-numeric text triggers the toast and
		// the method returns before a callback is sent.
		holder.simulated_position_item_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				double addPrice;
				int addCount;
				try {
					addPrice = Double.valueOf(holder.simulated_position_item_close_limit_price_edit.getValue());
					addCount = Integer.valueOf(holder.simulated_position_item_close_limit_count_edit.getValue());
				} catch (NumberFormatException e) {
					Toast.makeText(mContext, "平仓手数不在范围内", Toast.LENGTH_SHORT).show();
					return;
				}

				// finalCount is the held lot count for this row's direction captured at bind time.
				int countLimitValue = Integer.valueOf(finalCount);

				// The count must be between 1 and the lots held. Non-numeric text in either editor
				// is rejected with the same message before this check.
				if (addCount <= 0 || addCount > countLimitValue) {
					Toast.makeText(mContext, "平仓手数不在范围内", Toast.LENGTH_SHORT).show();
				} else {

					// Fee is computed from the entered price and count, not from the quote.
					double fee = TradeDataUtils.getFate(addPrice, addCount,
							Double.valueOf(dataM.getSimulatedProductMap().get(item.getProductCode()).getBrokerageClose()),
							Double.valueOf(dataM.getSimulatedProductMap().get(item.getProductCode()).getTradeUnit()));

					callback.onClose(item.getProductCode(), name, isLong ? "b" : "s", addPrice, addCount, fee);
					// Clears the expanded state, but nothing here redraws, so the panel stays
					// visible until the next rebind.
					stopRefresh = false;
					currentItem = -1;

				}
			}
		});

		// One-third button: ignored if already selected or while the user is typing in this row's
		// count editor; otherwise it sets type 1, fills the count and highlights itself while
		// dimming the other two.
		holder.simulated_position_item_close_limit_one_third.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The empty branch is the no-op case; only the else branch changes state.
				if (1 == holder.simulated_position_item_close_limit_count_edit.countLimitType
						|| position == inputCountIndex) {

				} else {
					holder.simulated_position_item_close_limit_count_edit.countLimitType = 1;
					holder.simulated_position_item_close_limit_count_edit
							.setValue(String.valueOf(BigDecimal.valueOf(finalCount)
									.divide(BigDecimal.valueOf(3), TradeDataUtils.defalutMathContext).intValue()));

					holder.simulated_position_item_close_limit_one_third.setTextColor(
							ContextCompat.getColor(mContext, R.color.transaction_text8_color));
					holder.simulated_position_item_close_limit_one_third
							.setBackgroundResource(R.drawable.opitions_btn_yellow_shape);

					holder.simulated_position_item_close_limit_one_second.setTextColor(
							ContextCompat.getColor(mContext, R.color.transaction_text1_color));
					holder.simulated_position_item_close_limit_one_second
							.setBackgroundResource(R.drawable.opitions_btn_drak_shape);

					holder.simulated_position_item_close_limit_all
							.setTextColor(ContextCompat.getColor(mContext, R.color.transaction_text1_color));
					holder.simulated_position_item_close_limit_all
							.setBackgroundResource(R.drawable.opitions_btn_drak_shape);
				}

			}
		});

		// Half button, same rules as one-third with type 2 and a divisor of 2; for example 5 lots
		// give 2.5, reduced to 2 by intValue when the math context keeps the fraction.
		holder.simulated_position_item_close_limit_one_second.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (2 == holder.simulated_position_item_close_limit_count_edit.countLimitType
						|| position == inputCountIndex) {

				} else {

					holder.simulated_position_item_close_limit_count_edit.countLimitType = 2;
					holder.simulated_position_item_close_limit_count_edit
							.setValue(String.valueOf(BigDecimal.valueOf(finalCount)
									.divide(BigDecimal.valueOf(2), TradeDataUtils.defalutMathContext).intValue()));

					holder.simulated_position_item_close_limit_one_second.setTextColor(
							ContextCompat.getColor(mContext, R.color.transaction_text8_color));
					holder.simulated_position_item_close_limit_one_second
							.setBackgroundResource(R.drawable.opitions_btn_yellow_shape);

					holder.simulated_position_item_close_limit_one_third
							.setTextColor(ContextCompat.getColor(mContext, R.color.transaction_text1_color));
					holder.simulated_position_item_close_limit_one_third
							.setBackgroundResource(R.drawable.opitions_btn_drak_shape);

					holder.simulated_position_item_close_limit_all
							.setTextColor(ContextCompat.getColor(mContext, R.color.transaction_text1_color));
					holder.simulated_position_item_close_limit_all
							.setBackgroundResource(R.drawable.opitions_btn_drak_shape);
				}

			}
		});

		// All button, type 3, fills the count with every held lot.
		holder.simulated_position_item_close_limit_all.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (3 == holder.simulated_position_item_close_limit_count_edit.countLimitType
						|| position == inputCountIndex) {

				} else {

					holder.simulated_position_item_close_limit_count_edit.countLimitType = 3;
					holder.simulated_position_item_close_limit_count_edit.setValue(String.valueOf(finalCount));

					holder.simulated_position_item_close_limit_all
							.setTextColor(ContextCompat.getColor(mContext, R.color.transaction_text8_color));
					holder.simulated_position_item_close_limit_all
							.setBackgroundResource(R.drawable.opitions_btn_yellow_shape);

					holder.simulated_position_item_close_limit_one_second
							.setTextColor(ContextCompat.getColor(mContext, R.color.transaction_text1_color));
					holder.simulated_position_item_close_limit_one_second
							.setBackgroundResource(R.drawable.opitions_btn_drak_shape);

					holder.simulated_position_item_close_limit_one_third
							.setTextColor(ContextCompat.getColor(mContext, R.color.transaction_text1_color));
					holder.simulated_position_item_close_limit_one_third
							.setBackgroundResource(R.drawable.opitions_btn_drak_shape);
				}

			}
		});

		// When the editor drops its fraction type to 0, redrawing lets the block below reset the
		// three buttons to the unselected look.
		holder.simulated_position_item_close_limit_count_edit
				.setOnCountLimitTypeToZero(new TransactionValueModifierView.OnCountLimitTypeToZero() {

					@Override
					public void onCountLimitTypeToZero() {

						notifyDataSetChanged();
					}
				});

		// With no fraction chosen, all three buttons get the unselected color and background; a
		// selected type keeps the styling set by its click handler.
		if (0 == holder.simulated_position_item_close_limit_count_edit.countLimitType) {

			holder.simulated_position_item_close_limit_all
					.setTextColor(ContextCompat.getColor(mContext, R.color.transaction_text1_color));
			holder.simulated_position_item_close_limit_all.setBackgroundResource(R.drawable.opitions_btn_drak_shape);

			holder.simulated_position_item_close_limit_one_second
					.setTextColor(ContextCompat.getColor(mContext, R.color.transaction_text1_color));
			holder.simulated_position_item_close_limit_one_second
					.setBackgroundResource(R.drawable.opitions_btn_drak_shape);

			holder.simulated_position_item_close_limit_one_third
					.setTextColor(ContextCompat.getColor(mContext, R.color.transaction_text1_color));
			holder.simulated_position_item_close_limit_one_third
					.setBackgroundResource(R.drawable.opitions_btn_drak_shape);
		}

		// Touches only record which editor was used and return false, so the text field still
		// handles the event normally.
		holder.simulated_position_item_close_limit_price_edit.getmTvNumber().setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {

					inputPriceIndex = position;
					inputCountIndex = -1;

				}
				return false;
			}
		});

		// Touching the count editor marks this row as the typing row, which blocks the fraction
		// buttons for it.
		holder.simulated_position_item_close_limit_count_edit.getmTvNumber().setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {

					inputPriceIndex = -1;
					inputCountIndex = position;
					// Dropping the fraction type here keeps the typed count from being overwritten
					// by the fraction on the next bind.
					if (0 != holder.simulated_position_item_close_limit_count_edit.countLimitType) {
						holder.simulated_position_item_close_limit_count_edit.countLimitType = 0;
					}
				}
				return false;

			}
		});

		// 焦点只保留在正在输入的那一行
		holder.simulated_position_item_close_limit_price_edit.getmTvNumber().clearFocus();
		holder.simulated_position_item_close_limit_count_edit.getmTvNumber().clearFocus();
		// Recycled views may still hold focus from another row, so focus is cleared and then
		// restored only on the recorded row; if both indices were ever equal, the count editor
		// would take it last.
		if (position == inputPriceIndex) {

			holder.simulated_position_item_close_limit_price_edit.getmTvNumber().requestFocus();
		}

		if (position == inputCountIndex) {
			holder.simulated_position_item_close_limit_count_edit.getmTvNumber().requestFocus();
		}

		// 止盈止损

		if (1 == dataM.getmCurrentSimulatedResponseMarket().getStopSwitch()) {
			// The stop-profit/stop-loss button shows only when the current market's stop switch
			// equals 1.
			holder.simulated_position_item_stop_profit_loss.setVisibility(View.VISIBLE);

			// Defaults used when no stop order exists for this product and direction.
			String orderNo = "";
			String profitTrigger = "0";
			String profitEntrust = "0";
			String LossTrigger = "0";
			String LossEntrust = "0";
			int profitStatus = -1;
			int lossStatus = -1;

			SimulatedResponseStopDetail stopDetail = null;

			// Stop orders are looked up in separate buy and sell maps, matching the row's
			// direction.
			if (flagDirection) {
				stopDetail = dataM.getmSimulatedBuyStopMap().get(item.getProductCode());
			} else {
				stopDetail = dataM.getmSimulatedSellStopMap().get(item.getProductCode());
			}

			if (null != stopDetail) {
				orderNo = stopDetail.getOrderNo();
				LossEntrust = stopDetail.getLossEntrust();
				LossTrigger = stopDetail.getLossTrigger();
				profitEntrust = stopDetail.getProfitEntrust();
				profitTrigger = stopDetail.getProfitTrigger();
				profitStatus = stopDetail.getProfitStatus();
				lossStatus = stopDetail.getLossStatus();
			}

			// Copied into finals for the click listener.
			final String stopOrderNo = orderNo;
			final String stopLossTrigger = LossTrigger;
			final String stopLossEtrust = LossEntrust;
			final String stopProfitTrigger = profitTrigger;
			final String stopProfitEntrust = profitEntrust;
			final int stopProfitStatus = profitStatus;
			final int stopLossStatus = lossStatus;

			holder.simulated_position_item_stop_profit_loss.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Reports the product's price unit, the latest price and the previous
					// settlement price as strings alongside the stop values.
					callback.onStopProfitLossClick(item.getProductCode(), isLong ? 1 : 2, stopOrderNo,
							dataM.getSimulatedProductMap().get(item.getProductCode()).getPriceUnit(),
							String.valueOf(price), String.valueOf(lastSettle), stopProfitTrigger,
							stopProfitEntrust, stopLossTrigger, stopLossEtrust, stopProfitStatus, stopLossStatus);

				}
			});

			// The price layout is hidden only when neither side has a stop order; both statuses
			// stay -1 when no stop detail was found.
			if (-1 == profitStatus && -1 == lossStatus) {
				holder.simulated_position_item_stop_profit_loss_price_layout.setVisibility(View.GONE);
			} else {

				holder.simulated_position_item_stop_profit_loss_price_layout.setVisibility(View.VISIBLE);

				// For a long row the profit trigger goes to the stop-profit view; for a short row
				// it goes to the stop-loss view, and the loss trigger below is placed the opposite
				// way. Any status other than 1 shows "--".
				if (1 == profitStatus) {
					if (isLong) {
						holder.simulated_position_item_stop_profit_price.setText(profitTrigger);
					} else {
						holder.simulated_position_item_stop_loss_price.setText(profitTrigger);
					}
				} else {
					if (isLong) {
						holder.simulated_position_item_stop_profit_price.setText("--");
					} else {
						holder.simulated_position_item_stop_loss_price.setText("--");
					}
				}

				if (1 == lossStatus) {
					if (isLong) {
						holder.simulated_position_item_stop_loss_price.setText(LossTrigger);
					} else {
						holder.simulated_position_item_stop_profit_price.setText(LossTrigger);
					}
				} else {
					if (isLong) {
						holder.simulated_position_item_stop_loss_price.setText("--");
					} else {
						holder.simulated_position_item_stop_profit_price.setText("--");
					}
				}

			}

		} else {

			// With the switch off, both the button and the price layout are hidden.
			holder.simulated_position_item_stop_profit_loss.setVisibility(View.GONE);
			holder.simulated_position_item_stop_profit_loss_price_layout.setVisibility(View.GONE);

		}

	}

	/**
	 * Returns 0 when there is no quote (price exactly 0) or no product entry; otherwise profit
	 * comes from TradeDataUtils.getBuyProfit with the product's trade unit as the factor.
	 */
	private double getBuyProfit(String productCode, double averagePrice, double currentPrice, int count) {

		if (0 == currentPrice || (null == dataM.getSimulatedProductMap().get(productCode))) {
			return 0;
		}

		double factor = Double.valueOf(dataM.getSimulatedProductMap().get(productCode).getTradeUnit());
		return TradeDataUtils.getBuyProfit(averagePrice, currentPrice, factor, count);
	}

	/**
	 * Same guards as getBuyProfit; the short-side result comes from TradeDataUtils.getSellProfit.
	 */
	private double getSellProfit(String productCode, double averagePrice, double currentPrice, int count) {

		if (0 == currentPrice || (null == dataM.getSimulatedProductMap().get(productCode))) {
			return 0;
		}

		double factor = Double.valueOf(dataM.getSimulatedProductMap().get(productCode).getTradeUnit());
		return TradeDataUtils.getSellProfit(averagePrice, currentPrice, factor, count);
	}

	/**
	 * Long-side change relative to the average price: with average 100 and current 105, getPercent
	 * receives 5 over 100. productCode is not read.
	 */
	private String getBuyProfitPercent(String productCode, double averagePrice, double currentPrice) {

		if (0 == currentPrice) {
			return "+0.00%";
		}

		double numerator = currentPrice - averagePrice;
		double denominator = averagePrice;
		return TradeDataUtils.getPercent(numerator, denominator);
	}

	/**
	 * Short-side change has its sign flipped: with average 100 and current 95, getPercent receives
	 * 5 over 100, so a falling price shows a gain.
	 */
	private String getSellProfitPercent(String productCode, double averagePrice, double currentPrice) {

		if (0 == currentPrice) {
			return "+0.00%";
		}

		double numerator = averagePrice - currentPrice;
		double denominator = averagePrice;
		return TradeDataUtils.getPercent(numerator, denominator);
	}

}
