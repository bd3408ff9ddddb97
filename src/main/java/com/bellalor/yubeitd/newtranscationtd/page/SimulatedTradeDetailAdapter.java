package com.bellalor.yubeitd.newtranscationtd.page;

import android.support.v4.app.FragmentManager;

import com.bellalor.yubeitd.base.page.BaseFragment;

import java.util.List;

/**
 * Pages of SimulatedTradeDetailFragment (today's and history orders and fills).
 */
public class SimulatedTradeDetailAdapter extends BusinessAdapter {

	public SimulatedTradeDetailAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
		super(fm, fragments, titles);
	}
}
