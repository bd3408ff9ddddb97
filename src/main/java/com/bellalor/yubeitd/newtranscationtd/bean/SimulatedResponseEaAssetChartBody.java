/*
 * Wraps only a SimulatedResponseEaAssetChartData under data, which stays null until it is set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedResponseEaAssetChartBody {

    private SimulatedResponseEaAssetChartData data;

    public SimulatedResponseEaAssetChartData getData() {
        return data;
    }

    public void setData(SimulatedResponseEaAssetChartData data) {
        this.data = data;
    }
}
