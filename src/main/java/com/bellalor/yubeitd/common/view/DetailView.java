/*
 * Lists time-and-price trade rows inside an inflated vertical layout. fillData appends one row for
 * each non-null entry of a batch. refreshData puts a new entry on top unless it matches the
 * current top row, and drops the bottom row once the list fills the view. Both first call devide,
 * which finds the contract's divisor and number format and caches a newly built format model by
 * code. Touches go to a gesture detector whose handlers depend on the full-screen and availability
 * checks of the parent class.
 */
package com.bellalor.yubeitd.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.ContractExchangeDetail;
import com.bellalor.yubeitd.market.bean.MarketDataFormatModel;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.market.util.MarketDataUtil;
import com.bellalor.yubeitd.util.DataUtil;

import java.util.List;

/**
 * 分时成交视图
 */
public class DetailView extends MarketView {

    /**
     * Default pattern, replaced by the contract's format as a side effect of devide.
     */
    protected String format = "0.0000";
    private LayoutInflater inflater;
    private LinearLayout parentLayout;
    private String stockCode;

    private GestureDetector gestureDetector = new GestureDetector(context,
            new DetailViewGestureDetector());

    public DetailView(Context context) {
        super(context);
        init(context);
    }

    public DetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * @param context
     * @param attrs
     * @param defStyle
     */
    public DetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     *            设置合约代码
     */
    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockCode() {
        return stockCode;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        inflater = LayoutInflater.from(context);
        parentLayout = (LinearLayout) inflater.inflate(R.layout.wg_market_detail, null);
        addView(parentLayout);
    }

    /**
     * Returns 10000 when no format model can be found or built; a cached model is used as is, and
     * one built from the all-code list is stored in the cache for the next call.
     */
    private int devide() {
        int devideNumber = 10000;
        MarketDataFormatModel fModel = MarketDataManager.get().getFormatMap()
                .get(getStockCode());

        if (fModel != null) {
            devideNumber = fModel.getDevideNumber();
            format = fModel.getFormat();
        } else {
            fModel = MarketDataUtil.get().formatMarketModel(getStockCode(),
                    MarketDataManager.get().getmAllCodeListModel());

            if (fModel != null) {
                devideNumber = fModel.getDevideNumber();
                format = fModel.getFormat();
                MarketDataManager.get().getFormatMap()
                        .put(getStockCode(), fModel);
            }
        }
        return devideNumber;
    }

    public synchronized void fillData(List<ContractExchangeDetail.ContractExchangeDetailResponse.ExchangeDetail> list) {
        // devide must run before formatting because it also sets format.
        int isMul = devide();
        if (list != null && list.size() > 0) {
            for (ContractExchangeDetail.ContractExchangeDetailResponse.ExchangeDetail model : list) {

                View view = inflater.inflate(
                        R.layout.wg_market_detail_item, null);
                TextView tvTime = (TextView) view
                        .findViewById(R.id.tv_time);
                TextView tvPrice = (TextView) view
                        .findViewById(R.id.tv_price);
                // A null entry still inflates a row, but that row is never added.
                if (model != null) {
                    String lastTime = DataUtil.getTimeOfDate(model
                            .getLatestTime());
                    String price = DataUtil.formatLong(model.getLatestPrice(),
                            format, isMul);
                    tvTime.setText(lastTime);
                    tvPrice.setText(price);
                    parentLayout.addView(view);
                }
            }
        }
    }

    public void refreshData(ContractExchangeDetail.ContractExchangeDetailResponse.ExchangeDetail model) {
        int isMul = devide();
        View view = inflater.inflate(R.layout.wg_market_detail_item, null);
        TextView tvTime = (TextView) view
                .findViewById(R.id.tv_time);
        TextView tvPrice = (TextView) view
                .findViewById(R.id.tv_price);
        if (model != null) {
            String lastTime = DataUtil.getTimeOfDate(model
                    .getLatestTime());
            String price = DataUtil.formatLong(model.getLatestPrice(), format,
                    isMul);
            // Compares against the row at index 0, the newest, since new rows are inserted at the
            // top.
            if (parentLayout.getChildCount() > 0) {
                TextView  end_tv_time = (TextView) parentLayout.getChildAt(0)
                        .findViewById(R.id.tv_time);
                TextView end_tv_price = (TextView) parentLayout
                        .getChildAt(0)
                        .findViewById(R.id.tv_price);
                String endLastTime = end_tv_time.getText().toString().trim();
                String endPrice = end_tv_price.getText().toString().trim();
                // A repeat of the same time and formatted price is ignored, so duplicate pushes do
                // not add rows.
                if (!lastTime.equals(endLastTime)
                        || !price.equals(endPrice)) {
                    tvTime.setText(lastTime);
                    tvPrice.setText(price);
                    // Once the rows reach the view's height, the oldest row at the bottom is
                    // removed before inserting, so the list does not grow past what fits.
                    if (parentLayout.getHeight() >= this.getHeight()) {
                        parentLayout
                                .removeViewAt(parentLayout.getChildCount() - 1);
                    }
                    parentLayout.addView(view, 0);
                }
            } else {
                tvTime.setText(lastTime);
                tvPrice.setText(price);
                parentLayout.addView(view, 0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is routed through the detector, and its return value decides whether the
        // view consumes the event.
        return this.gestureDetector.onTouchEvent(event);
    }

    class DetailViewGestureDetector extends GestureDetector.SimpleOnGestureListener {
        // 用户按下屏幕触摸片屏时由一个MotionEvent ACTION_DOWN触发
        //
        public boolean onDown(MotionEvent e) {
            // In full-screen mode a press looks up the close control in the parent's view and
            // shows it.
            if (isFullScreen()) {
                viewClose = view.findViewById(R.id.detail_view)
                        .findViewById(R.id.layout_close);
                showCloseFullButton();
            }
            // Returning true claims the down event, so the detector keeps receiving the rest of
            // the gesture and can report a fling.
            return true;
        }

        //快速向下滑动时，激活onFling()方法。e1是起初的触摸事件; e2是这一次的触摸事件;velocityX是水平方向的速度（像素每秒）
        //velocityY是垂直方向的速度（像素每秒）
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            boolean flag = false;
            // Full-screen mode never consumes a fling; otherwise rows are cleared when isAvailable
            // is false and the default listener result is returned.
            if (isFullScreen()) {
                flag = false;
            } else {
                if (!isAvailable()) {
                    parentLayout.removeAllViews();
                }
                flag = super.onFling(e1, e2, velocityX, velocityY);
            }
            return flag;
        }

    }
}
