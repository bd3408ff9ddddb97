/*
 * Runs the buy/sell screen in one of three modes: simulated, chosen by the "isSimulated" argument,
 * or one of two live paths picked by getCurrentTradeAccount() returning 1 (the Spdb path) or 2. It
 * builds a header plus a ViewPager with two child list fragments, then drives its work through
 * EventBus. Request events are posted, and the matching response events, handled on the main
 * thread, refresh the header and the two tab counts. A load runs once per visible session, guarded
 * by isLoadDataComplete and isStoped, and stopMarketService ends the quote and status streams when
 * the screen is hidden or stopped. The selected product is shared through static AppConstant
 * fields and the TranscationDataManeger singleton, and order entry goes validation, then deposit
 * and fare, then OpenPositionDialog, then an open-long or open-short request.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.view.CustomerDialog;
import com.bellalor.yubeitd.common.view.SimpleDilaogView;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseProductItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseProductListDataItem;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseProductCodeBodyItem;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseQuotationGetBody;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedCurrentCommissionOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedCurrentFinishOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedOpenLongEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedOpenShortEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbCurrentCommisionOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbCurrentFinishOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbDelayOpenLongEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbDelayOpenShortEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentCommissionOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentFinishOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentMoneyEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransDelayOpenLongEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransDelayOpenShortEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransProductCodeEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransProductSelectChangeEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransQueryUserEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransQuotationGetEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransStatusEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransUserRateEvent;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.page.dialog.OpenPositionDialog;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;
import com.bellalor.yubeitd.statistics.service.StatisticsService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransactionFragment extends BaseFragment implements View.OnTouchListener {
    private static final String TAG = "TransactionFragment";

    /**
     * Enabled and disabled by the sticky layout's scroll callback, so pull-to-refresh only works
     * while the scroll percent is exactly 0.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private StickyNavLayout stickyNavLayout;
    private TransactionSelectHeaderLayout headerLayout;
    private ViewPager mViewPager;
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    /**
     * Becomes true only at the end of initView, so setUserVisibleHint cannot reach loadData before
     * headerLayout and the tab strip exist.
     */
    private boolean isViewCreated = false;
    /**
     * True from loadData until stopMarketService; it stops onResume and setUserVisibleHint from
     * starting a second load while one session's streams are already running.
     */
    private boolean isLoadDataComplete = false;
    /**
     * Read once in onCreate and never changed; every mode branch in this class tests it first,
     * ahead of the account type.
     */
    private boolean isSimulated = false;

    @Override
    protected int getViewId() {
        return R.layout.fragment_transaction;
    }

    @Override
    public String getFragmentName() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments isSimulated stays false, so the fragment takes the live account path.
        Bundle args = getArguments();
        if (args != null) {
            isSimulated = args.getBoolean("isSimulated", false);
        }
        if (isSimulated)
            addScreen();

    }

    @Override
    protected void initView(int position, final View mRootView) {
        // Only the simulated screen attaches onTouch, which returns true, so touches on empty
        // parts of the root are consumed here.
        if (isSimulated) {
            mRootView.setOnTouchListener(this);
        }
        swipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipeLayout);

        stickyNavLayout = (StickyNavLayout) mRootView.findViewById(R.id.id_stick);

        headerLayout = (TransactionSelectHeaderLayout) mRootView.findViewById(R.id.header_layout);

        // mTop is the title bar inside the header; its back button and the header's own clickable
        // views all route into this fragment's onClick.
        mTop = headerLayout.findViewById(R.id.transaction_buy_sell_top);
        mTop.findViewById(R.id.layout_left).setOnClickListener(this);
        headerLayout.setClickListener(this);

        pagerSlidingTabStrip = (PagerSlidingTabStrip) mRootView.findViewById(R.id.id_stickynavlayout_indicator);
        mViewPager = (ViewPager)mRootView.findViewById(R.id.id_stickynavlayout_viewpager);

        // Order matters: index 0 is the entrust list and index 1 the turnover list, and both
        // updateTabTitle(0/1) and currentPagePosition 0/1 rely on it.
        List<BaseFragment> mFragments = new ArrayList<>();

        // One bundle is shared by both children, so each list fragment runs in the same mode as
        // this screen.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSimulated", isSimulated);

        EntrustFragment entrustFragment = new EntrustFragment();
        TurnoverFragment turnoverFragment= new TurnoverFragment();
        entrustFragment.setArguments(bundle);
        turnoverFragment.setArguments(bundle);
        mFragments.add(entrustFragment);
        mFragments.add(turnoverFragment);

        TransactionAdapter adapter = new TransactionAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        pagerSlidingTabStrip.setViewPager(mViewPager);
        // The page listener goes on the tab strip rather than the pager; its only effect is to
        // record currentPagePosition for loadData.
        pagerSlidingTabStrip.setOnPageChangeListener(mPageChangeListener);

        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_color_5, R.color.swipe_color_6);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.swipe_color_1);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        stickyNavLayout.setOnStickStateChangeListener(onStickStateChangeListener);

        // From here on, a later visibility change can trigger loadData or stopMarketService.
        isViewCreated = true;

        // Tab counts are first set from the lists already cached in the singleton, before any
        // refresh response arrives; later responses overwrite them one tab at a time.
        if (isSimulated) {
            mTop.setVisibility(View.VISIBLE);
            TextView tvTopTitle = (TextView) mTop.findViewById(R.id.text_center);
            // Assumes a current simulated market is already set in the singleton; its name becomes
            // the title-bar text.
            tvTopTitle.setText(TranscationDataManeger.getInstance().getmCurrentSimulatedResponseMarket().getName());

            updateSimulateCommissionFinishTabCount();
        }else {
            // Only account values 1 and 2 set counts; any other value leaves both tab titles as
            // the layout created them.
            if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                updateSPDBCommissionFinishTabCount();
            }else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                updateCommissionFinishTabCount();
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The simulated screen hides the host tab bar and opens its statistics page here, and
        // onDestroyView reverses both. EventBus registration is paired with the unregister in
        // onDestroyView, so subscriptions last exactly as long as the view.
        if (isSimulated) {
            ((MainActivity) getActivity()).setTabHostVisible(false);
            StatisticsService.get().onPageStart("page_tradeSimulate_buyAndSell");
        }
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: after onStop has called stopMarketService, isLoadDataComplete is false, so
        // returning to a visible, logged-in or simulated screen reloads; a logged-out live screen
        // loads nothing.
        if (getUserVisibleHint() && !isLoadDataComplete) {
            if (TranscationAccountManeger.getInstance().isLogin() || isSimulated) {
                loadData();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible after the view exists starts a load once. Becoming invisible after a
        // load that has not been stopped ends the streams, which also clears isLoadDataComplete so
        // the next show reloads.
        if (isVisibleToUser && isViewCreated && !isLoadDataComplete) {
            loadData();
        } else if (!isVisibleToUser && isViewCreated && isLoadDataComplete && !isStoped) {
            stopMarketService();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Checking isStoped keeps a screen already stopped by the visibility path from posting its
        // "stop" actions a second time.
        if (getUserVisibleHint() && !isStoped) {
            stopMarketService();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Restores the host tab bar hidden in onCreateView and closes the simulated statistics
        // page.
        if (isSimulated) {
            ((MainActivity) getActivity()).setTabHostVisible(true);
            StatisticsService.get().onPageEnd("page_tradeSimulate_buyAndSell");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the simulated screen is shown again it hides the host tab bar again; nothing
        // here shows it on hide.
        if (!hidden) {
            if (isSimulated) {
                ((MainActivity) getActivity()).setTabHostVisible(false);
            }
        }
    }

    /**
     * Tab 0 shows the size of the current commission list and tab 1 the size of the finished list;
     * each mode reads its own pair of lists from the singleton.
     */
    private void updateSimulateCommissionFinishTabCount() {
        pagerSlidingTabStrip.updateTabTitle(0, TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().size());
        pagerSlidingTabStrip.updateTabTitle(1, TranscationDataManeger.getInstance().getmSimulatedCurrentFinishOrderSerialList().size());
    }
    private void updateSPDBCommissionFinishTabCount() {
        pagerSlidingTabStrip.updateTabTitle(0, TranscationDataManeger.getInstance().getmSpdbCurrentCommisionOrderSerialList().size());
        pagerSlidingTabStrip.updateTabTitle(1, TranscationDataManeger.getInstance().getmSpdbCurrentFinishOrderSerialList().size());
    }
    private void updateCommissionFinishTabCount() {
        pagerSlidingTabStrip.updateTabTitle(0, TranscationDataManeger.getInstance().getCurrentCommissionOrderList().size());
        pagerSlidingTabStrip.updateTabTitle(1, TranscationDataManeger.getInstance().getCurrentFinishOrderList().size());
    }

    /**
     * Sets the flags before any request so that a visibility change during the load is still
     * answered by stopMarketService. It then fills the product, refreshes funds, and refreshes
     * only the list behind the visible tab.
     */
    private void loadData() {
        isLoadDataComplete = true;
        isStoped = false;
        if (isSimulated) {
            fillSimulatedProductCode();
            GlobalService.get().refreshSimulatedFund();
            if (currentPagePosition == 0) {
                GlobalService.get().refreshSimulatedCurrentCommission();
            }else {
                GlobalService.get().refreshSimulatedCurrentFinish();
            }
        } else if (TranscationAccountManeger.getInstance().isLogin()) {
            if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                // An empty Spdb product list skips the fill, so this call starts neither the
                // market nor the status stream; only the fund refresh runs.
                if (!TranscationDataManeger.getInstance().getSpdbProductList().isEmpty())
                    fillSPDBProductCode();
                GlobalService.get().refreshSpdbFundRepertory();
            }else {
                // With a cached product code the fill runs at once. Otherwise three init requests
                // are posted, and fillProductCode runs later from handleProductCodeResponseEvent
                // on success.
                if (TranscationDataManeger.getInstance().getmProductCode() != null)
                    fillProductCode();
                else {
                    requestProductCode();
                    requestCurrentMoney();
                    requestUserRate();
                }
            }

            // Only the visible tab's list is refreshed; the other tab's count changes only when
            // its own response arrives.
            if (currentPagePosition == 0) {
                if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                    GlobalService.get().refreshSpdbCurrentCommission();
                } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                    GlobalService.get().refreshCurrentCommission();
                }
            }else {
                if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                    GlobalService.get().refreshSpdbCurrentFinish();
                } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                    GlobalService.get().refreshCurrentFinish();
                }
            }
        }
        // Runs in every mode, including a logged-out live screen where no request was sent.
        headerLayout.onTradeStateChanged();
    }

    /**
     * In follow-order mode, finds the first product whose code equals the follow-order code and
     * switches to limit type 2. Example: codes [A, B, C] with follow code B set
     * CURRENT_PRODUCT_POSITION to 1; with no match the position keeps its earlier value. Needs
     * getmProductCode() non-null and the position inside the list.
     */
    private void fillProductCode() {
        if (AppConstant.isFollowOrder) {
            for (int i = 0; i < TranscationDataManeger.getInstance().getmProductCode().getList().size(); i++) {
                if (GlobalService.get().getFollowOrderCode().
                        equals(TranscationDataManeger.getInstance().getmProductCode().getList().get(i).getCode())) {
                    AppConstant.CURRENT_PRODUCT_POSITION = i;
                    break;
                }
            }
            //切换到限价
            if (2 != currentTradeType) {
                currentTradeType = 2;
                headerLayout.onTabSelect(currentTradeType);
            }
        }

        // The current product and CURRENT_PRODUCTCODE are both derived from the shared static
        // position, which the header, the dialogs and the quotation filter then read.
        TranscationDataManeger.getInstance().setmCurrentProduct(TranscationDataManeger.getInstance().getmProductCode().getList().get(AppConstant.CURRENT_PRODUCT_POSITION));
        AppConstant.CURRENT_PRODUCTCODE = TranscationDataManeger.getInstance().getmCurrentProduct().getCode();

        // titles is rebuilt from the full list in list order, so index i in GotdDialogFragment
        // matches position i in the product list.
        titles = new String[TranscationDataManeger.getInstance().getmProductCode().getList().size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = TranscationDataManeger.getInstance().getmProductCode().getList().get(i).getName();
        }

        headerLayout.updataProductUi();
        // Streams start only after the header shows the new product, so the first quote is matched
        // against the updated CURRENT_PRODUCTCODE.
        requestMarketData("start");
        requestTradeStatus("start");

    }

    /**
     * Same steps as fillProductCode, but it uses the Spdb product list,
     * SPDB_CURRENT_PRODUCT_POSITION and SPDB_CURRENT_PRODUCTCODE, and the caller has already
     * checked that the list is not empty.
     */
    private void fillSPDBProductCode() {
        if (AppConstant.isFollowOrder) {
            for (int i = 0; i < TranscationDataManeger.getInstance().getSpdbProductList().size(); i++) {
                if (GlobalService.get().getFollowOrderCode().
                        equals(TranscationDataManeger.getInstance().getSpdbProductList().get(i).getCode())) {
                    AppConstant.SPDB_CURRENT_PRODUCT_POSITION = i;
                    break;
                }
            }
            //切换到限价
            if (2 != currentTradeType) {
                currentTradeType = 2;
                headerLayout.onTabSelect(currentTradeType);
            }
        }

        TranscationDataManeger.getInstance().setmCurrentSPDBProduct(TranscationDataManeger.getInstance().getSpdbProductList().get(AppConstant.SPDB_CURRENT_PRODUCT_POSITION));
        AppConstant.SPDB_CURRENT_PRODUCTCODE = TranscationDataManeger.getInstance().getmCurrentSPDBProduct().getCode();

        titles = new String[TranscationDataManeger.getInstance().getSpdbProductList().size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = TranscationDataManeger.getInstance().getSpdbProductList().get(i).getName();
        }

        headerLayout.updataSPDBProductUi();
        requestMarketData("start");
        requestTradeStatus("start");

    }

    /**
     * The simulated fill has no follow-order step and needs SIMULATED_CURRENT_PRODUCT_POSITION to
     * be a valid index into the simulated product list.
     */
    private void fillSimulatedProductCode() {
        TranscationDataManeger.getInstance().setmCurrentSimulatedProduct(TranscationDataManeger.getInstance().getSimulatedProductList().get(AppConstant.SIMULATED_CURRENT_PRODUCT_POSITION));
        AppConstant.SIMULATED_CURRENT_PRODUCTCODE = TranscationDataManeger.getInstance().getmCurrentSimulatedProduct().getCode();

        // The lookup just below reads the code map as it stands after this call; a code missing
        // from it shows the error dialog but does not stop the UI fill or the timer.
        if (MarketDataManager.get().getmCodeMap().isEmpty())
            MarketDataManager.get().getCodeList();
        if(MarketDataManager.get().getmCodeMap().get(AppConstant.SIMULATED_CURRENT_PRODUCTCODE)==null){
          showErrorCodeDialog();
        }

        titles = new String[TranscationDataManeger.getInstance().getSimulatedProductList().size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = TranscationDataManeger.getInstance().getSimulatedProductList().get(i).getName();
        }

        headerLayout.updateSimulatedProductUi();
        // The simulated header is filled right away rather than waiting for a quotation event,
        // because its refresh comes from mSimulatedTimer and not from the bus.
        headerLayout.fillSimulatedMarketToUI();
        requestMarketData("start");
        requestTradeStatus("start");
    }

    private void fillMarketData() {
        headerLayout.fillMarketToUI();
    }

    private void fillSPDBMarketData() {
        headerLayout.fillSPDBMarketToUI();
    }

    private void fillSimulatedMarketData() {
        headerLayout.fillSimulatedMarketToUI();
    }

    /**
     * Each init response lowers the counter, and the progress dialog is hidden only when it
     * reaches exactly 0. Example: three requests raise it to 3, and the third response brings it
     * to 0 and hides the dialog.
     */
    private void initDataFinished() {
        initTaskCount--;
        if (0 == initTaskCount)
            mOwnActivity.hideProgressDialog();
    }

    /**
     * Only this request shows the progress dialog, but every init request adds to initTaskCount,
     * so the dialog stays up until all of them have answered.
     */
    private void requestProductCode() {
        initTaskCount++;
        TransProductCodeEvent.RequestEvent event = new TransProductCodeEvent.RequestEvent();
        event.processTaskId = AppConstant.INIT_DATA_TASK;
        EventBus.getDefault().post(event);
        mOwnActivity.showProgressDialog();
    }

    private void requestUserRate() {
        initTaskCount++;
        TransUserRateEvent.RequestEvent eventUserRate = new TransUserRateEvent.RequestEvent();
        eventUserRate.processTaskId = AppConstant.INIT_DATA_TASK;
        EventBus.getDefault().post(eventUserRate);
    }

    private void requestCurrentMoney() {
        initTaskCount++;
        TransCurrentMoneyEvent.RequestEvent event = new TransCurrentMoneyEvent.RequestEvent();
        event.processTaskId = AppConstant.INIT_DATA_TASK;
        EventBus.getDefault().post(event);
    }

    private void requestQueryUser() {
        initTaskCount++;
        TransQueryUserEvent.RequestEvent event = new TransQueryUserEvent.RequestEvent();
        event.processTaskId = AppConstant.INIT_DATA_TASK;
        EventBus.getDefault().post(event);
    }

    /**
     * The simulated mode ignores the action and (re)starts the local timer; the live modes post
     * the action as a TransQuotationGetEvent.ActionEvent.
     */
    private void requestMarketData(String action) {
        if (isSimulated) {
            mSimulatedTimer.start();
        }else {
            TransQuotationGetEvent.ActionEvent actionEvent = new TransQuotationGetEvent.ActionEvent();
            actionEvent.setAction(action);
            EventBus.getDefault().post(actionEvent);
        }
    }

    /**
     * The status stream is started and stopped in all three modes, unlike the market stream.
     */
    private void requestTradeStatus(String action) {
        TransStatusEvent.ActionEvent actionEvent = new TransStatusEvent.ActionEvent();
        actionEvent.setAction(action);
        EventBus.getDefault().post(actionEvent);
    }

    /**
     * Each open request shows the progress dialog before posting, and the matching response
     * handler hides it. The type-2 path formats the price with TradeDataUtils.formatNumber, while
     * the Spdb and simulated paths send String.valueOf(price).
     */
    private void requestTradeOpenBuy(String code, double price, int count) {
        mOwnActivity.showProgressDialog();
        TransDelayOpenLongEvent.RequestEvent requestEvent = new TransDelayOpenLongEvent.RequestEvent();
        requestEvent.setLots(String.valueOf(count));
        requestEvent.setPrice(TradeDataUtils.formatNumber(price));
        requestEvent.setProductCode(code);
        EventBus.getDefault().post(requestEvent);
    }

    private void requestSpdbOpenBuy(String code, double price, int count) {
        mOwnActivity.showProgressDialog();
        SpdbDelayOpenLongEvent.RequestEvent requestEvent = new SpdbDelayOpenLongEvent.RequestEvent();
        requestEvent.setProductCode(code);
        requestEvent.setPrice(String.valueOf(price));
        requestEvent.setLots(String.valueOf(count));
        EventBus.getDefault().post(requestEvent);
    }

    private void requestSimulatedOpenBuy(String code, double price, int count) {
        ((BaseActivity) getActivity()).showProgressDialog();
        SimulatedOpenLongEvent.RequestEvent requestEvent = new SimulatedOpenLongEvent.RequestEvent();
        requestEvent.setProductCode(code);
        requestEvent.setPrice(String.valueOf(price));
        requestEvent.setLots(String.valueOf(count));
        // The simulated request also carries the current trade type, 1 or 2, as its order type.
        requestEvent.setOrderType(String.valueOf(currentTradeType));
        EventBus.getDefault().post(requestEvent);
    }

    private void requestTradeOpenSell(String code, double price, int count) {
        mOwnActivity.showProgressDialog();
        TransDelayOpenShortEvent.RequestEvent requestEvent = new TransDelayOpenShortEvent.RequestEvent();
        requestEvent.setLots(String.valueOf(count));
        requestEvent.setPrice(TradeDataUtils.formatNumber(price));
        requestEvent.setProductCode(code);
        EventBus.getDefault().post(requestEvent);
    }

    private void requestSpdbOpenSell(String code, double price, int count) {
        mOwnActivity.showProgressDialog();
        SpdbDelayOpenShortEvent.RequestEvent requestEvent = new SpdbDelayOpenShortEvent.RequestEvent();
        requestEvent.setProductCode(code);
        requestEvent.setPrice(String.valueOf(price));
        requestEvent.setLots(String.valueOf(count));
        EventBus.getDefault().post(requestEvent);
    }

    private void requestSimulatedOpenSell(String code, double price, int count) {
        ((BaseActivity) getActivity()).showProgressDialog();
        SimulatedOpenShortEvent.RequestEvent requestEvent = new SimulatedOpenShortEvent.RequestEvent();
        requestEvent.setProductCode(code);
        requestEvent.setPrice(String.valueOf(price));
        requestEvent.setLots(String.valueOf(count));
        requestEvent.setOrderType(String.valueOf(currentTradeType));
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * Posted without a processTaskId, unlike the init requests, so the INIT_DATA_TASK check in the
     * response handler does not count it toward initTaskCount.
     */
    private void refreshCurrentMoney() {
        TransCurrentMoneyEvent.RequestEvent event = new TransCurrentMoneyEvent.RequestEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * Clears isLoadDataComplete so that the next onResume or visibility change reloads. The
     * simulated mode cancels its timer, while the live modes post "stop" for the market stream;
     * the status stream is stopped in every mode.
     */
    private void stopMarketService() {
        isStoped = true;
        isLoadDataComplete = false;
        if (isSimulated) {
            mSimulatedTimer.cancel();
        }else {
            requestMarketData("stop");
        }
        requestTradeStatus("stop");
    }

    /**
     * Handles only responses tagged INIT_DATA_TASK. The counter is lowered before success is
     * checked, so a failed request still lets the progress dialog close; on success the product is
     * filled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProductCodeResponseEvent(TransProductCodeEvent.ResponseEvent event) {
        if (AppConstant.INIT_DATA_TASK == event.processTaskId) {
            initDataFinished();
            if (event.isSuccess()) {
                fillProductCode();
            } else {
                tips(event.message);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCurrentMoneyResponseEvent(TransCurrentMoneyEvent.ResponseEvent event) {
        if (AppConstant.INIT_DATA_TASK == event.processTaskId) {
            initDataFinished();
            if (!event.isSuccess()) {
                tips(event.message);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserRateResponseEvent(TransUserRateEvent.ResponseEvent event) {
        if (AppConstant.INIT_DATA_TASK == event.processTaskId) {
            initDataFinished();
            if (!event.isSuccess()) {
                tips(event.message);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleQueryUserResponseEvent(TransQueryUserEvent.ResponseEvent event) {
        if (AppConstant.INIT_DATA_TASK == event.processTaskId) {
            initDataFinished();
            if (!event.isSuccess()) {
                tips(event.message);
            }
        }
    }

    /**
     * Reads the quote from the singleton, not from the event, and fills the header only when its
     * product code equals the current mode's code. Example: after switching from A to B, a late
     * quote for A is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleQuotationResponseEvent(TransQuotationGetEvent.ResponseEvent responseEvent) {

        if (responseEvent.isSuccess()) {
            TransResponseQuotationGetBody quotationBody = TranscationDataManeger.getInstance().getmCurrentQuotationGetBody();
            if (quotationBody != null) {
                if (isSimulated) {
                    if (quotationBody.getData().getProductCode().equals(AppConstant.SIMULATED_CURRENT_PRODUCTCODE)) {
                        fillSimulatedMarketData();
                    }
                }else {
                    if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                        if (quotationBody.getData().getProductCode().equals(AppConstant.SPDB_CURRENT_PRODUCTCODE)) {
                            fillSPDBMarketData();
                        }
                    } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                        if (quotationBody.getData().getProductCode().equals(AppConstant.CURRENT_PRODUCTCODE)) {
                            fillMarketData();
                        }
                    }
                }
            }
        }
    }

    /**
     * Relies on the mode's *_CURRENT_PRODUCT_POSITION already holding the new index when the event
     * arrives. It derives the code and current product, redraws the header and restarts the market
     * stream; the status stream is left running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProductSelectChangeEvent(TransProductSelectChangeEvent event) {
        if (isSimulated) {
            AppConstant.SIMULATED_CURRENT_PRODUCTCODE = TranscationDataManeger.getInstance().getSimulatedProductList().get(AppConstant.SIMULATED_CURRENT_PRODUCT_POSITION).getCode();
            TranscationDataManeger.getInstance().setmCurrentSimulatedProduct(TranscationDataManeger.getInstance().getSimulatedProductList().get(AppConstant.SIMULATED_CURRENT_PRODUCT_POSITION));

            headerLayout.updateSimulatedProductUi();
            requestMarketData("start");
        }else {
            // Account type 2 is tested before 1 here; other account values change nothing.
            if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                AppConstant.CURRENT_PRODUCTCODE = TranscationDataManeger.getInstance().getmProductCode().getList().get(AppConstant.CURRENT_PRODUCT_POSITION).getCode();
                TranscationDataManeger.getInstance().setmCurrentProduct(TranscationDataManeger.getInstance().getmProductCode().getList().get(AppConstant.CURRENT_PRODUCT_POSITION));

                headerLayout.updataProductUi();
                requestMarketData("start");
            }else if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                AppConstant.SPDB_CURRENT_PRODUCTCODE = TranscationDataManeger.getInstance().getSpdbProductList().get(AppConstant.SPDB_CURRENT_PRODUCT_POSITION).getCode();
                TranscationDataManeger.getInstance().setmCurrentSPDBProduct(TranscationDataManeger.getInstance().getSpdbProductList().get(AppConstant.SPDB_CURRENT_PRODUCT_POSITION));

                headerLayout.updataSPDBProductUi();
                requestMarketData("start");
            }
        }
    }

    /**
     * Redraws the header's trade-state display whenever a state change is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTradeStateChangedEvent(TransStatusEvent.TradeStateChangedEvent event) {
        headerLayout.onTradeStateChanged();
    }

    /**
     * Always hides the progress dialog first. On success, the type-2 path refreshes money through
     * refreshCurrentMoney, while the Spdb and simulated handlers below refresh their fund data
     * through GlobalService.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseDelayOpenLongEvent(TransDelayOpenLongEvent.ResponseEvent event) {
        mOwnActivity.hideProgressDialog();
        if (event.isSuccess()) {
            tips("报单成功");
            refreshCurrentMoney();
        } else {
            tips(event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseSpdbDelayOpenLongEvent(SpdbDelayOpenLongEvent.ResponseEvent event) {
        ((BaseActivity) getActivity()).hideProgressDialog();
        if (event.isSuccess()) {
            tips("报单成功");
            GlobalService.get().refreshSpdbFundRepertory();
        } else {
            tips(event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseSimulatedOpenLongEvent(SimulatedOpenLongEvent.ResponseEvent event) {
        ((BaseActivity) getActivity()).hideProgressDialog();
        if (event.isSuccess()) {
            tips("报单成功");
            GlobalService.get().refreshSimulatedFund();
        } else {
            tips(event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseDelayOpenShortEvent(TransDelayOpenShortEvent.ResponseEvent event) {
        mOwnActivity.hideProgressDialog();
        if (event.isSuccess()) {
            tips("报单成功");
            refreshCurrentMoney();
        } else {
            tips(event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseSpdbDelayOpenShortEvent(SpdbDelayOpenShortEvent.ResponseEvent event) {
        ((BaseActivity) getActivity()).hideProgressDialog();
        if (event.isSuccess()) {
            tips("报单成功");
            GlobalService.get().refreshSpdbFundRepertory();
        } else {
            tips(event.message);
        }
    }

    @Subscribe
    public void handleResponseSimulatedOpenShortEvent(SimulatedOpenShortEvent.ResponseEvent event) {
        ((BaseActivity) getActivity()).hideProgressDialog();
        if (event.isSuccess()) {
            tips("报单成功");
            GlobalService.get().refreshSimulatedFund();
        } else {
            tips(event.message);
        }
    }

    /**
     * Each of these list handlers updates only the tab whose list changed, reading the size from
     * the singleton rather than from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedCurrentCommissionOrderSerialEvent(SimulatedCurrentCommissionOrderSerialEvent.ResponseEvent event) {
        pagerSlidingTabStrip.updateTabTitle(0, TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().size());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCurrentCommissionOrderSerialEvent(TransCurrentCommissionOrderSerialEvent.ResponseEvent event) {
        pagerSlidingTabStrip.updateTabTitle(0, TranscationDataManeger.getInstance().getCurrentCommissionOrderList().size());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbCurrentCommissionOrderSerialEvent(SpdbCurrentCommisionOrderSerialEvent.ResponseEvent event) {
        pagerSlidingTabStrip.updateTabTitle(0, TranscationDataManeger.getInstance().getmSpdbCurrentCommisionOrderSerialList().size());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedCurrentFinishOrderSerialEvent(SimulatedCurrentFinishOrderSerialEvent.ResponseEvent event) {
        pagerSlidingTabStrip.updateTabTitle(1, TranscationDataManeger.getInstance().getmSimulatedCurrentFinishOrderSerialList().size());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCurrentFinishOrderSerialEvent(TransCurrentFinishOrderSerialEvent.ResponseEvent event) {
        pagerSlidingTabStrip.updateTabTitle(1, TranscationDataManeger.getInstance().getCurrentFinishOrderList().size());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbCurrentFinishOrderSerialEvent(SpdbCurrentFinishOrderSerialEvent.ResponseEvent event) {
        pagerSlidingTabStrip.updateTabTitle(1, TranscationDataManeger.getInstance().getmSpdbCurrentFinishOrderSerialList().size());
    }

    /**
     * Dispatches clicks from the header and the title bar; super.onClick runs first for any
     * handling the base fragment does.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Trade type 1 comes from tv_market_price_tab and 2 from tv_limit_price_tab; the
            // header is redrawn only when the type actually changes.
            case R.id.tv_market_price_tab:
                if (1 != currentTradeType) {
                    currentTradeType = 1;
                    headerLayout.onTabSelect(currentTradeType);
                }
                break;
            case R.id.tv_limit_price_tab:
                if (2 != currentTradeType) {
                    currentTradeType = 2;
                    headerLayout.onTabSelect(currentTradeType);
                }
                break;
            case R.id.layout_left:
                ((MainActivity) getActivity()).goBack();
                break;
            case R.id.tv_use_five_level:
                // Opens the web fragment over the tab content and hides either mRootFrag (live) or
                // this fragment (simulated). addToBackStack means Back removes it and reshows the
                // hidden one, and commitAllowingStateLoss lets the commit go through even after
                // the state has been saved.
                Bundle bundle = new Bundle();
                bundle.putString("type", "useFiveLevel");
                TranscationWebFragment transcationWebFragment = new TranscationWebFragment();
                transcationWebFragment.setArguments(bundle);

                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(R.id.realtabcontent, transcationWebFragment);
                ft.show(transcationWebFragment);

                if (!isSimulated) ft.hide(mRootFrag);
                else ft.hide(this);

                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
                break;
            case R.id.iv_trend:{
                // Starts empty, so if no mode branch matches, the check below skips the link;
                // otherwise the current code is put into the market link.
                String productCode = "";
                if (isSimulated) {
                    productCode = AppConstant.SIMULATED_CURRENT_PRODUCTCODE;
                }else if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                    productCode = AppConstant.SPDB_CURRENT_PRODUCTCODE;
                } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                    productCode = AppConstant.CURRENT_PRODUCTCODE;
                }
                 if (!TextUtils.isEmpty(productCode))
                    clickAdverToPage(isSimulated ? this : mRootFrag, "jyjapp://gojyjmarket?code=" + productCode);
                break;
            }
            case R.id.btn_buy:
                // Side "b" or "s" is passed on to the mode's dialog builder; a live account value
                // other than 1 or 2 does nothing.
                if (isSimulated)
                    showSimulatedBuyOrSellDialog("b");
                else if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount())
                    showSpdbBuyOrSellDialog("b");
                else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount())
                    showBuyOrSellDiaLog("b");
                break;
            case R.id.btn_sell:
                if (isSimulated)
                    showSimulatedBuyOrSellDialog("s");
                else if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount())
                    showSpdbBuyOrSellDialog("s");
                else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount())
                    showBuyOrSellDiaLog("s");
                break;
            case R.id.tv_all:
                // Sets count-limit type 3, 1 or 2 only when the picker is not already on it.
                if (headerLayout.getBuyOrSellCountNumberPicker().countLimitType != 3)
                    headerLayout.onCountLimitChanged(3);
                break;
            case R.id.tv_one_third:
                if (headerLayout.getBuyOrSellCountNumberPicker().countLimitType != 1)
                    headerLayout.onCountLimitChanged(1);
                break;
            case R.id.tv_one_second:
                if (headerLayout.getBuyOrSellCountNumberPicker().countLimitType != 2)
                    headerLayout.onCountLimitChanged(2);
                break;
            case R.id.tv_center:
                headerLayout.moveFiceLivelPriceAnim((TextView) v);
                break;
            case R.id.tv_gotd:
                // Passes the titles built by the last fill*ProductCode call, so the picker shows
                // the product names in list order.
                GotdDialogFragment.getInstance(headerLayout.getSelectorPosition(), titles, isSimulated)
                        .show(getChildFragmentManager(),"GotdDialogFragment");

                break;
            default:
                break;
        }
    }

    /**
     * Price comes from the latest quote's last price for type 1, and the method returns with no
     * tip if there is no quote. Otherwise it is the header's limit price, where 0 shows an
     * out-of-range tip. A count of 0 or above getMaxTradableHands(price) also stops with a tip.
     */
    private void showBuyOrSellDiaLog(final String tradeType) {
        String productName = TranscationDataManeger.getInstance().getmProductMaps().get(AppConstant.CURRENT_PRODUCTCODE).getName();
        int tradeCount = headerLayout.getTradeCount();
        double price;
        if (1 == currentTradeType) {
            TransResponseQuotationGetBody quotationGetBody = TranscationDataManeger.getInstance().getmCurrentQuotationGetBody();
            if (quotationGetBody == null)
                return;
            price = Double.valueOf(quotationGetBody.getData().getLastPrice());
        } else {
            price = headerLayout.getLimitPriceValue();
            if (0 == price) {
                tips("价格不在范围内");
                return;
            }
        }

        if (0 == tradeCount) {
            tips("交易数量不能为0");
            return;
        } else if (tradeCount > headerLayout.getMaxTradableHands(price)) {
            tips("交易数量不能超过最大可交易量");
            return;
        }
        double unit = TranscationDataManeger.getInstance().getmCurrentProduct().getMeasureUnit();
        // Variety type "3" divides the measure unit by 1000 using
        // TradeDataUtils.defalutMathContext; for example, 1000 becomes 1.0 before deposit and fare
        // are computed.
        if (TranscationDataManeger.getInstance().getmCurrentProduct().getVarietyType().equals("3"))
            unit = BigDecimal.valueOf(unit).divide(BigDecimal.valueOf(1000),TradeDataUtils.defalutMathContext).doubleValue();

        double deposit;
        // The deposit rate depends on the side: "b" uses rate type "105" and any other side "125";
        // the fare always uses "103", all looked up for CURRENT_PRODUCTCODE.
        if ("b".equals(tradeType))
            deposit = TradeDataUtils.getDeposit(price, tradeCount,
                    TranscationDataManeger.getInstance().getRateByCodeAndRateType(AppConstant.CURRENT_PRODUCTCODE, "105"), unit);
        else
            deposit = TradeDataUtils.getDeposit(price, tradeCount,
                    TranscationDataManeger.getInstance().getRateByCodeAndRateType(AppConstant.CURRENT_PRODUCTCODE, "125"), unit);
        double fare = TradeDataUtils.getFate(price, tradeCount,
                TranscationDataManeger.getInstance().getRateByCodeAndRateType(AppConstant.CURRENT_PRODUCTCODE, "103"), unit);

        OpenPositionDialog dialog = OpenPositionDialog.newInstanse(currentTradeType, tradeType, productName, price, tradeCount, deposit, fare);
        // The callback sends the price and count coming back from the dialog, not the values
        // computed here, and dismisses the dialog after posting.
        dialog.setCallBack(new OpenPositionDialog.OpenDialogCallBack() {
            @Override
            public void doBuy(double price, int count) {
                requestTradeOpenBuy(AppConstant.CURRENT_PRODUCTCODE, price, count);
                dialog.dismiss();
            }

            @Override
            public void doSell(double price, int count) {
                requestTradeOpenSell(AppConstant.CURRENT_PRODUCTCODE, price, count);
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), "OpenPositionDialog");
    }

    /**
     * Returns with no tip when there is no current Spdb product or quote, so the type-1 branch
     * below can read the last price without a null check.
     */
    private void showSpdbBuyOrSellDialog(final String tradeType) {
        if (TranscationDataManeger.getInstance().getmCurrentSPDBProduct() == null
                || TranscationDataManeger.getInstance().getmCurrentQuotationGetBody() == null)
            return;
        String productName = TranscationDataManeger.getInstance().getmCurrentSPDBProduct().getName();
        int tradeCount = headerLayout.getTradeCount();
        double price;
        if (1 == currentTradeType) {
            TransResponseQuotationGetBody quotationGetBody = TranscationDataManeger.getInstance().getmCurrentQuotationGetBody();
            price = quotationGetBody.getData().getLastPrice();
        } else {
            price = headerLayout.getLimitPriceValue();
            if (0 == price) {
                tips("价格不在范围内");
                return;
            }
        }

        if (0 == tradeCount) {
            tips("交易数量不能为0");
            return;
        } else if (tradeCount > headerLayout.getSpdbMaxTradableHands(price)) {
            tips("交易数量不能超过最大可交易量");
            return;
        }
        // The unit and the long, short and brokerage rates all come from the current Spdb
        // product's own fields, not from a rate-type lookup.
        double unit = Double.valueOf(TranscationDataManeger.getInstance().getmCurrentSPDBProduct().getUnit());

        double deposit;
        if ("b".equals(tradeType))
            deposit = TradeDataUtils.getDeposit(price, tradeCount,
                    Double.valueOf(TranscationDataManeger.getInstance().getmCurrentSPDBProduct().getDepositLong()), unit);
        else
            deposit = TradeDataUtils.getDeposit(price, tradeCount,
                    Double.valueOf(TranscationDataManeger.getInstance().getmCurrentSPDBProduct().getDepositShort()), unit);
        double fare = TradeDataUtils.getFate(price, tradeCount,
                Double.valueOf(TranscationDataManeger.getInstance().getmCurrentSPDBProduct().getBrokerageOpen()), unit);

        OpenPositionDialog dialog = OpenPositionDialog.newInstanse(currentTradeType, tradeType, productName, price, tradeCount, deposit, fare);
        dialog.setCallBack(new OpenPositionDialog.OpenDialogCallBack() {
            @Override
            public void doBuy(double price, int count) {
                requestSpdbOpenBuy(AppConstant.SPDB_CURRENT_PRODUCTCODE, price, count);
                dialog.dismiss();
            }

            @Override
            public void doSell(double price, int count) {
                requestSpdbOpenSell(AppConstant.SPDB_CURRENT_PRODUCTCODE, price, count);
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), "OpenPositionDialog");
    }

    /**
     * Type 1 takes the header's market price and type 2 its limit price. The count is checked
     * against getSimulatedMaxTradableHands, and the unit and rates come from the current simulated
     * product.
     */
    private void showSimulatedBuyOrSellDialog(final String tradeType) {
        String productName = TranscationDataManeger.getInstance().getmCurrentSimulatedProduct().getName();
        int tradeCount = headerLayout.getTradeCount();
        double price;
        if (1 == currentTradeType) {
            price = headerLayout.getMarketPrice();
        } else {
            price = headerLayout.getLimitPriceValue();
        }

        if (0 == tradeCount) {
            tips("交易数量不能为0");
            return;
        } else if (tradeCount > headerLayout.getSimulatedMaxTradableHands(price)) {
            tips("交易数量不能超过最大可交易量");
            return;
        }
        double unit = Double.valueOf(TranscationDataManeger.getInstance().getmCurrentSimulatedProduct().getTradeUnit());

        double deposit;
        if ("b".equals(tradeType))
            deposit = TradeDataUtils.getDeposit(price, tradeCount,
                    Double.valueOf(TranscationDataManeger.getInstance().getmCurrentSimulatedProduct().getDepositLong()), unit);
        else
            deposit = TradeDataUtils.getDeposit(price, tradeCount,
                    Double.valueOf(TranscationDataManeger.getInstance().getmCurrentSimulatedProduct().getDepositShort()), unit);
        double fare = TradeDataUtils.getFate(price, tradeCount,
                Double.valueOf(TranscationDataManeger.getInstance().getmCurrentSimulatedProduct().getBrokerageOpen()), unit);

        OpenPositionDialog dialog = OpenPositionDialog.newInstanse(currentTradeType, tradeType, productName, price, tradeCount, deposit, fare);
        dialog.setCallBack(new OpenPositionDialog.OpenDialogCallBack() {
            @Override
            public void doBuy(double price, int count) {
                requestSimulatedOpenBuy(AppConstant.SIMULATED_CURRENT_PRODUCTCODE, price, count);
                dialog.dismiss();
            }

            @Override
            public void doSell(double price, int count) {
                requestSimulatedOpenSell(AppConstant.SIMULATED_CURRENT_PRODUCTCODE, price, count);
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), "OpenPositionDialog");
    }

    /**
     * Shown by fillSimulatedProductCode when the current code is not in the code map; its single
     * button only closes the dialog.
     */
    private void showErrorCodeDialog() {
        //弹框
        CustomerDialog dialog = CustomerDialog.newInstance(getContext(), R.style.blurdialog);
        SimpleDilaogView view = new SimpleDilaogView(getContext());
        view.setTitle("温馨提示");
        view.setMsg("该交易品种不存在");
        view.setSingleButton("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view.getmView());
        dialog.show();
    }

    /**
     * Set by stopMarketService and cleared by loadData; onStop and setUserVisibleHint check it so
     * a session's streams are not stopped twice.
     */
    private boolean isStoped = false;
    /**
     * Null until a fill*ProductCode call runs, and passed as-is to GotdDialogFragment.
     */
    private String[] titles;

    /**
     * Calls loadData without checking isLoadDataComplete, so a pull always reloads. The spinner is
     * cleared after a fixed 1000 ms, whether or not the responses have arrived.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            //实现下拉刷新的方法
            loadData();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 1000);
        }
    };

    /**
     * Set only by onPageSelected; 0 makes loadData refresh the commission list and any other value
     * the finished list.
     */
    private int currentPagePosition = 0;
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            currentPagePosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };

    private StickyNavLayout.onStickStateChangeListener onStickStateChangeListener = new StickyNavLayout.onStickStateChangeListener() {
        @Override
        public void scrollPercent(float percent) {
            // Pull-to-refresh works only at exactly 0 percent; the listener is removed as well as
            // the layout being disabled, and both are put back on return to 0.
            if (percent == 0) {
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
            } else {
                swipeRefreshLayout.setEnabled(false);
                swipeRefreshLayout.setOnRefreshListener(null);
            }
        }

        @Override
        public void isStick(boolean stick) {

        }
    };

    /**
     * Defaults to 1. It is switched by the tab clicks and by follow-order fills, and read when
     * building the dialogs and the simulated order type.
     */
    private int currentTradeType = 1;

    /**
     * Raised by each init request and lowered by each INIT_DATA_TASK response; the progress dialog
     * hides when it returns to 0.
     */
    private int initTaskCount = 0;

    private View mTop;

    /**
     * Ticks about once a second over a 5000 ms run, refilling the simulated header on each tick,
     * and onFinish restarts it, so the refresh repeats until stopMarketService cancels it.
     */
    private CountDownTimer mSimulatedTimer = new CountDownTimer(5000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            headerLayout.fillSimulatedMarketToUI();
        }

        @Override
        public void onFinish() {
            start();
        }
    };

    /**
     * Returning true marks every touch on the simulated root as handled, so those touches stop
     * here instead of passing on.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
