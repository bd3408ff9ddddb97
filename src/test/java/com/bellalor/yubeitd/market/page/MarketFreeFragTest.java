package com.bellalor.yubeitd.market.page;

import static com.bellalor.yubeitd.market.page.MarketTests.*;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.bellalor.yubeitd.R;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.stubserver.QuoteServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
