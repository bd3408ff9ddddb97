/*
 * Runs the simulated-trading page: a market selector popup at the top, a header view with account
 * figures and entrances to other pages, and a list of open positions below. Backend work is done
 * by posting EventBus request events and reacting to the matching response events on the main
 * thread. One load runs as a chain: market list, then account lookup (or lookup by user id, then
 * account opening), then products, then positions, then stop orders, with a real-time quote
 * subscription sent after products arrive. While the page is shown, a self-restarting
 * CountDownTimer polls account info and positions. The five boolean flags coordinate visibility
 * hints, resume and stop, and shared market, account and position data lives in the
 * TranscationDataManeger singleton.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.events.SoftKeyBoardEvent;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.MessageData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe;
import com.bellalor.yubeitd.market.event.MarketEvent;
import com.bellalor.yubeitd.net.socketkeepalive.QuotationClientService;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseAccountBody;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedSelectorItem;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedCloseLongEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedCloseShortEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedInfoEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedInfoUserIdEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedMarketEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedOpenEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedOpenLongEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedOpenShortEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedPositionEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedProductEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedRequestOrderCancelEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedStopCreateEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedStopDetailEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedStopListEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedStopUpdateEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransActionToPageEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransQuotationListEvent;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.page.dialog.ClosePositionDialog;
import com.bellalor.yubeitd.newtranscationtd.page.dialog.StopProfitAndLossSetDialog;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.util.ScreenManager;
import com.bellalor.yubeitd.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模拟交易主页
 */

public class SimulatedTradeFragment extends BaseFragment {

    /**
     * Clickable top bar. A click opens the market selector, and the popup drops down anchored to
     * it.
     */
    private View mTop;
    private TextView mSimulatedType;
    private TextView mSimulatedName;

    /**
     * Points up while the selector popup is open and down after it closes. fillTopUi hides it when
     * there is at most one market.
     */
    private ImageView mSimulatedSelectOpenIcon;

    /**
     * Selector popup parts. They are built once in initSelector and reused every time the popup is
     * shown.
     */
    private ListView mSelectorListView;
    private View mSelectorView;
    private PopupWindow mSelectorPopup;


    /**
     * Set only at the end of initView. setUserVisibleHint can be called before the view exists,
     * and this flag keeps it from touching null views.
     */
    private boolean isViewCreated = false;
    /**
     * True from the start of loadData until the page is hidden or stopped. It stops repeated
     * visibility or resume calls from loading twice, and its reset lets the next showing load
     * again.
     */
    private boolean isLoadDataComplete = false;
    /**
     * Becomes true after the first non-empty position response and is never reset here. Until
     * then, quote-driven and stop-list refreshes of the header and list are skipped.
     */
    private boolean listLoaded = false;


    private ListView mListView;
    /**
     * Header row added to mListView. It holds the account figures and the four entrance buttons
     * that onClick handles.
     */
    private SimulatedTradePositionHeadView mHeadView;


    /**
     * Shown when the market request succeeds with no markets, or fails while no markets are
     * cached. It is hidden again once markets arrive.
     */
    private View mEmptyView;
    private TextView mEmptyText1;
    private TextView mEmptyText2;

    private SimulatedPositionAdapter mAdapter;


    private SimulatedSelectorAdapter mSelectorAdapter;
    /**
     * Makes the stop work (timer cancel, unsubscribe) run once per load. loadData clears it, and
     * hiding or onStop sets it again.
     */
    private boolean isStoped = false;

    /**
     * Set only when a subscription reply carries status 1. It decides whether hiding the page
     * sends an unsubscribe; onStop clears it.
     */
    private boolean isSubcribed = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so this must stay paired with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // The page-start event is logged here whenever a view is created while the page is
        // visible. onDestroyView logs the matching page
        // end.
        if (getUserVisibleHint()) {
            StatisticsService.get().onPageStart("page_tradeSimulate");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Handles the top bar and the four header entrances. Each entrance opens its page in
     * R.id.realtabcontent through ScreenManager, using mRootFrag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.simulated_trade_top:
                StatisticsService.get().onEvent("click_tradeSimulate_changeSimulateMarket");
                showSelectorView();
                break;
            case R.id.simulated_trade_detail_entrance_button:
                // Each entrance does nothing while the simulated product list is empty, so a tap
                // before products load has no effect.
                if (!TranscationDataManeger.getInstance().getSimulatedProductList().isEmpty()) {
                    SimulatedTradeDetailFragment simulatedTradeDetailFragment = new SimulatedTradeDetailFragment();
                    ScreenManager.get().toTargetPage(getActivity(), R.id.realtabcontent, mRootFrag, simulatedTradeDetailFragment);
                }
                break;
            case R.id.simulated_trade_assets_entrance:
                if (!TranscationDataManeger.getInstance().getSimulatedProductList().isEmpty()) {
                    StatisticsService.get().onEvent("click_tradeSimulate_assetsDetail");
                    Bundle bundle = new Bundle();
                    // The target page gets isSimulated=true in its arguments, the same flag used
                    // by the trade button and handleTransActionToPageEvent.
                    bundle.putBoolean("isSimulated", true);
                    TransPropertyDatailFragment transPropertyDatailFragment = new TransPropertyDatailFragment();
                    transPropertyDatailFragment.setArguments(bundle);
                    ScreenManager.get().toTargetPage(getActivity(), R.id.realtabcontent, mRootFrag, transPropertyDatailFragment);
                }
                break;
            case R.id.simulated_trade_buy_and_sell_entrance_button:
                if (!TranscationDataManeger.getInstance().getSimulatedProductList().isEmpty()) {
                    StatisticsService.get().onEvent("click_tradeSimulate_tradeBtn");
                    TransactionFragment transactionFragment = new TransactionFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isSimulated", true);
                    transactionFragment.setArguments(bundle1);
                    ScreenManager.get().toTargetPage(getActivity(), R.id.realtabcontent, mRootFrag, transactionFragment);
                }
                break;
            case R.id.simulated_trade_commission_order_cancel_entrance_button:
                if (!TranscationDataManeger.getInstance().getSimulatedProductList().isEmpty()) {
                    SimulatedRevokeFragment simulatedRevokeFragment = new SimulatedRevokeFragment();
                    ScreenManager.get().toTargetPage(getActivity(), R.id.realtabcontent, mRootFrag, simulatedRevokeFragment);
                }
                break;
        }
    }

    /**
     * Binds views and wires the selector, the adapter and the click listeners. The view ids used
     * here must match the cases in onClick.
     */
    @Override
    protected void initView(int id, View view) {
        mTop = view.findViewById(R.id.simulated_trade_top);
        mSimulatedType = (TextView) view.findViewById(R.id.simulated_trade_top_type);
        mSimulatedName = (TextView) view.findViewById(R.id.simulated_trade_top_name);
        mSimulatedSelectOpenIcon = (ImageView) view.findViewById(R.id.simulated_trade_top_selector_open_icon);
        mListView = (ListView) view.findViewById(R.id.simulated_trade_position_list);
        mHeadView = new SimulatedTradePositionHeadView(getContext());
        // The header is added before initAdapter calls setAdapter. On older Android versions,
        // addHeaderView after setAdapter throws an IllegalStateException.
        mListView.addHeaderView(mHeadView);

        initSelector();
        initAdapter();

        mTop.setOnClickListener(this);
        mHeadView.findViewById(R.id.simulated_trade_assets_entrance).setOnClickListener(this);
        mHeadView.findViewById(R.id.simulated_trade_buy_and_sell_entrance_button).setOnClickListener(this);
        mHeadView.findViewById(R.id.simulated_trade_commission_order_cancel_entrance_button).setOnClickListener(this);
        mHeadView.findViewById(R.id.simulated_trade_detail_entrance_button).setOnClickListener(this);

        mEmptyView = view.findViewById(R.id.simulated_trade_empty);
        mEmptyText1 = (TextView) view.findViewById(R.id.simulated_trade_empty_text_one);
        mEmptyText2 = (TextView) view.findViewById(R.id.simulated_trade_empty_text_two);

        // The empty view always shows this fixed maintenance message. It is never changed
        // elsewhere on this page.
        mEmptyText1.setText("模拟系统正在维护升级");
        mEmptyText2.setText("给你带来不便敬请谅解，具体恢复时间另行通知");

        // Set last, so that a later setUserVisibleHint(true) finds every field assigned before it
        // calls loadData.
        isViewCreated = true;
    }

    @Override
    protected int getViewId() {
        return R.layout.simulated_trade_fragment;
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    /**
     * Showing the page starts a load if the view exists and no load is running. Hiding it cancels
     * the timer once and unsubscribes quotes only if the subscription was acknowledged.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isViewCreated && !isLoadDataComplete) {
                loadData();
            }
        } else {
            // Unlike onStop, this path leaves isSubcribed as it is.
            if (isViewCreated && !isStoped) {
                isStoped = true;
                isLoadDataComplete = false;
                mRefreshTimer.cancel();
                if (isSubcribed) {
                    cancelSubCribeSimulatedQuotation();
                }
            }
        }
    }

    /**
     * Reloads when the page comes back to the foreground while visible. onStop clears
     * isLoadDataComplete for this purpose.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isLoadDataComplete) {
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Runs only for a visible page that is not already stopped. It clears isSubcribed and sends
     * the unsubscribe whether or not a subscription was acknowledged.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (getUserVisibleHint() && !isStoped) {
            isStoped = true;
            isLoadDataComplete = false;
            isSubcribed = false;
            mRefreshTimer.cancel();
            cancelSubCribeSimulatedQuotation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Ends the statistics page only when the page is visible, mirroring the start logged in
        // onCreateView.
        if (getUserVisibleHint()) {
            StatisticsService.get().onPageEnd("page_tradeSimulate");
        }
    }

    /**
     * Builds the market selector popup once. Item clicks switch the current market and start that
     * market's load chain.
     */
    private void initSelector() {
        mSelectorView = LayoutInflater.from(getContext()).inflate(R.layout.simulated_selector_layout, null);
        // The content is inflated without a parent, so the popup itself sets full width and
        // content height.
        mSelectorPopup = new PopupWindow(mSelectorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSelectorListView = (ListView) mSelectorView.findViewById(R.id.simulated_selector_list);

        mSelectorAdapter = new SimulatedSelectorAdapter();

        mSelectorListView.setAdapter(mSelectorAdapter);
        mSelectorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Choosing the already-selected market only closes the popup. Any other choice
                // updates the top bar, the selected index, the current market and the global
                // account before requesting data.
                SimulatedSelectorItem item = mSelectorAdapter.getItem(position);
                if (!item.isSelected()) {
                    fillTopUi(item);
                    TranscationDataManeger.getInstance().setSimulatedSelectorItemSelected(position);
                    TranscationDataManeger.getInstance().setmCurrentSimulatedResponseMarket(TranscationDataManeger.getInstance().getmSimulatedResponseMarketItems().get(position));
                    // Accounts are looked up by market code. For a market code with no entry,
                    // setmSimulatedGlobal gets an empty account and requestSimulatedInfoUserId
                    // runs. With an entry, info and products are requested directly.
                    boolean existSimulatedAccount = TranscationDataManeger.getInstance().getmSimulatedAccountMaps().get(item.getMarket().getCode()) != null ? true : false;
                    TranscationAccountManeger.getInstance().setmSimulatedGlobal(existSimulatedAccount ? TranscationDataManeger.getInstance().getmSimulatedAccountMaps().get(item.getMarket().getCode()).getAccount() : "", item.getMarket().getCode(), "");
                    if (existSimulatedAccount) {
                        requestSimulatedInfo();
                        requestProduct();
                    } else {
                        requestSimulatedInfoUserId();
                    }
                }
                // Dismissed on every click, including a click on the current market.
                mSelectorPopup.dismiss();
            }
        });
        mSelectorPopup.setFocusable(true);
        mSelectorPopup.setOutsideTouchable(true);
        // Focusable plus outside-touchable with a background drawable lets a tap outside close the
        // popup. Older Android versions need the background for outside-touch dismissal.
        mSelectorPopup.setBackgroundDrawable(new PaintDrawable(ContextCompat.getColor(getContext(), R.color.white)));
        mSelectorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes, whether by item click or outside tap, so the
                // arrow always resets.
                mSimulatedSelectOpenIcon.setImageResource(R.drawable.simulated_selector_down_icon);
            }
        });
    }

    /**
     * Writes the market name and type to the top bar. The "延期" label is written only for tradeType
     * 1.
     */
    private void fillTopUi(SimulatedSelectorItem item) {
        if (1 == item.getMarket().getTradeType()) {
            mSimulatedType.setText("延期");
        }
        mSimulatedName.setText(item.getMarket().getName());
        // The arrow shows only when there is more than one market to switch to. Example: one
        // market gives GONE, two give VISIBLE. This matches the size > 1 check in
        // showSelectorView.
        if (1 >= TranscationDataManeger.getInstance().getmSimulatedResponseMarketItems().size()) {
            mSimulatedSelectOpenIcon.setVisibility(View.GONE);
        } else {
            mSimulatedSelectOpenIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Connects the position list to its adapter. Row callbacks open the close dialog (type 1 for
     * quick close, 2 for normal close), scroll an expanded row into view, or fetch stop details.
     */
    private void initAdapter() {
        mAdapter = new SimulatedPositionAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mAdapter.setCallback(new SimulatedPositionAdapter.OnSimulatedCallback() {
            @Override
            public void onQuickClose(String productCode, String productName, String direction, double tPrice, int lots, double longPrice) {
                showClosePositionDialog(productCode, 1, direction, productName, tPrice, lots, longPrice);
            }

            @Override
            public void onClose(String productCode, String productName, String direction, double tPrice, int lots, double longPrice) {
                showClosePositionDialog(productCode, 2, direction, productName, tPrice, lots, longPrice);
            }

            @Override
            public void onExpanded(final int position) {
                // The 250 ms delay lets the expanded row lay out before scrolling. It scrolls only
                // when the expanded row is the last visible data row, by the hidden height that
                // onScroll last measured.
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Fires only for the last visible row. Example: with firstVisible 2 and
                        // mPositionLastVisibleItemIndex 4, the last child is list position 6 and
                        // the check matches position 5; the header takes list slot 0.
                        if (position == mListView.getFirstVisiblePosition() + mPositionLastVisibleItemIndex - 1) {
                            // Scrolls by exactly the hidden height onScroll last measured, over
                            // the system short animation time.
                            mListView.smoothScrollBy(mPositionLastVisibleItemUnVisibleHeight, mListView.getResources().getInteger(android.R.integer.config_shortAnimTime));
                        }
                    }
                }, 250);
            }

            @Override
            public void onStopProfitLossClick(String productCode, int direction, String orderNo, String priceUnit, String marketPrice, String lastSettle, String stopProfitTriggerPrice, String stopProfitCommissionPrice, String stopLossTriggerPrice, String stopLossCommissionPrice, int stopProfitStatus, int stopLossStatus) {
                // The stop dialog is not opened here. The detail request goes out first, and
                // handleSimulatedStopDetailEvent opens the dialog from its reply.
                requestStopDetail(productCode, direction, orderNo, priceUnit, marketPrice, lastSettle, stopProfitTriggerPrice, stopProfitCommissionPrice, stopLossTriggerPrice, stopLossCommissionPrice, stopProfitStatus, stopLossStatus);
            }

        });
        // Records where the last visible row ends, for onExpanded to use.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (0 != visibleItemCount) {
                    //当前最后一个可见item的索引
                    mPositionLastVisibleItemIndex = visibleItemCount - 1;
                    //当前最后一个可见的item拿来做判断
                    View lastVisibleItem = view.getChildAt(mPositionLastVisibleItemIndex);
                    if (null != lastVisibleItem) {
                        //最后一个可见条目的 底部位置
                        int lastVisibleItemBottom = lastVisibleItem.getBottom();
                        //listView高度
                        int listViewHeight = view.getHeight();
                        //listview被覆盖的
                        if (lastVisibleItemBottom > listViewHeight) {
                            // Example: a last row bottom of 1250 px in a 1200 px tall list gives
                            // 50 px to scroll.
                            mPositionLastVisibleItemUnVisibleHeight = lastVisibleItemBottom - listViewHeight;
                        } else {
                            mPositionLastVisibleItemUnVisibleHeight = 0;
                        }
                    }
                }
            }
        });
    }

    /**
     * doSell closes a short position and doBuy closes a long one. The dialog is dismissed right
     * after posting, and the result arrives in the close handlers.
     */
    private void showClosePositionDialog(String productCode, int type, String direction, String productName, double tPrice, int lots, double longPrice) {
        final ClosePositionDialog dialog = ClosePositionDialog.newInstanse(productCode, type, direction, productName, tPrice, lots, longPrice);
        dialog.setCallBack(new ClosePositionDialog.CloseDialogCallBack() {
            @Override
            public void doSell(String productCode, double priceSell, int lotSell) {
                requestCloseSimulatedShortPosition(productCode, priceSell, lotSell);
                dialog.dismiss();
            }

            @Override
            public void doBuy(String productCode, double priceBuy, int lotBuy) {
                requestCloseSimulatedLongPosition(productCode, priceBuy, lotBuy);
                dialog.dismiss();
            }
        });
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        dialog.show(getChildFragmentManager(), "ClosePositionDialog");
    }

    /**
     * Opens the stop profit/loss dialog prefilled with the detail reply. Its confirmation goes to
     * requestSetStop, which creates or updates depending on orderNo.
     */
    private void showStopSetDialog(String productCode, int direction, String orderNo, String priceUnit, String marketPrice, String lastSettle, String stopProfitTriggerPrice, String stopProfitCommissionPrice, String stopLossTriggerPrice, String stopLossCommissionPrice, int stopProfitStatus, int stopLossStatus) {
        StopProfitAndLossSetDialog dialog = StopProfitAndLossSetDialog.newInstance(productCode, direction, orderNo, priceUnit, marketPrice, lastSettle, stopProfitTriggerPrice, stopProfitCommissionPrice, stopLossTriggerPrice, stopLossCommissionPrice, stopProfitStatus, stopLossStatus);
        dialog.setCallback(new StopProfitAndLossSetDialog.StopProfitAndLossSetCallback() {
            @Override
            public void callback(String orderNo, String productCode, int direction, int profitStatus, int lossStatus, String profitTrigger, String profitEntrust, String lossTrigger, String lossEntrust) {
                requestSetStop(orderNo, productCode, direction, profitStatus, lossStatus, profitTrigger, profitEntrust, lossTrigger, lossEntrust);
            }
        });
        dialog.show(getChildFragmentManager(), "StopProfitAndLossSetDialog");
    }

    /**
     * Polls while the page is shown. It ticks about every 5 s over a 25 s run, and onFinish starts
     * it again, so it repeats until cancelled on hide or stop. Each tick refreshes info and
     * positions only when the current market has an account.
     */
    private CountDownTimer mRefreshTimer = new CountDownTimer(25000L, 5000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The current market is null until a market has been chosen or loaded, so ticks before
            // that do nothing.
            if (TranscationDataManeger.getInstance().getmCurrentSimulatedResponseMarket() != null) {
                SimulatedResponseAccountBody existSimulatedAccount = TranscationDataManeger.getInstance().getmSimulatedAccountMaps().get(TranscationDataManeger.getInstance().getmCurrentSimulatedResponseMarket().getCode());
                if (existSimulatedAccount != null) {
                    requestSimulatedInfo();
                    requestPosition();
                }
            }
        }

        @Override
        public void onFinish() {
            start();
        }
    };

    /**
     * Opens only when there is more than one market. notifyDataSetChanged is called first so the
     * highlight matches the current selection.
     */
    private void showSelectorView() {
        if (1 < TranscationDataManeger.getInstance().getmSimulatedResponseMarketItems().size()) {
            mSelectorAdapter.notifyDataSetChanged();
            mSimulatedSelectOpenIcon.setImageResource(R.drawable.simulated_selector_up_icon);
            mSelectorPopup.showAsDropDown(mTop);
        }
    }

    /**
     * Flags are set first so overlapping visibility and resume calls don't start a second load.
     * With no cached markets it fetches them and lets handleSimulatedMarketEvent continue.
     * Otherwise it runs the same account branch for the current market, which must be set whenever
     * the cached list is non-empty. The timer starts in both cases.
     */
    private void loadData() {
        isLoadDataComplete = true;
        isStoped = false;
        if (TranscationDataManeger.getInstance().getmSimulatedResponseMarketItems().isEmpty()) {
            requestSimulatedMarket();
        } else {
            SimulatedResponseAccountBody existSimulatedAccount = TranscationDataManeger.getInstance().getmSimulatedAccountMaps().get(TranscationDataManeger.getInstance().getmCurrentSimulatedResponseMarket().getCode());
            if (existSimulatedAccount != null) {
                mHeadView.updateUi();
                requestSimulatedInfo();
                requestProduct();
            } else {
                requestSimulatedInfoUserId();
            }
        }
        mRefreshTimer.start();
    }

    private void requestSimulatedMarket() {
        // Needs a logged-in user. Without one, nothing is posted and the chain stops here.
        if (GlobalData.get().mUserInfoBean != null) {
            SimulatedMarketEvent.RequestEvent simulatedMarketEvent = new SimulatedMarketEvent.RequestEvent();
            simulatedMarketEvent.setUserId(GlobalData.get().mUserInfoBean.getId());
            simulatedMarketEvent.setToken(GlobalData.get().mUserInfoBean.getAccess_token());
            EventBus.getDefault().post(simulatedMarketEvent);
        }
    }

    /**
     * Posted with no fields set, both from the chain and from each timer tick.
     */
    private void requestSimulatedInfo() {
        SimulatedInfoEvent.RequestEvent simulatedInfoEvent = new SimulatedInfoEvent.RequestEvent();
        EventBus.getDefault().post(simulatedInfoEvent);
    }

    /**
     * Asks for the account by user id when no account is cached for the current market. The reply
     * handler may go on to open an account.
     */
    private void requestSimulatedInfoUserId() {
        if (GlobalData.get().mUserInfoBean != null) {
            SimulatedInfoUserIdEvent.RequestEvent simulatedInfoUserIdEvent = new SimulatedInfoUserIdEvent.RequestEvent();
            simulatedInfoUserIdEvent.setUserId(GlobalData.get().mUserInfoBean.getId());
            EventBus.getDefault().post(simulatedInfoUserIdEvent);
        }
    }

    /**
     * Sent only after the user-id lookup fails with code -709. A successful reply continues the
     * chain with products.
     */
    private void requestSimulatedOpen() {
        if (GlobalData.get().mUserInfoBean != null) {
            SimulatedOpenEvent.RequestEvent simulatedOpenEvent = new SimulatedOpenEvent.RequestEvent();
            simulatedOpenEvent.setUserId(GlobalData.get().mUserInfoBean.getId());
            EventBus.getDefault().post(simulatedOpenEvent);
        }
    }

    /**
     * Its successful reply triggers the position request and the quote subscription.
     */
    private void requestProduct() {
        SimulatedProductEvent.RequestEvent simulatedProductEvent = new SimulatedProductEvent.RequestEvent();
        EventBus.getDefault().post(simulatedProductEvent);
    }

    private void requestPosition() {
        SimulatedPositionEvent.RequestEvent simulatedPositionEvent = new SimulatedPositionEvent.RequestEvent();
        EventBus.getDefault().post(simulatedPositionEvent);
    }

    /**
     * Requested only after positions arrive for a market with stopSwitch 1, and after a stop is
     * created or updated.
     */
    private void requestStopList() {
        SimulatedStopListEvent.RequestEvent requestEvent = new SimulatedStopListEvent.RequestEvent();
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * Shows a progress dialog that handleSimulatedStopDetailEvent hides. That handler builds the
     * dialog from the reply's getters, so these values must survive the round trip.
     */
    private void requestStopDetail(String productCode, int direction, String orderNo, String priceUnit, String marketPrice, String lastSettle, String stopProfitTriggerPrice, String stopProfitCommissionPrice, String stopLossTriggerPrice, String stopLossCommissionPrice, int stopProfitStatus, int stopLossStatus) {
        ((BaseActivity) getActivity()).showProgressDialog();
        SimulatedStopDetailEvent.RequestEvent requestEvent = new SimulatedStopDetailEvent.RequestEvent();
        requestEvent.initParams(productCode, direction, orderNo, priceUnit, marketPrice, lastSettle, stopProfitTriggerPrice, stopProfitCommissionPrice, stopLossTriggerPrice, stopLossCommissionPrice, stopProfitStatus, stopLossStatus);
        EventBus.getDefault().post(requestEvent);
    }

    private void requestSetStop(String orderNo, String productCode, int direction, int profitStatus, int lossStatus, String profitTrigger, String profitEntrust, String lossTrigger, String lossEntrust) {
        ((BaseActivity) getActivity()).showProgressDialog();
        // An empty or null orderNo means no stop order exists yet, so a create event with product
        // code and direction is sent. Otherwise an update event keyed by orderNo is sent, without
        // product code or direction.
        if (TextUtils.isEmpty(orderNo)) {
            SimulatedStopCreateEvent.RequestEvent requestEvent = new SimulatedStopCreateEvent.RequestEvent();
            requestEvent.setProfitEntrust(profitEntrust);
            requestEvent.setProductCode(productCode);
            requestEvent.setLossTrigger(lossTrigger);
            requestEvent.setLossStatus(lossStatus);
            requestEvent.setDirection(direction);
            requestEvent.setLossEntrust(lossEntrust);
            requestEvent.setProfitStatus(profitStatus);
            requestEvent.setProfitTrigger(profitTrigger);
            EventBus.getDefault().post(requestEvent);
        } else {
            SimulatedStopUpdateEvent.RequestEvent requestEvent = new SimulatedStopUpdateEvent.RequestEvent();
            requestEvent.setProfitEntrust(profitEntrust);
            requestEvent.setOrderNo(orderNo);
            requestEvent.setLossTrigger(lossTrigger);
            requestEvent.setLossStatus(lossStatus);
            requestEvent.setLossEntrust(lossEntrust);
            requestEvent.setProfitStatus(profitStatus);
            requestEvent.setProfitTrigger(profitTrigger);
            EventBus.getDefault().post(requestEvent);
        }
    }


    private void requestMarketData() {
        TransQuotationListEvent.ActionEvent requestEvent = new TransQuotationListEvent.ActionEvent();
        requestEvent.setAction("start");
        EventBus.getDefault().post(requestEvent);
    }

    private void stopMarketData() {
        TransQuotationListEvent.ActionEvent requestEvent = new TransQuotationListEvent.ActionEvent();
        requestEvent.setAction("stop");
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * Price and lots are sent as text. Example: 350.0 and 3 become "350.0" and "3". Both close
     * requests use order type "2", and the progress dialog is hidden in the matching handler.
     */
    private void requestCloseSimulatedShortPosition(String productCode, double price, int count) {
        ((BaseActivity) getActivity()).showProgressDialog();
        SimulatedCloseShortEvent.RequestEvent requestEvent = new SimulatedCloseShortEvent.RequestEvent();
        requestEvent.setProductCode(productCode);
        requestEvent.setPrice(String.valueOf(price));
        requestEvent.setLots(String.valueOf(count));
        requestEvent.setOrderType("2");
        EventBus.getDefault().post(requestEvent);
    }

    private void requestCloseSimulatedLongPosition(String productCode, double price, int count) {
        ((BaseActivity) getActivity()).showProgressDialog();
        SimulatedCloseLongEvent.RequestEvent requestEvent = new SimulatedCloseLongEvent.RequestEvent();
        requestEvent.setProductCode(productCode);
        requestEvent.setPrice(String.valueOf(price));
        requestEvent.setLots(String.valueOf(count));
        requestEvent.setOrderType("2");
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * Subscribes to real-time quotes for the codes the data manager reports, or does nothing when
     * it has none. The acknowledgement arrives as a subscribe message and is handled by
     * isSubcribeSuccessed.
     */
    private void subCribeSimulatedQuotation() {
        String[] codes = TranscationDataManeger.getInstance().getSimulatedQuotationCodes();
        if (codes != null) {
            QuotationClientService.get().send(QuotationClientService.get().subScribeRealTimeQuoteData(codes, AppConstant.SIMULATEDQUOTATIONREALTIMESEQID));
        }
    }

    /**
     * Uses the same codes and sequence id as the subscription, so the cancel matches it.
     */
    private void cancelSubCribeSimulatedQuotation() {
        String[] codes = TranscationDataManeger.getInstance().getSimulatedQuotationCodes();
        if (codes != null) {
            QuotationClientService.get().send(QuotationClientService.get().subScribeCancelRealTimeQuoteData(codes, AppConstant.SIMULATEDQUOTATIONREALTIMESEQID));
        }
    }

    /**
     * Redraws on quote-list updates only while visible and after positions have loaded. The list
     * is not notified while the adapter reports isStopRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handMarketEvent(TransQuotationListEvent.ResponseEvent responseEvent) {
        if (getUserVisibleHint() && responseEvent.isSuccess() && listLoaded) {
            mHeadView.updateUiByPosition();
            if (!mAdapter.isStopRefresh()) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Continues the load chain after the market list. On success with markets, it fills the top
     * bar from the first selector item and runs the account branch for the current market. A
     * failure shows the empty view only when nothing is cached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedMarketEvent(SimulatedMarketEvent.ResponseEvent responseEvent) {
        if (responseEvent.isSuccess()) {
            if (!TranscationDataManeger.getInstance().getmSimulatedResponseMarketItems().isEmpty()) {
                // The top bar uses selector item 0, while the account lookup reads the data
                // manager's current market.
                fillTopUi(TranscationDataManeger.getInstance().getSimulatedSelectorItems().get(0));
                SimulatedResponseAccountBody existSimulatedAccount = TranscationDataManeger.getInstance().getmSimulatedAccountMaps().get(TranscationDataManeger.getInstance().getmCurrentSimulatedResponseMarket().getCode());
                if (existSimulatedAccount != null) {
                    mHeadView.updateUi();
                    requestSimulatedInfo();
                    requestProduct();
                } else {
                    requestSimulatedInfoUserId();
                }
                if (mEmptyView.getVisibility() == View.VISIBLE) {
                    mEmptyView.setVisibility(View.GONE);
                }
            } else {
                if (mEmptyView.getVisibility() != View.VISIBLE) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (TranscationDataManeger.getInstance().getmSimulatedResponseMarketItems().isEmpty()) {
                if (mEmptyView.getVisibility() != View.VISIBLE) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * A successful user-id lookup updates the header and requests products. Error code -709 leads
     * to requestSimulatedOpen, and any other failure shows the reply message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedInfoUserIdEvent(SimulatedInfoUserIdEvent.ResponseEvent responseEvent) {
        if (responseEvent.isSuccess()) {
            mHeadView.updateUi();
            requestProduct();
        } else {
            if (responseEvent.getErrCodes().contains("-709")) {
                requestSimulatedOpen();
            } else {
                tips(responseEvent.message);
            }
        }
    }

    /**
     * Completes the account-opening branch in the same way as a successful user-id lookup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedOpenEvent(SimulatedOpenEvent.ResponseEvent responseEvent) {
        if (responseEvent.isSuccess()) {
            mHeadView.updateUi();
            requestProduct();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedInfoEvent(SimulatedInfoEvent.ResponseEvent responseEvent) {
        if (responseEvent.isSuccess()) {
            mHeadView.updateUi();
        }
    }

    /**
     * Products lead both to positions and to a new quote subscription, so switching markets
     * re-subscribes for the new products.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedProductEvent(SimulatedProductEvent.ResponseEvent responseEvent) {
        if (responseEvent.isSuccess()) {
            requestPosition();
            subCribeSimulatedQuotation();
        }
    }

    /**
     * On success the header and list are refreshed, and stop orders are requested when positions
     * exist and the market's stopSwitch is 1. showEmptyView runs even when the request failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedPositionEvent(SimulatedPositionEvent.ResponseEvent responseEvent) {
        if (responseEvent.isSuccess()) {
            mHeadView.updateUiByPosition();
            if (!TranscationDataManeger.getInstance().getmSimulatedPositionList().isEmpty()) {
                if (!listLoaded) {
                    listLoaded = true;
                }
                if (1 == TranscationDataManeger.getInstance().getmCurrentSimulatedResponseMarket().getStopSwitch()) {
                    requestStopList();
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        mHeadView.showEmptyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedStopListEvent(SimulatedStopListEvent.ResponseEvent responseEvent) {
        // Requires listLoaded, so a stop list that arrives before any positions does not redraw
        // the list.
        if (responseEvent.isSuccess() && listLoaded) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the progress dialog shown by requestStopDetail. Success and error code -719 both open
     * the stop dialog. The other listed codes each show a fixed message, checked in the order
     * written, and an unlisted code shows nothing. With no codes at all, the server message is
     * shown if present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedStopDetailEvent(SimulatedStopDetailEvent.ResponseEvent responseEvent) {
        ((BaseActivity) getActivity()).hideProgressDialog();
        if (responseEvent.isSuccess()) {
            showStopSetDialog(responseEvent.getProductCode(), responseEvent.getDirection(), responseEvent.getOrderNo(), responseEvent.getPriceUnit(), responseEvent.getMarketPrice(), responseEvent.getLastSettle(), responseEvent.getStopProfitTriggerPrice(), responseEvent.getStopProfitCommissionPrice(), responseEvent.getStopLossTriggerPrice(), responseEvent.getStopLossCommissionPrice(), responseEvent.getStopProfitStatus(), responseEvent.getStopLossStatus());
        } else {
            List<String> results = responseEvent.getErrCodes();
            if (null != results && !results.isEmpty()) {
                if (results.contains("-714")) {
                    tips("不支持止盈止损！");
                } else if (results.contains("-715")) {
                    tips("已有委托单，不能设置止盈止损！");
                } else if (results.contains("-716")) {
                    tips("持仓手数为零！");
                } else if (results.contains("-717")) {
                    tips("没有持仓信息！");
                } else if (results.contains("-718")) {
                    tips("同一个持仓单只能设置一个止盈止损！");
                } else if (results.contains("-719")) {
                    showStopSetDialog(responseEvent.getProductCode(), responseEvent.getDirection(), responseEvent.getOrderNo(), responseEvent.getPriceUnit(), responseEvent.getMarketPrice(), responseEvent.getLastSettle(), responseEvent.getStopProfitTriggerPrice(), responseEvent.getStopProfitCommissionPrice(), responseEvent.getStopLossTriggerPrice(), responseEvent.getStopLossCommissionPrice(), responseEvent.getStopProfitStatus(), responseEvent.getStopLossStatus());
                } else if (results.contains("-722")) {
                    tips("止盈止损已触发，不能修改！");
                }
            } else {
                if (!TextUtils.isEmpty(responseEvent.message)) {
                    tips(responseEvent.message);
                }
            }

        }
    }

    /**
     * A successful create shows a confirmation and reloads stop orders. A failed one only hides
     * the progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedStopCreateEvent(SimulatedStopCreateEvent.ResponseEvent responseEvent) {
        ((BaseActivity) getActivity()).hideProgressDialog();
        if (responseEvent.isSuccess()) {
            tips("止盈止损设置成功");
            requestStopList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedStopUpdateEvent(SimulatedStopUpdateEvent.ResponseEvent responseEvent) {
        ((BaseActivity) getActivity()).hideProgressDialog();
        if (responseEvent.isSuccess()) {
            tips("止盈止损设置成功");
            requestStopList();
        }
    }

    /**
     * A successful close refreshes positions and the simulated fund through GlobalService. A
     * failure shows the server message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedCloseShortPositionResponseEvent(SimulatedCloseShortEvent.ResponseEvent responseEvent) {
        ((BaseActivity) getActivity()).hideProgressDialog();
        if (responseEvent.isSuccess()) {
            tips("平空仓委托成功");
            requestPosition();
            GlobalService.get().refreshSimulatedFund();
        } else {
            tips(responseEvent.message);
        }
    }

    /**
     * Shares the method name with the short-close handler. EventBus picks handlers by parameter
     * type, so this one receives only long-close replies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedCloseShortPositionResponseEvent(SimulatedCloseLongEvent.ResponseEvent responseEvent) {
        ((BaseActivity) getActivity()).hideProgressDialog();
        if (responseEvent.isSuccess()) {
            tips("平多仓委托成功");
            requestPosition();
            GlobalService.get().refreshSimulatedFund();
        } else {
            tips(responseEvent.message);
        }
    }

    /**
     * Opening a position elsewhere refreshes positions here even when this page is not visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedOpenLongEvent(SimulatedOpenLongEvent.ResponseEvent responseEvent) {
        if (responseEvent.isSuccess()) {
            requestPosition();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedOpenShortEvent(SimulatedOpenShortEvent.ResponseEvent responseEvent) {
        if (responseEvent.isSuccess()) {
            requestPosition();
        }
    }

    //撤单成功后请求持仓，不作是否可见判断
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedCancleEvent(SimulatedRequestOrderCancelEvent.ResponseEvent responseEvent) {
        if (responseEvent.isSuccess()) {
            requestPosition();
        }
    }

    /**
     * Acts on keyboard state 2 only while visible and when ScreenManager.isEmpty() is true. It
     * resets the adapter's price and count input indices to -1 and redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSoftKeyBordEvent(SoftKeyBoardEvent event) {
        if (getUserVisibleHint() && ScreenManager.get().isEmpty() && 2 == event.getState()) {
            if (-1 != mAdapter.getInputPriceIndex()) {
                mAdapter.setInputPriceIndex(-1);
            }
            if (-1 != mAdapter.getInputCountIndex()) {
                mAdapter.setInputCountIndex(-1);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTransActionToPageEvent(TransActionToPageEvent event) {
        // Page position 0 opens the trade page in simulated mode, as the trade button does, but
        // without the statistics event.
        if (getUserVisibleHint() && 0 == event.pagePosition) {
            TransactionFragment transactionFragment = new TransactionFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSimulated", true);
            transactionFragment.setArguments(bundle);
            ScreenManager.get().toTargetPage(getActivity(), R.id.realtabcontent, mRootFrag, transactionFragment);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleQuotationReceiveEvent(MarketEvent.QuotationReceiveEvent event) {
        if (getUserVisibleHint() && !isStoped) {
            final MessageData messageData = event.getData();
            if (messageData != null) {
                int msgId = messageData.getHeader().getMsgId();
                // 2001: 实时行情数据，7013: 订阅结果
                if (Constants.MSGID_REALTIME_MARKET == msgId) {
                    // Each real-time message is parsed and stored before any redraw, so the data
                    // stays current even before positions have loaded.
                    TranscationDataManeger.getInstance().saveSimulatedQuotationData(QuotationClientService.get().parseRealTimeQuoteData(messageData));
                    if (listLoaded) {
                        mHeadView.updateUiByPosition();
                        if (!mAdapter.isStopRefresh()) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (Constants.MSGID_SUBSCRIBE == msgId) {
                    isSubcribeSuccessed(messageData);
                }
            }
        }
    }

    /**
     * Reads the selector items from the data manager on every call and keeps no copy, so
     * notifyDataSetChanged shows the current list.
     */
    class SimulatedSelectorAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return TranscationDataManeger.getInstance().getSimulatedSelectorItems().size();
        }

        @Override
        public SimulatedSelectorItem getItem(int position) {
            // Returns null when the list is empty. The list view asks for items only below
            // getCount, which is then zero.
            return TranscationDataManeger.getInstance().getSimulatedSelectorItems().isEmpty() ? null : TranscationDataManeger.getInstance().getSimulatedSelectorItems().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.simulated_selector_item, null);
                // Rows are inflated without a parent, so a fixed height of 43 dp, converted to
                // pixels, is set here.
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 43)));
                holder.background = convertView.findViewById(R.id.simulated_selector_item_layout);
                holder.type = (TextView) convertView.findViewById(R.id.simulated_selector_item_type);
                holder.name = (TextView) convertView.findViewById(R.id.simulated_selector_item_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            fillData(position, holder);
            return convertView;
        }

        private void fillData(int position, ViewHolder holder) {
            SimulatedSelectorItem item = getItem(position);
            // The type text is cleared for other trade types because rows are recycled and may
            // still hold the label.
            if (1 == item.getMarket().getTradeType()) {
                holder.type.setText("延期");
            } else {
                holder.type.setText("");
            }
            holder.name.setText(item.getMarket().getName());
            if (item.isSelected()) {
                holder.background.setBackgroundResource(R.color.background_main);
            } else {
                holder.background.setBackgroundResource(R.color.white);
            }
        }

        class ViewHolder {
            private View background;
            private TextView type;
            private TextView name;
        }
    }

    /**
     * Written by the position list's onScroll and read by onExpanded. They hold the last visible
     * child's index and the pixels of it below the list's bottom edge.
     */
    private int mPositionLastVisibleItemIndex = 0;
    private int mPositionLastVisibleItemUnVisibleHeight = 0;

    /**
     * Status 1 marks the quote subscription as acknowledged. Status -1 shows the error bytes
     * decoded as UTF-8, and any other status changes nothing.
     */
    private void isSubcribeSuccessed(MessageData messageData) {
        PublishSubscribe.NewsSubscribe s = QuotationClientService.get().parseSubscribeMsg(messageData);
        int statuCode = s.getStatusCode();
        if (1 == statuCode) {
            isSubcribed = true;
        } else if (-1 == statuCode) {
            tips(s.getErrorMsgBytes().toStringUtf8());
        }
    }
}
