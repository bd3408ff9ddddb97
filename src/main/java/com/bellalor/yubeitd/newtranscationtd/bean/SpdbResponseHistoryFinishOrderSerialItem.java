/*
 * Holds one row of a historical filled-order listing as plain text, with one field per value the
 * response carries, each exposed through a getter and setter pair. All sixteen fields are String,
 * including amounts, fees, counts and times, so nothing here is parsed, rounded or checked. A
 * caller doing arithmetic must convert the text itself and cope with null, which is what any field
 * that was never set returns.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbResponseHistoryFinishOrderSerialItem {
    private String tradeDate;//成交日期
    private String productCode;//商品代码
    /**
     * Fee, amount and count text is stored as given, so a value such as "12.50" stays a string
     * until a caller parses it.
     */
    private String charge;//手续费
    private String weight;//重量参考
    private String money;//成交金额
    private String commissionNo;//委托单号
    private String finishNo;//成交交易编号
    private String offsetFlag;//开平标志
    private String businessWay;//业务方式
    private String strongEvenFlag;//强平标志
    private String strongNumber;//强平笔数
    private String naturalDte;//自然日
    /**
     * Kept as a String here, whereas TransCommissionOrderSerialItem holds its count as an int.
     */
    private String count;//成交笔数
    private String tradeTime;//成交时间
    /**
     * Price and entrustType carry no note; like every other field, they are stored as given, with
     * no format check.
     */
    private String price;
    private String entrustType;

    /**
     * The accessors follow a different order from the fields, and each setter only assigns, so
     * passing null clears a value.
     */
    public String getOffsetFlag() {
        return offsetFlag;
    }

    public void setOffsetFlag(String offsetFlag) {
        this.offsetFlag = offsetFlag;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getNaturalDte() {
        return naturalDte;
    }

    public void setNaturalDte(String naturalDte) {
        this.naturalDte = naturalDte;
    }

    public String getBusinessWay() {
        return businessWay;
    }

    public void setBusinessWay(String businessWay) {
        this.businessWay = businessWay;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCommissionNo() {
        return commissionNo;
    }

    public void setCommissionNo(String commissionNo) {
        this.commissionNo = commissionNo;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getStrongEvenFlag() {
        return strongEvenFlag;
    }

    public void setStrongEvenFlag(String strongEvenFlag) {
        this.strongEvenFlag = strongEvenFlag;
    }

    public String getFinishNo() {
        return finishNo;
    }

    public void setFinishNo(String finishNo) {
        this.finishNo = finishNo;
    }

    public String getStrongNumber() {
        return strongNumber;
    }

    public void setStrongNumber(String strongNumber) {
        this.strongNumber = strongNumber;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEntrustType() {
        return entrustType;
    }

    public void setEntrustType(String entrustType) {
        this.entrustType = entrustType;
    }
}
