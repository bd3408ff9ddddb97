/*
 * Represents one chart point, an asset value as a double and a createDate string with no date
 * format checked. The order among points comes only from their position in the list.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedResponseEaAssetChartItem {

    private double asset;

    private String createDate;

    public double getAsset() {
        return asset;
    }

    public void setAsset(double asset) {
        this.asset = asset;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
