/*
 * Wraps a list of product items under the key data; the list stays null until set.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class SimulatedResponseProductBody {
    private List<SimulatedResponseProductItem> data;

    public List<SimulatedResponseProductItem> getData() {
        return data;
    }

    public void setData(List<SimulatedResponseProductItem> data) {
        this.data = data;
    }
}
