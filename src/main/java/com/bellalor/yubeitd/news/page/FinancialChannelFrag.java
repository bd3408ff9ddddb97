package com.bellalor.yubeitd.news.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.CalendaWebFrag;
import com.bellalor.yubeitd.activity.fragment.ExpressFragment;
import com.bellalor.yubeitd.activity.fragment.InfoFragment;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.mainui.MainActivity;

/**
 * Finance channel opened from the home page. A switch at the top shows one of: the exclusive news
 * (FianancialNewsFrag, first, on the tab NewsData.InfoPagePosition names), the news channels
 * (InfoFragment), the flash news (ExpressFragment) and the economic calendar (CalendaWebFrag);
 * each page is added the first time it is chosen and hidden when another is. The top right opens
 * the finance videos (FinancialVideoActivity). It sits on the screen stack, so pages opened from
 * its lists go over it and Back closes it.
 */
public class FinancialChannelFrag extends BaseFragment implements View.OnTouchListener {

	private int[] tabIds = {R.id.financial_channel_tab_exclusive, R.id.financial_channel_tab_info,
			R.id.financial_channel_tab_express, R.id.financial_channel_tab_calendar};
	private Fragment[] pages = new Fragment[tabIds.length];
	private int currentPage = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
	}

	@Override
	protected int getViewId() {
		return R.layout.financial_channel_frag;
	}

	@Override
	public String getFragmentName() {
		return "财经频道";
	}

	@Override
	protected void initView(int viewId, View view) {
		super.initView(viewId, view);
		((MainActivity) getActivity()).setTabHostVisible(false);
		view.setOnTouchListener(this);
		right.setOnClickListener(this);

		RadioGroup tabGroup = (RadioGroup) view.findViewById(R.id.financial_channel_tab_group);
		showPage(0);
		tabGroup.check(tabIds[0]);
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				for (int i = 0; i < tabIds.length; i++) {
					if (tabIds[i] == checkedId) {
						showPage(i);
						break;
					}
				}
			}
		});
	}

	private void showPage(int index) {
		if (index == currentPage) {
			return;
		}
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		if (currentPage >= 0) {
			transaction.hide(pages[currentPage]);
		}
		if (pages[index] == null) {
			pages[index] = newPage(index);
			transaction.add(R.id.financial_channel_container, pages[index]);
		} else {
			transaction.show(pages[index]);
		}
		transaction.commitAllowingStateLoss();
		currentPage = index;
	}

	private Fragment newPage(int index) {
		switch (index) {
			case 1:
				return new InfoFragment();
			case 2:
				return new ExpressFragment();
			case 3:
				return new CalendaWebFrag();
			default:
				return new FianancialNewsFrag();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_left:
				finishScreen();
				break;
			case R.id.layout_right:
				startActivity(new Intent(getActivity(), FinancialVideoActivity.class));
				break;
			default:
				break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			((MainActivity) getActivity()).setTabHostVisible(false);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((MainActivity) getActivity()).setTabHostVisible(true);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// touches on the background stay here instead of reaching the page underneath
		return true;
	}
}
