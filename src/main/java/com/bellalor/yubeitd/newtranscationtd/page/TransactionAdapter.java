package com.bellalor.yubeitd.newtranscationtd.page;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bellalor.yubeitd.base.page.BaseFragment;

import java.util.List;

/**
 * Order tabs of TransactionFragment (entrust, turnover). Each tab is titled with its page's
 * getFragmentName(), which PagerSlidingTabStrip shows and extends with a count.
 */
public class TransactionAdapter extends FragmentPagerAdapter {
	private List<BaseFragment> fragments;

	public TransactionAdapter(FragmentManager fm, List<BaseFragment> fragments) {
		super(fm);
		this.fragments = fragments;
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
		return fragments.get(position).getFragmentName();
	}
}
