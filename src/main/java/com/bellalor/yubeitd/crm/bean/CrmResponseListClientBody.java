/*
 * Inner body of the client-list response; list is null, not empty, when the JSON omits it.
 */
package com.bellalor.yubeitd.crm.bean;

import java.util.List;

public class CrmResponseListClientBody {

    private List<CrmClientInfo> list;

    public List<CrmClientInfo> getList() {
        return list;
    }

    public void setList(List<CrmClientInfo> list) {
        this.list = list;
    }
}
