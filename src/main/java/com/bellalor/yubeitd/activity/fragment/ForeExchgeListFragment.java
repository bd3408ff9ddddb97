/*
 * Lists foreign exchange quotes for one group, chosen by msForeexche, in a grid or a list
 * depending on GlobalData's setModeStyle. ForeExchgeListBaseFragment holds the views, adapter,
 * cache, code arrays and socket sequence id, and this class fills them in. initMenuCacheData
 * builds mCache from database rows for the group's codes. updateView then shows one view, attaches
 * a new adapter and click listener, fills in cached quotes and may start auto refresh. The
 * fragment also observes mObserbleListLayouts, and notifyLayout posts to a handler that drops the
 * rootView reference.
 */
package com.bellalor.yubeitd.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.bean.ForeSqlModel;
import com.bellalor.yubeitd.events.INotifyListLayout;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData.RealTimeQuoteDataResponse.RealData;
import com.bellalor.yubeitd.market.data.MarketDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description ： 外汇列表fragment<br/>
 */

public class ForeExchgeListFragment extends ForeExchgeListBaseFragment implements INotifyListLayout {

    private String Tag = ForeExchgeListFragment.class.getSimpleName();

    /**
     * Group name matched against MarketDataManager's type names to pick the codes to show; empty
     * by default.
     */
    private String msForeexche = "";

    /**
     * Every message, whatever its what value, clears rootView if it is set.
     */
    private Handler mHandlerLayout = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (rootView != null) {
                rootView = null;
            }
        }
    };

    public void setMsForeexche(String msForeexche) {
        this.msForeexche = msForeexche;
    }

    public String getMsForeexche() {
        return msForeexche;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers with the shared observable so that notifyLayout gets called.
        mObserbleListLayouts.addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(int layoutViewId, View rootView) {
        super.initView(layoutViewId, rootView);

        // 初始化控制
        initWidget(rootView);

        // 刷新数据
        resetView(GlobalData.get().setModeStyle);
    }

    /**
     * 初始化控制
     */
    private void initWidget(View rootView) {
        mListView = (ListView) rootView.findViewById(R.id.foreexchge_list_view);
        mGridView = (GridView) rootView.findViewById(R.id.foreexchge_grid_view);
        foreign_layout = rootView.findViewById(R.id.foreign_layout);
        // Only mode "2", which updateView treats as the grid, keeps the layout's own background;
        // every other mode sets white.
        if (!GlobalData.get().setModeStyle.equals("2")) {
            rootView.setBackgroundColor(getResources().getColor(R.color.white));
        }

        initWidget();
    }

    private void initWidget() {
        // Both views start hidden, and updateView reveals one of them.
        mGridView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);

        // Sequence id handed to the base class.
        mSocketSeqId = 101;
    }

    /**
     * 刷新页面数据
     */
    public void resetView(String indexs) {
        loadCacheData();
    }

    @Override
    protected int getViewId() {
        return R.layout.foreechge_list;
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    @Override
    protected void updateView(Message msg) {
        // 显示具体内容
        if (GlobalData.get().setModeStyle.equals("2")) {
            mGridView.setVisibility(View.VISIBLE);
            mForeExchgeListAdapter = new ForeExchgeListAdapter(getActivity(), LayoutInflater.from(getActivity()));
            mGridView.setAdapter(mForeExchgeListAdapter);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Items are RealData quotes, and a null item is ignored.
                    RealData modelItme = (RealData) mGridView.getAdapter().getItem(position);
                    if (modelItme != null) {
                        // 跳转到单点信息交易
                        toForeExchgeDetailView(modelItme);
                    }
                }
            });
        } else {
            mListView.setVisibility(View.VISIBLE);
            mForeExchgeListAdapter = new ForeExchgeListAdapter(getActivity(), LayoutInflater.from(getActivity()));
            mListView.setAdapter(mForeExchgeListAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    RealData modelItme = (RealData) mListView.getAdapter().getItem(position);
                    if (modelItme != null) {
                        // 跳转到单点信息交易
                        toForeExchgeDetailView(modelItme);
                    }
                }
            });
        }
        // 填充数据
        if (mCache != null && mCache.size() > 0) {
            fillData(mCache);
        }
        // An arg2 of -1 skips auto refresh; any other value starts it.
        if (msg.arg2 != -1) {
            autoRefresh();
        }
    }

    /**
     * 初始化默认数据
     */
    @Override
    protected void initMenuCacheData() {
        // Maps each type name to its list of codes.
        codeList = MarketDataManager.get().groupCodeList();
        if (codeList.size() > 0) {
            // 默认数据
            List<String> plate = null;
            // Scans every type, and the last one equal to msForeexche decides the plate.
            for (int i = 0; i < MarketDataManager.get().getmTypes().size(); i++) {
                if (msForeexche.equals(MarketDataManager.get().getmTypes().get(i))) {
                    plate = codeList.get(MarketDataManager.get().getmTypes().get(i));
                }
            }
            // Copies the group's codes into plateCodeList0, keeping their order.
            plateCodeList0 = new String[plate.size()];
            plate.toArray(plateCodeList0);

            // 从数据库起数据
            List<ForeSqlModel> sModels = JiaoYiJieApplication.fSqlHelper.selectByCodeArray(plateCodeList0);
            List<RealData> cacheDates = null;
            // Rows are used only when exactly one came back per code; otherwise mCache becomes
            // null. Rows pair with codes by index, so row i becomes the quote for
            // plateCodeList0[i].
            if (sModels != null && sModels.size() == plateCodeList0.length) {
                // 前台存在缓存数据
                cacheDates = new ArrayList<RealData>();
                for (int i = 0; i < plateCodeList0.length; i++) {
                    RealData.Builder builder = RealData.newBuilder();
                    builder.setContractCode(sModels.get(i).getStackCode());
                    builder.setChsName(sModels.get(i).getChsName());
                    // Each stored value is converted with Long.valueOf into the long fields of the
                    // RealData builder.
                    builder.setOpeningPrice(Long.valueOf(sModels.get(i).getOpenPrice()));
                    builder.setOpeningTime(Long.valueOf(sModels.get(i).getOpenTime()));
                    builder.setLatestPrice(Long.valueOf(sModels.get(i).getLastPrice()));
                    builder.setLatestTime(Long.valueOf(sModels.get(i).getLastTime()));
                    builder.setHighestPrice(Long.valueOf(sModels.get(i).getHighestPrice()));
                    builder.setHighestTime(Long.valueOf(sModels.get(i).getHighestTime()));
                    builder.setLowestPrice(Long.valueOf(sModels.get(i).getLowestPrice()));
                    builder.setLowestTime(Long.valueOf(sModels.get(i).getLowestTime()));
                    builder.setPclosingPrice(Long.valueOf(sModels.get(i).getPclosePrice()));
                    builder.setPclosingTime(Long.valueOf(sModels.get(i).getPcloseTime()));
                    cacheDates.add(builder.build());
                }
            }
            mCache = cacheDates;
        }
    }

    /**
     * 重设页面
     */
    @Override
    public void notifyLayout(int args) {
        // The layout argument becomes the message's what value, which the handler does not read.
        mHandlerLayout.sendEmptyMessage(args);
    }

    /**
     * Description 获取adapter<br/>
     */
    public ForeExchgeListAdapter getAdapter() {
        // The adapter is replaced each time updateView runs, so callers should fetch it again
        // instead of keeping it.
        return mForeExchgeListAdapter;
    }
}
