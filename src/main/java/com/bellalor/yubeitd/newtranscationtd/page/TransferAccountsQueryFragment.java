/*
 * Shows a paged list of incoming and outgoing transfer records, either for the current day or for
 * a year and month chosen in a picker dialog. Requests go out as EventBus request events, and the
 * matching response events come back on the main thread. The rows themselves are read from the
 * shared TranscationDataManeger singleton, which both the adapter and the empty-view check query;
 * the response handlers only redraw the list, footer and empty view. Paging state (currentPage,
 * isLoadMore, isRefresh) is set by the pull-to-refresh callbacks, the picker, visibility changes
 * and transfer-success events, then consumed and reset by the response handlers. The fragment
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.view.DropRefreshListView;
import com.bellalor.yubeitd.newtranscationtd.bean.OutInMoneySerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransCurrentOutInMoneySerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransOutInMoneySerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransferAccountSuccessEvent;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.page.dialog.DialogFragUtil;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransferAccountsQueryFragment extends BaseFragment implements DropRefreshListView.RefrshListViewListener{

    private boolean isLoadMore = false;        //是否是刷新后的加载更多
    private boolean isRefresh = false;         //是否是刷新
    private boolean isViewCreated = false;         //setUserVisibleHint比onCreateView方法先执行，避免出现空指针问题
    /**
     * year and month both 0 select the current-day query in loadData; any other pair selects the
     * monthly or history query.
     */
    private int year = 0;
    private int month = 0;
    /**
     * Zero-based page index; each request sends currentPage + 1, so the first request asks for
     * page 1.
     */
    private int currentPage = 0;

    private DropRefreshListView listview;
    private TextView tv_month_pull;
    private TextView mEmptyText;
    private View mEmptyView;
    private MyAdapter adapter;
    private TranscationDataManeger dataManeger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same singleton instance backs the adapter rows, the empty check and hasMore.
        dataManeger = TranscationDataManeger.getInstance();
        // Registration lasts until onDestroy, so the @Subscribe handlers below receive responses
        // on the main thread across the fragment's life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.transfer_account_query_fragment;
    }

    @Override
    public String getFragmentName() {
        return "";
    }

    @Override
    protected void initView(int resId, View view) {
        tv_month_pull = (TextView) view.findViewById(R.id.tv_month_pull);
        mEmptyView = view.findViewById(R.id.nodata_layout);
        mEmptyText = (TextView) view.findViewById(R.id.tv_trade_nodata);

        listview = (DropRefreshListView) view.findViewById(R.id.listview);
        listview.setRefreshListViewListener(this);
        listview.setPullLoadEnable(true);
        listview.setPullRefreshEnable(true);

        adapter = new MyAdapter();
        listview.setAdapter(adapter);
        tv_month_pull.setOnClickListener(this);

        // Runs before the first load, so the empty view appears at once if the shared list is
        // already empty.
        showOrDismissEmpty();
        // The flag is set before loadData so that later setUserVisibleHint calls know the views
        // exist and may reload.
        isViewCreated = true;
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A pending transfer-success flag skips this reload, because
        // handTransferAccountSuccessEvent resets to the current day, clears the flag and reloads
        // itself.
        if (isVisibleToUser && isViewCreated && !TransferAccountSuccessEvent.ISTRANSFERHAPPENED) {
            // Starting from page 0 and clearing isLoadMore makes the reload request page 1, not
            // the next page.
            isLoadMore = false;
            currentPage = 0;
            loadData();
        }
    }

    private void loadData() {
        // Example: after onAllMonth or a transfer success both values are 0, so the current-day
        // request is sent.
        if (year == 0 && month == 0) {
            //查询当日
            requestTransCurrentOutInMoneySerial();
        } else {
            //查询当月或者历史
            requestTransHistoryOutInMoneySerial();
        }
    }

    private void requestTransCurrentOutInMoneySerial() {
        TransCurrentOutInMoneySerialEvent.RequestEvent event = new TransCurrentOutInMoneySerialEvent.RequestEvent();
        event.setPageNum(currentPage + 1);
        event.isLoadMore = isLoadMore;
        event.isRefresh = isRefresh;
        EventBus.getDefault().post(event);
    }

    private void requestTransHistoryOutInMoneySerial() {
        TransOutInMoneySerialEvent.RequestEvent event = new TransOutInMoneySerialEvent.RequestEvent();
        // The history request carries the selected year and month along with the one-based page
        // number.
        event.setPageNum(currentPage + 1);
        event.setMonth(month);
        event.setYear(year);
        event.isLoadMore = isLoadMore;
        event.isRefresh = isRefresh;
        EventBus.getDefault().post(event);
    }

    private void showOrDismissEmpty() {
        if (TranscationDataManeger.getInstance().getOutInMoneySerialList().isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
            // Only year is checked, so the current-day wording is shown whenever year is 0.
            if (year == 0) {
                mEmptyText.setText("您当日没有转账记录");
            } else {
                mEmptyText.setText("您当月没有转账记录");
            }
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private boolean hasMore() {
        // Returns true when no page info exists yet, or when the current page number is below the
        // total; e.g. page 2 of 3 gives true, page 3 of 3 gives false.
        return TranscationDataManeger.getInstance().getOutInMoneySerialPage() == null || TranscationDataManeger
                .getInstance().getOutInMoneySerialPage().getPageNumber() < TranscationDataManeger.getInstance()
                .getOutInMoneySerialPage().getTotalPage() ? true : false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_month_pull:
                // The dialog reports back through the callback: onEnsure with a chosen year and
                // month, or onAllMonth to go back to the current day.
                final YearMonthDialog yearMonthDialog = YearMonthDialog.newInstance("moneySerial");
                yearMonthDialog.setCallback(new YearMonthDialog.OnActionCallback() {
                    public void onEnsure(int year, int month) {
                        TransferAccountsQueryFragment.this.year = year;
                        TransferAccountsQueryFragment.this.month = month;
                        //先设为false，否则会把原历史数据加到现在的页面
                        TransferAccountsQueryFragment.this.isLoadMore = false;
                        // Resetting the page makes the new query start from page 1.
                        TransferAccountsQueryFragment.this.currentPage = 0;
                        loadData();
                        // The label shows the picked numbers in the form <year>年<month>月.
                        tv_month_pull.setText(String.format("%s年%s月", year, month));
                    }

                    public void onAllMonth() {
                        // Zeroing both values switches loadData back to the current-day request.
                        TransferAccountsQueryFragment.this.year = 0;
                        TransferAccountsQueryFragment.this.month = 0;
                        TransferAccountsQueryFragment.this.isLoadMore = false;
                        TransferAccountsQueryFragment.this.currentPage = 0;
                        loadData();
                        tv_month_pull.setText(getString(R.string.current_money_serial));
                    }
                });
                yearMonthDialog.show(getChildFragmentManager(), "YearMonthDialog");
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The refresh flag is cleared only in the response handlers, which then stop the refresh
        // animation and stamp the refresh time.
        isRefresh = true;
        currentPage = 0;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request so the next page is asked for; a failed response
        // moves it back.
        currentPage++;
        isLoadMore = true;
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseOutInMoneySerialEvent(TransOutInMoneySerialEvent.ResponseEvent event) {
        if (!event.isSuccess()) {
            // Rollback for a failed load-more: e.g. currentPage 1 requested page 2, and on failure
            // it returns to 1 so the next pull asks for page 2 again.
            if (isLoadMore && currentPage > 0) {
                currentPage--;
            }
            Toast.makeText(getContext(), event.message, Toast.LENGTH_SHORT).show();
        }

        // Redraws on success and on failure alike, since the adapter reads the shared list
        // directly.
        adapter.notifyDataSetChanged();

        if (isRefresh) {
            isRefresh = false;
            listview.stopRefresh();
            // The refresh time is the local clock at the moment the response is handled, formatted
            // as MM-dd HH:mm:ss.
            listview.setRefreshTime(TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "MM-dd HH:mm:ss"));
        }

        // Clearing isLoadMore here means each load-more pull affects only one response.
        if (isLoadMore) {
            isLoadMore = false;
        }

        // With no more pages the footer is set to state 3 with the "all loaded" hint; otherwise
        // the history handler calls onLoad(0), while the current-day handler below sets state 0
        // instead.
        if (!hasMore()) {
            listview.mFooterView.setState(3);
            listview.mFooterView.mHintView.setText("已加载完所有转账信息");
        } else {
            listview.onLoad(0);
        }

        // Checked last, so the empty view reflects the list as it stands after this response.
        showOrDismissEmpty();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponseCurrentOutInMoneySerialEvent(TransCurrentOutInMoneySerialEvent.ResponseEvent event) {
        if (!event.isSuccess()) {
            // Same rollback as the history handler: a failed load-more returns to the previous
            // page.
            if (isLoadMore && currentPage > 0) {
                currentPage--;
            }
            Toast.makeText(getContext(), event.message, Toast.LENGTH_SHORT).show();
        }

        adapter.notifyDataSetChanged();

        if (isRefresh) {
            isRefresh = false;
            listview.stopRefresh();
            listview.setRefreshTime(TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "MM-dd HH:mm:ss"));
        }

        if (isLoadMore) {
            isLoadMore = false;
        }

        if (!hasMore()) {
            listview.mFooterView.setState(3);
            listview.mFooterView.mHintView.setText("已加载完所有转账信息");
        } else {
            // The current-day response resets the footer with state 0 rather than calling onLoad.
            listview.mFooterView.setState(0);
        }

        showOrDismissEmpty();
    }


    //转完账之后调用这个接口
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handTransferAccountSuccessEvent(final TransferAccountSuccessEvent event) {
        // Only acts once initView has run, because the picker label and list views are needed.
        if (isViewCreated == true) {
            year = 0;
            month = 0;
            currentPage = 0;
            tv_month_pull.setText(getString(R.string.current_money_serial));
            // Clearing the static flag lets later setUserVisibleHint calls reload normally again.
            TransferAccountSuccessEvent.ISTRANSFERHAPPENED = false;
            // currentPage is reset but isLoadMore and isRefresh are left as they are, so a
            // load-more still pending in those flags is carried into this request.
            loadData();

        }
    }

    /**
     * Every method reads dataManeger's list on each call, so the row count and contents follow the
     * shared list at that moment.
     */
    class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater = LayoutInflater.from(getContext());

        @Override
        public int getCount() {
            return dataManeger.getOutInMoneySerialList().size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for an empty list; otherwise the position must be inside the list.
            return dataManeger.getOutInMoneySerialList().isEmpty() ? null : dataManeger.getOutInMoneySerialList()
                    .get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses recycled rows: a new row is inflated and its views cached in a ViewHolder tag
            // only when convertView is null.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.transfer_account_query_item, null);
                holder.tvDate = (TextView) convertView.findViewById(R.id.transfer_account_query_item_date);
                holder.tvTime = (TextView) convertView.findViewById(R.id.transfer_account_query_item_time);
                holder.tvType = (TextView) convertView.findViewById(R.id.transfer_account_query_item_type);
                holder.tvValue = (TextView) convertView.findViewById(R.id.transfer_account_query_item_value);
                holder.tvStatus = (TextView) convertView.findViewById(R.id.transfer_account_query_item_status);
                holder.ivFailIcon = (ImageView) convertView.findViewById(R.id.transfer_account_query_item_status_fail_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            fillData(position, holder);
            return convertView;
        }

        private void fillData(int position, ViewHolder holder) {
            OutInMoneySerialItem item = dataManeger.getOutInMoneySerialList().get(position);
            // createDateTime must hold a date and a time separated by a space: part 0 is
            // reformatted from yyyy-MM-dd to yyyy/MM/dd and part 1 is shown as the time.
            String[] dataArr = item.getCreateDateTime().split(" ");
            holder.tvDate.setText(TradeDataUtils.formatTimeByString(dataArr[0], "yyyy-MM-dd", "yyyy/MM/dd"));
            holder.tvTime.setText(dataArr[1]);
            // accessWay "1" is labeled as incoming; every other value, including null, is labeled
            // as outgoing.
            holder.tvType.setText("1".equals(item.getAccessWay()) ? "转入" : "转出");
            holder.tvValue.setText(TradeDataUtils.formatNumber(item.getTradeMoney()));
            // inAccountFlag "1" shows success and hides the fail icon; any other value shows
            // failure and the icon.
            holder.tvStatus.setText("1".equals(item.getInAccountFlag()) ? "成功" : "失败");
            holder.ivFailIcon.setVisibility("1".equals(item.getInAccountFlag()) ? View.GONE : View.VISIBLE);

            // The listener is set again on every bind because rows are recycled; tapping the fail
            // icon opens the contact-support dialog.
            holder.ivFailIcon.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogFragUtil.get().showContactCustomerServiceDialog("转账失败了?", getChildFragmentManager());
                        }
                    });
        }

        /**
         * Caches the row's child views so a recycled row skips the findViewById lookups.
         */
        class ViewHolder {
            private TextView tvDate;
            private TextView tvTime;
            private TextView tvType;
            private TextView tvValue;
            private TextView tvStatus;
            private ImageView ivFailIcon;
        }
    }
}
