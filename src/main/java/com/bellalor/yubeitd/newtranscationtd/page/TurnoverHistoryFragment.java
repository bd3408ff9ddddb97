/*
 * Shows a paged, pull-to-refresh list of completed trades from one of three sources: simulated
 * trading, chosen by the isSimulated argument, or the current trade account value 1 or 2 from
 * TranscationAccountManeger. loadData posts an EventBus request event, and the matching @Subscribe
 * handler receives the response on the main thread. That handler redraws the adapter, whose rows
 * are read straight from TranscationDataManeger, and resets the request flags. isRefresh,
 * isLoadMore, isRequesting and currentPage are the shared request state: onRefresh, onLoadMore and
 * the month picker set them before loadData, and the handlers clear them. Rows get a date header
 * wherever the trade date changes, and a floating bar repeats the date near the top while
 * scrolling.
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
import com.bellalor.yubeitd.newtranscationtd.bean.FinishOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseHistoryFinishOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseProductItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseHistoryFinishOrderSerialItem;
import com.bellalor.yubeitd.newtranscationtd.bean.SpdbResponseProductListDataItem;
import com.bellalor.yubeitd.newtranscationtd.bean.TransResponseProductCodeBodyItem;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedHistoryFinishOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SpdbHistoryFinishOrderSerialEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransActionToPageEvent;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransHistoryFinishEvent;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationDataManeger;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TurnoverHistoryFragment extends BaseFragment implements DropRefreshListView.RefrshListViewListener {
  /**
   * isViewCreated and isDataLoaded together make setUserVisibleHint load only once, and only after
   * initView has built the list and adapter.
   */
  private boolean isViewCreated = false;
  private boolean isDataLoaded = false;

  private TextView yearMonth;
  private DropRefreshListView dropRefreshListView;
  private MyAdapter adapter;
  /**
   * Marks the pending request as a next-page fetch; it is copied into the request event, and the
   * handlers use it to decide between stopping the footer and scrolling back to the top.
   */
  private boolean isLoadMore = false;
  private boolean isRefresh = false;
  /**
   * True from loadData until a response handler finishes. While set, onRefresh does nothing, the
   * month picker refuses to open, and the scroll listener leaves the floating date alone.
   */
  private boolean isRequesting = false;
  /**
   * Read once in onCreate; when true it takes precedence over the trade account value in every
   * branch below.
   */
  private boolean isSimulated;

  /**
   * year and month are 0 when every month is shown (onAllMonth); otherwise they hold the values
   * picked in YearMonthDialog and are sent with each request.
   */
  private int year = 0;
  private int month = 0;
  /**
   * Zero-based page index of the last requested page; requests send currentPage + 1, so after a
   * reset to 0 the next request asks for page 1.
   */
  private int currentPage = 0;
  /**
   * Only the adapter matching the mode chosen in initView is created; the other two stay null, so
   * each code path must use only its own adapter.
   */
  private MySimulatedAdapter simulatedAdapter;
  private MySpdbAdapter spdbAdapter;
  private View mEmptyView;
  private TextView mFloatDateText;
  private RelativeLayout mFloatDateLayout;

  @Override
  protected int getViewId() {
    return R.layout.turnover_history_fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are read here, before initView, so the adapter choice and loadData agree on the
    // mode from the start.
    Bundle arguments = getArguments();
    if(arguments != null) {
      isSimulated = arguments.getBoolean("isSimulated", false);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Registered for each created view and unregistered in onDestroyView, so response handlers,
    // which touch views, only run while the views exist.
    EventBus.getDefault().register(this);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  protected void initView(int rootViewId, View rootView) {
    yearMonth = (TextView) rootView.findViewById(R.id.tv_all_month);
    mFloatDateLayout =
            (RelativeLayout) rootView.findViewById(R.id.history_finish_float_date);
    mFloatDateText = (TextView) rootView.findViewById(R.id.history_finish_float_date_text);

    // The empty view shows a fixed no-records message and a visible button that onClick handles.
    mEmptyView = rootView.findViewById(R.id.history_finish_empty);
    TextView tvTrade = (TextView) mEmptyView.findViewById(R.id.tv_trade_nodata);
    tvTrade.setText("您还没有任何成交记录");
    mEmptyView.findViewById(R.id.btn_trade_nodata).setVisibility(View.VISIBLE);
    mEmptyView.findViewById(R.id.btn_trade_nodata).setOnClickListener(this);

    dropRefreshListView = (DropRefreshListView)rootView.findViewById(R.id.turnover_history_dlv);
    dropRefreshListView.setRefreshListViewListener(this);
    dropRefreshListView.setPullLoadEnable(true);
    dropRefreshListView.setPullRefreshEnable(true);

    yearMonth.setOnClickListener(this);

    setOnListViewScrollListener();

    // The mode is fixed here. If isSimulated is false and the account value is neither 1 nor 2, no
    // adapter is set and no empty view decision is made.
    if(isSimulated) {
      initSimulatedAdapter();
      showOrDismissSimulatedEmpty();
    } else if(1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
      initSpdbAdapter();
      showOrDismissSpdbEmpty();
    } else if(2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
      initAdapter();
      showOrDismissEmpty();
    }

    // Set last so setUserVisibleHint cannot trigger loadData before the list and adapter exist.
    isViewCreated = true;
  }

  private void initAdapter() {
    adapter = new MyAdapter();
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
    // Lazy loading for pagers: the first time the fragment becomes visible after its view exists,
    // it loads once; later visibility changes do nothing.
    if (isVisibleToUser && isViewCreated && !isDataLoaded) {
      loadData();
      isDataLoaded = true;
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Covers the case where the fragment is already visible when its activity is created, since
    // setUserVisibleHint may have run before initView.
    if(getUserVisibleHint()) {
      loadData();
      if(!isDataLoaded) {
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
   * Builds the request for the active mode from the shared state: page currentPage + 1, the
   * selected year and month (0 meaning all), and the refresh and load-more flags. The account 2
   * event names its page setter setPageNum; the other two use setPageNumber.
   */
  private void loadData() {
    // Set before posting so a second refresh or a month change cannot start while this request is
    // pending.
    isRequesting = true;
    if(isSimulated) {
      SimulatedHistoryFinishOrderSerialEvent.RequestEvent pageEvent = new SimulatedHistoryFinishOrderSerialEvent.RequestEvent();
      pageEvent.setPageNumber(currentPage + 1);
      pageEvent.setMonth(month);
      pageEvent.setYear(year);
      pageEvent.isLoadMore = isLoadMore;
      pageEvent.isRefresh = isRefresh;
      EventBus.getDefault().post(pageEvent);
    } else if(1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
      SpdbHistoryFinishOrderSerialEvent.RequestEvent pageEvent = new SpdbHistoryFinishOrderSerialEvent.RequestEvent();
      pageEvent.setPageNumber(currentPage + 1);
      pageEvent.setMonth(month);
      pageEvent.setYear(year);
      pageEvent.isLoadMore = isLoadMore;
      pageEvent.isRefresh = isRefresh;
      EventBus.getDefault().post(pageEvent);
    } else if(2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
      TransHistoryFinishEvent.RequestEvent pageEvent = new TransHistoryFinishEvent.RequestEvent();
      pageEvent.setPageNum(currentPage + 1);
      pageEvent.setMonth(month);
      pageEvent.setYear(year);
      pageEvent.isLoadMore = isLoadMore;
      pageEvent.isRefresh = isRefresh;
      EventBus.getDefault().post(pageEvent);
    }
  }

  @Override
  public String getFragmentName() {
    return "";
  }

  @Override
  public void onRefresh() {
    // A refresh during a pending request is ignored rather than queued, so only one request is
    // ever outstanding through this path.
    if(!isRequesting) {
      isRefresh = true;
      // Resetting to 0 makes loadData ask for page 1.
      currentPage = 0;
      loadData();
    }
  }

  /**
   * Decides from the last stored page info whether another page exists. For example, pageNumber 2
   * of totalPage 5 advances currentPage and requests page currentPage + 1, while 5 of 5 only calls
   * onLoad(3) on the list.
   */
  @Override
  public void onLoadMore() {
    boolean hasMore = false;
    if(isSimulated) {
      hasMore = hasSimulatedMore();
    } else if(1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
      hasMore = hasSpdbMore();
    } else if(2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
      hasMore = hasMore();
    }

    if(hasMore) {
      isLoadMore = true;
      // The increment is undone by stopAfterFailedRequest or the account 2 handler if the request
      // fails, so currentPage keeps matching the last loaded page.
      currentPage++;
      loadData();
    } else {
      dropRefreshListView.onLoad(3);
    }
  }

  @Override
  public void onClick(View v) {
    switch(v.getId()) {
      case R.id.btn_trade_nodata:
        // The empty-view button closes this screen and posts TransActionToPageEvent(0) for another
        // page to react to.
        finishScreen();
        EventBus.getDefault().post(new TransActionToPageEvent(0));
        break;
      case R.id.tv_all_month:
        // The month picker is blocked while a request is pending, because picking resets
        // currentPage and the flags that the pending response still depends on.
        if(isRequesting) {
          tips("数据处理中，请稍后重试");
        } else {
          YearMonthDialog dialog = YearMonthDialog.newInstance("");
          dialog.setCallback(new YearMonthDialog.OnActionCallback() {
            @Override public void onEnsure(int dYear, int dmonth) {
              year = dYear;
              month = dmonth;
              // A new month starts from page 1 as a plain load. isRefresh is not set here, so the
              // handler scrolls to the top instead of stopping a refresh.
              currentPage = 0;
              isLoadMore = false;
              loadData();
              yearMonth.setText(String.format("%s年%s月", dYear, dmonth));
            }

            @Override public void onAllMonth() {
              // Zero year and month ask for all months; the label switches to the all-month string
              // resource.
              year = 0;
              month = 0;
              currentPage = 0;
              isLoadMore = false;
              loadData();
              yearMonth.setText(getResources().getString(R.string.all_month));
            }
          });
          dialog.show(getChildFragmentManager(), "YearMonthDialog");
        }

        break;
    }
  }

  /**
   * Each of the three checks reads the list for its mode from TranscationDataManeger, so the empty
   * view reflects stored data rather than the last response alone.
   */
  private void showOrDismissEmpty() {
    if(TranscationDataManeger.getInstance().getHistoryFinishList().isEmpty()) {
      mEmptyView.setVisibility(View.VISIBLE);
    } else {
      mEmptyView.setVisibility(View.GONE);
    }
  }

  private void showOrDismissSpdbEmpty() {
    if(TranscationDataManeger.getInstance().getmSpdbHistoryFinishOrderSerialList().isEmpty()) {
      mEmptyView.setVisibility(View.VISIBLE);
    } else {
      mEmptyView.setVisibility(View.GONE);
    }
  }

  private void showOrDismissSimulatedEmpty() {
    if(TranscationDataManeger.getInstance().getmSimulatedHistoryFinishOrderSerialList().isEmpty()) {
      mEmptyView.setVisibility(View.VISIBLE);
    } else {
      mEmptyView.setVisibility(View.GONE);
    }
  }

  /**
   * Treats missing page info as "more available", so the first load-more before any response still
   * requests. Otherwise it compares the stored pageNumber with totalPage.
   */
  private boolean hasMore() {
    return TranscationDataManeger.getInstance().getHistoryFinishPage() == null ||
        TranscationDataManeger.getInstance().getHistoryFinishPage().getPageNumber() <
            TranscationDataManeger.getInstance().getHistoryFinishPage().getTotalPage();
  }

  private boolean hasSpdbMore() {
    return TranscationDataManeger.getInstance().getmSpdbHistoryFinishOrderSerialPage() == null ||
            TranscationDataManeger.getInstance().getmSpdbHistoryFinishOrderSerialPage().getPageNumber() <
            TranscationDataManeger.getInstance().getmSpdbHistoryFinishOrderSerialPage().getTotalPage();
  }

  private boolean hasSimulatedMore() {
    return TranscationDataManeger.getInstance().getmSimulatedHistoryFinishOrderSerialPage() == null ||
            TranscationDataManeger.getInstance().getmSimulatedHistoryFinishOrderSerialPage().getPageNumber() <
            TranscationDataManeger.getInstance().getmSimulatedHistoryFinishOrderSerialPage().getTotalPage();
  }

  private void setOnListViewScrollListener() {
    dropRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override public void onScrollStateChanged(AbsListView view, int scrollState) { }

      // Updates the floating date from the item one position before firstVisibleItem, or position
      // 0 at the very top, and shows the bar only once the list has scrolled past 0 pixels.
      // Skipped while a request is pending and whenever the mode's list is empty, since getItem
      // would then fail or return null.
      @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
        if(!isRequesting) {
          if(isSimulated) {
            if(!TranscationDataManeger.getInstance().getmSimulatedHistoryFinishOrderSerialList().isEmpty()) {
              mFloatDateText.setText(TradeDataUtils.formatTimeByString(simulatedAdapter.getItem(firstVisibleItem > 0 ? (firstVisibleItem - 1) : firstVisibleItem).getTradeDate(),"yyyyMMdd", "yyyy/MM/dd"));
              if(getScrollY() > 0) {
                mFloatDateLayout.setVisibility(View.VISIBLE);
              }else{
                mFloatDateLayout.setVisibility(View.GONE);
              }
            }
          } else if(1 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
            if(!TranscationDataManeger.getInstance().getmSpdbHistoryFinishOrderSerialList().isEmpty()) {
              mFloatDateText.setText(TradeDataUtils.formatTimeByString(spdbAdapter.getItem(firstVisibleItem > 0 ? (firstVisibleItem - 1) : firstVisibleItem).getTradeDate(),"yyyyMMdd", "yyyy/MM/dd"));
              if(getScrollY() > 0) {
                mFloatDateLayout.setVisibility(View.VISIBLE);
              }else{
                mFloatDateLayout.setVisibility(View.GONE);
              }
            }
          } else if(2 == TranscationAccountManeger.getInstance().getCurrentTradeAccount()) {
            if(!TranscationDataManeger.getInstance().getHistoryFinishList().isEmpty()) {
              mFloatDateText.setText(TradeDataUtils.formatTimeByString(adapter.getItem(firstVisibleItem > 0 ? (firstVisibleItem - 1) : firstVisibleItem).getTradeDate(),"yyyyMMdd", "yyyy/MM/dd"));
              if(getScrollY() > 0) {
                mFloatDateLayout.setVisibility(View.VISIBLE);
              }else{
                mFloatDateLayout.setVisibility(View.GONE);
              }
            }
          }
        }
      }
    });
  }

  /**
   * Estimates the list's scroll offset by assuming every row is as tall as the first visible
   * child. For example, first visible position 3, row height 100 and child top -40 give 40 + 300 =
   * 340; with no children it returns 0.
   */
  public int getScrollY() {
    int scrollY = 0;
    View curViweItemView = dropRefreshListView.getChildAt(0);
    if(curViweItemView != null) {
      int firstChildPosition = dropRefreshListView.getFirstVisiblePosition();
      int topViewTop = curViweItemView.getTop();
      int scrollPixels = -topViewTop + (firstChildPosition * curViweItemView.getHeight());
      scrollY = scrollPixels;
    }
    return scrollY;
  }

  /**
   * Undoes whatever the pending request set up: a refresh stops its header, and a load-more steps
   * currentPage back and stops its footer. For example, page 2 loaded, load-more moves to 3,
   * failure returns to 2.
   */
  private void stopAfterFailedRequest() {
    if(isRefresh) {
      isRefresh = false;
      dropRefreshListView.stopRefresh();
    }
    if(isLoadMore) {
      isLoadMore = false;
      currentPage--;
      dropRefreshListView.onLoad();
    }
  }

  /**
   * Response for account 2. A failure shows a toast and steps back the page a load-more advanced;
   * the list is still redrawn and the flags below are still reset.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleResponseHistoryFinishEvent(TransHistoryFinishEvent.ResponseEvent event) {
    if(!event.isSuccess()) {
      Toast.makeText(getContext(), event.message, Toast.LENGTH_SHORT).show();
      if(isLoadMore) {
        currentPage--;
      }
    }

    // The adapter is redrawn on success and failure alike, since the stored list may have changed
    // either way.
    adapter.notifyDataSetChanged();

    if(isRefresh) {
      isRefresh = false;
      dropRefreshListView.stopRefresh();
      // The refresh time shown in the header is only updated when a refresh completes here, not
      // after a plain or load-more request.
      dropRefreshListView.setRefreshTime(TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "MM-dd HH:mm:ss"));
    }

    // After a next-page response the footer uses onLoad while more pages remain and onLoad(3) once
    // the last page is reached; any other request is a fresh list, so it scrolls back to the top.
    if(isLoadMore) {
      isLoadMore = false;
      if(hasMore()) {
        dropRefreshListView.onLoad();
      } else {
        dropRefreshListView.onLoad(3);
      }
    } else {
      dropRefreshListView.setSelection(0);
    }

    showOrDismissEmpty();

    // Cleared last, so the month picker and refresh only reopen after the list, flags and empty
    // view are consistent.
    isRequesting = false;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleSpdbHistoryFinishOrderSerialEvent(SpdbHistoryFinishOrderSerialEvent.ResponseEvent event) {

    if(!event.isSuccess()) {
      // The error text is shown only when the event does not ask to hide it; the flags are reset
      // either way.
      if(!event.isNeedNotShowErr()) {
        tips(event.message);
      }
      stopAfterFailedRequest();

      if(!TranscationDataManeger.getInstance().getmSpdbHistoryFinishOrderSerialList().isEmpty()) {
        Collections.reverse(TranscationDataManeger.getInstance().getmSpdbHistoryFinishOrderSerialList());
      }
      spdbAdapter.notifyDataSetChanged();

      showOrDismissSpdbEmpty();

      isRequesting = false;

    } else {
      // While the stored page info reports more pages and the list is not empty, each successful
      // response immediately calls onLoadMore for the next page, without redrawing or stopping
      // indicators, and isRequesting stays true. For example, with totalPage 3 the responses for
      // pages 1 and 2 request pages 2 and 3, and only the page 3 response reaches the else branch.
      if(hasSpdbMore() && !TranscationDataManeger.getInstance().getmSpdbHistoryFinishOrderSerialList().isEmpty()) {
        onLoadMore();
      } else {
        // Runs once after the last page arrives: the stored list is reversed in place and then
        // drawn. Because chained fetches set isLoadMore, a chained load ends in the footer branch
        // with onLoad(3) rather than setSelection(0).
        Collections.reverse(TranscationDataManeger.getInstance().getmSpdbHistoryFinishOrderSerialList());
        spdbAdapter.notifyDataSetChanged();

        if(isRefresh) {
          isRefresh = false;
          dropRefreshListView.stopRefresh();
          dropRefreshListView.setRefreshTime(TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "MM-dd HH:mm:ss"));
        }

        if(isLoadMore) {
          isLoadMore = false;
          if(hasSpdbMore()) {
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
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleSimulatedHistoryFinishOrderSerialEvent(SimulatedHistoryFinishOrderSerialEvent.ResponseEvent event) {

    if(!event.isSuccess()) {
      // A failure stops the refresh or load-more indicator and steps back the page it advanced.
      tips(event.message);
      stopAfterFailedRequest();

      simulatedAdapter.notifyDataSetChanged();

      showOrDismissSimulatedEmpty();

      isRequesting = false;
    } else {
      // On success this handler follows the same steps as the account 2 handler: redraw, finish
      // refresh with a new time, then footer state or scroll to top, then the empty view.
      simulatedAdapter.notifyDataSetChanged();

      if(isRefresh) {
        isRefresh = false;
        dropRefreshListView.stopRefresh();
        dropRefreshListView.setRefreshTime(TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "MM-dd HH:mm:ss"));
      }

      if(isLoadMore) {
        isLoadMore = false;
        if(hasSimulatedMore()) {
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

  /**
   * Adapter for the simulated list. Rows come straight from TranscationDataManeger, so
   * notifyDataSetChanged is the only way a change reaches the screen.
   */
  class MySimulatedAdapter extends BaseAdapter {
    private LayoutInflater mInflater;

    /**
     * Positions whose row shows a date header; rebuilt on every getCount call.
     */
    private List<Integer> showDatePositions = new ArrayList<>();

    public MySimulatedAdapter(Context context) {
      mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
      // Rebuilds the header positions from the current list before returning its size: position 0
      // always gets a header, and each later row gets one when its trade date differs from the
      // previous row. Trade dates A, A, B, B, C give positions 0, 2 and 4. fillData relies on
      // ListView calling getCount after each data change.
      showDatePositions.clear();
      if(!TranscationDataManeger.getInstance().getmSimulatedHistoryFinishOrderSerialList().isEmpty()) {
        for(int i=0; i<TranscationDataManeger.getInstance().getmSimulatedHistoryFinishOrderSerialList().size(); i++) {
          SimulatedResponseHistoryFinishOrderSerialItem item = TranscationDataManeger.getInstance().getmSimulatedHistoryFinishOrderSerialList().get(i);
          if(i == 0) {
            showDatePositions.add(i);
            continue;
          } else {
            SimulatedResponseHistoryFinishOrderSerialItem preItem = TranscationDataManeger.getInstance().getmSimulatedHistoryFinishOrderSerialList().get(i - 1);
            if(!item.getTradeDate().equals(preItem.getTradeDate())) {
              showDatePositions.add(i);
            }
          }
        }
      }
      return TranscationDataManeger.getInstance().getmSimulatedHistoryFinishOrderSerialList().size();
    }

    @Override
    public SimulatedResponseHistoryFinishOrderSerialItem getItem(int position) {
      return TranscationDataManeger.getInstance().getmSimulatedHistoryFinishOrderSerialList().get(position);
    }

    @Override
    public long getItemId(int positon) {
      return positon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      MySimulatedAdapter.ViewHolder holder;
      // A recycled row keeps its ViewHolder in the view tag, so the findViewById lookups run only
      // when a row is first inflated.
      if(convertView == null) {
        holder = new MySimulatedAdapter.ViewHolder();
        convertView = mInflater.inflate(R.layout.history_finish_item, null);
        holder.mDateLayout =
            (RelativeLayout) convertView.findViewById(R.id.history_finish_item_date);
        holder.mDateText =
            (TextView) convertView.findViewById(R.id.history_finish_item_date_text);
        holder.contentView =
            convertView.findViewById(R.id.history_finish_item_content);
        holder.mLabal =
            (ImageView) holder.contentView.findViewById(R.id.iv_finish_order_item_label);
        holder.mProductNameText =
            (TextView) holder.contentView.findViewById(R.id.tv_finish_order_item_productname);
        holder.mFinishTimeText =
            (TextView) holder.contentView.findViewById(R.id.tv_finish_order_item_time);
        holder.mFinishCountText =
            (TextView) holder.contentView.findViewById(R.id.tv_finish_order_item_count_value);
        holder.mFinishPriceText =
            (TextView) holder.contentView.findViewById(R.id.tv_finish_order_item_price_value);
        holder.mFinishTypeText =
            (TextView) holder.contentView.findViewById(R.id.tv_finish_order_item_type);
        holder.mFinishFareText =
            (TextView) holder.contentView.findViewById(R.id.tv_finish_order_item_fare_value);
        convertView.setTag(holder);
      } else {
        holder = (MySimulatedAdapter.ViewHolder) convertView.getTag();
      }
      fillData(position, holder);
      return convertView;
    }

    /**
     * Binds one row. Recycled rows may come from a header position, so the date layout is
     * explicitly shown or hidden each time.
     */
    private void fillData(int position, MySimulatedAdapter.ViewHolder holder) {
      SimulatedResponseHistoryFinishOrderSerialItem item = getItem(position);
      if(showDatePositions.contains(position)) {
        holder.mDateText.setText(TradeDataUtils.formatTimeByString(item.getTradeDate(),"yyyyMMdd", "yyyy/MM/dd"));
        holder.mDateLayout.setVisibility(View.VISIBLE);
      } else {
        holder.mDateLayout.setVisibility(View.GONE);
      }
      // A business way of "0" shows the buy icon; any other value, including null, shows the sell
      // icon.
      holder.mLabal.setImageResource("0".equals(item.getBusinessWay())
              ? R.drawable.buy : R.drawable.sell);
      // A product code missing from the simulated product map shows an empty name instead of
      // throwing.
      holder.mProductNameText.setText(TranscationDataManeger.getInstance().getSimulatedProductMap().get(item.getProductCode()) == null ? "" :
              TranscationDataManeger.getInstance().getSimulatedProductMap().get(item.getProductCode()).getName());
      holder.mFinishTimeText.setText(String.format("成交时间\t%s", item.getTradeTime()));
      holder.mFinishCountText.setText(String.format("%s手", item.getCount()));
      holder.mFinishPriceText.setText(item.getPrice());
      // The trade type text is derived by TranscationDataManeger from the entrust type, offset
      // flag and business way together.
      holder.mFinishTypeText.setText(TranscationDataManeger.getInstance().getSimulatedTradeType(item.getEntrustType(), item.getOffsetFlag(), item.getBusinessWay()));
      holder.mFinishFareText.setText(item.getCharge());
    }

    class ViewHolder {
      private RelativeLayout mDateLayout;
      private TextView mDateText;
      private ImageView mLabal;
      private TextView mProductNameText;
      private TextView mFinishTimeText;
      private TextView mFinishCountText;
      private TextView mFinishPriceText;
      private TextView mFinishTypeText;
      private TextView mFinishFareText;
      private View contentView;
    }
  }

  /**
   * Adapter for the account value 1 list; it works like MySimulatedAdapter but reads the Spdb
   * list, product map and trade type lookup.
   */
  class MySpdbAdapter extends BaseAdapter {
    private LayoutInflater mInflater;

    private List<Integer> showDatePositions = new ArrayList<>();

    public MySpdbAdapter(Context context) {
      mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
      // Same header rule as the simulated adapter, applied to the Spdb list after any reversal
      // done by the response handler.
      showDatePositions.clear();
      if(!TranscationDataManeger.getInstance().getmSpdbHistoryFinishOrderSerialList().isEmpty()) {
        for(int i=0; i<TranscationDataManeger.getInstance().getmSpdbHistoryFinishOrderSerialList().size(); i++) {
          SpdbResponseHistoryFinishOrderSerialItem item = TranscationDataManeger.getInstance().getmSpdbHistoryFinishOrderSerialList().get(i);
          if(i == 0) {
            showDatePositions.add(i);
            continue;
          } else {
            SpdbResponseHistoryFinishOrderSerialItem preItem = TranscationDataManeger.getInstance().getmSpdbHistoryFinishOrderSerialList().get(i - 1);
            if(!item.getTradeDate().equals(preItem.getTradeDate())) {
              showDatePositions.add(i);
            }
          }
        }
      }
      return TranscationDataManeger.getInstance().getmSpdbHistoryFinishOrderSerialList().size();
    }

    @Override
    public SpdbResponseHistoryFinishOrderSerialItem getItem(int position) {
      return TranscationDataManeger.getInstance().getmSpdbHistoryFinishOrderSerialList().get(position);
    }

    @Override
    public long getItemId(int positon) {
      return positon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      MySpdbAdapter.ViewHolder holder;
      if(convertView == null) {
        holder = new MySpdbAdapter.ViewHolder();
        convertView = mInflater.inflate(R.layout.history_finish_item, null);
        holder.mDateLayout =
                (RelativeLayout) convertView.findViewById(R.id.history_finish_item_date);
        holder.mDateText =
                (TextView) convertView.findViewById(R.id.history_finish_item_date_text);
        holder.contentView =
                convertView.findViewById(R.id.history_finish_item_content);
        holder.mLabal =
                (ImageView) holder.contentView.findViewById(R.id.iv_finish_order_item_label);
        holder.mProductNameText =
                (TextView) holder.contentView.findViewById(R.id.tv_finish_order_item_productname);
        holder.mFinishTimeText =
                (TextView) holder.contentView.findViewById(R.id.tv_finish_order_item_time);
        holder.mFinishCountText =
                (TextView) holder.contentView.findViewById(R.id.tv_finish_order_item_count_value);
        holder.mFinishPriceText =
                (TextView) holder.contentView.findViewById(R.id.tv_finish_order_item_price_value);
        holder.mFinishTypeText =
                (TextView) holder.contentView.findViewById(R.id.tv_finish_order_item_type);
        holder.mFinishFareText =
                (TextView) holder.contentView.findViewById(R.id.tv_finish_order_item_fare_value);
        convertView.setTag(holder);
      } else {
        holder = (MySpdbAdapter.ViewHolder) convertView.getTag();
      }
      fillData(position, holder);
      return convertView;
    }

    private void fillData(int position, MySpdbAdapter.ViewHolder holder) {
      SpdbResponseHistoryFinishOrderSerialItem item = getItem(position);
      if(showDatePositions.contains(position)) {
        holder.mDateText.setText(TradeDataUtils.formatTimeByString(item.getTradeDate(),"yyyyMMdd", "yyyy/MM/dd"));
        holder.mDateLayout.setVisibility(View.VISIBLE);
      } else {
        holder.mDateLayout.setVisibility(View.GONE);
      }
      // A business way of "0" shows the buy icon; anything else shows the sell icon.
      holder.mLabal.setImageResource("0".equals(item.getBusinessWay())
              ? R.drawable.buy : R.drawable.sell);
      // A missing product map entry shows an empty name.
      holder.mProductNameText.setText(TranscationDataManeger.getInstance().getSpdbProductMap().get(item.getProductCode()) == null ? "" :
              TranscationDataManeger.getInstance().getSpdbProductMap().get(item.getProductCode()).getName());
      holder.mFinishTimeText.setText(String.format("成交时间\t%s", item.getTradeTime()));
      holder.mFinishCountText.setText(String.format("%s手", item.getCount()));
      holder.mFinishPriceText.setText(item.getPrice());
      holder.mFinishTypeText.setText(TranscationDataManeger.getInstance().getSpdbTradeType(item.getEntrustType(), item.getOffsetFlag(), item.getBusinessWay()));
      holder.mFinishFareText.setText(item.getCharge());
    }

    class ViewHolder {
      private RelativeLayout mDateLayout;
      private TextView mDateText;
      private ImageView mLabal;
      private TextView mProductNameText;
      private TextView mFinishTimeText;
      private TextView mFinishCountText;
      private TextView mFinishPriceText;
      private TextView mFinishTypeText;
      private TextView mFinishFareText;
      private View contentView;
    }
  }

  /**
   * Adapter for the account value 2 list. Unlike the other two, it takes its inflater from the
   * fragment's context rather than from a constructor argument.
   */
  public class MyAdapter extends BaseAdapter {
    private LayoutInflater mInflater;

    private List<Integer> showDatePositions = new ArrayList<>();

    public MyAdapter() {
      mInflater = LayoutInflater.from(getContext());
    }

    @Override
    public int getCount() {
      // Same header rule: position 0 plus each row whose trade date differs from the row before.
      showDatePositions.clear();
      if(!TranscationDataManeger.getInstance().getHistoryFinishList().isEmpty()) {
        for(int i=0; i<TranscationDataManeger.getInstance().getHistoryFinishList().size(); i++) {
          FinishOrderSerialItem item = TranscationDataManeger.getInstance().getHistoryFinishList().get(i);
          if(i == 0) {
            showDatePositions.add(i);
            continue;
          } else {
            FinishOrderSerialItem preItem = TranscationDataManeger.getInstance().getHistoryFinishList().get(i - 1);
            if(!item.getTradeDate().equals(preItem.getTradeDate())) {
              showDatePositions.add(i);
            }
          }
        }
      }
      return TranscationDataManeger.getInstance().getHistoryFinishList().size();
    }

    @Override
    public FinishOrderSerialItem getItem(int position) {
      // Returns null for an empty list instead of throwing; the scroll listener still checks for
      // an empty list before calling it.
      return TranscationDataManeger.getInstance().getHistoryFinishList().isEmpty() ? null : TranscationDataManeger.getInstance().getHistoryFinishList().get(position);
    }

    @Override
    public long getItemId(int positon) {
      return positon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      if(convertView == null) {
        convertView = mInflater.inflate(R.layout.history_finish_item, null);
        holder = new ViewHolder();
        holder.mDateLayout =
            (RelativeLayout) convertView.findViewById(R.id.history_finish_item_date);
        holder.mDateText =
            (TextView) convertView.findViewById(R.id.history_finish_item_date_text);
        holder.contentView =
            convertView.findViewById(R.id.history_finish_item_content);
        holder.mLabal =
            (ImageView) holder.contentView.findViewById(R.id.iv_finish_order_item_label);
        holder.mProductNameText =
            (TextView) holder.contentView.findViewById(R.id.tv_finish_order_item_productname);
        holder.mFinishTimeText =
            (TextView) holder.contentView.findViewById(R.id.tv_finish_order_item_time);
        holder.mFinishCountText =
            (TextView) holder.contentView.findViewById(R.id.tv_finish_order_item_count_value);
        holder.mFinishPriceText =
            (TextView) holder.contentView.findViewById(R.id.tv_finish_order_item_price_value);
        holder.mFinishTypeText =
            (TextView) holder.contentView.findViewById(R.id.tv_finish_order_item_type);
        holder.mFinishFareText =
            (TextView) holder.contentView.findViewById(R.id.tv_finish_order_item_fare_value);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      fillData(position, holder);
      return convertView;
    }

    private void fillData(int position, ViewHolder holder) {
      // Reads the list directly rather than through getItem, so an out-of-range position throws
      // here instead of returning null.
      FinishOrderSerialItem item = TranscationDataManeger.getInstance().getHistoryFinishList().get(position);
      if(showDatePositions.contains(position)) {
        holder.mDateText.setText(TradeDataUtils.formatTimeByString(item.getTradeDate(), "yyyyMMdd", "yyyy/MM/dd"));
        holder.mDateLayout.setVisibility(View.VISIBLE);
      } else {
        holder.mDateLayout.setVisibility(View.GONE);
      }
      // Here the icon depends on direction: "b" shows buy, anything else shows sell.
      holder.mLabal.setImageResource("b".equals(item.getDirection())
          ? R.drawable.buy : R.drawable.sell);
      // A product code missing from getmProductMaps shows an empty name instead of throwing.
      holder.mProductNameText.setText(TranscationDataManeger.getInstance().getmProductMaps().get(item.getProductCode()) == null ? "" :
          TranscationDataManeger.getInstance().getmProductMaps().get(item.getProductCode()).getName());
      holder.mFinishTimeText.setText(String.format("成交时间\t%s", item.getTradeTime()));
      holder.mFinishCountText.setText(String.format("%s手", item.getCount()));
      // Price and fare pass through TradeDataUtils.formatNumber for this source only; the other
      // adapters show the raw strings.
      holder.mFinishPriceText.setText(TradeDataUtils.formatNumber(item.getPrice()));
      // The trade type text is a lookup by trade type code in getmTradeTypeMaps; a missing code
      // leaves the text set to null.
      holder.mFinishTypeText.setText(TranscationDataManeger.getInstance().getmTradeTypeMaps().get(
          item.getTradeType()));
      holder.mFinishFareText.setText(TradeDataUtils.formatNumber(item.getBourseFare()));
    }

    class ViewHolder {
      private RelativeLayout mDateLayout;
      private TextView mDateText;
      private ImageView mLabal;
      private TextView mProductNameText;
      private TextView mFinishTimeText;
      private TextView mFinishCountText;
      private TextView mFinishPriceText;
      private TextView mFinishTypeText;
      private TextView mFinishFareText;
      private View contentView;
    }
  }
}
