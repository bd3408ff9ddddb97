/*
 * Describes one simulated historical order as a flat set of text fields with getters and setters.
 * Quantities, price, date and time are all strings, so any arithmetic or ordering by time needs
 * parsing by the caller. The code flags documented on the fields are compared as text, for example
 * "1" rather than the number 1. The class enforces no link between its fields.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedResponseHistoryCommissionOrderSerialItem {
    /**
     * Since the flag is a string, a check for a closed position must compare against "1", not the
     * integer 1.
     */
    private String offsetFlag; //开平仓标志(0－开仓，1－平仓，2－平今转开仓)
    private String naturalDte;
    private String businessWay;
    /**
     * The total, remaining and finished quantities are separate strings. Nothing here enforces
     * that finished plus remaining equals the total, for example 3 + 2 = 5.
     */
    private String count;
    private String commissionNo; //订单号
    /**
     * The codes run from "1" to "9" as text; an unset flag is null rather than any of them.
     */
    private String strongEvenFlag; //强平标志(1-用户强平、2-当天强平、3-风控强平、4-投保强平、5-交割强平、6-延期强平、7-合并强平、8-代客强平、9－强平单按照业务规则判定为自主平仓)
    private String remainCount;
    private String strongNumber;
    /**
     * The order time and the order date are held in separate fields, so a full timestamp has to be
     * built from both.
     */
    private String commissionTime;
    private String productCode;
    /**
     * Is null when the setter was never called, as for an order that was not cancelled.
     */
    private String cancelTime; //撤单时间
    private String price;
    private String finishCount;
    private String commissionDate;
    private String entrustType;
    /**
     * Stored as raw text with no allowed values defined in this class.
     */
    private String status;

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
