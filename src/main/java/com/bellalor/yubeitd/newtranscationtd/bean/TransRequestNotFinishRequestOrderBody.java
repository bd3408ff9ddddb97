/*
 * Carries the filters for an unfinished-order query, namely product code, trade type, market id
 * and account, together with a TransPage for paging. Every field starts as null.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransRequestNotFinishRequestOrderBody {

	private String productCode;
	/**
	 * Lower-case here, unlike the TradeType field in the commission and finish bodies, though all
	 * three expose it through getTradeType and setTradeType.
	 */
	private String tradeType;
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
		return tradeType;
	}
	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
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
