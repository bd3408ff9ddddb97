package com.bellalor.yubeitd.newtranscationtd.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bellalor.yubeitd.newtranscationtd.data.TranscationAccountManeger;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransactionNewLoginFragmentTest {

	@Before
	public void setUp() {
		TradeStand.seed();
	}

	@After
	public void tearDown() {
		TradeStand.stop();
	}

	@Test
	public void tdAccountLogsInFromTheTradeTabAndOpensTheTradingHome() throws Exception {
		BusinessFragment home = TradeStand.loginTd();
		assertNotNull(home);
		JsonObject account = TradeStand.store.first("tdaccount", r -> TradeStand.TD_ACCOUNT.equals(r.get("account").getAsString()));
		assertEquals(account.get("sessionId").getAsString(), TranscationAccountManeger.getInstance().getmLoginBody().getSessionId());
	}
}
