/*
 * Describes one tradable product as a flat set of fields: identifiers and flags as strings, hand
 * limits as ints, and prices, rates and limits as doubles. Each getter and setter stores and
 * returns one value unchanged, so no rule linking fields is enforced here.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransResponseProductCodeBodyItem {

    /**
     * minHand and maxHand are ints that default to 0 when unset. Nothing here checks that minHand
     * is at most maxHand, so a caller validating an order quantity must handle a 0 bound itself.
     */
    private int minHand;//最小手数
    /**
     * Kept as a String rather than a date type, so any parsing or comparison is left to the
     * caller.
     */
    private String dueDate;//到期日期
    private String tradeUnit;//商品交易单位
    private String varietyType;//品种类型
    private String code;//商品代码
    private double measureUnit;//计量单位
    /**
     * Doubles such as tick hold binary approximations; a tick of 0.01 is not exact, so rounding a
     * price to a tick multiple needs a tolerance or BigDecimal.
     */
    private double tick;//最小变动价
    /**
     * Lower and upper limit values are independent doubles; nothing here checks that the lower
     * value does not exceed the upper one.
     */
    private double lowerLimitValue;//下限值
    private String marketId;//市场代码
    private String varietyId;
    /**
     * Also a String, so a numeric day count must be parsed by the caller, which must handle null
     * or non-numeric text.
     */
    private String deliveryDays;//交收天数
    private String name;//商品名称
    private int maxHand;//最大手数
    private String currencyId;//货币代码
    private double receiveRate;//提货费率
    private String bourseId;//交易所代码
    /**
     * A String rather than a boolean, so its accepted values are not defined by this class.
     */
    private String activeFlag;//是否有效
    private String limitSign;//涨跌方式
    private double upperLimitValue;//上限值

    public String getLimitSign() {
        return limitSign;
    }

    public void setLimitSign(String limitSign) {
        this.limitSign = limitSign;
    }

    public double getUpperLimitValue() {
        return upperLimitValue;
    }

    public void setUpperLimitValue(double upperLimitValue) {
        this.upperLimitValue = upperLimitValue;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getMinHand() {
        return minHand;
    }

    public void setMinHand(int minHand) {
        this.minHand = minHand;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getTradeUnit() {
        return tradeUnit;
    }

    public void setTradeUnit(String tradeUnit) {
        this.tradeUnit = tradeUnit;
    }

    public String getVarietyType() {
        return varietyType;
    }

    public void setVarietyType(String varietyType) {
        this.varietyType = varietyType;
    }

    public double getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(double measureUnit) {
        this.measureUnit = measureUnit;
    }

    public double getTick() {
        return tick;
    }

    public void setTick(double tick) {
        this.tick = tick;
    }

    public double getLowerLimitValue() {
        return lowerLimitValue;
    }

    public void setLowerLimitValue(double lowerLimitValue) {
        this.lowerLimitValue = lowerLimitValue;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getVarietyId() {
        return varietyId;
    }

    public void setVarietyId(String varietyId) {
        this.varietyId = varietyId;
    }

    public String getDeliveryDays() {
        return deliveryDays;
    }

    public void setDeliveryDays(String deliveryDays) {
        this.deliveryDays = deliveryDays;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMaxHand() {
        return maxHand;
    }

    public void setMaxHand(int maxHand) {
        this.maxHand = maxHand;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public double getReceiveRate() {
        return receiveRate;
    }

    public void setReceiveRate(double receiveRate) {
        this.receiveRate = receiveRate;
    }

    public String getBourseId() {
        return bourseId;
    }

    public void setBourseId(String bourseId) {
        this.bourseId = bourseId;
    }

    public String getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

}
