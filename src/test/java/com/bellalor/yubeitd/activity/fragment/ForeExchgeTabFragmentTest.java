/*
 * Opens the market tab's plate list on an install with no saved settings. It checks the quote
 * rows, the switch between absolute change and percentage, a pushed silver tick, and moving the
 * only plate tab to the hidden set in the column editor.
 */
package com.bellalor.yubeitd.activity.fragment;

import static com.bellalor.yubeitd.market.page.MarketTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.stubserver.QuoteServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TALL)
public class ForeExchgeTabFragmentTest {

	@Test
	public void plateListOnAFreshInstallTogglesValueAndPercentAndEditsItsTabs() {
		QuoteServer.Quotes q = quotes();
		goldAndSilverTicks(q);
		MainActivity main = start();
		// switchToTab(1) reaches the market page, and its market sub-tab then shows the tab
		// fragment with the plate list inside.
		main.switchToTab(1);
		idle(500);
		main.findViewById(R.id.market_frag_tab_market).performClick();
		idle(500);
		ForeExchgeTabFragment tabs = find(main, ForeExchgeTabFragment.class);
		ForeExchgeListFragment plate = find(main, ForeExchgeListFragment.class);
		View root = plate.getView();
		assertTrue(texts(root).toString(), until(() -> texts(root).contains("382.00") && texts(root).contains("5.90")));
		assertTrue(texts(root).contains("+2.00")); // 382.00 against 380.00, in the concise style of a fresh install
		// Tapping the change badge turns changes into percentages: 2.00 / 380.00 = 0.526…, shown
		// as +0.53%. The title's concise up/down switch turns them back.
		root.findViewById(R.id.tv_pclose).performClick(); // a row's change badge
		idle(200);
		assertTrue(texts(root).toString(), texts(root).contains("+0.53%"));
		tabs.getView().findViewById(R.id.ll_title_concision_updown).performClick();
		idle(200);
		assertTrue(texts(root).toString(), texts(root).contains("+2.00"));

		q.tick("SGE@Ag(T+D)", 5.70, 20, T2);
		// The silver row shows the new price 5.70 and a change of -0.10 from its reference price.
		assertTrue(until(() -> texts(root).contains("5.70") && texts(root).contains("-0.10")));

		// the plate tabs: 上海黄金交易所 is shown; moving it to the hidden ones saves the channel table
		tabs.getView().findViewById(R.id.ll_edit).performClick();
		idle(300);
		ColumnEditFragment edit = find(main, ColumnEditFragment.class);
		GridView shown = edit.getView().findViewById(R.id.freedGridView);
		GridView hidden = edit.getView().findViewById(R.id.unfreedGridView);
		assertTrue(texts(shown).contains("上海黄金交易所"));
		// Clicking the shown tab moves it, leaving the shown grid empty and adding the tab to the
		// hidden grid.
		shown.performItemClick(shown.getChildAt(0), 0, 0);
		idle(300);
		assertEquals(0, shown.getAdapter().getCount());
		assertTrue(texts(hidden).contains("上海黄金交易所"));
	}
}
