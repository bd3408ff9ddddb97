/*
 * Holds one position record as eight String fields, each with a plain getter and setter; no field
 * is parsed or checked, so null, blank or malformed values pass through unchanged.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SpdbResponseCurrentDelayPositionItem {
    private String productCode;//: 商品代码
    /**
     * Nothing here relates the current counts to the frozen counts; each is stored independently,
     * so any sum or difference between them has to be computed by the caller after parsing.
     */
    private String currentLongCount; // 可买
    private String currentShortCount;//: 可卖
    /**
     * Prices and the float value are text, so signs and decimal digits survive exactly as set,
     * e.g. "-12.50" stays "-12.50"; they must be parsed before any arithmetic.
     */
    private String longPositionAvgPrice;//: 多头持仓均价
    private String floatSurplus;//: 浮动盈
    private String saleFrozenCount;//: 卖出冻结
    private String shortPositionAvgPrice;//: 空头持仓均价
    private String buyFrozenCount;//: 买入冻结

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

    public String getBuyFrozenCount() {
        return buyFrozenCount;
    }

    public void setBuyFrozenCount(String buyFrozenCount) {
        this.buyFrozenCount = buyFrozenCount;
    }
}
