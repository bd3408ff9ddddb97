/*
 * Pairs a SimulatedResponsePage with a list of SimulatedResponseCurrentFinishOrderSerialItem rows,
 * without the user-info object the commission-order body carries.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class SimulatedResponseCurrentFinishOrderSerialBody {

    private SimulatedResponsePage page;

    /**
     * This is stored and returned by reference and is null until set.
     */
    private List<SimulatedResponseCurrentFinishOrderSerialItem> list;

    public SimulatedResponsePage getPage() {
        return page;
    }

    public void setPage(SimulatedResponsePage page) {
        this.page = page;
    }

    public List<SimulatedResponseCurrentFinishOrderSerialItem> getList() {
        return list;
    }

    public void setList(List<SimulatedResponseCurrentFinishOrderSerialItem> list) {
        this.list = list;
    }
}
