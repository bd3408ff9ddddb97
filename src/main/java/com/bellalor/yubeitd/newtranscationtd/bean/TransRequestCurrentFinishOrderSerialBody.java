/*
 * Carries the filters for a finished-order serial query, namely product code, trade type, market
 * id and account, together with a TransPage for paging. Every field starts as null.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransRequestCurrentFinishOrderSerialBody {

	private String productCode;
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
	/**
	 * The parameter shares the field's exact name, so "this." is what makes the assignment reach
	 * the field. Dropping it would assign the parameter to itself.
	 */
	public void setTradeType(String TradeType) {
		this.TradeType = TradeType;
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
