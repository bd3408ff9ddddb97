/*
 * Signs in with three favourites and opens the favourites editor from the grid's fourth cell. It
 * removes gold with a tap, then long-presses the new first item and drags it onto the second with
 * synthetic move and up events. Leaving through the top bar then has to upload the new order, and
 * the favourites grid has to show only the two remaining contracts.
 */
package com.bellalor.yubeitd.activity.fragment;

import static com.bellalor.yubeitd.market.page.MarketTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.market.page.MarketFreeFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TALL)
public class FreeAddNewFragTest {

	@Test
	public void removingAndDraggingFavouritesUploadsTheNewOrder() {
		goldAndSilverTicks(quotes());
		signIn("SGE@Au(T+D),SGE@Ag(T+D),SGE@mAu(T+D)");
		MainActivity main = startMarket();
		GridView free = find(main, MarketFreeFrag.class).getView().findViewById(R.id.market_free_grid);
		assertTrue(until(() -> free.getChildCount() == 4));
		free.getChildAt(3).performClick(); // the add cell
		idle(500);
		FreeAddNewFrag edit = find(main, FreeAddNewFrag.class);
		GridView freed = edit.getView().findViewById(R.id.freedGridView);
		assertEquals(3, freed.getAdapter().getCount());

		freed.performItemClick(freed.getChildAt(0), 0, 0); // 黄金T+D leaves the favourites
		assertTrue(until(() -> freed.getAdapter().getCount() == 2));
		View first = freed.getChildAt(0), second = freed.getChildAt(1);
		// The long-click listener starts dragging item 0, and both events land 5 px inside the
		// second cell, so the drop swaps the two and mini gold ends up before silver.
		freed.getOnItemLongClickListener().onItemLongClick(freed, first, 0, 0);
		long now = SystemClock.uptimeMillis();
		freed.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, second.getLeft() + 5, second.getTop() + 5, 0));
		freed.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, second.getLeft() + 5, second.getTop() + 5, 0));

		// Leaving through the top bar's left button is the step that makes the order reach the
		// server.
		edit.getView().findViewById(R.id.free_add_new_top).findViewById(R.id.layout_left).performClick();
		assertTrue(until(() -> "SGE@mAu(T+D),SGE@Ag(T+D)".equals(serverFavourites())));
		assertTrue(until(() -> free.getChildCount() == 3 && !texts(free).contains("黄金T+D") && texts(free).contains("5.90")));
	}
}
