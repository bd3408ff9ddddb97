package com.bellalor.yubeitd.market.page;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.ForeExchgeTabFragment;
import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.market.data.MarketDataManager;
import com.bellalor.yubeitd.newtranscationtd.constant.AppConstant;
import com.bellalor.yubeitd.statistics.service.StatisticsService;

/**
 * Market tab of MainActivity. A switch at the top shows either the favourites with the flash news
 * (MarketFreeFrag) or the market lists by channel (ForeExchgeTabFragment, added on first use);
 * the other page is hidden. It is the root of the tab, so quote details and the favourite editor
 * open over it.
 */
public class MarketFrag extends BaseFragment {

	private static final int PAGE_FREE = 0;
	private static final int PAGE_MARKET = 1;

	private RadioGroup mTabGroup;
	private MarketFreeFrag mFreeFrag;
	private ForeExchgeTabFragment mMarketFrag;
	private int mCurrentPage = PAGE_FREE;

	@Override
	protected int getViewId() {
		return R.layout.market_frag;
	}

	@Override
	public String getFragmentName() {
		return "行情";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootFrag = this;
		// Coming back here from the trade tab refused for want of a login is not a new visit.
		if (!AppConstant.clickTradeButNotLogin) {
			onPageStatistics(true);
		} else {
			AppConstant.clickTradeButNotLogin = false;
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (!AppConstant.clickTradeButNotLogin) {
			onPageStatistics(false);
		}
	}

	@Override
	protected void initView(int viewId, View view) {
		mTabGroup = (RadioGroup) view.findViewById(R.id.market_frag_tab_group);
		mFreeFrag = new MarketFreeFrag();
		getChildFragmentManager().beginTransaction().add(R.id.market_frag_container, mFreeFrag).commit();

		mTabGroup.check(R.id.market_frag_tab_free);
		mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switchPage(R.id.market_frag_tab_market == checkedId ? PAGE_MARKET : PAGE_FREE);
			}
		});
	}

	private void switchPage(int page) {
		if (page == mCurrentPage) {
			return;
		}
		onSubPageStatistics(false);
		mCurrentPage = page;
		onSubPageStatistics(true);

		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		if (PAGE_MARKET == page) {
			if (mMarketFrag == null) {
				mMarketFrag = new ForeExchgeTabFragment();
				transaction.add(R.id.market_frag_container, mMarketFrag);
			} else {
				transaction.show(mMarketFrag);
			}
			transaction.hide(mFreeFrag);
		} else {
			transaction.hide(mMarketFrag);
			transaction.show(mFreeFrag);
		}
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		onPageStatistics(!hidden);
		if (!hidden) {
			// Back from a page opened over this one (they close the quote socket when they open):
			// the shown page subscribes its quotes again.
			if (PAGE_FREE == mCurrentPage) {
				mFreeFrag.subScribeFree();
			} else {
				mMarketFrag.onHiddenChanged(false);
			}
		}
	}

	private void onPageStatistics(boolean start) {
		if (start) {
			StatisticsService.get().onPageStart("page_market");
		} else {
			StatisticsService.get().onPageEnd("page_market");
		}
		onSubPageStatistics(start);
	}

	/**
	 * The favourites page counts as flash news while MarketFreeFrag has the news expanded.
	 */
	private void onSubPageStatistics(boolean start) {
		String page;
		if (PAGE_MARKET == mCurrentPage) {
			page = "page_market_allMarket";
		} else if (MarketDataManager.get().isExpressExpanded()) {
			page = "page_market_flashNews";
		} else {
			page = "page_market_favorite";
		}
		if (start) {
			StatisticsService.get().onPageStart(page);
		} else {
			StatisticsService.get().onPageEnd(page);
		}
	}
}
