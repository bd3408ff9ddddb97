/*
 * Holds one trade record as sixteen String fields with a getter and setter each; nothing is
 * computed, parsed or validated, so every value, including null, is returned exactly as it was
 * set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbResponseCurrentFinishOrderSerialItem {
    /**
     * Shares the field name commissionNo with the order serial items, but no code here links a
     * record to its order; matching them is left to callers.
     */
    private String commissionNo;//:委托单号
    private String strongEvenFlag;//:是否强平
    private String businessWay;//:委托方式
    private String offsetFlag;
    /**
     * money is stored, not derived: with price "350.10" and count "2" nothing here produces
     * "700.20", and a money value that disagrees with them is kept as is.
     */
    private String money;//:成交金额
    private String tradeTime;//:成交时间
    private String productCode;//:商品代码
    private String entrustType;
    private String price;//:成交价
    private String strongNumber;// 强平编号
    /**
     * weight and charge are plain text like the rest, so units and decimal places are whatever was
     * set.
     */
    private String weight;
    private String count;//:成交数量
    /**
     * tradeDate and tradeTime are separate Strings, so ordering records by moment needs both;
     * comparing either alone as text only works for fixed-width layouts, e.g. "9:05" sorts after
     * "10:00".
     */
    private String tradeDate;//:成交日期
    private String finishNo;//: 成交编号
    private String naturalDte;
    private String charge;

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
