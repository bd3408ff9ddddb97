/*
 * Shows a paged, pull-to-refresh history of commission orders for one of three sources: the
 * simulated source when the "isSimulated" argument is true, otherwise the source chosen by the
 * current trade account (1 or 2). loadData posts an EventBus request carrying page number, year,
 * month and refresh/load-more flags. The matching main-thread response handler redraws that
 * source's adapter, ends the list's refresh or load animation and toggles the empty view. The
 * adapters hold no rows of their own: every read goes to the shared lists in
 * TranscationDataManeger. The fields currentPage, isRefresh, isLoadMore and isRequesting carry one
 * request's state from loadData to its handler, and isRequesting blocks refresh, month changes and
 * float-date updates until that handler finishes.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.view.DropRefreshListView;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseHistoryCommissionOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseHistoryCommissionOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.TransCommissionOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedHistoryCommissionOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbHistoryCommissionOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransActionToPageEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransHistoryCommissionEvent;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DropRefreshListView.RefrshListViewListener so the list's pull-down and pull-up
 * gestures land in onRefresh and onLoadMore; initView also makes this fragment the click target of
 * the month label and the empty view's button.
 */
public class EntrustHistoryFragment extends BaseFragment implements DropRefreshListView.RefrshListViewListener {
    private TextView tvMonth;
    private DropRefreshListView dropRefreshListView;
    private MyAdapter adapter;
    private MySpdbAdapter spdbAdapter;
    private View mEmptyView;

    private RelativeLayout mFloatDateLayout;
    private TextView mFloatDateText;

    /**
     * Set at the end of initView; setUserVisibleHint checks it so it never loads before the list
     * and adapter exist.
     */
    private boolean isViewCreated = false;
    /**
     * Makes the visibility-driven first load happen at most once per fragment instance.
     */
    private boolean isDataLoaded = false;
    /**
     * Copied into each request event and cleared by the response handler; when true, a failed
     * response rolls currentPage back by one.
     */
    private boolean isLoadMore = false;
    /**
     * Set only by onRefresh; the handler that clears it also stops the refresh animation and
     * stamps the refresh time.
     */
    private boolean isRefresh = false;
    /**
     * True from loadData until a response handler finishes; while set, onRefresh is ignored, the
     * month dialog is refused and onScroll leaves the float date alone.
     */
    private boolean isRequesting = false;
    /**
     * Year and month filter sent with every request; onAllMonth resets both to 0, and they start
     * at 0.
     */
    private int year = 0;
    private int month = 0;
    /**
     * Number of the last page requested: requests ask for currentPage + 1, so 0 means the next
     * request fetches page 1.
     */
    private int currentPage = 0;

    /**
     * When true, the simulated adapter, request and handler are used and the trade account is not
     * consulted.
     */
    private boolean isSimulated;
    private MySimulatedAdapter simulatedAdapter;

    @Override
    protected int getViewId() {
        return R.layout.entrust_history_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments isSimulated keeps its default of false.
        if (bundle != null) {
            isSimulated = bundle.getBoolean("isSimulated", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroyView, so the @Subscribe handlers
        // only run while the view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(int viewId, View view) {
        tvMonth = (TextView)view.findViewById(R.id.tv_all_month);

        mFloatDateLayout = (RelativeLayout) view.findViewById(R.id.history_commission_float_date);
        mFloatDateText = (TextView) view.findViewById(R.id.history_commission_float_date_text);

        mEmptyView = view.findViewById(R.id.history_commission_empty);
        ((TextView)mEmptyView.findViewById(R.id.tv_trade_nodata)).setText("您未委托任何交易商品");
        mEmptyView.findViewById(R.id.btn_trade_nodata).setVisibility(View.VISIBLE);
        mEmptyView.findViewById(R.id.btn_trade_nodata).setOnClickListener(this);

        dropRefreshListView = (DropRefreshListView) view.findViewById(R.id.entrust_history_droprefreshListView);
        dropRefreshListView.setRefreshListViewListener(this);
        // Both gestures stay enabled; onLoadMore itself decides from the page info whether another
        // page exists.
        dropRefreshListView.setPullLoadEnable(true);
        dropRefreshListView.setPullRefreshEnable(true);

        tvMonth.setOnClickListener(this);

        setOnListViewScrollListener();

        // The same three-way choice (simulated, account 1, account 2) is repeated in loadData,
        // onScroll and onLoadMore, and each branch uses only its own adapter, so they must stay in
        // step; with any other account value no adapter is created or set.
        if (isSimulated) {
            initSimulatedAdapter();
            // The empty view first reflects whatever the shared list already holds, before any
            // request is sent.
            showOrDismissSimulatedEmpty();
        } else {
            if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                initSpdbAdapter();
                showOrDismissSpdbEmpty();
            } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                initAdapter();
                showOrDismissEmpty();
            }
        }

        // Set last, after the adapter is attached, so a later visibility change can safely request
        // data.
        isViewCreated = true;
    }

    private void initAdapter() {
        adapter = new MyAdapter(getContext());
        dropRefreshListView.setAdapter(adapter);
    }

    private void initSpdbAdapter() {
        spdbAdapter = new MySpdbAdapter(getContext());
        dropRefreshListView.setAdapter(spdbAdapter);
    }

    private void initSimulatedAdapter() {
        simulatedAdapter = new MySimulatedAdapter(getContext());
        dropRefreshListView.setAdapter(simulatedAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated && !isDataLoaded) {
            loadData();
            isDataLoaded = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            loadData();
            if (!isDataLoaded) {
                isDataLoaded = true;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the request for the active source from the current page, filter and flags and posts
     * it. The handlers read results only from TranscationDataManeger's lists, not from the
     * response event. With neither the simulated flag nor account 1 or 2, nothing is posted but
     * isRequesting still becomes true.
     */
    private void loadData() {
        isRequesting = true;
        if (isSimulated) {
            SimulatedHistoryCommissionOrderSerialEvent.RequestEvent requestEvent = new SimulatedHistoryCommissionOrderSerialEvent.RequestEvent();
            // Page numbers are 1-based: after a refresh currentPage is 0, so page 1 is requested;
            // onLoadMore increments first, so the next call asks for page 2.
            requestEvent.setPageNumber(currentPage + 1);
            requestEvent.setMonth(month);
            requestEvent.setYear(year);
            requestEvent.isRefresh = isRefresh;
            requestEvent.isLoadMore = isLoadMore;
            EventBus.getDefault().post(requestEvent);
        } else {
            if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                SpdbHistoryCommissionOrderSerialEvent.RequestEvent requestEvent = new SpdbHistoryCommissionOrderSerialEvent.RequestEvent();
                requestEvent.setPageNumber(currentPage + 1);
                requestEvent.setMonth(month);
                requestEvent.setYear(year);
                requestEvent.isRefresh = isRefresh;
                requestEvent.isLoadMore = isLoadMore;
                EventBus.getDefault().post(requestEvent);
            } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                TransHistoryCommissionEvent.RequestEvent requestEvent = new TransHistoryCommissionEvent.RequestEvent();
                // The account-2 request names its page setter setPageNum, unlike the other two
                // request types.
                requestEvent.setPageNum(currentPage + 1);
                requestEvent.setMonth(month);
                requestEvent.setYear(year);
                requestEvent.isLoadMore = isLoadMore;
                requestEvent.isRefresh = isRefresh;
                EventBus.getDefault().post(requestEvent);
            }
        }
    }

    /**
     * Drives the floating date bar above the list. On each scroll with no request in flight and a
     * non-empty list for the active source, it shows the date of the row at the top of the screen.
     */
    private void setOnListViewScrollListener() {
        dropRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!isRequesting) {
                    if (isSimulated) {
                        if (!TranscationDataManeger.getInstance().getmSimulatedHistoryCommissionOrderSerialList().isEmpty()) {
                            // A firstVisibleItem above 0 is moved back by one before indexing the
                            // adapter, 0 is kept as is; for example firstVisibleItem 5 reads item
                            // 4. The date is reformatted from yyyyMMdd to yyyy/MM/dd.
                            mFloatDateText.setText(TradeDataUtils.formatTimeByString(simulatedAdapter.getItem(firstVisibleItem > 0 ? firstVisibleItem - 1 : firstVisibleItem).getCommissionDate(), "yyyyMMdd", "yyyy/MM/dd"));
                            // The bar is shown only once the list has scrolled away from its top;
                            // at offset 0 the row's own date header is visible, so the bar is
                            // hidden.
                            if (getScrollY() > 0) {
                                mFloatDateLayout.setVisibility(View.VISIBLE);
                            } else {
                                mFloatDateLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                            if (!TranscationDataManeger.getInstance().getmSpdbHistoryCommissionOrderSerialList().isEmpty()) {
                                mFloatDateText.setText(TradeDataUtils.formatTimeByString(spdbAdapter.getItem(firstVisibleItem > 0 ? firstVisibleItem - 1 : firstVisibleItem).getCommissionDate(), "yyyyMMdd", "yyyy/MM/dd"));
                                if (getScrollY() > 0) {
                                    mFloatDateLayout.setVisibility(View.VISIBLE);
                                } else {
                                    mFloatDateLayout.setVisibility(View.GONE);
                                }
                            }
                        } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                            if (!TranscationDataManeger.getInstance().getHistoryCommissionList().isEmpty()) {
                                // Account 2 rows group by trade date rather than commission date,
                                // matching MyAdapter.
                                mFloatDateText.setText(TradeDataUtils.formatTimeByString(adapter.getItem(firstVisibleItem > 0 ? firstVisibleItem - 1 : firstVisibleItem).getTradeDate(), "yyyyMMdd", "yyyy/MM/dd"));
                                if (getScrollY() > 0) {
                                    mFloatDateLayout.setVisibility(View.VISIBLE);
                                } else {
                                    mFloatDateLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Estimates the list's scroll offset in pixels from the first attached child alone, assuming
     * every row has that child's height. Example: first visible position 3, child top -20, child
     * height 100 gives 20 + 300 = 320. With no children it returns 0.
     */
    public int getScrollY() {
        int height = 0;
        View c = dropRefreshListView.getChildAt(0);
        if (c != null) {
            int firstVisiblePosition = dropRefreshListView.getFirstVisiblePosition();
            int top = c.getTop();
            height = -top + firstVisiblePosition * c.getHeight();
        }
        return height;
    }

    /**
     * The empty view tracks the shared account-2 list, so it reappears whenever that list is
     * emptied, not only on first load.
     */
    private void showOrDismissEmpty() {
        if (TranscationDataManeger.getInstance().getHistoryCommissionList().isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void showOrDismissSpdbEmpty() {
        if (TranscationDataManeger.getInstance().getmSpdbHistoryCommissionOrderSerialList().isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void showOrDismissSimulatedEmpty() {
        if (TranscationDataManeger.getInstance().getmSimulatedHistoryCommissionOrderSerialList().isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * True when no page info exists yet, so the first load-more goes through, or when the last
     * page number is below the total; page 2 of 5 gives true, page 5 of 5 gives false.
     */
    private boolean hasMore() {
        return TranscationDataManeger.getInstance().getHistoryCommissionPage() == null
                || TranscationDataManeger.getInstance().getHistoryCommissionPage().getPageNumber()
                < TranscationDataManeger.getInstance().getHistoryCommissionPage().getTotalPage();
    }

    /**
     * Same rule as hasMore, applied to the Spdb page info; it also decides whether the Spdb
     * handler keeps chaining page requests.
     */
    private boolean hasSpdbMore() {
        return TranscationDataManeger.getInstance().getmSpdbHistoryCommissionOrderSerialPage() == null
                || TranscationDataManeger.getInstance().getmSpdbHistoryCommissionOrderSerialPage().getPageNumber()
                < TranscationDataManeger.getInstance().getmSpdbHistoryCommissionOrderSerialPage().getTotalPage();
    }

    /**
     * Same rule as hasMore, applied to the simulated page info.
     */
    private boolean hasSimulatedMore() {
        return TranscationDataManeger.getInstance().getmSimulatedHistoryCommissionOrderSerialPage() == null
                || TranscationDataManeger.getInstance().getmSimulatedHistoryCommissionOrderSerialPage().getPageNumber()
                < TranscationDataManeger.getInstance().getmSimulatedHistoryCommissionOrderSerialPage().getTotalPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseHistoryCommissionEvent(TransHistoryCommissionEvent.ResponseEvent responseEvent) {
        if (responseEvent.isSuccess()) {
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getContext(), responseEvent.message, Toast.LENGTH_SHORT).show();
            if (isLoadMore) {
                currentPage--;
            }
        }
        adapter.notifyDataSetChanged();
        // A month change also sends a request, but without isRefresh, so only a pull-to-refresh
        // updates the refresh time.
        if (isRefresh) {
            isRefresh = false;
            dropRefreshListView.stopRefresh();
            dropRefreshListView.setRefreshTime(TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "MM-dd HH:mm:ss"));
        }
        if (isLoadMore) {
            isLoadMore = false;
            if (hasMore()) {
                dropRefreshListView.onLoad();
            } else {
                dropRefreshListView.onLoad(3);
            }
        } else {
            dropRefreshListView.setSelection(0);
        }
        showOrDismissEmpty();
        isRequesting = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbHistoryCommissionOrderSerialEvent(SpdbHistoryCommissionOrderSerialEvent.ResponseEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            if (!responseEvent.isNeedNotShowErr()) {
                tips(responseEvent.message);
            }
            // The rows gathered so far are reversed on failure as well, so a partial result is
            // shown in the same reversed order as a finished chain.
            if (!TranscationDataManeger.getInstance().getmSpdbHistoryCommissionOrderSerialList().isEmpty()) {
                Collections.reverse(TranscationDataManeger.getInstance().getmSpdbHistoryCommissionOrderSerialList());
            }
            spdbAdapter.notifyDataSetChanged();
            if (isRefresh) {
                isRefresh = false;
                dropRefreshListView.stopRefresh();
            }
            if (isLoadMore) {
                isLoadMore = false;
                // Undoes the increment onLoadMore made before the failed page request.
                currentPage--;
                dropRefreshListView.onLoad();
            }
            showOrDismissSpdbEmpty();
            isRequesting = false;
        } else if (hasSpdbMore() && !TranscationDataManeger.getInstance().getmSpdbHistoryCommissionOrderSerialList().isEmpty()) {
            // keep fetching pages until all are loaded, then show the list in reverse order
            onLoadMore();
        } else {
            // Runs once the last page has arrived (or the list is empty), so the whole list is
            // reversed once. Example with 3 pages: page 1 arrives with isLoadMore false, chains
            // page 2, then page 3. Page 3 finds no more pages, reverses the list and, since the
            // chain set isLoadMore, ends with onLoad(3) and no scroll to top. With a single page,
            // isLoadMore is false and the list scrolls to row 0.
            Collections.reverse(TranscationDataManeger.getInstance().getmSpdbHistoryCommissionOrderSerialList());

            spdbAdapter.notifyDataSetChanged();
            if (isRefresh) {
                isRefresh = false;
                dropRefreshListView.stopRefresh();
                dropRefreshListView.setRefreshTime(TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "MM-dd HH:mm:ss"));
            }
            if (isLoadMore) {
                isLoadMore = false;
                // After a finished chain hasSpdbMore is normally false, so a later pull-up from
                // the user only reaches onLoad(3) in onLoadMore.
                if (hasSpdbMore()) {
                    dropRefreshListView.onLoad();
                } else {
                    dropRefreshListView.onLoad(3);
                }
            } else {
                dropRefreshListView.setSelection(0);
            }
            showOrDismissSpdbEmpty();
            isRequesting = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedHistoryCommissionOrderSerialEvent(SimulatedHistoryCommissionOrderSerialEvent.ResponseEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            tips(responseEvent.message);
            simulatedAdapter.notifyDataSetChanged();
            if (isRefresh) {
                isRefresh = false;
                dropRefreshListView.stopRefresh();
            }
            if (isLoadMore) {
                isLoadMore = false;
                currentPage--;
                dropRefreshListView.onLoad();
            }
            showOrDismissSimulatedEmpty();
            isRequesting = false;
        } else {
            simulatedAdapter.notifyDataSetChanged();
            if (isRefresh) {
                isRefresh = false;
                dropRefreshListView.stopRefresh();
                dropRefreshListView.setRefreshTime(TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "MM-dd HH:mm:ss"));
            }
            if (isLoadMore) {
                isLoadMore = false;
                if (hasSimulatedMore()) {
                    dropRefreshListView.onLoad();
                } else {
                    dropRefreshListView.onLoad(3);
                }
            } else {
                dropRefreshListView.setSelection(0);
            }
            showOrDismissSimulatedEmpty();
            isRequesting = false;
        }
    }

    @Override
    public String getFragmentName() {
        return "";
    }

    @Override
    public void onRefresh() {
        if (!isRequesting) {
            isRefresh = true;
            currentPage = 0;
            loadData();
        }
    }

    @Override
    public void onLoadMore() {
        boolean hasMore = false;
        if (isSimulated) {
            hasMore = hasSimulatedMore();
        } else {
            if (1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                hasMore = hasSpdbMore();
            } else if (2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
                hasMore = hasMore();
            }
        }
        if (hasMore) {
            currentPage ++;
            isLoadMore = true;
            loadData();
        } else {
            dropRefreshListView.onLoad(3);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_trade_nodata:
                finishScreen();
                EventBus.getDefault().post(new TransActionToPageEvent(0));
                break;
            case R.id.tv_all_month:
                if (isRequesting) {
                    tips("数据处理中，请稍后重试");
                    return;
                }
                YearMonthDialog yearMonthDialog = YearMonthDialog.newInstance("");
                yearMonthDialog.setCallback(new YearMonthDialog.OnActionCallback() {
                    @Override
                    public void onEnsure(int year, int month) {
                        EntrustHistoryFragment.this.year = year;
                        EntrustHistoryFragment.this.month = month;
                        currentPage = 0;
                        isLoadMore = false;
                        loadData();
                        tvMonth.setText(String.format("%s年%s月", year, month));
                    }

                    @Override
                    public void onAllMonth() {
                        EntrustHistoryFragment.this.year = 0;
                        EntrustHistoryFragment.this.month = 0;
                        currentPage = 0;
                        isLoadMore = false;
                        loadData();
                        tvMonth.setText(getResources().getString(R.string.all_month));
                    }
                });
                yearMonthDialog.show(getChildFragmentManager(), "YearMonthDialog");
                break;
            default:
                break;
        }
    }

    /**
     * Adapter for account 2, reading rows straight from the shared history commission list, so the
     * list must be changed before notifyDataSetChanged. Rows are grouped by trade date, with a
     * date header on the first row of each group.
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * Row indexes that begin a new trade-date group; rebuilt on every getCount and read by
         * fillData.
         */
        private List<Integer> showDatePositions = new ArrayList<>();

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            showDatePositions.clear();
            if (!TranscationDataManeger.getInstance().getHistoryCommissionList().isEmpty()) {
                for (int i = 0; i < TranscationDataManeger.getInstance().getHistoryCommissionList().size(); i++) {
                    TransCommissionOrderSerialItem item = TranscationDataManeger.getInstance().getHistoryCommissionList().get(i);
                    if (i == 0) {
                        showDatePositions.add(i);
                    } else {
                        TransCommissionOrderSerialItem itemPrevious = TranscationDataManeger.getInstance().getHistoryCommissionList().get(i - 1);
                        if (!item.getTradeDate().equals(itemPrevious.getTradeDate())) {
                            showDatePositions.add(i);
                        }
                    }
                }
            }
            return TranscationDataManeger.getInstance().getHistoryCommissionList().size();
        }

        @Override
        public TransCommissionOrderSerialItem getItem(int position) {
            if (TranscationDataManeger.getInstance().getHistoryCommissionList().isEmpty()) {
                return null;
            }
            return TranscationDataManeger.getInstance().getHistoryCommissionList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.history_commission_item, null);
                holder = new ViewHolder();
                holder.mDateLayout = (RelativeLayout) convertView.findViewById(R.id.history_commission_item_date);
                holder.mDateText = (TextView) convertView.findViewById(R.id.history_commission_item_date_text);

                holder.contentView = convertView.findViewById(R.id.history_commission_item_content);
                holder.mLabal = (ImageView) holder.contentView.findViewById(R.id.iv_commission_order_item_label);
                holder.mProductNameText = (TextView) holder.contentView.findViewById(R.id.tv_commission_order_item_productname);
                holder.mCommissionTimeText = (TextView) holder.contentView.findViewById(R.id.tv_commission_order_item_time);
                holder.mCommissionCountText = (TextView) holder.contentView.findViewById(R.id.tv_commission_order_item_count_value);
                holder.mCommissionPriceText = (TextView) holder.contentView.findViewById(R.id.tv_commission_order_item_price_value);
                holder.mCommissionTypeText = (TextView) holder.contentView.findViewById(R.id.tv_commission_order_item_type);
                holder.mCommissionStatusText = (TextView) holder.contentView.findViewById(R.id.tv_commission_order_item_status_value);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            fillData(position, holder);
            return convertView;
        }

        private void fillData(final int position, final ViewHolder holder) {
            // Fills one row. The date header is shown only at group starts and explicitly hidden
            // otherwise, because recycled rows may still show it. Direction "b" selects the buy
            // icon, any other value the sell icon. The product name comes from the product map by
            // code, or is empty when the code is not in the map.
            TransCommissionOrderSerialItem item = TranscationDataManeger.getInstance().getHistoryCommissionList().get(position);
            if (showDatePositions.contains(position)) {
                holder.mDateText.setText(TradeDataUtils.formatTimeByString(item.getTradeDate(), "yyyyMMdd", "yyyy/MM/dd"));
                holder.mDateLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mDateLayout.setVisibility(View.GONE);
            }
            holder.mLabal.setImageResource("b".equals(item.getDirection()) ? R.drawable.buy : R.drawable.sell);
            holder.mProductNameText.setText(TranscationDataManeger.getInstance().getmProductMaps().get(item.getProductCode()) == null ? "" : TranscationDataManeger.getInstance().getmProductMaps().get(item.getProductCode()).getName());
            // Trade time is reformatted from HHmmss to HH:mm:ss; count gets a unit suffix and
            // price goes through formatNumber.
            holder.mCommissionTimeText.setText(String.format("委托时间\t%s", TradeDataUtils.formatTimeByString(item.getTradeTime(), "HHmmss", "HH:mm:ss")));
            holder.mCommissionCountText.setText(String.format("%s手", item.getCount()));
            holder.mCommissionPriceText.setText(TradeDataUtils.formatNumber(item.getPrice()));
            holder.mCommissionTypeText.setText(TranscationDataManeger.getInstance().getmTradeTypeMaps().get(item.getTradeType()));
            // Status codes map onto four fixed labels, with several codes sharing one; any other
            // code clears the label so a recycled row does not keep an old status.
            if ("2".equals(item.getStatus())) {
                holder.mCommissionStatusText.setText("委托失败");
            } else if ("c".equals(item.getStatus())) {
                holder.mCommissionStatusText.setText("全部成交");
            } else if ("d".equals(item.getStatus()) || "s".equals(item.getStatus()) || "3".equals(item.getStatus())) {
                holder.mCommissionStatusText.setText("已撤单");
            } else if ("o".equals(item.getStatus()) || "p".equals(item.getStatus())) {
                holder.mCommissionStatusText.setText("撤单");
            } else {
                holder.mCommissionStatusText.setText("");
            }
        }


        /**
         * Caches the row's child views so getView does not repeat findViewById on recycled rows.
         */
        class ViewHolder {
            private ImageView mLabal;
            private RelativeLayout mDateLayout;
            private TextView mDateText;
            private TextView mProductNameText;
            private TextView mCommissionTimeText;
            private TextView mCommissionCountText;
            private TextView mCommissionPriceText;
            private TextView mCommissionTypeText;
            private TextView mCommissionStatusText;
            private View contentView;
        }

    }

    /**
     * Adapter for account 1, reading the shared Spdb list; rows are grouped by commission date in
     * the order the handler leaves them after reversing. getItem has no empty-list check, so
     * callers must check for emptiness, as onScroll does.
     */
    class MySpdbAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<Integer> showDatePositions = new ArrayList<>();

        public MySpdbAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            showDatePositions.clear();
            if (!TranscationDataManeger.getInstance().getmSpdbHistoryCommissionOrderSerialList().isEmpty()) {
                for (int i = 0; i < TranscationDataManeger.getInstance().getmSpdbHistoryCommissionOrderSerialList().size(); i++) {
                    SpdbResponseHistoryCommissionOrderSerialItem item = TranscationDataManeger.getInstance().getmSpdbHistoryCommissionOrderSerialList().get(i);
                    if (i == 0) {
                        showDatePositions.add(i);
                    } else {
                        SpdbResponseHistoryCommissionOrderSerialItem itemPrevious = TranscationDataManeger.getInstance().getmSpdbHistoryCommissionOrderSerialList().get(i - 1);
                        if (!item.getCommissionDate().equals(itemPrevious.getCommissionDate())) {
                            showDatePositions.add(i);
                        }
                    }
                }
            }
            return TranscationDataManeger.getInstance().getmSpdbHistoryCommissionOrderSerialList().size();
        }

        @Override
        public SpdbResponseHistoryCommissionOrderSerialItem getItem(int position) {

            return TranscationDataManeger.getInstance().getmSpdbHistoryCommissionOrderSerialList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MySpdbAdapter.ViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.history_commission_item, null);
                holder = new MySpdbAdapter.ViewHolder();
                holder.mDateLayout = (RelativeLayout) convertView.findViewById(R.id.history_commission_item_date);
                holder.mDateText = (TextView) convertView.findViewById(R.id.history_commission_item_date_text);

                holder.contentView = convertView.findViewById(R.id.history_commission_item_content);
                holder.mLabal = (ImageView) holder.contentView.findViewById(R.id.iv_commission_order_item_label);
                holder.mProductNameText = (TextView) holder.contentView.findViewById(R.id.tv_commission_order_item_productname);
                holder.mCommissionTimeText = (TextView) holder.contentView.findViewById(R.id.tv_commission_order_item_time);
                holder.mCommissionCountText = (TextView) holder.contentView.findViewById(R.id.tv_commission_order_item_count_value);
                holder.mCommissionPriceText = (TextView) holder.contentView.findViewById(R.id.tv_commission_order_item_price_value);
                holder.mCommissionTypeText = (TextView) holder.contentView.findViewById(R.id.tv_commission_order_item_type);
                holder.mCommissionStatusText = (TextView) holder.contentView.findViewById(R.id.tv_commission_order_item_status_value);

                convertView.setTag(holder);
            } else {
                holder = (MySpdbAdapter.ViewHolder) convertView.getTag();
            }
            fillData(position, holder);
            return convertView;
        }

        private void fillData(final int position, final MySpdbAdapter.ViewHolder holder) {
            // Business way "0" selects the buy icon; time and price are shown as received, with no
            // reformatting. The type label is derived from entrust type, offset flag and business
            // way together.
            SpdbResponseHistoryCommissionOrderSerialItem item = getItem(position);
            if (showDatePositions.contains(position)) {
                holder.mDateText.setText(TradeDataUtils.formatTimeByString(item.getCommissionDate(), "yyyyMMdd", "yyyy/MM/dd"));
                holder.mDateLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mDateLayout.setVisibility(View.GONE);
            }
            holder.mLabal.setImageResource("0".equals(item.getBusinessWay()) ? R.drawable.buy : R.drawable.sell);
            holder.mProductNameText.setText(TranscationDataManeger.getInstance().getSpdbProductMap().get(item.getProductCode()) == null ? "" : TranscationDataManeger.getInstance().getSpdbProductMap().get(item.getProductCode()).getName());
            holder.mCommissionTimeText.setText(String.format("委托时间\t%s", item.getCommissionTime()));
            holder.mCommissionCountText.setText(String.format("%s手", item.getCount()));
            holder.mCommissionPriceText.setText(item.getPrice());
            holder.mCommissionTypeText.setText(TranscationDataManeger.getInstance().getSpdbTradeType(item.getEntrustType(), item.getOffsetFlag(), item.getBusinessWay()));
            // Only codes "5" and "9" have their own labels; every other status, including unknown
            // ones, gets the third label.
            if ("5".equals(item.getStatus())) {
                holder.mCommissionStatusText.setText("全部成交");
            } else if ("9".equals(item.getStatus())) {
                holder.mCommissionStatusText.setText("委托失败");
            } else {
                holder.mCommissionStatusText.setText("已撤单");
            }
        }

        /**
         * Holder for the shared row layout; same fields as MyAdapter's holder.
         */
        class ViewHolder {
            private ImageView mLabal;
            private RelativeLayout mDateLayout;
            private TextView mDateText;
            private TextView mProductNameText;
            private TextView mCommissionTimeText;
            private TextView mCommissionCountText;
            private TextView mCommissionPriceText;
            private TextView mCommissionTypeText;
            private TextView mCommissionStatusText;
            private View contentView;
        }
    }

    /**
     * Adapter for the simulated source, reading the shared simulated list and grouping rows by
     * commission date, as MySpdbAdapter does. Like MySpdbAdapter, getItem does no empty check.
     */
    class MySimulatedAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<Integer> showDatePositions = new ArrayList<>();

        public MySimulatedAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            showDatePositions.clear();
            if (!TranscationDataManeger.getInstance().getmSimulatedHistoryCommissionOrderSerialList().isEmpty()) {
                for (int i = 0; i < TranscationDataManeger.getInstance().getmSimulatedHistoryCommissionOrderSerialList().size(); i++) {
                    SimulatedResponseHistoryCommissionOrderSerialItem item = TranscationDataManeger.getInstance().getmSimulatedHistoryCommissionOrderSerialList().get(i);
                    if (i == 0) {
                        showDatePositions.add(i);
                    } else {
                        SimulatedResponseHistoryCommissionOrderSerialItem itemPrevious = TranscationDataManeger.getInstance().getmSimulatedHistoryCommissionOrderSerialList().get(i - 1);
                        if (!item.getCommissionDate().equals(itemPrevious.getCommissionDate())) {
                            showDatePositions.add(i);
                        }
                    }
                }
            }
            return TranscationDataManeger.getInstance().getmSimulatedHistoryCommissionOrderSerialList().size();
        }

        @Override
        public SimulatedResponseHistoryCommissionOrderSerialItem getItem(int position) {

            return TranscationDataManeger.getInstance().getmSimulatedHistoryCommissionOrderSerialList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MySimulatedAdapter.ViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.history_commission_item, null);
                holder = new MySimulatedAdapter.ViewHolder();
                holder.mDateLayout = (RelativeLayout) convertView.findViewById(R.id.history_commission_item_date);
                holder.mDateText = (TextView) convertView.findViewById(R.id.history_commission_item_date_text);

                holder.contentView = convertView.findViewById(R.id.history_commission_item_content);
                holder.mLabal = (ImageView) holder.contentView.findViewById(R.id.iv_commission_order_item_label);
                holder.mProductNameText = (TextView) holder.contentView.findViewById(R.id.tv_commission_order_item_productname);
                holder.mCommissionTimeText = (TextView) holder.contentView.findViewById(R.id.tv_commission_order_item_time);
                holder.mCommissionCountText = (TextView) holder.contentView.findViewById(R.id.tv_commission_order_item_count_value);
                holder.mCommissionPriceText = (TextView) holder.contentView.findViewById(R.id.tv_commission_order_item_price_value);
                holder.mCommissionTypeText = (TextView) holder.contentView.findViewById(R.id.tv_commission_order_item_type);
                holder.mCommissionStatusText = (TextView) holder.contentView.findViewById(R.id.tv_commission_order_item_status_value);

                convertView.setTag(holder);
            } else {
                holder = (MySimulatedAdapter.ViewHolder) convertView.getTag();
            }
            fillData(position, holder);
            return convertView;
        }

        private void fillData(final int position, final MySimulatedAdapter.ViewHolder holder) {
            // Fields are filled like the Spdb rows, except that product names and the trade type
            // come from the simulated map and lookup.
            SimulatedResponseHistoryCommissionOrderSerialItem item = getItem(position);
            if (showDatePositions.contains(position)) {
                holder.mDateText.setText(TradeDataUtils.formatTimeByString(item.getCommissionDate(), "yyyyMMdd", "yyyy/MM/dd"));
                holder.mDateLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mDateLayout.setVisibility(View.GONE);
            }
            holder.mLabal.setImageResource("0".equals(item.getBusinessWay()) ? R.drawable.buy : R.drawable.sell);
            holder.mProductNameText.setText(TranscationDataManeger.getInstance().getSimulatedProductMap().get(item.getProductCode()) == null ? "" : TranscationDataManeger.getInstance().getSimulatedProductMap().get(item.getProductCode()).getName());
            holder.mCommissionTimeText.setText(String.format("委托时间\t%s", item.getCommissionTime()));
            holder.mCommissionCountText.setText(String.format("%s手", item.getCount()));
            holder.mCommissionPriceText.setText(item.getPrice());
            holder.mCommissionTypeText.setText(TranscationDataManeger.getInstance().getSimulatedTradeType(item.getEntrustType(), item.getOffsetFlag(), item.getBusinessWay()));
            // Codes "2", "3" and "4" map to fixed labels; any other code clears the label so a
            // recycled row does not keep a stale status.
            if ("2".equals(item.getStatus())) {
                holder.mCommissionStatusText.setText("全部成交");
            } else if ("3".equals(item.getStatus())) {
                holder.mCommissionStatusText.setText("已撤单");
            } else if ("4".equals(item.getStatus())) {
                holder.mCommissionStatusText.setText("系统撤单");
            } else {
                holder.mCommissionStatusText.setText("");
            }
        }

        /**
         * Holder for the shared row layout; same fields as the other two adapters' holders.
         */
        class ViewHolder {
            private ImageView mLabal;
            private RelativeLayout mDateLayout;
            private TextView mDateText;
            private TextView mProductNameText;
            private TextView mCommissionTimeText;
            private TextView mCommissionCountText;
            private TextView mCommissionPriceText;
            private TextView mCommissionTypeText;
            private TextView mCommissionStatusText;
            private View contentView;
        }
    }
}
