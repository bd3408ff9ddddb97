/*
 * Screen with two swipeable tabs, order history and fill history, hosted in a ViewPager linked to
 * a TabLayout. Which tab opens first comes from the "position" intent extra: 0 selects order
 * history and 1 selects fill history. The back button in the top bar closes the screen.
 */
package com.bellalor.yubeitd.newtranscationtd.page;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.base.page.BaseActivity;
import com.bellalor.yubeitd.base.page.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TransEntrustAndTurnoverActivity extends BaseActivity {
	private View top;
	private TabLayout tablayout;
	private ViewPager viewPager;
	/**
	 * Tab titles by index; they must stay in the same order as the fragments added in initPages.
	 */
	private final String[] title = { "委托历史","成交历史"};
	private List<BaseFragment> pages = new ArrayList<BaseFragment>();

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.entrust_and_turnover_fragment);
		initView();
		initPages();
		// Runs after initPages, because the adapter must be set before setCurrentItem can select a
		// page.
		getCurrentPage();
	}

	private void initView() {
		top = findViewById(R.id.entrust_and_turnover_top);
		top.findViewById(R.id.layout_left).setOnClickListener(this);
		((TextView) top.findViewById(R.id.text_center)).setText("委托成交历史");
		tablayout = (TabLayout) findViewById(R.id.entrust_and_turnover_tab_layout);
		viewPager = (ViewPager) findViewById(R.id.entrust_and_turnover_viewpager);
	}

	private void initPages() {
		pages.add(new EntrustHistoryFragment());
		pages.add(new TurnoverHistoryFragment());
		viewPager.setAdapter(new MyAdapterPager(getSupportFragmentManager(),
				pages, title));
		// setupWithViewPager builds one tab per page and takes each tab's label from getPageTitle.
		tablayout.setupWithViewPager(viewPager);
	}

	private void getCurrentPage() {
		int position = getIntent().getExtras().getInt("position");
		viewPager.setCurrentItem(position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_left:
			this.finishScreen();
			break;

		default:
			break;
		}
	}

	/**
	 * Pager adapter that serves the activity's prebuilt fragment list by index and labels each
	 * page from the titles array.
	 */
	private class MyAdapterPager extends FragmentPagerAdapter {

		List<BaseFragment> fragment;
		String[] titles;

		public MyAdapterPager(FragmentManager fm, List<BaseFragment> list,
				String[] title) {
			super(fm);

			this.fragment = list;
			this.titles = title;
		}

		@Override
		public Fragment getItem(int position) {
			return fragment.get(position);
		}

		@Override
		public int getCount() {
			return fragment == null ? 0 : fragment.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
}
