/*
 * Lets the user edit a list of chosen market codes in two grids: a draggable grid of chosen codes
 * and a grid of unchosen codes for the market picked in a radio row. Tapping a tile updates its
 * row in the fSqlHelper cache, moves the model between the two adapters and flies a bitmap copy of
 * the tile across the screen. The isMove flag blocks further taps and market switches until that
 * flight ends. Both grids are rebuilt from the cache when EventBus events arrive. After any tap,
 * destroying the view writes the final order to the cache, uploads it for a logged-in user and
 * posts a change event.
 */
package com.bellalor.yubeitd.activity.fragment;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.ForeExchgeModel;
import com.bellalor.yubeitd.bean.ForeSqlModel;
import com.bellalor.yubeitd.channel.adapter.FreedGridAdapter;
import com.bellalor.yubeitd.channel.adapter.UnFreedGridAdapter;
import com.bellalor.yubeitd.common.view.channel.DragGrid;
import com.bellalor.yubeitd.common.view.channel.OtherGridView;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.market.event.MarketEvent;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.util.DataUtil;
import com.bellalor.yubeitd.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is also the touch listener of its root view, and onTouch returns true, so every
 * touch on that root is consumed there and goes no further.
 */
public class FreeAddNewFrag extends BaseFragment implements View.OnTouchListener, AdapterView.OnItemClickListener {

    private View top;
    private DragGrid freedGrid;
    private OtherGridView unFreedGrid;

    private RadioGroup rg_fore;

    private RelativeLayout rl_click_toSearch;

    /**
     * Filled in place with clear and add rather than reassigned, so the instance given to
     * FreedGridAdapter in initView stays the one initData refreshes; unFreedList below follows the
     * same rule.
     */
    private List<ForeExchgeModel> freedList = new ArrayList<>();
    private List<ForeExchgeModel> unFreedList = new ArrayList<>();
    /**
     * All known codes with duplicates removed; initData only fills it while it is empty, so later
     * refreshes reuse the first result.
     */
    private List<ForeExchgeModel> allList = new ArrayList<>();

    /**
     * Codes grouped by market type key; getUnFreedList reads the group for currentType.
     */
    private Map<String, List<ForeExchgeModel>> codeListType = new HashMap<>();
    /**
     * True from a tap until the tile animation ends; while set, onItemClick ignores taps and the
     * radio listener reverts any market change.
     */
    boolean isMove = false;
    private FreedGridAdapter freedGridAdapter;
    private UnFreedGridAdapter unFreedGridAdapter;
    /**
     * Set on the first handled tap; only then does onDestroyView rewrite the cache order, upload
     * and post the change event.
     */
    private boolean isDataChanged = false;
    /**
     * Key into codeListType and an entry of getmTypes; while empty, onCreateView picks the first
     * type. The field outlives the view, so a recreated view keeps the last market.
     */
    private String currentType = "";
    /**
     * Index of currentType in getmTypes, which is also the id of the matching RadioButton.
     */
    private int currentCheck = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addScreen();
        // Paired with the unregister in onDestroy, so events are received for the fragment's whole
        // life, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tab host stays hidden while this screen shows; onDestroyView makes it visible again
        // and onHiddenChanged hides it again when the screen returns.
        mOwnActivity.setTabHostVisible(false);
        if(MarketDataManager.get().getmAllCodeListModel().isEmpty()){
            MarketDataManager.get().getCodeList();
        }

        // getmTypes and getmMarkets are read as parallel lists: entry i of getmMarkets is the
        // label of button i, and entry i of getmTypes is the key that button selects.
        if(MarketDataManager.get().getmTypes()==null){
            MarketDataManager.get().setmTypes(MarketDataManager.get().getCodeMarketsCode());
        }

        if(MarketDataManager.get().getmMarkets()==null){
            MarketDataManager.get().setmMarkets(MarketDataManager.get().getCodeMarkets());
        }

        if (!Utils.notEmpty(currentType)) {
            currentType = MarketDataManager.get().getmTypes().get(0);
        }
        // Regrouped on every view creation, before the base call returns the view, because
        // getUnFreedList needs both this map and currentType.
        codeListType = MarketDataManager.get().groupCodeListTypeReSet();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initView(int id, View view) {
        super.initView(id, view);
        view.setOnTouchListener(this);
        top = view.findViewById(R.id.free_add_new_top);

        left = top.findViewById(R.id.layout_left);
        left.setVisibility(View.VISIBLE);

        rl_click_toSearch = (RelativeLayout)view.findViewById(R.id.rl_click_tosearch);
        rl_click_toSearch.setOnClickListener(this);

        ImageView imageSearch = (ImageView)view.findViewById(R.id.free_add_search_image);
        imageSearch.setColorFilter(getResources().getColor(R.color.word_color_two));

        // Runs before the adapters are built, so both lists are already filled when they are
        // handed over.
        initData();

        freedGrid = (DragGrid) view.findViewById(R.id.freedGridView);
        unFreedGrid = (OtherGridView) view.findViewById(R.id.unfreedGridView);

        freedGridAdapter = new FreedGridAdapter(mOwnActivity, freedList);
        unFreedGridAdapter = new UnFreedGridAdapter(mOwnActivity, unFreedList);

        freedGrid.setTag("");

        freedGrid.setAdapter(freedGridAdapter);
        unFreedGrid.setAdapter(unFreedGridAdapter);

        rg_fore=(RadioGroup)view.findViewById(R.id.rg_free_add_new);

        //动态添加各市场的选项
        currentCheck = MarketDataManager.get().getmTypes().indexOf(currentType);
        for (int i = 0; i < MarketDataManager.get().getmMarkets().size(); i++) {
            RadioButton rb = new RadioButton(mOwnActivity);
            // Using the loop index as the id lets the listener use checkedId both as a child index
            // and as an index into getmTypes.
            rb.setId(i);
            rb.setBackgroundResource(R.drawable.radio_background);
            rb.setButtonDrawable(android.R.color.transparent);
            rb.setGravity(Gravity.CENTER);
            rb.setPadding(Utils.dip2px(mOwnActivity, 10), 0, Utils.dip2px(mOwnActivity, 10), 0);
            rb.setText(MarketDataManager.get().getmMarkets().get(i));
            if (i == currentCheck) {
                rb.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                rb.setTextColor(getResources().getColor(R.color.word_day));
            }
            rb.setTextSize(14);
            rb.setSingleLine();
            rg_fore.addView(rb, i);
        }

        // Called before the listener is attached, so selecting the current market fires no refresh;
        // its colour is set by hand in the loop above.
        rg_fore.check(currentCheck);
        rg_fore.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Only a switch made while no tile is moving refreshes the unchosen grid; during a
                // move the selection is put back.
                if (!isMove) {

                    for (int i = 0; i < group.getChildCount(); i++) {
                        RadioButton rb = (RadioButton) group.getChildAt(i);
                        if (i == checkedId) {
                            rb.setTextColor(mOwnActivity.getResources().getColor(R.color.main_color));

                        } else {
                            rb.setTextColor(mOwnActivity.getResources().getColor(R.color.word_day));
                        }
                    }

                    currentCheck = checkedId;
                    currentType = MarketDataManager.get().getmTypes().get(checkedId);

                    // Uses the cache rather than freedList, so the new market's grid leaves out
                    // every saved code.
                    getUnFreedList(JiaoYiJieApplication.fSqlHelper.selectFreeCode());
                    unFreedGridAdapter.notifyDataSetChanged();
                } else {
                    // Re-checking the old id fires this listener once more with currentCheck. That
                    // second call re-checks an id that is already checked, so RadioGroup stops
                    // there.
                    rg_fore.check(currentCheck);
                }
            }
        });

        freedGrid.setOnItemClickListener(this);
        unFreedGrid.setOnItemClickListener(this);
    }

    /**
     * 去重后生成已选和未选列表
     */
    private void initData() {

        // Pairwise scan that keeps the first model for each code. After a removal, len and j are
        // both reduced so the element shifted into slot j is still tested. Example: A, B, A, C; at
        // i = 0 the second A at j = 2 is removed, len becomes 3 and j returns to 2, where C is
        // then compared.
        if (allList.isEmpty()) {
            allList.addAll(MarketDataManager.get().getmAllCodeListModel());
            int len = allList.size();
            for (int i = 0; i < len; i++) {
                ForeExchgeModel temp = allList.get(i);
                for (int j = i + 1; j < len; j++) {
                    ForeExchgeModel temp1 = allList.get(j);
                    if (temp.getCode().equals(temp1.getCode())) {
                        allList.remove(j);
                        len--;
                        j--;
                    }
                }
            }
        }

        List<ForeSqlModel> freeSqlList = JiaoYiJieApplication.fSqlHelper.selectFreeCode();

        //已选列表
        freedList.clear();
        // freedList follows the order of the cache rows, not of allList. A cached code with no
        // match in allList adds nothing, and a code appearing twice in allList would be added
        // twice, which the dedup above prevents.
        if (null != freeSqlList && freeSqlList.size() > 0)
            for (int i = 0; i < freeSqlList.size(); i++) {
                for (int j = 0; j < allList.size(); j++) {
                    if (freeSqlList.get(i).getStackCode().equals(allList.get(j).getCode())) {
                        freedList.add(allList.get(j));
                    }
                }
            }

        //未选列表
        getUnFreedList(freeSqlList);

    }

    /**
     * Rebuilds unFreedList as the current market's codes minus every code in freeList.
     */
    public void getUnFreedList(List<ForeSqlModel> freeList) {

        unFreedList.clear();
        //根据当前市场类型刷新列表
        List<ForeExchgeModel> curentList = codeListType.get(currentType);
        // Works on a copy so the removals do not change the list stored in codeListType.
        List<ForeExchgeModel> temp = new ArrayList<>();
        temp.addAll(curentList);
        if (null != freeList && !freeList.isEmpty()) {
            for (int i = 0; i < temp.size(); i++) {
                for (int j = 0; j < freeList.size(); j++) {
                    if (temp.get(i).getCode().equals(freeList.get(j).getStackCode())) {
                        // After a removal, i is stepped back so the element that moved into slot i
                        // is tested, and break ends the inner loop since one match is enough.
                        // Example: temp A, B, C with freeList holding B; B is removed at i = 1,
                        // then i returns to 1 and C is kept, leaving A, C.
                        temp.remove(i);
                        i--;
                        break;
                    }
                }
            }
        }
        unFreedList.addAll(temp);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch(v.getId()){
            case R.id.layout_left:
                mOwnActivity.goBack();
                break;

            case R.id.rl_click_tosearch:
                // The search page is added on top in the same container while this fragment is
                // hidden, not replaced, so its view and state survive. Back pops to it, and
                // commitAllowingStateLoss lets the commit go through even after state has been
                // saved.
                FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
                ForeExchgeSearch search = new ForeExchgeSearch();
                transaction.add(R.id.realtabcontent,search);
                transaction.hide(this);
                transaction.show(search);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                break;
        }


    }

    @Override
    protected int getViewId() {
        return R.layout.free_add_new;
    }

    @Override
    public String getFragmentName() {
        return "自选行情";
    }

    @Override
    public void onDestroyView() {

        // Nothing is written unless a tap happened since the view was created.
        if (isDataChanged) {

            //重新排序
            if (null != freedGridAdapter.getForeList() && !freedGridAdapter.getForeList().isEmpty()) {
                // Each chosen code gets a new insertTime in grid order, which the existing comment
                // names as reordering; the codes are also collected in that order for the upload.
                String[] code = new String[freedGridAdapter.getForeList().size()];
                int i;
                for (i = 0; i < freedGridAdapter.getForeList().size(); i++) {
                    code[i] = freedGridAdapter.getForeList().get(i).getCode();
                    ContentValues values = new ContentValues();
                    values.put("insertTime", DataUtil.getSystemTime());
                    JiaoYiJieApplication.fSqlHelper.updateCache(values, "stackCode=?", new String[]{freedGridAdapter.getItem(i).getCode()});
                }

                // Only a logged-in user is synced. An empty chosen list uploads an empty string so
                // the stored list is cleared too.
                if (null != GlobalData.get().mUserInfoBean ){
                    httpRequestSyncFreeUpdate(Utils.codeArrayToString(code));
                }
            } else if (null != GlobalData.get().mUserInfoBean) {
                httpRequestSyncFreeUpdate("");
            }

            // The edit flag is cached as "yes" once and left alone after that.
            if (null == GlobalData.get().getUserHasFreeEdit() || !GlobalData.get().getUserHasFreeEdit().equals("yes")) {
                GlobalData.get().cacheUserHasEditFree("yes");
            }

            // Posted for other screens. This fragment does not subscribe to this event type, so it
            // does not trigger its own refresh.
            EventBus.getDefault().post(new MarketEvent.FreeAddPageDataChangedEvent());
        }
        mOwnActivity.setTabHostVisible(true);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //上传自选
    private void httpRequestSyncFreeUpdate(String codes) {
        // Reads mUserInfoBean without a check; both callers test it for null first.
        RequestParams params = getCommonParams();
        params.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
        params.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
        params.add("property_type","1");
        params.add("property_name","FavoriteCode_TD");
        params.add("property_value",codes);

        httpPostRequest("https://api.market-app.example/market_api_v20/JyjAdminUser/save_custom_property", 114, params);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        if (!isMove) {
            if (!isDataChanged)
                isDataChanged = true;
            switch (parent.getId()) {

                //删除已选记录
                case R.id.freedGridView: {

                    // A chosen tile is turned off in the cache, with a new time, before any
                    // animation starts.
                    final ForeExchgeModel model = freedGridAdapter.getItem(position);

                    ContentValues values = new ContentValues();
                    values.put("insertTime", DataUtil.getSystemTime());
                    values.put("isFree", "NO");
                    JiaoYiJieApplication.fSqlHelper.updateCache(values, "stackCode=?", new String[]{model.getCode()});

                    // The unchosen grid only shows the current market, so only a code of that
                    // market is animated into it; any other code is simply dropped from the chosen
                    // grid.
                    if (model.getType().equals(currentType)) {

                        final ImageView moveImageView = getView(view);
                        if (moveImageView != null) {
                            isMove = true;
                            final TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                            final int[] startLocation = new int[2];
                            newTextView.getLocationInWindow(startLocation);
                            // The model is appended hidden to the unchosen grid, so its slot
                            // exists as the flight's target. MoveAnim reveals it when the flight
                            // ends.
                            unFreedGridAdapter.setVisible(false);
                            unFreedGridAdapter.addItem(model);
                            // The 50 ms delay gives the grid time to lay out the added item before
                            // its last visible child is measured as the end point.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    int[] endLocation = new int[2];
                                    unFreedGrid.getChildAt(unFreedGrid.getLastVisiblePosition())
                                            .getLocationInWindow(endLocation);
                                    freedGridAdapter.setRemove(position);
                                    MoveAnim(moveImageView, startLocation, endLocation, model, freedGrid);
                                }
                            }, 50L);
                        }

                    } else {
                        freedGridAdapter.setRemove(position);
                        freedGridAdapter.remove();
                    }

                    // Counts down on every removal, including one with no animation, matching the
                    // count-up in the add branch.
                    GlobalData.get().freeCodeCount--;
                }
                break;

                //添加已选记录
                case R.id.unfreedGridView: {

                    // A count of 29 still adds, reaching 30; a count of 30 or more is refused,
                    // giving the limit of 30 named in the tip.
                    if (GlobalData.get().freeCodeCount > 29) {
                        tips("最多只能选取30个");
                        return;
                    }
                    isMove = true;
                    final ForeExchgeModel mod = ((UnFreedGridAdapter) parent.getAdapter()).getItem(position);

                    // An existing row is only flipped to YES and keeps its insertTime. A new row
                    // gets the current time, and its price and time fields start at "0".
                    if (null != JiaoYiJieApplication.fSqlHelper.selectOneData(mod.getCode())) {
                        ContentValues value = new ContentValues();
                        value.put("isFree", "YES");
                        JiaoYiJieApplication.fSqlHelper.updateCache(value, "stackCode=?", new String[]{mod.getCode()});
                    } else {

                        ForeSqlModel foreSqlModel = new ForeSqlModel();
                        foreSqlModel.setStackCode(mod.getCode());
                        foreSqlModel.setIsFree("YES");
                        foreSqlModel.setInsertTime(DataUtil.getSystemTime());
                        foreSqlModel.setChsName(mod.getChtName());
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

                    final ImageView moveImageView = getView(view);
                    if (moveImageView != null) {

                        final TextView newTextView = (TextView) view
                                .findViewById(R.id.text_item);
                        final int[] startLocation = new int[2];
                        newTextView.getLocationInWindow(startLocation);
                        // Mirrors the removal branch: the chosen grid gets the model hidden, and
                        // after the delay its last visible child is the target.
                        freedGridAdapter.setVisible(false);
                        freedGridAdapter.addItem(mod);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                int[] endLocation = new int[2];
                                freedGrid.getChildAt(freedGrid.getLastVisiblePosition())
                                        .getLocationInWindow(endLocation);
                                unFreedGridAdapter.setRemove(position);
                                MoveAnim(moveImageView, startLocation, endLocation, mod, unFreedGrid);
                            }
                        }, 50L);
                    }

                    GlobalData.get().freeCodeCount++;
                }
                break;
            }
        }
    }

    /**
     * 将点击的Item绘制成图片，返回显示该图片的ImageView
     */
    private ImageView getView(View view) {
        // The old cache is dropped first so the snapshot shows the tile as it looks now.
        // createBitmap copies it, so turning the cache off afterwards leaves the copy intact.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(mOwnActivity);
        iv.setImageBitmap(cache);
        return iv;
    }

    /**
     * 移动动画
     */
    private void MoveAnim(final View moveView, int[] startLocation,
                          int[] endLocation, final ForeExchgeModel moveModel,
                          final GridView clickGridView) {
        // The snapshot view is not attached to any window yet; BaseActivity places a copy of it in
        // its animation parent at this location.
        int[] initLocation = new int[2];
        moveView.getLocationInWindow(initLocation);
        final ViewGroup moveViewGroup = ((BaseActivity) getActivity()).getmAnimationParentView();
        final View mMoveView = ((BaseActivity) getActivity()).getAnimationView(moveViewGroup, moveView, initLocation);

        // 动画
        TranslateAnimation moveAnimation = new TranslateAnimation(
                startLocation[0], endLocation[0], startLocation[1],
                endLocation[1]);
        // The copy slides from the tapped tile to the target in 300 ms. With fillAfter false it
        // would jump back, but the end callback removes it first.
        moveAnimation.setDuration(300L);
        AnimationSet moveAnimationSet = new AnimationSet(true);
        moveAnimationSet.setFillAfter(false);
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                moveViewGroup.removeView(mMoveView);
                // A DragGrid here means the tile came from the chosen grid. The unchosen grid then
                // shows its hidden new item and the chosen grid drops the slot marked by
                // setRemove; otherwise the roles swap.
                if (clickGridView instanceof DragGrid) {
                    unFreedGridAdapter.setVisible(true);
                    unFreedGridAdapter.notifyDataSetChanged();
                    freedGridAdapter.remove();

                } else {
                    freedGridAdapter.setVisible(true);
                    freedGridAdapter.notifyDataSetChanged();
                    unFreedGridAdapter.remove();
                }
                // Cleared last, after both adapters are settled, so taps and market switches are
                // allowed again.
                isMove = false;
            }
        });
    }

    /**
     * Rebuilds both lists from the cache and redraws both grids. allList is not rebuilt because it
     * is already filled.
     */
    private void onDataChanged() {
        initData();
        freedGridAdapter.notifyDataSetChanged();
        unFreedGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing again after the search page pops back does not recreate the view, so the tab
        // host is hidden again here.
        if(!hidden){
            mOwnActivity.setTabHostVisible(false);
        }

    }

    /**
     * Both subscribers run on the main thread because onDataChanged notifies the adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handFreeCodeChangedEvent(MarketEvent.FreeCodeChangedEvent event) {
        onDataChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handForeSearchSelectChangedEvent(MarketEvent.ForeSearchPageSelectChangedEvent event) {
        onDataChanged();
    }
}
