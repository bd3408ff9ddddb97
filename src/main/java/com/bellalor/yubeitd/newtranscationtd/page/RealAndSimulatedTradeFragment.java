package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.statistics.service.StatisticsService;

import java.util.ArrayList;
import java.util.List;

/**
 * Trade tab of MainActivity: real trading (page 0, RealTradeFragment) and simulated trading (page
 * 1, SimulatedTradeFragment) in a pager. It is the root of the tab, so the trade screens open over
 * it. AppConstant.inSimulated follows the shown page. A switch to the tab asked for by a link or a
 * follow order (AppConstant.isToSimulatedTrade, isToRealTrade) picks the page when the tab shows.
 */
public class RealAndSimulatedTradeFragment extends BaseFragment {

	private static final int PAGE_REAL = 0;
	private static final int PAGE_SIMULATED = 1;

	private TabLayout mTabLayout;
	private ViewPager mViewPager;
	private String[] titles = new String[]{"实盘交易", "模拟交易"};
	private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

	@Override
	protected int getViewId() {
		return R.layout.real_and_simulated_trade_fragment;
	}

	@Override
	public String getFragmentName() {
		return "交易";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The trade screens hide mRootFrag when they open.
		mRootFrag = this;
		View view = super.onCreateView(inflater, container, savedInstanceState);
		selectRequestedPage();
		return view;
	}

	@Override
	protected void initView(int viewId, View view) {
		mTabLayout = (TabLayout) view.findViewById(R.id.real_and_simulated_tab_layout);
		mViewPager = (ViewPager) view.findViewById(R.id.real_and_simulated_view_pager);

		fragments.add(new RealTradeFragment());
		fragments.add(new SimulatedTradeFragment());
		mViewPager.setAdapter(new BusinessAdapter(getChildFragmentManager(), fragments, titles));
		mTabLayout.setupWithViewPager(mViewPager);

		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				AppConstant.inSimulated = PAGE_SIMULATED == position;
				if (AppConstant.inSimulated) {
					StatisticsService.get().onEvent("click_trade_changeForSimulate");
				}
			}
		});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			selectRequestedPage();
		}
	}

	/**
	 * Consumes the page request flags: simulated wins, because the simulated link also goes
	 * through MainActivity.toTranscation, which sets isToRealTrade.
	 */
	private void selectRequestedPage() {
		if (AppConstant.isToSimulatedTrade) {
			mViewPager.setCurrentItem(PAGE_SIMULATED);
		} else if (AppConstant.isToRealTrade) {
			mViewPager.setCurrentItem(PAGE_REAL);
		}
		AppConstant.isToSimulatedTrade = false;
		AppConstant.isToRealTrade = false;
		AppConstant.inSimulated = PAGE_SIMULATED == mViewPager.getCurrentItem();
	}
}
