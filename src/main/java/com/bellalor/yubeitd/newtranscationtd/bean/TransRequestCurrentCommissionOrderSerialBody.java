/*
 * Carries the filters for a commission-order serial query, namely product code, trade type, market
 * id and account, together with a TransPage for paging. No field has a default, so any filter left
 * unset reads as null.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransRequestCurrentCommissionOrderSerialBody {

	private String productCode;
	/**
	 * The field name is capitalized, and setTradeType writes it without "this." because its
	 * parameter tradeType differs in case. A parameter renamed to TradeType would assign to itself
	 * and leave the field unchanged.
	 */
	private String TradeType;
	private String marketId;
	private String account;
	private TransPage page;
	
	public TransPage getPage() {
		return page;
	}
	public void setPage(TransPage page) {
		this.page = page;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getTradeType() {
		return TradeType;
	}
	public void setTradeType(String tradeType) {
		TradeType = tradeType;
	}
	public String getMarketId() {
		return marketId;
	}
	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	
}
