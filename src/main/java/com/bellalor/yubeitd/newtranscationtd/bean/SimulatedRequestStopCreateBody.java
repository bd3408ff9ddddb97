/*
 * Holds a product code, an int direction and two parallel groups of fields, profit and loss. Each
 * group has trigger and entrust values as text plus an int status. The two groups are independent,
 * so either can be filled without the other, and nothing is validated here.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedRequestStopCreateBody {

    private String productCode;

    /**
     * This is a primitive int, so a direction that is never set reads as 0 rather than null.
     */
    private int direction;

    /**
     * Trigger and entrust values are kept as strings, so their number format passes through
     * unchanged and is never parsed here.
     */
    private String profitTrigger;

    private String  profitEntrust;

    private String  lossTrigger;

    private String  lossEntrust;

    /**
     * Both status fields are primitives that default to 0 when never set, which cannot be told
     * apart from an explicit 0.
     */
    private int profitStatus;

    private int lossStatus;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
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
