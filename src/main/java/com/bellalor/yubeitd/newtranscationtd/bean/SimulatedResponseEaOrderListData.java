/*
 * Holds the rows of an order listing as a list of SimulatedResponseEaOrderListItem, returned as
 * the same reference that was set, or null if it was never set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class SimulatedResponseEaOrderListData {

    private List<SimulatedResponseEaOrderListItem> dataList ;

    public List<SimulatedResponseEaOrderListItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<SimulatedResponseEaOrderListItem> dataList) {
        this.dataList = dataList;
    }
}
