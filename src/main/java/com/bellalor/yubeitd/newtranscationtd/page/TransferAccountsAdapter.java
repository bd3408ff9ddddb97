package com.bellalor.yubeitd.newtranscationtd.page;

import android.support.v4.app.FragmentManager;

import com.bellalor.yubeitd.base.page.BaseFragment;

import java.util.List;

/**
 * Pages of the transfer screens (in, out, records), for TransferAccountsFragment and SpdbTransferAccountsFragment.
 */
public class TransferAccountsAdapter extends BusinessAdapter {

	public TransferAccountsAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
		super(fm, fragments, titles);
	}
}
