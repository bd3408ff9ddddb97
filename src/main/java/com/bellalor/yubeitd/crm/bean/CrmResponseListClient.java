/*
 * Client-list response: the inherited info plus a body of clients, filled by CrmListClientParser
 * through Gson.
 */
package com.bellalor.yubeitd.crm.bean;

public class CrmResponseListClient extends CrmResponseBase{

    private CrmResponseListClientBody body;

    public CrmResponseListClientBody getBody() {
        return body;
    }

    public void setBody(CrmResponseListClientBody body) {
        this.body = body;
    }

}
