/*
 * Shows a pull-to-refresh list of EA posts fetched from a paged HTTP endpoint, and opens each
 * post's detail. Paging uses a cursor: startid holds the id to page from, and direction is
 * "history" for older posts or "latest" for newer ones. Refresh asks for posts newer than the
 * first item, and load-more asks for posts older than the last. Responses arrive in onUpdateUI,
 * where the direction reported by the server decides whether results are appended or prepended to
 * list, which the adapter reads. News items open an article fragment over the tab content; other
 * items open their detail link.
 */
package com.bellalor.yubeitd.ea.page;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.InfoDetailFragmentUpper;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.view.DropRefreshListView;
import com.bellalor.yubeitd.ea.bean.EAListPostItem;
import com.bellalor.yubeitd.ea.bean.EAListPostResponse;
import com.bellalor.yubeitd.ea.bean.parse.EAListPostParser;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class EATradeStrategyFragment extends BaseFragment implements DropRefreshListView.RefrshListViewListener {
    /**
     * Sent as start_id; empty when there is no item to page from.
     */
    private String startid = "";
    /**
     * Null until the first successful response; it then grows by appending older pages and
     * prepending newer ones.
     */
    private List<EAListPostItem> list;

    private DropRefreshListView mListView;
    private Adapter mAdapter;

    private View mEmptyView;

    @Override
    protected int getViewId() {
        return R.layout.ea_trade_strategy_frag;
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(int id, View view) {
        mListView = (DropRefreshListView) view.findViewById(R.id.ea_trade_strategy_list);
        mListView.setRefreshListViewListener(this);
        mListView.setPullLoadEnable(true);

        mEmptyView = view.findViewById(R.id.ea_trade_strategy_empty_layout);
        mEmptyView.setVisibility(View.GONE);
        mEmptyView.setOnClickListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one from the clicked row position to get the index into list.
                EAListPostItem item = list.get(position - 1);
                if ("news".equals(item.getType())) {
                    // News opens the article fragment in the tab container, hides the root
                    // fragment and adds to the back stack, so Back returns here;
                    // commitAllowingStateLoss avoids an exception if state is already saved.
                    InfoDetailFragmentUpper info = new InfoDetailFragmentUpper();
                    Bundle bundle = new Bundle();
                    bundle.putString("category_id", item.getNews().getCategory_id());
                    bundle.putString("channel_id", item.getNews().getChannel_id());
                    bundle.putString("article_id", String.valueOf(item.getSource_id()));
                    bundle.putString("url", item.getDetail_link());
                    bundle.putString("share_url", item.getNews().getShare_link());
                    info.setArguments(bundle);
                    FragmentTransaction transaction = getActivity()
                            .getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.realtabcontent, info);
                    transaction.hide(mRootFrag);
                    transaction.show(info);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                } else {
                    clickAdverToPage(mRootFrag, item.getDetail_link());
                }
            }
        });

        mAdapter = new Adapter(getContext());
        mListView.setAdapter(mAdapter);

        // The first load asks for the history direction with an empty start id.
        requestListPost("history");
    }

    @Override
    public void onRefresh() {
        // With items, refresh asks for posts newer than the first one; with none, it reloads from
        // scratch as history.
        if (list != null && !list.isEmpty()) {
            startid = list.get(0).getId();
            requestListPost("latest");
        } else {
            startid = "";
            requestListPost("history");
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more pages backward from the last item; with an empty list it behaves like a first
        // load.
        if (list != null && !list.isEmpty()) {
            startid = list.get(list.size() - 1).getId();
        } else {
            startid = "";
        }
        requestListPost("history");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ea_trade_strategy_empty_layout:
                // Tapping the empty view retries the first load.
                startid = "";
                requestListPost("history");
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpdateUI(int taskId, Object data) {
        if (Constants.EA_LIST_POST_TASK == taskId) {
            if (data != null) {
                EAListPostResponse response = new EAListPostParser((String) data).parse();
                // Only retcode "1" changes the list; a failed or unparsable response leaves the
                // list as it was but still ends loading below.
                if (response != null && "1".equals(response.getRetcode())) {
                    if (list != null) {
                        // The direction is read from the response's page info, not from the
                        // request. Given B,C, a non-history page [A] makes A,B,C, and a history
                        // page [D] then makes A,B,C,D.
                        if ("history".equals(response.getData().getPage_info().getDirection())) {
                            list.addAll(response.getData().getResult_list());
                        } else {
                            list.addAll(0, response.getData().getResult_list());
                        }
                    } else {
                        list = new ArrayList<>();
                        list.addAll(response.getData().getResult_list());
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            // Called for every response of this task, including null data, so refresh and
            // load-more always finish.
            mListView.onLoad();
            if (list == null || list.isEmpty()) {
                mListView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                if (mEmptyView.getVisibility() == View.VISIBLE) {
                    mListView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void requestListPost(String direction) {
        RequestParams params = getCommonParams();
        // Logged-out users send an empty user id and token.
        if (GlobalData.get().mUserInfoBean != null) {
            params.add("user_id", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
            params.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
        } else {
            params.add("user_id", "");
            params.add("access_token", "");
        }
        params.add("page_size", "10");//分页长度
        // Empty on first load and retry; otherwise the edge item id set by onRefresh or
        // onLoadMore.
        params.add("start_id", startid);
        params.add("direction", direction);
        httpPostRequest("http://api.platform.example/api/v1/uc/notice/listPost", Constants.EA_LIST_POST_TASK, params);
    }

    class Adapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public Adapter(Context mContext) {
            this.mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // Null-safe, so the adapter can be attached before the first response.
            return list == null ? 0 : list.size();
        }

        @Override
        public EAListPostItem getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.ea_trade_strategy_item, null);

                holder.title = (TextView) convertView.findViewById(R.id.ea_trade_strategy_item_title);
                holder.time = (TextView) convertView.findViewById(R.id.ea_trade_strategy_item_time);
                holder.summary = (TextView) convertView.findViewById(R.id.ea_trade_strategy_item_summary);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            fillData(holder, getItem(position));

            return convertView;
        }

        private void fillData(ViewHolder holder, EAListPostItem item) {
            holder.title.setText(item.getTitle());
            holder.time.setText(getTime(item.getTime()));
            holder.summary.setText(item.getSummary());
        }

        /**
         * Times from today become a day-part label plus HH:mm, read at fixed positions of
         * yyyy-MM-dd HH:mm:ss. For a value ending 14:05:30, characters 11–13 give 14 and 11–16
         * give 14:05, shown under the afternoon label. Hours 0–11 get the morning label, 12–17
         * afternoon and 18–23 evening. Other days are reformatted as MM月dd日 HH:mm.
         */
        private String getTime(String time) {
            String out_str;
            if (Utils.isToday(time, "yyyy-MM-dd HH:mm:ss")) {
                int hour = Integer.valueOf(time.substring(11, 13));
                if (hour >= 0 && 12 > hour) {
                    out_str = String.format("早上 %s", time.substring(11, 16));
                } else if (12 <= hour && 18 > hour) {
                    out_str = String.format("下午 %s", time.substring(11, 16));
                } else if (18 <= hour && 24 > hour) {
                    out_str = String.format("晚上 %s", time.substring(11, 16));
                } else {
                    // Any hour outside 0–23 keeps the raw string.
                    out_str = time;
                }
            } else {
                out_str = Utils.formatTimeByString(time, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm");
            }
            return out_str;
        }

        class ViewHolder {

            /**
             * 标题
             */
            private TextView title;

            private TextView time;

            private TextView summary;
        }
    }
}
