/*
 * Walks from the favourites grid's edit cell to the add page and on to the search page. It checks
 * which contract codes the results hold for a code, a Chinese name and a pinyin query, and how a
 * result's favourite toggle obeys the 30-code limit kept in GlobalData. It also checks that
 * tapping a result opens the detail page. found reads codes from the adapter rather than from
 * laid-out rows.
 */
package com.bellalor.yubeitd.activity.fragment;

import static com.bellalor.yubeitd.market.page.MarketTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.bellalor.yubeitd.GlobalData;
import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.bean.ForeExchgeModel;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.market.page.MarketFreeFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TALL)
public class ForeExchgeSearchTest {

	private static List<String> found(ListView list) {
		// Collects the codes in adapter order; an empty adapter gives an empty list.
		List<String> codes = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			codes.add(((ForeExchgeModel) list.getAdapter().getItem(i)).getCode());
		return codes;
	}

	@Test
	public void searchByCodeNameAndPinyinTogglesFavouritesUpToThirty() {
		goldAndSilverTicks(quotes());
		MainActivity main = startMarket();
		GridView free = find(main, MarketFreeFrag.class).getView().findViewById(R.id.market_free_grid);
		assertTrue(until(() -> free.getChildCount() == 4));
		free.getChildAt(3).performClick(); // edit favourites
		idle(300);
		find(main, FreeAddNewFrag.class).getView().findViewById(R.id.rl_click_tosearch).performClick();
		idle(300);
		ForeExchgeSearch search = find(main, ForeExchgeSearch.class);
		EditText input = search.getView().findViewById(R.id.et_search);
		ListView list = search.getView().findViewById(R.id.lv_search);

		// Results follow the text as it is set, with no submit: "ag" matches only silver, 黄金 both
		// gold contracts, and "minihuang" only the mini one.
		input.setText("ag");
		assertEquals(List.of("SGE@Ag(T+D)"), found(list));
		input.setText("黄金");
		assertEquals(List.of("SGE@Au(T+D)", "SGE@mAu(T+D)"), found(list));
		input.setText("minihuang");
		assertEquals(List.of("SGE@mAu(T+D)"), found(list));

		// 迷你黄金T+D leaves the favourites, and may come back while fewer than 30 are chosen
		idle(100);
		list.getChildAt(0).findViewById(R.id.iv_search_isfree).performClick();
		assertEquals("NO", JiaoYiJieApplication.fSqlHelper.selectOneData("SGE@mAu(T+D)").getIsFree());
		// freeCodeCount is set directly to test the cap: at 30 the add is refused with a toast and
		// the entry stays NO, and at 29 it goes through.
		GlobalData.get().freeCodeCount = 30;
		list.getChildAt(0).findViewById(R.id.iv_search_isfree).performClick();
		assertEquals("最多只能选取30个", ShadowToast.getTextOfLatestToast());
		assertEquals("NO", JiaoYiJieApplication.fSqlHelper.selectOneData("SGE@mAu(T+D)").getIsFree());
		GlobalData.get().freeCodeCount = 29;
		list.getChildAt(0).findViewById(R.id.iv_search_isfree).performClick();
		assertEquals("YES", JiaoYiJieApplication.fSqlHelper.selectOneData("SGE@mAu(T+D)").getIsFree());

		// a result opens the contract's detail
		list.performItemClick(list.getChildAt(0), 0, 0);
		idle(300);
		ForeExchgeDetailFragment detail = find(main, ForeExchgeDetailFragment.class);
		assertTrue(detail != null && detail.isVisible());
	}
}
