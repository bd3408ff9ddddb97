/*
 * Adds nothing to BusinessAdapter: the constructor passes the fragment manager, the page fragments
 * and the titles straight through, so all paging behavior is BusinessAdapter's.
 */
package com.bellalor.yubeitd.news.page.adapter;

import android.support.v4.app.FragmentManager;

import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.newtranscationtd.page.BusinessAdapter;

import java.util.List;

/**
 * Pages of FianancialNewsFrag (important news, gold comment, reports, subjects).
 */
public class FinancialNewsAdapter extends BusinessAdapter {

	public FinancialNewsAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
		super(fm, fragments, titles);
	}
}
