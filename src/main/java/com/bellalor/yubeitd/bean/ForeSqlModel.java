/*
 * A serializable record of fourteen text values: a code, a flag, an insert time, a name, and five
 * price and time pairs (open, last, highest, lowest and pclose). Every field is a String, so
 * nothing here parses, checks or formats a value. A getter returns exactly what was last set, null
 * included. Build an instance either with the no-argument constructor and then the setters, or
 * with the all-fields constructor; toString prints all fourteen fields in declaration order.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

public class ForeSqlModel implements Serializable{

	/**
	 * Keeping this value fixed lets serialized instances load again after rebuilds, as long as the
	 * fields stay compatible. If it is changed, older serialized forms fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -6677737888379946290L;
	private String stackCode;
	/**
	 * The flag is text, not a boolean, so any string is accepted, including null and the empty
	 * string.
	 */
	private String isFree;
	private String insertTime;
	private String chsName;
	/**
	 * The prices are held as text, so comparing them as strings is lexicographic. For example,
	 * "9.5" sorts after "10.2"; convert to a number before ordering them.
	 */
	private String openPrice;
	private String openTime;
	private String lastPrice;
	private String lastTime;
	private String highestPrice;
	private String highestTime;
	private String lowestPrice;
	private String lowestTime;
	private String pclosePrice;
	private String pcloseTime;
	public String getStackCode() {
		return stackCode;
	}
	public void setStackCode(String stackCode) {
		this.stackCode = stackCode;
	}
	public String getIsFree() {
		return isFree;
	}
	public void setIsFree(String isFree) {
		this.isFree = isFree;
	}
	public String getInsertTime() {
		return insertTime;
	}
	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}
	public String getChsName() {
		return chsName;
	}
	public void setChsName(String chsName) {
		this.chsName = chsName;
	}
	public String getOpenPrice() {
		return openPrice;
	}
	public void setOpenPrice(String openPrice) {
		this.openPrice = openPrice;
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
	public String getHighestTime() {
		return highestTime;
	}
	public void setHighestTime(String highestTime) {
		this.highestTime = highestTime;
	}
	public String getLowestPrice() {
		return lowestPrice;
	}
	public void setLowestPrice(String lowestPrice) {
		this.lowestPrice = lowestPrice;
	}
	public String getLowestTime() {
		return lowestTime;
	}
	public void setLowestTime(String lowestTime) {
		this.lowestTime = lowestTime;
	}
	public String getPclosePrice() {
		return pclosePrice;
	}
	public void setPclosePrice(String pclosePrice) {
		this.pclosePrice = pclosePrice;
	}
	public String getPcloseTime() {
		return pcloseTime;
	}
	public void setPcloseTime(String pcloseTime) {
		this.pcloseTime = pcloseTime;
	}
	/**
	 * All fourteen parameters are String and follow the field order. Swapping two arguments, such
	 * as openTime and openPrice, still compiles and silently stores each value in the wrong field.
	 */
	public ForeSqlModel(String stackCode, String isFree, String insertTime,
			String chsName, String openPrice, String openTime,
			String lastPrice, String lastTime, String highestPrice,
			String highestTime, String lowestPrice, String lowestTime,
			String pclosePrice, String pcloseTime) {
		super();
		this.stackCode = stackCode;
		this.isFree = isFree;
		this.insertTime = insertTime;
		this.chsName = chsName;
		this.openPrice = openPrice;
		this.openTime = openTime;
		this.lastPrice = lastPrice;
		this.lastTime = lastTime;
		this.highestPrice = highestPrice;
		this.highestTime = highestTime;
		this.lowestPrice = lowestPrice;
		this.lowestTime = lowestTime;
		this.pclosePrice = pclosePrice;
		this.pcloseTime = pcloseTime;
	}
	/**
	 * Every field stays null until its setter is called.
	 */
	public ForeSqlModel() {
		super();
	}
	@Override
	public String toString() {
		// Concatenation turns a null field into the text "null" rather than throwing.
		return "ForeSqlModel [stackCode=" + stackCode + ", isFree=" + isFree
				+ ", insertTime=" + insertTime + ", chsName=" + chsName
				+ ", openPrice=" + openPrice + ", openTime=" + openTime
				+ ", lastPrice=" + lastPrice + ", lastTime=" + lastTime
				+ ", highestPrice=" + highestPrice + ", highestTime="
				+ highestTime + ", lowestPrice=" + lowestPrice
				+ ", lowestTime=" + lowestTime + ", pclosePrice=" + pclosePrice
				+ ", pcloseTime=" + pcloseTime + "]";
	}
	

}
