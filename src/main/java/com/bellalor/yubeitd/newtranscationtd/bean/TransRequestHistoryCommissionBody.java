/*
 * History commission query: an account and a date range, further narrowed by product, market id
 * and trade type, and paged by TransPage. All seven fields are write-only here.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/**
 * Request body of pageHistoryQuery/commission.
 */
public class TransRequestHistoryCommissionBody {
	private String account;
	private String startDate;
	private String endDate;
	private String productCode;
	private String marketId;
	/**
	 * Text here, unlike the int tradeType of SimulatedResponseMarketItem, so the two are not
	 * directly comparable.
	 */
	private String tradeType;
	private TransPage page;

	public void setAccount(String account) {
		this.account = account;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public void setPage(TransPage page) {
		this.page = page;
	}
}
