/*
 * Holds the fund figures and identity details of one simulated trading account as plain text
 * fields. Each field has a matching getter and setter. There is no logic: values are stored
 * exactly as given and returned as stored, with no parsing, range checks or defaults other than
 * null. Because money figures such as usable funds and the various deposits are strings, callers
 * must convert them before doing any arithmetic or comparison.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

/***
 * 模拟交易资金用户信息
 */
public class SimulatedResponseFundUserInfo {
    /**
     * Every amount in this class is text, not a number. A sum such as usable funds plus frozen
     * funds must be parsed by the caller, and nothing here checks that the text is a valid number.
     */
    private String currentCanGetMoney;//可取金额
    private String openAccountDeposit;//开户保证金
    private String takeGoodsDeposit;//提货保证金
    private String totalFloatSurplus;//浮盈总计
    private String currentMoney;//当前权益
    private String tradeFrozenMoney;//交易冻结
    private String currentUsableMoney;//可用资金
    private String storageDeposit;//存放保证金
    private String name;//姓名
    private String congealSaleMoney;//期卖固化冻结
    private String positionDeposit;//持仓保证金
    /**
     * Kept as free text like the other fields; this class defines no set of allowed investor-type
     * values and checks none.
     */
    private String userType;//投资者类型
    private String account;//账户

    /**
     * Like every getter here, returns the last value passed to its setter, or null if the setter
     * was never called.
     */
    public String getCurrentCanGetMoney() {
        return currentCanGetMoney;
    }

    public void setCurrentCanGetMoney(String currentCanGetMoney) {
        this.currentCanGetMoney = currentCanGetMoney;
    }

    public String getOpenAccountDeposit() {
        return openAccountDeposit;
    }

    public void setOpenAccountDeposit(String openAccountDeposit) {
        this.openAccountDeposit = openAccountDeposit;
    }

    public String getTakeGoodsDeposit() {
        return takeGoodsDeposit;
    }

    public void setTakeGoodsDeposit(String takeGoodsDeposit) {
        this.takeGoodsDeposit = takeGoodsDeposit;
    }

    public String getTotalFloatSurplus() {
        return totalFloatSurplus;
    }

    public void setTotalFloatSurplus(String totalFloatSurplus) {
        this.totalFloatSurplus = totalFloatSurplus;
    }

    public String getCurrentMoney() {
        return currentMoney;
    }

    public void setCurrentMoney(String currentMoney) {
        this.currentMoney = currentMoney;
    }

    public String getTradeFrozenMoney() {
        return tradeFrozenMoney;
    }

    public void setTradeFrozenMoney(String tradeFrozenMoney) {
        this.tradeFrozenMoney = tradeFrozenMoney;
    }

    public String getCurrentUsableMoney() {
        return currentUsableMoney;
    }

    public void setCurrentUsableMoney(String currentUsableMoney) {
        this.currentUsableMoney = currentUsableMoney;
    }

    public String getStorageDeposit() {
        return storageDeposit;
    }

    public void setStorageDeposit(String storageDeposit) {
        this.storageDeposit = storageDeposit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCongealSaleMoney() {
        return congealSaleMoney;
    }

    public void setCongealSaleMoney(String congealSaleMoney) {
        this.congealSaleMoney = congealSaleMoney;
    }

    public String getPositionDeposit() {
        return positionDeposit;
    }

    public void setPositionDeposit(String positionDeposit) {
        this.positionDeposit = positionDeposit;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
