/*
 * Has the same profit and loss trigger, entrust and status fields as
 * SimulatedRequestStopCreateBody, but is keyed by an order number instead of a product code and
 * direction.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedRequestStopUpdateBody {

    /**
     * This string key is null until setOrderNo is called, and its format is not checked.
     */
    private String orderNo;

    private String profitTrigger;

    private String  profitEntrust;

    private String  lossTrigger;

    private String  lossEntrust;

    /**
     * The primitive status ints default to 0, so a body sent without setting them carries 0 for
     * both groups.
     */
    private int profitStatus;

    private int lossStatus;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProfitTrigger() {
        return profitTrigger;
    }

    public void setProfitTrigger(String profitTrigger) {
        this.profitTrigger = profitTrigger;
    }

    public String getProfitEntrust() {
        return profitEntrust;
    }

    public void setProfitEntrust(String profitEntrust) {
        this.profitEntrust = profitEntrust;
    }

    public String getLossTrigger() {
        return lossTrigger;
    }

    public void setLossTrigger(String lossTrigger) {
        this.lossTrigger = lossTrigger;
    }

    public String getLossEntrust() {
        return lossEntrust;
    }

    public void setLossEntrust(String lossEntrust) {
        this.lossEntrust = lossEntrust;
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
