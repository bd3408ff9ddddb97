/*
 * Describes one commission order entry with twenty-seven fields, each read and written through a
 * getter and setter that only return or assign. Six fields are numeric primitives: price,
 * tradeMoney, frozenDeposit and tradeFare as double, and count and remainCount as int. The other
 * twenty-one fields, including identifiers, flags, status and every date or time, are String.
 * Primitives cannot be null, so a numeric value that was never set reads as 0 or 0.0, and an
 * absent value cannot be told apart from a real zero.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransCommissionOrderSerialItem {
    private String account;
    /**
     * Three order identifiers are kept side by side; nothing here links them or checks that they
     * agree.
     */
    private String orderNo;
    private String clientSerialNo;
    private String localOrderNo;
    private String tradeType;
    private String marketId;
    private String productCode;
    /**
     * A primitive double defaults to 0.0, so a zero price may also mean the value was never set.
     */
    private double price;
    /**
     * An int holds at most 2147483647; count and remainCount accept any value, negatives included,
     * because the setters do not validate.
     */
    private int count;
    private int remainCount;
    /**
     * Flags are kept as raw text codes; this class does not interpret or restrict them, so any
     * code string is accepted.
     */
    private String offsetFlag;
    private String deliveryFlag;
    private String direction;
    /**
     * The three money amounts have the same double default as price and read 0.0 when absent.
     */
    private double tradeMoney;
    private double frozenDeposit;
    private double tradeFare;
    private String closeType;
    private String positionOrderNo;
    /**
     * Status and cancelFlag are plain strings, and this class does no comparison against expected
     * codes.
     */
    private String status;
    private String cancelFlag;
    /**
     * Like tradeTime, cancelTime and tradeDate, this time is stored as text with no parsing or
     * format check.
     */
    private String acceptTime;
    private String commissionSourceType;
    private String tradeTime;
    private String cancelSourceType;
    private String cancelTime;
    /**
     * Free response text passes through unchanged, and null is allowed.
     */
    private String responseText;
    private String tradeDate;

    /**
     * Getters return the stored values and setters assign directly, so the bean can be filled
     * field by field in any order.
     */
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getClientSerialNo() {
        return clientSerialNo;
    }

    public void setClientSerialNo(String clientSerialNo) {
        this.clientSerialNo = clientSerialNo;
    }

    public String getLocalOrderNo() {
        return localOrderNo;
    }

    public void setLocalOrderNo(String localOrderNo) {
        this.localOrderNo = localOrderNo;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public String getOffsetFlag() {
        return offsetFlag;
    }

    public void setOffsetFlag(String offsetFlag) {
        this.offsetFlag = offsetFlag;
    }

    public String getDeliveryFlag() {
        return deliveryFlag;
    }

    public void setDeliveryFlag(String deliveryFlag) {
        this.deliveryFlag = deliveryFlag;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public double getTradeMoney() {
        return tradeMoney;
    }

    public void setTradeMoney(double tradeMoney) {
        this.tradeMoney = tradeMoney;
    }

    public double getFrozenDeposit() {
        return frozenDeposit;
    }

    public void setFrozenDeposit(double frozenDeposit) {
        this.frozenDeposit = frozenDeposit;
    }

    public double getTradeFare() {
        return tradeFare;
    }

    public void setTradeFare(double tradeFare) {
        this.tradeFare = tradeFare;
    }

    public String getCloseType() {
        return closeType;
    }

    public void setCloseType(String closeType) {
        this.closeType = closeType;
    }

    public String getPositionOrderNo() {
        return positionOrderNo;
    }

    public void setPositionOrderNo(String positionOrderNo) {
        this.positionOrderNo = positionOrderNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(String cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getCommissionSourceType() {
        return commissionSourceType;
    }

    public void setCommissionSourceType(String commissionSourceType) {
        this.commissionSourceType = commissionSourceType;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getCancelSourceType() {
        return cancelSourceType;
    }

    public void setCancelSourceType(String cancelSourceType) {
        this.cancelSourceType = cancelSourceType;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getResponseText() {
        return responseText;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }
}
