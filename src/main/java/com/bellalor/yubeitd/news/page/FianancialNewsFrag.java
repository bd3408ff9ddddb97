/*
 * Shows four tabbed news lists. initPages builds one FinancialNewsListFrag per tab, tells each its
 * category through a "type" argument, gives them and the titles to the pager adapter, and links
 * the tab strip to the pager. The static NewsData.InfoPagePosition holds the selected tab: each
 * page change ends statistics for the stored position, starts them for the new one, then stores
 * it. The pager is moved to the stored position after setup, and onDestroyView resets it to 0.
 */
package com.bellalor.yubeitd.news.page;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.news.data.NewsData;
import com.bellalor.yubeitd.news.page.adapter.FinancialNewsAdapter;
import com.bellalor.yubeitd.statistics.service.StatisticsService;

import java.util.ArrayList;
import java.util.List;

public class FianancialNewsFrag extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Order must match the fragments list in initPages: important, comment, report, subject.
     */
    private String[] titles = new String[]{"要闻", "金评", "研报", "专题"};
    private List<BaseFragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this reset, the next initPages opens the first tab unless something else sets the
        // position first.
        NewsData.InfoPagePosition = 0;
    }

    @Override
    protected int getViewId() {
        return R.layout.financial_news_frag;
    }

    @Override
    public String getFragmentName() {
        return "财经资讯";
    }

    @Override
    protected void initView(int id, View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.financial_news_tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.financial_news_viewPager);

        initPages();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button delegates to MainActivity.goBack, which needs the host activity to
            // be a MainActivity for the cast to succeed.
            case R.id.layout_left:
                ((MainActivity) getActivity()).goBack();
                break;
        }
    }

    private void initPages() {
        Bundle importantBundle = new Bundle();
        // Each list fragment receives its category under the "type" key.
        importantBundle.putString("type", "important");
        FinancialNewsListFrag important = new FinancialNewsListFrag();
        important.setArguments(importantBundle);

        Bundle goldBundle = new Bundle();
        goldBundle.putString("type", "comment");
        FinancialNewsListFrag gold = new FinancialNewsListFrag();
        gold.setArguments(goldBundle);

        Bundle reportBundle = new Bundle();
        reportBundle.putString("type", "report");
        FinancialNewsListFrag report = new FinancialNewsListFrag();
        report.setArguments(reportBundle);

        Bundle subjectBundle = new Bundle();
        subjectBundle.putString("type", "subject");
        FinancialNewsListFrag special = new FinancialNewsListFrag();
        special.setArguments(subjectBundle);

        fragments = new ArrayList<>();
        fragments.add(important);
        fragments.add(gold);
        fragments.add(report);
        fragments.add(special);

        // The child fragment manager is used because the pages live inside this fragment.
        viewPager.setAdapter(new FinancialNewsAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);

        // The listener updates statistics and the stored position. The scroll callbacks are
        // intentionally empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Closes the statistics page for the stored position, not the pager's own previous
                // item. Positions outside 0 to 3 are skipped.
                if (NewsData.InfoPagePosition == 0) {
                    StatisticsService.get().onPageEnd("page_exclusive_importantNews");
                } else if (1 == NewsData.InfoPagePosition) {
                    StatisticsService.get().onPageEnd("page_exclusive_goldComment");
                } else if (2 == NewsData.InfoPagePosition) {
                    StatisticsService.get().onPageEnd("page_exclusive_reports");
                } else if (3 == NewsData.InfoPagePosition) {
                    StatisticsService.get().onPageEnd("page_exclusive_subjects");
                }
                if (position == 0) {
                    StatisticsService.get().onPageStart("page_exclusive_importantNews");
                } else if (1 == position) {
                    StatisticsService.get().onPageStart("page_exclusive_goldComment");
                } else if (2 == position) {
                    StatisticsService.get().onPageStart("page_exclusive_reports");
                } else if (3 == position) {
                    StatisticsService.get().onPageStart("page_exclusive_subjects");
                }
                // Stored only after both statistics calls, so the end call sees the old value. For
                // example, swiping from 1 to 2 ends goldComment, starts reports, and stores 2.
                NewsData.InfoPagePosition = position;
                // Keeps the tab strip's selection in step with the swiped page.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //恢复上次选中的页面
        viewPager.setCurrentItem(NewsData.InfoPagePosition);

    }
}
