/*
 * Describes one simulated stop order, holding a profit side and a loss side, each with its own
 * trigger, entrust value and status. Codes such as direction, lots and the two statuses are
 * primitive ints, while prices and times are strings. An unset int reads as 0 rather than null, so
 * a missing value cannot be told apart from a real 0.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedResponseStopDetail {

    private String contractCode;
    private String createTime;
    /**
     * A primitive int, so it defaults to 0 when never set; callers cannot detect a missing
     * direction.
     */
    private int direction;
    /**
     * The loss-side trigger and entrust values are text and are not parsed or compared here.
     */
    private String lossEntrust;
    /**
     * Defaults to 0 when unset, like profitStatus; no allowed status values are defined in this
     * class.
     */
    private int lossStatus;
    private String lossTrigger;
    /**
     * A primitive int, so it is 0 when unset, which reads the same as a zero-lot order.
     */
    private int lots;
    private String marketCode;
    private String orderNo;
    /**
     * The profit-side counterparts of the loss fields. The two sides are set independently, and
     * nothing here requires both to be set.
     */
    private String profitEntrust;
    private int profitStatus;
    private String profitTrigger;

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getLossEntrust() {
        return lossEntrust;
    }

    public void setLossEntrust(String lossEntrust) {
        this.lossEntrust = lossEntrust;
    }

    public String getLossTrigger() {
        return lossTrigger;
    }

    public void setLossTrigger(String lossTrigger) {
        this.lossTrigger = lossTrigger;
    }

    public int getLots() {
        return lots;
    }

    public void setLots(int lots) {
        this.lots = lots;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProfitEntrust() {
        return profitEntrust;
    }

    public void setProfitEntrust(String profitEntrust) {
        this.profitEntrust = profitEntrust;
    }

    public String getProfitTrigger() {
        return profitTrigger;
    }

    public void setProfitTrigger(String profitTrigger) {
        this.profitTrigger = profitTrigger;
    }

    public int getProfitStatus() {
        return profitStatus;
    }

    public void setProfitStatus(int profitStatus) {
        this.profitStatus = profitStatus;
    }

    public int getLossStatus() {
        return lossStatus;
    }

    public void setLossStatus(int lossStatus) {
        this.lossStatus = lossStatus;
    }
}
