/*
 * Holds one historical quotation record for a product, with every value, including prices, volume
 * and times, kept as a String. No method parses or checks anything, so callers convert the values
 * themselves. Double.parseDouble throws NumberFormatException on "" and NullPointerException on
 * null. The record pairs each extreme price with its own time field, and all of these stay
 * independent of dateTime.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransQuotationHistoryData {

	private String dateTime; //时间戳

	private String lastTime;	//最后修改时间
	private String highestPrice; //最高价
	/**
	 * Stored and returned unchanged as a String, like every other field here.
	 */
	private String serializedSize;	
	private String lowestPrice;	//最低价
	private String productCode; //交易品种代码
	private String highestTime; //最高价时间
	private String closeTime;	//收盘时间
	private String closePrice; //收盘价
	private String openTime;	//开盘时间
	private String lastPrice; //最新价
	/**
	 * Kept as text, so the position count is not bounded by int range until a caller parses it.
	 */
	private String openInterest; //持仓量
    private String openPrice; //开盘价
    private String turnOver; //成交金额
    private String lowestTime; //最低价时间
    /**
     * As a String, volume can carry counts above 2,147,483,647. Parsing it with Integer.parseInt
     * would then throw NumberFormatException, while Long.parseLong would not.
     */
    private String volume; //成交量
    
	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public String getHighestPrice() {
		return highestPrice;
	}

	public void setHighestPrice(String highestPrice) {
		this.highestPrice = highestPrice;
	}

	public String getSerializedSize() {
		return serializedSize;
	}

	public void setSerializedSize(String serializedSize) {
		this.serializedSize = serializedSize;
	}

	public String getLowestPrice() {
		return lowestPrice;
	}

	public void setLowestPrice(String lowestPrice) {
		this.lowestPrice = lowestPrice;
	}

	public String getHighestTime() {
		return highestTime;
	}

	public void setHighestTime(String highestTime) {
		this.highestTime = highestTime;
	}

	public String getOpenInterest() {
		return openInterest;
	}

	public void setOpenInterest(String openInterest) {
		this.openInterest = openInterest;
	}

	public String getOpenPrice() {
		return openPrice;
	}

	public void setOpenPrice(String openPrice) {
		this.openPrice = openPrice;
	}

	public String getTurnOver() {
		return turnOver;
	}

	public void setTurnOver(String turnOver) {
		this.turnOver = turnOver;
	}

	public String getLowestTime() {
		return lowestTime;
	}

	public void setLowestTime(String lowestTime) {
		this.lowestTime = lowestTime;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}

	public String getClosePrice() {
		return closePrice;
	}

	public void setClosePrice(String closePrice) {
		this.closePrice = closePrice;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(String lastPrice) {
		this.lastPrice = lastPrice;
	}
	
}
