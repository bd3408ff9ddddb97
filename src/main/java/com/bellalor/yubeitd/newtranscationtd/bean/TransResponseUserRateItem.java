/*
 * Describes one rate entry as six strings that pair codes with display names, plus one double rate
 * value.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransResponseUserRateItem {

    private String productCode;

    private String rateTypeName;

    private String rateModeType;

    private String productName;

    /**
     * rateTypeId pairs with rateTypeName and rateModeType with rateModeName, but each is set on
     * its own, so nothing keeps an id and its name in step.
     */
    private String rateTypeId;

    private String rateModeName;
    /**
     * The only numeric field; as a primitive double it reads 0.0 when unset, which looks the same
     * as a real zero rate.
     */
    private double rateValue;

    public double getRateValue() {
        return rateValue;
    }

    public void setRateValue(double rateValue) {
        this.rateValue = rateValue;
    }

    public String getRateTypeId() {
        return rateTypeId;
    }

    public void setRateTypeId(String rateTypeId) {
        this.rateTypeId = rateTypeId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getRateTypeName() {
        return rateTypeName;
    }

    public void setRateTypeName(String rateTypeName) {
        this.rateTypeName = rateTypeName;
    }

    public String getRateModeType() {
        return rateModeType;
    }

    public void setRateModeType(String rateModeType) {
        this.rateModeType = rateModeType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRateModeName() {
        return rateModeName;
    }

    public void setRateModeName(String rateModeName) {
        this.rateModeName = rateModeName;
    }
}
