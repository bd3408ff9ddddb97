/*
 * Holds one account summary as thirteen String fields, each set and read directly with no
 * conversion, so money amounts keep their exact text and any of them may be null.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbResponseFundRepertoryBodyUserInfo {
    private String name;//:名称
    private String userType;// 用户类型
    private String tradeFrozenMoney;//: 交易冻结金额
    /**
     * The deposit fields have no arithmetic tying them to currentMoney, currentUsableMoney or
     * currentCanGetMoney; each total is stored as set rather than derived from the others.
     */
    private String positionDeposit;
    /**
     * name, account and userType are stored verbatim with no trimming or case change, so " A1" and
     * "A1" stay different values.
     */
    private String account;//:账户
    private String storageDeposit;
    /**
     * Kept as text, so "1000.00" keeps both decimal places; converting it to double and back gives
     * "1000.0".
     */
    private String currentUsableMoney;// 可用资金余额
    private String openAccountDeposit;
    private String takeGoodsDeposit;// 提货预付款
    private String currentCanGetMoney;// 可取
    /**
     * Stored as given, so a negative value keeps its leading minus sign and must be parsed before
     * being compared with zero.
     */
    private String totalFloatSurplus;//: 浮动盈
    private String congealSaleMoney;//: 卖出冻结金额
    private String currentMoney;// 客户权益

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
