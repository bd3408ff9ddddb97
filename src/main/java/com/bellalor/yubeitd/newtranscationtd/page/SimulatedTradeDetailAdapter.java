package com.bellalor.yubeitd.newtranscationtd.page;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bellalor.yubeitd.base.page.BaseFragment;

import java.util.List;

/**
 * Pages of SimulatedTradeDetailFragment (today's and history orders and fills).
 */
public class SimulatedTradeDetailAdapter extends FragmentPagerAdapter {
	private List<BaseFragment> fragments;
	private String[] titles;

	public SimulatedTradeDetailAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
