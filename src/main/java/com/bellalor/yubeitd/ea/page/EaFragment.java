/*
 * Drives a two-tab screen whose header shows a profit value, a percentage and a trend chart for
 * the selected edition type (0 or 1), above a pager with a strategy page and a position page.
 * initView finds the views, builds the pager, may show a one-time guidance overlay, then calls
 * setEaEdition, which restyles the header, resets the figures to placeholders and posts a request
 * event on the EventBus. The matching response event fills the header and chart from data held by
 * EaDataManagement, while onUpdateUI handles two HTTP task results that write to the same views.
 * Several paths send a user without login info back to the first tab.
 */
package com.bellalor.yubeitd.ea.page;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.common.view.TouchMoveImageView;
import com.bellalor.yubeitd.ea.bean.EAAssetChartItem;
import com.bellalor.yubeitd.ea.bean.EAAssetChartResponse;
import com.bellalor.yubeitd.ea.bean.EAProfitChartResponse;
import com.bellalor.yubeitd.ea.bean.parse.EAAssetChartParser;
import com.bellalor.yubeitd.ea.bean.parse.EAProfitChartParser;
import com.bellalor.yubeitd.ea.data.EaDataManagement;
import com.bellalor.yubeitd.ea.event.DefaultEaTypeChangeEvent;
import com.bellalor.yubeitd.ea.event.EAPushTakePositionEvent;
import com.bellalor.yubeitd.ea.event.ShowEaTypeChangeEvent;
import com.bellalor.yubeitd.ea.page.adapter.EAPageAdapter;
import com.bellalor.yubeitd.ea.service.EaService;
import com.bellalor.yubeitd.ea.widgt.EATrendView;
import com.bellalor.yubeitd.ea.widgt.bean.EATrendData;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.net.synchttp.RequestParams;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseEaAssetChartData;
import com.bellalor.yubeitd.newtranscationtd.bean.SimulatedResponseEaAssetChartItem;
import com.bellalor.yubeitd.newtranscationtd.bean.event.SimulatedEaAssetChartEvent;
import com.bellalor.yubeitd.newtranscationtd.service.GlobalService;
import com.bellalor.yubeitd.newtranscationtd.utils.TradeDataUtils;
import com.bellalor.yubeitd.statistics.service.StatisticsService;
import com.bellalor.yubeitd.util.data.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EaFragment extends BaseFragment {
    private TextView mCurrentMonthProfitChs;
    private TextView mCurrentMonthProfitValue;
    private TextView mCurrentMonthProfitPercent;
    private TextView mChartLoadingText;
    private EATrendView mChartView;
    private TouchMoveImageView mCustomServiceEntrance;
    private TextView mEditionText;
    private View mGuidanceView;
    private ImageView mEditionExchangeImage;
    private RelativeLayout mUpLayout;
    private ImageView mIntroduceImage;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Set to true as the last step of initView and never reset, so it stays false during the first
     * view creation and is true on any later one.
     */
    private boolean isViewCreated = false; //view是否已经创建

    /**
     * Holds the preference read in showGuidance; it is true on a first run because the read
     * defaults to true when the key is absent.
     */
    private boolean isFirstShow = false;
    /**
     * Order must match the fragments list built in initPages: index 0 is the strategy page and
     * index 1 the position page, which is the tab gated by login.
     */
    private String[] titles = new String[] {"交易策略", "小贝持仓"};

    /**
     * Cleared and refilled by initPages, so recreating the view replaces the two pages instead of
     * appending a second pair.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

    @Override
    protected int getViewId() {
        return R.layout.ea_fragment;
    }

    @Override
    public String getFragmentName() {
        return "宇贝智投";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the view is built because initView posts a chart request whose
        // response handler must already be subscribed; each registration is undone in
        // onDestroyView, since EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        // The tipsLogin calls in this class pass mRootFrag, which is set here to this fragment.
        mRootFrag = this;
        // Paired with onPageEnd in onDestroyView and in onHiddenChanged, so time is only counted
        // while the page is shown.
        StatisticsService.get().onPageStart("page_EA");

        // Only true when the view is being recreated, because initView sets the flag last. On
        // every creation, initView applies the edition itself.
        boolean isRecreated = isViewCreated;
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        if (isRecreated) {
            if (EaService.get().isDefaultEaTypeChanged()) {
                // The flag is cleared so a DefaultEaTypeChangeEvent arriving later does not find
                // it still set.
                EaService.get().setDefaultEaTypeChanged(false);
                // Posted with a 50 ms delay instead of set directly, so the switch to the first
                // tab runs after view creation has finished on the main thread.
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewPager.setCurrentItem(0);
                    }
                }, 50);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        StatisticsService.get().onPageEnd("page_EA");
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding ends the statistics page and showing restarts it, matching the start in
        // onCreateView.
        if (hidden) {
            StatisticsService.get().onPageEnd("page_EA");
        } else {
            StatisticsService.get().onPageStart("page_EA");

            //判断是否需要更新用户交易账户
            if (GlobalService.get().isNeedRefreshTradeUserAccount()) {
                // The account is requested before the flag is cleared, so later shows skip the
                // request until something sets the flag again.
                GlobalService.get().requestUserTradeAccount();
                GlobalService.get().setNeedRefreshTradeUserAccount(false);
            }
        }
    }
    @Override
    protected void initView(int viewId, View view) {
        //顶部栏截断触摸事件
        View ea_top = view.findViewById(R.id.ea_top);
        // Returning true consumes every touch that no child of the top bar handles, so such
        // touches stop here instead of reaching views underneath; the child click listeners set
        // below still fire.
        ea_top.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        mGuidanceView = view.findViewById(R.id.ea_fresh_guidance_layout);
        // The overlay itself is the click target, and onClick hides it on any tap.
        mGuidanceView.setOnClickListener(this);

        ea_top.findViewById(R.id.ea_top_edition_layout).setOnClickListener(this);
        mEditionText = (TextView) ea_top.findViewById(R.id.ea_top_edition_text);
        mEditionExchangeImage = (ImageView) ea_top.findViewById(R.id.ea_top_edition_image);

        View ea_top_right_action_layout = ea_top.findViewById(R.id.ea_top_right_action_layout);
        ea_top_right_action_layout.setOnClickListener(this);
        mIntroduceImage = (ImageView) ea_top.findViewById(R.id.ea_top_introduce_icon);

        mUpLayout = (RelativeLayout) view.findViewById(R.id.ea_up_layout);
        mUpLayout.setOnClickListener(this);

        mCustomServiceEntrance = (TouchMoveImageView) view.findViewById(R.id.ea_custom_service_entrance);
        mCustomServiceEntrance.setListener(this);

        mCurrentMonthProfitChs = (TextView) view.findViewById(R.id.ea_profit_of_current_year_chs);
        mCurrentMonthProfitValue = (TextView) view.findViewById(R.id.ea_profit_of_current_year_value);
        mCurrentMonthProfitPercent = (TextView) view.findViewById(R.id.ea_profit_of_current_year_percent);
        mChartLoadingText = (TextView) view.findViewById(R.id.ea_profit_chart_loading_text);
        mChartView = (EATrendView) view.findViewById(R.id.ea_profit_chart_view);
        // The loading text stays visible until a response with a non-empty trend list hides it and
        // shows the chart.
        mChartLoadingText.setVisibility(View.VISIBLE);

        mTabLayout = (TabLayout) view.findViewById(R.id.ea_tabLayout);
        mViewPager = (ViewPager) view.findViewById(R.id.ea_viewpager);

        // Runs after all views are found, because the pager and tab fields must be set before an
        // adapter is attached, and setEaEdition below dereferences the header views.
        initPages();

        //显示页面指引
        showGuidance();

        //加载当前EA版本数据
        setEaEdition(EaService.get().getShowEaType());
        isViewCreated = true;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view id; ids not listed are ignored.
        switch (view.getId()) {
            case R.id.ea_fresh_guidance_layout:
                // Closing the overlay also restores the tab host that showGuidance hid.
                mGuidanceView.setVisibility(View.GONE);
                ((MainActivity)getActivity()).setTabHostVisible(true);
                break;
            case R.id.ea_top_edition_layout:

                StatisticsService.get().onEvent("click_ea_changeUserAccountType");
                // Switching edition needs a logged-in user; without user info only the login
                // prompt is shown.
                if (GlobalData.get().mUserInfoBean != null) {
                    changeEaEdition();
                } else {
                    tipsLogin(mRootFrag);
                }
                break;
            case R.id.ea_top_right_action_layout:
                clickAdverToPage(this, "http://www.company.example/yx/EA/introduction.html");
                break;
            case R.id.ea_custom_service_entrance://进入我的客服页面
                StatisticsService.get().onEvent("click_ea_myCustomerService ");
                clickAdverToPage(this, "jyjapp://gomycustomerservice");
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpdateUI(int taskId, Object object) {
        // Two task ids share this callback; both write the same header views that setEaEdition
        // resets to placeholders.
        if (Constants.EA_PROFIT_CHART_TASK == taskId) {
            if (object != null) {
                EAProfitChartParser eaProfitChartParser = new EAProfitChartParser((String) object);
                EAProfitChartResponse eaProfitChartResponse = eaProfitChartParser.parse();
                // Only retcode "1" counts as success; any other code, or a null parse result,
                // leaves the placeholders in place.
                if (eaProfitChartResponse != null && "1".equals(eaProfitChartResponse.getRetcode())) {
                    // Uses the first result item; a positive change gets a leading plus, so "12.5"
                    // is shown as "+12.5", while "0" or "-3" are shown unchanged.
                    if (0 < Double.valueOf(eaProfitChartResponse.getData().getResult_list().get(0).getAssetChange())) {
                        mCurrentMonthProfitValue.setText(String.format("+%s", eaProfitChartResponse.getData().getResult_list().get(0).getAssetChange()));
                    } else {
                        mCurrentMonthProfitValue.setText(eaProfitChartResponse.getData().getResult_list().get(0).getAssetChange());
                    }
                    mCurrentMonthProfitPercent.setText(eaProfitChartResponse.getData().getResult_list().get(0).getRatePer());
                }
            }
        } else if (Constants.EA_ASSET_CHART_TASK == taskId) {
            ((BaseActivity)getActivity()).hideProgressDialog();
            // The progress dialog is hidden before any check, so it closes even when the response
            // is null or unsuccessful.
            if (object != null) {
                EAAssetChartParser eaAssetChartParser = new EAAssetChartParser((String)object);
                EAAssetChartResponse eaAssetChartResponse = eaAssetChartParser.parse();
                if (eaAssetChartResponse != null && "1".equals(eaAssetChartResponse.getRetcode())) {
                    if (eaAssetChartResponse.getData() != null) {
                        if (0 < Double.valueOf(eaAssetChartResponse.getData().getAssetchange())) {
                            mCurrentMonthProfitValue.setText(String.format("+%s", eaAssetChartResponse.getData().getAssetchange()));
                        } else {
                            mCurrentMonthProfitValue.setText(String.valueOf(eaAssetChartResponse.getData().getAssetchange()));
                        }
                        mCurrentMonthProfitPercent.setText(eaAssetChartResponse.getData().getAssetchangeper());

                        // Each result item becomes one trend point in list order, with its asset
                        // as the value and its create date as the time; an empty or missing list
                        // leaves the loading text shown.
                        if (eaAssetChartResponse.getData().getResult_list() != null && !eaAssetChartResponse.getData().getResult_list().isEmpty()) {
                            List<EATrendData> data = new ArrayList<EATrendData>();
                            for (int i = 0; i < eaAssetChartResponse.getData().getResult_list().size(); i++) {
                                EAAssetChartItem item = eaAssetChartResponse.getData().getResult_list().get(i);
                                EATrendData eaTrendData = new EATrendData();
                                eaTrendData.setValue(item.getAsset());
                                eaTrendData.setTime(item.getCreateDate());
                                data.add(eaTrendData);
                            }
                            if (!data.isEmpty()) {
                                // The loading text and chart swap visibility only once there is
                                // data to draw.
                                mChartLoadingText.setVisibility(View.GONE);
                                mChartView.setVisibility(View.VISIBLE);
                                mChartView.fillData(data);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The push flag is cleared before switching, so the switch to the position tab happens on
        // one resume only.
        if (GlobalData.get().isPushOpenEAPosition) {
            GlobalData.get().isPushOpenEAPosition = false;
            mViewPager.setCurrentItem(1);
        }

        // The position tab requires login; for example, a push that switched to tab 1 while no
        // user info is held ends on tab 0 here.
        if (1 == mViewPager.getCurrentItem()) {
            if (GlobalData.get().mUserInfoBean == null) {
                mViewPager.setCurrentItem(0);
            }
        }

    }

    private void initPages() {
        // Both pages are created anew on each call, and the adapter uses the child fragment
        // manager so the pages belong to this fragment.
        EATradeStrategyFragment eaTradeStrategyFragment = new EATradeStrategyFragment();
        EAPositionFragment happyIntersetFragment = new EAPositionFragment();
        fragments.clear();
        fragments.add(eaTradeStrategyFragment);
        fragments.add(happyIntersetFragment);
        mViewPager.setAdapter(new EAPageAdapter(getChildFragmentManager(), fragments, titles));
        // Builds one tab per adapter page, taking the labels from titles.
        mTabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the position page without login bounces back to tab 0 after 100 ms and
                // then prompts for login; the delay lets the current page change settle first.
                if (1 == position) {
                    StatisticsService.get().onEvent("click_ea_capacityPossess");
                    if (GlobalData.get().mUserInfoBean == null) {
                        mTabLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mViewPager.setCurrentItem(0);
                                tipsLogin(mRootFrag);
                            }
                        },100);
                    } else {
                        // Keeps the tab strip's selection in step with the pager for a permitted
                        // page change.
                        mTabLayout.getTabAt(position).select();
                    }
                } else {
                    StatisticsService.get().onEvent("click_ea_tradeStrategy");
                    mTabLayout.getTabAt(position).select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void changeEaEdition() {
        // Toggles 0 and 1; any other type is left unchanged, yet the edition is still reapplied
        // and the change event still posted.
        if (EaService.get().getShowEaType() == 0) {
            EaService.get().setShowEaType(1);
        } else if (1 == EaService.get().getShowEaType()) {
            EaService.get().setShowEaType(0);
        }
        setEaEdition(EaService.get().getShowEaType());
        // Posted after the restyle so other subscribers see the already-updated show type.
        EventBus.getDefault().post(new ShowEaTypeChangeEvent());
    }

    private void showGuidance() {
        // A missing key reads as true, so the overlay can appear on first use only.
        isFirstShow = PreferencesUtil.get().getSharedPreferences("yubeipref", getContext()).getBoolean("isFirstShowEa", true);
        // Checks getEaType, not the show type used elsewhere in this class, and the guidance
        // appears only when it is 0.
        if (isFirstShow && (0 == EaService.get().getEaType())) {
            ((MainActivity)getActivity()).setTabHostVisible(false);
            mGuidanceView.setVisibility(View.VISIBLE);
            // The flag is written as soon as the overlay is shown, so it will not appear again
            // even if the user leaves without tapping it.
            PreferencesUtil.get().putSharedPreferencesValue("yubeipref", "isFirstShowEa", false ,getContext());
        }
    }

    /**
     * Types 0 and 1 each set a full color scheme; any other value keeps the current styling but
     * still resets the figures and requests new data.
     */
    private void setEaEdition(int editionType) {
        if (editionType == 0) {                                          //普及
            mEditionText.setText(getResources().getString(R.string.common_edition));
            mEditionText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mEditionExchangeImage.setImageResource(R.drawable.ea_edition_exchange_icon);
            mUpLayout.setBackgroundResource(R.drawable.ea_chart_background_day);
            mIntroduceImage.setImageResource(R.drawable.ea_introduce_icon);
            mCustomServiceEntrance.setImageResource(R.drawable.ea_custom_service_entrance_day);
            mCurrentMonthProfitChs.setTextColor(Color.parseColor("#d9effd"));
            mCurrentMonthProfitValue.setTextColor(Color.parseColor("#d9effd"));
            mCurrentMonthProfitPercent.setTextColor(Color.parseColor("#d9effd"));
            mChartLoadingText.setTextColor(Color.parseColor("#02aefe"));
            mChartView.setColor(Color.parseColor("#02aefe"));
        } else if (1 == editionType) {                                 //至尊
            mEditionText.setText(getResources().getString(R.string.supremacy_edition));
            mEditionText.setTextColor(ContextCompat.getColor(getContext(), R.color.ea_supremacy_color));
            mEditionExchangeImage.setImageResource(R.drawable.ea_edition_exchange_supremacy_icon);
            mUpLayout.setBackgroundResource(R.drawable.ea_chart_background_supremacy_day);
            mIntroduceImage.setImageResource(R.drawable.ea_introduce_supremacy_icon);
            mCustomServiceEntrance.setImageResource(R.drawable.ea_custom_service_entrance_supremacy_day);
            mCurrentMonthProfitChs.setTextColor(ContextCompat.getColor(getContext(), R.color.ea_supremacy_color));
            mCurrentMonthProfitValue.setTextColor(ContextCompat.getColor(getContext(), R.color.ea_supremacy_color));
            mCurrentMonthProfitPercent.setTextColor(ContextCompat.getColor(getContext(), R.color.ea_supremacy_color));
            mChartLoadingText.setTextColor(ContextCompat.getColor(getContext(), R.color.ea_supremacy_color));
            mChartView.setColor(ContextCompat.getColor(getContext(), R.color.ea_supremacy_color));
        }

        //初始化EA图表信息
        mCurrentMonthProfitValue.setText("--");
        // Placeholders remain until a successful response replaces them, and the chart stays
        // hidden until a response carries points.
        mCurrentMonthProfitPercent.setText("--%");
        mChartLoadingText.setVisibility(View.VISIBLE);
        mChartView.setVisibility(View.GONE);
        // Every edition change triggers a fresh asset chart request for that type.
        requestAssetChart(editionType);
    }

    /**
     * The query window runs from 30 days before now to now, formatted as dates; the long literal
     * 30L keeps 30 × 24 × 3600 × 1000 = 2,592,000,000 ms from overflowing an int, whose maximum is
     * 2,147,483,647.
     */
    private void requestProfitChart() {
        String url = "https://api.service.example/api/v1/EATradePlan/profitChart";
        RequestParams params = getCommonParams();
        if (GlobalData.get().mUserInfoBean != null) {
            params.add("userid", String.valueOf(GlobalData.get().mUserInfoBean.getUserid()));
            params.add("access_token", GlobalData.get().mUserInfoBean.getAccess_token());
        } else {
            // Without a logged-in user the request still goes out, with empty userid and
            // access_token.
            params.add("userid",  "");
            params.add("access_token", "");
        }
        params.add("startDate", TradeDataUtils.formatTimestamp(System.currentTimeMillis() - 30L * 24 * 3600 * 1000, "yyyy-MM-dd"));
        params.add("endDate", TradeDataUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd"));
        // The task id routes the result to the profit branch of onUpdateUI.
        httpPostRequest(url, Constants.EA_PROFIT_CHART_TASK, params);
    }

    private void requestAssetChart(int editionType) {
        ((BaseActivity)getActivity()).showProgressDialog();

        // Shows a progress dialog, then asks for chart data through an EventBus event carrying the
        // type as a string, "0" or "1"; handleSimulatedEaAssetChartEvent hides the dialog when the
        // answer comes.
        SimulatedEaAssetChartEvent.RequestEvent requestEvent = new SimulatedEaAssetChartEvent.RequestEvent();
        requestEvent.setEaType(String.valueOf(editionType));
        EventBus.getDefault().post(requestEvent);
    }

    /**
     * Delivered on the main thread so the handler can change the pager directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEAPushTakePositionEvent(EAPushTakePositionEvent event) {
        // Switching to the position tab also runs the onPageSelected check, so a user without
        // login is sent back to tab 0 and prompted.
        mViewPager.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDefaultEaTypeChangeEvent(DefaultEaTypeChangeEvent event) {
        // Clearing the flag here means a later view recreation in onCreateView will not act on the
        // same change again; the edition is then reapplied and the pager reset to its first tab.
        EaService.get().setDefaultEaTypeChanged(false);
        setEaEdition(EaService.get().getShowEaType());
        mViewPager.setCurrentItem(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSimulatedEaAssetChartEvent(SimulatedEaAssetChartEvent.ResponseEvent event) {
        ((BaseActivity)getActivity()).hideProgressDialog();
        // The dialog is closed whatever the outcome; on failure, or when no data is held, the
        // placeholders stay.
        if (event.isSuccess()) {
            // The figures come from EaDataManagement, not from the event, so they are whatever
            // data it holds when this event arrives.
            if (EaDataManagement.get().getmEaAssetChartData() != null) {
                SimulatedResponseEaAssetChartData responseEaAssetChartData = EaDataManagement.get().getmEaAssetChartData();
                // Same sign rule as in onUpdateUI: only a positive change is prefixed with a plus.
                if (0 < Double.valueOf(responseEaAssetChartData.getAssetchange())) {
                    mCurrentMonthProfitValue.setText(String.format("+%s", responseEaAssetChartData.getAssetchange()));
                } else {
                    mCurrentMonthProfitValue.setText(String.valueOf(responseEaAssetChartData.getAssetchange()));
                }
                mCurrentMonthProfitPercent.setText(responseEaAssetChartData.getAssetchangeper());

                // Points are built in list order from each item's asset and create date, and the
                // chart is shown only when the list is non-empty.
                if (responseEaAssetChartData.getResult_list() != null && !responseEaAssetChartData.getResult_list().isEmpty()) {
                    List<EATrendData> data = new ArrayList<EATrendData>();
                    for (int i = 0; i < responseEaAssetChartData.getResult_list().size(); i++) {
                        SimulatedResponseEaAssetChartItem item = responseEaAssetChartData.getResult_list().get(i);
                        EATrendData eaTrendData = new EATrendData();
                        eaTrendData.setValue(item.getAsset());
                        eaTrendData.setTime(item.getCreateDate());
                        data.add(eaTrendData);
                    }
                    if (!data.isEmpty()) {
                        mChartLoadingText.setVisibility(View.GONE);
                        mChartView.setVisibility(View.VISIBLE);
                        mChartView.fillData(data);
                    }
                }
            }
        }
    }
}
