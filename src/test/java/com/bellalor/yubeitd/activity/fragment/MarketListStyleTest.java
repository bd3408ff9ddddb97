/*
 * Checks that the forex plate list follows a list style chosen in system settings after the list
 * was already built. Ordinary style shows the price; concise style shows change badges, which the
 * concise title or a row's close cell toggles between value and percent, tracked in the static
 * percentageOrValue. chooseStyle ticks a radio button, leaves settings and waits until
 * SystemSetFragment is gone.
 */
package com.bellalor.yubeitd.activity.fragment;

import static com.bellalor.yubeitd.market.page.MarketTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.user.page.AccountStand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The plate list after the list style is changed in 系统设置 once the list was built. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TALL)
public class MarketListStyleTest {

	/** 我的 -> 系统设置, a list style, back. */
	private static void chooseStyle(MainActivity main, int style) {
		View set = SystemSetFragmentTest.settings(main).getView();
		((RadioButton) set.findViewById(style)).setChecked(true);
		set.findViewById(R.id.layout_left).performClick();
		// Fails the test if the settings page does not close within until's limit.
		assertTrue(until(() -> AccountStand.shown(main, SystemSetFragment.class) == null));
	}

	@Test
	public void afterOrdinaryThenConciseTheTitleAndTheBadgesToggleValueAndPercent() {
		goldAndSilverTicks(quotes());
		MainActivity main = start();
		chooseStyle(main, R.id.rb_ordinary);
		// Tab 1 is the market tab; the market button below then shows the plate list.
		main.switchToTab(1);
		idle(500);
		main.findViewById(R.id.market_frag_tab_market).performClick();
		idle(500);
		View ordinary = find(main, ForeExchgeListFragment.class).getView();
		// The message shows all texts on screen if the price never appears.
		assertTrue(texts(ordinary).toString(), until(() -> texts(ordinary).contains("382.00")));

		chooseStyle(main, R.id.rb_concision);
		main.switchToTab(1);
		idle(500);
		View root = find(main, ForeExchgeListFragment.class).getView(); // the page is built again
		assertTrue(texts(root).toString(), until(() -> texts(root).contains("+2.00")));
		find(main, ForeExchgeTabFragment.class).getView().findViewById(R.id.ll_title_concision_updown).performClick();
		idle(200);
		// The figures agree: a change of 2.00 up to 382.00 from 380.00 is 0.526%, shown as +0.53%.
		assertEquals("percentage", ForeExchgeTabFragment.percentageOrValue);
		assertTrue(texts(root).toString(), texts(root).contains("+0.53%"));
		// The close cell in the rows toggles the badges too, back to the value.
		root.findViewById(R.id.tv_pclose).performClick();
		idle(200);
		assertEquals("value", ForeExchgeTabFragment.percentageOrValue);
		assertTrue(texts(root).toString(), texts(root).contains("+2.00"));
	}
}
