/*
 * Hosts three transfer pages (transfer in, transfer out and transfer query) in a ViewPager whose
 * three header tabs are kept in step with it. A tab click sets the pager's item. The pager's
 * page-change listener updates the tab highlight, ends the statistics page for the previous
 * position and starts it for the new one, tracking that position in the static
 * AppConstant.TRANSFERACCOUNT_PAGE_POSITION. The fragment registers on the default EventBus in
 * onCreateView and unregisters in onDestroyView; while it is registered, a
 * TransferAccountSuccessEvent moves the pager to the query page.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.newtranscationtd.bean.event.TransferAccountSuccessEvent;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.statistics.service.StatisticsService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransferAccountsFragment extends BaseFragment {
    private TextView left_tab;

    private TextView center_tab;

    private TextView right_tab;

    private ViewPager viewPager;

    /**
     * Cleared and refilled on each initView, so a recreated view does not stack duplicate pages;
     * the index order is the tab order, with 0 left, 1 center and 2 right.
     */
    private List<BaseFragment> pages = new ArrayList<>();

    /**
     * Compared by the click handler so that tapping the tab already shown does nothing; it is
     * always set together with selectTabPosition.
     */
    private int currentPagePositon = 0;

    /**
     * Compared by the page listener and read by onPageSelect to decide which tab to highlight.
     */
    private int selectTabPosition = 0;

    @Override
    protected int getViewId() {
        return R.layout.transfer_accounts_fragment;
    }

    @Override
    public String getFragmentName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and released in onDestroyView, so the success event is handled only
        // while the view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void initView(int view, View contentView) {
        left_tab = (TextView) contentView.findViewById(R.id.tab_left);
        center_tab = (TextView) contentView.findViewById(R.id.tab_center);
        right_tab = (TextView) contentView.findViewById(R.id.tab_right);

        viewPager = (ViewPager) contentView.findViewById(R.id.transfer_account_viewPager);
        // Resets to the first tab because the recreated view gets a new adapter that starts at
        // page 0.
        currentPagePositon = 0;
        selectTabPosition = 0;
        right_tab.setSelected(false);
        center_tab.setSelected(false);
        left_tab.setSelected(true);

        initPages();
        initLiseter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initPages() {
        pages.clear();
        pages.add(new ChangeOverToFragment());
        pages.add(new RollOutFragment());
        pages.add(new TransferAccountsQueryFragment());
        // The child fragment manager ties the three pages to this fragment's lifetime; the titles
        // follow the list order.
        viewPager.setAdapter(new TransferAccountsAdapter(getChildFragmentManager(), pages, new String[]{"转入", "转出", "转账查询"}));
    }

    private void initLiseter() {
        left_tab.setOnClickListener(this);
        center_tab.setOnClickListener(this);
        right_tab.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A tab click has already set selectTabPosition, so this updates the highlight
                // only for swipes or other moves; e.g. swiping from 0 to 1 sets both positions to
                // 1 and highlights the center tab.
                if (position != selectTabPosition) {
                    currentPagePositon = position;
                    selectTabPosition = currentPagePositon;
                    onPageSelect();
                }
                // The static position outlives this fragment, so each change ends the timer for
                // the old page and starts one for the new page; e.g. moving from 0 to 2 ends
                // transferIn and starts transferRecords, and reselecting the stored position
                // records nothing.
                if(position != AppConstant.TRANSFERACCOUNT_PAGE_POSITION){
                    if(AppConstant.TRANSFERACCOUNT_PAGE_POSITION == 0)
                    {
                        StatisticsService.get().onPageEnd("page_trade_transferIn");
                    }else if(1 == AppConstant.TRANSFERACCOUNT_PAGE_POSITION)
                    {
                        StatisticsService.get().onPageEnd("page_trade_transferOut");
                    }else if(2 == AppConstant.TRANSFERACCOUNT_PAGE_POSITION)
                    {
                        StatisticsService.get().onPageEnd("page_trade_transferRecords");
                    }
                    if(position == 0)
                    {
                        StatisticsService.get().onPageStart("page_trade_transferIn");
                    }else if(1 == position)
                    {
                        StatisticsService.get().onPageStart("page_trade_transferOut");
                    }else if(2 == position)
                    {
                        StatisticsService.get().onPageStart("page_trade_transferRecords");
                    }
                    AppConstant.TRANSFERACCOUNT_PAGE_POSITION = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        super.onClick(v);
        switch (viewId) {
            case R.id.tab_left:
                // The highlight and both positions change before setCurrentItem, so the
                // onPageSelected that follows skips re-highlighting but still records the
                // statistics.
                if (currentPagePositon != 0) {
                    right_tab.setSelected(false);
                    center_tab.setSelected(false);
                    left_tab.setSelected(true);
                    currentPagePositon = 0;
                    selectTabPosition = 0;
                    viewPager.setCurrentItem(currentPagePositon);
                }
                break;
            case R.id.tab_center:
                if (currentPagePositon != 1) {
                    right_tab.setSelected(false);
                    left_tab.setSelected(false);
                    center_tab.setSelected(true);
                    currentPagePositon = 1;
                    selectTabPosition = 1;
                    viewPager.setCurrentItem(currentPagePositon);
                }
                break;
            case R.id.tab_right:
                if (currentPagePositon != 2) {
                    left_tab.setSelected(false);
                    center_tab.setSelected(false);
                    right_tab.setSelected(true);
                    currentPagePositon = 2;
                    selectTabPosition = 2;
                    viewPager.setCurrentItem(currentPagePositon);
                }
                break;
        }
    }

    private void onPageSelect() {
        if (selectTabPosition == 0) {
            left_tab.setSelected(true);
            center_tab.setSelected(false);
            right_tab.setSelected(false);
        } else if (selectTabPosition == 1) {
            left_tab.setSelected(false);
            center_tab.setSelected(true);
            right_tab.setSelected(false);
        } else {
            // Any position other than 0 or 1 highlights the right tab.
            left_tab.setSelected(false);
            center_tab.setSelected(false);
            right_tab.setSelected(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTransferAccountSuccessEvent(TransferAccountSuccessEvent event){
        // Only currentPagePositon is set here; onPageSelected updates selectTabPosition and the
        // highlight when the pager moves.
        currentPagePositon = 2;
        viewPager.setCurrentItem(currentPagePositon);
    }
}
