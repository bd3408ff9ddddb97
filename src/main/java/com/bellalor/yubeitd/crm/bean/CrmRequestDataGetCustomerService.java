/*
 * Request envelope whose one body field holds a user id; Gson serializes it as the request JSON's
 * top-level "body" object.
 */
package com.bellalor.yubeitd.crm.bean;

public class CrmRequestDataGetCustomerService {
    private CrmRequestBodyWithUserId body;

    public CrmRequestBodyWithUserId getBody() {
        return body;
    }

    public void setBody(CrmRequestBodyWithUserId body) {
        this.body = body;
    }
}
