/*
 * Hosts four simulated-trade detail tabs (today's fills, today's orders, fill history, order
 * history) in a ViewPager linked to a TabLayout. Every child gets the isSimulated flag. The main
 * tab host is hidden while this view exists and shown again in onDestroyView.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.mainui.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟明细
 */

public class SimulatedTradeDetailFragment extends BaseFragment {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * The title order must match the order of the fragments added in initPage, because the adapter
     * receives both arrays side by side.
     */
    private String[] titles = {"当日成交", "当日委托", "历史成交", "历史委托"};
    private List<BaseFragment> list;

    @Override
    protected int getViewId() {
        return R.layout.simulated_trade_detail_fragment;
    }

    @Override
    public String getFragmentName() {
        return "明细";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity) getActivity()).setTabHostVisible(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(int id, View view) {
        super.initView(id, view);
        mTabLayout = (TabLayout) view.findViewById(R.id.simulated_trade_detail_tab);
        mViewPager = (ViewPager) view.findViewById(R.id.simulated_trade_detail_viewpager);
        initPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                finishScreen();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Restores the main tab host that onCreateView hid.
        super.onDestroyView();
        ((MainActivity) getActivity()).setTabHostVisible(true);
    }

    /**
     * 初始化Tab
     */
    private void initPage() {
        list = new ArrayList<>();
        Bundle bundle = new Bundle();
        // The same bundle is shared by the turnover fragment and both history fragments; the order
        // fragment gets its own bundle so that only it carries isInDetail.
        bundle.putBoolean("isSimulated", true);
        TurnoverFragment turnoverFragment = new TurnoverFragment();
        turnoverFragment.setArguments(bundle);
        list.add(turnoverFragment);
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("isSimulated", true);
        bundle1.putBoolean("isInDetail", true);
        EntrustFragment entrustFragment = new EntrustFragment();
        entrustFragment.setArguments(bundle1);
        list.add(entrustFragment);
        TurnoverHistoryFragment turnoverHistoryFragment = new TurnoverHistoryFragment();
        turnoverHistoryFragment.setArguments(bundle);
        list.add(turnoverHistoryFragment);
        EntrustHistoryFragment entrustHistoryFragment = new EntrustHistoryFragment();
        entrustHistoryFragment.setArguments(bundle);
        list.add(entrustHistoryFragment);
        mViewPager.setAdapter(new SimulatedTradeDetailAdapter(getChildFragmentManager(), list, titles));
        // The tabs take their labels from the pager adapter, so this must run after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
