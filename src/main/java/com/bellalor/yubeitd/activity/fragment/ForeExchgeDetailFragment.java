/*
 * Shows the detail screen for one quoted instrument: a price header (latest, open, previous close,
 * high, low), a two-page pager holding a time-share chart and a K-line chart with selectable
 * cycles, a main-indicator parameter popup, a watch-list toggle and a quick-trade entry. setModel
 * must supply the quote before initView, which restores the saved cycle and indicator choices,
 * builds the views and sends the first chart request; the first K-line reply then subscribes to
 * real-time quotes. Socket replies arrive through onUpdateUI, move onto mHandler's looper and are
 * routed by fillForExchgData to the charts or to toFill. The portrait and landscape cycle groups
 * mirror each other through checkId, checkId_land and checkIndex, and cacheDatas keeps the last
 * reply per cycle so a switch redraws at once before the new reply arrives. Quick trading is a
 * chain of EventBus request and response events: product list, then fund info, then the order
 * popup and its confirmation dialog.
 */
package com.bellalor.yubeitd.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ForeSqlModel;
import com.bellalor.yubeitd.bean.ReturnValueBean;
import com.bellalor.yubeitd.bean.TimeLineViewCalculator;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.ReturnValueParse;
import com.bellalor.yubeitd.common.view.CustomerDialog;
import com.bellalor.yubeitd.common.view.ForeExchgeDetailViewPager;
import com.bellalor.yubeitd.common.view.KLineView;
import com.bellalor.yubeitd.common.view.MerketDialogView;
import com.bellalor.yubeitd.common.view.TimeLineView;
import com.bellalor.yubeitd.common.view.graphics.model.KLineModel;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.CycleQuoteData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.MessageData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Min1QuoteData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData.RealTimeQuoteDataResponse;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData.RealTimeQuoteDataResponse.RealData;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.market.bean.MarketDataFormatModel;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.market.event.MarketEvent;
import com.bellalor.yubeitd.market.util.MarketDataUtil;
import com.bellalor.yubeitd.net.socketkeepalive.ForeExchgService;
import com.bellalor.yubeitd.net.socketkeepalive.ForeExchgSocket;
import com.bellalor.yubeitd.net.socketkeepalive.ISocketException;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseUserTradeAccountItem;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbDelayOpenLongEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbDelayOpenShortEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbFundRepertoryEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbProductListDataEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransStatusEvent;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.page.dialog.OpenPositionDialog;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;
import com.bellalor.yubeitd.newtranscationtd.view.MarketDetailQuickTradeFailureDialog;
import com.bellalor.yubeitd.newtranscationtd.view.MarketDetailQuickTradeSuccessDialog;
import com.bellalor.yubeitd.newtranscationtd.view.TransactionValueModifierView;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.util.DataUtil;
import com.bellalor.yubeitd.util.Utils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnTouchListener only so initView can attach this fragment to its root view; onTouch
 * always returns true, which consumes every touch that reaches the root so it is not passed on to
 * the views that contain the fragment.
 */
@SuppressLint("NewApi")
public class ForeExchgeDetailFragment extends BaseFragment implements
        OnTouchListener {
    /**
     * Quote of the shown instrument. setModel must set it before initView, which reads its
     * contract code without a null check, and toFill replaces it with each real-time update, so
     * later price, watch-list and trade reads use the newest quote.
     */
    private RealTimeQuoteDataResponse.RealData model;
    /**
     * Pattern and divisor passed to DataUtil.formatLong for every price on screen; initView
     * replaces both with the instrument's MarketDataFormatModel when one is found, otherwise these
     * defaults stay in force for the whole screen.
     */
    private String format = "0.00";
    private int devideNumber = 10000;
    private int dec = 2;// 小数位数

    private TextView index_name;
    private ForeExchgeDetailViewPager mViewPager;
    private MyForeExchgePageAdapter mAdapter;
    private TextView tv_lastprice, tv_lastprice_land;
    private TextView tv_rise_fall, tv_rise_fall_percent;
    private TextView tv_open, tv_pclose, tv_high, tv_low;
    private TextView tv_open_land, tv_pclose_land, tv_high_land, tv_low_land;
    private TextView tv_priceName;
    private TimeLineView timeLineView;
    private KLineView klineView;
    private RelativeLayout rl_cycle, my_content_view;
    private View cycle_land;
    private RadioGroup rg_market_cycle;
    private RadioGroup rg_market_cycle_land;
    private RelativeLayout rl_kline_index_argument_set;
    private LinearLayout ll_kline_index_argument_set_three;
    private SeekBar sb_kline_index_argument_set_one,
            sb_kline_index_argument_set_two,
            sb_kline_index_argument_set_three;
    private RadioGroup rg_indexset_main;
    private TextView tv_kline_index_argument_set_one,
            tv_kline_index_argument_set_two, tv_kline_index_argument_set_three;
    private ImageButton ib_kline_index_argument_set_one_puls,
            ib_kline_index_argument_set_one_less,
            ib_kline_index_argument_set_two_puls,
            ib_kline_index_argument_set_two_less,
            ib_kline_index_argument_set_three_puls,
            ib_kline_index_argument_set_three_less;
    private ImageView iv_right;

    private View view1, view2;
    /**
     * Static, so the main and assistant indicator choices are shared by every instance of this
     * fragment; main values 1 to 4 match the ma, boll, kong and zhuge buttons of rg_indexset_main,
     * and initView reloads both from saved settings each time the view is built.
     */
    public static int mClickedDialogMainIndex = 1;
    public static int mClickedDialogAssistantIndex = 1;

    private RelativeLayout ll_detail_price_land;
    private LinearLayout ll_detail_price;

    private ImageView iv_indexset_main;
    private View indexset_mian,forexcheView;
    private PopupWindow window;
    private RelativeLayout rl_pop_shezht;
    private View topView;
    /**
     * Resource id of the last chosen non-zhuge main-indicator button; the zhuge case re-checks
     * this button when no user is logged in.
     */
    private int tempMainIndex = R.id.rb_index_ma;
    /**
     * Title shown in the header and price name label: starts from the "foreEx" argument, is
     * replaced by the format model's name when one is found, and falls back to the quote's
     * GBK-decoded name when still null.
     */
    private String strName = null;
    /**
     * pageIndex is the pager page the current cycle needs (0 time-share, 1 K-line); lastPageIndex
     * is the page the cycle listeners last switched to, which decides whether a cycle change moves
     * the pager or only re-requests K-line data on the same page.
     */
    private int pageIndex = 1, lastPageIndex = 1;
    /**
     * freeSwitch mirrors whether the instrument's local row is marked isFree "YES";
     * freeSwitchChanged records any toggle so onDestroyView can announce the change once when the
     * screen closes.
     */
    private boolean freeSwitch = false;// 自选
    private boolean freeSwitchChanged = false;

    private Toast toast = null;// 土司
    private List<CycleQuoteData.CycleQuoteDataResponse.CycleData> allList = new ArrayList<CycleQuoteData.CycleQuoteDataResponse.CycleData>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * 填充头部信息
     *
     * @param model 行情数据
     */
    public void fillHeader(RealData model) {
        // 开盘
        String sOpenValue = DataUtil.formatLong(model.getOpeningPrice(), format, devideNumber);
        // 昨收
        String sPCloseValue = DataUtil.formatLong(
                0 == model.getPsettlementPrice() ? model.getPclosingPrice() : model.getPsettlementPrice(), format, devideNumber);
        // 当日最高
        String sHighValue = DataUtil.formatLong(model.getHighestPrice(), format, devideNumber);
        // 当日最低
        String sLowValue = DataUtil.formatLong(model.getLowestPrice(), format, devideNumber);

        // The previous-close string above uses the settlement price and falls back to the closing
        // price only when settlement is 0, e.g. settlement 0 and closing 65320 show 65320
        // formatted. The same four strings go to both the portrait and landscape labels so either
        // layout is filled when this runs.
        tv_open.setText(sOpenValue);
        tv_pclose.setText(sPCloseValue);
        tv_high.setText(sHighValue);
        tv_low.setText(sLowValue);

        tv_open_land.setText(sOpenValue);
        tv_pclose_land.setText(sPCloseValue);
        tv_high_land.setText(sHighValue);
        tv_low_land.setText(sLowValue);
    }

    /**
     * Swaps the portrait and landscape header and cycle layouts, re-checks the mirrored cycle
     * button, switches both charts' full-screen mode and closes the indicator popup, whose layout
     * depends on orientation. mOrientation 1 means landscape and 0 portrait; toFill, the
     * quick-trade entry and the zhuge choice read it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            // 统计
            StatisticsService.get().onEvent("click_market_deviceLandscape");
            // Static orientation read by showPopwindow to choose between the landscape and
            // portrait popup layouts.
            KLineView.current_orientation = Configuration.ORIENTATION_LANDSCAPE;
            // Raised before rg_market_cycle_land.check only when that check changes the selection,
            // so fires the listener. The listener then only syncs the cycle fields and clears the
            // flag, instead of closing the socket and re-requesting data already on screen.
            orientationChangeed = rg_market_cycle_land.getCheckedRadioButtonId() != checkId_land;
            mOrientation = 1;
            // The top bar is hidden in landscape; the portrait branch makes it visible again.
            topView.setVisibility(View.GONE);

            // 横屏时，显示横屏的布局内容
            ll_detail_price.setVisibility(View.GONE);
            ll_detail_price_land.setVisibility(View.VISIBLE);
            //显示横屏的周期布局
            cycle_land.setVisibility(View.VISIBLE);
            rl_cycle.setVisibility(View.GONE);
            //设置获取焦点
            rg_market_cycle_land.getChildAt(checkIndex).setFocusable(true);
            rg_market_cycle_land.getChildAt(checkIndex).setFocusableInTouchMode(true);
            rg_market_cycle_land.getChildAt(checkIndex).requestFocus();
            //默认选中的是checkId值
            rg_market_cycle_land.check(checkId_land);
            klineView.setFullScreen(true);
            timeLineView.setFullScreen(true);
            // The popup was sized for the old orientation, so it is dismissed here; its dismiss
            // listener clears window so the next showPopwindow builds one with the right layout
            // and size.
            if (window != null) {
                window.dismiss();
            }
            klineView.destroyWindoe();

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏

            KLineView.current_orientation = Configuration.ORIENTATION_PORTRAIT;
            mOrientation = 0;
            // Same rule as the landscape branch, measured against the portrait group's selection
            // and checkId.
            orientationChangeed = rg_market_cycle.getCheckedRadioButtonId() != checkId;
            topView.setVisibility(View.VISIBLE);
            //竖屏时，显示竖屏的布局内容
            ll_detail_price.setVisibility(View.VISIBLE);
            ll_detail_price_land.setVisibility(View.GONE);
            //隐藏横屏的周期布局
            cycle_land.setVisibility(View.GONE);
            rl_cycle.setVisibility(View.VISIBLE);
            //设置获取焦点
            rg_market_cycle.getChildAt(checkIndex).setFocusable(true);
            rg_market_cycle.getChildAt(checkIndex).setFocusableInTouchMode(true);
            rg_market_cycle.getChildAt(checkIndex).requestFocus();
            //默认选中的是checkId值
            rg_market_cycle.check(checkId);
            klineView.setFullScreen(false);
            timeLineView.setFullScreen(false);
            if (window != null) {
                window.dismiss();
            }
            klineView.destroyWindoe();

        }
        // Re-evaluated after mOrientation changes because the quick-trade entry is hidden in
        // landscape and shown again in portrait.
        showQuickTradeEntranceView(model.getContractCode());

    }

    /**
     * Builds a one-minute time-share request for the current contract tagged with
     * TIME_LINE_DETAIL_REALTIME_SEQID and sends it from a new thread rather than the caller's.
     * Callers pass 0 as the count, which goes straight into the request; fillForExchgData handles
     * the MSGID_TIMELINE reply and draws it.
     */
    public void requestTimeLine(final int numbers) {
        new Thread(new Runnable() {

            @Override
            public void run() {

                IoBuffer buffer = mSocketRequest.builderMin1QuoteData(
                        model.getContractCode(), 0, numbers, 0, Constants.TIME_LINE_DETAIL_REALTIME_SEQID);
                requestKeepAlive(buffer);
            }

        }).start();
    }

    /**
     * 实时行情订阅
     *
     * @param strCode 查看实时行情/K线/分时/当天/历史/(委托)挂单 需要先调用此接口订阅
     */

    private void requestRealTimeQuote(final String strCode) {
        // Subscribes to real-time quotes for one code with FORE_DETAIL_REALTIME_SEQID, the
        // sequence number fillForExchgData checks to route quote and subscribe replies. The
        // reconnect listener re-sends a subscription on the new session so quotes resume after a
        // dropped connection.
        final String[] codeArray = {strCode};

        mSocketRequest.setArgs(this, Constants.FOREEXCHG_TASK);

        mSocketRequest.send(mSocketRequest
                .subScribeRealTimeQuoteData(codeArray, Constants.FORE_DETAIL_REALTIME_SEQID));

        mSocketRequest.setOnSocketListener(new ISocketException() {
            @Override
            public void reConnect(IoSession session) {
                // 断线重连
                mSocketRequest.send(
                        session,
                        mSocketRequest.subScribeRealTimeQuoteData(codeArray,
                                113));

            }
        });


    }

    /**
     * Requests K-line bars for the current cycle with mKline_SeqId from a new thread; both fields
     * and model are read when the thread runs, so they must already hold the new cycle. Callers
     * close the socket first and pass 0 as the count.
     */
    private void requestCycleQuote(final int count) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                IoBuffer buffer = mSocketRequest.builderCycleQuoteData(model.getContractCode(), cycle, 0, count, 0, mKline_SeqId);
                requestKeepAlive(buffer);

            }
        }).start();

    }

    /**
     * Shared send path for chart requests: pairs this fragment with FOREEXCHG_TASK, the same id
     * mHandler matches for market messages, sends the buffer, and installs a reconnect listener
     * that re-sends that same buffer on the new session.
     */
    private void requestKeepAlive(final IoBuffer buffer) {
        mSocketRequest.setArgs(this, Constants.FOREEXCHG_TASK);
        mSocketRequest.send(buffer);
        mSocketRequest.setOnSocketListener(new ISocketException() {
            @Override
            public void reConnect(IoSession session) {
                // 断线重连

                mSocketRequest.send(session, buffer);

            }
        });
    }

    /**
     * Serves the two page views built in initView (index 0 time-share, 1 K-line). Each page object
     * is the view itself, which is why isViewFromObject compares by identity.
     */
    public class MyForeExchgePageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Keeps the base result, so pages are reported as unchanged and the pager keeps using the
         * same two views.
         */
        @Override
        public int getItemPosition(Object object) {
            int position = super.getItemPosition(object);
            return position;
        }

        /**
         * Only detaches the view from the pager; mPageViews keeps it so instantiateItem can add
         * the same view back later.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ForeExchgeDetailViewPager) container).removeView(mPageViews
                    .get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ForeExchgeDetailViewPager) container).addView(mPageViews
                    .get(position));
            return mPageViews.get(position);
        }
    }

    /**
     * Current K-line cycle name sent in requests and passed to klineView; onCreate restores it
     * from the saved default, and choosing time-share leaves it at its previous value because that
     * page does not use it.
     */
    private String cycle = "Daily";
    int cont = 0;
    /**
     * Lets the first firing of the portrait cycle listener, caused by the setChecked call in
     * initView, set the cycle fields without closing the socket or sending a request.
     */
    private boolean isFirstCheck = true;
    int checkIndex = 0;
    /**
     * Radio ids of the chosen cycle in the portrait and landscape groups; each group's listener
     * writes the other group's id so onConfigurationChanged can re-check the same cycle after
     * rotation.
     */
    int checkId = 0;
    int checkId_land = 0;

    /**
     * The two pager pages in fixed order; initView adds them, and page indices elsewhere assume 0
     * is time-share and 1 is K-line.
     */
    private List<View> mPageViews = new ArrayList<View>();


    /**
     * Builds the whole screen once the layout exists: loads the saved indicator choices and the
     * instrument's price format, fills the header and watch-list icon, creates both chart pages,
     * wires both cycle groups and the main-indicator group, then selects the restored cycle and
     * issues the first chart request. model must be set before this runs.
     */
    @Override
    protected void initView(final int id, View view) {
        super.initView(id, view);

        view.setOnTouchListener(this);
        initQuickTradeEntranceView(view);

        // The argument name is only a default; a format model or the quote's own name replaces it
        // below.
        Bundle recv = getArguments();
        if (recv != null) {
            strName = recv.getString("foreEx");
        }
        //主指标
        Object objMain = (String) GlobalData.get().getSetMoreData("1", "indexMain");
        // Saved values "" and "1" both mean the MA default; any other value must parse as an
        // integer or parseInt throws NumberFormatException. Index 4 (zhuge) is kept only when a
        // user is logged in, e.g. saved "4" with no user gives 1.
        if (objMain != null && !objMain.equals("") && !objMain.equals("1")) {
            mClickedDialogMainIndex = Integer.parseInt((String) objMain);//记住上次设置的值
            if (mClickedDialogMainIndex == 4 && GlobalData.get().mUserInfoBean == null) {
                mClickedDialogMainIndex = 1;
            }
        } else {
            mClickedDialogMainIndex = 1;
        }

        //副指标
        Object objAssistant = (String) GlobalData.get().getSetMoreData("1", "indexAssistant");
        // The assistant index follows the same rule without the login check; "" or "1" gives 1.
        if (objAssistant != null && !objAssistant.equals("") && !objAssistant.equals("1")) {
            mClickedDialogAssistantIndex = Integer.parseInt((String) objAssistant);//记住上次设置的值
        } else {
            mClickedDialogAssistantIndex = 1;
        }

        TimeLineViewCalculator.getInternetDate();

        my_content_view = ((RelativeLayout) view
                .findViewById(R.id.my_content_view));
        //将topView，当作一个view对象的变量存起来
        topView = view.findViewById(R.id.include_top);

        // Instrument code, also used at the end of this method to decide on the quick-trade entry.
        String code = model.getContractCode();

        // Looks up the display format first in the cached format map, then derives it from the
        // full code list and stores that result in the map, so the next open of this code finds it
        // directly. When neither yields a model, the default format and divisor stay.
        if (code != null && !code.equals("")) {
            MarketDataFormatModel formatModel = MarketDataManager.get().getFormatMap()
                    .get(code);
            if (formatModel != null) {
                devideNumber = formatModel.getDevideNumber();
                format = formatModel.getFormat();
                strName = formatModel.getChs();
            } else {
                MarketDataFormatModel formatModelFromAll = MarketDataUtil.get()
                        .formatMarketModel(code, MarketDataManager.get().getmAllCodeListModel());
                if (formatModelFromAll != null) {
                    devideNumber = formatModelFromAll.getDevideNumber();
                    format = formatModelFromAll.getFormat();
                    strName = formatModelFromAll.getChs();
                    MarketDataManager.get().getFormatMap()
                            .put(code, formatModelFromAll);
                }
            }

            // strName 仍为空时取行情数据中的名称
            try {
                // Last fallback for the title: decode the quote's name bytes as GBK; an
                // unsupported charset only prints the trace and leaves strName null.
                if (strName == null) {
                    strName = new String(model.getChsNameBytes().toString(
                            "gbk"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


        }
        ll_detail_price = (LinearLayout) view.findViewById(R.id.foreexchge_detail_info);
        ll_detail_price_land = (RelativeLayout) view.findViewById(R.id.foreexchge_detail_info1);

        tv_lastprice = (TextView) view
                .findViewById(R.id.tv_close);
        tv_lastprice_land = (TextView) view
                .findViewById(R.id.tv_close1);

        tv_rise_fall = (TextView) view
                .findViewById(R.id.tv_rise_fall);
        tv_rise_fall_percent = (TextView) view
                .findViewById(R.id.tv_rise_fall_percent);
        tv_open = (TextView) view.findViewById(R.id.tv_open);
        tv_pclose = (TextView) view.findViewById(R.id.tv_pclose);
        tv_high = (TextView) view.findViewById(R.id.tv_high);
        tv_low = (TextView) view.findViewById(R.id.tv_low);

        tv_open_land = (TextView) view.findViewById(R.id.tv_open1);
        tv_pclose_land = (TextView) view.findViewById(R.id.tv_pclose1);
        tv_high_land = (TextView) view.findViewById(R.id.tv_high1);
        tv_low_land = (TextView) view.findViewById(R.id.tv_low1);
        tv_priceName = (TextView) view.findViewById(R.id.tv_last_priceName);
        tv_TitleName.setText(strName);
        tv_priceName.setText(strName);
        // Both price labels are filled now so whichever layout is visible shows the price before
        // the first real-time update arrives.
        tv_lastprice.setText(DataUtil.formatLong(model.getLatestPrice(), format, devideNumber));
        tv_lastprice_land.setText(DataUtil.formatLong(model.getLatestPrice(), format, devideNumber));

        // Colours the header from the latest price against the settlement price, or against the
        // previous close when settlement is 0; see getUpsDownsDrawable for the sign and colour
        // rule.
        getUpsDownsDrawable(model.getLatestPrice(),
                0 == model.getPsettlementPrice() ? model.getPclosingPrice() : model.getPsettlementPrice());
        fillHeader(model);
        // 设置自选
        iv_right = (ImageView) right.findViewById(R.id.image_right);
        right.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.VISIBLE);
        left.setVisibility(View.VISIBLE);
        // The watch-list state comes from the local table: the icon shows remove when the row
        // exists with isFree "YES", otherwise add, and a missing row counts as not in the list.
        if (JiaoYiJieApplication.fSqlHelper.selectOneData(model
                .getContractCode()) != null
                && JiaoYiJieApplication.fSqlHelper
                .selectOneData(model.getContractCode()).getIsFree().equals("YES")) {
            iv_right.setImageResource(R.drawable.foreexchge_btn_delete_day);
            iv_right.setColorFilter(0xFFefefef);
            freeSwitch = true;
        } else {
            iv_right.setImageResource(R.drawable.foreexchge_btn_add_day);
            iv_right.setColorFilter(0xFFffffff);
            freeSwitch = false;
        }
        iv_right.setOnClickListener(onFreeSyn);
        if (view != null) {

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Page views are inflated without a parent; the adapter attaches them to the pager in
            // instantiateItem.
            view1 = inflater.inflate(R.layout.wg_timeline_view, null);
            view2 = inflater.inflate(R.layout.wg_kline_view, null);
            mPageViews.add(view1);
            mPageViews.add(view2);
            forexcheView = view.findViewById(R.id.include_foreexchge_horizontal);

            mViewPager = (ForeExchgeDetailViewPager) forexcheView.findViewById(R.id.foreexchge_horizontal_viewpager);

            mAdapter = new MyForeExchgePageAdapter();

            mViewPager.setAdapter(mAdapter);

            // setCanScroll(false) is set on the custom pager; page changes in this fragment come
            // from setCurrentItem calls in the cycle listeners, and each one that actually changes
            // the page reaches scrollPage through the page listener set next.
            mViewPager.setCanScroll(false);
            mViewPager
                    .setOnPageChangeListener(new MyForeExchgePageChangeListener());


            // 分时
            timeLineView = (TimeLineView) mPageViews.get(0).findViewById(
                    R.id.time_line_view);

            timeLineView.setStockCode(model.getContractCode());
            timeLineView.setFormat(format);

            // K线
            klineView = (KLineView) mPageViews.get(1).findViewById(
                    R.id.kline_view);

            // Indicator choices loaded above are applied before any data arrives, so the first
            // drawing already uses them.
            klineView.setSubIndex(mClickedDialogAssistantIndex);
            klineView.setMainIndex(mClickedDialogMainIndex);

            // The K-line view starts with the restored cycle so its first request and drawing
            // match the selected button.
            klineView.setCycle(cycle);
            klineView.setFormat(format);
            klineView.setStockCode(model.getContractCode());// 传code

            if (klineView != null) {
                klineView.setSubIndex(mClickedDialogAssistantIndex);
            }
            if (klineView != null) {
                klineView.setMainIndex(mClickedDialogMainIndex);
            }

            // (竖屏|横屏)周期切换
            rl_cycle = (RelativeLayout) view.findViewById(R.id.rl_cycle);
            // The portrait cycle bar is shown and the landscape one hidden at start;
            // onConfigurationChanged swaps them.
            cycle_land = view.findViewById(R.id.foreexchge_detail_cycle_land);
            rl_cycle.setVisibility(View.VISIBLE);
            cycle_land.setVisibility(View.GONE);
            rg_market_cycle = (RadioGroup) view
                    .findViewById(R.id.rg_market_cycle);
            //设置获取焦点 默认获取焦点的当前的周期position 1为天
            rg_market_cycle.getChildAt(checkIndex).setFocusable(true);
            rg_market_cycle.getChildAt(checkIndex).setFocusableInTouchMode(true);
            rg_market_cycle.getChildAt(checkIndex).requestFocus();
            rg_market_cycle
                    .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(RadioGroup group,
                                                     int checkedId) {

                            // Each case sets the cycle name, its sequence id, the saved key, the
                            // landscape twin's id and the child index; the time-share case leaves
                            // cycle unchanged.
                            switch (checkedId) {
                                case R.id.rb_timeline:
                                    defaultForeexchCycle = "timeline";
                                    //分时的seqId
                                    mKline_SeqId = Constants.TIME_LINE_DETAIL_REALTIME_SEQID;
                                    //当横屏的时候需要给checkId_land赋值
                                    checkId_land = R.id.rb_timeline_land;
                                    checkIndex = 0;
                                    break;
                                case R.id.rb_one_minute:
                                    cycle = "Min1";
                                    mKline_SeqId = Constants.ONE_MINUTES_REALTIME_SEQID;
                                    //点击默认选择则保存在defaultForeexchCycle中，如果既有竖屏横屏则需要给其都赋值
                                    defaultForeexchCycle = "1min";
                                    checkId_land = R.id.rb_one_minute_land;
                                    checkIndex = 2;
                                    break;
                                case R.id.rb_five_minute:
                                    cycle = "Min5";
                                    mKline_SeqId = Constants.FIVE_MINUTES_REALTIME_SEQID;
                                    defaultForeexchCycle = "5min";
                                    checkId_land = R.id.rb_five_minute_land;
                                    checkIndex = 3;
                                    break;
                                case R.id.rb_fifteen_minute:
                                    cycle = "Min15";
                                    mKline_SeqId = Constants.FIFTEEN_MINUTES_REALTIME_SEQID;
                                    defaultForeexchCycle = "15min";
                                    checkId_land = R.id.rb_fifteen_minute_land;
                                    checkIndex = 4;
                                    break;
                                case R.id.rb_thirty_minute:
                                    cycle = "Min30";
                                    mKline_SeqId = Constants.THIRTY_MINUTES_REALTIME_SEQID;
                                    defaultForeexchCycle = "30min";
                                    checkId_land = R.id.rb_thirty_minute_land;
                                    checkIndex = 5;
                                    break;
                                case R.id.rb_one_hour:
                                    cycle = "Hour1";
                                    mKline_SeqId = Constants.ONE_HOUR_REALTIME_SEQID;
                                    defaultForeexchCycle = "1hour";
                                    checkId_land = R.id.rb_one_hour_land;
                                    checkIndex = 6;
                                    break;
                                case R.id.rb_four_hour:
                                    cycle = "Hour4";
                                    mKline_SeqId = Constants.FOUR_HOUR_REALTIME_SEQID;
                                    defaultForeexchCycle = "4hour";
                                    checkId_land = R.id.rb_four_hour_land;
                                    checkIndex = 7;
                                    break;
                                case R.id.rb_day:
                                    cycle = "Daily";
                                    mKline_SeqId = Constants.DAILY_REALTIME_SEQID;
                                    defaultForeexchCycle = "day";
                                    checkId_land = R.id.rb_day_land;
                                    checkIndex = 1;
                                    break;
                                case R.id.rb_week:
                                    cycle = "Weekly";
                                    mKline_SeqId = Constants.WEEKLY_REALTIME_SEQID;
                                    defaultForeexchCycle = "week";
                                    checkId_land = R.id.rb_week_land;
                                    checkIndex = 8;
                                    break;
                                case R.id.rb_month:
                                    cycle = "Monthly";
                                    mKline_SeqId = Constants.MONTH_REALTIME_SEQID;
                                    defaultForeexchCycle = "month";
                                    checkId_land = R.id.rb_month_land;
                                    checkIndex = 9;
                                    break;
                            }

                            // Redraws at once from cacheDatas when this cycle was loaded before.
                            // Time-share entries store the raw reply, so the copy is reversed each
                            // time; K-line entries already hold the reversed list and are drawn as
                            // they are, with the KLineModel bounds seeded from the first bar.
                            if (defaultForeexchCycle.equals("timeline")) {

                                if (cacheDatas.get(defaultForeexchCycle) != null) {
                                    Min1QuoteData.Min1QuoteDataResponse minQuoteResponse = (Min1QuoteData.Min1QuoteDataResponse) cacheDatas.get(defaultForeexchCycle);
                                    List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> list = new ArrayList<Min1QuoteData.Min1QuoteDataResponse.Min1Data>();
                                    list.addAll(minQuoteResponse.getMin1DatasList());
                                    if (list != null && !list.isEmpty()) {
                                        Collections.reverse(list);
                                        timeLineView.clear();
                                        timeLineView.fillData(list);
                                    }
                                }

                                pageIndex = 0;
                            } else {
                                if (cacheDatas.get(defaultForeexchCycle) != null) {
                                    List<CycleQuoteData.CycleQuoteDataResponse.CycleData>
                                            list = (List<CycleQuoteData.CycleQuoteDataResponse.CycleData>) cacheDatas.get(defaultForeexchCycle);
                                    if (list != null && !list.isEmpty()) {
                                        cacheDatas.put(defaultForeexchCycle, list);
                                        klineView.setCycle(cycle);
                                        KLineModel.maxValue = Float.parseFloat(Long.toString(Long
                                                .valueOf(list.get(0).getHighestPrice())));
                                        KLineModel.minValue = Float.parseFloat(Long.toString(Long
                                                .valueOf(list.get(0).getLowestPrice())));
                                        klineView.clear();
                                        klineView.fillData(list, Constants.FIRSTVISIBLECOUNT);
                                    }
                                }
                                pageIndex = 1;
                            }

                            // Network work is skipped on the initial programmatic check and on a
                            // rotation sync; both flags are cleared instead. Otherwise: time-share
                            // from K-line closes the socket and flips the pager, and scrollPage
                            // sends the request; K-line from time-share does the same the other
                            // way; K-line to another K-line cycle stays on the same page, so no
                            // page event fires and the request is sent here. Choosing time-share
                            // while already on it sends nothing.
                            if (!isFirstCheck && !orientationChangeed) {
                                if (pageIndex == 0) {
                                    if (lastPageIndex != 0) {
                                        mSocketRequest.closeSocket();
                                        mViewPager.setCurrentItem(pageIndex);
                                        lastPageIndex = 0;

                                    }
                                } else {
                                    if (lastPageIndex == 0) {
                                        if (Utils.notEmpty(cycle)) {
                                            mSocketRequest.closeSocket();
                                            mViewPager.setCurrentItem(pageIndex);
                                            lastPageIndex = 1;
                                        }
                                    } else {
                                        if (Utils.notEmpty(cycle)) {
                                            mSocketRequest.closeSocket();
                                            requestCycleQuote(0);
                                        }
                                    }
                                }
                            } else {
                                isFirstCheck = false;
                                orientationChangeed = false;
                            }

                        }
                    });
            
            // When this changes the group's selection, the listener above runs with isFirstCheck
            // still true, which sets the cycle fields and pageIndex without any network call.
            RadioButton radioButton = (RadioButton) rg_market_cycle
                    .findViewById(checkId);

            radioButton.setChecked(true);
//横屏涉及到周期布局的操作与上述一致
            rg_market_cycle_land = (RadioGroup) cycle_land.findViewById(R.id.rg_market_cycle_land);
            // Landscape twin of the portrait listener: it mirrors the cycle into checkId for the
            // portrait group and uses the same cache redraw, but it has no first-check guard, only
            // orientationChangeed, and it closes the socket before the page decision on every
            // selection that is not a rotation sync.
            rg_market_cycle_land.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    switch (checkedId) {
                        case R.id.rb_timeline_land:
                            defaultForeexchCycle = "timeline";
                            //分时的seqId
                            mKline_SeqId = Constants.TIME_LINE_DETAIL_REALTIME_SEQID;
                            //当竖屏的时候需要给checkId赋值
                            checkId = R.id.rb_timeline;
                            checkIndex = 0;
                            break;
                        case R.id.rb_one_minute_land:
                            cycle = "Min1";
                            mKline_SeqId = Constants.ONE_MINUTES_REALTIME_SEQID;
                            //点击默认选择则保存在defaultForeexchCycle中，如果既有竖屏横屏则需要给其都赋值
                            defaultForeexchCycle = "1min";
                            checkId = R.id.rb_one_minute;
                            checkIndex = 2;
                            break;
                        case R.id.rb_five_minute_land:
                            cycle = "Min5";
                            mKline_SeqId = Constants.FIVE_MINUTES_REALTIME_SEQID;
                            defaultForeexchCycle = "5min";
                            checkId = R.id.rb_five_minute;
                            checkIndex = 3;
                            break;
                        case R.id.rb_fifteen_minute_land:
                            cycle = "Min15";
                            mKline_SeqId = Constants.FIFTEEN_MINUTES_REALTIME_SEQID;
                            defaultForeexchCycle = "15min";
                            checkId = R.id.rb_fifteen_minute;
                            checkIndex = 4;
                            break;
                        case R.id.rb_thirty_minute_land:
                            cycle = "Min30";
                            mKline_SeqId = Constants.THIRTY_MINUTES_REALTIME_SEQID;
                            defaultForeexchCycle = "30min";
                            checkId = R.id.rb_thirty_minute;
                            checkIndex = 5;
                            break;
                        case R.id.rb_one_hour_land:
                            cycle = "Hour1";
                            mKline_SeqId = Constants.ONE_HOUR_REALTIME_SEQID;
                            defaultForeexchCycle = "1hour";
                            checkId = R.id.rb_one_hour;
                            checkIndex = 6;
                            break;
                        case R.id.rb_four_hour_land:
                            cycle = "Hour4";
                            mKline_SeqId = Constants.FOUR_HOUR_REALTIME_SEQID;
                            defaultForeexchCycle = "4hour";
                            checkId = R.id.rb_four_hour;
                            checkIndex = 7;
                            break;
                        case R.id.rb_day_land:
                            cycle = "Daily";
                            mKline_SeqId = Constants.DAILY_REALTIME_SEQID;
                            defaultForeexchCycle = "day";
                            checkId = R.id.rb_day;
                            checkIndex = 1;
                            break;
                        case R.id.rb_week_land:
                            cycle = "Weekly";
                            mKline_SeqId = Constants.WEEKLY_REALTIME_SEQID;
                            defaultForeexchCycle = "week";
                            checkId = R.id.rb_week;
                            checkIndex = 8;
                            break;
                        case R.id.rb_month_land:
                            cycle = "Monthly";
                            mKline_SeqId = Constants.MONTH_REALTIME_SEQID;
                            defaultForeexchCycle = "month";
                            checkId = R.id.rb_month;
                            checkIndex = 9;
                            break;
                    }

                    if (defaultForeexchCycle.equals("timeline")) {
                        if (cacheDatas.get(defaultForeexchCycle) != null) {
                            Min1QuoteData.Min1QuoteDataResponse minQuoteResult = (Min1QuoteData.Min1QuoteDataResponse) cacheDatas.get(defaultForeexchCycle);
                            List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> list = new ArrayList<Min1QuoteData.Min1QuoteDataResponse.Min1Data>();
                            list.addAll(minQuoteResult.getMin1DatasList());
                            if (list != null && !list.isEmpty()) {
                                Collections.reverse(list);
                                timeLineView.clear();
                                timeLineView.fillData(list);
                            }
                        }
                        pageIndex = 0;

                    } else {
                        if (cacheDatas.get(defaultForeexchCycle) != null) {
                            List<CycleQuoteData.CycleQuoteDataResponse.CycleData>
                                    list = (List<CycleQuoteData.CycleQuoteDataResponse.CycleData>) cacheDatas.get(defaultForeexchCycle);
                            if (list != null && !list.isEmpty()) {
                                klineView.setCycle(cycle);
                                cacheDatas.put(defaultForeexchCycle, list);
                                KLineModel.maxValue = Float.parseFloat(Long.toString(Long
                                        .valueOf(list.get(0).getHighestPrice())));
                                KLineModel.minValue = Float.parseFloat(Long.toString(Long
                                        .valueOf(list.get(0).getLowestPrice())));
                                klineView.clear();
                                klineView.fillData(list, Constants.FIRSTVISIBLECOUNT);
                            }
                        }
                        pageIndex = 1;
                    }
                    // A selection caused by onConfigurationChanged only syncs the fields; the flag
                    // is cleared so the next user tap goes through the request path.
                    if (orientationChangeed) {
                        orientationChangeed = false;
                    } else {
                        mSocketRequest.closeSocket();
                        if (pageIndex == 0) {
                            if (lastPageIndex != 0) {
                                mSocketRequest.closeSocket();
                                mViewPager.setCurrentItem(pageIndex);
                                lastPageIndex = 0;
                            }
                        } else {
                            if (lastPageIndex == 0) {
                                if (Utils.notEmpty(cycle)) {
                                    mSocketRequest.closeSocket();
                                    mViewPager.setCurrentItem(pageIndex);
                                    lastPageIndex = 1;
                                }
                            } else {
                                if (Utils.notEmpty(cycle)) {
                                    mSocketRequest.closeSocket();
                                    requestCycleQuote(0);
                                }
                            }
                        }
                    }
                }
            });

            // First request. On the time-share page the pager already shows page 0, so no page
            // event will fire and the request is sent here. For K-line, setCurrentItem(1) below
            // moves the pager off its first page, onPageSelected calls scrollPage(1), and that
            // sends the cycle request.
            if (pageIndex == 0) {
                bIsKLineNetDataBack = false;
                requestTimeLine(0);
                timeLineView.setAvailable(true);
                klineView.setAvailable(false);
            } else {
                bIsKLineNetDataBack = true;
                timeLineView.setAvailable(false);
                klineView.setAvailable(true);
            }

            // 允许随用户旋转屏幕
            mOwnActivity
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            mViewPager.setCurrentItem(pageIndex);

            //默认竖屏部分展示出来
            ll_detail_price.setVisibility(View.VISIBLE);
            ll_detail_price_land.setVisibility(View.GONE);

            // The main-indicator selector lives inside the K-line page layout, so it exists on
            // that page only.
            indexset_mian = view2.findViewById(R.id.layout_index_main);

            rg_indexset_main = (RadioGroup) indexset_mian
                    .findViewById(R.id.rg_indexset_main);
            iv_indexset_main = (ImageView) indexset_mian
                    .findViewById(R.id.iv_indexset_main);
            iv_indexset_main.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the parameter popup at most once per 500 ms, timed from lastPop, which
                    // starts at fragment creation. The zhuge indicator (index 4) has no parameters
                    // here, so a single reused Toast says so instead of stacking new ones.
                    if (mClickedDialogMainIndex != 4) {
                        if (System.currentTimeMillis() - lastPop > 500) {
                            showPopwindow();
                            lastPop = System.currentTimeMillis();
                        }
                    } else {
                        if (toast == null) {
                            toast = Toast.makeText(getActivity(), "暂无指标设置", Toast.LENGTH_SHORT);
                        } else {
                            toast.setText("暂无指标设置");
                        }
                        toast.show();
                    }
                }

            });
            // Kept final so the zhuge case can re-check the previously chosen button.
            final RadioButton maBtn = (RadioButton) indexset_mian.findViewById(R.id.rb_index_ma);
            final RadioButton kongBtn = (RadioButton) indexset_mian.findViewById(R.id.rb_index_kong);
            final RadioButton bollBtn = (RadioButton) indexset_mian.findViewById(R.id.rb_index_boll);
            final RadioButton zhugeBtn = (RadioButton) indexset_mian.findViewById(R.id.rb_index_zhuge);
            rg_indexset_main
                    .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(RadioGroup group,
                                                     int checkedId) {

                            // Maps buttons to main indices 1 ma, 2 boll and 3 kong and remembers
                            // the last of these in tempMainIndex. Picking zhuge needs a logged-in
                            // user: without one the previous button is checked again, which
                            // re-enters this listener with that button, and a login prompt is
                            // shown; with one the index becomes 4 and the chart moves to the
                            // 15-minute cycle.
                            switch (checkedId) {
                                case R.id.rb_index_ma:
                                    mClickedDialogMainIndex = 1;
                                    tempMainIndex = R.id.rb_index_ma;
                                    break;
                                case R.id.rb_index_boll:
                                    mClickedDialogMainIndex = 2;

                                    tempMainIndex = R.id.rb_index_boll;
                                    break;
                                case R.id.rb_index_kong:
                                    mClickedDialogMainIndex = 3;
                                    tempMainIndex = R.id.rb_index_kong;
                                    break;
                                case R.id.rb_index_zhuge:
                                    mClickedDialogMainIndex = tempMainIndex;
                                    if (GlobalData.get().mUserInfoBean == null) {
                                        switch (tempMainIndex) {
                                            case R.id.rb_index_ma:
                                                maBtn.setChecked(true);
                                                break;
                                            case R.id.rb_index_kong:
                                                kongBtn.setChecked(true);
                                                break;
                                            case R.id.rb_index_boll:
                                                bollBtn.setChecked(true);
                                                break;
                                        }
                                        tipsLogin((ForeExchgeDetailFragment) mOwnActivity.getCurFragment());
                                    } else {
                                        mClickedDialogMainIndex = 4;

                                        // Checks the 15-minute button in whichever group is on
                                        // screen, so the cycle listener handles the request as it
                                        // would for a user tap.
                                        if (mOrientation == 0) {//竖屏
                                            rg_market_cycle.check(R.id.rb_fifteen_minute);
                                        } else {
                                            rg_market_cycle_land.check(R.id.rb_fifteen_minute_land);
                                        }
                                    }
                                    break;
                            }

                            // Except for the initial check below, every choice is saved under
                            // "indexMain" and applied to klineView at once with a refresh.
                            if (!mainIndexsetFirstCheck) {
                                GlobalData.get().saveMoreData("1", "indexMain", String.valueOf(mClickedDialogMainIndex));

                                if (klineView != null) {
                                    klineView.setMainIndex(mClickedDialogMainIndex);
                                    klineView.refresh();
                                }

                            } else {
                                mainIndexsetFirstCheck = false;
                            }

                        }
                    });

            // 主线
            if (mClickedDialogMainIndex == 1) {
                rg_indexset_main.check(R.id.rb_index_ma);
            } else if (mClickedDialogMainIndex == 2) {
                rg_indexset_main.check(R.id.rb_index_boll);
            } else if (mClickedDialogMainIndex == 3) {
                rg_indexset_main.check(R.id.rb_index_kong);
            } else if (mClickedDialogMainIndex == 4) {
                rg_indexset_main.check(R.id.rb_index_zhuge);
            }
        }

        // Decides on the quick-trade entry only after the views exist, using the instrument code
        // read above.
        showQuickTradeEntranceView(code);
    }

    /**
     * Quick-trade entry bar below the chart: buy and sell buttons plus a market or limit toggle
     * that sets currentTradeType.
     */
    private View mQuickTradeEntranceView;
    private Button mQuickTradeBuy;
    private Button mQuickTradeSell;
    private TextView mQuickTradeCheckMarket;
    private TextView mQuickTradeCheckLimit;

    /**
     * Views of the quick-trade popup; they are looked up each time the popup is built and set to
     * null on dismiss, which handleTradeStatusEvent relies on to skip updates while no popup is
     * open.
     */
    private PopupWindow mQuickTradeWindow;
    private TextView mQuickTradeWindowProductName;
    private TextView mQuickTradeWindowPriceChs;
    private TextView mQuickTradeWindowPriceValue;
    private TextView mQuickTradeWindowTips;
    private TextView mQuickTradeWindowCountChs;
    private TransactionValueModifierView mQuickTradeWindowCountEdit;
    private TextView mQuickTradeWindowMaxCount;
    private TextView mQuickTradeWindowDepositChs;
    private TextView mQuickTradeWindowDepositValue;
    private TextView mQuickTradeWindowFeeChs;
    private TextView mQuickTradeWindowFeeValue;
    private TextView mQuickTradeWindowEnsure;
    private ImageView mQuickTradeWindowClose;

    /**
     * Starts in market mode (market selected, limit not), matching the initial currentTradeType of
     * 1; all four controls report to this fragment's onClick.
     */
    private void initQuickTradeEntranceView(View view) {
        mQuickTradeEntranceView = view.findViewById(R.id.market_detail_quick_trade_entrance);
        mQuickTradeBuy = (Button) view.findViewById(R.id.market_detail_quick_trade_buy);
        mQuickTradeSell = (Button) view.findViewById(R.id.market_detail_quick_trade_sell);
        mQuickTradeCheckMarket = (TextView) view.findViewById(R.id.market_detail_quick_trade_check_market);
        mQuickTradeCheckLimit = (TextView) view.findViewById(R.id.market_detail_quick_trade_check_limit);

        mQuickTradeCheckMarket.setSelected(true);
        mQuickTradeCheckLimit.setSelected(false);

        mQuickTradeBuy.setOnClickListener(this);
        mQuickTradeSell.setOnClickListener(this);
        mQuickTradeCheckMarket.setOnClickListener(this);
        mQuickTradeCheckLimit.setOnClickListener(this);
    }

    /**
     * Shows the entry only for codes present in the trade code map and only when not in landscape;
     * a null map or unknown code hides it.
     */
    private void showQuickTradeEntranceView(String code) {
        if (MarketDataManager.get().getmTradeCodeMap() != null && MarketDataManager.get().getmTradeCodeMap().get(code) != null) {
            if (mOrientation != 1) {
                mQuickTradeEntranceView.setVisibility(View.VISIBLE);
            } else {
                mQuickTradeEntranceView.setVisibility(View.GONE);
            }
        } else {
            mQuickTradeEntranceView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the indicator-parameter popup. A new PopupWindow is created and shown only when none
     * exists; the dismiss listener at the end sets window back to null so the next call builds a
     * fresh one. Seek bars are offset so progress 0 is the smallest allowed value, and confirm
     * writes the values to the Constants fields and makes klineView recalculate.
     */
    protected void showPopwindow() {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = null;
        // The landscape popup uses its own layout, chosen from the static orientation set in
        // onConfigurationChanged.
        if (KLineView.current_orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view = inflater.inflate(R.layout.pop_bottom_shezht_cross_screen,
                    null);
        } else {
            view = inflater.inflate(R.layout.pop_bottom_shezht, null);
        }
        index_name = (TextView) view.findViewById(R.id.index_name);
        if (window == null) {
            // The starting size is 90% of the decor view width, but the width and height set just
            // below replace it with screen-sized values.
            window = new PopupWindow(view, getActivity().getWindow()
                    .getDecorView().getWidth() * 9 / 10,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0xB0000000);
            window.setBackgroundDrawable(dw);

            // In landscape the stored screenWidth becomes the height and screenHeight the width;
            // in portrait the status bar height is taken off the height.
            if (KLineView.current_orientation == Configuration.ORIENTATION_LANDSCAPE) {
                window.setHeight(JiaoYiJieApplication.screenWidth);
                window.setWidth(JiaoYiJieApplication.screenHeight);
            } else {
                window.setHeight(JiaoYiJieApplication.screenHeight
                        - Utils.getStatusHeight(mOwnActivity));
                window.setWidth(JiaoYiJieApplication.screenWidth);
            }

            window.setAnimationStyle(R.style.mypopwindow_anim_style);
            // Shown at the bottom, anchored to the indicator selector's window, and only when the
            // window was created in this call.
            window.showAtLocation(indexset_mian, Gravity.BOTTOM, 0, 0);

        }
        rl_pop_shezht = (RelativeLayout) view
                .findViewById(R.id.rl_pop_shezht);

        rl_kline_index_argument_set = (RelativeLayout) view
                .findViewById(R.id.rl_kline_index_argument_set);
        ll_kline_index_argument_set_three = (LinearLayout) view
                .findViewById(R.id.ll_kline_index_argument_set_three);
        sb_kline_index_argument_set_one = (SeekBar) view
                .findViewById(R.id.sb_kline_index_argument_set_one);
        sb_kline_index_argument_set_two = (SeekBar) view
                .findViewById(R.id.sb_kline_index_argument_set_two);
        sb_kline_index_argument_set_three = (SeekBar) view
                .findViewById(R.id.sb_kline_index_argument_set_three);
        tv_kline_index_argument_set_one = (TextView) view
                .findViewById(R.id.tv_kline_index_argument_set_one);
        tv_kline_index_argument_set_two = (TextView) view
                .findViewById(R.id.tv_kline_index_argument_set_two);
        tv_kline_index_argument_set_three = (TextView) view
                .findViewById(R.id.tv_kline_index_argument_set_three);

        ib_kline_index_argument_set_one_puls = (ImageButton) view
                .findViewById(R.id.ib_kline_index_argument_set_one_puls);
        ib_kline_index_argument_set_one_less = (ImageButton) view
                .findViewById(R.id.ib_kline_index_argument_set_one_less);
        ib_kline_index_argument_set_two_puls = (ImageButton) view
                .findViewById(R.id.ib_kline_index_argument_set_two_puls);
        ib_kline_index_argument_set_two_less = (ImageButton) view
                .findViewById(R.id.ib_kline_index_argument_set_two_less);
        ib_kline_index_argument_set_three_puls = (ImageButton) view
                .findViewById(R.id.ib_kline_index_argument_set_three_puls);
        ib_kline_index_argument_set_three_less = (ImageButton) view
                .findViewById(R.id.ib_kline_index_argument_set_three_less);

        // Tapping the dimmed area around the panel closes the popup; the empty click handler on
        // the panel consumes taps there so they do not reach this outer listener.
        rl_pop_shezht.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                window.dismiss();
            }
        });

        rl_kline_index_argument_set.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Index 2 edits the boll deviation (2 to 120, progress = value - 2, max 118) and width (1
        // to 100, progress = value - 1, max 99) and hides the third row; other indices edit three
        // MA periods (1 to 250, progress = value - 1, max 249). E.g. BOLLDEVIATION 20 sets
        // progress 18, MA1 5 sets progress 4.
        if (mClickedDialogMainIndex == 2) {

            index_name.setText("指标：布林线");

            sb_kline_index_argument_set_one.setMax(118);
            sb_kline_index_argument_set_one
                    .setProgress(Constants.BOLLDEVIATION - 2);
            tv_kline_index_argument_set_one.setText("标准差（2-120）："
                    + Constants.BOLLDEVIATION);

            sb_kline_index_argument_set_two.setMax(99);
            sb_kline_index_argument_set_two.setProgress(Constants.BOLLWIDTH - 1);
            tv_kline_index_argument_set_two.setText("宽度（1-100）："
                    + Constants.BOLLWIDTH);

            ll_kline_index_argument_set_three.setVisibility(View.GONE);
        } else if (mClickedDialogMainIndex == 3) {

            index_name.setText("指标：MA");

            sb_kline_index_argument_set_one.setMax(249);
            sb_kline_index_argument_set_one.setProgress(Constants.MA1 - 1);
            tv_kline_index_argument_set_one.setText("移动平均线1（1-250）："
                    + Constants.MA1);

            sb_kline_index_argument_set_two.setMax(249);
            sb_kline_index_argument_set_two.setProgress(Constants.MA2 - 1);
            tv_kline_index_argument_set_two.setText("移动平均线2（1-250）："
                    + Constants.MA2);

            ll_kline_index_argument_set_three.setVisibility(View.VISIBLE);
            sb_kline_index_argument_set_three.setMax(249);
            sb_kline_index_argument_set_three.setProgress(Constants.MA3 - 1);
            tv_kline_index_argument_set_three.setText("移动平均线3（1-250）："
                    + Constants.MA3);
        } else {

            index_name.setText("指标：MA");

            sb_kline_index_argument_set_one.setMax(249);
            sb_kline_index_argument_set_one.setProgress(Constants.MA1 - 1);
            tv_kline_index_argument_set_one.setText("移动平均线1（1-250）："
                    + Constants.MA1);

            sb_kline_index_argument_set_two.setMax(249);
            sb_kline_index_argument_set_two.setProgress(Constants.MA2 - 1);
            tv_kline_index_argument_set_two.setText("移动平均线2（1-250）："
                    + Constants.MA2);

            ll_kline_index_argument_set_three.setVisibility(View.VISIBLE);
            sb_kline_index_argument_set_three.setMax(249);
            sb_kline_index_argument_set_three.setProgress(Constants.MA3 - 1);
            tv_kline_index_argument_set_three.setText("移动平均线3（1-250）："
                    + Constants.MA3);
        }

        // Plus and minus buttons step a bar by one; SeekBar clamps progress to 0..max, so they
        // stop at the ends, and each step fires the progress listener that rewrites the label.
        ib_kline_index_argument_set_one_puls
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sb_kline_index_argument_set_one
                                .setProgress(sb_kline_index_argument_set_one
                                        .getProgress() + 1);
                    }
                });

        ib_kline_index_argument_set_one_less
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sb_kline_index_argument_set_one
                                .setProgress(sb_kline_index_argument_set_one
                                        .getProgress() - 1);
                    }
                });

        ib_kline_index_argument_set_two_puls
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sb_kline_index_argument_set_two
                                .setProgress(sb_kline_index_argument_set_two
                                        .getProgress() + 1);
                    }
                });

        ib_kline_index_argument_set_two_less
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sb_kline_index_argument_set_two
                                .setProgress(sb_kline_index_argument_set_two
                                        .getProgress() - 1);
                    }
                });

        ib_kline_index_argument_set_three_puls
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sb_kline_index_argument_set_three
                                .setProgress(sb_kline_index_argument_set_three
                                        .getProgress() + 1);
                    }
                });

        ib_kline_index_argument_set_three_less
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sb_kline_index_argument_set_three
                                .setProgress(sb_kline_index_argument_set_three
                                        .getProgress() - 1);
                    }
                });

        Button btn_comfirm = (Button) view.findViewById(R.id.btn_comfirm);
        btn_comfirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Converts progress back to values by adding the same offsets used at setup, e.g.
                // progress 18 on the first bar gives BOLLDEVIATION 20, then makes klineView
                // recompute that indicator and redraw.
                if (mClickedDialogMainIndex == 2) {
                    window.dismiss();
                    Constants.BOLLDEVIATION = sb_kline_index_argument_set_one
                            .getProgress() + 2;
                    Constants.BOLLWIDTH = sb_kline_index_argument_set_two
                            .getProgress() + 1;
                    klineView.againCalBoll();
                    klineView.invalidate();
                } else if (mClickedDialogMainIndex == 3) {
                    window.dismiss();
                    Constants.MA1 = sb_kline_index_argument_set_one
                            .getProgress() + 1;
                    Constants.MA2 = sb_kline_index_argument_set_two
                            .getProgress() + 1;
                    Constants.MA3 = sb_kline_index_argument_set_three
                            .getProgress() + 1;
                    klineView.againCalMA();
                    klineView.invalidate();
                } else {
                    window.dismiss();
                    Constants.MA1 = sb_kline_index_argument_set_one
                            .getProgress() + 1;
                    Constants.MA2 = sb_kline_index_argument_set_two
                            .getProgress() + 1;
                    Constants.MA3 = sb_kline_index_argument_set_three
                            .getProgress() + 1;
                    klineView.againCalMA();
                    klineView.invalidate();
                }

            }
        });

        // Cancel only closes the popup; slider moves are lost because values are written to
        // Constants only on confirm.
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        Button btn_restore = (Button) view.findViewById(R.id.btn_restore);
        btn_restore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Restore writes defaults straight into Constants and resets the bars and labels
                // but does not recalculate the chart; only confirm calls againCalBoll or
                // againCalMA.
                if (mClickedDialogMainIndex == 2) {
                    index_name.setText("指标：布林线");
                    Constants.BOLLDEVIATION = 26;
                    Constants.BOLLWIDTH = 2;
                    sb_kline_index_argument_set_one.setMax(118);
                    sb_kline_index_argument_set_one
                            .setProgress(Constants.BOLLDEVIATION - 2);
                    tv_kline_index_argument_set_one.setText("标准差（2-120）："
                            + Constants.BOLLDEVIATION);
                    sb_kline_index_argument_set_two.setMax(99);
                    sb_kline_index_argument_set_two
                            .setProgress(Constants.BOLLWIDTH - 1);
                    tv_kline_index_argument_set_two.setText("宽度（1-100）："
                            + Constants.BOLLWIDTH);
                } else if (mClickedDialogMainIndex == 3) {
                    index_name.setText("指标：多空指标");
                    Constants.MA1 = 5;
                    Constants.MA2 = 10;
                    Constants.MA3 = 20;
                    sb_kline_index_argument_set_one.setMax(249);
                    sb_kline_index_argument_set_one.setProgress(Constants.MA1 - 1);
                    tv_kline_index_argument_set_one.setText("移动平均线1（1-250）："
                            + Constants.MA1);
                    sb_kline_index_argument_set_two.setMax(249);
                    sb_kline_index_argument_set_two.setProgress(Constants.MA2 - 1);
                    tv_kline_index_argument_set_two.setText("移动平均线2（1-250）："
                            + Constants.MA2);
                    sb_kline_index_argument_set_three.setMax(249);
                    sb_kline_index_argument_set_three
                            .setProgress(Constants.MA3 - 1);
                    tv_kline_index_argument_set_three.setText("移动平均线3（1-250）："
                            + Constants.MA3);
                } else {
                    Constants.MA1 = 5;
                    Constants.MA2 = 10;
                    Constants.MA3 = 20;
                    sb_kline_index_argument_set_one.setMax(249);
                    sb_kline_index_argument_set_one.setProgress(Constants.MA1 - 1);
                    tv_kline_index_argument_set_one.setText("移动平均线1（1-250）："
                            + Constants.MA1);
                    sb_kline_index_argument_set_two.setMax(249);
                    sb_kline_index_argument_set_two.setProgress(Constants.MA2 - 1);
                    tv_kline_index_argument_set_two.setText("移动平均线2（1-250）："
                            + Constants.MA2);
                    sb_kline_index_argument_set_three.setMax(249);
                    sb_kline_index_argument_set_three
                            .setProgress(Constants.MA3 - 1);
                    tv_kline_index_argument_set_three.setText("移动平均线3（1-250）："
                            + Constants.MA3);
                }
            }
        });

        sb_kline_index_argument_set_one
                .setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    // Labels follow the same offsets as setup: the boll deviation shows progress +
                    // 2 and every other value progress + 1, e.g. progress 4 on an MA bar reads 5.
                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        if (mClickedDialogMainIndex == 2) {
                            index_name.setText("指标：布林线");
                            tv_kline_index_argument_set_one
                                    .setText("标准差（2-120）：" + (progress + 2));
                        } else if (mClickedDialogMainIndex == 3) {
                            index_name.setText("指标：多空指标");
                            tv_kline_index_argument_set_one
                                    .setText("移动平均线1（1-250）：" + (progress + 1));
                        } else {
                            tv_kline_index_argument_set_one
                                    .setText("移动平均线1（1-250）：" + (progress + 1));
                        }
                    }
                });

        sb_kline_index_argument_set_two
                .setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        if (mClickedDialogMainIndex == 2) {
                            index_name.setText("指标：布林线");
                            tv_kline_index_argument_set_two
                                    .setText("宽度（1-100）：" + (progress + 1));
                        } else if (mClickedDialogMainIndex == 3) {
                            index_name.setText("指标：多空指标");
                            tv_kline_index_argument_set_two
                                    .setText("移动平均线2（1-250）：" + (progress + 1));
                        } else {
                            tv_kline_index_argument_set_two
                                    .setText("移动平均线2（1-250）：" + (progress + 1));
                        }
                    }
                });

        sb_kline_index_argument_set_three
                .setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        // With index 2 the third row is hidden, so only the title text is
                        // refreshed.
                        if (mClickedDialogMainIndex == 2) {
                            index_name.setText("指标：布林线");
                        } else if (mClickedDialogMainIndex == 3) {
                            index_name.setText("指标：多空指标");
                            tv_kline_index_argument_set_three
                                    .setText("移动平均线3（1-250）：" + (progress + 1));
                        } else {
                            tv_kline_index_argument_set_three
                                    .setText("移动平均线3（1-250）：" + (progress + 1));
                        }
                    }
                });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window = null;
            }
        });

    }

    // 快捷交易
    private String quickTradeDirection = "";

    /**
     * Builds the market-order popup for direction "b" (buy) or "s" (sell). It returns without
     * showing anything until the product list and fund info are loaded; doTrade and the fund-info
     * event reach it once they are. The popup shows the latest price, the most lots the funds
     * allow, and deposit and fee for the chosen count, recalculated as the count changes.
     */
    private void showQuickTradePopupWindow(final String direction) {
        // Stored first, so handleTradeStatusEvent and the fund-info event can use this direction
        // later.
        quickTradeDirection = direction;
        if (TranscationDataManeger.getInstance().getSpdbProductList() == null || TranscationDataManeger.getInstance().getSpdbFundUserInfo() == null)
            return;
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.market_detail_quick_trade_popupwindow, null);
        // As with the indicator popup, a window is created and shown only when none is open; the
        // dismiss listener below clears it.
        if (mQuickTradeWindow == null) {
            mQuickTradeWindow = new PopupWindow(view, getActivity().getWindow().getDecorView().getWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mQuickTradeWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0xB0000000);
            mQuickTradeWindow.setBackgroundDrawable(dw);
            mQuickTradeWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            mQuickTradeWindow.showAtLocation(mQuickTradeEntranceView, Gravity.BOTTOM, 0, 0);
        }

        mQuickTradeWindowProductName = (TextView) view.findViewById(R.id.market_detail_quick_trade_popup_product_name);
        mQuickTradeWindowClose = (ImageView) view.findViewById(R.id.market_detail_quick_trade_popup_close);
        mQuickTradeWindowPriceChs = (TextView) view.findViewById(R.id.market_detail_quick_trade_popup_price_chs);
        mQuickTradeWindowPriceValue = (TextView) view.findViewById(R.id.market_detail_quick_trade_popup_price_value);
        mQuickTradeWindowTips = (TextView) view.findViewById(R.id.market_detail_quick_trade_popup_tips);
        mQuickTradeWindowCountChs = (TextView) view.findViewById(R.id.market_detail_quick_trade_popup_count_chs);
        mQuickTradeWindowCountEdit = (TransactionValueModifierView) view.findViewById(R.id.market_detail_quick_trade_popup_count_edit);
        mQuickTradeWindowMaxCount = (TextView) view.findViewById(R.id.market_detail_quick_trade_popup_max_count);
        mQuickTradeWindowDepositChs = (TextView) view.findViewById(R.id.market_detail_quick_trade_popup_deposit_chs);
        mQuickTradeWindowDepositValue = (TextView) view.findViewById(R.id.market_detail_quick_trade_popup_deposit_value);
        mQuickTradeWindowFeeChs = (TextView) view.findViewById(R.id.market_detail_quick_trade_popup_fee_chs);
        mQuickTradeWindowFeeValue = (TextView) view.findViewById(R.id.market_detail_quick_trade_popup_fee_value);
        mQuickTradeWindowEnsure = (TextView) view.findViewById(R.id.market_detail_quick_trade_popup_ensure);

        mQuickTradeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mQuickTradeWindow = null;
                mQuickTradeWindowProductName = null;
                mQuickTradeWindowClose = null;
                mQuickTradeWindowPriceChs = null;
                mQuickTradeWindowPriceValue = null;
                mQuickTradeWindowTips = null;
                mQuickTradeWindowCountChs = null;
                mQuickTradeWindowCountEdit = null;
                mQuickTradeWindowMaxCount = null;
                mQuickTradeWindowDepositChs = null;
                mQuickTradeWindowDepositValue = null;
                mQuickTradeWindowFeeChs = null;
                mQuickTradeWindowFeeValue = null;
                mQuickTradeWindowEnsure = null;
            }
        });

        mQuickTradeWindowClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mQuickTradeWindow.dismiss();
            }
        });

        mQuickTradeWindowProductName.setText(tv_TitleName.getText().toString());
        if ("b".equals(direction)) {
            mQuickTradeWindowPriceChs.setText("买入价格");
            mQuickTradeWindowCountChs.setText("买入数量");
        } else if ("s".equals(direction)) {
            mQuickTradeWindowPriceChs.setText("卖出价格");
            mQuickTradeWindowCountChs.setText("卖出数量");
        }
        mQuickTradeWindowTips.setText("最终价格以成交时市价为准，确保极速成交");
        mQuickTradeWindowDepositChs.setText("预扣保证金");
        mQuickTradeWindowFeeChs.setText("成交后参考手续费");

        // Price is the formatted latest price parsed back to a double, e.g. text "6.5320" gives
        // 6.532, so every amount in this popup uses display precision.
        final double price = Double.valueOf(DataUtil.formatLong(model.getLatestPrice(), format, devideNumber));
        // Product code is the text after the first '@' when present, e.g. "X@AG" becomes "AG";
        // codes without '@' are used whole. It keys getSpdbProductMap, which must contain it for
        // the lookups below.
        final String productCode = model.getContractCode().contains("@") ? model.getContractCode().substring(model.getContractCode().indexOf("@") + 1)
                : model.getContractCode();
        // Computed once when the popup opens, so the limit reflects the fund info held at that
        // moment.
        final int maxHands = getSpdbMaxTradableHands(productCode, price);

        mQuickTradeWindowPriceValue.setText(DataUtil.formatLong(model.getLatestPrice(), format, devideNumber));
        mQuickTradeWindowMaxCount.setText("最大可" + ("b".equals(direction) ? "买" : "卖") + maxHands + "手");
        // The count starts at 1 and the editor is configured for 1..maxHands; deposit and fee
        // below are for that first lot.
        mQuickTradeWindowCountEdit.setValue("1");
        mQuickTradeWindowCountEdit.configs(1, maxHands, 0, true,
                TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);
        final double unit = Double.valueOf(TranscationDataManeger.getInstance().getSpdbProductMap().get(productCode).getUnit());
        final double deposit;
        // Buy uses the product's long deposit rate and any other direction the short rate; the fee
        // uses the opening brokerage rate in both cases.
        if ("b".equals(direction)) {
            deposit = TradeDataUtils.getDeposit(price, 1,
                    Double.valueOf(TranscationDataManeger.getInstance().getSpdbProductMap().get(productCode).getDepositLong()), unit);
        } else {
            deposit = TradeDataUtils.getDeposit(price, 1,
                    Double.valueOf(TranscationDataManeger.getInstance().getSpdbProductMap().get(productCode).getDepositShort()), unit);
        }
        final double fee = TradeDataUtils.getFate(price, 1,
                Double.valueOf(TranscationDataManeger.getInstance().getSpdbProductMap().get(productCode).getBrokerageOpen()), unit);
        mQuickTradeWindowDepositValue.setText(String.valueOf(deposit));
        mQuickTradeWindowFeeValue.setText(String.valueOf(fee));

        // The confirm button shows the closed state when AppConstant.isTradable is false;
        // handleTradeStatusEvent repaints it if the status changes while the popup is open.
        if (!AppConstant.isTradable) {
            mQuickTradeWindowEnsure.setBackgroundColor(Color.parseColor("#C5C5C5"));
            mQuickTradeWindowEnsure.setText("休息中");
        } else {
            if ("b".equals(direction)) {
                mQuickTradeWindowEnsure.setBackgroundColor(Color.parseColor("#F82832"));
                mQuickTradeWindowEnsure.setText("买入");
            } else if ("s".equals(direction)) {
                mQuickTradeWindowEnsure.setBackgroundColor(Color.parseColor("#58BF40"));
                mQuickTradeWindowEnsure.setText("卖出");
            }
        }

        mQuickTradeWindowEnsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while trading is open. An empty editor counts as 0; a count from 1 to
                // maxHands opens the confirmation dialog and closes this popup, otherwise a tip
                // explains why, e.g. maxHands 3 and count 5 gives the insufficient-funds tip, and
                // maxHands 0 rejects every count.
                if (AppConstant.isTradable) {
                    int count = Integer.valueOf(TextUtils.isEmpty(mQuickTradeWindowCountEdit.getValue()) ? "0" : mQuickTradeWindowCountEdit.getValue());
                    if (count > 0 && count <= maxHands) {
                        showQuickTradeDialog(direction,
                                Integer.valueOf(TextUtils.isEmpty(mQuickTradeWindowCountEdit.getValue()) ? "0" : mQuickTradeWindowCountEdit.getValue()));
                        mQuickTradeWindow.dismiss();
                    } else {
                        if (count == 0)
                            tips("交易手数不能为0");
                        if (count > maxHands)
                            tips("可用资金不足");
                    }
                }
            }
        });
        mQuickTradeWindowCountEdit.setOnNumberChangeListener(new TransactionValueModifierView.OnNumberChangeListener() {
            @Override
            public void onNumberChange(double value, boolean isValidate) {
                // Recalculates deposit and fee only for values from 0 to maxHands; values outside
                // that range keep the amounts last shown.
                if (0 <= value && value <= maxHands) {
                    final double deposit;
                    if ("b".equals(direction)) {
                        deposit = TradeDataUtils.getDeposit(price, (int) value,
                                Double.valueOf(TranscationDataManeger.getInstance().getSpdbProductMap().get(productCode).getDepositLong()), unit);
                    } else {
                        deposit = TradeDataUtils.getDeposit(price, (int) value,
                                Double.valueOf(TranscationDataManeger.getInstance().getSpdbProductMap().get(productCode).getDepositShort()), unit);
                    }
                    final double fee = TradeDataUtils.getFate(price, (int) value,
                            Double.valueOf(TranscationDataManeger.getInstance().getSpdbProductMap().get(productCode).getBrokerageOpen()), unit);
                    mQuickTradeWindowDepositValue.setText(String.valueOf(deposit));
                    mQuickTradeWindowFeeValue.setText(String.valueOf(fee));
                }
            }
        });
    }

    /**
     * Returns how many lots the funds cover: usable money, lowered by any negative total floating
     * surplus, minus 10% of position deposit plus frozen money, divided by the one-lot cost from
     * TradeDataUtils.getOneHandCost and truncated. E.g. usable 10000, surplus -500, position
     * deposit 2000, frozen 1000, one-lot cost 970: (9500 - 300) / 970 = 9.48, so 9. No fund info,
     * a zero one-lot cost or a result of 0 or less gives 0.
     */
    private int getSpdbMaxTradableHands(String code, double price) {
        final int maxHands;
        if (TranscationDataManeger.getInstance().getSpdbFundUserInfo() == null) {
            maxHands = 0;
        } else {
            final double deposit = Double.valueOf(TranscationDataManeger.getInstance().getSpdbProductMap().get(code).getDepositLong());
            final double rate = Double.valueOf(TranscationDataManeger.getInstance().getSpdbProductMap().get(code).getBrokerageOpen());
            final double unit = Double.valueOf(TranscationDataManeger.getInstance().getSpdbProductMap().get(code).getUnit());
            final double oneHandCost = TradeDataUtils.getOneHandCost(price, unit, deposit, rate);

            if (oneHandCost == 0) {
                maxHands = 0;
            } else {
                double usableMoney = Double.valueOf(TranscationDataManeger.getInstance().getSpdbFundUserInfo().getCurrentMoney());
                // A negative total floating surplus is added to usable money, so open losses
                // reduce it; a positive surplus is left out.
                if (0 > Double.valueOf(TranscationDataManeger.getInstance().getSpdbFundUserInfo().getTotalFloatSurplus()))
                    usableMoney = BigDecimal.valueOf(usableMoney).
                            add(BigDecimal.valueOf(Double.valueOf(TranscationDataManeger.getInstance().getSpdbFundUserInfo().getTotalFloatSurplus())),
                                    TradeDataUtils.defalutMathContext).doubleValue();
                // Every step uses BigDecimal with TradeDataUtils.defalutMathContext, and intValue
                // drops the fraction.
                maxHands = BigDecimal.valueOf(usableMoney).
                        subtract(BigDecimal.valueOf(Double.valueOf(TranscationDataManeger.getInstance().getSpdbFundUserInfo().getPositionDeposit())).
                                add(BigDecimal.valueOf(Double.valueOf(TranscationDataManeger.getInstance().getSpdbFundUserInfo().getTradeFrozenMoney())),
                                        TradeDataUtils.defalutMathContext
                                ).multiply(BigDecimal.valueOf(0.1), TradeDataUtils.defalutMathContext),
                                TradeDataUtils.defalutMathContext
                        ).
                        divide(BigDecimal.valueOf(oneHandCost), TradeDataUtils.defalutMathContext).
                        intValue();
                if (maxHands <= 0)
                    return 0;
            }
        }
        return maxHands;
    }

    /**
     * Shown after an accepted order; its button switches the host to the transaction page, so this
     * fragment must be hosted by MainActivity for the cast to hold.
     */
    private void showQuickTradeSuccessDialog() {
        final CustomerDialog dialog = CustomerDialog.newInstance(getContext(), R.style.blurdialog);
        MarketDetailQuickTradeSuccessDialog successDialog = new MarketDetailQuickTradeSuccessDialog(getContext());
        successDialog.setMessage("委托成功，是否前往委托记录");
        successDialog.setBtnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).toTranscation();
                dialog.dismiss();
            }
        });
        successDialog.setOnCancelListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(successDialog.getmView());
        dialog.show();
    }

    /**
     * Shown when an order response fails without error codes; the text tells the user the order
     * timed out.
     */
    private void showQuickTradeFailDialog() {
        final CustomerDialog dialog = CustomerDialog.newInstance(getContext(), R.style.blurdialog);
        MarketDetailQuickTradeFailureDialog failureDialog = new MarketDetailQuickTradeFailureDialog(getContext());
        failureDialog.setError("委托超时，请检查网络环境");
        failureDialog.setBtnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(failureDialog.getmView());
        dialog.show();
    }

    /**
     * Opens OpenPositionDialog with the current trade type, direction, title, price, chosen count,
     * and deposit and fee for one lot, recomputed from the current quote as in the popup. The
     * dialog calls back with its own price and count, which are sent as a long or short open
     * request before it closes.
     */
    private void showQuickTradeDialog(final String direction, final int count) {
        final String title = tv_TitleName.getText().toString();
        final String productCode = model.getContractCode().contains("@") ? model.getContractCode().substring(model.getContractCode().indexOf("@") + 1)
                : model.getContractCode();
        final double price = Double.valueOf(DataUtil.formatLong(model.getLatestPrice(), format, devideNumber));
        final double unit = Double.valueOf(TranscationDataManeger.getInstance().getSpdbProductMap().get(productCode).getUnit());
        final double fee = TradeDataUtils.getFate(price, 1,
                Double.valueOf(TranscationDataManeger.getInstance().getSpdbProductMap().get(productCode).getBrokerageOpen()), unit);
        final double deposit;
        if ("b".equals(direction)) {
            deposit = TradeDataUtils.getDeposit(price, 1,
                    Double.valueOf(TranscationDataManeger.getInstance().getSpdbProductMap().get(productCode).getDepositLong()), unit);
        } else {
            deposit = TradeDataUtils.getDeposit(price, 1,
                    Double.valueOf(TranscationDataManeger.getInstance().getSpdbProductMap().get(productCode).getDepositShort()), unit);
        }
        final OpenPositionDialog dialog = OpenPositionDialog.newInstanse(currentTradeType, direction,
                title, price, count, deposit, fee);
        dialog.setCallBack(new OpenPositionDialog.OpenDialogCallBack() {
            @Override
            public void doBuy(double price, int count) {
                requestSpdbOpenBuy(productCode, price, count);
                dialog.dismiss();
            }

            @Override
            public void doSell(double price, int count) {
                requestSpdbOpenSell(productCode, price, count);
                dialog.dismiss();
            }
        });
        // Shown through the child fragment manager, so it belongs to this fragment rather than the
        // activity.
        dialog.show(getChildFragmentManager(), "MarketQuickTrade");
    }

    /**
     * Sequence id matching the selected cycle; each request from requestCycleQuote carries it, and
     * every cycle change sets it together with cycle.
     */
    private int mKline_SeqId;// 随着周期 变化而变化

    // 切换K线周期
    public void timesWitch(int timesIndex) {

        // Maps indices 0 to 10 onto eleven cycles, including Hour2 and Hour8, which the radio
        // groups do not offer; any other index leaves cycle and the sequence id as they were, and
        // the request below still goes out with them.
        switch (timesIndex) {
            case 0:
                cycle = "Min1";
                mKline_SeqId = Constants.ONE_MINUTES_REALTIME_SEQID;
                break;
            case 1:
                cycle = "Min5";
                mKline_SeqId = Constants.FIVE_MINUTES_REALTIME_SEQID;
                break;
            case 2:
                cycle = "Min15";
                mKline_SeqId = Constants.FIFTEEN_MINUTES_REALTIME_SEQID;
                break;
            case 3:
                cycle = "Min30";
                mKline_SeqId = Constants.THIRTY_MINUTES_REALTIME_SEQID;
                break;
            case 4:
                cycle = "Hour1";
                mKline_SeqId = Constants.ONE_HOUR_REALTIME_SEQID;
                break;
            case 5:
                cycle = "Hour2";
                mKline_SeqId = Constants.TWO_HOUR_REALTIME_SEQID;
                break;
            case 6:
                cycle = "Hour4";
                mKline_SeqId = Constants.FOUR_HOUR_REALTIME_SEQID;
                break;
            case 7:
                cycle = "Hour8";
                mKline_SeqId = Constants.EIGHT_HOUR_REALTIME_SEQID;
                break;
            case 8:
                cycle = "Daily";
                mKline_SeqId = Constants.DAILY_REALTIME_SEQID;
                break;
            case 9:
                cycle = "Weekly";
                mKline_SeqId = Constants.WEEKLY_REALTIME_SEQID;
                break;
            case 10:
                cycle = "Monthly";
                mKline_SeqId = Constants.MONTH_REALTIME_SEQID;
                break;
        }
        // The socket is closed before the new request so replies for the old cycle stop; a
        // non-empty cycle is then set on klineView and requested.
        mSocketRequest.closeSocket();
        if (Utils.notEmpty(cycle)) {
            klineView.setCycle(cycle);
            //点击同时关闭请求
            mSocketRequest.closeSocket();
            requestCycleQuote(0);
        }
    }

    /**
     * Socket helper used for all chart and quote traffic of this fragment; cycle and page changes
     * and onDestroyView close it before new requests or on exit.
     */
    protected ForeExchgSocket mSocketRequest = new ForeExchgService();

    // 对话框
    Dialog mDialog = null;

    /**
     * Closes the indicator dialog held in mDialog, if any; called whenever the fragment's hidden
     * state changes.
     */
    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 自定义的弹出框类
     */

    public Dialog onCreateDialog() {
        // Builds a dialog with single-choice lists for the main and assistant indicators. A pick
        // sets the static index, saves it under "indexMain" or "indexAssistant", pushes it to
        // klineView with a refresh and closes the dialog; picking the current value also saves and
        // redraws.
        MerketDialogView.Builder customBuilder = new MerketDialogView.Builder(
                getActivity());
        customBuilder.setMessage(getResources().getString(
                R.string.market_info_index_please));
        customBuilder.setSingleChoiceItemsMain(mClickedDialogMainIndex,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == mClickedDialogMainIndex) {
                            dialog.dismiss();
                        }
                        mClickedDialogMainIndex = which;
                        GlobalData.get().saveMoreData("1", "indexMain",
                                String.valueOf(mClickedDialogMainIndex));
                        if (klineView != null) {
                            klineView.setMainIndex(mClickedDialogMainIndex);
                            klineView.refresh();
                        }

                        dialog.dismiss();
                    }

                });

        customBuilder.setSingleChoiceItemsAssistant(mClickedDialogAssistantIndex,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == mClickedDialogAssistantIndex) {
                            dialog.dismiss();
                        }

                        mClickedDialogAssistantIndex = which;
                        GlobalData.get().saveMoreData("1", "indexAssistant",
                                String.valueOf(mClickedDialogAssistantIndex));
                        if (klineView != null) {
                            klineView.setSubIndex(mClickedDialogAssistantIndex);
                            klineView.refresh();
                        }

                        dialog.dismiss();
                    }
                });

        return customBuilder.create();
    }

    /**
     * Subscribes to real-time quotes once; clearing bFirst keeps later K-line replies from
     * subscribing again.
     */
    private void reqestOtherData() {
        bFirst = false;
        requestRealTimeQuote(model.getContractCode());
    }

    /**
     * Each time the fragment is shown the tab host is hidden; any indicator dialog is closed on
     * both showing and hiding.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mOwnActivity.setTabHostVisible(false);
        }

        dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Undoes what this screen changed outside itself: resets the static K-line bounds, saves the
     * last cycle as the next default, shows the tab host, locks portrait, closes the socket,
     * restores the status bar tint and unregisters from EventBus. A watch-list change marks the
     * user as having edited it and posts FreeCodeChangedEvent, and trade status updates started
     * for quick trading are stopped.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();
        if (isOnPage) {
            isOnPage = false;
        }

        // KLineModel bounds are static, so they are zeroed here and the next chart does not start
        // from this instrument's range.
        KLineModel.maxValue = 0;
        KLineModel.minValue = 0;

        // Saved here and read in onCreate, so the next detail screen opens on the same cycle.
        GlobalData.get().saveMoreData("1", "defaultForeexchCycle", defaultForeexchCycle);

        mOwnActivity.setTabHostVisible(true);
        mOwnActivity
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mSocketRequest.closeSocket();
        if (freeSwitchChanged) {
            if (GlobalData.get().getUserHasFreeEdit() == null || !GlobalData.get().getUserHasFreeEdit().equals("yes")) {
                GlobalData.get().cacheUserHasEditFree("yes");

            }

            EventBus.getDefault().post(new MarketEvent.FreeCodeChangedEvent());
        }
        // 恢复状态栏颜色
        mOwnActivity.getTintManager().setTintColor(getResources().getColor(R.color.background_top));
        EventBus.getDefault().unregister(this);
        if (tradeStatusRequested)
            requestTradeStatus("stop");

    }

    /**
     * Registers with EventBus here; onDestroyView unregisters, so the subscriber methods below
     * receive events only while the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * Handles the quick-trade controls and the back button. The market and limit toggles change
     * only when the other one was selected, setting currentTradeType to 1 or 2 and relabelling the
     * buttons. Back leaves the screen and resets the shared indicator parameters in Constants.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.market_detail_quick_trade_buy:
                doTrade("b");
                break;
            case R.id.market_detail_quick_trade_sell:
                doTrade("s");
                break;
            case R.id.market_detail_quick_trade_check_market:
                if (!mQuickTradeCheckMarket.isSelected()) {
                    mQuickTradeCheckMarket.setSelected(true);
                    mQuickTradeCheckLimit.setSelected(false);
                    mQuickTradeBuy.setText("市价买入");
                    mQuickTradeSell.setText("市价卖出");
                    currentTradeType = 1;
                }
                break;
            case R.id.market_detail_quick_trade_check_limit:
                if (!mQuickTradeCheckLimit.isSelected()) {
                    mQuickTradeCheckLimit.setSelected(true);
                    mQuickTradeCheckMarket.setSelected(false);
                    mQuickTradeBuy.setText("限价买入");
                    mQuickTradeSell.setText("限价卖出");
                    currentTradeType = 2;
                }
                break;
            case R.id.layout_left:
                mOwnActivity.goBack();
                // Defaults are written for every indicator family kept in Constants, MA, boll,
                // KDJ, MACD, RSI and zhuge, so the next screen starts from them.
                Constants.MA1 = 5;
                Constants.MA2 = 10;
                Constants.MA3 = 20;
                Constants.BOLLDEVIATION = 20;
                Constants.BOLLWIDTH = 2;


                Constants.KDJDAY1 = 9;
                Constants.KDJDAY2 = 3;
                Constants.KDJDAY3 = 3;

                Constants.MACD1 = 12;
                Constants.MACD2 = 26;
                Constants.MACD3 = 9;

                Constants.RSI1 = 6;
                Constants.RSI2 = 12;
                Constants.RSI3 = 24;

                Constants.ZHUGEMA = 28;
                Constants.ZHUGEDEVIATION = 16;
                Constants.ZHUGEWIDTH1 = 2.2;
                Constants.ZHUGEWIDTH2 = 2.5;
                break;

        }
    }

    /**
     * 1 is a market order through the popup, 2 a limit order opened as a separate in-app page.
     */
    private int currentTradeType = 1;

    /**
     * Gate for the buy and sell buttons. No user: login prompt. No trade account data yet: it is
     * requested and the tap does nothing more, so the user must tap again. The first account with
     * the exchange code checked below counts as opened only with status "3" and a non-empty
     * account; otherwise the account-opening page opens. Market orders show the popup directly
     * when account 1 is current, else load the product list first; limit orders open the
     * follow-order page with code and formatted price.
     */
    private void doTrade(String direction) {
        if (GlobalData.get().mUserInfoBean != null) {
            if (TranscationAccountManeger.getInstance().getUserTradeAccountBody() != null) {
                boolean isSpdbOpened = false;
                if (TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList() != null && !TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().isEmpty()) {
                    for (int i = 0; i < TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().size(); i++) {
                        TransResponseUserTradeAccountItem item = TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().get(i);
                        if ("spdb".equals(item.getExchangeCode())) {
                            if ("3".equals(item.getTempStatusCode()) && !TextUtils.isEmpty(item.getAccount())) {
                                isSpdbOpened = true;
                            }
                            break;
                        }
                    }
                }

                if (isSpdbOpened) {
                    if (1 == currentTradeType) {
                        if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                            showQuickTradePopupWindow(direction);
                        } else {
                            requestSpdbProductList(direction);
                        }
                    } else if (2 == currentTradeType) {
                        clickAdverToPage(this, "jyjapp://followTradingOrder?code=" + model.getContractCode() + "&tradingPrice="
                                + DataUtil.formatLong(model.getLatestPrice(), format, devideNumber));
                    }
                } else {
                    clickAdverToPage(this, "jyjapp://gojyjopenaccount");
                }

            } else {
                GlobalService.get().requestUserTradeAccount();
            }
        } else {
            tipsLogin(this);
        }

    }

    /**
     * Receives socket replies and hands non-null data to mHandler as a Message whose what is the
     * task id, so views are updated on the handler's looper; null data is dropped.
     */
    @Override
    public void onUpdateUI(int taskId, Object data) {
        if (data != null) {
            Message msg = Message.obtain();
            msg.what = taskId;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * External switches for whether real-time quotes also update the K-line (setKLine) or the
     * time-share chart (setBack); scrollPage and initView set the K-line flag themselves.
     */
    public void setKLine(boolean b) {
        bIsKLineNetDataBack = b;
    }

    public void setBack(boolean b) {
        bIsTimeLineNetDataBack = b;
    }

    // k线时切换周期的回掉刷新
    private boolean bIsTimeLineNetDataBack = false;
    /**
     * When true, toFill merges each real-time quote into the last K-line bar; set with the K-line
     * page and cleared on every page change.
     */
    private boolean bIsKLineNetDataBack = false;

    /**
     * Routes one decoded socket message. Real-time and subscribe replies are picked by
     * FORE_DETAIL_REALTIME_SEQID or the real-time message id. A K-line reply is reversed, cached
     * under the current cycle key, seeds the static KLineModel bounds from its first bar and
     * replaces the chart; the first one also starts the real-time subscription. A time-share reply
     * is reversed for drawing but cached as the raw reply, which is why cache reads reverse it
     * again.
     */
    private void fillForExchgData(MessageData msgData) {
        int msgId = msgData.getHeader().getMsgId();
        if (Constants.FORE_DETAIL_REALTIME_SEQID == msgData.getHeader().getSeqNo() || msgId == Constants.MSGID_REALTIME_MARKET) {
            if (msgData != null) {
                int nMsgId = msgData.getHeader().getMsgId();
                switch (nMsgId) {
                    // 实时行情包
                    case Constants.MSGID_REALTIME_MARKET:
                        toFill(msgData);
                        break;
                    case Constants.MSGID_SUBSCRIBE:
                        recvBackInfo(msgData);
                        break;
                }
            }

        } else if (msgId == Constants.MSGID_KLINEVIEW) {
            // The chart is cleared as soon as a K-line reply arrives, before the list is checked,
            // so an empty reply leaves it blank.
            klineView.setCycle(cycle);
            klineView.clear();
            List<CycleQuoteData.CycleQuoteDataResponse.CycleData>
                    list = mSocketRequest.parseCycleQuoteData(msgData);
            // Copies before reversing, so the parsed list keeps its original order.
            List<CycleQuoteData.CycleQuoteDataResponse.CycleData> reversedList = new ArrayList<CycleQuoteData.CycleQuoteDataResponse.CycleData>();
            reversedList.addAll(list);
            Collections.reverse(reversedList);

            List<CycleQuoteData.CycleQuoteDataResponse.CycleData> resultList = new ArrayList<CycleQuoteData.CycleQuoteDataResponse.CycleData>();
            resultList.addAll(reversedList);

            if (resultList != null && !resultList.isEmpty()) {
                // Cached under defaultForeexchCycle as it is when the reply is handled, so a reply
                // that lands after a further cycle switch is stored under the newer key.
                cacheDatas.put(defaultForeexchCycle, resultList);
                KLineModel.maxValue = Float.parseFloat(Long.toString(Long
                        .valueOf(resultList.get(0)
                                .getHighestPrice())));
                KLineModel.minValue = Float.parseFloat(Long.toString(Long
                        .valueOf(resultList.get(0)
                                .getLowestPrice())));
                klineView.clear();
                klineView.fillData(resultList, Constants.FIRSTVISIBLECOUNT);
            }
            // 请求实时行情
            if (bFirst) {
                reqestOtherData();
            }

        } else if (msgId == Constants.MSGID_TIMELINE) {
            Min1QuoteData.Min1QuoteDataResponse minQuoteResult = mSocketRequest
                    .parseMin1QuoteData1(msgData);
            List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> resultList = new ArrayList<Min1QuoteData.Min1QuoteDataResponse.Min1Data>();
            resultList.addAll(minQuoteResult.getMin1DatasList());
            if (resultList != null && !resultList.isEmpty()) {
                //分时数据 自后向前，倒序排列
                Collections.reverse(resultList);
                cacheDatas.put(defaultForeexchCycle, minQuoteResult);
                timeLineView.clear();
                timeLineView.fillData(resultList);
            }
        }
    }

    /**
     * Starts at creation time, so a tap on the indicator settings icon within 500 ms of creating
     * the fragment is ignored.
     */
    private long lastPop = System.currentTimeMillis();
    private boolean mainIndexsetFirstCheck = true;
    private boolean orientationChangeed = false;
    /**
     * 0 portrait, 1 landscape; set in onConfigurationChanged and read by toFill, the quick-trade
     * entry and the zhuge choice.
     */
    private int mOrientation = 0;
    /**
     * Applies a real-time quote: the first entry becomes model, and the header labels of the
     * current orientation are refreshed. The chart flags then decide whether the quote is pushed
     * into the time-share chart as a one-minute point or merged into the last K-line bar. An empty
     * list changes nothing.
     */
    public void toFill(MessageData msgData) {

            List<RealData> list = mSocketRequest
                    .parseRealTimeQuoteData(msgData);
            if (list.size() > 0) {
                RealData realData = list.get(0);
                model = realData;

                // Only the labels for the current orientation are written; the other set keeps
                // whatever it last showed.
                if (mOrientation == 0) {
                    tv_lastprice.setText(DataUtil.formatLong(realData.getLatestPrice(), format, devideNumber));
                    getUpsDownsDrawable(realData.getLatestPrice(),
                            0 == realData.getPsettlementPrice() ? realData.getPclosingPrice() : realData.getPsettlementPrice());
                    tv_open.setText(DataUtil.formatLong(realData.getOpeningPrice(), format, devideNumber));
                    tv_pclose.setText(DataUtil.formatLong(0 == realData.getPsettlementPrice() ? realData.getPclosingPrice() : realData.getPsettlementPrice(), format, devideNumber));
                    tv_high.setText(DataUtil.formatLong(realData.getHighestPrice(), format, devideNumber));
                    tv_low.setText(DataUtil.formatLong(realData.getLowestPrice(), format, devideNumber));
                } else if (mOrientation == 1) {
                    tv_lastprice_land.setText(DataUtil.formatLong(realData.getLatestPrice(), format, devideNumber));
                    getUpsDownsDrawable(realData.getLatestPrice(),
                            0 == realData.getPsettlementPrice() ? realData.getPclosingPrice() : realData.getPsettlementPrice());
                    tv_open_land.setText(DataUtil.formatLong(realData.getOpeningPrice(), format, devideNumber));
                    tv_pclose_land.setText(DataUtil.formatLong(0 == realData.getPsettlementPrice() ? realData.getPclosingPrice() : realData
                            .getPsettlementPrice(), format, devideNumber));
                    tv_high_land.setText(DataUtil.formatLong(realData.getHighestPrice(), format, devideNumber));
                    tv_low_land.setText(DataUtil.formatLong(realData.getLowestPrice(), format, devideNumber));
                }

                // The time-share point carries the quote's latest, previous-close, high and low
                // prices and times; it is sent only while bIsTimeLineNetDataBack is set, which
                // only setBack changes.
                if (bIsTimeLineNetDataBack) {
                    Min1QuoteData.Min1QuoteDataResponse.Min1Data.Builder builder = Min1QuoteData.Min1QuoteDataResponse.Min1Data.newBuilder();
                    builder.setLatestPrice(realData.getLatestPrice());
                    builder.setLatestTime(realData.getLatestTime());
                    builder.setPclosingPrice(realData.getPclosingPrice());
                    builder.setPclosingTime(realData.getPclosingTime());
                    builder.setHighestPrice(realData.getHighestPrice());
                    builder.setHighestTime(realData.getHighestTime());
                    builder.setLowestPrice(realData.getLowestPrice());
                    builder.setLowestTime(realData.getLowestTime());
                    Min1QuoteData.Min1QuoteDataResponse.Min1Data model = builder.build();
                    timeLineView.refreshData1(model);
                }


                // Merging needs at least two bars in klineView. The new bar takes the quote's
                // latest price and time and copies previous close, cycle time, open, high and low
                // with their times from the current last bar, and refreshData receives it.
                if (bIsKLineNetDataBack) {
                    CycleQuoteData.CycleQuoteDataResponse.CycleData.Builder cyBuilder = CycleQuoteData.CycleQuoteDataResponse.CycleData.newBuilder();
                    cyBuilder.setLatestPrice(realData.getLatestPrice());
                    cyBuilder.setLatestTime(realData.getLatestTime());
                    if (klineView.getDataList() != null
                            && klineView.getDataList().size() > 1) {
                        int lastId = klineView.getDataList().size() - 1;
                        CycleQuoteData.CycleQuoteDataResponse.CycleData last
                                = klineView.getDataList().get(lastId);
                        cyBuilder.setPclosingPrice(last.getPclosingPrice());
                        cyBuilder.setPclosingTime(last.getPclosingTime());
                        cyBuilder.setCycleTime(last.getCycleTime());
                        cyBuilder.setHighestPrice(last.getHighestPrice());
                        cyBuilder.setLowestPrice(last.getLowestPrice());
                        cyBuilder.setOpeningPrice(last.getOpeningPrice());
                        cyBuilder.setOpeningTime(last.getOpeningTime());
                        cyBuilder.setHighestTime(last.getHighestTime());
                        cyBuilder.setLowestTime(last.getLowestTime());
                        klineView.refreshData(cyBuilder.build());
                    }

                }

            }

    }

    // 服务器推送内容
    public void recvBackInfo(MessageData msgData) {
        // Reads a subscribe reply; a status code of -1 re-sends the real-time subscription. If
        // decoding the GBK action text throws before the status is read, statuCode stays 0 and
        // nothing is re-sent.
        if (msgData != null) {
            PublishSubscribe.NewsSubscribe subscribe = mSocketRequest.parseSubscribeMsg(msgData);
            int statuCode = 0;
            try {
                subscribe.getActionBytes().toString("gbk");
                subscribe.getChannelList();
                statuCode = subscribe.getStatusCode();
                subscribe.getErrorMsgBytes()
                        .toString("gbk");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (statuCode == -1) {
                requestRealTimeQuote(model.getContractCode());

            }
        }
    }

    /**
     * Colours the header, top bar and status bar and writes the change and percent from the latest
     * price against the reference price, both parsed from their formatted text. Below the
     * reference gives green with a minus sign; equal or above gives red with a plus sign, so an
     * unchanged price shows "+0.00" with format "0.00". E.g. 1.2345 against 1.2300 with "0.0000"
     * shows +0.0045. Does nothing once isOnPage is false.
     */
    public void getUpsDownsDrawable(long newPrice, long yconClose) {

        if (isOnPage) {
            Double db_last = Double.valueOf(DataUtil.formatLong(
                    newPrice, format, devideNumber));
            Double db_pclose = Double.valueOf(DataUtil.formatLong(
                    yconClose, format, devideNumber));
            // The offset is the absolute difference; the sign comes from the branch below,
            // formatted with the same pattern as the prices.
            Double db_offset = Math.abs(db_last - db_pclose);
            DecimalFormat df = new DecimalFormat(format);

            if (db_last < db_pclose) {
                ll_detail_price.setBackgroundColor(0xff5dcf5d);// 跌的绿色
                ll_detail_price_land.setBackgroundColor(0xff5dcf5d);
                topView.setBackgroundColor(0xff5dcf5d);// 跌的绿色
                tv_rise_fall.setText("-" + df.format(db_offset));
                tv_rise_fall_percent
                        .setText("-"
                                + DataUtil.getPercentData(
                                String.valueOf(db_offset),
                                String.valueOf(db_pclose)));
                mOwnActivity.getTintManager().setTintColor(0xff5dcf5d);
            } else {
                ll_detail_price.setBackgroundColor(0xffed5253);// 涨的红色
                ll_detail_price_land.setBackgroundColor(0xffed5253);// 涨的红色
                topView.setBackgroundColor(0xffed5253);// 涨的红色
                tv_rise_fall.setText("+" + df.format(db_offset));
                tv_rise_fall_percent
                        .setText("+"
                                + DataUtil.getPercentData(
                                String.valueOf(db_offset),
                                String.valueOf(db_pclose)));
                mOwnActivity.getTintManager().setTintColor(0xffed5253);
            }


        }
    }

    /**
     * bFirst stays true until the first real-time subscription, which the first K-line reply
     * triggers; defaultForeexchCycle is the saved key of the selected cycle ("timeline", "1min" to
     * "month"), also the cacheDatas key, persisted in onDestroyView and read in onCreate.
     */
    private boolean bFirst = true;
    private String defaultForeexchCycle;


    public ForeExchgeDetailFragment() {
        super();
    }

    /**
     * Created with the constructing thread's looper, so messages posted from onUpdateUI are
     * handled there. FOREEXCHG_TASK carries socket messages, 114 the watch-list sync reply of
     * httpRequestSyncFreeUpdate, and 12000 starts the real-time subscription.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {


                case Constants.FOREEXCHG_TASK:// 实时行情订阅
                    MessageData msgData = (MessageData) msg.obj;
                    if (msgData != null) {

                        int seqNo = msgData.getHeader().getSeqNo();
                        if (mKline_SeqId == seqNo) {
                        }
                        fillForExchgData(msgData);
                    }
                    break;
                case 114:// 同步自选

                    // The reply text is parsed with ReturnValueParse; retcode 1 shows nothing, any
                    // other value shows its message as a tip.
                    BaseJsonParser json = new ReturnValueParse();
                    ReturnValueBean valueBean = (ReturnValueBean) json
                            .parseJson((String) msg.obj);
                    if (valueBean.getRetcode() != 1) {
                        tips(valueBean.getRetmsg().toString());
                    }
                    break;

                case 12000:// 请求实时行情
                    reqestOtherData();
                    break;
            }
        }
    };

    /**
     * Runs before initView: hides the tab host, allows rotation and restores the cycle from the
     * saved "defaultForeexchCycle" key, setting checkIndex, cycle, mKline_SeqId and checkId
     * together. A saved "timeline" also sets lastPageIndex 0 so the listeners know the time-share
     * page is current; nothing saved means day. A saved value that matches no case leaves those
     * fields at their initial values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addScreen();
        mOwnActivity.setTabHostVisible(false);
        mOwnActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        Object obj = (String) GlobalData.get().getSetMoreData("1", "defaultForeexchCycle");
        if (obj != null && !obj.equals("")) {
            defaultForeexchCycle = (String) obj;
            if (defaultForeexchCycle.equals("day")) {
                checkIndex = 1;
                cycle = "Daily";
                mKline_SeqId = Constants.DAILY_REALTIME_SEQID;
                checkId = R.id.rb_day;
            } else if (defaultForeexchCycle.equals("1min")) {
                checkIndex = 2;
                cycle = "Min1";
                mKline_SeqId = Constants.ONE_MINUTES_REALTIME_SEQID;
                checkId = R.id.rb_one_minute;
            } else if (defaultForeexchCycle.equals("5min")) {
                checkIndex = 3;
                cycle = "Min5";
                mKline_SeqId = Constants.FIVE_MINUTES_REALTIME_SEQID;
                checkId = R.id.rb_five_minute;
            } else if (defaultForeexchCycle.equals("15min")) {
                checkIndex = 4;
                cycle = "Min15";
                mKline_SeqId = Constants.FIFTEEN_MINUTES_REALTIME_SEQID;
                checkId = R.id.rb_fifteen_minute;
            } else if (defaultForeexchCycle.equals("30min")) {
                checkIndex = 5;
                cycle = "Min30";
                mKline_SeqId = Constants.THIRTY_MINUTES_REALTIME_SEQID;
                checkId = R.id.rb_thirty_minute;
            } else if (defaultForeexchCycle.equals("1hour")) {
                checkIndex = 6;
                cycle = "Hour1";
                mKline_SeqId = Constants.ONE_HOUR_REALTIME_SEQID;
                checkId = R.id.rb_one_hour;
            } else if (defaultForeexchCycle.equals("4hour")) {
                checkIndex = 7;
                cycle = "Hour4";
                mKline_SeqId = Constants.FOUR_HOUR_REALTIME_SEQID;
                checkId = R.id.rb_four_hour;
            } else if (defaultForeexchCycle.equals("week")) {
                checkIndex = 8;
                cycle = "Weekly";
                mKline_SeqId = Constants.WEEKLY_REALTIME_SEQID;
                checkId = R.id.rb_week;
            } else if (defaultForeexchCycle.equals("month")) {
                checkIndex = 9;
                cycle = "Monthly";
                mKline_SeqId = Constants.MONTH_REALTIME_SEQID;
                checkId = R.id.rb_month;
            } else if (defaultForeexchCycle.equals("timeline")) {
                checkIndex = 0;
                mKline_SeqId = Constants.TIME_LINE_DETAIL_REALTIME_SEQID;
                checkId = R.id.rb_timeline;
                lastPageIndex = 0;
            }
        } else {
            defaultForeexchCycle = "day";
            checkIndex = 1;
            cycle = "Daily";
            mKline_SeqId = Constants.DAILY_REALTIME_SEQID;
            checkId = R.id.rb_day;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected int getViewId() {

        return R.layout.wg_foreexchge_detail;
    }

    @Override
    public String getFragmentName() {
        return "行情";
    }

    /**
     * 分时k线切换
     *
     * @param pageIndex
     */
    private void scrollPage(int pageIndex) {


        // Called from onPageSelected on every page change: closes the socket, clears the K-line
        // merge flag, then requests the page's data; the K-line page sets the flag again so
        // real-time quotes update its last bar. lastPageIndex is not changed here; the cycle
        // listeners keep it.
        this.pageIndex = pageIndex;
        mSocketRequest.closeSocket();
        bIsKLineNetDataBack = false;
        if (pageIndex == 0) {
            timeLineView.setAvailable(true);
            klineView.setAvailable(false);
            mKline_SeqId = Constants.TIME_LINE_DETAIL_REALTIME_SEQID;
            mOwnActivity
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            requestTimeLine(0);
        } else if (pageIndex == 1) {
            timeLineView.setAvailable(false);
            klineView.setAvailable(true);
            bIsKLineNetDataBack = true;
            // 允许随用户旋转屏幕
            mOwnActivity
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            requestCycleQuote(0);
        }
    }

    /**
     * 同步自选
     */
    private void httpRequestSyncFreeUpdate(String codes) {
        // Sends the whole watch list as one property value for the logged-in user; callers check
        // mUserInfoBean first, and the reply reaches mHandler under task 114.
        RequestParams params = getCommonParams();
        params.add("userid",
                String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
        params.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
        params.add("property_type", "1");
        params.add("property_name", "FavoriteCode_TD");
        params.add("property_value", codes);
        httpPostRequest("https://api.quotes.example/api_v20/AdminUser/save_custom_property", 114, params);
    }

    /**
     * Cleared in onDestroyView so getUpsDownsDrawable stops writing to the views of a destroyed
     * layout.
     */
    private boolean isOnPage = true;

    public class MyForeExchgePageChangeListener implements
            ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        /**
         * Each selected page goes to scrollPage, which sends that page's request.
         */
        @Override
        public void onPageSelected(int position) {
            scrollPage(position);

        }
    }

    /**
     * Returns false so key events are left for other handlers.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Last reply per cycle key: a Min1QuoteDataResponse under "timeline" and a reversed CycleData
     * list under the others. The cycle listeners read it to redraw before the new reply arrives;
     * it lives as long as the fragment.
     */
    private Map<String, Object> cacheDatas = new HashMap<String, Object>();

    /**
     * 自选按钮
     */
    OnClickListener onFreeSyn = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Any tap marks the watch list as changed for onDestroyView, even if it is toggled
            // back later.
            freeSwitchChanged = true;

            // Removing marks the local row isFree "NO" rather than deleting it, lowers the shared
            // count and, for a logged-in user, uploads every code still marked.
            if (freeSwitch) {// 取消自选
                ContentValues fValues = new ContentValues();
                fValues.put("isFree", "NO");
                JiaoYiJieApplication.fSqlHelper.updateCache(fValues,
                        "stackCode=?",
                        new String[]{model.getContractCode()});
                tips("取消成功");
                iv_right.setImageResource(R.drawable.foreexchge_btn_add_day);
                iv_right.setColorFilter(0xffffffff);
                freeSwitch = false;
                GlobalData.get().put("freeSwitch", "自选");

                GlobalData.get().freeCodeCount--;
                if (GlobalData.get().mUserInfoBean != null) {
                    List<ForeSqlModel> model = JiaoYiJieApplication.fSqlHelper
                            .selectFreeCode();
                    String[] stackCodes = new String[model.size()];
                    for (int j = 0; j < model.size(); j++) {
                        stackCodes[j] = model.get(j).getStackCode();
                    }
                    httpRequestSyncFreeUpdate(Utils
                            .codeArrayToString(stackCodes));
                }

            } else {// 添加自选
                // Adding stops at 30 codes: a count above 29 refuses, while a count of 29 still
                // allows the 30th. An existing row is re-marked "YES" with a fresh insert time;
                // otherwise a new row is built from the current quote, then the full marked list
                // is uploaded for a logged-in user.
                if (GlobalData.get().freeCodeCount > 29) {
                    tips("最多只能添加30个自选币种");
                    return;
                }
                if (JiaoYiJieApplication.fSqlHelper.selectOneData(model
                        .getContractCode()) != null) {
                    ContentValues values = new ContentValues();
                    values.put("isFree", "YES");
                    values.put("insertTime", DataUtil.getSystemTime());
                    JiaoYiJieApplication.fSqlHelper.updateCache(values,
                            "stackCode=?",
                            new String[]{model.getContractCode()});
                } else {
                    ForeSqlModel foreSqlModel = new ForeSqlModel();
                    foreSqlModel.setChsName(model.getChsName());
                    foreSqlModel.setHighestTime(String.valueOf(model
                            .getHighestTime()));
                    foreSqlModel.setHighestPrice(String.valueOf(model
                            .getHighestPrice()));
                    foreSqlModel.setInsertTime(DataUtil.getSystemTime());
                    foreSqlModel.setIsFree("YES");
                    foreSqlModel.setLastPrice(String.valueOf(model
                            .getLatestPrice()));
                    foreSqlModel.setLastTime(String.valueOf(model
                            .getLatestTime()));
                    foreSqlModel.setLowestPrice(String.valueOf(model
                            .getLowestPrice()));
                    foreSqlModel.setLowestTime(String.valueOf(model
                            .getLowestTime()));
                    foreSqlModel.setOpenPrice(String.valueOf(model
                            .getOpeningPrice()));
                    foreSqlModel.setOpenTime(String.valueOf(model
                            .getOpeningTime()));
                    foreSqlModel.setPclosePrice(String.valueOf(model
                            .getPclosingPrice()));
                    foreSqlModel.setPcloseTime(String.valueOf(model
                            .getPclosingTime()));
                    foreSqlModel.setStackCode(model.getContractCode());
                    JiaoYiJieApplication.fSqlHelper.insertData(foreSqlModel);
                }
                tips("添加成功");
                iv_right.setImageResource(R.drawable.foreexchge_btn_delete_day);
                iv_right.setColorFilter(0xffefefef);
                freeSwitch = true;
                GlobalData.get().put("freeSwitch", "自选");
                GlobalData.get().freeCodeCount++;
                if (GlobalData.get().mUserInfoBean != null) {
                    List<ForeSqlModel> model = JiaoYiJieApplication.fSqlHelper
                            .selectFreeCode();
                    String[] stackCodes = new String[model.size()];
                    for (int j = 0; j < model.size(); j++) {
                        stackCodes[j] = model.get(j).getStackCode();
                    }
                    httpRequestSyncFreeUpdate(Utils
                            .codeArrayToString(stackCodes));
                }
            }
        }
    };

    /**
     * Starts the quick-trade data chain for the first trade account with the exchange code checked
     * below: shows progress, stores its ids in TranscationAccountManeger and posts a product list
     * request. handleSpdbProductListEvent continues with fund info, and
     * handleSpdbFundUserInfoEvent opens the popup for the stored direction. Without such an
     * account nothing happens.
     */
    private void requestSpdbProductList(String direction) {
        TransResponseUserTradeAccountItem item = null;
        if (TranscationAccountManeger.getInstance().getUserTradeAccountBody() != null && TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList() != null)
            for (int i = 0; i < TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().size(); i++) {
                if ("spdb".equals(TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().get(i).getExchangeCode())) {
                    item = TranscationAccountManeger.getInstance().getUserTradeAccountBody().getList().get(i);
                    break;
                }
            }
        if (item != null) {
            ((BaseActivity) getActivity()).showProgressDialog();
            TranscationAccountManeger.getInstance().setmSpdbGlobal(item.getOpenId(), item.getOrgCode(), item.getOrgNodeCode());
            SpdbProductListDataEvent.RequestEvent event = new SpdbProductListDataEvent.RequestEvent();
            event.setExchangeId(item.getExchangeId());
            event.setExchangeCode(item.getExchangeCode());
            EventBus.getDefault().post(event);
            quickTradeDirection = direction;
        }
    }

    /**
     * Second step of the chain, called after the product list loads.
     */
    private void requestSpdbFundUserInfo() {
        GlobalService.get().refreshSpdbFundRepertory();
    }

    /**
     * Set once trade status updates have been started, so onDestroyView sends the matching stop.
     */
    private boolean tradeStatusRequested = false;

    /**
     * Posts an action event with "start" or "stop" for trade status updates.
     */
    private void requestTradeStatus(String action) {
        TransStatusEvent.ActionEvent actionEvent = new TransStatusEvent.ActionEvent();
        actionEvent.setAction(action);
        EventBus.getDefault().post(actionEvent);
    }

    /**
     * Shows progress and posts a long-open request with price and lot count as strings;
     * handleSpdbDelayOpenLongEvent hides the progress again.
     */
    private void requestSpdbOpenBuy(String code, double price, int count) {
        ((BaseActivity) getActivity()).showProgressDialog();
        SpdbDelayOpenLongEvent.RequestEvent requestEvent = new SpdbDelayOpenLongEvent.RequestEvent();
        requestEvent.setProductCode(code);
        requestEvent.setPrice(String.valueOf(price));
        requestEvent.setLots(String.valueOf(count));
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * Short-open twin of requestSpdbOpenBuy; handleSpdbDelayOpenShortEvent hides the progress
     * again.
     */
    private void requestSpdbOpenSell(String code, double price, int count) {
        ((BaseActivity) getActivity()).showProgressDialog();
        SpdbDelayOpenShortEvent.RequestEvent requestEvent = new SpdbDelayOpenShortEvent.RequestEvent();
        requestEvent.setProductCode(code);
        requestEvent.setPrice(String.valueOf(price));
        requestEvent.setLots(String.valueOf(count));
        EventBus.getDefault().post(requestEvent);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Must be called before the view is built; initView and the request methods read model without
     * a null check.
     */
    public void setModel(RealTimeQuoteDataResponse.RealData model) {
        this.model = model;
    }

    /**
     * Runs on the main thread. Success moves on to fund info with the progress dialog still up;
     * failure hides it and shows the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbProductListEvent(SpdbProductListDataEvent.ResponseEvent event) {
        if (event.isSuccess()) {
            requestSpdbFundUserInfo();
        } else {
            ((BaseActivity) getActivity()).hideProgressDialog();
            tips(event.message);
        }
    }

    /**
     * Hides the progress dialog in both cases. Success makes account 1 current, so later market
     * taps in doTrade go straight to the popup, opens the popup for the stored direction and
     * starts trade status updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbFundUserInfoEvent(SpdbFundRepertoryEvent.ResponseEvent event) {
        ((BaseActivity) getActivity()).hideProgressDialog();
        if (event.isSuccess()) {
            TranscationAccountManeger.getInstance().setCurrentTradeAccount(1);
            showQuickTradePopupWindow(quickTradeDirection);
            requestTradeStatus("start");
            tradeStatusRequested = true;
        } else {
            tips(event.message);
        }
    }

    /**
     * Repaints the confirm button when trading opens or closes, and only while the popup's views
     * exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTradeStatusEvent(TransStatusEvent.TradeStateChangedEvent event) {
        if (mQuickTradeWindowEnsure != null) {
            if (AppConstant.isTradable) {
                if ("b".equals(quickTradeDirection)) {
                    mQuickTradeWindowEnsure.setBackgroundColor(Color.parseColor("#F82832"));
                    mQuickTradeWindowEnsure.setText("买入");
                } else if ("s".equals(quickTradeDirection)) {
                    mQuickTradeWindowEnsure.setBackgroundColor(Color.parseColor("#58BF40"));
                    mQuickTradeWindowEnsure.setText("卖出");
                }
            } else {
                mQuickTradeWindowEnsure.setBackgroundColor(Color.parseColor("#C5C5C5"));
                mQuickTradeWindowEnsure.setText("休市中");
            }
        }
    }

    /**
     * Declared without a thread mode, so EventBus calls it on the posting thread. Success shows
     * the success dialog; a failure without error codes is treated as a timeout; other failures
     * show the message.
     */
    @Subscribe
    public void handleSpdbDelayOpenLongEvent(SpdbDelayOpenLongEvent.ResponseEvent event) {
        ((BaseActivity) getActivity()).hideProgressDialog();
        if (event.isSuccess()) {
            showQuickTradeSuccessDialog();
        } else if (event.getErrCodes().isEmpty()) {
            showQuickTradeFailDialog();
        } else {
            tips(event.message);
        }

    }

    /**
     * Short-open twin of the handler above with the same three outcomes and the same thread mode.
     */
    @Subscribe
    public void handleSpdbDelayOpenShortEvent(SpdbDelayOpenShortEvent.ResponseEvent event) {
        ((BaseActivity) getActivity()).hideProgressDialog();
        if (event.isSuccess()) {
            showQuickTradeSuccessDialog();
        } else if (event.getErrCodes().isEmpty()) {
            showQuickTradeFailDialog();
        } else {
            tips(event.message);
        }
    }
}
