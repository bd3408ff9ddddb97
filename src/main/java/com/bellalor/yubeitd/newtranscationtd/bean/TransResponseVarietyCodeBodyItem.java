/*
 * Describes one variety with eight String fields and plain accessors, storing every value as given
 * without conversion.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class TransResponseVarietyCodeBodyItem {

    private String varietyId;//品种编号
    /**
     * A String flag, so which values count as set or unset is not defined by this class.
     */
    private String destroyFlag;//处置标志
    private String name;//品种名称
    /**
     * minPickUp and pickUpBase look numeric but are Strings, so any quantity check must parse them
     * and handle null or non-numeric text first.
     */
    private String minPickUp;//起提量
    private String weightUnit;// 合约重量单位
    /**
     * A String, like varietyType in the product code item, so the two can be compared directly
     * with equals.
     */
    private String varietyType;//品种类型
    private String pickUpBase;//提货基数
    private String abbreviation;//缩写

    public String getVarietyId() {
        return varietyId;
    }

    public void setVarietyId(String varietyId) {
        this.varietyId = varietyId;
    }

    public String getDestroyFlag() {
        return destroyFlag;
    }

    public void setDestroyFlag(String destroyFlag) {
        this.destroyFlag = destroyFlag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMinPickUp() {
        return minPickUp;
    }

    public void setMinPickUp(String minPickUp) {
        this.minPickUp = minPickUp;
    }

    public String getVarietyType() {
        return varietyType;
    }

    public void setVarietyType(String varietyType) {
        this.varietyType = varietyType;
    }

    public String getPickUpBase() {
        return pickUpBase;
    }

    public void setPickUpBase(String pickUpBase) {
        this.pickUpBase = pickUpBase;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }
}
