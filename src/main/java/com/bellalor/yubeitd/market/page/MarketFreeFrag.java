/*
 * Shows the user's favourite quote codes as a live-updating grid, with a collapsible news-flash
 * list below it. loadFore first syncs the favourite list from the server when a user is logged in
 * (task 115) and writes it into the local cache table. loadCacheData then rebuilds freeData from
 * that table on a worker thread and hands it to mHandler, which fills the grid and subscribes the
 * codes over the socket. Socket pushes arrive as task 116 and patch freeData by contract code. The
 * news list is paged by id through requestExpress, and ExpressCountTimeDown polls for new items
 * every 10 seconds. closeSocketBySelf is shared by every path that closes the socket, so a
 * deliberate close is never followed by a resubscribe.
 */
package com.bellalor.yubeitd.market.page;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.ForeExchgeDetailFragment;
import com.bellalor.yubeitd.activity.fragment.FreeAddNewFrag;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ForeExchgeModel;
import com.bellalor.yubeitd.bean.ForeSqlModel;
import com.bellalor.yubeitd.bean.PersonalProperty;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.parse.BaseJsonParser;
import com.bellalor.yubeitd.common.parse.PersonalPropertyParse;
import com.bellalor.yubeitd.common.view.DropRefreshListView;
import com.bellalor.yubeitd.common.view.UnableScrollGridView;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.MessageData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData.RealTimeQuoteDataResponse.RealData;
import com.bellalor.yubeitd.market.bean.MarketDataFormatModel;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.market.event.MarketEvent;
import com.bellalor.yubeitd.market.util.MarketDataUtil;
import com.bellalor.yubeitd.market.util.MarketUtil;
import com.bellalor.yubeitd.net.socketkeepalive.ForeExchgService;
import com.bellalor.yubeitd.net.socketkeepalive.ForeExchgSocket;
import com.bellalor.yubeitd.net.socketkeepalive.ISocketException;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.news.adapter.ExpressAdapter;
import com.bellalor.yubeitd.news.bean.ExpressItem;
import com.bellalor.yubeitd.news.bean.ExpressResponse;
import com.bellalor.yubeitd.news.bean.parse.ExpressParser;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.user.events.LoginEvent;
import com.bellalor.yubeitd.util.DataUtil;
import com.bellalor.yubeitd.util.DateUtils;
import com.bellalor.yubeitd.util.NetWorkEnvUtil;
import com.bellalor.yubeitd.util.Utils;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.mina.core.session.IoSession;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketFreeFrag extends BaseFragment implements DropRefreshListView.RefrshListViewListener {

    //START 关于收藏品种的逻辑变量
    private UnableScrollGridView mGridView;//收藏品种gridview
    private ForeExchgeListAdapter mForeExchgeListAdapter; //收藏品种gridview adapter
    private List<ForeSqlModel> sqlList = null; //收藏品种数据库列表
    private List<String> freeCodeList = null; //收藏品种code列表
    private String[] freeCodeArr;  //接口请求的code 数组
    private List<RealData> freeData; //当前收藏品种的实时报价数据
    /**
     * Last latest price shown at each grid position, used to flash a cell when its price moves.
     * getCount keeps the array the same length as the adapter list, and a null or zero entry means
     * no earlier price has been seen.
     */
    private Double[] clossTags;
    /**
     * Set to true before each deliberate closeSocket call, so the reconnect listener does not
     * resubscribe and pushed quotes no longer refill the grid; subScribeFree sets it back to
     * false.
     */
    private boolean closeSocketBySelf = false; //是否手动关闭socket

    //END 关于收藏品种的逻辑变量

    //START 快讯相关逻辑变量
    private final int MSG_INIT_VIEW = 0; //初始化界面
    private final int MSG_UPDATA_VIEW = 1; //socket数据更新界面
    private View mShadowLine;
    private DropRefreshListView mListView; //快讯listview
    private View mLayerMask; //快讯list上方的遮罩
    private View mListViewLayerMaskView; //快讯listview 收起状态下铺满控件
    private ImageButton mOpenCloseBtn;  //展开收起控件
    private Button mExpressRedBubbling;  //快讯红色气泡
    private TextView mExpressDate;  //快讯日期
    private ExpressAdapter expressAdapter;
    private String expressDate;  //当前快讯日期
    /**
     * Y coordinate where the current touch on either mask view began; 0 means no swipe is being
     * tracked, and both touch listeners share it.
     */
    private float y0 = 0F;
    private ExpressCountTimeDown expressTimeDown; //快讯定时器
    /**
     * True while the news list is pulled out to near full height; expandOrPackUp is the only place
     * that flips it.
     */
    private boolean expressExpanded = false;
    /**
     * Stays 0 until the first successful response; the timer poll only runs once it is positive,
     * and loadExpressList compares it with the newest item to mark unread rows.
     */
    private int mExpressUpId = 0; //当前快讯列表最大id
    private int mExpressDownId = 0; //当前快讯列表最小id
    /**
     * Set by a pull-to-refresh, so the next "latest" response with nothing newer marks every row
     * as read.
     */
    private boolean isRefresh;
    //END 快讯相关逻辑变量

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Single socket client for this fragment; every close, subscribe and reconnect goes through
     * it.
     */
    private ForeExchgSocket mSocketRequest = new ForeExchgService();

    /**
     * Runs on the looper of the thread that built the fragment, so view updates from the worker
     * thread in initData and socket callbacks are serialised there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_INIT_VIEW:

                    updateView(msg);
                    break;
                case MSG_UPDATA_VIEW:

                    if (msg.obj instanceof MessageData) {
                        MessageData msgData = (MessageData) msg.obj;
                        if (msgData != null) {
                            // A subscribe acknowledgement may trigger a resubscribe; a realtime
                            // quote message carries new prices for some of the subscribed codes.
                            final int nMsgId = msgData.getHeader().getMsgId();
                            switch (nMsgId) {
                                case Constants.MSGID_SUBSCRIBE:
                                    recvBackInfo(msgData);
                                    break;
                                case Constants.MSGID_REALTIME_MARKET:
                                    // 2001 接口返回的数据
                                    if (freeData != null && freeData.size() > 0) {
                                        List<RealData> onLineDatas = mSocketRequest.parseRealTimeQuoteData(msgData);
                                        if (onLineDatas != null && onLineDatas.size() > 0) {
                                            for (int i = 0; i < freeData.size(); i++) {
                                                for (int j = 0; j < onLineDatas.size(); j++) {
                                                    if (freeData.get(i).getContractCode().equals(onLineDatas.get(j).getContractCode())) {
                                                        freeData.set(i, onLineDatas.get(j));
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // After a deliberate close, late pushes still patch freeData
                                    // but are not drawn.
                                    if (closeSocketBySelf) {
                                    } else {
                                        fillData(freeData);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    };

    private View marketEmpty;

    @Override
    protected int getViewId() {
        return R.layout.market_free_frag;
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(MarketFreeFrag.this);
    }

    @Override
    protected void initView(int id, View view) {

        // Views and adapters must exist before the loads start, because the responses write into
        // mListView, expressAdapter and the grid adapter.
        initMarketView(view);

        initExpressView(view);
        loadFore();
        loadExpress();
        // Five-minute countdown with 10-second ticks; onFinish restarts it, so it keeps polling
        // until onDestroyView cancels it.
        expressTimeDown = new ExpressCountTimeDown(5 * 60 * 1000, 10 * 1000);
        expressTimeDown.start();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (expressTimeDown != null) {
            expressTimeDown.cancel();
        }
        // The flag is raised before closing so the reconnect callback in subScribeFree does not
        // send a new subscription.
        closeSocketBySelf = true;
        mSocketRequest.closeSocket();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so the event handlers below stay live while
        // the view is destroyed and recreated.
        EventBus.getDefault().unregister(MarketFreeFrag.this);
    }

    @Override
    public void onUpdateUI(int taskId, Object data) {

        if (data != null) {
            // Server copy of the favourite list, a comma-separated code string, is checked against
            // the full code list and written into the local cache table before the grid is rebuilt
            // from that table.
            if (taskId == 115) {
                BaseJsonParser brokersParser = new PersonalPropertyParse();
                PersonalProperty freeCode = (PersonalProperty) brokersParser.parseJson((String) data);
                if (freeCode != null) {
                    String value = freeCode.getProperty_value();
                    if (Utils.notEmpty(value)) {
                        // A single code has no comma and becomes a one-element array; otherwise
                        // split gives one entry per code.
                        if (!value.contains(",")) {
                            freeCodeArr = new String[]{value};
                        } else {
                            freeCodeArr = value.split(",");
                        }
                        List<ForeExchgeModel> downloadCode = new ArrayList<ForeExchgeModel>();  //用于收藏品种code校验
                        // Each requested code adds at most one matching model, in request order,
                        // so downloadCode.get(i) belongs to freeCodeArr[i] whenever the sizes
                        // match.
                        for (int i = 0; i < freeCodeArr.length; i++) {
                            for (int j = 0; j < MarketDataManager.get().getmAllCodeListModel().size(); j++) {
                                if (freeCodeArr[i].equals(MarketDataManager.get().getmAllCodeListModel().get(j).getCode())) {
                                    downloadCode.add(MarketDataManager.get().getmAllCodeListModel().get(j));
                                    break;
                                }
                            }
                        }
                        // All or nothing: with "A,B" where only A is a known code, downloadCode
                        // has 1 entry against 2 codes, so the whole server list is dropped and the
                        // local table is left unchanged.
                        if (downloadCode.size() != freeCodeArr.length) {
                            freeCodeArr = null;
                        }
                        if (freeCodeArr != null) { //曾经手动加过品种
                            // Every row currently marked favourite is first set to NO, so codes
                            // removed on the server stop showing.
                            ContentValues values; //先更新缓存表所有数据isFree字段为NO
                            sqlList = JiaoYiJieApplication.fSqlHelper.selectFreeCode();
                            if (sqlList != null && !sqlList.isEmpty()) {
                                for (int i = 0; i < sqlList.size(); i++) {
                                    values = new ContentValues();
                                    values.put("isFree", "NO"); //将isFree置为NO
                                    JiaoYiJieApplication.fSqlHelper.updateCache(values, "stackCode=?",
                                            new String[]{sqlList.get(i).getStackCode()});
                                }
                                sqlList = null;
                            }
                            // Existing rows are re-flagged YES with a fresh insert time; codes not
                            // yet in the table get a new row.
                            for (int i = 0; i < freeCodeArr.length; i++) {
                                if (JiaoYiJieApplication.fSqlHelper.selectOneData(freeCodeArr[i]) != null) {

                                    values = new ContentValues();
                                    values.put("isFree", "YES");
                                    values.put("insertTime", DataUtil.getSystemTime());
                                    JiaoYiJieApplication.fSqlHelper.updateCache(values, "stackCode=?",
                                            new String[]{freeCodeArr[i]});
                                } else {
                                    ForeSqlModel foreSqlModel = new ForeSqlModel();
                                    foreSqlModel.setStackCode(freeCodeArr[i]);
                                    foreSqlModel.setIsFree("YES");
                                    foreSqlModel.setInsertTime(DataUtil.getSystemTime());
                                    foreSqlModel.setChsName(downloadCode.get(i).getChtName());
                                    // Price and time columns start as "0" so that initData can
                                    // parse them with Long.valueOf before any quote has arrived.
                                    foreSqlModel.setOpenPrice("0");
                                    foreSqlModel.setOpenTime("0");
                                    foreSqlModel.setLastPrice("0");
                                    foreSqlModel.setLastTime("0");
                                    foreSqlModel.setHighestPrice("0");
                                    foreSqlModel.setHighestTime("0");
                                    foreSqlModel.setLowestPrice("0");
                                    foreSqlModel.setLowestTime("0");
                                    foreSqlModel.setPclosePrice("0");
                                    foreSqlModel.setPcloseTime("0");
                                    JiaoYiJieApplication.fSqlHelper.insertData(foreSqlModel);
                                }
                            }
                        }
                    } else { //马上更新数据库
                        // An empty server value means no favourites, so every favourite row in the
                        // local table is cleared.
                        freeCodeArr = null;
                        ContentValues values; //先更新缓存表所有数据isFree字段为NO
                        sqlList = JiaoYiJieApplication.fSqlHelper.selectFreeCode();
                        if (sqlList != null && !sqlList.isEmpty()) {
                            for (int i = 0; i < sqlList.size(); i++) {
                                values = new ContentValues();
                                values.put("isFree", "NO"); //将isFree置为NO
                                JiaoYiJieApplication.fSqlHelper.updateCache(values, "stackCode=?",
                                        new String[]{sqlList.get(i).getStackCode()});
                            }
                            sqlList = null;
                        }
                    }
                } else {
                    freeCodeArr = null;
                }
                // Reached on every 115 response, whatever the parse result, so the grid is always
                // rebuilt from the local table.
                loadCacheData();
            } else if (taskId == 116) {  //socket有数据回来
                // Socket data is passed to mHandler so that parsing and grid refresh happen on the
                // handler's looper.
                Message msg = Message.obtain();
                msg.what = MSG_UPDATA_VIEW;
                msg.obj = data;
                mHandler.sendMessage(msg);
            } else if (taskId == Constants.EXPRESS_TASK) {
                ExpressResponse response = new ExpressParser((String) data).parse();
                if (response != null) {
                    // Only retcode 1 counts as success; any other value shows the server message.
                    if (1 != response.getRetcode()) {
                        tips(response.getRetmsg());
                    } else {
                        if ("latest".equals(response.getData().getDirection())) {
                            loadExpressList("latest", response.getData().getResult_list());
                        } else {
                            loadExpressList("history", response.getData().getResult_list());
                        }
                        // Updated after loadExpressList, because that method compares the previous
                        // top id with the new list to place the unread marker.
                        mExpressUpId = response.getData().getLatest_news_id();
                    }
                }
                // Ends the list's refresh or load-more state whether or not the response parsed.
                mListView.onLoad(0);
            } else if (taskId == 3001) {
                ExpressResponse response = new ExpressParser((String) data).parse();
                if (response != null && 1 == response.getRetcode()) {
                    // Count of items newer than mExpressUpId from the timer poll; the bubble shows
                    // it only when it is above zero.
                    if (response.getData().getDifferent_count() > 0) {
                        mExpressRedBubbling.setText(String.valueOf(response.getData().getDifferent_count()));
                        if (mExpressRedBubbling.getVisibility() != View.VISIBLE) {
                            mExpressRedBubbling.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            if(taskId == Constants.EXPRESS_TASK){
                // Null data for a news request still has to end the list's loading state.
                mListView.onLoad(0);
            }
        }

    }

    /**
     * 加载快讯列表
     * @param diretion
     * @param list
     */
    private void loadExpressList(String diretion, List<ExpressItem> list) {
        // An empty page leaves the adapter and mExpressDownId as they were.
        if (list == null || list.isEmpty()) {
            return;
        }
        if ("latest".equals(diretion)) {
            // When the list is expanded the new items are in view, so the bubble is cleared and
            // the list scrolls to the top once layout has run.
            if (expressExpanded) {
                //清空气泡
                mExpressRedBubbling.setText("0");
                mExpressRedBubbling.setVisibility(View.INVISIBLE);
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.setSelection(0);
                    }
                }, 100);
            }
            expressAdapter.replaceAll(list);
            // For example, with mExpressUpId 40 and a newest id of 45, rows from id 41 up are
            // marked as new; on the first load (id 0) no marker is set.
            if (mExpressUpId < list.get(0).getId()) {
                if (mExpressUpId != 0) {
                    expressAdapter.setRefreshId(mExpressUpId + 1);
                }
                expressAdapter.setAllReaded(false);
            } else if (mExpressUpId != 0 && isRefresh) {
                isRefresh = false;
                expressAdapter.setAllReaded(true);
            }
            // The date header takes characters 5 through 10 of the newest item's creation time.
            String date = list.get(0).getCreatedTime().substring(5, 11);
            if (!date.equals(expressDate)) {
                expressDate = date;
                mExpressDate.setText(expressDate);
            }
        } else {
            // History pages are appended below the rows already shown.
            expressAdapter.addAll(list);
        }
        // The last item's id becomes the startId for the next history page.
        mExpressDownId = list.get(list.size() - 1).getId();
        expressAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.market_express_open_flag:
                expandOrPackUp();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化市场行情相关
     *
     * @param view
     */
    private void initMarketView(View view) {

        mGridView = (UnableScrollGridView) view.findViewById(R.id.market_free_grid);
        mForeExchgeListAdapter = new ForeExchgeListAdapter(getActivity());
        mGridView.setAdapter(mForeExchgeListAdapter);
        mLayerMask = view.findViewById(R.id.market_layer_mask);
        // Mask shown above the grid while the news list is expanded; a downward swipe on it
        // collapses the list.
        mLayerMask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        y0 = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        y0 = 0F;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (y0 != 0F) {
                            float y = motionEvent.getY();
                            // A swipe counts once the finger is more than 150 px below the start;
                            // y0 is reset so one gesture toggles only once.
                            if (y > y0 + 150F) {
                                if (expressExpanded) {
                                    y0 = 0F;
                                    expandOrPackUp();
                                }
                            }
                        }
                        break;
                }
                // Every touch is consumed, so the grid under the mask gets none while the list is
                // expanded.
                return true;
            }
        });
    }

    /**
     * 初始化快讯相关
     *
     * @param view
     */
    private void initExpressView(View view) {
        // Header starts at today's month and day until the first response replaces it.
        expressDate = Utils.format(new Date(), "MM-dd");
        mListViewLayerMaskView = view.findViewById(R.id.market_express_listView_layer_mask);
        mShadowLine = view.findViewById(R.id.market_express_shadow);
        mExpressRedBubbling = (Button) view.findViewById(R.id.market_express_red_bubbling);
        mExpressRedBubbling.setVisibility(View.INVISIBLE);
        mExpressDate = (TextView) view.findViewById(R.id.market_express_date);
        mExpressDate.setText(expressDate);
        mListView = (DropRefreshListView) view.findViewById(R.id.market_express_listView);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setRefreshListViewListener(this);
        // Collapsed-state cover over the list; an upward swipe of more than 150 px expands it.
        mListViewLayerMaskView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        y0 = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        y0 = 0F;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (y0 != 0F) {
                            float y = motionEvent.getY();
                            if (y < y0 - 150F) {
                                if (!expressExpanded) {
                                    y0 = 0F;
                                    expandOrPackUp();
                                }

                            }
                        }
                        break;
                }
                return true;
            }
        });
        mOpenCloseBtn = (ImageButton) view.findViewById(R.id.market_express_open_flag);
        mOpenCloseBtn.setOnClickListener(this);
        expressAdapter = new ExpressAdapter(getActivity());
        mListView.setAdapter(expressAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (expressAdapter.getList() != null) {
                    String date;
                    if (firstVisibleItem == 0) {
                        date = expressAdapter.getList().get(firstVisibleItem).getCreatedTime().substring(5, 11);
                    } else {
                        date = expressAdapter.getList().get(firstVisibleItem - 1).getCreatedTime().substring(5, 11);
                    }
                    if (!expressDate.equals(date)) {
                        expressDate = date;
                        mExpressDate.setText(expressDate);
                    }
                }
            }
        });
    }

    private void loadExpress() {
        // startId "0" with direction "latest" asks for the newest page; responses come back as
        // EXPRESS_TASK.
        requestExpress("0", "latest", Constants.EXPRESS_TASK);
    }

    /**
     * 快讯网络请求
     * @param startId
     * @param direction
     * @param taskId
     */
    private void requestExpress(String startId, String direction, int taskId) {
        RequestParams requestParams = getCommonParams();
        // Without a logged-in user the request is sent with userid "0" and an empty token.
        if (GlobalData.get().mUserInfoBean != null) {
            requestParams.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
            requestParams.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
        } else {
            requestParams.add("userid", "0");
            requestParams.add("access_token", "");
        }
        requestParams.add("startId", startId);
        requestParams.add("direction", direction);
        // Ten items per page for both latest and history requests.
        requestParams.add("pagesize", "10");
        httpRequest("https://api.quotes.example/api_v20/NewsCollection/app_flash", taskId, requestParams);
    }

    /**
     * Toggles the news list between its collapsed 128 dp height and nearly full screen, swapping
     * which mask and icon are shown.
     */
    private void expandOrPackUp() {
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        if (expressExpanded) {
            expressExpanded = false;
            mShadowLine.setVisibility(View.VISIBLE);
            mOpenCloseBtn.setImageResource(R.drawable.market_open_express_icon_day);
            mLayerMask.setVisibility(View.GONE);
            params.height = MarketUtil.get().dip2px(getActivity(), 128);
            mListViewLayerMaskView.setVisibility(View.VISIBLE);
        } else {
            expressExpanded = true;
            //清空气泡
            mExpressRedBubbling.setText("");
            mExpressRedBubbling.setVisibility(View.INVISIBLE);
            mShadowLine.setVisibility(View.GONE);
            mOpenCloseBtn.setImageResource(R.drawable.market_close_express_icon_day);
            mLayerMask.setVisibility(View.VISIBLE);
            // Expanded height is the screen height minus 250 dp, leaving room for the content
            // above the list.
            params.height = JiaoYiJieApplication.screenHeight - MarketUtil.get().dip2px(getActivity(), 250);
            // Each expand fetches the newest page, which also clears the unread bubble in
            // loadExpressList.
            loadExpress();
            mListViewLayerMaskView.setVisibility(View.GONE);
        }
        mListView.setLayoutParams(params);
        // The expanded state is stored in the shared MarketDataManager so other code can read it.
        MarketDataManager.get().setExpressExpanded(expressExpanded);
        // Page timing switches from the favourites page to the news page, or back, to match the
        // new state.
        if (expressExpanded) {
            StatisticsService.get().onPageEnd("page_market_favorite");
            StatisticsService.get().onPageStart("page_market_flashNews");
            StatisticsService.get().onEvent("click_market_showFlashNews");
        } else {
            StatisticsService.get().onPageEnd("page_market_flashNews");
            StatisticsService.get().onPageStart("page_market_favorite");
            StatisticsService.get().onEvent("click_market_hideFlashNews");
        }
    }

    // **********************************初始化收藏品种数据**********************************
    private void loadFore() {
        // A logged-in user's list is fetched first and the cache is loaded from the 115 response;
        // otherwise the local table is used directly.
        if (GlobalData.get().mUserInfoBean != null) { //登录情况下首先换取收藏品种
            syncFreeCode();
        } else { //未登录直接加载数据
            loadCacheData();
        }
    }

    /**
     * 从服务器获取收藏品种
     */
    private void syncFreeCode() {
        // Asks for the stored favourites property; the reply is handled under task 115 in
        // onUpdateUI.
        RequestParams requestParams = DateUtils.getCommonParams();
        requestParams.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
        requestParams.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
        requestParams.add("property_type", "1");
        requestParams.add("property_name", "FavoriteCode_TD");
        httpRequest("https://api.quotes.example/api_v20/AdminUser/download_custom_property", 115, requestParams);
    }

    /**
     * 加载缓存数据
     */
    private void loadCacheData() {
        // Database reads and pruning run off the UI thread; results return through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }).start();
    }

    private void initData() {
        // The full code list must be loaded before isCodeExist can check cached codes.
        if (MarketDataManager.get().getmAllCodeListModel() == null || MarketDataManager.get().getmAllCodeListModel().isEmpty()) {
            MarketDataManager.get().getCodeList();
        }

        //从数据库中查出数据
        final List<ForeSqlModel> sqlList = JiaoYiJieApplication.fSqlHelper.selectFreeCode();
        final List<String> freeCodeList = new ArrayList<String>();
        final String[] freeCodeArr;
        final List<RealData> freeData;
        if (sqlList != null && !sqlList.isEmpty()) {
            for (int i = 0; i < sqlList.size(); i++) {
                freeCodeList.add(sqlList.get(i).getStackCode());
            }
            // Codes no longer in the full code list are deleted from the table and removed at the
            // same index from both lists, keeping sqlList and freeCodeList aligned; i is stepped
            // back so the shifted next entry is not skipped.
            for (int i = 0; i < freeCodeList.size(); i++) {
                String code = freeCodeList.get(i);
                if (!MarketDataManager.get().isCodeExist(code)) {
                    JiaoYiJieApplication.fSqlHelper.deleteData("stackCode=?", new String[]{code}); //数据库中删除品种
                    sqlList.remove(i);
                    freeCodeList.remove(i);
                    i--;
                }
            }

            int listCount = freeCodeList.size();
            freeCodeArr = new String[listCount];
            for (int i = 0; i < listCount; i++) {
                freeCodeArr[i] = freeCodeList.get(i);
            }
        } else {
            freeCodeArr = null;
        }

        // Index i of freeCodeArr equals index i of sqlList after pruning, so each RealData is
        // built from the matching cached row; a stored value that is not a whole number throws
        // from Long.valueOf.
        if (freeCodeArr != null && freeCodeArr.length > 0) {
            freeData = new ArrayList<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData>();
            for (int i = 0; i < freeCodeArr.length; i++) {
                RealData.Builder build = RealData.newBuilder();
                build.setContractCode(sqlList.get(i).getStackCode());
                build.setChsName(sqlList.get(i).getChsName());
                build.setOpeningPrice(Long.valueOf(sqlList.get(i).getOpenPrice()));
                build.setOpeningTime(Long.valueOf(sqlList.get(i).getOpenTime()));
                build.setLatestPrice(Long.valueOf(sqlList.get(i).getLastPrice()));
                build.setLatestTime(Long.valueOf(sqlList.get(i).getLastTime()));
                build.setHighestPrice(Long.valueOf(sqlList.get(i).getHighestPrice()));
                build.setHighestTime(Long.valueOf(sqlList.get(i).getHighestTime()));
                build.setLowestPrice(Long.valueOf(sqlList.get(i).getLowestPrice()));
                build.setLowestTime(Long.valueOf(sqlList.get(i).getLowestTime()));
                build.setPclosingPrice(Long.valueOf(sqlList.get(i).getPclosePrice()));
                build.setPclosingTime(Long.valueOf(sqlList.get(i).getPcloseTime()));
                freeData.add(build.build());
            }
        } else {
            freeData = null;
        }
        // Global favourite count, 0 when nothing is cached.
        GlobalData.get().freeCodeCount = freeData == null ? 0 : freeData.size();
        // The field assignments are queued before MSG_INIT_VIEW on the same handler, so updateView
        // already sees the new freeData and freeCodeArr.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MarketFreeFrag.this.sqlList = sqlList;
                MarketFreeFrag.this.freeCodeList = freeCodeList;
                MarketFreeFrag.this.freeCodeArr = freeCodeArr;
                MarketFreeFrag.this.freeData = freeData;
            }
        });
        Message msg = Message.obtain();
        msg.what = MSG_INIT_VIEW;
        msg.obj = freeData;
        mHandler.sendMessage(msg);
    }

    /**
     * 初始化或者更新收藏品种界面以及socket请求
     *
     * @param msg
     */
    private void updateView(Message msg) {
        // Draws from the freeData field rather than msg.obj, then subscribes the current codes on
        // the socket.
        fillData(freeData);
        subScribeFree();
    }

    public void recvBackInfo(MessageData msgData) {
        // A status code of -1 in the subscribe reply triggers a new subscription with the same
        // codes.
        int statuCode = mSocketRequest.parseSubscribeMsg(msgData).getStatusCode();
        if (statuCode == -1) {
            subScribeFree();
        }

    }

    /***
     * socket请求 收藏品种
     */
    public void subScribeFree() {
        // With no favourites nothing is subscribed and the grid shows only the add cell.
        if (freeCodeArr != null && freeCodeArr.length > 0) {
            if (closeSocketBySelf) {
                closeSocketBySelf = false;
            }
            // Registers this fragment with task 116, the id that onUpdateUI routes to mHandler as
            // socket data.
            mSocketRequest.setArgs(this, 116);
            mSocketRequest.send(mSocketRequest.subScribeRealTimeQuoteData(freeCodeArr, 116));
            // After a reconnect the same codes are resent on the new session unless the socket was
            // closed on purpose.
            mSocketRequest.setOnSocketListener(new ISocketException() {
                public void reConnect(IoSession session) {
                    if (!closeSocketBySelf) {
                        mSocketRequest.send(session, mSocketRequest.subScribeRealTimeQuoteData(freeCodeArr, 116));
                    }
                }
            });
        }
    }

    /**
     * 关闭socket 并且更新数据
     */
    private void onDataChanged() {
        // Closes the socket, clears the grid and current data, then reloads from the table, which
        // resubscribes through updateView.
        if (!closeSocketBySelf) {
            closeSocketBySelf = true;
        }
        mSocketRequest.closeSocket();
        mGridView.removeAllViewsInLayout();
        freeData = null;
        freeCodeArr = null;
        loadCacheData();
    }

    /**
     * 刷新列表数据
     *
     * @param itemList
     */
    private synchronized void fillData(List<RealData> itemList) {
        mForeExchgeListAdapter.replaceAll(itemList);
        mForeExchgeListAdapter.notifyDataSetChanged();
    }

//**********************************初始化收藏品种start**********************************
    /***
     * 自选外汇品种Adapter
     */
    public class ForeExchgeListAdapter extends BaseAdapter {
        private Context mContext;
        private List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> mList = null;
        private LayoutInflater mInflater;

        public ForeExchgeListAdapter(Context mContext) {
            this.mContext = mContext;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {

            // Keeps clossTags the same length as mList; a size change starts a new array, so flash
            // history is lost whenever the number of favourites changes.
            if (clossTags == null) {
                if (mList != null) {
                    clossTags = new Double[mList.size()];
                }
            } else {
                if (mList != null) {
                    if (clossTags.length != mList.size()) {
                        clossTags = null;
                        clossTags = new Double[mList.size()];
                    }
                } else {
                    clossTags = null;
                }
            }
            // One extra cell after the quotes is the add button, so an empty or null list still
            // shows one cell.
            return mList == null ? 1 : mList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // The trailing add cell has no data item.
            return mList == null || position == mList.size() ? null : mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * 得到list数据
         *
         * @return
         */
        public List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> getList() {
            return mList;
        }


        /**
         * 替换数据
         *
         * @param list
         */
        public void replaceAll(List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> list) {
            // Copies into the adapter's own list, so later in-place changes to freeData show only
            // after the next replaceAll; null empties the grid down to the add cell.
            if (list != null) {
                if (mList == null) {
                    mList = new ArrayList<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData>();
                    mList.addAll(list);
                } else {
                    mList.clear();
                    mList.addAll(list);
                }
            } else {
                mList = null;
            }
        }

        class ViewHolder {
            private RelativeLayout rl_item;
            private TextView tv_chs;
            private TextView tv_close;
            private TextView tv_change_value;
            private TextView tv_change_percent;
        }

        private void fillForeexchgeData(ViewHolder viewHolder, RealData realData, int position) {

            try {
                //初始化品种的devideNumber为10000,format为0.00
                int devideNumber = 10000;
                String format = "0.00";
                String code = realData.getContractCode();

                String sTitle = null;
                if (Utils.notEmpty(code)) {
                    // Format models are cached in MarketDataManager's map; a miss builds one from
                    // the full code list and stores it for later cells.
                    MarketDataFormatModel formatModel = MarketDataManager.get().getFormatMap().get(code);
                    if (formatModel != null) {
                        devideNumber = formatModel.getDevideNumber();
                        format = formatModel.getFormat();
                        sTitle = formatModel.getChs();
                    } else {
                        formatModel = MarketDataUtil.get().formatMarketModel(code, MarketDataManager.get().getmAllCodeListModel());
                        if (formatModel != null) {
                            devideNumber = formatModel.getDevideNumber();
                            format = formatModel.getFormat();
                            sTitle = formatModel.getChs();
                            MarketDataManager.get().getFormatMap().put(code, formatModel);
                        }
                    }
                    // Without a format model, the title is the quote's raw name bytes decoded as
                    // GBK.
                    if (sTitle == null) {
                        try {
                            sTitle = new String(realData.getChsNameBytes().toString("gbk"));
                        } catch (UnsupportedEncodingException e1) {
                            e1.printStackTrace();
                        }
                    }
                    // Both prices are formatted with the code's format and divisor, then parsed
                    // back to doubles for comparison.
                    double close = Double.valueOf(DataUtil.formatLong(realData.getLatestPrice(), format, devideNumber));
                    double pClose = Double.valueOf(DataUtil.formatLong(realData.getPclosingPrice(), format, devideNumber));
                    double offClose = Math.abs(close - pClose);
                    DecimalFormat df = new DecimalFormat(format);

                    // The first sighting, or a stored 0, compares the price with itself so no
                    // flash happens; later the previous price is compared and the new one stored.
                    // For example, a stored 1.20 and a new 1.25 flash red.
                    Double closeTag = clossTags[position];
                    if (closeTag == null || closeTag == 0) {
                        closeTag = close;
                        clossTags[position] = closeTag;
                    } else {
                        clossTags[position] = close;
                    }
                    viewHolder.tv_chs.setText(sTitle);
                    viewHolder.tv_close.setText(DataUtil.formatLong(realData.getLatestPrice(), format, devideNumber));
                    // A price below the previous close shows green text with a minus sign; an
                    // equal or higher one shows red text with a plus sign, and the percentage is
                    // the absolute change over the previous close.
                    if (close - pClose < 0) {
                        viewHolder.tv_change_value.setText("-" + df.format(offClose) + ",");
                        viewHolder.tv_change_percent.setText("-" + DataUtil.getPercentData(String.valueOf(offClose), String.valueOf(pClose)));
                        viewHolder.tv_close.setTextColor(0xFF57D543);
                    } else {
                        viewHolder.tv_change_value.setText("+" + df.format(offClose) + ",");
                        viewHolder.tv_change_percent.setText("+" + DataUtil.getPercentData(String.valueOf(offClose), String.valueOf(pClose)));
                        viewHolder.tv_close.setTextColor(0xFFF65959);
                    }
                    getUpsDownsDrawable(close, closeTag, viewHolder.rl_item);

                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            setOnForeItemClickListener(viewHolder.rl_item, realData);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;

            // Any position past the quotes inflates the add cell, which opens the favourite
            // editor.
            if (mList == null || position >= mList.size()) {
                view = mInflater.inflate(R.layout.free_grid_view_add, null);
                ImageView iv_free_add = (ImageView) view.findViewById(R.id.iv_free_add);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toFreeAddlView();
                    }
                });
            } else {
                // Quote cells are inflated and filled on every call, with a new holder each time.
                ViewHolder viewHolder = new ViewHolder();
                view = mInflater.inflate(R.layout.fore_home_grid_item, null);
                viewHolder.rl_item = (RelativeLayout) view.findViewById(R.id.rl_home_fore_grid_item);
                viewHolder.tv_chs = (TextView) view.findViewById(R.id.tv_home_fore_grid_chs);
                viewHolder.tv_close = (TextView) view.findViewById(R.id.tv_home_fore_grid_last_price);
                viewHolder.tv_change_value = (TextView) view.findViewById(R.id.tv_home_fore_grid_change_value);
                viewHolder.tv_change_percent = (TextView) view.findViewById(R.id.tv_home_fore_grid_change_percent);
                fillForeexchgeData(viewHolder, mList.get(position), position);
            }

            return view;
        }

    }
    /***
     * 跳转至收藏品种添加界面
     */
    private void toFreeAddlView() {
        // The socket is closed with the flag raised before the editor fragment is added over the
        // root fragment and put on the back stack.
        StatisticsService.get().onEvent("click_market_editFavorite");
        closeSocketBySelf = true;
        mSocketRequest.closeSocket();
        FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager()
                .beginTransaction();
        FreeAddNewFrag frag = new FreeAddNewFrag();
        transaction.add(R.id.realtabcontent, frag);
        transaction.hide(mRootFrag);
        transaction.show(frag);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /***
     * 跳转至收藏品种详情
     *
     * @param relativeLayout
     * @param model
     */

    private void setOnForeItemClickListener(RelativeLayout relativeLayout, final RealData model) {
        relativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same close-then-navigate sequence as the add cell, passing the tapped quote to
                // the detail fragment.
                closeSocketBySelf = true;
                mSocketRequest.closeSocket();
                FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager()
                        .beginTransaction();
                ForeExchgeDetailFragment fragment = new ForeExchgeDetailFragment();
                fragment.setModel(model);
                transaction.add(R.id.realtabcontent, fragment);
                transaction.hide(mRootFrag);
                transaction.show(fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });

    }

    public void getUpsDownsDrawable(final Double newPrice, Double oldPrice, final RelativeLayout rl_item) {

        // A rise tints the cell light red and a fall light green, each reset to white after 500
        // ms; an equal price sets white at once.
        if (newPrice > oldPrice) {
            rl_item.setBackgroundColor(Color.rgb(255, 218, 218));
            Handler handler = new Handler();

            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    rl_item.setBackgroundColor(Color.rgb(255, 255, 255));
                }
            }, 500);

        } else if (newPrice < oldPrice) {
            rl_item.setBackgroundColor(Color.rgb(210, 255, 203));
            Handler handler = new Handler();

            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    rl_item.setBackgroundColor(Color.rgb(255, 255, 255));
                }
            }, 500);

        } else {
            rl_item.setBackgroundColor(Color.rgb(255, 255, 255));
        }

    }

//**********************************初始化收藏品种end**********************************
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the newest page and arms the mark-all-read path in
        // loadExpressList.
        isRefresh = true;
        loadExpress();
    }

    @Override
    public void onLoadMore() {
        // History loading starts from the oldest id shown; at 1 or below, or before any page (0),
        // the list is told there is nothing more.
        if (mExpressDownId > 1) {
            requestExpress(String.valueOf(mExpressDownId), "history", Constants.EXPRESS_TASK);
        } else {
            mListView.onLoad(3);
        }
    }

    class ExpressCountTimeDown extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ExpressCountTimeDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Polls for the count of items newer than mExpressUpId only with a network and after a
            // first successful load.
            if (NetWorkEnvUtil.get().isNetworkAvailable(getActivity())) {
                if (mExpressUpId > 0) {
                    requestExpress(String.valueOf(mExpressUpId), "latest", 3001);
                }
            }
        }

        @Override
        public void onFinish() {
            // Restarting on finish makes the five-minute timer repeat without end.
            start();
        }
    }



    /**
     * Changes to the favourites made on other pages all funnel into onDataChanged on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handFreeCodeChangedEvent(MarketEvent.FreeCodeChangedEvent event) {
        onDataChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handFreeAddPageDataChangedEvent(MarketEvent.FreeAddPageDataChangedEvent event) {
        onDataChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handForeSearchSelectChangedEvent(MarketEvent.ForeSearchPageSelectChangedEvent event) {
        onDataChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(LoginEvent event) {
        // On login only, the socket is closed, the grid keeps just its last cell, and the server
        // list is fetched, which leads through task 115 back to loadCacheData.
        if (event.eventType == 0) { //登录
            if (!closeSocketBySelf) {
                closeSocketBySelf = true;
            }
            mSocketRequest.closeSocket();
            int childVount = mGridView.getChildCount();
            if (childVount > 1) {
                mGridView.removeViews(0, childVount - 1);
            }
            freeData = null;
            freeCodeArr = null;
            syncFreeCode();
        }
    }
}
