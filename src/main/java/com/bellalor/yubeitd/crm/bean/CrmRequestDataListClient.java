/*
 * Request envelope whose body carries user id, token, page number and page size;
 * CrmListClientEvent fills it before Gson serialization.
 */
package com.bellalor.yubeitd.crm.bean;

public class CrmRequestDataListClient {
    private CrmRequestBodyWithUserInfoAndPageInfo body;

    public CrmRequestBodyWithUserInfoAndPageInfo getBody() {
        return body;
    }

    public void setBody(CrmRequestBodyWithUserInfoAndPageInfo body) {
        this.body = body;
    }
}
