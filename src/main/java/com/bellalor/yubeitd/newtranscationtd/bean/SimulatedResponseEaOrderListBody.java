/*
 * Wraps a SimulatedResponseEaOrderListData under data, which stays null until setData is called.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

public class SimulatedResponseEaOrderListBody {

    private SimulatedResponseEaOrderListData data;

    public SimulatedResponseEaOrderListData getData() {
        return data;
    }

    public void setData(SimulatedResponseEaOrderListData data) {
        this.data = data;
    }
}
