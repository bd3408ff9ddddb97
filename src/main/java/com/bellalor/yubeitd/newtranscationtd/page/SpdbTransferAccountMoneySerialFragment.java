/*
 * Lists transfer-in and transfer-out records page by page, filtered by a year and month chosen in
 * YearMonthDialog. The records and paging info live in the TranscationDataManeger singleton. This
 * fragment posts a RequestEvent and redraws from the singleton when the ResponseEvent arrives. The
 * isRefresh and isLoadMore flags remember which list indicator must be stopped. After a successful
 * page that still has more pages behind it, the handler calls onLoadMore itself, so requests chain
 * until the last page has arrived before the list is finalized. The subscription is registered in
 * onCreateView and unregistered in onDestroyView.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.view.CustomerDialog;
import com.bellalor.yubeitd.common.view.DropRefreshListView;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseOutInMoneySerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponsePage;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbOutInMoneySerialEvent;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;
import com.bellalor.yubeitd.newtranscationtd.view.SpdbOutInMoneySerialProblemDialog;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 出入金流水记录
 */
public class SpdbTransferAccountMoneySerialFragment extends BaseFragment implements DropRefreshListView.RefrshListViewListener {


    private TextView mDatePull;
    private ImageView mProblemIcon;
    private DropRefreshListView listView;
    private MyAdapter adapter;
    private View mEmptyView;
    private TextView mEmptyText;
    /**
     * Set by pull-to-refresh and cleared by the response handler, which then stops the refresh
     * header.
     */
    private boolean isRefresh;
    /**
     * Sent with each request. The handler uses it to end the load-more footer, and on failure to
     * undo the page increment.
     */
    private boolean isLoadMore = false;

    /**
     * Together with month, 0 means no month filter (set by onAllMonth). showOrDismissEmpty also
     * tests year == 0 to pick the empty text.
     */
    private int year ;
    private int month ;
    /**
     * Zero-based counter; loadData sends currentPage + 1, so 0 requests page 1.
     */
    private int currentPage = 0;
    private boolean isViewCreated;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before initView, when listView and adapter are still null.
        if (isVisibleToUser && isViewCreated) {
            // Becoming visible requests from the first page again without the append flag.
            isLoadMore = false;
            currentPage = 0;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.spdb_transfer_account_money_serial;
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    @Override
    protected void initView(int id, View view) {

        mDatePull = (TextView) view.findViewById(R.id.spdb_transfer_account_money_serial_date_selector);
        mProblemIcon = (ImageView) view.findViewById(R.id.spdb_transfer_account_money_serial_problem_icon);
        listView = (DropRefreshListView) view.findViewById(R.id.spdb_transfer_account_money_serial_listView);
        mEmptyView = view.findViewById(R.id.spdb_transfer_account_money_serial_emptyView);
        mEmptyText = (TextView) view.findViewById(R.id.tv_trade_nodata);
        listView.setRefreshListViewListener(this);
        // Enables both pull-to-refresh (onRefresh) and pull-to-load (onLoadMore).
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        mDatePull.setOnClickListener(this);
        mProblemIcon.setOnClickListener(this);
        // Reflects whatever list the singleton already holds, before the first response arrives.
        showOrDismissEmpty();
        isViewCreated = true;
        loadData();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Refresh restarts at page 1 with the current year and month filter.
        currentPage = 0;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Also called by the response handler to chain page requests. With no more pages it ends
        // the load with onLoad(3), the same call used after the last page.
        if (hasMore()) {
            currentPage++;
            isLoadMore = true;
            loadData();
        } else {
            listView.onLoad(3);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.spdb_transfer_account_money_serial_date_selector:
                YearMonthDialog yearMonthDialog = YearMonthDialog.newInstance("");
                yearMonthDialog.setCallback(new YearMonthDialog.OnActionCallback() {
                    @Override
                    public void onEnsure(int y, int m) {
                        // Choosing a month restarts paging from page 1 without the append flag,
                        // and shows the chosen year and month as the selector label.
                        year = y;
                        month = m;
                        isLoadMore = false;
                        currentPage = 0;
                        loadData();
                        mDatePull.setText(String.format("%s年%s月", y, m));
                    }

                    @Override
                    public void onAllMonth() {
                        // Zeroing both drops the month filter; the request then carries 0 for year
                        // and month.
                        year = 0;
                        month = 0;
                        isLoadMore = false;
                        currentPage = 0;
                        loadData();
                        mDatePull.setText(getString(R.string.all_month));
                    }
                });
                yearMonthDialog.show(getChildFragmentManager(), "YearMonthDialog");


                break;
            case R.id.spdb_transfer_account_money_serial_problem_icon:
                // A new dialog is built on every tap; it is final so the content's click listener
                // can dismiss it.
                final CustomerDialog dialog = CustomerDialog.newInstance(getContext(), R.style.blurdialog);
                SpdbOutInMoneySerialProblemDialog problemDialog = new SpdbOutInMoneySerialProblemDialog(getContext());
                problemDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(problemDialog.getmView());

                dialog.show();
                break;
        }

    }

    private void showOrDismissEmpty() {
        // The text depends only on whether year is 0, not on month.
        if (TranscationDataManeger.getInstance().getmSpdbOutInMoneySerialList().isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);

            if(year==0){
                mEmptyText.setText("您当日没有转账记录");
            }else {
                mEmptyText.setText("您当月没有转账记录");
            }
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        SpdbOutInMoneySerialEvent.RequestEvent event = new SpdbOutInMoneySerialEvent.RequestEvent();
        // The request page is one-based: currentPage 2 sends page 3.
        event.setPageNumber(currentPage + 1);
        event.setYear(year);
        event.setMonth(month);
        event.isLoadMore = isLoadMore;

        EventBus.getDefault().post(event);
    }

    /**
     * Before any response the page is null, which counts as having more. With pageNumber 2 of
     * totalPage 3 it returns true; with 3 of 3 it returns false.
     */
    private boolean hasMore() {
        SpdbResponsePage page = TranscationDataManeger.getInstance().getmSpdbOutInMoneySerialPage();
        return page == null || page.getPageNumber() < page.getTotalPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSpdbOutInMoneySerialEvent(SpdbOutInMoneySerialEvent.ResponseEvent event) {
        // On failure the error is shown unless the event asks to suppress it, and the list is
        // redrawn from whatever the singleton holds.
        if (!event.isSuccess()) {
            if(!event.isNeedNotShowErr()){
                tips(event.message);
            }

            if (!TranscationDataManeger.getInstance().getmSpdbOutInMoneySerialList().isEmpty()) {
                // The shared list is reversed in place, as on success, before the adapter redraws.
                Collections.reverse(TranscationDataManeger.getInstance().getmSpdbOutInMoneySerialList());
            }

            adapter.notifyDataSetChanged();
            if (isRefresh) {
                isRefresh = false;
                listView.stopRefresh();
            }
            if (isLoadMore) {
                isLoadMore = false;
                // Undoes the increment made in onLoadMore, so the next pull asks for the same page
                // again.
                currentPage--;
                listView.onLoad();
            }
            showOrDismissEmpty();
        } else {
            // Finishes when no page is left or the result is empty. Otherwise onLoadMore requests
            // the next page. With totalPage 3, responses for pages 1 and 2 each trigger another
            // request, and only page 3 reaches this branch.
            if (!hasMore() || TranscationDataManeger.getInstance().getmSpdbOutInMoneySerialList().isEmpty()) {
                Collections.reverse(TranscationDataManeger.getInstance().getmSpdbOutInMoneySerialList());
                adapter.notifyDataSetChanged();
                if (isRefresh) {
                    isRefresh = false;
                    listView.stopRefresh();
                    // Records the refresh time shown by the refresh header, formatted as month-day
                    // and hour:minute:second.
                    listView.setRefreshTime(TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "MM-dd HH:mm:ss"));
                }
                if (isLoadMore) {
                    isLoadMore = false;
                    // After the final page the footer is ended with onLoad(3); otherwise it uses
                    // plain onLoad().
                    if (!hasMore()) {
                        listView.onLoad(3);
                    } else {
                        listView.onLoad();
                    }
                }
                showOrDismissEmpty();

            } else {
                onLoadMore();
            }
        }
    }

    /**
     * Reads the singleton's list directly, so changes to it show up only after
     * notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private int red;
        private int green;

        public MyAdapter() {
            mInflater = LayoutInflater.from(getContext());
            // Both colors are resolved once, when the adapter is built in initView.
            red = ContextCompat.getColor(getContext(), R.color.red);
            green = ContextCompat.getColor(getContext(), R.color.green);
        }

        @Override
        public int getCount() {
            return TranscationDataManeger.getInstance().getmSpdbOutInMoneySerialList().size();
        }

        @Override
        public SpdbResponseOutInMoneySerialItem getItem(int position) {
            return TranscationDataManeger.getInstance().getmSpdbOutInMoneySerialList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Rows are inflated without a parent, and the holder is stored in the view's tag
                // so recycled rows skip findViewById.
                convertView = mInflater.inflate(R.layout.spdb_out_in_money_serial_item, null);
                holder = new ViewHolder();
                holder.tvDate = (TextView) convertView.findViewById(R.id.spdb_out_in_money_serial_item_date);
                holder.tvTime = (TextView) convertView.findViewById(R.id.spdb_out_in_money_serial_item_time);
                holder.tvType = (TextView) convertView.findViewById(R.id.spdb_out_in_money_serial_item_type);
                holder.tvValue = (TextView) convertView.findViewById(R.id.spdb_out_in_money_serial_item_value);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            fillData(position, holder);

            return convertView;
        }

        private void fillData(int position, ViewHolder holder) {
            SpdbResponseOutInMoneySerialItem item = getItem(position);
            // The trade date arrives as yyyyMMdd and is shown as yyyy/MM/dd. The time and amount
            // strings are shown as received.
            holder.tvDate.setText(TradeDataUtils.formatTimeByString(item.getTradeDate(), "yyyyMMdd", "yyyy/MM/dd"));
            holder.tvTime.setText(item.getTradeTime());
            holder.tvType.setText(getType(item.getMoneyType()));
            holder.tvValue.setText(item.getTradeMoney());

            holder.tvValue.setTextColor(getValueColor(item.getMoneyType()));
        }

        private String getType(String type) {
            // Maps the record's money-type code to its label. Codes not listed give an empty
            // label.
            return "0".equals(type) ? "出金" : "1".equals(type) ? "入金" :
                    "4".equals(type) ? "开户保证金入金" :
                            "5".equals(type) ? "保证金出金" :
                                    "6".equals(type) ? "保证金入金" :
                                            "7".equals(type) ? "利息" :
                                                    "b".equals(type) ? "开户手续费" :
                                                            "c".equals(type) ? "销户结息" :
                                                                    "f".equals(type) ? "销户结息主机扣账" : "";

        }

        private int getValueColor(String type) {
            // Codes "1", "4" and "6" are drawn in red. All other codes, including null, are drawn
            // in green.
            return !"1".equals(type) && !"4".equals(type) && !"6".equals(type) ? green : red;
        }


        /**
         * Caches the four row views so fillData can set text and color without searching the row
         * again.
         */
        class ViewHolder {
            private TextView tvDate;
            private TextView tvTime;
            private TextView tvType;
            private TextView tvValue;
        }
    }

}
