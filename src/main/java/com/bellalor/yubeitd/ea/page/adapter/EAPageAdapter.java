/*
 * Adds no behaviour of its own; the constructor hands the fragment manager, the page fragments and
 * their titles straight to BusinessAdapter.
 */
package com.bellalor.yubeitd.ea.page.adapter;

import android.support.v4.app.FragmentManager;

import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.newtranscationtd.page.BusinessAdapter;

import java.util.List;

/**
 * Pages of EaFragment (strategies, positions).
 */
public class EAPageAdapter extends BusinessAdapter {

	public EAPageAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
		super(fm, fragments, titles);
	}
}
