/*
 * Groups a user-info object, a SimulatedResponsePage and the list of
 * SimulatedResponseCurrentCommissionOrderSerialItem rows. The list is returned as the same
 * reference that was set, so changes made through getList affect this body.
 */
package com.bellalor.yubeitd.newtranscationtd.bean;

import java.util.List;

public class SimulatedResponseCurrentCommissionOrderSerialBody {

    private SimulatedResponseCurrentCommissionOrderSerialUserInfo userInfo;

    private SimulatedResponsePage page;

    /**
     * This may be null when never set, so check it before iterating.
     */
    private List<SimulatedResponseCurrentCommissionOrderSerialItem> list;

    public SimulatedResponseCurrentCommissionOrderSerialUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SimulatedResponseCurrentCommissionOrderSerialUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public SimulatedResponsePage getPage() {
        return page;
    }

    public void setPage(SimulatedResponsePage page) {
        this.page = page;
    }

    public List<SimulatedResponseCurrentCommissionOrderSerialItem> getList() {
        return list;
    }

    public void setList(List<SimulatedResponseCurrentCommissionOrderSerialItem> list) {
        this.list = list;
    }
}
