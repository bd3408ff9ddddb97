/*
 * Holds an account string, a market code, several money amounts as doubles and two counters as
 * ints, and is the body type SimulatedOpenResponse carries. Every value is stored exactly as set
 * and no field is derived from another, so any relation among the money amounts is not enforced
 * here.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedResponseAccountBody {

    private String account;

    /**
     * The amounts use double, so a value like 0.1 is a binary approximation, and sums or equality
     * checks across these fields can show rounding error.
     */
    private double deposit;

    private double freeMoney;


    private double frozenMoney;


    private double initMoney;


    private String marketCode;

    private double netMoney;

    private double payMoney;

    private double rewardsMoney;

    /**
     * The counters are ints that default to 0 and are not tied to floatProfitLoss or to any money
     * field.
     */
    private int profitCount;

    private int lossCount;

    /**
     * This defaults to 0.0 when never set, which reads the same as a real zero.
     */
    private double floatProfitLoss;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public double getFreeMoney() {
        return freeMoney;
    }

    public void setFreeMoney(double freeMoney) {
        this.freeMoney = freeMoney;
    }

    public double getFrozenMoney() {
        return frozenMoney;
    }

    public void setFrozenMoney(double frozenMoney) {
        this.frozenMoney = frozenMoney;
    }

    public double getInitMoney() {
        return initMoney;
    }

    public void setInitMoney(double initMoney) {
        this.initMoney = initMoney;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public double getNetMoney() {
        return netMoney;
    }

    public void setNetMoney(double netMoney) {
        this.netMoney = netMoney;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public double getRewardsMoney() {
        return rewardsMoney;
    }

    public void setRewardsMoney(double rewardsMoney) {
        this.rewardsMoney = rewardsMoney;
    }

    public int getProfitCount() {
        return profitCount;
    }

    public void setProfitCount(int profitCount) {
        this.profitCount = profitCount;
    }

    public int getLossCount() {
        return lossCount;
    }

    public void setLossCount(int lossCount) {
        this.lossCount = lossCount;
    }

    public double getFloatProfitLoss() {
        return floatProfitLoss;
    }

    public void setFloatProfitLoss(double floatProfitLoss) {
        this.floatProfitLoss = floatProfitLoss;
    }
}
