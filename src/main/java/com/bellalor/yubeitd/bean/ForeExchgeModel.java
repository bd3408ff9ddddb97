/*
 * Holds one quotation entry for an instrument. It keeps the code and names; the day's open, high,
 * low, close and previous close with their times; the latest price and time; and quantity and
 * amount. It also carries display fields such as the follow flag, checkbox state, precision and
 * jump code. Prices are floats and times are Strings, all stored as given. Nothing is computed or
 * validated, so every derived figure is left to callers.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

public class ForeExchgeModel implements Serializable{
	private static final long serialVersionUID = -6911108857697867601L;
	private String code;// 品种代码(164000)
	private String chtName;// 品种中文名称(英镑/美元)
	/**
	 * Prices use float, which keeps about seven significant decimal digits. A quote such as
	 * 1.23456 survives intact, but one with more significant digits is rounded when stored.
	 */
	private float open;// 开
	private float high;// 高
	private float low;// 低
	private float close;// 收盘价
	private float pClose;// 昨收
	private String openTime;// 开盘时
	private String heightTime;// 最高时
	private String lowTime;// 最低时
	private String closeTime;// 收盘时
	private String pcloseTime;// 昨收时
	/**
	 * lastPrice is kept apart from close, and neither is filled from the other here, so a current
	 * quote and the closing price can differ.
	 */
	private float lastPrice;// 最新价
	private String lastTime;// 最新时
	/**
	 * By the notes beside them, value is the quantity (量) and volume is the amount (额), the
	 * reverse of what the English names suggest. Keep that pairing when filling or reading these
	 * fields.
	 */
	private float value;// 量
	private float volume;// 额
	private boolean isChoose;//是否关注
	/**
	 * The false default only applies with the no-argument constructor; the full constructor always
	 * overwrites it with its cbState argument.
	 */
	private boolean cbState = false;// 编辑时checkbox的状态
	private String type;//品类
	private String marketName;//市场名称
	private String shotName;
	private String mul;//短代码
	/**
	 * Precision is kept as a String, so callers must parse it before using it to format a price.
	 * It is null if never set.
	 */
	private String dec;//精度
	private String name_en;
	private String name_zh;
	private String name_zh_rhk;
	private String freeorder;//委托
	private String references;	//参考指数
	private String tradeCode;	//跳转码
	private String exchangeId;	//1-外汇行情
	/**
	 * Leaves every float at 0, both booleans false and every String null, so the getters may
	 * return null until the setters run.
	 */
	public ForeExchgeModel() {
		
	}

	/**
	 * Takes all thirty fields positionally, in declaration order. Long runs of same-typed String
	 * and float parameters mean two swapped arguments still compile. When adding or moving a
	 * field, match each position against the field list.
	 */
	public ForeExchgeModel(String code, String chtName, float open,
			float high, float low, float close, float pClose, String openTime,
			String heightTime, String lowTime, String closeTime,String pcloseTime,
			float lastPrice, String lastTime, float value, float volume,
			boolean isChoose,boolean cbState,String type, String marketName, String shotName, String mul,String dec,
			String name_en, String name_zh, String name_zh_rhk, String freeorder, String references, String tradeCode, String exchangeId
			) {
		super();
		this.code = code;
		this.chtName = chtName;
		this.open = open;
		this.high = high;
		this.low = low;
		this.close = close;
		this.pClose = pClose;
		this.openTime = openTime;
		this.heightTime = heightTime;
		this.lowTime = lowTime;
		this.closeTime = closeTime;
		this.pcloseTime = pcloseTime;
		this.lastPrice = lastPrice;
		this.lastTime = lastTime;
		this.value = value;
		this.volume = volume;
		this.isChoose = isChoose;
		this.cbState =cbState;
		this.type = type;
		this.marketName = marketName;
		this.shotName = shotName;
		this.mul = mul;
		this.dec = dec;
		this.name_en = name_en;
		this.name_zh = name_zh;
		this.name_zh_rhk = name_zh_rhk;
		this.freeorder = freeorder;
		this.references = references;
		this.tradeCode = tradeCode;
		this.exchangeId = exchangeId;		
	}

	public String getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}

	public String getExchangeId() {
		return exchangeId;
	}

	public void setExchangeId(String exchangeId) {
		this.exchangeId = exchangeId;
	}

	public String getReferences() {
		return references;
	}

	public void setReferences(String references) {
		this.references = references;
	}

	public String getFreeorder() {
		return freeorder;
	}

	public void setFreeorder(String freeorder) {
		this.freeorder = freeorder;
	}

	public String getMarketName() {
		return marketName;
	}

	public void setMarketName(String marketName) {
		this.marketName = marketName;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getChtName() {
		return chtName;
	}

	public void setChtName(String chtName) {
		this.chtName = chtName;
	}

	public float getOpen() {
		return open;
	}

	public void setOpen(float open) {
		this.open = open;
	}

	public float getHigh() {
		return high;
	}

	public void setHigh(float high) {
		this.high = high;
	}

	public float getLow() {
		return low;
	}

	public void setLow(float low) {
		this.low = low;
	}

	public float getClose() {
		return close;
	}

	public void setClose(float close) {
		this.close = close;
	}

	/**
	 * The accessor names follow the field pClose directly, giving getpClose and setpClose, so bean
	 * introspection reports the property as pClose.
	 */
	public float getpClose() {
		return pClose;
	}

	public void setpClose(float pClose) {
		this.pClose = pClose;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getHeightTime() {
		return heightTime;
	}

	public void setHeightTime(String heightTime) {
		this.heightTime = heightTime;
	}
	
	public String getLowTime() {
		return lowTime;
	}

	public void setLowTime(String lowTime) {
		this.lowTime = lowTime;
	}

	public String getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}
	public String getPcloseTime() {
		return pcloseTime;
	}
	public void setPcloseTime(String pcloseTime) {
		this.pcloseTime = pcloseTime;
	}
	public float getLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(float lastPrice) {
		this.lastPrice = lastPrice;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public float getVolume() {
		return volume;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	/**
	 * For the boolean field isChoose the accessors are isChoose() and setChoose(), so a mapper
	 * that works from accessor names sees the property as choose.
	 */
	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public boolean isCbState() {
		return cbState;
	}

	public void setCbState(boolean cbState) {
		this.cbState = cbState;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getShotName() {
		return shotName;
	}

	public void setShotName(String shotName) {
		this.shotName = shotName;
	}

	public String getMul() {
		return mul;
	}

	public void setMul(String mul) {
		this.mul = mul;
	}

	public String getDec() {
		return dec;
	}

	public void setDec(String dec) {
		this.dec = dec;
	}

	public String getName_en() {
		return name_en;
	}

	public void setName_en(String name_en) {
		this.name_en = name_en;
	}

	public String getName_zh() {
		return name_zh;
	}

	public void setName_zh(String name_zh) {
		this.name_zh = name_zh;
	}

	public String getName_zh_rhk() {
		return name_zh_rhk;
	}

	public void setName_zh_rhk(String name_zh_rhk) {
		this.name_zh_rhk = name_zh_rhk;
	}

	@Override
	public String toString() {
		// Prints all thirty fields in declaration order.
		return "ForeExchgeModel [code=" + code + ", chtName=" + chtName
				+ ", open=" + open + ", high=" + high + ", low=" + low
				+ ", close=" + close + ", pClose=" + pClose + ", openTime="
				+ openTime + ", heightTime=" + heightTime + ", lowTime="
				+ lowTime + ", closeTime=" + closeTime + ", pcloseTime="
				+ pcloseTime + ", lastPrice=" + lastPrice + ", lastTime="
				+ lastTime + ", value=" + value + ", volume=" + volume
				+ ", isChoose=" + isChoose + ", cbState=" + cbState + ", type="
				+ type + ", marketName=" + marketName + ", shotName="
				+ shotName + ", mul=" + mul + ", dec=" + dec + ", name_en="
				+ name_en + ", name_zh=" + name_zh + ", name_zh_rhk="
				+ name_zh_rhk + ", freeorder=" + freeorder + ", references="
				+ references + ", tradeCode=" + tradeCode + ", exchangeId="
				+ exchangeId + "]";
	}
}
