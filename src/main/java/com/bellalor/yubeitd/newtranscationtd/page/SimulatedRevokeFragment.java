/*
 * Shows the simulated account's current commission orders in a list with pull-to-refresh and
 * load-more, and lets the user cancel pending orders. Data moves over EventBus: requestData posts
 * page requests for the commission serial and the finish-order serial, and the @Subscribe handlers
 * answer on the main thread. The handlers never receive rows; the adapter is given
 * TranscationDataManeger's list at setup, and the handlers only update the footer state and call
 * notifyDataSetChanged. The isLoadMore and isRefresh flags carry the request mode from requestData
 * to the commission response handler, which clears them.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import chad.library.adapter.base.BaseQuickAdapter;
import chad.library.adapter.base.BaseViewHolder;
import chad.library.adapter.base.listener.OnItemChildClickListener;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseCurrentCommissionOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseCurrentFinishOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseProductItem;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedCurrentCommissionOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedCurrentFinishOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedRequestOrderCancelEvent;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.page.dialog.CancelOrderDialog;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模拟撤单
 */
public class SimulatedRevokeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private SwipeRefreshLayout mSwipe;
    private RecyclerView mRecycler;
    private SimulatedRevokeAdapter mAdapter;
    /**
     * Set in initView once the adapter exists; the commission and finish-order response handlers
     * skip all view work until then.
     */
    private boolean isViewCreated = false;
    /**
     * isLoadMore and isRefresh are copied into each request, decide whether the blocking progress
     * dialog is shown and hidden, and are reset only by the commission response handler.
     */
    private boolean isLoadMore = false;
    private boolean isRefresh = false;
    /**
     * Incremented before each request, so a value of 0 means the next request asks for page 1.
     */
    private int currentPage = 0;

    @Override
    protected int getViewId() {
        return R.layout.simulated_revoke_fragment;
    }

    @Override
    public String getFragmentName() {
        return "撤单";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).setTabHostVisible(false);
        // Registered for the life of the view and unregistered in onDestroyView, so responses are
        // not delivered to a fragment whose views are gone.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((MainActivity) getActivity()).setTabHostVisible(true);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(int id, View view) {
        super.initView(id, view);
        mSwipe = (SwipeRefreshLayout) view.findViewById(R.id.simulated_revoke_swipe);
        mRecycler = (RecyclerView) view.findViewById(R.id.simulated_revoke_recycler);
        initAdapter();
        isViewCreated = true;
        // Both flags are false here, so the first load shows the blocking progress dialog.
        requestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                finishScreen();
                break;
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecycler.setLayoutManager(linearLayoutManager);
        mAdapter = new SimulatedRevokeAdapter(R.layout.trade_commission_item_layout);
        mAdapter.setNewData(TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList());
        mAdapter.setOnLoadMoreListener(this);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.trade_commission_item_cancel:
                        // Row details are read from the manager's list by the clicked position. A
                        // product code missing from the product map gives an empty name, an empty
                        // price becomes "0.00", and empty counts become "0", so Double.valueOf and
                        // Integer.valueOf are never handed an empty string.
                        String productName = TranscationDataManeger.getInstance().getSimulatedProductMap().get(TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().get(position).getProductCode()) != null ? TranscationDataManeger.getInstance().getSimulatedProductMap().get(TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().get(position).getProductCode()).getName() : "";
                        String commission = TextUtils.isEmpty(TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().get(position).getPrice()) ? "0.00" : TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().get(position).getPrice();
                        String count = TextUtils.isEmpty(TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().get(position).getCount()) ? "0" : TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().get(position).getCount();
                        String turnover = TextUtils.isEmpty(TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().get(position).getFinishCount()) ? "0" : TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().get(position).getFinishCount();
                        final CancelOrderDialog cancelOrderDialog = CancelOrderDialog.newInstanse(productName, Double.valueOf(commission), Integer.valueOf(count), Integer.valueOf(turnover));
                        // The order number is captured in a final local so the dialog callback can
                        // pass it to requestOrderCancel.
                        final String commissionNo = TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().get(position).getCommissionNo();
                        cancelOrderDialog.setCallback(new CancelOrderDialog.CancelOrderCallback() {
                            @Override
                            public void onCancel() {
                                // The order number is read from the list when the dialog opens,
                                // not when the user confirms.
                                requestOrderCancel(commissionNo);
                                cancelOrderDialog.dismiss();
                            }
                        });
                        cancelOrderDialog.show(getChildFragmentManager(), "CancelOrderDialog");
                        break;
                    default:
                        break;
                }
            }
        });
        mSwipe.setProgressBackgroundColorSchemeResource(R.color.white);
        mSwipe.setColorSchemeResources(R.color.main_color, R.color.red, R.color.green);
        mSwipe.setOnRefreshListener(this);
    }

    /**
     * 发请求获取数据
     */
    private void requestData() {
        // For example, after a refresh sets the page to 0 this call requests page 1, and each
        // later load-more requests 2, 3 and so on.
        currentPage++;
        SimulatedCurrentCommissionOrderSerialEvent.RequestEvent requestEvent = new SimulatedCurrentCommissionOrderSerialEvent.RequestEvent();
        requestEvent.setPageNum(currentPage);
        requestEvent.isLoadMore = isLoadMore;
        // The response echoes isRefresh, and the handler uses it to stop the swipe spinner.
        requestEvent.isRefresh = isRefresh;
        EventBus.getDefault().post(requestEvent);
        // The finish-order request for the same page feeds the turnover map that the adapter uses
        // for fill time and fill price. This request carries no refresh flag.
        SimulatedCurrentFinishOrderSerialEvent.RequestEvent requestEvent1 = new SimulatedCurrentFinishOrderSerialEvent.RequestEvent();
        requestEvent1.setPageNum(currentPage);
        requestEvent1.isLoadMore = isLoadMore;
        EventBus.getDefault().post(requestEvent1);
        // Refresh already shows the swipe spinner and load-more shows the list footer, so the
        // blocking dialog is used only for a plain load.
        if (!isLoadMore && !isRefresh) ((BaseActivity) getActivity()).showProgressDialog();
    }

    /**
     * 请求撤单
     */
    private void requestOrderCancel(String commission) {
        ((BaseActivity) getActivity()).showProgressDialog();
        // The result arrives in handleSimulatedOrderCancelEvent, which hides the progress dialog
        // shown just above.
        SimulatedRequestOrderCancelEvent.RequestEvent requestEvent = new SimulatedRequestOrderCancelEvent.RequestEvent();
        requestEvent.setOrderNo(commission);
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * 是否还有更多数据，无分页信息时视为还有
     */
    private boolean hasMore() {
        // Reads the paging info of the last stored commission body. A missing body or missing page
        // info counts as more data. Otherwise it compares pageNumber with totalPage: page 2 of 3
        // gives true, and page 3 of 3 gives false.
        return TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialBody() == null ||
                TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialBody().getPage() == null ||
                TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialBody().getPage().getPageNumber() < TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialBody().getPage().getTotalPage();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Resetting to 0 makes requestData ask for page 1 again.
        currentPage = 0;
        requestData();
        // The handler turns the spinner off only when the echoed isRefresh is true.
        mSwipe.setRefreshing(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // When hasMore is false nothing is posted, and the footer stays in the state the last
        // response set.
        if (hasMore()) {
            isLoadMore = true;
            requestData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedCurrentCommissionOrderSerialEvent(SimulatedCurrentCommissionOrderSerialEvent.ResponseEvent event) {
        // The flags have not changed since requestData, so this hides the dialog only when
        // requestData showed it.
        if (!isLoadMore && !isRefresh) ((BaseActivity) getActivity()).hideProgressDialog();
        if (isViewCreated) {
            if (event.isRefresh) mSwipe.setRefreshing(false);
            if (event.isSuccess()) {
                // hasMore is checked again against the body just stored, so the footer shows
                // either "complete" (more pages) or "end".
                if (hasMore()) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
                // The rows live in the manager's list, so a notify is enough to redraw them.
                mAdapter.notifyDataSetChanged();
            } else {
                if (!TextUtils.isEmpty(event.message)) {
                    tips(event.message);
                } else {
                    tips("请求失败");
                }
                // Puts the footer in its failed state so the user can retry loading.
                mAdapter.loadMoreFail();
            }
            // The flags are reset only when the view exists, so a response that arrives earlier
            // leaves them set.
            isRefresh = false;
            isLoadMore = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedCurrentFinishOrderSerialEvent(SimulatedCurrentFinishOrderSerialEvent.ResponseEvent event) {
        // Finish-order data only changes the fill columns of existing rows, so there is nothing to
        // redraw while the commission list is empty.
        if (isViewCreated && event.isSuccess() && !TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().isEmpty()) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedOrderCancelEvent(SimulatedRequestOrderCancelEvent.ResponseEvent event) {
        ((BaseActivity) getActivity()).hideProgressDialog();
        if (event.isSuccess()) {
            tips("撤单成功");
            // A successful cancel reloads from page 1 so the cancelled order shows its new status.
            // The flags are still false at this point, so the progress dialog appears again.
            currentPage = 0;
            requestData();
            // A cancel frees funds, so the simulated fund data is refreshed through the global
            // service.
            GlobalService.get().refreshSimulatedFund();
        } else {
            if (!TextUtils.isEmpty(event.message)) {
                tips(event.message);
            } else {
                tips("请求失败");
            }
        }
    }

    /**
     * 委托适配器
     */
    class SimulatedRevokeAdapter extends BaseQuickAdapter<SimulatedResponseCurrentCommissionOrderSerialItem, BaseViewHolder> {

        public SimulatedRevokeAdapter(int layoutResId) {
            // Starts with no data; initAdapter supplies the manager's list.
            super(layoutResId, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, SimulatedResponseCurrentCommissionOrderSerialItem item) {
            // The turnover map is keyed by commission number. A null result means no fill is
            // recorded, and the turnover time and price then show "--:--:--" and "--".
            SimulatedResponseCurrentFinishOrderSerialItem turnoverOrder = TranscationDataManeger.getInstance().getmSimulatedTurnoverMap().get(item.getCommissionNo());
            // A business way of "0" shows the buy icon and any other value shows sell. Orders
            // dated today show only the time; other dates join date and time and reformat them
            // from yyyyMMddHH:mm:ss to yyyy-MM-dd HH:mm:ss. The filled count equals the order
            // count only when the status is "2", and is "0" for every other status.
            helper.setImageResource(R.id.trade_commission_item_direction_label, "0".equals(item.getBusinessWay()) ? R.drawable.buy : R.drawable.sell)
                    .setText(R.id.trade_commission_item_product_name, TranscationDataManeger.getInstance().getSimulatedProductMap().get(item.getProductCode()) != null ? TranscationDataManeger.getInstance().getSimulatedProductMap().get(item.getProductCode()).getName() : "")
                    .setText(R.id.trade_commission_item_commission_time, item.getCommissionDate().equals(TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "yyyyMMdd")) ? item.getCommissionTime() : TradeDataUtils.formatTimeByString(item.getCommissionDate() + item.getCommissionTime(), "yyyyMMddHH:mm:ss", "yyyy-MM-dd HH:mm:ss"))
                    .setText(R.id.trade_commission_item_turnover_time, turnoverOrder != null ? (turnoverOrder.getTradeDate().equals(TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "yyyyMMdd")) ? turnoverOrder.getTradeTime() : TradeDataUtils.formatTimeByString(turnoverOrder.getTradeDate() + turnoverOrder.getTradeTime(), "yyyyMMddHH:mm:ss", "yyyy-MM-dd HH:mm:ss")) : "--:--:--")
                    .setText(R.id.trade_commission_item_count, String.format("%s手", item.getCount()))
                    .setText(R.id.trade_commission_item_price, TradeDataUtils.formatNumber(Double.valueOf(TextUtils.isEmpty(item.getPrice()) ? "0.00" : item.getPrice())))
                    .setText(R.id.trade_commission_item_type, TranscationDataManeger.getInstance().getSimulatedTradeType(item.getEntrustType(), item.getOffsetFlag(), item.getBusinessWay()))
                    .setText(R.id.trade_commission_item_turnover_count, String.format("%s手", "2".equals(item.getStatus()) ? item.getCount() : "0"))
                    .setText(R.id.trade_commission_item_turnover_price, turnoverOrder != null ? turnoverOrder.getPrice() : "--");
            // Only status "1" (not filled) shows the cancel button and registers its click.
            // Statuses 2, 3 and 4 get their own labels, and any other status leaves whatever
            // status text the recycled view already holds.
            if ("1".equals(item.getStatus())) {
                helper.setVisible(R.id.trade_commission_item_cancel, true)
                        .setText(R.id.trade_commission_item_status, "未成交")
                        .addOnClickListener(R.id.trade_commission_item_cancel);
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so row layouts stay
                // aligned.
                helper.getView(R.id.trade_commission_item_cancel).setVisibility(View.INVISIBLE);
                if ("2".equals(item.getStatus())) {
                    helper.setText(R.id.trade_commission_item_status, "全部成交");
                } else if ("3".equals(item.getStatus())) {
                    helper.setText(R.id.trade_commission_item_status, "用户撤单");
                } else if ("4".equals(item.getStatus())) {
                    helper.setText(R.id.trade_commission_item_status, "系统撤单");
                }
            }
        }
    }
}
