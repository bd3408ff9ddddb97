/*
 * Hosts two swipeable tabs, entrust history and deal history, as child fragments that initPages
 * builds once and MyAdapterPager serves through the child fragment manager. The starting tab and
 * the simulated flag come from the fragment arguments in onCreate. They decide the child
 * fragments' arguments and which analytics page names are used. Lifecycle steps send
 * StatisticsService start and end calls in pairs: onCreateView and onHiddenChanged(false) start
 * the container and current-tab pages, onHiddenChanged(true) and onDestroyView end them, and the
 * page-change listener ends the old tab and starts the new one. The main activity's tab host is
 * hidden on view creation and on reshow, and restored when the view is destroyed.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.bellalor.yubeitd.statistics.service.StatisticsService;

import java.util.ArrayList;
import java.util.List;

/**
 *  委托历史成交历史
 */
public class TransEntrustAndTurnoverFragment extends BaseFragment implements View.OnTouchListener{
    /**
     * Tab labels in page order. Index 0 is the entrust tab and index 1 the deal tab, matching the
     * order pages are added in initPages and the currentPosition values the analytics code checks.
     */
    private final String[] title = new String[]{"委托历史", "成交历史"};
    private TabLayout tablayout;
    private ViewPager viewPager;
    /**
     * Child fragments in tab order, filled once by initPages and handed by reference to the
     * adapter.
     */
    private List<BaseFragment> pages = new ArrayList<>();
    /**
     * Selected tab index, 0 or 1. It is set from the arguments, then kept in step with the
     * ViewPager by onPageSelected so the end event is sent for the tab actually being left.
     */
    private int currentPosition;
    /**
     * When true, every analytics name uses the tradeSimulate family and the account type is not
     * consulted; it is also forwarded to both child fragments.
     */
    private boolean isSimulated;
    /**
     * Returning true reports every touch as consumed, so a view using this listener does not pass
     * touches on.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
    @Override
    protected int getViewId() {
        return R.layout.entrust_and_turnover_fragment;
    }

    @Override
    public String getFragmentName() {
        return "宇贝黄金";
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addScreen();
        // Arguments are required here because getArguments() is used without a null check; a
        // missing key falls back to tab 0 and non-simulated.
        Bundle bundle = getArguments();
        currentPosition = bundle.getInt("position",0);
        isSimulated = bundle.getBoolean("isSimulated",false);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity)getActivity()).setTabHostVisible(false);
        // Starts the container page event, then the event for the initial tab. For real trading
        // the names depend on the current account: 1 selects the _PF variants, 2 the plain ones,
        // and any other value sends no event. Example: isSimulated false, account 2, position 1
        // starts page_tradeRecords and then page_tradeRecords_deal.
        if(isSimulated){
            StatisticsService.get().onPageStart("page_tradeSimulate_tradeRecords");
            if(currentPosition==0){
                StatisticsService.get().onPageStart("page_tradeSimulate_tradeRecords_entrust");
            }else if(1 == currentPosition) {
                StatisticsService.get().onPageStart("page_tradeSimulate_tradeRecords_deal");
            }
        }else {
            if (1==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                StatisticsService.get().onPageStart("page_tradeRecords_PF");
            }else if (2==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                StatisticsService.get().onPageStart("page_tradeRecords");
            }
            if(currentPosition==0){
                if (1==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                    StatisticsService.get().onPageStart("page_tradeRecords_entrust_PF");
                }else if (2==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                    StatisticsService.get().onPageStart("page_tradeRecords_entrust");
                }

            }else if(1 == currentPosition) {
                if (1==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                    StatisticsService.get().onPageStart("page_tradeRecords_deal_PF");
                }else if (2==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                    StatisticsService.get().onPageStart("page_tradeRecords_deal");
                }
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding ends the container event and the current tab's event with the same name choice
        // used when they were started, so each start sent on showing gets a matching end.
        if(hidden){
            if(isSimulated){
                StatisticsService.get().onPageEnd("page_tradeSimulate_tradeRecords");
            }else {
                if (1==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                    StatisticsService.get().onPageEnd("page_tradeRecords_PF");
                }else if (2==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                    StatisticsService.get().onPageEnd("page_tradeRecords");
                }
            }
            if(currentPosition==0){
                if(isSimulated){
                    StatisticsService.get().onPageEnd("page_tradeSimulate_tradeRecords_entrust");
                }else {
                    if (1==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                        StatisticsService.get().onPageEnd("page_tradeRecords_entrust_PF");
                    }else if (2==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                        StatisticsService.get().onPageEnd("page_tradeRecords_entrust");
                    }
                }
            }else if(1==currentPosition) {
                if(isSimulated){
                    StatisticsService.get().onPageEnd("page_tradeSimulate_tradeRecords_deal");
                }else {
                    if (1==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                        StatisticsService.get().onPageEnd("page_tradeRecords_deal_PF");
                    }else if (2==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                        StatisticsService.get().onPageEnd("page_tradeRecords_deal");
                    }
                }
            }
        }else {
            ((MainActivity)getActivity()).setTabHostVisible(false);
            // Becoming visible again restarts the same pair of events that hiding ended, using the
            // tab index the pager last reported.
            if(isSimulated){
                StatisticsService.get().onPageStart("page_tradeSimulate_tradeRecords");
            }else {
                if (1==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                    StatisticsService.get().onPageStart("page_tradeRecords_PF");
                }else if (2==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                    StatisticsService.get().onPageStart("page_tradeRecords");
                }
            }
            if(currentPosition==0){
                if(isSimulated){
                    StatisticsService.get().onPageStart("page_tradeSimulate_tradeRecords_entrust");
                }else {
                    if (1==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                        StatisticsService.get().onPageStart("page_tradeRecords_entrust_PF");
                    }else if (2==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                        StatisticsService.get().onPageStart("page_tradeRecords_entrust");
                    }
                }
            }else if(1 == currentPosition) {
                if(isSimulated){
                    StatisticsService.get().onPageStart("page_tradeSimulate_tradeRecords_deal");
                }else {
                    if (1==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                        StatisticsService.get().onPageStart("page_tradeRecords_deal_PF");
                    }else if (2==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                        StatisticsService.get().onPageStart("page_tradeRecords_deal");
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The main tab host hidden in onCreateView is shown again, and the container and
        // current-tab events are ended using the same isSimulated, account and position rules as
        // when they were started.
        super.onDestroyView();
        ((MainActivity)getActivity()).setTabHostVisible(true);
        if(isSimulated){
            StatisticsService.get().onPageEnd("page_tradeSimulate_tradeRecords");
            if(currentPosition==0){
                StatisticsService.get().onPageEnd("page_tradeSimulate_tradeRecords_entrust");
            }else if(1 == currentPosition) {
                StatisticsService.get().onPageEnd("page_tradeSimulate_tradeRecords_deal");
            }
        }else {
            if (1==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                StatisticsService.get().onPageEnd("page_tradeRecords_PF");
            }else if (2==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                StatisticsService.get().onPageEnd("page_tradeRecords");
            }
            if(currentPosition==0){
                if (1==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                    StatisticsService.get().onPageEnd("page_tradeRecords_entrust_PF");
                }else if (2==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                    StatisticsService.get().onPageEnd("page_tradeRecords_entrust");
                }

            }else if(1 == currentPosition) {
                if (1==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                    StatisticsService.get().onPageEnd("page_tradeRecords_deal_PF");
                }else if (2==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                    StatisticsService.get().onPageEnd("page_tradeRecords_deal");
                }
            }
        }
    }

    @Override
    protected void initView(int layoutInflaterId, View self) {
        super.initView(layoutInflaterId, self);
        tablayout = (TabLayout) self.findViewById(R.id.entrust_and_turnover_tab_layout);
        viewPager = (ViewPager) self.findViewById(R.id.entrust_and_turnover_viewpager);
        // initPages needs both views, so it runs only after they are looked up.
        initPages();
    }
    @Override
    public void onClick(View v) {
        // Only the back control is handled; it goes back through the main activity's goBack.
        switch (v.getId()){
            case R.id.layout_left:
                ((MainActivity)getActivity()).goBack();
                break;
        }
    }
    private void initPages() {
        // One Bundle carrying only isSimulated is given to both children as their arguments.
        final Bundle bundle = new Bundle();
        bundle.putBoolean("isSimulated",isSimulated);

        EntrustHistoryFragment entrustHistoryFragment = new EntrustHistoryFragment();
        TurnoverHistoryFragment turnoverHistoryFragment = new TurnoverHistoryFragment();

        entrustHistoryFragment.setArguments(bundle);
        turnoverHistoryFragment.setArguments(bundle);

        pages.add(entrustHistoryFragment);
        pages.add(turnoverHistoryFragment);

        // The adapter is set first so setupWithViewPager can create one tab per page, labelled
        // from getPageTitle.
        viewPager.setAdapter(new MyAdapterPager(getChildFragmentManager(),pages,title));

        tablayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab already recorded does nothing. Otherwise the old tab's event
                // is ended before the new tab's starts. Example: not simulated, account 1, moving
                // from 0 to 1 ends page_tradeRecords_entrust_PF, starts page_tradeRecords_deal_PF,
                // then sets currentPosition to 1.
                if(position!=TransEntrustAndTurnoverFragment.this.currentPosition){
                    if(TransEntrustAndTurnoverFragment.this.currentPosition==0){
                        if(isSimulated){
                            StatisticsService.get().onPageEnd("page_tradeSimulate_tradeRecords_entrust");
                        }else {
                            if (1==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                                StatisticsService.get().onPageEnd("page_tradeRecords_entrust_PF");
                            }else if (2==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                                StatisticsService.get().onPageEnd("page_tradeRecords_entrust");
                            }
                        }
                    }else if(1 == TransEntrustAndTurnoverFragment.this.currentPosition) {
                        if(isSimulated){
                            StatisticsService.get().onPageEnd("page_tradeSimulate_tradeRecords_deal");
                        }else {
                            if (1==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                                StatisticsService.get().onPageEnd("page_tradeRecords_deal_PF");
                            }else if (2==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                                StatisticsService.get().onPageEnd("page_tradeRecords_deal");
                            }
                        }
                    }
                    if(position==0){
                        if(isSimulated){
                            StatisticsService.get().onPageStart("page_tradeSimulate_tradeRecords_entrust");
                        }else {
                            if (1==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                                StatisticsService.get().onPageStart("page_tradeRecords_entrust_PF");
                            }else if (2==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                                StatisticsService.get().onPageStart("page_tradeRecords_entrust");
                            }
                        }
                    }else if(1 == position) {
                        if(isSimulated){
                            StatisticsService.get().onPageStart("page_tradeSimulate_tradeRecords_deal");
                        }else {
                            if (1==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                                StatisticsService.get().onPageStart("page_tradeRecords_deal_PF");
                            }else if (2==TranscationAccountManeger.getInstance().getCurrentTradeAccount()){
                                StatisticsService.get().onPageStart("page_tradeRecords_deal");
                            }
                        }
                    }

                    // Recorded after both events so the next switch, hide or destroy ends the tab
                    // now shown.
                    TransEntrustAndTurnoverFragment.this.currentPosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens the tab requested in the arguments. The listener is already attached, but its
        // guard ignores this call because the position already equals currentPosition, so no
        // duplicate start is sent for the tab onCreateView started.
        viewPager.setCurrentItem(currentPosition);
    }

    /**
     * Serves the prebuilt child fragments by index rather than creating new ones, and labels each
     * page from the parallel titles array.
     */
    private class MyAdapterPager extends FragmentPagerAdapter {
        List<BaseFragment> fragment;
        String[] titles;

        public MyAdapterPager(FragmentManager fm, List<BaseFragment> list, String[] title) {
            super(fm);
            this.fragment=list;
            this.titles=title;
        }

        @Override
        public Fragment getItem(int position) {//viewpager选择第几页, 就返回几页的对象,即我们上面传入的list
            return fragment.get(position);
        }

        @Override
        public int getCount() {//viewpager一共有多少页
            // A null list yields zero pages; otherwise there is one page per fragment.
            return fragment==null?0:fragment.size();
        }

        //ViewPage 每一页显示的内容，重写后返回每个位置的标题。
        @Override
        public CharSequence getPageTitle(int position) {
            // titles must have at least as many entries as the fragment list; here both hold two.
            return titles[position];
        }
    }
}
