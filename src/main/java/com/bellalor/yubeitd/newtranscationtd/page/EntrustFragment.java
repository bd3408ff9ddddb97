/*
 * Shows today's commission (entrust) orders for one of three trading backends and lets the user
 * cancel the open ones. Which backend is used is fixed when the view is built: the simulated one
 * when the isSimulated argument is set, otherwise the one matching current trade account value 1
 * or 2. The order lists live in the TranscationDataManeger singleton, and this fragment never
 * fetches them directly. It posts request events over EventBus, and its subscriber methods react
 * to the matching response events by updating the load-more footer, the empty view and the rows.
 * The currentPage counter is shared by every request and response path. Subscriptions last from
 * onCreateView to onDestroyView.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chad.library.adapter.base.BaseQuickAdapter;
import chad.library.adapter.base.BaseViewHolder;
import chad.library.adapter.base.listener.OnItemChildClickListener;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.newtranscationtd.bean.FinishOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseCurrentCommissionOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseCurrentFinishOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseProductItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseCurrentCommisionOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseCurrentFinishOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseProductListDataItem;
import com.bellalor.yubeitd.newtranscationtd.bean.TransCommissionOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseProductCodeBodyItem;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedCurrentCommissionOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedCurrentFinishOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedOpenLongEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedOpenShortEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedRequestOrderCancelEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbCurrentCommisionOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbCurrentFinishOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbDelayOpenLongEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbDelayOpenShortEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbRequestOrderCancelEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentCommissionOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentFinishOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransDelayOpenLongEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransDelayOpenShortEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransOrderCancelEvent;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.page.dialog.CancelOrderDialog;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 委托
 */

public class EntrustFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Read from the arguments in onCreate. When true it is checked before the account type in
     * initView, onLoadMoreRequested and refresh, so the simulated backend wins over any account
     * setting.
     */
    private boolean isSimulated = false;
    /**
     * Only when this is false does initView force the "today" header visible; when true the header
     * keeps whatever visibility the layout gives it.
     */
    private boolean isInDetail = false;

    /**
     * Only one of the three adapters is built per view, and the other two stay null. Each response
     * handler checks its own adapter for null, which is how responses for the other backends are
     * ignored.
     */
    private EnTrustAdapter mAdapter;
    private EntrustSpdbAdapter mSpdbAdapter;
    private EntrustSimulatedAdapter mSimulatedAdapter;
    private TextView mHeadText;
    private View mHeadView;
    private View mEmptyView;
    private RecyclerView mRecyclerView;

    /**
     * Set as the last step of initView. Until then setUserVisibleHint does not refresh and the
     * response handlers do nothing, because the views and adapter do not exist yet.
     */
    private boolean isViewCreated = false;
    /**
     * Copied into every request event. Only onLoadMoreRequested sets it to true, and the
     * commission-list response handlers clear it on both success and failure, so a later refresh
     * sends false.
     */
    private boolean isLoadMore = false;
    /**
     * Page counter shared by all three backends. Each request method adds one before posting.
     * Trace: refresh sets 0, the request posts page 1, and a refresh response pins the counter at
     * 1. A load-more then posts page 2, and if that fails the handler rolls the counter back to 1.
     */
    private int currentPage = 0;

    @Override
    public String getFragmentName() {
        return "委托单";
    }

    @Override
    protected int getViewId() {
        // The layout must contain the empty view, the header views and the RecyclerView that
        // initView looks up by id.
        return R.layout.recyclerview_fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment was created without arguments, both flags keep their false defaults.
        Bundle bundle=getArguments();
        if(bundle!=null){
            isSimulated=bundle.getBoolean("isSimulated",false);
            isInDetail=bundle.getBoolean("isInDetail",false);
        }
    }

    @Override
    protected void initView(int id, View rootView) {
        // The empty-state message is set once here. Only its visibility changes later, through the
        // showOrDismiss methods.
        mEmptyView=rootView.findViewById(R.id.nodata_layout);
        ((TextView)mEmptyView.findViewById(R.id.tv_trade_nodata)).setText("您当前无委托单");

        mHeadView=rootView.findViewById(R.id.trade_commission_transaction_head);
        mHeadText=(TextView)rootView.findViewById(R.id.trade_commission_transaction_head_text);
        if(!isInDetail){
            mHeadView.setVisibility(View.VISIBLE);
        }
        // The header text is set even when the header itself stays hidden in detail mode.
        mHeadText.setText("今日委托");

        mRecyclerView=(RecyclerView)rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The branch order is simulated, then account 1, then account 2. For any other account
        // value no adapter is built and no empty-view decision is made, so every later response is
        // dropped by the handlers' null checks.
        if(isSimulated){
            initSimulatedAdaper();
            showOrDismissSimulatedEmpty();
        }else if(1 ==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
            initSpdbAdapter();
            showOrDismissSpdbEmpty();
        }else if(2 ==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
            initAdapter();
            showOrDismissEmpty();
        }
        // Setting this last keeps a visibility change during view setup from posting requests that
        // no adapter is ready to show.
        isViewCreated=true;
    }

    /**
     * Decides from the list held by the data manager, not from the adapter's item count. It must
     * therefore run after the manager has stored a response, which the response handlers ensure by
     * calling it only from their handlers.
     */
    private void showOrDismissEmpty(){
        if(TranscationDataManeger.getInstance().getCurrentCommissionOrderList().isEmpty()){
            mEmptyView.setVisibility(View.VISIBLE);
        }else{
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void showOrDismissSpdbEmpty(){
        if(TranscationDataManeger.getInstance().getmSpdbCurrentCommisionOrderSerialList().isEmpty()){
            mEmptyView.setVisibility(View.VISIBLE);
        }else{
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void showOrDismissSimulatedEmpty(){
        if(TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().isEmpty()){
            mEmptyView.setVisibility(View.VISIBLE);
        }else{
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when no response body or page info has arrived yet, so the first load-more is
     * allowed. Otherwise it compares the current page number with the total page count: pageNumber
     * 2 of totalPage 3 gives true, while 3 of 3 gives false and ends paging.
     */
    private boolean hasMore(){
        return TranscationDataManeger.getInstance().getmCurrentCommissionOrderSerialBody()==null || TranscationDataManeger.getInstance().getmCurrentCommissionOrderSerialBody().getPage()==null
                || TranscationDataManeger.getInstance().getmCurrentCommissionOrderSerialBody().getPage().getPageNumber()<TranscationDataManeger.getInstance().getmCurrentCommissionOrderSerialBody().getPage().getTotalPage();
    }

    /**
     * Same rule as hasMore, applied to the Spdb commission body.
     */
    private boolean hasSpdbMore(){
        return TranscationDataManeger.getInstance().getmSpdbCurrentCommisionOrderSerialBody()==null || TranscationDataManeger.getInstance().getmSpdbCurrentCommisionOrderSerialBody().getPage()==null
                || TranscationDataManeger.getInstance().getmSpdbCurrentCommisionOrderSerialBody().getPage().getPageNumber()<TranscationDataManeger.getInstance().getmSpdbCurrentCommisionOrderSerialBody().getPage().getTotalPage();
    }

    /**
     * Same rule as hasMore, applied to the simulated commission body.
     */
    private boolean hasSimulatedMore(){
        return TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialBody()==null || TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialBody().getPage()==null
                || TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialBody().getPage().getPageNumber()<TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialBody().getPage().getTotalPage();
    }

    /**
     * Builds the list for account type 2. It registers this fragment as the load-more listener,
     * binds the manager's commission list, and listens for taps on a row's cancel button.
     */
    private void initAdapter(){
        mAdapter=new EnTrustAdapter(R.layout.trade_commission_item_layout);
        mAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is bound directly to the manager's list. The response handlers call only
        // notifyDataSetChanged and never pass new data, so new rows reach the screen through this
        // list.
        mAdapter.setNewData(TranscationDataManeger.getInstance().getCurrentCommissionOrderList());

        // The position passed in indexes the manager's commission list. Cancel taps only arrive
        // for rows whose convert call registered the cancel view, which happens only for
        // cancellable statuses.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.trade_commission_item_cancel:
                        // Looks up the product name by the row's product code and falls back to an
                        // empty title when the product map has no entry for it.
                        String title=TranscationDataManeger.getInstance().getmProductMaps().get(TranscationDataManeger.getInstance().getCurrentCommissionOrderList()
                                .get(position).getProductCode())!=null?TranscationDataManeger.getInstance().getmProductMaps().get(TranscationDataManeger.getInstance().getCurrentCommissionOrderList()
                                .get(position).getProductCode()).getName():"";
                        double price=TranscationDataManeger.getInstance().getCurrentCommissionOrderList().get(position).getPrice();
                        int count=TranscationDataManeger.getInstance().getCurrentCommissionOrderList().get(position).getCount();
                        // The filled amount is the ordered count minus what remains; for example,
                        // a count of 5 with remainCount 2 shows 3 as finished in the dialog.
                        int finishCount=TranscationDataManeger.getInstance().getCurrentCommissionOrderList().get(position).getCount()-TranscationDataManeger.getInstance().getCurrentCommissionOrderList().get(position).getRemainCount();
                        final CancelOrderDialog cancelOrderDialog= CancelOrderDialog.newInstanse(title,price,count,finishCount);
                        // Taken from the current response body's list at the tapped position and
                        // stored in a final local, so the dialog callback cancels the row that was
                        // tapped even if data refreshes while the dialog is open.
                        final String orderNo=TranscationDataManeger.getInstance().getmCurrentCommissionOrderSerialBody().getList().get(position).getOrderNo();
                        cancelOrderDialog.setCallback(new CancelOrderDialog.CancelOrderCallback() {
                            @Override
                            public void onCancel() {
                                // The cancel request is posted before the dialog closes. The
                                // result comes back through handleResponseOrderCancelEvent.
                                requestOrderCancel(orderNo);
                                cancelOrderDialog.dismiss();
                            }
                        });
                        // Shown on the child fragment manager, which ties the dialog to this
                        // fragment's lifecycle.
                        cancelOrderDialog.show(getChildFragmentManager(),"CancelOrderDialog");
                        break;
                }
            }
        });
    }

    /**
     * Builds the list for account type 1 with the same flow as initAdapter. Here price, count and
     * finish count come as strings, and the finish count is read directly from the row instead of
     * being computed.
     */
    private void initSpdbAdapter(){
        mSpdbAdapter=new EntrustSpdbAdapter(R.layout.trade_commission_item_layout);
        mSpdbAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(mSpdbAdapter);
        mSpdbAdapter.setNewData(TranscationDataManeger.getInstance().getmSpdbCurrentCommisionOrderSerialList());

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.trade_commission_item_cancel:
                        String title=TranscationDataManeger.getInstance().getSpdbProductMap().get(TranscationDataManeger.getInstance().getmSpdbCurrentCommisionOrderSerialList()
                                .get(position).getProductCode())!=null?TranscationDataManeger.getInstance().getSpdbProductMap().get(TranscationDataManeger.getInstance().getmSpdbCurrentCommisionOrderSerialList()
                                .get(position).getProductCode()).getName():"";
                        // Double.valueOf and Integer.valueOf need numeric strings; an empty or
                        // non-numeric value throws NumberFormatException.
                        double price= Double.valueOf(TranscationDataManeger.getInstance().getmSpdbCurrentCommisionOrderSerialList().get(position).getPrice());
                        int count= Integer.valueOf(TranscationDataManeger.getInstance().getmSpdbCurrentCommisionOrderSerialList().get(position).getCount());
                        int finishCount=Integer.valueOf(TranscationDataManeger.getInstance().getmSpdbCurrentCommisionOrderSerialList().get(position).getFinishCount());
                        final CancelOrderDialog cancelOrderDialog= CancelOrderDialog.newInstanse(title,price,count,finishCount);
                        // Uses the row's own commission number, not a separate body list, as the
                        // key sent to requestSpdbOrderCancel.
                        final String commissionNo=TranscationDataManeger.getInstance().getmSpdbCurrentCommisionOrderSerialList()
                                .get(position).getCommissionNo();
                        cancelOrderDialog.setCallback(new CancelOrderDialog.CancelOrderCallback() {
                            @Override
                            public void onCancel() {
                                // The commission number was captured when the row was tapped.
                                requestSpdbOrderCancel(commissionNo);
                                cancelOrderDialog.dismiss();
                            }
                        });
                        cancelOrderDialog.show(getChildFragmentManager(),"CancelOrderDialog");
                        break;
                }
            }
        });
    }

    /**
     * Builds the simulated list with the same flow as the other two. It differs only in treating
     * empty numeric strings as zero before parsing.
     */
    private void initSimulatedAdaper(){
        mSimulatedAdapter=new EntrustSimulatedAdapter(R.layout.trade_commission_item_layout);
        mSimulatedAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(mSimulatedAdapter);
        mSimulatedAdapter.setNewData(TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList());
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.trade_commission_item_cancel:
                        String title= TranscationDataManeger.getInstance().getSimulatedProductMap().get(TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList()
                                .get(position).getProductCode())!=null?TranscationDataManeger.getInstance().getSimulatedProductMap().get(TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList()
                                .get(position).getProductCode()).getName():"";

                        // An empty price string becomes "0.00" and so 0.0, and empty count or
                        // finish-count strings become "0". Non-empty values still have to be
                        // numeric to parse.
                        double price= Double.valueOf(TextUtils.isEmpty(TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().get(position).getPrice())?"0.00": TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().get(position).getPrice());
                        int count= Integer.valueOf(TextUtils.isEmpty(TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().get(position).getCount())?"0": TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().get(position).getCount());
                        int finishCount=Integer.valueOf(TextUtils.isEmpty(TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().get(position).getFinishCount())?"0":TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().get(position).getFinishCount());
                        final CancelOrderDialog cancelOrderDialog= CancelOrderDialog.newInstanse(title,price,count,finishCount);
                        final String commissionNo=TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList()
                                .get(position).getCommissionNo();
                        cancelOrderDialog.setCallback(new CancelOrderDialog.CancelOrderCallback() {
                            @Override
                            public void onCancel() {
                                requestSimulatedOrderCancel(commissionNo);
                                cancelOrderDialog.dismiss();
                            }
                        });
                        cancelOrderDialog.show(getChildFragmentManager(),"CancelOrderDialog");
                        break;
                }
            }
        });
    }

    /**
     * Called by a pager as this page becomes visible. It refreshes only after initView has run;
     * the first load is left to onActivityCreated. Unlike that path, it does not check whether the
     * user is logged in.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && isViewCreated){
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Initial load: requests page 1 only when this page is the visible one and an account is
     * logged in.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getUserVisibleHint() && TranscationAccountManeger.getInstance().isLogin()){
            refresh();
        }
    }


    /**
     * Posts two requests with the same page number and load-more flag: one for commission orders
     * and one for finished orders. The finished-order response only triggers a redraw of the
     * commission rows, which read turnover details when they bind.
     */
    private void requestData(){
        currentPage+=1;
        TransCurrentCommissionOrderSerialEvent.RequestEvent event=new TransCurrentCommissionOrderSerialEvent.RequestEvent();
        event.setPageNum(currentPage);
        event.isLoadMore=isLoadMore;
        EventBus.getDefault().post(event);
        TransCurrentFinishOrderSerialEvent.RequestEvent event1=new TransCurrentFinishOrderSerialEvent.RequestEvent();
        event1.setPageNum(currentPage);
        event1.isLoadMore=isLoadMore;
        EventBus.getDefault().post(event1);
    }

    /**
     * Same pairing as requestData for the Spdb backend; note that its finish-order event takes the
     * page through setPageNumber.
     */
    private void requestSpdbData(){
        currentPage+=1;
        SpdbCurrentCommisionOrderSerialEvent.RequestEvent event=new SpdbCurrentCommisionOrderSerialEvent.RequestEvent();
        event.setPageNum(currentPage);
        event.isLoadMore=isLoadMore;
        EventBus.getDefault().post(event);
        SpdbCurrentFinishOrderSerialEvent.RequestEvent event2=new SpdbCurrentFinishOrderSerialEvent.RequestEvent();
        event2.setPageNumber(currentPage);
        event2.isLoadMore=isLoadMore;
        EventBus.getDefault().post(event2);
    }

    /**
     * Same pairing as requestData for the simulated backend.
     */
    private void requestSimulatedData(){
        currentPage+=1;
        SimulatedCurrentCommissionOrderSerialEvent.RequestEvent event=new SimulatedCurrentCommissionOrderSerialEvent.RequestEvent();
        event.setPageNum(currentPage);
        event.isLoadMore=isLoadMore;
        EventBus.getDefault().post(event);
        SimulatedCurrentFinishOrderSerialEvent.RequestEvent event2=new SimulatedCurrentFinishOrderSerialEvent.RequestEvent();
        event2.setPageNum(currentPage);
        event2.isLoadMore=isLoadMore;
        EventBus.getDefault().post(event2);
    }

    /**
     * Shows a progress dialog on the host activity, which must be a BaseActivity for the cast to
     * succeed. The request is tagged with a task id so that handleResponseOrderCancelEvent reacts
     * only to cancels started with that id.
     */
    private void requestOrderCancel(String orderNo){
        ((BaseActivity)getActivity()).showProgressDialog();
        TransOrderCancelEvent.RequestEvent event=new TransOrderCancelEvent.RequestEvent();
        event.setOrderNo(orderNo);
        event.processTaskId= AppConstant.CURRENT_COMMISSION_ORDER_CANCEL_TASK;
        EventBus.getDefault().post(event);
    }

    /**
     * No task id is set here, so handleSpdbResponseOrderCancelEvent handles every Spdb cancel
     * response it receives.
     */
    private void requestSpdbOrderCancel(String orderNo){
        ((BaseActivity)getActivity()).showProgressDialog();
        SpdbRequestOrderCancelEvent.RequestEvent event=new SpdbRequestOrderCancelEvent.RequestEvent();
        event.setOrderNo(orderNo);
        EventBus.getDefault().post(event);
    }

    /**
     * Like the Spdb cancel, this carries no task id, and its handler reacts to every simulated
     * cancel response.
     */
    private void requestSimulatedOrderCancel(String orderNo){
        ((BaseActivity)getActivity()).showProgressDialog();
        SimulatedRequestOrderCancelEvent.RequestEvent event=new SimulatedRequestOrderCancelEvent.RequestEvent();
        event.setOrderNo(orderNo);
        EventBus.getDefault().post(event);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registered before the view is inflated and unregistered in onDestroyView. Response
        // events delivered outside that window never reach the handlers below.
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

    /**
     * Called by the adapter when the list scrolls to its footer. It uses the same backend order as
     * initView. If the matching hasMore check is false, nothing is posted and isLoadMore stays
     * false.
     */
    @Override
    public void onLoadMoreRequested() {
        if(isSimulated){
            if(hasSimulatedMore()){
                isLoadMore=true;
                requestSimulatedData();
            }
        }else if(1 ==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
            if(hasSpdbMore()){
                isLoadMore=true;
                requestSpdbData();
            }
        }else if(2 ==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
            if(hasMore()){
                isLoadMore=true;
                requestData();
            }
        }
    }

    /**
     * Resets the counter to 0 so the chosen request method posts page 1. The backend is chosen
     * again here, so a change of account after the view was built switches which requests are
     * sent.
     */
    public void refresh(){
        currentPage=0;
        if(isSimulated){
            requestSimulatedData();
        }else if(1 ==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
            requestSpdbData();
        }else if(2 ==TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
            requestData();
        }
    }

    /**
     * Handlers run on the main thread, as asked by ThreadMode.MAIN, so they can update views
     * directly. Each one acts only when its own adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseCurrentCommissionOrderSerialEvent(TransCurrentCommissionOrderSerialEvent.ResponseEvent event){
        if(isViewCreated && mAdapter!=null){
            // A refresh response sets the counter back to 1, so the next load-more asks for page 2.
            if(event.isRefresh)
                currentPage=1;
            // The order of steps is footer state, then empty view, then redraw. The redraw
            // re-reads the manager's list that the response has already updated.
            if(event.isSuccess()){
                if(hasMore()){
                    mAdapter.loadMoreComplete();
                }else{
                    // Marks that no further pages exist, so the adapter stops asking for more.
                    mAdapter.loadMoreEnd(false);
                }
                showOrDismissEmpty();
                mAdapter.notifyDataSetChanged();
            }else{
                // Failure messages are always shown on this backend, even when empty. The Spdb and
                // simulated handlers filter them.
                tips(event.message);
                // On failure the page counter is rolled back, so the retry footer asks for the
                // same page again.
                if(currentPage>0)
                    currentPage-=1;
                // Shows the retry footer. A retry calls onLoadMoreRequested again, which posts the
                // rolled-back page plus one.
                mAdapter.loadMoreFail();
                showOrDismissEmpty();
            }
            // Cleared on both paths, so the next refresh is not marked as load-more.
            isLoadMore=false;
        }
    }

    /**
     * Finished orders only supply turnover details for existing rows, so a redraw is needed only
     * when there are commission rows to show them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseCurrentFinishOrderSerialEvent(TransCurrentFinishOrderSerialEvent.ResponseEvent event){
        if(isViewCreated && mAdapter!=null)
            if(event.isSuccess()){
                if(!TranscationDataManeger.getInstance().getCurrentCommissionOrderList().isEmpty())
                    mAdapter.notifyDataSetChanged();
            }
    }

    /**
     * Same flow as the account type 2 handler. Here the adapter's loadMoreEnd is called without an
     * argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseSpdbCurrentCommissionOrderSerialEvent(SpdbCurrentCommisionOrderSerialEvent.ResponseEvent event){
        if(isViewCreated && mSpdbAdapter!=null){
            if(event.isRefresh)
                currentPage=1;
            if(event.isSuccess()){
                if(hasSpdbMore()){
                    mSpdbAdapter.loadMoreComplete();
                }else{
                    mSpdbAdapter.loadMoreEnd();
                }
                showOrDismissSpdbEmpty();
                mSpdbAdapter.notifyDataSetChanged();
            }else{
                // The event can ask for its error to be suppressed; the page rollback and retry
                // footer still happen.
                if(!event.isNeedNotShowErr())
                    tips(event.message);
                if(currentPage>0)
                    currentPage-=1;
                mSpdbAdapter.loadMoreFail();
                showOrDismissSpdbEmpty();
            }
            isLoadMore=false;
        }
    }

    /**
     * Redraws Spdb rows once their turnover data arrives, but only when commission rows exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseSpdbCurrentFinishOrderSerialEvent(SpdbCurrentFinishOrderSerialEvent.ResponseEvent event){
        if(isViewCreated && mSpdbAdapter!=null)
            if(event.isSuccess())
                if(!TranscationDataManeger.getInstance().getmSpdbCurrentCommisionOrderSerialList().isEmpty())
                    mSpdbAdapter.notifyDataSetChanged();
    }

    /**
     * Same flow as the other commission handlers; an empty failure message shows no tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseSimulatedCommissionOrderSerialEvent(SimulatedCurrentCommissionOrderSerialEvent.ResponseEvent event){
        if(isViewCreated && mSimulatedAdapter!=null){
            if(event.isRefresh)
                currentPage=1;
            if(event.isSuccess()){
                if(hasSimulatedMore()){
                    mSimulatedAdapter.loadMoreComplete();
                }else{
                    mSimulatedAdapter.loadMoreEnd();
                }
                showOrDismissSimulatedEmpty();
                mSimulatedAdapter.notifyDataSetChanged();
            }else{
                if(!TextUtils.isEmpty(event.message))
                    tips(event.message);
                if(currentPage>0)
                    currentPage-=1;
                mSimulatedAdapter.loadMoreFail();
                showOrDismissSimulatedEmpty();
            }
            isLoadMore=false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseSimulatedFinishOrderSerialEvent(SimulatedCurrentFinishOrderSerialEvent.ResponseEvent event){
        // Redraws simulated rows once their turnover data arrives, but only when commission rows
        // exist.
        if(isViewCreated && mSimulatedAdapter!=null)
            if(event.isSuccess())
                if(!TranscationDataManeger.getInstance().getmSimulatedCurrentCommissionOrderSerialList().isEmpty())
                    mSimulatedAdapter.notifyDataSetChanged();
    }

    /**
     * Cancel responses tagged with other task ids are ignored, and so is their progress dialog. On
     * success the list reloads from page 1 and the account money is refreshed, since a cancel
     * frees funds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseOrderCancelEvent(TransOrderCancelEvent.ResponseEvent event){
        if(AppConstant.CURRENT_COMMISSION_ORDER_CANCEL_TASK==event.processTaskId){
            ((BaseActivity)getActivity()).hideProgressDialog();
            if(event.isSuccess()){
                tips("撤单成功");
                refresh();
                GlobalService.get().refreshCurrentMoney();
            }else{
                tips(event.message);
            }
        }
    }

    /**
     * Hides the progress dialog for any Spdb cancel response. On success it reloads the list and
     * refreshes the Spdb fund data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbResponseOrderCancelEvent(SpdbRequestOrderCancelEvent.ResponseEvent event){
        ((BaseActivity)getActivity()).hideProgressDialog();
        if(event.isSuccess()){
            tips("撤单成功");
            refresh();
            GlobalService.get().refreshSpdbFundRepertory();
        }else{
            tips(event.message);
        }
    }

    /**
     * Same as the Spdb cancel handler, with the simulated fund refresh; an empty failure message
     * shows no tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedResponseOrderCancelEvent(SimulatedRequestOrderCancelEvent.ResponseEvent event){
        ((BaseActivity)getActivity()).hideProgressDialog();
        if(event.isSuccess()){
            tips("撤单成功");
            refresh();
            GlobalService.get().refreshSimulatedFund();
        }else{
            if(!TextUtils.isEmpty(event.message))
                tips(event.message);
        }
    }

    /**
     * A successful order placed elsewhere adds a commission, so the visible list reloads. refresh
     * picks the backend from isSimulated and the account, not from the event type, so an event
     * from another backend still reloads the current one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseDelayOpenLondEvent(TransDelayOpenLongEvent.ResponseEvent event){
        if(event.isSuccess())
            if(getUserVisibleHint())
                refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseDelayOpenShortEvent(TransDelayOpenShortEvent.ResponseEvent event){
        if(event.isSuccess())
            if(getUserVisibleHint())
                refresh();
    }

    /**
     * Same reload rule for Spdb long orders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseSpdbDelayOpenLongEvent(SpdbDelayOpenLongEvent.ResponseEvent event){
        if(event.isSuccess())
            if(getUserVisibleHint())
                refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseSpdbDelayOpenShortEvent(SpdbDelayOpenShortEvent.ResponseEvent event){
        if(event.isSuccess())
            if(getUserVisibleHint())
                refresh();
    }

    /**
     * Same reload rule for simulated orders; the short-order handler below repeats it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseSimulatedOpenLongEvent(SimulatedOpenLongEvent.ResponseEvent event){
        if(event.isSuccess())
            if(getUserVisibleHint())
                refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseSimulatedOpenShortEvent(SimulatedOpenShortEvent.ResponseEvent event){
        if(event.isSuccess())
            if(getUserVisibleHint())
                refresh();
    }


    /**
     * Binds one simulated commission row. The turnover record is looked up by commission number
     * and may be absent, in which case the turnover time and price show placeholders.
     */
    class EntrustSimulatedAdapter extends BaseQuickAdapter<SimulatedResponseCurrentCommissionOrderSerialItem,BaseViewHolder>{
        public EntrustSimulatedAdapter(int layoutResId){
            super(layoutResId,null);
        }

        @Override
        protected void convert(BaseViewHolder helper, SimulatedResponseCurrentCommissionOrderSerialItem item) {
            SimulatedResponseCurrentFinishOrderSerialItem turnoverOrder=TranscationDataManeger.getInstance().getmSimulatedTurnoverMap().get(item.getCommissionNo());
            // Business way "0" picks the buy icon and anything else the sell icon. If the
            // commission date equals today's date in yyyyMMdd form, only the time is shown.
            // Otherwise date and time are joined, parsed as yyyyMMddHH:mm:ss and shown as
            // yyyy-MM-dd HH:mm:ss. The turnover count shows the full count only for status "2" and
            // "0" for every other status.
            helper.setImageResource(R.id.trade_commission_item_direction_label,"0".equals(item.getBusinessWay())?R.drawable.buy:R.drawable.sell)
                    .setText(R.id.trade_commission_item_product_name,TranscationDataManeger.getInstance().getSimulatedProductMap().get(item.getProductCode())!=null?
                            TranscationDataManeger.getInstance().getSimulatedProductMap().get(item.getProductCode()).getName():"")
                    .setText(R.id.trade_commission_item_commission_time,item.getCommissionDate().equals(TradeDataUtils.formatTimestamp(System.currentTimeMillis(),"yyyyMMdd"))?
                            item.getCommissionTime():TradeDataUtils.formatTimeByString(item.getCommissionDate()+item.getCommissionTime(),"yyyyMMddHH:mm:ss","yyyy-MM-dd HH:mm:ss"))
                    .setText(R.id.trade_commission_item_turnover_time,turnoverOrder!=null?(turnoverOrder.getTradeDate().equals(TradeDataUtils.formatTimestamp(System.currentTimeMillis(),"yyyyMMdd"))?
                            turnoverOrder.getTradeTime():TradeDataUtils.formatTimeByString(turnoverOrder.getTradeDate()+turnoverOrder.getTradeTime(),"yyyyMMddHH:mm:ss","yyyy-MM-dd HH:mm:ss")):"--:--:--")
                    .setText(R.id.trade_commission_item_count,String.format("%s手",item.getCount()))
                    .setText(R.id.trade_commission_item_price, TradeDataUtils.formatNumber(Double.valueOf(item.getPrice())))
                    .setText(R.id.trade_commission_item_type,TranscationDataManeger.getInstance().getSimulatedTradeType(item.getEntrustType(),item.getOffsetFlag(),item.getBusinessWay()))
                    .setText(R.id.trade_commission_item_turnover_count,String.format("%s手","2".equals(item.getStatus())?item.getCount():"0"))
                    .setText(R.id.trade_commission_item_turnover_price,turnoverOrder!=null?turnoverOrder.getPrice():"--");

            // Only status "1" can be cancelled. addOnClickListener registers the cancel view so
            // that the child-click listener added in initSimulatedAdaper receives the tap.
            if("1".equals(item.getStatus())){
                helper.setVisible(R.id.trade_commission_item_cancel,true)
                        .setText(R.id.trade_commission_item_status,"未成交")
                        .addOnClickListener(R.id.trade_commission_item_cancel);
            }else{
                // Rows are recycled, so the cancel button must be hidden explicitly. INVISIBLE
                // keeps its space in the layout so columns stay aligned.
                helper.getView(R.id.trade_commission_item_cancel).setVisibility(View.INVISIBLE);
                if("2".equals(item.getStatus())){//全部成交
                    helper.setText(R.id.trade_commission_item_status,"全部成交");
                }else if("3".equals(item.getStatus())){//用户撤单
                    helper.setText(R.id.trade_commission_item_status,"用户撤单");
                }else if("4".equals(item.getStatus())){//系统撤单
                    helper.setText(R.id.trade_commission_item_status,"系统撤单");
                }

            }
        }
    }

    /**
     * Binds one Spdb commission row. Here the filled count comes straight from the row, and the
     * turnover time and price are shown only for partly or fully filled statuses.
     */
    class EntrustSpdbAdapter extends BaseQuickAdapter<SpdbResponseCurrentCommisionOrderSerialItem,BaseViewHolder>{
        public EntrustSpdbAdapter(int layoutResId){
            super(layoutResId,null);
        }

        @Override
        protected void convert(BaseViewHolder helper, SpdbResponseCurrentCommisionOrderSerialItem item) {
            // The turnover record is keyed by commission number and may be null; the two filled
            // branches below fall back to placeholders when it is.
            SpdbResponseCurrentFinishOrderSerialItem turnoverOrder=TranscationDataManeger.getInstance().getmSpdbTurnoverOrderSerialMap().get(item.getCommissionNo());
            helper.setImageResource(R.id.trade_commission_item_direction_label,"0".equals(item.getBusinessWay())?R.drawable.buy:R.drawable.sell)
                    .setText(R.id.trade_commission_item_product_name,TranscationDataManeger.getInstance().getSpdbProductMap().get(item.getProductCode())!=null?
                            TranscationDataManeger.getInstance().getSpdbProductMap().get(item.getProductCode()).getName():"")
                    .setText(R.id.trade_commission_item_commission_time,item.getCommissionDate().equals(TradeDataUtils.formatTimestamp(System.currentTimeMillis(),"yyyyMMdd"))?
                            item.getCommissionTime():TradeDataUtils.formatTimeByString(item.getCommissionDate()+item.getCommissionTime(),"yyyyMMddHH:mm:ss","yyyy-MM-dd HH:mm:ss"))
                    .setText(R.id.trade_commission_item_count,String.format("%s手",item.getCount()))
                    .setText(R.id.trade_commission_item_price, TradeDataUtils.formatNumber(Double.valueOf(item.getPrice())))
                    .setText(R.id.trade_commission_item_type,TranscationDataManeger.getInstance().getSpdbTradeType(item.getEntrustType(),item.getOffsetFlag(),item.getBusinessWay()))
                    .setText(R.id.trade_commission_item_turnover_count,String.format("%s手",item.getFinishCount()));

            // Statuses "1", "2", "3", "6" and "8" keep the cancel button usable. Every other
            // status hides it in the else branch.
            if("1".equals(item.getStatus())||"2".equals(item.getStatus())||"3".equals(item.getStatus())||"6".equals(item.getStatus())||"8".equals(item.getStatus())){
                helper.setVisible(R.id.trade_commission_item_cancel,true)
                        .addOnClickListener(R.id.trade_commission_item_cancel);
                // The statuses without fills reset the turnover time and price to default string
                // resources, because recycled rows may still show a previous row's values.
                if("1".equals(item.getStatus())){//正在发送
                    helper.setText(R.id.trade_commission_item_status,"正在发送")
                            .setText(R.id.trade_commission_item_turnover_time,R.string.time_default).setText(R.id.trade_commission_item_turnover_price,R.string.data_default);
                }else if("2".equals(item.getStatus())){//等待报入
                    helper.setText(R.id.trade_commission_item_status,"等待报入")
                            .setText(R.id.trade_commission_item_turnover_time,R.string.time_default).setText(R.id.trade_commission_item_turnover_price,R.string.data_default);
                }else if("3".equals(item.getStatus())){//已报入
                    helper.setText(R.id.trade_commission_item_status,"已报入")
                            .setText(R.id.trade_commission_item_turnover_time,R.string.time_default).setText(R.id.trade_commission_item_turnover_price,R.string.data_default);
                }else if("6".equals(item.getStatus())){//部分成交
                    helper.setText(R.id.trade_commission_item_status,"部分成交")
                            .setText(R.id.trade_commission_item_turnover_time,turnoverOrder!=null?(turnoverOrder.getTradeDate().equals(TradeDataUtils.formatTimestamp(System.currentTimeMillis(),"yyyyMMdd"))?
                                    turnoverOrder.getTradeTime():TradeDataUtils.formatTimeByString(turnoverOrder.getTradeDate()+turnoverOrder.getTradeTime(),"yyyyMMddHH:mm:ss","yyyy-MM-dd HH:mm:ss")):"--:--:--")
                            .setText(R.id.trade_commission_item_turnover_price,turnoverOrder!=null?turnoverOrder.getPrice():"--");
                }else if("8".equals(item.getStatus())){//等待撤销
                    helper.setText(R.id.trade_commission_item_status,"等待撤销")
                            .setText(R.id.trade_commission_item_turnover_time,R.string.time_default).setText(R.id.trade_commission_item_turnover_price,R.string.data_default);
                }
            }else{
                // Statuses that cannot be cancelled; only "5", fully filled, shows turnover
                // details.
                helper.getView(R.id.trade_commission_item_cancel).setVisibility(View.INVISIBLE);
                if("4".equals(item.getStatus())){//全部撤销
                    helper.setText(R.id.trade_commission_item_status,"全部撤销")
                            .setText(R.id.trade_commission_item_turnover_time,R.string.time_default).setText(R.id.trade_commission_item_turnover_price,R.string.data_default);
                }else if("5".equals(item.getStatus())){//全部成交
                    helper.setText(R.id.trade_commission_item_status,"全部成交")
                            .setText(R.id.trade_commission_item_turnover_time,turnoverOrder!=null?(turnoverOrder.getTradeDate().equals(TradeDataUtils.formatTimestamp(System.currentTimeMillis(),"yyyyMMdd"))?
                                    turnoverOrder.getTradeTime():TradeDataUtils.formatTimeByString(turnoverOrder.getTradeDate()+turnoverOrder.getTradeTime(),"yyyyMMddHH:mm:ss","yyyy-MM-dd HH:mm:ss")):"--:--:--")
                            .setText(R.id.trade_commission_item_turnover_price,turnoverOrder!=null?turnoverOrder.getPrice():"--");
                }else if("7".equals(item.getStatus())){//部分成交撤销
                    helper.setText(R.id.trade_commission_item_status,"部分成交撤销")
                            .setText(R.id.trade_commission_item_turnover_time,R.string.time_default).setText(R.id.trade_commission_item_turnover_price,R.string.data_default);
                }else if("9".equals(item.getStatus())){//错误委托
                    helper.setText(R.id.trade_commission_item_status,"错误委托")
                            .setText(R.id.trade_commission_item_turnover_time,R.string.time_default).setText(R.id.trade_commission_item_turnover_price,R.string.data_default);
                }else if("A".equals(item.getStatus())){//场内撤单
                    helper.setText(R.id.trade_commission_item_status,"场内撤单")
                            .setText(R.id.trade_commission_item_turnover_time,R.string.time_default).setText(R.id.trade_commission_item_turnover_price,R.string.data_default);
                }else if("B".equals(item.getStatus())){//应急撤单
                    helper.setText(R.id.trade_commission_item_status,"应急撤单")
                            .setText(R.id.trade_commission_item_turnover_time,R.string.time_default).setText(R.id.trade_commission_item_turnover_price,R.string.data_default);
                }else if("C".equals(item.getStatus())){//自动撤单
                    helper.setText(R.id.trade_commission_item_status,"自动撤单")
                            .setText(R.id.trade_commission_item_turnover_time,R.string.time_default).setText(R.id.trade_commission_item_turnover_price,R.string.data_default);
                }

            }
        }
    }




    /**
     * Binds one row for account type 2. The turnover record is looked up by order number, and
     * direction "b" picks the buy icon.
     */
    class EnTrustAdapter extends BaseQuickAdapter<TransCommissionOrderSerialItem,BaseViewHolder>{
        public EnTrustAdapter(int layoutResId){
            super(layoutResId,null);
        }

        @Override
        protected void convert(BaseViewHolder helper, TransCommissionOrderSerialItem item) {
            FinishOrderSerialItem turnoverOrder=TranscationDataManeger.getInstance().getCurrentTurnoverMap().get(item.getOrderNo());
            // For today's orders the time is reformatted from HHmmss to HH:mm:ss. For older orders
            // date and time are joined and parsed as yyyyMMddHHmmss. The trade-type label comes
            // from the manager's map by trade-type code.
            helper.setImageResource(R.id.trade_commission_item_direction_label,"b".equals(item.getDirection())?R.drawable.buy:R.drawable.sell)
                    .setText(R.id.trade_commission_item_product_name,TranscationDataManeger.getInstance().getmProductMaps().get(item.getProductCode())!=null?
                            TranscationDataManeger.getInstance().getmProductMaps().get(item.getProductCode()).getName():"")
                    .setText(R.id.trade_commission_item_commission_time,item.getTradeDate().equals(TradeDataUtils.formatTimestamp(System.currentTimeMillis(),"yyyyMMdd"))?
                            TradeDataUtils.formatTimeByString(item.getTradeTime(),"HHmmss","HH:mm:ss"):
                            TradeDataUtils.formatTimeByString(item.getTradeDate()+item.getTradeTime(),"yyyyMMddHHmmss","yyyy-MM-dd HH:mm:ss"))
                    .setText(R.id.trade_commission_item_count,String.format("%s手",item.getCount()))
                    .setText(R.id.trade_commission_item_price, TradeDataUtils.formatNumber(Double.valueOf(item.getPrice())))
                    .setText(R.id.trade_commission_item_type,TranscationDataManeger.getInstance().getmTradeTypeMaps().get(item.getTradeType()))
                    .setText(R.id.trade_commission_item_turnover_count,String.format("%s手",BigDecimal.valueOf(item.getCount()).subtract(BigDecimal.valueOf(item.getRemainCount()), TradeDataUtils.defalutMathContext)))
                    .setText(R.id.trade_commission_item_turnover_price,turnoverOrder!=null? TradeDataUtils.formatNumber(turnoverOrder.getPrice()):"--")
                    .setText(R.id.trade_commission_item_turnover_time,turnoverOrder!=null?(turnoverOrder.getTradeDate().equals(TradeDataUtils.formatTimestamp(System.currentTimeMillis(),"yyyyMMdd"))?
                            turnoverOrder.getTradeTime():TradeDataUtils.formatTimeByString(turnoverOrder.getTradeDate()+turnoverOrder.getTradeTime(),"yyyyMMddHH:mm:ss","yyyy-MM-dd HH:mm:ss")):"--:--:--");


            // Statuses "1", "o" and "p" keep the cancel button; these are the rows whose cancel
            // taps reach initAdapter's listener.
            if("1".equals(item.getStatus())||"o".equals(item.getStatus())||"p".equals(item.getStatus())){
                helper.setVisible(R.id.trade_commission_item_cancel,true)
                        .addOnClickListener(R.id.trade_commission_item_cancel);

                if("1".equals(item.getStatus())){
                    helper.setText(R.id.trade_commission_item_status,"正在报入");
                }else if("o".equals(item.getStatus())){
                    helper.setText(R.id.trade_commission_item_status,"已报入");
                }else if("p".equals(item.getStatus())){
                    helper.setText(R.id.trade_commission_item_status,"部分成交");
                }

            }else{
                // Non-cancellable statuses hide the button but keep its space, so the row layout
                // does not shift.
                helper.getView(R.id.trade_commission_item_cancel).setVisibility(View.INVISIBLE);

                if("2".equals(item.getStatus())){
                    helper.setText(R.id.trade_commission_item_status,"无效");
                }else if("c".equals(item.getStatus())){
                   helper.setText(R.id.trade_commission_item_status,"全部成交");
                }else if("d".equals(item.getStatus())){//已撤
                    helper.setText(R.id.trade_commission_item_status,"已撤销");
                }else if("s".equals(item.getStatus())){//已撤
                    helper.setText(R.id.trade_commission_item_status,"系统撤销");
                }else if("s".equals(item.getStatus())){//已撤
                    helper.setText(R.id.trade_commission_item_status,"部成部撤");
                }
            }
        }
    }

}
