/*
 * Holds one order record as sixteen String fields with a getter and setter each; nothing is
 * parsed, converted or validated, so quantities, prices, dates and flags all stay as the text that
 * was set, and any of them may be null.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbResponseCurrentCommisionOrderSerialItem {
    /**
     * Time and date fields here are plain text with no format enforced, so comparing them as
     * Strings only orders them correctly when they share a fixed-width layout: "9:05" sorts after
     * "10:00".
     */
    private String cancelTime;// 撤单时间
    private String commissionNo;//:委托单号
    private String commissionTime;//:委托时间
    private String entrustType;
    /**
     * Kept as text, so a value such as "350.10" keeps its trailing zero, which converting to
     * double and back would drop.
     */
    private String price;
    /**
     * Status and flag values are Strings, so code testing them must use equals; == compares
     * references and can fail on equal text.
     */
    private String status;//:状态
    private String commissionDate;
    private String offsetFlag;
    private String businessWay;//: 委托方式
    /**
     * Nothing here derives remainCount from count and finishCount or checks them against each
     * other; with count "10" and finishCount "4", remainCount is still only whatever was set.
     */
    private String count;//: 委托量
    private String finishCount;//: 成交量
    private String productCode;//: 商品代码
    private String naturalDte;
    private String remainCount;//: 剩余委托量
    private String strongEvenFlag;//: 强平标识
    private String strongNumber;//: 强平编号

    public String getOffsetFlag() {
        return offsetFlag;
    }

    public void setOffsetFlag(String offsetFlag) {
        this.offsetFlag = offsetFlag;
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

    public String getStrongEvenFlag() {
        return strongEvenFlag;
    }

    public void setStrongEvenFlag(String strongEvenFlag) {
        this.strongEvenFlag = strongEvenFlag;
    }

    public String getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(String remainCount) {
        this.remainCount = remainCount;
    }

    public String getStrongNumber() {
        return strongNumber;
    }

    public void setStrongNumber(String strongNumber) {
        this.strongNumber = strongNumber;
    }

    public String getCommissionTime() {
        return commissionTime;
    }

    public void setCommissionTime(String commissionTime) {
        this.commissionTime = commissionTime;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(String finishCount) {
        this.finishCount = finishCount;
    }

    public String getCommissionDate() {
        return commissionDate;
    }

    public void setCommissionDate(String commissionDate) {
        this.commissionDate = commissionDate;
    }

    public String getEntrustType() {
        return entrustType;
    }

    public void setEntrustType(String entrustType) {
        this.entrustType = entrustType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
