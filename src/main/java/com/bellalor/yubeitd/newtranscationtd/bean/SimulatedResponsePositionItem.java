/*
 * Holds one simulated position row as text fields: the long and short quantities, their average
 * prices, the frozen quantities and the floating profit. Every numeric value is a string, so a net
 * position such as long minus short, for example 5 - 2 = 3, has to be parsed and computed by the
 * caller. Null means the setter was never called.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedResponsePositionItem {
    /**
     * Has no comment of its own. It is held as text like the sell-side frozen count, with no check
     * that it is a number.
     */
    private String buyFrozenCount;
    private String currentLongCount; //当前多头持仓数量
    private String shortPositionAvgPrice; //空头持仓平均价格
    private String saleFrozenCount; //卖冻结数量
    /**
     * A signed value held as text, so a loss arrives with its sign inside the string, for example
     * "-120.5", and must be parsed.
     */
    private String floatSurplus; //浮盈
    private String currentShortCount; //当前空头持仓数量
    private String productCode; //品种代码
    private String longPositionAvgPrice; //多头持仓平均价格

    public String getBuyFrozenCount() {
        return buyFrozenCount;
    }

    public void setBuyFrozenCount(String buyFrozenCount) {
        this.buyFrozenCount = buyFrozenCount;
    }

    public String getLongPositionAvgPrice() {
        return longPositionAvgPrice;
    }

    public void setLongPositionAvgPrice(String longPositionAvgPrice) {
        this.longPositionAvgPrice = longPositionAvgPrice;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getCurrentShortCount() {
        return currentShortCount;
    }

    public void setCurrentShortCount(String currentShortCount) {
        this.currentShortCount = currentShortCount;
    }

    public String getFloatSurplus() {
        return floatSurplus;
    }

    public void setFloatSurplus(String floatSurplus) {
        this.floatSurplus = floatSurplus;
    }

    public String getSaleFrozenCount() {
        return saleFrozenCount;
    }

    public void setSaleFrozenCount(String saleFrozenCount) {
        this.saleFrozenCount = saleFrozenCount;
    }

    public String getShortPositionAvgPrice() {
        return shortPositionAvgPrice;
    }

    public void setShortPositionAvgPrice(String shortPositionAvgPrice) {
        this.shortPositionAvgPrice = shortPositionAvgPrice;
    }

    public String getCurrentLongCount() {
        return currentLongCount;
    }

    public void setCurrentLongCount(String currentLongCount) {
        this.currentLongCount = currentLongCount;
    }
}
