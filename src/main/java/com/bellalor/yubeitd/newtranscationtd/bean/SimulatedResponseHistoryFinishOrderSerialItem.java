/*
 * Describes one simulated historical trade as flat text fields with getters and setters. Fee,
 * lots, amount, price, date and time are all strings, so totals or sorting need the caller to
 * parse them first. The entrustType and offsetFlag codes are text, so they must be matched as
 * strings such as "3". No rule ties amount to price times lots in this class.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/***
 * 模拟交易历史成交流水
 */
public class SimulatedResponseHistoryFinishOrderSerialItem {
    private String offsetFlag;         //开平仓标志(0－开仓,1－平仓,2－平今转开仓)
    /**
     * The fee is text; summing fees over many trades means parsing each value and handling a null
     * where none was set.
     */
    private String charge;           //费用
    private String naturalDte;
    private String businessWay;           //点买/卖方向
    /**
     * Lot count as text, so a caller computing an amount from price times lots must parse both
     * values.
     */
    private String count;           //手数
    private String commissionNo;           //委托编号
    private String weight;
    /**
     * The trade date and the trade time are split across two fields, so ordering trades by time
     * needs both of them.
     */
    private String tradeDate;
    private String strongEvenFlag;           //强平标志
    private String finishNo;           //成交编号
    private String strongNumber;
    private String tradeTime;           //成交时间
    private String productCode;
    /**
     * The amount is stored as given, not derived from price and count, so the two can disagree and
     * nothing here checks them.
     */
    private String money;           //成交金额
    private String price;           //成交价格
    /**
     * The list of codes has gaps, with no 5, 6, 8, 9 or 12, so a lookup table keyed on these
     * strings needs a fallback for any other value.
     */
    private String entrustType;           //合同种类(1－买入开仓,2－卖出开仓,3－买入平仓,4－卖出平仓,7－中立仓,10－抛售交收,11－卖出平仓,卖出套保,13－延期卖出平,延期套保,14－转订货,15－转让卖出平仓,16－他方订货提货 )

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
