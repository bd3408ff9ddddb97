/*
 * Represents one finished-order row in which every field is a String. It shares the product,
 * entrust, business-way, flag, price, count, commissionNo, naturalDte and offsetFlag fields with
 * the commission-order row, and adds money, trade date and time, finishNo, weight and charge.
 * Values are neither parsed nor cross-checked, so money need not equal price times count here.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedResponseCurrentFinishOrderSerialItem {
    private String productCode;
    private String entrustType;
    private String businessWay;
    private String strongEvenFlag;
    private String strongNumber;
    private String price;
    /**
     * money and price are separate strings and neither is derived from the other, so assume no
     * consistency without parsing and computing it.
     */
    private String money;
    private String count;
    /**
     * Trade date and trade time are two unchecked strings, so combine them yourself before sorting
     * rows by time.
     */
    private String tradeDate;
    private String tradeTime;
    /**
     * finishNo and commissionNo are separate strings, and no link between them is checked here.
     */
    private String finishNo;
    private String commissionNo;
    private String weight;
    /**
     * charge is text like the amounts, so add it to money only after parsing both.
     */
    private String charge;
    /**
     * The spelling matches the accessors getNaturalDte and setNaturalDte, so a rename has to
     * change all three together.
     */
    private String naturalDte;
    private String offsetFlag;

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
