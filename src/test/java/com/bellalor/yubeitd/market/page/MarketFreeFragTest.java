package com.bellalor.yubeitd.market.page;

import static com.bellalor.yubeitd.market.page.MarketTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.bellalor.yubeitd.JiaoYiJieApplication;
import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.activity.fragment.ForeExchgeDetailFragment;
import com.bellalor.yubeitd.activity.fragment.FreeAddNewFrag;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.RealTimeQuoteData.RealTimeQuoteDataResponse.RealData;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.stubserver.QuoteServer;
import com.bellalor.yubeitd.stubserver.Store;
import com.bellalor.yubeitd.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarketFreeFragTest {

	@Test
	public void favouritesShowLiveQuotesAndTheirPushes() {
		QuoteServer.Quotes q = quotes();
		goldAndSilverTicks(q);
		MainActivity main = startMarket();
		MarketFreeFrag free = find(main, MarketFreeFrag.class);
		GridView grid = free.getView().findViewById(R.id.market_free_grid);
		assertTrue(texts(grid).toString(), until(() -> texts(grid).contains("382.00") && texts(grid).contains("+2.00,")));
		q.tick("SGE@Au(T+D)", 379.00, 3, T2 + 100);
		assertTrue(texts(grid).toString(), until(() -> texts(grid).contains("379.00") && texts(grid).contains("-1.00,")));
	}

	/** Scrolls the cell into view as a finger would and checks that it shows whole; returns where it shows. */
	private static Rect reach(View cell) {
		cell.requestRectangleOnScreen(new Rect(0, 0, cell.getWidth(), cell.getHeight()), true);
		idle(100);
		Rect seen = new Rect();
		assertTrue(cell.isShown() && cell.getHeight() > 0 && cell.getGlobalVisibleRect(seen));
		assertEquals(cell.getWidth() + "x" + cell.getHeight(), seen.width() + "x" + seen.height());
		return seen;
	}

	/** A tap in the middle of the cell, through the window. */
	private static void tap(MainActivity main, View cell) {
		Rect seen = reach(cell);
		long t = SystemClock.uptimeMillis();
		View window = main.getWindow().getDecorView();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
		idle(500);
	}

	/**
	 * At the default screen size six favourites (more rows than the page shows) and the add cell are all laid out
	 * and can be scrolled to; a cell opens its contract's detail.
	 */
	@Test
	public void everyFavouriteAndTheAddCellCanBeReachedAndACellOpensItsDetail() {
		goldAndSilverTicks(quotes());
		Store store = StubServer.start().content();
		List<JsonObject> contracts = store.list("contract");
		for (String code : new String[] { "Au99.99", "Ag99.99", "Au(T+N1)" }) {
			JsonObject c = contracts.get(0).deepCopy();
			c.remove("id");
			for (String a : new String[] { "chs", "name_zh", "name_zh_rhk" })
				c.addProperty(a, code);
			c.addProperty("en", "SGE@" + code);
			c.addProperty("name_en", code);
			c.addProperty("tradecode", code);
			c.addProperty("freeorder", "");
			store.add("contract", c);
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the code list is kept on the SD card
		try {
			signIn("SGE@Au(T+D),SGE@Ag(T+D),SGE@mAu(T+D),SGE@Au99.99,SGE@Ag99.99,SGE@Au(T+N1)");
			MainActivity main = startMarket();
			GridView grid = find(main, MarketFreeFrag.class).getView().findViewById(R.id.market_free_grid);
			assertTrue(until(() -> grid.getAdapter().getCount() == 7 && texts(grid).contains("382.00")));
			assertEquals(7, grid.getChildCount());
			View silver = null;
			for (int i = 0; i < 7; i++) {
				reach(grid.getChildAt(i));
				if (texts(grid.getChildAt(i)).contains("白银T+D"))
					silver = grid.getChildAt(i);
			}
			tap(main, silver);
			ForeExchgeDetailFragment detail = find(main, ForeExchgeDetailFragment.class);
			assertNotNull(detail);
			assertEquals("SGE@Ag(T+D)", ((RealData) ReflectionHelpers.getField(detail, "model")).getContractCode());
		} finally {
			store.clear("contract");
			contracts.forEach(c -> store.add("contract", c));
		}
	}

	/** With no favourites the grid has only the add cell, and it opens the page to add some. */
	@Test
	public void withNoFavouritesTheAddCellAloneOpensTheAddPage() {
		quotes();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		signIn("");
		MainActivity main = startMarket();
		GridView grid = find(main, MarketFreeFrag.class).getView().findViewById(R.id.market_free_grid);
		assertTrue(until(() -> JiaoYiJieApplication.fSqlHelper.selectFreeCode().isEmpty()));
		idle(500);
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(1, grid.getChildCount());
		tap(main, grid.getChildAt(0));
		assertNotNull(find(main, FreeAddNewFrag.class));
	}
}
