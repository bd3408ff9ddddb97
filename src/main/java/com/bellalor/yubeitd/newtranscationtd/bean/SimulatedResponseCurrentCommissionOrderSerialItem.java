/*
 * Represents one commission order row in which every field, including price and the counts, is
 * held as a String. Nothing is parsed here, so callers convert price, count, remainCount and
 * finishCount themselves and must handle null or non-numeric text.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedResponseCurrentCommissionOrderSerialItem {

    private String productCode;

    private String entrustType;

    private String businessWay;

    private String strongEvenFlag;

    private String strongNumber;

    /**
     * Price is kept as text, so its digits and decimal places pass through unchanged without
     * double rounding, but nothing checks that the text is numeric.
     */
    private String price;

    /**
     * count, remainCount and finishCount are independent strings, and no relation among them is
     * computed or enforced.
     */
    private String count;

    private String status;

    private String remainCount;

    private String finishCount;

    /**
     * Date and time come as two strings, commissionDate and commissionTime, with no format check,
     * so any combining for sorting or display is left to callers.
     */
    private String commissionDate;

    private String commissionTime;

    private String cancelTime;

    /**
     * This is a plain identifier string, and SimulatedResponseCurrentFinishOrderSerialItem
     * declares a field of the same name.
     */
    private String commissionNo;

    /**
     * The name is used as spelled, and its accessors keep the same spelling: getNaturalDte and
     * setNaturalDte.
     */
    private String naturalDte;

    private String offsetFlag;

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
