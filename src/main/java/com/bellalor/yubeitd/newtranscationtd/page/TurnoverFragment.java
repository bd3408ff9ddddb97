/*
 * Shows a paged list of finished trade orders for one of three sources: simulated trading, trade
 * account 1 (the Spdb path) or trade account 2. initView picks one adapter and empty-view check
 * for that source, then refresh posts a page request on EventBus. The matching response handler
 * updates the empty view and the load-more state, then redraws the list. onLoadMoreRequested asks
 * for the next page while the data manager's page info allows it. The fields currentPage and
 * isLoadMore are shared by all three paths, and responses are ignored until the view exists and
 * that path's adapter was created.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chad.library.adapter.base.BaseQuickAdapter;
import chad.library.adapter.base.BaseViewHolder;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.newtranscationtd.bean.FinishOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseCurrentFinishOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseCurrentFinishOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedCurrentFinishOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbCurrentFinishOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbDelayOpenLongEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbDelayOpenShortEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentFinishOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransDelayOpenLongEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransDelayOpenShortEvent;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TurnoverFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Holds whichever of the three adapters initView chose; only one adapter is ever created per
     * view.
     */
    private RecyclerView mRecyclerView;

    private TurnoverAdapter mAdapter;
    private TurnoverSpdbAdapter mSpdbAdapter;
    private TurnoverSimulatedAdapter mSimulatedAdapter;
    /**
     * Layout shown in place of the list when the active source's cached list is empty.
     */
    private View mEmptyView;

    /**
     * Read once from the arguments; when true it overrides the trade-account check in every branch
     * below.
     */
    private boolean isSimulated = false;
    /**
     * Copied into each request event; set to true only by onLoadMoreRequested and reset to false
     * after any response this fragment handles.
     */
    private boolean isLoadMore = false;

    /**
     * Lets response handlers ignore events that arrive before initView has found the views, e.g.
     * after a refresh triggered by setUserVisibleHint.
     */
    private boolean isViewCreated = false;

    /**
     * Number of the last page requested; each request method increments it before posting, so
     * after refresh it is 0 and the first request asks for page 1.
     */
    private int currentPage = 0;

    @Override
    protected int getViewId() {
        return R.layout.recyclerview_fragment;
    }

    @Override
    public String getFragmentName() {
        return "成交单";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments isSimulated stays false and the trade-account value decides the
        // source.
        Bundle extras = getArguments();
        if (extras != null) {
            isSimulated = extras.getBoolean("isSimulated", false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requests fresh data each time the fragment becomes visible, even before initView has
        // run; that early response is dropped by the isViewCreated guard.
        if (isVisibleToUser) {
            refresh();
        }
    }

    @Override
    protected void initView(int id, View view) {
        mEmptyView = view.findViewById(R.id.nodata_layout);

        TextView tradeNoDataText = mEmptyView.findViewById(R.id.tv_trade_nodata);
        // Sets the empty-state message that this fragment's copy of the shared no-data layout
        // shows.
        tradeNoDataText.setText("您当前无成交单");
        mRecyclerView = (RecyclerView) view
                .findViewById(R.id.id_stickynavlayout_innerscrollview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Source selection: the simulated flag wins, then account 1 or 2; for any other account
        // value no adapter is set and later responses are ignored because every handler checks its
        // adapter for null.
        if(isSimulated){
            // The empty view is decided from the cached list before any request, so previously
            // loaded data shows at once.
            showOrDismissSimulatedEmpty();
            initSimulatedAdapter();
        } else if (TranscationAccountManeger.getInstance().getCurrentTradeAccount() == 1) {
            showOrDismissSpdbEmpty();
            initSpdbAdapter();
        } else if (TranscationAccountManeger.getInstance().getCurrentTradeAccount() == 2) {
            showOrDismissEmpty();
            initAdapter();
        }
        isViewCreated = true;
        // Loads page 1 for the chosen source right after the view is ready.
        refresh();
    }

    private void initAdapter(){
        // The adapter starts with no data and is filled from the data manager's cached list.
        mAdapter = new TurnoverAdapter(R.layout.finish_order_item_layout);
        mAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Later responses only call notifyDataSetChanged, so new rows appear only if this list
        // object is the one the data manager updates.
        mAdapter.setNewData(TranscationDataManeger.getInstance().getCurrentFinishOrderList());
    }

    private void initSpdbAdapter(){
        mSpdbAdapter = new TurnoverSpdbAdapter(R.layout.finish_order_item_layout);
        mSpdbAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(mSpdbAdapter);
        mSpdbAdapter.setNewData(TranscationDataManeger.getInstance().getmSpdbCurrentFinishOrderSerialList());
    }

    private void initSimulatedAdapter(){
        mSimulatedAdapter = new TurnoverSimulatedAdapter(R.layout.finish_order_item_layout);
        mSimulatedAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(mSimulatedAdapter);
        mSimulatedAdapter.setNewData(TranscationDataManeger.getInstance().getmSimulatedCurrentFinishOrderSerialList());
    }

    /**
     * Advances currentPage and posts a page request for the account-2 source; a subscriber
     * elsewhere answers with TransCurrentFinishOrderSerialEvent.ResponseEvent.
     */
    private void requestData(){
        currentPage += 1;
        TransCurrentFinishOrderSerialEvent.RequestEvent event = new TransCurrentFinishOrderSerialEvent.RequestEvent();
        event.isLoadMore = isLoadMore;
        event.setPageNum(currentPage);

        EventBus.getDefault().post(event);
    }

    /**
     * Same paging step for account 1; this event type uses setPageNumber rather than setPageNum.
     */
    private void requestSpdbData(){
        currentPage += 1;
        SpdbCurrentFinishOrderSerialEvent.RequestEvent event = new SpdbCurrentFinishOrderSerialEvent.RequestEvent();
        event.isLoadMore = isLoadMore;
        event.setPageNumber(currentPage);

        EventBus.getDefault().post(event);
    }

    /**
     * Same paging step for the simulated source, answered by
     * SimulatedCurrentFinishOrderSerialEvent.ResponseEvent.
     */
    private void requestSimulated(){
        currentPage += 1;
        SimulatedCurrentFinishOrderSerialEvent.RequestEvent event = new SimulatedCurrentFinishOrderSerialEvent.RequestEvent();
        event.isLoadMore = isLoadMore;
        event.setPageNum(currentPage);

        EventBus.getDefault().post(event);
    }

    /**
     * Checks the data manager's list rather than the adapter, so the result depends on the manager
     * having stored the response before the handler runs.
     */
    private void showOrDismissEmpty(){
        if(TranscationDataManeger.getInstance().getCurrentFinishOrderList().isEmpty()){
            mEmptyView.setVisibility(View.VISIBLE);
        }else{
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void showOrDismissSpdbEmpty(){
        if(TranscationDataManeger.getInstance().getmSpdbCurrentFinishOrderSerialList().isEmpty()){
            mEmptyView.setVisibility(View.VISIBLE);
        }else{
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void showOrDismissSimulatedEmpty(){
        if(TranscationDataManeger.getInstance().getmSimulatedCurrentFinishOrderSerialList().isEmpty()){
            mEmptyView.setVisibility(View.VISIBLE);
        }else{
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Reports that another page may exist: true while no response body or page info is cached,
     * otherwise only when pageNumber < totalPage, e.g. page 2 of 3 gives true and page 3 of 3
     * gives false.
     */
    private boolean hasMore(){
        return TranscationDataManeger.getInstance().getmCurrentFinishOrderSerialBody() == null
                || (TranscationDataManeger.getInstance().getmCurrentFinishOrderSerialBody().getPage() == null
                || TranscationDataManeger.getInstance().getmCurrentFinishOrderSerialBody().getPage().getPageNumber()
                < TranscationDataManeger.getInstance().getmCurrentFinishOrderSerialBody().getPage().getTotalPage());
    }

    private boolean hasSpdbMore(){
        return TranscationDataManeger.getInstance().getmSpdbCurrentFinishOrderSerialBody() == null
                || (TranscationDataManeger.getInstance().getmSpdbCurrentFinishOrderSerialBody().getPage() == null
                || TranscationDataManeger.getInstance().getmSpdbCurrentFinishOrderSerialBody().getPage().getPageNumber()
                < TranscationDataManeger.getInstance().getmSpdbCurrentFinishOrderSerialBody().getPage().getTotalPage());
    }

    private boolean hasSimulatedMore(){
        return TranscationDataManeger.getInstance().getmSimulatedCurrentFinishOrderSerialBody() == null
                || (TranscationDataManeger.getInstance().getmSimulatedCurrentFinishOrderSerialBody().getPage() == null
                || TranscationDataManeger.getInstance().getmSimulatedCurrentFinishOrderSerialBody().getPage().getPageNumber()
                < TranscationDataManeger.getInstance().getmSimulatedCurrentFinishOrderSerialBody().getPage().getTotalPage());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView ties event delivery to the view's
        // lifetime; a second registration without unregistering would make EventBus throw.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the adapter when the list is scrolled to its end; it requests the next page only
     * for the active source and only if that source's page info allows more.
     */
    @Override
    public void onLoadMoreRequested() {
        if(isSimulated){
            if(hasSimulatedMore()){
                // Set before the request so the event carries the load-more flag.
                isLoadMore = true;
                requestSimulated();
            }
        }
        else if (TranscationAccountManeger.getInstance().getCurrentTradeAccount() == 1) {
            if(hasSpdbMore()){
                isLoadMore = true;
                requestSpdbData();
            }
        } else if (TranscationAccountManeger.getInstance().getCurrentTradeAccount() == 2) {
            if(hasMore()){
                isLoadMore = true;
                requestData();
            }
        }
    }

    /**
     * Restarts paging: resetting to 0 means the request method posts page 1. isLoadMore is not
     * cleared here, so it keeps the value left by the last handled response.
     */
    public void refresh() {
        currentPage = 0;
        if(isSimulated){
            requestSimulated();
        } else if (TranscationAccountManeger.getInstance().getCurrentTradeAccount() == 1) {
            requestSpdbData();
        } else if (TranscationAccountManeger.getInstance().getCurrentTradeAccount() == 2) {
            requestData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseCurrentFinishOrderSerialEvent(TransCurrentFinishOrderSerialEvent.ResponseEvent event) {
        // Both checks are needed because the bus delivers this event even when another source's
        // adapter is active.
        if (isViewCreated && mAdapter != null) {
            if(event.isRefresh){
                // A refresh response re-syncs the counter to page 1, whatever load-more steps
                // happened in between.
                currentPage = 1;
            }
            if (event.isSuccess()) {
                // Chooses the footer state from the page info the data manager holds after this
                // response: more pages keep load-more enabled, otherwise loading ends.
                if(hasMore()){
                    mAdapter.loadMoreComplete();
                }else{
                    // This handler passes false to loadMoreEnd where the other two pass true.
                    mAdapter.loadMoreEnd(false);
                }
                showOrDismissEmpty();
                mAdapter.notifyDataSetChanged();
            } else {
                tips(event.message);
                // Rolls back the increment done by the failed request so the next load-more asks
                // for the same page again, e.g. page 2 fails, counter returns to 1, next request
                // is page 2. The check keeps the counter from going below 0.
                if (currentPage > 0) {
                    currentPage -= 1;
                }
                mAdapter.loadMoreFail();
                showOrDismissEmpty();
            }
            isLoadMore = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbCurrentFinishOrderSerialEvent(SpdbCurrentFinishOrderSerialEvent.ResponseEvent event) {
        if (isViewCreated && mSpdbAdapter != null) {
            if(event.isRefresh){
                currentPage = 1;
            }
            if (event.isSuccess()) {
                if(hasSpdbMore()){
                    mSpdbAdapter.loadMoreComplete();
                }else{
                    mSpdbAdapter.loadMoreEnd(true);
                }
                showOrDismissSpdbEmpty();
                mSpdbAdapter.notifyDataSetChanged();
            } else {
                // The event can ask for its error to be kept silent; the page rollback and
                // load-more failure still happen.
                if (!event.isNeedNotShowErr()) {
                    tips(event.message);
                }
                if (currentPage > 0) {
                    currentPage -= 1;
                }
                mSpdbAdapter.loadMoreFail();
                showOrDismissSpdbEmpty();
            }
            isLoadMore = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedCurrentFinishOrderSerialEvent(SimulatedCurrentFinishOrderSerialEvent.ResponseEvent event) {
        if (isViewCreated && mSimulatedAdapter != null) {
            if(event.isRefresh){
                currentPage = 1;
            }
            if (event.isSuccess()) {
                if(hasSimulatedMore()){
                    mSimulatedAdapter.loadMoreComplete();
                }else{
                    mSimulatedAdapter.loadMoreEnd(true);
                }
                showOrDismissSimulatedEmpty();
                mSimulatedAdapter.notifyDataSetChanged();
            } else {
                tips(event.message);
                if (currentPage > 0) {
                    currentPage -= 1;
                }
                mSimulatedAdapter.loadMoreFail();
                showOrDismissSimulatedEmpty();
            }
            isLoadMore = false;
        }
    }

    /**
     * A successful response to this event reloads page 1, but only while the fragment is the
     * visible page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseDelayOpenLondEvent(TransDelayOpenLongEvent.ResponseEvent event) {
        if (event.isSuccess() && getUserVisibleHint()) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseDelayOpenShortEvent(TransDelayOpenShortEvent.ResponseEvent event){
        if (event.isSuccess() && getUserVisibleHint()) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseSpdbDelayOpenLondEvent(SpdbDelayOpenLongEvent.ResponseEvent event){
        if (event.isSuccess() && getUserVisibleHint()) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseSpdbDelayOpenShortEvent(SpdbDelayOpenShortEvent.ResponseEvent event){
        if (event.isSuccess() && getUserVisibleHint()) {
            refresh();
        }
    }

    /**
     * Binds FinishOrderSerialItem rows for the account-2 source into finish_order_item_layout.
     */
    class TurnoverAdapter extends BaseQuickAdapter<FinishOrderSerialItem, BaseViewHolder> {

        public TurnoverAdapter(int layoutResId) {
            super(layoutResId, null);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final FinishOrderSerialItem item) {
            // Direction "b" shows the buy icon and any other value the sell icon. The product name
            // comes from the product map and is blank when the code is missing. Trade time shows
            // only the time for today's trades, e.g. "093015" becomes "09:30:15", and otherwise
            // date plus time reformatted from yyyyMMddHHmmss to yyyy-MM-dd HH:mm:ss. Count is
            // converted with String.valueOf, and price and fare go through formatNumber.
            helper.setImageResource(R.id.iv_finish_order_item_label, "b".equals(item.getDirection()) ? R.drawable.buy : R.drawable.sell)
                    .setText(R.id.tv_finish_order_item_productname, TranscationDataManeger.getInstance().getmProductMaps().get(item.getProductCode()) != null ? TranscationDataManeger.getInstance().getmProductMaps().get(item.getProductCode()).getName() : "")
                    .setText(R.id.tv_finish_order_item_time, String.format("成交时间\t %s",
                            TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "yyyyMMdd").equals(item.getTradeDate())
                                    ? TradeDataUtils.formatTimeByString( item.getTradeTime(), "HHmmss", "HH:mm:ss")
                                    : TradeDataUtils.formatTimeByString(item.getTradeDate() + item.getTradeTime(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss")))
                    .setText(R.id.tv_finish_order_item_count_value, String.valueOf(item.getCount()))
                    .setText(R.id.tv_finish_order_item_price_value, TradeDataUtils.formatNumber(item.getPrice()))
                    .setText(R.id.tv_finish_order_item_type, TranscationDataManeger.getInstance().getmTradeTypeMaps().get(item.getTradeType()))
                    .setText(R.id.tv_finish_order_item_fare_value, TradeDataUtils.formatNumber(item.getBourseFare()));

        }
    }

    /**
     * Binds account-1 rows; the items already hold count, price and charge as text, so they are
     * set without formatting.
     */
    class TurnoverSpdbAdapter extends BaseQuickAdapter<SpdbResponseCurrentFinishOrderSerialItem, BaseViewHolder>{

        public TurnoverSpdbAdapter(int layoutResId) {
            super(layoutResId, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, SpdbResponseCurrentFinishOrderSerialItem item) {
            // Business way "0" shows the buy icon. The time field already contains colons, so
            // today's trades show it unchanged and older ones are parsed with the pattern
            // yyyyMMddHH:mm:ss. The trade type label is built by the data manager from entrust
            // type, offset flag and business way.
            helper.setImageResource(R.id.iv_finish_order_item_label, "0".equals(item.getBusinessWay()) ? R.drawable.buy : R.drawable.sell)
                    .setText(R.id.tv_finish_order_item_productname, TranscationDataManeger.getInstance().getSpdbProductMap().get(item.getProductCode()) != null ? TranscationDataManeger.getInstance().getSpdbProductMap().get(item.getProductCode()).getName() : "")
                    .setText(R.id.tv_finish_order_item_time, String.format("成交时间\t %s",
                            (TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "yyyyMMdd").equals(item.getTradeDate()))
                                    ? item.getTradeTime()
                                    : TradeDataUtils.formatTimeByString(item.getTradeDate() + item.getTradeTime(), "yyyyMMddHH:mm:ss", "yyyy-MM-dd HH:mm:ss")))
                    .setText(R.id.tv_finish_order_item_count_value, item.getCount())
                    .setText(R.id.tv_finish_order_item_price_value, item.getPrice())
                    .setText(R.id.tv_finish_order_item_type, TranscationDataManeger.getInstance().getSpdbTradeType(item.getEntrustType(), item.getOffsetFlag(), item.getBusinessWay()))
                    .setText(R.id.tv_finish_order_item_fare_value, item.getCharge());

        }
    }

    /**
     * Binds simulated rows; it follows the same rules as the account-1 adapter but reads the
     * simulated product map and trade-type lookup.
     */
    class TurnoverSimulatedAdapter extends BaseQuickAdapter<SimulatedResponseCurrentFinishOrderSerialItem, BaseViewHolder>{

        public TurnoverSimulatedAdapter(int layoutResId) {
            super(layoutResId, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, SimulatedResponseCurrentFinishOrderSerialItem item) {
            // As in the account-1 adapter, "0" means the buy icon, today's trades show the raw
            // time text and older trades are reformatted from yyyyMMddHH:mm:ss.
            helper.setImageResource(R.id.iv_finish_order_item_label, "0".equals(item.getBusinessWay()) ? R.drawable.buy : R.drawable.sell)
                    .setText(R.id.tv_finish_order_item_productname, TranscationDataManeger.getInstance().getSimulatedProductMap().get(item.getProductCode()) != null ? TranscationDataManeger.getInstance().getSimulatedProductMap().get(item.getProductCode()).getName() : "")
                    .setText(R.id.tv_finish_order_item_time, String.format("成交时间\t %s",
                            (TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "yyyyMMdd").equals(item.getTradeDate()))
                                    ? item.getTradeTime()
                                    : TradeDataUtils.formatTimeByString(item.getTradeDate() + item.getTradeTime(), "yyyyMMddHH:mm:ss", "yyyy-MM-dd HH:mm:ss")))
                    .setText(R.id.tv_finish_order_item_count_value, item.getCount())
                    .setText(R.id.tv_finish_order_item_price_value, item.getPrice())
                    .setText(R.id.tv_finish_order_item_type, TranscationDataManeger.getInstance().getSimulatedTradeType(item.getEntrustType(), item.getOffsetFlag(), item.getBusinessWay()))
                    .setText(R.id.tv_finish_order_item_fare_value, item.getCharge());

        }
    }
}
