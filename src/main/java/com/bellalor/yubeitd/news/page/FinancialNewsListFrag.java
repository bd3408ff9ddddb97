/*
 * Shows one of four paged news lists (important news, gold comment, research report, special
 * subject), chosen by the "type" argument, over lists held in the shared NewsData store.
 * initParams maps the type to a task id and channel/category ids; the adapter, built later in
 * initView, binds to the matching NewsData list by that task id. Three types are fetched by
 * posting a RequestEvent on EventBus and answered through handleNewsInformationEvent. The
 * special-subject type is fetched over HTTP, parsed in onUpdateUI and saved into NewsData. Both
 * reply paths end in loadList, which refreshes the list, the footer state and the reload panel.
 * currentPage and isLoadMore are shared by every request path and rolled back when a load-more
 * fails.
 */
package com.bellalor.yubeitd.news.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.InfoDetailFragmentUpper;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.InfoModel;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.InfoModelParser;
import com.bellalor.yubeitd.common.view.DropRefreshListView;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.news.bean.NewsResponseInformationItem;
import com.bellalor.yubeitd.news.bean.NewsResponsePageInfo;
import com.bellalor.yubeitd.news.bean.event.NewsInformationEvent;
import com.bellalor.yubeitd.news.constant.NewsAppConstant;
import com.bellalor.yubeitd.news.data.NewsData;
import com.bellalor.yubeitd.util.ScreenManager;
import com.bellalor.yubeitd.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the pull-to-refresh listener for the list and as a touch listener that consumes every
 * event it receives.
 */
public class FinancialNewsListFrag extends BaseFragment implements DropRefreshListView.RefrshListViewListener, View.OnTouchListener{
    private DropRefreshListView listView;
    private FinancialNewsListAdapter mAdapter;
    private String type;
    private int taskId;
    private String channel_id;
    private String category_id;
    private View listViewLayout;
    private View reloadLayout;

    /**
     * Zero-based page counter. requestData sends it as-is for special subjects but adds one for
     * the other types.
     */
    private int currentPage = 0;
    /**
     * Tells the reply handlers whether the last request was a page append, so a failure can undo
     * the currentPage increment.
     */
    private boolean isLoadMore = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch, so it is not passed on.
        return true;
    }

    @Override
    public void onRefresh() {
        // Pull-down refresh restarts from page zero and marks the request as a replace, not an
        // append.
        isLoadMore = false;
        currentPage = 0;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page is only advanced when hasMore reports more pages. Otherwise the footer is
        // switched to its end state without a request.
        if (hasMore()) {
            isLoadMore = true;
            currentPage++;
            requestData();
        } else {
            // 3: no more data to load
            listView.onLoad(3);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.info_list;
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before the view exists, because initView builds the adapter and
        // it picks its list from taskId.
        initParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with unregister in onDestroyView, so replies are only delivered
        // while the view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(int id, View view) {
        listViewLayout = view.findViewById(R.id.rl_info_list_listview);
        reloadLayout = view.findViewById(R.id.rl_info_reLoad);
        listView = (DropRefreshListView) view.findViewById(R.id.lv_info_list);
        reloadLayout.setOnClickListener(this);
        // Both pull-up loading and pull-down refresh are turned on, with this fragment receiving
        // both callbacks.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setRefreshListViewListener(this);
        mAdapter = new FinancialNewsListAdapter();
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The click position is shifted down by one before indexing the adapter, so list
            // position 1 opens adapter item 0. Opening the detail page passes along the ids and
            // links of that article.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InfoDetailFragmentUpper upper = new InfoDetailFragmentUpper();
                Bundle bundle = new Bundle();
                bundle.putString("category_id", category_id);
                bundle.putString("channel_id", channel_id);
                bundle.putString("article_id", mAdapter.getItem(position - 1).getArticle_id());
                bundle.putString("url", mAdapter.getItem(position - 1).getLink());
                bundle.putString("share_url", mAdapter.getItem(position - 1).getShare_link());
                upper.setArguments(bundle);
                ScreenManager.get().toTargetPage(getActivity(), R.id.realtabcontent, ScreenManager.get().peekScreenStack(), upper);
            }
        });
        // The reload panel is shown from cached NewsData before any network reply, then the first
        // page is requested.
        showEmptyView();
        requestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the reload panel behaves like a pull-down refresh: it resets to page zero
            // and requests again.
            case R.id.rl_info_reLoad:
                isLoadMore = false;
                currentPage = 0;
                requestData();
                break;

            default:
                break;
        }
    }

    @Override
    public void onUpdateUI(int taskId, Object data) {
        if (NewsAppConstant.INFO_SPECIAL_SUBJECT_TASK == taskId && null != data) {
            BaseJsonParser jsonParser = new InfoModelParser();
            InfoModel infoModel = (InfoModel) jsonParser.parseJson((String) data);
            if (null != infoModel) {
                NewsData.get().saveSpecialSubjectData(infoModel, isLoadMore);
            }
            loadList();
        } else if (NewsAppConstant.INFO_SPECIAL_SUBJECT_TASK == taskId) {
            // A failed append undoes the page increment from onLoadMore, so the next pull-up asks
            // for the same page again.
            if (isLoadMore) {
                currentPage--;
            }
            listView.onLoad();
        }
    }

    /**
     * Channel and category ids are fixed per type. For example "comment" and "report" share
     * channel "10" and differ only in category ("23" vs "24"). A type outside the four leaves
     * every field at its default.
     */
    private void initParams() {
        type = getArguments().getString("type");
        if ("important".equals(type)) {
            taskId = NewsAppConstant.INFO_IMPORTANT_NEWS_TASK;
            channel_id = "3";
            category_id = "";
        } else if ("comment".equals(type)) {
            taskId = NewsAppConstant.INFO_GOLD_COMMENT_TASK;
            channel_id = "10";
            category_id = "23";
        } else if ("report".equals(type)) {
            taskId = NewsAppConstant.INFO_RESEARCH_REPORT_TASK;
            channel_id = "10";
            category_id = "24";
        } else if ("subject".equals(type)) {
            taskId = NewsAppConstant.INFO_SPECIAL_SUBJECT_TASK;
            channel_id = "29";
            category_id = "10";
        }
    }

    private void requestData() {
        // Non-subject types go through EventBus with a one-based page_index (currentPage + 1).
        // Special subjects build HTTP params with the zero-based currentPage instead.
        if (NewsAppConstant.INFO_SPECIAL_SUBJECT_TASK != taskId) {
            NewsInformationEvent.RequestEvent requestEvent = new NewsInformationEvent.RequestEvent();
            requestEvent.setPage_size("10");
            requestEvent.setPage_index(String.valueOf(currentPage+1));
            requestEvent.setChannel_id(channel_id);
            requestEvent.setCategory_id(category_id);
            requestEvent.setLoadMore(isLoadMore);
            requestEvent.setProcessTaskId(taskId);
            EventBus.getDefault().post(requestEvent);
        } else {
            RequestParams params = getCommonParams();
            params.add("page_index", String.valueOf(currentPage));
            params.add("page_size", "10");
            // Signed-out users are sent as userid "0" with an empty access_token.
            if (null != GlobalData.get().mUserInfoBean) {
                params.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
                params.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
            } else {
                params.add("userid", "0");
                params.add("access_token", "");
            }
            params.add("category_id", category_id);
            params.add("channel_id", channel_id);
            params.add("client_id", JiaoYiJieApplication.PHONE_UNIQUE_MARK);
            httpRequest("http://api.newsfeed.example/news_api_v20/NewsCollection/article_list", taskId, params);
        }
    }

    /**
     * Compares the stored current page with the total from the last reply for this task. Page
     * numbering differs by type, hence the two bounds. Example: page_total 5 and page 4 means no
     * more for the three event types (4 >= 4) but more for special subjects (4 < 5). With no page
     * info yet it assumes more exist.
     */
    private boolean hasMore() {
        boolean result = true;
        NewsResponsePageInfo pageInfo = null;
        if (NewsAppConstant.INFO_IMPORTANT_NEWS_TASK == taskId) {
            pageInfo = NewsData.get().getmImportantNewsPage();
        } else if (NewsAppConstant.INFO_GOLD_COMMENT_TASK == taskId) {
            pageInfo = NewsData.get().getmGoldCommentPage();
        } else if (NewsAppConstant.INFO_RESEARCH_REPORT_TASK == taskId) {
            pageInfo = NewsData.get().getmResearchReportPage();
        } else if (NewsAppConstant.INFO_SPECIAL_SUBJECT_TASK == taskId) {
            pageInfo = NewsData.get().getmSpecialSubjectPage();
        }
        if (null != pageInfo) {
            int compareValue = pageInfo.getPage_total() - 1;
            if (NewsAppConstant.INFO_SPECIAL_SUBJECT_TASK == taskId) {
                compareValue = pageInfo.getPage_total();
            }
            if (pageInfo.getPage() >= compareValue) {
                result = false;
            }
        }
        return result;
    }

    private void showEmptyView() {
        // The reload panel is visible only while this type's NewsData list is empty.
        boolean showEmpty = false;
        if (NewsAppConstant.INFO_IMPORTANT_NEWS_TASK == taskId) {
            if (NewsData.get().getmImportantNewsList().isEmpty()) {
                showEmpty = true;
            }
        } else if (NewsAppConstant.INFO_SPECIAL_SUBJECT_TASK == taskId) {
            if (NewsData.get().getmSpecialSubjectList().isEmpty()) {
                showEmpty = true;
            }
        } else if (NewsAppConstant.INFO_RESEARCH_REPORT_TASK == taskId) {
            if (NewsData.get().getmResearchReportList().isEmpty()) {
                showEmpty = true;
            }
        } else if (NewsAppConstant.INFO_GOLD_COMMENT_TASK == taskId) {
            if (NewsData.get().getmGoldCommentList().isEmpty()) {
                showEmpty = true;
            }
        }
        if (showEmpty) {
            reloadLayout.setVisibility(View.VISIBLE);
        } else {
            reloadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shared tail of both success paths. It redraws from the NewsData list, sets the footer to
     * idle or to its end state, then updates the reload panel.
     */
    private void loadList() {
        mAdapter.notifyDataSetChanged();
        if (hasMore()) {
            listView.onLoad();
        } else {
            listView.onLoad(3);
        }

        showEmptyView();
    }

    /**
     * Runs on the main thread because it touches views. Replies for other task ids are ignored, so
     * several instances can share the bus. A failure rolls back currentPage like onUpdateUI does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleNewsInformationEvent(NewsInformationEvent.ResponseEvent event) {
        if (event.getProcessTaskId() == taskId && event.isSuccess()) {
            loadList();
        } else if (event.getProcessTaskId() == taskId) {
            if (isLoadMore) {
                currentPage--;
            }
            listView.onLoad();
        }
    }

    /**
     * Holds the NewsData list reference obtained at construction and never fetches it again.
     * notifyDataSetChanged only shows new items if NewsData updates that same list object.
     */
    class FinancialNewsListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<NewsResponseInformationItem> list;

        public FinancialNewsListAdapter() {
            inflater = LayoutInflater.from(getContext());
            if (NewsAppConstant.INFO_IMPORTANT_NEWS_TASK == taskId) {
                list = NewsData.get().getmImportantNewsList();
            } else if (NewsAppConstant.INFO_GOLD_COMMENT_TASK == taskId) {
                list = NewsData.get().getmGoldCommentList();
            } else if (NewsAppConstant.INFO_RESEARCH_REPORT_TASK == taskId) {
                list = NewsData.get().getmResearchReportList();
            } else if (NewsAppConstant.INFO_SPECIAL_SUBJECT_TASK == taskId) {
                list = NewsData.get().getmSpecialSubjectList();
            }
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public NewsResponseInformationItem getItem(int position) {
            return list != null ? list.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FinancialNewsListHolder holder;
            if (convertView == null) {
                holder = new FinancialNewsListHolder();
                convertView = inflater.inflate(R.layout.info_item, null);
                holder.divider_top = convertView.findViewById(R.id.divider_top_info);
                holder.first = (RelativeLayout) convertView.findViewById(R.id.info_item_first);
                holder.firstImage = (ImageView) convertView.findViewById(R.id.info_item_first_image);
                holder.firstTitle = (TextView) convertView.findViewById(R.id.info_item_first_title);
                holder.common = (RelativeLayout) convertView.findViewById(R.id.info_item_common);
                holder.iv_head = (ImageView) convertView.findViewById(R.id.img_info_head);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_info_title);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_info_time);

                convertView.setTag(holder);
            } else {
                holder = (FinancialNewsListHolder) convertView.getTag();
            }
            // Row 0 shows the large headline layout and every other row the compact one. Recycled
            // views have both, so visibility is reset on each bind.
            if (position == 0) {
                holder.divider_top.setVisibility(View.VISIBLE);
                holder.first.setVisibility(View.VISIBLE);
                holder.common.setVisibility(View.GONE);
            } else {
                holder.divider_top.setVisibility(View.GONE);
                holder.first.setVisibility(View.GONE);
                holder.common.setVisibility(View.VISIBLE);
            }
            fillData(position, holder);
            return convertView;
        }

        private void fillData(int position, FinancialNewsListHolder holder) {
            NewsResponseInformationItem item = getItem(position);
            if (position == 0) {
                // The headline is full screen width with a 109:65 aspect. For example a width of
                // 1090 px gives a height of 1090 * 65 / 109 = 650 px. The same size is requested
                // for the image download.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(JiaoYiJieApplication.screenWidth, JiaoYiJieApplication.screenWidth * 65 / 109);
                params.setMargins(0, Utils.dip2px(getContext(), 10), 0, 0);
                holder.first.setLayoutParams(params);
                holder.firstTitle.setText(item.getTitle()); // 第一篇文章标题
                Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.firstImage, item.getImage_url(), R.drawable.default_icon_4_3, getContext(), JiaoYiJieApplication.screenWidth, JiaoYiJieApplication.screenWidth * 65 / 109);
            } else {
                // Compact rows with no image URL hide the thumbnail. Because views are recycled,
                // it must be made visible again when a URL is present.
                if (TextUtils.isEmpty(item.getImage_url())) {
                    holder.iv_head.setVisibility(View.GONE);
                } else {
                    Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.iv_head, item.getImage_url(), R.drawable.default_icon_4_3, getContext(), Utils.dip2px(getContext(), 109), Utils.dip2px(getContext(), 65));
                    holder.iv_head.setVisibility(View.VISIBLE);
                }
                holder.tv_title.setText(item.getTitle()); // 普通文章标题
                // Shows only the first 16 characters of the time text. A shorter or null time
                // string makes this throw.
                holder.tv_time.setText(item.getTime().substring(0, 16));
            }
        }

        class FinancialNewsListHolder {
            private View divider_top; // 顶部分隔线
            private RelativeLayout first;// 第一篇文章
            private ImageView firstImage;// 第一篇文章图片
            private TextView firstTitle; // 第一篇文章标题
            private RelativeLayout common;// 普通文章
            private ImageView iv_head;// 文章头像
            private TextView tv_title; // 文章标题
            private TextView tv_time; // 文章添加时间
        }
    }
}
