/*
 * Base of the four CRM response classes here; Gson fills info from the JSON "info" object.
 */
package com.bellalor.yubeitd.crm.bean;

public class CrmResponseBase {
    private CrmResponseInfo info;

    public CrmResponseInfo getInfo() {
        return info;
    }

    public void setInfo(CrmResponseInfo info) {
        this.info = info;
    }
}
