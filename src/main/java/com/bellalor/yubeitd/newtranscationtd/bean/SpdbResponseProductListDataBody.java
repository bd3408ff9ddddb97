/*
 * Wraps a list of product items under a single data field; the list is null until setData is
 * called.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class SpdbResponseProductListDataBody {

    private List<SpdbResponseProductListDataItem> data;

    public List<SpdbResponseProductListDataItem> getData() {
        return data;
    }

    public void setData(List<SpdbResponseProductListDataItem> data) {
        this.data = data;
    }
}
