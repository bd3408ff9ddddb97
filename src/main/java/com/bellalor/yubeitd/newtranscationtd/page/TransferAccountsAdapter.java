package com.bellalor.yubeitd.newtranscationtd.page;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bellalor.yubeitd.base.page.BaseFragment;

import java.util.List;

/**
 * Pages of the transfer screens (in, out, records), for TransferAccountsFragment and SpdbTransferAccountsFragment.
 */
public class TransferAccountsAdapter extends FragmentPagerAdapter {
	private List<BaseFragment> fragments;
	private String[] titles;

	public TransferAccountsAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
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
