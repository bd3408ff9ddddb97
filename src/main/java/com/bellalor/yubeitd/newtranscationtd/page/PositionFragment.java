/*
 * Shows the user's open positions in a list with a summary header and a history footer. It picks
 * one of two adapters by the current trade account type, 1 or 2, and branches on the same test
 * when closing, loading and refreshing. All data moves through the default EventBus: the fragment
 * posts request events for positions, quotes and close orders, and main-thread @Subscribe methods
 * take the matching responses, refresh the header and adapter, and show messages. Loading follows
 * visibility: loadData runs when the fragment becomes visible, or resumes while logged in. Quote
 * streaming is stopped when the fragment is hidden or stopped, and flags keep each start and stop
 * from repeating. A close goes from an adapter callback through ClosePositionDialog to a close
 * request, and its response hides the progress dialog and asks for positions and funds again.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.events.SoftKeyBoardEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbCurrentDelayPositionEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbDelayCloseLongEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbDelayCloseShortEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbFundRepertoryEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentDelayPositionEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentMoneyEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransDelayCloseLongEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransDelayCloseShortEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransQuotationListEvent;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.page.dialog.ClosePositionDialog;
import com.bellalor.yubeitd.newtranscationtd.page.dialog.ClosePosititonUserableInsufficientDialog;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;
import com.bellalor.yubeitd.util.AppUtils;
import com.bellalor.yubeitd.util.ScreenManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PositionFragment extends BaseFragment {
    private static final String TAG = "PositionFragment";
    /**
     * Set true only at the end of initView; the visibility paths check it, so a setUserVisibleHint
     * call that arrives before the view exists does nothing.
     */
    private boolean isViewCreated = false;
    /**
     * True from loadData until the fragment is hidden or stopped, so repeated visible or resume
     * signals load only once per visible period.
     */
    private boolean isLoadDataComplete = false;
    /**
     * Becomes true the first time a position response leaves a non-empty cached list, and nothing
     * here sets it back to false; until then quote responses refresh neither the header nor the
     * list.
     */
    private boolean listLoaded = false;
    /**
     * Keeps the hide path and onStop from both posting a stop; loadData clears it again.
     */
    private boolean isStoped = false;
    private ListView listView;
    private PositionListAdapter mAdapter;
    private SpdbPostionListAdapter mSpdbAdapter;
    private PositionListHeaderView headerView;
    private PositionListFooterView footerView;
    private View emptyView;
    private RelativeLayout turnoverHistory;
    private RelativeLayout trustHistory;
    /**
     * Index among the attached children of the last visible row, written by the scroll listener
     * and read by the delayed onExpanded check.
     */
    private int mPositionLastVisibleItemIndex = 0;
    /**
     * Pixels of that last visible row that hang below the list's bottom edge, or 0 when the row is
     * fully shown.
     */
    private int mPositionLastVisibleItemUnVisibleHeight = 0;


    @Override
    protected int getViewId() {
        return R.layout.transaction_postion_fragment;
    }

    @Override
    protected void initView(int id, View view) {
        listView = (ListView) view.findViewById(R.id.position_listview);
        headerView = new PositionListHeaderView(getContext());
        footerView = new PositionListFooterView(getContext());
        headerView.findViewById(R.id.real_trade_position_asset_entrance).setOnClickListener(this);
        turnoverHistory = (RelativeLayout) footerView.findViewById(R.id.rl_turnover_history);
        trustHistory = (RelativeLayout) footerView.findViewById(R.id.rl_trust_history);
        turnoverHistory.setOnClickListener(this);
        trustHistory.setOnClickListener(this);
        // Header and footer are added before setAdapter, which older ListView versions require;
        // the header therefore takes list position 0.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);

        // Only account types 1 and 2 create an adapter, and later handlers use the same test, so
        // each of them touches only the adapter created here.
        if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
            initSpdbAdapter();
        } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
            initAdapter();
        }

        // The empty view lives inside the header, so it scrolls with the list; the position
        // handlers toggle it by hand.
        emptyView = headerView.findViewById(R.id.position_empty_view);
        isViewCreated = true;
    }


    private void initAdapter() {
        mAdapter = new PositionListAdapter(getContext());
        listView.setAdapter(mAdapter);
        // Quick close passes trade type 1 to the dialog and a full close passes 2; all other
        // arguments are forwarded unchanged.
        mAdapter.setCallback(new PositionListAdapter.OnCloseCallback() {
            @Override
            public void onQuickClose(String productCode, String name, String direction, double weights, int lots, double referenceWealthNet) {
                showClosePositionDialog(productCode, 1, direction, name, weights, lots, referenceWealthNet);
            }

            @Override
            public void onClose(String productCode, String name, String direction, double weights, int lots, double referenceWealthNet) {
                showClosePositionDialog(productCode, 2, direction, name, weights, lots, referenceWealthNet);
            }

            @Override
            public void onExpanded(final int position) {
                // Waits 250 ms for the expanded row to lay out. It acts only when the row is the
                // last visible data row, and scrolls by the hidden height
                // recorded by the scroll listener.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with first visible position 10 and last child index 5, the list
                        // position of the last visible row is 15, and subtracting one for the
                        // header gives 14, so only an expanded row 14 triggers the scroll.
                        if (position == listView.getFirstVisiblePosition() + mPositionLastVisibleItemIndex - 1) {
                            // Scrolls by the hidden height over 250 ms so the expanded row's
                            // bottom comes into view; if that height is 0 nothing moves.
                            listView.smoothScrollBy(mPositionLastVisibleItemUnVisibleHeight, 250);
                        }
                    }
                }, 250);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // When no children are attached the previous index and height are kept.
                if (visibleItemCount != 0) {
                    // getChildAt counts only attached children, so visibleItemCount minus one is
                    // the last visible child, e.g. 6 visible gives index 5.
                    mPositionLastVisibleItemIndex = visibleItemCount - 1;
                    View lastVisibleItem = view.getChildAt(mPositionLastVisibleItemIndex);
                    if (lastVisibleItem != null) {
                        int itemBottom = lastVisibleItem.getBottom();
                        int listHeight = view.getHeight();
                        if (itemBottom > listHeight) {
                            // Example: a row bottom at 1300 px in a 1200 px tall list records 100
                            // px hidden.
                            mPositionLastVisibleItemUnVisibleHeight = itemBottom - listHeight;
                        } else {
                            mPositionLastVisibleItemUnVisibleHeight = 0;
                        }
                    }
                }
            }
        });
    }

    /**
     * Mirrors initAdapter for account type 1: the same close trade types, the same delayed scroll
     * on expand, and a scroll listener that writes the same two shared fields.
     */
    private void initSpdbAdapter() {
        mSpdbAdapter = new SpdbPostionListAdapter(getContext());
        listView.setAdapter(mSpdbAdapter);
        mSpdbAdapter.setCallback(new SpdbPostionListAdapter.OnSpdbCloseCallback() {
            @Override
            public void onQuickClose(String productCode, String name, String direction, double weights, int lots, double referenceWealthNet) {
                showClosePositionDialog(productCode, 1, direction, name, weights, lots, referenceWealthNet);
            }

            @Override
            public void onClose(String productCode, String name, String direction, double weights, int lots, double referenceWealthNet) {
                showClosePositionDialog(productCode, 2, direction, name, weights, lots, referenceWealthNet);
            }

            @Override
            public void onExpanded(final int position) {
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (position == listView.getFirstVisiblePosition() + mPositionLastVisibleItemIndex - 1) {
                            listView.smoothScrollBy(mPositionLastVisibleItemUnVisibleHeight, 250);
                        }
                    }
                }, 250);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (visibleItemCount != 0) {
                    mPositionLastVisibleItemIndex = visibleItemCount - 1;
                    View lastVisibleItem = view.getChildAt(mPositionLastVisibleItemIndex);
                    if (lastVisibleItem != null) {
                        int itemBottom = lastVisibleItem.getBottom();
                        int listHeight = view.getHeight();
                        if (itemBottom > listHeight) {
                            mPositionLastVisibleItemUnVisibleHeight = itemBottom - listHeight;
                        } else {
                            mPositionLastVisibleItemUnVisibleHeight = 0;
                        }
                    }
                }
            }
        });
    }


    private void showClosePositionDialog(String productCode, int tradeType, String direction, String name, double weights, int lots, double referenceWealthNet) {
        // The dialog reports the user's choice back through doSell or doBuy. Each routes by
        // account type to a close request and then dismisses the dialog at once, since the outcome
        // arrives later as an EventBus response.
        final ClosePositionDialog dialog = ClosePositionDialog.newInstanse(productCode, tradeType, direction, name, weights, lots, referenceWealthNet);
        dialog.setCallBack(new ClosePositionDialog.CloseDialogCallBack() {
            @Override
            public void doSell(String productCode, double weights, int lots) {
                // A sell on type 1 calls requestCloseSpdbShortPosition, and a sell on type 2 calls
                // requestCloseShortPosition.
                if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                    requestCloseSpdbShortPosition(productCode,weights,lots);
                } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                    requestCloseShortPosition(productCode, weights, lots);
                }
                dialog.dismiss();
            }

            @Override
            public void doBuy(String productCode, double weights, int lots) {
                // A buy on type 1 calls requestCloseSpdbLongPosition, and a buy on type 2 calls
                // requestCloseLongPosition.
                if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                    requestCloseSpdbLongPosition(productCode, weights, lots);
                } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                    requestCloseLongPosition(productCode, weights, lots);
                }
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), "ClosePositionDialog");
    }

    private void showClosePositionUserableInsuffientDialog() {
        final ClosePosititonUserableInsufficientDialog dialog = new ClosePosititonUserableInsufficientDialog();
        // On confirm it opens a deep link in another app, only when that app's package is
        // installed; the dialog is dismissed either way.
        dialog.setOnEnsureListener(new ClosePosititonUserableInsufficientDialog.OnEnsureListener() {
            @Override
            public void onEnsure() {
                if (AppUtils.get().isAvilible(getContext(), "com.tencent.mobileqq")) {
                    AppUtils.get().openOtherAppPage(getContext(), "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1&src_type=web&web_src=oicqzone.com");
                }
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), "ClosePosititonUserableInsufficientDialog");

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each case adds a new fragment over realtabcontent, hides mRootFrag and adds the
            // transaction to the back stack, so Back removes the new fragment and shows the root
            // again. commitAllowingStateLoss avoids the exception thrown after state is saved, at
            // the cost of losing the transaction if the activity is restored.
            case R.id.real_trade_position_asset_entrance: {
                TransPropertyDatailFragment detailFrag = new TransPropertyDatailFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.realtabcontent, detailFrag);
                transaction.show(detailFrag);
                transaction.hide(mRootFrag);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
            break;
            case R.id.rl_turnover_history: {
                Bundle bundle = new Bundle();
                // Turnover history passes 1 under the key "position", while trust history below
                // passes 0.
                bundle.putInt("position", 1);
                TransEntrustAndTurnoverFragment entrustAndTurnoverFragment = new TransEntrustAndTurnoverFragment();
                entrustAndTurnoverFragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.realtabcontent, entrustAndTurnoverFragment);
                transaction.show(entrustAndTurnoverFragment);
                transaction.hide(mRootFrag);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
            break;
            case R.id.rl_trust_history: {
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                TransEntrustAndTurnoverFragment entrustAndTurnoverFragment = new TransEntrustAndTurnoverFragment();
                entrustAndTurnoverFragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.realtabcontent, entrustAndTurnoverFragment);
                transaction.show(entrustAndTurnoverFragment);
                transaction.hide(mRootFrag);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so handlers that touch headerView and
        // the adapters run only while the view exists. EventBus throws on a second registration,
        // so this pairing must hold when the view is recreated.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible loads only once the view exists and nothing has been loaded in this
        // visible period.
        if (isVisibleToUser) {
            if (isViewCreated && !isLoadDataComplete) {
                loadData();
            }
        } else {
            // Becoming hidden posts a stop for quotes and clears isLoadDataComplete, so the next
            // time the fragment is shown it reloads.
            if (isViewCreated && !isStoped) {
                isStoped = true;
                isLoadDataComplete = false;
                stopMarketData();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops quotes only if this fragment is the visible one; a hidden fragment has already
        // stopped through setUserVisibleHint.
        if (getUserVisibleHint() && !isStoped) {
            isStoped = true;
            isLoadDataComplete = false;
            stopMarketData();
        }
    }

    private void loadData() {
        // Flags are set before any request is posted, so a visibility change during loading sees
        // the load as started.
        isLoadDataComplete = true;
        isStoped = false;
        if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
            headerView.updateSpdbUi();
            requestSpdbPositionEvent();
        } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
            headerView.updateUi();
            requestPositionEvent();
        }

        // The quote stream is started for both account types; its responses redraw rows only after
        // listLoaded is set.
        requestMarketData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only this path checks login, while setUserVisibleHint loads without it.
        if (TranscationAccountManeger.getInstance().isLogin()) {
            if (getUserVisibleHint() && !isLoadDataComplete) {
                loadData();
            }
        }
    }

    private void requestMarketData() {
        TransQuotationListEvent.ActionEvent actionEvent = new TransQuotationListEvent.ActionEvent();
        // "start" and "stop" are the only actions posted, from requestMarketData and
        // stopMarketData.
        actionEvent.setAction("start");
        EventBus.getDefault().post(actionEvent);
    }

    private void stopMarketData() {
        TransQuotationListEvent.ActionEvent actionEvent = new TransQuotationListEvent.ActionEvent();
        actionEvent.setAction("stop");
        EventBus.getDefault().post(actionEvent);
    }


    private void requestPositionEvent() {
        TransCurrentDelayPositionEvent.RequestEvent requestEvent = new TransCurrentDelayPositionEvent.RequestEvent();
        EventBus.getDefault().post(requestEvent);
    }

    private void requestSpdbPositionEvent() {
        SpdbCurrentDelayPositionEvent.RequestEvent requestEvent = new SpdbCurrentDelayPositionEvent.RequestEvent();
        EventBus.getDefault().post(requestEvent);
    }


    private void requestCloseLongPosition(String productCode, double weights, int lots) {
        ((BaseActivity) getActivity()).showProgressDialog();
        TransDelayCloseLongEvent.RequestEvent requestEvent = new TransDelayCloseLongEvent.RequestEvent();
        // Close type is fixed at "1", and lots are sent as a decimal string, e.g. 3 becomes "3".
        requestEvent.setCloseType("1");
        requestEvent.setLots(String.valueOf(lots));
        // The price is formatted by TradeDataUtils.formatNumber, whereas the account type 1
        // requests use String.valueOf, which turns 3500.0 into "3500.0".
        requestEvent.setPrice(TradeDataUtils.formatNumber(weights));
        requestEvent.setProductCode(productCode);
        EventBus.getDefault().post(requestEvent);
    }

    private void requestCloseSpdbLongPosition(String productCode, double weights, int lots) {
        ((BaseActivity) getActivity()).showProgressDialog();
        // Posts a SpdbDelayCloseShortEvent request, which
        // handleSpdbCloseShortPositionResponseEvent answers.
        SpdbDelayCloseShortEvent.RequestEvent requestEvent = new SpdbDelayCloseShortEvent.RequestEvent();
        requestEvent.setProductCode(productCode);
        requestEvent.setPrice(String.valueOf(weights));
        requestEvent.setLots(String.valueOf(lots));
        EventBus.getDefault().post(requestEvent);
    }

    private void requestCloseShortPosition(String productCode, double weights, int lots) {
        ((BaseActivity) getActivity()).showProgressDialog();
        TransDelayCloseShortEvent.RequestEvent requestEvent = new TransDelayCloseShortEvent.RequestEvent();
        requestEvent.setCloseType("1");
        requestEvent.setLots(String.valueOf(lots));
        requestEvent.setPrice(TradeDataUtils.formatNumber(weights));
        requestEvent.setProductCode(productCode);
        EventBus.getDefault().post(requestEvent);
    }

    private void requestCloseSpdbShortPosition(String productCode, double weights, int lots) {
        ((BaseActivity) getActivity()).showProgressDialog();
        // Posts a SpdbDelayCloseLongEvent request, which handleSpdbCloseLongPositionResponseEvent
        // answers.
        SpdbDelayCloseLongEvent.RequestEvent requestEvent = new SpdbDelayCloseLongEvent.RequestEvent();
        requestEvent.setProductCode(productCode);
        requestEvent.setPrice(String.valueOf(weights));
        requestEvent.setLots(String.valueOf(lots));
        EventBus.getDefault().post(requestEvent);
    }


    @Override
    public String getFragmentName() {
        return "";
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMarketResponseEvent(TransQuotationListEvent.ResponseEvent responseEvent) {
        // A successful quote tick redraws the header profit and the rows, unless the adapter
        // reports stopRefresh.
        if (responseEvent.isSuccess()) {
            if (listLoaded) {
                if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                    headerView.updataSpdbPositionSurplus();
                    if (!mSpdbAdapter.isStopRefresh()) {
                        mSpdbAdapter.notifyDataSetChanged();
                    }
                } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                    headerView.updataPositionSurplus();
                    if (!mAdapter.stopRefresh) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            // A failed tick posts stop without setting isStoped or clearing isLoadDataComplete.
            // Quotes therefore restart only after the fragment is hidden or stopped and then shown
            // again.
            stopMarketData();
            tips(responseEvent.getMessage());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePositionResponseEvent(TransCurrentDelayPositionEvent.ResponseEvent responseEvent) {
        if (responseEvent.isSuccess()) {
            headerView.updataTotalCost();//更新持仓总成本
            // listLoaded is decided from the cached list in TranscationDataManeger, not from the
            // response object.
            if (!TranscationDataManeger.getInstance().getmPositionList().isEmpty() && !listLoaded) {
                listLoaded = true;
            }
            if (!mAdapter.stopRefresh) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            tips(responseEvent.message);
        }

        // The empty view is toggled after success and failure alike, by the cached list, so a
        // failed request keeps showing the last known state.
        if (TranscationDataManeger.getInstance().getmPositionList().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbCurrentDelayPositionEvent(SpdbCurrentDelayPositionEvent.ResponseEvent responseEvent) {
        if (responseEvent.isSuccess()) {
            headerView.updateSpdbTotalCost();//更新持仓总成本
            if (!TranscationDataManeger.getInstance().getmSpdbPositionList().isEmpty() && !listLoaded) {
                listLoaded = true;
            }
            if (!mSpdbAdapter.isStopRefresh()) {
                mSpdbAdapter.notifyDataSetChanged();
            }
        } else {
            // A failure whose isNeedNotShowErr is true is not reported to the user; the empty view
            // is still updated below.
            if (!responseEvent.isNeedNotShowErr()) {
                tips(responseEvent.message);
            }
        }
        if (TranscationDataManeger.getInstance().getmSpdbPositionList().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCurrentMoneyResponseEvent(TransCurrentMoneyEvent.ResponseEvent responseEvent) {
        // Failed fund responses are ignored without a message.
        if (responseEvent.isSuccess()) {
            headerView.updateUi();//更新资金
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbFundEvent(SpdbFundRepertoryEvent.ResponseEvent responseEvent) {
        if (responseEvent.isSuccess()) {
            headerView.updateSpdbUi();//更新资金
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCloseLongPositionResponseEvent(TransDelayCloseLongEvent.ResponseEvent responseEvent) {
        ((BaseActivity) getActivity()).hideProgressDialog();
        if (responseEvent.isSuccess()) {
            tips("平多仓委托成功");
            // On success the positions are requested again and funds are refreshed through
            // GlobalService, so the header and list show the state after the close.
            requestPositionEvent();
            GlobalService.get().refreshCurrentMoney();
        } else if (null != responseEvent.codes && responseEvent.codes.contains("HJ4118")) {
            showClosePositionUserableInsuffientDialog();
        } else {
            tips(responseEvent.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbCloseShortPositionResponseEvent(SpdbDelayCloseShortEvent.ResponseEvent responseEvent) {
        ((BaseActivity) getActivity()).hideProgressDialog();
        // The account type 1 close handlers have no special code check: every failure just shows
        // the message.
        if (responseEvent.isSuccess()) {
            tips("平多仓委托成功");
            // Requests positions again and refreshes funds through refreshSpdbFundRepertory, the
            // account type 1 counterpart of refreshCurrentMoney.
            requestSpdbPositionEvent();
            GlobalService.get().refreshSpdbFundRepertory();
        } else {
            tips(responseEvent.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCloseShortPositionResponseEvent(TransDelayCloseShortEvent.ResponseEvent responseEvent) {
        ((BaseActivity) getActivity()).hideProgressDialog();
        if (responseEvent.isSuccess()) {
            tips("平空仓委托成功");
            // As with closing longs, success triggers a position request and a money refresh, and
            // a failure whose codes contain its own code opens the insufficient dialog.
            requestPositionEvent();
            GlobalService.get().refreshCurrentMoney();
        } else if (null != responseEvent.codes && responseEvent.codes.contains("HJ4119")) {
            showClosePositionUserableInsuffientDialog();
        } else {
            tips(responseEvent.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbCloseLongPositionResponseEvent(SpdbDelayCloseLongEvent.ResponseEvent responseEvent) {
        ((BaseActivity) getActivity()).hideProgressDialog();
        if (responseEvent.isSuccess()) {
            tips("平空仓委托成功");
            // Same follow-up as the other account type 1 close handler: positions again, then a
            // fund refresh.
            requestSpdbPositionEvent();
            GlobalService.get().refreshSpdbFundRepertory();
        } else {
            tips(responseEvent.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSoftKeyBordEvent(SoftKeyBoardEvent event) {
        // Acts only when this fragment is visible, ScreenManager.get().isEmpty() is true and the
        // event state is 2. It then clears both row input indices to -1 and always redraws, so no
        // row stays in input mode.
        if (getUserVisibleHint() && ScreenManager.get().isEmpty() && 2 == event.getState()) {
            if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                if (-1 != mSpdbAdapter.getInputPriceIndex()) {
                    mSpdbAdapter.setInputPriceIndex(-1);
                }

                if (-1 != mSpdbAdapter.getInputCountIndex()) {
                    mSpdbAdapter.setInputCountIndex(-1);
                }
                mSpdbAdapter.notifyDataSetChanged();
            } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                if (-1 != mAdapter.getInputPriceIndex()) {
                    mAdapter.setInputPriceIndex(-1);
                }

                if (-1 != mAdapter.getInputCountIndex()) {
                    mAdapter.setInputCountIndex(-1);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
