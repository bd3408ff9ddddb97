/*
 * Carries four optional string selectors for a product lookup: product code, market id, variety
 * type and variety id. Each stays null until set, and nothing here requires any particular
 * combination of them.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransRequestProductCodeBody {
	private String productCode;
	private String marketId;
	private String varietyType; 
	private String varietyId;
	
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getMarketId() {
		return marketId;
	}
	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}
	public String getVarietyType() {
		return varietyType;
	}
	public void setVarietyType(String varietyType) {
		this.varietyType = varietyType;
	}
	public String getVarietyId() {
		return varietyId;
	}
	public void setVarietyId(String varietyId) {
		this.varietyId = varietyId;
	}
}
