package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Data of quotation/get with key onRecvRtnDeferInstStateUpdate.
 */
public class TradeStateData {
	private String tradeState;

	public String getTradeState() {
		return tradeState;
	}
}
